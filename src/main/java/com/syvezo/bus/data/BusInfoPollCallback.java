/*
 * Adds the buses returned for the current line to a BusInfoPollTask's results. On success and on
 * failure it notifies the task's lock, so the background thread blocked in requestAndWait can
 * continue.
 */
package com.syvezo.bus.data;

import com.syvezo.bus.model.BusInfo;
import com.syvezo.common.utils.DataCallback;

import java.util.List;

class BusInfoPollCallback implements DataCallback {
    final BusInfoPollTask task;

    BusInfoPollCallback(BusInfoPollTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(int code, Object result) {
        synchronized (task.lock) {
            task.results.addAll((List<BusInfo>) result);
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
