package com.syvezo.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvezo.R;

/**
 * Popup offering today (id 0) and tomorrow (id 1). A pick closes it and is told to the listener.
 */
public class DatePickerPopup extends PopupWindow implements View.OnClickListener {
	private OnDateSelectedListener listener;

	public DatePickerPopup(Context context) {
		super(LayoutInflater.from(context).inflate(R.layout.date_pick_view, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		getContentView().findViewById(R.id.date_today).setOnClickListener(this);
		getContentView().findViewById(R.id.date_tomorrow).setOnClickListener(this);
		// A background lets a touch outside close the popup.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		listener.onDateSelected(v.getId() == R.id.date_today ? 0 : 1);
	}
}
