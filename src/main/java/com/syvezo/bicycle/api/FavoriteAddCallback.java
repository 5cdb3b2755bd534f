package com.syvezo.bicycle.api;

import com.syvezo.bicycle.model.BicycleFavorite;
import com.syvezo.bicycle.model.BicycleStation;
import com.syvezo.common.net.http.JsonResponseHandler;
import com.syvezo.common.utils.DataCallback;

import java.lang.reflect.Type;

/**
 * Completes adding a favourite once the server accepts it. The result is cast to BicycleFavorite,
 * which holds because addFavorite passes BicycleFavorite.class as the reply type.
 */
class FavoriteAddCallback extends JsonResponseHandler {
  final BicycleStationManager manager;
  private final BicycleStation station;
  private final DataCallback callback;

  FavoriteAddCallback(BicycleStationManager manager, Type type, BicycleStation station, DataCallback callback) {
    super(type);
    this.manager = manager;
    this.station = station;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object result) {
    BicycleFavorite favorite = (BicycleFavorite) result;
    // The station must be attached before saving, because saveFavorite reads it from the favourite
    // and stores it first.
    favorite.setBikeStation(station);
    manager.saveFavorite(favorite);
    if (manager.listener != null) {
      // The listener hears about the change only after the local rows are written, so a reload
      // from the database sees the new favourite.
      manager.listener.onStationsChanged();
    }
    callback.onSuccess(0, favorite);
  }

  @Override
  public void onFailure(Throwable error, String message) {
    callback.onFailure(0, message);
  }

}
