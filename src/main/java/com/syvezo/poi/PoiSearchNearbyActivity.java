/*
 * Searches places near the last known location for the keyword passed as "key", within a radius
 * chosen on a seek bar, and lists them with a load-more footer. searchPois builds the place search
 * URL from keyword, pageNum, location and radius and hands the reply to NearbyPoiResponseHandler.
 * The seek bar and the footer's more text get listeners that hold this activity, and addFooter and
 * removeFooter toggle the footer. Tapping a result opens DrivingRouteMapActivity as a type 1 route
 * search from the current location to that place.
 */
package com.syvezo.poi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.infteh.comboseekbar.ComboSeekBar;
import com.syvezo.common.net.http.ApiClient;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.LocationManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearchNearbyActivity extends Activity implements AdapterView.OnItemClickListener {
	private String keyword;

	BDLocation location;
	/**
	 * radius starts at the first option; pageNum is sent as page_num and starts at 0.
	 */
	int radius, pageNum;

	LocationManager locationManager;
	
	LinearLayout loadLayout;
	TextView moreText;
	private View footerView;

	List<PoiInfo> poiInfos = new ArrayList<PoiInfo>();
	
	private DecimalFormat distanceFormat = new DecimalFormat("0.#公里");
	
	BaseAdapter resultAdapter = new NearbyPoiAdapter(this);
	
	private ListView resultList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_search_nearby);
		
		keyword = getIntent().getStringExtra("key");
		
		TextView titleView = (TextView)findViewById(R.id.poi_nearby_title);
		titleView.setText(keyword);
		
		footerView = LayoutInflater.from(PoiSearchNearbyActivity.this).inflate(R.layout.list_page_load, null);
		moreText = (TextView)footerView.findViewById(R.id.more_id);
		loadLayout = (LinearLayout)footerView.findViewById(R.id.load_id);
		moreText.setOnClickListener(new LoadMoreClickListener(this));
		
		resultList = (ListView)findViewById(R.id.result_list);
		// Adding the footer before setAdapter makes the ListView wrap the adapter so footers can
		// be added and removed later; removeFooter then takes it off for the first load.
		resultList.addFooterView(footerView);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(this);
		
		removeFooter();
		
		final Resources res = getResources();
		final String packageName = getApplicationContext().getPackageName();
		final int radiusId = res.getIdentifier("poi_search_radius_option", "array", packageName);
		// Radius options come from an integer array resource, and the first option is the starting
		// radius.
		final int[] radiusOption = res.getIntArray(radiusId);
        radius = radiusOption[0];

        // radius labels: metres below 1000, kilometres above
        ComboSeekBar seekBar = (ComboSeekBar) findViewById(R.id.seekbar);
        List<String> radiusLabels = new ArrayList<String>();
        for (int i = 0; i < radiusOption.length; i++) {
        	// For example, 500 is labelled 500 with the metre suffix, while 1500 and 2000 become
        	// 1.5 and 2 with the kilometre suffix.
        	if(radiusOption[i] < 1000) {
        		radiusLabels.add(radiusOption[i] + "米");
        	} else {
        		radiusLabels.add(distanceFormat.format(radiusOption[i] / 1000f));
        	}
        }
        seekBar.setAdapter(radiusLabels);
        seekBar.setSelection(0);
        seekBar.setOnItemClickListener(new RadiusSelectListener(this, radiusOption));
		
		locationManager = LocationManager.getInstance();
		// With no last location nothing is searched and location stays null.
		if (locationManager.getLastLocation() == null) {
			ConfigUtil.showToast(R.string.toast_location_failed);
		} else {
			location = locationManager.getLastLocation();
			searchPois(true);
		}
	}

	/**
	 * Swaps the more text for the loading view and fetches with the current pageNum, without a
	 * dialog.
	 */
	final void showLoadingFooter() {
		moreText.setVisibility(View.GONE);
		loadLayout.setVisibility(View.VISIBLE);
		
		searchPois(false);
	}

	final void searchPois(boolean showProgress) {
		// Holds the dialog, or null when showProgress is false, and passes it to the response
		// handler.
		ProgressDialog progressDialog = null;
		if (showProgress) {
			progressDialog = ProgressDialog.show(PoiSearchNearbyActivity.this, null, getString(R.string.poi_progress_searching), false, false);
		}
		
		String url = "http://api.map.baidu.com/place/v2/search?ak=YOUR_BAIDU_AK&output=json&query=%s&page_size=10&page_num=%d&scope=2&location=%f,%f&radius=%d&filter=distance";
		// Arguments must follow the placeholder order: keyword, page, latitude, longitude, radius. The
		// keyword is encoded as one query value, and the numbers take a decimal point in any locale.
		url = String.format(Locale.US, url, Uri.encode(keyword), pageNum, location.getLatitude(), location.getLongitude(), radius);
		
		// The reply is handled by NearbyPoiResponseHandler, not here.
		ApiClient.get(url, new NearbyPoiResponseHandler(this, progressDialog));
	}

	final void addFooter() {
		if (resultList.getFooterViewsCount() < 1) {
			// Added as not selectable and only when absent, so repeated calls leave a single
			// footer.
			resultList.addFooterView(footerView, null, false);
		}
	}

	final void removeFooter() {
		if (resultList.getFooterViewsCount() > 0) {
			resultList.removeFooterView(footerView);
		}
	}
	
	public void back(View target) {
		onBackPressed();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The footer row's position equals poiInfos.size(), so this check ignores taps on it.
		if(position < poiInfos.size()) {
			PoiInfo poiInfo = poiInfos.get(position);
			
			Intent intent = new Intent(PoiSearchNearbyActivity.this, DrivingRouteMapActivity.class);
			// These extras feed DrivingRouteMapActivity's type 1 path, which it takes by default
			// because no type is set.
			intent.putExtra("start_name", getString(R.string.my_location));
			intent.putExtra("start_lat", location.getLatitude());
			intent.putExtra("start_lng", location.getLongitude());
			intent.putExtra("end_name", poiInfo.name);
			intent.putExtra("end_lat", poiInfo.location.lat);
			intent.putExtra("end_lng", poiInfo.location.lng);
			
			startActivity(intent);
		}
	}

}
