/*
 * Loads the full station list once from TrainApi into allStations and shows in stations only those
 * whose name contains the trimmed search text. Each edit runs the filter again, and a tap returns
 * the tapped station to the caller with RESULT_OK. Until the load finishes allStations is empty,
 * so the list shows nothing.
 */
package com.syvezo.train;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a train station from the service's station list, filtered by the typed text. The chosen
 * station is returned as the "station" extra.
 */
public class TrainStationInputActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * The filtered rows shown on screen and indexed by onItemClick; only filter rebuilds it.
	 */
	List<TrainStation> stations = new ArrayList<TrainStation>();
	private final List<TrainStation> allStations = new ArrayList<TrainStation>();
	private TrainStationAdapter adapter = new TrainStationAdapter(this);
	private EditText searchEdit;
	private View progressBar;

	public void back(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_input_layout);
		findViewById(R.id.search_map_btn).setVisibility(View.GONE);
		progressBar = findViewById(R.id.progress);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.setHint(R.string.prompt_train_station);
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				filter();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});
		ListView listView = (ListView) findViewById(R.id.result_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		progressBar.setVisibility(View.VISIBLE);
		TrainApi.loadStationList(new DataCallback() {
			@Override
			public void onSuccess(int code, Object result) {
				progressBar.setVisibility(View.GONE);
				// entries "name|code" separated by '@'
				for (String entry : ((String) result).split("@")) {
					// split takes a regex, so the bar is escaped; an entry with no bar or with
					// extra bars gives other than two parts and is skipped.
					String[] parts = entry.split("\\|");
					if (parts.length == 2) {
						allStations.add(new TrainStation(parts[0], parts[1]));
					}
				}
				// Applies any text typed while the list was loading.
				filter();
			}

			@Override
			public void onFailure(int code, String message) {
				progressBar.setVisibility(View.GONE);
				ConfigUtil.showMessage(message);
			}
		});
	}

	private void filter() {
		// Empty text matches every station, since every string contains the empty string.
		String key = searchEdit.getText().toString().trim();
		stations.clear();
		for (TrainStation station : allStations) {
			if (station.getStationName().contains(key)) {
				stations.add(station);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// position indexes the filtered list, which matches the rows on screen.
		data.putExtra("station", stations.get(position));
		setResult(RESULT_OK, data);
		finish();
	}
}
