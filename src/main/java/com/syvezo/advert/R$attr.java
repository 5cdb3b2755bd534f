/*
 * IDs of three custom attributes, which R$styleable lists in its arrays.
 */
package com.syvezo.advert;

public final class R$attr {
	public static final int default_image = 2130771992;

	public static final int expanded = 2130771968;

	public static final int show_level = 2130771991;
}
