/*
 * Callback that receives the alert poller's bus list after a poll.
 */
package com.syvezo.bus.data;

import com.syvezo.bus.model.BusInfo;

import java.util.List;

public abstract interface BusAlertInfoListener {
    public abstract void onAlertInfoUpdated(List<BusInfo> list);
}
