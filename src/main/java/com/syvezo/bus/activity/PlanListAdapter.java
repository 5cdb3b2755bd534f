/*
 * Supplies the rows of BusRoutePlanActivity's step list, reading its parallel htmlSteps and
 * stepTypes lists at each position. The static stepView does the work, and RouteListAdapter calls
 * it too, so both step screens share one row layout and one icon choice. stepView reuses or
 * inflates a bus_step_item row, picks an icon from the step type, and renders the step text with
 * Html.fromHtml so tags become styled text.
 */
package com.syvezo.bus.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvezo.bus.R;

/**
 * One row per step of BusRoutePlanActivity: the step's icon by type and its HTML text.
 */
class PlanListAdapter extends BaseAdapter {
    private final BusRoutePlanActivity activity;

    PlanListAdapter(BusRoutePlanActivity activity) {
        this.activity = activity;
    }

    /**
     * Reuses convertView when the list passes one. Otherwise it inflates a row without attaching
     * it, because the list attaches rows itself.
     */
    static View stepView(Context context, View convertView, ViewGroup parent, String html, String type) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bus_step_item, parent, false);
        }
        // Any type not matched below, including null, keeps this generic pin icon. Calling equals
        // on the literal means a null type does not throw.
        int icon = R.drawable.pins;
        if ("start".equals(type)) {
            icon = R.drawable.bustransfer_start;
        } else if ("end".equals(type)) {
            icon = R.drawable.bustransfer_finish;
        } else if ("walking".equals(type)) {
            icon = R.drawable.bus_step_walk;
        } else if ("driving".equals(type)) {
            icon = R.drawable.bus_step_drive;
        } else if ("bus".equals(type)) {
            icon = R.drawable.bus_step_bus;
        } else if ("subway".equals(type)) {
            icon = R.drawable.bus_step_subway;
        }
        ((ImageView) convertView.findViewById(R.id.bus_step_icon)).setImageResource(icon);
        ((TextView) convertView.findViewById(R.id.bus_step_text)).setText(Html.fromHtml(html));
        return convertView;
    }

    @Override
    public int getCount() {
        // htmlSteps and stepTypes must stay the same length, because getView reads both at each
        // position.
        return activity.htmlSteps.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.htmlSteps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return stepView(activity, convertView, parent, activity.htmlSteps.get(position), activity.stepTypes.get(position));
    }
}
