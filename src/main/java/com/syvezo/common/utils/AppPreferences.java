/*
 * Reads and writes the bus alert settings in the private bus_alert preferences file, through a
 * singleton built on first use from ConfigUtil's context. Each integer setting falls back to its
 * integer resource until first written, and voice and vibrate default to true. Every setter
 * commits synchronously, so a read right after it sees the new value.
 */
package com.syvezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.syvezo.R;

/**
 * Persisted bus alert settings; the defaults come from the bus_default_* integer resources.
 */
public class AppPreferences {
	private static AppPreferences instance;
	private final SharedPreferences prefs;
	private final Resources res;

	private AppPreferences(Context context) {
		prefs = context.getSharedPreferences("bus_alert", Context.MODE_PRIVATE);
		res = context.getResources();
	}

	public static AppPreferences getInstance() {
		// Lazy and not synchronised; ConfigUtil.init must run before the first call, since the
		// context comes from it.
		if (instance == null) {
			instance = new AppPreferences(ConfigUtil.getContext());
		}
		return instance;
	}

	private int getInt(String key, int defaultRes) {
		// The resource default is looked up on each read and never stored, so changing the
		// resource changes the value of any setting that was never written.
		return prefs.getInt(key, res.getInteger(defaultRes));
	}

	private void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public int getAlertMode() {
		return getInt("alert_mode", R.integer.bus_default_notify_type);
	}

	public void setAlertMode(int mode) {
		putInt("alert_mode", mode);
	}

	public int getStationThreshold() {
		return getInt("station_threshold", R.integer.bus_default_notify_station);
	}

	public void setStationThreshold(int value) {
		putInt("station_threshold", value);
	}

	public int getDistanceThreshold() {
		return getInt("distance_threshold", R.integer.bus_default_notify_distance);
	}

	public void setDistanceThreshold(int value) {
		putInt("distance_threshold", value);
	}

	public int getTimeThreshold() {
		return getInt("time_threshold", R.integer.bus_default_notify_time);
	}

	public void setTimeThreshold(int value) {
		putInt("time_threshold", value);
	}

	public int getRefreshMode() {
		return getInt("refresh_mode", R.integer.bus_default_refresh_rate);
	}

	public void setRefreshMode(int value) {
		putInt("refresh_mode", value);
	}

	public boolean isVoiceEnabled() {
		return prefs.getBoolean("voice", true);
	}

	public void setVoiceEnabled(boolean enabled) {
		prefs.edit().putBoolean("voice", enabled).commit();
	}

	public boolean isVibrateEnabled() {
		return prefs.getBoolean("vibrate", true);
	}

	public void setVibrateEnabled(boolean enabled) {
		prefs.edit().putBoolean("vibrate", enabled).commit();
	}
}
