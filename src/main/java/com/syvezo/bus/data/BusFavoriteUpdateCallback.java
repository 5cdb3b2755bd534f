/*
 * Completes a favorite once its bus line has loaded. Under the manager's lock it attaches the
 * line, converts the favorite's get-on and get-off station ids to station numbers on that line,
 * saves the favorite and notifies the waiting thread. On failure the favorite is left unchanged
 * and the waiter is only woken.
 */
package com.syvezo.bus.data;

import com.syvezo.bus.model.BusFavorite;
import com.syvezo.bus.model.BusLine;
import com.syvezo.common.utils.DataCallback;

class BusFavoriteUpdateCallback implements DataCallback {
    final BusManager manager;
    private final BusFavorite favorite;

    BusFavoriteUpdateCallback(BusManager manager, BusFavorite favorite) {
        this.manager = manager;
        this.favorite = favorite;
    }

    @Override
    public void onSuccess(int statusCode, Object result) {
        synchronized (manager.lock) {
            BusLine line = (BusLine) result;
            favorite.setBusLine(line);
            favorite.setGetOnStationNum(manager.findStationNum(line, favorite.getGetOnStationId()));
            favorite.setGetOffStationNum(manager.findStationNum(line, favorite.getGetOffStationId()));
            manager.saveFavorite(favorite);
            manager.lock.notify();
        }
    }

    @Override
    public synchronized void onFailure(int statusCode, String content) {
        synchronized (manager.lock) {
            manager.lock.notify();
        }
    }
}
