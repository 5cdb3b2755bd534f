/*
 * Checks how BusAlertSettings decides whether a BusInfo raises an alert. Each test sets the
 * watched targets and an alert mode, feeds buses through checkAndAlert, and compares, in order,
 * the targets that the registered listener collected.
 */
package com.syvezo.bus.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvezo.bus.model.BusInfo;
import com.syvezo.testutil.Backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusAlertSettingsTest {
	private BusAlertSettings settings;
	private final List<Integer> alerted = new ArrayList<Integer>();

	@Before
	public void setUp() throws Exception {
		Backend.start();
		settings = BusAlertSettings.getInstance();
		settings.setAlertListener(new BusAlertListener() {
			@Override
			public void onBusAlert(BusInfo info) {
				alerted.add(info.getTarget());
			}
		});
	}

	/**
	 * Builds a BusInfo from raw numbers. Metres and seconds are boxed so a test can pass null, as
	 * the target 4 case does.
	 */
	static BusInfo bus(int target, int stations, Integer metres, Integer seconds) {
		BusInfo info = new BusInfo();
		info.setTarget(target);
		info.setLeftStation(stations);
		info.setLeftDistance(metres);
		info.setLeftTime(seconds);
		return info;
	}

	@Test
	public void modeChoosesTheValueAndItsThreshold() {
		// Each mode compares one value against its own threshold, and the comparison is inclusive.
		// Three stations misses the limit of 2, but two stations alerts target 1. 501 m misses and
		// 500 m alerts target 2. 181 s misses and 180 s alerts target 3. A null time alerts
		// nothing.
		settings.setWatchedTargets(Arrays.asList(1, 2, 3, 4));
		// defaults: mode stations (2), 500 m, 3 minutes
		settings.checkAndAlert(bus(1, 3, 400, 100));
		settings.checkAndAlert(bus(1, 2, 900, 900));
		settings.setAlertMode(1);
		settings.checkAndAlert(bus(2, 1, 501, 10));
		settings.checkAndAlert(bus(2, 9, 500, 900));
		settings.setAlertMode(2);
		settings.checkAndAlert(bus(3, 1, 10, 181));
		settings.checkAndAlert(bus(3, 9, 9000, 180));
		settings.checkAndAlert(bus(4, 0, 0, null));
		assertEquals(Arrays.asList(1, 2, 3), alerted);
	}

	@Test
	public void oneAlertPerWatchedTarget() {
		settings.setWatchedTargets(Arrays.asList(3, 5));
		settings.checkAndAlert(bus(3, 1, 100, 10));
		settings.checkAndAlert(bus(3, 0, 0, 0));
		settings.checkAndAlert(bus(6, 0, 0, 0));
		settings.checkAndAlert(bus(5, 2, 900, 200));
		assertEquals(Arrays.asList(3, 5), alerted);
	}

	@Test
	public void alertsOffFireNothing() {
		// Modes 0 and 3 both fire nothing, even for a bus zero stations away.
		settings.setAlertMode(0);
		settings.setWatchedTargets(Arrays.asList(3));
		settings.checkAndAlert(bus(3, 0, 0, 0));
		settings.setAlertMode(3);
		settings.checkAndAlert(bus(3, 0, 0, 0));
		assertTrue(alerted.isEmpty());
	}
}
