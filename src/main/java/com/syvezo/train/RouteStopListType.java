/*
 * TypeToken subclass whose generic supertype hands Gson the ArrayList<RouteStop> type used to
 * parse route stops.
 */
package com.syvezo.train;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Carries the ArrayList<RouteStop> type to Gson.
 */
class RouteStopListType extends TypeToken<ArrayList<RouteStop>> {
	final TrainRouteStopsHandler handler;

	RouteStopListType(TrainRouteStopsHandler handler) {
		this.handler = handler;
	}
}
