/*
 * Callback that receives the bus list from each non-empty info poll.
 */
package com.syvezo.bus.data;

import com.syvezo.bus.model.BusInfo;

import java.util.List;

public abstract interface BusInfoListener {
    public abstract void onBusInfoUpdated(List<BusInfo> list);
}
