/*
 * Fixed order of the menu tiles: grid position n shows the nth name here, and the adapter and
 * click listener both index the list the same way.
 */
package com.syvezo.activity;

import java.util.ArrayList;

class MainItemList extends ArrayList<String> {
	MainItemList() {
		add("bus");
		add("bus_bulletin");
		add("taxi");
		add("train");
		add("flight");
		add("navigation");
		add("nearby");
		add("barcode");
		add("user");
		add("set");
		add("bike");
		add("coach");
		add("traffic");
	}
}
