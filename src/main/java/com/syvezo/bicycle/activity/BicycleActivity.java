/*
 * Lists the bike stations that match the search box's keyword and appends further pages through a
 * footer under the list. Each search clears the list, hides the footer and asks
 * BicycleStationManager for the first page behind a progress dialog. The footer's button asks for
 * the page that starts at the number of stations already held. A pull sends the listed stations'
 * numbers to the manager's batch lookup. The load and refresh callbacks are given this activity,
 * and the list, views and helpers they may use are package-visible.
 */
package com.syvezo.bicycle.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvezo.R;
import com.syvezo.bicycle.api.BicycleStationManager;
import com.syvezo.bicycle.model.BicycleStation;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search of the area's bike stations, a page of getLimit at a time. Pulling down refreshes
 * the bikes left of the listed stations.
 */
public class BicycleActivity extends Activity implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Backs the adapter, and its size is the start of the next page. It must hold exactly the
     * stations on screen.
     */
    List<BicycleStation> stations = new ArrayList<BicycleStation>();
    View loadMoreView;
    View loadingView;
    /**
     * Its inner ListView is kept in listView, which takes the adapter and the load-more footer.
     */
    PullToRefreshListView refreshListView;
    private BicycleStationManager manager;
    private ListView listView;
    private View footerView;
    private EditText searchEdit;
    private TextView emptyView;
    /**
     * The trimmed search text, kept so that later pages query the same keyword as the first.
     */
    private String keyword = "";

    /**
     * Rows reuse convertView when given one and show the station number, the name and the bikes
     * left through the bicycle_last_number format.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return stations.size();
        }

        @Override
        public Object getItem(int position) {
            return stations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(BicycleActivity.this).inflate(R.layout.bicycle_station_item, parent, false);
            }
            BicycleStation station = stations.get(position);
            ((TextView) convertView.findViewById(R.id.bicycle_station_number)).setText(station.getStationNumber());
            ((TextView) convertView.findViewById(R.id.bicycle_station_name)).setText(station.getName());
            ((TextView) convertView.findViewById(R.id.bicycle_station_bikes)).setText(getString(R.string.bicycle_last_number,
                    station.getLastNumber()));
            return convertView;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bicycle);
        manager = BicycleStationManager.getInstance();
        // load reads the limit back from the manager, so it is set before the first search runs.
        manager.setLimit(10);
        searchEdit = (EditText) findViewById(R.id.bicycle_search_edit);
        emptyView = (TextView) findViewById(R.id.bicycle_empty);
        refreshListView = (PullToRefreshListView) findViewById(R.id.bicycle_station_list);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        // Inflated once with no parent. It is added to and removed from the list as needed rather
        // than built again.
        footerView = LayoutInflater.from(this).inflate(R.layout.list_page_load, null);
        loadMoreView = footerView.findViewById(R.id.more_id);
        loadingView = footerView.findViewById(R.id.load_id);
        // Swaps the button for the loading row and asks for the page after the stations held: with
        // 10 listed, the request starts at 10.
        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                load(stations.size(), null);
            }
        });
        listView.setAdapter(adapter);
        // An empty keyword lists every station of the area.
        search(null);
    }

    /**
     * Also the search button's handler; the View is not read. The list is emptied and the footer
     * hidden before the request, so a new search never mixes with old rows.
     */
    public void search(View v) {
        keyword = searchEdit.getText().toString().trim();
        stations.clear();
        adapter.notifyDataSetChanged();
        hideLoadMore();
        load(0, ProgressDialog.show(this, null, getString(R.string.bicycle_searching)));
    }

    /**
     * start is the offset of the first station wanted. The dialog is null for further pages, so
     * only a search's first page shows one. The checked exception searchStations declares is
     * rethrown unchecked.
     */
    private void load(int start, ProgressDialog dialog) {
        try {
            manager.searchStations(keyword, start, manager.getLimit(), new StationLoadCallback(this, dialog));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Sends the numbers of the stations already listed, in list order, instead of running the
        // keyword search again. An empty list sends an empty batch.
        List<String> numbers = new ArrayList<String>();
        for (BicycleStation station : stations) {
            numbers.add(station.getStationNumber());
        }
        manager.loadStationsBatch(numbers, new StationRefreshCallback(this));
    }

    /**
     * Adds the footer only once, so repeated calls don't stack copies.
     */
    void showLoadMore() {
        // The pull-to-refresh list holds a footer of its own, so one footer means none of ours.
        if (listView.getFooterViewsCount() <= 1) {
            listView.addFooterView(footerView);
        }
    }

    void hideLoadMore() {
        // removeFooterView leaves the list as it is when the footer isn't present, so this may be
        // called when no footer is shown.
        listView.removeFooterView(footerView);
    }

    void refreshViews() {
        // The empty label shows only while no station is held.
        emptyView.setVisibility(stations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showMap(View v) {
        startActivity(new Intent(this, BicycleMapActivity.class));
    }

    public void back(View v) {
        onBackPressed();
    }
}
