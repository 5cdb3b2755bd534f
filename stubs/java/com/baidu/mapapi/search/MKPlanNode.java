// Stand-in for the Baidu search's MKPlanNode: one end of a route search, a name and/or a point.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {
	public String name;
	public GeoPoint pt;
}
