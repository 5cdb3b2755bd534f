/*
 * Turns a route-stop JSON reply into a list for the caller's callback, with the same httpstatus
 * check and fixed failure message pattern as the other train handlers.
 */
package com.syvezo.train;

import com.syvezo.common.utils.DataCallback;
import com.syvezo.common.utils.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TrainRouteStopsHandler extends com.b.a.a.i {
	private final DataCallback callback;

	TrainRouteStopsHandler(DataCallback callback) {
		this.callback = callback;
	}

	@Override
	public void a(int statusCode, JSONObject object) {
		if(object.optInt("httpstatus") != 200) {
			callback.onFailure(0, "获取线路过站详情失败");
		} else {
			try {
				// The stops sit in a data field nested inside the outer data object. That inner
				// value is turned back into text and parsed with the type from RouteStopListType;
				// a missing field at either level raises JSONException and becomes a failure.
				JSONObject result = object.getJSONObject("data");
				List trainStops = (List) JsonParser.fromJson(result.get("data").toString(),
						new RouteStopListType(this).getType());
				callback.onSuccess(0, trainStops);
			} catch(JSONException e) {
				callback.onFailure(0, "获取线路过站详情失败");
			}
		}
	}

	@Override
	public void a(Throwable error, String content) {
		callback.onFailure(0, content);
	}
}
