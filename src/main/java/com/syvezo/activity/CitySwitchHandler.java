/*
 * Carries the worker thread's progress back to the main thread for CitySwitchActivity. Code 2
 * retitles the loading dialog; code 1 dismisses it, returns RESULT_OK, finishes and shows a
 * prompt; other codes are ignored.
 */
package com.syvezo.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.syvezo.R;
import com.syvezo.common.utils.ConfigUtil;

class CitySwitchHandler extends Handler {
	final CitySwitchActivity activity;

	CitySwitchHandler(CitySwitchActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.progressDialog.dismiss();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();

			ConfigUtil.showMessage(R.string.switch_city_prompt);
			break;
		case 2:
			activity.progressDialog.setTitle(R.string.loading_message);
			break;
		}
	}
}
