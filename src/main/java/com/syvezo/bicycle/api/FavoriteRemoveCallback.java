package com.syvezo.bicycle.api;

import com.syvezo.bicycle.model.BicycleFavorite;
import com.syvezo.common.net.http.JsonResponseHandler;
import com.syvezo.common.utils.DataCallback;

import java.lang.reflect.Type;

/**
 * Completes removing a favourite once the server confirms the delete. Only then does it remove the
 * local row, notify the listener and pass the server result to the caller. On failure the local
 * row is kept and only the message is passed on.
 */
class FavoriteRemoveCallback extends JsonResponseHandler {
  final BicycleStationManager manager;
  private final BicycleFavorite favorite;
  private final DataCallback callback;

  FavoriteRemoveCallback(BicycleStationManager manager, Type type, BicycleFavorite favorite, DataCallback callback) {
    super(type);
    this.manager = manager;
    this.favorite = favorite;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object result) {
    manager.deleteFavorite(favorite);
    if (manager.listener != null) {
      manager.listener.onStationsChanged();
    }
    callback.onSuccess(0, result);
  }

  @Override
  public void onFailure(Throwable error, String message) {
    callback.onFailure(0, message);
  }

}
