/*
 * Lists BusLine items as two-line search_result_item rows that show a line's name and its start
 * and end. The static row method fills the name and desp views. The route result adapters reuse
 * it, so every bus list shares this row layout.
 */
package com.syvezo.bus.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvezo.bus.R;
import com.syvezo.bus.model.BusLine;

import java.util.List;

/**
 * The lines calling at a station: name and direction.
 */
public class BusLineAdapter extends ArrayAdapter<BusLine> {
    public BusLineAdapter(Context context, List<BusLine> lines) {
        super(context, R.layout.search_result_item, lines);
    }

    /** A two-line row (search_result_item) of the bus lists. */
    public static View row(Context context, View view, ViewGroup parent, CharSequence name, CharSequence desp) {
        // Reuses the recycled row when one is passed. An inflated row is not attached, since the
        // list attaches it.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.name)).setText(name);
        ((TextView) view.findViewById(R.id.desp)).setText(desp);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusLine line = getItem(position);
        // The description formats bus_line_item with the line's start and end.
        return row(getContext(), convertView, parent, line.getName(),
                getContext().getString(R.string.bus_line_item, line.getStart(), line.getEnd()));
    }
}
