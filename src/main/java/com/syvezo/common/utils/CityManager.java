package com.syvezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.syvezo.common.net.http.ApiClient;
import com.syvezo.common.net.http.JsonResponseHandler;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * The selected city and area (kept in preferences), the information of the selected area loaded
 * from the city service (codes and the base URLs of the services it offers), and the city that
 * the device is located in.
 */
public class CityManager {
	static final String CITY_SERVICE_URL = "http://api.service.example/city/rest/";
	private static CityManager instance;
	private final SharedPreferences prefs;
	private CityInfo cityInfo;

	private CityManager(Context context) {
		prefs = context.getSharedPreferences("city", Context.MODE_PRIVATE);
	}

	public static CityManager getInstance() {
		if (instance == null) {
			instance = new CityManager(ConfigUtil.getContext());
		}
		return instance;
	}

	public boolean isCitySelected() {
		return getSelectedCity() != null && getSelectedArea() != null;
	}

	public String getSelectedCity() {
		return prefs.getString("city", null);
	}

	public String getSelectedArea() {
		return prefs.getString("area", null);
	}

	public void setCity(String city, String area) {
		prefs.edit().putString("city", city).putString("area", area).commit();
	}

	private BDLocation location() {
		return LocationManager.getInstance().getLastLocation();
	}

	public boolean isLocated() {
		return location() != null && location().getCity() != null;
	}

	public String getLocatedCity() {
		return location().getCity();
	}

	public String getLocatedArea() {
		return location().getDistrict();
	}

	/**
	 * Loads the information of the selected area; the callback comes later on the main thread.
	 */
	public void loadCityInfo(final DataCallback callback) {
		String url = CITY_SERVICE_URL + "cityInfo/" + encode(getSelectedCity()) + "/" + encode(getSelectedArea());
		ApiClient.get(url, new JsonResponseHandler(CityInfo.class) {
			@Override
			public void onSuccess(Object object) {
				cityInfo = (CityInfo) object;
				callback.onSuccess(0, cityInfo);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				callback.onFailure(0, content);
			}
		});
	}

	/**
	 * The new city is kept only once its information has loaded.
	 */
	public void switchCity(final String city, final String area, final DataCallback callback) {
		final String oldCity = getSelectedCity();
		final String oldArea = getSelectedArea();
		setCity(city, area);
		loadCityInfo(new DataCallback() {
			@Override
			public void onSuccess(int code, Object result) {
				callback.onSuccess(code, result);
			}

			@Override
			public void onFailure(int code, String message) {
				setCity(oldCity, oldArea);
				callback.onFailure(code, message);
			}
		});
	}

	/**
	 * The cities the service covers, each with its areas, as a List of City.
	 */
	public void loadCities(final DataCallback callback) {
		ApiClient.get(CITY_SERVICE_URL + "cities", new JsonResponseHandler(new TypeToken<List<City>>() {
		}.getType()) {
			@Override
			public void onSuccess(Object object) {
				callback.onSuccess(0, object);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				callback.onFailure(0, content);
			}
		});
	}

	public boolean isServiceAvailable(String key) {
		return cityInfo != null && cityInfo.services != null && cityInfo.services.containsKey(key);
	}

	/**
	 * The index-th base URL of a service of the selected area.
	 */
	public String getServicePath(String service, int index) {
		return cityInfo.services.get(service).get(index);
	}

	public int getAreaId() {
		return cityInfo.areaId;
	}

	public Integer getCityCode() {
		return cityInfo.cityCode;
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static class CityInfo {
		Integer cityCode;
		int areaId;
		Map<String, List<String>> services;
	}

	public static class City {
		public String name;
		public List<String> areas;
	}
}
