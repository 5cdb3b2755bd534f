package com.syvezo.bus.model;

/**
 * A transfer ride of a plan; nL is the next one, null after the last.
 */
public class SubLine {
	private LC_BusLineLite l;
	private LC_BusStationLite[] stas;
	private SubLine nL;

	public LC_BusLineLite getL() {
		return l;
	}

	public LC_BusStationLite[] getStas() {
		return stas;
	}

	public SubLine getnL() {
		return nL;
	}
}
