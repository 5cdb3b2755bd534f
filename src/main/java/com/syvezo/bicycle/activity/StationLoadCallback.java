/*
 * Handles one page of station results for the list screen. It closes the progress dialog, appends
 * the page to the activity's stations, and shows or hides the load-more footer by comparing the
 * loaded count with the server's total. A failure shows the message and resets the footer, but
 * keeps the stations already loaded.
 */
package com.syvezo.bicycle.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.syvezo.common.net.http.model.PagedResponse;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

class StationLoadCallback implements DataCallback {
    final BicycleActivity activity;
    private final ProgressDialog progressDialog;

    StationLoadCallback(BicycleActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(int statusCode, Object result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // This is checked before the page is appended, so on the first page, when the list is
        // still empty, the footer views are left as they are.
        if (activity.stations.size() > 0) {
            activity.loadMoreView.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.GONE);
        }
        PagedResponse responseData = (PagedResponse) result;
        activity.stations.addAll(responseData.getResult());
        activity.adapter.notifyDataSetChanged();
        long count = responseData.getPageParam().getTotalNum();
        // Example: 20 stations loaded against a total of 45 keeps load-more visible, while 45 of
        // 45 hides it.
        if (activity.stations.size() < count) {
            activity.showLoadMore();
        } else {
            activity.hideLoadMore();
        }
        activity.refreshViews();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        ConfigUtil.showMessage(content);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (activity.stations.size() > 0) {
            activity.loadMoreView.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
