/*
 * Static helpers that share one application Context, set by init, which must run before any other
 * call. Most read system services or preferences through that context, and the string store lives
 * in the private config preferences file, where getUdid also keeps its fallback id. The
 * text-to-speech engine is created lazily by announce and held in a static field together with any
 * text waiting for it to start.
 */
package com.syvezo.common.utils;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.List;
import java.util.UUID;

/**
 * App-wide helpers that need the application Context, handed in once by the Application.
 */
public class ConfigUtil {
	private static Context context;
	private static TextToSpeech speech;
	/**
	 * Text parked until the engine finishes starting; only the latest text announced before onInit
	 * is spoken.
	 */
	private static String pendingSpeech;

	public static void init(Context appContext) {
		context = appContext;
		// Drops the reference to any earlier engine, so the next announce builds a new one on the
		// new context.
		speech = null;
	}

	public static Context getContext() {
		return context;
	}

	private static SharedPreferences prefs() {
		return context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static void showMessage(int resId) {
		showMessage(context.getString(resId));
	}

	public static void showMessage(String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void showToast(int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showMessageDialog(Context activity, int resId) {
		// Takes an activity context rather than the stored application context, because a dialog
		// needs a window.
		new AlertDialog.Builder(activity).setMessage(resId).setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * A public static field of the named class, or the default when the class or field is absent.
	 */
	public static Object getValue(String className, String field, Object dflt) {
		try {
			// get(null) reads a static field; a missing class, a missing or non-public field, or
			// an instance field all throw and return dflt.
			return Class.forName(className).getField(field).get(null);
		} catch (Exception e) {
			return dflt;
		}
	}

	/**
	 * Prefers the system ANDROID_ID; when that is null it falls back to a random UUID made once
	 * and kept under udid, so later calls return the same value.
	 */
	public static String getUdid() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null) {
			id = getString("udid");
			if (id == null) {
				id = UUID.randomUUID().toString();
				putString("udid", id);
			}
		}
		return id;
	}

	/**
	 * Distance in metres between two points given in degrees.
	 */
	public static float getDistance(double lat1, double lng1, double lat2, double lng2) {
		float[] results = new float[1];
		// distanceBetween writes the distance into results[0] and writes bearings only when the
		// array is longer, so one element is enough.
		Location.distanceBetween(lat1, lng1, lat2, lng2, results);
		return results[0];
	}

	public static void notifyAlert(String title) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From API 26 a notification must name a channel, so the alert channel, titled with this
		// alert, is created before building.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("alert", title, NotificationManager.IMPORTANCE_HIGH));
			builder = new Notification.Builder(context, "alert");
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setAutoCancel(true);
		// Fixed id 1, so each alert replaces the previous one instead of stacking.
		manager.notify(1, builder.build());
	}

	public static void announce(String text) {
		// On the first call the text is parked, since the engine cannot speak before onInit
		// reports success; later calls hand their text to speak directly.
		if (speech == null) {
			pendingSpeech = text;
			speech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
				@Override
				public void onInit(int status) {
					if (status == TextToSpeech.SUCCESS && pendingSpeech != null) {
						// QUEUE_ADD appends after anything still being spoken instead of cutting
						// it off.
						speech.speak(pendingSpeech, TextToSpeech.QUEUE_ADD, null);
						pendingSpeech = null;
					}
				}
			});
		} else {
			speech.speak(text, TextToSpeech.QUEUE_ADD, null);
		}
	}

	public static void playPattern(long[] pattern, boolean repeat) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Index 0 loops the whole pattern from its start until cancelled and -1 plays it once; the
		// pattern alternates off and on durations in milliseconds, starting with a wait.
		vibrator.vibrate(pattern, repeat ? 0 : -1);
	}

	/**
	 * The stations as JSON, stored with the line because the list itself is not a column.
	 */
	public static String buildStationSerial(List stations) {
		return JsonParser.toJson(stations);
	}

	public static String getString(String key) {
		// Null when the key was never written.
		return prefs().getString(key, null);
	}

	public static void putString(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}
}
