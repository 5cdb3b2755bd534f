/*
 * Captures the generic PagedResponse<RoadCondition> type so TrafficService can hand it to the
 * response handler.
 */
package com.syvezo.traffic;

import com.google.gson.reflect.TypeToken;
import com.syvezo.common.net.http.model.PagedResponse;

class RoadConditionPageType extends TypeToken<PagedResponse<RoadCondition>> {}
