/*
 * Receives the route-stop list requested when a ticket row is tapped and opens TrainDetailActivity
 * with it. On both outcomes it dismisses the progress dialog that TrainTicketActivity.onItemClick
 * showed.
 */
package com.syvezo.train;

import android.content.Intent;

import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

import java.util.ArrayList;

class TrainDetailCallback implements DataCallback {

    final TrainTicketActivity activity;
    private final TrainTicketInfo ticket;

    TrainDetailCallback(TrainTicketActivity activity, TrainTicketInfo ticket) {
        this.activity = activity;
        this.ticket = ticket;
    }

    @Override
    public void onSuccess(int status, Object data) {
        activity.progressDialog.dismiss();
        Intent intent = new Intent(activity, TrainDetailActivity.class);
        intent.putExtra("train", ticket.getTrainNum());
        // The data is the list that TrainRouteStopsHandler built. Cast to ArrayList, it goes into
        // the Intent through the Serializable overload of putExtra.
        intent.putExtra("stop", (ArrayList) data);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(int status, String message) {
        ConfigUtil.showMessage(message);
        activity.progressDialog.dismiss();
    }
}
