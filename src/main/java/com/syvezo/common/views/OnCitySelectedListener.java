/*
 * Receives the city name and the area confirmed in a CitySelectPopup.
 */
package com.syvezo.common.views;

public interface OnCitySelectedListener {
	void onCitySelected(String city, String area);
}
