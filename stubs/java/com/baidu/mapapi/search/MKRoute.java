// Stand-in for the Baidu search's MKRoute: one leg between two points. Route type 1 is driving,
// 2 walking.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKRoute {
	private final int routeType;
	private final int distance;
	private final GeoPoint start;
	private final GeoPoint end;

	public MKRoute(int routeType, int distance, GeoPoint start, GeoPoint end) {
		this.routeType = routeType;
		this.distance = distance;
		this.start = start;
		this.end = end;
	}

	public int getRouteType() {
		return routeType;
	}

	// metres
	public int getDistance() {
		return distance;
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}
}
