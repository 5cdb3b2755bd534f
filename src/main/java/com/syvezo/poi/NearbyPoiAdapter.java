/*
 * List adapter over the activity's poiInfos that shows each place's name and its distance from the
 * activity's location, rounded to whole metres.
 */
package com.syvezo.poi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvezo.common.utils.ConfigUtil;

/**
 * Rows for PoiSearchNearbyActivity.poiInfos: the name and the distance from the location.
 */
class NearbyPoiAdapter extends BaseAdapter {
	final PoiSearchNearbyActivity activity;

	NearbyPoiAdapter(PoiSearchNearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.poiInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.poiInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows the list hands back are reused; only new ones are inflated.
			convertView = LayoutInflater.from(activity).inflate(R.layout.search_result_item, null);
		}
		// The distance is measured from activity.location, so that location must be set before
		// rows are drawn.
		PoiInfo info = activity.poiInfos.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(info.name);
		((TextView) convertView.findViewById(R.id.desp)).setText(Math.round(ConfigUtil.getDistance(activity.location.getLatitude(),
				activity.location.getLongitude(), info.location.lat, info.location.lng)) + "米");
		return convertView;
	}
}
