/*
 * Turns a decoded bus line response into a DataCallback result. A line that fails
 * manager.isLineValid is reported with the ErrorBusLineInvalid code and message. Otherwise the
 * line is prepared, stored and passed on with status 0.
 */
package com.syvezo.bus.data;

import com.syvezo.bus.model.BusLine;
import com.syvezo.common.net.ErrorCode;
import com.syvezo.common.net.http.JsonResponseHandler;
import com.syvezo.common.utils.DataCallback;

import java.lang.reflect.Type;

class BusLineDetailHandler extends JsonResponseHandler {
    final BusManager manager;
    private final DataCallback callback;

    BusLineDetailHandler(BusManager manager, Type type, DataCallback callback) {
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
        // Only the content text is forwarded, with status 0; the Throwable is not passed on.
        callback.onFailure(0, content);
    }
}
