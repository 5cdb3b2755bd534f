/*
 * Integer IDs for the app's color resources. Each field is a lookup key that Resources.getColor
 * turns into the actual color, so using a field directly as a color int would paint an arbitrary
 * color.
 */
package com.syvezo.advert;

public final class R$color {
	public static final int bg_blue = 2131165193;

	public static final int bg_gray = 2131165194;

	public static final int bg_ivory = 2131165195;

	public static final int bicycle_detail_border = 2131165206;

	public static final int bicycle_detail_label = 2131165207;

	public static final int black = 2131165185;

	public static final int black_text = 2131165197;

	public static final int blue = 2131165188;

	public static final int blue_text = 2131165199;

	public static final int brown_text = 2131165202;

	public static final int busline_graph_color = 2131165208;

	public static final int dark_blue_text = 2131165200;

	public static final int dark_green = 2131165190;

	public static final int divider_gray = 2131165196;

	public static final int edittext_bg_blue = 2131165205;

	public static final int gray = 2131165187;

	public static final int gray_text = 2131165198;

	public static final int green = 2131165189;

	public static final int green_text = 2131165201;

	public static final int hint_text = 2131165204;

	public static final int orange_text = 2131165203;

	/**
	 * radio_colors and tab_indicator_text carry IDs 2131165234 and 2131165235, apart from the run
	 * 2131165184 to 2131165210 that every other entry here falls in.
	 */
	public static final int radio_colors = 2131165234;

	public static final int red = 2131165191;

	public static final int tab_indicator_text = 2131165235;

	public static final int transparent = 2131165184;

	/**
	 * The umeng_fb_ pair is declared normal before pressed, yet pressed holds the lower ID,
	 * 2131165209; declaration order says nothing about ID order.
	 */
	public static final int umeng_fb_color_btn_normal = 2131165210;

	public static final int umeng_fb_color_btn_pressed = 2131165209;

	public static final int white = 2131165186;

	public static final int yellow = 2131165192;
}
