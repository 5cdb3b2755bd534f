/*
 * Tests the coach screens under Robolectric. The query form picks stations through
 * CoachStationInputActivity results, swaps them, picks a date and opens the ticket list. The
 * ticket list loads per day, steps between days and reports a failed load. The station-centre list
 * opens a map that places the centre and keeps it when the device reports again. setUp starts the
 * test Backend and selects a district before each test. Stops are built from JSON, and
 * asynchronous results are awaited with Backend.waitFor or Backend.idle.
 */
package com.syvezo.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PoiOverlay;
import com.syvezo.common.utils.GeoCoder;
import com.syvezo.common.utils.JsonParser;
import com.syvezo.common.utils.LocationManager;
import com.syvezo.testutil.Backend;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoachTest {
	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.selectCity("上海", "黄浦区");
	}

	/**
	 * Builds a CoachStop by parsing a JSON object that holds only id and name. The values are
	 * spliced into the JSON text as they are, so they must contain no quote or backslash.
	 */
	private static CoachStop stop(String id, String name) {
		return (CoachStop) JsonParser.fromJson("{\"id\":\"" + id + "\",\"name\":\"" + name + "\"}", CoachStop.class);
	}

	/**
	 * Clicks a place button, checks that it opens the station input screen, and returns the stop
	 * to the form as that screen's RESULT_OK would.
	 */
	private static void pick(CoachQueryActivity query, int buttonId, CoachStop stop) {
		query.findViewById(buttonId).performClick();
		Intent started = shadowOf(query).getNextStartedActivity();
		assertEquals(CoachStationInputActivity.class.getName(), started.getComponent().getClassName());
		shadowOf(query).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("station", stop));
	}

	@Test
	public void queryFormSwapsPicksTomorrowAndOpensTickets() {
		CoachQueryActivity query = Robolectric.buildActivity(CoachQueryActivity.class).setup().get();
		pick(query, R.id.coach_org_place, stop("1001", "上海长途汽车客运总站"));
		pick(query, R.id.coach_dest_place, stop("2002", "苏州北广场汽车站"));
		// The switch button swaps both the stops and the button labels. The later ticket Intent
		// confirms the swap by carrying 2002 as org and 1001 as dest.
		query.findViewById(R.id.coach_switch_btn).performClick();
		assertEquals("苏州北广场汽车站", ((Button) query.findViewById(R.id.coach_org_place)).getText().toString());
		assertEquals("上海长途汽车客运总站", ((Button) query.findViewById(R.id.coach_dest_place)).getText().toString());

		// The date popup's tomorrow button sets the day label to 明天 and the date text to tomorrow,
		// formatted as yyyy-MM-dd plus the weekday in the default locale.
		query.findViewById(R.id.coach_depart_date).performClick();
		assertTrue(query.datePicker.isShowing());
		query.datePicker.getContentView().findViewById(R.id.date_tomorrow).performClick();
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);
		assertEquals("明天", ((TextView) query.findViewById(R.id.day)).getText().toString());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd EEE").format(tomorrow.getTime()),
				((TextView) query.findViewById(R.id.date)).getText().toString());

		query.findViewById(R.id.coach_search_btn).performClick();
		Intent tickets = shadowOf(query).getNextStartedActivity();
		assertEquals(CoachTicketActivity.class.getName(), tickets.getComponent().getClassName());
		assertEquals("2002", ((CoachStop) tickets.getSerializableExtra("org")).getId());
		assertEquals("1001", ((CoachStop) tickets.getSerializableExtra("dest")).getId());
		assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), ((Calendar) tickets.getSerializableExtra("start_time")).get(Calendar.DAY_OF_YEAR));
	}

	@Test
	public void emptyEndIsRefused() {
		CoachQueryActivity query = Robolectric.buildActivity(CoachQueryActivity.class).setup().get();
		pick(query, R.id.coach_org_place, stop("1001", "上海长途汽车客运总站"));
		// With only the start picked, search shows 请选择目的地 and starts nothing.
		query.findViewById(R.id.coach_search_btn).performClick();
		assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(query).getNextStartedActivity());
	}

	@Test
	public void stationInputSearchesAndReturnsThePickedStop() throws Exception {
		// The end tag sets the arrival hint. Typed text triggers a search whose two results fill
		// the list asynchronously, and tapping the second result returns it with RESULT_OK and
		// finishes the screen.
		final CoachStationInputActivity input = Robolectric.buildActivity(CoachStationInputActivity.class,
				new Intent().putExtra("tag", "end")).setup().get();
		assertEquals("输入到达车站", input.searchEdit.getHint().toString());
		input.searchEdit.setText("苏州");
		final ListView list = (ListView) input.findViewById(R.id.result_list);
		Backend.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() > 0;
			}
		});
		assertEquals(2, list.getCount());
		shadowOf(list).performItemClick(1);
		assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
		assertEquals("苏州南门汽车站", ((CoachStop) shadowOf(input).getResultIntent().getSerializableExtra("station")).getName());
		assertTrue(input.isFinishing());
	}

	/**
	 * Waits for the progress dialog to close, then joins the day label and each ticket's start
	 * time, line name and price into one string, for example the day followed by " 07:00沪宁线38元".
	 */
	private static String waitForTickets(final CoachTicketActivity tickets) throws Exception {
		Backend.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !tickets.progressDialog.isShowing();
			}
		});
		StringBuilder day = new StringBuilder(((TextView) tickets.findViewById(R.id.coach_day)).getText());
		for (CoachTicket ticket : tickets.tickets) {
			day.append(' ').append(ticket.getStartTime()).append(ticket.getLineName()).append(ticket.getPrice());
		}
		return day.toString();
	}

	@Test
	public void ticketsFollowTheDay() throws Exception {
		// Only year, month and day are set, so the time of day stays that of the current clock.
		Calendar friday = Calendar.getInstance();
		friday.set(2024, Calendar.MAY, 3);
		Intent intent = new Intent().putExtra("org", stop("1001", "上海长途汽车客运总站"))
				.putExtra("dest", stop("2002", "苏州北广场汽车站")).putExtra("start_time", friday);
		CoachTicketActivity tickets = Robolectric.buildActivity(CoachTicketActivity.class, intent).setup().get();
		assertEquals("上海长途汽车客运总站-苏州北广场汽车站", ((TextView) tickets.findViewById(R.id.coach_route_name)).getText().toString());
		// Friday yields four tickets, and queryCoachNextDay shows a different three-ticket list
		// for the next day. queryCoachPreDay then restores Friday's list exactly.
		String fridayList = "2024-05-03 07:00沪宁线38元 09:30沪宁线38元 14:00沪宁线38元 18:30沪宁线38元";
		assertEquals(fridayList, waitForTickets(tickets));
		tickets.queryCoachNextDay(null);
		assertEquals("2024-05-04 07:00沪宁线38元 08:30沪苏周末线45元 14:00沪宁线38元", waitForTickets(tickets));
		tickets.queryCoachPreDay(null);
		assertEquals(fridayList, waitForTickets(tickets));
	}

	@Test
	public void failedTicketQueryShowsItsMessage() throws Exception {
		// Opening a ServerSocket on port 0 claims a free port, and closing it leaves nothing
		// listening there. http.proxyPort then points at that port, so requests sent through that
		// proxy setting find no listener. The finally block restores the old value.
		String port = System.getProperty("http.proxyPort");
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		try {
			Calendar today = Calendar.getInstance();
			Intent intent = new Intent().putExtra("org", stop("1001", "上海长途汽车客运总站"))
					.putExtra("dest", stop("2002", "苏州北广场汽车站")).putExtra("start_time", today);
			String day = waitForTickets(Robolectric.buildActivity(CoachTicketActivity.class, intent).setup().get());
			// Exactly one toast is shown for the failed load.
			assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(today.getTime()), day); // and no tickets
			assertEquals(1, ShadowToast.shownToastCount());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void centreListOpensItsMapAtTheCentreAndTheDevice() throws Exception {
		CoachCenterActivity centres = Robolectric.buildActivity(CoachCenterActivity.class).setup().get();
		ListView list = (ListView) centres.findViewById(R.id.coach_station_list);
		// Three centres are listed. Tapping the second passes its name to the map screen, which
		// shows it as the title and starts with the device location 31.2304, 121.4737.
		assertEquals(3, list.getCount());
		shadowOf(list).performItemClick(1);
		Intent intent = shadowOf(centres).getNextStartedActivity();
		assertEquals("上海南站长途汽车客运站", intent.getStringExtra("station_name"));

		CoachStationMapActivity map = Robolectric.buildActivity(CoachStationMapActivity.class, intent).setup().get();
		assertEquals("上海南站长途汽车客运站", ((TextView) map.findViewById(R.id.coach_station_title)).getText().toString());
		assertEquals(31.2304, map.locationData.latitude, 1e-9);
		assertEquals(121.4737, map.locationData.longitude, 1e-9);

		final MapView mapView = map.mapView;
		// The map gains a second overlay once the place search for the centre returns. The
		// PoiOverlay's first result carries the centre's address, and the map is centred on E6
		// latitude 31154500, which is 31.1545 degrees.
		Backend.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return mapView.getOverlays().size() == 2;
			}
		});
		PoiOverlay found = (PoiOverlay) mapView.getOverlays().get(1);
		assertEquals("徐汇区石龙路666号", found.getData().get(0).address);
		assertEquals(31154500, map.mapController.getCenter().getLatitudeE6());
		// LocationManager's private client field is read by reflection to make the device report a
		// fix again. The map centre must stay on the found place afterwards.
		Field client = LocationManager.class.getDeclaredField("client");
		client.setAccessible(true);
		((LocationClient) client.get(LocationManager.getInstance())).requestLocation(); // the device reports again
		Backend.idle(200);
		assertEquals(31154500, map.mapController.getCenter().getLatitudeE6());
	}

	@Test
	public void closedCentreMapGetsNoLaterPlaces() throws Exception {
		ActivityController<CoachStationMapActivity> map = Robolectric.buildActivity(CoachStationMapActivity.class,
				new Intent().putExtra("station_name", "上海南站长途汽车客运站")).setup();
		// The screen goes through pause, stop and destroy before a later POI search finishes, and
		// its map must gain no overlay from that result.
		map.pause().stop().destroy();
		GeoCoder.getInstance().poiSearchInCity("上海", "上海浦东汽车客运站");
		Backend.idle(1000);
		assertEquals(0, map.get().mapView.getOverlays().size());
	}

	@Test
	public void tabHostHoldsTheQueryAndTheCentres() {
		CoachActivity coach = Robolectric.buildActivity(CoachActivity.class).setup().get();
		// Each tab tag maps to the activity its content Intent starts: 车票查询 to the query form and
		// 汽车站地址 to the centre list.
		ShadowTabHost tabs = shadowOf(coach.getTabHost());
		assertEquals(CoachQueryActivity.class.getName(),
				shadowOf(tabs.getSpecByTag("车票查询")).getContentAsIntent().getComponent().getClassName());
		assertEquals(CoachCenterActivity.class.getName(),
				shadowOf(tabs.getSpecByTag("汽车站地址")).getContentAsIntent().getComponent().getClassName());
	}
}
