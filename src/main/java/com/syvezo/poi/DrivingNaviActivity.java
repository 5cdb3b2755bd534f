/*
 * Lets the user choose a driving start and end point, runs a route search between them and lists
 * the returned plans. Each point comes back through onActivityResult, from either the text search
 * screen or the map picker, with request code 0 for the start and 1 for the end. The search result
 * arrives through the shared GeoCoder's driving route callback and is kept in routeResult, which
 * DrivingRouteAdapter reads to fill the list. Tapping a plan stores it in the static routePlan
 * before DrivingRouteMapActivity opens, and that screen reads it from there.
 */
package com.syvezo.poi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoutePlan;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syvezo.common.activity.PoiInputMapActivity;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DrivingRouteListener;
import com.syvezo.common.utils.GeoCoder;

public class DrivingNaviActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
		DrivingRouteListener {
	private EditText startEdit;
	private EditText endEdit;
	private Button startMapButton;
	private Button endMapButton;

	private BaseAdapter routeAdapter = new DrivingRouteAdapter(this);

	private GeoCoder searchManager;
	/**
	 * Package-visible because DrivingRouteAdapter reads it directly; it is null before any search
	 * and after a search that returns no result, and then the list is empty.
	 */
	MKDrivingRouteResult routeResult;
	private MKPlanNode startNode, endNode;
	// Plan picked from the list, shown by DrivingRouteMapActivity
	static MKRoutePlan routePlan;
	
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driving_navi);
		
		searchManager = GeoCoder.getInstance();
		searchManager.setDrivingRouteListener(this);
		
		View layout = findViewById(R.id.driving_navi_start);
		layout.findViewById(R.id.search_icon).setVisibility(View.GONE);
		TextView labelView = (TextView) layout.findViewById(R.id.search_label);
		labelView.setText(R.string.driving_navi_label_start);
		labelView.setVisibility(View.VISIBLE);
		startEdit = ((EditText) layout.findViewById(R.id.search_edit));
		// Not focusable, so a tap opens the search screen instead of the keyboard; the text only
		// mirrors the chosen point's name.
		startEdit.setFocusable(false);
		startEdit.setOnClickListener(this);
		startMapButton = (Button) layout.findViewById(R.id.search_map_btn);
		startMapButton.setOnClickListener(this);

		layout = findViewById(R.id.driving_navi_end);
		layout.findViewById(R.id.search_icon).setVisibility(View.GONE);
		labelView = (TextView) layout.findViewById(R.id.search_label);
		labelView.setText(R.string.driving_navi_label_end);
		labelView.setVisibility(View.VISIBLE);
		endEdit = ((EditText) layout.findViewById(R.id.search_edit));
		endEdit.setFocusable(false);
		endEdit.setOnClickListener(this);
		endMapButton = (Button) layout.findViewById(R.id.search_map_btn);
		endMapButton.setOnClickListener(this);
		
		findViewById(R.id.driving_navi_switch_btn).setOnClickListener(this);
		findViewById(R.id.driving_navi_search_btn).setOnClickListener(this);
		
		ListView listView = (ListView)findViewById(R.id.driving_route_list);
		listView.setAdapter(routeAdapter);
		listView.setOnItemClickListener(this);
	}

	public void back(View target) {
		onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// request code 0 picks the start point, 1 the end point
			switch (requestCode) {
			case 0:
				startNode = new MKPlanNode();
				startNode.name = data.getStringExtra("name");
				// Coordinates arrive as integer microdegrees, and a missing extra falls back to 0.
				startNode.pt = new GeoPoint(data.getIntExtra("latE6", 0), data.getIntExtra("lngE6", 0));
				startEdit.setText(startNode.name);
				break;
			case 1:
				endNode = new MKPlanNode();
				endNode.name = data.getStringExtra("name");
				endNode.pt = new GeoPoint(data.getIntExtra("latE6", 0), data.getIntExtra("lngE6", 0));
				endEdit.setText(endNode.name);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(startEdit)) {
			Intent intent = new Intent(DrivingNaviActivity.this, DrivingPoiInputActivity.class);
			intent.putExtra("tag", "start");
			startActivityForResult(intent, 0);
		} else if (v.equals(endEdit)) {
			Intent intent = new Intent(DrivingNaviActivity.this, DrivingPoiInputActivity.class);
			intent.putExtra("tag", "end");
			startActivityForResult(intent, 1);
		} else if (v.equals(startMapButton)) {
			Intent intent = new Intent(DrivingNaviActivity.this, PoiInputMapActivity.class);
			startActivityForResult(intent, 0);
		} else if (v.equals(endMapButton)) {
			Intent intent = new Intent(DrivingNaviActivity.this, PoiInputMapActivity.class);
			startActivityForResult(intent, 1);
		} else if (v.getId() == R.id.driving_navi_search_btn) {
			// Both points must be chosen before a search; the start is checked first, so with
			// neither set only the start toast shows.
			if (startNode == null) {
				ConfigUtil.showToast(R.string.toast_driving_navi_start_empty);
			} else if (endNode == null) {
				ConfigUtil.showToast(R.string.toast_driving_navi_end_empty);
			} else {
				// Not cancelable, so it stays up until onDrivingRouteResult dismisses it.
				progressDialog = ProgressDialog.show(DrivingNaviActivity.this, null, 
						getString(R.string.driving_progress_route_searching), false, false);
				// The fresh nodes carry only the coordinates, so the chosen names are not passed
				// to the search.
				MKPlanNode startNode = new MKPlanNode();
				startNode.pt = this.startNode.pt;
				MKPlanNode endNode = new MKPlanNode();
				endNode.pt = this.endNode.pt;
				searchManager.drivingSearch(null, startNode, null, endNode);
			}
		} else if (v.getId() == R.id.driving_navi_switch_btn) {
			// Swaps the chosen points and clears any field whose new point is unset, so the next
			// search plans the reverse trip.
			MKPlanNode temp = startNode;
			startNode = endNode;
			endNode = temp;
			if(startNode != null) {
				startEdit.setText(startNode.name);
			} else {
				startEdit.setText(null);
			}
			if(endNode != null) {
				endEdit.setText(endNode.name);
			} else {
				endEdit.setText(null);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The shared instance lets go of this screen, so a late result reaches no finished screen.
		searchManager.setDrivingRouteListener(null);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Kept in a static field because DrivingRouteMapActivity reads it for type 2 rather than
		// from the Intent.
		routePlan = routeResult.getPlan(position);
		
		Intent intent = new Intent(DrivingNaviActivity.this, DrivingRouteMapActivity.class);
		intent.putExtra("type", 2);

		startActivity(intent);
	}

	@Override
	public void onDrivingRouteResult(MKDrivingRouteResult res, int iError) {
		// Dismisses the dialog shown by the search button.
		progressDialog.dismiss();
		// A null result still replaces routeResult below, so a failed search clears the previous
		// plans from the list.
		if(res == null) {
			ConfigUtil.showToast(R.string.toast_driving_route_no_result);
		}
		
		this.routeResult = res;
		routeAdapter.notifyDataSetChanged();
	}
}
