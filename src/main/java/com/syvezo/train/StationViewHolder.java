package com.syvezo.train;

import android.widget.TextView;

/**
 * Caches a row's name view for TrainStationAdapter.getView.
 */
class StationViewHolder {
	final TrainStationAdapter adapter;
	TextView nameView;

	StationViewHolder(TrainStationAdapter adapter) {
		this.adapter = adapter;
	}
}
