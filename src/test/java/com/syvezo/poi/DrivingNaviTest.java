/*
 * Tests the driving navigation flow: picking start and end places from typed search results or
 * from the map picker, planning a route, and opening the route map. Child screens are started for
 * a result and then built by hand from the captured intent. Their result is fed back to the
 * navigation activity with callOnActivityResult, because Robolectric only records the start.
 * Request code 0 belongs to the start box and 1 to the end box.
 */
package com.syvezo.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.RouteOverlay;
import com.syvezo.common.activity.PoiInputMapActivity;
import com.syvezo.testutil.Backend;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrivingNaviTest {
	private DrivingNaviActivity navi;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// Every test runs with Shanghai's Huangpu district selected and its information loaded.
		Backend.selectCity("上海", "黄浦区");
		navi = Robolectric.buildActivity(DrivingNaviActivity.class).setup().get();
	}

	/** Opens the input screen from the box's field, types the text and waits for the places. */
	private DrivingPoiInputActivity type(int box, String text) throws Exception {
		// Clicking the box's own search_edit starts the input screen for a result. The captured
		// intent carries the box's setup, which shows in the hint checked below.
		navi.findViewById(box).findViewById(R.id.search_edit).performClick();
		Intent intent = shadowOf(navi).getNextStartedActivityForResult().intent;
		final DrivingPoiInputActivity input = Robolectric.buildActivity(DrivingPoiInputActivity.class, intent).setup().get();
		((EditText) input.findViewById(R.id.search_edit)).setText(text);
		// Setting the text starts an asynchronous search, so the loop waits until the list of
		// places is filled.
		Backend.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !input.poiList.isEmpty();
			}
		});
		return input;
	}

	private void pick(int box, int request, String text) throws Exception {
		DrivingPoiInputActivity input = type(box, text);
		((ListView) input.findViewById(R.id.result_list)).performItemClick(null, 0, 0);
		// Hands the input's result code and intent back under the box's request code, as Android
		// would when the input screen returns.
		shadowOf(navi).callOnActivityResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
	}

	@Test
	public void typingListsPlacesWithoutLinesAndTapReturnsThePoint() throws Exception {
		DrivingPoiInputActivity input = type(R.id.driving_navi_start, "人民广场");
		assertEquals("输入起点", ((EditText) input.findViewById(R.id.search_edit)).getHint().toString());
		// Five places come back for the text, and row 3 is the station.
		assertEquals(5, input.poiList.size());
		assertEquals("人民广场站", input.poiList.get(3).name);
		((ListView) input.findViewById(R.id.result_list)).performItemClick(null, 0, 0);
		Intent data = shadowOf(input).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
		assertEquals("人民广场", data.getStringExtra("name"));
		// Coordinates travel as integer microdegrees: 31.2317 degrees becomes 31231700, with 1 of
		// slack.
		assertEquals(31231700, data.getIntExtra("latE6", 0), 1);
		assertEquals(121475200, data.getIntExtra("lngE6", 0), 1);
	}

	@Test
	public void plansOfTheSearchOpenTheRouteMap() throws Exception {
		pick(R.id.driving_navi_start, 0, "人民广场");
		pick(R.id.driving_navi_end, 1, "外滩");
		assertEquals("外滩", ((TextView) navi.findViewById(R.id.driving_navi_end).findViewById(R.id.search_edit)).getText().toString());
		navi.findViewById(R.id.driving_navi_search_btn).performClick();
		// The plan request is asynchronous; routeResult is set once the answer arrives.
		Backend.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return navi.routeResult != null;
			}
		});
		ListView list = (ListView) navi.findViewById(R.id.driving_route_list);
		assertEquals(1, list.getAdapter().getCount());
		TextView km = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.driving_route_name);
		// The single plan's distance is shown in kilometres with one decimal.
		assertEquals("1.7 公里", km.getText().toString());
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(navi).getNextStartedActivity();
		// Tapping the plan starts the route map with type 2 in the intent.
		assertEquals(2, intent.getIntExtra("type", 0));
		DrivingRouteMapActivity map = Robolectric.buildActivity(DrivingRouteMapActivity.class, intent).setup().get();
		// Overlay 1 of the map holds the drawn route, which must be the first route of the plan
		// kept in the static routePlan.
		RouteOverlay route = (RouteOverlay) map.mapView.getOverlays().get(1);
		assertEquals(DrivingNaviActivity.routePlan.getRoute(0), route.getRoute());
	}

	@Test
	public void mapPickerReturnsTheMapCentre() throws Exception {
		navi.findViewById(R.id.driving_navi_end).findViewById(R.id.search_map_btn).performClick();
		ShadowActivity.IntentForResult started = shadowOf(navi).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		PoiInputMapActivity picker = Robolectric.buildActivity(PoiInputMapActivity.class, started.intent).setup().get();
		// Confirming returns the map centre, 31.2304 and 121.4737 in microdegrees, after which the
		// end box reads 我的位置.
		picker.confirm(null);
		Intent data = shadowOf(picker).getResultIntent();
		assertEquals(31230400, data.getIntExtra("latE6", 0));
		assertEquals(121473700, data.getIntExtra("lngE6", 0));
		shadowOf(navi).callOnActivityResult(1, shadowOf(picker).getResultCode(), data);
		assertEquals("我的位置", ((TextView) navi.findViewById(R.id.driving_navi_end).findViewById(R.id.search_edit)).getText().toString());
	}

	@Test
	public void emptyEndIsRefused() throws Exception {
		// Only the start is set, delivered straight through the result path, so the search must
		// stop with a toast and leave routeResult null.
		shadowOf(navi).callOnActivityResult(0, Activity.RESULT_OK,
				new Intent().putExtra("name", "人民广场").putExtra("latE6", 31231700).putExtra("lngE6", 121475200));
		navi.findViewById(R.id.driving_navi_search_btn).performClick();
		assertEquals("请选择终点", ShadowToast.getTextOfLatestToast());
		assertTrue(navi.routeResult == null);
	}
}
