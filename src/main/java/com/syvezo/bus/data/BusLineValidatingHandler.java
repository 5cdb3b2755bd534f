/*
 * Validates a decoded bus line with manager.isLineValid. A rejected line is reported through
 * onFailure with the ErrorBusLineInvalid code and message. An accepted one is prepared and stored
 * before the callback gets it with status 0.
 */
package com.syvezo.bus.data;

import com.syvezo.bus.model.BusLine;
import com.syvezo.common.net.ErrorCode;
import com.syvezo.common.net.http.JsonResponseHandler;
import com.syvezo.common.utils.DataCallback;

import java.lang.reflect.Type;

class BusLineValidatingHandler extends JsonResponseHandler {
    final BusManager manager;
    private final DataCallback callback;

    BusLineValidatingHandler(BusManager manager, Type type, DataCallback callback) {
        super(type);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        BusLine line = (BusLine) result;
        if (!manager.isLineValid(line)) {
            callback.onFailure(ErrorCode.ErrorBusLineInvalid.code, ErrorCode.ErrorBusLineInvalid.message);
        } else {
            manager.prepareLine(line);
            manager.storeLine(line);
            callback.onSuccess(0, line);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // The error object is not forwarded; the callback sees status 0 and the content.
        callback.onFailure(0, content);
    }
}
