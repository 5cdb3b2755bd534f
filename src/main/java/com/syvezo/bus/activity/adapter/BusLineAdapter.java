package com.syvezo.bus.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvezo.bus.R;
import com.syvezo.bus.model.BusLine;

import java.util.List;

/**
 * The lines calling at a station: name and direction.
 */
public class BusLineAdapter extends BaseAdapter {
    private final Context context;
    private final List<BusLine> lines;

    public BusLineAdapter(Context context, List<BusLine> lines) {
        this.context = context;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false);
        }
        BusLine line = lines.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(line.getName());
        ((TextView) convertView.findViewById(R.id.desp)).setText(context.getString(R.string.bus_line_item, line.getStart(),
                line.getEnd()));
        return convertView;
    }
}
