/*
 * Shows the current user's name and offers back or logout; logout drops the session and the saved
 * account and reports RESULT_OK.
 */
package com.syvezo.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvezo.R;
import com.syvezo.common.utils.AccountStore;
import com.syvezo.user.utils.UserManager;

/**
 * The logged-in user's name and logout, which also forgets the saved account.
 */
public class UserActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The name comes from UserManager, so a user must be logged in when this screen opens.
		setContentView(R.layout.activity_user);
		((TextView) findViewById(R.id.user_name)).setText(UserManager.getInstance().getCurrentUser().getUserName());
	}

	public void back(View view) {
		finish();
	}

	public void logout(View view) {
		UserManager.getInstance().logout();
		AccountStore.getInstance().clear();
		// Only logout sets RESULT_OK; back finishes without a result, which lets the caller tell
		// the two apart.
		setResult(RESULT_OK);
		finish();
	}
}
