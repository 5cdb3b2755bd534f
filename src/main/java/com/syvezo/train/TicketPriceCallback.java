/*
 * Turns a map from seat name to price into one "name：price" line per entry and shows the lines in
 * a dialog; the progress dialog is dismissed on both success and failure.
 */
package com.syvezo.train;

import android.app.AlertDialog;

import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

import java.util.Map;

/**
 * Shows the price of each seat name in a dialog.
 */
class TicketPriceCallback implements DataCallback {

	final TrainTicketActivity activity;

	TicketPriceCallback(TrainTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(int status, Object data) {
		activity.progressDialog.dismiss();
		StringBuilder text = new StringBuilder();
		// Lines follow the map's iteration order, and trim drops the final newline.
		for (Map.Entry<String, String> price : ((Map<String, String>) data).entrySet()) {
			text.append(price.getKey()).append("：").append(price.getValue()).append('\n');
		}
		new AlertDialog.Builder(activity).setTitle(R.string.train_price).setMessage(text.toString().trim())
				.setPositiveButton(android.R.string.ok, null).show();
	}

	@Override
	public void onFailure(int status, String message) {
		ConfigUtil.showMessage(message);
		activity.progressDialog.dismiss();
	}
}
