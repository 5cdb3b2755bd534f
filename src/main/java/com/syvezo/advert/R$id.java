/*
 * Integer IDs for views declared in layouts, used with findViewById to reach a widget after its
 * layout is inflated. An ID is only a key: findViewById returns null when the inflated hierarchy
 * holds no view with that ID, so each ID must be looked up only in a layout that declares it.
 * Names carry prefixes such as about, city, help, poi, setting and umeng_.
 */
package com.syvezo.advert;

public final class R$id {
	/**
	 * about_back_btn and the other per-prefix back IDs (city_, help_, poi_, setting_ and plain
	 * back_btn) are all distinct values, so a handler comparing View.getId must name the exact
	 * field it expects.
	 */
	public static final int about_back_btn = 2131558427;

	public static final int about_us_btn = 2131558681;

	public static final int about_us_top = 2131558426;

	/**
	 * advert_page_indicator (2131558803) and advert_pic_pager (2131558802) are adjacent IDs,
	 * listed here in name order, not value order.
	 */
	public static final int advert_page_indicator = 2131558803;

	public static final int advert_pic_pager = 2131558802;

	public static final int app_icon = 2131558429;

	public static final int app_name = 2131558428;

	public static final int back_btn = 2131558947;

	public static final int bmapView = 2131558468;

	public static final int cancel_btn = 2131558879;

	public static final int city = 2131558881;

	public static final int city_back_btn = 2131558597;

	public static final int city_titleBar = 2131558596;

	/**
	 * confirm_btn and cancel_btn, like yes and no, are separate pairs with distinct IDs; a handler
	 * switching on View.getId must list each one it handles.
	 */
	public static final int confirm_btn = 2131558878;

	public static final int current_city = 2131558599;

	public static final int current_city_btn = 2131558598;

	public static final int date_picker = 2131558891;

	public static final int day = 2131558610;

	public static final int desp = 2131558951;

	public static final int feedback_btn = 2131558683;

	public static final int help_back_btn = 2131558647;

	public static final int help_btn = 2131558682;

	public static final int help_top = 2131558646;

	public static final int input = 2131558948;

	public static final int linear_button = 2131558436;

	public static final int list = 2131558909;

	public static final int load_id = 2131558908;

	public static final int more_id = 2131558907;

	public static final int name = 2131558794;

	public static final int no = 2131558438;

	public static final int organization = 2131558430;

	public static final int poi_back_btn = 2131558660;

	public static final int poi_map_top = 2131558659;

	public static final int poi_title = 2131558661;

	public static final int pop_label = 2131558921;

	public static final int progress = 2131558949;

	/**
	 * province and city are neighbouring IDs, 2131558880 and 2131558881, though declared apart by
	 * name.
	 */
	public static final int province = 2131558880;

	public static final int result_list = 2131558666;

	public static final int right_arrow = 2131558861;

	public static final int scroll_agreement = 2131558439;

	public static final int search_box_left = 2131558940;

	public static final int search_box_right = 2131558943;

	public static final int search_edit = 2131558946;

	public static final int search_icon = 2131558941;

	public static final int search_label = 2131558942;

	public static final int search_map_btn = 2131558944;

	public static final int select_city_btn = 2131558600;

	public static final int selected_city = 2131558601;

	public static final int setting_back_btn = 2131558680;

	public static final int setting_titlebar = 2131558679;

	public static final int tab_icon = 2131558952;

	public static final int tab_label = 2131558953;

	public static final int text_agreement = 2131558440;

	public static final int time_monthday = 2131558969;

	public static final int time_weekday = 2131558968;

	public static final int title = 2131558435;

	public static final int top = 2131558434;

	/**
	 * The umeng_common_, umeng_fb_ and umeng_update_ IDs form three prefix groups, each within its
	 * own value range: 2131558986 to 2131558995, 2131558996 to 2131559010, and 2131559011 to
	 * 2131559014.
	 */
	public static final int umeng_common_app = 2131558986;

	public static final int umeng_common_appIcon = 2131558987;

	public static final int umeng_common_description = 2131558994;

	public static final int umeng_common_notification = 2131558992;

	public static final int umeng_common_notification_controller = 2131558989;

	public static final int umeng_common_progress_bar = 2131558995;

	public static final int umeng_common_progress_text = 2131558988;

	public static final int umeng_common_rich_notification_cancel = 2131558991;

	public static final int umeng_common_rich_notification_continue = 2131558990;

	public static final int umeng_common_title = 2131558993;

	public static final int umeng_fb_back = 2131558997;

	public static final int umeng_fb_contact_header = 2131558996;

	public static final int umeng_fb_contact_info = 2131558999;

	public static final int umeng_fb_contact_update_at = 2131559000;

	public static final int umeng_fb_conversation_contact_entry = 2131559002;

	public static final int umeng_fb_conversation_header = 2131559001;

	public static final int umeng_fb_conversation_list_wrapper = 2131559003;

	public static final int umeng_fb_conversation_umeng_logo = 2131559008;

	public static final int umeng_fb_list_reply_header = 2131559009;

	public static final int umeng_fb_reply_content = 2131559007;

	public static final int umeng_fb_reply_content_wrapper = 2131559005;

	public static final int umeng_fb_reply_date = 2131559010;

	public static final int umeng_fb_reply_list = 2131559004;

	public static final int umeng_fb_save = 2131558998;

	public static final int umeng_fb_send = 2131559006;

	public static final int umeng_update_content = 2131559012;

	public static final int umeng_update_id_cancel = 2131559014;

	public static final int umeng_update_id_ok = 2131559013;

	public static final int umeng_update_wifi_indicator = 2131559011;

	public static final int version = 2131558431;

	public static final int voice_mic_btn = 2131558945;

	public static final int website = 2131558432;

	public static final int weibo = 2131558433;

	public static final int wheel = 2131559015;

	/**
	 * yes (2131558437) and no (2131558438) are consecutive although declared at opposite ends of
	 * the class.
	 */
	public static final int yes = 2131558437;
}
