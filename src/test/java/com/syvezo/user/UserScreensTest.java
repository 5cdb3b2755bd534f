package com.syvezo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.syvezo.R;
import com.syvezo.common.utils.AccountStore;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.testutil.Backend;
import com.syvezo.user.activity.UserActivity;
import com.syvezo.user.activity.VerifyActivity;
import com.syvezo.user.utils.UserManager;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@Test
	public void logoutEndsTheSessionAndForgetsTheAccount() throws Exception {
		UserManager.getInstance().login("lisi", "654321", new DataCallback() {
			@Override
			public void onSuccess(int code, Object result) {
			}

			@Override
			public void onFailure(int code, String message) {
			}
		});
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return UserManager.getInstance().isLoggedIn();
			}
		});
		AccountStore.getInstance().save("lisi", "654321");
		UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
		assertEquals("lisi", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
		activity.findViewById(R.id.logout_btn).performClick();
		assertFalse(UserManager.getInstance().isLoggedIn());
		assertFalse(AccountStore.getInstance().hasSavedAccount());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void verifyReturnsThePhone() {
		VerifyActivity activity = Robolectric.buildActivity(VerifyActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.phone)).setText("13800138000");
		activity.findViewById(R.id.confirm_btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("13800138000", shadowOf(activity).getResultIntent().getStringExtra("phone"));
	}
}
