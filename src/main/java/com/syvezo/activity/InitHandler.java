/*
 * Runs on the main thread and turns InitActivity's progress codes into status text. Code 1 ends
 * the splash by opening LoginActivity when no user is logged in, otherwise MainActivity; codes not
 * listed do nothing.
 */
package com.syvezo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.syvezo.R;
import com.syvezo.user.activity.LoginActivity;

class InitHandler extends Handler {
	final InitActivity activity;

	InitHandler(InitActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			Class<?> cls = null;
			if (!activity.userManager.isLoggedIn())
				cls = LoginActivity.class;
			else
				cls = MainActivity.class;
			// finish takes the splash off the back stack, so back from the next screen does not
			// return here.
			Intent dispatchIntent = new Intent(activity.getApplication(), cls);
			activity.startActivity(dispatchIntent);
			activity.finish();
			break;
		}

		case 2:
			activity.statusText.setText(R.string.load_city_message);
			break;
		case 4:
			activity.statusText.setText(R.string.load_account_message);
			break;

		case 5:
			activity.statusText.setText(R.string.load_bus_message);
			break;

		case 6:
			activity.statusText.setText(R.string.load_bus_user_action_message);
			break;
		case 7:
			activity.statusText.setText(R.string.load_bicycle_message);
			break;
		default:
			break;
		}
	}
}
