/*
 * Integer IDs for style resources, applied through a theme, a layout's style attribute or a
 * constructor or setter that takes a style ID; AppTheme holds the lowest, 2131427328.
 */
package com.syvezo.advert;

public final class R$style {
	public static final int AppTheme = 2131427328;

	public static final int animation_fade = 2131427329;

	public static final int animation_push_bottom = 2131427330;

	public static final int common_editview = 2131427338;

	public static final int green_btn_text = 2131427339;

	public static final int iphone_text = 2131427333;

	public static final int iphone_text_black = 2131427334;

	public static final int list_style = 2131427335;

	public static final int map_bubble_primary = 2131427331;

	public static final int map_bubble_secondary = 2131427332;

	public static final int no_animation = 2131427337;

	public static final int poi_search_activity = 2131427336;
}
