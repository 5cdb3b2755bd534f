package com.syvezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvezo.bus.R;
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
    List<BusAnnouncement> announcements = new ArrayList<BusAnnouncement>();
    PullToRefreshListView pullRefreshList;
    ListView listView;
    View loadMoreView;

    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return announcements.size();
        }

        @Override
        public Object getItem(int position) {
            return announcements.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(BusBulletinActivity.this).inflate(R.layout.search_result_item, parent, false);
            }
            BusAnnouncement item = announcements.get(position);
            ((TextView) convertView.findViewById(R.id.name)).setText(item.getTitle());
            ((TextView) convertView.findViewById(R.id.desp)).setText(item.getTime() + "\n" + item.getContent());
            return convertView;
        }
    };

    private void loadPage(final int start) {
        CityManager city = CityManager.getInstance();
        String url = ApiClient.buildUrl(city.getServicePath("bus", 0), BusUrls.busAnnouncementsUrl);
        ApiClient.get(String.format(url, city.getAreaId(), city.getCityCode(), start, 20),
                new JsonResponseHandler(new TypeToken<PagedResponse<BusAnnouncement>>() {}.getType()) {
                    @Override
                    public void onSuccess(Object object) {
                        PagedResponse<BusAnnouncement> page = (PagedResponse<BusAnnouncement>) object;
                        showMore(true);
                        if (start <= 0) {
                            announcements.clear();
                        }
                        announcements.addAll(page.getResult());
                        adapter.notifyDataSetChanged();
                        listView.removeFooterView(loadMoreView);
                        if (announcements.size() < page.getPageParam().getTotalNum()) {
                            listView.addFooterView(loadMoreView);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        showMore(true);
                        ConfigUtil.showMessage(content);
                    }
                });
    }

    /** The footer shows its button, or its loading row while a page loads. */
    private void showMore(boolean button) {
        pullRefreshList.onRefreshComplete();
        loadMoreView.findViewById(R.id.more_id).setVisibility(button ? View.VISIBLE : View.GONE);
        loadMoreView.findViewById(R.id.load_id).setVisibility(button ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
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
        listView.setAdapter(adapter);
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.list_page_load, null);
        loadMoreView.findViewById(R.id.more_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore(false);
                loadPage(announcements.size());
            }
        });
        pullRefreshList.setRefreshing();
    }
}
