/*
 * Lists coach centre stations read from a bundled JSON resource and opens a map of the station the
 * user taps. loadStations fills the stations list, which CoachStationAdapter reads directly.
 * onItemClick looks up the same list by position, so list order and row order match.
 */
package com.syvezo.coach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syvezo.common.utils.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CoachCenterActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Shared with CoachStationAdapter, which reads it for the count, the items and the rows.
     */
    List<CoachCenterStation> stations = new ArrayList<CoachCenterStation>();

    private BaseAdapter adapter = new CoachStationAdapter(this);

    @SuppressWarnings("unchecked")
    private void loadStations() {
        // Parses the raw JSON file as UTF-8 into CoachCenterStation objects through a Gson type
        // token and appends them to stations. The stream is closed in finally whether or not
        // parsing succeeds.
        final InputStream inputStream = this.getResources().openRawResource(R.raw.coach_station);
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            Type type = new CoachCenterStationListType(this).getType();
            List<CoachCenterStation> list = (List<CoachCenterStation>) JsonParser.fromJson(reader, type);
            stations.addAll(list);
        }
        catch (UnsupportedEncodingException e) {
        }
        finally {
            try {
                inputStream.close();
            }
            catch (IOException e) {
            }
        }
    }

    public void back(View v) {
        this.onBackPressed();
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_coach_center);

        // Loading before setAdapter means the first layout already shows every station.
        loadStations();

        ListView listView = (ListView) findViewById(R.id.coach_station_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into stations because the list has no header view.
        CoachCenterStation station = stations.get(position);
        Intent intent = new Intent(this, CoachStationMapActivity.class);
        intent.putExtra("station_name", station.getName());
        this.startActivity(intent);
    }

}
