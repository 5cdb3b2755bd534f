/*
 * Shows the device location on a Baidu map, searches for the named coach station within the
 * selected city and marks the results. onCreate seeds the location marker from the last known
 * location, registers for updates, and starts the search when a station name was passed. While
 * centered is true, each location update recentres the map. The first search result that has a
 * point animates the map there and clears centered, so later updates move only the marker.
 * onDestroy unregisters both listeners before destroying the map.
 */
package com.syvezo.coach;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.GeoCoder;
import com.syvezo.common.utils.LocationListener;
import com.syvezo.common.utils.LocationManager;
import com.syvezo.common.utils.PoiResultListener;

public class CoachStationMapActivity extends Activity implements PoiResultListener {

    MapView mapView = null;
    MapController mapController = null;

    private LocationManager locationManager;
    private CityManager cityManager;

    MyLocationOverlay locationOverlay;
    LocationData locationData = null;
    /**
     * Location updates recentre the map on the device until it has moved to a search result.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationUpdated(BDLocation location) {
            // Null updates are ignored. Otherwise the locationData fields change, and refresh
            // redraws the map.
            if (location != null) {
                locationData.latitude = location.getLatitude();
                locationData.longitude = location.getLongitude();
                locationData.accuracy = location.getRadius();
                locationData.direction = location.getDerect();
                if (centered) {
                    // Degrees become integer millionths, so 31.2304 becomes 31230400.
                    mapController.setCenter(new GeoPoint((int) (locationData.latitude * 1E6), (int) (locationData.longitude * 1E6)));
                }
                mapView.refresh();
            }
        }
    };

    /**
     * Stays true until a search result takes over the view; the location listener reads it.
     */
    boolean centered = true;

    private GeoCoder poiSearcher;

    @Override
    public void onGetPoiResult(MKPoiResult result, int type, int error) {
        // A result without a place list counts as no result.
        if (result != null && result.getAllPoi() != null) {
            // Each result adds a new overlay on top of any earlier ones.
            PoiOverlay poiOverlay = new PoiOverlay(CoachStationMapActivity.this,
                    mapView);
            poiOverlay.setData(result.getAllPoi());
            mapView.getOverlays().add(poiOverlay);
            mapView.refresh();
            // Stops at the first place that has a point. If none has one, the map stays where it
            // is and centered stays true.
            for (MKPoiInfo poi : result.getAllPoi()) {
                if (poi.pt != null) {
                    mapController.animateTo(poi.pt);
                    centered = false;
                    break;
                }
            }
        }
        else {
            ConfigUtil.showToast(R.string.toast_map_search_no_result);
        }
    }

    public void back(View v) {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_station_map);

        cityManager = CityManager.getInstance();

        mapView = (MapView) findViewById(R.id.bmapView);
        mapController = mapView.getController();
        mapView.setBuiltInZoomControls(true);

        this.locationManager = LocationManager.getInstance();
        this.locationManager.addListener(locationListener);

        // Filled from the last known location if there is one; otherwise the overlay starts with
        // empty data until the first update.
        locationData = new LocationData();
        if (locationManager.getLastLocation() != null) {
            BDLocation location = locationManager.getLastLocation();
            locationData.latitude = location.getLatitude();
            locationData.longitude = location.getLongitude();
            locationData.accuracy = location.getRadius();
            locationData.direction = location.getDerect();
            mapController.setCenter(new GeoPoint((int) (locationData.latitude * 1E6), (int) (locationData.longitude * 1E6)));
        }

        locationOverlay = new MyLocationOverlay(mapView);
        locationOverlay.setData(locationData);
        mapView.getOverlays().add(locationOverlay);
        locationOverlay.enableCompass();
        mapView.refresh();

        String stationName = getIntent().getStringExtra("station_name");

        TextView stationTitleView = (TextView) findViewById(R.id.coach_station_title);
        stationTitleView.setText(stationName);//显示车站名称

        // Without a station name, no search is made and no result listener is set, which is why
        // onDestroy checks poiSearcher for null.
        if (stationName != null) {
            poiSearcher = GeoCoder.getInstance();
            poiSearcher.setPoiResultListener(this);
            poiSearcher.poiSearchInCity(cityManager.getSelectedCity(), stationName);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no update or search result reaches the map after it is destroyed.
        this.locationManager.removeListener(locationListener);
        if (poiSearcher != null) {
            poiSearcher.setPoiResultListener(null);
        }
        mapView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The map view receives each lifecycle call so its state follows the activity's.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mapView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

}
