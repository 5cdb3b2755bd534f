package com.syvezo.advert.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored advert: its picture's file id, the link a tap opens and the level it is shown at.
 */
@DatabaseTable
public class AdvertInfo {
  @DatabaseField(id = true)
  public String id;
  @DatabaseField
  public String fileId;
  @DatabaseField
  public String nextUrl;
  @DatabaseField(columnName = "showLevel")
  public int showLevel;
}
