/*
 * Runs the city POI search for DrivingPoiInputActivity when it handles message 1, reading the
 * search text at that moment rather than from the message. Empty text clears the results instead
 * of searching.
 */
package com.syvezo.poi;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class PoiSearchHandler extends Handler {

	final DrivingPoiInputActivity activity;
	
	PoiSearchHandler(DrivingPoiInputActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                String key = activity.searchEdit.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    activity.poiList.clear();
                    activity.resultAdapter.notifyDataSetChanged();
                    break;
                }
                // The progress bar stays visible until PoiResultCallback hides it when results
                // arrive.
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.searchManager.poiSearchInCity(activity.cityManager.getSelectedCity(), key);
                break;
            default:
                break;
        }
    }
}
