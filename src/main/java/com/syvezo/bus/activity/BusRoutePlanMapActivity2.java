/*
 * Draws the current custom RoutePlan on a map using two overlays built from the same plan. After
 * both overlays are added, it centres the view on the first overlay's centre.
 */
package com.syvezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.syvezo.bus.R;
import com.syvezo.bus.data.BusManager;
import com.syvezo.bus.model.RoutePlan;
import com.syvezo.bus.views.RoutePlanOverlay;

public class BusRoutePlanMapActivity2 extends Activity {
    private BusManager busService;
    private MapView mapView;

    public void back(View view) {
        onBackPressed();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_route_plan_map);
        busService = BusManager.getInstance();

        mapView = (MapView) findViewById(R.id.bmapView);
        MapController controller = mapView.getController();
        // Sets the initial zoom level to 15.
        controller.setZoom(15.0f);
        mapView.setBuiltInZoomControls(true);

        //自定义路径规划
        RoutePlan plan = busService.getRoutePlan();

        RoutePlanOverlay overlay = new RoutePlanOverlay(this, mapView);
        // showRoutePlan must run before getCenter is read, because the centre used below comes
        // from this overlay.
        overlay.showRoutePlan(plan);
        mapView.getOverlays().add(overlay);

        PlanLineOverlay planLineOverlay = new PlanLineOverlay(this, this, mapView);
        planLineOverlay.showRoutePlan(plan);
        mapView.getOverlays().add(planLineOverlay);

        // Redraws the map with both overlays added, then moves the view to the plan.
        mapView.refresh();
        controller.setCenter(overlay.getCenter());
    }
}
