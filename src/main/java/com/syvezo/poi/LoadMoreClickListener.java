package com.syvezo.poi;

import android.view.View;

/**
 * The footer's "load more" text loads the next page.
 */
class LoadMoreClickListener implements View.OnClickListener {
	final PoiSearchNearbyActivity activity;

	LoadMoreClickListener(PoiSearchNearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoadingFooter();
	}
}
