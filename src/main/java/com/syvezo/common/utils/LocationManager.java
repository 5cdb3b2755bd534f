package com.syvezo.common.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The device location: a location client started on first use. Each fix is kept and told to both
 * kinds of listener.
 */
public class LocationManager {
	private static LocationManager instance;
	private final LocationClient client;
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private final List<BDLocationListener> locationListeners = new ArrayList<BDLocationListener>();
	private BDLocation lastLocation;

	private LocationManager() {
		client = new LocationClient(ConfigUtil.getContext());
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				lastLocation = location;
				for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
					listener.onLocationUpdated(location);
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(locationListeners)) {
					listener.onReceiveLocation(location);
				}
			}

			@Override
			public void onReceivePoi(BDLocation location) {
			}
		});
		client.start();
	}

	public static synchronized LocationManager getInstance() {
		if (instance == null) {
			instance = new LocationManager();
		}
		return instance;
	}

	/**
	 * The last fix received, else the client's last known one; null when the device has none.
	 */
	public BDLocation getLastLocation() {
		return lastLocation != null ? lastLocation : client.getLastKnownLocation();
	}

	public void addListener(LocationListener listener) {
		listeners.add(listener);
	}

	public void removeListener(LocationListener listener) {
		listeners.remove(listener);
	}

	public void addLocationListener(BDLocationListener listener) {
		locationListeners.add(listener);
	}

	public void removeLocationListener(BDLocationListener listener) {
		locationListeners.remove(listener);
	}
}
