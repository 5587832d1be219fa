package com.quarinex.appcashier;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant. The
 * compiler copies the number into each class that reads it, so changing a value has no effect on
 * already compiled callers until they are recompiled too. Being constants, these names can also
 * serve as annotation arguments and as switch case labels.
 */
public final class R2 {
  /**
   * Values rise by exactly one per field, in the ASCII order of the field names. The first is
   * abc_fade_in, which is 1, and the last is window_hold, which is 55.
   */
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

  /**
   * Numbering picks up at 56, one past the last anim value (window_hold, 55), and ends at 64 with
   * motion_type.
   */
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

  /**
   * This class holds 276 constants numbered 1251 through 1526 with no gaps, again in ASCII name
   * order. Because an underscore sorts after capital letters, strokeWidth (1298) comes before
   * stroke_color (1299). In the same way, textStartPadding (1383) comes before text_color (1384).
   */
  public static final class attr {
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
}
