/*
 * Holds the display settings for an advert level: area, size, show type, duration and timestamp.
 */
package com.syvezo.advert.model;

public class AdvertLevel {
  public Integer level;
  
  public Integer area;
  
  public Double showWidth;
  
  public Double showHeight;
  
  public Integer showType;

  public Integer showDuration;
  
  public Long timestamp;
}
