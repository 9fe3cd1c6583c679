/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no mutable
 * state and no order of calls to respect. Every field is public, static and final with a literal
 * initializer, so each is a compile-time constant that the Java compiler copies into every class
 * that reads it. A class compiled against an old value keeps that old value until it is itself
 * recompiled. Fields are listed by name, not by value, so neighbouring lines can hold values that
 * are far apart or out of sequence, and the worked examples below show where that happens.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would hold nothing, because every member is static.
 * Callers read a value as StyleResourceIds3 followed by the field name, and since each field is a
 * constant expression it may also serve as a case label in a switch. Every literal begins with
 * 21319, so every value is positive and stays well below Integer.MAX_VALUE, which is 2147483647.
 * Renaming a field breaks source that uses the old name. Changing a literal silently leaves stale
 * copies in classes that were not recompiled.
 */
public final class StyleResourceIds3 {
    /**
     * This field and the next one, holding 2131951618 and 2131951619, are declared before the two
     * ActionBar_ fields that hold the lower values 2131951616 and 2131951617. Names are compared
     * one character at a time by character code, and an uppercase letter has a lower code than an
     * underscore, so ActionBarS and ActionBarT sort ahead of ActionBar_. The smallest value among
     * these four therefore sits two lines further down, not first.
     */
    public static final int ActionBarSpinnerItem_MaaS360 = 2131951618;
    public static final int ActionBarTabStyle_Maas360 = 2131951619;
    public static final int ActionBar_Solid_Maas360 = 2131951616;
    public static final int ActionBar_Transparent_Maas360 = 2131951617;
    /**
     * The same name rule applies here. AlertDialogTheme, 2131951622, is declared before
     * AlertDialog_AppCompat, 2131951620, and AlertDialog_AppCompat_Light, 2131951621, because 'T'
     * sorts before '_'. Anyone looking for the next number after a value must therefore search by
     * value rather than read the following line.
     */
    public static final int AlertDialogTheme = 2131951622;
    public static final int AlertDialog_AppCompat = 2131951620;
    public static final int AlertDialog_AppCompat_Light = 2131951621;
    public static final int AndroidActionButtonStyle = 2131951623;
    public static final int AndroidDefaultButtonStyle = 2131951624;
    public static final int Animation_AppCompat_Dialog = 2131951625;
    public static final int Animation_AppCompat_DropDownUp = 2131951626;
    public static final int Animation_AppCompat_Tooltip = 2131951627;
    public static final int Animation_Design_BottomSheetDialog = 2131951628;
    public static final int Animation_Material3_BottomSheetDialog = 2131951629;
    public static final int Animation_Material3_SideSheetDialog = 2131951630;
    public static final int Animation_Material3_SideSheetDialog_Left = 2131951631;
    public static final int Animation_Material3_SideSheetDialog_Right = 2131951632;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 2131951633;
    /**
     * From here to AppTheme_PopupOverlay the values rise by one per line, from 2131951634 to
     * 2131951640. Declaration order and numeric order agree in this run only because no name in it
     * has a letter and an underscore competing at the same position.
     */
    public static final int AppBaseTheme = 2131951634;
    public static final int AppCatalogFullscreenTheme = 2131951635;
    public static final int AppCatalogSettingsTheme = 2131951636;
    public static final int AppCatalogTheme = 2131951637;
    public static final int AppTheme = 2131951638;
    public static final int AppTheme_AppBarOverlay = 2131951639;
    public static final int AppTheme_PopupOverlay = 2131951640;
    /**
     * The two fields here hold 2131951647 and 2131951648, continuing upward from the AppTheme
     * values above. The next line breaks the pattern.
     */
    public static final int AuthButtonNum = 2131951647;
    public static final int AuthPwdBox = 2131951648;
    /**
     * BasePreferenceThemeOverlay holds 2131951930, far above the Base_ values around it; the very
     * next line holds 2131951649. Its name sorts ahead of every Base_ name because 'P' sorts
     * before '_'. Its value is one more than Base_grid_apps, 2131951929, which is declared near
     * the end of the Base_ block. Position in this list says nothing about which value a name
     * carries.
     */
    public static final int BasePreferenceThemeOverlay = 2131951930;
    public static final int Base_AlertDialog_AppCompat = 2131951649;
    public static final int Base_AlertDialog_AppCompat_Light = 2131951650;
    public static final int Base_Animation_AppCompat_Dialog = 2131951651;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131951652;
    public static final int Base_Animation_AppCompat_Tooltip = 2131951653;
    public static final int Base_CardView = 2131951654;
    /**
     * Base_DialogWindowTitleBackground_AppCompat, 2131951656, is declared before
     * Base_DialogWindowTitle_AppCompat, 2131951655. The longer name continues with the letter 'B'
     * where the shorter one has '_', and 'B' sorts first. So here the higher value comes first.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131951656;
    public static final int Base_DialogWindowTitle_AppCompat = 2131951655;
    /**
     * These three Base_MaterialAlertDialog title fields hold 2131951657 to 2131951659 in line
     * order. They pick up directly after the two DialogWindowTitle values above, once the swap
     * between those two is undone.
     */
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131951657;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131951658;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131951659;
    /**
     * The 52 Base_TextAppearance fields from here on run without a break from 2131951660 to
     * 2131951711, one per line. So in this block position and value do match: the n-th field holds
     * 2131951660 + n - 1. For example, the thirteenth field,
     * Base_TextAppearance_AppCompat_Large_Inverse, holds 2131951660 + 12 = 2131951672. Inserting a
     * name anywhere in the middle would break that simple rule for every later line.
     */
    public static final int Base_TextAppearance_AppCompat = 2131951660;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131951661;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131951662;
    public static final int Base_TextAppearance_AppCompat_Button = 2131951663;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131951664;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131951665;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131951666;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131951667;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131951668;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131951669;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131951670;
    public static final int Base_TextAppearance_AppCompat_Large = 2131951671;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131951672;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131951673;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131951674;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131951675;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131951676;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131951677;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131951678;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131951679;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131951680;
    public static final int Base_TextAppearance_AppCompat_Small = 2131951681;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131951682;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131951683;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131951684;
    public static final int Base_TextAppearance_AppCompat_Title = 2131951685;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131951686;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131951687;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131951688;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131951689;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131951690;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131951691;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131951692;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131951693;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131951694;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131951695;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131951696;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131951697;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131951698;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131951699;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131951700;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131951701;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131951702;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131951703;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131951704;
    /**
     * The AppCompat text appearances end on the line above at 2131951704, and the Material3 and
     * MaterialComponents entries continue the same count. Base_TextAppearance_Material3_Search
     * holds 2131951705, and the three Base_TextAppearance_Widget fields close the block at
     * 2131951711.
     */
    public static final int Base_TextAppearance_Material3_Search = 2131951705;
    public static final int Base_TextAppearance_MaterialComponents_Button = 2131951706;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2131951707;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131951708;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951709;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951710;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951711;
    /**
     * These seventeen Base_ThemeOverlay fields hold 2131951757 to 2131951773, yet they are
     * declared before the forty-five Base_Theme_ fields below, which hold the lower range
     * 2131951712 to 2131951756. The reason is that after the shared text Base_Theme, the letter
     * 'O' sorts before '_'. So the numerically earlier block appears later in the file.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131951757;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131951758;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131951759;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131951760;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131951761;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131951762;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131951763;
    /**
     * From here the Material3 overlays hold 2131951764 to 2131951768, and the MaterialComponents
     * overlays that follow hold 2131951769 to 2131951773. Both continue the count from the
     * AppCompat overlays above.
     */
    public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2131951764;
    public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 2131951765;
    public static final int Base_ThemeOverlay_Material3_Dialog = 2131951766;
    public static final int Base_ThemeOverlay_Material3_SideSheetDialog = 2131951767;
    public static final int Base_ThemeOverlay_Material3_TextInputEditText = 2131951768;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131951769;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951770;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131951771;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131951772;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951773;
    /**
     * The Base_Theme_ block starts at 2131951712 and rises from here. Inside it, names ending in
     * DialogWhenLarge jump ahead of the Dialog_ variants they are numbered after, as the next
     * lines show.
     */
    public static final int Base_Theme_AppCompat = 2131951712;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131951713;
    public static final int Base_Theme_AppCompat_Dialog = 2131951714;
    /**
     * DialogWhenLarge, 2131951718, is declared before Dialog_Alert, Dialog_FixedSize and
     * Dialog_MinWidth, which hold 2131951715 to 2131951717, because 'W' sorts before '_'. The same
     * swap recurs for the Light AppCompat, Material3 Dark and Light, and MaterialComponents dialog
     * groups that follow. For example, Base_Theme_AppCompat_Light_DialogWhenLarge holds
     * 2131951725, while the three Light Dialog_ fields after it hold 2131951722 to 2131951724.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131951718;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131951715;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131951716;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131951717;
    public static final int Base_Theme_AppCompat_Light = 2131951719;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131951720;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131951721;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131951725;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131951722;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131951723;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131951724;
    public static final int Base_Theme_Material3_Dark = 2131951726;
    public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 2131951727;
    public static final int Base_Theme_Material3_Dark_Dialog = 2131951728;
    /**
     * In the Material3 Dark group only FixedSize follows Dialog_, so the swap is smaller.
     * DialogWhenLarge holds 2131951730 and sits above Dialog_FixedSize, which holds 2131951729.
     * The Light group four lines below repeats the pattern with 2131951736 above 2131951735.
     */
    public static final int Base_Theme_Material3_Dark_DialogWhenLarge = 2131951730;
    public static final int Base_Theme_Material3_Dark_Dialog_FixedSize = 2131951729;
    public static final int Base_Theme_Material3_Dark_SideSheetDialog = 2131951731;
    public static final int Base_Theme_Material3_Light = 2131951732;
    public static final int Base_Theme_Material3_Light_BottomSheetDialog = 2131951733;
    public static final int Base_Theme_Material3_Light_Dialog = 2131951734;
    public static final int Base_Theme_Material3_Light_DialogWhenLarge = 2131951736;
    public static final int Base_Theme_Material3_Light_Dialog_FixedSize = 2131951735;
    public static final int Base_Theme_Material3_Light_SideSheetDialog = 2131951737;
    public static final int Base_Theme_MaterialComponents = 2131951738;
    public static final int Base_Theme_MaterialComponents_Bridge = 2131951739;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2131951740;
    public static final int Base_Theme_MaterialComponents_Dialog = 2131951741;
    /**
     * In the MaterialComponents group four Dialog_ variants come between Dialog and
     * DialogWhenLarge numerically: Dialog_Alert, Dialog_Bridge, Dialog_FixedSize and
     * Dialog_MinWidth, holding 2131951742 to 2131951745. The DialogWhenLarge field here holds
     * 2131951746, which is why it skips four numbers ahead of its predecessor.
     */
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131951746;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131951742;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2131951743;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131951744;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131951745;
    public static final int Base_Theme_MaterialComponents_Light = 2131951747;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131951748;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131951749;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951750;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131951751;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131951756;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131951752;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951753;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131951754;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131951755;
    /**
     * The Base_V14_ThemeOverlay fields hold 2131951791 to 2131951795 but precede the
     * Base_V14_Theme_ fields, which hold 2131951774 to 2131951790. This is the same 'O' before '_'
     * ordering seen for the unversioned Base_ThemeOverlay block above.
     */
    public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2131951791;
    public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 2131951792;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131951793;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951794;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951795;
    public static final int Base_V14_Theme_Material3_Dark = 2131951774;
    public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2131951775;
    public static final int Base_V14_Theme_Material3_Dark_Dialog = 2131951776;
    public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog = 2131951777;
    public static final int Base_V14_Theme_Material3_Light = 2131951778;
    public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2131951779;
    public static final int Base_V14_Theme_Material3_Light_Dialog = 2131951780;
    public static final int Base_V14_Theme_Material3_Light_SideSheetDialog = 2131951781;
    public static final int Base_V14_Theme_MaterialComponents = 2131951782;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131951783;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131951784;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131951785;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2131951786;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131951787;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951788;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131951789;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951790;
    /**
     * Base_V14_Widget_MaterialComponents_AutoCompleteTextView, 2131951796, is one above the
     * highest V14 overlay value, 2131951795. The ordering by value resumes here after the overlay
     * and theme blocks are read in numeric order.
     */
    public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2131951796;
    /**
     * The Base_V21 fields repeat the overlay-first ordering. The three ThemeOverlay fields hold
     * 2131951805 to 2131951807, and the eight Theme_ fields below them hold 2131951797 to
     * 2131951804.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131951805;
    public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2131951806;
    public static final int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 2131951807;
    public static final int Base_V21_Theme_AppCompat = 2131951797;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131951798;
    public static final int Base_V21_Theme_AppCompat_Light = 2131951799;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131951800;
    public static final int Base_V21_Theme_MaterialComponents = 2131951801;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 2131951802;
    public static final int Base_V21_Theme_MaterialComponents_Light = 2131951803;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2131951804;
    /**
     * The Base_V22 to Base_V28 groups hold consecutive values from 2131951808 to 2131951820 in
     * line order. Each group's names share a numeric part, and digits sort before letters and
     * underscores, so V22 precedes V23 and so on.
     */
    public static final int Base_V22_Theme_AppCompat = 2131951808;
    public static final int Base_V22_Theme_AppCompat_Light = 2131951809;
    public static final int Base_V23_Theme_AppCompat = 2131951810;
    public static final int Base_V23_Theme_AppCompat_Light = 2131951811;
    public static final int Base_V24_Theme_Material3_Dark = 2131951812;
    public static final int Base_V24_Theme_Material3_Dark_Dialog = 2131951813;
    public static final int Base_V24_Theme_Material3_Light = 2131951814;
    public static final int Base_V24_Theme_Material3_Light_Dialog = 2131951815;
    public static final int Base_V26_Theme_AppCompat = 2131951816;
    public static final int Base_V26_Theme_AppCompat_Light = 2131951817;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131951818;
    public static final int Base_V28_Theme_AppCompat = 2131951819;
    public static final int Base_V28_Theme_AppCompat_Light = 2131951820;
    /**
     * Base_V7 comes after Base_V28 because the character '7' sorts after '2'. Within it, the
     * ThemeOverlay field holds 2131951825 but is declared before the four Theme_ fields, which
     * hold 2131951821 to 2131951824. The three Widget fields that follow hold 2131951826 to
     * 2131951828.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131951825;
    public static final int Base_V7_Theme_AppCompat = 2131951821;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131951822;
    public static final int Base_V7_Theme_AppCompat_Light = 2131951823;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131951824;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131951826;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131951827;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131951828;
    /**
     * The Base_Widget_AppCompat block starts at 2131951829. It runs in line order until the
     * ButtonBar names below interrupt it.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131951829;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131951830;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131951831;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131951832;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131951833;
    public static final int Base_Widget_AppCompat_ActionButton = 2131951834;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131951835;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131951836;
    public static final int Base_Widget_AppCompat_ActionMode = 2131951837;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131951838;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131951839;
    public static final int Base_Widget_AppCompat_Button = 2131951840;
    /**
     * Base_Widget_AppCompat_ButtonBar, 2131951846, and ButtonBar_AlertDialog, 2131951847, are
     * declared before the five Button_ fields, which hold 2131951841 to 2131951845. Here 'B' sorts
     * before '_'. The plain Button field two lines up, 2131951840, is still the lowest of the
     * group.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131951846;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131951847;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131951841;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131951842;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131951843;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131951844;
    public static final int Base_Widget_AppCompat_Button_Small = 2131951845;
    /**
     * From this CheckBox field, holding 2131951848, the Base_Widget_AppCompat values again rise by
     * one per line, through Toolbar_Button_Navigation at 2131951886.
     */
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131951848;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131951849;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131951850;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131951851;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131951852;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131951853;
    public static final int Base_Widget_AppCompat_EditText = 2131951854;
    public static final int Base_Widget_AppCompat_ImageButton = 2131951855;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131951856;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131951857;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131951858;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131951859;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131951860;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131951861;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131951862;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131951863;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131951864;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131951865;
    public static final int Base_Widget_AppCompat_ListView = 2131951866;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131951867;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131951868;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131951869;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131951870;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131951871;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131951872;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131951873;
    public static final int Base_Widget_AppCompat_RatingBar = 2131951874;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131951875;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131951876;
    public static final int Base_Widget_AppCompat_SearchView = 2131951877;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131951878;
    public static final int Base_Widget_AppCompat_SeekBar = 2131951879;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131951880;
    public static final int Base_Widget_AppCompat_Spinner = 2131951881;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131951882;
    public static final int Base_Widget_AppCompat_TextView = 2131951883;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131951884;
    public static final int Base_Widget_AppCompat_Toolbar = 2131951885;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131951886;
    /**
     * Base_Widget_Design_TabLayout, 2131951887, sits between the AppCompat widget block and the
     * Material3 one. Its name sorts between them because 'D' falls between 'A' and 'M'.
     */
    public static final int Base_Widget_Design_TabLayout = 2131951887;
    /**
     * The Base_Widget_Material3 fields hold 2131951888 to 2131951913 in line order. The
     * MaterialComponents fields after them continue at 2131951914.
     */
    public static final int Base_Widget_Material3_ActionBar_Solid = 2131951888;
    public static final int Base_Widget_Material3_ActionMode = 2131951889;
    public static final int Base_Widget_Material3_BottomNavigationView = 2131951890;
    public static final int Base_Widget_Material3_CardView = 2131951891;
    public static final int Base_Widget_Material3_Chip = 2131951892;
    public static final int Base_Widget_Material3_CollapsingToolbar = 2131951893;
    public static final int Base_Widget_Material3_CompoundButton_CheckBox = 2131951894;
    public static final int Base_Widget_Material3_CompoundButton_RadioButton = 2131951895;
    public static final int Base_Widget_Material3_CompoundButton_Switch = 2131951896;
    public static final int Base_Widget_Material3_DockedToolbar = 2131951897;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 2131951898;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2131951899;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Large = 2131951900;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Medium = 2131951901;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Small = 2131951902;
    public static final int Base_Widget_Material3_FloatingActionButton = 2131951903;
    public static final int Base_Widget_Material3_FloatingActionButton_Large = 2131951904;
    public static final int Base_Widget_Material3_FloatingActionButton_Medium = 2131951905;
    public static final int Base_Widget_Material3_FloatingActionButton_Small = 2131951906;
    public static final int Base_Widget_Material3_FloatingToolbar = 2131951907;
    public static final int Base_Widget_Material3_Light_ActionBar_Solid = 2131951908;
    public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2131951909;
    public static final int Base_Widget_Material3_Snackbar = 2131951910;
    public static final int Base_Widget_Material3_TabLayout = 2131951911;
    public static final int Base_Widget_Material3_TabLayout_OnSurface = 2131951912;
    public static final int Base_Widget_Material3_TabLayout_Secondary = 2131951913;
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131951914;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 2131951915;
    public static final int Base_Widget_MaterialComponents_Chip = 2131951916;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131951917;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2131951918;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 2131951919;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131951920;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131951921;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131951922;
    public static final int Base_Widget_MaterialComponents_Slider = 2131951923;
    public static final int Base_Widget_MaterialComponents_Snackbar = 2131951924;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131951925;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131951926;
    public static final int Base_Widget_MaterialComponents_TextView = 2131951927;
    /**
     * Lowercase names such as Base_app_detail_app_action_button and Base_grid_apps sort after
     * every uppercase Base_Widget name, which is why they close the Base_ block at 2131951928 and
     * 2131951929. The separate field app_detail_app_action_button near the end of the file holds a
     * different value, 2131953045, so the two names are not interchangeable.
     */
    public static final int Base_app_detail_app_action_button = 2131951928;
    public static final int Base_grid_apps = 2131951929;
    /**
     * After the Base_ block, names beginning with B through L hold values from 2131951931 to
     * 2131951984, mostly rising by one per line.
     */
    public static final int BlankDialogActivityTheme = 2131951931;
    public static final int ButtonStyle = 2131951932;
    public static final int CardView = 2131951933;
    public static final int CardView_Dark = 2131951934;
    public static final int CardView_Light = 2131951935;
    public static final int CertAlertDialogTheme = 2131951936;
    public static final int CircularProgressStyle = 2131951937;
    public static final int ContainerIMEIMaterialTheme = 2131951938;
    public static final int ContainerLogoAppearance = 2131951939;
    public static final int ContainerMaterialTheme = 2131951940;
    public static final int CorporateSupportActionText = 2131951941;
    /**
     * CustomEditText, 2131951944, and CustomTabLayoutTextAppearance, 2131951946, are not adjacent
     * numbers. A value cannot be predicted from its neighbours; it has to be read from its own
     * line.
     */
    public static final int CustomEditText = 2131951944;
    public static final int CustomTabLayoutTextAppearance = 2131951946;
    public static final int CustomTextInputEditText = 2131951947;
    public static final int DataUsageText = 2131951948;
    public static final int DefaultTextApperance = 2131951949;
    public static final int DefaultTextApperanceDark = 2131951950;
    public static final int DeviceOwnershipSpinnerStyle = 2131951951;
    public static final int DialogViewStyle = 2131951952;
    public static final int DialogWhiteBkgTheme = 2131951953;
    public static final int DropDownListView_Location_Settings_Maas360 = 2131951954;
    public static final int DropDownListView_Maas360 = 2131951955;
    public static final int DropDownNav_Location_Settings_Maas360 = 2131951956;
    public static final int DropDownNav_Maas360 = 2131951957;
    public static final int DualScreenActivityTheme = 2131951958;
    public static final int EditTextStyle = 2131951959;
    public static final int EditTextStyleDone = 2131951960;
    public static final int EditTextStyleNext = 2131951961;
    public static final int EmailCredsUITheme = 2131951962;
    /**
     * EnrollmentInputFieldParent, 2131951966, and EnrollmentTextView, 2131951975, differ by nine.
     * This is another place where adjacent declarations do not hold adjacent values.
     */
    public static final int EnrollmentInputFieldParent = 2131951966;
    public static final int EnrollmentTextView = 2131951975;
    public static final int ErrorAlertDialogTheme = 2131951976;
    public static final int HeadingText = 2131951977;
    public static final int HintAppearanceTextInputLayout = 2131951978;
    public static final int KioskInstallProgressBar = 2131951979;
    public static final int LocationDialogBodyTextStyle = 2131951980;
    public static final int LocationDialogBodyTitleStyle = 2131951981;
    public static final int LocationDialogHighlightedTextStyle = 2131951982;
    public static final int LocationListBodyText = 2131951983;
    public static final int LocationListHeadingText = 2131951984;
    /**
     * From here through the fields whose names carry a _Font_ or _Settings_Font_ suffix, the names
     * share one prefix spelled with an uppercase 'S'. The fields that put an underscore straight
     * after that prefix hold the lower values 2131951985 to 2131951991. Yet they are declared
     * after the fields holding 2131951993 to 2131952009, because letters in the fifth-and-later
     * positions sort before '_'.
     */
    public static final int MaaS360DialogTheme = 2131951993;
    public static final int MaaS360GridDocItemInnerLinearLayout = 2131951994;
    public static final int MaaS360GridItemInnerLinearLayout = 2131951995;
    public static final int MaaS360GridItemLinearLayout = 2131951996;
    public static final int MaaS360ListItemLinearLayout = 2131951997;
    public static final int MaaS360MSALBlankActivityTransparentTheme = 2131951998;
    public static final int MaaS360MaterialTransparentTheme = 2131951999;
    public static final int MaaS360MessageListItemLinearLayout = 2131952000;
    public static final int MaaS360OOCHeaderItemLinearLayout = 2131952001;
    public static final int MaaS360PermissionTransparentTheme = 2131952003;
    /**
     * The field below holds 2131952002 but follows the one above it, which holds 2131952003. Its
     * name continues with '_' after the shared Permission text where the other continues with 'T',
     * and 'T' sorts first.
     */
    public static final int MaaS360Permission_Font_Large = 2131952002;
    public static final int MaaS360SettingsButtonTheme = 2131952004;
    public static final int MaaS360SettingsComplianceGridItemInnerLinearLayout = 2131952005;
    public static final int MaaS360SettingsGridItemInnerLinearLayout = 2131952006;
    public static final int MaaS360SettingsGridItemLinearLayout = 2131952007;
    public static final int MaaS360SettingsListItemLinearLayout = 2131952008;
    public static final int MaaS360TransparentTheme = 2131952009;
    public static final int MaaS360_Font_Header = 2131951985;
    public static final int MaaS360_Font_Large = 2131951986;
    public static final int MaaS360_Font_Medium = 2131951987;
    public static final int MaaS360_Font_Small = 2131951988;
    public static final int MaaS360_Settings_Font_Large = 2131951989;
    public static final int MaaS360_Settings_Font_Medium = 2131951990;
    public static final int MaaS360_Settings_Font_Small = 2131951991;
    /**
     * The two fields here, holding 2131952010 and 2131952011, sort after the whole uppercase-'S'
     * group above, because 'W' follows every digit. Their values carry on from the highest value
     * in that group.
     */
    public static final int MaaSWifiTheme = 2131952010;
    public static final int MaaSWifiTheme_NoActionBar = 2131952011;
    /**
     * The names from here on have a lowercase 's' in their fourth character, so they sort after
     * every name above that uses an uppercase 'S' there, even though the rest of the spelling
     * matches. Their values rise by one per line from 2131952012 to 2131952024.
     */
    public static final int Maas360AuthMaterialDialogTheme = 2131952012;
    public static final int Maas360BaseMaterialUITheme = 2131952013;
    public static final int Maas360BaseUITheme = 2131952014;
    public static final int Maas360CorporateNewIcon = 2131952015;
    public static final int Maas360DataUsageUITheme = 2131952016;
    public static final int Maas360MessagesUITheme = 2131952017;
    public static final int Maas360MsalAuthTheme = 2131952018;
    public static final int Maas360PermissionBaseMaterialUITheme = 2131952019;
    public static final int Maas360SecurityUITheme = 2131952020;
    public static final int Maas360SettingsLocationUITheme = 2131952021;
    public static final int Maas360SettingsTransparentUITheme = 2131952022;
    public static final int Maas360SettingsUITheme = 2131952023;
    public static final int Maas360VpnUITheme = 2131952024;
    /**
     * The twenty MaterialAlertDialog fields hold 2131952025 to 2131952044 in line order. For
     * example, the first MaterialComponents entry, MaterialAlertDialog_MaterialComponents, is
     * eleventh in the run and holds 2131952025 + 10 = 2131952035.
     */
    public static final int MaterialAlertDialog_Material3 = 2131952025;
    public static final int MaterialAlertDialog_Material3_Animation = 2131952026;
    public static final int MaterialAlertDialog_Material3_Body_Text = 2131952027;
    public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2131952028;
    public static final int MaterialAlertDialog_Material3_Title_Icon = 2131952029;
    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2131952030;
    public static final int MaterialAlertDialog_Material3_Title_Panel = 2131952031;
    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2131952032;
    public static final int MaterialAlertDialog_Material3_Title_Text = 2131952033;
    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2131952034;
    public static final int MaterialAlertDialog_MaterialComponents = 2131952035;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2131952036;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131952037;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131952038;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131952039;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131952040;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131952041;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131952042;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2131952043;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131952044;
    /**
     * The six Motion_Material3_Spring fields hold 2131952045 to 2131952050, one per line. The
     * Default, Fast and Slow variants appear in name order, and within each the Effects entry
     * precedes the Spatial one.
     */
    public static final int Motion_Material3_Spring_Standard_Default_Effects = 2131952045;
    public static final int Motion_Material3_Spring_Standard_Default_Spatial = 2131952046;
    public static final int Motion_Material3_Spring_Standard_Fast_Effects = 2131952047;
    public static final int Motion_Material3_Spring_Standard_Fast_Spatial = 2131952048;
    public static final int Motion_Material3_Spring_Standard_Slow_Effects = 2131952049;
    public static final int Motion_Material3_Spring_Standard_Slow_Spatial = 2131952050;
    /**
     * This field and the next three hold 2131952051 to 2131952054 in line order, running into the
     * Platform_ block.
     */
    public static final int NeedHelpHeadingText = 2131952051;
    public static final int NeedHelpSelectorText = 2131952052;
    public static final int PermissionAndroidActionButtonStyle = 2131952053;
    /**
     * The Platform_ fields hold 2131952054 to 2131952067 in line order. The versioned names
     * Platform_V21 and Platform_V25 sort between ThemeOverlay and Widget because 'V' falls between
     * 'T' and 'W'.
     */
    public static final int Platform_AppCompat = 2131952054;
    public static final int Platform_AppCompat_Light = 2131952055;
    public static final int Platform_MaterialComponents = 2131952056;
    public static final int Platform_MaterialComponents_Dialog = 2131952057;
    public static final int Platform_MaterialComponents_Light = 2131952058;
    public static final int Platform_MaterialComponents_Light_Dialog = 2131952059;
    public static final int Platform_ThemeOverlay_AppCompat = 2131952060;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131952061;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131952062;
    public static final int Platform_V21_AppCompat = 2131952063;
    public static final int Platform_V21_AppCompat_Light = 2131952064;
    public static final int Platform_V25_AppCompat = 2131952065;
    public static final int Platform_V25_AppCompat_Light = 2131952066;
    public static final int Platform_Widget_AppCompat_Spinner = 2131952067;
    public static final int PolicyToolBarTheme = 2131952068;
    public static final int PopupMenu_Light_Maas360 = 2131952069;
    public static final int PopupMenu_Maas360 = 2131952070;
    /**
     * Preference holds 2131952071, but the nine names built on Preference followed by a letter
     * (PreferenceCategoryTitleTextStyle through PreferenceThemeOverlay_v14_Material) hold
     * 2131952093 to 2131952101. They are declared before the Preference_ fields, which hold
     * 2131952072 to 2131952092, because every letter sorts before '_'.
     */
    public static final int Preference = 2131952071;
    public static final int PreferenceCategoryTitleTextStyle = 2131952093;
    /**
     * PreferenceFragment_Material, 2131952095, is declared after PreferenceFragmentList and
     * PreferenceFragmentList_Material, 2131952096 and 2131952097. The shorter name continues with
     * '_' where the longer names continue with 'L'. The same swap occurs in the SwitchPreference
     * fields further down.
     */
    public static final int PreferenceFragment = 2131952094;
    public static final int PreferenceFragmentList = 2131952096;
    public static final int PreferenceFragmentList_Material = 2131952097;
    public static final int PreferenceFragment_Material = 2131952095;
    public static final int PreferenceSummaryTextStyle = 2131952098;
    public static final int PreferenceThemeOverlay = 2131952099;
    public static final int PreferenceThemeOverlay_v14 = 2131952100;
    public static final int PreferenceThemeOverlay_v14_Material = 2131952101;
    public static final int Preference_Category = 2131952072;
    public static final int Preference_Category_Material = 2131952073;
    public static final int Preference_CheckBoxPreference = 2131952074;
    public static final int Preference_CheckBoxPreference_Material = 2131952075;
    public static final int Preference_DialogPreference = 2131952076;
    public static final int Preference_DialogPreference_EditTextPreference = 2131952077;
    public static final int Preference_DialogPreference_EditTextPreference_Material = 2131952078;
    public static final int Preference_DialogPreference_Material = 2131952079;
    public static final int Preference_DropDown = 2131952080;
    public static final int Preference_DropDown_Material = 2131952081;
    public static final int Preference_Information = 2131952082;
    public static final int Preference_Information_Material = 2131952083;
    public static final int Preference_Material = 2131952084;
    public static final int Preference_PreferenceScreen = 2131952085;
    public static final int Preference_PreferenceScreen_Material = 2131952086;
    public static final int Preference_SeekBarPreference = 2131952087;
    public static final int Preference_SeekBarPreference_Material = 2131952088;
    /**
     * Preference_SwitchPreference holds 2131952089, and its Material variant holds 2131952090. The
     * two SwitchPreferenceCompat fields, holding 2131952091 and 2131952092, are declared between
     * them because 'C' sorts before '_'. So the Material variant is the last of the four lines
     * although its value is the second lowest.
     */
    public static final int Preference_SwitchPreference = 2131952089;
    public static final int Preference_SwitchPreferenceCompat = 2131952091;
    public static final int Preference_SwitchPreferenceCompat_Material = 2131952092;
    public static final int Preference_SwitchPreference_Material = 2131952090;
    /**
     * ProgrammerModeRadio holds 2131952102. ProgressBarStyle, 2131952104, is declared before the
     * ProgressBar_ field holding 2131952103 because 'S' sorts before '_'.
     */
    public static final int ProgrammerModeRadio = 2131952102;
    public static final int ProgressBarStyle = 2131952104;
    public static final int ProgressBar_Maas360 = 2131952103;
    public static final int QrCodeScanView = 2131952105;
    public static final int RemoveMDMMaterialComponentsUITheme = 2131952106;
    /**
     * The RtlOverlay fields mostly rise by one from 2131952107. The exception is
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon, 2131952121, which is declared before the
     * Search_DropDown fields, 2131952116 to 2131952120, because 'V' sorts before '_'.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131952107;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131952108;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131952109;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131952110;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131952111;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131952112;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131952113;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131952114;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131952115;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131952121;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131952116;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131952117;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131952118;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131952119;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131952120;
    /**
     * The two RtlUnderlay fields hold 2131952122 and 2131952123, continuing directly after the
     * highest RtlOverlay value, 2131952121.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131952122;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131952123;
    /**
     * These seven fields hold 2131952124 to 2131952130 in line order, ending just below the first
     * ShapeAppearance_ value.
     */
    public static final int SecureEmailConfigNewTheme = 2131952124;
    public static final int SecurityButtonTheme = 2131952125;
    public static final int SettingTextTitle = 2131952126;
    public static final int SettingsDialogFragment = 2131952127;
    public static final int SettingsHeaderText = 2131952128;
    public static final int SettingsImageStyle = 2131952129;
    public static final int SettingsMaterialDialogTheme = 2131952130;
    /**
     * The ShapeAppearanceOverlay fields hold 2131952203 to 2131952221, yet they are declared
     * before the ShapeAppearance_ fields, which hold the lower range 2131952131 to 2131952202. The
     * reason is that 'O' sorts before '_' after the shared text ShapeAppearance.
     */
    public static final int ShapeAppearanceOverlay_Material3_Button = 2131952203;
    public static final int ShapeAppearanceOverlay_Material3_Chip = 2131952204;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2131952205;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 2131952206;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 2131952207;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 2131952208;
    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2131952209;
    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2131952210;
    public static final int ShapeAppearanceOverlay_Material3_SearchBar = 2131952211;
    public static final int ShapeAppearanceOverlay_Material3_SearchView = 2131952212;
    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2131952213;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131952214;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131952215;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131952216;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131952217;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131952218;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131952219;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131952220;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131952221;
    /**
     * The ShapeAppearance_ block starts here at 2131952131. The M3 component names that follow are
     * not all in value order, as the next example shows.
     */
    public static final int ShapeAppearance_M3_Comp_Badge_Large_Shape = 2131952131;
    public static final int ShapeAppearance_M3_Comp_Badge_Shape = 2131952132;
    public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2131952133;
    /**
     * ShapeAppearance_M3_Comp_ButtonGroup_Connected_Small_Container_Shape, 2131952144, is declared
     * ahead of the ten Button_ fields, 2131952134 to 2131952143, because 'G' sorts before '_'.
     * Sizes sort by name, so Large, Medium, Small, Xlarge and Xsmall appear in that order rather
     * than by size.
     */
    public static final int ShapeAppearance_M3_Comp_ButtonGroup_Connected_Small_Container_Shape = 2131952144;
    public static final int ShapeAppearance_M3_Comp_Button_Large_Container_Shape_Round = 2131952134;
    public static final int ShapeAppearance_M3_Comp_Button_Large_Selected_Container_Shape_Square = 2131952135;
    public static final int ShapeAppearance_M3_Comp_Button_Medium_Container_Shape_Round = 2131952136;
    public static final int ShapeAppearance_M3_Comp_Button_Medium_Selected_Container_Shape_Square = 2131952137;
    public static final int ShapeAppearance_M3_Comp_Button_Small_Container_Shape_Round = 2131952138;
    public static final int ShapeAppearance_M3_Comp_Button_Small_Selected_Container_Shape_Square = 2131952139;
    public static final int ShapeAppearance_M3_Comp_Button_Xlarge_Container_Shape_Round = 2131952140;
    public static final int ShapeAppearance_M3_Comp_Button_Xlarge_Selected_Container_Shape_Square = 2131952141;
    public static final int ShapeAppearance_M3_Comp_Button_Xsmall_Container_Shape_Round = 2131952142;
    public static final int ShapeAppearance_M3_Comp_Button_Xsmall_Selected_Container_Shape_Square = 2131952143;
    public static final int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 2131952145;
    public static final int ShapeAppearance_M3_Comp_IconButton_Large_Container_Shape_Round = 2131952146;
    public static final int ShapeAppearance_M3_Comp_IconButton_Large_Selected_Container_Shape_Square = 2131952147;
    public static final int ShapeAppearance_M3_Comp_IconButton_Medium_Container_Shape_Round = 2131952148;
    public static final int ShapeAppearance_M3_Comp_IconButton_Medium_Selected_Container_Shape_Square = 2131952149;
    public static final int ShapeAppearance_M3_Comp_IconButton_Small_Container_Shape_Round = 2131952150;
    public static final int ShapeAppearance_M3_Comp_IconButton_Small_Selected_Container_Shape_Square = 2131952151;
    public static final int ShapeAppearance_M3_Comp_IconButton_Xlarge_Container_Shape_Round = 2131952152;
    public static final int ShapeAppearance_M3_Comp_IconButton_Xlarge_Selected_Container_Shape_Square = 2131952153;
    public static final int ShapeAppearance_M3_Comp_IconButton_Xsmall_Container_Shape_Round = 2131952154;
    public static final int ShapeAppearance_M3_Comp_IconButton_Xsmall_Selected_Container_Shape_Square = 2131952155;
    public static final int ShapeAppearance_M3_Comp_NavBar_Container_Shape = 2131952156;
    public static final int ShapeAppearance_M3_Comp_NavBar_Item_ActiveIndicator_Shape = 2131952157;
    public static final int ShapeAppearance_M3_Comp_NavRail_Collapsed_Container_Shape = 2131952158;
    public static final int ShapeAppearance_M3_Comp_NavRail_Expanded_Container_Shape = 2131952159;
    public static final int ShapeAppearance_M3_Comp_NavRail_Item_ActiveIndicator_Shape = 2131952160;
    public static final int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 2131952161;
    public static final int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2131952162;
    public static final int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2131952163;
    public static final int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2131952164;
    public static final int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 2131952165;
    public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2131952166;
    public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2131952167;
    public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2131952168;
    public static final int ShapeAppearance_M3_Comp_Toolbar_Docked_Container_Shape = 2131952169;
    public static final int ShapeAppearance_M3_Comp_Toolbar_Floating_Container_Shape = 2131952170;
    public static final int ShapeAppearance_M3_Comp_Toolbar_Vibrant_Vibrant_Container_Shape = 2131952171;
    /**
     * The ten M3_Sys corner fields hold 2131952172 to 2131952181 in line order. The ten
     * Material3_Corner fields below hold 2131952182 to 2131952191 with the same suffixes in the
     * same order, so matching names differ by exactly ten. For example, ExtraSmall is 2131952175
     * in the first group and 2131952185 in the second.
     */
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraExtraLarge = 2131952172;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2131952173;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLargeIncreased = 2131952174;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2131952175;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2131952176;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2131952177;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_LargeIncreased = 2131952178;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2131952179;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 2131952180;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2131952181;
    public static final int ShapeAppearance_Material3_Corner_ExtraExtraLarge = 2131952182;
    public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 2131952183;
    public static final int ShapeAppearance_Material3_Corner_ExtraLargeIncreased = 2131952184;
    public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 2131952185;
    public static final int ShapeAppearance_Material3_Corner_Full = 2131952186;
    public static final int ShapeAppearance_Material3_Corner_Large = 2131952187;
    public static final int ShapeAppearance_Material3_Corner_LargeIncreased = 2131952188;
    public static final int ShapeAppearance_Material3_Corner_Medium = 2131952189;
    public static final int ShapeAppearance_Material3_Corner_None = 2131952190;
    public static final int ShapeAppearance_Material3_Corner_Small = 2131952191;
    public static final int ShapeAppearance_Material3_LargeComponent = 2131952192;
    public static final int ShapeAppearance_Material3_MediumComponent = 2131952193;
    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2131952194;
    public static final int ShapeAppearance_Material3_SmallComponent = 2131952195;
    public static final int ShapeAppearance_Material3_Tooltip = 2131952196;
    public static final int ShapeAppearance_MaterialComponents = 2131952197;
    public static final int ShapeAppearance_MaterialComponents_Badge = 2131952198;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2131952199;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2131952200;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2131952201;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 2131952202;
    /**
     * The Shared and SignIn fields hold 2131952222 to 2131952227, resuming one above the last
     * ShapeAppearanceOverlay value, 2131952221.
     */
    public static final int SharedDeviceActivityStyle = 2131952222;
    public static final int SharedDeviceButtonStyle = 2131952223;
    public static final int SharedDeviceSecondaryButtonStyle = 2131952224;
    public static final int SignInDropdownTheme = 2131952225;
    public static final int SignInMaterialComponentsUITheme = 2131952226;
    public static final int SignInTextInputTheme = 2131952227;
    public static final int SubHeadingText = 2131952228;
    /**
     * Subhead, 2131952229, follows SubHeadingText, 2131952228, because the lowercase 'h' sorts
     * after the uppercase 'H'. Letter case changes the order even when the spelling otherwise
     * matches.
     */
    public static final int Subhead = 2131952229;
    public static final int Subhead_Colored = 2131952230;
    public static final int SwitchText = 2131952231;
    /**
     * The 155 TextAppearance_ fields from here through
     * TextAppearance_Widget_AppCompat_Toolbar_Title run without a break from 2131952232 to
     * 2131952386, one per line. So the n-th field holds 2131952232 + n - 1. For example,
     * TextAppearance_Compat_Notification, the forty-ninth, holds 2131952232 + 48 = 2131952280.
     */
    public static final int TextAppearance_AppCompat = 2131952232;
    public static final int TextAppearance_AppCompat_Body1 = 2131952233;
    public static final int TextAppearance_AppCompat_Body2 = 2131952234;
    public static final int TextAppearance_AppCompat_Button = 2131952235;
    public static final int TextAppearance_AppCompat_Caption = 2131952236;
    public static final int TextAppearance_AppCompat_Display1 = 2131952237;
    public static final int TextAppearance_AppCompat_Display2 = 2131952238;
    public static final int TextAppearance_AppCompat_Display3 = 2131952239;
    public static final int TextAppearance_AppCompat_Display4 = 2131952240;
    public static final int TextAppearance_AppCompat_Headline = 2131952241;
    public static final int TextAppearance_AppCompat_Inverse = 2131952242;
    public static final int TextAppearance_AppCompat_Large = 2131952243;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131952244;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131952245;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131952246;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131952247;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131952248;
    public static final int TextAppearance_AppCompat_Medium = 2131952249;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131952250;
    public static final int TextAppearance_AppCompat_Menu = 2131952251;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131952252;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131952253;
    public static final int TextAppearance_AppCompat_Small = 2131952254;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131952255;
    public static final int TextAppearance_AppCompat_Subhead = 2131952256;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131952257;
    public static final int TextAppearance_AppCompat_Title = 2131952258;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131952259;
    public static final int TextAppearance_AppCompat_Tooltip = 2131952260;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131952261;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131952262;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131952263;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131952264;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131952265;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131952266;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131952267;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131952268;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131952269;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131952270;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131952271;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131952272;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131952273;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131952274;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131952275;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131952276;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131952277;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131952278;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131952279;
    /**
     * The Compat_Notification fields hold 2131952280 to 2131952289. Each _Media variant sits
     * directly after its base name and holds the next value. For example, Info is 2131952281 and
     * Info_Media is 2131952282.
     */
    public static final int TextAppearance_Compat_Notification = 2131952280;
    public static final int TextAppearance_Compat_Notification_Info = 2131952281;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131952282;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952283;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952284;
    public static final int TextAppearance_Compat_Notification_Media = 2131952285;
    public static final int TextAppearance_Compat_Notification_Time = 2131952286;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131952287;
    public static final int TextAppearance_Compat_Notification_Title = 2131952288;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131952289;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131952290;
    public static final int TextAppearance_Design_Counter = 2131952291;
    public static final int TextAppearance_Design_Counter_Overflow = 2131952292;
    public static final int TextAppearance_Design_Error = 2131952293;
    public static final int TextAppearance_Design_HelperText = 2131952294;
    public static final int TextAppearance_Design_Hint = 2131952295;
    public static final int TextAppearance_Design_Placeholder = 2131952296;
    public static final int TextAppearance_Design_Prefix = 2131952297;
    public static final int TextAppearance_Design_Snackbar_Message = 2131952298;
    public static final int TextAppearance_Design_Suffix = 2131952299;
    public static final int TextAppearance_Design_Tab = 2131952300;
    /**
     * The M3_Sys_Typescale fields hold 2131952301 to 2131952330. Each plain entry holds an odd
     * value and its _Emphasized twin the following even one. For example, BodyLarge is 2131952301
     * and BodyLarge_Emphasized is 2131952302.
     */
    public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 2131952301;
    public static final int TextAppearance_M3_Sys_Typescale_BodyLarge_Emphasized = 2131952302;
    public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 2131952303;
    public static final int TextAppearance_M3_Sys_Typescale_BodyMedium_Emphasized = 2131952304;
    public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 2131952305;
    public static final int TextAppearance_M3_Sys_Typescale_BodySmall_Emphasized = 2131952306;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2131952307;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge_Emphasized = 2131952308;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2131952309;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium_Emphasized = 2131952310;
    public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2131952311;
    public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall_Emphasized = 2131952312;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2131952313;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge_Emphasized = 2131952314;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2131952315;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium_Emphasized = 2131952316;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2131952317;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall_Emphasized = 2131952318;
    public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 2131952319;
    public static final int TextAppearance_M3_Sys_Typescale_LabelLarge_Emphasized = 2131952320;
    public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 2131952321;
    public static final int TextAppearance_M3_Sys_Typescale_LabelMedium_Emphasized = 2131952322;
    public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 2131952323;
    public static final int TextAppearance_M3_Sys_Typescale_LabelSmall_Emphasized = 2131952324;
    public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 2131952325;
    public static final int TextAppearance_M3_Sys_Typescale_TitleLarge_Emphasized = 2131952326;
    public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 2131952327;
    public static final int TextAppearance_M3_Sys_Typescale_TitleMedium_Emphasized = 2131952328;
    public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 2131952329;
    public static final int TextAppearance_M3_Sys_Typescale_TitleSmall_Emphasized = 2131952330;
    public static final int TextAppearance_Material3_ActionBar_Subtitle = 2131952331;
    public static final int TextAppearance_Material3_ActionBar_Title = 2131952332;
    /**
     * The Material3 type scale repeats that pairing. For example, BodyLarge is 2131952333 and
     * BodyLarge_Emphasized is 2131952334. Because the ActionBar and SearchBar entries take values
     * in between, the offset from a typescale entry to its Material3 namesake is not fixed.
     */
    public static final int TextAppearance_Material3_BodyLarge = 2131952333;
    public static final int TextAppearance_Material3_BodyLarge_Emphasized = 2131952334;
    public static final int TextAppearance_Material3_BodyMedium = 2131952335;
    public static final int TextAppearance_Material3_BodyMedium_Emphasized = 2131952336;
    public static final int TextAppearance_Material3_BodySmall = 2131952337;
    public static final int TextAppearance_Material3_BodySmall_Emphasized = 2131952338;
    public static final int TextAppearance_Material3_DisplayLarge = 2131952339;
    public static final int TextAppearance_Material3_DisplayLarge_Emphasized = 2131952340;
    public static final int TextAppearance_Material3_DisplayMedium = 2131952341;
    public static final int TextAppearance_Material3_DisplayMedium_Emphasized = 2131952342;
    public static final int TextAppearance_Material3_DisplaySmall = 2131952343;
    public static final int TextAppearance_Material3_DisplaySmall_Emphasized = 2131952344;
    public static final int TextAppearance_Material3_HeadlineLarge = 2131952345;
    public static final int TextAppearance_Material3_HeadlineLarge_Emphasized = 2131952346;
    public static final int TextAppearance_Material3_HeadlineMedium = 2131952347;
    public static final int TextAppearance_Material3_HeadlineMedium_Emphasized = 2131952348;
    public static final int TextAppearance_Material3_HeadlineSmall = 2131952349;
    public static final int TextAppearance_Material3_HeadlineSmall_Emphasized = 2131952350;
    public static final int TextAppearance_Material3_LabelLarge = 2131952351;
    public static final int TextAppearance_Material3_LabelLarge_Emphasized = 2131952352;
    public static final int TextAppearance_Material3_LabelMedium = 2131952353;
    public static final int TextAppearance_Material3_LabelMedium_Emphasized = 2131952354;
    public static final int TextAppearance_Material3_LabelSmall = 2131952355;
    public static final int TextAppearance_Material3_LabelSmall_Emphasized = 2131952356;
    public static final int TextAppearance_Material3_MaterialTimePicker_Title = 2131952357;
    public static final int TextAppearance_Material3_SearchBar = 2131952358;
    public static final int TextAppearance_Material3_SearchView = 2131952359;
    public static final int TextAppearance_Material3_SearchView_Prefix = 2131952360;
    public static final int TextAppearance_Material3_TitleLarge = 2131952361;
    public static final int TextAppearance_Material3_TitleLarge_Emphasized = 2131952362;
    public static final int TextAppearance_Material3_TitleMedium = 2131952363;
    public static final int TextAppearance_Material3_TitleMedium_Emphasized = 2131952364;
    public static final int TextAppearance_Material3_TitleSmall = 2131952365;
    public static final int TextAppearance_Material3_TitleSmall_Emphasized = 2131952366;
    /**
     * The MaterialComponents text appearances hold 2131952367 to 2131952383 in line order.
     * Headline1 to Headline6 follow one another, from 2131952373 to 2131952378.
     */
    public static final int TextAppearance_MaterialComponents_Badge = 2131952367;
    public static final int TextAppearance_MaterialComponents_Body1 = 2131952368;
    public static final int TextAppearance_MaterialComponents_Body2 = 2131952369;
    public static final int TextAppearance_MaterialComponents_Button = 2131952370;
    public static final int TextAppearance_MaterialComponents_Caption = 2131952371;
    public static final int TextAppearance_MaterialComponents_Chip = 2131952372;
    public static final int TextAppearance_MaterialComponents_Headline1 = 2131952373;
    public static final int TextAppearance_MaterialComponents_Headline2 = 2131952374;
    public static final int TextAppearance_MaterialComponents_Headline3 = 2131952375;
    public static final int TextAppearance_MaterialComponents_Headline4 = 2131952376;
    public static final int TextAppearance_MaterialComponents_Headline5 = 2131952377;
    public static final int TextAppearance_MaterialComponents_Headline6 = 2131952378;
    public static final int TextAppearance_MaterialComponents_Overline = 2131952379;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131952380;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131952381;
    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 2131952382;
    public static final int TextAppearance_MaterialComponents_Tooltip = 2131952383;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131952384;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131952385;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131952386;
    /**
     * The ThemeOverlay fields hold 2131952498 to 2131952618, yet they are declared before the
     * Theme_ fields, which hold the lower range 2131952387 to 2131952497. The reason is that 'O'
     * sorts before '_' after the shared text Theme.
     */
    public static final int ThemeOverlay_AppCompat = 2131952498;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131952499;
    public static final int ThemeOverlay_AppCompat_Dark = 2131952500;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131952501;
    public static final int ThemeOverlay_AppCompat_DayNight = 2131952502;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131952503;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131952504;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131952505;
    public static final int ThemeOverlay_AppCompat_Light = 2131952506;
    public static final int ThemeOverlay_Design_TextInputEditText = 2131952507;
    /**
     * ThemeOverlay_Material3 holds 2131952509, two above ThemeOverlay_Design_TextInputEditText,
     * 2131952507, on the line above. The values on the two lines are not consecutive.
     */
    public static final int ThemeOverlay_Material3 = 2131952509;
    public static final int ThemeOverlay_Material3_ActionBar = 2131952510;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView = 2131952511;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2131952512;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2131952513;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2131952514;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2131952515;
    public static final int ThemeOverlay_Material3_BottomAppBar = 2131952516;
    public static final int ThemeOverlay_Material3_BottomAppBar_Legacy = 2131952517;
    public static final int ThemeOverlay_Material3_BottomNavigationView = 2131952518;
    public static final int ThemeOverlay_Material3_BottomSheetDialog = 2131952519;
    public static final int ThemeOverlay_Material3_Button = 2131952520;
    public static final int ThemeOverlay_Material3_Button_ElevatedButton = 2131952521;
    public static final int ThemeOverlay_Material3_Button_IconButton = 2131952522;
    public static final int ThemeOverlay_Material3_Button_IconButton_Filled = 2131952523;
    public static final int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 2131952524;
    public static final int ThemeOverlay_Material3_Button_TextButton = 2131952525;
    public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2131952526;
    public static final int ThemeOverlay_Material3_Button_TonalButton = 2131952527;
    public static final int ThemeOverlay_Material3_Chip = 2131952528;
    public static final int ThemeOverlay_Material3_Chip_Assist = 2131952529;
    public static final int ThemeOverlay_Material3_Dark = 2131952530;
    public static final int ThemeOverlay_Material3_Dark_ActionBar = 2131952531;
    public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2131952532;
    public static final int ThemeOverlay_Material3_DayNight_SideSheetDialog = 2131952533;
    public static final int ThemeOverlay_Material3_Dialog = 2131952534;
    public static final int ThemeOverlay_Material3_Dialog_Alert = 2131952535;
    public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 2131952536;
    public static final int ThemeOverlay_Material3_DockedToolbar = 2131952537;
    public static final int ThemeOverlay_Material3_DockedToolbar_Vibrant = 2131952538;
    /**
     * The three DynamicColors overlay fields hold 2131952539 to 2131952541 in the name order Dark,
     * DayNight, Light. DayNight sorts between the other two because 'a' sorts before 'i'.
     */
    public static final int ThemeOverlay_Material3_DynamicColors_Dark = 2131952539;
    public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 2131952540;
    public static final int ThemeOverlay_Material3_DynamicColors_Light = 2131952541;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 2131952542;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 2131952543;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 2131952544;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 2131952545;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 2131952546;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2131952547;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 2131952548;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2131952549;
    public static final int ThemeOverlay_Material3_FloatingToolbar = 2131952550;
    public static final int ThemeOverlay_Material3_FloatingToolbar_Vibrant = 2131952551;
    public static final int ThemeOverlay_Material3_HarmonizedColors = 2131952552;
    public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 2131952553;
    public static final int ThemeOverlay_Material3_Light = 2131952554;
    public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2131952555;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog = 2131952556;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2131952557;
    public static final int ThemeOverlay_Material3_MaterialCalendar = 2131952558;
    public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2131952559;
    public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2131952560;
    public static final int ThemeOverlay_Material3_MaterialTimePicker = 2131952561;
    public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2131952562;
    public static final int ThemeOverlay_Material3_NavigationRailView = 2131952563;
    public static final int ThemeOverlay_Material3_NavigationView = 2131952564;
    public static final int ThemeOverlay_Material3_PersonalizedColors = 2131952565;
    public static final int ThemeOverlay_Material3_Search = 2131952566;
    public static final int ThemeOverlay_Material3_SideSheetDialog = 2131952567;
    public static final int ThemeOverlay_Material3_Snackbar = 2131952568;
    public static final int ThemeOverlay_Material3_SplitButton_IconButton_Filled = 2131952569;
    public static final int ThemeOverlay_Material3_SplitButton_IconButton_Filled_Tonal = 2131952570;
    public static final int ThemeOverlay_Material3_TabLayout = 2131952571;
    public static final int ThemeOverlay_Material3_TextInputEditText = 2131952572;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2131952573;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2131952574;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2131952575;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2131952576;
    public static final int ThemeOverlay_Material3_Toolbar_Surface = 2131952577;
    public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2131952578;
    /**
     * The ThemeOverlay_MaterialComponents fields hold 2131952579 to 2131952618 in line order,
     * ending the overlay block.
     */
    public static final int ThemeOverlay_MaterialComponents = 2131952579;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131952580;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131952581;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131952582;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131952583;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952584;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952585;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952586;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952587;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131952588;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131952589;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131952590;
    public static final int ThemeOverlay_MaterialComponents_Dark = 2131952591;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131952592;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131952593;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2131952594;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131952595;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131952596;
    public static final int ThemeOverlay_MaterialComponents_Light = 2131952597;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131952598;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131952599;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131952600;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131952601;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131952602;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131952603;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131952604;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131952605;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131952606;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131952607;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131952608;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131952609;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952610;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131952611;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952612;
    public static final int ThemeOverlay_MaterialComponents_TimePicker = 2131952613;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2131952614;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2131952615;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2131952616;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131952617;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131952618;
    /**
     * The Theme_ block starts at 2131952387. Its DialogWhenLarge entries again sort ahead of the
     * Dialog_ variants they are numbered after, because 'W' sorts before '_'.
     */
    public static final int Theme_AppCompat = 2131952387;
    public static final int Theme_AppCompat_CompactMenu = 2131952388;
    public static final int Theme_AppCompat_DayNight = 2131952389;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131952390;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131952391;
    /**
     * Theme_AppCompat_DayNight_DialogWhenLarge, 2131952394, is declared before
     * DayNight_Dialog_Alert and DayNight_Dialog_MinWidth, which hold 2131952392 and 2131952393.
     * The same shape repeats for the plain AppCompat Dialog entries, which hold 2131952396 to
     * 2131952399.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131952394;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131952392;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131952393;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131952395;
    public static final int Theme_AppCompat_Dialog = 2131952396;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131952399;
    public static final int Theme_AppCompat_Dialog_Alert = 2131952397;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131952398;
    public static final int Theme_AppCompat_Empty = 2131952400;
    public static final int Theme_AppCompat_Light = 2131952401;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131952402;
    public static final int Theme_AppCompat_Light_Dialog = 2131952403;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131952406;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131952404;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131952405;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131952407;
    /**
     * Theme_AppCompat_Light_NoActionBar_Transparent, 2131952408, directly follows
     * Light_NoActionBar, 2131952407. The plain NoActionBar field after it holds 2131952409.
     */
    public static final int Theme_AppCompat_Light_NoActionBar_Transparent = 2131952408;
    public static final int Theme_AppCompat_NoActionBar = 2131952409;
    public static final int Theme_Design = 2131952410;
    public static final int Theme_Design_BottomSheetDialog = 2131952411;
    public static final int Theme_Design_Light = 2131952412;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131952413;
    public static final int Theme_Design_Light_NoActionBar = 2131952414;
    public static final int Theme_Design_NoActionBar = 2131952415;
    public static final int Theme_Maas360 = 2131952417;
    public static final int Theme_Maas360_NoActionBar = 2131952418;
    public static final int Theme_Maas360_Widget = 2131952419;
    /**
     * The Material3 themes hold 2131952420 to 2131952449, grouped as Dark, DayNight, DynamicColors
     * and Light. Each Dark, DayNight and Light group places DialogWhenLarge ahead of its two
     * Dialog_ variants. For example, Dark DialogWhenLarge is 2131952425, and Dark Dialog_Alert and
     * Dialog_MinWidth are 2131952423 and 2131952424.
     */
    public static final int Theme_Material3_Dark = 2131952420;
    public static final int Theme_Material3_Dark_BottomSheetDialog = 2131952421;
    public static final int Theme_Material3_Dark_Dialog = 2131952422;
    public static final int Theme_Material3_Dark_DialogWhenLarge = 2131952425;
    public static final int Theme_Material3_Dark_Dialog_Alert = 2131952423;
    public static final int Theme_Material3_Dark_Dialog_MinWidth = 2131952424;
    public static final int Theme_Material3_Dark_NoActionBar = 2131952426;
    public static final int Theme_Material3_Dark_SideSheetDialog = 2131952427;
    public static final int Theme_Material3_DayNight = 2131952428;
    public static final int Theme_Material3_DayNight_BottomSheetDialog = 2131952429;
    public static final int Theme_Material3_DayNight_Dialog = 2131952430;
    public static final int Theme_Material3_DayNight_DialogWhenLarge = 2131952433;
    public static final int Theme_Material3_DayNight_Dialog_Alert = 2131952431;
    public static final int Theme_Material3_DayNight_Dialog_MinWidth = 2131952432;
    public static final int Theme_Material3_DayNight_NoActionBar = 2131952434;
    public static final int Theme_Material3_DayNight_SideSheetDialog = 2131952435;
    public static final int Theme_Material3_DynamicColors_Dark = 2131952436;
    public static final int Theme_Material3_DynamicColors_Dark_NoActionBar = 2131952437;
    public static final int Theme_Material3_DynamicColors_DayNight = 2131952438;
    public static final int Theme_Material3_DynamicColors_DayNight_NoActionBar = 2131952439;
    public static final int Theme_Material3_DynamicColors_Light = 2131952440;
    public static final int Theme_Material3_DynamicColors_Light_NoActionBar = 2131952441;
    public static final int Theme_Material3_Light = 2131952442;
    public static final int Theme_Material3_Light_BottomSheetDialog = 2131952443;
    public static final int Theme_Material3_Light_Dialog = 2131952444;
    public static final int Theme_Material3_Light_DialogWhenLarge = 2131952447;
    public static final int Theme_Material3_Light_Dialog_Alert = 2131952445;
    public static final int Theme_Material3_Light_Dialog_MinWidth = 2131952446;
    public static final int Theme_Material3_Light_NoActionBar = 2131952448;
    public static final int Theme_Material3_Light_SideSheetDialog = 2131952449;
    public static final int Theme_MaterialComponents = 2131952450;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2131952451;
    public static final int Theme_MaterialComponents_Bridge = 2131952452;
    public static final int Theme_MaterialComponents_CompactMenu = 2131952453;
    public static final int Theme_MaterialComponents_DayNight = 2131952454;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131952455;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 2131952456;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2131952457;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131952458;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 2131952459;
    /**
     * Theme_MaterialComponents_DayNight_DialogWhenLarge holds 2131952467, eight above
     * DayNight_Dialog, 2131952459. The eight Dialog_ variants (Alert, Alert_Bridge, Bridge,
     * FixedSize, FixedSize_Bridge, MinWidth and MinWidth_Bridge) hold 2131952460 to 2131952466 and
     * are declared after it. The plain and Light MaterialComponents dialog groups below repeat
     * this at 2131952478 and 2131952492.
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131952467;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131952460;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131952461;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131952462;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131952463;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131952464;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131952465;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131952466;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2131952468;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131952469;
    public static final int Theme_MaterialComponents_Dialog = 2131952470;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2131952478;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2131952471;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131952472;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 2131952473;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 2131952474;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131952475;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131952476;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131952477;
    public static final int Theme_MaterialComponents_Light = 2131952479;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131952480;
    public static final int Theme_MaterialComponents_Light_Bridge = 2131952481;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131952482;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131952483;
    public static final int Theme_MaterialComponents_Light_Dialog = 2131952484;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131952492;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131952485;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131952486;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2131952487;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131952488;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131952489;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131952490;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131952491;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2131952493;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131952494;
    public static final int Theme_MaterialComponents_NoActionBar = 2131952495;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131952496;
    /**
     * Theme_PlayCore_Transparent, 2131952497, is the highest Theme_ value. It is one below the
     * first ThemeOverlay value, 2131952498, which is declared much earlier in the file.
     */
    public static final int Theme_PlayCore_Transparent = 2131952497;
    /**
     * These eight fields hold values from 2131952619 to 2131952627, starting one above the last
     * ThemeOverlay value, 2131952618. TransparentActivityTheme, 2131952623, is two above
     * ToolBarTitleText, 2131952621, on the line before it.
     */
    public static final int TitleOnlyAlertDialogTheme = 2131952619;
    public static final int ToolBarTheme = 2131952620;
    public static final int ToolBarTitleText = 2131952621;
    public static final int TransparentActivityTheme = 2131952623;
    public static final int UserChoiceAlertDialogTheme = 2131952624;
    public static final int UtilsMaaSDefaultButtonStyle = 2131952625;
    public static final int VpnDialogFragment = 2131952626;
    public static final int VpnToolbarTheme = 2131952627;
    /**
     * The Widget_AppCompat block starts at 2131952628. It follows the same order as the
     * Base_Widget_AppCompat block above, with extra Light and Inverse variants in between.
     */
    public static final int Widget_AppCompat_ActionBar = 2131952628;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131952629;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131952630;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131952631;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131952632;
    public static final int Widget_AppCompat_ActionButton = 2131952633;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131952634;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131952635;
    public static final int Widget_AppCompat_ActionMode = 2131952636;
    public static final int Widget_AppCompat_ActivityChooserView = 2131952637;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131952638;
    public static final int Widget_AppCompat_Button = 2131952639;
    /**
     * Widget_AppCompat_ButtonBar and ButtonBar_AlertDialog hold 2131952645 and 2131952646 but are
     * declared before the Button_ variants, which hold 2131952640 to 2131952644. This mirrors the
     * Base_Widget_AppCompat ButtonBar swap above.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131952645;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131952646;
    public static final int Widget_AppCompat_Button_Borderless = 2131952640;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131952641;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131952642;
    public static final int Widget_AppCompat_Button_Colored = 2131952643;
    public static final int Widget_AppCompat_Button_Small = 2131952644;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131952647;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131952648;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131952649;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131952650;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131952651;
    public static final int Widget_AppCompat_EditText = 2131952652;
    public static final int Widget_AppCompat_ImageButton = 2131952653;
    public static final int Widget_AppCompat_Light_ActionBar = 2131952654;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131952655;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131952656;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131952657;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131952658;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131952659;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131952660;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131952661;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131952662;
    public static final int Widget_AppCompat_Light_ActionButton = 2131952663;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131952664;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131952665;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131952666;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131952667;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131952668;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131952669;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131952670;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131952671;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131952672;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131952673;
    public static final int Widget_AppCompat_Light_SearchView = 2131952674;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131952675;
    public static final int Widget_AppCompat_ListMenuView = 2131952676;
    public static final int Widget_AppCompat_ListPopupWindow = 2131952677;
    public static final int Widget_AppCompat_ListView = 2131952678;
    public static final int Widget_AppCompat_ListView_DropDown = 2131952679;
    public static final int Widget_AppCompat_ListView_Menu = 2131952680;
    public static final int Widget_AppCompat_PopupMenu = 2131952681;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131952682;
    public static final int Widget_AppCompat_PopupWindow = 2131952683;
    public static final int Widget_AppCompat_ProgressBar = 2131952684;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131952685;
    public static final int Widget_AppCompat_RatingBar = 2131952686;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131952687;
    public static final int Widget_AppCompat_RatingBar_Small = 2131952688;
    public static final int Widget_AppCompat_SearchView = 2131952689;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131952690;
    public static final int Widget_AppCompat_SeekBar = 2131952691;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131952692;
    public static final int Widget_AppCompat_Spinner = 2131952693;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131952694;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131952695;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131952696;
    public static final int Widget_AppCompat_TextView = 2131952697;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131952698;
    public static final int Widget_AppCompat_Toolbar = 2131952699;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131952700;
    /**
     * The two Widget_Compat notification fields hold 2131952701 and 2131952702, between the last
     * AppCompat widget, 2131952700, and the first Design widget, 2131952703.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131952701;
    public static final int Widget_Compat_NotificationActionText = 2131952702;
    public static final int Widget_Design_AppBarLayout = 2131952703;
    public static final int Widget_Design_BottomNavigationView = 2131952704;
    public static final int Widget_Design_BottomSheet_Modal = 2131952705;
    public static final int Widget_Design_CollapsingToolbar = 2131952706;
    public static final int Widget_Design_FloatingActionButton = 2131952707;
    public static final int Widget_Design_NavigationView = 2131952708;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131952709;
    public static final int Widget_Design_Snackbar = 2131952710;
    public static final int Widget_Design_TabLayout = 2131952711;
    public static final int Widget_Design_TextInputEditText = 2131952712;
    public static final int Widget_Design_TextInputLayout = 2131952713;
    public static final int Widget_Material3_ActionBar_Solid = 2131952714;
    public static final int Widget_Material3_ActionMode = 2131952715;
    public static final int Widget_Material3_AppBarLayout = 2131952716;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 2131952717;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2131952718;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2131952719;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2131952720;
    public static final int Widget_Material3_Badge = 2131952721;
    public static final int Widget_Material3_Badge_AdjustToBounds = 2131952722;
    public static final int Widget_Material3_BottomAppBar = 2131952723;
    public static final int Widget_Material3_BottomAppBar_Button_Navigation = 2131952724;
    public static final int Widget_Material3_BottomAppBar_Legacy = 2131952725;
    /**
     * Widget_Material3_BottomNavigationView and its ActiveIndicator variant hold 2131952727 and
     * 2131952728. Widget_Material3_BottomNavigation_Badge, two lines below, holds the lower
     * 2131952726 because 'V' sorts before '_'.
     */
    public static final int Widget_Material3_BottomNavigationView = 2131952727;
    public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 2131952728;
    public static final int Widget_Material3_BottomNavigation_Badge = 2131952726;
    public static final int Widget_Material3_BottomSheet = 2131952729;
    public static final int Widget_Material3_BottomSheet_DragHandle = 2131952730;
    public static final int Widget_Material3_BottomSheet_Modal = 2131952731;
    public static final int Widget_Material3_Button = 2131952732;
    public static final int Widget_Material3_Button_ElevatedButton = 2131952733;
    public static final int Widget_Material3_Button_ElevatedButton_Icon = 2131952734;
    public static final int Widget_Material3_Button_Icon = 2131952735;
    public static final int Widget_Material3_Button_IconButton = 2131952736;
    public static final int Widget_Material3_Button_IconButton_Filled = 2131952737;
    public static final int Widget_Material3_Button_IconButton_Filled_Tonal = 2131952738;
    public static final int Widget_Material3_Button_IconButton_Outlined = 2131952739;
    public static final int Widget_Material3_Button_OutlinedButton = 2131952740;
    public static final int Widget_Material3_Button_OutlinedButton_Icon = 2131952741;
    public static final int Widget_Material3_Button_TextButton = 2131952742;
    public static final int Widget_Material3_Button_TextButton_Dialog = 2131952743;
    public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 2131952744;
    public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 2131952745;
    public static final int Widget_Material3_Button_TextButton_Icon = 2131952746;
    public static final int Widget_Material3_Button_TextButton_Snackbar = 2131952747;
    public static final int Widget_Material3_Button_TonalButton = 2131952748;
    public static final int Widget_Material3_Button_TonalButton_Icon = 2131952749;
    public static final int Widget_Material3_Button_UnelevatedButton = 2131952750;
    public static final int Widget_Material3_CardView_Elevated = 2131952751;
    public static final int Widget_Material3_CardView_Filled = 2131952752;
    public static final int Widget_Material3_CardView_Outlined = 2131952753;
    public static final int Widget_Material3_CheckedTextView = 2131952754;
    /**
     * Widget_Material3_ChipGroup, 2131952765, is declared before the ten Chip_ fields, which hold
     * 2131952755 to 2131952764, because 'G' sorts before '_'.
     */
    public static final int Widget_Material3_ChipGroup = 2131952765;
    public static final int Widget_Material3_Chip_Assist = 2131952755;
    public static final int Widget_Material3_Chip_Assist_Elevated = 2131952756;
    public static final int Widget_Material3_Chip_Filter = 2131952757;
    public static final int Widget_Material3_Chip_Filter_Elevated = 2131952758;
    public static final int Widget_Material3_Chip_Input = 2131952759;
    public static final int Widget_Material3_Chip_Input_Elevated = 2131952760;
    public static final int Widget_Material3_Chip_Input_Icon = 2131952761;
    public static final int Widget_Material3_Chip_Input_Icon_Elevated = 2131952762;
    public static final int Widget_Material3_Chip_Suggestion = 2131952763;
    public static final int Widget_Material3_Chip_Suggestion_Elevated = 2131952764;
    /**
     * The eight CircularProgressIndicator fields hold 2131952766 to 2131952773 in name order. The
     * four Legacy variants fall between the plain ExtraSmall entry and the Medium and Small
     * entries, so neither size nor age order applies.
     */
    public static final int Widget_Material3_CircularProgressIndicator = 2131952766;
    public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2131952767;
    public static final int Widget_Material3_CircularProgressIndicator_Legacy = 2131952768;
    public static final int Widget_Material3_CircularProgressIndicator_Legacy_ExtraSmall = 2131952769;
    public static final int Widget_Material3_CircularProgressIndicator_Legacy_Medium = 2131952770;
    public static final int Widget_Material3_CircularProgressIndicator_Legacy_Small = 2131952771;
    public static final int Widget_Material3_CircularProgressIndicator_Medium = 2131952772;
    public static final int Widget_Material3_CircularProgressIndicator_Small = 2131952773;
    public static final int Widget_Material3_CollapsingToolbar = 2131952774;
    public static final int Widget_Material3_CollapsingToolbar_Large = 2131952775;
    public static final int Widget_Material3_CollapsingToolbar_Medium = 2131952776;
    public static final int Widget_Material3_CompoundButton_CheckBox = 2131952777;
    public static final int Widget_Material3_CompoundButton_MaterialSwitch = 2131952778;
    public static final int Widget_Material3_CompoundButton_RadioButton = 2131952779;
    public static final int Widget_Material3_CompoundButton_Switch = 2131952780;
    public static final int Widget_Material3_DockedToolbar = 2131952781;
    public static final int Widget_Material3_DockedToolbar_Button = 2131952782;
    public static final int Widget_Material3_DockedToolbar_Button_Vibrant = 2131952783;
    public static final int Widget_Material3_DockedToolbar_IconButton = 2131952784;
    public static final int Widget_Material3_DockedToolbar_IconButton_Vibrant = 2131952785;
    public static final int Widget_Material3_DockedToolbar_TextButton = 2131952786;
    public static final int Widget_Material3_DockedToolbar_TextButton_Vibrant = 2131952787;
    public static final int Widget_Material3_DockedToolbar_Vibrant = 2131952788;
    public static final int Widget_Material3_DrawerLayout = 2131952789;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2131952790;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2131952791;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2131952792;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2131952793;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Large = 2131952794;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Medium = 2131952795;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 2131952796;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2131952797;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Small = 2131952798;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 2131952799;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2131952800;
    public static final int Widget_Material3_FloatingActionButton_Large_Primary = 2131952801;
    public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 2131952802;
    public static final int Widget_Material3_FloatingActionButton_Large_Surface = 2131952803;
    public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 2131952804;
    public static final int Widget_Material3_FloatingActionButton_Medium = 2131952805;
    public static final int Widget_Material3_FloatingActionButton_Primary = 2131952806;
    public static final int Widget_Material3_FloatingActionButton_Secondary = 2131952807;
    public static final int Widget_Material3_FloatingActionButton_Small_Primary = 2131952808;
    public static final int Widget_Material3_FloatingActionButton_Small_Secondary = 2131952809;
    public static final int Widget_Material3_FloatingActionButton_Small_Surface = 2131952810;
    public static final int Widget_Material3_FloatingActionButton_Small_Tertiary = 2131952811;
    public static final int Widget_Material3_FloatingActionButton_Surface = 2131952812;
    public static final int Widget_Material3_FloatingActionButton_Tertiary = 2131952813;
    public static final int Widget_Material3_FloatingToolbar = 2131952814;
    public static final int Widget_Material3_FloatingToolbar_Button = 2131952815;
    public static final int Widget_Material3_FloatingToolbar_Button_Vibrant = 2131952816;
    public static final int Widget_Material3_FloatingToolbar_IconButton = 2131952817;
    public static final int Widget_Material3_FloatingToolbar_IconButton_Vibrant = 2131952818;
    public static final int Widget_Material3_FloatingToolbar_TextButton = 2131952819;
    public static final int Widget_Material3_FloatingToolbar_TextButton_Vibrant = 2131952820;
    public static final int Widget_Material3_FloatingToolbar_Vibrant = 2131952821;
    public static final int Widget_Material3_Light_ActionBar_Solid = 2131952822;
    public static final int Widget_Material3_LinearProgressIndicator = 2131952823;
    public static final int Widget_Material3_LinearProgressIndicator_Legacy = 2131952824;
    public static final int Widget_Material3_LoadingIndicator = 2131952825;
    public static final int Widget_Material3_LoadingIndicator_Contained = 2131952826;
    public static final int Widget_Material3_MaterialButtonGroup = 2131952827;
    public static final int Widget_Material3_MaterialButtonGroup_Connected = 2131952828;
    public static final int Widget_Material3_MaterialButtonToggleGroup = 2131952829;
    public static final int Widget_Material3_MaterialCalendar = 2131952830;
    public static final int Widget_Material3_MaterialCalendar_Day = 2131952831;
    /**
     * Widget_Material3_MaterialCalendar_DayOfWeekLabel and DayTextView, 2131952835 and 2131952836,
     * are declared before the Day_ variants, 2131952832 to 2131952834, because letters sort before
     * '_'. YearNavigationButton, 2131952852, precedes the Year_ variants, 2131952850 and
     * 2131952851, for the same reason.
     */
    public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2131952835;
    public static final int Widget_Material3_MaterialCalendar_DayTextView = 2131952836;
    public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 2131952832;
    public static final int Widget_Material3_MaterialCalendar_Day_Selected = 2131952833;
    public static final int Widget_Material3_MaterialCalendar_Day_Today = 2131952834;
    public static final int Widget_Material3_MaterialCalendar_Fullscreen = 2131952837;
    public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2131952838;
    public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 2131952839;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 2131952840;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 2131952841;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 2131952842;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2131952843;
    public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 2131952844;
    public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2131952845;
    public static final int Widget_Material3_MaterialCalendar_Item = 2131952846;
    public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2131952847;
    public static final int Widget_Material3_MaterialCalendar_MonthTextView = 2131952848;
    public static final int Widget_Material3_MaterialCalendar_Year = 2131952849;
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 2131952852;
    public static final int Widget_Material3_MaterialCalendar_Year_Selected = 2131952850;
    public static final int Widget_Material3_MaterialCalendar_Year_Today = 2131952851;
    public static final int Widget_Material3_MaterialDivider = 2131952853;
    public static final int Widget_Material3_MaterialDivider_Heavy = 2131952854;
    public static final int Widget_Material3_MaterialSplitButton = 2131952855;
    public static final int Widget_Material3_MaterialTimePicker = 2131952856;
    public static final int Widget_Material3_MaterialTimePicker_Button = 2131952857;
    public static final int Widget_Material3_MaterialTimePicker_Clock = 2131952858;
    public static final int Widget_Material3_MaterialTimePicker_Display = 2131952859;
    public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 2131952860;
    public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 2131952861;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2131952862;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2131952863;
    public static final int Widget_Material3_MaterialTimePicker_ImageButton = 2131952864;
    public static final int Widget_Material3_NavigationRailView = 2131952865;
    public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 2131952866;
    public static final int Widget_Material3_NavigationRailView_Badge = 2131952867;
    public static final int Widget_Material3_NavigationView = 2131952868;
    public static final int Widget_Material3_PopupMenu = 2131952869;
    public static final int Widget_Material3_PopupMenu_ContextMenu = 2131952870;
    public static final int Widget_Material3_PopupMenu_ListPopupWindow = 2131952871;
    public static final int Widget_Material3_PopupMenu_Overflow = 2131952872;
    /**
     * Widget_Material3_SearchBar and the SearchView fields hold 2131952875 to 2131952879. The two
     * Search_ fields, holding the lower values 2131952873 and 2131952874, come after them because
     * 'B' and 'V' sort before '_'.
     */
    public static final int Widget_Material3_SearchBar = 2131952875;
    public static final int Widget_Material3_SearchBar_Outlined = 2131952876;
    public static final int Widget_Material3_SearchView = 2131952877;
    public static final int Widget_Material3_SearchView_Prefix = 2131952878;
    public static final int Widget_Material3_SearchView_Toolbar = 2131952879;
    public static final int Widget_Material3_Search_ActionButton_Overflow = 2131952873;
    public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 2131952874;
    /**
     * The four SideSheet fields hold 2131952880 to 2131952883, continuing from the highest
     * SearchView value, 2131952879.
     */
    public static final int Widget_Material3_SideSheet = 2131952880;
    public static final int Widget_Material3_SideSheet_Detached = 2131952881;
    public static final int Widget_Material3_SideSheet_Modal = 2131952882;
    public static final int Widget_Material3_SideSheet_Modal_Detached = 2131952883;
    public static final int Widget_Material3_Slider = 2131952884;
    public static final int Widget_Material3_Slider_Label = 2131952885;
    public static final int Widget_Material3_Slider_Legacy = 2131952886;
    public static final int Widget_Material3_Slider_Legacy_Label = 2131952887;
    public static final int Widget_Material3_Snackbar = 2131952888;
    public static final int Widget_Material3_Snackbar_FullWidth = 2131952889;
    public static final int Widget_Material3_Snackbar_TextView = 2131952890;
    public static final int Widget_Material3_SplitButton_IconButton_Filled = 2131952891;
    public static final int Widget_Material3_SplitButton_IconButton_Filled_Tonal = 2131952892;
    public static final int Widget_Material3_SplitButton_LeadingButton_Filled = 2131952893;
    public static final int Widget_Material3_SplitButton_LeadingButton_Filled_Tonal = 2131952894;
    public static final int Widget_Material3_TabLayout = 2131952895;
    public static final int Widget_Material3_TabLayout_OnSurface = 2131952896;
    public static final int Widget_Material3_TabLayout_Secondary = 2131952897;
    /**
     * The TextInputEditText and TextInputLayout fields hold 2131952898 to 2131952909 in line
     * order. Dense and ExposedDropdownMenu variants sort inside their FilledBox or OutlinedBox
     * group.
     */
    public static final int Widget_Material3_TextInputEditText_FilledBox = 2131952898;
    public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 2131952899;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox = 2131952900;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2131952901;
    public static final int Widget_Material3_TextInputLayout_FilledBox = 2131952902;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 2131952903;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131952904;
    public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131952905;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox = 2131952906;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2131952907;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131952908;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131952909;
    public static final int Widget_Material3_Toolbar = 2131952910;
    public static final int Widget_Material3_Toolbar_OnSurface = 2131952911;
    public static final int Widget_Material3_Toolbar_Surface = 2131952912;
    public static final int Widget_Material3_Tooltip = 2131952913;
    /**
     * The Widget_MaterialComponents block starts at 2131952914, one above
     * Widget_Material3_Tooltip, 2131952913.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary = 2131952914;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131952915;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 2131952916;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 2131952917;
    public static final int Widget_MaterialComponents_ActionMode = 2131952918;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2131952919;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131952920;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2131952921;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952922;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952923;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952924;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952925;
    public static final int Widget_MaterialComponents_Badge = 2131952926;
    public static final int Widget_MaterialComponents_BottomAppBar = 2131952927;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131952928;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131952929;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2131952930;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131952931;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131952932;
    public static final int Widget_MaterialComponents_BottomSheet = 2131952933;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131952934;
    public static final int Widget_MaterialComponents_Button = 2131952935;
    public static final int Widget_MaterialComponents_Button_Icon = 2131952936;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131952937;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131952938;
    public static final int Widget_MaterialComponents_Button_TextButton = 2131952939;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131952940;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131952941;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131952942;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131952943;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131952944;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131952945;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131952946;
    public static final int Widget_MaterialComponents_CardView = 2131952947;
    public static final int Widget_MaterialComponents_CheckedTextView = 2131952948;
    /**
     * Widget_MaterialComponents_ChipGroup, 2131952953, precedes the four Chip_ fields, which hold
     * 2131952949 to 2131952952. This repeats the Material3 ChipGroup ordering above.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 2131952953;
    public static final int Widget_MaterialComponents_Chip_Action = 2131952949;
    public static final int Widget_MaterialComponents_Chip_Choice = 2131952950;
    public static final int Widget_MaterialComponents_Chip_Entry = 2131952951;
    public static final int Widget_MaterialComponents_Chip_Filter = 2131952952;
    public static final int Widget_MaterialComponents_CircularProgressIndicator = 2131952954;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2131952955;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2131952956;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2131952957;
    public static final int Widget_MaterialComponents_CollapsingToolbar = 2131952958;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2131952959;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2131952960;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 2131952961;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131952962;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131952963;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2131952964;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2131952965;
    public static final int Widget_MaterialComponents_LinearProgressIndicator = 2131952966;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131952967;
    public static final int Widget_MaterialComponents_MaterialCalendar = 2131952968;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2131952969;
    /**
     * The MaterialComponents calendar fields repeat the Material3 ordering. DayOfWeekLabel and
     * DayTextView, 2131952973 and 2131952974, come before the Day_ variants, 2131952970 to
     * 2131952972, and YearNavigationButton, 2131952991, comes before Year_Selected and Year_Today,
     * 2131952989 and 2131952990.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2131952973;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131952974;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131952970;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131952971;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131952972;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131952975;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2131952976;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131952977;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131952978;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131952979;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 2131952980;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131952981;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131952982;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131952983;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131952984;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2131952985;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2131952986;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2131952987;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2131952988;
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2131952991;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131952989;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131952990;
    public static final int Widget_MaterialComponents_MaterialDivider = 2131952992;
    public static final int Widget_MaterialComponents_NavigationRailView = 2131952993;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored = 2131952994;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2131952995;
    public static final int Widget_MaterialComponents_NavigationRailView_Compact = 2131952996;
    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2131952997;
    public static final int Widget_MaterialComponents_NavigationView = 2131952998;
    public static final int Widget_MaterialComponents_PopupMenu = 2131952999;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131953000;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131953001;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2131953002;
    public static final int Widget_MaterialComponents_ProgressIndicator = 2131953003;
    public static final int Widget_MaterialComponents_ShapeableImageView = 2131953004;
    public static final int Widget_MaterialComponents_Slider = 2131953005;
    public static final int Widget_MaterialComponents_Snackbar = 2131953006;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131953007;
    public static final int Widget_MaterialComponents_Snackbar_TextView = 2131953008;
    public static final int Widget_MaterialComponents_TabLayout = 2131953009;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 2131953010;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131953011;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131953012;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131953013;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131953014;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131953015;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131953016;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131953017;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131953018;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131953019;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131953020;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131953021;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131953022;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131953023;
    public static final int Widget_MaterialComponents_TextView = 2131953024;
    /**
     * The ten TimePicker fields hold 2131953025 to 2131953034 in line order.
     * ImageButton_ShapeAppearance directly follows ImageButton.
     */
    public static final int Widget_MaterialComponents_TimePicker = 2131953025;
    public static final int Widget_MaterialComponents_TimePicker_Button = 2131953026;
    public static final int Widget_MaterialComponents_TimePicker_Clock = 2131953027;
    public static final int Widget_MaterialComponents_TimePicker_Display = 2131953028;
    public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 2131953029;
    public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 2131953030;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2131953031;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2131953032;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2131953033;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2131953034;
    public static final int Widget_MaterialComponents_Toolbar = 2131953035;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 2131953036;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131953037;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 2131953038;
    public static final int Widget_MaterialComponents_Tooltip = 2131953039;
    /**
     * Widget_Support_CoordinatorLayout, 2131953040, is the last name that starts with an uppercase
     * letter. Every field below it starts lowercase and therefore sorts after it.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131953040;
    /**
     * The lowercase names from here to the end hold values from 2131953043 upward, mostly one per
     * line. They are unrelated to similarly spelled uppercase-prefixed names; for example,
     * app_detail_app_action_button here and Base_app_detail_app_action_button in the Base_ block
     * hold different values.
     */
    public static final int app_catalog_spinner = 2131953043;
    public static final int app_catalog_tablayout = 2131953044;
    public static final int app_detail_app_action_button = 2131953045;
    public static final int app_detail_app_category = 2131953046;
    public static final int app_detail_app_icon = 2131953047;
    public static final int app_detail_app_title = 2131953048;
    public static final int app_detail_app_type = 2131953049;
    public static final int app_detail_app_version = 2131953050;
    public static final int app_detail_downloads_count = 2131953051;
    public static final int app_detail_rating_stars = 2131953052;
    public static final int app_detail_screenshots_pager = 2131953053;
    public static final int apps_tab_text_appearance = 2131953054;
    /**
     * button_app_menu holds 2131953057, three above apps_tab_text_appearance, 2131953054, on the
     * line before it. From here the card_text fields continue one per line up to 2131953066.
     */
    public static final int button_app_menu = 2131953057;
    public static final int button_more = 2131953058;
    public static final int card_text_app_category = 2131953059;
    public static final int card_text_app_rating = 2131953060;
    public static final int card_text_app_rating_small = 2131953061;
    public static final int card_text_app_rating_tablet = 2131953062;
    public static final int card_text_app_status = 2131953063;
    public static final int card_text_app_status_small = 2131953064;
    public static final int card_text_app_title = 2131953065;
    public static final int card_text_no_rating_available = 2131953066;
    public static final int customAttributeStyle = 2131953067;
    public static final int divider_horizontal = 2131953068;
    public static final int divider_vertical = 2131953069;
    public static final int grid_featured_apps = 2131953070;
    public static final int grid_new_apps = 2131953071;
    public static final int nav_drawer_item_text = 2131953072;
    public static final int permission_style = 2131953073;
    public static final int rating_bars_count_text = 2131953074;
    public static final int rating_bars_star = 2131953075;
    /**
     * toolbar_button holds 2131953077, two above rating_bars_star, 2131953075, on the line before
     * it. The three names after it hold 2131953078 to 2131953080, the highest values in the file.
     */
    public static final int toolbar_button = 2131953077;
    public static final int utilsDialogActivityTheme = 2131953078;
    public static final int workplaceAppsListDialogTheme = 2131953079;
    public static final int workplaceAppsListMaterialDialogTheme = 2131953080;
}
