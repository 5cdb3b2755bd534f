package com.syvezo.bicycle.api;

import com.google.gson.reflect.TypeToken;
import com.syvezo.bicycle.model.BicycleStation;
import com.syvezo.common.net.http.model.PagedResponse;

/**
 * Keeps PagedResponse<BicycleStation> past erasure: one page of a station search.
 */
class SearchStationsType extends TypeToken<PagedResponse<BicycleStation>> {
  final BicycleStationManager manager;

  SearchStationsType(BicycleStationManager manager) {
    this.manager = manager;
  }
}
