/*
 * Tests the train ticket screens: the search form with its station picks and its day and class
 * choices, the filtered station list, tickets for a day and the next, seat prices, and a train's
 * stops. Station picks skip the picker screen. pick checks that the button starts
 * TrainStationInputActivity, then delivers a TrainStation result straight to the form with
 * receiveResult. Ticket queries are asynchronous and show a progress dialog, so waitDone runs the
 * main looper until that dialog has closed. openTickets builds the ticket list from the same kinds
 * of extras the form puts in its intent.
 */
package com.syvezo.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.testutil.Backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrainTest {
	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	/**
	 * Delivers the station as a Serializable result against the exact intent the button started,
	 * so the form handles it as a normal return.
	 */
	private void pick(TrainActivity form, int button, String name, String code) {
		form.findViewById(button).performClick();
		Intent request = shadowOf(form).getNextStartedActivity();
		assertEquals(TrainStationInputActivity.class.getName(), request.getComponent().getClassName());
		shadowOf(form).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("station", new TrainStation(name, code)));
	}

	@Test
	public void formOpensTicketListWithStationsDayAndClasses() {
		TrainActivity form = Robolectric.buildActivity(TrainActivity.class).setup().get();
		pick(form, R.id.train_org_btn, "南京", "NJA");
		pick(form, R.id.train_dest_btn, "上海", "SHA");
		// After the swap, the origin is SHA and the destination is NJA.
		form.swapStations(null);
		form.nextDay(null);
		// After the click on the K class view, the train_class extra reads GDZT, without K.
		form.findViewById(R.id.train_class_k).performClick();
		form.findViewById(R.id.train_search_btn).performClick();
		Intent intent = shadowOf(form).getNextStartedActivity();
		assertEquals(TrainTicketActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("SHA", ((TrainStation) intent.getSerializableExtra("org")).getStationCode());
		assertEquals("NJA", ((TrainStation) intent.getSerializableExtra("dest")).getStationCode());
		assertEquals("GDZT", intent.getStringExtra("train_class"));
		// nextDay moves departure one day forward. Only the day of year is compared, so the time
		// of day does not matter.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);
		assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), ((Calendar) intent.getSerializableExtra("depart_time")).get(Calendar.DAY_OF_YEAR));
	}

	@Test
	public void emptyEndIsRefused() {
		// Only the origin is picked, so the search must refuse with a toast and start no screen.
		TrainActivity form = Robolectric.buildActivity(TrainActivity.class).setup().get();
		pick(form, R.id.train_org_btn, "上海", "SHA");
		form.findViewById(R.id.train_search_btn).performClick();
		assertEquals("请选择到达站", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void stationListIsFilteredAndPicked() throws Exception {
		final TrainStationInputActivity input = Robolectric.buildActivity(TrainStationInputActivity.class).setup().get();
		Backend.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The station list loads asynchronously, and 10 stations mean it is complete. A
				// train_station config value must exist afterwards.
				return input.stations.size() == 10;
			}
		});
		assertNotNull(ConfigUtil.getString("train_station"));
		((EditText) input.findViewById(R.id.search_edit)).setText("南京");
		ListView list = (ListView) input.findViewById(R.id.result_list);
		// Filtering on 南京 leaves 2 rows. Row 1 is 南京 itself with code NJA, and picking it finishes
		// the screen with that station as the result.
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		TrainStation picked = (TrainStation) shadowOf(input).getResultIntent().getSerializableExtra("station");
		assertEquals("南京|NJA", picked.getStationName() + "|" + picked.getStationCode());
		assertTrue(input.isFinishing());
	}

	private TrainTicketActivity openTickets() throws Exception {
		// The extras follow the form's intent: two stations, a Calendar for the day, and the class
		// letters GDZTK.
		Intent intent = new Intent().putExtra("org", new TrainStation("上海", "SHA")).putExtra("dest", new TrainStation("南京", "NJA"))
				.putExtra("depart_time", Calendar.getInstance()).putExtra("train_class", "GDZTK");
		TrainTicketActivity activity = Robolectric.buildActivity(TrainTicketActivity.class, intent).setup().get();
		waitDone(activity);
		return activity;
	}

	private void waitDone(final TrainTicketActivity activity) throws Exception {
		Backend.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The progress dialog closes when a query ends, which marks the results as ready.
				return !activity.progressDialog.isShowing();
			}
		});
	}

	@Test
	public void ticketsOfTheDayAndTheNext() throws Exception {
		TrainTicketActivity activity = openTickets();
		assertEquals("共2趟列车", ((TextView) activity.findViewById(R.id.train_route_num)).getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.train_list);
		TextView seats = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.train_seats);
		assertEquals("D3101", activity.tickets.get(0).getTrainNum());
		// Each seat class is listed with its count, or 无 when none are left, separated by two
		// spaces.
		assertEquals("一等座:8  二等座:无  无座:20", seats.getText().toString());
		String today = ((TextView) activity.findViewById(R.id.train_day)).getText().toString();
		activity.queryTrainTicketNextDay(null);
		waitDone(activity);
		// The day label is compared as text; the next day's label must sort after today's.
		assertTrue(((TextView) activity.findViewById(R.id.train_day)).getText().toString().compareTo(today) > 0);
		assertEquals("T110", activity.tickets.get(1).getTrainNum());
	}

	@Test
	public void priceActionShowsSeatPrices() throws Exception {
		TrainTicketActivity activity = openTickets();
		ListView list = (ListView) activity.findViewById(R.id.train_list);
		// The price button in row 0 queries fares, and the dialog lists each seat class with its
		// price, one per line.
		list.getAdapter().getView(0, null, list).findViewById(R.id.train_price_btn).performClick();
		waitDone(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("一等座：¥181.8\n二等座：¥109.1\n无座：¥109.1", shadowOf(dialog).getMessage().toString());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void rowTapShowsTheTrainsStops() throws Exception {
		TrainTicketActivity activity = openTickets();
		// Row 1 is T110. Tapping it fetches the stops and starts the detail screen with 3
		// RouteStop items.
		shadowOf((ListView) activity.findViewById(R.id.train_list)).performItemClick(1);
		waitDone(activity);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(3, ((ArrayList<RouteStop>) intent.getSerializableExtra("stop")).size());
		TrainDetailActivity detail = Robolectric.buildActivity(TrainDetailActivity.class, intent).setup().get();
		assertEquals("T110", ((TextView) detail.findViewById(R.id.train_name)).getText().toString());
		ListView stops = (ListView) detail.findViewById(R.id.train_stop_list);
		View row = stops.getAdapter().getView(2, null, stops);
		// Row 2 shows its stop number in two digits, 3 as 03, then the station name; the time line
		// gives arrival and departure.
		assertEquals("03 南京", ((TextView) row.findViewById(R.id.stop_name)).getText().toString());
		assertEquals("到 22:28 开 22:40", ((TextView) row.findViewById(R.id.stop_time)).getText().toString());
	}
}
