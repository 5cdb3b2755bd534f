/*
 * Takes a user name and password and refuses empty input with a toast. Otherwise it logs in
 * through UserManager behind a progress dialog that the callback dismisses on either outcome. On
 * success the credentials go to AccountStore and the main screen replaces this one; on failure the
 * server's message is shown and the user stays here.
 */
package com.syvezo.user.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syvezo.R;
import com.syvezo.activity.MainActivity;
import com.syvezo.common.utils.AccountStore;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.user.utils.UserManager;

/**
 * Logs in with a user name and password; the account is saved for the next start.
 */
public class LoginActivity extends Activity {
	private EditText userNameEdit;
	private EditText passwordEdit;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		userNameEdit = (EditText) findViewById(R.id.user_name);
		passwordEdit = (EditText) findViewById(R.id.password);
	}

	public void login(View view) {
		// Only the user name is trimmed; the password is sent as typed, so leading or trailing
		// spaces count.
		final String userName = userNameEdit.getText().toString().trim();
		final String password = passwordEdit.getText().toString();
		if (userName.length() == 0 || password.length() == 0) {
			ConfigUtil.showMessage(R.string.toast_login_empty);
			return;
		}
		// The last argument makes the dialog non-cancelable, so the user waits until the callback
		// dismisses it.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.load_account_message), false, false);
		UserManager.getInstance().login(userName, password, new DataCallback() {
			@Override
			public void onSuccess(int code, Object result) {
				progressDialog.dismiss();
				// The account is stored only after the server accepts it, so a failed attempt
				// never replaces a saved account.
				AccountStore.getInstance().save(userName, password);
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
				// Finishing removes the login screen from the back stack, so pressing back on the
				// main screen does not return here.
				finish();
			}

			@Override
			public void onFailure(int code, String message) {
				progressDialog.dismiss();
				ConfigUtil.showMessage(message);
			}
		});
	}
}
