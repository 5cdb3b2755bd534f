package com.syvezo.activity;

import com.syvezo.R;

import java.util.HashMap;

/**
 * Keys must match the strings in MainItemList; values are string resource ids for the grid labels.
 */
class MainLabelMap extends HashMap<String, Integer> {
	final MainGridAdapter adapter;

	MainLabelMap(MainGridAdapter mainGridAdapter) {
		this.adapter = mainGridAdapter;

		put("bus", Integer.valueOf(R.string.menu_label_bus));
		put("bike", Integer.valueOf(R.string.menu_label_bike));
		put("taxi", Integer.valueOf(R.string.menu_label_taxi));
		put("subway", Integer.valueOf(R.string.menu_label_subway));
		put("coach", Integer.valueOf(R.string.menu_label_coach));
		put("train", Integer.valueOf(R.string.menu_label_train));
		put("flight", Integer.valueOf(R.string.menu_label_flight));
		put("traffic", Integer.valueOf(R.string.menu_label_traffic));
		put("user", Integer.valueOf(R.string.menu_label_user));
		put("set", Integer.valueOf(R.string.menu_label_set));
		put("navigation", Integer.valueOf(R.string.menu_label_navigation));
		put("nearby", Integer.valueOf(R.string.menu_label_nearby));
		put("barcode", Integer.valueOf(R.string.menu_label_barcode));
		put("bus_bulletin", Integer.valueOf(R.string.menu_label_bus_bulletin));
	}
}
