/*
 * Turns a route plan into map markers: first the stations of the first leg, then those of each
 * following leg reached through getnL, until a leg returns null. Every item uses the same pin
 * drawable and has the station name as both title and snippet. A tapped item shows its title in a
 * popup, a tap elsewhere hides it, and getCenter reports the first item's position.
 */
package com.syvezo.bus.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syvezo.bus.R;
import com.syvezo.bus.model.LC_BusStationLite;
import com.syvezo.bus.model.RoutePlan;
import com.syvezo.bus.model.SubLine;

public class RoutePlanOverlay extends ItemizedOverlay<OverlayItem> {

    private PopupOverlay popup = null;
    private TextView popLabel;
    private View popView = null;

    public RoutePlanOverlay(Context context, MapView mapView) {
        super(context.getResources().getDrawable(R.drawable.pins), mapView);

        popView = LayoutInflater.from(context).inflate(R.layout.popview, null);
        popLabel = (TextView) popView.findViewById(R.id.pop_label);

        popup = new PopupOverlay(mapView, new PopupClickListener() {
            @Override
            public void onClickedPopup(int index) {}
        });
    }

    /**
     * Items are only added and never cleared here, so each call appends to whatever earlier calls
     * added.
     */
    public void showRoutePlan(RoutePlan plan) {
        for (LC_BusStationLite busStation : plan.getStas()) {
            final GeoPoint geoPoint = new GeoPoint((int) (busStation.getLat() * 1E6), (int) (busStation
                    .getLng() * 1E6));
            OverlayItem item = new OverlayItem(geoPoint, busStation.getsN(), busStation.getsN());
            addItem(item);
        }

        // The legs form a chain, and the loop follows getnL until it returns null.
        SubLine nextLine = plan.getnL();
        while (nextLine != null) {
            for (LC_BusStationLite busStation : nextLine.getStas()) {
                final GeoPoint geoPoint = new GeoPoint((int) (busStation.getLat() * 1E6), (int) (busStation
                        .getLng() * 1E6));
                OverlayItem item = new OverlayItem(geoPoint, busStation.getsN(), busStation.getsN());
                addItem(item);
            }
            nextLine = nextLine.getnL();
        }
    }

    @Override
    public GeoPoint getCenter() {
        // Needs at least one item, so it belongs after showRoutePlan has added stations.
        return getItem(0).getPoint();
    }

    @Override
    public boolean onTap(int index) {
        OverlayItem item = getItem(index);
        popLabel.setText(item.getTitle());
        popup.showPopup(popView, item.getPoint(), 5);

        return true;
    }

    @Override
    public boolean onTap(GeoPoint geoPoint, MapView mapView) {
        // 在此处理MapView的点击事件
        if (popup != null) {
            popup.hidePop();
            mapView.removeView(popView);
        }
        return false;
    }

}
