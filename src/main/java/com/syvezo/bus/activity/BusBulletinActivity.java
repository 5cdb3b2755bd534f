/*
 * Loads the current area's bus announcements page by page. Each URL is built from the bus service
 * path, the area id, the city code, the start offset and a page size of 20. A pull, and the first
 * load started from onCreate, call loadPage(0), which replaces the list. The footer's button calls
 * loadPage with the count already held, which appends. After each load the footer is shown again
 * only while more announcements remain.
 */
package com.syvezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvezo.bus.R;
import com.syvezo.bus.activity.adapter.BusLineAdapter;
import com.syvezo.bus.data.BusUrls;
import com.syvezo.common.net.http.ApiClient;
import com.syvezo.common.net.http.JsonResponseHandler;
import com.syvezo.common.net.http.model.PagedResponse;
import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The area's bus announcements, newest first, 20 a page: a pull reloads, the footer appends the next page.
 */
public class BusBulletinActivity extends Activity implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Backs the adapter, and its size is the offset of the next page.
     */
    List<BusAnnouncement> announcements = new ArrayList<BusAnnouncement>();
    PullToRefreshListView pullRefreshList;
    ListView listView;
    View loadMoreView;
    ArrayAdapter<BusAnnouncement> adapter;

    /**
     * A start of 0 or less replaces the list; any other start appends to it.
     */
    private void loadPage(final int start) {
        CityManager city = CityManager.getInstance();
        String url = ApiClient.buildUrl(city.getServicePath("bus", 0), BusUrls.busAnnouncementsUrl);
        // The template must take its four placeholders in this order: area id, city code, start,
        // page size.
        ApiClient.get(String.format(url, city.getAreaId(), city.getCityCode(), start, 20),
                new JsonResponseHandler(new TypeToken<PagedResponse<BusAnnouncement>>() {}.getType()) {
                    @Override
                    public void onSuccess(Object object) {
                        PagedResponse<BusAnnouncement> page = (PagedResponse<BusAnnouncement>) object;
                        // Both paths reset the pull state and the footer's button.
                        showMore(true);
                        if (start <= 0) {
                            announcements.clear();
                        }
                        announcements.addAll(page.getResult());
                        adapter.notifyDataSetChanged();
                        // Removing the footer first keeps at most one copy of it.
                        listView.removeFooterView(loadMoreView);
                        // With 40 of 45 held the footer returns; at 45 it stays off.
                        if (announcements.size() < page.getPageParam().getTotalNum()) {
                            listView.addFooterView(loadMoreView);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        // On failure the rows already held are kept, and the response text is
                        // shown.
                        showMore(true);
                        ConfigUtil.showMessage(content);
                    }
                });
    }

    /** The footer shows its button, or its loading row while a page loads. */
    private void showMore(boolean button) {
        // Ends any pull state, whichever kind of load just finished.
        pullRefreshList.onRefreshComplete();
        loadMoreView.findViewById(R.id.more_id).setVisibility(button ? View.VISIBLE : View.GONE);
        loadMoreView.findViewById(R.id.load_id).setVisibility(button ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The footer comes off during a reload, so its button can't start a load from the old
        // offset.
        listView.removeFooterView(loadMoreView);
        loadPage(0);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_bulletin);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.bus_bulletin_list);
        pullRefreshList.setOnRefreshListener(this);
        listView = pullRefreshList.getRefreshableView();
        adapter = new ArrayAdapter<BusAnnouncement>(this, R.layout.search_result_item, announcements) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                BusAnnouncement item = getItem(position);
                // The second line joins the date, the publisher and, on a new line, the content.
                return BusLineAdapter.row(BusBulletinActivity.this, convertView, parent, item.getTitle(),
                        item.getDate() + " " + item.getPublisher() + "\n" + item.getContent());
            }
        };
        listView.setAdapter(adapter);
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.list_page_load, null);
        loadMoreView.findViewById(R.id.more_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore(false);
                loadPage(announcements.size());
            }
        });
        // Puts the list into its refreshing state for the first load.
        pullRefreshList.setRefreshing();
    }
}
