/*
 * On a tap, the plan at that position of the map search result goes to the bus service, where
 * BusRoutePlanMapActivity later reads it. BusRoutePlanActivity then opens with only the two
 * endpoint names as extras.
 */
package com.syvezo.bus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A map search plan chosen: BusManager keeps it and BusRoutePlanActivity lists it.
 */
class RouteItemClickListener implements AdapterView.OnItemClickListener {
    private final BusRouteResultActivity activity;

    RouteItemClickListener(BusRouteResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.busService.setTransitRoutePlan(activity.routeResult.getPlan(position));
        Intent intent = new Intent(activity, BusRoutePlanActivity.class);
        intent.putExtra("start", activity.startNode.name);
        intent.putExtra("end", activity.endNode.name);
        activity.startActivity(intent);
    }
}
