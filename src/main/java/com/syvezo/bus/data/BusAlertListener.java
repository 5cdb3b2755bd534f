/*
 * Callback that BusAlertSettings invokes when a bus reaches its alert threshold.
 */
package com.syvezo.bus.data;

import com.syvezo.bus.model.BusInfo;

public abstract interface BusAlertListener {
    public abstract void onBusAlert(BusInfo alertBusInfo);
}
