/*
 * Renders TrafficActivity.conditions as list rows and reuses inflated row views through a
 * ViewHolder stored in each view's tag. Each row shows a condition's title, department and two
 * formatted times, plus a flag icon that TrafficService.isNormalCondition chooses from the title.
 * The row count follows the shared list, so whoever changes the list must call
 * notifyDataSetChanged, as TrafficQueryCallback does.
 */
package com.syvezo.traffic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class TrafficListAdapter extends BaseAdapter {

	final TrafficActivity activity;

	TrafficListAdapter(TrafficActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.conditions.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view already carries its holder in its tag, so only fresh views are inflated
		// and have their child views looked up.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity).inflate(R.layout.traffic_list_item, null);
			holder = new ViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.traffic_title);
			holder.publisherView = (TextView) convertView.findViewById(R.id.traffic_publisher);
			holder.beginTimeView = (TextView) convertView.findViewById(R.id.begin_time);
			holder.recovingTimeView = (TextView) convertView.findViewById(R.id.recoving_time);
			holder.flagView = (ImageView) convertView.findViewById(R.id.traffic_flag);
			convertView.setTag(holder);
		}
		RoadCondition condition = activity.conditions.get(position);
		holder.titleView.setText(condition.getTitle());
		holder.publisherView.setText(condition.getDepartment());
		// Both times go through the activity's shared MM-dd HH:mm format.
		holder.beginTimeView.setText(activity.timeFormat.format(condition.getBeginTime()));
		holder.recovingTimeView.setText(activity.timeFormat.format(condition.getRecovingTime()));
		// A null title, or one with none of the anomaly keywords, gets the common icon; any other
		// title gets the anomaly icon.
		if(TrafficService.isNormalCondition(condition.getTitle())) {
			holder.flagView.setImageResource(R.drawable.traffic_common);
		} else {
			holder.flagView.setImageResource(R.drawable.traffic_anomaly);
		}
		return convertView;
	}
}
