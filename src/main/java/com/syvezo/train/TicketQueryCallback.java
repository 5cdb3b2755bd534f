/*
 * Replaces the activity's ticket list with the trains the query returned, refreshes the adapter
 * and shows their count, or shows the failure message; the progress dialog is dismissed either
 * way.
 */
package com.syvezo.train;

import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

import java.util.List;

/**
 * Shows the trains of the day and their number once the ticket query has answered.
 */
class TicketQueryCallback implements DataCallback {

	final TrainTicketActivity activity;

	TicketQueryCallback(TrainTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(int status, Object data) {
		activity.progressDialog.dismiss();
		activity.tickets.clear();
		activity.tickets.addAll((List<TrainTicketInfo>) data);
		activity.adapter.notifyDataSetChanged();
		// The count is the size of the refilled list, so 12 returned trains put 12 into the
		// route-number text.
		activity.routeNumberView.setText(activity.getString(R.string.train_route_num, activity.tickets.size()));
	}

	@Override
	public void onFailure(int status, String message) {
		ConfigUtil.showMessage(message);
		activity.progressDialog.dismiss();
	}
}
