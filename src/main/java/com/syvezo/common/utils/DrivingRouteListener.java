package com.syvezo.common.utils;

import com.baidu.mapapi.search.MKDrivingRouteResult;

/**
 * Told of a GeoCoder driving search. res is null when no route was found.
 */
public interface DrivingRouteListener {
	void onDrivingRouteResult(MKDrivingRouteResult res, int iError);
}
