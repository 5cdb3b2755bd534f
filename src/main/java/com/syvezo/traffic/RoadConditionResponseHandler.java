/*
 * Adapts JsonResponseHandler results to a DataCallback. It passes the parsed object on success and
 * the response content on failure, with status 0 in both cases.
 */
package com.syvezo.traffic;

import com.syvezo.common.net.http.JsonResponseHandler;
import com.syvezo.common.utils.DataCallback;

import java.lang.reflect.Type;

class RoadConditionResponseHandler extends JsonResponseHandler {

	private final DataCallback callback;

	RoadConditionResponseHandler(Type type, DataCallback callback) {
		super(type);
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object object) {
		callback.onSuccess(0, object);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		callback.onFailure(0, content);
	}
}
