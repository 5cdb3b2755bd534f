package com.syvezo.common.utils;

import com.baidu.mapapi.search.MKPoiResult;

/**
 * Told of a GeoCoder place search. result is null when nothing was found or the search failed.
 */
public interface PoiResultListener {
	void onGetPoiResult(MKPoiResult result, int type, int error);
}
