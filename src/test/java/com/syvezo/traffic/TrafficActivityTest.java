/*
 * Tests the traffic condition list. The first page loads when the screen opens, the more button
 * appends the next page until the total is reached, pulling reloads from the first record, and a
 * failed request shows its error. waitForRows treats a load as done only when the row count
 * matches and the pull-to-refresh spinner has stopped. Row flags are checked by the drawable
 * resource each row was built from.
 */
package com.syvezo.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvezo.testutil.Backend;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrafficActivityTest {
	private TrafficActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.selectCity("上海", "黄浦区");
	}

	private void open() {
		activity = Robolectric.buildActivity(TrafficActivity.class).setup().get();
		list = activity.pullRefreshList.getRefreshableView();
	}

	private void waitForRows(final int n) throws Exception {
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Both checks are needed, because the count can already match while a refresh is
				// still running.
				return activity.conditions.size() == n && !activity.pullRefreshList.isRefreshing();
			}
		});
	}

	private int flag(int position) {
		View row = activity.adapter.getView(position, null, list);
		// Robolectric records which resource a drawable was created from, which tells the anomaly
		// flag from the common one.
		return shadowOf(((ImageView) row.findViewById(R.id.traffic_flag)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void firstPageThenNextPageUntilTotalWithAnomalyFlags() throws Exception {
		open();
		waitForRows(20);
		// Two footers are present while more records remain; once all 23 are in, only one stays.
		assertEquals(2, list.getFooterViewsCount());
		View row = activity.adapter.getView(1, null, list);
		assertEquals("南京东路步行街周边车多缓行", ((TextView) row.findViewById(R.id.traffic_title)).getText().toString());
		assertEquals("黄浦交警支队", ((TextView) row.findViewById(R.id.traffic_publisher)).getText().toString());
		assertEquals(R.drawable.traffic_anomaly, flag(0));
		assertEquals(R.drawable.traffic_common, flag(1));
		// A null condition counts as normal, but text with a closure notice does not.
		assertTrue(TrafficService.isNormalCondition(null));
		assertFalse(TrafficService.isNormalCondition("南京路\n临时封闭"));

		activity.moreButton.performClick();
		// The loading view shows as soon as the button is clicked, before the page arrives.
		assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
		waitForRows(23);
		assertEquals("打浦路隧道车流平稳", activity.conditions.get(22).getTitle());
		assertEquals(1, list.getFooterViewsCount());
	}

	@Test
	public void pullingReloadsFromTheFirstRecord() throws Exception {
		open();
		waitForRows(20);
		activity.moreButton.performClick();
		waitForRows(23);
		// Pulling replaces the 23 rows with a fresh first page of 20, and the more button comes
		// back.
		activity.pullRefreshList.setRefreshing();
		waitForRows(20);
		assertEquals("延安高架东向西外滩段车辆故障", activity.conditions.get(0).getTitle());
		assertEquals(2, list.getFooterViewsCount());
		assertEquals(View.VISIBLE, activity.moreButton.getVisibility());
	}

	@Test
	public void failedRequestShowsItsMessage() throws Exception {
		// Pointing the proxy at port 1 makes the connection fail, so the toast carries the refused
		// message.
		System.setProperty("http.proxyPort", "1");
		open();
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
		assertFalse(activity.pullRefreshList.isRefreshing());
		assertEquals(1, list.getFooterViewsCount());
	}
}
