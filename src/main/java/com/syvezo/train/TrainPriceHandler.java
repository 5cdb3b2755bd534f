/*
 * Turns a price-query JSON reply into a map from seat name to price string, ordered as in
 * TrainApi.seatTypes. A reply whose httpstatus is not 200, or that lacks a data object, becomes a
 * failure with a fixed message. Transport errors pass their content through.
 */
package com.syvezo.train;

import android.text.TextUtils;

import com.syvezo.common.utils.DataCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class TrainPriceHandler extends com.b.a.a.i {
	private final DataCallback callback;
	
	TrainPriceHandler(DataCallback callback) {
		this.callback = callback;
	}

	@Override
	public void a(int statusCode, JSONObject object) {
		// optInt gives 0 when httpstatus is absent, so such replies also count as failures.
		if(object.optInt("httpstatus") != 200) {
			callback.onFailure(0, "获取票价信息失败");
		} else {
			try {
				JSONObject result = object.getJSONObject("data");
				Map<String, String> priceMap = new LinkedHashMap<String, String>();
				for(int i = 0; i < TrainApi.seatTypes.length; i++) {
					// optString returns an empty string for a missing key, so a seat type with no
					// price is left out of the map instead of failing the whole reply.
					String price = result.optString(TrainApi.seatTypes[i][2]);
					if(!TextUtils.isEmpty(price)) {
						priceMap.put(TrainApi.seatTypes[i][0], price);
					}
				}
				callback.onSuccess(0, priceMap);
			} catch(JSONException e) {
				callback.onFailure(0, "获取票价信息失败");
			}
		}
	}

	@Override
	public void a(Throwable error, String content) {
		callback.onFailure(0, content);
	}
}
