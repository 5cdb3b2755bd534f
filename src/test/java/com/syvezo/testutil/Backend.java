package com.syvezo.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.server.BackendServer;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Starts the server replacement behind the proxy settings, gives each test fresh app singletons,
 * and waits for asynchronous work while running the main looper.
 */
public class Backend {
	private static final String[] SINGLETONS = {"com.syvezo.common.utils.CityManager", "com.syvezo.common.utils.AccountStore",
			"com.syvezo.common.utils.AppPreferences", "com.syvezo.common.utils.DatabaseHelper", "com.syvezo.user.utils.UserManager",
			"com.syvezo.common.utils.LocationManager", "com.syvezo.common.utils.GeoCoder", "com.syvezo.bus.data.BusManager",
			"com.syvezo.bus.data.BusAlertSettings", "com.syvezo.bicycle.api.BicycleStationManager", "com.syvezo.advert.AdvertManager"};

	public static BackendServer start() throws Exception {
		for (String name : SINGLETONS) {
			try {
				java.lang.reflect.Field field = Class.forName(name).getDeclaredField("instance");
				field.setAccessible(true);
				field.set(null, null);
			} catch (ClassNotFoundException e) {
				// that part of the app is not built
			} catch (NoSuchFieldException e) {
				// held another way
			}
		}
		return BackendServer.start();
	}

	/** Selects the city and area as the start screen does and waits for its information. */
	public static void selectCity(String city, String area) throws Exception {
		final boolean[] done = new boolean[1];
		CityManager.getInstance().setCity(city, area);
		CityManager.getInstance().loadCityInfo(new DataCallback() {
			@Override
			public void onSuccess(int code, Object result) {
				done[0] = true;
			}

			@Override
			public void onFailure(int code, String message) {
				throw new AssertionError(message);
			}
		});
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return done[0];
			}
		});
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Lets real time pass for worker threads while the main looper runs. */
	public static void idle(long millis) throws Exception {
		for (long t = 0; t < millis; t += 20) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
