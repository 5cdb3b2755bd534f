/*
 * Maps each menu name to its tile drawable for MainGridAdapter. It has fourteen keys, one more
 * than MainItemList, since it also maps subway. Lookups are case-sensitive, so keys must match the
 * list exactly.
 */
package com.syvezo.activity;

import com.syvezo.R;

import java.util.HashMap;

class MainIconMap extends HashMap<String, Integer> {
	final MainGridAdapter adapter;

	MainIconMap(MainGridAdapter adapter) {
		this.adapter = adapter;

		// The "bus" tile uses the drawable named brand.
		put("bus", R.drawable.brand);
		put("bike", R.drawable.bike);
		put("taxi", R.drawable.taxi);
		put("subway", R.drawable.subway);
		put("coach", R.drawable.coach);
		put("train", R.drawable.train);
		put("flight", R.drawable.flight);
		put("traffic", R.drawable.traffic);
		put("user", R.drawable.user);
		put("set", R.drawable.setting);
		put("navigation", R.drawable.navigation);
		put("nearby", R.drawable.nearby);
		put("barcode", R.drawable.barcode);
		put("bus_bulletin", R.drawable.bus_bulletin);
	}
}
