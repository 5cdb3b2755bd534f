/*
 * A favourite row that ORMLite stores and that can also serve as a query template. The
 * five-argument constructor fills the user and station keys and leaves id and bikeStation unset.
 */
package com.syvezo.bicycle.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user's favourite station; id is given by the server. Fields are boxed so that a template for
 * queryForMatching leaves unset ones out.
 */
@DatabaseTable
public class BicycleFavorite {
  @DatabaseField(id = true)
  private Long id;
  @DatabaseField
  private String userName;
  @DatabaseField
  private Long userId;
  @DatabaseField
  private Long stationId;
  @DatabaseField
  private String stationNumber;
  @DatabaseField
  private Integer area;
  /**
   * Stored as the station's gid; foreignAutoRefresh fills the station's other fields when the
   * favourite is read.
   */
  @DatabaseField(foreign = true, foreignAutoRefresh = true)
  private BicycleStation bikeStation;

  public BicycleFavorite() {
  }

  public BicycleFavorite(String userName, Long userId, Long stationId, String stationNumber, Integer area) {
    this.userName = userName;
    this.userId = userId;
    this.stationId = stationId;
    this.stationNumber = stationNumber;
    this.area = area;
  }

  public Long getId() {
    return id;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public void setArea(Integer area) {
    this.area = area;
  }

  public BicycleStation getBikeStation() {
    return bikeStation;
  }

  public void setBikeStation(BicycleStation bikeStation) {
    this.bikeStation = bikeStation;
  }
}
