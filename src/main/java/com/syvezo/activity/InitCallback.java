/*
 * Wakes InitActivity's worker thread, blocked in loadCity on activity.lock, whether the city info
 * load succeeds or fails; the result itself is ignored.
 */
package com.syvezo.activity;

import com.syvezo.common.utils.DataCallback;

class InitCallback implements DataCallback {
	final InitActivity activity;

	InitCallback(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, Object result) {
		synchronized (activity.lock) {
			activity.lock.notify();
		}
	}

	@Override
	public void onFailure(int code, String message) {
		synchronized (activity.lock) {
			activity.lock.notify();
		}
	}
}
