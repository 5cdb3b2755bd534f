/*
 * Turns a tap on a category row into a nearby search: the tapped position picks the category name,
 * which PoiSearchNearbyActivity receives under "key" as its keyword.
 */
package com.syvezo.poi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CategoryClickListener implements AdapterView.OnItemClickListener {
	final PoiNearbyActivity activity;
	
	private final String[] names;
	
	CategoryClickListener(PoiNearbyActivity activity, String[] names) {
		this.activity = activity;
		this.names = names;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, PoiSearchNearbyActivity.class);
		intent.putExtra("key", names[position]);
			
		activity.startActivity(intent);
	}
}
