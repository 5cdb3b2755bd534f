package com.syvezo.bus.model;

/**
 * A transit plan: the first ride (line sL over stations stas) and the rides after it (nL).
 */
public class RoutePlan {
	private LC_BusLineLite sL;
	private LC_BusStationLite[] stas;
	private SubLine nL;

	public LC_BusLineLite getsL() {
		return sL;
	}

	public LC_BusStationLite[] getStas() {
		return stas;
	}

	public SubLine getnL() {
		return nL;
	}
}
