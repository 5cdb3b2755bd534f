/*
 * Attribute ID arrays for two custom views, passed to obtainStyledAttributes, plus index constants
 * into each array.
 */
package com.syvezo.advert;

public final class R$styleable {
	public static final int[] AdvertImageView = { 2130771991, 2130771992 };

	/**
	 * Indexes follow array order, not declaration order: AdvertImageView holds show_level
	 * (2130771991) at 0 and default_image (2130771992) at 1, matching R$attr, so a TypedArray read
	 * with AdvertImageView_default_image reads the second slot.
	 */
	public static final int AdvertImageView_default_image = 1;
	public static final int AdvertImageView_show_level = 0;
	public static final int[] ExpandableGridView = { 2130771968 };
	public static final int ExpandableGridView_expanded = 0;
}
