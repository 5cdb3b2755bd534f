/*
 * Collects a departure stop, an arrival stop and a travel day, then opens the ticket list for
 * them. Each stop button launches CoachStationInputActivity for a result, with request code 0 for
 * departure and 1 for arrival. onActivityResult stores the returned stop and shows its name. The
 * date popup sets calendar to today or tomorrow and updates the two labels. The search button
 * checks that both stops are set before passing them and the calendar to CoachTicketActivity.
 */
package com.syvezo.coach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.views.DatePickerPopup;
import com.syvezo.common.views.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CoachQueryActivity extends Activity implements View.OnClickListener {

    private Button orgButton;
    private Button destButton;

    private CoachStop startStation;
    private CoachStop endStation;

    private View dateView;
    DatePickerPopup datePicker;
    Calendar calendar;

    /**
     * Formats the full date followed by the short weekday name, in the device's default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd EEE");

    public void back(View v) {
        this.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the chosen stop and the button text untouched. The request
        // codes match the ones sent in onClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // start
                    startStation = (CoachStop) data.getSerializableExtra("station");
                    orgButton.setText(startStation.getName());
                    break;
                case 1:
                    // end
                    endStation = (CoachStop) data.getSerializableExtra("station");
                    destButton.setText(endStation.getName());
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view: the two stop buttons and the date row are matched by identity, and
        // the search and swap buttons by id.
        if (v.equals(orgButton)) {
            Intent intent = new Intent(CoachQueryActivity.this, CoachStationInputActivity.class);
            // The tag only picks the hint text in the picker; onActivityResult relies on the
            // request code instead.
            intent.putExtra("tag", "start");
            CoachQueryActivity.this.startActivityForResult(intent, 0);
        }
        else if (v.equals(destButton)) {
            Intent intent = new Intent(CoachQueryActivity.this, CoachStationInputActivity.class);
            intent.putExtra("tag", "end");
            CoachQueryActivity.this.startActivityForResult(intent, 1);
        }
        else if (v.equals(dateView)) {
            showDatePickDialog(v);
        }
        else if (v.getId() == R.id.coach_search_btn) {
            // Departure is checked first, so when both stops are empty only the departure toast
            // appears.
            if (startStation == null) {
                ConfigUtil.showToast(R.string.toast_coach_start_empty);
            }
            else if (endStation == null) {
                ConfigUtil.showToast(R.string.toast_coach_end_empty);
            }
            else {
                Intent intent = new Intent(CoachQueryActivity.this, CoachTicketActivity.class);
                intent.putExtra("org", startStation);
                intent.putExtra("dest", endStation);
                // Calendar is Serializable, so the whole date travels as one extra.
                intent.putExtra("start_time", calendar);
                CoachQueryActivity.this.startActivity(intent);
            }
        }
        else if (v.getId() == R.id.coach_switch_btn) {
            // Swaps even when one or both sides are empty, and a null stop clears its button text.
            CoachStop temp = startStation;
            startStation = endStation;
            endStation = temp;

            if (startStation != null) {
                orgButton.setText(startStation.getName());
            }
            else {
                orgButton.setText(null);
            }
            if (endStation != null) {
                destButton.setText(endStation.getName());
            }
            else {
                destButton.setText(null);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_coach_query);

        orgButton = (Button) findViewById(R.id.coach_org_place);
        orgButton.setOnClickListener(this);

        destButton = (Button) findViewById(R.id.coach_dest_place);
        destButton.setOnClickListener(this);

        dateView = findViewById(R.id.coach_depart_date);
        dateView.setOnClickListener(this);

        // The calendar starts at the current moment, which matches the "today" label set below.
        calendar = Calendar.getInstance();

        final TextView dayView = (TextView) findViewById(R.id.day);
        dayView.setText(R.string.today);

        final TextView dateTextView = (TextView) findViewById(R.id.date);
        dateTextView.setText(dateFormat.format(calendar.getTime()));

        findViewById(R.id.coach_switch_btn).setOnClickListener(this);
        findViewById(R.id.coach_search_btn).setOnClickListener(this);

        datePicker = new DatePickerPopup(this);
        datePicker.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int dateID) {
                // ID 0 resets to today and ID 1 to tomorrow. Adding one day of year rolls into the
                // next month or year as needed. Any other ID keeps the current calendar and only
                // reformats the date text.
                if (dateID == 0) {
                    calendar = Calendar.getInstance();
                    dayView.setText(R.string.today);
                }
                else if (dateID == 1) {
                    calendar = Calendar.getInstance();
                    dayView.setText(R.string.tomorrow);
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }
                dateTextView.setText(dateFormat.format(calendar.getTime()));
            }
        });
    }

    public void showDatePickDialog(View v) {
        // The guard stops a second tap from showing the popup again while it is already open.
        if (!datePicker.isShowing()) {
            datePicker.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

}
