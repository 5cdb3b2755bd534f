/*
 * Callback of the app's own route search for BusRouteResultActivity2, and both paths close the
 * loading dialog first. On success the result replaces routePlans, the count is shown, and the
 * list is sorted by whichever policy button is checked. On failure the message is shown.
 */
package com.syvezo.bus.activity;

import android.widget.RadioGroup;

import com.syvezo.bus.R;
import com.syvezo.bus.model.RoutePlan;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

import java.util.List;

/**
 * Receives the app's own plans for BusRouteResultActivity2 and lists them in the chosen policy's order.
 */
class TransitSearchCallback implements DataCallback {
    private final BusRouteResultActivity2 activity;

    TransitSearchCallback(BusRouteResultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, Object result) {
        activity.progressDialog.dismiss();
        // The cast is unchecked, so the result must be a List of RoutePlan.
        activity.routePlans = (List<RoutePlan>) result;
        activity.routeNumView.setText(activity.getString(R.string.bus_route_num, activity.routePlans.size()));
        RadioGroup group = (RadioGroup) activity.findViewById(R.id.bus_policy_group);
        // Calls the policy listener by hand with the checked id, so the sort and redraw happen
        // without a click.
        new PolicyChangeListener(activity).onCheckedChanged(group, group.getCheckedRadioButtonId());
    }

    @Override
    public void onFailure(int code, String message) {
        activity.progressDialog.dismiss();
        ConfigUtil.showMessage(message);
    }
}
