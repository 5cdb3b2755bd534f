/*
 * On a tap, stores the plan at that position of routePlans in the bus service and opens
 * BusRoutePlanActivity2 with both endpoint names and coordinates. The position matches the plan
 * shown because the list adapter reads the same routePlans list.
 */
package com.syvezo.bus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * One of the app's own plans chosen: BusManager keeps it and BusRoutePlanActivity2 lists it, given
 * the two points in degrees.
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {
    private final BusRouteResultActivity2 activity;

    ResultItemClickListener(BusRouteResultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.busService.setRoutePlan(activity.routePlans.get(position));
        Intent intent = new Intent(activity, BusRoutePlanActivity2.class);
        intent.putExtra("start", activity.startPoi.getName());
        // Points are held in micro-degrees; dividing by 1e6 gives degrees, so 31230416 becomes
        // 31.230416.
        intent.putExtra("start_lat", activity.startPoi.getLatE6() / 1e6);
        intent.putExtra("start_lng", activity.startPoi.getLngE6() / 1e6);
        intent.putExtra("end", activity.endPoi.getName());
        intent.putExtra("end_lat", activity.endPoi.getLatE6() / 1e6);
        intent.putExtra("end_lng", activity.endPoi.getLngE6() / 1e6);
        activity.startActivity(intent);
    }
}
