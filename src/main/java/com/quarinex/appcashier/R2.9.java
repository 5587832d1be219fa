package com.quarinex.appcashier;

import androidx.annotation.IdRes;

// Generated resource class; the nested id class holds view ids from 3986 to 4381.
public final class R2 {

    /**
     * Holds one int per view id name. Every field is a compile-time constant, so javac copies the
     * literal into each class that reads it instead of loading it from here at run time. A changed
     * value only reaches code that is compiled again against this class.
     */
    public static final class id {
        /**
         * Values start at 3986 and rise by exactly one per field, down to 4381. That is 396 ids
         * with no gaps and no repeats. All are positive, so none equals View.NO_ID (-1). Because
         * they are constants, they can be used as switch case labels and annotation arguments. Two
         * fields with the same value would make such a switch fail to compile with a duplicate
         * label.
         */
        @IdRes
        public static final int container = 3986;
        /**
         * Names are in ASCII order, where an uppercase letter sorts before an underscore: content,
         * then contentPanel, then content_container. A field's value is therefore 3986 plus its
         * position in that order. For example, content is at position 1 and gets 3987.
         */
        @IdRes
        public static final int content = 3987;
        @IdRes
        public static final int contentPanel = 3988;
        @IdRes
        public static final int content_container = 3989;
        @IdRes
        public static final int content_layout = 3990;
        @IdRes
        public static final int content_textview = 3991;
        @IdRes
        public static final int content_view = 3992;
        @IdRes
        public static final int coordinator = 3993;
        @IdRes
        public static final int corner = 3994;
        @IdRes
        public static final int cos = 3995;
        @IdRes
        public static final int count = 3996;
        @IdRes
        public static final int countdown_timer_view = 3997;
        @IdRes
        public static final int cover = 3998;
        @IdRes
        public static final int create_time = 3999;
        /**
         * cropImageView lands on 4000 only because it is at position 14 (3986 + 14). Adding or
         * removing any name earlier in the order shifts this value and every later one by one.
         */
        @IdRes
        public static final int cropImageView = 4000;
        @IdRes
        public static final int crop_image_menu_crop = 4001;
        @IdRes
        public static final int crop_image_menu_flip = 4002;
        @IdRes
        public static final int crop_image_menu_flip_horizontally = 4003;
        @IdRes
        public static final int crop_image_menu_flip_vertically = 4004;
        @IdRes
        public static final int crop_image_menu_rotate_left = 4005;
        @IdRes
        public static final int crop_image_menu_rotate_right = 4006;
        @IdRes
        public static final int custom = 4007;
        @IdRes
        public static final int customPanel = 4008;
        @IdRes
        public static final int cut = 4009;
        @IdRes
        public static final int dataBinding = 4010;
        @IdRes
        public static final int date_picker_actions = 4011;
        @IdRes
        public static final int datumAuto = 4012;
        @IdRes
        public static final int datumHeight = 4013;
        @IdRes
        public static final int datumWidth = 4014;
        @IdRes
        public static final int day = 4015;
        @IdRes
        public static final int decelerate = 4016;
        @IdRes
        public static final int decelerateAndComplete = 4017;
        @IdRes
        public static final int decode = 4018;
        @IdRes
        public static final int decode_failed = 4019;
        @IdRes
        public static final int decode_succeeded = 4020;
        @IdRes
        public static final int decor_content_parent = 4021;
        @IdRes
        public static final int default_activity_button = 4022;
        @IdRes
        public static final int deltaRelative = 4023;
        @IdRes
        public static final int design_bottom_sheet = 4024;
        @IdRes
        public static final int design_menu_item_action_area = 4025;
        @IdRes
        public static final int design_menu_item_action_area_stub = 4026;
        @IdRes
        public static final int design_menu_item_text = 4027;
        @IdRes
        public static final int design_navigation_view = 4028;
        @IdRes
        public static final int dialog_button = 4029;
        @IdRes
        public static final int dialog_content = 4030;
        @IdRes
        public static final int dialog_menu_top_line = 4031;
        @IdRes
        public static final int discountTv = 4032;
        @IdRes
        public static final int divider = 4033;
        @IdRes
        public static final int download_info_progress = 4034;
        @IdRes
        public static final int dragDown = 4035;
        @IdRes
        public static final int dragEnd = 4036;
        @IdRes
        public static final int dragLeft = 4037;
        @IdRes
        public static final int dragRight = 4038;
        @IdRes
        public static final int dragStart = 4039;
        @IdRes
        public static final int dragUp = 4040;
        @IdRes
        public static final int dropdown_menu = 4041;
        @IdRes
        public static final int easeIn = 4042;
        @IdRes
        public static final int easeInOut = 4043;
        @IdRes
        public static final int easeOut = 4044;
        @IdRes
        public static final int edit_cmbinput = 4045;
        @IdRes
        public static final int edit_fl = 4046;
        @IdRes
        public static final int edit_query = 4047;
        @IdRes
        public static final int edit_scrollview = 4048;
        @IdRes
        public static final int edt_search = 4049;
        @IdRes
        public static final int empty_net_view = 4050;
        @IdRes
        public static final int empty_view = 4051;
        @IdRes
        public static final int end = 4052;
        @IdRes
        public static final int endInside = 4053;
        @IdRes
        public static final int end_padder = 4054;
        @IdRes
        public static final int error_layout = 4055;
        @IdRes
        public static final int etAmount = 4056;
        @IdRes
        public static final int et_biterate = 4057;
        @IdRes
        public static final int et_content = 4058;
        @IdRes
        public static final int et_fps = 4059;
        @IdRes
        public static final int et_gop = 4060;
        @IdRes
        public static final int exo_artwork = 4061;
        @IdRes
        public static final int exo_content_frame = 4062;
        @IdRes
        public static final int exo_controller_placeholder = 4063;
        @IdRes
        public static final int exo_duration = 4064;
        @IdRes
        public static final int exo_ffwd = 4065;
        @IdRes
        public static final int exo_next = 4066;
        @IdRes
        public static final int exo_overlay = 4067;
        @IdRes
        public static final int exo_pause = 4068;
        @IdRes
        public static final int exo_play = 4069;
        @IdRes
        public static final int exo_position = 4070;
        @IdRes
        public static final int exo_prev = 4071;
        @IdRes
        public static final int exo_progress = 4072;
        @IdRes
        public static final int exo_rew = 4073;
        @IdRes
        public static final int exo_shutter = 4074;
        @IdRes
        public static final int exo_subtitles = 4075;
        @IdRes
        public static final int expand_activities_button = 4076;
        @IdRes
        public static final int expanded_menu = 4077;
        @IdRes
        public static final int fade = 4078;
        @IdRes
        public static final int fake_view = 4079;
        @IdRes
        public static final int fastadapter_item = 4080;
        @IdRes
        public static final int fastadapter_item_adapter = 4081;
        @IdRes
        public static final int fastadapter_item_position = 4082;
        @IdRes
        public static final int fill = 4083;
        @IdRes
        public static final int filled = 4084;
        @IdRes
        public static final int filter_image = 4085;
        @IdRes
        public static final int filter_image_tint = 4086;
        @IdRes
        public static final int filter_tv_name = 4087;
        @IdRes
        public static final int find_left_tv = 4088;
        @IdRes
        public static final int finish = 4089;
        @IdRes
        public static final int finish_video = 4090;
        @IdRes
        public static final int fit = 4091;
        /**
         * fitCenter and fit_center are separate ids, 4092 and 4096, because case and underscores
         * are part of the name. The camel-case fit names take 4092 to 4095 and the underscore ones
         * 4096 to 4099, since '_' sorts after every uppercase letter.
         */
        @IdRes
        public static final int fitCenter = 4092;
        @IdRes
        public static final int fitEnd = 4093;
        @IdRes
        public static final int fitStart = 4094;
        /**
         * fitXY (4095) and fit_xy (4099) are distinct fields, so code that reads one never matches
         * a view tagged with the other.
         */
        @IdRes
        public static final int fitXY = 4095;
        @IdRes
        public static final int fit_center = 4096;
        @IdRes
        public static final int fit_end = 4097;
        @IdRes
        public static final int fit_start = 4098;
        @IdRes
        public static final int fit_xy = 4099;
        @IdRes
        public static final int fixed = 4100;
        @IdRes
        public static final int fixed_height = 4101;
        @IdRes
        public static final int fixed_width = 4102;
        @IdRes
        public static final int fl_container = 4103;
        @IdRes
        public static final int fl_fail = 4104;
        @IdRes
        public static final int fl_layout = 4105;
        @IdRes
        public static final int fl_list_empty = 4106;
        @IdRes
        public static final int fl_loading_layout = 4107;
        @IdRes
        public static final int fl_mask = 4108;
        @IdRes
        public static final int fl_tab_container = 4109;
        @IdRes
        public static final int fl_title = 4110;
        @IdRes
        public static final int fl_title_layout = 4111;
        @IdRes
        public static final int flex_end = 4112;
        @IdRes
        public static final int flex_start = 4113;
        @IdRes
        public static final int flip = 4114;
        @IdRes
        public static final int float_close = 4115;
        @IdRes
        public static final int float_layout = 4116;
        @IdRes
        public static final int float_point = 4117;
        @IdRes
        public static final int floating = 4118;
        @IdRes
        public static final int flow_promotion_flag = 4119;
        @IdRes
        public static final int folder = 4120;
        @IdRes
        public static final int folderName = 4121;
        @IdRes
        public static final int folderSelected = 4122;
        @IdRes
        public static final int folderWraper = 4123;
        @IdRes
        public static final int forever = 4124;
        @IdRes
        public static final int fragment_container_view_tag = 4125;
        @IdRes
        public static final int fragment_layout = 4126;
        @IdRes
        public static final int frame = 4127;
        @IdRes
        public static final int frame_layout = 4128;
        @IdRes
        public static final int frmQueue = 4129;
        @IdRes
        public static final int full_seek_bar = 4130;
        @IdRes
        public static final int ghost_view = 4131;
        @IdRes
        public static final int ghost_view_holder = 4132;
        @IdRes
        public static final int glide_custom_view_target_tag = 4133;
        @IdRes
        public static final int gone = 4134;
        @IdRes
        public static final int gradient_slide = 4135;
        @IdRes
        public static final int gridGallery = 4136;
        @IdRes
        public static final int group_divider = 4137;
        @IdRes
        public static final int hardware = 4138;
        @IdRes
        public static final int highLevel = 4139;
        @IdRes
        public static final int hms_message_text = 4140;
        @IdRes
        public static final int hms_progress_bar = 4141;
        @IdRes
        public static final int hms_progress_text = 4142;
        @IdRes
        public static final int home = 4143;
        @IdRes
        public static final int honorRequest = 4144;
        @IdRes
        public static final int horizontal = 4145;
        @IdRes
        public static final int horizontalPickerViewFirst = 4146;
        @IdRes
        public static final int horizontalPickerViewSecond = 4147;
        @IdRes
        public static final int horizontal_line = 4148;
        @IdRes
        public static final int host_name = 4149;
        @IdRes
        public static final int hour = 4150;
        @IdRes
        public static final int ic_cover = 4151;
        @IdRes
        public static final int icon = 4152;
        @IdRes
        public static final int icon_cashier_bxh_disable_msg = 4153;
        @IdRes
        public static final int icon_group = 4154;
        @IdRes
        public static final int ignore = 4155;
        @IdRes
        public static final int ignoreRequest = 4156;
        @IdRes
        public static final int image = 4157;
        @IdRes
        public static final int imageView = 4158;
        @IdRes
        public static final int image_snapshot_view = 4159;
        @IdRes
        public static final int img = 4160;
        @IdRes
        public static final int img_arrow = 4161;
        @IdRes
        public static final int img_back = 4162;
        @IdRes
        public static final int img_bottom_icon_1 = 4163;
        @IdRes
        public static final int img_bottom_icon_2 = 4164;
        @IdRes
        public static final int img_camera_mask = 4165;
        @IdRes
        public static final int img_channel_icon = 4166;
        @IdRes
        public static final int img_check = 4167;
        @IdRes
        public static final int img_checked = 4168;
        @IdRes
        public static final int img_close = 4169;
        @IdRes
        public static final int img_disable = 4170;
        @IdRes
        public static final int img_error = 4171;
        @IdRes
        public static final int img_icon = 4172;
        @IdRes
        public static final int img_left = 4173;
        @IdRes
        public static final int img_mask = 4174;
        @IdRes
        public static final int img_right = 4175;
        @IdRes
        public static final int img_right_icon = 4176;
        @IdRes
        public static final int img_title_left = 4177;
        @IdRes
        public static final int img_video = 4178;
        @IdRes
        public static final int indicator = 4179;
        @IdRes
        public static final int info = 4180;
        @IdRes
        public static final int inputView = 4181;
        @IdRes
        public static final int input_code_layout = 4182;
        @IdRes
        public static final int invisible = 4183;
        @IdRes
        public static final int italic = 4184;
        @IdRes
        public static final int item_touch_helper_previous_elevation = 4185;
        @IdRes
        public static final int iv = 4186;
        @IdRes
        public static final int iv_add2cart = 4187;
        @IdRes
        public static final int iv_aspect = 4188;
        @IdRes
        public static final int iv_aspect_first = 4189;
        @IdRes
        public static final int iv_aspect_fourth = 4190;
        @IdRes
        public static final int iv_aspect_mask = 4191;
        @IdRes
        public static final int iv_aspect_second = 4192;
        @IdRes
        public static final int iv_aspect_third = 4193;
        @IdRes
        public static final int iv_back = 4194;
        @IdRes
        public static final int iv_beauty = 4195;
        @IdRes
        public static final int iv_bubble_del = 4196;
        @IdRes
        public static final int iv_cashier_use_mi_ma = 4197;
        @IdRes
        public static final int iv_cashier_yu_yin = 4198;
        @IdRes
        public static final int iv_change_full_screen = 4199;
        @IdRes
        public static final int iv_choose = 4200;
        @IdRes
        public static final int iv_close = 4201;
        @IdRes
        public static final int iv_countdown = 4202;
        @IdRes
        public static final int iv_cover = 4203;
        @IdRes
        public static final int iv_cut_screen_icon = 4204;
        @IdRes
        public static final int iv_del = 4205;
        @IdRes
        public static final int iv_delete_last_part = 4206;
        @IdRes
        public static final int iv_dian_zong = 4207;
        @IdRes
        public static final int iv_empty_image = 4208;
        @IdRes
        public static final int iv_end_view = 4209;
        @IdRes
        public static final int iv_error_icon = 4210;
        @IdRes
        public static final int iv_error_image = 4211;
        @IdRes
        public static final int iv_expand = 4212;
        @IdRes
        public static final int iv_filter = 4213;
        @IdRes
        public static final int iv_global_left = 4214;
        @IdRes
        public static final int iv_global_right = 4215;
        @IdRes
        public static final int iv_h5_back = 4216;
        @IdRes
        public static final int iv_h5_cancel = 4217;
        @IdRes
        public static final int iv_h5_right_1 = 4218;
        @IdRes
        public static final int iv_h5_right_2 = 4219;
        @IdRes
        public static final int iv_h5_right_tv = 4220;
        @IdRes
        public static final int iv_h5_right_tv_1 = 4221;
        @IdRes
        public static final int iv_h5_right_tv_2 = 4222;
        @IdRes
        public static final int iv_h5_share = 4223;
        @IdRes
        public static final int iv_hint = 4224;
        @IdRes
        public static final int iv_icon = 4225;
        @IdRes
        public static final int iv_image = 4226;
        @IdRes
        public static final int iv_item = 4227;
        @IdRes
        public static final int iv_left_icon = 4228;
        @IdRes
        public static final int iv_lock = 4229;
        @IdRes
        public static final int iv_music = 4230;
        @IdRes
        public static final int iv_music_icon = 4231;
        @IdRes
        public static final int iv_music_logo = 4232;
        @IdRes
        public static final int iv_music_mask = 4233;
        @IdRes
        public static final int iv_paster = 4234;
        @IdRes
        public static final int iv_play = 4235;
        @IdRes
        public static final int iv_player_slider = 4236;
        @IdRes
        public static final int iv_product_icon = 4237;
        @IdRes
        public static final int iv_product_icon_left = 4238;
        @IdRes
        public static final int iv_product_icon_right = 4239;
        @IdRes
        public static final int iv_progress_bar_control = 4240;
        @IdRes
        public static final int iv_recommend_tip = 4241;
        @IdRes
        public static final int iv_record_pause = 4242;
        @IdRes
        public static final int iv_right_icon = 4243;
        @IdRes
        public static final int iv_rotate = 4244;
        @IdRes
        public static final int iv_selected = 4245;
        @IdRes
        public static final int iv_slider = 4246;
        @IdRes
        public static final int iv_snapshot_photo = 4247;
        @IdRes
        public static final int iv_sound_effect = 4248;
        @IdRes
        public static final int iv_sound_effect_mask = 4249;
        @IdRes
        public static final int iv_start_btn = 4250;
        @IdRes
        public static final int iv_start_view = 4251;
        @IdRes
        public static final int iv_switch_camera = 4252;
        @IdRes
        public static final int iv_tab_icon = 4253;
        @IdRes
        public static final int iv_thumb = 4254;
        @IdRes
        public static final int iv_torch = 4255;
        @IdRes
        public static final int iv_undo = 4256;
        @IdRes
        public static final int iv_video = 4257;
        @IdRes
        public static final int iv_video_progress_thumbnail = 4258;
        @IdRes
        public static final int iv_video_store = 4259;
        @IdRes
        public static final int iv_voice_wave = 4260;
        @IdRes
        public static final int joiner_iv_stop = 4261;
        @IdRes
        public static final int joiner_pb_loading = 4262;
        @IdRes
        public static final int joiner_tv_msg = 4263;
        @IdRes
        public static final int jumpToEnd = 4264;
        @IdRes
        public static final int jumpToStart = 4265;
        /**
         * lLayout_content sorts before labeled because 'L' comes before 'a' in ASCII. That is why
         * it takes 4266, one past jumpToStart, rather than a slot among the other la- names.
         */
        @IdRes
        public static final int lLayout_content = 4266;
        @IdRes
        public static final int labeled = 4267;
        @IdRes
        public static final int largeLabel = 4268;
        @IdRes
        public static final int layout = 4269;
        @IdRes
        public static final int layout1 = 4270;
        @IdRes
        public static final int layout_aspect_select = 4271;
        @IdRes
        public static final int layout_aspect_show = 4272;
        @IdRes
        public static final int layout_beauty = 4273;
        @IdRes
        public static final int layout_bottom = 4274;
        @IdRes
        public static final int layout_compose_record_btn = 4275;
        @IdRes
        public static final int layout_countdown = 4276;
        @IdRes
        public static final int layout_filter = 4277;
        @IdRes
        public static final int layout_green = 4278;
        @IdRes
        public static final int layout_koubei = 4279;
        @IdRes
        public static final int layout_music = 4280;
        @IdRes
        public static final int layout_music_name = 4281;
        @IdRes
        public static final int layout_player = 4282;
        @IdRes
        public static final int layout_progress = 4283;
        @IdRes
        public static final int layout_record_mode = 4284;
        @IdRes
        public static final int layout_repeat = 4285;
        @IdRes
        public static final int layout_reverb_type = 4286;
        @IdRes
        public static final int layout_reverse = 4287;
        @IdRes
        public static final int layout_right_icon = 4288;
        @IdRes
        public static final int layout_sound_effect = 4289;
        @IdRes
        public static final int layout_titlebar = 4290;
        @IdRes
        public static final int layout_top = 4291;
        @IdRes
        public static final int layout_use = 4292;
        @IdRes
        public static final int layout_voicechanger = 4293;
        @IdRes
        public static final int layout_volume = 4294;
        @IdRes
        public static final int left = 4295;
        @IdRes
        public static final int leftBottom = 4296;
        @IdRes
        public static final int leftBottomCrop = 4297;
        @IdRes
        public static final int leftCenter = 4298;
        @IdRes
        public static final int leftCenterCrop = 4299;
        @IdRes
        public static final int leftTop = 4300;
        @IdRes
        public static final int leftTopCrop = 4301;
        @IdRes
        public static final int left_bottom = 4302;
        @IdRes
        public static final int left_bxh_detail = 4303;
        @IdRes
        public static final int left_cashier_instalment = 4304;
        @IdRes
        public static final int left_cashier_service_charge = 4305;
        @IdRes
        public static final int left_icon = 4306;
        @IdRes
        public static final int left_mask = 4307;
        @IdRes
        public static final int left_top = 4308;
        @IdRes
        public static final int light_tv = 4309;
        @IdRes
        public static final int line = 4310;
        /**
         * line1 and line3 take adjacent values, 4311 and 4312. A digit in a name plays no part in
         * its value beyond its place in the sort.
         */
        @IdRes
        public static final int line1 = 4311;
        @IdRes
        public static final int line3 = 4312;
        @IdRes
        public static final int linear = 4313;
        @IdRes
        public static final int linear_buttons = 4314;
        @IdRes
        public static final int linear_icons = 4315;
        @IdRes
        public static final int listMode = 4316;
        @IdRes
        public static final int list_item = 4317;
        @IdRes
        public static final int listview = 4318;
        @IdRes
        public static final int ll_edit_menu1 = 4319;
        @IdRes
        public static final int ll_h5_layout = 4320;
        @IdRes
        public static final int ll_layout_discount = 4321;
        @IdRes
        public static final int ll_layout_payment = 4322;
        @IdRes
        public static final int ll_list_empty = 4323;
        @IdRes
        public static final int ll_list_empty_net = 4324;
        @IdRes
        public static final int ll_panel = 4325;
        @IdRes
        public static final int ll_paster_category = 4326;
        @IdRes
        public static final int ll_pay_action = 4327;
        @IdRes
        public static final int ll_progressbar = 4328;
        @IdRes
        public static final int ll_recommend_product_left = 4329;
        @IdRes
        public static final int ll_recommend_product_right = 4330;
        @IdRes
        public static final int ll_regulate_audio = 4331;
        @IdRes
        public static final int ll_regulate_lighting = 4332;
        @IdRes
        public static final int ll_retry = 4333;
        @IdRes
        public static final int ll_root = 4334;
        @IdRes
        public static final int ll_root_view = 4335;
        @IdRes
        public static final int ll_share_layout = 4336;
        @IdRes
        public static final int ll_time_counter = 4337;
        @IdRes
        public static final int ll_title_bar = 4338;
        @IdRes
        public static final int ll_title_content = 4339;
        @IdRes
        public static final int ll_title_layout = 4340;
        @IdRes
        public static final int ll_top = 4341;
        @IdRes
        public static final int loading = 4342;
        @IdRes
        public static final int loadingLayout = 4343;
        @IdRes
        public static final int loading_container = 4344;
        @IdRes
        public static final int loopView2 = 4345;
        @IdRes
        public static final int lottie_layer_name = 4346;
        @IdRes
        public static final int lowLevel = 4347;
        @IdRes
        public static final int lv_seek_bar = 4348;
        @IdRes
        public static final int map_view = 4349;
        @IdRes
        public static final int marquee = 4350;
        @IdRes
        public static final int marquee_layout = 4351;
        @IdRes
        public static final int mask = 4352;
        @IdRes
        public static final int masked = 4353;
        @IdRes
        public static final int matrix = 4354;
        @IdRes
        public static final int max_time = 4355;
        @IdRes
        public static final int media_actions = 4356;
        @IdRes
        public static final int message = 4357;
        @IdRes
        public static final int middle = 4358;
        @IdRes
        public static final int middleLevel = 4359;
        @IdRes
        public static final int middle_text = 4360;
        @IdRes
        public static final int middle_view = 4361;
        /**
         * A name that is a prefix of another sorts first, so min gets 4362 and mini the next
         * value, 4363.
         */
        @IdRes
        public static final int min = 4362;
        @IdRes
        public static final int mini = 4363;
        @IdRes
        public static final int mix_player_view = 4364;
        @IdRes
        public static final int mixrecord_playerview_placeholder = 4365;
        @IdRes
        public static final int mixrecord_playerviews = 4366;
        @IdRes
        public static final int modify = 4367;
        @IdRes
        public static final int month = 4368;
        @IdRes
        public static final int month_grid = 4369;
        @IdRes
        public static final int month_navigation_bar = 4370;
        @IdRes
        public static final int month_navigation_fragment_toggle = 4371;
        @IdRes
        public static final int month_navigation_next = 4372;
        @IdRes
        public static final int month_navigation_previous = 4373;
        @IdRes
        public static final int month_title = 4374;
        @IdRes
        public static final int more_pay_iv = 4375;
        @IdRes
        public static final int more_pay_rl = 4376;
        @IdRes
        public static final int more_pay_tv = 4377;
        @IdRes
        public static final int motion_base = 4378;
        @IdRes
        public static final int motion_iv_delete = 4379;
        @IdRes
        public static final int msg_tv = 4380;
        /**
         * Last and highest value, 4381, which is 3986 + 395.
         */
        @IdRes
        public static final int mtrl_calendar_day_selector_frame = 4381;
    }
}
