/*
 * Robolectric tests of the city switch screen against the test backend. They cover choosing a city
 * from the popup, taking the located city with one tap, the toast when no location is known, and
 * the dialog that blocks leaving before a city is chosen. Each test starts the backend afresh,
 * sets up any selected city, and only then builds the activity.
 */
package com.syvezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvezo.R;
import com.syvezo.common.utils.CityManager;
import com.syvezo.testutil.Backend;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CitySwitchTest {
	private CitySwitchActivity activity;

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	private void open() {
		activity = Robolectric.buildActivity(CitySwitchActivity.class).setup().get();
	}

	/**
	 * Polls until the activity finishes, which these tests take as the sign that a switch was
	 * applied.
	 */
	private void waitForFinish() throws Exception {
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	@Test
	public void popupSwitchesTheCity() throws Exception {
		Backend.selectCity("上海", "黄浦区");
		open();
		assertEquals("上海黄浦区", ((TextView) activity.findViewById(R.id.task_name)).getText().toString());
		activity.findViewById(R.id.city_label).performClick();
		// cityPopup is private, so it is read by reflection to reach its list and confirm button;
		// renaming the field breaks this test.
		Field field = CitySwitchActivity.class.getDeclaredField("cityPopup");
		field.setAccessible(true);
		PopupWindow popup = (PopupWindow) field.get(activity);
		final ListView cities = (ListView) popup.getContentView().findViewById(R.id.province);
		// The list fills asynchronously, so the test waits for exactly two entries before clicking
		// one.
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return cities.getCount() == 2;
			}
		});
		// Position 1 picks the second entry, which the assertions below expect to give 北京 with 东城区
		// as its area.
		cities.performItemClick(null, 1, 1);
		popup.getContentView().findViewById(R.id.confirm_btn).performClick();
		waitForFinish();
		assertEquals("北京", CityManager.getInstance().getSelectedCity());
		assertEquals("东城区", CityManager.getInstance().getSelectedArea());
		assertEquals("城市已切换", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void locatedCityIsOneTapAway() throws Exception {
		Backend.selectCity("北京", "东城区");
		open();
		// The selection is 北京, yet the tap ends with 黄浦区, so the area comes from the location
		// rather than from the current selection.
		activity.findViewById(R.id.task_name).performClick();
		waitForFinish();
		assertEquals("黄浦区", CityManager.getInstance().getSelectedArea());
	}

	@Test
	public void noLocationNoSwitch() throws Exception {
		// The location property is cleared only while the screen opens and the tap is handled,
		// then restored in finally so later tests still see it.
		String location = System.getProperty("syvezo.location");
		System.clearProperty("syvezo.location");
		try {
			Backend.selectCity("北京", "东城区");
			open();
			activity.findViewById(R.id.task_name).performClick();
		} finally {
			System.setProperty("syvezo.location", location);
		}
		assertEquals("未能定位到所在城市", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void noLeavingBeforeACityIsChosen() {
		// This test selects no city first, so back is refused and an alert explains why.
		open();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals("请先选择城市", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(android.R.id.message)).getText().toString());
	}
}
