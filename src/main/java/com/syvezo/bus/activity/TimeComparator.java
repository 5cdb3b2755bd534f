package com.syvezo.bus.activity;

import com.syvezo.bus.model.RoutePlan;

import java.util.Comparator;

/**
 * Shortest estimated time first: 3 minutes a station, 5 a transfer, walking at 80 metres a minute.
 */
class TimeComparator implements Comparator<RoutePlan> {
    private final BusRouteResultActivity2 activity;

    TimeComparator(BusRouteResultActivity2 activity) {
        this.activity = activity;
    }

    private int minutes(RoutePlan plan) {
        return RouteResultListAdapter.stations(plan) * 3 + RouteResultListAdapter.transfers(plan) * 5
                + RouteResultListAdapter.walk(activity, plan) / 80;
    }

    @Override
    public int compare(RoutePlan a, RoutePlan b) {
        return minutes(a) - minutes(b);
    }
}
