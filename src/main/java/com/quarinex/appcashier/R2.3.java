package com.quarinex.appcashier;

import androidx.annotation.StyleableRes;

// Generated resource class R2. The nested styleable holder lists the constants of the style
// attributes for the Material components and other custom views.
public final class R2 {

  /**
   * Within each prefix the entries take consecutive values in the order of their attribute names.
   * For example, MaterialButton_iconGravity 8468 through MaterialButton_strokeWidth 8477 is ten
   * names in ten values. No two constants here share a value, so a switch may mix constants from
   * different prefixes. The class is generated, so a hand edit here would be replaced when it is
   * generated again.
   */
  public static final class styleable {
    /**
     * Every value is a compile-time constant, so Java copies the number into each class that reads
     * it. Changing one here without recompiling those readers leaves them holding the old number.
     */
    @StyleableRes
    public static final int MaterialButton_iconGravity = 8468;

    @StyleableRes
    public static final int MaterialButton_iconPadding = 8469;

    @StyleableRes
    public static final int MaterialButton_iconSize = 8470;

    @StyleableRes
    public static final int MaterialButton_iconTint = 8471;

    @StyleableRes
    public static final int MaterialButton_iconTintMode = 8472;

    @StyleableRes
    public static final int MaterialButton_rippleColor = 8473;

    @StyleableRes
    public static final int MaterialButton_shapeAppearance = 8474;

    @StyleableRes
    public static final int MaterialButton_shapeAppearanceOverlay = 8475;

    @StyleableRes
    public static final int MaterialButton_strokeColor = 8476;

    @StyleableRes
    public static final int MaterialButton_strokeWidth = 8477;

    /**
     * MaterialCalendarItem is listed before MaterialCalendar yet holds the higher block, 8490 to
     * 8499 against 8481 to 8489. The order of declarations here does not follow the numbers, so no
     * value should be inferred from where a neighbour sits in the file.
     */
    @StyleableRes
    public static final int MaterialCalendarItem_android_insetBottom = 8490;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetLeft = 8491;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetRight = 8492;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetTop = 8493;

    @StyleableRes
    public static final int MaterialCalendarItem_itemFillColor = 8494;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearance = 8495;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 8496;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeColor = 8497;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeWidth = 8498;

    @StyleableRes
    public static final int MaterialCalendarItem_itemTextColor = 8499;

    /**
     * This block runs 8481 to 8489 and comes directly before the MaterialCalendarItem block in
     * value, even though it is written after it.
     */
    @StyleableRes
    public static final int MaterialCalendar_android_windowFullscreen = 8481;

    @StyleableRes
    public static final int MaterialCalendar_dayInvalidStyle = 8482;

    @StyleableRes
    public static final int MaterialCalendar_daySelectedStyle = 8483;

    @StyleableRes
    public static final int MaterialCalendar_dayStyle = 8484;

    @StyleableRes
    public static final int MaterialCalendar_dayTodayStyle = 8485;

    @StyleableRes
    public static final int MaterialCalendar_rangeFillColor = 8486;

    @StyleableRes
    public static final int MaterialCalendar_yearSelectedStyle = 8487;

    @StyleableRes
    public static final int MaterialCalendar_yearStyle = 8488;

    @StyleableRes
    public static final int MaterialCalendar_yearTodayStyle = 8489;

    @StyleableRes
    public static final int MaterialCardView_android_checkable = 8500;

    @StyleableRes
    public static final int MaterialCardView_cardForegroundColor = 8501;

    @StyleableRes
    public static final int MaterialCardView_checkedIcon = 8502;

    @StyleableRes
    public static final int MaterialCardView_checkedIconTint = 8503;

    /**
     * rippleColor also appears under MaterialButton as 8473, and the two are different constants.
     * The same holds for the strokeColor, strokeWidth, shapeAppearance and shapeAppearanceOverlay
     * pairs shared by MaterialButton and MaterialCardView.
     */
    @StyleableRes
    public static final int MaterialCardView_rippleColor = 8504;

    @StyleableRes
    public static final int MaterialCardView_shapeAppearance = 8505;

    @StyleableRes
    public static final int MaterialCardView_shapeAppearanceOverlay = 8506;

    @StyleableRes
    public static final int MaterialCardView_state_dragged = 8507;

    @StyleableRes
    public static final int MaterialCardView_strokeColor = 8508;

    @StyleableRes
    public static final int MaterialCardView_strokeWidth = 8509;

    @StyleableRes
    public static final int MaterialCheckBox_buttonTint = 8510;

    @StyleableRes
    public static final int MaterialCheckBox_useMaterialThemeColors = 8511;

    @StyleableRes
    public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 8512;

    @StyleableRes
    public static final int MaterialComponentsTheme_bottomSheetStyle = 8513;

    @StyleableRes
    public static final int MaterialComponentsTheme_chipGroupStyle = 8514;

    @StyleableRes
    public static final int MaterialComponentsTheme_chipStandaloneStyle = 8515;

    @StyleableRes
    public static final int MaterialComponentsTheme_chipStyle = 8516;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorAccent = 8517;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorBackgroundFloating = 8518;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorPrimary = 8519;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorPrimaryDark = 8520;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorSecondary = 8521;

    @StyleableRes
    public static final int MaterialComponentsTheme_editTextStyle = 8522;

    @StyleableRes
    public static final int MaterialComponentsTheme_floatingActionButtonStyle = 8523;

    @StyleableRes
    public static final int MaterialComponentsTheme_materialButtonStyle = 8524;

    @StyleableRes
    public static final int MaterialComponentsTheme_materialCardViewStyle = 8525;

    @StyleableRes
    public static final int MaterialComponentsTheme_navigationViewStyle = 8526;

    @StyleableRes
    public static final int MaterialComponentsTheme_scrimBackground = 8527;

    @StyleableRes
    public static final int MaterialComponentsTheme_snackbarButtonStyle = 8528;

    @StyleableRes
    public static final int MaterialComponentsTheme_tabStyle = 8529;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceBody1 = 8530;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceBody2 = 8531;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceButton = 8532;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceCaption = 8533;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 8534;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 8535;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 8536;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 8537;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 8538;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 8539;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceOverline = 8540;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 8541;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 8542;

    @StyleableRes
    public static final int MaterialComponentsTheme_textInputStyle = 8543;

    /**
     * useMaterialThemeColors here is 8544, distinct from MaterialCheckBox_useMaterialThemeColors
     * at 8511. A value read for one widget group does not match the other.
     */
    @StyleableRes
    public static final int MaterialRadioButton_useMaterialThemeColors = 8544;

    /**
     * shapeAppearance and shapeAppearanceOverlay take a third pair of values here, 8545 and 8546.
     * MaterialButton uses 8474 and 8475 and MaterialCardView uses 8505 and 8506.
     */
    @StyleableRes
    public static final int MaterialShape_shapeAppearance = 8545;

    @StyleableRes
    public static final int MaterialShape_shapeAppearanceOverlay = 8546;

    /**
     * The android_ prefixed entry and the plain lineHeight entry below are separate constants,
     * 8547 and 8548. One is for the attribute of the android namespace and one is without it. The
     * same split holds for MaterialTextView, at 8549 and 8551.
     */
    @StyleableRes
    public static final int MaterialTextAppearance_android_lineHeight = 8547;

    @StyleableRes
    public static final int MaterialTextAppearance_lineHeight = 8548;

    @StyleableRes
    public static final int MaterialTextView_android_lineHeight = 8549;

    @StyleableRes
    public static final int MaterialTextView_android_textAppearance = 8550;

    @StyleableRes
    public static final int MaterialTextView_lineHeight = 8551;

    @StyleableRes
    public static final int MenuGroup_android_checkableBehavior = 8552;

    @StyleableRes
    public static final int MenuGroup_android_enabled = 8553;

    @StyleableRes
    public static final int MenuGroup_android_id = 8554;

    @StyleableRes
    public static final int MenuGroup_android_menuCategory = 8555;

    @StyleableRes
    public static final int MenuGroup_android_orderInCategory = 8556;

    @StyleableRes
    public static final int MenuGroup_android_visible = 8557;

    @StyleableRes
    public static final int MenuItem_actionLayout = 8558;

    @StyleableRes
    public static final int MenuItem_actionProviderClass = 8559;

    @StyleableRes
    public static final int MenuItem_actionViewClass = 8560;

    /**
     * Ordering is by the part after the group prefix. So alphabeticModifiers at 8561 comes before
     * the android_ entries, which start at 8562, and contentDescription at 8575 comes after them.
     */
    @StyleableRes
    public static final int MenuItem_alphabeticModifiers = 8561;

    @StyleableRes
    public static final int MenuItem_android_alphabeticShortcut = 8562;

    @StyleableRes
    public static final int MenuItem_android_checkable = 8563;

    @StyleableRes
    public static final int MenuItem_android_checked = 8564;

    @StyleableRes
    public static final int MenuItem_android_enabled = 8565;

    @StyleableRes
    public static final int MenuItem_android_icon = 8566;

    @StyleableRes
    public static final int MenuItem_android_id = 8567;

    @StyleableRes
    public static final int MenuItem_android_menuCategory = 8568;

    @StyleableRes
    public static final int MenuItem_android_numericShortcut = 8569;

    @StyleableRes
    public static final int MenuItem_android_onClick = 8570;

    @StyleableRes
    public static final int MenuItem_android_orderInCategory = 8571;

    @StyleableRes
    public static final int MenuItem_android_title = 8572;

    @StyleableRes
    public static final int MenuItem_android_titleCondensed = 8573;

    @StyleableRes
    public static final int MenuItem_android_visible = 8574;

    @StyleableRes
    public static final int MenuItem_contentDescription = 8575;

    @StyleableRes
    public static final int MenuItem_iconTint = 8576;

    @StyleableRes
    public static final int MenuItem_iconTintMode = 8577;

    @StyleableRes
    public static final int MenuItem_numericModifiers = 8578;

    @StyleableRes
    public static final int MenuItem_showAsAction = 8579;

    @StyleableRes
    public static final int MenuItem_tooltipText = 8580;

    @StyleableRes
    public static final int MenuView_android_headerBackground = 8581;

    @StyleableRes
    public static final int MenuView_android_horizontalDivider = 8582;

    @StyleableRes
    public static final int MenuView_android_itemBackground = 8583;

    @StyleableRes
    public static final int MenuView_android_itemIconDisabledAlpha = 8584;

    @StyleableRes
    public static final int MenuView_android_itemTextAppearance = 8585;

    @StyleableRes
    public static final int MenuView_android_verticalDivider = 8586;

    @StyleableRes
    public static final int MenuView_android_windowAnimationStyle = 8587;

    @StyleableRes
    public static final int MenuView_preserveIconSpacing = 8588;

    @StyleableRes
    public static final int MenuView_subMenuArrow = 8589;

    @StyleableRes
    public static final int MixRecord_layout_id = 8590;

    @StyleableRes
    public static final int MockView_mock_diagonalsColor = 8591;

    @StyleableRes
    public static final int MockView_mock_label = 8592;

    @StyleableRes
    public static final int MockView_mock_labelBackgroundColor = 8593;

    @StyleableRes
    public static final int MockView_mock_labelColor = 8594;

    @StyleableRes
    public static final int MockView_mock_showDiagonals = 8595;

    @StyleableRes
    public static final int MockView_mock_showLabel = 8596;

    /**
     * The Motion_ entries, 8597 to 8602, come before the MotionHelper block, which starts at 8603.
     */
    @StyleableRes
    public static final int Motion_animate_relativeTo = 8597;

    @StyleableRes
    public static final int Motion_drawPath = 8598;

    @StyleableRes
    public static final int Motion_motionPathRotate = 8599;

    @StyleableRes
    public static final int Motion_motionStagger = 8600;

    @StyleableRes
    public static final int Motion_pathMotionArc = 8601;

    @StyleableRes
    public static final int Motion_transitionEasing = 8602;

    @StyleableRes
    public static final int MotionHelper_onHide = 8603;

    @StyleableRes
    public static final int MotionHelper_onShow = 8604;

    @StyleableRes
    public static final int MotionLayout_applyMotionScene = 8605;

    @StyleableRes
    public static final int MotionLayout_currentState = 8606;

    @StyleableRes
    public static final int MotionLayout_layoutDescription = 8607;

    @StyleableRes
    public static final int MotionLayout_motionDebug = 8608;

    @StyleableRes
    public static final int MotionLayout_motionProgress = 8609;

    @StyleableRes
    public static final int MotionLayout_showPaths = 8610;

    @StyleableRes
    public static final int MotionScene_defaultDuration = 8611;

    @StyleableRes
    public static final int MotionScene_layoutDuringTransition = 8612;

    @StyleableRes
    public static final int MotionTelltales_telltales_tailColor = 8613;

    @StyleableRes
    public static final int MotionTelltales_telltales_tailScale = 8614;

    @StyleableRes
    public static final int MotionTelltales_telltales_velocityMode = 8615;

    /**
     * The android_ entries here, 8616 to 8618, sort ahead of the plain names, so elevation starts
     * the rest of the block at 8619.
     */
    @StyleableRes
    public static final int NavigationView_android_background = 8616;

    @StyleableRes
    public static final int NavigationView_android_fitsSystemWindows = 8617;

    @StyleableRes
    public static final int NavigationView_android_maxWidth = 8618;

    @StyleableRes
    public static final int NavigationView_elevation = 8619;

    @StyleableRes
    public static final int NavigationView_headerLayout = 8620;

    @StyleableRes
    public static final int NavigationView_itemBackground = 8621;

    @StyleableRes
    public static final int NavigationView_itemHorizontalPadding = 8622;

    @StyleableRes
    public static final int NavigationView_itemIconPadding = 8623;

    @StyleableRes
    public static final int NavigationView_itemIconSize = 8624;

    @StyleableRes
    public static final int NavigationView_itemIconTint = 8625;

    @StyleableRes
    public static final int NavigationView_itemMaxLines = 8626;

    @StyleableRes
    public static final int NavigationView_itemShapeAppearance = 8627;

    @StyleableRes
    public static final int NavigationView_itemShapeAppearanceOverlay = 8628;

    @StyleableRes
    public static final int NavigationView_itemShapeFillColor = 8629;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetBottom = 8630;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetEnd = 8631;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetStart = 8632;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetTop = 8633;

    @StyleableRes
    public static final int NavigationView_itemTextAppearance = 8634;

    @StyleableRes
    public static final int NavigationView_itemTextColor = 8635;

    @StyleableRes
    public static final int NavigationView_menu = 8636;

    @StyleableRes
    public static final int NumberProgressBar_progress_current = 8637;

    @StyleableRes
    public static final int NumberProgressBar_progress_max = 8638;

    @StyleableRes
    public static final int NumberProgressBar_progress_reached_bar_height = 8639;

    @StyleableRes
    public static final int NumberProgressBar_progress_reached_color = 8640;

    @StyleableRes
    public static final int NumberProgressBar_progress_text_color = 8641;

    @StyleableRes
    public static final int NumberProgressBar_progress_text_offset = 8642;

    @StyleableRes
    public static final int NumberProgressBar_progress_text_size = 8643;

    @StyleableRes
    public static final int NumberProgressBar_progress_text_visibility = 8644;

    @StyleableRes
    public static final int NumberProgressBar_progress_unreached_bar_height = 8645;

    @StyleableRes
    public static final int NumberProgressBar_progress_unreached_color = 8646;

    @StyleableRes
    public static final int OnClick_clickAction = 8647;

    @StyleableRes
    public static final int OnClick_targetId = 8648;

    @StyleableRes
    public static final int OnSwipe_dragDirection = 8649;

    @StyleableRes
    public static final int OnSwipe_dragScale = 8650;

    @StyleableRes
    public static final int OnSwipe_dragThreshold = 8651;

    @StyleableRes
    public static final int OnSwipe_limitBoundsTo = 8652;

    @StyleableRes
    public static final int OnSwipe_maxAcceleration = 8653;

    @StyleableRes
    public static final int OnSwipe_maxVelocity = 8654;

    @StyleableRes
    public static final int OnSwipe_moveWhenScrollAtTop = 8655;

    @StyleableRes
    public static final int OnSwipe_nestedScrollFlags = 8656;

    @StyleableRes
    public static final int OnSwipe_onTouchUp = 8657;

    @StyleableRes
    public static final int OnSwipe_touchAnchorId = 8658;

    @StyleableRes
    public static final int OnSwipe_touchAnchorSide = 8659;

    @StyleableRes
    public static final int OnSwipe_touchRegionId = 8660;

    @StyleableRes
    public static final int PercentLayout_Layout_layout_aspectRatio = 8661;

    @StyleableRes
    public static final int PercentLayout_Layout_layout_heightPercent = 8662;

    @StyleableRes
    public static final int PercentLayout_Layout_layout_marginBottomPercent = 8663;

    @StyleableRes
    public static final int PercentLayout_Layout_layout_marginEndPercent = 8664;

    @StyleableRes
    public static final int PercentLayout_Layout_layout_marginLeftPercent = 8665;

    @StyleableRes
    public static final int PercentLayout_Layout_layout_marginPercent = 8666;

    @StyleableRes
    public static final int PercentLayout_Layout_layout_marginRightPercent = 8667;

    @StyleableRes
    public static final int PercentLayout_Layout_layout_marginStartPercent = 8668;

    @StyleableRes
    public static final int PercentLayout_Layout_layout_marginTopPercent = 8669;

    @StyleableRes
    public static final int PercentLayout_Layout_layout_widthPercent = 8670;

    @StyleableRes
    public static final int PickerStyle_pickerDelIcon = 8671;

    @StyleableRes
    public static final int PickerStyle_pickerNextIcon = 8672;

    @StyleableRes
    public static final int PictureTransitionStyle_transitionEnlargeIcon = 8673;

    @StyleableRes
    public static final int PictureTransitionStyle_transitionFadeInOutIcon = 8674;

    @StyleableRes
    public static final int PictureTransitionStyle_transitionLeftRightIcon = 8675;

    @StyleableRes
    public static final int PictureTransitionStyle_transitionNarrowIcon = 8676;

    @StyleableRes
    public static final int PictureTransitionStyle_transitionRotateIcon = 8677;

    @StyleableRes
    public static final int PictureTransitionStyle_transitionUpDownIcon = 8678;

    @StyleableRes
    public static final int PlaybackControlView_controller_layout_id = 8679;

    @StyleableRes
    public static final int PlaybackControlView_fastforward_increment = 8680;

    @StyleableRes
    public static final int PlaybackControlView_rewind_increment = 8681;

    @StyleableRes
    public static final int PlaybackControlView_show_timeout = 8682;

    @StyleableRes
    public static final int PopupWindow_android_popupAnimationStyle = 8683;

    @StyleableRes
    public static final int PopupWindow_android_popupBackground = 8684;

    @StyleableRes
    public static final int PopupWindow_overlapAnchor = 8685;

    @StyleableRes
    public static final int PopupWindowBackgroundState_state_above_anchor = 8686;

    @StyleableRes
    public static final int PropertySet_android_alpha = 8687;

    @StyleableRes
    public static final int PropertySet_android_visibility = 8688;

    @StyleableRes
    public static final int PropertySet_layout_constraintTag = 8689;

    /**
     * motionProgress here is 8690, not the 8609 of MotionLayout_motionProgress. Each owner group
     * has its own number for the same attribute name.
     */
    @StyleableRes
    public static final int PropertySet_motionProgress = 8690;

    @StyleableRes
    public static final int PropertySet_visibilityMode = 8691;

    /**
     * RCAttrs, RCImageView and RCRelativeLayout list the same nine attribute names, each set in
     * its own block of nine. RCAttrs_round_corner is 8694, RCImageView_round_corner is 8703 and
     * RCRelativeLayout_round_corner is 8712, a step of 9 each time. A constant from one of these
     * groups therefore never equals the same-named attribute in another.
     */
    @StyleableRes
    public static final int RCAttrs_clip_background = 8692;

    @StyleableRes
    public static final int RCAttrs_round_as_circle = 8693;

    @StyleableRes
    public static final int RCAttrs_round_corner = 8694;

    @StyleableRes
    public static final int RCAttrs_round_corner_bottom_left = 8695;

    @StyleableRes
    public static final int RCAttrs_round_corner_bottom_right = 8696;

    @StyleableRes
    public static final int RCAttrs_round_corner_top_left = 8697;

    @StyleableRes
    public static final int RCAttrs_round_corner_top_right = 8698;

    @StyleableRes
    public static final int RCAttrs_stroke_color = 8699;

    @StyleableRes
    public static final int RCAttrs_stroke_width = 8700;

    /**
     * Same nine names as RCAttrs, shifted by 9 to 8701 through 8709.
     */
    @StyleableRes
    public static final int RCImageView_clip_background = 8701;

    @StyleableRes
    public static final int RCImageView_round_as_circle = 8702;

    @StyleableRes
    public static final int RCImageView_round_corner = 8703;

    @StyleableRes
    public static final int RCImageView_round_corner_bottom_left = 8704;

    @StyleableRes
    public static final int RCImageView_round_corner_bottom_right = 8705;

    @StyleableRes
    public static final int RCImageView_round_corner_top_left = 8706;

    @StyleableRes
    public static final int RCImageView_round_corner_top_right = 8707;

    @StyleableRes
    public static final int RCImageView_stroke_color = 8708;

    @StyleableRes
    public static final int RCImageView_stroke_width = 8709;

    /**
     * Same nine names again, shifted by a further 9 to 8710 through 8718.
     */
    @StyleableRes
    public static final int RCRelativeLayout_clip_background = 8710;

    @StyleableRes
    public static final int RCRelativeLayout_round_as_circle = 8711;

    @StyleableRes
    public static final int RCRelativeLayout_round_corner = 8712;

    @StyleableRes
    public static final int RCRelativeLayout_round_corner_bottom_left = 8713;

    @StyleableRes
    public static final int RCRelativeLayout_round_corner_bottom_right = 8714;

    @StyleableRes
    public static final int RCRelativeLayout_round_corner_top_left = 8715;

    @StyleableRes
    public static final int RCRelativeLayout_round_corner_top_right = 8716;

    @StyleableRes
    public static final int RCRelativeLayout_stroke_color = 8717;

    @StyleableRes
    public static final int RCRelativeLayout_stroke_width = 8718;

    /**
     * All four RangeSeekBar names carry the rsb_ prefix as written, and the block runs 8719 to
     * 8722, directly before RangeSlider at 8723.
     */
    @StyleableRes
    public static final int RangeSeekBar_rsb_backgroundColor = 8719;

    @StyleableRes
    public static final int RangeSeekBar_rsb_pointerBackground = 8720;

    @StyleableRes
    public static final int RangeSeekBar_rsb_progressColor = 8721;

    @StyleableRes
    public static final int RangeSeekBar_rsb_range = 8722;

    /**
     * RangeSlider_lineHeight, at 8727, shares only its name with the MaterialTextAppearance and
     * MaterialTextView lineHeight entries. It is a separate constant.
     */
    @StyleableRes
    public static final int RangeSlider_bottomLevelLineColor = 8723;

    @StyleableRes
    public static final int RangeSlider_leftThumbDrawable = 8724;

    @StyleableRes
    public static final int RangeSlider_leftThumbIndex = 8725;

    @StyleableRes
    public static final int RangeSlider_lineColor = 8726;

    @StyleableRes
    public static final int RangeSlider_lineHeight = 8727;

    @StyleableRes
    public static final int RangeSlider_maskColor = 8728;

    @StyleableRes
    public static final int RangeSlider_midThumbDrawable = 8729;

    @StyleableRes
    public static final int RangeSlider_rightThumbDrawable = 8730;

    @StyleableRes
    public static final int RangeSlider_rightThumbIndex = 8731;

    @StyleableRes
    public static final int RangeSlider_thumbWidth = 8732;

    @StyleableRes
    public static final int RangeSlider_tickCount = 8733;

    @StyleableRes
    public static final int RatioAbsoluteLayout_datumRatio = 8734;

    @StyleableRes
    public static final int RatioAbsoluteLayout_heightRatio = 8735;

    @StyleableRes
    public static final int RatioAbsoluteLayout_layoutAspectRatio = 8736;
  }
}
