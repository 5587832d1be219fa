package com.quarinex.appcashier;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Holds resource numbers as compile-time constants. Every field is a static final int with a
 * literal value, so javac copies the number into each class that reads it. A changed value only
 * reaches a caller after that caller is recompiled, and mixing stale and fresh class files pairs a
 * name with the wrong number. Because they are constants, these fields can also appear in
 * annotation arguments and switch case labels, where a field read at run time could not.
 */
public final class R2 {
  /**
   * View id numbers. They run without a gap from 4768 at tab_layout to 5069 at zhanwei, one per
   * field in alphabetical order of name, which gives 5069 − 4768 + 1 = 302 ids. Inserting a name
   * in the middle while keeping the sequence shifts every later number by one, and every class
   * using those fields then needs a rebuild.
   */
  public static final class id {
    @IdRes
    public static final int tab_layout = 4768;

    @IdRes
    public static final int tag_accessibility_actions = 4769;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 4770;

    @IdRes
    public static final int tag_accessibility_heading = 4771;

    @IdRes
    public static final int tag_accessibility_pane_title = 4772;

    @IdRes
    public static final int tag_card_id = 4773;

    @IdRes
    public static final int tag_card_name = 4774;

    @IdRes
    public static final int tag_instalment_total = 4775;

    @IdRes
    public static final int tag_on_apply_window_listener = 4776;

    @IdRes
    public static final int tag_on_receive_content_listener = 4777;

    @IdRes
    public static final int tag_on_receive_content_mime_types = 4778;

    @IdRes
    public static final int tag_pay_type = 4779;

    @IdRes
    public static final int tag_promotion_code = 4780;

    @IdRes
    public static final int tag_promotion_flag = 4781;

    @IdRes
    public static final int tag_promotion_type = 4782;

    @IdRes
    public static final int tag_screen_reader_focusable = 4783;

    @IdRes
    public static final int tag_state_description = 4784;

    @IdRes
    public static final int tag_transition_group = 4785;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 4786;

    @IdRes
    public static final int tag_unhandled_key_listeners = 4787;

    @IdRes
    public static final int tag_window_insets_animation_callback = 4788;

    @IdRes
    public static final int tbl_title = 4789;

    @IdRes
    public static final int tc_record_bgm_pannel = 4790;

    @IdRes
    public static final int test_checkbox_android_button_tint = 4791;

    @IdRes
    public static final int test_checkbox_app_button_tint = 4792;

    /**
     * text and text2 differ only by the trailing digit but are separate ids, 4793 and 4794.
     */
    @IdRes
    public static final int text = 4793;

    @IdRes
    public static final int text2 = 4794;

    /**
     * textPassword, textVisiblePassword and textWebPassword are the id numbers 4795, 4799 and
     * 4801. In this class they carry no input-type meaning.
     */
    @IdRes
    public static final int textPassword = 4795;

    @IdRes
    public static final int textSpacerNoButtons = 4796;

    @IdRes
    public static final int textSpacerNoTitle = 4797;

    @IdRes
    public static final int textView_bgm_volume = 4798;

    @IdRes
    public static final int textVisiblePassword = 4799;

    @IdRes
    public static final int textWatcher = 4800;

    @IdRes
    public static final int textWebPassword = 4801;

    @IdRes
    public static final int text_input_end_icon = 4802;

    @IdRes
    public static final int text_input_password_toggle = 4803;

    @IdRes
    public static final int text_input_start_icon = 4804;

    @IdRes
    public static final int textinput_counter = 4805;

    @IdRes
    public static final int textinput_error = 4806;

    @IdRes
    public static final int textinput_helper_text = 4807;

    @IdRes
    public static final int textinput_placeholder = 4808;

    @IdRes
    public static final int textinput_prefix_text = 4809;

    @IdRes
    public static final int textinput_suffix_text = 4810;

    @IdRes
    public static final int texture_view = 4811;

    @IdRes
    public static final int third_app_dl_progress_text = 4812;

    @IdRes
    public static final int third_app_dl_progressbar = 4813;

    @IdRes
    public static final int third_app_warn_text = 4814;

    @IdRes
    public static final int thumbnail = 4815;

    @IdRes
    public static final int thumbnail_layout = 4816;

    @IdRes
    public static final int time = 4817;

    @IdRes
    public static final int time_tv_cancel = 4818;

    @IdRes
    public static final int time_tv_cancel_select = 4819;

    @IdRes
    public static final int time_tv_repeat = 4820;

    @IdRes
    public static final int time_tv_repeat_select = 4821;

    @IdRes
    public static final int time_tv_reverse = 4822;

    @IdRes
    public static final int time_tv_reverse_select = 4823;

    @IdRes
    public static final int time_tv_speed = 4824;

    @IdRes
    public static final int time_tv_speed_select = 4825;

    @IdRes
    public static final int timeline_view = 4826;

    @IdRes
    public static final int timepicker = 4827;

    @IdRes
    public static final int tip_iv = 4828;

    @IdRes
    public static final int tip_tv = 4829;

    @IdRes
    public static final int tips = 4830;

    @IdRes
    public static final int tips_layout = 4831;

    @IdRes
    public static final int title = 4832;

    @IdRes
    public static final int titleBar_layout = 4833;

    @IdRes
    public static final int titleDividerNoCustom = 4834;

    @IdRes
    public static final int title_bar = 4835;

    @IdRes
    public static final int title_bottom_line = 4836;

    @IdRes
    public static final int title_template = 4837;

    @IdRes
    public static final int title_tv = 4838;

    @IdRes
    public static final int title_view = 4839;

    @IdRes
    public static final int titlebar = 4840;

    @IdRes
    public static final int tl_scan_type = 4841;

    @IdRes
    public static final int top = 4842;

    @IdRes
    public static final int topPanel = 4843;

    @IdRes
    public static final int top_layout = 4844;

    @IdRes
    public static final int top_tip = 4845;

    @IdRes
    public static final int topbar = 4846;

    @IdRes
    public static final int touch_outside = 4847;

    /**
     * transition1 to transition6 happen to be consecutive, 4848 to 4853. Code should name each
     * field rather than compute transitionN as transition1 plus an offset. The sequence follows
     * name order, so a name such as transition10 would sort between transition1 and transition2
     * and break that arithmetic.
     */
    @IdRes
    public static final int transition1 = 4848;

    @IdRes
    public static final int transition2 = 4849;

    @IdRes
    public static final int transition3 = 4850;

    @IdRes
    public static final int transition4 = 4851;

    @IdRes
    public static final int transition5 = 4852;

    @IdRes
    public static final int transition6 = 4853;

    @IdRes
    public static final int transition_current_scene = 4854;

    @IdRes
    public static final int transition_layout_save = 4855;

    @IdRes
    public static final int transition_position = 4856;

    @IdRes
    public static final int transition_scene_layoutid_cache = 4857;

    @IdRes
    public static final int transition_transform = 4858;

    @IdRes
    public static final int triangle = 4859;

    @IdRes
    public static final int triple_first = 4860;

    @IdRes
    public static final int triple_second = 4861;

    @IdRes
    public static final int triple_third = 4862;

    @IdRes
    public static final int tv = 4863;

    @IdRes
    public static final int tvSeekbarValue = 4864;

    @IdRes
    public static final int tvTitle = 4865;

    @IdRes
    public static final int tv_action_left = 4866;

    @IdRes
    public static final int tv_action_right = 4867;

    @IdRes
    public static final int tv_album = 4868;

    @IdRes
    public static final int tv_all_check = 4869;

    @IdRes
    public static final int tv_amount_left = 4870;

    @IdRes
    public static final int tv_amount_right = 4871;

    @IdRes
    public static final int tv_animated_paster = 4872;

    @IdRes
    public static final int tv_aspect = 4873;

    @IdRes
    public static final int tv_beauty = 4874;

    @IdRes
    public static final int tv_bgm = 4875;

    @IdRes
    public static final int tv_bgm_empty = 4876;

    @IdRes
    public static final int tv_bgm_start_time = 4877;

    @IdRes
    public static final int tv_bgm_volume = 4878;

    @IdRes
    public static final int tv_biterate_tip = 4879;

    @IdRes
    public static final int tv_bottom_1 = 4880;

    @IdRes
    public static final int tv_bottom_2 = 4881;

    @IdRes
    public static final int tv_cashier_refresh = 4882;

    @IdRes
    public static final int tv_channel = 4883;

    @IdRes
    public static final int tv_choose_duration = 4884;

    @IdRes
    public static final int tv_click = 4885;

    @IdRes
    public static final int tv_confirm = 4886;

    @IdRes
    public static final int tv_content = 4887;

    @IdRes
    public static final int tv_countdown = 4888;

    @IdRes
    public static final int tv_crop_cancel = 4889;

    @IdRes
    public static final int tv_crop_ok = 4890;

    @IdRes
    public static final int tv_current = 4891;

    @IdRes
    public static final int tv_day = 4892;

    @IdRes
    public static final int tv_day_unit = 4893;

    @IdRes
    public static final int tv_desc = 4894;

    @IdRes
    public static final int tv_dian_zong_desc = 4895;

    @IdRes
    public static final int tv_dian_zong_join = 4896;

    @IdRes
    public static final int tv_dian_zong_title = 4897;

    @IdRes
    public static final int tv_distance = 4898;

    @IdRes
    public static final int tv_drag = 4899;

    @IdRes
    public static final int tv_duration = 4900;

    @IdRes
    public static final int tv_edit_title = 4901;

    @IdRes
    public static final int tv_empty_message = 4902;

    @IdRes
    public static final int tv_error = 4903;

    @IdRes
    public static final int tv_error_message = 4904;

    @IdRes
    public static final int tv_feedback = 4905;

    @IdRes
    public static final int tv_filter = 4906;

    @IdRes
    public static final int tv_flag = 4907;

    @IdRes
    public static final int tv_fps_tip = 4908;

    @IdRes
    public static final int tv_gop_tip = 4909;

    @IdRes
    public static final int tv_green = 4910;

    @IdRes
    public static final int tv_green_none = 4911;

    @IdRes
    public static final int tv_h5_title = 4912;

    @IdRes
    public static final int tv_hint = 4913;

    @IdRes
    public static final int tv_hour = 4914;

    @IdRes
    public static final int tv_hour_unit = 4915;

    @IdRes
    public static final int tv_item = 4916;

    @IdRes
    public static final int tv_koubei = 4917;

    @IdRes
    public static final int tv_koubei_none = 4918;

    @IdRes
    public static final int tv_label = 4919;

    @IdRes
    public static final int tv_left_action = 4920;

    @IdRes
    public static final int tv_load_dialog = 4921;

    @IdRes
    public static final int tv_max_time = 4922;

    @IdRes
    public static final int tv_message = 4923;

    @IdRes
    public static final int tv_mic_volume = 4924;

    @IdRes
    public static final int tv_minute = 4925;

    @IdRes
    public static final int tv_minute_unit = 4926;

    @IdRes
    public static final int tv_money = 4927;

    @IdRes
    public static final int tv_motion = 4928;

    @IdRes
    public static final int tv_msg = 4929;

    @IdRes
    public static final int tv_music = 4930;

    @IdRes
    public static final int tv_name = 4931;

    @IdRes
    public static final int tv_number = 4932;

    @IdRes
    public static final int tv_open_notify = 4933;

    @IdRes
    public static final int tv_order_cancel = 4934;

    @IdRes
    public static final int tv_order_code = 4935;

    @IdRes
    public static final int tv_order_discount = 4936;

    @IdRes
    public static final int tv_order_payment = 4937;

    @IdRes
    public static final int tv_paster = 4938;

    @IdRes
    public static final int tv_photo = 4939;

    @IdRes
    public static final int tv_price = 4940;

    @IdRes
    public static final int tv_price_label = 4941;

    @IdRes
    public static final int tv_price_left = 4942;

    @IdRes
    public static final int tv_price_old = 4943;

    @IdRes
    public static final int tv_price_old_left = 4944;

    @IdRes
    public static final int tv_price_old_right = 4945;

    @IdRes
    public static final int tv_price_right = 4946;

    @IdRes
    public static final int tv_product_title = 4947;

    @IdRes
    public static final int tv_progress = 4948;

    @IdRes
    public static final int tv_progress_time = 4949;

    @IdRes
    public static final int tv_promotion_left = 4950;

    @IdRes
    public static final int tv_promotion_right = 4951;

    @IdRes
    public static final int tv_push_content_1 = 4952;

    @IdRes
    public static final int tv_push_content_2 = 4953;

    @IdRes
    public static final int tv_push_content_3 = 4954;

    @IdRes
    public static final int tv_read_count = 4955;

    @IdRes
    public static final int tv_recommend_bitrate = 4956;

    @IdRes
    public static final int tv_recommend_desc = 4957;

    @IdRes
    public static final int tv_recommend_fps = 4958;

    @IdRes
    public static final int tv_recommend_gop = 4959;

    @IdRes
    public static final int tv_recommend_resolution = 4960;

    @IdRes
    public static final int tv_recommend_title = 4961;

    @IdRes
    public static final int tv_recomment_end = 4962;

    @IdRes
    public static final int tv_recomment_tip = 4963;

    @IdRes
    public static final int tv_refresh = 4964;

    @IdRes
    public static final int tv_regulate_audio = 4965;

    @IdRes
    public static final int tv_regulate_lighting = 4966;

    @IdRes
    public static final int tv_resolution_tip = 4967;

    @IdRes
    public static final int tv_retry = 4968;

    @IdRes
    public static final int tv_scan_type_desc = 4969;

    @IdRes
    public static final int tv_second = 4970;

    @IdRes
    public static final int tv_second_unit = 4971;

    @IdRes
    public static final int tv_self_support = 4972;

    @IdRes
    public static final int tv_share = 4973;

    @IdRes
    public static final int tv_share_open_cancel = 4974;

    @IdRes
    public static final int tv_sound_effect = 4975;

    @IdRes
    public static final int tv_speed = 4976;

    @IdRes
    public static final int tv_speed_max_progress = 4977;

    @IdRes
    public static final int tv_speed_progress = 4978;

    @IdRes
    public static final int tv_sub_title = 4979;

    @IdRes
    public static final int tv_subtitle = 4980;

    @IdRes
    public static final int tv_text = 4981;

    @IdRes
    public static final int tv_time = 4982;

    @IdRes
    public static final int tv_tip = 4983;

    @IdRes
    public static final int tv_title = 4984;

    @IdRes
    public static final int tv_title_left = 4985;

    @IdRes
    public static final int tv_title_right = 4986;

    @IdRes
    public static final int tv_touch = 4987;

    /**
     * tv_unread_num and tv_unred_num are two separate names with separate numbers, 4988 and 4989.
     * Using one in place of the other refers to a different id.
     */
    @IdRes
    public static final int tv_unread_num = 4988;

    @IdRes
    public static final int tv_unred_num = 4989;

    @IdRes
    public static final int tv_video_hint = 4990;

    @IdRes
    public static final int txCloudVideoView = 4991;

    @IdRes
    public static final int tx_music_name = 4992;

    @IdRes
    public static final int tx_video = 4993;

    @IdRes
    public static final int txt_cancel = 4994;

    @IdRes
    public static final int txt_title = 4995;

    @IdRes
    public static final int typeFaceTextView = 4996;

    @IdRes
    public static final int u_push_notification_banner_image = 4997;

    @IdRes
    public static final int u_push_notification_content = 4998;

    @IdRes
    public static final int u_push_notification_icon = 4999;

    @IdRes
    public static final int u_push_notification_title = 5000;

    @IdRes
    public static final int u_push_notification_top = 5001;

    @IdRes
    public static final int un_left_tv = 5002;

    @IdRes
    public static final int unchecked = 5003;

    @IdRes
    public static final int uniform = 5004;

    @IdRes
    public static final int unlabeled = 5005;

    @IdRes
    public static final int up = 5006;

    @IdRes
    public static final int upush_notification1 = 5007;

    @IdRes
    public static final int upush_notification2 = 5008;

    @IdRes
    public static final int utvBottomIconView = 5009;

    @IdRes
    public static final int utvLeftIconView = 5010;

    @IdRes
    public static final int utvRightIconView = 5011;

    @IdRes
    public static final int utvTopIconView = 5012;

    @IdRes
    public static final int v_line = 5013;

    @IdRes
    public static final int version_layout = 5014;

    @IdRes
    public static final int version_textview = 5015;

    @IdRes
    public static final int vertical = 5016;

    @IdRes
    public static final int video_bottom_layout = 5017;

    @IdRes
    public static final int video_cut_layout = 5018;

    @IdRes
    public static final int video_cutter_layout = 5019;

    @IdRes
    public static final int video_edit = 5020;

    @IdRes
    public static final int video_edit_layout = 5021;

    @IdRes
    public static final int video_edit_view = 5022;

    @IdRes
    public static final int video_effect_layout = 5023;

    @IdRes
    public static final int video_pic_indicator = 5024;

    @IdRes
    public static final int video_pics_cover = 5025;

    @IdRes
    public static final int video_pics_layout = 5026;

    @IdRes
    public static final int video_play_layout = 5027;

    @IdRes
    public static final int video_progress_view = 5028;

    @IdRes
    public static final int video_record_layout = 5029;

    @IdRes
    public static final int video_settings_bar = 5030;

    @IdRes
    public static final int video_view = 5031;

    @IdRes
    public static final int view_divider = 5032;

    @IdRes
    public static final int view_mask = 5033;

    @IdRes
    public static final int view_offset_helper = 5034;

    @IdRes
    public static final int view_pager = 5035;

    @IdRes
    public static final int view_record_click_shot = 5036;

    @IdRes
    public static final int view_record_click_shot_bkg = 5037;

    @IdRes
    public static final int view_record_touch_shot = 5038;

    @IdRes
    public static final int view_record_touch_shot_bkg = 5039;

    @IdRes
    public static final int view_status = 5040;

    @IdRes
    public static final int view_take_photo = 5041;

    @IdRes
    public static final int view_take_photo_bkg = 5042;

    @IdRes
    public static final int view_tree_lifecycle_owner = 5043;

    @IdRes
    public static final int view_tree_saved_state_registry_owner = 5044;

    @IdRes
    public static final int view_tree_view_model_store_owner = 5045;

    @IdRes
    public static final int viewpager = 5046;

    /**
     * visible is the id number 5047, not a visibility flag. Passing it to a visibility setter
     * would pass 5047.
     */
    @IdRes
    public static final int visible = 5047;

    @IdRes
    public static final int visible_removing_fragment_view_tag = 5048;

    @IdRes
    public static final int vp = 5049;

    @IdRes
    public static final int vp_container = 5050;

    @IdRes
    public static final int vp_image = 5051;

    @IdRes
    public static final int walletNameTv = 5052;

    @IdRes
    public static final int walletTv = 5053;

    @IdRes
    public static final int web_view = 5054;

    @IdRes
    public static final int webrtc_link_button = 5055;

    @IdRes
    public static final int webview1 = 5056;

    @IdRes
    public static final int withinBounds = 5057;

    @IdRes
    public static final int word_et_content = 5058;

    @IdRes
    public static final int word_tv_cancel = 5059;

    @IdRes
    public static final int word_tv_done = 5060;

    /**
     * wrap, wrap_content and wrap_reverse are view id numbers in this class, not layout size or
     * flex values. Reading wrap_content as a width would yield 5062.
     */
    @IdRes
    public static final int wrap = 5061;

    @IdRes
    public static final int wrap_content = 5062;

    @IdRes
    public static final int wrap_reverse = 5063;

    @IdRes
    public static final int wv_webview = 5064;

    @IdRes
    public static final int year = 5065;

    @IdRes
    public static final int yingfu = 5066;

    @IdRes
    public static final int yingfuNameTv = 5067;

    @IdRes
    public static final int yingfuTv = 5068;

    /**
     * Last id in the run. A new id that sorts after zhanwei would take 5070 if the sequence is
     * kept.
     */
    @IdRes
    public static final int zhanwei = 5069;
  }

  /**
   * Drawable numbers, from 2726 at abc_ab_share_pack_mtrl_alpha to 2780, which gives 2780 − 2726 +
   * 1 = 55 values, also in name order without gaps. In what is shown, these do not overlap the id
   * range 4768 to 5069. Still, an int alone does not say which nested class it came from, and only
   * the annotations let lint tell them apart.
   */
  public static final class drawable {
    @DrawableRes
    public static final int abc_ab_share_pack_mtrl_alpha = 2726;

    @DrawableRes
    public static final int abc_action_bar_item_background_material = 2727;

    @DrawableRes
    public static final int abc_btn_borderless_material = 2728;

    @DrawableRes
    public static final int abc_btn_check_material = 2729;

    @DrawableRes
    public static final int abc_btn_check_material_anim = 2730;

    /**
     * The numeric suffixes in names such as abc_btn_check_to_on_mtrl_000 and _015 are part of the
     * name only. The field values are 2731 and 2732, unrelated to those digits.
     */
    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_000 = 2731;

    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_015 = 2732;

    @DrawableRes
    public static final int abc_btn_colored_material = 2733;

    @DrawableRes
    public static final int abc_btn_default_mtrl_shape = 2734;

    @DrawableRes
    public static final int abc_btn_radio_material = 2735;

    @DrawableRes
    public static final int abc_btn_radio_material_anim = 2736;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_000 = 2737;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_015 = 2738;

    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2739;

    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2740;

    @DrawableRes
    public static final int abc_cab_background_internal_bg = 2741;

    @DrawableRes
    public static final int abc_cab_background_top_material = 2742;

    @DrawableRes
    public static final int abc_cab_background_top_mtrl_alpha = 2743;

    @DrawableRes
    public static final int abc_control_background_material = 2744;

    @DrawableRes
    public static final int abc_dialog_material_background = 2745;

    @DrawableRes
    public static final int abc_edit_text_material = 2746;

    @DrawableRes
    public static final int abc_ic_ab_back_material = 2747;

    @DrawableRes
    public static final int abc_ic_arrow_drop_right_black_24dp = 2748;

    @DrawableRes
    public static final int abc_ic_clear_material = 2749;

    @DrawableRes
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2750;

    @DrawableRes
    public static final int abc_ic_go_search_api_material = 2751;

    @DrawableRes
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2752;

    @DrawableRes
    public static final int abc_ic_menu_cut_mtrl_alpha = 2753;

    @DrawableRes
    public static final int abc_ic_menu_overflow_material = 2754;

    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2755;

    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2756;

    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 2757;

    @DrawableRes
    public static final int abc_ic_search_api_material = 2758;

    @DrawableRes
    public static final int abc_ic_star_black_16dp = 2759;

    @DrawableRes
    public static final int abc_ic_star_black_36dp = 2760;

    @DrawableRes
    public static final int abc_ic_star_black_48dp = 2761;

    @DrawableRes
    public static final int abc_ic_star_half_black_16dp = 2762;

    @DrawableRes
    public static final int abc_ic_star_half_black_36dp = 2763;

    @DrawableRes
    public static final int abc_ic_star_half_black_48dp = 2764;

    @DrawableRes
    public static final int abc_ic_voice_search_api_material = 2765;

    @DrawableRes
    public static final int abc_item_background_holo_dark = 2766;

    @DrawableRes
    public static final int abc_item_background_holo_light = 2767;

    @DrawableRes
    public static final int abc_list_divider_material = 2768;

    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 2769;

    @DrawableRes
    public static final int abc_list_focused_holo = 2770;

    @DrawableRes
    public static final int abc_list_longpressed_holo = 2771;

    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 2772;

    @DrawableRes
    public static final int abc_list_pressed_holo_light = 2773;

    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_dark = 2774;

    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_light = 2775;

    @DrawableRes
    public static final int abc_list_selector_disabled_holo_dark = 2776;

    @DrawableRes
    public static final int abc_list_selector_disabled_holo_light = 2777;

    @DrawableRes
    public static final int abc_list_selector_holo_dark = 2778;

    @DrawableRes
    public static final int abc_list_selector_holo_light = 2779;

    /**
     * Last drawable in the run. Both nested classes are final and hold only constants, so nothing
     * here is meant to be instantiated or extended.
     */
    @DrawableRes
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2780;
  }
}
