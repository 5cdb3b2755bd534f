// Stand-in for the Baidu location client: a device whose position is the JVM setting
// syvezo.location = "lat,lng,city,area" (e.g. 31.2304,121.4737,上海,黄浦区), read each time it is
// asked; without it the device has no fix. start() and requestLocation() tell the registered
// listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	// 0: a fix is on its way (none comes without a position), 1: the client is not started.
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		final BDLocation fix = getLastKnownLocation();
		if (fix != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (started) {
						for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
							listener.onReceiveLocation(fix);
						}
					}
				}
			});
		}
		return 0;
	}

	public BDLocation getLastKnownLocation() {
		String value = System.getProperty("syvezo.location");
		if (value == null || value.trim().length() == 0) {
			return null;
		}
		String[] parts = value.split(",");
		return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
				parts.length > 2 ? parts[2].trim() : null, parts.length > 3 ? parts[3].trim() : null);
	}
}
