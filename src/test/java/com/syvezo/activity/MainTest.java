/*
 * Robolectric tests of the main menu grid. They check that each of its 13 items starts its screen,
 * that some services are refused in a city, that the taxi item depends on the user's auth code,
 * and that logout returns to login. A last test checks that the paging view turns a page on a
 * swipe. open selects a city and logs in through the backend before building MainActivity, so the
 * activity starts with both in place. Started screens are compared by simple class name.
 */
package com.syvezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.syvezo.R;
import com.syvezo.common.utils.AccountStore;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.common.views.OnScreenChangedListener;
import com.syvezo.common.views.PageableViewGroup;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private MainActivity main;
	private GridView grid;

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	/**
	 * The login callbacks are empty; success is detected by polling isLoggedIn instead.
	 */
	private void open(String city, String area, String user, String password) throws Exception {
		Backend.selectCity(city, area);
		UserManager.getInstance().login(user, password, new DataCallback() {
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
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		grid = (GridView) main.findViewById(R.id.menu_grid);
	}

	/** Taps the grid item and returns the name of the screen it starts, or null. */
	private String tap(int position) throws Exception {
		// Clicks with a null view, using the position as the id too.
		grid.performItemClick(null, position, position);
		return started();
	}

	private String started() throws Exception {
		// Lets pending work run before checking, so a screen started after a request is not
		// missed.
		Backend.idle(100);
		Intent next = shadowOf(main).getNextStartedActivity();
		// The greedy ".*\\." removes everything up to the last dot, so
		// "com.syvezo.taxi.TaxiActivity" becomes "TaxiActivity"; null means nothing was started.
		return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
	}

	private String dialog() {
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void everyItemOpensItsScreen() throws Exception {
		open("上海", "黄浦区", "lisi", "654321");
		assertEquals(13, grid.getAdapter().getCount());
		// The array order must match the grid positions, since item i is expected to start
		// screens[i].
		String[] screens = {"BusActivity", "BusBulletinActivity", "TaxiActivity", "TrainActivity", "FlightActivity",
				"DrivingNaviActivity", "PoiNearbyActivity", "CaptureActivity", "UserActivity", "SettingActivity",
				"BicycleActivity", "CoachActivity", "TrafficActivity"};
		for (int i = 0; i < screens.length; i++) {
			assertEquals(screens[i], tap(i));
		}
	}

	@Test
	public void serviceTheCityLacksShowsTheUnavailableDialog() throws Exception {
		open("北京", "东城区", "lisi", "654321");
		// Positions 2, 10 and 11 map to TaxiActivity, BicycleActivity and CoachActivity in the
		// list above. In 北京 each starts nothing and shows the dialog, and reset clears it so the
		// next round checks its own dialog.
		for (int position : new int[] {2, 10, 11}) {
			assertNull(tap(position));
			assertEquals("当前城市暂未开通该服务", dialog());
			ShadowAlertDialog.reset();
		}
	}

	@Test
	public void verifiedPhoneIsBoundBeforeTaxi() throws Exception {
		open("上海", "黄浦区", "zhangsan", "123456");
		// The intent from this tap is used to build VerifyActivity, so for this user the taxi item
		// first asks for a phone number.
		grid.performItemClick(null, 2, 2);
		Intent intent = shadowOf(main).getNextStartedActivity();
		VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, intent).setup().get();
		((EditText) verify.findViewById(R.id.phone)).setText("13800138000");
		verify.findViewById(R.id.confirm_btn).performClick();
		// Robolectric does not pass results between activities by itself; receiveResult hands the
		// verify result to main the way onActivityResult would get it.
		shadowOf(main).receiveResult(intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
		// Binding the phone is a request to the backend, so the test waits until main has started
		// its next screen.
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(main).peekNextStartedActivity() != null;
			}
		});
		assertEquals("TaxiActivity", started());
		// After binding, the refreshed user carries auth 2, the allowed code in UserInfo's list.
		assertEquals(2, UserManager.getInstance().getCurrentUser().getAuth());
	}

	@Test
	public void blockedUserGetsTheBlockDialog() throws Exception {
		// This user's auth code leads to the block dialog, and no screen is started.
		open("上海", "黄浦区", "wangwu", "111111");
		assertNull(tap(2));
		assertEquals("您的打车权限已被停用", dialog());
	}

	@Test
	public void logoutReturnsToLogin() throws Exception {
		open("上海", "黄浦区", "lisi", "654321");
		// The account is saved here so the test can check afterwards that logout cleared it.
		AccountStore.getInstance().save("lisi", "654321");
		grid.performItemClick(null, 8, 8);
		Intent userIntent = shadowOf(main).getNextStartedActivity();
		UserActivity user = Robolectric.buildActivity(UserActivity.class, userIntent).setup().get();
		assertEquals("lisi", ((TextView) user.findViewById(R.id.user_name)).getText().toString());
		user.findViewById(R.id.logout_btn).performClick();
		// The RESULT_OK from logout makes main start LoginActivity and finish itself.
		shadowOf(main).receiveResult(userIntent, shadowOf(user).getResultCode(), shadowOf(user).getResultIntent());
		assertEquals("LoginActivity", started());
		assertTrue(main.isFinishing());
		assertFalse(UserManager.getInstance().isLoggedIn());
		assertFalse(AccountStore.getInstance().hasSavedAccount());
	}

	@Test
	public void swipeTurnsThePage() {
		PageableViewGroup pages = new PageableViewGroup(RuntimeEnvironment.getApplication(), null);
		pages.addView(new View(pages.getContext()));
		pages.addView(new View(pages.getContext()));
		final String[] change = new String[1];
		pages.setOnScreenChangedListener(new OnScreenChangedListener() {
			@Override
			public void onScreenChanged(int previousScreen, int currentScreen) {
				change[0] = previousScreen + ">" + currentScreen;
			}
		});
		// Exact 400 by 400 measure and layout give the view a page width of 400.
		pages.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		pages.layout(0, 0, 400, 400);
		// The drag runs from x=300 through 200 to 100, 200 pixels leftward at y=100. The listener
		// should then report page 0 to 1, with a scroll of 400, one page width.
		for (int[] event : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 100}}) {
			pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], event[1], 100, 0));
		}
		assertEquals("0>1", change[0]);
		assertEquals(400, pages.getScrollX());
	}
}
