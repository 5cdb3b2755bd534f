/*
 * Forwards each city and area picked in the CitySelectPopup to CitySwitchActivity.switchCityTo.
 */
package com.syvezo.activity;

import com.syvezo.common.views.OnCitySelectedListener;

class CitySwitchListener implements OnCitySelectedListener {
	final CitySwitchActivity activity;

	CitySwitchListener(CitySwitchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCitySelected(String city, String area) {
		activity.switchCityTo(city, area);
	}
}
