/*
 * Holds the JSON body for a browse-duration upload: the device udid and its sessions.
 */
package com.syvezo.advert.model;

import java.util.List;

public class AdvertBrowseStats {
  public List<AdvertBrowseInfo> browsingDurations;
  
  public String udid;
}
