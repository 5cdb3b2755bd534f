/*
 * Receives the result of binding a verified phone number. Success closes the dialog and opens
 * TaxiActivity; failure passes the returned message to ConfigUtil.showMessage and then closes the
 * dialog. Both paths dismiss the dialog that bindPhone opened.
 */
package com.syvezo.activity;

import android.content.Intent;

import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.taxi.activity.TaxiActivity;

class MainTaxiCallback implements DataCallback {
	final MainActivity activity;

	MainTaxiCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, Object result) {
		activity.progressDialog.dismiss();
		activity.startActivity(new Intent(activity, TaxiActivity.class));
	}

	@Override
	public void onFailure(int code, String message) {
		ConfigUtil.showMessage(message);
		activity.progressDialog.dismiss();
	}
}
