package com.quarinex.appcashier;

import androidx.annotation.IdRes;

/**
 * View ID constants.
 */
public final class R2 {

    /**
     * Holds one int constant per view ID name, all "static final" with constant initialisers, so
     * each one is a compile-time constant. That lets them appear where Java needs constants, such
     * as annotation arguments and switch case labels. Java copies compile-time constants into
     * every class that reads them when that class is compiled. So if a value here changes, any
     * class compiled against the old value keeps the old number until it is rebuilt too. The
     * values run without gaps, one per name, in the same order as the names sorted by character
     * code. In that order digits sort before uppercase letters, uppercase before underscore, and
     * underscore before lowercase.
     */
    public static final class id {
        @IdRes
        public static final int mtrl_calendar_days_of_week        = 0x0000111e;
        @IdRes
        public static final int mtrl_calendar_frame               = 0x0000111f;
        @IdRes
        public static final int mtrl_calendar_main_pane           = 0x00001120;
        @IdRes
        public static final int mtrl_calendar_months              = 0x00001121;
        @IdRes
        public static final int mtrl_calendar_selection_frame     = 0x00001122;
        @IdRes
        public static final int mtrl_calendar_text_input_frame    = 0x00001123;
        @IdRes
        public static final int mtrl_calendar_year_selector_frame = 0x00001124;
        @IdRes
        public static final int mtrl_card_checked_layer_id        = 0x00001125;
        @IdRes
        public static final int mtrl_child_content_container      = 0x00001126;
        @IdRes
        public static final int mtrl_internal_children_alpha_tag  = 0x00001127;
        @IdRes
        public static final int mtrl_picker_fullscreen            = 0x00001128;
        @IdRes
        public static final int mtrl_picker_header                = 0x00001129;
        @IdRes
        public static final int mtrl_picker_header_selection_text = 0x0000112a;
        @IdRes
        public static final int mtrl_picker_header_title_and_selection = 0x0000112b;
        @IdRes
        public static final int mtrl_picker_header_toggle         = 0x0000112c;
        @IdRes
        public static final int mtrl_picker_text_input_date       = 0x0000112d;
        @IdRes
        public static final int mtrl_picker_text_input_range_end  = 0x0000112e;
        @IdRes
        public static final int mtrl_picker_text_input_range_start = 0x0000112f;
        @IdRes
        public static final int mtrl_picker_title_text            = 0x00001130;
        @IdRes
        public static final int multiply                          = 0x00001131;
        @IdRes
        public static final int name_layout                       = 0x00001132;
        @IdRes
        public static final int name_textview                     = 0x00001133;
        @IdRes
        public static final int navigation_header_container       = 0x00001134;
        @IdRes
        public static final int network_failure_layout            = 0x00001135;
        @IdRes
        public static final int none                              = 0x00001136;
        @IdRes
        public static final int normal                            = 0x00001137;
        @IdRes
        public static final int notification_background           = 0x00001138;
        @IdRes
        public static final int notification_bar_image            = 0x00001139;
        @IdRes
        public static final int notification_large_icon1          = 0x0000113a;
        @IdRes
        public static final int notification_large_icon2          = 0x0000113b;
        @IdRes
        public static final int notification_main_column          = 0x0000113c;
        @IdRes
        public static final int notification_main_column_container = 0x0000113d;
        @IdRes
        public static final int notification_text                 = 0x0000113e;
        @IdRes
        public static final int notification_title                = 0x0000113f;
        @IdRes
        public static final int nowrap                            = 0x00001140;
        @IdRes
        public static final int number                            = 0x00001141;
        /**
         * Sorts directly after "number" because a name that is a prefix of another comes first.
         * "number" is 0x1141 and "numberPassword" is 0x1142.
         */
        @IdRes
        public static final int numberPassword                    = 0x00001142;
        @IdRes
        public static final int off                               = 0x00001143;
        @IdRes
        public static final int ok_btn                            = 0x00001144;
        @IdRes
        public static final int ok_tv                             = 0x00001145;
        @IdRes
        public static final int on                                = 0x00001146;
        /**
         * Placed after "on" and before "onDateChanged" because 'A' (0x41) has a lower character
         * code than 'D' (0x44). The case of each letter counts here, not just its place in the
         * alphabet.
         */
        @IdRes
        public static final int onAttachStateChangeListener       = 0x00001147;
        @IdRes
        public static final int onDateChanged                     = 0x00001148;
        @IdRes
        public static final int onTouch                           = 0x00001149;
        @IdRes
        public static final int options1                          = 0x0000114a;
        @IdRes
        public static final int options2                          = 0x0000114b;
        @IdRes
        public static final int options3                          = 0x0000114c;
        @IdRes
        public static final int optionspicker                     = 0x0000114d;
        @IdRes
        public static final int order_amount                      = 0x0000114e;
        @IdRes
        public static final int otherNameTv                       = 0x0000114f;
        @IdRes
        public static final int otherTv                           = 0x00001150;
        @IdRes
        public static final int out_of_view                       = 0x00001151;
        @IdRes
        public static final int outline                           = 0x00001152;
        @IdRes
        public static final int outmost_container                 = 0x00001153;
        @IdRes
        public static final int oval                              = 0x00001154;
        @IdRes
        public static final int overlay                           = 0x00001155;
        @IdRes
        public static final int pack_iv                           = 0x00001156;
        @IdRes
        public static final int packed                            = 0x00001157;
        @IdRes
        public static final int page_title                        = 0x00001158;
        @IdRes
        public static final int page_title_layout                 = 0x00001159;
        @IdRes
        public static final int page_title_left_group             = 0x0000115a;
        @IdRes
        public static final int page_title_left_icon              = 0x0000115b;
        @IdRes
        public static final int page_title_left_text              = 0x0000115c;
        @IdRes
        public static final int page_title_right_group            = 0x0000115d;
        @IdRes
        public static final int page_title_right_icon             = 0x0000115e;
        @IdRes
        public static final int page_title_right_text             = 0x0000115f;
        @IdRes
        public static final int parallax                          = 0x00001160;
        @IdRes
        public static final int parent                            = 0x00001161;
        @IdRes
        public static final int parentPanel                       = 0x00001162;
        @IdRes
        public static final int parentRelative                    = 0x00001163;
        @IdRes
        public static final int parent_matrix                     = 0x00001164;
        @IdRes
        public static final int password_toggle                   = 0x00001165;
        @IdRes
        public static final int paster_btn_done                   = 0x00001166;
        @IdRes
        public static final int paster_container                  = 0x00001167;
        @IdRes
        public static final int paster_recycler_view              = 0x00001168;
        @IdRes
        public static final int paster_rv_list                    = 0x00001169;
        @IdRes
        public static final int paster_select_view                = 0x0000116a;
        @IdRes
        public static final int path                              = 0x0000116b;
        @IdRes
        public static final int pathRelative                      = 0x0000116c;
        @IdRes
        public static final int pay_amount_tv                     = 0x0000116d;
        @IdRes
        public static final int pay_image                         = 0x0000116e;
        @IdRes
        public static final int pay_open_tv                       = 0x0000116f;
        @IdRes
        public static final int pay_success_close_iv              = 0x00001170;
        @IdRes
        public static final int pay_success_coupon_iv             = 0x00001171;
        @IdRes
        public static final int pay_success_pack_iv               = 0x00001172;
        @IdRes
        public static final int pay_type_list                     = 0x00001173;
        @IdRes
        public static final int pb_load                           = 0x00001174;
        @IdRes
        public static final int pb_loading                        = 0x00001175;
        @IdRes
        public static final int pb_webProgress                    = 0x00001176;
        @IdRes
        public static final int percent                           = 0x00001177;
        @IdRes
        public static final int photoFolderList                   = 0x00001178;
        @IdRes
        public static final int photoFolderWraper                 = 0x00001179;
        @IdRes
        public static final int picture_play_layout               = 0x0000117a;
        @IdRes
        public static final int picture_transition                = 0x0000117b;
        @IdRes
        public static final int picture_transition_layout         = 0x0000117c;
        @IdRes
        public static final int pin                               = 0x0000117d;
        @IdRes
        public static final int play_control_layout               = 0x0000117e;
        @IdRes
        public static final int point                             = 0x0000117f;
        @IdRes
        public static final int position                          = 0x00001180;
        @IdRes
        public static final int postLayout                        = 0x00001181;
        @IdRes
        public static final int preview                           = 0x00001182;
        @IdRes
        public static final int preview_img                       = 0x00001183;
        @IdRes
        public static final int progress                          = 0x00001184;
        /**
         * "progressBar" (0x1185), "progress_bar" (0x1186) and "progressbar" (0x118d) are three
         * separate IDs with different values. A lookup with one of them never finds a view tagged
         * with another.
         */
        @IdRes
        public static final int progressBar                       = 0x00001185;
        @IdRes
        public static final int progress_bar                      = 0x00001186;
        @IdRes
        public static final int progress_bg                       = 0x00001187;
        @IdRes
        public static final int progress_circular                 = 0x00001188;
        @IdRes
        public static final int progress_horizontal               = 0x00001189;
        @IdRes
        public static final int progress_img                      = 0x0000118a;
        @IdRes
        public static final int progress_loading                  = 0x0000118b;
        @IdRes
        public static final int progress_time                     = 0x0000118c;
        @IdRes
        public static final int progressbar                       = 0x0000118d;
        @IdRes
        public static final int publishLayout                     = 0x0000118e;
        /**
         * pwd1 through pwd6 take the consecutive values 0x118f to 0x1194. So pwd1 + 5 equals pwd6
         * only because no other name sorts between them. Any new name that sorts into that range
         * moves every later value up by one.
         */
        @IdRes
        public static final int pwd1                              = 0x0000118f;
        @IdRes
        public static final int pwd2                              = 0x00001190;
        @IdRes
        public static final int pwd3                              = 0x00001191;
        @IdRes
        public static final int pwd4                              = 0x00001192;
        @IdRes
        public static final int pwd5                              = 0x00001193;
        @IdRes
        public static final int pwd6                              = 0x00001194;
        /**
         * Comes after pwd6 because the character 'E' (0x45) sorts after the digit '6' (0x36). The
         * same rule puts "pwdLL" next, at 0x1196.
         */
        @IdRes
        public static final int pwdEt                             = 0x00001195;
        @IdRes
        public static final int pwdLL                             = 0x00001196;
        @IdRes
        public static final int quit                              = 0x00001197;
        @IdRes
        public static final int radio                             = 0x00001198;
        @IdRes
        public static final int range_slider                      = 0x00001199;
        /**
         * The five speed buttons follow the alphabetical order of their names, not the order of
         * their speeds. fast is 0x119a, fastest 0x119b, normal 0x119c, slow 0x119d and slowest
         * 0x119e. Neither their values nor their value order says how fast each one is.
         */
        @IdRes
        public static final int rb_fast                           = 0x0000119a;
        @IdRes
        public static final int rb_fastest                        = 0x0000119b;
        @IdRes
        public static final int rb_normal                         = 0x0000119c;
        @IdRes
        public static final int rb_slow                           = 0x0000119d;
        @IdRes
        public static final int rb_slowest                        = 0x0000119e;
        /**
         * The aspect-ratio IDs are ordered by the characters of their names, so 16_9 (0x119f)
         * comes before 1_1 (0x11a0). This is because '6' sorts before '_'. Value order says
         * nothing about the ratio each ID stands for.
         */
        @IdRes
        public static final int rb_video_aspect_ratio_16_9        = 0x0000119f;
        @IdRes
        public static final int rb_video_aspect_ratio_1_1         = 0x000011a0;
        @IdRes
        public static final int rb_video_aspect_ratio_3_4         = 0x000011a1;
        @IdRes
        public static final int rb_video_aspect_ratio_4_3         = 0x000011a2;
        @IdRes
        public static final int rb_video_aspect_ratio_9_16        = 0x000011a3;
        @IdRes
        public static final int rb_video_quality_custom           = 0x000011a4;
        @IdRes
        public static final int rb_video_quality_hd               = 0x000011a5;
        @IdRes
        public static final int rb_video_quality_sd               = 0x000011a6;
        @IdRes
        public static final int rb_video_quality_super            = 0x000011a7;
        /**
         * 360p, 540p and 720p take 0x11a8 to 0x11aa. Here value order matches resolution order
         * only because the names sort that way as digit strings.
         */
        @IdRes
        public static final int rb_video_resolution_360p          = 0x000011a8;
        @IdRes
        public static final int rb_video_resolution_540p          = 0x000011a9;
        @IdRes
        public static final int rb_video_resolution_720p          = 0x000011aa;
        @IdRes
        public static final int record_action_gray_circle_view    = 0x000011ab;
        @IdRes
        public static final int record_action_layout              = 0x000011ac;
        @IdRes
        public static final int record_action_time_button         = 0x000011ad;
        @IdRes
        public static final int record_action_white_circle_view   = 0x000011ae;
        @IdRes
        public static final int record_bottom_layout              = 0x000011af;
        @IdRes
        public static final int record_button                     = 0x000011b0;
        @IdRes
        public static final int record_delete                     = 0x000011b1;
        @IdRes
        public static final int record_download                   = 0x000011b2;
        @IdRes
        public static final int record_layout_seekbar             = 0x000011b3;
        @IdRes
        public static final int record_left_panel                 = 0x000011b4;
        @IdRes
        public static final int record_mode_dot                   = 0x000011b5;
        @IdRes
        public static final int record_mode_view                  = 0x000011b6;
        @IdRes
        public static final int record_music_pannel               = 0x000011b7;
        @IdRes
        public static final int record_preview                    = 0x000011b8;
        @IdRes
        public static final int record_progress_time              = 0x000011b9;
        @IdRes
        public static final int record_progress_view              = 0x000011ba;
        @IdRes
        public static final int record_right_layout               = 0x000011bb;
        @IdRes
        public static final int record_right_panel                = 0x000011bc;
        @IdRes
        public static final int record_speed_layout               = 0x000011bd;
        @IdRes
        public static final int record_to_edit                    = 0x000011be;
        @IdRes
        public static final int record_view                       = 0x000011bf;
        @IdRes
        public static final int record_view_layout                = 0x000011c0;
        @IdRes
        public static final int recorded_menu_layout              = 0x000011c1;
        @IdRes
        public static final int recording_menu_layout             = 0x000011c2;
        @IdRes
        public static final int rectIndicator                     = 0x000011c3;
        @IdRes
        public static final int rectangle                         = 0x000011c4;
        @IdRes
        public static final int rectangles                        = 0x000011c5;
        @IdRes
        public static final int recycler_view                     = 0x000011c6;
        @IdRes
        public static final int red_iv                            = 0x000011c7;
        @IdRes
        public static final int refresh_header                    = 0x000011c8;
        @IdRes
        public static final int refresh_layout                    = 0x000011c9;
        @IdRes
        public static final int remove                            = 0x000011ca;
        @IdRes
        public static final int remove_footer                     = 0x000011cb;
        @IdRes
        public static final int remove_header                     = 0x000011cc;
        @IdRes
        public static final int restart                           = 0x000011cd;
        @IdRes
        public static final int restart_preview                   = 0x000011ce;
        @IdRes
        public static final int return_scan_result                = 0x000011cf;
        @IdRes
        public static final int reverse                           = 0x000011d0;
        @IdRes
        public static final int reverseSawtooth                   = 0x000011d1;
        @IdRes
        public static final int review_status                     = 0x000011d2;
        @IdRes
        public static final int review_view                       = 0x000011d3;
        @IdRes
        public static final int rg_record_speed                   = 0x000011d4;
        @IdRes
        public static final int rg_video_aspect_ratio             = 0x000011d5;
        @IdRes
        public static final int rg_video_quality                  = 0x000011d6;
        @IdRes
        public static final int rg_video_resolution               = 0x000011d7;
        /**
         * "right", "right_side", "right_layout" and "rightWraper" are all separate IDs. Sharing a
         * prefix does not make them related values.
         */
        @IdRes
        public static final int right                             = 0x000011d8;
        /**
         * "rightBottom" (0x11d9) sorts before "right_bottom" (0x11e0) because 'B' is 0x42 and '_'
         * is 0x5f. The two are distinct IDs even though they differ only by case and an
         * underscore.
         */
        @IdRes
        public static final int rightBottom                       = 0x000011d9;
        @IdRes
        public static final int rightBottomCrop                   = 0x000011da;
        @IdRes
        public static final int rightCenter                       = 0x000011db;
        @IdRes
        public static final int rightCenterCrop                   = 0x000011dc;
        @IdRes
        public static final int rightTop                          = 0x000011dd;
        @IdRes
        public static final int rightTopCrop                      = 0x000011de;
        @IdRes
        public static final int rightWraper                       = 0x000011df;
        @IdRes
        public static final int right_bottom                      = 0x000011e0;
        @IdRes
        public static final int right_btn                         = 0x000011e1;
        @IdRes
        public static final int right_bxh_detail                  = 0x000011e2;
        @IdRes
        public static final int right_cashier_instalment          = 0x000011e3;
        @IdRes
        public static final int right_cashier_service_charge      = 0x000011e4;
        @IdRes
        public static final int right_icon                        = 0x000011e5;
        @IdRes
        public static final int right_layout                      = 0x000011e6;
        @IdRes
        public static final int right_mask                        = 0x000011e7;
        @IdRes
        public static final int right_side                        = 0x000011e8;
        @IdRes
        public static final int right_top                         = 0x000011e9;
        @IdRes
        public static final int rl_add_cart                       = 0x000011ea;
        @IdRes
        public static final int rl_article                        = 0x000011eb;
        @IdRes
        public static final int rl_banner                         = 0x000011ec;
        @IdRes
        public static final int rl_bgm_operation                  = 0x000011ed;
        @IdRes
        public static final int rl_bite_rate                      = 0x000011ee;
        @IdRes
        public static final int rl_card                           = 0x000011ef;
        @IdRes
        public static final int rl_dark_select_container          = 0x000011f0;
        @IdRes
        public static final int rl_dian_zong_wx                   = 0x000011f1;
        @IdRes
        public static final int rl_fps                            = 0x000011f2;
        @IdRes
        public static final int rl_get_yu_yin_code                = 0x000011f3;
        @IdRes
        public static final int rl_ghost_select_container         = 0x000011f4;
        @IdRes
        public static final int rl_ghost_shadow_select_container  = 0x000011f5;
        @IdRes
        public static final int rl_gop                            = 0x000011f6;
        @IdRes
        public static final int rl_icon                           = 0x000011f7;
        @IdRes
        public static final int rl_illusion_select_container      = 0x000011f8;
        @IdRes
        public static final int rl_light_wave_select_container    = 0x000011f9;
        @IdRes
        public static final int rl_lightning_select_container     = 0x000011fa;
        @IdRes
        public static final int rl_mask                           = 0x000011fb;
        @IdRes
        public static final int rl_mirror_select_container        = 0x000011fc;
        @IdRes
        public static final int rl_other                          = 0x000011fd;
        @IdRes
        public static final int rl_phantom_shadow_select_container = 0x000011fe;
        @IdRes
        public static final int rl_resolution                     = 0x000011ff;
        @IdRes
        public static final int rl_root                           = 0x00001200;
        @IdRes
        public static final int rl_scanner_category               = 0x00001201;
        @IdRes
        public static final int rl_search_item                    = 0x00001202;
        @IdRes
        public static final int rl_spirit_out_select_container    = 0x00001203;
        @IdRes
        public static final int rl_split_select_container         = 0x00001204;
        @IdRes
        public static final int rl_use_mi_ma                      = 0x00001205;
        @IdRes
        public static final int rl_voicechanger                   = 0x00001206;
        @IdRes
        public static final int rl_wallet                         = 0x00001207;
        @IdRes
        public static final int rl_win_shadow_select_container    = 0x00001208;
        @IdRes
        public static final int rl_xb_left                        = 0x00001209;
        @IdRes
        public static final int rl_xb_right                       = 0x0000120a;
        @IdRes
        public static final int root_view                         = 0x0000120b;
        @IdRes
        public static final int rounded                           = 0x0000120c;
        @IdRes
        public static final int row                               = 0x0000120d;
        @IdRes
        public static final int row1                              = 0x0000120e;
        @IdRes
        public static final int row2                              = 0x0000120f;
        @IdRes
        public static final int row_index_key                     = 0x00001210;
        @IdRes
        public static final int row_reverse                       = 0x00001211;
        @IdRes
        public static final int rv_content                        = 0x00001212;
        @IdRes
        public static final int rv_topbar                         = 0x00001213;
        @IdRes
        public static final int rv_video_thumbnail                = 0x00001214;
        /**
         * Lands between "rv_video_thumbnail" and "save" because the uppercase 'L' (0x4c) sorts
         * before every lowercase letter. Its value is 0x1215.
         */
        @IdRes
        public static final int sLayout_content                   = 0x00001215;
        @IdRes
        public static final int save                              = 0x00001216;
        @IdRes
        public static final int save_image_matrix                 = 0x00001217;
        @IdRes
        public static final int save_non_transition_alpha         = 0x00001218;
        @IdRes
        public static final int save_overlay_view                 = 0x00001219;
        @IdRes
        public static final int save_scale_type                   = 0x0000121a;
        @IdRes
        public static final int sawtooth                          = 0x0000121b;
        @IdRes
        public static final int scale                             = 0x0000121c;
        @IdRes
        public static final int screen                            = 0x0000121d;
        @IdRes
        public static final int scroll                            = 0x0000121e;
        @IdRes
        public static final int scrollFilterView                  = 0x0000121f;
        @IdRes
        public static final int scrollIndicatorDown               = 0x00001220;
        @IdRes
        public static final int scrollIndicatorUp                 = 0x00001221;
        @IdRes
        public static final int scrollView                        = 0x00001222;
        @IdRes
        public static final int scroll_layout                     = 0x00001223;
        @IdRes
        public static final int scrollable                        = 0x00001224;
        @IdRes
        public static final int search_badge                      = 0x00001225;
        @IdRes
        public static final int search_bar                        = 0x00001226;
        @IdRes
        public static final int search_button                     = 0x00001227;
        @IdRes
        public static final int search_close_btn                  = 0x00001228;
        @IdRes
        public static final int search_edit_frame                 = 0x00001229;
        /**
         * The search_* IDs share a prefix, but as the name order changes, other names can sort in
         * between them. Their values should only be used through these names and never worked out
         * from one another.
         */
        @IdRes
        public static final int search_go_btn                     = 0x0000122a;
        @IdRes
        public static final int search_mag_icon                   = 0x0000122b;
        @IdRes
        public static final int search_plate                      = 0x0000122c;
        @IdRes
        public static final int search_src_text                   = 0x0000122d;
        @IdRes
        public static final int search_voice_btn                  = 0x0000122e;
        @IdRes
        public static final int second                            = 0x0000122f;
        @IdRes
        public static final int seekBar_voice_volume              = 0x00001230;
        @IdRes
        public static final int seekbar                           = 0x00001231;
        @IdRes
        public static final int seekbarThird                      = 0x00001232;
        @IdRes
        public static final int seekbar_bgm_volume                = 0x00001233;
        @IdRes
        public static final int seekbar_mic_volume                = 0x00001234;
        @IdRes
        public static final int sel_tv                            = 0x00001235;
        @IdRes
        public static final int sel_view                          = 0x00001236;
        @IdRes
        public static final int select_dialog_listview            = 0x00001237;
        @IdRes
        public static final int select_time                       = 0x00001238;
        @IdRes
        public static final int selected                          = 0x00001239;
        @IdRes
        public static final int shadowLayout                      = 0x0000123a;
        @IdRes
        public static final int share_et_edit                     = 0x0000123b;
        @IdRes
        public static final int share_fl_container                = 0x0000123c;
        @IdRes
        public static final int share_fl_footer                   = 0x0000123d;
        @IdRes
        public static final int share_fl_header                   = 0x0000123e;
        @IdRes
        public static final int share_iv_avatar                   = 0x0000123f;
        @IdRes
        public static final int share_iv_close                    = 0x00001240;
        @IdRes
        public static final int share_iv_image                    = 0x00001241;
        @IdRes
        public static final int share_iv_image_border             = 0x00001242;
        @IdRes
        public static final int share_iv_logo                     = 0x00001243;
        @IdRes
        public static final int share_iv_qr_code                  = 0x00001244;
        @IdRes
        public static final int share_iv_triangle                 = 0x00001245;
        @IdRes
        public static final int share_sv_layout                   = 0x00001246;
        @IdRes
        public static final int share_tv_cancel                   = 0x00001247;
        @IdRes
        public static final int share_tv_earn_deadline            = 0x00001248;
        @IdRes
        public static final int share_tv_earn_profit              = 0x00001249;
        @IdRes
        public static final int share_tv_edit                     = 0x0000124a;
        @IdRes
        public static final int share_tv_edit_num                 = 0x0000124b;
        @IdRes
        public static final int share_tv_ext                      = 0x0000124c;
        @IdRes
        public static final int share_tv_mini_code                = 0x0000124d;
        @IdRes
        public static final int share_tv_name                     = 0x0000124e;
        @IdRes
        public static final int share_tv_ok                       = 0x0000124f;
        @IdRes
        public static final int share_tv_promotion                = 0x00001250;
        @IdRes
        public static final int share_tv_qr_code_tip              = 0x00001251;
        @IdRes
        public static final int share_tv_qrcode                   = 0x00001252;
        @IdRes
        public static final int share_tv_share_cancel             = 0x00001253;
        /**
         * The numbered share buttons sort by their English spelling, not by number. eight is
         * 0x1254, five 0x1255, four 0x1256, one 0x1257, seven 0x1258, six 0x1259, three 0x125a and
         * two 0x125c, with share_tv_share_to at 0x125b between three and two. So
         * share_tv_share_one + 1 is seven, not two.
         */
        @IdRes
        public static final int share_tv_share_eight              = 0x00001254;
        @IdRes
        public static final int share_tv_share_five               = 0x00001255;
        @IdRes
        public static final int share_tv_share_four               = 0x00001256;
        @IdRes
        public static final int share_tv_share_one                = 0x00001257;
        @IdRes
        public static final int share_tv_share_seven              = 0x00001258;
        @IdRes
        public static final int share_tv_share_six                = 0x00001259;
        @IdRes
        public static final int share_tv_share_three              = 0x0000125a;
        @IdRes
        public static final int share_tv_share_to                 = 0x0000125b;
        @IdRes
        public static final int share_tv_share_two                = 0x0000125c;
        @IdRes
        public static final int share_tv_sub_title                = 0x0000125d;
        @IdRes
        public static final int share_tv_title                    = 0x0000125e;
        @IdRes
        public static final int share_v_stub                      = 0x0000125f;
        @IdRes
        public static final int share_view                        = 0x00001260;
        @IdRes
        public static final int shortcut                          = 0x00001261;
        @IdRes
        public static final int sin                               = 0x00001262;
        @IdRes
        public static final int size_layout                       = 0x00001263;
        @IdRes
        public static final int slide                             = 0x00001264;
        @IdRes
        public static final int smallLabel                        = 0x00001265;
        @IdRes
        public static final int small_btn                         = 0x00001266;
        @IdRes
        public static final int smallicon                         = 0x00001267;
        @IdRes
        public static final int smart                             = 0x00001268;
        @IdRes
        public static final int snackbar_action                   = 0x00001269;
        @IdRes
        public static final int snackbar_text                     = 0x0000126a;
        @IdRes
        public static final int software                          = 0x0000126b;
        @IdRes
        public static final int sound_effect_pannel               = 0x0000126c;
        /**
         * "space", "space_around", "space_between", "space_evenly", "space_left",
         * "space_navigation_bar" and "space_right" are consecutive from 0x126d to 0x1273. Each is
         * its own ID, and none of them is an offset or flag that could be combined with another.
         */
        @IdRes
        public static final int space                             = 0x0000126d;
        @IdRes
        public static final int space_around                      = 0x0000126e;
        @IdRes
        public static final int space_between                     = 0x0000126f;
        @IdRes
        public static final int space_evenly                      = 0x00001270;
        @IdRes
        public static final int space_left                        = 0x00001271;
        @IdRes
        public static final int space_navigation_bar              = 0x00001272;
        @IdRes
        public static final int space_right                       = 0x00001273;
        @IdRes
        public static final int spacer                            = 0x00001274;
        @IdRes
        public static final int special_effects_controller_view_tag = 0x00001275;
        @IdRes
        public static final int speed_seekbar                     = 0x00001276;
        @IdRes
        public static final int spline                            = 0x00001277;
        @IdRes
        public static final int split_action_bar                  = 0x00001278;
        @IdRes
        public static final int spread                            = 0x00001279;
        @IdRes
        public static final int spread_inside                     = 0x0000127a;
        @IdRes
        public static final int square                            = 0x0000127b;
        /**
         * src_atop (0x127c), src_in (0x127d) and src_over (0x127e) are view IDs like every other
         * entry here. Their values are unrelated to any blend-mode constant of the same name.
         */
        @IdRes
        public static final int src_atop                          = 0x0000127c;
        @IdRes
        public static final int src_in                            = 0x0000127d;
        @IdRes
        public static final int src_over                          = 0x0000127e;
        @IdRes
        public static final int srf_layout                        = 0x0000127f;
        @IdRes
        public static final int srl_classics_arrow                = 0x00001280;
        @IdRes
        public static final int srl_classics_center               = 0x00001281;
        @IdRes
        public static final int srl_classics_progress             = 0x00001282;
        @IdRes
        public static final int srl_classics_title                = 0x00001283;
        @IdRes
        public static final int srl_classics_update               = 0x00001284;
        @IdRes
        public static final int srl_layout                        = 0x00001285;
        @IdRes
        public static final int st_state_layout                   = 0x00001286;
        @IdRes
        public static final int standard                          = 0x00001287;
        @IdRes
        public static final int start                             = 0x00001288;
        @IdRes
        public static final int startHorizontal                   = 0x00001289;
        @IdRes
        public static final int startInside                       = 0x0000128a;
        @IdRes
        public static final int startVertical                     = 0x0000128b;
        @IdRes
        public static final int staticLayout                      = 0x0000128c;
        @IdRes
        public static final int staticPostLayout                  = 0x0000128d;
        @IdRes
        public static final int status_bar_latest_event_content   = 0x0000128e;
        @IdRes
        public static final int statusbar_titlebar_wrapper_view   = 0x0000128f;
        @IdRes
        public static final int statusbarutil_fake_status_bar_view = 0x00001290;
        @IdRes
        public static final int statusbarutil_translucent_view    = 0x00001291;
        @IdRes
        public static final int stop                              = 0x00001292;
        @IdRes
        public static final int stretch                           = 0x00001293;
        @IdRes
        public static final int submenuarrow                      = 0x00001294;
        @IdRes
        public static final int submit_area                       = 0x00001295;
        @IdRes
        public static final int surface_view                      = 0x00001296;
        @IdRes
        public static final int sv_content                        = 0x00001297;
        @IdRes
        public static final int swipe                             = 0x00001298;
        @IdRes
        public static final int swipe_content                     = 0x00001299;
        @IdRes
        public static final int swipe_left                        = 0x0000129a;
        @IdRes
        public static final int swipe_menu_recycler_view          = 0x0000129b;
        @IdRes
        public static final int swipe_refresh_layout              = 0x0000129c;
        @IdRes
        public static final int swipe_right                       = 0x0000129d;
        @IdRes
        public static final int switch_camera                     = 0x0000129e;
        /**
         * This is the last entry, at 0x0000129f. From 0x111e to 0x129f there are 0x129f - 0x111e +
         * 1 = 386 values, one for each name in the class, with no repeats. Two names sharing a
         * value would make a switch that uses both as case labels fail to compile with a duplicate
         * label. It would also make a view lookup unable to tell them apart.
         */
        @IdRes
        public static final int tabMode                           = 0x0000129f;
    }
}
