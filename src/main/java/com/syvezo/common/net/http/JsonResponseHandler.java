package com.syvezo.common.net.http;

import com.b.a.a.f;
import com.syvezo.common.utils.JsonParser;

import java.lang.reflect.Type;

/**
 * Parses the response body into the given type and hands it to onSuccess; a failed request or a
 * body that does not parse goes to onFailure with the body as content.
 */
public abstract class JsonResponseHandler extends f {
	private final Type type;

	public JsonResponseHandler(Type type) {
		this.type = type;
	}

	public abstract void onSuccess(Object object);

	public void onFailure(Throwable error, String content) {
	}

	@Override
	public void a(String content) {
		Object parsed;
		try {
			parsed = JsonParser.fromJson(content, type);
		} catch (RuntimeException e) {
			onFailure(e, content);
			return;
		}
		onSuccess(parsed);
	}

	@Override
	public void a(Throwable error, String content) {
		onFailure(error, content);
	}
}
