/*
 * Listener for BusRouteResultActivity's map searcher; only transit results are handled, and POI
 * and driving results are ignored. Each transit answer closes the loading dialog, replaces
 * routeResult, updates the plan count and redraws the list.
 */
package com.syvezo.bus.activity;

import android.widget.TextView;

import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.syvezo.bus.R;
import com.syvezo.common.utils.ConfigUtil;

/**
 * Receives the map search's transit plans for BusRouteResultActivity.
 */
class TransitRouteCallback implements MKSearchListener {
    private final BusRouteResultActivity activity;
    private final TextView routeNum;

    TransitRouteCallback(BusRouteResultActivity activity, TextView routeNum) {
        this.activity = activity;
        this.routeNum = routeNum;
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
        activity.progressDialog.dismiss();
        // For a null result a toast is shown, the count reads 0, and the adapter shows an empty
        // list.
        if (result == null) {
            ConfigUtil.showToast(R.string.toast_map_search_no_result);
        }
        // The result is stored even when null, so an earlier result does not stay on screen.
        activity.routeResult = result;
        routeNum.setText(activity.getString(R.string.bus_route_num, result == null ? 0 : result.getNumPlan()));
        activity.resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPoiResult(MKPoiResult result, int type, int error) {
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
    }
}
