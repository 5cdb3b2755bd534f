/*
 * Lets the user pick a city and area, from a popup or from the located position, switches to it
 * and then reloads bus data. A choice reaches switchCityTo from CitySwitchListener or
 * switchToCurrentCity, which hands it to CityManager with a CitySwitchCallback. On success that
 * callback runs this activity as a Runnable on a new thread, and run posts codes to
 * CitySwitchHandler so the dialog is updated and closed on the main thread. progressDialog and
 * cityLabel are package-visible so those helpers can reach them. Back is refused until a city has
 * been selected.
 */
package com.syvezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syvezo.R;
import com.syvezo.bus.data.BusManager;
import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.views.CitySelectPopup;

/**
 * In CitySwitchActivity, run is started on its own thread; code 2 retitles the dialog, code 1
 * dismisses it and finishes.
 */
public class CitySwitchActivity extends Activity implements Runnable {
	private CityManager cityManager;
	private BusManager busService;
	private CitySelectPopup cityPopup;
	TextView cityLabel;
	ProgressDialog progressDialog;

	private Handler handler = new CitySwitchHandler(this);

	/**
	 * Only the area is compared, ignoring case; a match while a city is already selected closes
	 * with RESULT_OK and nothing is reloaded.
	 */
	final void switchCityTo(String city, String area) {
		if (cityManager.isCitySelected()
				&& area.equalsIgnoreCase(cityManager.getSelectedArea())) {
			setResult(RESULT_OK);
			finish();
		} else {
			// The dialog cannot be cancelled and stays up until CitySwitchCallback dismisses it.
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.switch_city_message), false, false);
			cityManager.switchCity(city, area,
					new CitySwitchCallback(this, city, area));
		}
	}

	public void back(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// With no city selected yet, back shows an alert and the screen stays open.
		if (!cityManager.isCitySelected()) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.alert_title)
					.setMessage(R.string.alert_switch_city_msg)
					.setPositiveButton(R.string.alert_confirm_msg, null)
					.create().show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cityManager = CityManager.getInstance();
		busService = BusManager.getInstance();
		setContentView(R.layout.citys_activity);
		TextView taskName = (TextView) findViewById(R.id.task_name);
		taskName.setText(R.string.section_current_city);
		
		// When a location is known, the header shows city and area joined with no separator;
		// otherwise it keeps the section title.
		if (cityManager.isLocated()) {
			taskName.setText(cityManager.getLocatedCity()
					+ cityManager.getLocatedArea());
		}
		
		cityLabel = (TextView) findViewById(R.id.city_label);
		cityLabel.setText(R.string.section_all_city);
		cityPopup = new CitySelectPopup(this);
		cityPopup.setOnCitySelectedListener(new CitySwitchListener(this));
		
		if(cityManager.isCitySelected()){
			cityLabel.setText(cityManager.getSelectedCity() + cityManager.getSelectedArea());
			cityPopup.setSelectedCity(cityManager.getSelectedCity(), cityManager.getSelectedArea());
		}
	}

	/**
	 * Runs on the thread started by CitySwitchCallback: code 2 retitles the dialog, bus data loads
	 * synchronously, and then code 1 closes the screen.
	 */
	public void run() {
		handler.sendEmptyMessage(2);
		busService.loadBusData();
		handler.sendEmptyMessage(1);
	}

	public void showCitySelectDialog(View view) {
		if (!cityPopup.isShowing())
			cityPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void switchToCurrentCity(View view) {
		if (!cityManager.isLocated())
			ConfigUtil.showMessage(R.string.bmap_city_error);
		else
			switchCityTo(cityManager.getLocatedCity(), cityManager.getLocatedArea());
	}
}
