package com.syvezo.train;

import java.io.Serializable;

/**
 * A station of the train service: its name and its code in queries.
 */
public class TrainStation implements Serializable {
	private final String stationName;
	private final String stationCode;

	TrainStation(String stationName, String stationCode) {
		this.stationName = stationName;
		this.stationCode = stationCode;
	}

	public String getStationName() {
		return stationName;
	}

	public String getStationCode() {
		return stationCode;
	}
}
