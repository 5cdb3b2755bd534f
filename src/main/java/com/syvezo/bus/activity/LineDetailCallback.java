package com.syvezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

/**
 * Callback of a line query: closes the screen's loading dialog, then opens the line map (which draws
 * BusManager's current line) with the get-on and get-off station names, or shows the failure.
 */
class LineDetailCallback implements DataCallback {
    private final Activity activity;
    private final ProgressDialog dialog;
    private final String start;
    private final String end;

    LineDetailCallback(BusRoutePlanActivity activity, String start, String end) {
        this(activity, activity.progressDialog, start, end);
    }

    LineDetailCallback(Activity activity, ProgressDialog dialog, String start, String end) {
        this.activity = activity;
        this.dialog = dialog;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onSuccess(int code, Object result) {
        dialog.dismiss();
        Intent intent = new Intent(activity, BusLineMapActivity.class);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(int code, String message) {
        dialog.dismiss();
        ConfigUtil.showMessage(message);
    }
}
