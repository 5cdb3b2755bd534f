/*
 * Lets the user pick a point by panning a map, then returns it to the calling activity. onCreate
 * zooms to level 17 and centres on LocationManager's last fix, keeping that point in here; with no
 * fix it shows a toast and leaves the map's own centre. confirm names the centre after my_location
 * only when it still equals here, and otherwise after its coordinates.
 */
package com.syvezo.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syvezo.R;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.LocationManager;

/**
 * Picks a point on the map. The map opens at the device location; confirm returns the map centre
 * with RESULT_OK as "name", "latE6" and "lngE6".
 */
public class PoiInputMapActivity extends Activity {
	private MapView mapView;
	private GeoPoint here;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_map);
		mapView = (MapView) findViewById(R.id.poi_map_view);
		mapView.getController().setZoom(17f);
		BDLocation location = LocationManager.getInstance().getLastLocation();
		if (location == null) {
			ConfigUtil.showToast(R.string.toast_location_failed);
		} else {
			// Degrees times 1e6, truncated toward zero by the cast: a latitude of 31.2304567
			// becomes 31230456.
			here = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
			mapView.getController().setCenter(here);
		}
	}

	public void back(View target) {
		onBackPressed();
	}

	public void confirm(View target) {
		GeoPoint center = mapView.getController().getCenter();
		if (center == null) {
			ConfigUtil.showToast(R.string.toast_location_failed);
			return;
		}
		Intent data = new Intent();
		// Exact E6 equality, so a move of a single 1e-6 degree unit already gives the coordinate
		// name.
		boolean atHere = here != null && center.getLatitudeE6() == here.getLatitudeE6()
				&& center.getLongitudeE6() == here.getLongitudeE6();
		data.putExtra("name", atHere ? getString(R.string.my_location)
				: String.format("%.6f,%.6f", center.getLatitudeE6() / 1e6, center.getLongitudeE6() / 1e6));
		data.putExtra("latE6", center.getLatitudeE6());
		data.putExtra("lngE6", center.getLongitudeE6());
		setResult(RESULT_OK, data);
		finish();
	}
}
