/*
 * Caches one grid tile's label and icon views so a recycled tile can be refilled without lookups.
 */
package com.syvezo.activity;

import android.widget.ImageView;
import android.widget.TextView;

class MainGridViewHolder {
	final MainGridAdapter adapter;
	TextView label;
	ImageView icon;

	MainGridViewHolder(MainGridAdapter adapter) {
		this.adapter = adapter;
	}
}
