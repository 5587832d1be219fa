package com.quarinex.appcashier;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

/**
 * Every field here is a static final int set from a literal, so each one is a compile-time
 * constant. That lets them serve as annotation arguments and as switch case labels. It also means
 * javac copies the number into every class that uses it. If a value changes here, the callers keep
 * the old number until they are recompiled too.
 */
public final class R2 {
    /**
     * Layout ids run without gaps from 5108 to 5165, which is 58 entries in name order. A new
     * entry placed in the middle shifts every later value by one, and any already-compiled caller
     * still holds the old numbers.
     */
    public static final class layout {
        @LayoutRes
        public static final int abc_action_bar_title_item = 5108;
        @LayoutRes
        public static final int abc_action_bar_up_container = 5109;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 5110;
        @LayoutRes
        public static final int abc_action_menu_layout = 5111;
        @LayoutRes
        public static final int abc_action_mode_bar = 5112;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 5113;
        @LayoutRes
        public static final int abc_activity_chooser_view = 5114;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 5115;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 5116;
        @LayoutRes
        public static final int abc_alert_dialog_material = 5117;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 5118;
        @LayoutRes
        public static final int abc_cascading_menu_item_layout = 5119;
        @LayoutRes
        public static final int abc_dialog_title_material = 5120;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 5121;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 5122;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 5123;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 5124;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 5125;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 5126;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 5127;
        @LayoutRes
        public static final int abc_screen_content_include = 5128;
        @LayoutRes
        public static final int abc_screen_simple = 5129;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 5130;
        @LayoutRes
        public static final int abc_screen_toolbar = 5131;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 5132;
        @LayoutRes
        public static final int abc_search_view = 5133;
        @LayoutRes
        public static final int abc_select_dialog_material = 5134;
        @LayoutRes
        public static final int abc_tooltip = 5135;
        @LayoutRes
        public static final int activity_bgm_select = 5136;
        @LayoutRes
        public static final int activity_bitmap_clip = 5137;
        @LayoutRes
        public static final int activity_cashier = 5138;
        /**
         * The numeric parts of these names are part of the identifiers. They are not looked up or
         * parsed anywhere in this class, and renaming one breaks every source reference to it.
         */
        @LayoutRes
        public static final int activity_cms_template_20003_comon = 5139;
        @LayoutRes
        public static final int activity_cms_template_20003_loopview = 5140;
        @LayoutRes
        public static final int activity_cms_template_20003_loopview_item = 5141;
        @LayoutRes
        public static final int activity_cms_template_20004 = 5142;
        @LayoutRes
        public static final int activity_cms_template_20005 = 5143;
        @LayoutRes
        public static final int activity_cms_template_20006 = 5144;
        @LayoutRes
        public static final int activity_cms_template_20012 = 5145;
        @LayoutRes
        public static final int activity_cms_template_20013_recyclerview = 5146;
        @LayoutRes
        public static final int activity_cms_template_20015 = 5147;
        @LayoutRes
        public static final int activity_cms_template_31213_item = 5148;
        @LayoutRes
        public static final int activity_cms_template_horizontal_item_20013 = 5149;
        @LayoutRes
        public static final int activity_cms_template_horizontal_item_20013_two_row = 5150;
        @LayoutRes
        public static final int activity_cms_template_item_20007 = 5151;
        @LayoutRes
        public static final int activity_cms_template_item_20013 = 5152;
        @LayoutRes
        public static final int activity_edit_preview = 5153;
        @LayoutRes
        public static final int activity_h5_full_page = 5154;
        @LayoutRes
        public static final int activity_h5_full_page_with_title = 5155;
        @LayoutRes
        public static final int activity_h5_page = 5156;
        @LayoutRes
        public static final int activity_h5_page_with_title = 5157;
        @LayoutRes
        public static final int activity_order_detail_tip_h5_page = 5158;
        @LayoutRes
        public static final int activity_paysuccess = 5159;
        @LayoutRes
        public static final int activity_record_preview = 5160;
        @LayoutRes
        public static final int activity_refresh_list = 5161;
        @LayoutRes
        public static final int activity_title = 5162;
        @LayoutRes
        public static final int activity_title_overlap = 5163;
        @LayoutRes
        public static final int activity_video_choose = 5164;
        @LayoutRes
        public static final int activity_video_cut = 5165;
    }

    /**
     * The single menu id, 5479, sits well above the last layout id, 5165. The values in this file
     * never repeat across the nested classes, so a switch that mixes ids from different groups
     * still compiles. Duplicate case labels would be a compile error.
     */
    public static final class menu {
        @MenuRes
        public static final int crop_image_menu = 5479;
    }

    /**
     * The plurals id, 5480, directly follows the menu id, 5479. The class name is lower case to
     * match the resource-type naming used by the other groups.
     */
    public static final class plurals {
        @PluralsRes
        public static final int mtrl_badge_content_description = 5480;
    }

    /**
     * This nested class is named string in lower case, so it does not clash with java.lang.String.
     * Inside R2, code that means the Java type can keep writing String, since Java names are
     * case-sensitive.
     */
    public static final class string {
        /**
         * String ids run without gaps from 6147 to 6382, which is 236 entries (6382 - 6147 + 1) in
         * name order. As with layouts, inserting a name shifts every later value.
         */
        @StringRes
        public static final int share_share_wework_miniprogress = 6147;
        @StringRes
        public static final int share_start_download = 6148;
        @StringRes
        public static final int share_text_copy = 6149;
        @StringRes
        public static final int share_text_price = 6150;
        @StringRes
        public static final int share_text_price_label = 6151;
        @StringRes
        public static final int share_title_save_pic = 6152;
        @StringRes
        public static final int share_title_wechat = 6153;
        @StringRes
        public static final int share_title_wechat_circle = 6154;
        @StringRes
        public static final int share_weiChat_friend = 6155;
        @StringRes
        public static final int share_wework_app = 6156;
        @StringRes
        public static final int show_info = 6157;
        @StringRes
        public static final int slow_motion = 6158;
        @StringRes
        public static final int sound_effect_pannel_change_voice = 6159;
        @StringRes
        public static final int sound_effect_pannel_record_reverb = 6160;
        @StringRes
        public static final int spd_fast = 6161;
        @StringRes
        public static final int speed = 6162;
        @StringRes
        public static final int speed_fast = 6163;
        @StringRes
        public static final int speed_normal = 6164;
        @StringRes
        public static final int speed_slow = 6165;
        @StringRes
        public static final int speed_very_fast = 6166;
        @StringRes
        public static final int speed_very_slow = 6167;
        @StringRes
        public static final int srl_component_falsify = 6168;
        @StringRes
        public static final int srl_content_empty = 6169;
        @StringRes
        public static final int srl_footer_failed = 6170;
        @StringRes
        public static final int srl_footer_finish = 6171;
        @StringRes
        public static final int srl_footer_loading = 6172;
        @StringRes
        public static final int srl_footer_nothing = 6173;
        @StringRes
        public static final int srl_footer_pulling = 6174;
        @StringRes
        public static final int srl_footer_refreshing = 6175;
        @StringRes
        public static final int srl_footer_release = 6176;
        @StringRes
        public static final int srl_header_failed = 6177;
        @StringRes
        public static final int srl_header_finish = 6178;
        @StringRes
        public static final int srl_header_loading = 6179;
        @StringRes
        public static final int srl_header_pulling = 6180;
        @StringRes
        public static final int srl_header_refreshing = 6181;
        @StringRes
        public static final int srl_header_release = 6182;
        @StringRes
        public static final int srl_header_secondary = 6183;
        @StringRes
        public static final int srl_header_update = 6184;
        @StringRes
        public static final int start_record_not_finish = 6185;
        @StringRes
        public static final int start_record_not_init = 6186;
        @StringRes
        public static final int start_record_path_empty = 6187;
        @StringRes
        public static final int start_record_version_below = 6188;
        /**
         * The state_ entries are ordinary string ids like the others. Their shared prefix only
         * groups them by name and has no effect on their values.
         */
        @StringRes
        public static final int state_errornet = 6189;
        @StringRes
        public static final int state_loading = 6190;
        @StringRes
        public static final int state_nodata = 6191;
        @StringRes
        public static final int state_pause = 6192;
        @StringRes
        public static final int state_reload = 6193;
        @StringRes
        public static final int static_paster = 6194;
        @StringRes
        public static final int status_bar_notification_info_overflow = 6195;
        @StringRes
        public static final int string_cancel = 6196;
        @StringRes
        public static final int string_confirm = 6197;
        @StringRes
        public static final int string_error_title = 6198;
        @StringRes
        public static final int subtitle = 6199;
        @StringRes
        public static final int support_code_tips = 6200;
        /**
         * Long names such as the tc_ entries are still plain identifiers. Java places no practical
         * limit on identifier length, so renaming one only affects source references to it.
         */
        @StringRes
        public static final int tc_bgm_download_progress_download_failed = 6201;
        @StringRes
        public static final int tc_bgm_download_progress_no_enough_storage_space = 6202;
        @StringRes
        public static final int tc_bgm_setting_fragment_background_sound_only_supports_mp3_or_m4a_format = 6203;
        @StringRes
        public static final int tc_bgm_setting_fragment_video_edit_failed = 6204;
        @StringRes
        public static final int tc_bubble_fragment_double_click_to_edit_text = 6205;
        @StringRes
        public static final int tc_constants_error_msg_net_disconnecte = 6206;
        @StringRes
        public static final int tc_cutter_fragment_left = 6207;
        @StringRes
        public static final int tc_cutter_fragment_right = 6208;
        @StringRes
        public static final int tc_http_engine_get_error_message_connect_server_failed = 6209;
        @StringRes
        public static final int tc_http_engine_get_error_message_network_anomaly = 6210;
        @StringRes
        public static final int tc_http_engine_get_error_message_no_network_connection = 6211;
        @StringRes
        public static final int tc_http_engine_handle_server_error_connect_server_fail = 6212;
        @StringRes
        public static final int tc_http_engine_handle_server_error_network_anomaly = 6213;
        @StringRes
        public static final int tc_live_list_fragment_refresh_list_failed = 6214;
        @StringRes
        public static final int tc_login_activity_auto_login_failed = 6215;
        @StringRes
        public static final int tc_login_activity_login_successfully = 6216;
        @StringRes
        public static final int tc_login_activity_no_network_connection = 6217;
        @StringRes
        public static final int tc_login_activity_password_length_tip = 6218;
        @StringRes
        public static final int tc_login_activity_username_does_not_meet_specifications = 6219;
        @StringRes
        public static final int tc_picture_choose_activity_got_it = 6220;
        @StringRes
        public static final int tc_picture_choose_activity_please_select_multiple_images = 6221;
        @StringRes
        public static final int tc_picture_choose_activity_the_selected_file_does_not_exist = 6222;
        @StringRes
        public static final int tc_picture_join_activity_toast_cancel_video_generation = 6223;
        @StringRes
        public static final int tc_picture_join_activity_toast_picture_is_abnormal_and_finish_editing = 6224;
        @StringRes
        public static final int tc_register_activity_attempt_normal_regist_no_network_connection = 6225;
        @StringRes
        public static final int tc_register_activity_attempt_normal_regist_password_length_error = 6226;
        @StringRes
        public static final int tc_register_activity_attempt_normal_regist_password_verify_error = 6227;
        @StringRes
        public static final int tc_register_activity_attempt_normal_regist_username_does_not_meet_specifications = 6228;
        @StringRes
        public static final int tc_register_activity_register_callback_auto_login_failed = 6229;
        @StringRes
        public static final int tc_register_activity_register_callback_auto_login_successfully = 6230;
        @StringRes
        public static final int tc_register_activity_register_callback_password_format_error = 6231;
        @StringRes
        public static final int tc_register_activity_register_callback_register_failed = 6232;
        @StringRes
        public static final int tc_register_activity_register_callback_register_successfully = 6233;
        @StringRes
        public static final int tc_register_activity_register_callback_username_already_exists = 6234;
        @StringRes
        public static final int tc_register_activity_register_callback_username_format_error = 6235;
        /**
         * This name keeps a capital letter, unlike its neighbours. The entries are sorted by their
         * exact names, which places it before tc_static_filter_fragment_beautiful.
         */
        @StringRes
        public static final int tc_static_filter_fragment_Japanese = 6236;
        @StringRes
        public static final int tc_static_filter_fragment_beautiful = 6237;
        @StringRes
        public static final int tc_static_filter_fragment_blues = 6238;
        @StringRes
        public static final int tc_static_filter_fragment_cheery = 6239;
        @StringRes
        public static final int tc_static_filter_fragment_cloud = 6240;
        @StringRes
        public static final int tc_static_filter_fragment_cool = 6241;
        @StringRes
        public static final int tc_static_filter_fragment_fragrance = 6242;
        @StringRes
        public static final int tc_static_filter_fragment_fresh = 6243;
        @StringRes
        public static final int tc_static_filter_fragment_orchid = 6244;
        @StringRes
        public static final int tc_static_filter_fragment_original = 6245;
        @StringRes
        public static final int tc_static_filter_fragment_pink = 6246;
        @StringRes
        public static final int tc_static_filter_fragment_pure = 6247;
        @StringRes
        public static final int tc_static_filter_fragment_reminiscence = 6248;
        @StringRes
        public static final int tc_static_filter_fragment_romantic = 6249;
        @StringRes
        public static final int tc_static_filter_fragment_standard = 6250;
        @StringRes
        public static final int tc_static_filter_fragment_super = 6251;
        @StringRes
        public static final int tc_static_filter_fragment_vitality = 6252;
        @StringRes
        public static final int tc_time_fragment_video_preprocessing = 6253;
        @StringRes
        public static final int tc_touch_seekbar_high = 6254;
        @StringRes
        public static final int tc_touch_seekbar_low = 6255;
        @StringRes
        public static final int tc_touch_seekbar_mid = 6256;
        @StringRes
        public static final int tc_ugc_video_list_adapter_day_ago = 6257;
        @StringRes
        public static final int tc_ugc_video_list_adapter_days_ago = 6258;
        @StringRes
        public static final int tc_ugc_video_list_adapter_hour_ago = 6259;
        @StringRes
        public static final int tc_ugc_video_list_adapter_hours_ago = 6260;
        @StringRes
        public static final int tc_ugc_video_list_adapter_just_now = 6261;
        @StringRes
        public static final int tc_ugc_video_list_adapter_min_ago = 6262;
        @StringRes
        public static final int tc_ugc_video_list_adapter_mins_ago = 6263;
        @StringRes
        public static final int tc_ugc_video_list_adapter_video_state_in_audit = 6264;
        @StringRes
        public static final int tc_ugc_video_list_adapter_video_state_normal = 6265;
        @StringRes
        public static final int tc_ugc_video_list_adapter_video_state_pornographic = 6266;
        @StringRes
        public static final int tc_user_mgr_user_does_not_exist = 6267;
        @StringRes
        public static final int tc_user_mgr_wrong_password = 6268;
        @StringRes
        public static final int tc_utils_check_float_window_permission_no = 6269;
        @StringRes
        public static final int tc_utils_check_float_window_permission_yes = 6270;
        @StringRes
        public static final int tc_video_choose_activity_contains_corrupted_video_files = 6271;
        @StringRes
        public static final int tc_video_choose_activity_got_it = 6272;
        @StringRes
        public static final int tc_video_choose_activity_the_selected_file_does_not_exist = 6273;
        @StringRes
        public static final int tc_video_cutter_activity_init_work_loading_progress_video_preprocessing = 6274;
        @StringRes
        public static final int tc_video_cutter_activity_load_video_success_already_picked = 6275;
        @StringRes
        public static final int tc_video_cutter_activity_oncreate_an_unknown_error_occurred_the_path_cannot_be_empty = 6276;
        @StringRes
        public static final int tc_video_cutter_activity_video_main_handler_edit_failed = 6277;
        @StringRes
        public static final int tc_video_editer_activity_cancel_video_generation = 6278;
        @StringRes
        public static final int tc_video_editer_activity_oncreate_status_is_abnormal_finish_editing = 6279;
        @StringRes
        public static final int tc_video_editer_activity_show_publish_dialog_publish = 6280;
        @StringRes
        public static final int tc_video_editer_activity_show_publish_dialog_save = 6281;
        @StringRes
        public static final int tc_video_effect_activity_status_is_abnormal_finish_editing = 6282;
        @StringRes
        public static final int tc_video_preprocess_activity_an_unknown_error_occurred_the_path_cannot_be_empty = 6283;
        @StringRes
        public static final int tc_video_preprocess_activity_cancel_preprocessing = 6284;
        @StringRes
        public static final int tc_video_preprocess_activity_does_not_support_android_version_below_4_3 = 6285;
        @StringRes
        public static final int tc_video_preprocess_activity_edit_failed = 6286;
        @StringRes
        public static final int tc_video_preprocess_activity_video_preprocessing = 6287;
        @StringRes
        public static final int tc_video_publisher_activity_is_uploading = 6288;
        @StringRes
        public static final int tc_video_publisher_activity_network_connection_is_disconnected_video_upload_failed = 6289;
        @StringRes
        public static final int tc_video_publisher_activity_no_network_connection = 6290;
        @StringRes
        public static final int tc_video_record_activity_on_join_complete_synthesis_failed = 6291;
        @StringRes
        public static final int tc_video_record_activity_on_join_progress_synthesizing = 6292;
        @StringRes
        public static final int tc_video_record_activity_on_record_complete_fail_tip = 6293;
        @StringRes
        public static final int tc_video_record_activity_on_record_complete_synthesizing = 6294;
        @StringRes
        public static final int tc_video_record_activity_on_record_event_evt_camera_cannot_use = 6295;
        @StringRes
        public static final int tc_video_record_activity_on_record_event_evt_mic_cannot_use = 6296;
        @StringRes
        public static final int tc_video_record_activity_on_request_permissions_result_failed_to_get_permission = 6297;
        @StringRes
        public static final int tc_video_record_activity_start_record_record_failed_tip = 6298;
        @StringRes
        public static final int tc_video_record_activity_start_record_start_record_err_api_is_lower_than_18 = 6299;
        @StringRes
        public static final int tc_video_record_activity_start_record_start_record_err_is_in_recording = 6300;
        @StringRes
        public static final int tc_video_record_activity_start_record_start_record_err_licence_verification_failed = 6301;
        @StringRes
        public static final int tc_video_record_activity_start_record_start_record_err_not_init = 6302;
        @StringRes
        public static final int tc_video_record_activity_start_record_start_record_err_video_path_is_empty = 6303;
        @StringRes
        public static final int tc_video_record_activity_start_record_start_record_ok = 6304;
        @StringRes
        public static final int tc_video_repeat_view_tip1 = 6305;
        @StringRes
        public static final int tc_video_repeat_view_tip2 = 6306;
        @StringRes
        public static final int tc_vod_player_activity_download_video_download_failed = 6307;
        @StringRes
        public static final int tc_vod_player_activity_download_video_is_downloading = 6308;
        @StringRes
        public static final int tc_word_input_dialog_please_enter_subtitles = 6309;
        @StringRes
        public static final int tcp_speed = 6310;
        @StringRes
        public static final int technical_support = 6311;
        @StringRes
        public static final int text_color = 6312;
        @StringRes
        public static final int text_copy_fail = 6313;
        @StringRes
        public static final int text_copy_success = 6314;
        @StringRes
        public static final int tips = 6315;
        @StringRes
        public static final int tm_album_max_time = 6316;
        @StringRes
        public static final int tm_album_select_time = 6317;
        @StringRes
        public static final int to_open = 6318;
        @StringRes
        public static final int to_set = 6319;
        @StringRes
        public static final int toggle_player = 6320;
        @StringRes
        public static final int toggle_ratio = 6321;
        @StringRes
        public static final int toggle_render = 6322;

        /**
         * The blank line above does not break the numbering. This value, 6323, directly follows
         * toggle_render at 6322.
         */
        @StringRes
        public static final int track_material_item_click = 6323;
        @StringRes
        public static final int track_position_x_y = 6324;
        @StringRes
        public static final int track_value = 6325;
        @StringRes
        public static final int track_value_2 = 6326;
        @StringRes
        public static final int tracks = 6327;
        @StringRes
        public static final int triple_replace_file = 6328;
        @StringRes
        public static final int triple_title = 6329;
        @StringRes
        public static final int triple_volume = 6330;
        @StringRes
        public static final int ugckit_does_not_support_android_version_below_4_3 = 6331;
        @StringRes
        public static final int unit_second = 6332;
        @StringRes
        public static final int unnetwork_pay_again_tip = 6333;
        @StringRes
        public static final int upsdk_app_dl_installing = 6334;
        @StringRes
        public static final int upsdk_app_download_info_new = 6335;
        @StringRes
        public static final int upsdk_app_size = 6336;
        @StringRes
        public static final int upsdk_app_version = 6337;
        @StringRes
        public static final int upsdk_cancel = 6338;
        @StringRes
        public static final int upsdk_checking_update_prompt = 6339;
        @StringRes
        public static final int upsdk_choice_update = 6340;
        @StringRes
        public static final int upsdk_connect_server_fail_prompt_toast = 6341;
        @StringRes
        public static final int upsdk_detail = 6342;
        @StringRes
        public static final int upsdk_getting_message_fail_prompt_toast = 6343;
        @StringRes
        public static final int upsdk_install = 6344;
        @StringRes
        public static final int upsdk_no_available_network_prompt_toast = 6345;
        @StringRes
        public static final int upsdk_ota_app_name = 6346;
        @StringRes
        public static final int upsdk_ota_cancel = 6347;
        @StringRes
        public static final int upsdk_ota_force_cancel_new = 6348;
        @StringRes
        public static final int upsdk_ota_notify_updatebtn = 6349;
        @StringRes
        public static final int upsdk_ota_title = 6350;
        @StringRes
        public static final int upsdk_storage_utils = 6351;
        @StringRes
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 6352;
        @StringRes
        public static final int upsdk_third_app_dl_install_failed = 6353;
        @StringRes
        public static final int upsdk_third_app_dl_sure_cancel_download = 6354;
        @StringRes
        public static final int upsdk_update_check_no_new_version = 6355;
        @StringRes
        public static final int upsdk_updating = 6356;
        @StringRes
        public static final int use = 6357;
        @StringRes
        public static final int user_info_fragment_setting = 6358;
        @StringRes
        public static final int v_cache = 6359;
        @StringRes
        public static final int vdec = 6360;
        @StringRes
        public static final int video_choose = 6361;
        @StringRes
        public static final int video_cutting = 6362;
        @StringRes
        public static final int video_edit = 6363;
        @StringRes
        public static final int video_edit_segment = 6364;
        @StringRes
        public static final int video_editer_bubble = 6365;
        @StringRes
        public static final int video_editer_set_speed = 6366;
        @StringRes
        public static final int video_editer_set_transition_type = 6367;
        @StringRes
        public static final int video_editer_title = 6368;
        @StringRes
        public static final int video_joining = 6369;
        @StringRes
        public static final int video_long_drag = 6370;
        @StringRes
        public static final int video_material_download_progress_download_failed = 6371;
        @StringRes
        public static final int video_material_download_progress_material_unzip_failed = 6372;
        @StringRes
        public static final int video_material_download_progress_no_enough_storage_space = 6373;
        @StringRes
        public static final int video_not_review = 6374;
        @StringRes
        public static final int video_porn = 6375;
        @StringRes
        public static final int video_record_title = 6376;
        @StringRes
        public static final int video_repeate_segment = 6377;
        @StringRes
        public static final int video_reverse = 6378;
        @StringRes
        public static final int wallet_not_open = 6379;
        @StringRes
        public static final int wrong_click = 6380;
        @StringRes
        public static final int xxr_open_tip = 6381;
        /**
         * This is the highest id in the file, 6382. New string entries placed after it would take
         * values from 6383 upward, which stays clear of the lower groups.
         */
        @StringRes
        public static final int yuan = 6382;
    }
}
