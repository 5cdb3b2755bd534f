/*
 * Turns a RoutePlan into point lists for the map. showRoutePlan takes the first ride's stations
 * and then each later SubLine's stations through the nL chain, which ends at null. addLine
 * converts each station list into one GeoPoint array and appends it to lines, in ride order.
 */
package com.syvezo.bus.activity;

import android.app.Activity;
import android.content.Context;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syvezo.bus.model.LC_BusStationLite;
import com.syvezo.bus.model.RoutePlan;
import com.syvezo.bus.model.SubLine;

import java.util.ArrayList;
import java.util.List;

/**
 * The rides of a plan as lines on the map: one polyline through each ride's stations.
 */
class PlanLineOverlay extends Overlay {
    /**
     * Holds one array per ride, in the order showRoutePlan adds them. Repeated calls keep
     * appending, since nothing here clears the list.
     */
    final List<GeoPoint[]> lines = new ArrayList<GeoPoint[]>();

    PlanLineOverlay(Context context, Activity activity, MapView mapView) {
    }

    void showRoutePlan(RoutePlan plan) {
        addLine(plan.getStas());
        for (SubLine nL = plan.getnL(); nL != null; nL = nL.getnL()) {
            addLine(nL.getStas());
        }
    }

    private void addLine(LC_BusStationLite[] stas) {
        GeoPoint[] points = new GeoPoint[stas.length];
        for (int i = 0; i < stas.length; i++) {
            // GeoPoint takes micro-degrees, so a latitude of 41.8 becomes 41800000. The int cast
            // truncates toward zero.
            points[i] = new GeoPoint((int) (stas[i].getLat() * 1E6), (int) (stas[i].getLng() * 1E6));
        }
        lines.add(points);
    }
}
