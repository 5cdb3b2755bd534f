/*
 * Collects a phone number and returns it, trimmed, under the "phone" extra with RESULT_OK; back
 * closes without a result.
 */
package com.syvezo.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syvezo.R;

/**
 * Asks for the phone number to bind; returns it as "phone".
 */
public class VerifyActivity extends Activity {
	private EditText phoneEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify);
		phoneEdit = (EditText) findViewById(R.id.phone);
	}

	public void back(View view) {
		finish();
	}

	public void confirm(View view) {
		// No check is made here: an empty field still returns RESULT_OK with an empty string.
		setResult(RESULT_OK, new Intent().putExtra("phone", phoneEdit.getText().toString().trim()));
		finish();
	}
}
