/*
 * Feeds a ListView with rows built from the activity's tickets list, which the adapter reads on
 * each call instead of keeping its own copy. Each row shows the train number, a
 * departure-to-arrival line, the seat map flattened to text, and a price button that hands that
 * row's ticket back to the activity.
 */
package com.syvezo.train;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

/**
 * Rows of the activity's tickets: train number, times, remaining seats and a price action.
 */
class TrainTicketAdapter extends BaseAdapter {

	final TrainTicketActivity activity;

	TrainTicketAdapter(TrainTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.tickets.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.tickets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when the list offers one; a new row is inflated only when none
		// is given.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.train_ticket_item, null);
		}
		TrainTicketInfo ticket = activity.tickets.get(position);
		((TextView) convertView.findViewById(R.id.train_num)).setText(ticket.getTrainNum());
		((TextView) convertView.findViewById(R.id.train_time)).setText(ticket.getDepTime() + " " + ticket.getFromStation()
				+ " → " + ticket.getArrTime() + " " + ticket.getToStation() + "  " + ticket.getLastTime());
		// Each seat entry becomes "name:count" plus two spaces, and trim then drops the trailing
		// pair, so {A:5, B:0} shows as "A:5  B:0" in the map's iteration order.
		StringBuilder seats = new StringBuilder();
		for (Map.Entry<String, String> seat : ticket.getTicketInfo().entrySet()) {
			seats.append(seat.getKey()).append(':').append(seat.getValue()).append("  ");
		}
		((TextView) convertView.findViewById(R.id.train_seats)).setText(seats.toString().trim());
		convertView.findViewById(R.id.train_price_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ticket is looked up again at tap time by the captured position, so the price
				// query uses whatever sits at that index when the button is pressed.
				activity.queryTicketPrice(activity.tickets.get(position));
			}
		});
		return convertView;
	}
}
