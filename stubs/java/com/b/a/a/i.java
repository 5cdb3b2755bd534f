// Stand-in for the obfuscated async HTTP client's JSON handler: the body is parsed into a
// JSONObject and handed to a(int, JSONObject); a body that is not JSON is a failure.
package com.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class i extends f {

	public void a(int statusCode, JSONObject response) {
	}

	@Override
	void onResponse(int statusCode, String content) {
		try {
			a(statusCode, new JSONObject(content));
		} catch (JSONException e) {
			a(e, content);
		}
	}
}
