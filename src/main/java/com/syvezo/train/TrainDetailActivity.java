/*
 * Shows the train name from the "train" extra and lists the stops from the "stop" extra, each row
 * giving the stop's number and name and its arrival and departure times.
 */
package com.syvezo.train;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * One train's number and its stops between the queried stations.
 */
public class TrainDetailActivity extends Activity {

	private List<RouteStop> stops;

	public void back(View v) {
		onBackPressed();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_detail);
		((TextView) findViewById(R.id.train_name)).setText(getIntent().getStringExtra("train"));
		// Read once before the adapter is set; every adapter method indexes this list, so the
		// extra must be present.
		stops = (List<RouteStop>) getIntent().getSerializableExtra("stop");
		((ListView) findViewById(R.id.train_stop_list)).setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return stops.size();
			}

			@Override
			public Object getItem(int position) {
				return stops.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows the list hands back are reused; only new ones are inflated.
				if (convertView == null) {
					convertView = LayoutInflater.from(TrainDetailActivity.this).inflate(R.layout.train_stop_item, null);
				}
				RouteStop stop = stops.get(position);
				((TextView) convertView.findViewById(R.id.stop_name)).setText(stop.stationNo + " " + stop.stationName);
				((TextView) convertView.findViewById(R.id.stop_time)).setText(getString(R.string.train_stop_time, stop.arriveTime, stop.startTime));
				return convertView;
			}
		});
	}
}
