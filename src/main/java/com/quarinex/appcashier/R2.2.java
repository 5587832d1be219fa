package com.quarinex.appcashier;

import androidx.annotation.StyleableRes;

/**
 * This class holds only int constants and has no methods, so it carries no state or behaviour.
 * Every field is static final and set from an int literal, which makes it a compile-time constant.
 * Java copies such constants into each class that reads them, so code built against these values
 * keeps the old numbers until it is compiled again. Because they are constant expressions, they
 * can appear where Java requires one, such as annotation arguments and case labels in a switch.
 */
public final class R2 {
  /**
   * Each field is marked with StyleableRes, so Android lint can warn when one is passed where a
   * different kind of resource id is expected. The names follow an Owner_attribute pattern, and
   * the Javadoc above each field names the same owner, for example GridLayout_Layout for
   * GridLayout_Layout_layout_rowSpan. The values rise in the same order as the names, and no two
   * fields here share a value, so a switch over them has no duplicate case labels. Adding a field
   * with a value already in use would give a switch two equal labels, which does not compile.
   */
  public static final class styleable {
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
  }
}
