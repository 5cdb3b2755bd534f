/*
 * Pairs a numeric error code with its user-facing message, both public and final.
 */
package com.syvezo.common.net;

public enum ErrorCode {
	ErrorBusLineInvalid(1001, "线路信息无效");

	public final int code;
	public final String message;

	ErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
