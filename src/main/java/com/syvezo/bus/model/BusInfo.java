package com.syvezo.bus.model;

/**
 * A bus on a line: the index of the station it last reached, where it is and its speed (m/s).
 * The left values (stations, metres, seconds) are computed by the app up to the target station.
 */
public class BusInfo {
	private String busLineId;
	private String displayId;
	private int arrvStationNum;
	private double lat;
	private double lng;
	private double speed;
	private Integer target;
	private int leftStation;
	private Integer leftDistance;
	private Integer leftTime;

	public String getBusLineId() {
		return busLineId;
	}

	public String getDisplayId() {
		return displayId;
	}

	public int getArrvStationNum() {
		return arrvStationNum;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public double getSpeed() {
		return speed;
	}

	public Integer getTarget() {
		return target;
	}

	public void setTarget(Integer target) {
		this.target = target;
	}

	public int getLeftStation() {
		return leftStation;
	}

	public void setLeftStation(int leftStation) {
		this.leftStation = leftStation;
	}

	public Integer getLeftDistance() {
		return leftDistance;
	}

	public void setLeftDistance(Integer leftDistance) {
		this.leftDistance = leftDistance;
	}

	public Integer getLeftTime() {
		return leftTime;
	}

	public void setLeftTime(Integer leftTime) {
		this.leftTime = leftTime;
	}
}
