/*
 * Holds the JSON body for a click upload: the device udid and its click records.
 */
package com.syvezo.advert.model;

import java.util.List;

public class AdvertClickStats {
  public List<AdvertClickInfo> clickNumbers;
  
  public String udid;
}
