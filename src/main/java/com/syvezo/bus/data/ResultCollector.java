/*
 * Gathers list results from several requests into one shared list. Each success appends its
 * sublist under manager.lock and notifies one waiter. Each failure only notifies, so a waiting
 * loop moves on either way.
 */
package com.syvezo.bus.data;

import com.syvezo.common.utils.DataCallback;

import java.util.List;

class ResultCollector implements DataCallback {
    final BusManager manager;
    private final List results;

    ResultCollector(BusManager manager, List list) {
        this.manager = manager;
        results = list;
    }

    @Override
    public void onSuccess(int statusCode, Object result) {
        synchronized (manager.lock) {
            List sublist = (List) result;
            results.addAll(sublist);
            manager.lock.notify();
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        synchronized (manager.lock) {
            manager.lock.notify();
        }
    }
}
