package com.syvezo.bicycle.api;

/**
 * Holds path templates for the bicycle service. The %d slots take the area id and numbers, the %s
 * slots take text keys, and the %f slots take coordinates and distance.
 */
public class BicycleUrls {
  public static String searchStationsFormat = "bikeStations/%d/%s/%d/%d";

  public static String nearbyStationsFormat = "bikeStations/location/%d/%f/%f/%f";

  public static String stationByCodeFormat = "bikeStations/%d/%s";

  public static String stationsBatchFormat = "bikeStations/%d";

  public static String favoritesFormat = "bikeFavorites/%d/%s";

  public static String favoritesPath = "bikeFavorites/";

  public static String favoriteByIdFormat = "bikeFavorites/%s";
}
