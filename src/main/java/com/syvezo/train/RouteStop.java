package com.syvezo.train;

import java.io.Serializable;

/**
 * One stop of a train's route, as parsed from the route-stops response.
 */
class RouteStop implements Serializable {
	String stationNo;
	String stationName;
	String arriveTime;
	String startTime;
}
