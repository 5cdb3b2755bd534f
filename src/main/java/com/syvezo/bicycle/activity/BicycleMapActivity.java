/*
 * Shows the bike stations near the device's last known location on a Baidu map and lets the user
 * choose one. onCreate centres the map on the location and asks BicycleStationManager for stations
 * within NEARBY_DISTANCE. StationOverlay draws the stations list as markers, and the index of a
 * tapped marker picks the station. showStation records the choice on the manager, marks it on a
 * second overlay, fills the popup and shows it. onStationsChanged, which is also the manager's
 * listener callback, keeps the favourite button in step with the selection. The listener is
 * cleared in onDestroy.
 */
package com.syvezo.bicycle.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syvezo.R;
import com.syvezo.bicycle.api.BicycleStationManager;
import com.syvezo.bicycle.api.StationChangeListener;
import com.syvezo.bicycle.model.BicycleStation;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.common.utils.LocationManager;
import com.syvezo.user.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bike stations within 1 km of the device. A tapped station is marked and shown in a popup, where a
 * logged-in user adds it to or removes it from the favourites.
 */
public class BicycleMapActivity extends Activity implements StationChangeListener {
    /**
     * Radius passed to loadNearbyStations.
     */
    static final double NEARBY_DISTANCE = 1000;
    MapView mapView;
    PopupOverlay popupOverlay;
    View popupView;
    /**
     * Must stay in the same order as stationOverlay's items, because onTap maps the tapped index
     * straight into this list. updateItems has to run after it changes.
     */
    List<BicycleStation> stations = new ArrayList<BicycleStation>();
    StationOverlay stationOverlay;
    /**
     * Holds at most the one selected station, with its own marker drawable.
     */
    ItemizedOverlay<OverlayItem> selectedOverlay;
    private BicycleStationManager manager;
    private TextView popupLabel;
    private Button favoriteButton;

    class StationOverlay extends ItemizedOverlay<OverlayItem> {
        StationOverlay(Drawable marker) {
            super(marker, mapView);
        }

        /**
         * Rebuilds every marker from stations in list order, so item index equals list index. The
         * title is the name and the snippet is the station number.
         */
        void updateItems() {
            removeAll();
            for (BicycleStation station : stations) {
                addItem(new OverlayItem(point(station), station.getName(), station.getStationNumber()));
            }
        }

        /**
         * Returning true consumes the tap.
         */
        @Override
        public boolean onTap(int index) {
            showStation(stations.get(index));
            return true;
        }
    }

    /**
     * Toasts the given string resource on success and shows the server's message on failure.
     */
    private class FavoriteCallback implements DataCallback {
        private final int messageId;

        FavoriteCallback(int messageId) {
            this.messageId = messageId;
        }

        @Override
        public void onSuccess(int code, Object result) {
            ConfigUtil.showToast(messageId);
        }

        @Override
        public void onFailure(int code, String message) {
            ConfigUtil.showMessage(message);
        }
    }

    /**
     * Converts degrees to the map's micro-degree integers: a latitude of 31.2304 becomes 31230400.
     * The cast truncates toward zero.
     */
    static GeoPoint point(BicycleStation station) {
        return new GeoPoint((int) (station.getLat() * 1E6), (int) (station.getLng() * 1E6));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bicycle_map);
        mapView = (MapView) findViewById(R.id.bmapView);
        manager = BicycleStationManager.getInstance();
        manager.setListener(this);
        popupView = LayoutInflater.from(this).inflate(R.layout.bicycle_popview, null);
        popupLabel = (TextView) popupView.findViewById(R.id.bicycle_pop_label);
        favoriteButton = (Button) popupView.findViewById(R.id.bicycle_pop_favorite);
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the selected station: it is added when findFavorites finds no favourite
                // for it and removed otherwise. The label is not changed here; onStationsChanged
                // sets it.
                BicycleStation station = manager.getSelectedStation();
                if (manager.findFavorites(station).isEmpty()) {
                    manager.addFavorite(station, new FavoriteCallback(R.string.bicycle_favorite_added));
                } else {
                    manager.removeFavorite(station, new FavoriteCallback(R.string.bicycle_favorite_removed));
                }
            }
        });
        // The null listener leaves taps on the popup itself unhandled.
        popupOverlay = new PopupOverlay(mapView, null);
        stationOverlay = new StationOverlay(getResources().getDrawable(R.drawable.bicycle_station));
        selectedOverlay = new ItemizedOverlay<OverlayItem>(getResources().getDrawable(R.drawable.bicycle_selected), mapView);
        // Only the station markers are added now. The selected overlay is added on the first tap,
        // and the location overlay only once a location is known.
        mapView.getOverlays().add(stationOverlay);
        BDLocation location = LocationManager.getInstance().getLastLocation();
        // Without a last location no nearby search is made and the map keeps its default centre.
        if (location == null) {
            ConfigUtil.showToast(R.string.toast_location_failed);
            return;
        }
        LocationData data = new LocationData();
        data.latitude = location.getLatitude();
        data.longitude = location.getLongitude();
        MyLocationOverlay locationOverlay = new MyLocationOverlay(mapView);
        locationOverlay.setData(data);
        mapView.getOverlays().add(locationOverlay);
        // Uses the same micro-degree conversion as point().
        mapView.getController().setCenter(new GeoPoint((int) (data.latitude * 1E6), (int) (data.longitude * 1E6)));
        manager.loadNearbyStations(data.latitude, data.longitude, NEARBY_DISTANCE, new MapStationsCallback(this));
    }

    /**
     * The selection is set before onStationsChanged runs, because that method reads it to label
     * the button.
     */
    void showStation(BicycleStation station) {
        manager.setSelectedStation(station);
        selectedOverlay.removeAll();
        selectedOverlay.addItem(new OverlayItem(point(station), station.getName(), station.getStationNumber()));
        // Adds the overlay on the first selection only, so later taps reuse it.
        if (!mapView.getOverlays().contains(selectedOverlay)) {
            mapView.getOverlays().add(selectedOverlay);
        }
        popupLabel.setText(getString(R.string.bicycle_pop_label, station.getName(), station.getStationNumber(), station.getLastNumber()));
        onStationsChanged();
        popupOverlay.showPopup(popupView, point(station), 32);
        // Redraws the map after the overlay changes.
        mapView.refresh();
    }

    /**
     * Sets the popup's favourite button for the selected station; hidden without a logged-in user.
     */
    @Override
    public void onStationsChanged() {
        boolean loggedIn = UserManager.getInstance().isLoggedIn();
        favoriteButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Without a selection the label is left as it was.
        if (loggedIn && manager.getSelectedStation() != null) {
            favoriteButton.setText(manager.findFavorites(manager.getSelectedStation()).isEmpty() ? R.string.bicycle_favorite_add
                    : R.string.bicycle_favorite_remove);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is dropped before the map is destroyed, so the manager stops reaching this
        // activity's views.
        manager.setListener(null);
        mapView.destroy();
        super.onDestroy();
    }

    public void back(View v) {
        onBackPressed();
    }
}
