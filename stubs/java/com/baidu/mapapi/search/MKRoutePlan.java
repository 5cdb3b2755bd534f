// Stand-in for the Baidu search's MKRoutePlan: one driving plan made of routes.
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKRoutePlan {
	private final List<MKRoute> routes = new ArrayList<MKRoute>();
	private int distance;

	public void addRoute(MKRoute route) {
		routes.add(route);
		distance += route.getDistance();
	}

	// metres
	public int getDistance() {
		return distance;
	}

	public int getNumRoutes() {
		return routes.size();
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}
}
