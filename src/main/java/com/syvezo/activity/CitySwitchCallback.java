/*
 * Receives CityManager's answer for one city and area. Success swaps the switching dialog for a
 * loading one and starts the activity's run on a new thread; failure shows an alert and closes the
 * dialog.
 */
package com.syvezo.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.syvezo.R;
import com.syvezo.common.utils.DataCallback;

class CitySwitchCallback implements DataCallback {
	private final String city;
	private final String area;
	final CitySwitchActivity activity;

	CitySwitchCallback(CitySwitchActivity activity,
			String city, String area) {
		this.activity = activity;
		this.city = city;
		this.area = area;
	}

	@Override
	public void onSuccess(int code, Object result) {
		// The old dialog must be dismissed before the field is overwritten, or it would be left
		// showing with no reference to it.
		activity.progressDialog.dismiss();
		activity.cityLabel.setText(city + area);
		activity.progressDialog = ProgressDialog.show(activity,
				null, activity.getString(R.string.loading_message),
				false, false);
		// The activity itself is the Runnable, so bus data loads off the main thread.
		new Thread(activity).start();
	}

	@Override
	public void onFailure(int code, String message) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.alert_title)
				.setMessage(R.string.alert_switch_city_error_msg)
				.setPositiveButton(R.string.alert_confirm_msg, null).create()
				.show();
		activity.progressDialog.dismiss();
	}
}
