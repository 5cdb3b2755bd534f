/*
 * Lists fixed nearby-search categories. CategoryClickListener gets the same array that the adapter
 * shows, so a tapped row's position picks its own name as the search keyword.
 */
package com.syvezo.poi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class PoiNearbyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_nearby);
		
		String[] items = new String[] {"加油站", "停车场", "服务区", "汽车维修", "美食", "银行"};
		ListView listView = (ListView) findViewById(R.id.category_list);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
		listView.setOnItemClickListener(new CategoryClickListener(this, items));
	}
	
	public void back(View target) {
		onBackPressed();
	}

}
