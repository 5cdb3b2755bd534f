package com.syvezo.bus.data;

import com.google.gson.reflect.TypeToken;
import com.syvezo.bus.model.RoutePlan;

import java.util.List;

/**
 * Gson TypeToken subclass that captures List<RoutePlan> so the generic type is available at
 * runtime.
 */
class RoutePlanListType extends TypeToken<List<RoutePlan>> {
    final BusManager manager;

    RoutePlanListType(BusManager manager) {
        this.manager = manager;
    }
}
