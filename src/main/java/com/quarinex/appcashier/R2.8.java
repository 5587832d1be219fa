package com.quarinex.appcashier;

import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;

/**
 * Every field below is a static final int with a literal initializer, so each one is a
 * compile-time constant. javac copies the number into any class that reads it, which is why these
 * fields can serve as switch case labels and annotation arguments. It also means a changed value
 * does not reach already compiled users until they are rebuilt.
 */
public final class R2 {

  /**
   * These numbers are resource references, not the configured values themselves. For example,
   * anim_duration is 5072, which is an identifier to look up, not a duration in milliseconds. The
   * block spans 5070 to 5107, which is 38 fields, and does not overlap the id block.
   */
  public static final class integer {
    @IntegerRes public static final int abc_config_activityDefaultDur = 5070;

    @IntegerRes public static final int abc_config_activityShortDur = 5071;

    /**
     * anim_duration at 5072 and animation_default_duration at 5073 are separate resources with
     * separate IDs despite their similar names.
     */
    @IntegerRes public static final int anim_duration = 5072;

    @IntegerRes public static final int animation_default_duration = 5073;

    @IntegerRes public static final int app_bar_elevation_anim_duration = 5074;

    @IntegerRes public static final int bottom_sheet_slide_duration = 5075;

    @IntegerRes public static final int cancel_button_image_alpha = 5076;

    @IntegerRes public static final int config_tooltipAnimTime = 5077;

    @IntegerRes public static final int design_snackbar_text_max_lines = 5078;

    @IntegerRes public static final int design_tab_indicator_anim_duration_ms = 5079;

    /**
     * gradientType_linear, _radial and _sweep are consecutive, 5080 to 5082, only because their
     * names sort next to each other. Compare against the named field rather than deriving one from
     * another by an offset.
     */
    @IntegerRes public static final int gradientType_linear = 5080;

    @IntegerRes public static final int gradientType_radial = 5081;

    @IntegerRes public static final int gradientType_sweep = 5082;

    @IntegerRes public static final int heart_anim_bezier_factor = 5083;

    @IntegerRes public static final int hide_password_duration = 5084;

    @IntegerRes public static final int mtrl_badge_max_character_count = 5085;

    @IntegerRes public static final int mtrl_btn_anim_delay_ms = 5086;

    @IntegerRes public static final int mtrl_btn_anim_duration_ms = 5087;

    @IntegerRes public static final int mtrl_calendar_header_orientation = 5088;

    @IntegerRes public static final int mtrl_calendar_selection_text_lines = 5089;

    @IntegerRes public static final int mtrl_calendar_year_selector_span = 5090;

    @IntegerRes public static final int mtrl_card_anim_delay_ms = 5091;

    @IntegerRes public static final int mtrl_card_anim_duration_ms = 5092;

    @IntegerRes public static final int mtrl_chip_anim_duration = 5093;

    @IntegerRes public static final int mtrl_tab_indicator_anim_duration_ms = 5094;

    /**
     * The eight orientation_ names take 5095 to 5102 in name order. Their values say nothing about
     * angle or direction, so tl_br at 5100 is not a rotation of bl_tr at 5095.
     */
    @IntegerRes public static final int orientation_bl_tr = 5095;

    @IntegerRes public static final int orientation_bottom_top = 5096;

    @IntegerRes public static final int orientation_br_tl = 5097;

    @IntegerRes public static final int orientation_left_right = 5098;

    @IntegerRes public static final int orientation_right_left = 5099;

    @IntegerRes public static final int orientation_tl_br = 5100;

    @IntegerRes public static final int orientation_top_bottom = 5101;

    @IntegerRes public static final int orientation_tr_bl = 5102;

    /**
     * The same holds for the shapeMode_ names at 5103 to 5105: line, oval and rectangle are
     * numbered by name order, not by any shape property.
     */
    @IntegerRes public static final int shapeMode_line = 5103;

    @IntegerRes public static final int shapeMode_oval = 5104;

    @IntegerRes public static final int shapeMode_rectangle = 5105;

    @IntegerRes public static final int show_password_duration = 5106;

    /**
     * This is the last integer entry, 5107. The integer block spans 5070 to 5107 and the id block
     * spans 3663 to 3985, so the two ranges never overlap.
     */
    @IntegerRes public static final int status_bar_notification_info_maxnum = 5107;
  }

  /**
   * These values run from 3663 to 3985 with no gaps and one value per name, which gives 3985 -
   * 3663 + 1 = 323 fields. No two share a value. A duplicate would make two case labels in one
   * switch collide at compile time, and would make two views impossible to tell apart by ID.
   */
  public static final class id {
    /**
     * Names are ordered by character code, so every name starting with an uppercase letter comes
     * first. BOTTOM_END through Translate take 3663 to 3683, and accelerate follows Translate at
     * 3684.
     */
    @IdRes public static final int BOTTOM_END = 3663;

    @IdRes public static final int BOTTOM_START = 3664;

    @IdRes public static final int CropOverlayView = 3665;

    @IdRes public static final int CropProgressBar = 3666;

    @IdRes public static final int FILL = 3667;

    @IdRes public static final int FixedBehind = 3668;

    @IdRes public static final int FixedFront = 3669;

    @IdRes public static final int ImageView_image = 3670;

    @IdRes public static final int MatchLayout = 3671;

    @IdRes public static final int NO_DEBUG = 3672;

    @IdRes public static final int Normal = 3673;

    @IdRes public static final int Number = 3674;

    @IdRes public static final int SHOW_ALL = 3675;

    @IdRes public static final int SHOW_PATH = 3676;

    @IdRes public static final int SHOW_PROGRESS = 3677;

    @IdRes public static final int STROKE = 3678;

    @IdRes public static final int Scale = 3679;

    @IdRes public static final int SingleTouchView = 3680;

    @IdRes public static final int TOP_END = 3681;

    @IdRes public static final int TOP_START = 3682;

    @IdRes public static final int Translate = 3683;

    @IdRes public static final int accelerate = 3684;

    @IdRes public static final int accessibility_action_clickable_span = 3685;

    /**
     * The 32 custom action IDs, with suffixes 0 to 31, occupy 3686 to 3717.
     */
    @IdRes public static final int accessibility_custom_action_0 = 3686;

    @IdRes public static final int accessibility_custom_action_1 = 3687;

    /**
     * Numeric suffixes sort as text, not as numbers. _1 is 3687, then _10 through _19 take 3688 to
     * 3697, and _2 only comes at 3698. Code that builds an ID from a suffix cannot assume that
     * action_n equals action_0 plus n.
     */
    @IdRes public static final int accessibility_custom_action_10 = 3688;

    @IdRes public static final int accessibility_custom_action_11 = 3689;

    @IdRes public static final int accessibility_custom_action_12 = 3690;

    @IdRes public static final int accessibility_custom_action_13 = 3691;

    @IdRes public static final int accessibility_custom_action_14 = 3692;

    @IdRes public static final int accessibility_custom_action_15 = 3693;

    @IdRes public static final int accessibility_custom_action_16 = 3694;

    @IdRes public static final int accessibility_custom_action_17 = 3695;

    @IdRes public static final int accessibility_custom_action_18 = 3696;

    @IdRes public static final int accessibility_custom_action_19 = 3697;

    @IdRes public static final int accessibility_custom_action_2 = 3698;

    @IdRes public static final int accessibility_custom_action_20 = 3699;

    @IdRes public static final int accessibility_custom_action_21 = 3700;

    @IdRes public static final int accessibility_custom_action_22 = 3701;

    @IdRes public static final int accessibility_custom_action_23 = 3702;

    @IdRes public static final int accessibility_custom_action_24 = 3703;

    @IdRes public static final int accessibility_custom_action_25 = 3704;

    @IdRes public static final int accessibility_custom_action_26 = 3705;

    @IdRes public static final int accessibility_custom_action_27 = 3706;

    @IdRes public static final int accessibility_custom_action_28 = 3707;

    @IdRes public static final int accessibility_custom_action_29 = 3708;

    @IdRes public static final int accessibility_custom_action_3 = 3709;

    @IdRes public static final int accessibility_custom_action_30 = 3710;

    @IdRes public static final int accessibility_custom_action_31 = 3711;

    @IdRes public static final int accessibility_custom_action_4 = 3712;

    @IdRes public static final int accessibility_custom_action_5 = 3713;

    @IdRes public static final int accessibility_custom_action_6 = 3714;

    @IdRes public static final int accessibility_custom_action_7 = 3715;

    @IdRes public static final int accessibility_custom_action_8 = 3716;

    @IdRes public static final int accessibility_custom_action_9 = 3717;

    @IdRes public static final int account_left_tv = 3718;

    @IdRes public static final int account_name_tv = 3719;

    @IdRes public static final int action = 3720;

    /**
     * action at 3720 and action0 at 3721 are distinct IDs, so one cannot be used in place of the
     * other.
     */
    @IdRes public static final int action0 = 3721;

    @IdRes public static final int action_bar = 3722;

    @IdRes public static final int action_bar_activity_content = 3723;

    @IdRes public static final int action_bar_container = 3724;

    @IdRes public static final int action_bar_root = 3725;

    @IdRes public static final int action_bar_spinner = 3726;

    @IdRes public static final int action_bar_subtitle = 3727;

    @IdRes public static final int action_bar_title = 3728;

    @IdRes public static final int action_container = 3729;

    @IdRes public static final int action_context_bar = 3730;

    @IdRes public static final int action_divider = 3731;

    @IdRes public static final int action_image = 3732;

    @IdRes public static final int action_menu_divider = 3733;

    @IdRes public static final int action_menu_presenter = 3734;

    @IdRes public static final int action_mode_bar = 3735;

    @IdRes public static final int action_mode_bar_stub = 3736;

    @IdRes public static final int action_mode_close_button = 3737;

    @IdRes public static final int action_text = 3738;

    @IdRes public static final int actions = 3739;

    @IdRes public static final int activity_chooser_view_content = 3740;

    @IdRes public static final int activity_tangram_linearscrollview_indicator = 3741;

    @IdRes public static final int activity_tangram_linearscrollview_indicator_container = 3742;

    @IdRes public static final int add = 3743;

    @IdRes public static final int add_all = 3744;

    @IdRes public static final int add_footer = 3745;

    @IdRes public static final int add_header = 3746;

    @IdRes public static final int add_one = 3747;

    @IdRes public static final int add_paster_image = 3748;

    @IdRes public static final int add_paster_tint = 3749;

    @IdRes public static final int add_paster_tv_name = 3750;

    @IdRes public static final int album_video_progress_bar = 3751;

    @IdRes public static final int alertTitle = 3752;

    @IdRes public static final int alignBounds = 3753;

    @IdRes public static final int alignMargins = 3754;

    @IdRes public static final int aligned = 3755;

    @IdRes public static final int all = 3756;

    @IdRes public static final int allsize_textview = 3757;

    @IdRes public static final int amount_tv = 3758;

    @IdRes public static final int anim_progress = 3759;

    @IdRes public static final int animateToEnd = 3760;

    @IdRes public static final int animateToStart = 3761;

    @IdRes public static final int appsize_textview = 3762;

    @IdRes public static final int asConfigured = 3763;

    @IdRes public static final int aspect_view = 3764;

    @IdRes public static final int async = 3765;

    @IdRes public static final int auth_pay_amount = 3766;

    @IdRes public static final int auth_pay_amount_tv = 3767;

    @IdRes public static final int auth_total_amount = 3768;

    @IdRes public static final int auth_total_amount_tv = 3769;

    @IdRes public static final int auto = 3770;

    @IdRes public static final int autoComplete = 3771;

    @IdRes public static final int autoCompleteToEnd = 3772;

    @IdRes public static final int autoCompleteToStart = 3773;

    @IdRes public static final int auto_center = 3774;

    @IdRes public static final int auto_focus = 3775;

    @IdRes public static final int automatic = 3776;

    @IdRes public static final int avatar = 3777;

    @IdRes public static final int back = 3778;

    @IdRes public static final int back_ll = 3779;

    @IdRes public static final int back_to_top = 3780;

    @IdRes public static final int back_tv = 3781;

    @IdRes public static final int banner20003 = 3782;

    @IdRes public static final int barcode_et = 3783;

    @IdRes public static final int barcode_ll = 3784;

    @IdRes public static final int baseContentLayout = 3785;

    @IdRes public static final int baseRootLayout = 3786;

    @IdRes public static final int baseToolbar = 3787;

    @IdRes public static final int baseline = 3788;

    @IdRes public static final int bbs_recyclerView = 3789;

    @IdRes public static final int beauty_pannel = 3790;

    @IdRes public static final int bg_iv = 3791;

    @IdRes public static final int bgm_iv_music_icon = 3792;

    @IdRes public static final int bgm_ll_main_panel = 3793;

    @IdRes public static final int bgm_range_slider = 3794;

    @IdRes public static final int bgm_rl_bgm_info = 3795;

    @IdRes public static final int bgm_rl_chose = 3796;

    @IdRes public static final int bgm_rl_delete = 3797;

    @IdRes public static final int bgm_sb_voice = 3798;

    @IdRes public static final int bgm_tv_delete = 3799;

    @IdRes public static final int bgm_tv_name = 3800;

    @IdRes public static final int big_pic = 3801;

    @IdRes public static final int blocking = 3802;

    @IdRes public static final int bottom = 3803;

    @IdRes public static final int bottom_bar_new = 3804;

    @IdRes public static final int bottom_constraint = 3805;

    @IdRes public static final int bottom_layout = 3806;

    @IdRes public static final int bottom_line = 3807;

    @IdRes public static final int bottom_video = 3808;

    @IdRes public static final int bounce = 3809;

    @IdRes public static final int btn = 3810;

    @IdRes public static final int btnCancel = 3811;

    @IdRes public static final int btnConfirm = 3812;

    @IdRes public static final int btnDecrease = 3813;

    @IdRes public static final int btnIncrease = 3814;

    @IdRes public static final int btnSubmit = 3815;

    @IdRes public static final int btn_back = 3816;

    @IdRes public static final int btn_bgm_confirm = 3817;

    @IdRes public static final int btn_bgm_delete = 3818;

    @IdRes public static final int btn_bgm_replace = 3819;

    @IdRes public static final int btn_dark_dream = 3820;

    @IdRes public static final int btn_fast_import = 3821;

    @IdRes public static final int btn_full_import = 3822;

    @IdRes public static final int btn_ghost = 3823;

    @IdRes public static final int btn_ghost_shadow = 3824;

    @IdRes public static final int btn_illusion = 3825;

    @IdRes public static final int btn_lightning = 3826;

    @IdRes public static final int btn_line = 3827;

    @IdRes public static final int btn_mirror = 3828;

    @IdRes public static final int btn_next = 3829;

    @IdRes public static final int btn_next_image = 3830;

    @IdRes public static final int btn_ok = 3831;

    @IdRes public static final int btn_phantom_shadow = 3832;

    @IdRes public static final int btn_reverb = 3833;

    @IdRes public static final int btn_reverb_1 = 3834;

    @IdRes public static final int btn_reverb_2 = 3835;

    @IdRes public static final int btn_reverb_3 = 3836;

    @IdRes public static final int btn_reverb_4 = 3837;

    @IdRes public static final int btn_reverb_5 = 3838;

    @IdRes public static final int btn_reverb_6 = 3839;

    @IdRes public static final int btn_reverb_default = 3840;

    @IdRes public static final int btn_rock_light = 3841;

    @IdRes public static final int btn_soul_out = 3842;

    @IdRes public static final int btn_split = 3843;

    @IdRes public static final int btn_use = 3844;

    @IdRes public static final int btn_voicechange = 3845;

    @IdRes public static final int btn_voicechanger_1 = 3846;

    @IdRes public static final int btn_voicechanger_10 = 3847;

    @IdRes public static final int btn_voicechanger_11 = 3848;

    @IdRes public static final int btn_voicechanger_2 = 3849;

    @IdRes public static final int btn_voicechanger_3 = 3850;

    @IdRes public static final int btn_voicechanger_4 = 3851;

    @IdRes public static final int btn_voicechanger_6 = 3852;

    @IdRes public static final int btn_voicechanger_7 = 3853;

    @IdRes public static final int btn_voicechanger_8 = 3854;

    @IdRes public static final int btn_voicechanger_9 = 3855;

    @IdRes public static final int btn_voicechanger_default = 3856;

    @IdRes public static final int btn_volume = 3857;

    @IdRes public static final int btn_win_shadow = 3858;

    @IdRes public static final int bubble_color_view = 3859;

    @IdRes public static final int bubble_container = 3860;

    @IdRes public static final int bubble_cv_color = 3861;

    @IdRes public static final int bubble_iv_bubble = 3862;

    @IdRes public static final int bubble_iv_color = 3863;

    @IdRes public static final int bubble_iv_img = 3864;

    @IdRes public static final int bubble_ll_color = 3865;

    @IdRes public static final int bubble_rv_list = 3866;

    @IdRes public static final int bubble_rv_style = 3867;

    @IdRes public static final int bubble_setting_view = 3868;

    @IdRes public static final int button = 3869;

    @IdRes public static final int buttonPanel = 3870;

    @IdRes public static final int bxh_amount = 3871;

    @IdRes public static final int bxh_promotion_close_iv = 3872;

    @IdRes public static final int bxh_promotion_desc_tv = 3873;

    @IdRes public static final int bxh_promotion_disable_desc_tv = 3874;

    @IdRes public static final int bxh_promotion_disable_reason_tv = 3875;

    @IdRes public static final int bxh_promotion_disable_time_tv = 3876;

    @IdRes public static final int bxh_promotion_disable_title_tv = 3877;

    @IdRes public static final int bxh_promotion_do_not_use_tv = 3878;

    @IdRes public static final int bxh_promotion_enable_ll = 3879;

    @IdRes public static final int bxh_promotion_fragment = 3880;

    @IdRes public static final int bxh_promotion_ll = 3881;

    @IdRes public static final int bxh_promotion_select_status_tv = 3882;

    @IdRes public static final int bxh_promotion_time_tv = 3883;

    @IdRes public static final int bxh_promotion_title_tv = 3884;

    @IdRes public static final int bxh_promotion_type_tv = 3885;

    @IdRes public static final int cacel_btn = 3886;

    @IdRes public static final int cancel = 3887;

    @IdRes public static final int cancel_action = 3888;

    @IdRes public static final int cancel_bg = 3889;

    @IdRes public static final int cancel_btn = 3890;

    @IdRes public static final int cancel_button = 3891;

    @IdRes public static final int cancel_imageview = 3892;

    @IdRes public static final int capture_container = 3893;

    @IdRes public static final int capture_crop_view = 3894;

    @IdRes public static final int capture_mask_bottom = 3895;

    @IdRes public static final int capture_mask_left = 3896;

    @IdRes public static final int capture_mask_right = 3897;

    @IdRes public static final int capture_mask_top = 3898;

    @IdRes public static final int capture_preview = 3899;

    @IdRes public static final int capture_scan_line = 3900;

    @IdRes public static final int cardNameTv = 3901;

    @IdRes public static final int cardTv = 3902;

    @IdRes public static final int card_amount_tv = 3903;

    @IdRes public static final int card_balance_tv = 3904;

    @IdRes public static final int card_close_iv = 3905;

    @IdRes public static final int card_detail_ll = 3906;

    @IdRes public static final int card_list_fragment = 3907;

    @IdRes public static final int card_list_tv = 3908;

    @IdRes public static final int card_name_tv = 3909;

    @IdRes public static final int cashier_Item_RL = 3910;

    @IdRes public static final int cashier_bxh_promotion_type_desc_iv = 3911;

    @IdRes public static final int cashier_bxh_promotion_type_desc_tv = 3912;

    @IdRes public static final int cashier_code_cancel = 3913;

    @IdRes public static final int cashier_code_done = 3914;

    @IdRes public static final int cashier_get_code = 3915;

    @IdRes public static final int cashier_global_iv = 3916;

    @IdRes public static final int cashier_input_code = 3917;

    @IdRes public static final int cashier_item_bxh_detail = 3918;

    @IdRes public static final int cashier_more_pay = 3919;

    @IdRes public static final int cb_edit = 3920;

    @IdRes public static final int cb_touch_focus = 3921;

    @IdRes public static final int center = 3922;

    @IdRes public static final int centerBottom = 3923;

    @IdRes public static final int centerBottomCrop = 3924;

    @IdRes public static final int centerCrop = 3925;

    @IdRes public static final int centerInside = 3926;

    @IdRes public static final int centerTop = 3927;

    @IdRes public static final int centerTopCrop = 3928;

    @IdRes public static final int center_crop = 3929;

    @IdRes public static final int center_inside = 3930;

    @IdRes public static final int chain = 3931;

    @IdRes public static final int change_scan_tv = 3932;

    @IdRes public static final int change_tv = 3933;

    @IdRes public static final int checkbox = 3934;

    @IdRes public static final int checked = 3935;

    @IdRes public static final int chip = 3936;

    @IdRes public static final int chip1 = 3937;

    @IdRes public static final int chip2 = 3938;

    @IdRes public static final int chip3 = 3939;

    @IdRes public static final int chip_group = 3940;

    @IdRes public static final int choose_list_layout = 3941;

    @IdRes public static final int choose_pick_layout = 3942;

    @IdRes public static final int chose_progress_bar = 3943;

    @IdRes public static final int chose_rl_empty = 3944;

    @IdRes public static final int chose_rl_loading_music = 3945;

    @IdRes public static final int chose_rv_music = 3946;

    @IdRes public static final int chronometer = 3947;

    @IdRes public static final int cl_qr_and_mini_ll = 3948;

    @IdRes public static final int cl_speed = 3949;

    @IdRes public static final int clean_iv = 3950;

    @IdRes public static final int clear_text = 3951;

    @IdRes public static final int clipImageLayout = 3952;

    @IdRes public static final int close = 3953;

    @IdRes public static final int close_iv = 3954;

    @IdRes public static final int closewalletpay = 3955;

    @IdRes public static final int cmbkb_contentLayout = 3956;

    @IdRes public static final int cmbkb_ivNote = 3957;

    @IdRes public static final int cmbkb_safeSign = 3958;

    @IdRes public static final int cmbkb_tvComplete = 3959;

    @IdRes public static final int cmbkb_tvLabel = 3960;

    @IdRes public static final int cmbkb_tvNote = 3961;

    @IdRes public static final int cmbkeyboard_view = 3962;

    @IdRes public static final int cms04_bottom_line = 3963;

    @IdRes public static final int cms04_icon = 3964;

    @IdRes public static final int cms04_line = 3965;

    @IdRes public static final int cms04_upmarquee = 3966;

    @IdRes public static final int cms05_arrow = 3967;

    @IdRes public static final int cms05_icon = 3968;

    @IdRes public static final int cms05_layout = 3969;

    @IdRes public static final int cms05_more = 3970;

    @IdRes public static final int cms05_name = 3971;

    @IdRes public static final int cms05_titleicon = 3972;

    @IdRes public static final int cms4View20001 = 3973;

    @IdRes public static final int cms_content_container = 3974;

    @IdRes public static final int code_desc = 3975;

    @IdRes public static final int code_phone_number = 3976;

    @IdRes public static final int color = 3977;

    @IdRes public static final int column = 3978;

    @IdRes public static final int column_reverse = 3979;

    @IdRes public static final int comfirm_pay = 3980;

    @IdRes public static final int confirm_button = 3981;

    @IdRes public static final int confirm_et_content = 3982;

    @IdRes public static final int confirm_tv_cancel = 3983;

    @IdRes public static final int confirm_tv_done = 3984;

    /**
     * This is the last id entry, 3985. The next value used in this class is 5070, in the integer
     * block.
     */
    @IdRes public static final int confirm_tv_title = 3985;
  }
}
