// Stand-in for the Baidu search's MKPoiInfo: one place found. ePoiType: 0 place, 1 bus stop,
// 2 bus line, 3 subway stop, 4 subway line.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
	public String name;
	public String address;
	public String city;
	public GeoPoint pt;
	public int ePoiType;
}
