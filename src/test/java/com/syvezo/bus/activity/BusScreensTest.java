/*
 * Drives the bus screens end to end under Robolectric: each test builds an activity, clicks views
 * or list items, and checks the Intent it starts, the BusManager state it leaves behind, or the
 * text, toasts and map overlays it shows. setUp starts the test Backend and selects a district
 * before each test, and tests that depend on loaded data wait through Backend.waitFor. Several
 * tests build the next screen from the Intent the previous one started, so a result list leads
 * into the plan screen and then its map. Direct BusManager calls report through the shared
 * callback, whose single answer slot call() waits on.
 */
package com.syvezo.bus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.syvezo.bus.R;
import com.syvezo.bus.data.BusAlertSettings;
import com.syvezo.bus.data.BusManager;
import com.syvezo.bus.model.BusStation;
import com.syvezo.bus.model.RoutePlan;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.testutil.Backend;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusScreensTest {
	/**
	 * Holds the last callback outcome, either the success result or the failure message, so the
	 * slot alone cannot tell the two apart. JUnit builds a fresh test instance for each method, so
	 * it starts null in every test.
	 */
	private final Object[] answer = new Object[1];
	private final DataCallback callback = new DataCallback() {
		@Override
		public void onSuccess(int code, Object result) {
			answer[0] = result;
		}

		@Override
		public void onFailure(int code, String message) {
			answer[0] = message;
		}
	};

	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.selectCity("上海", "黄浦区");
	}

	/**
	 * Waits until the list's adapter holds at least atLeast rows, because lists fill after a
	 * background load. It calls getAdapter() on each check, so the adapter must already be set
	 * when the wait begins.
	 */
	private static void waitCount(final ListView list, final int atLeast) throws Exception {
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getCount() >= atLeast;
			}
		});
	}

	/**
	 * Polls the shadow until an Intent has been started. getNextStartedActivity removes the Intent
	 * it returns, so the first non-null one is kept in next[0] rather than fetched again.
	 */
	private static Intent nextStarted(final Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
			}
		});
		return next[0];
	}

	/**
	 * Returns the outcome of the one BusManager call a test makes. Because answer is never
	 * cleared, a second call in the same test would return at once with the old value.
	 */
	private Object call() throws Exception {
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return answer[0] != null;
			}
		});
		return answer[0];
	}

	/**
	 * Builds the search Intent that both route-result screens read, with coordinates as E6
	 * integers, that is degrees times one million: 31231000 is latitude 31.231.
	 */
	private static Intent points(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("start_name", "黄陂北路")
				.putExtra("start_latE6", 31231000).putExtra("start_lngE6", 121469000).putExtra("end_name", "复兴中路")
				.putExtra("end_latE6", 31216000).putExtra("end_lngE6", 121476000);
	}

	@Test
	public void homePicksBothPointsAndOpensBothResultScreens() throws Exception {
		BusActivity home = Robolectric.buildActivity(BusActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(home);
		// The start box's search field opens the POI input screen tagged start, and the end box's
		// map button opens the map picker. receiveResult hands each screen a chosen point, as
		// onActivityResult would.
		home.findViewById(R.id.bus_transfer_start_box).findViewById(R.id.search_edit).performClick();
		Intent input = shadow.getNextStartedActivity();
		assertEquals("com.syvezo.poi.DrivingPoiInputActivity", input.getComponent().getClassName());
		assertEquals("start", input.getStringExtra("tag"));
		shadow.receiveResult(input, Activity.RESULT_OK,
				new Intent().putExtra("name", "成都北路").putExtra("latE6", 31232000).putExtra("lngE6", 121464000));
		home.findViewById(R.id.bus_transfer_end_box).findViewById(R.id.search_map_btn).performClick();
		Intent map = shadow.getNextStartedActivity();
		assertEquals("com.syvezo.common.activity.PoiInputMapActivity", map.getComponent().getClassName());
		shadow.receiveResult(map, Activity.RESULT_OK,
				new Intent().putExtra("name", "老西门").putExtra("latE6", 31214000).putExtra("lngE6", 121480000));

		// The map button leads to BusRouteResultActivity and the search button to
		// BusRouteResultActivity2. Both carry the two picked points, for example end_lngE6
		// 121480000 from the map picker's result.
		home.findViewById(R.id.bus_transfer_map_btn).performClick();
		Intent result = shadow.getNextStartedActivity();
		assertEquals(BusRouteResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("成都北路", result.getStringExtra("start_name"));
		assertEquals(121480000, result.getIntExtra("end_lngE6", 0));
		home.findViewById(R.id.bus_transfer_search_btn).performClick();
		result = shadow.getNextStartedActivity();
		assertEquals(BusRouteResultActivity2.class.getName(), result.getComponent().getClassName());
		assertEquals("老西门", result.getStringExtra("end_name"));
	}

	@Test
	public void homeListsNearbyStationsAndOpensOne() throws Exception {
		BusActivity home = Robolectric.buildActivity(BusActivity.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.bus_station_list);
		// The list fills only after the search button starts the nearby query. Its first row is
		// 人民广场, and the serialized BusStation carries that station's four lines.
		home.findViewById(R.id.bus_station_search_btn).performClick();
		waitCount(list, 1);
		list.performItemClick(null, 0, 0);
		BusStation station = (BusStation) nextStarted(home).getSerializableExtra("bus_station");
		assertEquals("人民广场", station.getStationName());
		assertEquals(4, station.getBusLineList().size());
	}

	@Test
	public void mapSearchListsPlanOpensItsStepsAndMap() throws Exception {
		BusRouteResultActivity result = Robolectric.buildActivity(BusRouteResultActivity.class,
				points(BusRouteResultActivity.class)).setup().get();
		ListView list = (ListView) result.findViewById(R.id.bus_route_list);
		// One plan is found, and the header shows that count. The progress dialog must be closed
		// once the list has filled.
		waitCount(list, 1);
		assertFalse(result.progressDialog.isShowing());
		assertEquals("共1个方案", ((TextView) result.findViewById(R.id.bus_route_num)).getText().toString());
		// Tapping the plan stores the very same plan object in BusManager, which assertSame checks
		// by identity.
		list.performItemClick(null, 0, 0);
		Intent planIntent = nextStarted(result);
		assertSame(result.routeResult.getPlan(0), BusManager.getInstance().getTransitRoutePlan());

		// The plan screen lists three steps. Its map screen, built from the Intent that
		// goBusRoutePlanMap starts, carries three overlays.
		BusRoutePlanActivity plan = Robolectric.buildActivity(BusRoutePlanActivity.class, planIntent).setup().get();
		ListView steps = (ListView) plan.findViewById(R.id.bus_route_plan_list);
		assertEquals(3, steps.getAdapter().getCount());
		plan.goBusRoutePlanMap(null);
		BusRoutePlanMapActivity map = Robolectric.buildActivity(BusRoutePlanMapActivity.class, nextStarted(plan)).setup().get();
		assertEquals(3, map.mapView.getOverlays().size());
		// the map search's line is none of the area's lines
		steps.performItemClick(null, 1, 1);
		// Tapping the step at position 1 starts a line lookup whose failure shows up as a toast,
		// so the test waits for the toast rather than for a new activity. The progress dialog must
		// be gone by then.
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertFalse(plan.progressDialog.isShowing());
		assertEquals("未找到该方向的线路", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ownRoutesResortByPolicyAndOpenPlan() throws Exception {
		BusRouteResultActivity2 result = Robolectric.buildActivity(BusRouteResultActivity2.class,
				points(BusRouteResultActivity2.class)).setup().get();
		ListView list = (ListView) result.findViewById(R.id.bus_route_list);
		// All three routes are awaited before sorting. The walk policy puts 71路 first and the
		// transfer policy puts 123路 first, so the two policies order the same routes differently.
		waitCount(list, 3);
		assertFalse(result.progressDialog.isShowing());
		result.findViewById(R.id.bus_policy_walk).performClick();
		assertEquals("71路", result.routePlans.get(0).getsL().getlN());
		result.findViewById(R.id.bus_policy_transfer).performClick();
		assertEquals("123路", result.routePlans.get(0).getsL().getlN());
		// The tapped route is stored in BusManager by identity. The plan Intent carries end_lat in
		// degrees: 31216000 from points() becomes 31.216.
		list.performItemClick(null, 0, 0);
		Intent plan = nextStarted(result);
		assertSame(result.routePlans.get(0), BusManager.getInstance().getRoutePlan());
		assertEquals(31.216, plan.getDoubleExtra("end_lat", 0), 1e-9);
	}

	@Test
	public void ownPlanListsStepsOpensMapAndLine() throws Exception {
		// searchTransitRoutes takes longitude before latitude for each point, unlike
		// queryNearbyStations below. The second plan found is the one whose getnL() runs on 123路.
		BusManager.getInstance().searchTransitRoutes(121.469, 31.231, 121.476, 31.216, callback);
		RoutePlan chosen = (RoutePlan) ((List<?>) call()).get(1);
		assertEquals("123路", chosen.getnL().getL().getlN());
		BusManager.getInstance().setRoutePlan(chosen);
		// BusRoutePlanActivity2 gets its points as double degrees under plain keys, unlike the E6
		// extras of the first plan screen. The chosen plan is put into BusManager before the
		// screen is built.
		Intent in = new Intent().putExtra("start", "黄陂北路").putExtra("start_lat", 31.231).putExtra("start_lng", 121.469)
				.putExtra("end", "复兴中路").putExtra("end_lat", 31.216).putExtra("end_lng", 121.476);
		BusRoutePlanActivity2 plan = Robolectric.buildActivity(BusRoutePlanActivity2.class, in).setup().get();
		ListView steps = (ListView) plan.findViewById(R.id.bus_route_plan_list);
		// Six steps show for this plan, and its map shows two overlays. Tapping step 3 opens a
		// line screen starting at 人民广场 and leaves 123-0 as BusManager's current line.
		assertEquals(6, steps.getAdapter().getCount());
		plan.goBusRoutePlanMap(null);
		Activity map = Robolectric.buildActivity(BusRoutePlanMapActivity2.class, nextStarted(plan)).setup().get();
		assertEquals(2, ((MapView) map.findViewById(R.id.bmapView)).getOverlays().size());
		steps.performItemClick(null, 3, 3);
		Intent line = nextStarted(plan);
		assertFalse(plan.progressDialog.isShowing());
		assertEquals("人民广场", line.getStringExtra("start"));
		assertEquals("123-0", BusManager.getInstance().getCurrentLine().getId());
	}

	@Test
	public void stationDetailListsLinesAndOpensLineMap() throws Exception {
		// queryNearbyStations takes latitude first. Its first station feeds the detail screen
		// through the same bus_station extra the home list uses.
		BusManager.getInstance().queryNearbyStations(31.2304, 121.4737, 100, callback);
		BusStation station = (BusStation) ((List<?>) call()).get(0);
		BusStationDetailActivity detail = Robolectric.buildActivity(BusStationDetailActivity.class,
				new Intent().putExtra("bus_station", station)).setup().get();
		assertEquals("共有4条线路经过此站", ((TextView) detail.findViewById(R.id.bus_station_info)).getText().toString());
		ListView list = (ListView) detail.findViewById(R.id.bus_station_detail_line_list);
		assertEquals(4, list.getAdapter().getCount());
		// Tapping the second line makes it BusManager's current line and opens its map starting
		// from this station, with the progress dialog closed.
		list.performItemClick(null, 1, 1);
		Intent map = nextStarted(detail);
		assertFalse(detail.progressDialog.isShowing());
		assertEquals("人民广场", map.getStringExtra("start"));
		assertEquals(station.getBusLineList().get(1).getId(), BusManager.getInstance().getCurrentLine().getId());
	}

	@Test
	public void lineMapShowsStationsAndBusesAndAlertsForPickedBus() throws Exception {
		BusManager.getInstance().queryBusLineById("71-0", callback);
		call();
		// With the station threshold at 10, a tapped bus that is at most ten stations away raises
		// an alert, and the loop below expects one alert on each tap.
		BusAlertSettings.getInstance().setStationThreshold(10);
		BusAlertSettings.getInstance().setVoiceEnabled(false); // ConfigUtil keeps its speech engine across tests
		Intent in = new Intent().putExtra("start", "黄陂北路").putExtra("end", "外滩");
		BusLineMapActivity map = Robolectric.buildActivity(BusLineMapActivity.class, in).setup().get();
		// The overlay holds the six stations first, with the sixth (index 5) being 外滩. After two
		// buses arrive it holds eight items, with a bus at index 7.
		assertEquals("外滩", map.overlay.getItem(5).getSnippet());
		ListView buses = (ListView) map.findViewById(R.id.bus_line_bus_list);
		waitCount(buses, 2);
		assertEquals(8, map.overlay.size());
		assertEquals("bus", map.overlay.getItem(7).getTitle());
		final NotificationManager manager = (NotificationManager) map.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int tap = 0; tap < 2; tap++) { // a second request alerts again
			// Clearing notifications first keeps the wait from being satisfied by the alert from
			// the previous tap.
			manager.cancelAll();
			buses.performItemClick(null, 0, 0);
			Backend.waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return shadowOf(manager).size() > 0;
				}
			});
			assertTrue(shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE).startsWith("距离"));
		}
		map.overlay.setStations(null, 2, 5); // new get-on station: the stations stay six
		assertEquals(6, map.overlay.size());
	}

	@Test
	public void bulletinListsTheAreasAnnouncementsNewestFirst() throws Exception {
		// Two announcements load, the first titled 71路临时绕行, and the list carries one footer view.
		BusBulletinActivity bulletin = Robolectric.buildActivity(BusBulletinActivity.class).setup().get();
		waitCount(bulletin.listView, 2);
		assertEquals(2, bulletin.announcements.size());
		assertEquals("71路临时绕行", bulletin.announcements.get(0).getTitle());
		assertEquals(1, bulletin.listView.getFooterViewsCount());
	}
}
