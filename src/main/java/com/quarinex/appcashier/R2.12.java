package com.quarinex.appcashier;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

/**
 * Holds integer constants grouped by resource kind, one nested class per kind. Every field is a
 * static final int set from a literal, so it is a compile-time constant. It can therefore appear
 * where Java demands a constant, such as a case label or an annotation argument. The same rule
 * means javac copies each value into every class that reads it. Changing a number here has no
 * effect on callers that were built earlier until they are rebuilt.
 */
public final class R2 {
    /**
     * Dimension constants run from 2105 to 2173 with no gaps: 69 entries, each one greater than
     * the entry above it. The names are in plain character order, not numeric order. That is why
     * _140dp (2107) sits between _13dp (2106) and _14dp (2108): after "_14", the '0' sorts before
     * 'd'. A new entry placed by name would shift every later value by one, so the values and the
     * order must be kept in step.
     */
    public static final class dimen {
        @DimenRes public static final int _10dp = 2105;
        @DimenRes public static final int _13dp = 2106;
        /**
         * The order is by characters, not by size. With 0 at 0x30 and d at 0x64, "_140dp" sorts
         * before "_14dp", and "_200dp" sorts before "_20dp" (2112 before 2113).
         */
        @DimenRes public static final int _140dp = 2107;
        @DimenRes public static final int _14dp = 2108;
        @DimenRes public static final int _150dp = 2109;
        @DimenRes public static final int _15dp = 2110;
        @DimenRes public static final int _1dp = 2111;
        @DimenRes public static final int _200dp = 2112;
        @DimenRes public static final int _20dp = 2113;
        @DimenRes public static final int _260dp = 2114;
        @DimenRes public static final int _287dp = 2115;
        /**
         * This name keeps its inner underscore as written. The value simply follows the sequence:
         * _287dp is 2115, so this is 2116.
         */
        @DimenRes public static final int _36_5dp = 2116;
        @DimenRes public static final int _37dp = 2117;
        @DimenRes public static final int _44dp = 2118;
        @DimenRes public static final int _46dp = 2119;
        @DimenRes public static final int _48dp = 2120;
        @DimenRes public static final int _4dp = 2121;
        @DimenRes public static final int _50dp = 2122;
        @DimenRes public static final int _5dp = 2123;
        @DimenRes public static final int _60dp = 2124;
        @DimenRes public static final int _6dp = 2125;
        @DimenRes public static final int _7dp = 2126;
        /**
         * The entries prefixed with abc_ continue the same run without a break. _7dp ends at 2126
         * and this one starts at 2127, because '_' (0x5F) sorts before 'a' (0x61).
         */
        @DimenRes public static final int abc_action_bar_content_inset_material = 2127;
        @DimenRes public static final int abc_action_bar_content_inset_with_nav = 2128;
        @DimenRes public static final int abc_action_bar_default_height_material = 2129;
        @DimenRes public static final int abc_action_bar_default_padding_end_material = 2130;
        @DimenRes public static final int abc_action_bar_default_padding_start_material = 2131;
        @DimenRes public static final int abc_action_bar_elevation_material = 2132;
        @DimenRes public static final int abc_action_bar_icon_vertical_padding_material = 2133;
        @DimenRes public static final int abc_action_bar_overflow_padding_end_material = 2134;
        @DimenRes public static final int abc_action_bar_overflow_padding_start_material = 2135;
        @DimenRes public static final int abc_action_bar_stacked_max_height = 2136;
        @DimenRes public static final int abc_action_bar_stacked_tab_max_width = 2137;
        @DimenRes public static final int abc_action_bar_subtitle_bottom_margin_material = 2138;
        @DimenRes public static final int abc_action_bar_subtitle_top_margin_material = 2139;
        @DimenRes public static final int abc_action_button_min_height_material = 2140;
        @DimenRes public static final int abc_action_button_min_width_material = 2141;
        @DimenRes public static final int abc_action_button_min_width_overflow_material = 2142;
        @DimenRes public static final int abc_alert_dialog_button_bar_height = 2143;
        @DimenRes public static final int abc_alert_dialog_button_dimen = 2144;
        @DimenRes public static final int abc_button_inset_horizontal_material = 2145;
        @DimenRes public static final int abc_button_inset_vertical_material = 2146;
        @DimenRes public static final int abc_button_padding_horizontal_material = 2147;
        @DimenRes public static final int abc_button_padding_vertical_material = 2148;
        @DimenRes public static final int abc_cascading_menus_min_smallest_width = 2149;
        @DimenRes public static final int abc_config_prefDialogWidth = 2150;
        @DimenRes public static final int abc_control_corner_material = 2151;
        @DimenRes public static final int abc_control_inset_material = 2152;
        @DimenRes public static final int abc_control_padding_material = 2153;
        @DimenRes public static final int abc_dialog_corner_radius_material = 2154;
        @DimenRes public static final int abc_dialog_fixed_height_major = 2155;
        @DimenRes public static final int abc_dialog_fixed_height_minor = 2156;
        @DimenRes public static final int abc_dialog_fixed_width_major = 2157;
        @DimenRes public static final int abc_dialog_fixed_width_minor = 2158;
        @DimenRes public static final int abc_dialog_list_padding_bottom_no_buttons = 2159;
        @DimenRes public static final int abc_dialog_list_padding_top_no_title = 2160;
        @DimenRes public static final int abc_dialog_min_width_major = 2161;
        @DimenRes public static final int abc_dialog_min_width_minor = 2162;
        @DimenRes public static final int abc_dialog_padding_material = 2163;
        @DimenRes public static final int abc_dialog_padding_top_material = 2164;
        @DimenRes public static final int abc_dialog_title_divider_material = 2165;
        @DimenRes public static final int abc_disabled_alpha_material_dark = 2166;
        @DimenRes public static final int abc_disabled_alpha_material_light = 2167;
        @DimenRes public static final int abc_dropdownitem_icon_width = 2168;
        @DimenRes public static final int abc_dropdownitem_text_padding_left = 2169;
        @DimenRes public static final int abc_dropdownitem_text_padding_right = 2170;
        @DimenRes public static final int abc_edit_text_inset_bottom_material = 2171;
        @DimenRes public static final int abc_edit_text_inset_horizontal_material = 2172;
        /**
         * This is the last dimension value, 2173. The next free number after this class's
         * dimension range is 2174, and nothing in this file uses it.
         */
        @DimenRes public static final int abc_edit_text_inset_top_material = 2173;
    }
    /**
     * Drawable constants run from 3410 to 3662 with no gaps: 3662 - 3410 + 1 = 253 entries. They
     * follow the same character-order rule as the dimension block. This range does not overlap
     * 2105..2173, so within this class a value identifies exactly one field across both kinds.
     */
    public static final class drawable {
        @DrawableRes public static final int record_btn_press_outter = 3410;
        @DrawableRes public static final int record_btn_tap_inner = 3411;
        @DrawableRes public static final int record_btn_tap_outter = 3412;
        @DrawableRes public static final int record_delete = 3413;
        @DrawableRes public static final int record_delete_press = 3414;
        @DrawableRes public static final int record_download = 3415;
        @DrawableRes public static final int record_download_press = 3416;
        @DrawableRes public static final int record_left_bg = 3417;
        @DrawableRes public static final int record_mask_buttom = 3418;
        @DrawableRes public static final int record_mask_top = 3419;
        @DrawableRes public static final int record_mid_bg = 3420;
        @DrawableRes public static final int record_mode_instruction_bkg = 3421;
        @DrawableRes public static final int record_music_selector = 3422;
        @DrawableRes public static final int record_pause = 3423;
        @DrawableRes public static final int record_pause_press = 3424;
        @DrawableRes public static final int record_right_bg = 3425;
        @DrawableRes public static final int record_round_bg = 3426;
        @DrawableRes public static final int record_soundeffect = 3427;
        @DrawableRes public static final int record_start = 3428;
        @DrawableRes public static final int record_start_press = 3429;
        @DrawableRes public static final int rect_bg_gray = 3430;
        @DrawableRes public static final int rect_bg_green = 3431;
        @DrawableRes public static final int rect_white_top = 3432;
        /**
         * Entries starting with "re" follow entries starting with "rect" because 't' (0x74) is
         * higher than the next differing letter. retry_btn_default is 3433, directly after
         * rect_white_top at 3432.
         */
        @DrawableRes public static final int retry_btn_default = 3433;
        @DrawableRes public static final int retry_btn_press = 3434;
        @DrawableRes public static final int retry_btn_selector = 3435;
        @DrawableRes public static final int right_arrow = 3436;
        @DrawableRes public static final int rixi = 3437;
        @DrawableRes public static final int round_btn_bkg = 3438;
        @DrawableRes public static final int round_button = 3439;
        /**
         * Suffixed names sort right after their base name: round_button is 3439, round_button_2 is
         * 3440 and round_button_3 is 3441. A new round_button_1 would go between them and move
         * every later value up by one.
         */
        @DrawableRes public static final int round_button_2 = 3440;
        @DrawableRes public static final int round_button_3 = 3441;
        @DrawableRes public static final int scan_bg = 3442;
        @DrawableRes public static final int scan_btn_cornor_bg_gray = 3443;
        @DrawableRes public static final int scan_btn_ovcornor_background_indicator = 3444;
        @DrawableRes public static final int scan_category_bg = 3445;
        @DrawableRes public static final int scan_category_desc_bg = 3446;
        @DrawableRes public static final int scan_confirm_bg = 3447;
        @DrawableRes public static final int scan_edittext_cursor_bg = 3448;
        @DrawableRes public static final int scan_icon_album = 3449;
        @DrawableRes public static final int scan_icon_back_white = 3450;
        @DrawableRes public static final int scan_icon_delete_cross = 3451;
        @DrawableRes public static final int scan_icon_enter_barcode = 3452;
        @DrawableRes public static final int scan_icon_scan_w = 3453;
        @DrawableRes public static final int scan_icon_torch_off = 3454;
        @DrawableRes public static final int scan_icon_torch_on = 3455;
        @DrawableRes public static final int scan_image_gray_indicator = 3456;
        @DrawableRes public static final int scan_input_barcode_bg = 3457;
        @DrawableRes public static final int scan_qr_capture = 3458;
        @DrawableRes public static final int scan_qr_scan_line = 3459;
        @DrawableRes public static final int scan_tablayout_indicator = 3460;
        @DrawableRes public static final int seekbar_line_highlight = 3461;
        @DrawableRes public static final int seekbar_progress_drawable = 3462;
        @DrawableRes public static final int select_video = 3463;
        @DrawableRes public static final int selector_choose_video_store = 3464;
        @DrawableRes public static final int selector_delete_last_part = 3465;
        @DrawableRes public static final int selector_pickerview_btn = 3466;
        @DrawableRes public static final int selector_preview_to_edit = 3467;
        @DrawableRes public static final int selector_radio_bg = 3468;
        @DrawableRes public static final int selector_record_back = 3469;
        @DrawableRes public static final int selector_switch_camera = 3470;
        @DrawableRes public static final int selector_time_bg = 3471;
        @DrawableRes public static final int selector_torch_close = 3472;
        @DrawableRes public static final int selector_torch_open = 3473;
        @DrawableRes public static final int setting_activity_next = 3474;
        @DrawableRes public static final int shape_corner_big_white = 3475;
        @DrawableRes public static final int shape_corner_middle_white = 3476;
        @DrawableRes public static final int shape_dialog_bg = 3477;
        @DrawableRes public static final int shape_input_background = 3478;
        @DrawableRes public static final int shape_list_divider = 3479;
        @DrawableRes public static final int shape_motion_dark_press = 3480;
        @DrawableRes public static final int shape_motion_ghost_press = 3481;
        @DrawableRes public static final int shape_motion_ghost_shadow_press = 3482;
        @DrawableRes public static final int shape_motion_illusion_press = 3483;
        @DrawableRes public static final int shape_motion_light_wave_press = 3484;
        @DrawableRes public static final int shape_motion_lightning_press = 3485;
        @DrawableRes public static final int shape_motion_mirror_press = 3486;
        @DrawableRes public static final int shape_motion_phantom_shadow_press = 3487;
        @DrawableRes public static final int shape_motion_spirit_press = 3488;
        @DrawableRes public static final int shape_motion_split_press = 3489;
        @DrawableRes public static final int shape_motion_win_shadow_press = 3490;
        @DrawableRes public static final int shape_picker_bg = 3491;
        @DrawableRes public static final int shape_point = 3492;
        @DrawableRes public static final int shape_time_bg_normal = 3493;
        @DrawableRes public static final int shape_time_bg_selected = 3494;
        @DrawableRes public static final int shape_unread = 3495;
        @DrawableRes public static final int shape_video_bottom_mask = 3496;
        @DrawableRes public static final int shape_video_top_mask = 3497;
        @DrawableRes public static final int share_bg_bottom = 3498;
        /**
         * Digit suffixes sort after the bare name, because the bare name is a prefix of the
         * suffixed one. share_bg_bottom (3498) comes before share_bg_bottom1 (3499) and
         * share_bg_bottom2 (3500).
         */
        @DrawableRes public static final int share_bg_bottom1 = 3499;
        @DrawableRes public static final int share_bg_bottom2 = 3500;
        @DrawableRes public static final int share_bg_top = 3501;
        @DrawableRes public static final int share_bg_top1 = 3502;
        @DrawableRes public static final int share_bg_top2 = 3503;
        @DrawableRes public static final int share_group_bg = 3504;
        @DrawableRes public static final int share_group_bg1 = 3505;
        @DrawableRes public static final int share_icon_avatar_default = 3506;
        @DrawableRes public static final int share_icon_back = 3507;
        @DrawableRes public static final int share_icon_bbs = 3508;
        @DrawableRes public static final int share_icon_close = 3509;
        @DrawableRes public static final int share_icon_closed = 3510;
        @DrawableRes public static final int share_icon_copyurl = 3511;
        @DrawableRes public static final int share_icon_edit = 3512;
        @DrawableRes public static final int share_icon_edit_only = 3513;
        @DrawableRes public static final int share_icon_im = 3514;
        @DrawableRes public static final int share_icon_image_default = 3515;
        @DrawableRes public static final int share_icon_invitation = 3516;
        @DrawableRes public static final int share_icon_kw_logo = 3517;
        @DrawableRes public static final int share_icon_load_rect_default = 3518;
        @DrawableRes public static final int share_icon_long_press_blue = 3519;
        /**
         * The value depends only on where the name falls alphabetically. Renaming this entry would
         * move it in the order and change its number and the numbers of its neighbours.
         */
        @DrawableRes public static final int share_icon_long_presss_red = 3520;
        @DrawableRes public static final int share_icon_longimage = 3521;
        @DrawableRes public static final int share_icon_option_normal = 3522;
        @DrawableRes public static final int share_icon_option_selected = 3523;
        @DrawableRes public static final int share_icon_poster = 3524;
        @DrawableRes public static final int share_icon_qcode_blue = 3525;
        @DrawableRes public static final int share_icon_qcode_red = 3526;
        @DrawableRes public static final int share_icon_qq = 3527;
        @DrawableRes public static final int share_icon_qrcode = 3528;
        @DrawableRes public static final int share_icon_qzone = 3529;
        @DrawableRes public static final int share_icon_save = 3530;
        @DrawableRes public static final int share_icon_sinaweibo = 3531;
        @DrawableRes public static final int share_icon_triangle = 3532;
        @DrawableRes public static final int share_icon_wechat = 3533;
        @DrawableRes public static final int share_icon_wechat_circle = 3534;
        @DrawableRes public static final int share_icon_wework = 3535;
        @DrawableRes public static final int share_nomal_bg = 3536;
        @DrawableRes public static final int share_noraml_thumbnail = 3537;
        @DrawableRes public static final int share_purchase_bg = 3538;
        @DrawableRes public static final int share_purchase_bg1 = 3539;
        @DrawableRes public static final int share_rk_desc_copy_bg = 3540;
        @DrawableRes public static final int share_rk_icon_back = 3541;
        @DrawableRes public static final int share_rk_recommend_bg = 3542;
        @DrawableRes public static final int share_rk_switch_code = 3543;
        @DrawableRes public static final int share_rk_switch_rect = 3544;
        @DrawableRes public static final int share_selector_option = 3545;
        @DrawableRes public static final int share_shape_copy_bg = 3546;
        @DrawableRes public static final int share_shape_copy_board = 3547;
        @DrawableRes public static final int share_shape_image_border = 3548;
        @DrawableRes public static final int share_shape_price_label_bg = 3549;
        @DrawableRes public static final int share_shape_promotion_bg = 3550;
        @DrawableRes public static final int share_shape_share_earn_title_bg = 3551;
        @DrawableRes public static final int share_shape_share_qr_code_bg = 3552;
        @DrawableRes public static final int share_share_promotion_bg = 3553;
        @DrawableRes public static final int share_skin_select = 3554;
        @DrawableRes public static final int share_star = 3555;
        @DrawableRes public static final int solid_pet_header_secfloor = 3556;
        @DrawableRes public static final int splash_drawable = 3557;
        @DrawableRes public static final int splash_pic = 3558;
        @DrawableRes public static final int swipe_menu_divider_recycler = 3559;
        @DrawableRes public static final int tcloud_logo = 3560;
        @DrawableRes public static final int test_custom_background = 3561;
        @DrawableRes public static final int text_noconer_red_bg = 3562;
        @DrawableRes public static final int text_yellow_back = 3563;
        @DrawableRes public static final int theme_border_button_bg = 3564;
        @DrawableRes public static final int theme_border_gray_button_bg = 3565;
        @DrawableRes public static final int theme_disable_button_bg = 3566;
        @DrawableRes public static final int theme_gradient_button_bg = 3567;
        @DrawableRes public static final int theme_tab_indicator_gradient_bg = 3568;
        @DrawableRes public static final int thumb_drawable = 3569;
        @DrawableRes public static final int title_back_black = 3570;
        @DrawableRes public static final int title_back_gray = 3571;
        @DrawableRes public static final int title_back_white = 3572;
        @DrawableRes public static final int title_right_arrow = 3573;
        @DrawableRes public static final int titlebar_gradient_bg = 3574;
        @DrawableRes public static final int titlebar_transparent_bg = 3575;
        @DrawableRes public static final int titlebar_white_bg = 3576;
        @DrawableRes public static final int tooltip_frame_dark = 3577;
        @DrawableRes public static final int tooltip_frame_light = 3578;
        @DrawableRes public static final int ugc_delete_last_part = 3579;
        @DrawableRes public static final int ugc_delete_last_part_disable = 3580;
        @DrawableRes public static final int ugc_delete_last_part_hover = 3581;
        @DrawableRes public static final int ugc_item_time = 3582;
        @DrawableRes public static final int ugc_pause_record = 3583;
        @DrawableRes public static final int ugc_record_back = 3584;
        @DrawableRes public static final int ugc_record_back_disable = 3585;
        @DrawableRes public static final int ugc_record_beautiful_girl = 3586;
        @DrawableRes public static final int ugc_record_beautiful_girl_hover = 3587;
        @DrawableRes public static final int ugc_record_music = 3588;
        @DrawableRes public static final int ugc_record_music_hover = 3589;
        @DrawableRes public static final int ugc_record_ring_gray = 3590;
        @DrawableRes public static final int ugc_record_ring_light = 3591;
        @DrawableRes public static final int ugc_record_sound_effect_hover = 3592;
        @DrawableRes public static final int ugc_record_sound_effect_normal = 3593;
        @DrawableRes public static final int ugc_start_record = 3594;
        @DrawableRes public static final int ugc_switch_camera = 3595;
        @DrawableRes public static final int ugc_switch_camera_hover = 3596;
        @DrawableRes public static final int ugc_torch_close = 3597;
        @DrawableRes public static final int ugc_torch_close_hover = 3598;
        @DrawableRes public static final int ugc_torch_disable = 3599;
        @DrawableRes public static final int ugc_torch_open = 3600;
        @DrawableRes public static final int ugc_torch_open_hover = 3601;
        @DrawableRes public static final int umeng_union_close = 3602;
        @DrawableRes public static final int umeng_union_mark = 3603;
        /**
         * Prefixed groups such as upsdk_, weibosdk_ and wwapi_ are not split out. They sit in the
         * one alphabetical run with everything else, so their values are interleaved with
         * unrelated entries.
         */
        @DrawableRes public static final int upsdk_btn_emphasis_normal_layer = 3604;
        @DrawableRes public static final int upsdk_cancel_bg = 3605;
        @DrawableRes public static final int upsdk_cancel_normal = 3606;
        @DrawableRes public static final int upsdk_cancel_pressed_bg = 3607;
        @DrawableRes public static final int upsdk_third_download_bg = 3608;
        @DrawableRes public static final int upsdk_update_all_button = 3609;
        @DrawableRes public static final int user_info_next = 3610;
        @DrawableRes public static final int user_info_top_bg = 3611;
        @DrawableRes public static final int utils_toast_bg = 3612;
        @DrawableRes public static final int video_baby_agetest = 3613;
        @DrawableRes public static final int video_boom = 3614;
        @DrawableRes public static final int video_bottle1 = 3615;
        @DrawableRes public static final int video_caidai = 3616;
        @DrawableRes public static final int video_cherries = 3617;
        @DrawableRes public static final int video_dianshizhixing = 3618;
        @DrawableRes public static final int video_dxxiaochounv = 3619;
        @DrawableRes public static final int video_fenfenxia_square = 3620;
        @DrawableRes public static final int video_fengkuangdacall = 3621;
        @DrawableRes public static final int video_guajiezhuang = 3622;
        @DrawableRes public static final int video_gufengzhuang = 3623;
        @DrawableRes public static final int video_haiyang2 = 3624;
        @DrawableRes public static final int video_huaxianzi = 3625;
        @DrawableRes public static final int video_kongxue2 = 3626;
        @DrawableRes public static final int video_lianpu = 3627;
        @DrawableRes public static final int video_liuhaifadai = 3628;
        @DrawableRes public static final int video_liuxingyu = 3629;
        @DrawableRes public static final int video_nihongshu = 3630;
        @DrawableRes public static final int video_pause_icon = 3631;
        @DrawableRes public static final int video_pikachu = 3632;
        @DrawableRes public static final int video_purplecat = 3633;
        @DrawableRes public static final int video_qixichun = 3634;
        @DrawableRes public static final int video_qxingzuo = 3635;
        @DrawableRes public static final int video_remix1 = 3636;
        @DrawableRes public static final int video_starear = 3637;
        @DrawableRes public static final int video_work_progress_bg = 3638;
        @DrawableRes public static final int video_work_progress_bg_shape = 3639;
        @DrawableRes public static final int video_xiaofu = 3640;
        @DrawableRes public static final int video_yuansufugu = 3641;
        @DrawableRes public static final int virtual_line = 3642;
        @DrawableRes public static final int virtual_line_repeat = 3643;
        @DrawableRes public static final int volumn_front = 3644;
        @DrawableRes public static final int volumn_primary = 3645;
        @DrawableRes public static final int web_progress_bg = 3646;
        @DrawableRes public static final int weibosdk_common_shadow_top = 3647;
        @DrawableRes public static final int weibosdk_empty_failed = 3648;
        @DrawableRes public static final int weimei = 3649;
        @DrawableRes public static final int white_cornor_bg = 3650;
        @DrawableRes public static final int wifi_icon = 3651;
        @DrawableRes public static final int wwapi_top_bar_back_normal = 3652;
        @DrawableRes public static final int wwapi_top_bar_button_pressed_color = 3653;
        @DrawableRes public static final int wwapi_top_bar_button_stateful_color = 3654;
        @DrawableRes public static final int wwapi_transparent = 3655;
        @DrawableRes public static final int xiangfen = 3656;
        @DrawableRes public static final int xing_bei_amount_selected_selector = 3657;
        @DrawableRes public static final int xing_bei_amount_selector = 3658;
        @DrawableRes public static final int xing_bei_amount_unselected_selector = 3659;
        @DrawableRes public static final int yinghong = 3660;
        @DrawableRes public static final int yuanqi = 3661;
        /**
         * This is the last drawable value: 3662 = 3410 + 252. Any entry added after it by name
         * would take 3663.
         */
        @DrawableRes public static final int yunshang = 3662;
    }
}
