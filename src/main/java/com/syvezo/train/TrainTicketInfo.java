/*
 * Plain holder for one train result: station names and codes, departure and arrival times, stop
 * numbers, a seat type string and a map of seat name to remaining tickets. Its fields are filled
 * one by one through package-private setters and read by the ticket adapter for display. Nothing
 * is validated or defaulted, so each getter returns null until its setter has been called.
 */
package com.syvezo.train;

import java.util.Map;

/**
 * One train between the queried stations, with its remaining tickets per seat name.
 */
class TrainTicketInfo {
	/**
	 * Kept apart from trainNum; the adapter shows only trainNum.
	 */
	private String trainNo;
	private String fromStationCode;
	private String toStationCode;
	private String trainNum;
	private String fromStation;
	private String depTime;
	private String toStation;
	private String arrTime;
	/**
	 * The adapter appends this after the arrival station on the time line.
	 */
	private String lastTime;
	private String fromStationNo;
	private String toStationNo;
	private String seatTypes;
	/**
	 * Keys are seat names and values the remaining tickets as text. The adapter iterates this map
	 * directly, so it must be set before a row for this ticket is drawn.
	 */
	private Map<String, String> ticketInfo;

	String getTrainNo() {
		return trainNo;
	}

	void setTrainNo(String trainNo) {
		this.trainNo = trainNo;
	}

	String getFromStationCode() {
		return fromStationCode;
	}

	void setFromStationCode(String fromStationCode) {
		this.fromStationCode = fromStationCode;
	}

	String getToStationCode() {
		return toStationCode;
	}

	void setToStationCode(String toStationCode) {
		this.toStationCode = toStationCode;
	}

	String getTrainNum() {
		return trainNum;
	}

	void setTrainNum(String trainNum) {
		this.trainNum = trainNum;
	}

	String getFromStation() {
		return fromStation;
	}

	void setFromStation(String fromStation) {
		this.fromStation = fromStation;
	}

	String getDepTime() {
		return depTime;
	}

	void setDepTime(String depTime) {
		this.depTime = depTime;
	}

	String getToStation() {
		return toStation;
	}

	void setToStation(String toStation) {
		this.toStation = toStation;
	}

	String getArrTime() {
		return arrTime;
	}

	void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}

	String getLastTime() {
		return lastTime;
	}

	void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	String getFromStationNo() {
		return fromStationNo;
	}

	void setFromStationNo(String fromStationNo) {
		this.fromStationNo = fromStationNo;
	}

	String getToStationNo() {
		return toStationNo;
	}

	void setToStationNo(String toStationNo) {
		this.toStationNo = toStationNo;
	}

	String getSeatTypes() {
		return seatTypes;
	}

	void setSeatTypes(String seatTypes) {
		this.seatTypes = seatTypes;
	}

	Map<String, String> getTicketInfo() {
		return ticketInfo;
	}

	void setTicketInfo(Map<String, String> ticketInfo) {
		this.ticketInfo = ticketInfo;
	}
}
