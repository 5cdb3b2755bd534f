// Stand-in for the Baidu search's MKSearchListener: results of MKSearch, always on the main looper.
// error 0 is success, 4 an unknown start or end point, 100 nothing found.
package com.baidu.mapapi.search;

public interface MKSearchListener {
	void onGetPoiResult(MKPoiResult result, int type, int error);

	void onGetTransitRouteResult(MKTransitRouteResult result, int error);

	void onGetDrivingRouteResult(MKDrivingRouteResult result, int error);
}
