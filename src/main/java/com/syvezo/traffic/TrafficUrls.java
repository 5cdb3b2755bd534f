/*
 * Holds the road-condition path template whose three %d placeholders TrafficService.fetchPage
 * fills.
 */
package com.syvezo.traffic;

public class TrafficUrls {

    public static String roadConditionUrl = "roadCondition/%d/%d/%d";
}
