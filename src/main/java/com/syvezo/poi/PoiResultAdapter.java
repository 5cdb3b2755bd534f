/*
 * Shows DrivingPoiInputActivity's poiList, one row per point with its name and a description line.
 * Rows reuse their view and PoiResultViewHolder, and for station types 1 and 3 the description
 * puts a label before the address.
 */
package com.syvezo.poi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKPoiInfo;

class PoiResultAdapter extends BaseAdapter {
	final DrivingPoiInputActivity activity;
	
	PoiResultAdapter(DrivingPoiInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the live list, so the count is whatever the last callback or handler left there.
		return activity.poiList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.poiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiResultViewHolder holder;
		if (convertView != null) {
			holder = (PoiResultViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity).inflate(R.layout.search_result_item, null);
			holder = new PoiResultViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.descView = (TextView) convertView.findViewById(R.id.desp);

			convertView.setTag(holder);
		}

		MKPoiInfo info = activity.poiList.get(position);
		holder.nameView.setText(info.name);
		// type 1 is a bus station, 3 a subway station
		switch (info.ePoiType) {
		case 1:
			holder.descView.setText("公交站: " + info.address);
			break;
		case 3:
			holder.descView.setText("地铁站: " + info.address);
			break;
		default:
			holder.descView.setText(info.address);
			break;
		}

		return convertView;
	}
}
