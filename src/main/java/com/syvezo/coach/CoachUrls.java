package com.syvezo.coach;

/**
 * Paths of the coach service, relative to its base URL.
 */
class CoachUrls {
    /** The stops whose name contains the key. */
    static final String STATION_QUERY_URL = "stations?key=%s";
    /** Origin stop id, destination stop id, date yyyy-MM-dd. */
    static final String TICKET_QUERY_URL = "tickets/%s/%s/%s";
}
