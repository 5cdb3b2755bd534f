/*
 * Orders plans by RouteResultListAdapter.walk, least walking first. The activity's start and end
 * points must be set before sorting.
 */
package com.syvezo.bus.activity;

import com.syvezo.bus.model.RoutePlan;

import java.util.Comparator;

/**
 * Least walking first.
 */
class WalkComparator implements Comparator<RoutePlan> {
    private final BusRouteResultActivity2 activity;

    WalkComparator(BusRouteResultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public int compare(RoutePlan a, RoutePlan b) {
        return RouteResultListAdapter.walk(activity, a) - RouteResultListAdapter.walk(activity, b);
    }
}
