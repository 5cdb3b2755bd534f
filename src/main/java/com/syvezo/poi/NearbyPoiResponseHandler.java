/*
 * Handles one page of the nearby place search. Gson parses the reply into Result, and a status of
 * 0 appends its places and advances activity.pageNum. The footer stays while fewer places are
 * listed than the total.
 */
package com.syvezo.poi;

import android.app.ProgressDialog;
import android.view.View;

import com.syvezo.common.net.http.JsonResponseHandler;

import java.util.List;

/**
 * Adds one page of the place search to the list; the footer stays while more places remain.
 */
class NearbyPoiResponseHandler extends JsonResponseHandler {
	static class Result {
		int status;
		int total;
		List<PoiInfo> results;
	}

	final PoiSearchNearbyActivity activity;
	private final ProgressDialog progressDialog;

	NearbyPoiResponseHandler(PoiSearchNearbyActivity activity, ProgressDialog progressDialog) {
		super(Result.class);
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onSuccess(Object object) {
		Result result = (Result) object;
		if (result.status == 0 && result.results != null) {
			activity.poiInfos.addAll(result.results);
			activity.pageNum++;
		}
		// With a total of 25, 20 listed keeps the footer for another page and 25 removes it; this
		// check runs even when the status is not 0.
		if (activity.poiInfos.size() < result.total) {
			activity.addFooter();
		} else {
			activity.removeFooter();
		}
		done();
		activity.resultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Throwable error, String content) {
		done();
	}

	/**
	 * Shared by success and failure, so the "more" text comes back and the loading row and dialog
	 * go away either way.
	 */
	private void done() {
		activity.moreText.setVisibility(View.VISIBLE);
		activity.loadLayout.setVisibility(View.GONE);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
