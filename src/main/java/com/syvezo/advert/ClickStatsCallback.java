/*
 * Passes the reply to an advert click statistics upload on to an optional DataCallback. Success
 * gives the parsed result and failure gives the message, both with code 0, and a null callback is
 * ignored.
 */
package com.syvezo.advert;

import com.syvezo.common.net.http.JsonResponseHandler;
import com.syvezo.common.utils.DataCallback;

import java.lang.reflect.Type;

class ClickStatsCallback extends JsonResponseHandler {
  private final DataCallback callback;

  ClickStatsCallback(Type type, DataCallback callback) {
    super(type);
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object result) {
    if (callback != null) {
      callback.onSuccess(0, result);
    }
  }

  @Override
  public void onFailure(Throwable error, String message) {
    if (callback != null) {
      callback.onFailure(0, message);
    }
  }
}
