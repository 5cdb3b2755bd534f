/*
 * Popup with two single-choice lists: the cities, which CityManager loads asynchronously, and the
 * areas of whichever city is checked. Tapping a city refills the area list and checks its first
 * area. Confirm dismisses the popup and reports the checked city name and area to the listener.
 * setSelectedCity can be called before the cities arrive, because it stores its arguments and the
 * load callback applies them again.
 */
package com.syvezo.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syvezo.R;
import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of the city service (province list) and the areas of the chosen one (city list);
 * confirm reports the checked pair.
 */
public class CitySelectPopup extends PopupWindow {
	private final ListView cityList;
	private final ListView areaList;
	private final ArrayAdapter<String> cityAdapter;
	private final ArrayAdapter<String> areaAdapter;
	private List<CityManager.City> cities = new ArrayList<CityManager.City>();
	private OnCitySelectedListener listener;
	private String selectedCity;
	private String selectedArea;

	public CitySelectPopup(Context context) {
		super(LayoutInflater.from(context).inflate(R.layout.city_select_view, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View view = getContentView();
		cityList = (ListView) view.findViewById(R.id.province);
		areaList = (ListView) view.findViewById(R.id.city);
		cityAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice);
		areaAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice);
		cityList.setAdapter(cityAdapter);
		areaList.setAdapter(areaAdapter);
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				showAreas(position, null);
			}
		});
		view.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checked city is read before dismiss; nothing is reported while no city is
				// checked, for example before the list has loaded.
				int cityPosition = cityList.getCheckedItemPosition();
				dismiss();
				if (cityPosition != ListView.INVALID_POSITION && listener != null) {
					// The area comes from the area list's checked position, which showAreas sets
					// to the matched area or to 0.
					listener.onCitySelected(cities.get(cityPosition).name,
							cities.get(cityPosition).areas.get(areaList.getCheckedItemPosition()));
				}
			}
		});
		view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		CityManager.getInstance().loadCities(new DataCallback() {
			@Override
			public void onSuccess(int code, Object result) {
				// City rows are appended in list order, so adapter positions index straight into
				// cities.
				cities = (List<CityManager.City>) result;
				for (CityManager.City city : cities) {
					cityAdapter.add(city.name);
				}
				// Applies a selection requested before the load; with null fields no name equals
				// it, so nothing is checked.
				setSelectedCity(selectedCity, selectedArea);
			}

			@Override
			public void onFailure(int code, String message) {
				ConfigUtil.showMessage(message);
			}
		});
	}

	public void setOnCitySelectedListener(OnCitySelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Stores the pair for a later load, then checks each city whose name equals city, together
	 * with its area.
	 */
	public void setSelectedCity(String city, String area) {
		selectedCity = city;
		selectedArea = area;
		for (int i = 0; i < cities.size(); i++) {
			if (cities.get(i).name.equals(city)) {
				showAreas(i, area);
			}
		}
	}

	private void showAreas(int cityPosition, String area) {
		cityList.setItemChecked(cityPosition, true);
		areaAdapter.clear();
		areaAdapter.addAll(cities.get(cityPosition).areas);
		// indexOf gives -1 for a null or unknown area, so Math.max falls back to the first area:
		// max(0, -1) = 0.
		areaList.setItemChecked(Math.max(0, cities.get(cityPosition).areas.indexOf(area)), true);
	}
}
