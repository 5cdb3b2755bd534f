/*
 * Runs the bus home screen. The two search boxes set up by initBox send taps to onClick, which
 * opens the place input, tagged start or end, or the map picker. It uses request code 1 for the
 * end box and 0 otherwise. onActivityResult turns the returned name and micro-degree coordinates
 * into a PoiInfo for that side. searchRoutes checks both places and passes them as six extras to
 * one of two result screens. searchStations fills the station list from BusManager's nearby query.
 */
package com.syvezo.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.syvezo.common.activity.PoiInputMapActivity;
import com.syvezo.poi.DrivingPoiInputActivity;
import com.syvezo.bus.R;
import com.syvezo.bus.activity.adapter.BusLineAdapter;
import com.syvezo.bus.data.BusManager;
import com.syvezo.bus.model.BusStation;
import com.syvezo.common.model.PoiInfo;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.common.utils.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The bus home: a transfer search between a start and an end picked by name (request 0/1 to the
 * place input) or on the map, answered by the app's own routes or by the map search; and the
 * stations near the device, each opening its detail.
 */
public class BusActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private EditText startEdit;
    private EditText endEdit;
    /**
     * Both places are null until chosen, and each box shows its place's name.
     */
    private PoiInfo startPoi;
    private PoiInfo endPoi;
    /**
     * This same list object is handed to the ArrayAdapter, so clearing and refilling it and then
     * calling notifyDataSetChanged updates the rows.
     */
    List<BusStation> stations = new ArrayList<BusStation>();
    private ArrayAdapter<BusStation> stationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus);
        startEdit = initBox(R.id.bus_transfer_start_box, R.string.bus_label_start);
        endEdit = initBox(R.id.bus_transfer_end_box, R.string.bus_label_end);
        // A row shows the station name and the count of lines through the bus_station_item format.
        stationAdapter = new ArrayAdapter<BusStation>(this, R.layout.search_result_item, stations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                BusStation station = getItem(position);
                return BusLineAdapter.row(BusActivity.this, convertView, parent, station.getStationName(),
                        getString(R.string.bus_station_item, station.getBusLineList().size()));
            }
        };
        ListView listView = (ListView) findViewById(R.id.bus_station_list);
        listView.setAdapter(stationAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Hides the box's search icon, sets its label and makes this activity listen to both the edit
     * and the map button. onClick tells them apart by their ids.
     */
    private EditText initBox(int boxId, int label) {
        View box = findViewById(boxId);
        box.findViewById(R.id.search_icon).setVisibility(View.GONE);
        ((TextView) box.findViewById(R.id.search_label)).setText(label);
        EditText edit = (EditText) box.findViewById(R.id.search_edit);
        // Not focusable, so a tap opens the input screen instead of the keyboard.
        edit.setFocusable(false);
        edit.setOnClickListener(this);
        box.findViewById(R.id.search_map_btn).setOnClickListener(this);
        return edit;
    }

    public void back(View view) {
        onBackPressed();
    }

    /** The place input or the map picks the start (request 0) or the end (request 1). */
    @Override
    public void onClick(View v) {
        // Depends on the edit and the map button being direct children of their box. Any box
        // except the end box counts as the start.
        boolean end = ((View) v.getParent()).getId() == R.id.bus_transfer_end_box;
        Intent intent;
        if (v.getId() == R.id.search_edit) {
            intent = new Intent(this, DrivingPoiInputActivity.class);
            intent.putExtra("tag", end ? "end" : "start");
        } else {
            // The map picker gets no tag; the request code alone tells which side it fills.
            intent = new Intent(this, PoiInputMapActivity.class);
        }
        startActivityForResult(intent, end ? 1 : 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, so the earlier place is kept.
        if (resultCode == RESULT_OK) {
            PoiInfo poi = new PoiInfo();
            poi.setName(data.getStringExtra("name"));
            // A missing coordinate extra becomes 0.
            poi.setLatE6(data.getIntExtra("latE6", 0));
            poi.setLngE6(data.getIntExtra("lngE6", 0));
            // Any code other than 0 is taken as the end, matching the two codes onClick uses.
            if (requestCode == 0) {
                startPoi = poi;
                startEdit.setText(poi.getName());
            } else {
                endPoi = poi;
                endEdit.setText(poi.getName());
            }
        }
    }

    /**
     * Swaps both places and their box texts. A side that was empty clears the other box.
     */
    public void switchPoints(View view) {
        PoiInfo temp = startPoi;
        startPoi = endPoi;
        endPoi = temp;
        startEdit.setText(startPoi == null ? null : startPoi.getName());
        endEdit.setText(endPoi == null ? null : endPoi.getName());
    }

    /** The map search button opens BusRouteResultActivity, the other the app's own routes. */
    public void searchRoutes(View view) {
        // Both places must be chosen before either result screen opens.
        if (startPoi == null) {
            ConfigUtil.showToast(R.string.toast_bus_start_empty);
        } else if (endPoi == null) {
            ConfigUtil.showToast(R.string.toast_bus_end_empty);
        } else {
            Intent intent = new Intent(this, view.getId() == R.id.bus_transfer_map_btn ? BusRouteResultActivity.class
                    : BusRouteResultActivity2.class);
            intent.putExtra("start_name", startPoi.getName());
            // The stored coordinates are boxed and are unboxed with intValue.
            intent.putExtra("start_latE6", startPoi.getLatE6().intValue());
            intent.putExtra("start_lngE6", startPoi.getLngE6().intValue());
            intent.putExtra("end_name", endPoi.getName());
            intent.putExtra("end_latE6", endPoi.getLatE6().intValue());
            intent.putExtra("end_lngE6", endPoi.getLngE6().intValue());
            startActivity(intent);
        }
    }

    /** Lists the stations within 1000 metres of the device. */
    public void searchStations(View view) {
        BDLocation location = LocationManager.getInstance().getLastLocation();
        if (location == null) {
            ConfigUtil.showToast(R.string.toast_location_failed);
            return;
        }
        // The stations reach the callback as the result Object.
        BusManager.getInstance().queryNearbyStations(location.getLatitude(), location.getLongitude(), 1000,
                new DataCallback() {
                    @Override
                    public void onSuccess(int code, Object result) {
                        // The list is replaced rather than appended to, so a repeated search does
                        // not duplicate rows.
                        stations.clear();
                        // The cast is unchecked; the query's result is taken to be a
                        // List<BusStation>.
                        stations.addAll((List<BusStation>) result);
                        stationAdapter.notifyDataSetChanged();
                        if (stations.isEmpty()) {
                            ConfigUtil.showToast(R.string.toast_map_search_no_result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ConfigUtil.showMessage(message);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, BusStationDetailActivity.class);
        // The detail screen reads this back with getSerializableExtra.
        intent.putExtra("bus_station", stations.get(position));
        startActivity(intent);
    }
}
