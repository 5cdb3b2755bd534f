package com.syvezo.bicycle.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A public bike station as the server sends it; stored locally under gid.
 */
@DatabaseTable
public class BicycleStation {
  @DatabaseField(id = true)
  private Long gid;
  @DatabaseField
  private Long id;
  @DatabaseField
  private Integer area;
  @DatabaseField
  private String stationNumber;
  @DatabaseField
  private String name;
  @DatabaseField
  private double lat;
  @DatabaseField
  private double lng;
  @DatabaseField
  private int lastNumber;

  /**
   * The local key: the area in the high 32 bits, the station number's hash in the low ones.
   */
  public void generateGid() {
    gid = ((long) area << 32) | (stationNumber.hashCode() & 0xffffffffL);
  }

  public Long getId() {
    return id;
  }

  public String getStationNumber() {
    return stationNumber;
  }

  public String getName() {
    return name;
  }

  public double getLat() {
    return lat;
  }

  public double getLng() {
    return lng;
  }

  public int getLastNumber() {
    return lastNumber;
  }

  public void setLastNumber(int lastNumber) {
    this.lastNumber = lastNumber;
  }
}
