/*
 * Drives SettingActivity's views and checks that the choices reach BusAlertSettings and
 * AppPreferences. It covers whether a bus triggers an alert, the voice switch, the refresh
 * interval, and which threshold stays checked when the mode changes.
 */
package com.syvezo.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syvezo.R;
import com.syvezo.bus.data.BusAlertListener;
import com.syvezo.bus.data.BusAlertSettings;
import com.syvezo.bus.model.BusInfo;
import com.syvezo.common.utils.AppPreferences;
import com.syvezo.testutil.Backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	@Test
	public void choicesChangeWhatAlerts() throws Exception {
		// Starts each test with fresh singletons, so settings changed in another test do not leak
		// in.
		Backend.start();
		Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		BusAlertSettings settings = BusAlertSettings.getInstance();
		final List<BusInfo> alerted = new ArrayList<BusInfo>();
		settings.setAlertListener(new BusAlertListener() {
			@Override
			public void onBusAlert(BusInfo info) {
				alerted.add(info);
			}
		});
		BusInfo bus = new BusInfo();
		bus.setTarget(4);
		bus.setLeftStation(5);
		bus.setLeftDistance(800);
		settings.setWatchedTargets(Arrays.asList(4));
		// With the settings as they start, a bus on a watched target that is 5 stations and 800
		// away raises no alert.
		settings.checkAndAlert(bus);
		assertEquals(0, alerted.size());
		activity.findViewById(R.id.setting_mode_distance).performClick();
		// After choosing distance mode and then the view with id 1000, the same bus must raise
		// exactly one alert.
		activity.findViewById(1000).performClick();
		settings.checkAndAlert(bus);
		assertEquals(1, alerted.size());
		activity.findViewById(R.id.setting_voice).performClick();
		activity.findViewById(R.id.setting_refresh_20).performClick();
		assertFalse(AppPreferences.getInstance().isVoiceEnabled());
		// The 20 choice is stored as 20000 milliseconds.
		assertEquals(20000, settings.getRefreshInterval());
	}

	@Test
	public void modeSwitchShowsTheNewModesThresholdChecked() throws Exception {
		Backend.start();
		Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		RadioGroup thresholds = (RadioGroup) activity.findViewById(R.id.setting_threshold);
		// Checks the view with id 3 before switching to time mode; afterwards the group must still
		// report id 3 as checked.
		activity.findViewById(3).performClick();
		activity.findViewById(R.id.setting_mode_time).performClick();
		assertEquals(3, thresholds.getCheckedRadioButtonId());
		assertTrue(((RadioButton) activity.findViewById(3)).isChecked());
	}
}
