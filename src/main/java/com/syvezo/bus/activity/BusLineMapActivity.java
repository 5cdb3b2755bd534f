/*
 * Draws BusManager's current line and follows its live buses. onCreate finds the get-on and
 * get-off stations by exact name (-1 when absent) and gives the found indices to the manager as
 * targets and to BusStationOverlay for marking. It then registers with the manager's
 * BusInfoPoller. The poller runs only between onResume and onPause. Each update reaches
 * onBusInfoUpdated, which redraws the buses and refills the list.
 */
package com.syvezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.syvezo.bus.R;
import com.syvezo.bus.activity.adapter.BusLineAdapter;
import com.syvezo.bus.data.BusAlertPoller;
import com.syvezo.bus.data.BusInfoListener;
import com.syvezo.bus.data.BusInfoPoller;
import com.syvezo.bus.data.BusManager;
import com.syvezo.bus.model.BusInfo;
import com.syvezo.bus.model.BusLine;
import com.syvezo.bus.model.BusStation;
import com.syvezo.bus.views.BusStationOverlay;
import com.syvezo.common.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * BusManager's current line on the map: its stations (the get-on and get-off stations of the
 * "start"/"end" extras marked when found), its live buses redrawn while the screen is shown, and a
 * list of those buses where a tap starts the arrival alert for that bus.
 */
public class BusLineMapActivity extends Activity implements BusInfoListener, AdapterView.OnItemClickListener {
    BusManager busService;
    BusStationOverlay overlay;
    BusInfoPoller infoPoller;
    /**
     * Backs the bus list and is replaced wholesale on each update.
     */
    List<BusInfo> buses = new ArrayList<BusInfo>();
    private List<BusStation> stations;
    private MapView mapView;

    private ArrayAdapter<BusInfo> busAdapter;

    /**
     * Returns the first station whose name matches. A null name matches none, giving -1.
     */
    private int indexOf(String name) {
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i).getStationName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_line_map);
        busService = BusManager.getInstance();
        BusLine line = busService.getCurrentLine();
        stations = line.getStations();
        ((TextView) findViewById(R.id.bus_line_name)).setText(line.getName());
        int onIndex = indexOf(getIntent().getStringExtra("start"));
        int offIndex = indexOf(getIntent().getStringExtra("end"));
        // The buses are measured, and alerts given, up to the get-on and get-off stations.
        List<Integer> targets = new ArrayList<Integer>();
        if (onIndex >= 0) {
            targets.add(onIndex);
        }
        if (offIndex >= 0) {
            targets.add(offIndex);
        }
        busService.setTargetStations(targets);

        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.getController().setZoom(14.0f);
        overlay = new BusStationOverlay(this, mapView, getResources().getDrawable(R.drawable.bus_marker));
        overlay.setStations(stations, onIndex, offIndex);
        mapView.getOverlays().add(overlay);
        mapView.refresh();
        // Centred after the stations are set, so the centre comes from the overlay's points.
        mapView.getController().setCenter(overlay.getCenter());

        busAdapter = new ArrayAdapter<BusInfo>(this, R.layout.search_result_item, buses) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                BusInfo bus = getItem(position);
                // A bus with no target is measured to the last station: with 20 stations that is
                // index 19.
                int target = bus.getTarget() != null ? bus.getTarget() : stations.size() - 1;
                return BusLineAdapter.row(BusLineMapActivity.this, convertView, parent, bus.getDisplayId(),
                        getString(R.string.bus_bus_item, stations.get(target).getStationName(), bus.getLeftStation()));
            }
        };
        ListView listView = (ListView) findViewById(R.id.bus_line_bus_list);
        listView.setAdapter(busAdapter);
        listView.setOnItemClickListener(this);
        infoPoller = busService.getBusInfoPoller();
        infoPoller.addListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling runs only while the screen is visible.
        infoPoller.start();
    }

    @Override
    protected void onPause() {
        infoPoller.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with addListener in onCreate, so the poller drops its reference to this screen.
        infoPoller.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onBusInfoUpdated(List<BusInfo> list) {
        // The overlay changes need a map refresh to be drawn.
        overlay.showBuses(list);
        mapView.refresh();
        buses.clear();
        buses.addAll(list);
        busAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = buses.get(position).getDisplayId();
        BusAlertPoller alertPoller = busService.getBusAlertPoller();
        alertPoller.setTargetName(name);
        // Started afresh on each request, so its watch list is reloaded.
        alertPoller.stop();
        alertPoller.start();
        ConfigUtil.showMessage(getString(R.string.toast_bus_alert_started, name));
    }
}
