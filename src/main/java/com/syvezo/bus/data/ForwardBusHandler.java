package com.syvezo.bus.data;

import com.syvezo.common.net.http.JsonResponseHandler;
import com.syvezo.common.utils.DataCallback;

import java.lang.reflect.Type;

/**
 * Forwards the parsed result or the error text unchanged, always with status 0. The Throwable is
 * dropped.
 */
class ForwardBusHandler extends JsonResponseHandler {
    final BusManager manager;
    private final DataCallback callback;

    ForwardBusHandler(BusManager manager1, Type type, DataCallback callback1) {
        super(type);
        manager = manager1;
        callback = callback1;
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
