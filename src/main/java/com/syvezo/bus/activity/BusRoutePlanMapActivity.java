/*
 * Reads the transit plan that BusManager holds, which RouteItemClickListener stores before this
 * screen starts, and draws it on a map zoomed to level 15. One route overlay is added for each of
 * the plan's routes. A single pin overlay then holds two pins per ride. Last, the map is refreshed
 * and centred on the first route's start point. The plan must be set in BusManager before this
 * screen opens.
 */
package com.syvezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKLine;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.syvezo.bus.R;
import com.syvezo.bus.data.BusManager;

/**
 * Draws the map search's chosen plan: its walks as routes and the stops where each ride starts and ends.
 */
public class BusRoutePlanMapActivity extends Activity {
    MapView mapView;

    /**
     * Takes a View so it can serve as a click handler; it closes the screen as the back key would.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_route_plan_map);
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.getController().setZoom(15.0f);
        MKTransitRoutePlan plan = BusManager.getInstance().getTransitRoutePlan();
        for (int i = 0; i < plan.getNumRoute(); i++) {
            RouteOverlay route = new RouteOverlay(this, mapView);
            route.setData(plan.getRoute(i));
            mapView.getOverlays().add(route);
        }
        // Every pin shares one drawable. Each ride adds its get-on and get-off stop under the
        // ride's title, so a plan with 2 rides shows 4 pins.
        ItemizedOverlay<OverlayItem> stops = new ItemizedOverlay<OverlayItem>(getResources().getDrawable(R.drawable.pins), mapView);
        for (int i = 0; i < plan.getNumLines(); i++) {
            MKLine line = plan.getLine(i);
            stops.addItem(new OverlayItem(line.getGetOnStop().pt, line.getTitle(), line.getGetOnStop().name));
            stops.addItem(new OverlayItem(line.getGetOffStop().pt, line.getTitle(), line.getGetOffStop().name));
        }
        mapView.getOverlays().add(stops);
        mapView.refresh();
        // Centring reads route 0, so this needs the plan to have at least one route.
        mapView.getController().setCenter(plan.getRoute(0).getStart());
    }
}
