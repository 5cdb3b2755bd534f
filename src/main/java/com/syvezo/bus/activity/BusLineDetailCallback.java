package com.syvezo.bus.activity;

import com.syvezo.bus.model.BusStation;

/**
 * Callback of queryBusLineById for a line of BusStationDetailActivity; the station is the get-on
 * station.
 */
class BusLineDetailCallback extends LineDetailCallback {
    BusLineDetailCallback(BusStationDetailActivity activity) {
        super(activity, activity.progressDialog,
                ((BusStation) activity.getIntent().getSerializableExtra("bus_station")).getStationName(), null);
    }
}
