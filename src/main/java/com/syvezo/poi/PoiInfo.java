package com.syvezo.poi;

/**
 * One place of the place search's "results" (filled by Gson).
 */
class PoiInfo {
	public String name;
	public Location location;

	static class Location {
		public float lat;
		public float lng;
	}
}
