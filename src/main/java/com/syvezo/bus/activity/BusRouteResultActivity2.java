/*
 * Searches transit routes through BusManager between two intent-supplied points and lists the
 * RoutePlan results. onCreate reads the points, wires the policy radio group and the list, then
 * starts the search. TransitSearchCallback receives this activity, and the three comparators hold
 * a reference to it as well.
 */
package com.syvezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvezo.bus.R;
import com.syvezo.bus.data.BusManager;
import com.syvezo.bus.model.RoutePlan;
import com.syvezo.common.model.PoiInfo;

import java.util.Comparator;
import java.util.List;

public class BusRouteResultActivity2 extends Activity {
    BusManager busService;
    PoiInfo startPoi;
    PoiInfo endPoi;
    ProgressDialog progressDialog;
    BaseAdapter resultAdapter = new RouteResultListAdapter(this);
    TextView routeNumView;
    /**
     * Holds the found plans. Nothing in this class assigns it.
     */
    List<RoutePlan> routePlans;

    private void initPoints() {
        Intent intent = getIntent();
        startPoi = new PoiInfo();
        startPoi.setName(intent.getStringExtra("start_name"));
        // Coordinates are kept as integer microdegrees. Missing extras become 0.
        startPoi.setLatE6(intent.getIntExtra("start_latE6", 0));
        startPoi.setLngE6(intent.getIntExtra("start_lngE6", 0));
        endPoi = new PoiInfo();
        endPoi.setName(intent.getStringExtra("end_name"));
        endPoi.setLatE6(intent.getIntExtra("end_latE6", 0));
        endPoi.setLngE6(intent.getIntExtra("end_lngE6", 0));
    }

    public void startSearch() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.bus_progress_querying), false, false);
        // Converts microdegrees to degrees by dividing by 1e6, so 39915000 becomes 39.915.
        // Longitude is passed before latitude for each point.
        busService.searchTransitRoutes(startPoi.getLngE6() / 1e6, startPoi.getLatE6() / 1e6,
                endPoi.getLngE6() / 1e6, endPoi.getLatE6() / 1e6,
                new TransitSearchCallback(this));
    }

    /**
     * 后退
     *
     * @param view
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_route_result2);
        busService = BusManager.getInstance();
        initPoints();
        ((TextView) findViewById(R.id.bus_transfer_start)).setText(startPoi.getName());
        ((TextView) findViewById(R.id.bus_transfer_end)).setText(endPoi.getName());
        // The result-count view is kept in a field so code outside onCreate can update it.
        routeNumView = (TextView) findViewById(R.id.bus_route_num);
        ((RadioGroup) findViewById(R.id.bus_policy_group)).setOnCheckedChangeListener(new PolicyChangeListener(this));
        ListView listView = (ListView) findViewById(R.id.bus_route_list);
        listView.setAdapter(resultAdapter);
        listView.setOnItemClickListener(new ResultItemClickListener(this));
        // startSearch runs last, after every view and listener it relies on is set up.
        startSearch();
    }

    /**
     * Raw Comparator fields, each built with this activity. They are initialised along with the
     * other fields, before onCreate runs.
     */
    Comparator timeComparator = new TimeComparator(this);
    Comparator transferComparator = new TransferComparator(this);
    Comparator walkComparator = new WalkComparator(this);
}
