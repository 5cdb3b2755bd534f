// Stand-in for the Baidu search's MKDrivingRouteResult: the plans of a driving search.
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKDrivingRouteResult {
	private final List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	public void addPlan(MKRoutePlan plan) {
		plans.add(plan);
	}

	public int getNumPlan() {
		return plans.size();
	}

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
