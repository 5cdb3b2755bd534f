/*
 * Runs a map transit search between two points passed in the intent and shows the results in a
 * list. onCreate builds the start and end nodes, registers TransitRouteCallback on the shared
 * GeoCoder searcher, sets the policy, and starts the search. The listener must be registered
 * before startSearch, and onDestroy clears it.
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

import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syvezo.bus.R;
import com.syvezo.bus.data.BusManager;
import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.GeoCoder;

public class BusRouteResultActivity extends Activity {
    BusManager busService;
    private CityManager cityManager;
    GeoCoder transitSearcher;
    MKTransitRouteResult routeResult;
    ProgressDialog progressDialog;
    BaseAdapter resultAdapter = new RouteResultAdapter(this);
    MKPlanNode startNode;
    MKPlanNode endNode;

    private void initPlanNodes() {
        Intent intent = getIntent();
        startNode = new MKPlanNode();
        startNode.name = intent.getStringExtra("start_name");
        // Coordinates arrive as integer microdegrees (E6), the unit GeoPoint takes. Missing extras
        // become 0.
        startNode.pt = new GeoPoint(intent.getIntExtra("start_latE6", 0), intent.getIntExtra("start_lngE6", 0));
        endNode = new MKPlanNode();
        endNode.name = intent.getStringExtra("end_name");
        endNode.pt = new GeoPoint(intent.getIntExtra("end_latE6", 0), intent.getIntExtra("end_lngE6", 0));
    }

    public void startSearch() {
        // The progress dialog is not cancelable and is shown before the search call, so the UI is
        // blocked while the search runs.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.bus_progress_querying), false, false);
        // The search runs in whichever city CityManager currently has selected.
        transitSearcher.transitSearch(cityManager.getSelectedCity(), startNode, endNode);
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
        setContentView(R.layout.activity_bus_route_result);
        cityManager = CityManager.getInstance();
        busService = BusManager.getInstance();
        initPlanNodes();
        ((TextView) findViewById(R.id.bus_transfer_start)).setText(startNode.name);
        ((TextView) findViewById(R.id.bus_transfer_end)).setText(endNode.name);
        TextView routeNum = (TextView) findViewById(R.id.bus_route_num);
        transitSearcher = GeoCoder.getInstance();
        // The listener must be in place before startSearch below, or the first results would have
        // nowhere to go.
        transitSearcher.setSearchListener(new TransitRouteCallback(this, routeNum));
        // Sets the transit policy to 3 before the first search runs.
        transitSearcher.setTransitPolicy(3);

        ((RadioGroup) findViewById(R.id.bus_policy_group)).setOnCheckedChangeListener(new PolicyCheckListener(this));

        ListView listView = (ListView) findViewById(R.id.bus_route_list);
        listView.setAdapter(resultAdapter);
        listView.setOnItemClickListener(new RouteItemClickListener(this));
        startSearch();
    }

    @Override
    protected void onDestroy() {
        // The app-wide searcher lets go of TransitRouteCallback and with it this screen.
        transitSearcher.setSearchListener(null);
        super.onDestroy();
    }
}
