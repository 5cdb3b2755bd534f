// Stand-in for the Baidu search's MKTransitRoutePlan: walks (routes) and rides (lines) in turn:
// route 0, line 0, route 1, line 1, ..., last route.
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKTransitRoutePlan {
	private final List<MKRoute> routes = new ArrayList<MKRoute>();
	private final List<MKLine> lines = new ArrayList<MKLine>();
	private int distance;

	public void addRoute(MKRoute route) {
		routes.add(route);
		distance += route.getDistance();
	}

	public void addLine(MKLine line, int lineDistance) {
		lines.add(line);
		distance += lineDistance;
	}

	public int getNumRoute() {
		return routes.size();
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}

	public int getNumLines() {
		return lines.size();
	}

	public MKLine getLine(int index) {
		return lines.get(index);
	}

	// metres
	public int getDistance() {
		return distance;
	}
}
