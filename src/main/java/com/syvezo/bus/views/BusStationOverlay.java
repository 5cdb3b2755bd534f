/*
 * Draws one route's stations and live buses as tappable markers on a Baidu map, with a text popup
 * for the tapped item. setStations stores the station list along with the boarding and alighting
 * indexes. showBuses rebuilds every item as the stations followed by one "bus" item per vehicle.
 * Both calls clear the overlay first, so stations always come first in item order. A tap on an
 * item shows its snippet in the shared popup, and a tap on the bare map hides it.
 */
package com.syvezo.bus.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.syvezo.bus.model.BusInfo;
import com.syvezo.bus.model.BusStation;
import com.syvezo.common.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

public class BusStationOverlay extends ItemizedOverlay<OverlayItem> {

    private PopupOverlay popup = null;

    private TextView popLabel;
    private View popView = null;

    private Drawable pinDrawable;

    private Drawable startDrawable;
    private Drawable finishDrawable;

    private Drawable onBubbleDrawable;
    private Drawable offBubbleDrawable;

    private List<BusStation> stations = new ArrayList<BusStation>();

    /**
     * Position in stations that is drawn with the boarding bubble; only addStationItems reads it.
     */
    private int onIndex;

    /**
     * Position in stations that is drawn with the alighting bubble.
     */
    private int offIndex;

    public BusStationOverlay(Context context, MapView mapView, Drawable marker) {
        super(marker, mapView);

        final Resources res = context.getResources();

        pinDrawable = res.getDrawable(R.drawable.pins);

        startDrawable = res.getDrawable(R.drawable.bustransfer_start);
        finishDrawable = res.getDrawable(R.drawable.bustransfer_finish);

        onBubbleDrawable = res.getDrawable(R.drawable.bustransfer_on_bubble);
        offBubbleDrawable = res.getDrawable(R.drawable.bustransfer_off_bubble);

        popView = LayoutInflater.from(context).inflate(R.layout.popview, null);
        popLabel = (TextView) popView.findViewById(R.id.pop_label);

        popup = new PopupOverlay(mapView, new PopupClickListener() {
            @Override
            public void onClickedPopup(int index) {}
        });
    }

    /**
     * Adds one item per station in list order and picks its marker in this order: boarding index,
     * alighting index, first station, last station, then a plain pin. With five stations, onIndex
     * 2 and offIndex 0, station 0 gets the alighting bubble instead of the start marker, and
     * station 4 gets the finish marker.
     */
    private void addStationItems() {
        for (int i = 0; i < stations.size(); i++) {
            BusStation station = stations.get(i);
            // Degrees are scaled to integer millionths and truncated, so 31.2304567 becomes
            // 31230456.
            GeoPoint geoPoint = new GeoPoint((int) (station.getLat() * 1E6), (int) (station.getLng() * 1E6));
            OverlayItem item = new OverlayItem(geoPoint, "station", station.getStationName());
            if (i == onIndex) {
                item.setMarker(onBubbleDrawable);
            }
            else if (i == offIndex) {
                item.setMarker(offBubbleDrawable);
            }
            else if (i == 0) {
                item.setMarker(startDrawable);
            }
            else if (i == stations.size() - 1) {
                item.setMarker(finishDrawable);
            }
            else {
                item.setMarker(pinDrawable);
            }
            addItem(item);
        }
    }

    /**
     * The overlay has no way to remove only the old bus items, so it clears everything and re-adds
     * the stations before the buses. An empty bus list leaves just the stations.
     */
    public void showBuses(List<BusInfo> buses) {
        removeAll();
        addStationItems();
        for (final BusInfo bus : buses) {
            GeoPoint geoPoint = new GeoPoint((int) (bus.getLat() * 1E6), (int) (bus.getLng() * 1E6));
            OverlayItem item = new OverlayItem(geoPoint, "bus", bus.getDisplayId());
            addItem(item);
        }
    }

    /**
     * Stations replace the existing list. A null list only updates the two indexes. The items are
     * rebuilt, so the buses return with the next refresh.
     */
    public void setStations(List<BusStation> stations, int onIndex, int offIndex) {
        if (stations != null) {
            this.stations.clear();
            this.stations.addAll(stations);
        }
        this.onIndex = onIndex;
        this.offIndex = offIndex;
        removeAll();
        addStationItems();
    }

    @Override
    public boolean onTap(int index) {
        OverlayItem item = getItem(index);
        final String configClass = "com.syvezo.AppConfig";
        final String displayBusIdField = "DISPLAY_BUSID";
        // Station items always show the popup. "bus" items show it only when the DISPLAY_BUSID
        // value, read through ConfigUtil with true as the third argument, is true. Returning true
        // marks the tap as handled.
        if (!"bus".equalsIgnoreCase(item.getTitle())
                || (Boolean) ConfigUtil.getValue(configClass, displayBusIdField, true)) {//是否显示车辆id
            popLabel.setText(item.getSnippet());
            popup.showPopup(popView, item.getPoint(), 5);
        }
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
