/*
 * Integer IDs for layout files, passed to setContentView or LayoutInflater.inflate to build the
 * view hierarchy each describes. The view IDs in R$id only resolve after the layout declaring them
 * is inflated, so a layout ID and the view IDs looked up in it must belong together.
 */
package com.syvezo.advert;

public final class R$layout {
	public static final int activity_about_us = 2130903042;
	public static final int activity_agreement = 2130903043;

	public static final int activity_city_switch = 2130903067;

	public static final int activity_help = 2130903077;

	public static final int activity_poi_map = 2130903080;

	public static final int activity_setting = 2130903085;

	public static final int advert_pager_layout = 2130903100;

	public static final int city_select_view = 2130903123;

	public static final int date_pick_view = 2130903126;

	public static final int list_page_load = 2130903130;

	public static final int list_view = 2130903131;

	public static final int popview = 2130903137;

	public static final int search_box = 2130903144;

	public static final int search_input_layout = 2130903145;


	public static final int search_result_item = 2130903147;

	public static final int tab_indicator = 2130903148;

	public static final int time_day = 2130903152;

	/**
	 * umeng_common_download_notification and the other umeng_ layouts hold IDs 2130903157 through
	 * 2130903163, kept together by prefix.
	 */
	public static final int umeng_common_download_notification = 2130903157;

	public static final int umeng_fb_activity_contact = 2130903158;

	public static final int umeng_fb_activity_conversation = 2130903159;

	public static final int umeng_fb_list_header = 2130903160;

	public static final int umeng_fb_list_item = 2130903161;

	public static final int umeng_fb_new_reply_alert_dialog = 2130903162;

	public static final int umeng_update_dialog = 2130903163;

	public static final int wheel_setting = 2130903164;
}
