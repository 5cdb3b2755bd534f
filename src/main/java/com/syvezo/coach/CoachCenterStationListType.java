/*
 * Captures List<CoachCenterStation> as a runtime type through a TypeToken subclass, so Gson can
 * parse station lists.
 */
package com.syvezo.coach;

import com.google.gson.reflect.TypeToken;

import java.util.List;

@SuppressWarnings("serial")
class CoachCenterStationListType extends TypeToken<List<CoachCenterStation>> {
    final CoachCenterActivity activity;

    CoachCenterStationListType(CoachCenterActivity activity) {
        this.activity = activity;
    }
}
