package com.syvezo.common.utils;

import com.baidu.location.BDLocation;

/**
 * Told of each device location LocationManager receives.
 */
public interface LocationListener {
	void onLocationUpdated(BDLocation location);
}
