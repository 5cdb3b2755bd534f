/*
 * Receives one bus query result for a BusAlertPollTask and adds it to the task's results when it
 * has no line id or belongs to the current line. On success and on failure it notifies the task's
 * lock, which wakes the background thread waiting in requestAndWait.
 */
package com.syvezo.bus.data;

import com.syvezo.bus.model.BusInfo;
import com.syvezo.common.utils.DataCallback;

class BusAlertCallback implements DataCallback {
    final BusAlertPollTask task;

    BusAlertCallback(BusAlertPollTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(int code, Object result) {
        synchronized (task.lock) {
            BusInfo info = (BusInfo) result;
            if (info.getBusLineId() == null || task.poller.manager.getCurrentLine().getId().equals(info.getBusLineId())) {
                //保护，避免返回跨线路的数据
                task.results.add(info);
            }
            // The notify runs even when the result was filtered out, so the waiting poll then ends
            // with empty results.
            task.lock.notify();
        }

    }

    @Override
    public void onFailure(int code, String message) {
        synchronized (task.lock) {
            task.lock.notify();
        }
    }
}
