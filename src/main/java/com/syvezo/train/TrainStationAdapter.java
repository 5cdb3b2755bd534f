/*
 * Lists TrainStationInputActivity.stations by name and reuses row views through a
 * StationViewHolder kept in each view's tag. getItem returns the TrainStation at the position, so
 * a click handler can use it directly.
 */
package com.syvezo.train;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class TrainStationAdapter extends BaseAdapter {

	final TrainStationInputActivity activity;
	
	TrainStationAdapter(TrainStationInputActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.stations.size();
	}

	@Override
	public Object getItem(int position) {
		// Reads the activity's list on each call, so the adapter reflects the list's current
		// contents once notified.
		return activity.stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StationViewHolder holder;
		if (convertView != null) {
		    holder = (StationViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity).inflate(R.layout.search_result_item, null);
			holder = new StationViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			// The description view is hidden only when a row is inflated. Recycled rows come from
			// this adapter and keep it hidden.
			convertView.findViewById(R.id.desp).setVisibility(View.GONE);
			convertView.setTag(holder);
		}
		TrainStation station = activity.stations.get(position);
		holder.nameView.setText(station.getStationName());
		return convertView;
	}
}
