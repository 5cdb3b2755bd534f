/*
 * Shows the bus alert settings and writes each change straight to BusAlertSettings. onCreate sets
 * every control from the stored values before attaching its listener, so restoring them writes
 * nothing back. The activity listens to the mode, refresh and threshold groups and to both check
 * boxes; the radio-group callback tells them apart by group id and takes any other group as the
 * threshold group of the current mode, whose buttons showThresholds rebuilds on every mode change.
 */
package com.syvezo.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syvezo.R;
import com.syvezo.bus.data.BusAlertSettings;

/**
 * The bus arrival alert settings: the mode (off, distance, time, stations) with its threshold,
 * voice, vibrate and the refresh rate. Each choice is written through BusAlertSettings at once.
 */
public class SettingActivity extends Activity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Indexed by alert mode 0 to 3, and the index of the checked button is the mode stored;
	 * OPTIONS and UNITS share this indexing, with 0 for mode 0, which has no thresholds.
	 */
	private static final int[] MODES = {R.id.setting_mode_off, R.id.setting_mode_distance, R.id.setting_mode_time, R.id.setting_mode_station};
	private static final int[] OPTIONS = {0, R.array.bus_notify_distance_option, R.array.bus_notify_time_option, R.array.bus_notify_station_option};
	private static final int[] UNITS = {0, R.string.setting_unit_distance, R.string.setting_unit_time, R.string.setting_unit_station};
	private static final int[] REFRESHES = {R.id.setting_refresh_10, R.id.setting_refresh_15, R.id.setting_refresh_20};
	private BusAlertSettings settings;
	private RadioGroup thresholdGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		settings = BusAlertSettings.getInstance();
		thresholdGroup = (RadioGroup) findViewById(R.id.setting_threshold);
		RadioGroup modeGroup = (RadioGroup) findViewById(R.id.setting_mode);
		// The stored mode must be 0 to 3, since it indexes MODES directly.
		modeGroup.check(MODES[settings.getAlertMode()]);
		modeGroup.setOnCheckedChangeListener(this);
		showThresholds();
		CheckBox voice = (CheckBox) findViewById(R.id.setting_voice);
		voice.setChecked(settings.isVoiceEnabled());
		voice.setOnCheckedChangeListener(this);
		CheckBox vibrate = (CheckBox) findViewById(R.id.setting_vibrate);
		vibrate.setChecked(settings.isVibrateEnabled());
		vibrate.setOnCheckedChangeListener(this);
		RadioGroup refreshGroup = (RadioGroup) findViewById(R.id.setting_refresh);
		// Refresh modes other than 0 and 2 all mean 15 s.
		refreshGroup.check(REFRESHES[settings.getRefreshMode() == 0 || settings.getRefreshMode() == 2 ? settings.getRefreshMode() : 1]);
		refreshGroup.setOnCheckedChangeListener(this);
	}

	/** One choice per option of the mode's threshold array; a choice's id is its value. */
	private void showThresholds() {
		int mode = settings.getAlertMode();
		// Without removing the listener first, clearCheck would call onCheckedChanged with -1, and
		// the threshold branch would store -1 as the current mode's threshold.
		thresholdGroup.setOnCheckedChangeListener(null);
		// The group keeps its checked id across removeAllViews; cleared, the same id checks again.
		thresholdGroup.clearCheck();
		thresholdGroup.removeAllViews();
		if (mode == 0) {
			return;
		}
		// Each option value doubles as the button's view id, so checking the stored threshold
		// value selects its button; a distance option of 500 becomes a button with id 500 labelled
		// by setting_unit_distance formatted with 500.
		for (int value : getResources().getIntArray(OPTIONS[mode])) {
			RadioButton button = new RadioButton(this);
			button.setId(value);
			button.setText(getString(UNITS[mode], value));
			thresholdGroup.addView(button);
		}
		// A stored threshold that is not among the options matches no button, so none is shown
		// checked.
		thresholdGroup.check(mode == 1 ? settings.getDistanceThreshold() : mode == 2 ? settings.getTimeThreshold() : settings.getStationThreshold());
		thresholdGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Read before the branches, so a threshold change is stored under the mode current when it
		// arrives.
		int mode = settings.getAlertMode();
		if (group.getId() == R.id.setting_mode) {
			// A checkedId that matches no entry, such as -1 from a cleared group, leaves the
			// stored mode as it was, yet the thresholds are still rebuilt.
			for (int i = 0; i < MODES.length; i++) {
				if (MODES[i] == checkedId) {
					settings.setAlertMode(i);
				}
			}
			showThresholds();
		} else if (group.getId() == R.id.setting_refresh) {
			for (int i = 0; i < REFRESHES.length; i++) {
				if (REFRESHES[i] == checkedId) {
					settings.setRefreshMode(i);
				}
			}
		} else if (mode == 1) {
			// Values are the button ids set in showThresholds, so the option value itself is
			// stored.
			settings.setDistanceThreshold(checkedId);
		} else if (mode == 2) {
			settings.setTimeThreshold(checkedId);
		} else {
			// Mode 3 lands here; in mode 0 the threshold group has no buttons and no listener, so
			// it sends nothing.
			settings.setStationThreshold(checkedId);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// Any button other than the voice box is taken as the vibrate box, the only other one
		// given this listener.
		if (button.getId() == R.id.setting_voice) {
			settings.setVoiceEnabled(checked);
		} else {
			settings.setVibrateEnabled(checked);
		}
	}

	public void back(View view) {
		onBackPressed();
	}
}
