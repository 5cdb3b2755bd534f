// Stand-in for the Baidu map SDK's MapView: a plain view holding its overlays and a controller with
// centre and zoom; nothing is drawn from map tiles. Popups are added to it as child views.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	// No zoom buttons are drawn here.
	public void setBuiltInZoomControls(boolean on) {
	}

	public void refresh() {
		invalidate();
	}

	public void destroy() {
		overlays.clear();
		removeAllViews();
	}

	// No tile loading runs, so there is nothing to pause or resume.
	public void onPause() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle outState) {
		GeoPoint center = controller.getCenter();
		if (center != null) {
			outState.putInt("map_latE6", center.getLatitudeE6());
			outState.putInt("map_lngE6", center.getLongitudeE6());
		}
		outState.putFloat("map_zoom", controller.getZoom());
	}

	public void onRestoreInstanceState(Bundle state) {
		if (state.containsKey("map_latE6")) {
			controller.setCenter(new GeoPoint(state.getInt("map_latE6"), state.getInt("map_lngE6")));
		}
		controller.setZoom(state.getFloat("map_zoom", controller.getZoom()));
	}
}
