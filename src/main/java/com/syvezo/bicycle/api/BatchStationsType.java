/*
 * Keeps the generic type List<BicycleStation> so a batch station reply is parsed into station
 * objects.
 */
package com.syvezo.bicycle.api;

import com.google.gson.reflect.TypeToken;
import com.syvezo.bicycle.model.BicycleStation;

import java.util.List;

class BatchStationsType extends TypeToken<List<BicycleStation>> {
  final BicycleStationManager manager;

  BatchStationsType(BicycleStationManager manager) {
    this.manager = manager;
  }
}
