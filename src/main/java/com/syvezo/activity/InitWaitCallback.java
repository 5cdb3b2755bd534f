/*
 * Wakes InitActivity's worker thread, waiting in loginUser, once login ends with either outcome;
 * whether it worked is read afterwards from userManager.isLoggedIn.
 */
package com.syvezo.activity;

import com.syvezo.common.utils.DataCallback;

class InitWaitCallback implements DataCallback {
	final InitActivity activity;

	InitWaitCallback(InitActivity activity) {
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
