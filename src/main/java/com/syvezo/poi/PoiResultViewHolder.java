/*
 * Holds the name and description views of one POI result row so PoiResultAdapter can reuse them.
 */
package com.syvezo.poi;

import android.widget.TextView;

class PoiResultViewHolder {
	final PoiResultAdapter adapter;
	
	TextView nameView;
	TextView descView;
	
	PoiResultViewHolder(PoiResultAdapter adapter) {
		this.adapter = adapter;
	}
}
