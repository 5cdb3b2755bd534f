package com.syvezo.bicycle.api;

/**
 * Lets a listener know when the stored favourite stations change.
 */
public interface StationChangeListener {

  void onStationsChanged();

}
