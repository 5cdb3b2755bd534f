/*
 * Relative path templates for the bus service, filled with String.format. Each placeholder fixes
 * the type and order of the arguments. Example: String.format(busLineUrl, 3, "x") gives
 * "buslines/3/x", while busFavoritesRootUrl and the three other templates with no placeholder are
 * used as they are.
 */
package com.syvezo.bus.data;

public class BusUrls {
    public static String busLinesSimpleUrl = "buslines/simple/%d/%s/%d/%d";
    public static String busStationsSimpleUrl = "busStations/simple/%d/%s/%d/%d";
    /**
     * %f uses six decimals and the default locale's separator, so 1.5 becomes 1.500000.
     */
    public static String busStationsNearbyUrl = "busStations/nearby/%d/%f/%f/%f";
    public static String lineChangeUrl = "lineChange/%d/%f/%f/%f/%f";
    public static String busLineUrl = "buslines/%d/%s";
    public static String busLineWithDirectionUrl = "buslines/%d/%s/%s/%s";
    public static String theOtherDirectionUrl = "buslines/theOtherDirection/%d/%s";
    public static String busLineBusesUrl = "buses/busline/%d/%s";
    public static String busesUrl = "buses/%d/%s";
    public static String busFavoritesUrl = "busFavorites/%d/%s";
    public static String busFavoritesRootUrl = "busFavorites/";
    public static String busFavoriteUrl = "busFavorites/%s";
    public static String deleteMultipleFavoritesUrl = "busFavorites/deleteMultiple";
    public static String busAnnouncementsUrl = "busAnnouncements/%d/%s/%d/%d";
    public static String busProposalsUrl = "busProposals/%d/%s";
    public static String busProposalRepliesUrl = "busProposalReplies/%s";
    public static String busProposalsRootUrl = "busProposals";
    public static String busComplaintsUrl = "busComplaints";
    public static String syncMultipleBusLinesUrl = "buslines/syncMultiple/%s";
}
