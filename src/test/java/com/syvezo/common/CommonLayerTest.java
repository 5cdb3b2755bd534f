/*
 * Robolectric tests of the shared layer: area services and their URLs, city switching and city
 * list parsing, JSON handling in the HTTP client, login failure, distance and stored preferences.
 * Each test runs against the server that Backend.start brings up. Asynchronous calls report into
 * the two-slot outcome array through the shared callback. Backend.waitFor then runs the main
 * looper until the answered check sees either slot filled.
 */
package com.syvezo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvezo.common.net.http.ApiClient;
import com.syvezo.common.net.http.JsonResponseHandler;
import com.syvezo.common.utils.AppPreferences;
import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.testutil.Backend;
import com.syvezo.user.utils.UserManager;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonLayerTest {
	/**
	 * Slot 0 takes a success result and slot 1 a failure message. JUnit builds a new instance for
	 * each test method, so both slots start null in every test.
	 */
	private final Object[] outcome = new Object[2];

	private final DataCallback callback = new DataCallback() {
		@Override
		public void onSuccess(int code, Object result) {
			outcome[0] = result;
		}

		@Override
		public void onFailure(int code, String message) {
			outcome[1] = message;
		}
	};

	/**
	 * Becomes true once either slot is set, so waitFor ends on success or failure alike, and the
	 * assertions then show which one came back.
	 */
	private final Callable<Boolean> answered = new Callable<Boolean>() {
		@Override
		public Boolean call() {
			return outcome[0] != null || outcome[1] != null;
		}
	};

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@Test
	public void areaServicesDecideAvailabilityAndPaths() throws Exception {
		Backend.selectCity("上海", "浦东新区");
		CityManager cities = CityManager.getInstance();
		assertTrue(cities.isServiceAvailable("bike"));
		assertFalse(cities.isServiceAvailable("traffic"));
		// The area's coach service path, joined with a relative part, must give the full REST URL.
		assertEquals("http://api.service.example/coach/rest/stations/k",
				ApiClient.buildUrl(cities.getServicePath("coach", 0), "stations/k"));
		assertEquals(2, cities.getAreaId());
		assertEquals(Integer.valueOf(21), cities.getCityCode());
	}

	@Test
	public void failedSwitchKeepsTheSelectedCity() throws Exception {
		Backend.selectCity("上海", "黄浦区");
		// An area the server does not know must fail with its message and leave the earlier area
		// selected.
		CityManager.getInstance().switchCity("上海", "无此区", callback);
		Backend.waitFor(answered);
		assertEquals("不支持该城市", outcome[1]);
		assertEquals("黄浦区", CityManager.getInstance().getSelectedArea());
	}

	@Test
	public void citiesParseIntoTheirType() throws Exception {
		CityManager.getInstance().loadCities(callback);
		Backend.waitFor(answered);
		List<?> list = (List<?>) outcome[0];
		CityManager.City first = (CityManager.City) list.get(0);
		assertEquals("上海", first.name);
		assertEquals(2, first.areas.size());
	}

	@Test
	public void unparsableBodyIsAFailureWithTheBody() throws Exception {
		// A body that is a JSON array of cities cannot be parsed as an Integer, so the handler
		// must report failure and pass on the raw body text.
		ApiClient.get("http://api.service.example/city/rest/cities", new JsonResponseHandler(Integer.class) {
			@Override
			public void onSuccess(Object object) {
				outcome[0] = object;
			}

			@Override
			public void onFailure(Throwable error, String content) {
				outcome[1] = content;
			}
		});
		Backend.waitFor(answered);
		assertTrue(((String) outcome[1]).startsWith("[{\"name\":\"上海\""));
	}

	@Test
	public void loginFailureCarriesTheServerMessage() throws Exception {
		UserManager.getInstance().login("zhangsan", "wrong", callback);
		Backend.waitFor(answered);
		assertEquals("用户名或密码错误", outcome[1]);
		assertFalse(UserManager.getInstance().isLoggedIn());
	}

	@Test
	public void distanceIsInMetres() {
		// A degree of latitude is about 111 km, so 0.01 degree gives about 1109 m, with 5 m of
		// slack.
		float metres = ConfigUtil.getDistance(31.0, 121.0, 31.01, 121.0);
		assertEquals(1109, metres, 5);
	}

	@Test
	public void preferencesStartFromResourceDefaultsAndPersist() throws Exception {
		AppPreferences prefs = AppPreferences.getInstance();
		assertEquals(3, prefs.getAlertMode());
		assertEquals(500, prefs.getDistanceThreshold());
		prefs.setAlertMode(1);
		prefs.setVoiceEnabled(false);
		// Backend.start nulls the AppPreferences instance, so the next getInstance builds a new
		// object that only sees the changed values if they were stored.
		Backend.start();
		assertEquals(1, AppPreferences.getInstance().getAlertMode());
		assertFalse(AppPreferences.getInstance().isVoiceEnabled());
	}
}
