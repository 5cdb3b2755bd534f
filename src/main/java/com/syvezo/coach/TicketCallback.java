package com.syvezo.coach;

import com.syvezo.common.net.http.JsonResponseHandler;
import com.syvezo.common.utils.DataCallback;

import java.lang.reflect.Type;

/**
 * State is always 0. Failure reaches the callback through onFailure with the response text.
 */
class TicketCallback extends JsonResponseHandler {
    private final DataCallback callback;

    TicketCallback(Type type, DataCallback callback) {
        super(type);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        this.callback.onSuccess(0, result);
    }

    @Override
    public void onFailure(Throwable error, String responseString) {
        // Failure passes the response text as the message.
        this.callback.onFailure(0, responseString);
    }
}
