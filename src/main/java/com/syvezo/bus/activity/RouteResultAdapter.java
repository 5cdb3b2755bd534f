/*
 * Adapter over activity.routeResult: it shows no rows while no result is held, otherwise one row
 * per plan built with BusLineAdapter.row. Each row's title joins the ride titles with arrows. Its
 * description gives the stops passed, the transfers and the plan's distance.
 */
package com.syvezo.bus.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.syvezo.bus.R;
import com.syvezo.bus.activity.adapter.BusLineAdapter;

/**
 * The map search's plans of BusRouteResultActivity: the rides, stations, transfers and distance.
 */
class RouteResultAdapter extends BaseAdapter {
    private final BusRouteResultActivity activity;

    RouteResultAdapter(BusRouteResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // TransitRouteCallback may store a null result, which shows as an empty list.
        return activity.routeResult == null ? 0 : activity.routeResult.getNumPlan();
    }

    @Override
    public Object getItem(int position) {
        return activity.routeResult.getPlan(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MKTransitRoutePlan plan = activity.routeResult.getPlan(position);
        String lines = "";
        int stops = 0;
        for (int i = 0; i < plan.getNumLines(); i++) {
            // Two rides A and B give "A → B"; a single ride gets no arrow.
            lines += (i > 0 ? " → " : "") + plan.getLine(i).getTitle();
            stops += plan.getLine(i).getNumViaStops();
        }
        // Rows are numbered from position+1. Transfers are rides minus one, floored at zero, so 3
        // rides give 2 and a plan with no rides gives 0.
        return BusLineAdapter.row(activity, convertView, parent, activity.getString(R.string.bus_plan_item, position + 1, lines),
                activity.getString(R.string.bus_plan_desc, stops, Math.max(plan.getNumLines() - 1, 0), plan.getDistance()));
    }
}
