/*
 * Forwards a click on the load-more button to TrafficActivity.loadNextPage, which requests the
 * page after the rows already loaded.
 */
package com.syvezo.traffic;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

    final TrafficActivity activity;

    LoadMoreClickListener(TrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadNextPage();
    }
}
