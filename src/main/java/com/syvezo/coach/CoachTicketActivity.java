/*
 * Lists the coach tickets between two stops for one day, with buttons to step the day forward or
 * back. The stops and the calendar arrive as intent extras. reloadTickets clears the list, blocks
 * the screen with a progress dialog and queries the server; the callback then replaces the list
 * and hides both loading indicators. The footer with the "more" button is attached once so the
 * list accepts footers, then detached. The day buttons change the shared calendar, relabel the day
 * and reload.
 */
package com.syvezo.coach;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CoachTicketActivity extends Activity {

    private TextView dayView;

    private ListView listView;
    private View footerView;

    TextView moreButton;
    LinearLayout loadLayout;
    ProgressDialog progressDialog;

    private CoachStop startStation;
    private CoachStop endStation;
    private Calendar calendar;

    /**
     * Reset to zero on every reload; the query does not read it.
     */
    int pageIndex;

    List<CoachTicket> tickets = new ArrayList<CoachTicket>();

    /**
     * One pattern serves both the day label and the date sent to the server.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(CoachTicketActivity.this).inflate(
                        R.layout.coach_ticket_item, null);
            }
            CoachTicket ticket = tickets.get(position);
            TextView lineNameView = (TextView) convertView.findViewById(R.id.line_name);
            TextView startTimeView = (TextView) convertView.findViewById(R.id.start_time);
            TextView priceView = (TextView) convertView.findViewById(R.id.price);
            lineNameView.setText(ticket.getLineName());
            startTimeView.setText(ticket.getStartTime());
            priceView.setText(ticket.getPrice());
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return tickets.get(position);
        }

        @Override
        public int getCount() {
            return tickets.size();
        }

    };

    private void reloadTickets() {
        // The dialog cannot be cancelled by the back button or an outside touch, so the user waits
        // until the callback dismisses it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.coach_progress_tickets_querying), false, false);
        this.removeFooter();
        // Clearing and notifying before the query empties the list at once, so the old day's
        // tickets are not shown while loading.
        pageIndex = 0;
        tickets.clear();
        adapter.notifyDataSetChanged();
        queryTickets();
    }

    final void loadNextPage() {
        // Swaps the footer's button for its loading row until the callback swaps them back.
        moreButton.setVisibility(View.GONE);
        loadLayout.setVisibility(View.VISIBLE);
        queryTickets();
    }

    private void queryTickets() {
        // Sends the two stop IDs and the day as year-month-day. Every answer replaces tickets
        // entirely.
        CoachApi.queryTickets(startStation.getId(), endStation.getId(), dateFormat.format(calendar.getTime()), new DataCallback() {

            @Override
            public void onFailure(int state, String message) {
                ConfigUtil.showMessage(message);
                onSuccess(state, message);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(int state, Object data) {
                // This also runs after loadNextPage, when the dialog is already dismissed; a
                // second dismiss has no effect.
                progressDialog.dismiss();
                moreButton.setVisibility(View.VISIBLE);
                loadLayout.setVisibility(View.GONE);
                // on failure the callback delivers the error message instead of a list
                if (data instanceof List) {
                    List<CoachTicket> list = (List<CoachTicket>) data;
                    tickets.clear();
                    tickets.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    final void removeFooter() {
        // The count check makes removal harmless when the footer is already detached.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
    }

    public void back(View v) {
        this.onBackPressed();
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_coach_ticket);

        Intent intent = this.getIntent();
        // All three extras must be present, because the names and the date are read right away
        // below.
        startStation = (CoachStop) intent.getSerializableExtra("org");
        endStation = (CoachStop) intent.getSerializableExtra("dest");
        calendar = (Calendar) intent.getSerializableExtra("start_time");

        TextView routeNameView = (TextView) findViewById(R.id.coach_route_name);
        routeNameView.setText(startStation.getName() + "-" + endStation.getName());

        dayView = (TextView) findViewById(R.id.coach_day);
        dayView.setText(dateFormat.format(calendar.getTime()));

        footerView = LayoutInflater.from(this).inflate(R.layout.list_page_load, null);
        moreButton = (TextView) footerView.findViewById(R.id.more_id);
        loadLayout = (LinearLayout) footerView.findViewById(R.id.load_id);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNextPage();
            }
        });
        listView = (ListView) findViewById(R.id.coach_list);
        // the footer is added before setAdapter so the list supports footers, then removed until needed
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);

        this.removeFooter();
        reloadTickets();
    }

    public void queryCoachNextDay(View v) {
        // Adding to DAY_OF_YEAR rolls over month and year, so one day after the last day of a
        // month is the first day of the next.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        dayView.setText(dateFormat.format(calendar.getTime()));
        reloadTickets();
    }

    public void queryCoachPreDay(View v) {
        // Subtracting likewise steps back across the ends of months and years.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        dayView.setText(dateFormat.format(calendar.getTime()));
        reloadTickets();
    }

}
