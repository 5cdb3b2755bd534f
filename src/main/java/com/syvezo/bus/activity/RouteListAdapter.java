/*
 * Adapter over BusRoutePlanActivity2's htmlSteps and stepTypes, which are read at the same
 * position for each row. The row itself comes from PlanListAdapter.stepView, so both step screens
 * share one row layout and one icon choice.
 */
package com.syvezo.bus.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The steps of BusRoutePlanActivity2, drawn as PlanListAdapter draws them.
 */
class RouteListAdapter extends BaseAdapter {
    private final BusRoutePlanActivity2 activity;

    RouteListAdapter(BusRoutePlanActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The two lists must stay equal in length, since getView reads both.
        return activity.htmlSteps.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.htmlSteps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return PlanListAdapter.stepView(activity, convertView, parent, activity.htmlSteps.get(position),
                activity.stepTypes.get(position));
    }
}
