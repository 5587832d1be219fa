package com.quarinex.appcashier;

import androidx.annotation.StyleRes;

/**
 * Holds style constants as plain ints. Every field is static final and set from a literal, so Java
 * treats each one as a constant expression. That lets it appear where only constants are allowed,
 * such as annotation arguments and switch case labels. The same rule means the value is copied
 * into every class that reads it at compile time, so a changed number reaches existing callers
 * only after they are rebuilt.
 */
public final class R2 {

    /**
     * The lowercase nested name keeps references in the form R2.style.Name. The class is static,
     * so its fields need no R2 instance. Because every member is a constant variable, reading one
     * does not cause this class to be initialized at run time.
     */
    public static final class style {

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

}
