/*
 * Handles the reply to one page request from TrafficActivity and remembers the start offset that
 * request used. On success it merges or replaces the activity's conditions, refreshes the adapter,
 * and shows the load-more footer only while fewer rows are loaded than the server's total. On both
 * success and failure it ends the pull-to-refresh animation and restores the load-more button.
 */
package com.syvezo.traffic;

import android.view.View;

import com.syvezo.common.net.http.model.PagedResponse;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

@SuppressWarnings("unchecked")
class TrafficQueryCallback implements DataCallback {

    final TrafficActivity activity;
    /**
     * The offset the request was made with; 0 marks a refresh rather than a next page.
     */
    private final int start;

    TrafficQueryCallback(TrafficActivity activity, int start) {
        this.activity = activity;
        this.start = start;
    }

    @Override
    public void onSuccess(int status, Object data) {
        activity.pullRefreshList.onRefreshComplete();
        // The button and the loading indicator are restored only once rows exist; this undoes the
        // state that loadNextPage set.
        if(activity.conditions.size() > 0) {
            activity.moreButton.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.GONE);
        }
        // a request from the first page replaces the current list
        if(start <= 0) {
            activity.conditions.clear();
        }
        PagedResponse<RoadCondition> response = (PagedResponse<RoadCondition>) data;
        activity.conditions.addAll(response.getResult());
        activity.adapter.notifyDataSetChanged();
        // With a total of 45 and 40 rows loaded, the footer stays. Once the next page brings the
        // count to 45, the footer is removed.
        long total = response.getPageParam().getTotalNum();
        int count = activity.conditions.size();
        if(count < total) {
            activity.showLoadMore();
        } else {
            activity.hideLoadMore();
        }
    }

    @Override
    public void onFailure(int status, String message) {
        ConfigUtil.showMessage(message);
        activity.pullRefreshList.onRefreshComplete();
        if(activity.conditions.size() > 0) {
            activity.moreButton.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
