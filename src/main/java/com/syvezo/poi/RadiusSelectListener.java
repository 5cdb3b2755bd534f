package com.syvezo.poi;

import android.view.View;
import android.widget.AdapterView;

/**
 * A radius picked on the seek bar starts the search again from the first page.
 */
class RadiusSelectListener implements AdapterView.OnItemClickListener {
	final PoiSearchNearbyActivity activity;
	private final int[] radiusOption;

	RadiusSelectListener(PoiSearchNearbyActivity activity, int[] radiusOption) {
		this.activity = activity;
		this.radiusOption = radiusOption;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.radius = radiusOption[position];
		activity.pageNum = 0;
		activity.poiInfos.clear();
		activity.resultAdapter.notifyDataSetChanged();
		if (activity.location != null) {
			activity.searchPois(true);
		}
	}
}
