/*
 * Turns JSON from a reader or a string into an object of the given type, and objects back into
 * JSON, all through one shared Gson.
 */
package com.syvezo.common.utils;

import com.google.gson.Gson;

import java.io.Reader;
import java.lang.reflect.Type;

public class JsonParser {
	private static final Gson gson = new Gson();

	public static Object fromJson(Reader reader, Type type) {
		return gson.fromJson(reader, type);
	}

	public static Object fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}

	public static String toJson(Object object) {
		return gson.toJson(object);
	}
}
