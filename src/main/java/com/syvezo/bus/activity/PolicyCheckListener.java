/*
 * Maps the checked button to a policy number on the activity's map searcher, defaulting to the
 * least-time value. It then starts a new search instead of re-sorting the results already shown.
 */
package com.syvezo.bus.activity;

import android.widget.RadioGroup;

import com.syvezo.bus.R;

/**
 * A policy choice searches again: 3 least time, 4 fewest transfers, 5 least walking.
 */
class PolicyCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final BusRouteResultActivity activity;

    PolicyCheckListener(BusRouteResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int policy = 3;
        if (checkedId == R.id.bus_policy_transfer) {
            policy = 4;
        } else if (checkedId == R.id.bus_policy_walk) {
            policy = 5;
        }
        // The policy is set before startSearch so that the new request uses it.
        activity.transitSearcher.setTransitPolicy(policy);
        activity.startSearch();
    }
}
