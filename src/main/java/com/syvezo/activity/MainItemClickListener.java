/*
 * Opens the screen for a tapped grid tile. The position becomes a name through
 * MainActivity.menuItems, and that name is compared, ignoring case, against a chain of names. Bus,
 * bike, taxi, subway, coach and traffic first ask cityManager whether the service exists in the
 * current city and show the unavailable notice if not; the other names open directly. Taxi goes
 * through handleTaxiAuth instead of a plain start, and user is started for a result.
 */
package com.syvezo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syvezo.bicycle.activity.BicycleActivity;
import com.syvezo.bus.activity.BusActivity;
import com.syvezo.bus.activity.BusBulletinActivity;
import com.syvezo.coach.CoachActivity;
import com.syvezo.common.activity.SettingActivity;
import com.syvezo.flight.FlightActivity;
import com.syvezo.poi.DrivingNaviActivity;
import com.syvezo.poi.PoiNearbyActivity;
import com.syvezo.traffic.TrafficActivity;
import com.syvezo.train.TrainActivity;
import com.syvezo.user.activity.UserActivity;
import com.syvezo.zxing.CaptureActivity;

class MainItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	MainItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// This matches the tile that was drawn only because the adapter shows menuItems in the
		// same order.
		String item = MainActivity.menuItems.get(position);

		if (item.equalsIgnoreCase("bus")) {
			// The item name itself is passed as the service key.
			if (!activity.cityManager.isServiceAvailable(item)) {
				activity.showUnavailable();
			} else {
				activity.startActivity(new Intent(activity, BusActivity.class));
			}
		} else if (item.equalsIgnoreCase("bike")) {
			if (!activity.cityManager.isServiceAvailable(item)) {
				activity.showUnavailable();
			} else {
				activity.startActivity(new Intent(activity,
						BicycleActivity.class));
			}
		} else if (item.equalsIgnoreCase("taxi")) {
			if (!activity.cityManager.isServiceAvailable(item)) {
				activity.showUnavailable();
			} else
				activity.handleTaxiAuth();
		} else if (item.equalsIgnoreCase("subway")) {
			if (!activity.cityManager.isServiceAvailable(item)) {
				activity.showUnavailable();
			}
		} else if (item.equalsIgnoreCase("coach")) {
			if (!activity.cityManager.isServiceAvailable(item)) {
				activity.showUnavailable();
			} else {
				activity.startActivity(new Intent(activity,
						CoachActivity.class));
			}
		} else if (item.equalsIgnoreCase("train")) {
			activity.startActivity(new Intent(activity, TrainActivity.class));
		} else if (item.equalsIgnoreCase("flight")) {
			activity.startActivity(new Intent(activity, FlightActivity.class));
		} else if (item.equalsIgnoreCase("traffic")) {
			if (!activity.cityManager.isServiceAvailable(item)) {
				activity.showUnavailable();
			} else {
				activity.startActivity(new Intent(activity,
						TrafficActivity.class));
			}
		} else if (item.equalsIgnoreCase("navigation")) {
			activity.startActivity(new Intent(activity,
					DrivingNaviActivity.class));
		} else if (item.equalsIgnoreCase("user")) {
			// Request code 0 lets MainActivity.onActivityResult send the user to login when this
			// screen returns RESULT_OK.
			activity.startActivityForResult(new Intent(activity,
					UserActivity.class), 0);
		} else if (item.equalsIgnoreCase("set")) {
			activity.startActivity(new Intent(activity, SettingActivity.class));
		} else if (item.equalsIgnoreCase("barcode")) {
			activity.startActivity(new Intent(activity, CaptureActivity.class));
		} else if (item.equalsIgnoreCase("nearby")) {
			activity.startActivity(new Intent(activity,
					PoiNearbyActivity.class));
		} else if (item.equalsIgnoreCase("bus_bulletin")) {
			// A name that matches no branch is ignored.
			activity.startActivity(new Intent(activity,
					BusBulletinActivity.class));
		}
	}
}
