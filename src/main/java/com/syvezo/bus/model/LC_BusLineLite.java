package com.syvezo.bus.model;

/**
 * The line of a plan's ride: its id and name (lN).
 */
public class LC_BusLineLite {
	private String id;
	private String lN;

	public String getId() {
		return id;
	}

	public String getlN() {
		return lN;
	}
}
