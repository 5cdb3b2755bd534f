/*
 * Caches the five child views of one traffic row, so TrafficListAdapter looks them up only when it
 * inflates a row.
 */
package com.syvezo.traffic;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final TrafficListAdapter adapter;
	TextView titleView;
	TextView publisherView;
	TextView beginTimeView;
	TextView recovingTimeView;
	ImageView flagView;

	ViewHolder(TrafficListAdapter adapter) {
		this.adapter = adapter;
	}
}
