/*
 * Maps each menu name to the string resource for its tile label, with the same fourteen keys as
 * MainIconMap. MainGridAdapter unboxes each lookup, so every name in MainItemList needs an entry
 * here. Adding a tile means adding its name to the list and to both maps.
 */
package com.syvezo.activity;

import com.syvezo.R;

import java.util.HashMap;

class MainLabelMap extends HashMap<String, Integer> {
	final MainGridAdapter adapter;

	MainLabelMap(MainGridAdapter adapter) {
		this.adapter = adapter;

		put("bus", R.string.menu_label_bus);
		put("bike", R.string.menu_label_bike);
		put("taxi", R.string.menu_label_taxi);
		put("subway", R.string.menu_label_subway);
		put("coach", R.string.menu_label_coach);
		put("train", R.string.menu_label_train);
		put("flight", R.string.menu_label_flight);
		put("traffic", R.string.menu_label_traffic);
		put("user", R.string.menu_label_user);
		put("set", R.string.menu_label_set);
		put("navigation", R.string.menu_label_navigation);
		put("nearby", R.string.menu_label_nearby);
		put("barcode", R.string.menu_label_barcode);
		put("bus_bulletin", R.string.menu_label_bus_bulletin);
	}
}
