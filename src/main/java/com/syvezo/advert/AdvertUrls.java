package com.syvezo.advert;

import com.syvezo.common.utils.ConfigUtil;

/**
 * Builds absolute advert service URLs by joining a server prefix to a relative path. The path
 * templates that contain %d must be filled with String.format before they are passed to buildUrl.
 * For example, getPictureUrl("abc") gives the chosen prefix followed by "pictures/abc".
 */
public class AdvertUrls {
  public static String levelsPath = "levels/%d";
  public static String advertisementsPath = "advertisements/%d/%d";
  public static String deviceDataPath = "deviceData";
  public static String browsingDurationsPath = "browsingDurations";
  public static String clickNumbersPath = "clickNumbers";

  public static String getPictureUrl(String fileId) {
    return buildUrl("pictures/" + fileId);
  }

  public static String buildUrl(String relativePath) {
    String urlPrefix;
    // Debug builds talk to the development server
    if ((Boolean) ConfigUtil.getValue("com.syvezo.AppConfig", "DEBUG", true)) {
      urlPrefix = "http://203.0.113.6:8080/advert/rest/ad/";
    } else {
      urlPrefix = "http://ad.service.example/advert/rest/ad/";
    }
    return urlPrefix + relativePath;
  }
}
