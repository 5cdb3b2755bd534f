/*
 * Hands a decoded response unchanged to a DataCallback. Success always reports status 0 with the
 * result. Failure reports status 0 with the content text, leaving out the Throwable.
 */
package com.syvezo.bus.data;

import com.syvezo.common.net.http.JsonResponseHandler;
import com.syvezo.common.utils.DataCallback;

import java.lang.reflect.Type;

class ForwardBusHandler extends JsonResponseHandler {
    final BusManager manager;
    private final DataCallback callback;

    ForwardBusHandler(BusManager manager, Type type, DataCallback callback) {
        super(type);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        callback.onSuccess(0, result);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        callback.onFailure(0, content);
    }
}
