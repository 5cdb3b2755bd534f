package com.syvezo.common.utils;

/**
 * Outcome of an asynchronous request: the result on success, a message on failure.
 */
public interface DataCallback {
	void onSuccess(int code, Object result);

	void onFailure(int code, String message);
}
