/*
 * Holds the user session in a lazily created singleton. login and bindPhone both post JSON to the
 * user service and share a handler that parses the reply as UserInfo and stores it as the current
 * user before passing it on. So a successful phone binding also refreshes the stored user,
 * including its auth code. logout only drops the user locally.
 */
package com.syvezo.user.utils;

import com.syvezo.common.net.http.ApiClient;
import com.syvezo.common.net.http.JsonResponseHandler;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.user.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The user session: login against the user service, the current user and phone binding.
 */
public class UserManager {
	static final String USER_SERVICE_URL = "http://api.service.example/user/rest/";
	private static UserManager instance;
	private UserInfo currentUser;

	public static UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

	/**
	 * The callback comes later on the main thread with the UserInfo, or the server's message.
	 */
	public void login(String userName, String password, DataCallback callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("userName", userName);
		body.put("password", password);
		// The request runs asynchronously; currentUser is set only when UserHandler receives a
		// successful reply.
		ApiClient.postJson(USER_SERVICE_URL + "login", body, new UserHandler(callback));
	}

	public void bindPhone(String phone, DataCallback callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("phone", phone);
		// Needs a logged-in user, because the user's id goes into the path; id 7 gives
		// ".../user/rest/users/7/phone".
		ApiClient.postJson(USER_SERVICE_URL + "users/" + currentUser.getId() + "/phone", body, new UserHandler(callback));
	}

	public boolean isLoggedIn() {
		return currentUser != null;
	}

	public UserInfo getCurrentUser() {
		return currentUser;
	}

	public void logout() {
		currentUser = null;
	}

	private class UserHandler extends JsonResponseHandler {
		private final DataCallback callback;

		UserHandler(DataCallback callback) {
			super(UserInfo.class);
			this.callback = callback;
		}

		@Override
		public void onSuccess(Object object) {
			// Any successful reply replaces currentUser, which is how login establishes the
			// session.
			currentUser = (UserInfo) object;
			callback.onSuccess(0, currentUser);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			// The code is always 0; the response body is handed on as the message.
			callback.onFailure(0, content);
		}
	}
}
