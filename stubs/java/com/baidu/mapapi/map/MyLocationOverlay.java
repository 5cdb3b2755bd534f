// Stand-in for the Baidu map SDK's MyLocationOverlay: holds the device position; in FOLLOWING mode
// each new position recentres the map.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {
	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}

	private final MapView mapView;
	private LocationData data;
	private LocationMode mode = LocationMode.NORMAL;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(LocationData data) {
		this.data = data;
		follow();
	}

	public LocationData getMyLocation() {
		return data;
	}

	// No compass is drawn here.
	public void enableCompass() {
	}

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
		follow();
	}

	private void follow() {
		if (mode == LocationMode.FOLLOWING && data != null) {
			mapView.getController().animateTo(new GeoPoint((int) (data.latitude * 1E6), (int) (data.longitude * 1E6)));
		}
	}
}
