/*
 * Searches points of interest in the selected city as the user types and returns the tapped one to
 * its caller. Text changes go to PoiInputTextWatcher. PoiSearchHandler starts the city search on
 * message 1, and PoiResultCallback fills poiList, which PoiResultAdapter shows. The result Intent
 * carries name, latE6 and lngE6, the extras that DrivingNaviActivity reads.
 */
package com.syvezo.poi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.baidu.mapapi.search.MKPoiInfo;
import com.syvezo.common.model.PoiInfo;
import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.GeoCoder;

import java.util.ArrayList;
import java.util.List;

public class DrivingPoiInputActivity extends Activity implements AdapterView.OnItemClickListener {
	EditText searchEdit;
	ProgressBar progressBar;
	CityManager cityManager;
	GeoCoder searchManager;

	/**
	 * Shared with PoiResultCallback, PoiSearchHandler and PoiResultAdapter; any code that changes
	 * it must then call resultAdapter.notifyDataSetChanged.
	 */
	List<MKPoiInfo> poiList = new ArrayList<MKPoiInfo>();
	Handler searchHandler = new PoiSearchHandler(this);
	BaseAdapter resultAdapter = new PoiResultAdapter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_input_layout);

		cityManager = CityManager.getInstance();
		progressBar = (ProgressBar) findViewById(R.id.progress);
		// The shared layout's map button is hidden, because this screen only picks from text
		// results.
		findViewById(R.id.search_map_btn).setVisibility(View.GONE);

		searchEdit = (EditText) findViewById(R.id.search_edit);

		// Only the hint depends on the tag; any other value keeps the layout's default hint.
		String tag = getIntent().getStringExtra("tag");
		if ("start".equalsIgnoreCase(tag)) {
			searchEdit.setHint(R.string.prompt_driving_navi_start);
		} else if ("end".equalsIgnoreCase(tag)) {
			searchEdit.setHint(R.string.prompt_driving_navi_end);
		}
		searchEdit.addTextChangedListener(new PoiInputTextWatcher(this));

		searchManager = GeoCoder.getInstance();
		searchManager.setPoiResultListener(new PoiResultCallback(this));

		ListView listView = (ListView) findViewById(R.id.result_list);
		listView.setAdapter(resultAdapter);
		listView.setOnItemClickListener(this);
	}

	public void back(View target) {
		onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The shared instance lets go of PoiResultCallback and with it this screen.
		searchManager.setPoiResultListener(null);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes poiList directly, which matches the adapter rows because this list has
		// no header or footer.
		PoiInfo info = new PoiInfo(poiList.get(position));

		Intent data = new Intent();
		data.putExtra("name", info.getName());
		data.putExtra("latE6", info.getLatE6());
		data.putExtra("lngE6", info.getLngE6());
		setResult(RESULT_OK, data);

		finish();
	}

}
