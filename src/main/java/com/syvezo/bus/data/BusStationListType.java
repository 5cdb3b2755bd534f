/*
 * Gson TypeToken subclass that captures List<BusStation> so the generic type is available at
 * runtime.
 */
package com.syvezo.bus.data;

import com.google.gson.reflect.TypeToken;
import com.syvezo.bus.model.BusStation;

import java.util.List;

class BusStationListType extends TypeToken<List<BusStation>> {
    final BusManager manager;

    BusStationListType(BusManager manager) {
        this.manager = manager;
    }
}
