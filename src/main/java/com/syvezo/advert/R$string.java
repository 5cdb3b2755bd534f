/*
 * Integer IDs for string resources: labels, prompts, validation errors, progress messages, toasts
 * and the UM- and umeng_-prefixed texts. Code passes these IDs to getString, Toast.makeText or
 * setText, and the text resolved depends on the device locale, so the same ID can yield different
 * words. An ID is never the text itself: concatenating a field into a message would print the
 * number.
 */
package com.syvezo.advert;

public final class R$string {
	/**
	 * The UM-prefixed entries, from UMAppUpdate to UMUpdateTitle, take the twelve IDs 2131361913
	 * through 2131361924, one each, declared in name order rather than ID order.
	 */
	public static final int UMAppUpdate = 2131361921;
	public static final int UMBreak_Network = 2131361913;

	public static final int UMDialog_InstallAPK = 2131361924;

	public static final int UMGprsCondition = 2131361919;

	public static final int UMNewVersion = 2131361915;

	public static final int UMNotNow = 2131361922;

	public static final int UMTargetSize = 2131361918;

	public static final int UMToast_IsUpdating = 2131361923;

	public static final int UMUpdateContent = 2131361916;

	public static final int UMUpdateNow = 2131361920;

	public static final int UMUpdateSize = 2131361917;

	public static final int UMUpdateTitle = 2131361914;

	public static final int about = 2131361802;

	public static final int advert_module_init = 2131362022;

	/**
	 * agreement_yes (2131361826) has the lower ID even though agreement_no is declared first.
	 */
	public static final int agreement_no = 2131361827;

	public static final int agreement_yes = 2131361826;


	public static final int alert = 2131361815;

	public static final int alert_city_not_selected = 2131361839;

	public static final int alert_city_not_supported = 2131361840;

	public static final int alert_logout = 2131361889;
	public static final int app_init = 2131361825;


	public static final int back = 2131361809;
	public static final int barcode = 2131361805;



	public static final int bicycle = 2131361793;

	/**
	 * Transport mode labels run bus, bicycle, taxi, metro, coach, train, plane, traffic with IDs
	 * 2131361792 to 2131361799 in that order, so sorting by ID gives this sequence rather than the
	 * alphabetical one here.
	 */
	public static final int bus = 2131361792;
	public static final int cancel = 2131361811;
	public static final int change_password = 2131361850;



	public static final int coach = 2131361796;

	public static final int complete = 2131361814;

	public static final int confirm = 2131361810;
	public static final int delete = 2131361813;
	public static final int edit = 2131361812;


	/**
	 * The error_ entries are seven separate IDs, 2131361874 to 2131361880, each a message for a
	 * different input check named by its suffix.
	 */
	public static final int error_field_required = 2131361878;

	public static final int error_incorrect_password = 2131361876;

	public static final int error_invalid_email = 2131361880;

	public static final int error_invalid_password = 2131361875;

	public static final int error_invalid_phone = 2131361877;

	public static final int error_invalid_username = 2131361874;

	public static final int error_match_verify_password = 2131361879;

	public static final int feedback = 2131361804;

	public static final int female = 2131361855;

	public static final int help = 2131361803;

	public static final int locate_current_city = 2131361830;
	public static final int login = 2131361842;
	public static final int logout = 2131361852;

	public static final int male = 2131361854;

	public static final int metro = 2131361795;

	public static final int more = 2131361817;

	public static final int my_account = 2131361849;
	public static final int my_location = 2131361829;
	public static final int navigation = 2131361806;



	public static final int nearby = 2131361807;

	public static final int not_supported = 2131361824;

	public static final int off = 2131361820;

	public static final int on = 2131361819;

	public static final int other = 2131361823;

	public static final int personal_card = 2131361848;

	public static final int plane = 2131361798;

	/**
	 * The progress_ entries are not one range: progress_updating_server is 2131361835, well below
	 * the other seven, which run 2131361867 to 2131361873.
	 */
	public static final int progress_authing_taxi_user = 2131361873;

	public static final int progress_recovering_password = 2131361870;


	public static final int progress_registing = 2131361869;

	public static final int progress_signing_in = 2131361867;

	public static final int progress_storing_user_info = 2131361871;

	public static final int progress_updating_portrait = 2131361872;

	public static final int progress_updating_server = 2131361835;

	public static final int progress_verifying_code = 2131361868;

	/**
	 * The prompt_ entries hold IDs 2131361856 to 2131361866; prompt_verify_new_password
	 * (2131361866) is declared after prompt_verify_password (2131361858) but sits eight IDs above
	 * it.
	 */
	public static final int prompt_city = 2131361863;

	public static final int prompt_email = 2131361864;

	public static final int prompt_name = 2131361862;

	public static final int prompt_nickname = 2131361861;

	public static final int prompt_password = 2131361857;

	public static final int prompt_password_format = 2131361865;

	public static final int prompt_phone = 2131361859;


	public static final int prompt_username = 2131361856;

	public static final int prompt_verify_code = 2131361860;
	public static final int prompt_verify_password = 2131361858;

	public static final int prompt_verify_new_password = 2131361866;

	public static final int recover_lost_password = 2131361847;

	public static final int register = 2131361843;
	/**
	 * resend_verify_code_sec has its own ID next to send_verify_code (2131361845 and 2131361844);
	 * check the resource text for placeholders before passing format arguments to getString.
	 */
	public static final int resend_verify_code_sec = 2131361845;
	public static final int reverse_geocoding_fail = 2131361831;
	public static final int search = 2131361816;
	public static final int send_verify_code = 2131361844;

	public static final int set_user_image = 2131361853;

	public static final int setting = 2131361801;
	public static final int share = 2131361808;

	public static final int start_verify = 2131361846;
	public static final int sync_favorite = 2131361851;
	public static final int taxi = 2131361794;




	/**
	 * The toast_ entries split into two ranges: five sit between 2131361828 and 2131361838,
	 * covering city, location, map search and sync-data names, and the other eight run 2131361881
	 * to 2131361888.
	 */
	public static final int toast_change_password_success = 2131361884;

	public static final int toast_city_not_match = 2131361837;

	public static final int toast_current_city_failed = 2131361836;

	public static final int toast_invalid_phone = 2131361881;

	public static final int toast_location_failed = 2131361832;
	public static final int toast_map_search_no_result = 2131361828;
	public static final int toast_recover_password_success = 2131361885;
	public static final int toast_sent_verify_code = 2131361882;
	public static final int toast_sync_data_complete = 2131361838;
	public static final int toast_sync_favorite_complete = 2131361886;



	public static final int toast_update_portrait_success = 2131361887;

	public static final int toast_user_auth_unknown = 2131361888;

	public static final int toast_user_info_not_change = 2131361883;


	public static final int today = 2131361821;

	public static final int tomorrow = 2131361822;

	public static final int traffic = 2131361799;

	public static final int train = 2131361797;

	/**
	 * umeng_common_ strings take 2131361891 to 2131361898 and umeng_fb_ strings 2131361899 to
	 * 2131361912, directly below the UM- block that starts at 2131361913.
	 */
	public static final int umeng_common_action_cancel = 2131361895;

	public static final int umeng_common_action_continue = 2131361894;

	public static final int umeng_common_action_info_exist = 2131361891;

	public static final int umeng_common_action_pause = 2131361893;

	public static final int umeng_common_download_failed = 2131361898;

	public static final int umeng_common_download_notification_prefix = 2131361896;

	public static final int umeng_common_info_interrupt = 2131361892;

	public static final int umeng_common_network_break_alert = 2131361897;

	/**
	 * umeng_fb_back, umeng_fb_contact_info, umeng_fb_contact_update_at and umeng_fb_send share
	 * names with fields in R$id but hold different values, because each resource type has its own
	 * ID space; pass a string ID only to string lookups.
	 */
	public static final int umeng_fb_back = 2131361901;

	public static final int umeng_fb_contact_info = 2131361904;

	public static final int umeng_fb_contact_info_hint = 2131361899;

	public static final int umeng_fb_contact_title = 2131361903;

	public static final int umeng_fb_contact_update_at = 2131361900;

	public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131361912;

	public static final int umeng_fb_notification_content_formatter_single_msg = 2131361911;

	public static final int umeng_fb_notification_ticker_text = 2131361910;

	public static final int umeng_fb_powered_by = 2131361909;

	public static final int umeng_fb_reply_content_default = 2131361907;

	public static final int umeng_fb_reply_content_hint = 2131361905;

	public static final int umeng_fb_reply_date_default = 2131361908;

	public static final int umeng_fb_send = 2131361906;
	public static final int umeng_fb_title = 2131361902;
	public static final int unknown = 2131361818;

	public static final int unselected = 2131361833;
	/**
	 * update_local_server (2131361834) and progress_updating_server (2131361835) are adjacent IDs
	 * despite their distance in this listing.
	 */
	public static final int update_local_server = 2131361834;
	public static final int user = 2131361800;
	public static final int user_auto_login = 2131361841;

	public static final int waybook_help = 2131361890;
}
