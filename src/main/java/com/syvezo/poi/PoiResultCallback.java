/*
 * Receives POI search results for DrivingPoiInputActivity. It replaces poiList with every result
 * except bus and subway lines, hides the progress bar and refreshes the list.
 */
package com.syvezo.poi;

import android.view.View;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.syvezo.common.utils.PoiResultListener;

class PoiResultCallback implements PoiResultListener {
	final DrivingPoiInputActivity activity;

	PoiResultCallback(DrivingPoiInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int error) {
		activity.progressBar.setVisibility(View.GONE);
		// Cleared before the check, so a null or empty result leaves an empty list instead of the
		// old one.
		activity.poiList.clear();
		if (result != null && result.getCurrentNumPois() > 0) {
			for (MKPoiInfo info : result.getAllPoi()) {
				// skip bus (2) and subway (4) line results
				if (!(info.ePoiType == 2 || info.ePoiType == 4)) {
					activity.poiList.add(info);
				}
			}
		}
		activity.resultAdapter.notifyDataSetChanged();
	}
}
