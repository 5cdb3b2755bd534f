/*
 * Robolectric tests of app start and login. InitActivity is covered on a fresh install, with a
 * saved account and with a city the server does not cover, and LoginActivity on success, empty
 * input and a wrong password. next polls until the given activity starts another and returns that
 * component's short class name, which is relative to the package, hence the leading dot.
 */
package com.syvezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syvezo.R;
import com.syvezo.common.utils.AccountStore;
import com.syvezo.common.utils.CityManager;
import com.syvezo.testutil.Backend;
import com.syvezo.user.activity.LoginActivity;
import com.syvezo.user.utils.UserManager;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * One-element array so the anonymous Callable can keep the intent it took, since
	 * getNextStartedActivity removes it and it cannot be read twice.
	 */
	private final Intent[] started = new Intent[1];

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	private String next(final Activity activity) throws Exception {
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				started[0] = shadowOf(activity).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0].getComponent().getShortClassName();
	}

	private static String status(Activity activity) {
		return ((TextView) activity.findViewById(R.id.status_text)).getText().toString();
	}

	@Test
	public void freshInstallLoadsTheDefaultCityAndOpensLogin() throws Exception {
		// The time is taken before building, to check that start-up takes at least 3000 ms before
		// moving on.
		long start = System.currentTimeMillis();
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		assertEquals(".user.activity.LoginActivity", next(init));
		assertTrue(System.currentTimeMillis() - start >= 3000);
		// The status still shows the bus loading message after LoginActivity has been started.
		assertEquals("正在加载公交数据…", status(init));
		// With no city chosen beforehand, the default area is 黄浦区 and taxi service is available
		// there.
		assertEquals("黄浦区", CityManager.getInstance().getSelectedArea());
		assertTrue(CityManager.getInstance().isServiceAvailable("taxi"));
	}

	@Test
	public void savedAccountLogsInAndOpensMain() throws Exception {
		// With a saved account, start-up logs in by itself and goes to main, and the status shows
		// the user loading message.
		AccountStore.getInstance().save("lisi", "654321");
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		assertEquals(".activity.MainActivity", next(init));
		assertEquals("正在加载用户数据…", status(init));
		assertEquals("lisi", UserManager.getInstance().getCurrentUser().getUserName());
	}

	@Test
	public void cityTheServerDoesNotCoverStillMovesOn() throws Exception {
		// 静安区 is a city and area the server does not cover; start-up still reaches main, and the
		// bus service is reported unavailable.
		CityManager.getInstance().setCity("上海", "静安区");
		AccountStore.getInstance().save("lisi", "654321");
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		assertEquals(".activity.MainActivity", next(init));
		assertFalse(CityManager.getInstance().isServiceAvailable("bus"));
	}

	/**
	 * Fills both fields and taps login, then returns without waiting, so callers wait for the
	 * result themselves.
	 */
	private LoginActivity login(String user, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_name)).setText(user);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	@Test
	public void loginSavesTheAccountAndOpensMain() throws Exception {
		assertEquals(".activity.MainActivity", next(login("zhangsan", "123456")));
		// The password is stored exactly as typed.
		assertEquals("123456", AccountStore.getInstance().getPassword());
	}

	@Test
	public void emptyFieldIsRefused() {
		// An empty password is refused before any request: a toast is shown and nothing is
		// started.
		LoginActivity login = login("zhangsan", "");
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		login("zhangsan", "000000");
		// The toast comes only after the server answers, so the test waits for any toast before
		// reading it.
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// A failed login stores nothing, so no user name is saved.
		assertNull(AccountStore.getInstance().getUsername());
	}
}
