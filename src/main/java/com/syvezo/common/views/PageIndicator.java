/*
 * Row of dot images, one per page: setup builds the dots, and setCurrentPage gives the page's dot
 * the current drawable and every other dot the normal one.
 */
package com.syvezo.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One dot per page; the current page's dot uses the current drawable.
 */
public class PageIndicator extends LinearLayout {
	private int currentDrawable;
	private int normalDrawable;

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(int count, int currentDrawable, int normalDrawable) {
		this.currentDrawable = currentDrawable;
		this.normalDrawable = normalDrawable;
		removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(4, 4, 4, 4);
			addView(dot);
		}
		// A fresh set starts on the first page; with a count of 0 there are no dots and nothing
		// changes.
		setCurrentPage(0);
	}

	/**
	 * A page outside 0..count-1 leaves every dot on the normal drawable.
	 */
	public void setCurrentPage(int page) {
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageResource(i == page ? currentDrawable : normalDrawable);
		}
	}
}
