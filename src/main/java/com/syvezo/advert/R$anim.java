/*
 * Integer IDs for eight push animation resources, an in and an out entry for each of bottom, left,
 * right and top, handed to Android animation calls as keys.
 */
package com.syvezo.advert;

public final class R$anim {
	public static final int push_bottom_in = 2130968587;
	public static final int push_bottom_out = 2130968588;
	public static final int push_left_in = 2130968589;
	public static final int push_left_out = 2130968590;
	public static final int push_right_in = 2130968591;
	public static final int push_right_out = 2130968592;
	public static final int push_top_in = 2130968593;
	public static final int push_top_out = 2130968594;
}
