/*
 * Collects an origin and a destination, each picked in TrainStationInputActivity, plus a departure
 * day and train classes, then opens TrainTicketActivity with them as extras. Picks come back
 * through onActivityResult, where request code 0 sets the origin and any other code the
 * destination. The day starts at today and moves one day at a time.
 */
package com.syvezo.train;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvezo.common.utils.ConfigUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Query form: origin, destination, day and train classes before opening the ticket list.
 */
public class TrainActivity extends Activity {

	/**
	 * search reads the boxes in this order and appends each checked box's tag.
	 */
	private static final int[] CLASS_IDS = {R.id.train_class_g, R.id.train_class_d, R.id.train_class_z, R.id.train_class_t, R.id.train_class_k};
	private Button orgButton;
	private Button destButton;
	private TextView dayView;
	private TrainStation origin;
	private TrainStation destination;
	private Calendar departDate = Calendar.getInstance();
	/**
	 * Year-month-day followed by the default locale's short weekday name.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd EEE");

	public void back(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train);
		orgButton = (Button) findViewById(R.id.train_org_btn);
		destButton = (Button) findViewById(R.id.train_dest_btn);
		dayView = (TextView) findViewById(R.id.train_day);
		dayView.setText(dateFormat.format(departDate.getTime()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves both stations as they were; data is read only on RESULT_OK.
		if (resultCode == RESULT_OK) {
			TrainStation station = (TrainStation) data.getSerializableExtra("station");
			if (requestCode == 0) {
				origin = station;
			} else {
				destination = station;
			}
			showStations();
		}
	}

	private void showStations() {
		// A null station clears its button's text.
		orgButton.setText(origin == null ? null : origin.getStationName());
		destButton.setText(destination == null ? null : destination.getStationName());
	}

	public void pickOrigin(View v) {
		startActivityForResult(new Intent(this, TrainStationInputActivity.class), 0);
	}

	public void pickDestination(View v) {
		startActivityForResult(new Intent(this, TrainStationInputActivity.class), 1);
	}

	/**
	 * Works even when one side is unset; the null moves to the other button.
	 */
	public void swapStations(View v) {
		TrainStation temp = origin;
		origin = destination;
		destination = temp;
		showStations();
	}

	/**
	 * Calendar.add on DAY_OF_YEAR rolls over the ends of months and years.
	 */
	public void preDay(View v) {
		departDate.add(Calendar.DAY_OF_YEAR, -1);
		dayView.setText(dateFormat.format(departDate.getTime()));
	}

	public void nextDay(View v) {
		departDate.add(Calendar.DAY_OF_YEAR, 1);
		dayView.setText(dateFormat.format(departDate.getTime()));
	}

	public void search(View v) {
		if (origin == null) {
			ConfigUtil.showToast(R.string.toast_train_start_empty);
		} else if (destination == null) {
			ConfigUtil.showToast(R.string.toast_train_end_empty);
		} else {
			// the first letters of the train numbers to keep, from the checked classes
			StringBuilder trainClass = new StringBuilder();
			for (int id : CLASS_IDS) {
				CheckBox box = (CheckBox) findViewById(id);
				if (box.isChecked()) {
					// Tags are joined in CLASS_IDS order with no separator; with nothing checked
					// the extra is an empty string.
					trainClass.append(box.getTag());
				}
			}
			Intent intent = new Intent(this, TrainTicketActivity.class);
			intent.putExtra("org", origin);
			intent.putExtra("dest", destination);
			// Sends a copy, so later day changes here leave the sent value unchanged.
			intent.putExtra("depart_time", (Calendar) departDate.clone());
			intent.putExtra("train_class", trainClass.toString());
			startActivity(intent);
		}
	}
}
