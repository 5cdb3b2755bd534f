/*
 * Holds one recorded advert click: the advert id, a count and the time.
 */
package com.syvezo.advert.model;

public class AdvertClickInfo {
  public String adId;
  public int times;
  public long statTime;
}
