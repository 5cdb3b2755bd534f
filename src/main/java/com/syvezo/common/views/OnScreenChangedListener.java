/*
 * Told the old and the new screen index when a PageableViewGroup changes page.
 */
package com.syvezo.common.views;

public interface OnScreenChangedListener {
	void onScreenChanged(int previousScreen, int currentScreen);
}
