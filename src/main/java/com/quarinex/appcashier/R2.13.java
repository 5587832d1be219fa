package com.quarinex.appcashier;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

/**
 * Resource id constants grouped by resource type, so references read R2.color.X and R2.dimen.X.
 * Every field is a static final int set from a literal, which makes it a compile-time constant.
 * That lets it appear in annotation arguments and switch case labels. It also means javac copies
 * the number into each class that reads it, so a value changed here stays old in any referencing
 * class that is not recompiled.
 */
public final class R2 {
    /**
     * Color resource ids, 1531 through 1590 with no gaps, 60 entries. Ids rise by one in ASCII
     * order of the field names, which is why every COLOR_ name precedes every _ name: 'C' is 0x43
     * and '_' is 0x5F. A name inserted mid-list keeps that order only if every later value moves
     * up by one.
     */
    public static final class color {
        @ColorRes

        public static final int COLOR_333333 = 1531;
        @ColorRes

        public static final int COLOR_CC1DA2F0 = 1532;
        @ColorRes

        public static final int COLOR_CC999999 = 1533;
        @ColorRes

        public static final int COLOR_FF121212 = 1534;
        @ColorRes

        public static final int COLOR_FF1DA2F0 = 1535;
        @ColorRes

        public static final int COLOR_FF333333 = 1536;
        @ColorRes

        public static final int COLOR_FF666666 = 1537;
        @ColorRes

        public static final int COLOR_FF8A00 = 1538;
        @ColorRes

        public static final int COLOR_FF999999 = 1539;
        @ColorRes

        public static final int COLOR_FFDBDBDB = 1540;
        @ColorRes

        public static final int COLOR_FFE5E5E5 = 1541;
        @ColorRes

        public static final int COLOR_FFE7E7E7 = 1542;
        @ColorRes

        public static final int COLOR_FFF1F1F1 = 1543;
        @ColorRes

        public static final int COLOR_FFF7F7F7 = 1544;
        @ColorRes

        public static final int COLOR_FFF8F8F8 = 1545;
        @ColorRes

        public static final int _10000000 = 1546;
        @ColorRes

        public static final int _121212 = 1547;
        @ColorRes

        public static final int _1A000000 = 1548;
        @ColorRes

        public static final int _21000000 = 1549;
        @ColorRes

        public static final int _222222 = 1550;
        /**
         * _333333 (1551) and COLOR_333333 (1531) are separate fields with distinct ids. Switching
         * from one name to the other changes which id a caller gets, even though both names spell
         * the same text.
         */
        @ColorRes

        public static final int _333333 = 1551;
        @ColorRes

        public static final int _444444 = 1552;
        @ColorRes

        public static final int _5C5C5C = 1553;
        @ColorRes

        public static final int _666666 = 1554;
        /**
         * The only lowercase hex name in this class. Field names are case-sensitive, so _66FFFF
         * would be a different, undeclared field. It sorts after _666666 because '6' (0x36) is
         * below 'f' (0x66).
         */
        @ColorRes

        public static final int _66ffff = 1555;
        @ColorRes

        public static final int _7A7A7A = 1556;
        @ColorRes

        public static final int _7FDBDBDB = 1557;
        @ColorRes

        public static final int _895D10 = 1558;
        @ColorRes

        public static final int _999999 = 1559;
        @ColorRes

        public static final int _9B7125 = 1560;
        @ColorRes

        public static final int _AAAAAA = 1561;
        @ColorRes

        public static final int _BCBCBC = 1562;
        @ColorRes

        public static final int _CCCCCC = 1563;
        @ColorRes

        public static final int _E66392 = 1564;
        @ColorRes

        public static final int _E6E6E6 = 1565;
        @ColorRes

        public static final int _E7E7E7 = 1566;
        @ColorRes

        public static final int _E8C2C8 = 1567;
        @ColorRes

        public static final int _E8E8E8 = 1568;
        @ColorRes

        public static final int _EBEBEB = 1569;
        @ColorRes

        public static final int _EEEEEE = 1570;
        @ColorRes

        public static final int _EFF2F7 = 1571;
        @ColorRes

        public static final int _F1F1ED = 1572;
        @ColorRes

        public static final int _F4F4F4 = 1573;
        @ColorRes

        public static final int _F5F5F9 = 1574;
        @ColorRes

        public static final int _F6F6F6 = 1575;
        @ColorRes

        public static final int _F7F7F7 = 1576;
        @ColorRes

        public static final int _F8F8F8 = 1577;
        @ColorRes

        public static final int _F983AE = 1578;
        @ColorRes

        public static final int _FEE7A0 = 1579;
        @ColorRes

        public static final int _FEFEFE = 1580;
        @ColorRes

        public static final int _FF397E = 1581;
        @ColorRes

        public static final int _FF5747 = 1582;
        @ColorRes

        public static final int _FF6148 = 1583;
        @ColorRes

        public static final int _FF6198 = 1584;
        @ColorRes

        public static final int _FF6AE2 = 1585;
        @ColorRes

        public static final int _FF6EA2 = 1586;
        @ColorRes

        public static final int _FF75A6 = 1587;
        @ColorRes

        public static final int _FF97BB = 1588;
        @ColorRes

        public static final int _FFD588 = 1589;
        @ColorRes

        public static final int _FFE162 = 1590;
    }
    /**
     * Dimension resource ids, 2468 through 2725 with no gaps, 258 entries, in the same ASCII name
     * order as color. The color range ends at 1590, below the first value here, so no id in this
     * class equals one in color.
     */
    public static final class dimen {
        @DimenRes

        public static final int mtrl_high_ripple_default_alpha = 2468;
        @DimenRes

        public static final int mtrl_high_ripple_focused_alpha = 2469;
        @DimenRes

        public static final int mtrl_high_ripple_hovered_alpha = 2470;
        @DimenRes

        public static final int mtrl_high_ripple_pressed_alpha = 2471;
        @DimenRes

        public static final int mtrl_large_touch_target = 2472;
        @DimenRes

        public static final int mtrl_low_ripple_default_alpha = 2473;
        @DimenRes

        public static final int mtrl_low_ripple_focused_alpha = 2474;
        @DimenRes

        public static final int mtrl_low_ripple_hovered_alpha = 2475;
        @DimenRes

        public static final int mtrl_low_ripple_pressed_alpha = 2476;
        @DimenRes

        public static final int mtrl_min_touch_target_size = 2477;
        @DimenRes

        public static final int mtrl_navigation_elevation = 2478;
        @DimenRes

        public static final int mtrl_navigation_item_horizontal_padding = 2479;
        @DimenRes

        public static final int mtrl_navigation_item_icon_padding = 2480;
        @DimenRes

        public static final int mtrl_navigation_item_icon_size = 2481;
        @DimenRes

        public static final int mtrl_navigation_item_shape_horizontal_margin = 2482;
        @DimenRes

        public static final int mtrl_navigation_item_shape_vertical_margin = 2483;
        @DimenRes

        public static final int mtrl_shape_corner_size_large_component = 2484;
        @DimenRes

        public static final int mtrl_shape_corner_size_medium_component = 2485;
        @DimenRes

        public static final int mtrl_shape_corner_size_small_component = 2486;
        @DimenRes

        public static final int mtrl_slider_halo_radius = 2487;
        @DimenRes

        public static final int mtrl_slider_label_padding = 2488;
        @DimenRes

        public static final int mtrl_slider_label_radius = 2489;
        @DimenRes

        public static final int mtrl_slider_label_square_side = 2490;
        @DimenRes

        public static final int mtrl_slider_thumb_elevation = 2491;
        @DimenRes

        public static final int mtrl_slider_thumb_radius = 2492;
        @DimenRes

        public static final int mtrl_slider_track_height = 2493;
        @DimenRes

        public static final int mtrl_slider_track_side_padding = 2494;
        @DimenRes

        public static final int mtrl_slider_track_top = 2495;
        @DimenRes

        public static final int mtrl_slider_widget_height = 2496;
        @DimenRes

        public static final int mtrl_snackbar_action_text_color_alpha = 2497;
        @DimenRes

        public static final int mtrl_snackbar_background_corner_radius = 2498;
        @DimenRes

        public static final int mtrl_snackbar_background_overlay_color_alpha = 2499;
        @DimenRes

        public static final int mtrl_snackbar_margin = 2500;
        @DimenRes

        public static final int mtrl_switch_thumb_elevation = 2501;
        @DimenRes

        public static final int mtrl_textinput_box_bottom_offset = 2502;
        @DimenRes

        public static final int mtrl_textinput_box_corner_radius_medium = 2503;
        @DimenRes

        public static final int mtrl_textinput_box_corner_radius_small = 2504;
        @DimenRes

        public static final int mtrl_textinput_box_label_cutout_padding = 2505;
        @DimenRes

        public static final int mtrl_textinput_box_padding_end = 2506;
        @DimenRes

        public static final int mtrl_textinput_box_stroke_width_default = 2507;
        @DimenRes

        public static final int mtrl_textinput_box_stroke_width_focused = 2508;
        @DimenRes

        public static final int mtrl_textinput_counter_margin_start = 2509;
        @DimenRes

        public static final int mtrl_textinput_end_icon_margin_start = 2510;
        @DimenRes

        public static final int mtrl_textinput_outline_box_expanded_padding = 2511;
        @DimenRes

        public static final int mtrl_textinput_start_icon_margin_end = 2512;
        @DimenRes

        public static final int mtrl_toolbar_default_height = 2513;
        /**
         * Capital letters sort before lowercase in this ordering ('S' is 0x53, 'p' is 0x70). That
         * places arrowSize, cornerSize, minHeight and minWidth ahead of padding.
         */
        @DimenRes

        public static final int mtrl_tooltip_arrowSize = 2514;
        @DimenRes

        public static final int mtrl_tooltip_cornerSize = 2515;
        @DimenRes

        public static final int mtrl_tooltip_minHeight = 2516;
        @DimenRes

        public static final int mtrl_tooltip_minWidth = 2517;
        @DimenRes

        public static final int mtrl_tooltip_padding = 2518;
        @DimenRes

        public static final int mtrl_transition_shared_axis_slide_distance = 2519;
        @DimenRes

        public static final int multi_audio_item_faceH = 2520;
        @DimenRes

        public static final int multi_audio_item_faceW = 2521;
        @DimenRes

        public static final int multi_video_item_faceH = 2522;
        @DimenRes

        public static final int multi_video_item_faceW = 2523;
        @DimenRes

        public static final int multi_video_name_max_width = 2524;
        @DimenRes

        public static final int notification_action_icon_size = 2525;
        @DimenRes

        public static final int notification_action_text_size = 2526;
        @DimenRes

        public static final int notification_big_circle_margin = 2527;
        @DimenRes

        public static final int notification_content_margin_start = 2528;
        @DimenRes

        public static final int notification_large_icon_height = 2529;
        @DimenRes

        public static final int notification_large_icon_width = 2530;
        @DimenRes

        public static final int notification_main_column_padding_top = 2531;
        @DimenRes

        public static final int notification_media_narrow_margin = 2532;
        @DimenRes

        public static final int notification_right_icon_size = 2533;
        @DimenRes

        public static final int notification_right_side_padding_top = 2534;
        @DimenRes

        public static final int notification_small_icon_background_padding = 2535;
        @DimenRes

        public static final int notification_small_icon_size_as_large = 2536;
        @DimenRes

        public static final int notification_subtext_size = 2537;
        @DimenRes

        public static final int notification_top_pad = 2538;
        @DimenRes

        public static final int notification_top_pad_large_text = 2539;
        @DimenRes

        public static final int pic_size_middle = 2540;
        @DimenRes

        public static final int pic_size_small = 2541;
        @DimenRes

        public static final int pickerview_textsize = 2542;
        @DimenRes

        public static final int pickerview_topbar_btn_textsize = 2543;
        @DimenRes

        public static final int pickerview_topbar_height = 2544;
        @DimenRes

        public static final int pickerview_topbar_padding = 2545;
        @DimenRes

        public static final int pickerview_topbar_title_textsize = 2546;
        @DimenRes

        public static final int qav_accept_video_margin_top = 2547;
        @DimenRes

        public static final int qav_bottombar_bg_height = 2548;
        @DimenRes

        public static final int qav_bottombar_btn_height = 2549;
        @DimenRes

        public static final int qav_bottombar_btn_width = 2550;
        @DimenRes

        public static final int qav_bottombar_height = 2551;
        @DimenRes

        public static final int qav_bottombar_icon_spacing = 2552;
        @DimenRes

        public static final int qav_bottombar_left_trans = 2553;
        @DimenRes

        public static final int qav_bottombar_margin = 2554;
        @DimenRes

        public static final int qav_bottombar_margin_for_ivr = 2555;
        @DimenRes

        public static final int qav_bottombar_mid_trans = 2556;
        @DimenRes

        public static final int qav_bottombar_normal_margin = 2557;
        @DimenRes

        public static final int qav_bottombar_right_trans = 2558;
        @DimenRes

        public static final int qav_bottombar_spacing = 2559;
        @DimenRes

        public static final int qav_bottomlayer_margin = 2560;
        /**
         * Both bubbble fields are spelled with three b's. Callers must use the names exactly as
         * declared.
         */
        @DimenRes

        public static final int qav_bubbble_icon_ratio = 2561;
        @DimenRes

        public static final int qav_bubbble_icon_ratio_ex = 2562;
        @DimenRes

        public static final int qav_double_friend_imgW = 2563;
        @DimenRes

        public static final int qav_double_video_friend_imgW = 2564;
        @DimenRes

        public static final int qav_gaudio_grid_height = 2565;
        @DimenRes

        public static final int qav_gaudio_grid_icon_width = 2566;
        @DimenRes

        public static final int qav_gaudio_grid_item_width = 2567;
        @DimenRes

        public static final int qav_gaudio_grid_margin_members_top = 2568;
        @DimenRes

        public static final int qav_gaudio_grid_margin_top_nor = 2569;
        @DimenRes

        public static final int qav_gaudio_grid_margin_top_sig = 2570;
        @DimenRes

        public static final int qav_gaudio_grid_margin_top_waiting = 2571;
        @DimenRes

        public static final int qav_gaudio_grid_net_tip_margin_top_one_line = 2572;
        @DimenRes

        public static final int qav_gaudio_grid_net_tip_margin_top_two_line = 2573;
        @DimenRes

        public static final int qav_gaudio_indicate_margin_top_one_line = 2574;
        @DimenRes

        public static final int qav_gaudio_indicate_margin_top_two_line = 2575;
        @DimenRes

        public static final int qav_gaudio_indicator_top = 2576;
        @DimenRes

        public static final int qav_gaudio_member_name_margin_top = 2577;
        @DimenRes

        public static final int qav_gaudio_member_name_width = 2578;
        @DimenRes

        public static final int qav_gaudio_members_container_one_line = 2579;
        @DimenRes

        public static final int qav_gaudio_members_container_two_line = 2580;
        @DimenRes

        public static final int qav_gaudio_members_holder_height_one_line = 2581;
        @DimenRes

        public static final int qav_gaudio_members_holder_height_two_line = 2582;
        @DimenRes

        public static final int qav_gaudio_members_holder_margin_top_large = 2583;
        @DimenRes

        public static final int qav_gaudio_members_holder_margin_top_small = 2584;
        @DimenRes

        public static final int qav_gaudio_msg_text_width = 2585;
        @DimenRes

        public static final int qav_gaudio_speaking_icon_margin_left = 2586;
        @DimenRes

        public static final int qav_gaudio_speaking_icon_margin_top = 2587;
        @DimenRes

        public static final int qav_gaudio_speaking_icon_width = 2588;
        @DimenRes

        public static final int qav_grid_view_item_width_audio = 2589;
        @DimenRes

        public static final int qav_grid_view_item_width_video = 2590;
        @DimenRes

        public static final int qav_info_margintop = 2591;
        @DimenRes

        public static final int qav_info_margintop_ldpi = 2592;
        @DimenRes

        public static final int qav_info_margintop_video = 2593;
        @DimenRes

        public static final int qav_info_name_margintop = 2594;
        @DimenRes

        public static final int qav_invite_btn_right_margin = 2595;
        @DimenRes

        public static final int qav_invite_btn_trans = 2596;
        @DimenRes

        public static final int qav_lock_bg_w = 2597;
        @DimenRes

        public static final int qav_lock_left_margin = 2598;
        @DimenRes

        public static final int qav_lock_margin = 2599;
        @DimenRes

        public static final int qav_lock_right_edge = 2600;
        @DimenRes

        public static final int qav_msg_name_max_width = 2601;
        @DimenRes

        public static final int qav_msg_text_max_width = 2602;
        @DimenRes

        public static final int qav_multi_video_friend_item_width = 2603;
        @DimenRes

        public static final int qav_net_tip_margin_top = 2604;
        @DimenRes

        public static final int qav_net_tip_margin_top_small = 2605;
        @DimenRes

        public static final int qav_notification_icon = 2606;
        @DimenRes

        public static final int qav_ring_margintop = 2607;
        @DimenRes

        public static final int qav_setting_table_row_height = 2608;
        @DimenRes

        public static final int qav_smartbar_height = 2609;
        @DimenRes

        public static final int qav_tips_margintop = 2610;
        @DimenRes

        public static final int qav_tips_margintop_ldpi = 2611;
        @DimenRes

        public static final int qav_title_bar_height = 2612;
        @DimenRes

        public static final int qav_title_margin_top = 2613;
        @DimenRes

        public static final int qav_titlebar_height = 2614;
        @DimenRes

        public static final int qav_waiting_text_max_width = 2615;
        @DimenRes

        public static final int qav_waiting_tip_margin_top = 2616;
        @DimenRes

        public static final int qav_waiting_tip_margin_top_one_line = 2617;
        @DimenRes

        public static final int qav_waiting_tip_margin_top_small = 2618;
        @DimenRes

        public static final int qav_waiting_tip_margin_top_two_line = 2619;
        @DimenRes

        public static final int scan_menu_top = 2620;
        @DimenRes

        public static final int scan_tips_top = 2621;
        @DimenRes

        public static final int scan_type_height = 2622;
        @DimenRes

        public static final int scan_type_tips_top = 2623;
        /**
         * The number in a share_ name is text only. share_101dp is id 2624, and the size it
         * resolves to is not set by this file. share_52dp sorts before share_5dp because '2'
         * (0x32) is below 'd' (0x64).
         */
        @DimenRes

        public static final int share_101dp = 2624;
        @DimenRes

        public static final int share_10dp = 2625;
        @DimenRes

        public static final int share_10sp = 2626;
        @DimenRes

        public static final int share_11sp = 2627;
        @DimenRes

        public static final int share_12dp = 2628;
        @DimenRes

        public static final int share_12sp = 2629;
        @DimenRes

        public static final int share_130dp = 2630;
        @DimenRes

        public static final int share_13sp = 2631;
        @DimenRes

        public static final int share_145dp = 2632;
        @DimenRes

        public static final int share_14sp = 2633;
        @DimenRes

        public static final int share_15dp = 2634;
        @DimenRes

        public static final int share_15sp = 2635;
        @DimenRes

        public static final int share_16sp = 2636;
        @DimenRes

        public static final int share_18sp = 2637;
        @DimenRes

        public static final int share_231dp = 2638;
        @DimenRes

        public static final int share_25dp = 2639;
        @DimenRes

        public static final int share_310dp = 2640;
        @DimenRes

        public static final int share_323dp = 2641;
        @DimenRes

        public static final int share_40dp = 2642;
        @DimenRes

        public static final int share_45dp = 2643;
        @DimenRes

        public static final int share_46dp = 2644;
        @DimenRes

        public static final int share_48dp = 2645;
        @DimenRes

        public static final int share_52dp = 2646;
        @DimenRes

        public static final int share_5dp = 2647;
        @DimenRes

        public static final int share_68dp = 2648;
        @DimenRes

        public static final int share_75dp = 2649;
        @DimenRes

        public static final int share_80dp = 2650;
        @DimenRes

        public static final int share_90dp = 2651;
        @DimenRes

        public static final int share_bottom_40 = 2652;
        @DimenRes

        public static final int share_bottom_50 = 2653;
        @DimenRes

        public static final int share_poster_margin = 2654;
        @DimenRes

        public static final int share_rk_recommend = 2655;
        @DimenRes

        public static final int small_area_height = 2656;
        @DimenRes

        public static final int small_area_margin_bottom = 2657;
        @DimenRes

        public static final int small_area_margin_top = 2658;
        @DimenRes

        public static final int small_area_marginbetween = 2659;
        @DimenRes

        public static final int small_area_marginright = 2660;
        @DimenRes

        public static final int small_area_width = 2661;
        @DimenRes

        public static final int sub_content = 2662;
        @DimenRes

        public static final int subtitle = 2663;
        @DimenRes

        public static final int subtitle_corner_radius = 2664;
        @DimenRes

        public static final int subtitle_outline_width = 2665;
        @DimenRes

        public static final int subtitle_shadow_offset = 2666;
        @DimenRes

        public static final int subtitle_shadow_radius = 2667;
        /**
         * t1 through t5 hold 2668 to 2672 and sort before test_ because '1' through '5' are below
         * 'e'.
         */
        @DimenRes

        public static final int t1 = 2668;
        @DimenRes

        public static final int t2 = 2669;
        @DimenRes

        public static final int t3 = 2670;
        @DimenRes

        public static final int t4 = 2671;
        @DimenRes

        public static final int t5 = 2672;
        @DimenRes

        public static final int test_mtrl_calendar_day_cornerSize = 2673;
        @DimenRes

        public static final int text_size = 2674;
        @DimenRes

        public static final int text_size_10sp = 2675;
        @DimenRes

        public static final int text_size_11sp = 2676;
        @DimenRes

        public static final int text_size_12sp = 2677;
        @DimenRes

        public static final int text_size_13sp = 2678;
        @DimenRes

        public static final int text_size_14sp = 2679;
        @DimenRes

        public static final int text_size_15sp = 2680;
        @DimenRes

        public static final int text_size_16sp = 2681;
        @DimenRes

        public static final int text_size_17sp = 2682;
        @DimenRes

        public static final int text_size_18sp = 2683;
        @DimenRes

        public static final int text_size_19sp = 2684;
        @DimenRes

        public static final int text_size_20sp = 2685;
        @DimenRes

        public static final int text_size_21sp = 2686;
        @DimenRes

        public static final int text_size_30sp = 2687;
        /**
         * text_size_8sp and text_size_9sp come after text_size_30sp because names are compared
         * character by character, and '8' (0x38) is above '3' (0x33). So text_size_30sp is 2687
         * and text_size_8sp is 2688; ids do not follow the size in the name.
         */
        @DimenRes

        public static final int text_size_8sp = 2688;
        @DimenRes

        public static final int text_size_9sp = 2689;
        @DimenRes

        public static final int title = 2690;
        @DimenRes

        public static final int titlebar = 2691;
        @DimenRes

        public static final int toolbar_margin = 2692;
        @DimenRes

        public static final int tooltip_corner_radius = 2693;
        @DimenRes

        public static final int tooltip_horizontal_padding = 2694;
        @DimenRes

        public static final int tooltip_margin = 2695;
        @DimenRes

        public static final int tooltip_precise_anchor_extra_offset = 2696;
        @DimenRes

        public static final int tooltip_precise_anchor_threshold = 2697;
        @DimenRes

        public static final int tooltip_vertical_padding = 2698;
        @DimenRes

        public static final int tooltip_y_offset_non_touch = 2699;
        @DimenRes

        public static final int tooltip_y_offset_touch = 2700;
        @DimenRes

        public static final int trivial_content = 2701;
        @DimenRes

        public static final int ugc_aspect_divider = 2702;
        @DimenRes

        public static final int ugc_aspect_width = 2703;
        @DimenRes

        public static final int ugc_cut_margin = 2704;
        @DimenRes

        public static final int ugc_item_thumb_height = 2705;
        @DimenRes

        public static final int ugc_progress_cursor = 2706;
        @DimenRes

        public static final int ugc_progress_divider = 2707;
        @DimenRes

        public static final int ugc_progress_min_pos = 2708;
        @DimenRes

        public static final int video_bottom_toolbar_margin = 2709;
        @DimenRes

        public static final int video_lock_margin = 2710;
        @DimenRes

        public static final int video_msgbox_offset = 2711;
        @DimenRes

        public static final int video_msgbox_offsetX = 2712;
        @DimenRes

        public static final int video_msgbox_offsetY = 2713;
        @DimenRes

        public static final int video_progress_height = 2714;
        @DimenRes

        public static final int video_small_mute_margin = 2715;
        @DimenRes

        public static final int video_small_video_margin = 2716;
        @DimenRes

        public static final int video_small_view_height = 2717;
        @DimenRes

        public static final int video_small_view_offsetX = 2718;
        @DimenRes

        public static final int video_small_view_offsetY = 2719;
        @DimenRes

        public static final int video_small_view_width = 2720;
        @DimenRes

        public static final int video_smallview_move_thresholdX = 2721;
        @DimenRes

        public static final int video_smallview_move_thresholdY = 2722;
        @DimenRes

        public static final int video_thumbnail_width = 2723;
        @DimenRes

        public static final int video_title_default_width = 2724;
        @DimenRes

        public static final int video_top_toolbar_margin = 2725;
    }
}
