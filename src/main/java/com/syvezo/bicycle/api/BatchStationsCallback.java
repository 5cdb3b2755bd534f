package com.syvezo.bicycle.api;

import com.syvezo.common.utils.DataCallback;

import java.lang.reflect.Type;

/**
 * The batch lookup answers like the nearby search: the stations or the failure message.
 */
class BatchStationsCallback extends NearbyStationsCallback {

  BatchStationsCallback(BicycleStationManager manager, Type type, DataCallback callback) {
    super(manager, type, callback);
  }
}
