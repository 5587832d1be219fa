package com.quarinex.appcashier;
import androidx.annotation.StyleableRes;

/**
 * Holds styleable identifiers as int constants. Every field is static final and initialised with a
 * literal, so javac copies the value into each class that reads it. Changing a number here
 * therefore does not reach callers that are already compiled until they are rebuilt too. Because
 * the fields are constant expressions, they are also legal in annotation arguments and in switch
 * case labels, where fields that are not final cannot appear.
 */
public final class R2 {
    /**
     * The lowercase nested class name follows the Android resource class layout, so a reference
     * reads as R2.styleable.Name. Each field name is the styleable name, an underscore, then the
     * attribute name. An android_ prefix on the attribute part marks an attribute from the
     * framework namespace, as in Slider_android_stepSize beside Slider_haloColor. Within a
     * styleable the android_ entries sort first and take the lower numbers: Slider uses 9006 to
     * 9009 for them and starts its own attributes at 9010.
     */
    public static final class styleable {
        @StyleableRes
        public static final int SimpleExoPlayerView_fastforward_increment = 8997;
        @StyleableRes
        public static final int SimpleExoPlayerView_hide_on_touch = 8998;
        @StyleableRes
        public static final int SimpleExoPlayerView_player_layout_id = 8999;
        @StyleableRes
        public static final int SimpleExoPlayerView_resize_mode = 9000;
        @StyleableRes
        public static final int SimpleExoPlayerView_rewind_increment = 9001;
        @StyleableRes
        public static final int SimpleExoPlayerView_show_timeout = 9002;
        @StyleableRes
        public static final int SimpleExoPlayerView_surface_type = 9003;
        @StyleableRes
        public static final int SimpleExoPlayerView_use_artwork = 9004;
        @StyleableRes
        public static final int SimpleExoPlayerView_use_controller = 9005;
        @StyleableRes
        public static final int Slider_android_stepSize = 9006;
        @StyleableRes
        public static final int Slider_android_value = 9007;
        @StyleableRes
        public static final int Slider_android_valueFrom = 9008;
        @StyleableRes
        public static final int Slider_android_valueTo = 9009;
        @StyleableRes
        public static final int Slider_haloColor = 9010;
        @StyleableRes
        public static final int Slider_haloRadius = 9011;
        @StyleableRes
        public static final int Slider_labelBehavior = 9012;
        @StyleableRes
        public static final int Slider_labelStyle = 9013;
        @StyleableRes
        public static final int Slider_thumbColor = 9014;
        @StyleableRes
        public static final int Slider_thumbElevation = 9015;
        @StyleableRes
        public static final int Slider_thumbRadius = 9016;
        @StyleableRes
        public static final int Slider_tickColor = 9017;
        @StyleableRes
        public static final int Slider_tickColorActive = 9018;
        @StyleableRes
        public static final int Slider_tickColorInactive = 9019;
        @StyleableRes
        public static final int Slider_trackColor = 9020;
        @StyleableRes
        public static final int Slider_trackColorActive = 9021;
        @StyleableRes
        public static final int Slider_trackColorInactive = 9022;
        @StyleableRes
        public static final int Slider_trackHeight = 9023;
        /**
         * Source order and numeric order part ways here. Fields are sorted by name with uppercase
         * letters before lowercase ones, which puts SmartRefreshLayout_Layout_ ahead of
         * SmartRefreshLayout_android_ and SmartRefreshLayout_srl. Yet these two values, 9061 and
         * 9062, come after the whole SmartRefreshLayout block, which ends at 9060. So a field's
         * number cannot be inferred from its neighbour in the file.
         */
        @StyleableRes
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 9061;
        @StyleableRes
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 9062;
        /**
         * The SmartRefreshLayout attributes proper start at 9024, directly after
         * Slider_trackHeight at 9023. They run to 9060 on SmartRefreshLayout_srlReboundDuration,
         * while the two SmartRefreshLayout_Layout_ entries above them sit numerically after this
         * block.
         */
        @StyleableRes
        public static final int SmartRefreshLayout_android_clipChildren = 9024;
        @StyleableRes
        public static final int SmartRefreshLayout_android_clipToPadding = 9025;
        @StyleableRes
        public static final int SmartRefreshLayout_srlAccentColor = 9026;
        @StyleableRes
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 9027;
        @StyleableRes
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 9028;
        @StyleableRes
        public static final int SmartRefreshLayout_srlDragRate = 9029;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 9030;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 9031;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 9032;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 9033;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 9034;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 9035;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 9036;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableLoadMore = 9037;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 9038;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 9039;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 9040;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 9041;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 9042;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 9043;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableRefresh = 9044;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 9045;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 9046;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 9047;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 9048;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFooterHeight = 9049;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFooterInsetStart = 9050;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 9051;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 9052;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 9053;
        @StyleableRes
        public static final int SmartRefreshLayout_srlHeaderHeight = 9054;
        @StyleableRes
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 9055;
        @StyleableRes
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 9056;
        @StyleableRes
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 9057;
        @StyleableRes
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 9058;
        @StyleableRes
        public static final int SmartRefreshLayout_srlPrimaryColor = 9059;
        @StyleableRes
        public static final int SmartRefreshLayout_srlReboundDuration = 9060;
        /**
         * Numbering picks up at 9063, one past SmartRefreshLayout_Layout_layout_srlSpinnerStyle at
         * 9062. It does not follow SmartRefreshLayout_srlReboundDuration, the field just above,
         * which holds 9060.
         */
        @StyleableRes
        public static final int Snackbar_snackbarButtonStyle = 9063;
        @StyleableRes
        public static final int Snackbar_snackbarStyle = 9064;
        @StyleableRes
        public static final int Snackbar_snackbarTextViewStyle = 9065;
        @StyleableRes
        public static final int SnackbarLayout_actionTextColorAlpha = 9066;
        @StyleableRes
        public static final int SnackbarLayout_android_maxWidth = 9067;
        @StyleableRes
        public static final int SnackbarLayout_animationMode = 9068;
        @StyleableRes
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 9069;
        @StyleableRes
        public static final int SnackbarLayout_backgroundTint = 9070;
        @StyleableRes
        public static final int SnackbarLayout_backgroundTintMode = 9071;
        @StyleableRes
        public static final int SnackbarLayout_elevation = 9072;
        @StyleableRes
        public static final int SnackbarLayout_maxActionInlineWidth = 9073;
        @StyleableRes
        public static final int Spinner_android_dropDownWidth = 9074;
        @StyleableRes
        public static final int Spinner_android_entries = 9075;
        @StyleableRes
        public static final int Spinner_android_popupBackground = 9076;
        @StyleableRes
        public static final int Spinner_android_prompt = 9077;
        @StyleableRes
        public static final int Spinner_popupTheme = 9078;
        @StyleableRes
        public static final int State_android_id = 9079;
        @StyleableRes
        public static final int State_constraints = 9080;
        @StyleableRes
        public static final int StateLayout_slEmptyLayout = 9081;
        @StyleableRes
        public static final int StateLayout_slErrorLayout = 9082;
        @StyleableRes
        public static final int StateLayout_slLoadingLayout = 9083;
        @StyleableRes
        public static final int StateListDrawable_android_constantSize = 9084;
        @StyleableRes
        public static final int StateListDrawable_android_dither = 9085;
        @StyleableRes
        public static final int StateListDrawable_android_enterFadeDuration = 9086;
        @StyleableRes
        public static final int StateListDrawable_android_exitFadeDuration = 9087;
        @StyleableRes
        public static final int StateListDrawable_android_variablePadding = 9088;
        @StyleableRes
        public static final int StateListDrawable_android_visible = 9089;
        @StyleableRes
        public static final int StateListDrawableItem_android_drawable = 9090;
        @StyleableRes
        public static final int StateSet_defaultState = 9091;
        @StyleableRes
        public static final int SwipeBackLayout_edge_flag = 9092;
        @StyleableRes
        public static final int SwipeBackLayout_edge_size = 9093;
        @StyleableRes
        public static final int SwipeBackLayout_shadow_bottom = 9094;
        @StyleableRes
        public static final int SwipeBackLayout_shadow_left = 9095;
        @StyleableRes
        public static final int SwipeBackLayout_shadow_right = 9096;
        @StyleableRes
        public static final int SwipeMenuLayout_contentViewId = 9097;
        @StyleableRes
        public static final int SwipeMenuLayout_ios = 9098;
        @StyleableRes
        public static final int SwipeMenuLayout_leftSwipe = 9099;
        @StyleableRes
        public static final int SwipeMenuLayout_leftViewId = 9100;
        @StyleableRes
        public static final int SwipeMenuLayout_rightViewId = 9101;
        @StyleableRes
        public static final int SwipeMenuLayout_swipeEnable = 9102;
        @StyleableRes
        public static final int SwitchCompat_android_textOff = 9103;
        @StyleableRes
        public static final int SwitchCompat_android_textOn = 9104;
        @StyleableRes
        public static final int SwitchCompat_android_thumb = 9105;
        @StyleableRes
        public static final int SwitchCompat_showText = 9106;
        @StyleableRes
        public static final int SwitchCompat_splitTrack = 9107;
        @StyleableRes
        public static final int SwitchCompat_switchMinWidth = 9108;
        @StyleableRes
        public static final int SwitchCompat_switchPadding = 9109;
        @StyleableRes
        public static final int SwitchCompat_switchTextAppearance = 9110;
        @StyleableRes
        public static final int SwitchCompat_thumbTextPadding = 9111;
        @StyleableRes
        public static final int SwitchCompat_thumbTint = 9112;
        @StyleableRes
        public static final int SwitchCompat_thumbTintMode = 9113;
        @StyleableRes
        public static final int SwitchCompat_track = 9114;
        @StyleableRes
        public static final int SwitchCompat_trackTint = 9115;
        @StyleableRes
        public static final int SwitchCompat_trackTintMode = 9116;
        @StyleableRes
        public static final int SwitchMaterial_useMaterialThemeColors = 9117;
        @StyleableRes
        public static final int TCActivityTitle_backText = 9118;
        @StyleableRes
        public static final int TCActivityTitle_canBack = 9119;
        @StyleableRes
        public static final int TCActivityTitle_moreText = 9120;
        @StyleableRes
        public static final int TCActivityTitle_titleText = 9121;
        @StyleableRes
        public static final int TCReversalSeekBar_rs_backgroundColor = 9122;
        @StyleableRes
        public static final int TCReversalSeekBar_rs_pointerBackground = 9123;
        @StyleableRes
        public static final int TCReversalSeekBar_rs_progress = 9124;
        @StyleableRes
        public static final int TCReversalSeekBar_rs_progressColor = 9125;
        @StyleableRes
        public static final int TCTouchSeekBar_tsb_dotChecked = 9126;
        @StyleableRes
        public static final int TCTouchSeekBar_tsb_dotDefault = 9127;
        /**
         * Uppercase-first ordering is also why TCActivityTitle, TCReversalSeekBar and
         * TCTouchSeekBar come before TabItem and TabLayout. Here source order and numeric order
         * agree again, running 9118 through 9131 in sequence.
         */
        @StyleableRes
        public static final int TabItem_android_icon = 9128;
        @StyleableRes
        public static final int TabItem_android_layout = 9129;
        @StyleableRes
        public static final int TabItem_android_text = 9130;
        @StyleableRes
        public static final int TabLayout_tabBackground = 9131;
        @StyleableRes
        public static final int TabLayout_tabContentStart = 9132;
        @StyleableRes
        public static final int TabLayout_tabGravity = 9133;
        @StyleableRes
        public static final int TabLayout_tabIconTint = 9134;
        @StyleableRes
        public static final int TabLayout_tabIconTintMode = 9135;
        @StyleableRes
        public static final int TabLayout_tabIndicator = 9136;
        @StyleableRes
        public static final int TabLayout_tabIndicatorAnimationDuration = 9137;
        @StyleableRes
        public static final int TabLayout_tabIndicatorColor = 9138;
        @StyleableRes
        public static final int TabLayout_tabIndicatorFullWidth = 9139;
        @StyleableRes
        public static final int TabLayout_tabIndicatorGravity = 9140;
        @StyleableRes
        public static final int TabLayout_tabIndicatorHeight = 9141;
        @StyleableRes
        public static final int TabLayout_tabInlineLabel = 9142;
        @StyleableRes
        public static final int TabLayout_tabMaxWidth = 9143;
        @StyleableRes
        public static final int TabLayout_tabMinWidth = 9144;
        @StyleableRes
        public static final int TabLayout_tabMode = 9145;
        @StyleableRes
        public static final int TabLayout_tabPadding = 9146;
        @StyleableRes
        public static final int TabLayout_tabPaddingBottom = 9147;
        @StyleableRes
        public static final int TabLayout_tabPaddingEnd = 9148;
        @StyleableRes
        public static final int TabLayout_tabPaddingStart = 9149;
        @StyleableRes
        public static final int TabLayout_tabPaddingTop = 9150;
        @StyleableRes
        public static final int TabLayout_tabRippleColor = 9151;
        @StyleableRes
        public static final int TabLayout_tabSelectedTextColor = 9152;
        @StyleableRes
        public static final int TabLayout_tabTextAppearance = 9153;
        @StyleableRes
        public static final int TabLayout_tabTextColor = 9154;
        @StyleableRes
        public static final int TabLayout_tabUnboundedRipple = 9155;
        @StyleableRes
        public static final int TagFlowLayout_auto_select_effect = 9156;
        @StyleableRes
        public static final int TagFlowLayout_max_select = 9157;
        @StyleableRes
        public static final int TextAppearance_android_fontFamily = 9158;
        @StyleableRes
        public static final int TextAppearance_android_shadowColor = 9159;
        @StyleableRes
        public static final int TextAppearance_android_shadowDx = 9160;
        @StyleableRes
        public static final int TextAppearance_android_shadowDy = 9161;
        @StyleableRes
        public static final int TextAppearance_android_shadowRadius = 9162;
        @StyleableRes
        public static final int TextAppearance_android_textColor = 9163;
        @StyleableRes
        public static final int TextAppearance_android_textColorHint = 9164;
        @StyleableRes
        public static final int TextAppearance_android_textColorLink = 9165;
        @StyleableRes
        public static final int TextAppearance_android_textFontWeight = 9166;
        @StyleableRes
        public static final int TextAppearance_android_textSize = 9167;
        @StyleableRes
        public static final int TextAppearance_android_textStyle = 9168;
        @StyleableRes
        public static final int TextAppearance_android_typeface = 9169;
        /**
         * This is not the same entry as TextAppearance_android_fontFamily, which holds 9158. That
         * one names the framework attribute and this one the unprefixed attribute, so the two
         * carry different values, 9158 and 9170. Code that switches on one of them does not match
         * the other.
         */
        @StyleableRes
        public static final int TextAppearance_fontFamily = 9170;
        @StyleableRes
        public static final int TextAppearance_fontVariationSettings = 9171;
        @StyleableRes
        public static final int TextAppearance_textAllCaps = 9172;
        @StyleableRes
        public static final int TextAppearance_textLocale = 9173;
        @StyleableRes
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 9174;
        @StyleableRes
        public static final int TextInputLayout_android_enabled = 9175;
        @StyleableRes
        public static final int TextInputLayout_android_hint = 9176;
        /**
         * The same framework attribute, textColorHint, also appears under TextAppearance as 9164.
         * Each styleable gets its own identifier for a shared attribute, so the value is tied to
         * the styleable and attribute pair, not to the attribute alone.
         */
        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 9177;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundColor = 9178;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundMode = 9179;
        @StyleableRes
        public static final int TextInputLayout_boxCollapsedPaddingTop = 9180;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 9181;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 9182;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 9183;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopStart = 9184;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeColor = 9185;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeErrorColor = 9186;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidth = 9187;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidthFocused = 9188;
        @StyleableRes
        public static final int TextInputLayout_counterEnabled = 9189;
        @StyleableRes
        public static final int TextInputLayout_counterMaxLength = 9190;
        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextAppearance = 9191;
        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextColor = 9192;
        @StyleableRes
        public static final int TextInputLayout_counterTextAppearance = 9193;
        @StyleableRes
        public static final int TextInputLayout_counterTextColor = 9194;
        @StyleableRes
        public static final int TextInputLayout_endIconCheckable = 9195;
        @StyleableRes
        public static final int TextInputLayout_endIconContentDescription = 9196;
        @StyleableRes
        public static final int TextInputLayout_endIconDrawable = 9197;
        @StyleableRes
        public static final int TextInputLayout_endIconMode = 9198;
        @StyleableRes
        public static final int TextInputLayout_endIconTint = 9199;
        @StyleableRes
        public static final int TextInputLayout_endIconTintMode = 9200;
        @StyleableRes
        public static final int TextInputLayout_errorContentDescription = 9201;
        @StyleableRes
        public static final int TextInputLayout_errorEnabled = 9202;
        @StyleableRes
        public static final int TextInputLayout_errorIconDrawable = 9203;
        @StyleableRes
        public static final int TextInputLayout_errorIconTint = 9204;
        @StyleableRes
        public static final int TextInputLayout_errorIconTintMode = 9205;
        @StyleableRes
        public static final int TextInputLayout_errorTextAppearance = 9206;
        @StyleableRes
        public static final int TextInputLayout_errorTextColor = 9207;
        @StyleableRes
        public static final int TextInputLayout_helperText = 9208;
        @StyleableRes
        public static final int TextInputLayout_helperTextEnabled = 9209;
        @StyleableRes
        public static final int TextInputLayout_helperTextTextAppearance = 9210;
        @StyleableRes
        public static final int TextInputLayout_helperTextTextColor = 9211;
        @StyleableRes
        public static final int TextInputLayout_hintAnimationEnabled = 9212;
        @StyleableRes
        public static final int TextInputLayout_hintEnabled = 9213;
        @StyleableRes
        public static final int TextInputLayout_hintTextAppearance = 9214;
        @StyleableRes
        public static final int TextInputLayout_hintTextColor = 9215;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleContentDescription = 9216;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleDrawable = 9217;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleEnabled = 9218;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleTint = 9219;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleTintMode = 9220;
        @StyleableRes
        public static final int TextInputLayout_placeholderText = 9221;
        @StyleableRes
        public static final int TextInputLayout_placeholderTextAppearance = 9222;
        @StyleableRes
        public static final int TextInputLayout_placeholderTextColor = 9223;
        @StyleableRes
        public static final int TextInputLayout_prefixText = 9224;
        @StyleableRes
        public static final int TextInputLayout_prefixTextAppearance = 9225;
        @StyleableRes
        public static final int TextInputLayout_prefixTextColor = 9226;
        @StyleableRes
        public static final int TextInputLayout_shapeAppearance = 9227;
        @StyleableRes
        public static final int TextInputLayout_shapeAppearanceOverlay = 9228;
        @StyleableRes
        public static final int TextInputLayout_startIconCheckable = 9229;
        @StyleableRes
        public static final int TextInputLayout_startIconContentDescription = 9230;
        @StyleableRes
        public static final int TextInputLayout_startIconDrawable = 9231;
        @StyleableRes
        public static final int TextInputLayout_startIconTint = 9232;
        @StyleableRes
        public static final int TextInputLayout_startIconTintMode = 9233;
        @StyleableRes
        public static final int TextInputLayout_suffixText = 9234;
        @StyleableRes
        public static final int TextInputLayout_suffixTextAppearance = 9235;
        @StyleableRes
        public static final int TextInputLayout_suffixTextColor = 9236;
        @StyleableRes
        public static final int ThemeEnforcement_android_textAppearance = 9237;
        @StyleableRes
        public static final int ThemeEnforcement_enforceMaterialTheme = 9238;
        @StyleableRes
        public static final int ThemeEnforcement_enforceTextAppearance = 9239;
        @StyleableRes
        public static final int TitleBarLayout_titleBarActionBackground = 9240;
        @StyleableRes
        public static final int TitleBarLayout_titleBarActionTextColor = 9241;
        @StyleableRes
        public static final int TitleBarLayout_titleBarActionTextSize = 9242;
        @StyleableRes
        public static final int TitleBarLayout_titleBarActionWidth = 9243;
        @StyleableRes
        public static final int TitleBarLayout_titleBarCloseEnable = 9244;
        @StyleableRes
        public static final int TitleBarLayout_titleBarCloseIcon = 9245;
        @StyleableRes
        public static final int TitleBarLayout_titleBarCloseWidth = 9246;
        @StyleableRes
        public static final int TitleBarLayout_titleBarCustomView = 9247;
        @StyleableRes
        public static final int TitleBarLayout_titleBarDividerColor = 9248;
        @StyleableRes
        public static final int TitleBarLayout_titleBarDividerEnable = 9249;
        @StyleableRes
        public static final int TitleBarLayout_titleBarDividerHeight = 9250;
        @StyleableRes
        public static final int TitleBarLayout_titleBarImmersive = 9251;
        @StyleableRes
        public static final int TitleBarLayout_titleBarNavigationEnable = 9252;
        @StyleableRes
        public static final int TitleBarLayout_titleBarNavigationIcon = 9253;
        @StyleableRes
        public static final int TitleBarLayout_titleBarNavigationWidth = 9254;
        @StyleableRes
        public static final int TitleBarLayout_titleBarText = 9255;
        /**
         * This is the last and highest value in the class, 9256. Fields are kept in name order, so
         * a new entry belongs at its sorted position, not necessarily at the end of the list.
         */
        @StyleableRes
        public static final int TitleBarLayout_titleBarTextColor = 9256;
    }
}
