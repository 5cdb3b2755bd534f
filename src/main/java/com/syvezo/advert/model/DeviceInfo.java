package com.syvezo.advert.model;

/**
 * Describes a device: its udid, vendor, area, operating system code, description and network
 * provider. The integer constants number the operating systems from 0 to 3.
 */
public class DeviceInfo {
  public final static int ENUM_IOS = 0;
  public final static int ENUM_ANDROID = 1;
  public final static int ENUM_WINDOWS = 2;
  public final static int ENUM_OTHERS = 3;

  public String udid;
  public String vendor;
  public Integer area;
  /**
   * 见ENUM_IOS、ENUM_ANDROID、ENUM_WINDOWS等常量定义。
   */
  public Integer os;
  public String description;
  public String isp;
}
