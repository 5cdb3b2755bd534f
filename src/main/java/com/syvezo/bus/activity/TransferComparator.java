/*
 * Orders plans by transfers, fewest first, and on a tie by fewer stops ridden. Both figures come
 * from RouteResultListAdapter. The activity argument is not kept.
 */
package com.syvezo.bus.activity;

import com.syvezo.bus.model.RoutePlan;

import java.util.Comparator;

/**
 * Fewest transfers first; then fewer stations.
 */
class TransferComparator implements Comparator<RoutePlan> {
    TransferComparator(BusRouteResultActivity2 activity) {
    }

    @Override
    public int compare(RoutePlan a, RoutePlan b) {
        int diff = RouteResultListAdapter.transfers(a) - RouteResultListAdapter.transfers(b);
        return diff != 0 ? diff : RouteResultListAdapter.stations(a) - RouteResultListAdapter.stations(b);
    }
}
