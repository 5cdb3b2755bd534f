package com.syvezo.poi;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the text asks the screen's search handler to search again (message 1).
 */
class PoiInputTextWatcher implements TextWatcher {
	final DrivingPoiInputActivity activity;

	PoiInputTextWatcher(DrivingPoiInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.searchHandler.obtainMessage(1, s.toString()).sendToTarget();
	}
}
