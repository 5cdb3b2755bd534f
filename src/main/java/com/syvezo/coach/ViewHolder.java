/*
 * Caches a station row's three text views so CoachStationAdapter does not look them up on every
 * bind.
 */
package com.syvezo.coach;

import android.widget.TextView;

class ViewHolder {
    final CoachStationAdapter adapter;
    TextView stationNameView;
    TextView addressView;
    TextView phoneView;

    ViewHolder(CoachStationAdapter adapter) {
        this.adapter = adapter;
    }
}
