/*
 * Shows a driving route on a map together with the device's current location. The Intent's type
 * picks where the route comes from. Type 1 runs a new route search from start and end coordinate
 * extras and draws the first plan when onDrivingRouteResult is called. Type 2 draws the plan that
 * DrivingNaviActivity left in its static routePlan. Location fixes go through
 * RouteLocationListener, which updates locationData and the overlay, and the MapView's lifecycle
 * calls are forwarded from the matching activity callbacks.
 */
package com.syvezo.poi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoutePlan;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DrivingRouteListener;
import com.syvezo.common.utils.GeoCoder;
import com.syvezo.common.utils.LocationManager;

public class DrivingRouteMapActivity extends Activity implements DrivingRouteListener {
	/**
	 * These fields are package-visible because RouteLocationListener reads and writes them.
	 */
	MapView mapView = null;
	MapController mapController = null;

	LocationData locationData = null;
	MyLocationOverlay locationOverlay;

	private LocationManager locationManager;
	private RouteLocationListener locationListener = new RouteLocationListener(this);
	
	/**
	 * RouteLocationListener clears this after its first non-null fix, so only that fix moves the
	 * map.
	 */
	boolean followLocation = true;
	private GeoCoder searchManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_driving_route_map);

		mapView = (MapView) findViewById(R.id.bmapView);
		mapController = mapView.getController();
		mapController.setZoom(17f);
		mapView.setBuiltInZoomControls(true);
		
		locationManager = LocationManager.getInstance();
		locationManager.addLocationListener(locationListener);
		locationData = new LocationData();
		// Without a last known location the map keeps its default centre, and the overlay starts
		// with a LocationData whose fields are still unset.
		if (locationManager.getLastLocation() != null) {
			BDLocation bdLocation = locationManager.getLastLocation();
			locationData.latitude = bdLocation.getLatitude();
			locationData.longitude = bdLocation.getLongitude();
			locationData.accuracy = bdLocation.getRadius();
			locationData.direction = bdLocation.getDerect();
			// Converts degrees to integer microdegrees: 31.5 becomes 31500000, and the cast drops
			// any remaining fraction.
			mapController.setCenter(new GeoPoint((int) (locationData.latitude * 1e6),
					(int) (locationData.longitude * 1e6)));
		}
		locationOverlay = new MyLocationOverlay(mapView);
		locationOverlay.setData(locationData);
		mapView.getOverlays().add(locationOverlay);
		locationOverlay.enableCompass();

		mapView.refresh();
		
		TextView titleView = (TextView) findViewById(R.id.driving_route_title);

		Intent intent = getIntent();
		// A missing type falls back to 1, the search path.
		int type = intent.getIntExtra("type", 1);

		// type 1: search a route between the given points, type 2: show the plan picked in DrivingNaviActivity
		switch (type) {
		case 1:
			titleView.setText(intent.getStringExtra("end_name"));

			MKPlanNode start = new MKPlanNode();
			// The start is read from double extras and the end from float extras, each 0 when
			// missing.
			int startLat = (int) (intent.getDoubleExtra("start_lat", 0.0) * 1E6);
			int startLng = (int) (intent.getDoubleExtra("start_lng", 0.0) * 1E6);
			start.pt = new GeoPoint(startLat, startLng);

			MKPlanNode end = new MKPlanNode();
			int endLat = (int) (intent.getFloatExtra("end_lat", 0f) * 1E6);
			int endLng = (int) (intent.getFloatExtra("end_lng", 0f) * 1E6);
			end.pt = new GeoPoint(endLat, endLng);

			searchManager = GeoCoder.getInstance();
			// The listener is set before the search starts so the result has a receiver; onDestroy
			// clears it.
			searchManager.setDrivingRouteListener(this);
			searchManager.drivingSearch(null, start, null, end);
			break;
		case 2:
			RouteOverlay routeOverlay = new RouteOverlay(this, mapView);
			// Draws only the first route of the chosen plan; routePlan must be set by
			// DrivingNaviActivity before this screen opens as type 2.
			routeOverlay.setData(DrivingNaviActivity.routePlan.getRoute(0));
			
			mapView.getOverlays().add(routeOverlay);
			mapView.refresh();
			break;
		}
	}

	public void back(View target) {
		onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Unregistered before the map is destroyed, so later fixes and a type 1 route search's
		// result no longer reach this activity.
		locationManager.removeLocationListener(locationListener);
		if (searchManager != null) {
			searchManager.setDrivingRouteListener(null);
		}
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDrivingRouteResult(MKDrivingRouteResult res, int iError) {
		if (res == null) {
			ConfigUtil.showToast(R.string.toast_map_search_no_result);
		} else {
			RouteOverlay routeOverlay = new RouteOverlay(this, mapView);
			// Only the first plan's first route is drawn; any other plans in the result are not
			// shown.
			MKRoutePlan plan = res.getPlan(0);
			routeOverlay.setData(plan.getRoute(0));

			mapView.getOverlays().add(routeOverlay);
			mapView.refresh();
		}
	}
}
