// Stand-in for the Baidu search's MKLine: one ride of a transit plan. Type 0 bus, 1 subway.
package com.baidu.mapapi.search;

public class MKLine {
	private final int type;
	private final String title;
	private final MKPoiInfo getOnStop;
	private final MKPoiInfo getOffStop;
	private final int numViaStops;

	public MKLine(int type, String title, MKPoiInfo getOnStop, MKPoiInfo getOffStop, int numViaStops) {
		this.type = type;
		this.title = title;
		this.getOnStop = getOnStop;
		this.getOffStop = getOffStop;
		this.numViaStops = numViaStops;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public MKPoiInfo getGetOnStop() {
		return getOnStop;
	}

	public MKPoiInfo getGetOffStop() {
		return getOffStop;
	}

	public int getNumViaStops() {
		return numViaStops;
	}
}
