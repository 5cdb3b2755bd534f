package com.syvezo.bicycle.api;

import com.syvezo.common.net.http.JsonResponseHandler;
import com.syvezo.common.utils.DataCallback;

import java.lang.reflect.Type;

/**
 * Hands the stations or the failure message to the caller, with code 0 either way.
 */
class BatchStationsCallback extends JsonResponseHandler {
  final BicycleStationManager manager;
  private final DataCallback callback;

  BatchStationsCallback(BicycleStationManager manager, Type type, DataCallback callback) {
    super(type);
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object result) {
    callback.onSuccess(0, result);
  }

  @Override
  public void onFailure(Throwable error, String message) {
    callback.onFailure(0, message);
  }
}
