package com.syvezo.bus.model;

import java.io.Serializable;
import java.util.List;

/**
 * A stop; busLineList holds the lines calling at it when the server sends them.
 */
public class BusStation implements Serializable {
	private String id;
	private String stationName;
	private double lat;
	private double lng;
	private List<BusLine> busLineList;

	public String getId() {
		return id;
	}

	public String getStationName() {
		return stationName;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public List<BusLine> getBusLineList() {
		return busLineList;
	}
}
