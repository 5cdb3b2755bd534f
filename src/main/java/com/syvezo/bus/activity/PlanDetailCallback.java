package com.syvezo.bus.activity;

/**
 * Callback of queryBusLineById for a ride of BusRoutePlanActivity2.
 */
class PlanDetailCallback extends LineDetailCallback {
    PlanDetailCallback(BusRoutePlanActivity2 activity, String start, String end) {
        super(activity, activity.progressDialog, start, end);
    }
}
