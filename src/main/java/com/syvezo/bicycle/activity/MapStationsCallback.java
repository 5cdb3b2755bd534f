/*
 * Refreshes the map's station markers after a station query succeeds. Any open popup is closed,
 * the activity's station list is replaced, the marker overlay is rebuilt, and the selection
 * overlay is dropped before the map is redrawn. A failure only shows the returned message.
 */
package com.syvezo.bicycle.activity;

import com.syvezo.bicycle.model.BicycleStation;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

import java.util.List;

class MapStationsCallback implements DataCallback {
    final BicycleMapActivity activity;

    MapStationsCallback(BicycleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Object result) {
        // With no popup overlay there is nothing to hide or detach.
        if (activity.popupOverlay != null) {
            activity.popupOverlay.hidePop();
            activity.mapView.removeView(activity.popupView);
        }
        List<BicycleStation> stations = (List<BicycleStation>) result;
        activity.stations.clear();
        activity.stations.addAll(stations);
        activity.stationOverlay.updateItems();
        activity.mapView.getOverlays().remove(activity.selectedOverlay);
        activity.mapView.refresh();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        ConfigUtil.showMessage(content);
    }
}
