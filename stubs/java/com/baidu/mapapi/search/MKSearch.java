// Stand-in for the Baidu search's MKSearch. A place search asks the place search of the server
// replacement over HTTP; transit and driving searches give one plan computed from the straight-line
// distance of the two points. Results reach the listener on the main looper, never synchronously.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Every search reports through the listener stored by init, so init must run before any search;
 * route plans are built at once and posted, while place results come after the HTTP reply.
 */
public class MKSearch {
	private MKSearchListener listener;

	public boolean init(MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	// One plan is computed whatever the policy.
	public int setTransitPolicy(int policy) {
		return 0;
	}

	public int poiSearchInCity(final String city, String key) {
		String url = "http://api.map.baidu.com/place/v2/search?query=" + encode(key) + "&region=" + encode(city)
				+ "&output=json&page_size=10&page_num=0";
		new com.b.a.a.a().a(url, new com.b.a.a.i() {
			@Override
			public void a(int statusCode, JSONObject body) {
				JSONArray results = body.optJSONArray("results");
				if (body.optInt("status", -1) != 0 || results == null || results.length() == 0) {
					listener.onGetPoiResult(null, 0, 100);
					return;
				}
				ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
				for (int n = 0; n < results.length(); n++) {
					JSONObject item = results.optJSONObject(n);
					MKPoiInfo poi = new MKPoiInfo();
					poi.name = item.optString("name");
					poi.address = item.optString("address");
					poi.city = city;
					poi.ePoiType = item.optInt("poi_type");
					JSONObject location = item.optJSONObject("location");
					if (location != null) {
						poi.pt = new GeoPoint((int) (location.optDouble("lat") * 1E6), (int) (location.optDouble("lng") * 1E6));
					}
					pois.add(poi);
				}
				listener.onGetPoiResult(new MKPoiResult(pois, body.optInt("total", pois.size())), 0, 0);
			}

			@Override
			public void a(Throwable error, String content) {
				listener.onGetPoiResult(null, 0, 100);
			}
		});
		return 0;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		MKTransitRouteResult result = null;
		if (known(start) && known(end)) {
			int distance = distance(start.pt, end.pt);
			MKTransitRoutePlan plan = new MKTransitRoutePlan();
			plan.addRoute(new MKRoute(2, 0, start.pt, start.pt));
			// Unlike the SDK, which plans real rides, this is one bus line whose via-stop count is
			// the distance over 500, e.g. 3200 m gives 6 stops.
			plan.addLine(new MKLine(0, "直达线", stop(start, "起点"), stop(end, "终点"), distance / 500), distance);
			plan.addRoute(new MKRoute(2, 0, end.pt, end.pt));
			result = new MKTransitRouteResult();
			result.addPlan(plan);
		}
		final MKTransitRouteResult delivered = result;
		post(new Runnable() {
			@Override
			public void run() {
				listener.onGetTransitRouteResult(delivered, delivered == null ? 4 : 0);
			}
		});
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		MKDrivingRouteResult result = null;
		if (known(start) && known(end)) {
			MKRoutePlan plan = new MKRoutePlan();
			plan.addRoute(new MKRoute(1, distance(start.pt, end.pt), start.pt, end.pt));
			result = new MKDrivingRouteResult();
			result.addPlan(plan);
		}
		final MKDrivingRouteResult delivered = result;
		post(new Runnable() {
			@Override
			public void run() {
				listener.onGetDrivingRouteResult(delivered, delivered == null ? 4 : 0);
			}
		});
		return 0;
	}

	private static boolean known(MKPlanNode node) {
		return node != null && node.pt != null;
	}

	private static MKPoiInfo stop(MKPlanNode node, String fallbackName) {
		MKPoiInfo stop = new MKPoiInfo();
		stop.name = node.name != null ? node.name : fallbackName;
		stop.pt = node.pt;
		stop.ePoiType = 1;
		return stop;
	}

	// Great-circle (haversine) distance in metres.
	private static int distance(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1E6);
		double lat2 = Math.toRadians(b.getLatitudeE6() / 1E6);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1E6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text == null ? "" : text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
