/*
 * Lets the user search coach stops by typed text and returns the tapped stop to the caller. Each
 * non-empty edit sends a server search. The callback replaces the stops list only if the field
 * still holds the searched key, then posts to the handler so the adapter redraws. A tapped row
 * goes back as the "station" extra with RESULT_OK, which is what CoachQueryActivity reads. The
 * "tag" extra only selects the hint text.
 */
package com.syvezo.coach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class CoachStationInputActivity extends Activity implements AdapterView.OnItemClickListener {

    EditText searchEdit;

    ProgressBar progressBar;

    List<CoachStop> stations = new ArrayList<CoachStop>();

    /**
     * The handler is created with the activity on the main thread, so notifyDataSetChanged runs on
     * that thread no matter which thread delivers the search result.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    };

    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the station row layout but fills only the name field.
            if (convertView == null) {
                convertView = LayoutInflater.from(CoachStationInputActivity.this).inflate(
                        R.layout.coach_station_item, null);
            }
            CoachStop station = stations.get(position);
            TextView stationNameView = (TextView) convertView.findViewById(R.id.station_name);
            stationNameView.setText(station.getName());
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return stations.get(position);
        }

        @Override
        public int getCount() {
            return stations.size();
        }

    };

    /**
     * Shows the spinner, then replaces the list with the list the server returns for the key still
     * in the field, so a slower answer for an earlier key is dropped.
     */
    final void search(final String key) {
        // The spinner is hidden in onSuccess, which onFailure also calls, so it hides after a
        // failure too.
        this.progressBar.setVisibility(View.VISIBLE);
        CoachApi.searchStations(key, new DataCallback() {

            @Override
            public void onFailure(int state, String message) {
                ConfigUtil.showMessage(message);
                // The message passed as data fails the instanceof List check, so the list keeps
                // its old contents.
                onSuccess(state, message);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(int state, Object data) {
                progressBar.setVisibility(View.GONE);
                // on failure the callback delivers the error message instead of a list
                if (data instanceof List && key.equals(searchEdit.getText().toString())) {
                    List<CoachStop> list = (List<CoachStop>) data;
                    stations.clear();
                    stations.addAll(list);
                    handler.sendEmptyMessage(0);
                }
            }

        });
    }

    public void back(View v) {
        this.onBackPressed();
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.search_input_layout);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        findViewById(R.id.search_map_btn).setVisibility(View.GONE);

        searchEdit = (EditText) findViewById(R.id.search_edit);

        String tag = this.getIntent().getStringExtra("tag");

        if ("start".equalsIgnoreCase(tag)) {
            searchEdit.setHint(R.string.prompt_coach_start);
        }
        else if ("end".equalsIgnoreCase(tag)) {
            searchEdit.setHint(R.string.prompt_coach_end);
        }

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field sends no search, so the last results stay visible.
                if (s.length() > 0) {
                    search(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

        });
        ListView listView = (ListView) findViewById(R.id.result_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes stations directly because the list has no header view.
        CoachStop station = stations.get(position);
        Intent data = new Intent();
        data.putExtra("station", station);
        setResult(RESULT_OK, data);
        this.finish();
    }

}
