// Stand-in for the ComboSeekBar widget: a SeekBar with one step per label (dot); letting go of the
// thumb picks the dot under it and tells the item click listener its index.
package com.infteh.comboseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class ComboSeekBar extends SeekBar {
	private List<String> labels = new ArrayList<String>();
	private int selection;
	private AdapterView.OnItemClickListener listener;

	public ComboSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				selection = getProgress();
				if (listener != null) {
					listener.onItemClick(null, ComboSeekBar.this, selection, selection);
				}
			}
		});
	}

	public void setAdapter(List<String> labels) {
		this.labels = labels;
		setMax(Math.max(labels.size() - 1, 0));
	}

	public List<String> getLabels() {
		return labels;
	}

	// Moves the thumb without telling the listener.
	public void setSelection(int index) {
		selection = index;
		setProgress(index);
	}

	public int getSelection() {
		return selection;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listener = listener;
	}
}
