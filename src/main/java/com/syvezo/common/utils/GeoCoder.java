package com.syvezo.common.utils;

import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKTransitRouteResult;

/**
 * The one map search of the app. Each kind of result goes to the listener set for it when the
 * result arrives (on the main looper): place results to the PoiResultListener, driving results to
 * the DrivingRouteListener, transit results to the search listener's onGetTransitRouteResult. Each
 * setter replaces the previous listener of its kind.
 */
public class GeoCoder {
	private static GeoCoder instance;
	private final MKSearch search = new MKSearch();
	private MKSearchListener searchListener;
	private PoiResultListener poiResultListener;
	private DrivingRouteListener drivingRouteListener;

	private GeoCoder() {
		search.init(new MKSearchListener() {
			@Override
			public void onGetPoiResult(MKPoiResult result, int type, int error) {
				if (poiResultListener != null) {
					poiResultListener.onGetPoiResult(result, type, error);
				}
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
				if (searchListener != null) {
					searchListener.onGetTransitRouteResult(result, error);
				}
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
				if (drivingRouteListener != null) {
					drivingRouteListener.onDrivingRouteResult(result, error);
				}
			}
		});
	}

	public static synchronized GeoCoder getInstance() {
		if (instance == null) {
			instance = new GeoCoder();
		}
		return instance;
	}

	/**
	 * Receives the transit results only; its other two methods are not called.
	 */
	public void setSearchListener(MKSearchListener listener) {
		searchListener = listener;
	}

	public void setTransitPolicy(int policy) {
		search.setTransitPolicy(policy);
	}

	public void transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		search.transitSearch(city, start, end);
	}

	public void setPoiResultListener(PoiResultListener listener) {
		poiResultListener = listener;
	}

	public void poiSearchInCity(String city, String key) {
		search.poiSearchInCity(city, key);
	}

	public void setDrivingRouteListener(DrivingRouteListener listener) {
		drivingRouteListener = listener;
	}

	public void drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		search.drivingSearch(startCity, start, endCity, end);
	}
}
