/*
 * Feeds each location fix to DrivingRouteMapActivity. It copies latitude, longitude, accuracy and
 * direction into the activity's locationData, passes that to the location overlay and refreshes
 * the map. While followLocation is still set it also animates to the fix and switches the overlay
 * to following mode, and every non-null fix clears the flag.
 */
package com.syvezo.poi;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationOverlay.LocationMode;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class RouteLocationListener implements BDLocationListener {
	final DrivingRouteMapActivity activity;
	
	public RouteLocationListener(DrivingRouteMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Null fixes are ignored and leave followLocation unchanged.
		if (location == null) {
			return;
		}
		activity.locationData.latitude = location.getLatitude();
		activity.locationData.longitude = location.getLongitude();
		activity.locationData.accuracy = location.getRadius();
		activity.locationData.direction = location.getDerect();
		activity.locationOverlay.setData(activity.locationData);
		activity.mapView.refresh();
		// centre on the first fix only
		if (activity.followLocation) {
			activity.mapController.animateTo(new GeoPoint((int) (activity.locationData.latitude * 1e6),
					(int) (activity.locationData.longitude * 1e6)));
			activity.locationOverlay.setLocationMode(LocationMode.FOLLOWING);
		}
		activity.followLocation = false;
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
