/*
 * Supplies grid tiles for a list of menu names. Each position's name is looked up in labelMap for
 * a string resource and in iconMap for a drawable. A tile's views are inflated from menu_item once
 * and then reused through a MainGridViewHolder kept in the view's tag, so findViewById is not
 * called again on recycled tiles.
 */
package com.syvezo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvezo.R;

import java.util.List;
import java.util.Map;

class MainGridAdapter extends BaseAdapter {
	private Context context;
	private List<String> items;
	/**
	 * Both maps are built per adapter and keyed by the same names that the item list holds.
	 */
	public final Map<String, Integer> labelMap = new MainLabelMap(this);
	public final Map<String, Integer> iconMap = new MainIconMap(this);
	final MainActivity activity;

	public MainGridAdapter(MainActivity activity, Context context,
			List<String> items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	public long getItemId(int arg0) {
		// The position itself serves as the id.
		return arg0;
	}

	public View getView(int arg0, View convertView, ViewGroup arg2) {
		MainGridViewHolder holder = null;
		// A recycled view already carries its holder in its tag; only a fresh inflation builds
		// one.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.menu_item, null);
			holder = new MainGridViewHolder(this);
			holder.label = (TextView) convertView
					.findViewById(R.id.menu_label);
			holder.icon = (ImageView) convertView.findViewById(R.id.menu_icon);
			convertView.setTag(holder);
		} else {
			holder = (MainGridViewHolder) convertView.getTag();
		}
		// A key missing from either map returns null, and unboxing then throws.
		holder.label.setText(labelMap.get(items.get(arg0)));
		holder.icon.setImageResource(iconMap.get(items.get(arg0)));
		return convertView;
	}
}
