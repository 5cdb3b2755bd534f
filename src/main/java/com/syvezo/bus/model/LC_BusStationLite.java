package com.syvezo.bus.model;

/**
 * A station of a plan's ride: its name (sN) and position.
 */
public class LC_BusStationLite {
	private String sN;
	private Double lat;
	private Double lng;

	public String getsN() {
		return sN;
	}

	public Double getLat() {
		return lat;
	}

	public Double getLng() {
		return lng;
	}
}
