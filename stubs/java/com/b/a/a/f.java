// Stand-in for the obfuscated async HTTP client's text response handler: a(String) on success,
// a(Throwable, String) on failure, both on the main looper.
package com.b.a.a;

import android.os.Handler;
import android.os.Looper;

public class f {

	public void a(String content) {
	}

	public void a(Throwable error, String content) {
	}

	void onResponse(int statusCode, String content) {
		a(content);
	}

	final void sendSuccess(final int statusCode, final String content) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				onResponse(statusCode, content);
			}
		});
	}

	final void sendFailure(final Throwable error, final String content) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				a(error, content);
			}
		});
	}
}
