/*
 * Adapts the activity's stations list to rows that show name, address and phone. The list is read
 * on every call, so changes appear after a data-set notification.
 */
package com.syvezo.coach;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class CoachStationAdapter extends BaseAdapter {
    final CoachCenterActivity activity;

    CoachStationAdapter(CoachCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count and the items come from CoachCenterActivity.stations, so the adapter keeps no
        // copy.
        return this.activity.stations.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry their ViewHolder as the tag, so the three view lookups happen only
        // when a row is first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }
        else {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.coach_station_item, null);
            holder = new ViewHolder(this);
            holder.stationNameView = (TextView) convertView.findViewById(R.id.station_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.address);
            holder.phoneView = (TextView) convertView.findViewById(R.id.phone);
            convertView.setTag(holder);
        }
        CoachCenterStation station = this.activity.stations.get(position);
        holder.stationNameView.setText(station.getName());
        holder.addressView.setText(station.getAddress());
        holder.phoneView.setText(station.getPhone());
        return convertView;
    }
}
