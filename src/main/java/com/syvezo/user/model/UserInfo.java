package com.syvezo.user.model;

/**
 * The logged-in user. auth is the taxi access code: 0 error, 1 to verify, 2 allowed, 3 blocked.
 */
public class UserInfo {
	private Long id;
	private String userName;
	private int auth;

	public Long getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public int getAuth() {
		return auth;
	}
}
