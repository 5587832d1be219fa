package com.quarinex.appcashier;

/**
 * Every member is a static final int initialised with a literal, so each one is a compile-time
 * constant. The value is copied into the class files of any code that reads it. Changing a number
 * here has no effect on already-compiled callers until they are rebuilt. Because they are
 * constants, these fields may also be used as annotation arguments and switch case labels, which a
 * non-final field could not.
 */
public final class R2 {
    /**
     * This group holds 346 constants with the consecutive values 905 through 1250 (1250 - 905 + 1
     * = 346). Each field is exactly one higher than the field before it, so no two share a value.
     * Keep values unique. Two fields with the same value used as labels in one switch stop that
     * switch from compiling.
     */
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
    }

}
