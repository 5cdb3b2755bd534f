/*
 * Picks a comparator from the checked radio button, with time as the default for any other id. It
 * sorts BusRouteResultActivity2's routePlans in place and tells the result adapter to redraw.
 * TransitSearchCallback also calls this directly after each search.
 */
package com.syvezo.bus.activity;

import android.widget.RadioGroup;

import com.syvezo.bus.R;

import java.util.Collections;
import java.util.Comparator;

/**
 * A policy choice re-sorts the plans already found: by time, transfers or walking.
 */
class PolicyChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final BusRouteResultActivity2 activity;

    PolicyChangeListener(BusRouteResultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Comparator comparator = activity.timeComparator;
        if (checkedId == R.id.bus_policy_transfer) {
            comparator = activity.transferComparator;
        } else if (checkedId == R.id.bus_policy_walk) {
            comparator = activity.walkComparator;
        }
        // While no search has answered, routePlans is null and the choice only takes effect when
        // TransitSearchCallback applies the checked button.
        if (activity.routePlans != null) {
            Collections.sort(activity.routePlans, comparator);
            activity.resultAdapter.notifyDataSetChanged();
        }
    }
}
