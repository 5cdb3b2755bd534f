package com.syvezo.common.views;

/**
 * Told the day picked in a DatePickerPopup: 0 is today, 1 is tomorrow.
 */
public interface OnDateSelectedListener {
	void onDateSelected(int dateID);
}
