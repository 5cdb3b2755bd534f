package com.syvezo.bus.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;

import com.syvezo.bus.model.BusFavorite;
import com.syvezo.bus.model.BusInfo;
import com.syvezo.bus.model.BusLine;
import com.syvezo.bus.model.BusStation;
import com.syvezo.bus.model.RoutePlan;
import com.syvezo.common.net.ErrorCode;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.common.utils.DatabaseHelper;
import com.syvezo.testutil.Backend;
import com.syvezo.user.utils.UserManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class BusManagerTest {
	private BusManager manager;
	/**
	 * Slot 0 takes a success result and slot 1 a failure code, so answer() can return either.
	 */
	private final Object[] outcome = new Object[2];
	private final DataCallback callback = new DataCallback() {
		@Override
		public void onSuccess(int code, Object result) {
			outcome[0] = result;
		}

		@Override
		public void onFailure(int code, String message) {
			outcome[1] = code;
		}
	};

	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.selectCity("上海", "黄浦区");
		manager = BusManager.getInstance();
	}

	private Object answer() throws Exception {
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return outcome[0] != null || outcome[1] != null;
			}
		});
		// Success wins if both slots are set. Clearing both lets the next answer() wait for a new
		// outcome instead of returning this one.
		Object result = outcome[0] != null ? outcome[0] : outcome[1];
		outcome[0] = outcome[1] = null;
		return result;
	}

	/** Blocking calls run on a worker thread, as their callers do, while the main looper runs. */
	private void onWorker(final Runnable job) throws Exception {
		final Thread thread = new Thread(job);
		thread.start();
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !thread.isAlive();
			}
		});
	}

	/**
	 * Reads every stored row of a type through DatabaseHelper's DAO, to check what a load
	 * persisted.
	 */
	private static <T> List<T> stored(Class<T> type) {
		return DatabaseHelper.getInstance().getRuntimeExceptionDao(type).queryForAll();
	}

	@Test
	public void busDataLoadStoresTheAreaLines() throws Exception {
		onWorker(new Runnable() {
			@Override
			public void run() {
				manager.loadBusData();
			}
		});
		// The area yields eight stored lines. The second one has gid 1_71-1, starts at 外滩, and
		// keeps its stations as JSON text in stationSerial.
		List<BusLine> lines = stored(BusLine.class);
		assertEquals(8, lines.size());
		BusLine line = lines.get(1);
		assertEquals("1_71-1", line.getGid());
		assertEquals("外滩", line.getStart());
		assertTrue(line.getStationSerial().startsWith("[{\"id\":\"A6\",\"stationName\":\"外滩\""));
	}

	@Test
	public void userActionsRefreshFavorites() throws Exception {
		UserManager.getInstance().login("zhangsan", "123456", callback);
		answer();
		onWorker(new Runnable() {
			@Override
			public void run() {
				manager.loadUserActions();
			}
		});
		List<BusFavorite> favorites = stored(BusFavorite.class);
		assertEquals(2, favorites.size());
		assertEquals(Integer.valueOf(1), favorites.get(0).getGetOnStationNum());
		assertEquals(Integer.valueOf(4), favorites.get(0).getGetOffStationNum());
		assertEquals("1_71-0", favorites.get(0).getBusLine().getGid());
	}

	@Test
	public void lineLookupsStoreValidLinesOnly() throws Exception {
		manager.queryBusLineByName("71", "西藏中路", "黄陂北路", callback);
		BusLine line = (BusLine) answer();
		assertEquals("71-1", line.getId());
		assertEquals(line, manager.getCurrentLine());
		manager.queryBusLineById("n3-0", callback);
		assertEquals(ErrorCode.ErrorBusLineInvalid.code, answer());
		assertEquals(1, stored(BusLine.class).size());
	}

	@Test
	public void transitSearchFindsAChange() throws Exception {
		// Coordinates go longitude first. The first plan starts on 71路 at 成都北路 and continues
		// through getnL() on 123路 to 复兴中路. getnL() of that part is null, so the chain ends there.
		manager.searchTransitRoutes(121.4600, 31.2322, 121.4721, 31.2179, callback);
		RoutePlan plan = ((List<RoutePlan>) answer()).get(0);
		assertEquals("71路", plan.getsL().getlN());
		assertEquals("成都北路", plan.getStas()[0].getsN());
		assertEquals("123路", plan.getnL().getL().getlN());
		assertEquals("复兴中路", plan.getnL().getStas()[plan.getnL().getStas().length - 1].getsN());
		assertNull(plan.getnL().getnL());
	}

	@Test
	public void nearbyStationsLoadInACommaLocale() throws Exception {
		Locale locale = Locale.getDefault();
		// The German locale formats decimals with a comma, so this shows the query still finds
		// 人民广场 under such a locale. The finally block restores the default locale for later tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			manager.queryNearbyStations(31.2304, 121.4737, 100, callback);
			assertEquals("人民广场", ((BusStation) ((List<?>) answer()).get(0)).getStationName());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void infoPollerRefreshKeepsOneLoopAndStaysStopped() throws Exception {
		manager.queryBusLineById("71-0", callback);
		answer();
		final int[] polls = new int[1];
		BusInfoPoller poller = manager.getBusInfoPoller();
		poller.addListener(new BusInfoListener() {
			@Override
			public void onBusInfoUpdated(List<BusInfo> list) {
				polls[0]++;
			}
		});
		// Two refreshNow calls after start must not add polling loops. After the first polls
		// settle, the count is reset, and one refresh interval of main-looper time yields exactly
		// one update.
		poller.start();
		poller.refreshNow();
		poller.refreshNow();
		Backend.idle(1000);
		polls[0] = 0;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BusAlertSettings.getInstance().getRefreshInterval()));
		Backend.idle(1000);
		assertEquals(1, polls[0]);
		// After stop, refreshNow plus a further interval add exactly one update in total, taking
		// the count from 1 to 2.
		poller.stop();
		poller.refreshNow();
		Backend.idle(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BusAlertSettings.getInstance().getRefreshInterval()));
		Backend.idle(1000);
		assertEquals(2, polls[0]);
	}

	@Test
	public void infoPollerHandsComputedBusesToListeners() throws Exception {
		manager.queryBusLineById("71-0", callback);
		answer();
		// Targets 5 and 3 are given unsorted, and each bus is matched to the first target strictly
		// ahead of its station.
		manager.setTargetStations(Arrays.asList(5, 3));
		final List<BusInfo>[] got = new List[1];
		manager.getBusInfoPoller().addListener(new BusInfoListener() {
			@Override
			public void onBusInfoUpdated(List<BusInfo> list) {
				got[0] = list;
			}
		});
		manager.getBusInfoPoller().start();
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return got[0] != null;
			}
		});
		manager.getBusInfoPoller().stop();
		assertEquals(2, got[0].size());
		for (BusInfo bus : got[0]) {
			// A bus at station 1 gets target 3 with two stations left, and one at station 3 or 4
			// gets target 5. For example, at 400 m and speed 10 the time must be 39 or 40, because
			// 399.5/10 and 400.5/10 truncate to those values.
			int target = bus.getArrvStationNum() < 3 ? 3 : 5;
			assertEquals(Integer.valueOf(target), bus.getTarget());
			assertEquals(target - bus.getArrvStationNum(), bus.getLeftStation());
			// leftDistance is the rounded distance, leftTime the distance itself over the speed.
			assertTrue(bus.getLeftDistance() > 0 && bus.getLeftTime() >= (int) ((bus.getLeftDistance() - 0.5) / bus.getSpeed())
					&& bus.getLeftTime() <= (int) ((bus.getLeftDistance() + 0.5) / bus.getSpeed()));
		}
	}

	@Test
	public void alertPollerNotifiesAndSpeaksWithVoiceOnly() throws Exception {
		manager.queryBusLineById("71-0", callback);
		answer();
		// Target 5 with a five-station threshold lets the approaching bus alert. Vibration is
		// switched off, so the Vibrator shadow must stay idle.
		manager.setTargetStations(Arrays.asList(5));
		BusAlertSettings.getInstance().setStationThreshold(5);
		BusAlertSettings.getInstance().setVibrateEnabled(false);
		BusAlertPoller poller = manager.getBusAlertPoller();
		poller.setTargetName("71-02");
		poller.start();
		final NotificationManager notifications = (NotificationManager) ConfigUtil.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		// The wait needs both the notification and a TextToSpeech instance. onInit is then fired
		// by hand with SUCCESS, before the spoken text is compared with the notification title,
		// which starts with 距离外滩还有.
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(notifications).size() == 1 && ShadowTextToSpeech.getLastTextToSpeechInstance() != null;
			}
		});
		poller.stop();
		TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		String title = shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
		assertTrue(title.startsWith("距离外滩还有"));
		assertEquals(title, shadowOf(speech).getLastSpokenText());
		assertFalse(shadowOf((Vibrator) ConfigUtil.getContext().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}
}
