/*
 * Maps a saved ride to a row of the bus_favorite table through ORMLite: the line and the stations
 * to get on and off, each held both as a server id and as an index along the line. Only the two
 * indexes and the linked line have setters here.
 */
package com.syvezo.bus.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user's favourite ride: a line with the stations to get on and off, by id and by index.
 */
@DatabaseTable(tableName = "bus_favorite")
public class BusFavorite {
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String lineId;
	@DatabaseField
	private String getOnStationId;
	@DatabaseField
	private String getOffStationId;
	@DatabaseField
	private Integer getOnStationNum;
	@DatabaseField
	private Integer getOffStationNum;
	/**
	 * ORMLite keeps only the line's id column, its gid, in this row; foreignAutoRefresh loads that
	 * line's row with each favourite, but its stations list is not a column and stays unloaded.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private BusLine busLine;

	public String getLineId() {
		return lineId;
	}

	public String getGetOnStationId() {
		return getOnStationId;
	}

	public String getGetOffStationId() {
		return getOffStationId;
	}

	public Integer getGetOnStationNum() {
		return getOnStationNum;
	}

	public void setGetOnStationNum(Integer getOnStationNum) {
		this.getOnStationNum = getOnStationNum;
	}

	public Integer getGetOffStationNum() {
		return getOffStationNum;
	}

	public void setGetOffStationNum(Integer getOffStationNum) {
		this.getOffStationNum = getOffStationNum;
	}

	public BusLine getBusLine() {
		return busLine;
	}

	public void setBusLine(BusLine busLine) {
		this.busLine = busLine;
	}
}
