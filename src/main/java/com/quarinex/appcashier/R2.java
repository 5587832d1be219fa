package com.quarinex.appcashier;
import androidx.annotation.StyleableRes;

// The nested styleable holder declares integer index constants for view style attributes.
public final class R2 {
  /**
   * Every field here is static final with a literal initializer, so each is a compile-time
   * constant. Java copies the value into every class that reads it, so a changed value here
   * reaches callers only after they are recompiled. Being constants, they can also serve as switch
   * case labels and annotation arguments.
   */
  public static final class styleable {
    /**
     * The annotation lets lint flag code that passes an ordinary int where a styleable index is
     * expected. It does not change the value. From here the values climb by one, starting at 7446.
     */
    @StyleableRes
    public static final int BallPulseFooter_srlNormalColor = 7446;

    @StyleableRes
    public static final int BannerLayout_autoScroll = 7447;

    @StyleableRes
    public static final int BannerLayout_indicatorLocation = 7448;

    @StyleableRes
    public static final int BannerLayout_indicatorVisible = 7449;

    @StyleableRes
    public static final int BannerLayout_isCircle = 7450;

    @StyleableRes
    public static final int BasicStyle_backIcon = 7451;

    @StyleableRes
    public static final int BasicStyle_nextIcon = 7452;

    @StyleableRes
    public static final int BasicStyle_progressColor = 7453;

    @StyleableRes
    public static final int BasicStyle_sliderColor = 7454;

    @StyleableRes
    public static final int BasicStyle_titleColor = 7455;

    @StyleableRes
    public static final int BasicStyle_titleTextSize = 7456;

    @StyleableRes
    public static final int BasicStyle_ugckitColorPrimary = 7457;

    @StyleableRes
    public static final int BezierRadarHeader_srlAccentColor = 7458;

    @StyleableRes
    public static final int BezierRadarHeader_srlEnableHorizontalDrag = 7459;

    @StyleableRes
    public static final int BezierRadarHeader_srlPrimaryColor = 7460;

    @StyleableRes
    public static final int BottomAppBar_backgroundTint = 7461;

    /**
     * The same suffix gets a separate value under each prefix. For example, BottomAppBar_elevation
     * is 7462 while BottomNavigationView_elevation is 7495. A value must be looked up by its full
     * name, never by the part after the prefix.
     */
    @StyleableRes
    public static final int BottomAppBar_elevation = 7462;

    @StyleableRes
    public static final int BottomAppBar_fabAlignmentMode = 7463;

    @StyleableRes
    public static final int BottomAppBar_fabAnimationMode = 7464;

    @StyleableRes
    public static final int BottomAppBar_fabCradleMargin = 7465;

    @StyleableRes
    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 7466;

    @StyleableRes
    public static final int BottomAppBar_fabCradleVerticalOffset = 7467;

    @StyleableRes
    public static final int BottomAppBar_hideOnScroll = 7468;

    @StyleableRes
    public static final int BottomAppBar_paddingBottomSystemWindowInsets = 7469;

    @StyleableRes
    public static final int BottomAppBar_paddingLeftSystemWindowInsets = 7470;

    @StyleableRes
    public static final int BottomAppBar_paddingRightSystemWindowInsets = 7471;

    @StyleableRes
    public static final int BottomBarItem_iconHeight = 7472;

    @StyleableRes
    public static final int BottomBarItem_iconNormal = 7473;

    @StyleableRes
    public static final int BottomBarItem_iconSelected = 7474;

    @StyleableRes
    public static final int BottomBarItem_iconWidth = 7475;

    @StyleableRes
    public static final int BottomBarItem_itemContentSpace = 7476;

    @StyleableRes
    public static final int BottomBarItem_itemPadding = 7477;

    @StyleableRes
    public static final int BottomBarItem_itemPaddingBottom = 7478;

    @StyleableRes
    public static final int BottomBarItem_itemPaddingLeft = 7479;

    @StyleableRes
    public static final int BottomBarItem_itemPaddingRight = 7480;

    @StyleableRes
    public static final int BottomBarItem_itemPaddingTop = 7481;

    @StyleableRes
    public static final int BottomBarItem_itemText = 7482;

    @StyleableRes
    public static final int BottomBarItem_itemTextSize = 7483;

    @StyleableRes
    public static final int BottomBarItem_openTouchBg = 7484;

    @StyleableRes
    public static final int BottomBarItem_textColorNormal = 7485;

    @StyleableRes
    public static final int BottomBarItem_textColorSelected = 7486;

    @StyleableRes
    public static final int BottomBarItem_touchDrawable = 7487;

    @StyleableRes
    public static final int BottomBarItem_unreadBackground = 7488;

    @StyleableRes
    public static final int BottomBarItem_unreadTextColor = 7489;

    @StyleableRes
    public static final int BottomBarItem_unreadTextSize = 7490;

    @StyleableRes
    public static final int BottomBarItem_unreadThreshold = 7491;

    @StyleableRes
    public static final int BottomBarItem_unreadType = 7492;

    @StyleableRes
    public static final int BottomBarLayout_smoothScroll = 7493;

    @StyleableRes
    public static final int BottomNavigationView_backgroundTint = 7494;

    @StyleableRes
    public static final int BottomNavigationView_elevation = 7495;

    @StyleableRes
    public static final int BottomNavigationView_itemBackground = 7496;

    @StyleableRes
    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 7497;

    @StyleableRes
    public static final int BottomNavigationView_itemIconSize = 7498;

    @StyleableRes
    public static final int BottomNavigationView_itemIconTint = 7499;

    @StyleableRes
    public static final int BottomNavigationView_itemRippleColor = 7500;

    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceActive = 7501;

    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceInactive = 7502;

    @StyleableRes
    public static final int BottomNavigationView_itemTextColor = 7503;

    @StyleableRes
    public static final int BottomNavigationView_labelVisibilityMode = 7504;

    @StyleableRes
    public static final int BottomNavigationView_menu = 7505;

    /**
     * Splitting a name at its first underscore does not give its group. These entries share the
     * prefix BottomSheetBehavior_Layout, and the parts after it, such as android_elevation,
     * contain further underscores. The run goes on unbroken from BottomNavigationView_menu at
     * 7505.
     */
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_android_elevation = 7506;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_backgroundTint = 7507;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_draggable = 7508;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 7509;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 7510;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 7511;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 7512;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 7513;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 7514;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 7515;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_shapeAppearance = 7516;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 7517;

    @StyleableRes
    public static final int ButtonBarLayout_allowStacking = 7518;

    @StyleableRes
    public static final int CardView_android_minHeight = 7519;

    @StyleableRes
    public static final int CardView_android_minWidth = 7520;

    @StyleableRes
    public static final int CardView_cardBackgroundColor = 7521;

    @StyleableRes
    public static final int CardView_cardCornerRadius = 7522;

    @StyleableRes
    public static final int CardView_cardElevation = 7523;

    @StyleableRes
    public static final int CardView_cardMaxElevation = 7524;

    @StyleableRes
    public static final int CardView_cardPreventCornerOverlap = 7525;

    @StyleableRes
    public static final int CardView_cardUseCompatPadding = 7526;

    @StyleableRes
    public static final int CardView_contentPadding = 7527;

    @StyleableRes
    public static final int CardView_contentPaddingBottom = 7528;

    @StyleableRes
    public static final int CardView_contentPaddingLeft = 7529;

    @StyleableRes
    public static final int CardView_contentPaddingRight = 7530;

    @StyleableRes
    public static final int CardView_contentPaddingTop = 7531;

    @StyleableRes
    public static final int Chip_android_checkable = 7532;

    @StyleableRes
    public static final int Chip_android_ellipsize = 7533;

    @StyleableRes
    public static final int Chip_android_maxWidth = 7534;

    @StyleableRes
    public static final int Chip_android_text = 7535;

    @StyleableRes
    public static final int Chip_android_textAppearance = 7536;

    @StyleableRes
    public static final int Chip_android_textColor = 7537;

    @StyleableRes
    public static final int Chip_checkedIcon = 7538;

    @StyleableRes
    public static final int Chip_checkedIconEnabled = 7539;

    @StyleableRes
    public static final int Chip_checkedIconVisible = 7540;

    @StyleableRes
    public static final int Chip_chipBackgroundColor = 7541;

    @StyleableRes
    public static final int Chip_chipCornerRadius = 7542;

    @StyleableRes
    public static final int Chip_chipEndPadding = 7543;

    @StyleableRes
    public static final int Chip_chipIcon = 7544;

    @StyleableRes
    public static final int Chip_chipIconEnabled = 7545;

    @StyleableRes
    public static final int Chip_chipIconSize = 7546;

    @StyleableRes
    public static final int Chip_chipIconTint = 7547;

    @StyleableRes
    public static final int Chip_chipIconVisible = 7548;

    @StyleableRes
    public static final int Chip_chipMinHeight = 7549;

    @StyleableRes
    public static final int Chip_chipMinTouchTargetSize = 7550;

    @StyleableRes
    public static final int Chip_chipStartPadding = 7551;

    @StyleableRes
    public static final int Chip_chipStrokeColor = 7552;

    @StyleableRes
    public static final int Chip_chipStrokeWidth = 7553;

    @StyleableRes
    public static final int Chip_chipSurfaceColor = 7554;

    @StyleableRes
    public static final int Chip_closeIcon = 7555;

    @StyleableRes
    public static final int Chip_closeIconEnabled = 7556;

    @StyleableRes
    public static final int Chip_closeIconEndPadding = 7557;

    @StyleableRes
    public static final int Chip_closeIconSize = 7558;

    @StyleableRes
    public static final int Chip_closeIconStartPadding = 7559;

    @StyleableRes
    public static final int Chip_closeIconTint = 7560;

    @StyleableRes
    public static final int Chip_closeIconVisible = 7561;

    @StyleableRes
    public static final int Chip_ensureMinTouchTargetSize = 7562;

    @StyleableRes
    public static final int Chip_hideMotionSpec = 7563;

    @StyleableRes
    public static final int Chip_iconEndPadding = 7564;

    @StyleableRes
    public static final int Chip_iconStartPadding = 7565;

    @StyleableRes
    public static final int Chip_rippleColor = 7566;

    @StyleableRes
    public static final int Chip_shapeAppearance = 7567;

    @StyleableRes
    public static final int Chip_shapeAppearanceOverlay = 7568;

    @StyleableRes
    public static final int Chip_showMotionSpec = 7569;

    @StyleableRes
    public static final int Chip_textEndPadding = 7570;

    @StyleableRes
    public static final int Chip_textStartPadding = 7571;

    @StyleableRes
    public static final int ChipGroup_checkedChip = 7572;

    @StyleableRes
    public static final int ChipGroup_chipSpacing = 7573;

    @StyleableRes
    public static final int ChipGroup_chipSpacingHorizontal = 7574;

    @StyleableRes
    public static final int ChipGroup_chipSpacingVertical = 7575;

    @StyleableRes
    public static final int ChipGroup_selectionRequired = 7576;

    @StyleableRes
    public static final int ChipGroup_singleLine = 7577;

    @StyleableRes
    public static final int ChipGroup_singleSelection = 7578;

    @StyleableRes
    public static final int CircleImageView_civ_border_color = 7579;

    @StyleableRes
    public static final int CircleImageView_civ_border_overlay = 7580;

    @StyleableRes
    public static final int CircleImageView_civ_border_width = 7581;

    @StyleableRes
    public static final int CircleImageView_civ_circle_background_color = 7582;

    /**
     * The order of the fields does not follow their numbers. The CircleIndicator2 entries (7589 to
     * 7593) are written before the CircleIndicator entries (7583 to 7588), because '2' sorts
     * before '_' in text, yet they are numbered after them. Code that walks these by declaration
     * order cannot assume the values ascend.
     */
    @StyleableRes
    public static final int CircleIndicator2_indicatorColor = 7589;

    @StyleableRes
    public static final int CircleIndicator2_indicatorGap = 7590;

    @StyleableRes
    public static final int CircleIndicator2_indicatorItemCount = 7591;

    @StyleableRes
    public static final int CircleIndicator2_indicatorRadius = 7592;

    @StyleableRes
    public static final int CircleIndicator2_indicatorSelectedColor = 7593;

    /**
     * The CircleIndicator run covers 7583 to 7588, right after
     * CircleImageView_civ_circle_background_color at 7582. CircleIndicator2 then picks up at 7589.
     */
    @StyleableRes
    public static final int CircleIndicator_circle_background = 7583;

    @StyleableRes
    public static final int CircleIndicator_circle_selected_background = 7584;

    @StyleableRes
    public static final int CircleIndicator_gravity = 7585;

    @StyleableRes
    public static final int CircleIndicator_margin = 7586;

    @StyleableRes
    public static final int CircleIndicator_mode = 7587;

    @StyleableRes
    public static final int CircleIndicator_radius = 7588;

    /**
     * The footer and the header each hold their own srlAccentColor, srlPrimaryColor and text
     * constants. The footer's run ends at 7611, and ClassicsHeader_srlAccentColor starts at 7612.
     */
    @StyleableRes
    public static final int ClassicsFooter_srlAccentColor = 7594;

    @StyleableRes
    public static final int ClassicsFooter_srlClassicsSpinnerStyle = 7595;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableArrow = 7596;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableArrowSize = 7597;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableMarginRight = 7598;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableProgress = 7599;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableProgressSize = 7600;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableSize = 7601;

    @StyleableRes
    public static final int ClassicsFooter_srlFinishDuration = 7602;

    @StyleableRes
    public static final int ClassicsFooter_srlPrimaryColor = 7603;

    @StyleableRes
    public static final int ClassicsFooter_srlTextFailed = 7604;

    @StyleableRes
    public static final int ClassicsFooter_srlTextFinish = 7605;

    @StyleableRes
    public static final int ClassicsFooter_srlTextLoading = 7606;

    @StyleableRes
    public static final int ClassicsFooter_srlTextNothing = 7607;

    @StyleableRes
    public static final int ClassicsFooter_srlTextPulling = 7608;

    @StyleableRes
    public static final int ClassicsFooter_srlTextRefreshing = 7609;

    @StyleableRes
    public static final int ClassicsFooter_srlTextRelease = 7610;

    @StyleableRes
    public static final int ClassicsFooter_srlTextSizeTitle = 7611;

    @StyleableRes
    public static final int ClassicsHeader_srlAccentColor = 7612;

    @StyleableRes
    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 7613;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableArrow = 7614;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableArrowSize = 7615;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableMarginRight = 7616;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableProgress = 7617;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableProgressSize = 7618;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableSize = 7619;

    @StyleableRes
    public static final int ClassicsHeader_srlEnableLastTime = 7620;

    @StyleableRes
    public static final int ClassicsHeader_srlFinishDuration = 7621;

    @StyleableRes
    public static final int ClassicsHeader_srlPrimaryColor = 7622;

    @StyleableRes
    public static final int ClassicsHeader_srlTextFailed = 7623;

    @StyleableRes
    public static final int ClassicsHeader_srlTextFinish = 7624;

    @StyleableRes
    public static final int ClassicsHeader_srlTextLoading = 7625;

    @StyleableRes
    public static final int ClassicsHeader_srlTextPulling = 7626;

    @StyleableRes
    public static final int ClassicsHeader_srlTextRefreshing = 7627;

    @StyleableRes
    public static final int ClassicsHeader_srlTextRelease = 7628;

    @StyleableRes
    public static final int ClassicsHeader_srlTextSecondary = 7629;

    @StyleableRes
    public static final int ClassicsHeader_srlTextSizeTime = 7630;

    @StyleableRes
    public static final int ClassicsHeader_srlTextSizeTitle = 7631;

    @StyleableRes
    public static final int ClassicsHeader_srlTextTimeMarginTop = 7632;

    @StyleableRes
    public static final int ClassicsHeader_srlTextUpdate = 7633;

    @StyleableRes
    public static final int ClearEditText_clear_icon = 7634;

    /**
     * The three CmbEditText names use the capitalisation shown: KeyBoardType, Length and
     * isPassword. A reference with different case names no field here and will not compile.
     */
    @StyleableRes
    public static final int CmbEditText_KeyBoardType = 7635;

    @StyleableRes
    public static final int CmbEditText_Length = 7636;

    @StyleableRes
    public static final int CmbEditText_isPassword = 7637;

    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 7638;

    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 7639;

    @StyleableRes
    public static final int CollapsingToolbarLayout_contentScrim = 7640;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 7641;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 7642;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 7643;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 7644;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 7645;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 7646;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 7647;

    @StyleableRes
    public static final int CollapsingToolbarLayout_maxLines = 7648;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 7649;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 7650;

    @StyleableRes
    public static final int CollapsingToolbarLayout_statusBarScrim = 7651;

    @StyleableRes
    public static final int CollapsingToolbarLayout_title = 7652;

    @StyleableRes
    public static final int CollapsingToolbarLayout_titleEnabled = 7653;

    @StyleableRes
    public static final int CollapsingToolbarLayout_toolbarId = 7654;

    /**
     * The CollapsingToolbarLayout_Layout entries continue the CollapsingToolbarLayout numbering
     * without a gap. CollapsingToolbarLayout_toolbarId is 7654 and these take 7655 and 7656.
     */
    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 7655;

    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 7656;

    /**
     * ColorStateListItem has both alpha (7657) and android_alpha (7658). These are two distinct
     * constants, so reading one does not cover the other.
     */
    @StyleableRes
    public static final int ColorStateListItem_alpha = 7657;

    @StyleableRes
    public static final int ColorStateListItem_android_alpha = 7658;

    @StyleableRes
    public static final int ColorStateListItem_android_color = 7659;

    @StyleableRes
    public static final int CompoundButton_android_button = 7660;

    @StyleableRes
    public static final int CompoundButton_buttonCompat = 7661;

    @StyleableRes
    public static final int CompoundButton_buttonTint = 7662;

    @StyleableRes
    public static final int CompoundButton_buttonTintMode = 7663;

    /**
     * The numbering jumps here. CompoundButton_buttonTintMode is 7663, while this field is 7774,
     * so no field in this class holds any of the 110 values from 7664 to 7773. A range check from
     * the lowest to the highest value here would accept integers that match no field.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_elevation = 7774;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxHeight = 7775;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxWidth = 7776;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minHeight = 7777;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minWidth = 7778;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_orientation = 7779;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_padding = 7780;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_paddingBottom = 7781;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_paddingEnd = 7782;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_paddingLeft = 7783;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_paddingRight = 7784;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_paddingStart = 7785;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_paddingTop = 7786;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_visibility = 7787;

    /**
     * Each ConstraintLayout_Layout name carries the single prefix, whatever follows it. For
     * example, barrierDirection is 7789 and flow_wrapMode is 7812. The run goes up by one through
     * the last field at 7812.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 7788;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierDirection = 7789;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierMargin = 7790;

    @StyleableRes
    public static final int ConstraintLayout_Layout_chainUseRtl = 7791;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraintSet = 7792;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 7793;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraint_referenced_tags = 7794;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 7795;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 7796;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 7797;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 7798;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_horizontalAlign = 7799;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_horizontalBias = 7800;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_horizontalGap = 7801;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_horizontalStyle = 7802;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 7803;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 7804;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 7805;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 7806;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 7807;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_verticalAlign = 7808;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_verticalBias = 7809;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_verticalGap = 7810;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_verticalStyle = 7811;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_wrapMode = 7812;
  }
}
