package com.syvezo.common.net.http;

import com.b.a.a.a;
import com.b.a.a.f;
import com.syvezo.common.utils.JsonParser;

/**
 * Static entry to the HTTP client. Handlers are called back on the main thread.
 */
public class ApiClient {
	private static final a client = new a();

	/**
	 * The relative path is appended to the service base as is, so format placeholders survive.
	 */
	public static String buildUrl(String base, String relativePath) {
		if (base.endsWith("/") || relativePath.startsWith("/")) {
			return base + relativePath;
		}
		return base + "/" + relativePath;
	}

	public static void get(String url, f handler) {
		client.a(url, handler);
	}

	public static void postJson(String url, Object body, JsonResponseHandler handler) {
		client.a(url, "application/json; charset=UTF-8", JsonParser.toJson(body), handler);
	}

	public static void delete(String url, JsonResponseHandler handler) {
		client.b(url, handler);
	}
}
