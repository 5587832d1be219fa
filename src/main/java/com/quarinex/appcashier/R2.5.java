package com.quarinex.appcashier;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Holds int constants for styles and styleable attributes, grouped in nested classes named after
 * the resource type. Every field is a static final int set from a literal, so javac copies the
 * value into each class that reads it. After a value here changes, every user must be recompiled,
 * or it keeps the old number. For the same reason these fields can appear in switch case labels
 * and annotation arguments, where a non-constant int would not compile.
 */
public final class R2 {

    /**
     * Style constants, one per style name, numbered 6383 to 6470 in declaration order with a step
     * of one (88 entries). Names are in ASCII order, so an uppercase letter sorts before an
     * underscore, and an underscore before a lowercase letter. An entry added in its sorted place
     * shifts every later number up by one.
     */
    public static final class style {
        @StyleRes
        public static final int ActionSheetDialogStyle = 6383;
        @StyleRes
        public static final int ActivityTranslucent = 6384;
        @StyleRes
        public static final int AlertDialog_AppCompat = 6385;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 6386;
        @StyleRes
        public static final int AndroidThemeColorAccentYellow = 6387;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 6388;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 6389;
        @StyleRes
        public static final int Animation_AppCompat_Tooltip = 6390;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 6391;
        @StyleRes
        public static final int Animation_MaterialComponents_BottomSheetDialog = 6392;
        @StyleRes
        public static final int AppBaseTheme = 6393;
        @StyleRes
        public static final int AppCommonLoadingProgressBarStyle = 6394;
        @StyleRes
        public static final int AppCommonLoadingProgressBarStyle_1 = 6395;
        @StyleRes
        public static final int AppCommonLoadingProgressBarStyle_2 = 6396;
        @StyleRes
        public static final int AppCommonLoadingVideoPlayStyle = 6397;
        /**
         * AppTheme comes before App_Custom_Theme because 'T' sorts before '_' in ASCII. Keep that
         * rule when adding names, or the one-step numbering stops following the names.
         */
        @StyleRes
        public static final int AppTheme = 6398;
        @StyleRes
        public static final int App_Custom_Theme = 6399;
        @StyleRes
        public static final int BaseWhiteTransparentTheme = 6400;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 6401;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 6402;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 6403;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 6404;
        @StyleRes
        public static final int Base_Animation_AppCompat_Tooltip = 6405;
        @StyleRes
        public static final int Base_CardView = 6406;
        /**
         * The same rule applies here: "TitleBackground" sorts before "Title_" because 'B' precedes
         * '_', so the longer name takes 6407.
         */
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 6407;
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 6408;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 6409;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 6410;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 6411;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat = 6412;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1 = 6413;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2 = 6414;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button = 6415;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption = 6416;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1 = 6417;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2 = 6418;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3 = 6419;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4 = 6420;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline = 6421;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse = 6422;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large = 6423;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 6424;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 6425;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 6426;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium = 6427;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 6428;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu = 6429;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult = 6430;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 6431;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 6432;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small = 6433;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 6434;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead = 6435;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 6436;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title = 6437;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 6438;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Tooltip = 6439;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 6440;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 6441;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 6442;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 6443;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 6444;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 6445;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 6446;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 6447;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 6448;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 6449;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 6450;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 6451;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 6452;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 6453;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 6454;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 6455;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 6456;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Badge = 6457;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Button = 6458;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 6459;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 6460;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 6461;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 6462;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 6463;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat = 6464;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 6465;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark = 6466;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 6467;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 6468;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 6469;
        /**
         * This is the last style entry and the top of the style range. The styleable range starts
         * at 9257, so the two nested classes share no value.
         */
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light = 6470;
    }

    /**
     * Styleable constants, numbered 9257 to 9422 with a step of one (166 entries). Unlike the
     * style list, entries are ordered by group name first (the part before the attribute, such as
     * Toolbar or Tooltip) and then by attribute name. As a result, a group name that is a prefix
     * of another comes before every entry of the longer one.
     */
    public static final class styleable {
        @StyleableRes
        public static final int TitleBarLayout_titleBarTextSize = 9257;
        /**
         * Within a group, attributes with the android_ prefix come first, ahead of the group's own
         * attributes, as the Toolbar run shows.
         */
        @StyleableRes
        public static final int Toolbar_android_gravity = 9258;
        @StyleableRes
        public static final int Toolbar_android_minHeight = 9259;
        @StyleableRes
        public static final int Toolbar_buttonGravity = 9260;
        @StyleableRes
        public static final int Toolbar_collapseContentDescription = 9261;
        @StyleableRes
        public static final int Toolbar_collapseIcon = 9262;
        @StyleableRes
        public static final int Toolbar_contentInsetEnd = 9263;
        @StyleableRes
        public static final int Toolbar_contentInsetEndWithActions = 9264;
        @StyleableRes
        public static final int Toolbar_contentInsetLeft = 9265;
        @StyleableRes
        public static final int Toolbar_contentInsetRight = 9266;
        @StyleableRes
        public static final int Toolbar_contentInsetStart = 9267;
        @StyleableRes
        public static final int Toolbar_contentInsetStartWithNavigation = 9268;
        @StyleableRes
        public static final int Toolbar_logo = 9269;
        @StyleableRes
        public static final int Toolbar_logoDescription = 9270;
        @StyleableRes
        public static final int Toolbar_maxButtonHeight = 9271;
        @StyleableRes
        public static final int Toolbar_menu = 9272;
        @StyleableRes
        public static final int Toolbar_navigationContentDescription = 9273;
        @StyleableRes
        public static final int Toolbar_navigationIcon = 9274;
        @StyleableRes
        public static final int Toolbar_popupTheme = 9275;
        @StyleableRes
        public static final int Toolbar_subtitle = 9276;
        @StyleableRes
        public static final int Toolbar_subtitleTextAppearance = 9277;
        @StyleableRes
        public static final int Toolbar_subtitleTextColor = 9278;
        @StyleableRes
        public static final int Toolbar_title = 9279;
        @StyleableRes
        public static final int Toolbar_titleMargin = 9280;
        @StyleableRes
        public static final int Toolbar_titleMarginBottom = 9281;
        @StyleableRes
        public static final int Toolbar_titleMarginEnd = 9282;
        @StyleableRes
        public static final int Toolbar_titleMarginStart = 9283;
        @StyleableRes
        public static final int Toolbar_titleMarginTop = 9284;
        /**
         * titleMargins follows titleMarginTop because lowercase 's' sorts after uppercase 'T'.
         */
        @StyleableRes
        public static final int Toolbar_titleMargins = 9285;
        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 9286;
        @StyleableRes
        public static final int Toolbar_titleTextColor = 9287;
        @StyleableRes
        public static final int Tooltip_android_layout_margin = 9288;
        @StyleableRes
        public static final int Tooltip_android_minHeight = 9289;
        @StyleableRes
        public static final int Tooltip_android_minWidth = 9290;
        @StyleableRes
        public static final int Tooltip_android_padding = 9291;
        @StyleableRes
        public static final int Tooltip_android_text = 9292;
        @StyleableRes
        public static final int Tooltip_android_textAppearance = 9293;
        @StyleableRes
        public static final int Tooltip_backgroundTint = 9294;
        @StyleableRes
        public static final int Transform_android_elevation = 9295;
        @StyleableRes
        public static final int Transform_android_rotation = 9296;
        @StyleableRes
        public static final int Transform_android_rotationX = 9297;
        @StyleableRes
        public static final int Transform_android_rotationY = 9298;
        @StyleableRes
        public static final int Transform_android_scaleX = 9299;
        @StyleableRes
        public static final int Transform_android_scaleY = 9300;
        @StyleableRes
        public static final int Transform_android_transformPivotX = 9301;
        @StyleableRes
        public static final int Transform_android_transformPivotY = 9302;
        @StyleableRes
        public static final int Transform_android_translationX = 9303;
        /**
         * Each value is the group's first number plus the attribute's position counted from zero.
         * Transform starts at 9295, and translationY is at position 9, so 9295 + 9 = 9304.
         */
        @StyleableRes
        public static final int Transform_android_translationY = 9304;
        @StyleableRes
        public static final int Transform_android_translationZ = 9305;
        @StyleableRes
        public static final int Transition_android_id = 9306;
        @StyleableRes
        public static final int Transition_autoTransition = 9307;
        @StyleableRes
        public static final int Transition_constraintSetEnd = 9308;
        @StyleableRes
        public static final int Transition_constraintSetStart = 9309;
        @StyleableRes
        public static final int Transition_duration = 9310;
        @StyleableRes
        public static final int Transition_layoutDuringTransition = 9311;
        @StyleableRes
        public static final int Transition_motionInterpolator = 9312;
        @StyleableRes
        public static final int Transition_pathMotionArc = 9313;
        @StyleableRes
        public static final int Transition_staggered = 9314;
        @StyleableRes
        public static final int Transition_transitionDisable = 9315;
        @StyleableRes
        public static final int Transition_transitionFlags = 9316;
        @StyleableRes
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 9317;
        /**
         * Attribute order inside a group is ASCII too: srlEnablePullToCloseTwoLevel precedes
         * srlEnableTwoLevel because 'P' sorts before 'T'.
         */
        @StyleableRes
        public static final int TwoLevelHeader_srlEnableTwoLevel = 9318;
        @StyleableRes
        public static final int TwoLevelHeader_srlFloorDuration = 9319;
        @StyleableRes
        public static final int TwoLevelHeader_srlFloorRage = 9320;
        @StyleableRes
        public static final int TwoLevelHeader_srlMaxRage = 9321;
        @StyleableRes
        public static final int TwoLevelHeader_srlRefreshRage = 9322;
        @StyleableRes
        public static final int Variant_constraints = 9323;
        @StyleableRes
        public static final int Variant_region_heightLessThan = 9324;
        @StyleableRes
        public static final int Variant_region_heightMoreThan = 9325;
        @StyleableRes
        public static final int Variant_region_widthLessThan = 9326;
        @StyleableRes
        public static final int Variant_region_widthMoreThan = 9327;
        @StyleableRes
        public static final int VerifyCodeView_vcHeight = 9328;
        @StyleableRes
        public static final int VerifyCodeView_vcLength = 9329;
        @StyleableRes
        public static final int VerifyCodeView_vcLevel = 9330;
        @StyleableRes
        public static final int VerifyCodeView_vcWidth = 9331;
        @StyleableRes
        public static final int View_android_focusable = 9332;
        @StyleableRes
        public static final int View_android_theme = 9333;
        @StyleableRes
        public static final int View_paddingEnd = 9334;
        @StyleableRes
        public static final int View_paddingStart = 9335;
        /**
         * View spans five entries from 9332, and View_theme is the fifth, so 9332 + 4 = 9336.
         */
        @StyleableRes
        public static final int View_theme = 9336;
        /**
         * The ViewBackgroundHelper entries come after all View_ entries even though 'B' sorts
         * before '_'. This follows from the group-first ordering, where the group "View" precedes
         * "ViewBackgroundHelper".
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 9337;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 9338;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 9339;
        @StyleableRes
        public static final int ViewPager2_android_orientation = 9340;
        @StyleableRes
        public static final int ViewSizeCalculate_datumRatio = 9341;
        @StyleableRes
        public static final int ViewSizeCalculate_heightRatio = 9342;
        @StyleableRes
        public static final int ViewSizeCalculate_layoutAspectRatio = 9343;
        @StyleableRes
        public static final int ViewSizeCalculate_layoutSquare = 9344;
        @StyleableRes
        public static final int ViewSizeCalculate_widthRatio = 9345;
        @StyleableRes
        public static final int ViewStubCompat_android_id = 9346;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 9347;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 9348;
        /**
         * Groups whose names start with a lowercase letter follow all uppercase groups, because
         * uppercase letters sort first in ASCII.
         */
        @StyleableRes
        public static final int absProgressBar_backgroundColor = 9349;
        @StyleableRes
        public static final int absProgressBar_progress = 9350;
        @StyleableRes
        public static final int absProgressBar_textColor = 9351;
        @StyleableRes
        public static final int bbs_recycler_view_layout_res_id = 9352;
        @StyleableRes
        public static final int floatTextProgressBar_fillColor = 9353;
        @StyleableRes
        public static final int floatTextProgressBar_rectColor = 9354;
        @StyleableRes
        public static final int floatTextProgressBar_triangleColor = 9355;
        @StyleableRes
        public static final int gridPasswordView_gpvGridColor = 9356;
        @StyleableRes
        public static final int gridPasswordView_gpvLineColor = 9357;
        @StyleableRes
        public static final int gridPasswordView_gpvLineWidth = 9358;
        @StyleableRes
        public static final int gridPasswordView_gpvPasswordLength = 9359;
        @StyleableRes
        public static final int gridPasswordView_gpvPasswordTransformation = 9360;
        @StyleableRes
        public static final int gridPasswordView_gpvPasswordType = 9361;
        @StyleableRes
        public static final int gridPasswordView_gpvTextColor = 9362;
        @StyleableRes
        public static final int gridPasswordView_gpvTextSize = 9363;
        @StyleableRes
        public static final int kw_video_player_kw_auto_hide_progressbar = 9364;
        @StyleableRes
        public static final int kw_video_player_kw_auto_play = 9365;
        @StyleableRes
        public static final int kw_video_player_kw_cache_count = 9366;
        @StyleableRes
        public static final int kw_video_player_kw_change_Audio_able = 9367;
        @StyleableRes
        public static final int kw_video_player_kw_change_Light_able = 9368;
        @StyleableRes
        public static final int kw_video_player_kw_cover_scaleType = 9369;
        @StyleableRes
        public static final int kw_video_player_kw_first_show_progress = 9370;
        @StyleableRes
        public static final int kw_video_player_kw_is_full_screen = 9371;
        @StyleableRes
        public static final int kw_video_player_kw_pase_icon_src = 9372;
        @StyleableRes
        public static final int kw_video_player_kw_pauseable = 9373;
        @StyleableRes
        public static final int kw_video_player_kw_placeholder_src = 9374;
        @StyleableRes
        public static final int kw_video_player_kw_play_icon_src = 9375;
        @StyleableRes
        public static final int kw_video_player_kw_progressbar_able = 9376;
        @StyleableRes
        public static final int kw_video_player_kw_recycle_play = 9377;
        @StyleableRes
        public static final int kw_video_player_kw_show_loading = 9378;
        @StyleableRes
        public static final int kw_video_player_kw_speed_able = 9379;
        @StyleableRes
        public static final int kw_video_player_kw_video_full = 9380;
        @StyleableRes
        public static final int pickerview_wheelview_dividerColor = 9381;
        @StyleableRes
        public static final int pickerview_wheelview_dividerWidth = 9382;
        @StyleableRes
        public static final int pickerview_wheelview_gravity = 9383;
        @StyleableRes
        public static final int pickerview_wheelview_lineSpacingMultiplier = 9384;
        @StyleableRes
        public static final int pickerview_wheelview_textColorCenter = 9385;
        @StyleableRes
        public static final int pickerview_wheelview_textColorOut = 9386;
        @StyleableRes
        public static final int pickerview_wheelview_textSize = 9387;
        @StyleableRes
        public static final int progressBar_arrowPointColor = 9388;
        @StyleableRes
        public static final int progressBar_arrowPointRadius = 9389;
        @StyleableRes
        public static final int progressBar_endFillColor = 9390;
        @StyleableRes
        public static final int progressBar_middleFillColor = 9391;
        @StyleableRes
        public static final int progressBar_startFillColor = 9392;
        @StyleableRes
        public static final int scaleStyle_scalableType = 9393;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_clickable = 9394;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 9395;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_customTabTextViewId = 9396;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabBackground = 9397;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 9398;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 9399;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 9400;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 9401;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 9402;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_distributeEvenly = 9403;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_dividerColor = 9404;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_dividerColors = 9405;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_dividerThickness = 9406;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 9407;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 9408;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorColor = 9409;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorColors = 9410;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 9411;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorGravity = 9412;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorInFront = 9413;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 9414;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorThickness = 9415;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorWidth = 9416;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 9417;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_overlineColor = 9418;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_overlineThickness = 9419;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_titleOffset = 9420;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_underlineColor = 9421;
        /**
         * This is the last styleable entry and the top of the range. A group that sorts after
         * stl_SmartTabLayout would take 9423 onward without moving any earlier number, while any
         * other insertion shifts every number after it.
         */
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_underlineThickness = 9422;
    }
}
