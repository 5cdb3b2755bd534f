/*
 * Tests nearby place search. A category opens a keyword search around the current location, and
 * the radius bar and the more row page through the results. A chosen place opens a driving route
 * from the current location. Each search is asynchronous, so waitSize runs the main looper until
 * poiInfos reaches an exact count. Two tests change JVM-wide state, the default locale and a
 * system property, and restore it in finally.
 */
package com.syvezo.poi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.infteh.comboseekbar.ComboSeekBar;
import com.syvezo.common.utils.GeoCoder;
import com.syvezo.testutil.Backend;

import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoiNearbyTest {
	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	/**
	 * Starts the search screen directly from an intent carrying the keyword, without going through
	 * the category list.
	 */
	private static PoiSearchNearbyActivity open(String key) {
		return Robolectric.buildActivity(PoiSearchNearbyActivity.class, new Intent().putExtra("key", key)).setup().get();
	}

	private static void waitSize(final PoiSearchNearbyActivity search, final int size) throws Exception {
		Backend.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The check is for an exact size, not a minimum, so a load that adds too many
				// results also times out.
				return search.poiInfos.size() == size;
			}
		});
	}

	@Test
	public void categoryListsNearbyPlacesByPageAndRadius() throws Exception {
		PoiNearbyActivity nearby = Robolectric.buildActivity(PoiNearbyActivity.class).setup().get();
		((ListView) nearby.findViewById(R.id.category_list)).performItemClick(null, 4, 4);
		Intent intent = shadowOf(nearby).getNextStartedActivity();
		PoiSearchNearbyActivity search = Robolectric.buildActivity(PoiSearchNearbyActivity.class, intent).setup().get();
		assertEquals("美食", ((TextView) search.findViewById(R.id.poi_nearby_title)).getText().toString());
		ListView list = (ListView) search.findViewById(R.id.result_list);
		waitSize(search, 5);
		assertEquals("黄陂路面包房", search.poiInfos.get(4).name);
		// With five results, no more footer is shown.
		assertEquals(0, list.getFooterViewsCount());

		ComboSeekBar seekBar = (ComboSeekBar) search.findViewById(R.id.seekbar);
		assertEquals("2公里", seekBar.getLabels().get(2));
		// Label 2 is 2公里. Moving there and ending the touch starts a new search with the wider
		// radius, which gives 10 results and a more footer.
		seekBar.setProgress(2);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		waitSize(search, 10);
		assertEquals(1, list.getFooterViewsCount());
		// The more row fetches the rest, adding 2 to reach 12, after which the footer goes away.
		search.moreText.performClick();
		waitSize(search, 12);
		assertEquals(0, list.getFooterViewsCount());
		assertEquals("豫园小笼", search.poiInfos.get(11).name);
	}

	@Test
	public void placeOpensTheRouteFromMyLocation() throws Exception {
		PoiSearchNearbyActivity search = open("银行");
		waitSize(search, 1);
		((ListView) search.findViewById(R.id.result_list)).performItemClick(null, 0, 0);
		final DrivingRouteMapActivity map = Robolectric.buildActivity(DrivingRouteMapActivity.class,
				shadowOf(search).getNextStartedActivity()).setup().get();
		assertEquals("工商银行人民广场支行", ((TextView) map.findViewById(R.id.driving_route_title)).getText().toString());
		Backend.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The route arrives asynchronously; the second overlay appears once it is drawn.
				return map.mapView.getOverlays().size() == 2;
			}
		});
		// The route from the location to the bank is about 274 m, within 2.
		assertEquals(274, ((RouteOverlay) map.mapView.getOverlays().get(1)).getRoute().getDistance(), 2);
	}

	@Test
	public void keywordWithASpaceSearchesInACommaLocale() throws Exception {
		Locale locale = Locale.getDefault();
		// Germany's locale writes decimals with a comma, so numbers formatted with the default
		// locale change. The keyword with a space must still give 2 results.
		Locale.setDefault(Locale.GERMANY);
		try {
			waitSize(open("地铁 人民广场"), 2);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void closedRouteMapGetsNoLaterRoute() throws Exception {
		Intent intent = new Intent().putExtra("end_name", "外滩").putExtra("start_lat", 31.2304).putExtra("start_lng", 121.4737)
				.putExtra("end_lat", 31.24f).putExtra("end_lng", 121.49f);
		ActivityController<DrivingRouteMapActivity> map = Robolectric.buildActivity(DrivingRouteMapActivity.class, intent).setup();
		// The map screen is taken down before any route arrives; a later driving search through
		// GeoCoder must not draw on it.
		map.pause().stop().destroy();
		MKPlanNode start = new MKPlanNode();
		start.pt = new GeoPoint(31230400, 121473700);
		GeoCoder.getInstance().drivingSearch(null, start, null, start);
		// Gives worker threads 200 ms of real time with the looper running, so a late result would
		// have had time to land.
		Backend.idle(200);
		assertEquals(0, map.get().mapView.getOverlays().size());
	}

	@Test
	public void noLocationShowsItsToast() throws Exception {
		String location = System.getProperty("syvezo.location");
		// Without this property no location is known, and the search screen must show the location
		// failure toast.
		System.clearProperty("syvezo.location");
		try {
			open("银行");
			assertEquals("定位失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		} finally {
			System.setProperty("syvezo.location", location);
		}
	}
}
