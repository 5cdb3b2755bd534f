/*
 * Merges a fresh station list into the one already shown, copying only the last number of each
 * matched station, and then redraws the list. The pull-to-refresh indicator is completed on both
 * success and failure.
 */
package com.syvezo.bicycle.activity;

import com.syvezo.bicycle.model.BicycleStation;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

import java.util.List;

class StationRefreshCallback implements DataCallback {
    final BicycleActivity activity;

    StationRefreshCallback(BicycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Object result) {
        activity.refreshListView.onRefreshComplete();
        List<BicycleStation> stations = (List<BicycleStation>) result;
        // Stations are matched by station number, ignoring case, and the first match wins. Fresh
        // stations missing from the current list are skipped, so this never adds rows.
        for (BicycleStation station : stations) {
            for (BicycleStation item : activity.stations) {
                if (item.getStationNumber().equalsIgnoreCase(station.getStationNumber())) {
                    item.setLastNumber(station.getLastNumber());
                    break;
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.refreshViews();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        ConfigUtil.showMessage(content);
        activity.refreshListView.onRefreshComplete();
    }
}
