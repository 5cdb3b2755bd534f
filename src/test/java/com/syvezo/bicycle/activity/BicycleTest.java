/*
 * Robolectric tests of the bicycle list and map screens and BicycleStationManager against the test
 * backend, with 上海黄浦区 selected for every test. A shared callback puts success results in
 * outcome[0] and failure messages in outcome[1]. answered clears both and returns a condition that
 * holds once either is set, so it must be called before the request it waits for. size and shows
 * build polling conditions on a list's length and a view's text.
 */
package com.syvezo.bicycle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvezo.R;
import com.syvezo.bicycle.api.BicycleStationManager;
import com.syvezo.bicycle.model.BicycleFavorite;
import com.syvezo.bicycle.model.BicycleStation;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.server.BackendServer;
import com.syvezo.testutil.Backend;
import com.syvezo.user.utils.UserManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BicycleTest {
	/**
	 * The running backend, kept so a test can change its station data mid-test.
	 */
	private BackendServer server;
	private final Object[] outcome = new Object[2];

	private final DataCallback callback = new DataCallback() {
		@Override
		public void onSuccess(int code, Object result) {
			outcome[0] = result;
		}

		@Override
		public void onFailure(int code, String message) {
			outcome[1] = message;
		}
	};

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		Backend.selectCity("上海", "黄浦区");
	}

	/**
	 * The list is read when polled, so passing the activity's own list sees stations as they
	 * arrive.
	 */
	private Callable<Boolean> size(final List<?> list, final int n) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.size() == n;
			}
		};
	}

	private Callable<Boolean> shows(final TextView view, final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(view.getText().toString());
			}
		};
	}

	private Callable<Boolean> answered() {
		// Clearing happens now, so calling answered after a request has started could wipe an
		// answer that already came.
		outcome[0] = outcome[1] = null;
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return outcome[0] != null || outcome[1] != null;
			}
		};
	}

	@Test
	public void listSearchesPagesAndRefreshesBikesLeft() throws Exception {
		final BicycleActivity a = Robolectric.buildActivity(BicycleActivity.class).setup().get();
		// The first load gives 10 stations with two footer views; after load more adds 5, there
		// are 15 and one footer remains.
		Backend.waitFor(size(a.stations, 10));
		assertEquals(2, a.refreshListView.getRefreshableView().getFooterViewsCount());
		a.loadMoreView.performClick();
		Backend.waitFor(size(a.stations, 15));
		assertEquals(1, a.refreshListView.getRefreshableView().getFooterViewsCount());
		// Builds the first row directly from the adapter, with no recycled view.
		View row = a.adapter.getView(0, null, a.refreshListView.getRefreshableView());
		// The station number, name and bikes-left text are joined with spaces.
		assertEquals("0101 人民广场站 可借8辆", ((TextView) row.findViewById(R.id.bicycle_station_number)).getText() + " "
				+ ((TextView) row.findViewById(R.id.bicycle_station_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.bicycle_station_bikes)).getText());

		((EditText) a.findViewById(R.id.bicycle_search_edit)).setText("路站");
		a.findViewById(R.id.bicycle_search_btn).performClick();
		// Searching "路站" leaves 8 stations, the first being 南京东路站.
		Backend.waitFor(size(a.stations, 8));
		assertEquals("南京东路站", a.stations.get(0).getName());
		// Sets lastNumber 14 on the second station in the backend data and then pulls to refresh.
		// The first search result shows 14 afterwards, so that backend entry is the station at
		// index 0 of the list.
		server.data("bike").getAsJsonArray("stations").get(1).getAsJsonObject().addProperty("lastNumber", 14);
		a.refreshListView.setRefreshing();
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !a.refreshListView.isRefreshing();
			}
		});
		assertEquals(14, a.stations.get(0).getLastNumber());
		a.findViewById(R.id.bicycle_map_btn).performClick();
		// The map button opens BicycleMapActivity.
		assertEquals(BicycleMapActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mapShowsNearbyStationsAndTappedOneInPopup() throws Exception {
		BicycleMapActivity a = Robolectric.buildActivity(BicycleMapActivity.class).setup().get();
		// The map loads 11 nearby stations and adds one overlay item for each, in the same order.
		Backend.waitFor(size(a.stations, 11));
		assertEquals(11, a.stationOverlay.size());
		assertEquals("人民广场站", a.stationOverlay.getItem(0).getTitle());
		// Tapping item 0 attaches the popup to the map and adds the selected overlay. No one logs
		// in in this test, and the favourite button stays hidden.
		a.stationOverlay.onTap(0);
		assertSame(a.mapView, a.popupView.getParent());
		assertTrue(a.mapView.getOverlays().contains(a.selectedOverlay));
		assertEquals("人民广场站（0101）\n可借8辆", ((TextView) a.popupView.findViewById(R.id.bicycle_pop_label)).getText().toString());
		assertEquals(View.GONE, a.popupView.findViewById(R.id.bicycle_pop_favorite).getVisibility());
	}

	@Test
	public void nearbyStationsLoadInACommaLocale() throws Exception {
		Locale locale = Locale.getDefault();
		// German formatting writes 31.2304 as 31,2304; the test checks that the nearby lookup
		// still returns stations, and restores the locale in finally.
		Locale.setDefault(Locale.GERMANY);
		try {
			Callable<Boolean> done = answered();
			BicycleStationManager.getInstance().loadNearbyStations(31.2304, 121.4737, 500, callback);
			Backend.waitFor(done);
			assertEquals("人民广场站", ((BicycleStation) ((List<?>) outcome[0]).get(0)).getName());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void favouriteRoundTripsThroughServerAndLocalDatabase() throws Exception {
		Callable<Boolean> done = answered();
		// Favourites need a logged-in user, so the test logs in first and waits through answered.
		UserManager.getInstance().login("zhangsan", "123456", callback);
		Backend.waitFor(done);
		BicycleMapActivity a = Robolectric.buildActivity(BicycleMapActivity.class).setup().get();
		Backend.waitFor(size(a.stations, 11));
		// Taps the third station; its button reads 收藏 and turns to 取消收藏 once the favourite is
		// saved.
		a.stationOverlay.onTap(2);
		final Button favorite = (Button) a.popupView.findViewById(R.id.bicycle_pop_favorite);
		assertEquals("收藏", favorite.getText().toString());
		favorite.performClick();
		Backend.waitFor(shows(favorite, "取消收藏"));
		BicycleStationManager manager = BicycleStationManager.getInstance();
		List<BicycleFavorite> saved = manager.getUserFavorites();
		assertEquals(1, saved.size());
		// The saved favourite has an id and refers to the tapped station by name.
		assertNotNull(saved.get(0).getId());
		assertEquals(a.stations.get(2).getName(), saved.get(0).getBikeStation().getName());
		// A second tap removes it: the list is empty afterwards and a toast confirms.
		favorite.performClick();
		Backend.waitFor(shows(favorite, "收藏"));
		assertTrue(manager.getUserFavorites().isEmpty());
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailAndBatchLookupsReturnServerStations() throws Exception {
		BicycleStationManager manager = BicycleStationManager.getInstance();
		Callable<Boolean> done = answered();
		// The detail lookup for 0105 returns 大世界站.
		manager.loadStationDetail("0105", callback);
		Backend.waitFor(done);
		assertEquals("大世界站", ((BicycleStation) outcome[0]).getName());
		done = answered();
		// Only two of the three numbers come back, and 0101's station, 人民广场站, is the second.
		manager.loadStationsBatch(Arrays.asList("0113", "0201", "0101"), callback);
		Backend.waitFor(done);
		List<?> found = (List<?>) outcome[0];
		assertEquals(2, found.size());
		assertEquals("人民广场站", ((BicycleStation) found.get(1)).getName());
		done = answered();
		// An unknown number fails with the server's message instead of returning a station.
		manager.loadStationDetail("9999", callback);
		Backend.waitFor(done);
		assertEquals("站点不存在", outcome[1]);
	}
}
