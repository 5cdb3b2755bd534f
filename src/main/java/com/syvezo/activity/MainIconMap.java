package com.syvezo.activity;

import com.syvezo.R;

import java.util.HashMap;

/**
 * Keys must match the strings in MainItemList; values are drawable ids used as grid icons.
 */
class MainIconMap extends HashMap<String, Integer> {
	final MainGridAdapter adapter;

	MainIconMap(MainGridAdapter mainGridAdapter) {
		this.adapter = mainGridAdapter;

		put("bus", Integer.valueOf(R.drawable.brand));
		put("bike", Integer.valueOf(R.drawable.bike));
		put("taxi", Integer.valueOf(R.drawable.taxi));
		put("subway", Integer.valueOf(R.drawable.subway));
		put("coach", Integer.valueOf(R.drawable.coach));
		put("train", Integer.valueOf(R.drawable.train));
		put("flight", Integer.valueOf(R.drawable.flight));
		put("traffic", Integer.valueOf(R.drawable.traffic));
		put("user", Integer.valueOf(R.drawable.user));
		put("set", Integer.valueOf(R.drawable.setting));
		put("navigation", Integer.valueOf(R.drawable.navigation));
		put("nearby", Integer.valueOf(R.drawable.nearby));
		put("barcode", Integer.valueOf(R.drawable.barcode));
		put("bus_bulletin", Integer.valueOf(R.drawable.bus_bulletin));
	}
}
