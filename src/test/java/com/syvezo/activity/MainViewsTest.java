package com.syvezo.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.syvezo.R;
import com.syvezo.common.views.CitySelectPopup;
import com.syvezo.common.views.OnCitySelectedListener;
import com.syvezo.common.views.OnScreenChangedListener;
import com.syvezo.common.views.PageableViewGroup;
import com.syvezo.flight.FlightActivity;
import com.syvezo.testutil.Backend;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainViewsTest {
	private final String[] chosen = new String[2];
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		activity = Robolectric.buildActivity(FlightActivity.class).setup().get();
	}

	@Test
	public void popupOffersTheServersCitiesAndAreas() throws Exception {
		CitySelectPopup popup = new CitySelectPopup(activity);
		popup.setSelectedCity("上海", "浦东新区");
		popup.setOnCitySelectedListener(new OnCitySelectedListener() {
			@Override
			public void onCitySelected(String city, String area) {
				chosen[0] = city;
				chosen[1] = area;
			}
		});
		final ListView cities = (ListView) popup.getContentView().findViewById(R.id.province);
		final ListView areas = (ListView) popup.getContentView().findViewById(R.id.city);
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return cities.getCount() == 2;
			}
		});
		assertEquals("浦东新区", areas.getItemAtPosition(areas.getCheckedItemPosition()));
		cities.performItemClick(null, 1, 1);
		assertEquals(1, areas.getCount());
		popup.getContentView().findViewById(R.id.confirm_btn).performClick();
		assertEquals("北京", chosen[0]);
		assertEquals("东城区", chosen[1]);
	}

	@Test
	public void swipeTurnsThePage() {
		PageableViewGroup pages = new PageableViewGroup(activity, null);
		pages.addView(new View(activity));
		pages.addView(new View(activity));
		pages.setOnScreenChangedListener(new OnScreenChangedListener() {
			@Override
			public void onScreenChanged(int previousScreen, int currentScreen) {
				chosen[0] = previousScreen + ">" + currentScreen;
			}
		});
		pages.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		pages.layout(0, 0, 400, 400);
		touch(pages, MotionEvent.ACTION_DOWN, 300);
		touch(pages, MotionEvent.ACTION_MOVE, 200);
		touch(pages, MotionEvent.ACTION_UP, 100);
		assertEquals("0>1", chosen[0]);
		assertEquals(400, pages.getScrollX());
	}

	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 100, 0));
	}
}
