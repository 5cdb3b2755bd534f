/*
 * Holds one browse session: the advert id, start time and length in milliseconds.
 */
package com.syvezo.advert.model;

public class AdvertBrowseInfo {
  public long duration;
  public long statTime;
  public String adId;
}
