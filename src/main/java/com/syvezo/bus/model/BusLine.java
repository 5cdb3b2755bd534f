package com.syvezo.bus.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A bus line in one direction, from the start to the end station. Stored with its stations as a
 * JSON serial, since the list is not a column.
 */
@DatabaseTable(tableName = "bus_line")
public class BusLine implements Serializable {
	@DatabaseField(id = true)
	private String gid;
	@DatabaseField
	private String id;
	@DatabaseField
	private int areaId;
	@DatabaseField
	private String name;
	@DatabaseField
	private String start;
	@DatabaseField
	private String end;
	@DatabaseField
	private Date updateTime;
	@DatabaseField
	private String stationSerial;
	private List<BusStation> stations;

	/** The line ids are the server's; the gid keeps them apart across areas. */
	public void generateGid() {
		gid = areaId + "_" + id;
	}

	public String getGid() {
		return gid;
	}

	public String getId() {
		return id;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getName() {
		return name;
	}

	public String getStart() {
		return start;
	}

	public String getEnd() {
		return end;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public String getStationSerial() {
		return stationSerial;
	}

	public void setStationSerial(String stationSerial) {
		this.stationSerial = stationSerial;
	}

	public List<BusStation> getStations() {
		return stations;
	}
}
