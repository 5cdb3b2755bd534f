/*
 * Lists the plans of the host DrivingNaviActivity's last route result, one row per plan, showing
 * its 1-based number and its distance. It reads routeResult from the activity on every call, so
 * the activity must call notifyDataSetChanged after replacing it.
 */
package com.syvezo.poi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKRoutePlan;

import java.text.DecimalFormat;

class DrivingRouteAdapter extends BaseAdapter {

	/**
	 * Distance with one decimal and the unit suffix: a plan distance of 12345 divided by 1000
	 * gives 12.345, shown as 12.3.
	 */
	private DecimalFormat distanceFormat = new DecimalFormat("0.0 公里");
	final DrivingNaviActivity activity;
	
	DrivingRouteAdapter(DrivingNaviActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null result counts as zero rows, so getItem and getView are not reached before a
		// search returns a result.
		return activity.routeResult == null ? 0 : activity.routeResult.getNumPlan();
	}

	@Override
	public Object getItem(int position) {
		return activity.routeResult.getPlan(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DrivingRouteViewHolder holder;
		if (convertView != null) {
			holder = (DrivingRouteViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity).inflate(R.layout.driving_route_list_item, null);
			holder = new DrivingRouteViewHolder(this);
			holder.indexView = ((TextView) convertView.findViewById(R.id.driving_route_id));
			holder.nameView = ((TextView) convertView.findViewById(R.id.driving_route_name));

			convertView.setTag(holder);
		}

		// Rows are numbered from 1, so position 0 shows 1.
		holder.indexView.setText(String.valueOf(position + 1));
		MKRoutePlan plan = activity.routeResult.getPlan(position);
		holder.nameView.setText(distanceFormat.format(plan.getDistance() / 1000d));

		return convertView;
	}

}
