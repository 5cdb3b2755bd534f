/*
 * Shows a pull-to-refresh list of road conditions and loads them 20 at a time. The conditions list
 * is shared state: TrafficQueryCallback fills or replaces it, TrafficListAdapter renders it, and
 * its size is the offset for the next page. Both a pull and onCreate request offset 0, which makes
 * the callback clear the list. The load-more footer asks for the next offset and swaps its button
 * for a loading indicator until the reply arrives; the callback then adds or removes that footer
 * depending on whether the total has been reached.
 */
package com.syvezo.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TrafficActivity extends Activity implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Its size also serves as the start offset that loadNextPage sends.
     */
    List<RoadCondition> conditions = new ArrayList<RoadCondition>();
    PullToRefreshListView pullRefreshList;
    TextView moreButton;
    LinearLayout loadingLayout;
    /**
     * Shared with TrafficListAdapter for the begin and recovering times; the pattern has no year,
     * so rows show only month, day, hour and minute.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
    BaseAdapter adapter = new TrafficListAdapter(this);
    private ListView listView;
    private View loadMoreView;

    final void loadNextPage() {
        moreButton.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Using the current size as the start means that after 40 rows are loaded, the request
        // asks for rows from offset 40, 20 at a time.
        loadPage(conditions.size());
    }

    private void loadPage(int start) {
        TrafficService.fetchPage(start, 20, new TrafficQueryCallback(this, start));
    }

    final void showLoadMore() {
        // Adds the footer only while the list reports at most one footer view. Once loadMoreView
        // is attached the count exceeds one, so further calls do nothing.
        if(listView.getFooterViewsCount() <= 1) {
            listView.addFooterView(loadMoreView);
        }
    }

    final void hideLoadMore() {
        if(listView.getFooterViewsCount() > 1) {
            listView.removeFooterView(loadMoreView);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The footer is removed before reloading from offset 0; TrafficQueryCallback adds it back
        // if the new total still exceeds the loaded count.
        hideLoadMore();
        loadPage(0);
    }

    public void back(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.traffic_list);
        pullRefreshList.setOnRefreshListener(this);
        listView = pullRefreshList.getRefreshableView();
        listView.setAdapter(adapter);
        // Inflated once and kept, so showLoadMore and hideLoadMore add and remove the same view
        // instance.
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.list_page_load, null);
        moreButton = (TextView) loadMoreView.findViewById(R.id.more_id);
        loadingLayout = (LinearLayout) loadMoreView.findViewById(R.id.load_id);
        moreButton.setOnClickListener(new LoadMoreClickListener(this));
        // Starts the first load through the same path as a manual pull, with start 0.
        onRefresh(pullRefreshList);
    }
}
