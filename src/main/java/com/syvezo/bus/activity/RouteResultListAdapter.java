/*
 * Adapter over BusRouteResultActivity2's routePlans. Its static stations, transfers and walk
 * figures are also what the comparators sort by, so a row's description and the sort order use the
 * same numbers. A plan is a first ride (getStas, getsL) followed by a chain of SubLine rides
 * reached through getnL, which ends at null.
 */
package com.syvezo.bus.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvezo.bus.R;
import com.syvezo.bus.activity.adapter.BusLineAdapter;
import com.syvezo.bus.model.LC_BusStationLite;
import com.syvezo.bus.model.RoutePlan;
import com.syvezo.bus.model.SubLine;
import com.syvezo.common.utils.ConfigUtil;

/**
 * The app's own plans of BusRouteResultActivity2, with the figures the comparators sort by.
 */
class RouteResultListAdapter extends BaseAdapter {
    private final BusRouteResultActivity2 activity;

    RouteResultListAdapter(BusRouteResultActivity2 activity) {
        this.activity = activity;
    }

    static int stations(RoutePlan plan) {
        // Counts stops ridden rather than stations listed: a ride of n stations covers n-1 stops,
        // so rides of 5 and 3 stations give 4+2 = 6.
        int count = plan.getStas().length - 1;
        for (SubLine nL = plan.getnL(); nL != null; nL = nL.getnL()) {
            count += nL.getStas().length - 1;
        }
        return count;
    }

    static int transfers(RoutePlan plan) {
        // Each SubLine after the first ride counts as one transfer, so a single-ride plan gives 0.
        int count = 0;
        for (SubLine nL = plan.getnL(); nL != null; nL = nL.getnL()) {
            count++;
        }
        return count;
    }

    /** Metres walked from the start to the first stop and from the last stop to the end. */
    static int walk(BusRouteResultActivity2 activity, RoutePlan plan) {
        LC_BusStationLite[] stas = plan.getStas();
        LC_BusStationLite first = stas[0];
        // Follows the chain to its end so that stas holds the last ride's stations. For a single
        // ride the loop does nothing and the first ride's stations are used.
        for (SubLine nL = plan.getnL(); nL != null; nL = nL.getnL()) {
            stas = nL.getStas();
        }
        LC_BusStationLite last = stas[stas.length - 1];
        // Adds the ConfigUtil.getDistance from the start point to the first station and from the
        // last station to the end point. The sum is truncated to whole metres.
        return (int) (ConfigUtil.getDistance(activity.startPoi.getLatE6() / 1e6, activity.startPoi.getLngE6() / 1e6,
                first.getLat(), first.getLng())
                + ConfigUtil.getDistance(last.getLat(), last.getLng(), activity.endPoi.getLatE6() / 1e6,
                activity.endPoi.getLngE6() / 1e6));
    }

    @Override
    public int getCount() {
        return activity.routePlans == null ? 0 : activity.routePlans.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.routePlans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoutePlan plan = activity.routePlans.get(position);
        // The title starts with the first ride's line name, and each later ride's name is added
        // after an arrow.
        String lines = plan.getsL().getlN();
        for (SubLine nL = plan.getnL(); nL != null; nL = nL.getnL()) {
            lines += " → " + nL.getL().getlN();
        }
        return BusLineAdapter.row(activity, convertView, parent, activity.getString(R.string.bus_plan_item, position + 1, lines),
                activity.getString(R.string.bus_plan_desc2, stations(plan), transfers(plan), walk(activity, plan)));
    }
}
