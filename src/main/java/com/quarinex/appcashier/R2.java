package com.quarinex.appcashier;
import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

// The nested styleable holder declares integer index constants for view style attributes.
public final class R2 {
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
  

    /**
     * Use with {@code ForegroundLinearLayout}
     */
    @StyleableRes
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 8201;
    /**
     * Use with {@code Fragment}
     */
    @StyleableRes
    public static final int Fragment_android_id = 8202;
    /**
     * Use with {@code Fragment}
     */
    @StyleableRes
    public static final int Fragment_android_name = 8203;
    /**
     * Use with {@code Fragment}
     */
    @StyleableRes
    public static final int Fragment_android_tag = 8204;
    /**
     * Use with {@code FragmentContainerView}
     */
    @StyleableRes
    public static final int FragmentContainerView_android_name = 8205;
    /**
     * Use with {@code FragmentContainerView}
     */
    @StyleableRes
    public static final int FragmentContainerView_android_tag = 8206;
    /**
     * Use with {@code GifTextureView}
     */
    @StyleableRes
    public static final int GifTextureView_gifSource = 8207;
    /**
     * Use with {@code GifTextureView}
     */
    @StyleableRes
    public static final int GifTextureView_isOpaque = 8208;
    /**
     * Use with {@code GifView}
     */
    @StyleableRes
    public static final int GifView_freezesAnimation = 8209;
    /**
     * Use with {@code GifView}
     */
    @StyleableRes
    public static final int GifView_loopCount = 8210;
    /**
     * Use with {@code GradientColor}
     */
    @StyleableRes
    public static final int GradientColor_android_centerColor = 8211;
    /**
     * Use with {@code GradientColor}
     */
    @StyleableRes
    public static final int GradientColor_android_centerX = 8212;
    /**
     * Use with {@code GradientColor}
     */
    @StyleableRes
    public static final int GradientColor_android_centerY = 8213;
    /**
     * Use with {@code GradientColor}
     */
    @StyleableRes
    public static final int GradientColor_android_endColor = 8214;
    /**
     * Use with {@code GradientColor}
     */
    @StyleableRes
    public static final int GradientColor_android_endX = 8215;
    /**
     * Use with {@code GradientColor}
     */
    @StyleableRes
    public static final int GradientColor_android_endY = 8216;
    /**
     * Use with {@code GradientColor}
     */
    @StyleableRes
    public static final int GradientColor_android_gradientRadius = 8217;
    /**
     * Use with {@code GradientColor}
     */
    @StyleableRes
    public static final int GradientColor_android_startColor = 8218;
    /**
     * Use with {@code GradientColor}
     */
    @StyleableRes
    public static final int GradientColor_android_startX = 8219;
    /**
     * Use with {@code GradientColor}
     */
    @StyleableRes
    public static final int GradientColor_android_startY = 8220;
    /**
     * Use with {@code GradientColor}
     */
    @StyleableRes
    public static final int GradientColor_android_tileMode = 8221;
    /**
     * Use with {@code GradientColor}
     */
    @StyleableRes
    public static final int GradientColor_android_type = 8222;
    /**
     * Use with {@code GradientColorItem}
     */
    @StyleableRes
    public static final int GradientColorItem_android_color = 8223;
    /**
     * Use with {@code GradientColorItem}
     */
    @StyleableRes
    public static final int GradientColorItem_android_offset = 8224;
    /**
     * Use with {@code GridLayout}
     */
    @StyleableRes
    public static final int GridLayout_alignmentMode = 8225;
    /**
     * Use with {@code GridLayout}
     */
    @StyleableRes
    public static final int GridLayout_columnCount = 8226;
    /**
     * Use with {@code GridLayout}
     */
    @StyleableRes
    public static final int GridLayout_columnOrderPreserved = 8227;
    /**
     * Use with {@code GridLayout}
     */
    @StyleableRes
    public static final int GridLayout_orientation = 8228;
    /**
     * Use with {@code GridLayout}
     */
    @StyleableRes
    public static final int GridLayout_rowCount = 8229;
    /**
     * Use with {@code GridLayout}
     */
    @StyleableRes
    public static final int GridLayout_rowOrderPreserved = 8230;
    /**
     * Use with {@code GridLayout}
     */
    @StyleableRes
    public static final int GridLayout_useDefaultMargins = 8231;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_android_layout_height = 8232;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_android_layout_margin = 8233;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_android_layout_marginBottom = 8234;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_android_layout_marginLeft = 8235;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_android_layout_marginRight = 8236;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_android_layout_marginTop = 8237;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_android_layout_width = 8238;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_layout_column = 8239;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_layout_columnSpan = 8240;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_layout_columnWeight = 8241;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_layout_gravity = 8242;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_layout_row = 8243;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_layout_rowSpan = 8244;
    /**
     * Use with {@code GridLayout_Layout}
     */
    @StyleableRes
    public static final int GridLayout_Layout_layout_rowWeight = 8245;
    /**
     * Use with {@code ImageDivideView}
     */
    @StyleableRes
    public static final int ImageDivideView_child_margin = 8246;
    /**
     * Use with {@code ImageDivideView}
     */
    @StyleableRes
    public static final int ImageDivideView_child_max_width = 8247;
    /**
     * Use with {@code ImageDivideView}
     */
    @StyleableRes
    public static final int ImageDivideView_column_count = 8248;
    /**
     * Use with {@code ImageDivideView}
     */
    @StyleableRes
    public static final int ImageDivideView_scaleType = 8249;
    /**
     * Use with {@code ImageDivideView}
     */
    @StyleableRes
    public static final int ImageDivideView_scale_orientation = 8250;
    /**
     * Use with {@code ImageDivideView}
     */
    @StyleableRes
    public static final int ImageDivideView_scale_value = 8251;
    /**
     * Use with {@code ImageDivideView}
     */
    @StyleableRes
    public static final int ImageDivideView_visibility_no_data = 8252;
    /**
     * Use with {@code ImageFilterView}
     */
    @StyleableRes
    public static final int ImageFilterView_altSrc = 8253;
    /**
     * Use with {@code ImageFilterView}
     */
    @StyleableRes
    public static final int ImageFilterView_brightness = 8254;
    /**
     * Use with {@code ImageFilterView}
     */
    @StyleableRes
    public static final int ImageFilterView_contrast = 8255;
    /**
     * Use with {@code ImageFilterView}
     */
    @StyleableRes
    public static final int ImageFilterView_crossfade = 8256;
    /**
     * Use with {@code ImageFilterView}
     */
    @StyleableRes
    public static final int ImageFilterView_overlay = 8257;
    /**
     * Use with {@code ImageFilterView}
     */
    @StyleableRes
    public static final int ImageFilterView_round = 8258;
    /**
     * Use with {@code ImageFilterView}
     */
    @StyleableRes
    public static final int ImageFilterView_roundPercent = 8259;
    /**
     * Use with {@code ImageFilterView}
     */
    @StyleableRes
    public static final int ImageFilterView_saturation = 8260;
    /**
     * Use with {@code ImageFilterView}
     */
    @StyleableRes
    public static final int ImageFilterView_warmth = 8261;
    /**
     * Use with {@code Insets}
     */
    @StyleableRes
    public static final int Insets_paddingBottomSystemWindowInsets = 8262;
    /**
     * Use with {@code Insets}
     */
    @StyleableRes
    public static final int Insets_paddingLeftSystemWindowInsets = 8263;
    /**
     * Use with {@code Insets}
     */
    @StyleableRes
    public static final int Insets_paddingRightSystemWindowInsets = 8264;
    /**
     * Use with {@code KWLabelView}
     */
    @StyleableRes
    public static final int KWLabelView_max_line = 8265;
    /**
     * Use with {@code KWLabelView}
     */
    @StyleableRes
    public static final int KWLabelView_text_color = 8266;
    /**
     * Use with {@code KWLabelView}
     */
    @StyleableRes
    public static final int KWLabelView_text_size = 8267;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_android_alpha = 8268;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_android_elevation = 8269;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_android_rotation = 8270;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_android_rotationX = 8271;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_android_rotationY = 8272;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_android_scaleX = 8273;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_android_scaleY = 8274;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_android_transformPivotX = 8275;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_android_transformPivotY = 8276;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_android_translationX = 8277;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_android_translationY = 8278;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_android_translationZ = 8279;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_curveFit = 8280;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_framePosition = 8281;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_motionProgress = 8282;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_motionTarget = 8283;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_transitionEasing = 8284;
    /**
     * Use with {@code KeyAttribute}
     */
    @StyleableRes
    public static final int KeyAttribute_transitionPathRotate = 8285;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_android_alpha = 8286;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_android_elevation = 8287;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_android_rotation = 8288;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_android_rotationX = 8289;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_android_rotationY = 8290;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_android_scaleX = 8291;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_android_scaleY = 8292;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_android_translationX = 8293;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_android_translationY = 8294;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_android_translationZ = 8295;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_curveFit = 8296;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_framePosition = 8297;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_motionProgress = 8298;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_motionTarget = 8299;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_transitionEasing = 8300;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_transitionPathRotate = 8301;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_waveOffset = 8302;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_wavePeriod = 8303;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_waveShape = 8304;
    /**
     * Use with {@code KeyCycle}
     */
    @StyleableRes
    public static final int KeyCycle_waveVariesBy = 8305;
    /**
     * Use with {@code KeyPosition}
     */
    @StyleableRes
    public static final int KeyPosition_curveFit = 8306;
    /**
     * Use with {@code KeyPosition}
     */
    @StyleableRes
    public static final int KeyPosition_drawPath = 8307;
    /**
     * Use with {@code KeyPosition}
     */
    @StyleableRes
    public static final int KeyPosition_framePosition = 8308;
    /**
     * Use with {@code KeyPosition}
     */
    @StyleableRes
    public static final int KeyPosition_keyPositionType = 8309;
    /**
     * Use with {@code KeyPosition}
     */
    @StyleableRes
    public static final int KeyPosition_motionTarget = 8310;
    /**
     * Use with {@code KeyPosition}
     */
    @StyleableRes
    public static final int KeyPosition_pathMotionArc = 8311;
    /**
     * Use with {@code KeyPosition}
     */
    @StyleableRes
    public static final int KeyPosition_percentHeight = 8312;
    /**
     * Use with {@code KeyPosition}
     */
    @StyleableRes
    public static final int KeyPosition_percentWidth = 8313;
    /**
     * Use with {@code KeyPosition}
     */
    @StyleableRes
    public static final int KeyPosition_percentX = 8314;
    /**
     * Use with {@code KeyPosition}
     */
    @StyleableRes
    public static final int KeyPosition_percentY = 8315;
    /**
     * Use with {@code KeyPosition}
     */
    @StyleableRes
    public static final int KeyPosition_sizePercent = 8316;
    /**
     * Use with {@code KeyPosition}
     */
    @StyleableRes
    public static final int KeyPosition_transitionEasing = 8317;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_android_alpha = 8318;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_android_elevation = 8319;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_android_rotation = 8320;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_android_rotationX = 8321;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_android_rotationY = 8322;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_android_scaleX = 8323;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_android_scaleY = 8324;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_android_translationX = 8325;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_android_translationY = 8326;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_android_translationZ = 8327;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_curveFit = 8328;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_framePosition = 8329;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_motionProgress = 8330;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_motionTarget = 8331;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_transitionEasing = 8332;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_transitionPathRotate = 8333;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_waveDecay = 8334;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_waveOffset = 8335;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_wavePeriod = 8336;
    /**
     * Use with {@code KeyTimeCycle}
     */
    @StyleableRes
    public static final int KeyTimeCycle_waveShape = 8337;
    /**
     * Use with {@code KeyTrigger}
     */
    @StyleableRes
    public static final int KeyTrigger_framePosition = 8338;
    /**
     * Use with {@code KeyTrigger}
     */
    @StyleableRes
    public static final int KeyTrigger_motionTarget = 8339;
    /**
     * Use with {@code KeyTrigger}
     */
    @StyleableRes
    public static final int KeyTrigger_motion_postLayoutCollision = 8340;
    /**
     * Use with {@code KeyTrigger}
     */
    @StyleableRes
    public static final int KeyTrigger_motion_triggerOnCollision = 8341;
    /**
     * Use with {@code KeyTrigger}
     */
    @StyleableRes
    public static final int KeyTrigger_onCross = 8342;
    /**
     * Use with {@code KeyTrigger}
     */
    @StyleableRes
    public static final int KeyTrigger_onNegativeCross = 8343;
    /**
     * Use with {@code KeyTrigger}
     */
    @StyleableRes
    public static final int KeyTrigger_onPositiveCross = 8344;
    /**
     * Use with {@code KeyTrigger}
     */
    @StyleableRes
    public static final int KeyTrigger_triggerId = 8345;
    /**
     * Use with {@code KeyTrigger}
     */
    @StyleableRes
    public static final int KeyTrigger_triggerReceiver = 8346;
    /**
     * Use with {@code KeyTrigger}
     */
    @StyleableRes
    public static final int KeyTrigger_triggerSlack = 8347;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_android_layout_height = 8348;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_android_layout_marginBottom = 8349;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_android_layout_marginEnd = 8350;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_android_layout_marginLeft = 8351;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_android_layout_marginRight = 8352;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_android_layout_marginStart = 8353;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_android_layout_marginTop = 8354;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_android_layout_width = 8355;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_android_orientation = 8356;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_barrierAllowsGoneWidgets = 8357;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_barrierDirection = 8358;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_barrierMargin = 8359;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_chainUseRtl = 8360;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_constraint_referenced_ids = 8361;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_constraint_referenced_tags = 8362;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constrainedHeight = 8363;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constrainedWidth = 8364;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintBaseline_creator = 8365;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintBaseline_toBaselineOf = 8366;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintBottom_creator = 8367;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintBottom_toBottomOf = 8368;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintBottom_toTopOf = 8369;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintCircle = 8370;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintCircleAngle = 8371;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintCircleRadius = 8372;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintDimensionRatio = 8373;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintEnd_toEndOf = 8374;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintEnd_toStartOf = 8375;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintGuide_begin = 8376;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintGuide_end = 8377;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintGuide_percent = 8378;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintHeight_default = 8379;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintHeight_max = 8380;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintHeight_min = 8381;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintHeight_percent = 8382;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintHorizontal_bias = 8383;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintHorizontal_chainStyle = 8384;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintHorizontal_weight = 8385;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintLeft_creator = 8386;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintLeft_toLeftOf = 8387;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintLeft_toRightOf = 8388;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintRight_creator = 8389;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintRight_toLeftOf = 8390;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintRight_toRightOf = 8391;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintStart_toEndOf = 8392;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintStart_toStartOf = 8393;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintTop_creator = 8394;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintTop_toBottomOf = 8395;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintTop_toTopOf = 8396;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintVertical_bias = 8397;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintVertical_chainStyle = 8398;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintVertical_weight = 8399;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintWidth_default = 8400;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintWidth_max = 8401;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintWidth_min = 8402;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_constraintWidth_percent = 8403;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_editor_absoluteX = 8404;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_editor_absoluteY = 8405;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_goneMarginBottom = 8406;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_goneMarginEnd = 8407;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_goneMarginLeft = 8408;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_goneMarginRight = 8409;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_goneMarginStart = 8410;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_layout_goneMarginTop = 8411;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_maxHeight = 8412;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_maxWidth = 8413;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_minHeight = 8414;
    /**
     * Use with {@code Layout}
     */
    @StyleableRes
    public static final int Layout_minWidth = 8415;
    /**
     * Use with {@code LinearLayoutCompat}
     */
    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAligned = 8416;
    /**
     * Use with {@code LinearLayoutCompat}
     */
    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 8417;
    /**
     * Use with {@code LinearLayoutCompat}
     */
    @StyleableRes
    public static final int LinearLayoutCompat_android_gravity = 8418;
    /**
     * Use with {@code LinearLayoutCompat}
     */
    @StyleableRes
    public static final int LinearLayoutCompat_android_orientation = 8419;
    /**
     * Use with {@code LinearLayoutCompat}
     */
    @StyleableRes
    public static final int LinearLayoutCompat_android_weightSum = 8420;
    /**
     * Use with {@code LinearLayoutCompat}
     */
    @StyleableRes
    public static final int LinearLayoutCompat_divider = 8421;
    /**
     * Use with {@code LinearLayoutCompat}
     */
    @StyleableRes
    public static final int LinearLayoutCompat_dividerPadding = 8422;
    /**
     * Use with {@code LinearLayoutCompat}
     */
    @StyleableRes
    public static final int LinearLayoutCompat_measureWithLargestChild = 8423;
    /**
     * Use with {@code LinearLayoutCompat}
     */
    @StyleableRes
    public static final int LinearLayoutCompat_showDividers = 8424;
    /**
     * Use with {@code LinearLayoutCompat_Layout}
     */
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 8425;
    /**
     * Use with {@code LinearLayoutCompat_Layout}
     */
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_height = 8426;
    /**
     * Use with {@code LinearLayoutCompat_Layout}
     */
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 8427;
    /**
     * Use with {@code LinearLayoutCompat_Layout}
     */
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_width = 8428;
    /**
     * Use with {@code ListPopupWindow}
     */
    @StyleableRes
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 8429;
    /**
     * Use with {@code ListPopupWindow}
     */
    @StyleableRes
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 8430;
    /**
     * Use with {@code LoopViewLayout}
     */
    @StyleableRes
    public static final int LoopViewLayout_autoRotation = 8431;
    /**
     * Use with {@code LoopViewLayout}
     */
    @StyleableRes
    public static final int LoopViewLayout_direction = 8432;
    /**
     * Use with {@code LoopViewLayout}
     */
    @StyleableRes
    public static final int LoopViewLayout_r = 8433;
    /**
     * Use with {@code LoopViewLayout}
     */
    @StyleableRes
    public static final int LoopViewLayout_xorientation = 8434;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_autoPlay = 8435;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_colorFilter = 8436;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 8437;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_fileName = 8438;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_imageAssetsFolder = 8439;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_loop = 8440;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_progress = 8441;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_rawRes = 8442;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_renderMode = 8443;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_repeatCount = 8444;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_repeatMode = 8445;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_scale = 8446;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_speed = 8447;
    /**
     * Use with {@code LottieAnimationView}
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_url = 8448;
    /**
     * Use with {@code MaterialAlertDialog}
     */
    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetBottom = 8449;
    /**
     * Use with {@code MaterialAlertDialog}
     */
    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetEnd = 8450;
    /**
     * Use with {@code MaterialAlertDialog}
     */
    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetStart = 8451;
    /**
     * Use with {@code MaterialAlertDialog}
     */
    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetTop = 8452;
    /**
     * Use with {@code MaterialAlertDialogTheme}
     */
    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 8453;
    /**
     * Use with {@code MaterialAlertDialogTheme}
     */
    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 8454;
    /**
     * Use with {@code MaterialAlertDialogTheme}
     */
    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 8455;
    /**
     * Use with {@code MaterialAlertDialogTheme}
     */
    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 8456;
    /**
     * Use with {@code MaterialAlertDialogTheme}
     */
    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 8457;
    /**
     * Use with {@code MaterialButton}
     */
    @StyleableRes
    public static final int MaterialButton_android_checkable = 8458;
    /**
     * Use with {@code MaterialButton}
     */
    @StyleableRes
    public static final int MaterialButton_android_insetBottom = 8459;
    /**
     * Use with {@code MaterialButton}
     */
    @StyleableRes
    public static final int MaterialButton_android_insetLeft = 8460;
    /**
     * Use with {@code MaterialButton}
     */
    @StyleableRes
    public static final int MaterialButton_android_insetRight = 8461;
    /**
     * Use with {@code MaterialButton}
     */
    @StyleableRes
    public static final int MaterialButton_android_insetTop = 8462;
    /**
     * Use with {@code MaterialButton}
     */
    @StyleableRes
    public static final int MaterialButton_backgroundTint = 8463;
    /**
     * Use with {@code MaterialButton}
     */
    @StyleableRes
    public static final int MaterialButton_backgroundTintMode = 8464;
    /**
     * Use with {@code MaterialButton}
     */
    @StyleableRes
    public static final int MaterialButton_cornerRadius = 8465;
    /**
     * Use with {@code MaterialButton}
     */
    @StyleableRes
    public static final int MaterialButton_elevation = 8466;
    /**
     * Use with {@code MaterialButton}
     */
    @StyleableRes
    public static final int MaterialButton_icon = 8467;
    /**
     * Use with {@code MaterialButtonToggleGroup}
     */
    @StyleableRes
    public static final int MaterialButtonToggleGroup_checkedButton = 8478;
    /**
     * Use with {@code MaterialButtonToggleGroup}
     */
    @StyleableRes
    public static final int MaterialButtonToggleGroup_selectionRequired = 8479;
    /**
     * Use with {@code MaterialButtonToggleGroup}
     */
    @StyleableRes
    public static final int MaterialButtonToggleGroup_singleSelection = 8480;
  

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
    

		@StyleRes
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x1947;
		@StyleRes
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x1948;
		@StyleRes
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x1949;
		@StyleRes
		public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x194a;
		@StyleRes
		public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x194b;
		/**
		 * Names are sorted by character code, not word by word. Base_ThemeOverlay_ comes before
		 * Base_Theme_ because 'O' (0x4F) sorts below '_' (0x5F), and the numbers follow that
		 * order.
		 */
		@StyleRes
		public static final int Base_Theme_AppCompat = 0x194c;
		@StyleRes
		public static final int Base_Theme_AppCompat_CompactMenu = 0x194d;
		@StyleRes
		public static final int Base_Theme_AppCompat_Dialog = 0x194e;
		@StyleRes
		public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x194f;
		@StyleRes
		public static final int Base_Theme_AppCompat_Dialog_Alert = 0x1950;
		@StyleRes
		public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x1951;
		@StyleRes
		public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x1952;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light = 0x1953;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x1954;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light_Dialog = 0x1955;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x1956;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x1957;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x1958;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x1959;
		@StyleRes
		public static final int Base_Theme_MaterialComponents = 0x195a;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Bridge = 0x195b;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_CompactMenu = 0x195c;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Dialog = 0x195d;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x195e;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x195f;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x1960;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x1961;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x1962;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light = 0x1963;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x1964;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x1965;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x1966;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x1967;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x1968;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x1969;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x196a;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x196b;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x196c;
		/**
		 * Version segments also sort as text. Base_V14 comes before Base_V21, Base_V22, Base_V23,
		 * Base_V26 and Base_V28 because '1' is below '2'.
		 */
		@StyleRes
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x196d;
		@StyleRes
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x196e;
		@StyleRes
		public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x196f;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents = 0x1970;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x1971;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x1972;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x1973;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Light = 0x1974;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x1975;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x1976;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x1977;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x1978;
		@StyleRes
		public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x1979;
		@StyleRes
		public static final int Base_V21_Theme_AppCompat = 0x197a;
		@StyleRes
		public static final int Base_V21_Theme_AppCompat_Dialog = 0x197b;
		@StyleRes
		public static final int Base_V21_Theme_AppCompat_Light = 0x197c;
		@StyleRes
		public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x197d;
		@StyleRes
		public static final int Base_V21_Theme_MaterialComponents = 0x197e;
		@StyleRes
		public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x197f;
		@StyleRes
		public static final int Base_V21_Theme_MaterialComponents_Light = 0x1980;
		@StyleRes
		public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x1981;
		@StyleRes
		public static final int Base_V22_Theme_AppCompat = 0x1982;
		@StyleRes
		public static final int Base_V22_Theme_AppCompat_Light = 0x1983;
		@StyleRes
		public static final int Base_V23_Theme_AppCompat = 0x1984;
		@StyleRes
		public static final int Base_V23_Theme_AppCompat_Light = 0x1985;
		@StyleRes
		public static final int Base_V26_Theme_AppCompat = 0x1986;
		@StyleRes
		public static final int Base_V26_Theme_AppCompat_Light = 0x1987;
		@StyleRes
		public static final int Base_V26_Widget_AppCompat_Toolbar = 0x1988;
		@StyleRes
		public static final int Base_V28_Theme_AppCompat = 0x1989;
		@StyleRes
		public static final int Base_V28_Theme_AppCompat_Light = 0x198a;
		/**
		 * Base_V7_ lands after Base_V28_ because names are compared as text: the first differing
		 * character is '7' against '2', and '7' is higher. A numeric sort would move this group
		 * ahead of Base_V14 and shift every value in between.
		 */
		@StyleRes
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x198b;
		@StyleRes
		public static final int Base_V7_Theme_AppCompat = 0x198c;
		@StyleRes
		public static final int Base_V7_Theme_AppCompat_Dialog = 0x198d;
		@StyleRes
		public static final int Base_V7_Theme_AppCompat_Light = 0x198e;
		@StyleRes
		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x198f;
		@StyleRes
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x1990;
		@StyleRes
		public static final int Base_V7_Widget_AppCompat_EditText = 0x1991;
		@StyleRes
		public static final int Base_V7_Widget_AppCompat_Toolbar = 0x1992;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionBar = 0x1993;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x1994;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x1995;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x1996;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x1997;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionButton = 0x1998;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x1999;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x199a;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionMode = 0x199b;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActivityChooserView = 0x199c;
		@StyleRes
		public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x199d;
		@StyleRes
		public static final int Base_Widget_AppCompat_Button = 0x199e;
		@StyleRes
		public static final int Base_Widget_AppCompat_ButtonBar = 0x199f;
		@StyleRes
		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x19a0;
		@StyleRes
		public static final int Base_Widget_AppCompat_Button_Borderless = 0x19a1;
		@StyleRes
		public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x19a2;
		@StyleRes
		public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x19a3;
		@StyleRes
		public static final int Base_Widget_AppCompat_Button_Colored = 0x19a4;
		@StyleRes
		public static final int Base_Widget_AppCompat_Button_Small = 0x19a5;
		@StyleRes
		public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x19a6;
		@StyleRes
		public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x19a7;
		@StyleRes
		public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x19a8;
		@StyleRes
		public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x19a9;
		@StyleRes
		public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x19aa;
		@StyleRes
		public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x19ab;
		@StyleRes
		public static final int Base_Widget_AppCompat_EditText = 0x19ac;
		@StyleRes
		public static final int Base_Widget_AppCompat_ImageButton = 0x19ad;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_ActionBar = 0x19ae;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x19af;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x19b0;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x19b1;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x19b2;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x19b3;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x19b4;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x19b5;
		@StyleRes
		public static final int Base_Widget_AppCompat_ListMenuView = 0x19b6;
		@StyleRes
		public static final int Base_Widget_AppCompat_ListPopupWindow = 0x19b7;
		@StyleRes
		public static final int Base_Widget_AppCompat_ListView = 0x19b8;
		@StyleRes
		public static final int Base_Widget_AppCompat_ListView_DropDown = 0x19b9;
		@StyleRes
		public static final int Base_Widget_AppCompat_ListView_Menu = 0x19ba;
		@StyleRes
		public static final int Base_Widget_AppCompat_PopupMenu = 0x19bb;
		@StyleRes
		public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x19bc;
		@StyleRes
		public static final int Base_Widget_AppCompat_PopupWindow = 0x19bd;
		@StyleRes
		public static final int Base_Widget_AppCompat_ProgressBar = 0x19be;
		@StyleRes
		public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x19bf;
		@StyleRes
		public static final int Base_Widget_AppCompat_RatingBar = 0x19c0;
		@StyleRes
		public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x19c1;
		@StyleRes
		public static final int Base_Widget_AppCompat_RatingBar_Small = 0x19c2;
		@StyleRes
		public static final int Base_Widget_AppCompat_SearchView = 0x19c3;
		@StyleRes
		public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x19c4;
		@StyleRes
		public static final int Base_Widget_AppCompat_SeekBar = 0x19c5;
		@StyleRes
		public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x19c6;
		@StyleRes
		public static final int Base_Widget_AppCompat_Spinner = 0x19c7;
		@StyleRes
		public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x19c8;
		@StyleRes
		public static final int Base_Widget_AppCompat_TextView = 0x19c9;
		@StyleRes
		public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x19ca;
		@StyleRes
		public static final int Base_Widget_AppCompat_Toolbar = 0x19cb;
		@StyleRes
		public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x19cc;
		@StyleRes
		public static final int Base_Widget_Design_TabLayout = 0x19cd;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x19ce;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x19cf;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_Chip = 0x19d0;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_PopupMenu = 0x19d1;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x19d2;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x19d3;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x19d4;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_Slider = 0x19d5;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x19d6;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x19d7;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_TextView = 0x19d8;
		@StyleRes
		public static final int BasicStyle = 0x19d9;
		@StyleRes
		public static final int BeautyPanelStyle = 0x19da;
		@StyleRes
		public static final int BottomDialog = 0x19db;
		/**
		 * Uppercase letters sort below lowercase ones. CMBAnimBottom ('M', 0x4D) therefore
		 * precedes CardView ('a', 0x61). CmbDialogStyle follows ClubToolbar because 'l' is below
		 * 'm'.
		 */
		@StyleRes
		public static final int CMBAnimBottom = 0x19dc;
		@StyleRes
		public static final int CardView = 0x19dd;
		@StyleRes
		public static final int CardView_Dark = 0x19de;
		@StyleRes
		public static final int CardView_Light = 0x19df;
		@StyleRes
		public static final int ClubToolbar = 0x19e0;
		@StyleRes
		public static final int CmbDialogStyle = 0x19e1;
		@StyleRes
		public static final int CmbDialogStyleBottom = 0x19e2;
		@StyleRes
		public static final int CmbDialogStyleBottomDark = 0x19e3;
		@StyleRes
		public static final int ConfirmDialogStyle = 0x19e4;
		@StyleRes
		public static final int CustomEditText = 0x19e5;
		@StyleRes
		public static final int DataSheetAnimation = 0x19e6;
		@StyleRes
		public static final int DialogFragmentStyle = 0x19e7;
		@StyleRes
		public static final int DialogNoFrame = 0x19e8;
		@StyleRes
		public static final int EditerActivityTheme = 0x19e9;
		@StyleRes
		public static final int EditerStyle = 0x19ea;
		@StyleRes
		public static final int EmptyTheme = 0x19eb;
		@StyleRes
		public static final int ExoMediaButton = 0x19ec;
		@StyleRes
		public static final int ExoMediaButton_FastForward = 0x19ed;
		@StyleRes
		public static final int ExoMediaButton_Next = 0x19ee;
		@StyleRes
		public static final int ExoMediaButton_Pause = 0x19ef;
		@StyleRes
		public static final int ExoMediaButton_Play = 0x19f0;
		@StyleRes
		public static final int ExoMediaButton_Previous = 0x19f1;
		@StyleRes
		public static final int ExoMediaButton_Rewind = 0x19f2;
		@StyleRes
		public static final int GridPasswordView = 0x19f3;
		@StyleRes
		public static final int GridPasswordView_Divider = 0x19f4;
		@StyleRes
		public static final int GridPasswordView_EditText = 0x19f5;
		@StyleRes
		public static final int GridPasswordView_TextView = 0x19f6;
		@StyleRes
		public static final int InputDialog = 0x19f7;
		@StyleRes
		public static final int KW_Album_Theme = 0x19f8;
		@StyleRes
		public static final int KW_Album_Transparent_Theme = 0x19f9;
		@StyleRes
		public static final int KW_Album_Transparent_Theme_Target_26 = 0x19fa;
		@StyleRes
		public static final int LSDialogFrame = 0x19fb;
		@StyleRes
		public static final int LoadingDialogSmall = 0x19fc;
		@StyleRes
		public static final int LoadingProgress = 0x19fd;
		@StyleRes
		public static final int LoginTheme = 0x19fe;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents = 0x19ff;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x1a00;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x1a01;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x1a02;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x1a03;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x1a04;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x1a05;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x1a06;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x1a07;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x1a08;
		@StyleRes
		public static final int MiddleCartFastCleanDialogTheme = 0x1a09;
		@StyleRes
		public static final int MiddleCartSelectNumDialogTheme = 0x1a0a;
		@StyleRes
		public static final int MiddleLoadingDialogTheme = 0x1a0b;
		/**
		 * Middle_AppDialogTheme comes after MiddleLoadingDialogTheme because the underscore (0x5F)
		 * is compared with 'L' (0x4C) and sorts higher. The same comparison puts it after both
		 * MiddleCart names.
		 */
		@StyleRes
		public static final int Middle_AppDialogTheme = 0x1a0c;
		@StyleRes
		public static final int MixRecordStyle = 0x1a0d;
		@StyleRes
		public static final int NickNameDialog = 0x1a0e;
		@StyleRes
		public static final int NoanimTheme = 0x1a0f;
		@StyleRes
		public static final int NormalDialog = 0x1a10;
		@StyleRes
		public static final int NumberProgressBarStyle = 0x1a11;
		@StyleRes
		public static final int PickerStyle = 0x1a12;
		@StyleRes
		public static final int PictureTransitionActivityStyle = 0x1a13;
		@StyleRes
		public static final int PictureTransitionStyle = 0x1a14;
		@StyleRes
		public static final int Platform_AppCompat = 0x1a15;
		@StyleRes
		public static final int Platform_AppCompat_Light = 0x1a16;
		@StyleRes
		public static final int Platform_MaterialComponents = 0x1a17;
		@StyleRes
		public static final int Platform_MaterialComponents_Dialog = 0x1a18;
		@StyleRes
		public static final int Platform_MaterialComponents_Light = 0x1a19;
		@StyleRes
		public static final int Platform_MaterialComponents_Light_Dialog = 0x1a1a;
		@StyleRes
		public static final int Platform_ThemeOverlay_AppCompat = 0x1a1b;
		@StyleRes
		public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x1a1c;
		@StyleRes
		public static final int Platform_ThemeOverlay_AppCompat_Light = 0x1a1d;
		@StyleRes
		public static final int Platform_V21_AppCompat = 0x1a1e;
		@StyleRes
		public static final int Platform_V21_AppCompat_Light = 0x1a1f;
		@StyleRes
		public static final int Platform_V25_AppCompat = 0x1a20;
		@StyleRes
		public static final int Platform_V25_AppCompat_Light = 0x1a21;
		@StyleRes
		public static final int Platform_Widget_AppCompat_Spinner = 0x1a22;
		@StyleRes
		public static final int PlayerAnimation = 0x1a23;
		@StyleRes
		public static final int PlayerTheme = 0x1a24;
		@StyleRes
		public static final int PrivacyPolicyTheme = 0x1a25;
		@StyleRes
		public static final int PushTransparentTheme = 0x1a26;
		@StyleRes
		public static final int RecordActivityTheme = 0x1a27;
		@StyleRes
		public static final int RecordStyle = 0x1a28;
		@StyleRes
		public static final int RegisterTheme = 0x1a29;
		@StyleRes
		public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x1a2a;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x1a2b;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x1a2c;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x1a2d;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x1a2e;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x1a2f;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x1a30;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x1a31;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x1a32;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x1a33;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x1a34;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x1a35;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x1a36;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x1a37;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x1a38;
		@StyleRes
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x1a39;
		@StyleRes
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x1a3a;
		/**
		 * Highest value in the block. A name that sorts after ShapeAppearanceOverlay would take
		 * 0x1a3c. A name that sorts earlier keeps the sequence unbroken only if every value after
		 * its position moves up by one.
		 */
		@StyleRes
		public static final int ShapeAppearanceOverlay = 0x1a3b;
	
  }

  public static final class layout {
        @LayoutRes
        public static final int abc_action_bar_title_item = 5108;
        @LayoutRes
        public static final int abc_action_bar_up_container = 5109;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 5110;
        @LayoutRes
        public static final int abc_action_menu_layout = 5111;
        @LayoutRes
        public static final int abc_action_mode_bar = 5112;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 5113;
        @LayoutRes
        public static final int abc_activity_chooser_view = 5114;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 5115;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 5116;
        @LayoutRes
        public static final int abc_alert_dialog_material = 5117;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 5118;
        @LayoutRes
        public static final int abc_cascading_menu_item_layout = 5119;
        @LayoutRes
        public static final int abc_dialog_title_material = 5120;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 5121;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 5122;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 5123;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 5124;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 5125;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 5126;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 5127;
        @LayoutRes
        public static final int abc_screen_content_include = 5128;
        @LayoutRes
        public static final int abc_screen_simple = 5129;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 5130;
        @LayoutRes
        public static final int abc_screen_toolbar = 5131;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 5132;
        @LayoutRes
        public static final int abc_search_view = 5133;
        @LayoutRes
        public static final int abc_select_dialog_material = 5134;
        @LayoutRes
        public static final int abc_tooltip = 5135;
        @LayoutRes
        public static final int activity_bgm_select = 5136;
        @LayoutRes
        public static final int activity_bitmap_clip = 5137;
        @LayoutRes
        public static final int activity_cashier = 5138;
        /**
         * The numeric parts of these names are part of the identifiers. They are not looked up or
         * parsed anywhere in this class, and renaming one breaks every source reference to it.
         */
        @LayoutRes
        public static final int activity_cms_template_20003_comon = 5139;
        @LayoutRes
        public static final int activity_cms_template_20003_loopview = 5140;
        @LayoutRes
        public static final int activity_cms_template_20003_loopview_item = 5141;
        @LayoutRes
        public static final int activity_cms_template_20004 = 5142;
        @LayoutRes
        public static final int activity_cms_template_20005 = 5143;
        @LayoutRes
        public static final int activity_cms_template_20006 = 5144;
        @LayoutRes
        public static final int activity_cms_template_20012 = 5145;
        @LayoutRes
        public static final int activity_cms_template_20013_recyclerview = 5146;
        @LayoutRes
        public static final int activity_cms_template_20015 = 5147;
        @LayoutRes
        public static final int activity_cms_template_31213_item = 5148;
        @LayoutRes
        public static final int activity_cms_template_horizontal_item_20013 = 5149;
        @LayoutRes
        public static final int activity_cms_template_horizontal_item_20013_two_row = 5150;
        @LayoutRes
        public static final int activity_cms_template_item_20007 = 5151;
        @LayoutRes
        public static final int activity_cms_template_item_20013 = 5152;
        @LayoutRes
        public static final int activity_edit_preview = 5153;
        @LayoutRes
        public static final int activity_h5_full_page = 5154;
        @LayoutRes
        public static final int activity_h5_full_page_with_title = 5155;
        @LayoutRes
        public static final int activity_h5_page = 5156;
        @LayoutRes
        public static final int activity_h5_page_with_title = 5157;
        @LayoutRes
        public static final int activity_order_detail_tip_h5_page = 5158;
        @LayoutRes
        public static final int activity_paysuccess = 5159;
        @LayoutRes
        public static final int activity_record_preview = 5160;
        @LayoutRes
        public static final int activity_refresh_list = 5161;
        @LayoutRes
        public static final int activity_title = 5162;
        @LayoutRes
        public static final int activity_title_overlap = 5163;
        @LayoutRes
        public static final int activity_video_choose = 5164;
        @LayoutRes
        public static final int activity_video_cut = 5165;
    
  }

  public static final class menu {
        @MenuRes
        public static final int crop_image_menu = 5479;
    
  }

  public static final class plurals {
        @PluralsRes
        public static final int mtrl_badge_content_description = 5480;
    
  }

  public static final class string {
        /**
         * String ids run without gaps from 6147 to 6382, which is 236 entries (6382 - 6147 + 1) in
         * name order. As with layouts, inserting a name shifts every later value.
         */
        @StringRes
        public static final int share_share_wework_miniprogress = 6147;
        @StringRes
        public static final int share_start_download = 6148;
        @StringRes
        public static final int share_text_copy = 6149;
        @StringRes
        public static final int share_text_price = 6150;
        @StringRes
        public static final int share_text_price_label = 6151;
        @StringRes
        public static final int share_title_save_pic = 6152;
        @StringRes
        public static final int share_title_wechat = 6153;
        @StringRes
        public static final int share_title_wechat_circle = 6154;
        @StringRes
        public static final int share_weiChat_friend = 6155;
        @StringRes
        public static final int share_wework_app = 6156;
        @StringRes
        public static final int show_info = 6157;
        @StringRes
        public static final int slow_motion = 6158;
        @StringRes
        public static final int sound_effect_pannel_change_voice = 6159;
        @StringRes
        public static final int sound_effect_pannel_record_reverb = 6160;
        @StringRes
        public static final int spd_fast = 6161;
        @StringRes
        public static final int speed = 6162;
        @StringRes
        public static final int speed_fast = 6163;
        @StringRes
        public static final int speed_normal = 6164;
        @StringRes
        public static final int speed_slow = 6165;
        @StringRes
        public static final int speed_very_fast = 6166;
        @StringRes
        public static final int speed_very_slow = 6167;
        @StringRes
        public static final int srl_component_falsify = 6168;
        @StringRes
        public static final int srl_content_empty = 6169;
        @StringRes
        public static final int srl_footer_failed = 6170;
        @StringRes
        public static final int srl_footer_finish = 6171;
        @StringRes
        public static final int srl_footer_loading = 6172;
        @StringRes
        public static final int srl_footer_nothing = 6173;
        @StringRes
        public static final int srl_footer_pulling = 6174;
        @StringRes
        public static final int srl_footer_refreshing = 6175;
        @StringRes
        public static final int srl_footer_release = 6176;
        @StringRes
        public static final int srl_header_failed = 6177;
        @StringRes
        public static final int srl_header_finish = 6178;
        @StringRes
        public static final int srl_header_loading = 6179;
        @StringRes
        public static final int srl_header_pulling = 6180;
        @StringRes
        public static final int srl_header_refreshing = 6181;
        @StringRes
        public static final int srl_header_release = 6182;
        @StringRes
        public static final int srl_header_secondary = 6183;
        @StringRes
        public static final int srl_header_update = 6184;
        @StringRes
        public static final int start_record_not_finish = 6185;
        @StringRes
        public static final int start_record_not_init = 6186;
        @StringRes
        public static final int start_record_path_empty = 6187;
        @StringRes
        public static final int start_record_version_below = 6188;
        /**
         * The state_ entries are ordinary string ids like the others. Their shared prefix only
         * groups them by name and has no effect on their values.
         */
        @StringRes
        public static final int state_errornet = 6189;
        @StringRes
        public static final int state_loading = 6190;
        @StringRes
        public static final int state_nodata = 6191;
        @StringRes
        public static final int state_pause = 6192;
        @StringRes
        public static final int state_reload = 6193;
        @StringRes
        public static final int static_paster = 6194;
        @StringRes
        public static final int status_bar_notification_info_overflow = 6195;
        @StringRes
        public static final int string_cancel = 6196;
        @StringRes
        public static final int string_confirm = 6197;
        @StringRes
        public static final int string_error_title = 6198;
        @StringRes
        public static final int subtitle = 6199;
        @StringRes
        public static final int support_code_tips = 6200;
        /**
         * Long names such as the tc_ entries are still plain identifiers. Java places no practical
         * limit on identifier length, so renaming one only affects source references to it.
         */
        @StringRes
        public static final int tc_bgm_download_progress_download_failed = 6201;
        @StringRes
        public static final int tc_bgm_download_progress_no_enough_storage_space = 6202;
        @StringRes
        public static final int tc_bgm_setting_fragment_background_sound_only_supports_mp3_or_m4a_format = 6203;
        @StringRes
        public static final int tc_bgm_setting_fragment_video_edit_failed = 6204;
        @StringRes
        public static final int tc_bubble_fragment_double_click_to_edit_text = 6205;
        @StringRes
        public static final int tc_constants_error_msg_net_disconnecte = 6206;
        @StringRes
        public static final int tc_cutter_fragment_left = 6207;
        @StringRes
        public static final int tc_cutter_fragment_right = 6208;
        @StringRes
        public static final int tc_http_engine_get_error_message_connect_server_failed = 6209;
        @StringRes
        public static final int tc_http_engine_get_error_message_network_anomaly = 6210;
        @StringRes
        public static final int tc_http_engine_get_error_message_no_network_connection = 6211;
        @StringRes
        public static final int tc_http_engine_handle_server_error_connect_server_fail = 6212;
        @StringRes
        public static final int tc_http_engine_handle_server_error_network_anomaly = 6213;
        @StringRes
        public static final int tc_live_list_fragment_refresh_list_failed = 6214;
        @StringRes
        public static final int tc_login_activity_auto_login_failed = 6215;
        @StringRes
        public static final int tc_login_activity_login_successfully = 6216;
        @StringRes
        public static final int tc_login_activity_no_network_connection = 6217;
        @StringRes
        public static final int tc_login_activity_password_length_tip = 6218;
        @StringRes
        public static final int tc_login_activity_username_does_not_meet_specifications = 6219;
        @StringRes
        public static final int tc_picture_choose_activity_got_it = 6220;
        @StringRes
        public static final int tc_picture_choose_activity_please_select_multiple_images = 6221;
        @StringRes
        public static final int tc_picture_choose_activity_the_selected_file_does_not_exist = 6222;
        @StringRes
        public static final int tc_picture_join_activity_toast_cancel_video_generation = 6223;
        @StringRes
        public static final int tc_picture_join_activity_toast_picture_is_abnormal_and_finish_editing = 6224;
        @StringRes
        public static final int tc_register_activity_attempt_normal_regist_no_network_connection = 6225;
        @StringRes
        public static final int tc_register_activity_attempt_normal_regist_password_length_error = 6226;
        @StringRes
        public static final int tc_register_activity_attempt_normal_regist_password_verify_error = 6227;
        @StringRes
        public static final int tc_register_activity_attempt_normal_regist_username_does_not_meet_specifications = 6228;
        @StringRes
        public static final int tc_register_activity_register_callback_auto_login_failed = 6229;
        @StringRes
        public static final int tc_register_activity_register_callback_auto_login_successfully = 6230;
        @StringRes
        public static final int tc_register_activity_register_callback_password_format_error = 6231;
        @StringRes
        public static final int tc_register_activity_register_callback_register_failed = 6232;
        @StringRes
        public static final int tc_register_activity_register_callback_register_successfully = 6233;
        @StringRes
        public static final int tc_register_activity_register_callback_username_already_exists = 6234;
        @StringRes
        public static final int tc_register_activity_register_callback_username_format_error = 6235;
        /**
         * This name keeps a capital letter, unlike its neighbours. The entries are sorted by their
         * exact names, which places it before tc_static_filter_fragment_beautiful.
         */
        @StringRes
        public static final int tc_static_filter_fragment_Japanese = 6236;
        @StringRes
        public static final int tc_static_filter_fragment_beautiful = 6237;
        @StringRes
        public static final int tc_static_filter_fragment_blues = 6238;
        @StringRes
        public static final int tc_static_filter_fragment_cheery = 6239;
        @StringRes
        public static final int tc_static_filter_fragment_cloud = 6240;
        @StringRes
        public static final int tc_static_filter_fragment_cool = 6241;
        @StringRes
        public static final int tc_static_filter_fragment_fragrance = 6242;
        @StringRes
        public static final int tc_static_filter_fragment_fresh = 6243;
        @StringRes
        public static final int tc_static_filter_fragment_orchid = 6244;
        @StringRes
        public static final int tc_static_filter_fragment_original = 6245;
        @StringRes
        public static final int tc_static_filter_fragment_pink = 6246;
        @StringRes
        public static final int tc_static_filter_fragment_pure = 6247;
        @StringRes
        public static final int tc_static_filter_fragment_reminiscence = 6248;
        @StringRes
        public static final int tc_static_filter_fragment_romantic = 6249;
        @StringRes
        public static final int tc_static_filter_fragment_standard = 6250;
        @StringRes
        public static final int tc_static_filter_fragment_super = 6251;
        @StringRes
        public static final int tc_static_filter_fragment_vitality = 6252;
        @StringRes
        public static final int tc_time_fragment_video_preprocessing = 6253;
        @StringRes
        public static final int tc_touch_seekbar_high = 6254;
        @StringRes
        public static final int tc_touch_seekbar_low = 6255;
        @StringRes
        public static final int tc_touch_seekbar_mid = 6256;
        @StringRes
        public static final int tc_ugc_video_list_adapter_day_ago = 6257;
        @StringRes
        public static final int tc_ugc_video_list_adapter_days_ago = 6258;
        @StringRes
        public static final int tc_ugc_video_list_adapter_hour_ago = 6259;
        @StringRes
        public static final int tc_ugc_video_list_adapter_hours_ago = 6260;
        @StringRes
        public static final int tc_ugc_video_list_adapter_just_now = 6261;
        @StringRes
        public static final int tc_ugc_video_list_adapter_min_ago = 6262;
        @StringRes
        public static final int tc_ugc_video_list_adapter_mins_ago = 6263;
        @StringRes
        public static final int tc_ugc_video_list_adapter_video_state_in_audit = 6264;
        @StringRes
        public static final int tc_ugc_video_list_adapter_video_state_normal = 6265;
        @StringRes
        public static final int tc_ugc_video_list_adapter_video_state_pornographic = 6266;
        @StringRes
        public static final int tc_user_mgr_user_does_not_exist = 6267;
        @StringRes
        public static final int tc_user_mgr_wrong_password = 6268;
        @StringRes
        public static final int tc_utils_check_float_window_permission_no = 6269;
        @StringRes
        public static final int tc_utils_check_float_window_permission_yes = 6270;
        @StringRes
        public static final int tc_video_choose_activity_contains_corrupted_video_files = 6271;
        @StringRes
        public static final int tc_video_choose_activity_got_it = 6272;
        @StringRes
        public static final int tc_video_choose_activity_the_selected_file_does_not_exist = 6273;
        @StringRes
        public static final int tc_video_cutter_activity_init_work_loading_progress_video_preprocessing = 6274;
        @StringRes
        public static final int tc_video_cutter_activity_load_video_success_already_picked = 6275;
        @StringRes
        public static final int tc_video_cutter_activity_oncreate_an_unknown_error_occurred_the_path_cannot_be_empty = 6276;
        @StringRes
        public static final int tc_video_cutter_activity_video_main_handler_edit_failed = 6277;
        @StringRes
        public static final int tc_video_editer_activity_cancel_video_generation = 6278;
        @StringRes
        public static final int tc_video_editer_activity_oncreate_status_is_abnormal_finish_editing = 6279;
        @StringRes
        public static final int tc_video_editer_activity_show_publish_dialog_publish = 6280;
        @StringRes
        public static final int tc_video_editer_activity_show_publish_dialog_save = 6281;
        @StringRes
        public static final int tc_video_effect_activity_status_is_abnormal_finish_editing = 6282;
        @StringRes
        public static final int tc_video_preprocess_activity_an_unknown_error_occurred_the_path_cannot_be_empty = 6283;
        @StringRes
        public static final int tc_video_preprocess_activity_cancel_preprocessing = 6284;
        @StringRes
        public static final int tc_video_preprocess_activity_does_not_support_android_version_below_4_3 = 6285;
        @StringRes
        public static final int tc_video_preprocess_activity_edit_failed = 6286;
        @StringRes
        public static final int tc_video_preprocess_activity_video_preprocessing = 6287;
        @StringRes
        public static final int tc_video_publisher_activity_is_uploading = 6288;
        @StringRes
        public static final int tc_video_publisher_activity_network_connection_is_disconnected_video_upload_failed = 6289;
        @StringRes
        public static final int tc_video_publisher_activity_no_network_connection = 6290;
        @StringRes
        public static final int tc_video_record_activity_on_join_complete_synthesis_failed = 6291;
        @StringRes
        public static final int tc_video_record_activity_on_join_progress_synthesizing = 6292;
        @StringRes
        public static final int tc_video_record_activity_on_record_complete_fail_tip = 6293;
        @StringRes
        public static final int tc_video_record_activity_on_record_complete_synthesizing = 6294;
        @StringRes
        public static final int tc_video_record_activity_on_record_event_evt_camera_cannot_use = 6295;
        @StringRes
        public static final int tc_video_record_activity_on_record_event_evt_mic_cannot_use = 6296;
        @StringRes
        public static final int tc_video_record_activity_on_request_permissions_result_failed_to_get_permission = 6297;
        @StringRes
        public static final int tc_video_record_activity_start_record_record_failed_tip = 6298;
        @StringRes
        public static final int tc_video_record_activity_start_record_start_record_err_api_is_lower_than_18 = 6299;
        @StringRes
        public static final int tc_video_record_activity_start_record_start_record_err_is_in_recording = 6300;
        @StringRes
        public static final int tc_video_record_activity_start_record_start_record_err_licence_verification_failed = 6301;
        @StringRes
        public static final int tc_video_record_activity_start_record_start_record_err_not_init = 6302;
        @StringRes
        public static final int tc_video_record_activity_start_record_start_record_err_video_path_is_empty = 6303;
        @StringRes
        public static final int tc_video_record_activity_start_record_start_record_ok = 6304;
        @StringRes
        public static final int tc_video_repeat_view_tip1 = 6305;
        @StringRes
        public static final int tc_video_repeat_view_tip2 = 6306;
        @StringRes
        public static final int tc_vod_player_activity_download_video_download_failed = 6307;
        @StringRes
        public static final int tc_vod_player_activity_download_video_is_downloading = 6308;
        @StringRes
        public static final int tc_word_input_dialog_please_enter_subtitles = 6309;
        @StringRes
        public static final int tcp_speed = 6310;
        @StringRes
        public static final int technical_support = 6311;
        @StringRes
        public static final int text_color = 6312;
        @StringRes
        public static final int text_copy_fail = 6313;
        @StringRes
        public static final int text_copy_success = 6314;
        @StringRes
        public static final int tips = 6315;
        @StringRes
        public static final int tm_album_max_time = 6316;
        @StringRes
        public static final int tm_album_select_time = 6317;
        @StringRes
        public static final int to_open = 6318;
        @StringRes
        public static final int to_set = 6319;
        @StringRes
        public static final int toggle_player = 6320;
        @StringRes
        public static final int toggle_ratio = 6321;
        @StringRes
        public static final int toggle_render = 6322;

        /**
         * The blank line above does not break the numbering. This value, 6323, directly follows
         * toggle_render at 6322.
         */
        @StringRes
        public static final int track_material_item_click = 6323;
        @StringRes
        public static final int track_position_x_y = 6324;
        @StringRes
        public static final int track_value = 6325;
        @StringRes
        public static final int track_value_2 = 6326;
        @StringRes
        public static final int tracks = 6327;
        @StringRes
        public static final int triple_replace_file = 6328;
        @StringRes
        public static final int triple_title = 6329;
        @StringRes
        public static final int triple_volume = 6330;
        @StringRes
        public static final int ugckit_does_not_support_android_version_below_4_3 = 6331;
        @StringRes
        public static final int unit_second = 6332;
        @StringRes
        public static final int unnetwork_pay_again_tip = 6333;
        @StringRes
        public static final int upsdk_app_dl_installing = 6334;
        @StringRes
        public static final int upsdk_app_download_info_new = 6335;
        @StringRes
        public static final int upsdk_app_size = 6336;
        @StringRes
        public static final int upsdk_app_version = 6337;
        @StringRes
        public static final int upsdk_cancel = 6338;
        @StringRes
        public static final int upsdk_checking_update_prompt = 6339;
        @StringRes
        public static final int upsdk_choice_update = 6340;
        @StringRes
        public static final int upsdk_connect_server_fail_prompt_toast = 6341;
        @StringRes
        public static final int upsdk_detail = 6342;
        @StringRes
        public static final int upsdk_getting_message_fail_prompt_toast = 6343;
        @StringRes
        public static final int upsdk_install = 6344;
        @StringRes
        public static final int upsdk_no_available_network_prompt_toast = 6345;
        @StringRes
        public static final int upsdk_ota_app_name = 6346;
        @StringRes
        public static final int upsdk_ota_cancel = 6347;
        @StringRes
        public static final int upsdk_ota_force_cancel_new = 6348;
        @StringRes
        public static final int upsdk_ota_notify_updatebtn = 6349;
        @StringRes
        public static final int upsdk_ota_title = 6350;
        @StringRes
        public static final int upsdk_storage_utils = 6351;
        @StringRes
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 6352;
        @StringRes
        public static final int upsdk_third_app_dl_install_failed = 6353;
        @StringRes
        public static final int upsdk_third_app_dl_sure_cancel_download = 6354;
        @StringRes
        public static final int upsdk_update_check_no_new_version = 6355;
        @StringRes
        public static final int upsdk_updating = 6356;
        @StringRes
        public static final int use = 6357;
        @StringRes
        public static final int user_info_fragment_setting = 6358;
        @StringRes
        public static final int v_cache = 6359;
        @StringRes
        public static final int vdec = 6360;
        @StringRes
        public static final int video_choose = 6361;
        @StringRes
        public static final int video_cutting = 6362;
        @StringRes
        public static final int video_edit = 6363;
        @StringRes
        public static final int video_edit_segment = 6364;
        @StringRes
        public static final int video_editer_bubble = 6365;
        @StringRes
        public static final int video_editer_set_speed = 6366;
        @StringRes
        public static final int video_editer_set_transition_type = 6367;
        @StringRes
        public static final int video_editer_title = 6368;
        @StringRes
        public static final int video_joining = 6369;
        @StringRes
        public static final int video_long_drag = 6370;
        @StringRes
        public static final int video_material_download_progress_download_failed = 6371;
        @StringRes
        public static final int video_material_download_progress_material_unzip_failed = 6372;
        @StringRes
        public static final int video_material_download_progress_no_enough_storage_space = 6373;
        @StringRes
        public static final int video_not_review = 6374;
        @StringRes
        public static final int video_porn = 6375;
        @StringRes
        public static final int video_record_title = 6376;
        @StringRes
        public static final int video_repeate_segment = 6377;
        @StringRes
        public static final int video_reverse = 6378;
        @StringRes
        public static final int wallet_not_open = 6379;
        @StringRes
        public static final int wrong_click = 6380;
        @StringRes
        public static final int xxr_open_tip = 6381;
        /**
         * This is the highest id in the file, 6382. New string entries placed after it would take
         * values from 6383 upward, which stays clear of the lower groups.
         */
        @StringRes
        public static final int yuan = 6382;
    
  }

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

  public static final class attr {
        /**
         * The annotation records that the int is an attribute resource reference. Tooling can then
         * flag these values when they are passed where another resource kind is expected. It does
         * not change the stored number or what the program does when it runs.
         */
        @androidx.annotation.AttrRes
        public static final int lottie_rawRes=905;

        @androidx.annotation.AttrRes
        public static final int lottie_renderMode=906;

        @androidx.annotation.AttrRes
        public static final int lottie_repeatCount=907;

        @androidx.annotation.AttrRes
        public static final int lottie_repeatMode=908;

        @androidx.annotation.AttrRes
        public static final int lottie_scale=909;

        @androidx.annotation.AttrRes
        public static final int lottie_speed=910;

        @androidx.annotation.AttrRes
        public static final int lottie_url=911;

        @androidx.annotation.AttrRes
        public static final int margin=912;

        @androidx.annotation.AttrRes
        public static final int maskColor=913;

        @androidx.annotation.AttrRes
        public static final int materialAlertDialogBodyTextStyle=914;

        @androidx.annotation.AttrRes
        public static final int materialAlertDialogTheme=915;

        @androidx.annotation.AttrRes
        public static final int materialAlertDialogTitleIconStyle=916;

        @androidx.annotation.AttrRes
        public static final int materialAlertDialogTitlePanelStyle=917;

        @androidx.annotation.AttrRes
        public static final int materialAlertDialogTitleTextStyle=918;

        @androidx.annotation.AttrRes
        public static final int materialButtonOutlinedStyle=919;

        @androidx.annotation.AttrRes
        public static final int materialButtonStyle=920;

        @androidx.annotation.AttrRes
        public static final int materialButtonToggleGroupStyle=921;

        @androidx.annotation.AttrRes
        public static final int materialCalendarDay=922;

        @androidx.annotation.AttrRes
        public static final int materialCalendarFullscreenTheme=923;

        @androidx.annotation.AttrRes
        public static final int materialCalendarHeaderConfirmButton=924;

        @androidx.annotation.AttrRes
        public static final int materialCalendarHeaderDivider=925;

        @androidx.annotation.AttrRes
        public static final int materialCalendarHeaderLayout=926;

        @androidx.annotation.AttrRes
        public static final int materialCalendarHeaderSelection=927;

        @androidx.annotation.AttrRes
        public static final int materialCalendarHeaderTitle=928;

        @androidx.annotation.AttrRes
        public static final int materialCalendarHeaderToggleButton=929;

        @androidx.annotation.AttrRes
        public static final int materialCalendarStyle=930;

        @androidx.annotation.AttrRes
        public static final int materialCalendarTheme=931;

        @androidx.annotation.AttrRes
        public static final int materialCardViewStyle=932;

        @androidx.annotation.AttrRes
        public static final int materialThemeOverlay=933;

        /**
         * The name max and the longer names that start with it are separate fields. Each has its
         * own value, from 934 to 946.
         */
        @androidx.annotation.AttrRes
        public static final int max=934;

        @androidx.annotation.AttrRes
        public static final int maxAcceleration=935;

        @androidx.annotation.AttrRes
        public static final int maxActionInlineWidth=936;

        @androidx.annotation.AttrRes
        public static final int maxButtonHeight=937;

        @androidx.annotation.AttrRes
        public static final int maxCharacterCount=938;

        @androidx.annotation.AttrRes
        public static final int maxHeight=939;

        @androidx.annotation.AttrRes
        public static final int maxImageSize=940;

        /**
         * maxLine (941), maxLines (942) and max_line (945) are three distinct constants. A caller
         * that uses one cannot substitute another, because the ints differ.
         */
        @androidx.annotation.AttrRes
        public static final int maxLine=941;

        @androidx.annotation.AttrRes
        public static final int maxLines=942;

        @androidx.annotation.AttrRes
        public static final int maxVelocity=943;

        @androidx.annotation.AttrRes
        public static final int maxWidth=944;

        /**
         * The underscore form sorts after every camel-case max name. That is why max_line and
         * max_select sit after maxWidth and not next to maxLine.
         */
        @androidx.annotation.AttrRes
        public static final int max_line=945;

        @androidx.annotation.AttrRes
        public static final int max_select=946;

        @androidx.annotation.AttrRes
        public static final int measureWithLargestChild=947;

        @androidx.annotation.AttrRes
        public static final int menu=948;

        @androidx.annotation.AttrRes
        public static final int midThumbDrawable=949;

        @androidx.annotation.AttrRes
        public static final int middleFillColor=950;

        @androidx.annotation.AttrRes
        public static final int minHeight=951;

        @androidx.annotation.AttrRes
        public static final int minTextSize=952;

        @androidx.annotation.AttrRes
        public static final int minTouchTargetSize=953;

        @androidx.annotation.AttrRes
        public static final int minWidth=954;

        /**
         * The mock_ fields run in name order from 955 to 960. Renaming any of them breaks every
         * caller that refers to the old name, and the compiler reports those callers.
         */
        @androidx.annotation.AttrRes
        public static final int mock_diagonalsColor=955;

        @androidx.annotation.AttrRes
        public static final int mock_label=956;

        @androidx.annotation.AttrRes
        public static final int mock_labelBackgroundColor=957;

        @androidx.annotation.AttrRes
        public static final int mock_labelColor=958;

        @androidx.annotation.AttrRes
        public static final int mock_showDiagonals=959;

        @androidx.annotation.AttrRes
        public static final int mock_showLabel=960;

        @androidx.annotation.AttrRes
        public static final int mode=961;

        @androidx.annotation.AttrRes
        public static final int moreText=962;

        @androidx.annotation.AttrRes
        public static final int motionDebug=963;

        @androidx.annotation.AttrRes
        public static final int motionInterpolator=964;

        @androidx.annotation.AttrRes
        public static final int motionPathRotate=965;

        @androidx.annotation.AttrRes
        public static final int motionProgress=966;

        @androidx.annotation.AttrRes
        public static final int motionStagger=967;

        @androidx.annotation.AttrRes
        public static final int motionTarget=968;

        @androidx.annotation.AttrRes
        public static final int motion_postLayoutCollision=969;

        @androidx.annotation.AttrRes
        public static final int motion_triggerOnCollision=970;

        @androidx.annotation.AttrRes
        public static final int moveWhenScrollAtTop=971;

        @androidx.annotation.AttrRes
        public static final int multiChoiceItemLayout=972;

        @androidx.annotation.AttrRes
        public static final int navigationContentDescription=973;

        @androidx.annotation.AttrRes
        public static final int navigationIcon=974;

        @androidx.annotation.AttrRes
        public static final int navigationMode=975;

        @androidx.annotation.AttrRes
        public static final int navigationViewStyle=976;

        @androidx.annotation.AttrRes
        public static final int nestedScrollFlags=977;

        @androidx.annotation.AttrRes
        public static final int nextIcon=978;

        @androidx.annotation.AttrRes
        public static final int number=979;

        @androidx.annotation.AttrRes
        public static final int numericModifiers=980;

        @androidx.annotation.AttrRes
        public static final int onCross=981;

        @androidx.annotation.AttrRes
        public static final int onHide=982;

        @androidx.annotation.AttrRes
        public static final int onNegativeCross=983;

        @androidx.annotation.AttrRes
        public static final int onPositiveCross=984;

        @androidx.annotation.AttrRes
        public static final int onShow=985;

        @androidx.annotation.AttrRes
        public static final int onTouchUp=986;

        @androidx.annotation.AttrRes
        public static final int openTouchBg=987;

        @androidx.annotation.AttrRes
        public static final int orientation=988;

        @androidx.annotation.AttrRes
        public static final int overlapAnchor=989;

        @androidx.annotation.AttrRes
        public static final int overlay=990;

        @androidx.annotation.AttrRes
        public static final int paddingBottomNoButtons=991;

        @androidx.annotation.AttrRes
        public static final int paddingBottomSystemWindowInsets=992;

        @androidx.annotation.AttrRes
        public static final int paddingEnd=993;

        @androidx.annotation.AttrRes
        public static final int paddingLeftSystemWindowInsets=994;

        @androidx.annotation.AttrRes
        public static final int paddingRightSystemWindowInsets=995;

        @androidx.annotation.AttrRes
        public static final int paddingStart=996;

        @androidx.annotation.AttrRes
        public static final int paddingTopNoTitle=997;

        @androidx.annotation.AttrRes
        public static final int panelBackground=998;

        @androidx.annotation.AttrRes
        public static final int panelMenuListTheme=999;

        @androidx.annotation.AttrRes
        public static final int panelMenuListWidth=1000;

        @androidx.annotation.AttrRes
        public static final int passwordToggleContentDescription=1001;

        @androidx.annotation.AttrRes
        public static final int passwordToggleDrawable=1002;

        @androidx.annotation.AttrRes
        public static final int passwordToggleEnabled=1003;

        @androidx.annotation.AttrRes
        public static final int passwordToggleTint=1004;

        @androidx.annotation.AttrRes
        public static final int passwordToggleTintMode=1005;

        @androidx.annotation.AttrRes
        public static final int pathMotionArc=1006;

        @androidx.annotation.AttrRes
        public static final int path_percent=1007;

        @androidx.annotation.AttrRes
        public static final int percentHeight=1008;

        @androidx.annotation.AttrRes
        public static final int percentWidth=1009;

        @androidx.annotation.AttrRes
        public static final int percentX=1010;

        @androidx.annotation.AttrRes
        public static final int percentY=1011;

        @androidx.annotation.AttrRes
        public static final int perpendicularPath_percent=1012;

        @androidx.annotation.AttrRes
        public static final int pickerDelIcon=1013;

        @androidx.annotation.AttrRes
        public static final int pickerNextIcon=1014;

        @androidx.annotation.AttrRes
        public static final int pivotAnchor=1015;

        @androidx.annotation.AttrRes
        public static final int placeholderText=1016;

        @androidx.annotation.AttrRes
        public static final int placeholderTextAppearance=1017;

        @androidx.annotation.AttrRes
        public static final int placeholderTextColor=1018;

        @androidx.annotation.AttrRes
        public static final int placeholder_emptyVisibility=1019;

        @androidx.annotation.AttrRes
        public static final int played_color=1020;

        @androidx.annotation.AttrRes
        public static final int player_layout_id=1021;

        @androidx.annotation.AttrRes
        public static final int popupMenuBackground=1022;

        @androidx.annotation.AttrRes
        public static final int popupMenuStyle=1023;

        @androidx.annotation.AttrRes
        public static final int popupTheme=1024;

        @androidx.annotation.AttrRes
        public static final int popupWindowStyle=1025;

        @androidx.annotation.AttrRes
        public static final int precision=1026;

        @androidx.annotation.AttrRes
        public static final int prefixText=1027;

        @androidx.annotation.AttrRes
        public static final int prefixTextAppearance=1028;

        @androidx.annotation.AttrRes
        public static final int prefixTextColor=1029;

        @androidx.annotation.AttrRes
        public static final int preserveIconSpacing=1030;

        @androidx.annotation.AttrRes
        public static final int pressedTranslationZ=1031;

        @androidx.annotation.AttrRes
        public static final int progress=1032;

        @androidx.annotation.AttrRes
        public static final int progressBarPadding=1033;

        @androidx.annotation.AttrRes
        public static final int progressBarStyle=1034;

        @androidx.annotation.AttrRes
        public static final int progressColor=1035;

        @androidx.annotation.AttrRes
        public static final int progress_current=1036;

        @androidx.annotation.AttrRes
        public static final int progress_max=1037;

        @androidx.annotation.AttrRes
        public static final int progress_reached_bar_height=1038;

        @androidx.annotation.AttrRes
        public static final int progress_reached_color=1039;

        @androidx.annotation.AttrRes
        public static final int progress_text_color=1040;

        @androidx.annotation.AttrRes
        public static final int progress_text_offset=1041;

        @androidx.annotation.AttrRes
        public static final int progress_text_size=1042;

        @androidx.annotation.AttrRes
        public static final int progress_text_visibility=1043;

        @androidx.annotation.AttrRes
        public static final int progress_unreached_bar_height=1044;

        @androidx.annotation.AttrRes
        public static final int progress_unreached_color=1045;

        @androidx.annotation.AttrRes
        public static final int queryBackground=1046;

        @androidx.annotation.AttrRes
        public static final int queryHint=1047;

        /**
         * Names are used exactly as they stand. Callers refer to this one as R2.attr.r, value
         * 1048.
         */
        @androidx.annotation.AttrRes
        public static final int r=1048;

        @androidx.annotation.AttrRes
        public static final int radioButtonStyle=1049;

        @androidx.annotation.AttrRes
        public static final int radius=1050;

        @androidx.annotation.AttrRes
        public static final int rangeFillColor=1051;

        @androidx.annotation.AttrRes
        public static final int ratingBarStyle=1052;

        @androidx.annotation.AttrRes
        public static final int ratingBarStyleIndicator=1053;

        @androidx.annotation.AttrRes
        public static final int ratingBarStyleSmall=1054;

        @androidx.annotation.AttrRes
        public static final int recordAspect11Icon=1055;

        @androidx.annotation.AttrRes
        public static final int recordAspect169Icon=1056;

        @androidx.annotation.AttrRes
        public static final int recordAspect34Icon=1057;

        @androidx.annotation.AttrRes
        public static final int recordAspect43Icon=1058;

        @androidx.annotation.AttrRes
        public static final int recordAspect916Icon=1059;

        @androidx.annotation.AttrRes
        public static final int recordAudioEffectIcon=1060;

        @androidx.annotation.AttrRes
        public static final int recordBeautyIcon=1061;

        @androidx.annotation.AttrRes
        public static final int recordButtonPhotoModeInnerBackground=1062;

        @androidx.annotation.AttrRes
        public static final int recordButtonPhotoModeOutterBackground=1063;

        @androidx.annotation.AttrRes
        public static final int recordButtonPressModeInnerBackground=1064;

        @androidx.annotation.AttrRes
        public static final int recordButtonPressModeOutterBackground=1065;

        @androidx.annotation.AttrRes
        public static final int recordButtonTapModeInnerBackground=1066;

        @androidx.annotation.AttrRes
        public static final int recordButtonTapModeOutterBackground=1067;

        @androidx.annotation.AttrRes
        public static final int recordDeleteIcon=1068;

        @androidx.annotation.AttrRes
        public static final int recordMusicIcon=1069;

        @androidx.annotation.AttrRes
        public static final int recordSpeedFastBackground=1070;

        @androidx.annotation.AttrRes
        public static final int recordSpeedFastestBackground=1071;

        @androidx.annotation.AttrRes
        public static final int recordSpeedNormalBackground=1072;

        @androidx.annotation.AttrRes
        public static final int recordSpeedSlowBackground=1073;

        @androidx.annotation.AttrRes
        public static final int recordSpeedSlowestBackgroud=1074;

        @androidx.annotation.AttrRes
        public static final int recordSwitchCameraIcon=1075;

        @androidx.annotation.AttrRes
        public static final int recordTimelineColor=1076;

        @androidx.annotation.AttrRes
        public static final int recordTimelineSelectionColor=1077;

        @androidx.annotation.AttrRes
        public static final int recordTimelineSeperatorColor=1078;

        @androidx.annotation.AttrRes
        public static final int recordTorchDisableIcon=1079;

        @androidx.annotation.AttrRes
        public static final int recordTorchOffIcon=1080;

        @androidx.annotation.AttrRes
        public static final int recordTorchOnIcon=1081;

        @androidx.annotation.AttrRes
        public static final int rectColor=1082;

        @androidx.annotation.AttrRes
        public static final int recyclerViewStyle=1083;

        @androidx.annotation.AttrRes
        public static final int region_heightLessThan=1084;

        @androidx.annotation.AttrRes
        public static final int region_heightMoreThan=1085;

        @androidx.annotation.AttrRes
        public static final int region_widthLessThan=1086;

        @androidx.annotation.AttrRes
        public static final int region_widthMoreThan=1087;

        @androidx.annotation.AttrRes
        public static final int resize_mode=1088;

        @androidx.annotation.AttrRes
        public static final int reverseLayout=1089;

        @androidx.annotation.AttrRes
        public static final int rewind_increment=1090;

        @androidx.annotation.AttrRes
        public static final int rightThumbDrawable=1091;

        @androidx.annotation.AttrRes
        public static final int rightThumbIndex=1092;

        @androidx.annotation.AttrRes
        public static final int rightViewId=1093;

        @androidx.annotation.AttrRes
        public static final int rippleColor=1094;

        /**
         * round (1095) comes first. Then come the camel-case round names up to roundWidth (1099),
         * and after them the round_ names from 1100 to 1105. The ordering rule above holds within
         * this block.
         */
        @androidx.annotation.AttrRes
        public static final int round=1095;

        @androidx.annotation.AttrRes
        public static final int roundColor=1096;

        @androidx.annotation.AttrRes
        public static final int roundPercent=1097;

        @androidx.annotation.AttrRes
        public static final int roundProgressColor=1098;

        @androidx.annotation.AttrRes
        public static final int roundWidth=1099;

        /**
         * round_as_circle sorts before round_corner because 'a' is less than 'c'. The
         * round_corner_ variants follow it in their own name order.
         */
        @androidx.annotation.AttrRes
        public static final int round_as_circle=1100;

        @androidx.annotation.AttrRes
        public static final int round_corner=1101;

        @androidx.annotation.AttrRes
        public static final int round_corner_bottom_left=1102;

        @androidx.annotation.AttrRes
        public static final int round_corner_bottom_right=1103;

        @androidx.annotation.AttrRes
        public static final int round_corner_top_left=1104;

        @androidx.annotation.AttrRes
        public static final int round_corner_top_right=1105;

        @androidx.annotation.AttrRes
        public static final int rowCount=1106;

        @androidx.annotation.AttrRes
        public static final int rowOrderPreserved=1107;

        /**
         * rs_ names (1108 to 1111) come before the rsb_ names (1112 to 1115) because the
         * underscore has a lower character code than 'b'. Despite the shared prefix, the two sets
         * are distinct constants with distinct values.
         */
        @androidx.annotation.AttrRes
        public static final int rs_backgroundColor=1108;

        @androidx.annotation.AttrRes
        public static final int rs_pointerBackground=1109;

        @androidx.annotation.AttrRes
        public static final int rs_progress=1110;

        @androidx.annotation.AttrRes
        public static final int rs_progressColor=1111;

        @androidx.annotation.AttrRes
        public static final int rsb_backgroundColor=1112;

        @androidx.annotation.AttrRes
        public static final int rsb_pointerBackground=1113;

        @androidx.annotation.AttrRes
        public static final int rsb_progressColor=1114;

        @androidx.annotation.AttrRes
        public static final int rsb_range=1115;

        /**
         * The sampleProgressButton fields occupy 1116 to 1123. sampleProgressButtonTextSize (1122)
         * sorts before sampleProgressButtonTextcolor (1123) because 'S' has a lower character code
         * than 'c'.
         */
        @androidx.annotation.AttrRes
        public static final int sampleProgressButtonBackgroundColor=1116;

        @androidx.annotation.AttrRes
        public static final int sampleProgressButtonForegroundColor=1117;

        @androidx.annotation.AttrRes
        public static final int sampleProgressButtonMax=1118;

        @androidx.annotation.AttrRes
        public static final int sampleProgressButtonNormalColor=1119;

        @androidx.annotation.AttrRes
        public static final int sampleProgressButtonProgress=1120;

        @androidx.annotation.AttrRes
        public static final int sampleProgressButtonText=1121;

        @androidx.annotation.AttrRes
        public static final int sampleProgressButtonTextSize=1122;

        @androidx.annotation.AttrRes
        public static final int sampleProgressButtonTextcolor=1123;

        @androidx.annotation.AttrRes
        public static final int saturation=1124;

        @androidx.annotation.AttrRes
        public static final int scalableType=1125;

        @androidx.annotation.AttrRes
        public static final int scale=1126;

        @androidx.annotation.AttrRes
        public static final int scaleType=1127;

        @androidx.annotation.AttrRes
        public static final int scale_orientation=1128;

        @androidx.annotation.AttrRes
        public static final int scale_value=1129;

        @androidx.annotation.AttrRes
        public static final int scrimAnimationDuration=1130;

        @androidx.annotation.AttrRes
        public static final int scrimBackground=1131;

        @androidx.annotation.AttrRes
        public static final int scrimVisibleHeightTrigger=1132;

        @androidx.annotation.AttrRes
        public static final int scrubber_color=1133;

        @androidx.annotation.AttrRes
        public static final int scrubber_disabled_size=1134;

        @androidx.annotation.AttrRes
        public static final int scrubber_dragged_size=1135;

        @androidx.annotation.AttrRes
        public static final int scrubber_enabled_size=1136;

        @androidx.annotation.AttrRes
        public static final int searchHintIcon=1137;

        @androidx.annotation.AttrRes
        public static final int searchIcon=1138;

        @androidx.annotation.AttrRes
        public static final int searchViewStyle=1139;

        @androidx.annotation.AttrRes
        public static final int seekBarStyle=1140;

        @androidx.annotation.AttrRes
        public static final int selectableItemBackground=1141;

        @androidx.annotation.AttrRes
        public static final int selectableItemBackgroundBorderless=1142;

        @androidx.annotation.AttrRes
        public static final int selectionRequired=1143;

        @androidx.annotation.AttrRes
        public static final int shadowColor=1144;

        @androidx.annotation.AttrRes
        public static final int shadowRadius=1145;

        @androidx.annotation.AttrRes
        public static final int shadow_bottom=1146;

        @androidx.annotation.AttrRes
        public static final int shadow_left=1147;

        @androidx.annotation.AttrRes
        public static final int shadow_right=1148;

        @androidx.annotation.AttrRes
        public static final int shapeAppearance=1149;

        @androidx.annotation.AttrRes
        public static final int shapeAppearanceLargeComponent=1150;

        @androidx.annotation.AttrRes
        public static final int shapeAppearanceMediumComponent=1151;

        @androidx.annotation.AttrRes
        public static final int shapeAppearanceOverlay=1152;

        @androidx.annotation.AttrRes
        public static final int shapeAppearanceSmallComponent=1153;

        @androidx.annotation.AttrRes
        public static final int showAsAction=1154;

        @androidx.annotation.AttrRes
        public static final int showDivider=1155;

        @androidx.annotation.AttrRes
        public static final int showDividerHorizontal=1156;

        @androidx.annotation.AttrRes
        public static final int showDividerVertical=1157;

        @androidx.annotation.AttrRes
        public static final int showDividers=1158;

        @androidx.annotation.AttrRes
        public static final int showMotionSpec=1159;

        @androidx.annotation.AttrRes
        public static final int showPaths=1160;

        @androidx.annotation.AttrRes
        public static final int showText=1161;

        @androidx.annotation.AttrRes
        public static final int showTitle=1162;

        @androidx.annotation.AttrRes
        public static final int show_timeout=1163;

        @androidx.annotation.AttrRes
        public static final int shrinkMotionSpec=1164;

        @androidx.annotation.AttrRes
        public static final int singleChoiceItemLayout=1165;

        @androidx.annotation.AttrRes
        public static final int singleLine=1166;

        @androidx.annotation.AttrRes
        public static final int singleSelection=1167;

        @androidx.annotation.AttrRes
        public static final int sizePercent=1168;

        @androidx.annotation.AttrRes
        public static final int sizeToFit=1169;

        @androidx.annotation.AttrRes
        public static final int slEmptyLayout=1170;

        @androidx.annotation.AttrRes
        public static final int slErrorLayout=1171;

        @androidx.annotation.AttrRes
        public static final int slLoadingLayout=1172;

        @androidx.annotation.AttrRes
        public static final int sliderColor=1173;

        @androidx.annotation.AttrRes
        public static final int sliderStyle=1174;

        @androidx.annotation.AttrRes
        public static final int smoothScroll=1175;

        @androidx.annotation.AttrRes
        public static final int snackbarButtonStyle=1176;

        @androidx.annotation.AttrRes
        public static final int snackbarStyle=1177;

        @androidx.annotation.AttrRes
        public static final int snackbarTextViewStyle=1178;

        @androidx.annotation.AttrRes
        public static final int spanCount=1179;

        @androidx.annotation.AttrRes
        public static final int spinBars=1180;

        @androidx.annotation.AttrRes
        public static final int spinnerDropDownItemStyle=1181;

        @androidx.annotation.AttrRes
        public static final int spinnerStyle=1182;

        @androidx.annotation.AttrRes
        public static final int splitTrack=1183;

        @androidx.annotation.AttrRes
        public static final int src=1184;

        @androidx.annotation.AttrRes
        public static final int srcCompat=1185;

        /**
         * The srl-prefixed fields form the longest unbroken run in this group. They take the
         * values 1186 to 1250, which is 65 constants, and they run to the end of the class.
         */
        @androidx.annotation.AttrRes
        public static final int srlAccentColor=1186;

        @androidx.annotation.AttrRes
        public static final int srlAnimatingColor=1187;

        @androidx.annotation.AttrRes
        public static final int srlClassicsSpinnerStyle=1188;

        @androidx.annotation.AttrRes
        public static final int srlDisableContentWhenLoading=1189;

        @androidx.annotation.AttrRes
        public static final int srlDisableContentWhenRefresh=1190;

        @androidx.annotation.AttrRes
        public static final int srlDragRate=1191;

        @androidx.annotation.AttrRes
        public static final int srlDrawableArrow=1192;

        @androidx.annotation.AttrRes
        public static final int srlDrawableArrowSize=1193;

        @androidx.annotation.AttrRes
        public static final int srlDrawableMarginRight=1194;

        @androidx.annotation.AttrRes
        public static final int srlDrawableProgress=1195;

        @androidx.annotation.AttrRes
        public static final int srlDrawableProgressSize=1196;

        @androidx.annotation.AttrRes
        public static final int srlDrawableSize=1197;

        @androidx.annotation.AttrRes
        public static final int srlEnableAutoLoadMore=1198;

        @androidx.annotation.AttrRes
        public static final int srlEnableClipFooterWhenFixedBehind=1199;

        @androidx.annotation.AttrRes
        public static final int srlEnableClipHeaderWhenFixedBehind=1200;

        @androidx.annotation.AttrRes
        public static final int srlEnableFooterFollowWhenLoadFinished=1201;

        @androidx.annotation.AttrRes
        public static final int srlEnableFooterFollowWhenNoMoreData=1202;

        @androidx.annotation.AttrRes
        public static final int srlEnableFooterTranslationContent=1203;

        @androidx.annotation.AttrRes
        public static final int srlEnableHeaderTranslationContent=1204;

        @androidx.annotation.AttrRes
        public static final int srlEnableHorizontalDrag=1205;

        @androidx.annotation.AttrRes
        public static final int srlEnableLastTime=1206;

        @androidx.annotation.AttrRes
        public static final int srlEnableLoadMore=1207;

        @androidx.annotation.AttrRes
        public static final int srlEnableLoadMoreWhenContentNotFull=1208;

        @androidx.annotation.AttrRes
        public static final int srlEnableNestedScrolling=1209;

        @androidx.annotation.AttrRes
        public static final int srlEnableOverScrollBounce=1210;

        @androidx.annotation.AttrRes
        public static final int srlEnableOverScrollDrag=1211;

        @androidx.annotation.AttrRes
        public static final int srlEnablePreviewInEditMode=1212;

        @androidx.annotation.AttrRes
        public static final int srlEnablePullToCloseTwoLevel=1213;

        @androidx.annotation.AttrRes
        public static final int srlEnablePureScrollMode=1214;

        @androidx.annotation.AttrRes
        public static final int srlEnableRefresh=1215;

        @androidx.annotation.AttrRes
        public static final int srlEnableScrollContentWhenLoaded=1216;

        @androidx.annotation.AttrRes
        public static final int srlEnableScrollContentWhenRefreshed=1217;

        @androidx.annotation.AttrRes
        public static final int srlEnableTwoLevel=1218;

        @androidx.annotation.AttrRes
        public static final int srlFinishDuration=1219;

        @androidx.annotation.AttrRes
        public static final int srlFixedFooterViewId=1220;

        @androidx.annotation.AttrRes
        public static final int srlFixedHeaderViewId=1221;

        @androidx.annotation.AttrRes
        public static final int srlFloorDuration=1222;

        @androidx.annotation.AttrRes
        public static final int srlFloorRage=1223;

        @androidx.annotation.AttrRes
        public static final int srlFooterHeight=1224;

        @androidx.annotation.AttrRes
        public static final int srlFooterInsetStart=1225;

        @androidx.annotation.AttrRes
        public static final int srlFooterMaxDragRate=1226;

        @androidx.annotation.AttrRes
        public static final int srlFooterTranslationViewId=1227;

        @androidx.annotation.AttrRes
        public static final int srlFooterTriggerRate=1228;

        @androidx.annotation.AttrRes
        public static final int srlHeaderHeight=1229;

        @androidx.annotation.AttrRes
        public static final int srlHeaderInsetStart=1230;

        @androidx.annotation.AttrRes
        public static final int srlHeaderMaxDragRate=1231;

        @androidx.annotation.AttrRes
        public static final int srlHeaderTranslationViewId=1232;

        @androidx.annotation.AttrRes
        public static final int srlHeaderTriggerRate=1233;

        @androidx.annotation.AttrRes
        public static final int srlMaxRage=1234;

        @androidx.annotation.AttrRes
        public static final int srlNormalColor=1235;

        @androidx.annotation.AttrRes
        public static final int srlPrimaryColor=1236;

        @androidx.annotation.AttrRes
        public static final int srlReboundDuration=1237;

        @androidx.annotation.AttrRes
        public static final int srlRefreshRage=1238;

        @androidx.annotation.AttrRes
        public static final int srlTextFailed=1239;

        @androidx.annotation.AttrRes
        public static final int srlTextFinish=1240;

        @androidx.annotation.AttrRes
        public static final int srlTextLoading=1241;

        @androidx.annotation.AttrRes
        public static final int srlTextNothing=1242;

        @androidx.annotation.AttrRes
        public static final int srlTextPulling=1243;

        @androidx.annotation.AttrRes
        public static final int srlTextRefreshing=1244;

        @androidx.annotation.AttrRes
        public static final int srlTextRelease=1245;

        @androidx.annotation.AttrRes
        public static final int srlTextSecondary=1246;

        @androidx.annotation.AttrRes
        public static final int srlTextSizeTime=1247;

        @androidx.annotation.AttrRes
        public static final int srlTextSizeTitle=1248;

        @androidx.annotation.AttrRes
        public static final int srlTextTimeMarginTop=1249;

        /**
         * This is the last and highest value in the group. A field appended after it in name order
         * would take 1251 without changing any earlier value.
         */
        @androidx.annotation.AttrRes
        public static final int srlTextUpdate=1250;
    

    /**
     * AttrRes marks these ints for lint as attribute resources. Like the other markers, it is not
     * enforced when the program runs.
     */
    @AttrRes
    public static final int stackFromEnd = 1251;
    @AttrRes
    public static final int staggered = 1252;
    @AttrRes
    public static final int startFillColor = 1253;
    @AttrRes
    public static final int startIconCheckable = 1254;
    @AttrRes
    public static final int startIconContentDescription = 1255;
    @AttrRes
    public static final int startIconDrawable = 1256;
    @AttrRes
    public static final int startIconTint = 1257;
    @AttrRes
    public static final int startIconTintMode = 1258;
    @AttrRes
    public static final int state_above_anchor = 1259;
    @AttrRes
    public static final int state_collapsed = 1260;
    @AttrRes
    public static final int state_collapsible = 1261;
    @AttrRes
    public static final int state_dragged = 1262;
    @AttrRes
    public static final int state_liftable = 1263;
    @AttrRes
    public static final int state_lifted = 1264;
    @AttrRes
    public static final int statusBarBackground = 1265;
    @AttrRes
    public static final int statusBarForeground = 1266;
    @AttrRes
    public static final int statusBarScrim = 1267;
    /**
     * The stl_ prefix groups 29 constants, numbered 1268 through 1296. They sit between
     * statusBarScrim and strokeColor only because "stl" sorts after "sta" and before "str".
     */
    @AttrRes
    public static final int stl_clickable = 1268;
    @AttrRes
    public static final int stl_customTabTextLayoutId = 1269;
    @AttrRes
    public static final int stl_customTabTextViewId = 1270;
    @AttrRes
    public static final int stl_defaultTabBackground = 1271;
    @AttrRes
    public static final int stl_defaultTabTextAllCaps = 1272;
    @AttrRes
    public static final int stl_defaultTabTextColor = 1273;
    @AttrRes
    public static final int stl_defaultTabTextHorizontalPadding = 1274;
    @AttrRes
    public static final int stl_defaultTabTextMinWidth = 1275;
    @AttrRes
    public static final int stl_defaultTabTextSize = 1276;
    @AttrRes
    public static final int stl_distributeEvenly = 1277;
    @AttrRes
    public static final int stl_dividerColor = 1278;
    @AttrRes
    public static final int stl_dividerColors = 1279;
    @AttrRes
    public static final int stl_dividerThickness = 1280;
    @AttrRes
    public static final int stl_drawDecorationAfterTab = 1281;
    @AttrRes
    public static final int stl_indicatorAlwaysInCenter = 1282;
    @AttrRes
    public static final int stl_indicatorColor = 1283;
    @AttrRes
    public static final int stl_indicatorColors = 1284;
    @AttrRes
    public static final int stl_indicatorCornerRadius = 1285;
    @AttrRes
    public static final int stl_indicatorGravity = 1286;
    @AttrRes
    public static final int stl_indicatorInFront = 1287;
    @AttrRes
    public static final int stl_indicatorInterpolation = 1288;
    @AttrRes
    public static final int stl_indicatorThickness = 1289;
    @AttrRes
    public static final int stl_indicatorWidth = 1290;
    @AttrRes
    public static final int stl_indicatorWithoutPadding = 1291;
    @AttrRes
    public static final int stl_overlineColor = 1292;
    @AttrRes
    public static final int stl_overlineThickness = 1293;
    @AttrRes
    public static final int stl_titleOffset = 1294;
    @AttrRes
    public static final int stl_underlineColor = 1295;
    @AttrRes
    public static final int stl_underlineThickness = 1296;
    /**
     * strokeColor (1297) and stroke_color (1299) are separate constants with different numbers.
     * The same holds for strokeWidth (1298) and stroke_width (1300). Using one spelling where the
     * other was meant compiles without complaint, since both are attribute ints.
     */
    @AttrRes
    public static final int strokeColor = 1297;
    @AttrRes
    public static final int strokeWidth = 1298;
    @AttrRes
    public static final int stroke_color = 1299;
    @AttrRes
    public static final int stroke_width = 1300;
    @AttrRes
    public static final int style = 1301;
    @AttrRes
    public static final int subMenuArrow = 1302;
    @AttrRes
    public static final int submitBackground = 1303;
    @AttrRes
    public static final int subtitle = 1304;
    @AttrRes
    public static final int subtitleTextAppearance = 1305;
    @AttrRes
    public static final int subtitleTextColor = 1306;
    @AttrRes
    public static final int subtitleTextStyle = 1307;
    @AttrRes
    public static final int suffixText = 1308;
    @AttrRes
    public static final int suffixTextAppearance = 1309;
    @AttrRes
    public static final int suffixTextColor = 1310;
    @AttrRes
    public static final int suggestionRowLayout = 1311;
    @AttrRes
    public static final int surface_type = 1312;
    @AttrRes
    public static final int swipeEnable = 1313;
    @AttrRes
    public static final int switchMinWidth = 1314;
    @AttrRes
    public static final int switchPadding = 1315;
    @AttrRes
    public static final int switchStyle = 1316;
    @AttrRes
    public static final int switchTextAppearance = 1317;
    @AttrRes
    public static final int tabBackground = 1318;
    @AttrRes
    public static final int tabContentStart = 1319;
    @AttrRes
    public static final int tabGravity = 1320;
    @AttrRes
    public static final int tabIconTint = 1321;
    @AttrRes
    public static final int tabIconTintMode = 1322;
    @AttrRes
    public static final int tabIndicator = 1323;
    @AttrRes
    public static final int tabIndicatorAnimationDuration = 1324;
    @AttrRes
    public static final int tabIndicatorColor = 1325;
    @AttrRes
    public static final int tabIndicatorFullWidth = 1326;
    @AttrRes
    public static final int tabIndicatorGravity = 1327;
    @AttrRes
    public static final int tabIndicatorHeight = 1328;
    @AttrRes
    public static final int tabInlineLabel = 1329;
    @AttrRes
    public static final int tabMaxWidth = 1330;
    @AttrRes
    public static final int tabMinWidth = 1331;
    @AttrRes
    public static final int tabMode = 1332;
    @AttrRes
    public static final int tabPadding = 1333;
    @AttrRes
    public static final int tabPaddingBottom = 1334;
    @AttrRes
    public static final int tabPaddingEnd = 1335;
    @AttrRes
    public static final int tabPaddingStart = 1336;
    @AttrRes
    public static final int tabPaddingTop = 1337;
    @AttrRes
    public static final int tabRippleColor = 1338;
    @AttrRes
    public static final int tabSelectedTextColor = 1339;
    @AttrRes
    public static final int tabStyle = 1340;
    @AttrRes
    public static final int tabTextAppearance = 1341;
    @AttrRes
    public static final int tabTextColor = 1342;
    @AttrRes
    public static final int tabUnboundedRipple = 1343;
    @AttrRes
    public static final int targetId = 1344;
    @AttrRes
    public static final int telltales_tailColor = 1345;
    @AttrRes
    public static final int telltales_tailScale = 1346;
    @AttrRes
    public static final int telltales_velocityMode = 1347;
    @AttrRes
    public static final int textAllCaps = 1348;
    @AttrRes
    public static final int textAppearanceBody1 = 1349;
    @AttrRes
    public static final int textAppearanceBody2 = 1350;
    @AttrRes
    public static final int textAppearanceButton = 1351;
    @AttrRes
    public static final int textAppearanceCaption = 1352;
    @AttrRes
    public static final int textAppearanceHeadline1 = 1353;
    @AttrRes
    public static final int textAppearanceHeadline2 = 1354;
    @AttrRes
    public static final int textAppearanceHeadline3 = 1355;
    @AttrRes
    public static final int textAppearanceHeadline4 = 1356;
    @AttrRes
    public static final int textAppearanceHeadline5 = 1357;
    @AttrRes
    public static final int textAppearanceHeadline6 = 1358;
    @AttrRes
    public static final int textAppearanceLargePopupMenu = 1359;
    @AttrRes
    public static final int textAppearanceLineHeightEnabled = 1360;
    @AttrRes
    public static final int textAppearanceListItem = 1361;
    @AttrRes
    public static final int textAppearanceListItemSecondary = 1362;
    @AttrRes
    public static final int textAppearanceListItemSmall = 1363;
    @AttrRes
    public static final int textAppearanceOverline = 1364;
    @AttrRes
    public static final int textAppearancePopupMenuHeader = 1365;
    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 1366;
    @AttrRes
    public static final int textAppearanceSearchResultTitle = 1367;
    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 1368;
    @AttrRes
    public static final int textAppearanceSubtitle1 = 1369;
    @AttrRes
    public static final int textAppearanceSubtitle2 = 1370;
    /**
     * textColor (1371) and text_color (1384) are distinct constants. So are textSize (1382) and
     * text_size (1385). The compiler and the AttrRes marker cannot tell them apart, so the choice
     * of spelling has to match the attribute actually declared.
     */
    @AttrRes
    public static final int textColor = 1371;
    @AttrRes
    public static final int textColorAlertDialogListItem = 1372;
    @AttrRes
    public static final int textColorNormal = 1373;
    @AttrRes
    public static final int textColorP = 1374;
    @AttrRes
    public static final int textColorSearchUrl = 1375;
    @AttrRes
    public static final int textColorSelected = 1376;
    @AttrRes
    public static final int textEndPadding = 1377;
    @AttrRes
    public static final int textInputLayoutFocusedRectEnabled = 1378;
    @AttrRes
    public static final int textInputStyle = 1379;
    @AttrRes
    public static final int textIsDisplayable = 1380;
    @AttrRes
    public static final int textLocale = 1381;
    @AttrRes
    public static final int textSize = 1382;
    @AttrRes
    public static final int textStartPadding = 1383;
    /**
     * This constant follows textStartPadding and precedes text_size because an underscore sorts
     * after every capital letter. Both underscore forms therefore land after all the camel-case
     * text names.
     */
    @AttrRes
    public static final int text_color = 1384;
    @AttrRes
    public static final int text_size = 1385;
    @AttrRes
    public static final int theme = 1386;
    @AttrRes
    public static final int themeLineHeight = 1387;
    @AttrRes
    public static final int thickness = 1388;
    @AttrRes
    public static final int thumbColor = 1389;
    @AttrRes
    public static final int thumbElevation = 1390;
    @AttrRes
    public static final int thumbRadius = 1391;
    @AttrRes
    public static final int thumbTextPadding = 1392;
    @AttrRes
    public static final int thumbTint = 1393;
    @AttrRes
    public static final int thumbTintMode = 1394;
    @AttrRes
    public static final int thumbWidth = 1395;
    @AttrRes
    public static final int tickColor = 1396;
    @AttrRes
    public static final int tickColorActive = 1397;
    @AttrRes
    public static final int tickColorInactive = 1398;
    @AttrRes
    public static final int tickCount = 1399;
    @AttrRes
    public static final int tickMark = 1400;
    @AttrRes
    public static final int tickMarkTint = 1401;
    @AttrRes
    public static final int tickMarkTintMode = 1402;
    @AttrRes
    public static final int tint = 1403;
    @AttrRes
    public static final int tintMode = 1404;
    @AttrRes
    public static final int title = 1405;
    @AttrRes
    public static final int titleBarActionBackground = 1406;
    @AttrRes
    public static final int titleBarActionTextColor = 1407;
    @AttrRes
    public static final int titleBarActionTextSize = 1408;
    @AttrRes
    public static final int titleBarActionWidth = 1409;
    @AttrRes
    public static final int titleBarCloseEnable = 1410;
    @AttrRes
    public static final int titleBarCloseIcon = 1411;
    @AttrRes
    public static final int titleBarCloseWidth = 1412;
    @AttrRes
    public static final int titleBarCustomView = 1413;
    @AttrRes
    public static final int titleBarDividerColor = 1414;
    @AttrRes
    public static final int titleBarDividerEnable = 1415;
    @AttrRes
    public static final int titleBarDividerHeight = 1416;
    @AttrRes
    public static final int titleBarImmersive = 1417;
    @AttrRes
    public static final int titleBarNavigationEnable = 1418;
    @AttrRes
    public static final int titleBarNavigationIcon = 1419;
    @AttrRes
    public static final int titleBarNavigationWidth = 1420;
    @AttrRes
    public static final int titleBarText = 1421;
    @AttrRes
    public static final int titleBarTextColor = 1422;
    @AttrRes
    public static final int titleBarTextSize = 1423;
    @AttrRes
    public static final int titleColor = 1424;
    @AttrRes
    public static final int titleEnabled = 1425;
    @AttrRes
    public static final int titleMargin = 1426;
    @AttrRes
    public static final int titleMarginBottom = 1427;
    @AttrRes
    public static final int titleMarginEnd = 1428;
    @AttrRes
    public static final int titleMarginStart = 1429;
    @AttrRes
    public static final int titleMarginTop = 1430;
    @AttrRes
    public static final int titleMargins = 1431;
    @AttrRes
    public static final int titleText = 1432;
    @AttrRes
    public static final int titleTextAppearance = 1433;
    @AttrRes
    public static final int titleTextColor = 1434;
    @AttrRes
    public static final int titleTextSize = 1435;
    @AttrRes
    public static final int titleTextStyle = 1436;
    @AttrRes
    public static final int toolbarId = 1437;
    @AttrRes
    public static final int toolbarNavigationButtonStyle = 1438;
    @AttrRes
    public static final int toolbarStyle = 1439;
    @AttrRes
    public static final int tooltipForegroundColor = 1440;
    @AttrRes
    public static final int tooltipFrameBackground = 1441;
    @AttrRes
    public static final int tooltipStyle = 1442;
    @AttrRes
    public static final int tooltipText = 1443;
    @AttrRes
    public static final int touchAnchorId = 1444;
    @AttrRes
    public static final int touchAnchorSide = 1445;
    @AttrRes
    public static final int touchDrawable = 1446;
    @AttrRes
    public static final int touchRegionId = 1447;
    @AttrRes
    public static final int touch_target_height = 1448;
    @AttrRes
    public static final int track = 1449;
    @AttrRes
    public static final int trackColor = 1450;
    @AttrRes
    public static final int trackColorActive = 1451;
    @AttrRes
    public static final int trackColorInactive = 1452;
    @AttrRes
    public static final int trackHeight = 1453;
    @AttrRes
    public static final int trackTint = 1454;
    @AttrRes
    public static final int trackTintMode = 1455;
    @AttrRes
    public static final int transitionDisable = 1456;
    @AttrRes
    public static final int transitionEasing = 1457;
    @AttrRes
    public static final int transitionEnlargeIcon = 1458;
    @AttrRes
    public static final int transitionFadeInOutIcon = 1459;
    @AttrRes
    public static final int transitionFlags = 1460;
    @AttrRes
    public static final int transitionLeftRightIcon = 1461;
    @AttrRes
    public static final int transitionNarrowIcon = 1462;
    @AttrRes
    public static final int transitionPathRotate = 1463;
    @AttrRes
    public static final int transitionRotateIcon = 1464;
    @AttrRes
    public static final int transitionShapeAppearance = 1465;
    @AttrRes
    public static final int transitionUpDownIcon = 1466;
    @AttrRes
    public static final int triangleColor = 1467;
    @AttrRes
    public static final int triggerId = 1468;
    @AttrRes
    public static final int triggerReceiver = 1469;
    @AttrRes
    public static final int triggerSlack = 1470;
    /**
     * The tsb_ pair, at 1471 and 1472, sorts before ttcIndex because "ts" comes before "tt".
     */
    @AttrRes
    public static final int tsb_dotChecked = 1471;
    @AttrRes
    public static final int tsb_dotDefault = 1472;
    @AttrRes
    public static final int ttcIndex = 1473;
    @AttrRes
    public static final int tvTextSize = 1474;
    @AttrRes
    public static final int tvWidth = 1475;
    @AttrRes
    public static final int ugckitColorPrimary = 1476;
    @AttrRes
    public static final int unplayed_color = 1477;
    @AttrRes
    public static final int unreadBackground = 1478;
    @AttrRes
    public static final int unreadTextColor = 1479;
    @AttrRes
    public static final int unreadTextSize = 1480;
    @AttrRes
    public static final int unreadThreshold = 1481;
    @AttrRes
    public static final int unreadType = 1482;
    @AttrRes
    public static final int useCompatPadding = 1483;
    @AttrRes
    public static final int useDefaultMargins = 1484;
    @AttrRes
    public static final int useMaterialThemeColors = 1485;
    @AttrRes
    public static final int use_artwork = 1486;
    @AttrRes
    public static final int use_controller = 1487;
    @AttrRes
    public static final int vcHeight = 1488;
    @AttrRes
    public static final int vcLength = 1489;
    @AttrRes
    public static final int vcLevel = 1490;
    @AttrRes
    public static final int vcWidth = 1491;
    @AttrRes
    public static final int verticalOffset = 1492;
    @AttrRes
    public static final int viewInflaterClass = 1493;
    @AttrRes
    public static final int visibilityMode = 1494;
    @AttrRes
    public static final int visibility_no_data = 1495;
    @AttrRes
    public static final int voiceIcon = 1496;
    @AttrRes
    public static final int warmth = 1497;
    @AttrRes
    public static final int waveDecay = 1498;
    @AttrRes
    public static final int waveOffset = 1499;
    @AttrRes
    public static final int wavePeriod = 1500;
    @AttrRes
    public static final int waveShape = 1501;
    @AttrRes
    public static final int waveVariesBy = 1502;
    /**
     * The wheelview_ prefix covers seven consecutive values, 1503 through 1509. They sort after
     * waveVariesBy because "wh" follows "wa".
     */
    @AttrRes
    public static final int wheelview_dividerColor = 1503;
    @AttrRes
    public static final int wheelview_dividerWidth = 1504;
    @AttrRes
    public static final int wheelview_gravity = 1505;
    @AttrRes
    public static final int wheelview_lineSpacingMultiplier = 1506;
    @AttrRes
    public static final int wheelview_textColorCenter = 1507;
    @AttrRes
    public static final int wheelview_textColorOut = 1508;
    @AttrRes
    public static final int wheelview_textSize = 1509;
    @AttrRes
    public static final int widthRatio = 1510;
    @AttrRes
    public static final int windowActionBar = 1511;
    @AttrRes
    public static final int windowActionBarOverlay = 1512;
    @AttrRes
    public static final int windowActionModeOverlay = 1513;
    @AttrRes
    public static final int windowFixedHeightMajor = 1514;
    @AttrRes
    public static final int windowFixedHeightMinor = 1515;
    @AttrRes
    public static final int windowFixedWidthMajor = 1516;
    @AttrRes
    public static final int windowFixedWidthMinor = 1517;
    @AttrRes
    public static final int windowMinWidthMajor = 1518;
    @AttrRes
    public static final int windowMinWidthMinor = 1519;
    @AttrRes
    public static final int windowNoTitle = 1520;
    @AttrRes
    public static final int xOffset = 1521;
    /**
     * xorientation, all lower case, follows xOffset (1521) because a capital O sorts before a
     * lower-case o.
     */
    @AttrRes
    public static final int xorientation = 1522;
    @AttrRes
    public static final int yOffset = 1523;
    /**
     * The last three values, yearSelectedStyle 1524, yearStyle 1525 and yearTodayStyle 1526, close
     * the numbering at 1526. That is the highest value in the file.
     */
    @AttrRes
    public static final int yearSelectedStyle = 1524;
    @AttrRes
    public static final int yearStyle = 1525;
    @AttrRes
    public static final int yearTodayStyle = 1526;
  
  }

  public static final class anim {
    /**
     * AnimRes from androidx.annotation only tells lint that this int names an animation resource.
     * Lint can then flag it when it is passed where a different resource type is expected. The
     * annotation does nothing at runtime, and plain int arithmetic or assignment is not checked.
     */
    @AnimRes
    public static final int abc_fade_in = 1;

    @AnimRes
    public static final int abc_fade_out = 2;

    @AnimRes
    public static final int abc_grow_fade_in_from_bottom = 3;

    @AnimRes
    public static final int abc_popup_enter = 4;

    @AnimRes
    public static final int abc_popup_exit = 5;

    @AnimRes
    public static final int abc_shrink_fade_out_from_bottom = 6;

    @AnimRes
    public static final int abc_slide_in_bottom = 7;

    @AnimRes
    public static final int abc_slide_in_top = 8;

    @AnimRes
    public static final int abc_slide_out_bottom = 9;

    @AnimRes
    public static final int abc_slide_out_top = 10;

    @AnimRes
    public static final int abc_tooltip_enter = 11;

    @AnimRes
    public static final int abc_tooltip_exit = 12;

    @AnimRes
    public static final int album_push_down_out = 13;

    @AnimRes
    public static final int album_push_up_in = 14;

    @AnimRes
    public static final int anim_slice_in_left = 15;

    @AnimRes
    public static final int anim_slice_in_right = 16;

    @AnimRes
    public static final int anim_slice_out_left = 17;

    @AnimRes
    public static final int anim_slice_out_right = 18;

    /**
     * This name and the others in the btn_checkbox and btn_radio groups are long but still sort by
     * plain character order. That is why btn_checkbox_to_checked names (19 to 21) come before
     * btn_checkbox_to_unchecked names (22 to 24).
     */
    @AnimRes
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 19;

    @AnimRes
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 20;

    @AnimRes
    public static final int btn_checkbox_to_checked_icon_null_animation = 21;

    @AnimRes
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 22;

    @AnimRes
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 23;

    @AnimRes
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 24;

    @AnimRes
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 25;

    @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 26;

    @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 27;

    @AnimRes
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 28;

    @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 29;

    @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 30;

    @AnimRes
    public static final int cmbkb_push_bottom_in = 31;

    @AnimRes
    public static final int cmbkb_push_bottom_out = 32;

    @AnimRes
    public static final int design_bottom_sheet_slide_in = 33;

    @AnimRes
    public static final int design_bottom_sheet_slide_out = 34;

    @AnimRes
    public static final int design_snackbar_in = 35;

    @AnimRes
    public static final int design_snackbar_out = 36;

    @AnimRes
    public static final int focus_area_focus_qupai_start = 37;

    @AnimRes
    public static final int fragment_close_enter = 38;

    @AnimRes
    public static final int fragment_close_exit = 39;

    @AnimRes
    public static final int fragment_fade_enter = 40;

    @AnimRes
    public static final int fragment_fade_exit = 41;

    @AnimRes
    public static final int fragment_fast_out_extra_slow_in = 42;

    @AnimRes
    public static final int fragment_open_enter = 43;

    @AnimRes
    public static final int fragment_open_exit = 44;

    @AnimRes
    public static final int load_progress_animation = 45;

    @AnimRes
    public static final int mtrl_bottom_sheet_slide_in = 46;

    @AnimRes
    public static final int mtrl_bottom_sheet_slide_out = 47;

    @AnimRes
    public static final int mtrl_card_lowers_interpolator = 48;

    @AnimRes
    public static final int pickerview_dialog_scale_in = 49;

    @AnimRes
    public static final int pickerview_dialog_scale_out = 50;

    @AnimRes
    public static final int pickerview_slide_in_bottom = 51;

    @AnimRes
    public static final int pickerview_slide_out_bottom = 52;

    @AnimRes
    public static final int push_down_out = 53;

    @AnimRes
    public static final int push_up_in = 54;

    @AnimRes
    public static final int window_hold = 55;
  
  }

  public static final class array {
    /**
     * ArrayRes marks the int for lint as an array resource. Passing it where an animation or
     * attribute is expected is reported by lint but still compiles.
     */
    @ArrayRes
    public static final int beauty_category = 56;
    @ArrayRes
    public static final int beauty_style = 57;
    @ArrayRes
    public static final int beauty_type = 58;
    @ArrayRes
    public static final int filter_type = 59;
    @ArrayRes
    public static final int gesture_type = 60;
    @ArrayRes
    public static final int green_screen = 61;
    @ArrayRes
    public static final int koubei = 62;
    @ArrayRes
    public static final int makeup_type = 63;
    @ArrayRes
    public static final int motion_type = 64;
  
  }
}
