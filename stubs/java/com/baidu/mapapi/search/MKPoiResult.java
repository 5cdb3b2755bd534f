// Stand-in for the Baidu search's MKPoiResult: one page of places and the total found.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKPoiResult {
	private final ArrayList<MKPoiInfo> pois;
	private final int total;

	public MKPoiResult(ArrayList<MKPoiInfo> pois, int total) {
		this.pois = pois;
		this.total = total;
	}

	public ArrayList<MKPoiInfo> getAllPoi() {
		return pois;
	}

	public int getCurrentNumPois() {
		return pois.size();
	}

	public int getNumPois() {
		return total;
	}
}
