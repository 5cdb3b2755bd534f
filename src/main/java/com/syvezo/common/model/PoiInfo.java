/*
 * Holds a named point with coordinates in degrees times 1E6. Built from a map search result, it
 * copies the name and, only when the result carries a point, both coordinates.
 */
package com.syvezo.common.model;

import com.baidu.mapapi.search.MKPoiInfo;

/**
 * A named point, coordinates in degrees x 1E6 (null when unknown).
 */
public class PoiInfo {
	private String name;
	private Integer latE6;
	private Integer lngE6;

	public PoiInfo() {
	}

	public PoiInfo(MKPoiInfo info) {
		name = info.name;
		if (info.pt != null) {
			latE6 = info.pt.getLatitudeE6();
			lngE6 = info.pt.getLongitudeE6();
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getLatE6() {
		return latE6;
	}

	/**
	 * Takes int, so once set a coordinate cannot be set back to null through this class.
	 */
	public void setLatE6(int latE6) {
		this.latE6 = latE6;
	}

	public Integer getLngE6() {
		return lngE6;
	}

	public void setLngE6(int lngE6) {
		this.lngE6 = lngE6;
	}
}
