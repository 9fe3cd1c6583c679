/*
 * Gives names to fixed int identifiers: every member is a public static final int, and there are
 * no methods and no state to set up. The values rise as the names go down the list, and the names
 * are in character order, so a name's position hints at its neighbours' values. The values are not
 * dense, though: 273 names are spread over the 1496 values from 2130968587 to 2130970082. Each is
 * a compile-time constant, so Java copies its value into any class that reads it when that class
 * is compiled, and changing a number here has no effect on callers until they are rebuilt.
 */
package unnamed;

public final class ResourceAttrs {
    /**
     * The first 34 values, from 2130968587 here through 2130968620 at actionProviderClass, are
     * consecutive. This is the smallest value in the class.
     */
    public static final int actionBarDivider = 2130968587;
    public static final int actionBarItemBackground = 2130968588;
    public static final int actionBarPopupTheme = 2130968589;
    public static final int actionBarSize = 2130968590;
    public static final int actionBarSplitStyle = 2130968591;
    public static final int actionBarStyle = 2130968592;
    public static final int actionBarTabBarStyle = 2130968593;
    public static final int actionBarTabStyle = 2130968594;
    public static final int actionBarTabTextStyle = 2130968595;
    public static final int actionBarTheme = 2130968596;
    public static final int actionBarWidgetTheme = 2130968597;
    public static final int actionButtonStyle = 2130968598;
    public static final int actionDropDownStyle = 2130968599;
    public static final int actionLayout = 2130968600;
    public static final int actionMenuTextAppearance = 2130968601;
    public static final int actionMenuTextColor = 2130968602;
    /**
     * The fifteen actionMode names take the unbroken run 2130968603 to 2130968617 in listed order.
     * Because these are constant expressions they can be used as switch case labels, and no two
     * values here repeat, so such a switch compiles without duplicate-label errors.
     */
    public static final int actionModeBackground = 2130968603;
    public static final int actionModeCloseButtonStyle = 2130968604;
    public static final int actionModeCloseContentDescription = 2130968605;
    public static final int actionModeCloseDrawable = 2130968606;
    public static final int actionModeCopyDrawable = 2130968607;
    public static final int actionModeCutDrawable = 2130968608;
    public static final int actionModeFindDrawable = 2130968609;
    public static final int actionModePasteDrawable = 2130968610;
    public static final int actionModePopupWindowStyle = 2130968611;
    public static final int actionModeSelectAllDrawable = 2130968612;
    public static final int actionModeShareDrawable = 2130968613;
    public static final int actionModeSplitBackground = 2130968614;
    public static final int actionModeStyle = 2130968615;
    public static final int actionModeTheme = 2130968616;
    public static final int actionModeWebSearchDrawable = 2130968617;
    public static final int actionOverflowButtonStyle = 2130968618;
    public static final int actionOverflowMenuStyle = 2130968619;
    public static final int actionProviderClass = 2130968620;
    /**
     * This value is two above actionProviderClass: 2130968621 has no name here, so a neighbour's
     * value plus one need not match any constant.
     */
    public static final int actionViewClass = 2130968622;
    public static final int activityChooserViewStyle = 2130968625;
    public static final int alertDialogButtonGroupStyle = 2130968629;
    public static final int alertDialogCenterButtons = 2130968630;
    public static final int alertDialogStyle = 2130968631;
    public static final int alertDialogTheme = 2130968632;
    public static final int allowStacking = 2130968636;
    public static final int alphabeticModifiers = 2130968638;
    public static final int arrowHeadLength = 2130968649;
    public static final int arrowShaftLength = 2130968650;
    public static final int autoCompleteTextViewStyle = 2130968654;
    /**
     * The five autoSize names take the consecutive values 2130968656 to 2130968660, in the order
     * they are listed.
     */
    public static final int autoSizeMaxTextSize = 2130968656;
    public static final int autoSizeMinTextSize = 2130968657;
    public static final int autoSizePresetSizes = 2130968658;
    public static final int autoSizeStepGranularity = 2130968659;
    public static final int autoSizeTextType = 2130968660;
    /**
     * Six values, 2130968664 to 2130968669, have no names between background and backgroundSplit.
     * Short names such as background, color, height, layout, theme and title are easily hidden:
     * after a static import of this class, a local variable or field with the same name shadows
     * the constant.
     */
    public static final int background = 2130968663;
    public static final int backgroundSplit = 2130968670;
    public static final int backgroundStacked = 2130968671;
    public static final int backgroundTint = 2130968672;
    public static final int backgroundTintMode = 2130968673;
    public static final int barLength = 2130968694;
    public static final int borderlessButtonStyle = 2130968718;
    public static final int buttonBarButtonStyle = 2130968737;
    public static final int buttonBarNegativeButtonStyle = 2130968738;
    public static final int buttonBarNeutralButtonStyle = 2130968739;
    public static final int buttonBarPositiveButtonStyle = 2130968740;
    public static final int buttonBarStyle = 2130968741;
    public static final int buttonCompat = 2130968742;
    public static final int buttonGravity = 2130968743;
    /**
     * buttonIconDimen is 2130968745, two above buttonGravity, so 2130968744 has no name here.
     */
    public static final int buttonIconDimen = 2130968745;
    public static final int buttonPanelSideLayout = 2130968748;
    public static final int buttonStyle = 2130968751;
    public static final int buttonStyleSmall = 2130968752;
    public static final int buttonTint = 2130968753;
    public static final int buttonTintMode = 2130968754;
    public static final int checkMarkCompat = 2130968778;
    public static final int checkMarkTint = 2130968779;
    public static final int checkMarkTintMode = 2130968780;
    public static final int checkboxStyle = 2130968781;
    public static final int checkedTextViewStyle = 2130968792;
    public static final int closeIcon = 2130968828;
    public static final int closeItemLayout = 2130968835;
    public static final int collapseContentDescription = 2130968836;
    public static final int collapseIcon = 2130968837;
    public static final int color = 2130968851;
    public static final int colorAccent = 2130968852;
    public static final int colorBackgroundFloating = 2130968853;
    public static final int colorButtonNormal = 2130968854;
    public static final int colorControlActivated = 2130968858;
    public static final int colorControlHighlight = 2130968859;
    public static final int colorControlNormal = 2130968860;
    public static final int colorError = 2130968861;
    public static final int colorPrimary = 2130968887;
    /**
     * 2130968888, between colorPrimary and colorPrimaryDark, has no name here.
     */
    public static final int colorPrimaryDark = 2130968889;
    public static final int colorSwitchThumbNormal = 2130968911;
    public static final int commitIcon = 2130968916;
    public static final int contentDescription = 2130968943;
    /**
     * contentDescription and the six contentInset names run from 2130968943 to 2130968949 without
     * gaps.
     */
    public static final int contentInsetEnd = 2130968944;
    public static final int contentInsetEndWithActions = 2130968945;
    public static final int contentInsetLeft = 2130968946;
    public static final int contentInsetRight = 2130968947;
    public static final int contentInsetStart = 2130968948;
    public static final int contentInsetStartWithNavigation = 2130968949;
    public static final int controlBackground = 2130968960;
    public static final int customNavigationLayout = 2130968991;
    public static final int defaultQueryHint = 2130969002;
    public static final int dialogCornerRadius = 2130969011;
    public static final int dialogPreferredPadding = 2130969016;
    public static final int dialogTheme = 2130969017;
    public static final int displayOptions = 2130969020;
    public static final int divider = 2130969022;
    public static final int dividerHorizontal = 2130969024;
    public static final int dividerPadding = 2130969027;
    public static final int dividerVertical = 2130969029;
    /**
     * The ten names from drawableBottomCompat to drawerArrowStyle cover 2130969036 to 2130969045
     * exactly.
     */
    public static final int drawableBottomCompat = 2130969036;
    public static final int drawableEndCompat = 2130969037;
    public static final int drawableLeftCompat = 2130969038;
    public static final int drawableRightCompat = 2130969039;
    public static final int drawableSize = 2130969040;
    public static final int drawableStartCompat = 2130969041;
    public static final int drawableTint = 2130969042;
    public static final int drawableTintMode = 2130969043;
    public static final int drawableTopCompat = 2130969044;
    public static final int drawerArrowStyle = 2130969045;
    public static final int dropDownListViewStyle = 2130969049;
    public static final int dropdownListPreferredItemHeight = 2130969050;
    public static final int editTextBackground = 2130969054;
    public static final int editTextColor = 2130969055;
    public static final int editTextStyle = 2130969057;
    public static final int elevation = 2130969058;
    /**
     * Like every member, emojiCompatEnabled and isLightTheme are int constants, so they hold an
     * identifier number and not a true or false setting.
     */
    public static final int emojiCompatEnabled = 2130969062;
    public static final int expandActivityOverflowButtonDrawable = 2130969090;
    public static final int firstBaselineToTopHeight = 2130969142;
    public static final int fontFamily = 2130969181;
    public static final int fontVariationSettings = 2130969191;
    public static final int gapBetweenBars = 2130969198;
    public static final int goIcon = 2130969200;
    public static final int height = 2130969217;
    public static final int hideOnContentScroll = 2130969225;
    public static final int homeAsUpIndicator = 2130969232;
    public static final int homeLayout = 2130969233;
    public static final int icon = 2130969240;
    public static final int iconTint = 2130969248;
    public static final int iconTintMode = 2130969249;
    public static final int iconifiedByDefault = 2130969250;
    public static final int imageButtonStyle = 2130969255;
    public static final int indeterminateProgressStyle = 2130969263;
    public static final int initialActivityCount = 2130969271;
    public static final int isLightTheme = 2130969275;
    public static final int itemPadding = 2130969292;
    public static final int lastBaselineToBottomHeight = 2130969326;
    public static final int layout = 2130969328;
    public static final int lineHeight = 2130969405;
    /**
     * The fifteen list names from listChoiceBackgroundIndicator to listPreferredItemPaddingStart
     * take the unbroken range 2130969408 to 2130969422.
     */
    public static final int listChoiceBackgroundIndicator = 2130969408;
    public static final int listChoiceIndicatorMultipleAnimated = 2130969409;
    public static final int listChoiceIndicatorSingleAnimated = 2130969410;
    public static final int listDividerAlertDialog = 2130969411;
    public static final int listItemLayout = 2130969412;
    public static final int listLayout = 2130969413;
    public static final int listMenuViewStyle = 2130969414;
    public static final int listPopupWindowStyle = 2130969415;
    public static final int listPreferredItemHeight = 2130969416;
    public static final int listPreferredItemHeightLarge = 2130969417;
    public static final int listPreferredItemHeightSmall = 2130969418;
    public static final int listPreferredItemPaddingEnd = 2130969419;
    public static final int listPreferredItemPaddingLeft = 2130969420;
    public static final int listPreferredItemPaddingRight = 2130969421;
    public static final int listPreferredItemPaddingStart = 2130969422;
    public static final int logo = 2130969424;
    public static final int logoDescription = 2130969426;
    public static final int maxButtonHeight = 2130969492;
    public static final int measureWithLargestChild = 2130969501;
    public static final int menu = 2130969502;
    public static final int multiChoiceItemLayout = 2130969570;
    public static final int navigationContentDescription = 2130969571;
    public static final int navigationIcon = 2130969572;
    public static final int navigationMode = 2130969574;
    public static final int numericModifiers = 2130969582;
    public static final int overlapAnchor = 2130969594;
    public static final int paddingBottomNoButtons = 2130969596;
    public static final int paddingEnd = 2130969598;
    public static final int paddingStart = 2130969601;
    public static final int paddingTopNoTitle = 2130969603;
    public static final int panelBackground = 2130969605;
    public static final int panelMenuListTheme = 2130969606;
    public static final int panelMenuListWidth = 2130969607;
    public static final int popupMenuStyle = 2130969629;
    public static final int popupTheme = 2130969630;
    public static final int popupWindowStyle = 2130969631;
    public static final int preserveIconSpacing = 2130969646;
    public static final int progressBarPadding = 2130969649;
    public static final int progressBarStyle = 2130969650;
    public static final int queryBackground = 2130969654;
    public static final int queryHint = 2130969655;
    public static final int radioButtonStyle = 2130969657;
    public static final int ratingBarStyle = 2130969659;
    public static final int ratingBarStyleIndicator = 2130969660;
    public static final int ratingBarStyleSmall = 2130969661;
    public static final int searchHintIcon = 2130969685;
    public static final int searchIcon = 2130969686;
    public static final int searchViewStyle = 2130969688;
    public static final int seekBarStyle = 2130969693;
    public static final int selectableItemBackground = 2130969695;
    public static final int selectableItemBackgroundBorderless = 2130969696;
    public static final int showAsAction = 2130969727;
    public static final int showDividers = 2130969729;
    public static final int showText = 2130969734;
    public static final int showTitle = 2130969735;
    public static final int singleChoiceItemLayout = 2130969743;
    public static final int spinBars = 2130969753;
    public static final int spinnerDropDownItemStyle = 2130969754;
    public static final int spinnerStyle = 2130969755;
    public static final int splitTrack = 2130969760;
    public static final int srcCompat = 2130969780;
    public static final int state_above_anchor = 2130969792;
    public static final int subMenuArrow = 2130969807;
    public static final int submitBackground = 2130969813;
    public static final int subtitle = 2130969814;
    public static final int subtitleTextAppearance = 2130969817;
    public static final int subtitleTextColor = 2130969818;
    public static final int subtitleTextStyle = 2130969819;
    public static final int suggestionRowLayout = 2130969823;
    public static final int switchMinWidth = 2130969828;
    public static final int switchPadding = 2130969829;
    public static final int switchStyle = 2130969832;
    public static final int switchTextAppearance = 2130969833;
    public static final int textAllCaps = 2130969869;
    /**
     * The textAppearance names skip 2130969905 and 2130969909, so they fill eight of the ten
     * values from 2130969904 to 2130969913.
     */
    public static final int textAppearanceLargePopupMenu = 2130969904;
    public static final int textAppearanceListItem = 2130969906;
    public static final int textAppearanceListItemSecondary = 2130969907;
    public static final int textAppearanceListItemSmall = 2130969908;
    public static final int textAppearancePopupMenuHeader = 2130969910;
    public static final int textAppearanceSearchResultSubtitle = 2130969911;
    public static final int textAppearanceSearchResultTitle = 2130969912;
    public static final int textAppearanceSmallPopupMenu = 2130969913;
    public static final int textColorAlertDialogListItem = 2130969928;
    public static final int textColorSearchUrl = 2130969929;
    public static final int textLocale = 2130969940;
    public static final int theme = 2130969950;
    public static final int thickness = 2130969951;
    public static final int thumbTextPadding = 2130969962;
    public static final int thumbTint = 2130969963;
    public static final int thumbTintMode = 2130969964;
    public static final int tickMark = 2130969970;
    public static final int tickMarkTint = 2130969971;
    public static final int tickMarkTintMode = 2130969972;
    public static final int tint = 2130969977;
    public static final int tintMode = 2130969978;
    public static final int title = 2130969980;
    /**
     * titleMargin (2130969984) and titleMargins (2130969989) differ only by a final s, but they
     * are distinct values five apart, with the four side margins between them.
     */
    public static final int titleMargin = 2130969984;
    public static final int titleMarginBottom = 2130969985;
    public static final int titleMarginEnd = 2130969986;
    public static final int titleMarginStart = 2130969987;
    public static final int titleMarginTop = 2130969988;
    public static final int titleMargins = 2130969989;
    public static final int titleTextAppearance = 2130969992;
    public static final int titleTextColor = 2130969993;
    public static final int titleTextStyle = 2130969995;
    public static final int toolbarNavigationButtonStyle = 2130969998;
    public static final int toolbarStyle = 2130969999;
    public static final int tooltipForegroundColor = 2130970001;
    public static final int tooltipFrameBackground = 2130970002;
    public static final int tooltipText = 2130970004;
    /**
     * track (2130970009) and trackTint (2130970031) are 22 apart, one of the wider gaps near the
     * end of the list.
     */
    public static final int track = 2130970009;
    public static final int trackTint = 2130970031;
    public static final int trackTintMode = 2130970032;
    public static final int viewInflaterClass = 2130970052;
    public static final int voiceIcon = 2130970058;
    /**
     * The last ten names take 2130970073 to 2130970082 with no gaps. windowNoTitle holds the
     * largest value in the class.
     */
    public static final int windowActionBar = 2130970073;
    public static final int windowActionBarOverlay = 2130970074;
    public static final int windowActionModeOverlay = 2130970075;
    public static final int windowFixedHeightMajor = 2130970076;
    public static final int windowFixedHeightMinor = 2130970077;
    public static final int windowFixedWidthMajor = 2130970078;
    public static final int windowFixedWidthMinor = 2130970079;
    public static final int windowMinWidthMajor = 2130970080;
    public static final int windowMinWidthMinor = 2130970081;
    /**
     * All values are positive and near the top of the int range: 2130970082 is 16513565 below
     * Integer.MAX_VALUE, so adding more than that to a constant in int arithmetic wraps to a
     * negative number.
     */
    public static final int windowNoTitle = 2130970082;
}
