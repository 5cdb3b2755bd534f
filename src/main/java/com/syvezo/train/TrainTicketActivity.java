/*
 * Shows train tickets between two stations for one day and lets the user step the day forward or
 * back. onCreate reads the stations, date and train classes from the Intent and then queries
 * tickets. A ticket query, a price lookup and a tap on a row each first show a progress dialog and
 * pass this activity to their callback, which can reach that dialog through the field. The day
 * buttons change departDate in place, so every later request uses the shifted date.
 */
package com.syvezo.train;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrainTicketActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Replaced by each new request; callbacks such as TrainDetailCallback dismiss whatever dialog
     * this field holds when they run.
     */
    ProgressDialog progressDialog;
    BaseAdapter adapter = new TrainTicketAdapter(this);
    TextView routeNumberView;
    /**
     * onItemClick uses the tapped position directly as an index into this list, so the list must
     * be in the same order as the rows the adapter shows.
     */
    List<TrainTicketInfo> tickets = new ArrayList<TrainTicketInfo>();
    private Calendar departDate;
    private TextView dayView;
    private TrainStation origin;
    private TrainStation destination;
    private String trainClass;
    /**
     * Used both for the visible day and for request parameters, so the date in a request matches
     * the date on screen.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private void queryTickets() {
        // The dialog is not cancelable, so it stays until a callback dismisses it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.train_progress_querying), false, false);
        String fromStation = origin.getStationCode();
        String toStation = destination.getStationCode();
        String dateStr = dateFormat.format(departDate.getTime());
        TrainApi.queryTickets(fromStation, toStation, dateStr, trainClass, new TicketQueryCallback(this));
    }

    final void queryTicketPrice(TrainTicketInfo ticketInfo) {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.train_progress_querying), false, false);
        TrainApi.queryPrice(ticketInfo.getTrainNo(), ticketInfo.getFromStationNo(), ticketInfo.getToStationNo(), dateFormat.format(departDate.getTime()),
                ticketInfo.getSeatTypes(), new TicketPriceCallback(this));
    }

    public void back(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_ticket);
        Intent intent = getIntent();
        origin = (TrainStation) intent.getSerializableExtra("org");
        destination = (TrainStation) intent.getSerializableExtra("dest");
        // The origin, destination and departure extras are dereferenced below without a null
        // check, so the caller must supply them.
        departDate = (Calendar) intent.getSerializableExtra("depart_time");
        trainClass = intent.getStringExtra("train_class");
        TextView routeNameView = (TextView) findViewById(R.id.train_route_name);
        routeNameView.setText(origin.getStationName() + "-" + destination.getStationName());
        dayView = (TextView) findViewById(R.id.train_day);
        dayView.setText(dateFormat.format(departDate.getTime()));
        routeNumberView = (TextView) findViewById(R.id.train_route_num);
        ListView listView = (ListView) findViewById(R.id.train_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        queryTickets();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped ticket is captured in TrainDetailCallback, so its train number can be passed
        // on with the stops.
        TrainTicketInfo ticketInfo = tickets.get(position);
        progressDialog = ProgressDialog.show(this, null, getString(R.string.train_progress_querying), false, false);
        TrainApi.queryRouteStops(ticketInfo.getTrainNo(), ticketInfo.getFromStationCode(),
                ticketInfo.getToStationCode(), dateFormat.format(departDate.getTime()), new TrainDetailCallback(this, ticketInfo));
    }

    public void queryTrainTicketNextDay(View v) {
        // Calendar.add carries into larger fields, so stepping past the end of a month or year
        // moves into the next one. The label is updated before the query is sent again.
        departDate.add(Calendar.DAY_OF_YEAR, 1);
        dayView.setText(dateFormat.format(departDate.getTime()));
        queryTickets();
    }

    public void queryTrainTicketPreDay(View v) {
        departDate.add(Calendar.DAY_OF_YEAR, -1);
        dayView.setText(dateFormat.format(departDate.getTime()));
        queryTickets();
    }
}
