/*
 * Holds the number and distance views of one route row so DrivingRouteAdapter can reuse them.
 */
package com.syvezo.poi;

import android.widget.TextView;

class DrivingRouteViewHolder {
	final DrivingRouteAdapter adapter;

	TextView indexView;
	TextView nameView;

	DrivingRouteViewHolder(DrivingRouteAdapter adapter) {
		this.adapter = adapter;
	}
}
