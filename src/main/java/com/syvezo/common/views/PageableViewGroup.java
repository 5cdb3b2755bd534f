/*
 * Lays its children side by side, each as wide as the view, and scrolls so one shows at a time. A
 * horizontal drag beyond the touch slop is taken from the children and the content follows the
 * finger. On release it snaps to the neighbouring screen if the drag passed a quarter of the
 * width, and reports any change.
 */
package com.syvezo.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays its children side by side, each one screen wide, and pages between them with a horizontal
 * swipe, reporting each change of screen.
 */
public class PageableViewGroup extends ViewGroup {
	private final int touchSlop;
	private int currentScreen;
	private float downX;
	private OnScreenChangedListener listener;

	public PageableViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenChangedListener(OnScreenChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// Child i spans x from i*width to (i+1)*width, so on a 400 px wide view screen 2
			// starts at 800.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		// Intercepts only once a move is farther than the touch slop from the down point, so taps
		// still reach the children.
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollTo(currentScreen * getWidth() + (int) (downX - ev.getX()), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float dx = ev.getX() - downX;
			int screen = currentScreen;
			// With width 400 the threshold is 100: a drag of -150 moves to the next screen, while
			// -80 stays.
			if (dx < -getWidth() / 4) {
				screen++;
			} else if (dx > getWidth() / 4) {
				screen--;
			}
			showScreen(Math.max(0, Math.min(screen, getChildCount() - 1)));
			break;
		}
		return true;
	}

	private void showScreen(int screen) {
		scrollTo(screen * getWidth(), 0);
		int previous = currentScreen;
		currentScreen = screen;
		if (screen != previous && listener != null) {
			listener.onScreenChanged(previous, screen);
		}
	}
}
