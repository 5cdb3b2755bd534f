/*
 * Integer IDs for drawable resources whose names cover buttons, title bars, segmented controls,
 * tabs, map markers and the umeng_-prefixed entries. Code hands these IDs to calls such as
 * setImageResource or setBackgroundResource, or resolves them with Resources.getDrawable; the
 * fields are keys, not images. Many entries form families that differ only by a suffix, and each
 * member has its own ID, so switching a view between variants means choosing a different field.
 */
package com.syvezo.advert;

public final class R$drawable {
	/**
	 * arrow_button, arrow_left and arrow_right are not consecutive: 2130837511 is skipped between
	 * the first two, so no arrow ID should be computed by adding an offset to another.
	 */
	public static final int arrow_button = 2130837510;
	public static final int arrow_left = 2130837512;
	public static final int arrow_right = 2130837513;

	public static final int base_selector = 2130837516;

	public static final int bg = 2130837517;

	public static final int bottom_bg_3x = 2130837528;

	public static final int btn_agreement = 2130837529;

	public static final int btn_agreement2 = 2130837530;

	public static final int btn_bg = 2130837532;

	/**
	 * btn_blue, btn_blue_n and btn_blue_s are three separate IDs, 2130837533 to 2130837535; pick
	 * the field the call site needs rather than deriving a suffix at run time.
	 */
	public static final int btn_blue = 2130837533;

	public static final int btn_blue_n = 2130837534;

	public static final int btn_blue_s = 2130837535;

	public static final int btn_green = 2130837536;

	public static final int btn_switch = 2130837544;

	public static final int bubble_bg = 2130837548;

	public static final int busstaion_nearby_station = 2130837551;

	public static final int busstaion_searchbox = 2130837553;

	public static final int frame_bg = 2130837574;

	public static final int greenbutton_normal = 2130837575;

	public static final int greenbutton_pressed = 2130837576;

	public static final int ic_arrow = 2130837586;

	public static final int ic_arrow2 = 2130837587;

	public static final int ic_bookmark = 2130837588;

	public static final int ic_locate = 2130837590;

	public static final int ic_map_center = 2130837591;

	public static final int ic_refresh = 2130837592;

	public static final int icon_edit = 2130837613;

	public static final int icon_mic_normal = 2130837615;

	public static final int icon_mic_pressed = 2130837616;

	public static final int icon_pin = 2130837622;

	public static final int icon_time = 2130837630;

	public static final int input_box = 2130837638;

	public static final int map_search = 2130837640;

	public static final int marker = 2130837641;

	public static final int menubar_button = 2130837642;

	public static final int mylocation_icon = 2130837643;

	public static final int page_indicator_off = 2130837644;

	public static final int page_indicator_on = 2130837645;

	public static final int pins = 2130837646;

	public static final int point = 2130837647;

	/**
	 * segment_button, segment_grey and its _focus and _press variants are distinct IDs running
	 * 2130837653 to 2130837656.
	 */
	public static final int segment_button = 2130837653;

	public static final int segment_grey = 2130837654;

	public static final int segment_grey_focus = 2130837655;

	public static final int segment_grey_press = 2130837656;

	/**
	 * The grey radio family has left, middle and right positions, each with a base, _focus and
	 * _press entry: nine IDs from 2130837657 through 2130837665. Positions are grouped together,
	 * so left's _press (2130837659) sits just before middle's base (2130837660).
	 */
	public static final int segment_radio_grey_left = 2130837657;

	public static final int segment_radio_grey_left_focus = 2130837658;

	public static final int segment_radio_grey_left_press = 2130837659;

	public static final int segment_radio_grey_middle = 2130837660;

	public static final int segment_radio_grey_middle_focus = 2130837661;

	public static final int segment_radio_grey_middle_press = 2130837662;

	public static final int segment_radio_grey_right = 2130837663;

	public static final int segment_radio_grey_right_focus = 2130837664;

	public static final int segment_radio_grey_right_press = 2130837665;

	/**
	 * segment_radio_left, _middle and _right have no colour word in their names and their own IDs,
	 * 2130837666 to 2130837668, separate from both the grey and white families.
	 */
	public static final int segment_radio_left = 2130837666;

	public static final int segment_radio_middle = 2130837667;

	public static final int segment_radio_right = 2130837668;

	/**
	 * The white radio family mirrors the grey layout with nine IDs from 2130837669 to 2130837677,
	 * so code choosing by position and state has one field per combination in each family.
	 */
	public static final int segment_radio_white_left = 2130837669;

	public static final int segment_radio_white_left_focus = 2130837670;

	public static final int segment_radio_white_left_press = 2130837671;

	public static final int segment_radio_white_middle = 2130837672;

	public static final int segment_radio_white_middle_focus = 2130837673;

	public static final int segment_radio_white_middle_press = 2130837674;

	public static final int segment_radio_white_right = 2130837675;

	public static final int segment_radio_white_right_focus = 2130837676;

	public static final int segment_radio_white_right_press = 2130837677;

	/**
	 * segment_white and segment_white_focus have no _press entry, unlike segment_grey, so code
	 * picking a pressed variant for the white family has no field to use.
	 */
	public static final int segment_white = 2130837678;

	public static final int segment_white_focus = 2130837679;

	public static final int tab_indicator_bg = 2130837705;

	public static final int tabbar_bg = 2130837708;

	public static final int tabbar_bg_selete = 2130837709;

	/**
	 * Title bar entries come as back, borderless, plain and map button names, with the back and
	 * plain buttons each also having _normal and _pressed entries.
	 */
	public static final int titlebar_back_button = 2130837728;

	public static final int titlebar_backbutton_normal = 2130837729;

	public static final int titlebar_backbutton_pressed = 2130837730;

	public static final int titlebar_bg = 2130837731;

	public static final int titlebar_borderless_button = 2130837732;

	public static final int titlebar_button = 2130837733;

	public static final int titlebar_button_normal = 2130837734;

	public static final int titlebar_button_pressed = 2130837735;

	public static final int titlebar_map_button = 2130837737;

	/**
	 * Entries prefixed umeng_ are grouped by umeng_common_, umeng_fb_ and umeng_update_; their
	 * names must stay as they are for any lookup through Resources.getIdentifier, which matches by
	 * name.
	 */
	public static final int umeng_common_gradient_green = 2130837748;

	public static final int umeng_common_gradient_orange = 2130837749;

	public static final int umeng_common_gradient_red = 2130837750;

	public static final int umeng_fb_arrow_right = 2130837751;

	public static final int umeng_fb_back_normal = 2130837752;

	public static final int umeng_fb_back_selected = 2130837753;

	public static final int umeng_fb_back_selector = 2130837754;

	public static final int umeng_fb_bar_bg = 2130837755;

	public static final int umeng_fb_btn_bg_selector = 2130837756;

	public static final int umeng_fb_conversation_bg = 2130837757;

	public static final int umeng_fb_gradient_green = 2130837758;

	public static final int umeng_fb_gradient_orange = 2130837759;

	public static final int umeng_fb_gray_frame = 2130837760;

	public static final int umeng_fb_list_item = 2130837761;

	public static final int umeng_fb_list_item_pressed = 2130837762;

	public static final int umeng_fb_list_item_selector = 2130837763;

	public static final int umeng_fb_logo = 2130837764;

	public static final int umeng_fb_point_new = 2130837765;

	public static final int umeng_fb_point_normal = 2130837766;

	public static final int umeng_fb_reply_left_bg = 2130837767;

	public static final int umeng_fb_reply_right_bg = 2130837768;

	public static final int umeng_fb_see_list_normal = 2130837769;

	public static final int umeng_fb_see_list_pressed = 2130837770;

	public static final int umeng_fb_see_list_selector = 2130837771;

	public static final int umeng_fb_statusbar_icon = 2130837772;

	public static final int umeng_fb_submit_selector = 2130837773;

	public static final int umeng_fb_tick_normal = 2130837774;

	public static final int umeng_fb_tick_selected = 2130837775;

	public static final int umeng_fb_tick_selector = 2130837776;

	public static final int umeng_fb_top_banner = 2130837777;

	public static final int umeng_fb_user_bubble = 2130837778;

	public static final int umeng_fb_write_normal = 2130837779;

	public static final int umeng_fb_write_pressed = 2130837780;

	public static final int umeng_fb_write_selector = 2130837781;

	/**
	 * umeng_update_button_cancel_normal and umeng_update_button_cancle_normal are spelled
	 * differently and hold different IDs, 2130837782 and 2130837785; a reference to one never
	 * reaches the other.
	 */
	public static final int umeng_update_button_cancel_normal = 2130837782;

	public static final int umeng_update_button_cancel_selector = 2130837783;

	public static final int umeng_update_button_cancel_tap = 2130837784;

	public static final int umeng_update_button_cancle_normal = 2130837785;

	public static final int umeng_update_button_cancle_tap = 2130837786;

	public static final int umeng_update_button_ok_normal = 2130837787;

	public static final int umeng_update_button_ok_selector = 2130837788;

	public static final int umeng_update_button_ok_tap = 2130837789;

	public static final int umeng_update_cancle_selector = 2130837790;

	public static final int umeng_update_dialog_bg = 2130837791;

	public static final int umeng_update_ok_selector = 2130837792;

	public static final int umeng_update_title_bg = 2130837793;

	public static final int umeng_update_wifi_disable = 2130837794;

	public static final int wheel_bg = 2130837796;

	public static final int wheel_val = 2130837797;

	public static final int zoom_in = 2130837798;

	public static final int zoom_out = 2130837799;
}
