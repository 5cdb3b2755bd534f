/*
 * Shows a bus station passed through the intent, along with the lines that serve it. Tapping a
 * line loads that line's details by id.
 */
package com.syvezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvezo.bus.R;
import com.syvezo.bus.activity.adapter.BusLineAdapter;
import com.syvezo.bus.data.BusManager;
import com.syvezo.bus.model.BusLine;
import com.syvezo.bus.model.BusStation;

public class BusStationDetailActivity extends Activity implements AdapterView.OnItemClickListener {
    private BusStation station;
    BusManager busService;
    ProgressDialog progressDialog;

    public void back(View view) {
        onBackPressed();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_station_detail);
        busService = BusManager.getInstance();
        // The intent must carry a BusStation under "bus_station", because every line below
        // dereferences it.
        station = (BusStation) getIntent().getSerializableExtra("bus_station");
        ((TextView) findViewById(R.id.bus_station_name)).setText(station.getStationName());
        ((TextView) findViewById(R.id.bus_station_info)).setText(String.format(getString(R.string.bus_station_line_info),
                station.getBusLineList().size()));

        ListView listView = (ListView) findViewById(R.id.bus_station_detail_line_list);
        // The adapter and onItemClick read the same getBusLineList list, so a tapped position
        // indexes that list directly.
        listView.setAdapter(new BusLineAdapter(this, station.getBusLineList()));
        listView.setOnItemClickListener(this);
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View,
     * int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        BusLine line = this.station.getBusLineList().get(position);
        // The progress dialog is not cancelable and stays up while the query by line id runs.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.bus_progress_loading), false, false);
        busService.queryBusLineById(line.getId(), new BusLineDetailCallback(this));
    }
}
