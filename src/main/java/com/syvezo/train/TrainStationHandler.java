package com.syvezo.train;

import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

class TrainStationHandler extends com.b.a.a.f {
	private final DataCallback callback;

	TrainStationHandler(DataCallback callback) {
		this.callback = callback;
	}

	// The station data is the text between the first two single quotes; it is cached once found.
	@Override
	public void a(String content) {
		int start = content.indexOf("'");
		// Without a full pair of quotes, the whole body is passed on unchanged and nothing is
		// cached.
		if(start < 0) {
			callback.onSuccess(0, content);
		} else {
			start += 1;
			int end = content.indexOf("'", start);
			if(end < 0) {
				callback.onSuccess(0, content);
			} else {
				// For example, content "x='abc';" yields "abc", which is then stored under
				// "train_station".
				String data = content.substring(start, end);
				ConfigUtil.putString("train_station", data);
				callback.onSuccess(0, data);
			}
		}
	}

	@Override
	public void a(Throwable error, String content) {
		callback.onFailure(0, content);
	}
}
