/*
 * Keeps a username and password in the private account preferences file, through a lazily created
 * singleton that needs ConfigUtil.init to have run. hasSavedAccount needs both values present;
 * save writes them together and clear removes every key of the file, each with a synchronous
 * commit.
 */
package com.syvezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account saved by the last successful login, used to log in again at start-up.
 */
public class AccountStore {
	private static AccountStore instance;
	private final SharedPreferences prefs;

	private AccountStore(Context context) {
		prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
	}

	public static AccountStore getInstance() {
		if (instance == null) {
			instance = new AccountStore(ConfigUtil.getContext());
		}
		return instance;
	}

	public String getUsername() {
		return prefs.getString("username", null);
	}

	public String getPassword() {
		return prefs.getString("password", null);
	}

	public boolean hasSavedAccount() {
		return getUsername() != null && getPassword() != null;
	}

	public void save(String username, String password) {
		prefs.edit().putString("username", username).putString("password", password).commit();
	}

	public void clear() {
		prefs.edit().clear().commit();
	}
}
