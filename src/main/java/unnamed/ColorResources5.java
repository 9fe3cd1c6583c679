/*
 * Holds a flat table of named int values that other code reads by name. The class has no methods
 * and no instance state, and nothing here changes after class initialization. Every field except
 * RED gets an int literal, so each is a compile-time constant that the Java compiler copies into
 * any class reading it. RED is instead assigned in the static block at the end and is read from
 * this class at run time. Going down the file the names follow String.compareTo order and the
 * literal values rise with them, so no two fields share a value.
 */
package unnamed;

/**
 * Marked final and made only of static fields, so callers use it purely as a namespace and never
 * need an instance. Because each literal-initialized field is a constant variable, a reference
 * such as ColorResources5.BLACK in another class compiles to the bare number 2131099648 and does
 * not load this class. Changing a number here therefore reaches other classes only when they are
 * compiled again. These constants can also serve as switch case labels and annotation element
 * values.
 */
public final class ColorResources5 {
    /**
     * Lowest value in the table at 2131099648. The next field, DARK_GREY, is 2131099651, so no
     * field here holds 2131099649 or 2131099650. The literal values climb steadily from this one
     * down to yellow at the end.
     */
    public static final int BLACK = 2131099648;
    public static final int DARK_GREY = 2131099651;
    /**
     * GREY through HEADER_SEPERATOR_COLOR take the consecutive values 2131099652 to 2131099654.
     * GRID_ITEM_GREY falls between them because "GRE" sorts before "GRI".
     */
    public static final int GREY = 2131099652;
    public static final int GRID_ITEM_GREY = 2131099653;
    public static final int HEADER_SEPERATOR_COLOR = 2131099654;
    /**
     * HYPERLINK at 2131099655 and LIGHT_GREY at 2131099656 continue the run without a gap. The
     * names are compared character by character with uppercase letters and underscores, matching
     * String.compareTo.
     */
    public static final int HYPERLINK = 2131099655;
    public static final int LIGHT_GREY = 2131099656;
    /**
     * The five MAAS_ names take 2131099657 to 2131099661 in the order ACTIVATION, HEADER,
     * PERM_TAB, SEPERATOR, TAB. That is plain character order of the text after the shared MAAS_
     * prefix.
     */
    public static final int MAAS_ACTIVATION_BACKGROUND_COLOR = 2131099657;
    public static final int MAAS_HEADER_BACKGROUND_COLOR = 2131099658;
    public static final int MAAS_PERM_TAB_COLOR = 2131099659;
    public static final int MAAS_SEPERATOR_COLOR = 2131099660;
    public static final int MAAS_TAB_COLOR = 2131099661;
    /**
     * PALE_DARK_GREY sorts ahead of PALE_GREY because 'D' precedes 'G', so it gets 2131099662 and
     * PALE_GREY gets 2131099663. The next literal after these is WHITE at 2131099665. The value
     * 2131099664 between them is the one RED receives in the static block, which puts RED in its
     * sorted place by value even though it is declared last.
     */
    public static final int PALE_DARK_GREY = 2131099662;
    public static final int PALE_GREY = 2131099663;
    /**
     * WHITE is the last all-uppercase name. Every uppercase letter has a smaller code than any
     * lowercase one ('W' is 87, 'a' is 97), so the uppercase block comes first and the lowercase
     * names start right after it at 2131099666.
     */
    public static final int WHITE = 2131099665;
    /**
     * The abc_ names run without gaps from 2131099666 to 2131099690, which is 25 fields on 25
     * lines. The pairs ending in _dark and _light sit next to each other because "dark" sorts
     * before "light".
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099666;
    public static final int abc_background_cache_hint_selector_material_light = 2131099667;
    public static final int abc_btn_colored_borderless_text_material = 2131099668;
    public static final int abc_btn_colored_text_material = 2131099669;
    public static final int abc_color_highlight_material = 2131099670;
    public static final int abc_decor_view_status_guard = 2131099671;
    public static final int abc_decor_view_status_guard_light = 2131099672;
    public static final int abc_hint_foreground_material_dark = 2131099673;
    public static final int abc_hint_foreground_material_light = 2131099674;
    public static final int abc_primary_text_disable_only_material_dark = 2131099675;
    public static final int abc_primary_text_disable_only_material_light = 2131099676;
    public static final int abc_primary_text_material_dark = 2131099677;
    public static final int abc_primary_text_material_light = 2131099678;
    /**
     * abc_search_url_text at 2131099679 comes before its _normal, _pressed and _selected forms
     * (2131099680 to 2131099682). A name that is a prefix of another always sorts first under
     * String.compareTo.
     */
    public static final int abc_search_url_text = 2131099679;
    public static final int abc_search_url_text_normal = 2131099680;
    public static final int abc_search_url_text_pressed = 2131099681;
    public static final int abc_search_url_text_selected = 2131099682;
    /**
     * abc_secondary follows abc_search because "sea" sorts before "sec". That puts the two
     * secondary text entries at 2131099683 and 2131099684, right after the search group.
     */
    public static final int abc_secondary_text_material_dark = 2131099683;
    public static final int abc_secondary_text_material_light = 2131099684;
    public static final int abc_tint_btn_checkable = 2131099685;
    public static final int abc_tint_default = 2131099686;
    public static final int abc_tint_edittext = 2131099687;
    public static final int abc_tint_seek_thumb = 2131099688;
    public static final int abc_tint_spinner = 2131099689;
    public static final int abc_tint_switch_track = 2131099690;
    /**
     * A jump from 2131099690 (abc_tint_switch_track) to 2131099700 leaves nine integers,
     * 2131099691 through 2131099699, that no field here holds. Values need not be dense; only
     * their order and distinctness hold throughout.
     */
    public static final int accent_material_dark = 2131099700;
    public static final int accent_material_light = 2131099701;
    /**
     * The androidx_ names land at 2131099702 and 2131099703, after accent_ because "ac" sorts
     * before "an". The next field, auth_button_secondary_text_color, jumps to 2131099719, a step
     * of 16.
     */
    public static final int androidx_core_ripple_material_light = 2131099702;
    public static final int androidx_core_secondary_text_default_material_light = 2131099703;
    public static final int auth_button_secondary_text_color = 2131099719;
    /**
     * The background_ names take 2131099720 to 2131099723. "floating" sorts before "material", so
     * both floating entries come first, each dark before light.
     */
    public static final int background_floating_material_dark = 2131099720;
    public static final int background_floating_material_light = 2131099721;
    public static final int background_material_dark = 2131099722;
    public static final int background_material_light = 2131099723;
    /**
     * bottom_tab_separator_color is 2131099741, 18 above background_material_light at 2131099723.
     * No field here holds the 17 integers in between.
     */
    public static final int bottom_tab_separator_color = 2131099741;
    /**
     * The bright_foreground_ names fill 2131099742 to 2131099747. The suffix order is disabled,
     * then inverse, then material: the compare stops at the first differing letter, 'd' versus 'i'
     * versus 'm'.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099742;
    public static final int bright_foreground_disabled_material_light = 2131099743;
    public static final int bright_foreground_inverse_material_dark = 2131099744;
    public static final int bright_foreground_inverse_material_light = 2131099745;
    public static final int bright_foreground_material_dark = 2131099746;
    public static final int bright_foreground_material_light = 2131099747;
    /**
     * buttery_progress_bar_color (2131099755) precedes the button_ names because "butte" sorts
     * before "butto" ('e' is less than 'o'). The button entries follow at 2131099758 to
     * 2131099760.
     */
    public static final int buttery_progress_bar_color = 2131099755;
    public static final int button_material_dark = 2131099758;
    public static final int button_material_light = 2131099759;
    public static final int button_pressed_color = 2131099760;
    /**
     * The two call_notification_ names take 2131099761 and 2131099762. "answer" sorts before
     * "decline", so the answer entry gets the smaller value.
     */
    public static final int call_notification_answer_color = 2131099761;
    public static final int call_notification_decline_color = 2131099762;
    /**
     * The cardview_ names take the run 2131099769 to 2131099772, after a step of 7 from
     * 2131099762. shadow_end sorts before shadow_start, so it holds 2131099771.
     */
    public static final int cardview_dark_background = 2131099769;
    public static final int cardview_light_background = 2131099770;
    public static final int cardview_shadow_end_color = 2131099771;
    public static final int cardview_shadow_start_color = 2131099772;
    /**
     * The color_ group begins at 2131099778. color_accent_container sorts before color_action_
     * because "acc" precedes "act" ('c' is less than 't').
     */
    public static final int color_accent_container = 2131099778;
    public static final int color_action_button_blue = 2131099779;
    public static final int color_action_button_blue_pressed = 2131099780;
    /**
     * color_action_mode_setting (2131099781) comes after both color_action_button_ entries because
     * "b" sorts before "m". The next field, color_grey_ripple_effect, skips to 2131099784.
     */
    public static final int color_action_mode_setting = 2131099781;
    public static final int color_grey_ripple_effect = 2131099784;
    /**
     * This name mixes cases. Java identifiers are case-sensitive, so it must be written exactly as
     * declared. Its place in the order is settled at "color_l" versus "color_p", well before the
     * capital 'T' is reached.
     */
    public static final int color_light_grey_editText = 2131099786;
    /**
     * color_primary (2131099787) is a prefix of the next three names, so it sorts ahead of
     * color_primary_dark_container, color_primary_dark_setting and color_primary_setting
     * (2131099788 to 2131099790).
     */
    public static final int color_primary = 2131099787;
    public static final int color_primary_dark_container = 2131099788;
    public static final int color_primary_dark_setting = 2131099789;
    public static final int color_primary_setting = 2131099790;
    /**
     * color_setting_ names (2131099791 to 2131099793) sort before color_settings_ names
     * (2131099794 to 2131099796) because '_' (95) is smaller than 's' (115).
     */
    public static final int color_setting_background = 2131099791;
    public static final int color_setting_compliance_background = 2131099792;
    public static final int color_setting_selector = 2131099793;
    public static final int color_settings_cancel_button_pressed = 2131099794;
    public static final int color_settings_continue_button = 2131099795;
    public static final int color_settings_continue_button_pressed = 2131099796;
    /**
     * The common_google_signin_btn_ names fill 2131099798 to 2131099808, eleven consecutive
     * values. The bare _text_dark and _text_light entries each precede their own _default,
     * _disabled, _focused and _pressed forms, and _tint comes last since "text" sorts before
     * "tint".
     */
    public static final int common_google_signin_btn_text_dark = 2131099798;
    public static final int common_google_signin_btn_text_dark_default = 2131099799;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099800;
    public static final int common_google_signin_btn_text_dark_focused = 2131099801;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099802;
    public static final int common_google_signin_btn_text_light = 2131099803;
    public static final int common_google_signin_btn_text_light_default = 2131099804;
    public static final int common_google_signin_btn_text_light_disabled = 2131099805;
    public static final int common_google_signin_btn_text_light_focused = 2131099806;
    public static final int common_google_signin_btn_text_light_pressed = 2131099807;
    public static final int common_google_signin_btn_tint = 2131099808;
    /**
     * The three container_ names hold 2131099809 to 2131099811. container_app_name leads because
     * "ap" sorts before "au".
     */
    public static final int container_app_name = 2131099809;
    public static final int container_auth_screen_input_text_color_dark = 2131099810;
    public static final int container_auth_screen_input_text_color_light = 2131099811;
    /**
     * default_ab_background is 2131099822, 11 above the preceding 2131099811. It sorts ahead of
     * design_ because "def" precedes "des".
     */
    public static final int default_ab_background = 2131099822;
    /**
     * design_bottom_navigation_shadow_color (2131099824) precedes design_box_stroke_color
     * (2131099825) since "bot" sorts before "box".
     */
    public static final int design_bottom_navigation_shadow_color = 2131099824;
    public static final int design_box_stroke_color = 2131099825;
    /**
     * The design_dark_default_color_ run covers 2131099826 to 2131099838, 13 names. The
     * design_default_color_ run that follows covers 2131099839 to 2131099851 with the same 13
     * suffixes in the same order. So each matching pair differs by exactly 13, for example primary
     * at 2131099833 and 2131099846.
     */
    public static final int design_dark_default_color_background = 2131099826;
    public static final int design_dark_default_color_error = 2131099827;
    public static final int design_dark_default_color_on_background = 2131099828;
    public static final int design_dark_default_color_on_error = 2131099829;
    public static final int design_dark_default_color_on_primary = 2131099830;
    public static final int design_dark_default_color_on_secondary = 2131099831;
    public static final int design_dark_default_color_on_surface = 2131099832;
    public static final int design_dark_default_color_primary = 2131099833;
    public static final int design_dark_default_color_primary_dark = 2131099834;
    public static final int design_dark_default_color_primary_variant = 2131099835;
    public static final int design_dark_default_color_secondary = 2131099836;
    public static final int design_dark_default_color_secondary_variant = 2131099837;
    public static final int design_dark_default_color_surface = 2131099838;
    public static final int design_default_color_background = 2131099839;
    public static final int design_default_color_error = 2131099840;
    public static final int design_default_color_on_background = 2131099841;
    public static final int design_default_color_on_error = 2131099842;
    public static final int design_default_color_on_primary = 2131099843;
    public static final int design_default_color_on_secondary = 2131099844;
    public static final int design_default_color_on_surface = 2131099845;
    public static final int design_default_color_primary = 2131099846;
    public static final int design_default_color_primary_dark = 2131099847;
    public static final int design_default_color_primary_variant = 2131099848;
    public static final int design_default_color_secondary = 2131099849;
    public static final int design_default_color_secondary_variant = 2131099850;
    public static final int design_default_color_surface = 2131099851;
    /**
     * design_error at 2131099852 follows the design_default_ run because "de" sorts before "er".
     * The design_fab_ names then occupy 2131099853 to 2131099859.
     */
    public static final int design_error = 2131099852;
    /**
     * Within design_fab_ the order is shadow_end, shadow_mid, shadow_start, then the stroke_
     * entries. The stroke_end_ pair precedes the stroke_top_ pair, and inner precedes outer in
     * each.
     */
    public static final int design_fab_shadow_end_color = 2131099853;
    public static final int design_fab_shadow_mid_color = 2131099854;
    public static final int design_fab_shadow_start_color = 2131099855;
    public static final int design_fab_stroke_end_inner_color = 2131099856;
    public static final int design_fab_stroke_end_outer_color = 2131099857;
    public static final int design_fab_stroke_top_inner_color = 2131099858;
    public static final int design_fab_stroke_top_outer_color = 2131099859;
    public static final int design_icon_tint = 2131099860;
    public static final int design_snackbar_background_color = 2131099861;
    /**
     * dialog_button_text_color at 2131099870 sorts before the dim_ names because "dia" precedes
     * "dim". The dim_ names take 2131099871 to 2131099874.
     */
    public static final int dialog_button_text_color = 2131099870;
    public static final int dim_foreground_disabled_material_dark = 2131099871;
    public static final int dim_foreground_disabled_material_light = 2131099872;
    public static final int dim_foreground_material_dark = 2131099873;
    public static final int dim_foreground_material_light = 2131099874;
    /**
     * email_primary_blue (2131099879), enrollment_steps_color (2131099892) and the error_color_
     * pair (2131099895, 2131099896) are spaced 13 and 3 apart. The spacing carries no order
     * meaning, only the ascent does.
     */
    public static final int email_primary_blue = 2131099879;
    public static final int enrollment_steps_color = 2131099892;
    public static final int error_color_material_dark = 2131099895;
    public static final int error_color_material_light = 2131099896;
    public static final int foreground_material_dark = 2131099897;
    public static final int foreground_material_light = 2131099898;
    /**
     * highlighted_text_ sorts before holo_ because "hi" precedes "ho". These four names take
     * 2131099912 to 2131099915.
     */
    public static final int highlighted_text_material_dark = 2131099912;
    public static final int highlighted_text_material_light = 2131099913;
    public static final int holo_blue_bright = 2131099914;
    public static final int holo_orange_dark = 2131099915;
    /**
     * launcher_background is 2131099928 and light_blue 2131099930. light_blue comes before the
     * list_ names at 2131099938 and 2131099939 because "lig" sorts before "lis".
     */
    public static final int launcher_background = 2131099928;
    public static final int light_blue = 2131099930;
    public static final int list_activated_background = 2131099938;
    public static final int list_selected_background = 2131099939;
    /**
     * The m3_ names begin at 2131099942. Because '_' (95) sorts below every lowercase letter, all
     * m3_ names come before m3expressive_ later in the file.
     */
    public static final int m3_appbar_overlay_color = 2131099942;
    public static final int m3_assist_chip_icon_tint_color = 2131099943;
    public static final int m3_assist_chip_stroke_color = 2131099944;
    public static final int m3_bottom_sheet_drag_handle_color = 2131099945;
    public static final int m3_button_background_color_selector = 2131099946;
    public static final int m3_button_foreground_color_selector = 2131099947;
    public static final int m3_button_outline_color_selector = 2131099948;
    /**
     * m3_button_ripple_color (2131099949) is a prefix of m3_button_ripple_color_selector
     * (2131099950), so it takes the smaller value.
     */
    public static final int m3_button_ripple_color = 2131099949;
    public static final int m3_button_ripple_color_selector = 2131099950;
    /**
     * m3_calendar_ sorts before m3_card_ ("cal" against "car"), and m3_card_ before m3_checkbox_
     * ("car" against "che"), giving 2131099951 through 2131099957 in that order.
     */
    public static final int m3_calendar_item_disabled_text = 2131099951;
    public static final int m3_calendar_item_stroke_color = 2131099952;
    public static final int m3_card_foreground_color = 2131099953;
    public static final int m3_card_ripple_color = 2131099954;
    public static final int m3_card_stroke_color = 2131099955;
    public static final int m3_checkbox_button_icon_tint = 2131099956;
    public static final int m3_checkbox_button_tint = 2131099957;
    /**
     * m3_chip_ names take 2131099958 to 2131099962, after m3_checkbox_ because "che" sorts before
     * "chi".
     */
    public static final int m3_chip_assist_text_color = 2131099958;
    public static final int m3_chip_background_color = 2131099959;
    public static final int m3_chip_ripple_color = 2131099960;
    public static final int m3_chip_stroke_color = 2131099961;
    public static final int m3_chip_text_color = 2131099962;
    /**
     * The m3_dark_ run (2131099963 to 2131099967) and the m3_dynamic_dark_ run (2131099970 to
     * 2131099974) share the same five suffixes in the same order. Matching names therefore differ
     * by 7, for example hint_foreground at 2131099966 and 2131099973.
     */
    public static final int m3_dark_default_color_primary_text = 2131099963;
    public static final int m3_dark_default_color_secondary_text = 2131099964;
    public static final int m3_dark_highlighted_text = 2131099965;
    public static final int m3_dark_hint_foreground = 2131099966;
    public static final int m3_dark_primary_text_disable_only = 2131099967;
    /**
     * m3_default_ sorts between m3_dark_ and m3_dynamic_ because "da" precedes "de" and "de"
     * precedes "dy". That leaves its two entries at 2131099968 and 2131099969.
     */
    public static final int m3_default_color_primary_text = 2131099968;
    public static final int m3_default_color_secondary_text = 2131099969;
    public static final int m3_dynamic_dark_default_color_primary_text = 2131099970;
    public static final int m3_dynamic_dark_default_color_secondary_text = 2131099971;
    public static final int m3_dynamic_dark_highlighted_text = 2131099972;
    public static final int m3_dynamic_dark_hint_foreground = 2131099973;
    public static final int m3_dynamic_dark_primary_text_disable_only = 2131099974;
    /**
     * The m3_dynamic_ non-dark names (2131099975 to 2131099979) mirror m3_default_ and m3_dark_
     * suffixes. They sit after m3_dynamic_dark_ since "dark" sorts before "default" and "default"
     * before "highlighted".
     */
    public static final int m3_dynamic_default_color_primary_text = 2131099975;
    public static final int m3_dynamic_default_color_secondary_text = 2131099976;
    public static final int m3_dynamic_highlighted_text = 2131099977;
    public static final int m3_dynamic_hint_foreground = 2131099978;
    public static final int m3_dynamic_primary_text_disable_only = 2131099979;
    /**
     * m3_efab_ (2131099980) precedes m3_elevated_ (2131099981) since 'f' comes before 'l'.
     * m3_fab_efab_ follows at 2131099982.
     */
    public static final int m3_efab_ripple_color_selector = 2131099980;
    public static final int m3_elevated_chip_background_color = 2131099981;
    public static final int m3_fab_efab_background_color_selector = 2131099982;
    public static final int m3_fab_efab_foreground_color_selector = 2131099983;
    public static final int m3_fab_ripple_color_selector = 2131099984;
    public static final int m3_filled_icon_button_container_color_selector = 2131099985;
    public static final int m3_floating_toolbar_vibrant_icon_button_container_color_selector = 2131099986;
    public static final int m3_floating_toolbar_vibrant_icon_button_text_color_selector = 2131099987;
    /**
     * m3_highlighted_text and m3_hint_foreground take 2131099988 and 2131099989. The comparison is
     * decided at "hig" against "hin".
     */
    public static final int m3_highlighted_text = 2131099988;
    public static final int m3_hint_foreground = 2131099989;
    public static final int m3_icon_button_icon_color_selector = 2131099990;
    /**
     * The navigation names run from 2131099991 to 2131100000. bar_ entries come first, then item_,
     * then rail_, following 'b' before 'i' before 'r'.
     */
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131099991;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131099992;
    public static final int m3_navigation_bar_ripple_color_selector = 2131099993;
    public static final int m3_navigation_item_background_color = 2131099994;
    public static final int m3_navigation_item_icon_tint = 2131099995;
    public static final int m3_navigation_item_ripple_color = 2131099996;
    public static final int m3_navigation_item_text_color = 2131099997;
    public static final int m3_navigation_rail_item_with_indicator_icon_tint = 2131099998;
    public static final int m3_navigation_rail_item_with_indicator_label_tint = 2131099999;
    public static final int m3_navigation_rail_ripple_color_selector = 2131100000;
    public static final int m3_popupmenu_overlay_color = 2131100001;
    public static final int m3_primary_text_disable_only = 2131100002;
    public static final int m3_radiobutton_button_tint = 2131100003;
    public static final int m3_radiobutton_ripple_tint = 2131100004;
    /**
     * m3_ref_palette_ names span 2131100005 to 2131100320 plus the yellow run after white. black
     * sorts before blue0 since "bla" precedes "blu".
     */
    public static final int m3_ref_palette_black = 2131100005;
    /**
     * Numeric suffixes sort as text, not as numbers. Here blue0 is 2131100006, blue10 2131100007,
     * blue100 2131100008 and blue20 2131100009. So blue100 sits between blue10 and blue20, and a
     * lookup by tone must use the name, not arithmetic on the suffix.
     */
    public static final int m3_ref_palette_blue0 = 2131100006;
    public static final int m3_ref_palette_blue10 = 2131100007;
    public static final int m3_ref_palette_blue100 = 2131100008;
    public static final int m3_ref_palette_blue20 = 2131100009;
    public static final int m3_ref_palette_blue30 = 2131100010;
    public static final int m3_ref_palette_blue40 = 2131100011;
    public static final int m3_ref_palette_blue50 = 2131100012;
    public static final int m3_ref_palette_blue60 = 2131100013;
    public static final int m3_ref_palette_blue70 = 2131100014;
    public static final int m3_ref_palette_blue80 = 2131100015;
    public static final int m3_ref_palette_blue90 = 2131100016;
    public static final int m3_ref_palette_blue95 = 2131100017;
    public static final int m3_ref_palette_blue98 = 2131100018;
    /**
     * blue_variant0 (2131100019) follows blue98 (2131100018) because the digit '9' (57) sorts
     * before '_' (95). The 13 variant tones then fill through 2131100031.
     */
    public static final int m3_ref_palette_blue_variant0 = 2131100019;
    public static final int m3_ref_palette_blue_variant10 = 2131100020;
    public static final int m3_ref_palette_blue_variant100 = 2131100021;
    public static final int m3_ref_palette_blue_variant20 = 2131100022;
    public static final int m3_ref_palette_blue_variant30 = 2131100023;
    public static final int m3_ref_palette_blue_variant40 = 2131100024;
    public static final int m3_ref_palette_blue_variant50 = 2131100025;
    public static final int m3_ref_palette_blue_variant60 = 2131100026;
    public static final int m3_ref_palette_blue_variant70 = 2131100027;
    public static final int m3_ref_palette_blue_variant80 = 2131100028;
    public static final int m3_ref_palette_blue_variant90 = 2131100029;
    public static final int m3_ref_palette_blue_variant95 = 2131100030;
    public static final int m3_ref_palette_blue_variant98 = 2131100031;
    /**
     * The cyan run is 13 values, 2131100032 to 2131100044, with the same 0, 10, 100, 20 to 90, 95,
     * 98 suffix order as the blue run.
     */
    public static final int m3_ref_palette_cyan0 = 2131100032;
    public static final int m3_ref_palette_cyan10 = 2131100033;
    public static final int m3_ref_palette_cyan100 = 2131100034;
    public static final int m3_ref_palette_cyan20 = 2131100035;
    public static final int m3_ref_palette_cyan30 = 2131100036;
    public static final int m3_ref_palette_cyan40 = 2131100037;
    public static final int m3_ref_palette_cyan50 = 2131100038;
    public static final int m3_ref_palette_cyan60 = 2131100039;
    public static final int m3_ref_palette_cyan70 = 2131100040;
    public static final int m3_ref_palette_cyan80 = 2131100041;
    public static final int m3_ref_palette_cyan90 = 2131100042;
    public static final int m3_ref_palette_cyan95 = 2131100043;
    public static final int m3_ref_palette_cyan98 = 2131100044;
    /**
     * The dynamic_neutral run holds 24 tones from 2131100045 to 2131100068. Text ordering
     * interleaves them: neutral30 is 2131100053, neutral4 is 2131100054 and neutral40 is
     * 2131100055. So single-digit tones such as 4 and 6 appear mid-run.
     */
    public static final int m3_ref_palette_dynamic_neutral0 = 2131100045;
    public static final int m3_ref_palette_dynamic_neutral10 = 2131100046;
    public static final int m3_ref_palette_dynamic_neutral100 = 2131100047;
    public static final int m3_ref_palette_dynamic_neutral12 = 2131100048;
    public static final int m3_ref_palette_dynamic_neutral17 = 2131100049;
    public static final int m3_ref_palette_dynamic_neutral20 = 2131100050;
    public static final int m3_ref_palette_dynamic_neutral22 = 2131100051;
    public static final int m3_ref_palette_dynamic_neutral24 = 2131100052;
    public static final int m3_ref_palette_dynamic_neutral30 = 2131100053;
    public static final int m3_ref_palette_dynamic_neutral4 = 2131100054;
    public static final int m3_ref_palette_dynamic_neutral40 = 2131100055;
    public static final int m3_ref_palette_dynamic_neutral50 = 2131100056;
    public static final int m3_ref_palette_dynamic_neutral6 = 2131100057;
    public static final int m3_ref_palette_dynamic_neutral60 = 2131100058;
    public static final int m3_ref_palette_dynamic_neutral70 = 2131100059;
    public static final int m3_ref_palette_dynamic_neutral80 = 2131100060;
    public static final int m3_ref_palette_dynamic_neutral87 = 2131100061;
    public static final int m3_ref_palette_dynamic_neutral90 = 2131100062;
    public static final int m3_ref_palette_dynamic_neutral92 = 2131100063;
    public static final int m3_ref_palette_dynamic_neutral94 = 2131100064;
    public static final int m3_ref_palette_dynamic_neutral95 = 2131100065;
    public static final int m3_ref_palette_dynamic_neutral96 = 2131100066;
    public static final int m3_ref_palette_dynamic_neutral98 = 2131100067;
    public static final int m3_ref_palette_dynamic_neutral99 = 2131100068;
    /**
     * dynamic_neutral_variant repeats the 24 suffixes of dynamic_neutral in the same order from
     * 2131100069. Each pair differs by 24, for example neutral40 at 2131100055 and
     * neutral_variant40 at 2131100079.
     */
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131100069;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131100070;
    public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131100071;
    public static final int m3_ref_palette_dynamic_neutral_variant12 = 2131100072;
    public static final int m3_ref_palette_dynamic_neutral_variant17 = 2131100073;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131100074;
    public static final int m3_ref_palette_dynamic_neutral_variant22 = 2131100075;
    public static final int m3_ref_palette_dynamic_neutral_variant24 = 2131100076;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131100077;
    public static final int m3_ref_palette_dynamic_neutral_variant4 = 2131100078;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131100079;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131100080;
    public static final int m3_ref_palette_dynamic_neutral_variant6 = 2131100081;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131100082;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131100083;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131100084;
    public static final int m3_ref_palette_dynamic_neutral_variant87 = 2131100085;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131100086;
    public static final int m3_ref_palette_dynamic_neutral_variant92 = 2131100087;
    public static final int m3_ref_palette_dynamic_neutral_variant94 = 2131100088;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131100089;
    public static final int m3_ref_palette_dynamic_neutral_variant96 = 2131100090;
    public static final int m3_ref_palette_dynamic_neutral_variant98 = 2131100091;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131100092;
    /**
     * The dynamic_primary, dynamic_secondary and dynamic_tertiary runs each hold 14 tones, ending
     * in 99. Matching tones are 14 apart: primary40 is 2131100098, secondary40 2131100112 and
     * tertiary40 2131100126.
     */
    public static final int m3_ref_palette_dynamic_primary0 = 2131100093;
    public static final int m3_ref_palette_dynamic_primary10 = 2131100094;
    public static final int m3_ref_palette_dynamic_primary100 = 2131100095;
    public static final int m3_ref_palette_dynamic_primary20 = 2131100096;
    public static final int m3_ref_palette_dynamic_primary30 = 2131100097;
    public static final int m3_ref_palette_dynamic_primary40 = 2131100098;
    public static final int m3_ref_palette_dynamic_primary50 = 2131100099;
    public static final int m3_ref_palette_dynamic_primary60 = 2131100100;
    public static final int m3_ref_palette_dynamic_primary70 = 2131100101;
    public static final int m3_ref_palette_dynamic_primary80 = 2131100102;
    public static final int m3_ref_palette_dynamic_primary90 = 2131100103;
    public static final int m3_ref_palette_dynamic_primary95 = 2131100104;
    public static final int m3_ref_palette_dynamic_primary98 = 2131100105;
    public static final int m3_ref_palette_dynamic_primary99 = 2131100106;
    public static final int m3_ref_palette_dynamic_secondary0 = 2131100107;
    public static final int m3_ref_palette_dynamic_secondary10 = 2131100108;
    public static final int m3_ref_palette_dynamic_secondary100 = 2131100109;
    public static final int m3_ref_palette_dynamic_secondary20 = 2131100110;
    public static final int m3_ref_palette_dynamic_secondary30 = 2131100111;
    public static final int m3_ref_palette_dynamic_secondary40 = 2131100112;
    public static final int m3_ref_palette_dynamic_secondary50 = 2131100113;
    public static final int m3_ref_palette_dynamic_secondary60 = 2131100114;
    public static final int m3_ref_palette_dynamic_secondary70 = 2131100115;
    public static final int m3_ref_palette_dynamic_secondary80 = 2131100116;
    public static final int m3_ref_palette_dynamic_secondary90 = 2131100117;
    public static final int m3_ref_palette_dynamic_secondary95 = 2131100118;
    public static final int m3_ref_palette_dynamic_secondary98 = 2131100119;
    public static final int m3_ref_palette_dynamic_secondary99 = 2131100120;
    public static final int m3_ref_palette_dynamic_tertiary0 = 2131100121;
    public static final int m3_ref_palette_dynamic_tertiary10 = 2131100122;
    public static final int m3_ref_palette_dynamic_tertiary100 = 2131100123;
    public static final int m3_ref_palette_dynamic_tertiary20 = 2131100124;
    public static final int m3_ref_palette_dynamic_tertiary30 = 2131100125;
    public static final int m3_ref_palette_dynamic_tertiary40 = 2131100126;
    public static final int m3_ref_palette_dynamic_tertiary50 = 2131100127;
    public static final int m3_ref_palette_dynamic_tertiary60 = 2131100128;
    public static final int m3_ref_palette_dynamic_tertiary70 = 2131100129;
    public static final int m3_ref_palette_dynamic_tertiary80 = 2131100130;
    public static final int m3_ref_palette_dynamic_tertiary90 = 2131100131;
    public static final int m3_ref_palette_dynamic_tertiary95 = 2131100132;
    public static final int m3_ref_palette_dynamic_tertiary98 = 2131100133;
    public static final int m3_ref_palette_dynamic_tertiary99 = 2131100134;
    /**
     * The error run holds 14 tones (2131100135 to 2131100148) including error99. It sits after
     * dynamic_tertiary99 because "d" sorts before "e".
     */
    public static final int m3_ref_palette_error0 = 2131100135;
    public static final int m3_ref_palette_error10 = 2131100136;
    public static final int m3_ref_palette_error100 = 2131100137;
    public static final int m3_ref_palette_error20 = 2131100138;
    public static final int m3_ref_palette_error30 = 2131100139;
    public static final int m3_ref_palette_error40 = 2131100140;
    public static final int m3_ref_palette_error50 = 2131100141;
    public static final int m3_ref_palette_error60 = 2131100142;
    public static final int m3_ref_palette_error70 = 2131100143;
    public static final int m3_ref_palette_error80 = 2131100144;
    public static final int m3_ref_palette_error90 = 2131100145;
    public static final int m3_ref_palette_error95 = 2131100146;
    public static final int m3_ref_palette_error98 = 2131100147;
    public static final int m3_ref_palette_error99 = 2131100148;
    /**
     * green has 13 tones (2131100149 to 2131100161), with no 99 entry. It sorts before grey
     * because "gree" precedes "grey".
     */
    public static final int m3_ref_palette_green0 = 2131100149;
    public static final int m3_ref_palette_green10 = 2131100150;
    public static final int m3_ref_palette_green100 = 2131100151;
    public static final int m3_ref_palette_green20 = 2131100152;
    public static final int m3_ref_palette_green30 = 2131100153;
    public static final int m3_ref_palette_green40 = 2131100154;
    public static final int m3_ref_palette_green50 = 2131100155;
    public static final int m3_ref_palette_green60 = 2131100156;
    public static final int m3_ref_palette_green70 = 2131100157;
    public static final int m3_ref_palette_green80 = 2131100158;
    public static final int m3_ref_palette_green90 = 2131100159;
    public static final int m3_ref_palette_green95 = 2131100160;
    public static final int m3_ref_palette_green98 = 2131100161;
    /**
     * grey (2131100162 to 2131100174) and grey_variant (2131100175 to 2131100187) each hold 13
     * tones. Matching tones differ by 13.
     */
    public static final int m3_ref_palette_grey0 = 2131100162;
    public static final int m3_ref_palette_grey10 = 2131100163;
    public static final int m3_ref_palette_grey100 = 2131100164;
    public static final int m3_ref_palette_grey20 = 2131100165;
    public static final int m3_ref_palette_grey30 = 2131100166;
    public static final int m3_ref_palette_grey40 = 2131100167;
    public static final int m3_ref_palette_grey50 = 2131100168;
    public static final int m3_ref_palette_grey60 = 2131100169;
    public static final int m3_ref_palette_grey70 = 2131100170;
    public static final int m3_ref_palette_grey80 = 2131100171;
    public static final int m3_ref_palette_grey90 = 2131100172;
    public static final int m3_ref_palette_grey95 = 2131100173;
    public static final int m3_ref_palette_grey98 = 2131100174;
    public static final int m3_ref_palette_grey_variant0 = 2131100175;
    public static final int m3_ref_palette_grey_variant10 = 2131100176;
    public static final int m3_ref_palette_grey_variant100 = 2131100177;
    public static final int m3_ref_palette_grey_variant20 = 2131100178;
    public static final int m3_ref_palette_grey_variant30 = 2131100179;
    public static final int m3_ref_palette_grey_variant40 = 2131100180;
    public static final int m3_ref_palette_grey_variant50 = 2131100181;
    public static final int m3_ref_palette_grey_variant60 = 2131100182;
    public static final int m3_ref_palette_grey_variant70 = 2131100183;
    public static final int m3_ref_palette_grey_variant80 = 2131100184;
    public static final int m3_ref_palette_grey_variant90 = 2131100185;
    public static final int m3_ref_palette_grey_variant95 = 2131100186;
    public static final int m3_ref_palette_grey_variant98 = 2131100187;
    /**
     * The neutral run repeats the 24-tone layout of dynamic_neutral from 2131100188 to 2131100211.
     * Each tone is 143 above its dynamic_neutral counterpart, for example 0 at 2131100045 and
     * 2131100188.
     */
    public static final int m3_ref_palette_neutral0 = 2131100188;
    public static final int m3_ref_palette_neutral10 = 2131100189;
    public static final int m3_ref_palette_neutral100 = 2131100190;
    public static final int m3_ref_palette_neutral12 = 2131100191;
    public static final int m3_ref_palette_neutral17 = 2131100192;
    public static final int m3_ref_palette_neutral20 = 2131100193;
    public static final int m3_ref_palette_neutral22 = 2131100194;
    public static final int m3_ref_palette_neutral24 = 2131100195;
    public static final int m3_ref_palette_neutral30 = 2131100196;
    public static final int m3_ref_palette_neutral4 = 2131100197;
    public static final int m3_ref_palette_neutral40 = 2131100198;
    public static final int m3_ref_palette_neutral50 = 2131100199;
    public static final int m3_ref_palette_neutral6 = 2131100200;
    public static final int m3_ref_palette_neutral60 = 2131100201;
    public static final int m3_ref_palette_neutral70 = 2131100202;
    public static final int m3_ref_palette_neutral80 = 2131100203;
    public static final int m3_ref_palette_neutral87 = 2131100204;
    public static final int m3_ref_palette_neutral90 = 2131100205;
    public static final int m3_ref_palette_neutral92 = 2131100206;
    public static final int m3_ref_palette_neutral94 = 2131100207;
    public static final int m3_ref_palette_neutral95 = 2131100208;
    public static final int m3_ref_palette_neutral96 = 2131100209;
    public static final int m3_ref_palette_neutral98 = 2131100210;
    public static final int m3_ref_palette_neutral99 = 2131100211;
    /**
     * neutral_variant here holds only 14 tones (2131100212 to 2131100225), unlike the 24-tone
     * dynamic_neutral_variant. So the 143 step between neutral and dynamic_neutral does not carry
     * over to the variant runs.
     */
    public static final int m3_ref_palette_neutral_variant0 = 2131100212;
    public static final int m3_ref_palette_neutral_variant10 = 2131100213;
    public static final int m3_ref_palette_neutral_variant100 = 2131100214;
    public static final int m3_ref_palette_neutral_variant20 = 2131100215;
    public static final int m3_ref_palette_neutral_variant30 = 2131100216;
    public static final int m3_ref_palette_neutral_variant40 = 2131100217;
    public static final int m3_ref_palette_neutral_variant50 = 2131100218;
    public static final int m3_ref_palette_neutral_variant60 = 2131100219;
    public static final int m3_ref_palette_neutral_variant70 = 2131100220;
    public static final int m3_ref_palette_neutral_variant80 = 2131100221;
    public static final int m3_ref_palette_neutral_variant90 = 2131100222;
    public static final int m3_ref_palette_neutral_variant95 = 2131100223;
    public static final int m3_ref_palette_neutral_variant98 = 2131100224;
    public static final int m3_ref_palette_neutral_variant99 = 2131100225;
    /**
     * orange (2131100226 to 2131100238) and pink (2131100239 to 2131100251) each hold 13 tones.
     * Matching tones are 13 apart.
     */
    public static final int m3_ref_palette_orange0 = 2131100226;
    public static final int m3_ref_palette_orange10 = 2131100227;
    public static final int m3_ref_palette_orange100 = 2131100228;
    public static final int m3_ref_palette_orange20 = 2131100229;
    public static final int m3_ref_palette_orange30 = 2131100230;
    public static final int m3_ref_palette_orange40 = 2131100231;
    public static final int m3_ref_palette_orange50 = 2131100232;
    public static final int m3_ref_palette_orange60 = 2131100233;
    public static final int m3_ref_palette_orange70 = 2131100234;
    public static final int m3_ref_palette_orange80 = 2131100235;
    public static final int m3_ref_palette_orange90 = 2131100236;
    public static final int m3_ref_palette_orange95 = 2131100237;
    public static final int m3_ref_palette_orange98 = 2131100238;
    public static final int m3_ref_palette_pink0 = 2131100239;
    public static final int m3_ref_palette_pink10 = 2131100240;
    public static final int m3_ref_palette_pink100 = 2131100241;
    public static final int m3_ref_palette_pink20 = 2131100242;
    public static final int m3_ref_palette_pink30 = 2131100243;
    public static final int m3_ref_palette_pink40 = 2131100244;
    public static final int m3_ref_palette_pink50 = 2131100245;
    public static final int m3_ref_palette_pink60 = 2131100246;
    public static final int m3_ref_palette_pink70 = 2131100247;
    public static final int m3_ref_palette_pink80 = 2131100248;
    public static final int m3_ref_palette_pink90 = 2131100249;
    public static final int m3_ref_palette_pink95 = 2131100250;
    public static final int m3_ref_palette_pink98 = 2131100251;
    /**
     * primary holds 14 tones (2131100252 to 2131100265), including primary99. It sits after pink98
     * because "pi" sorts before "pr".
     */
    public static final int m3_ref_palette_primary0 = 2131100252;
    public static final int m3_ref_palette_primary10 = 2131100253;
    public static final int m3_ref_palette_primary100 = 2131100254;
    public static final int m3_ref_palette_primary20 = 2131100255;
    public static final int m3_ref_palette_primary30 = 2131100256;
    public static final int m3_ref_palette_primary40 = 2131100257;
    public static final int m3_ref_palette_primary50 = 2131100258;
    public static final int m3_ref_palette_primary60 = 2131100259;
    public static final int m3_ref_palette_primary70 = 2131100260;
    public static final int m3_ref_palette_primary80 = 2131100261;
    public static final int m3_ref_palette_primary90 = 2131100262;
    public static final int m3_ref_palette_primary95 = 2131100263;
    public static final int m3_ref_palette_primary98 = 2131100264;
    public static final int m3_ref_palette_primary99 = 2131100265;
    /**
     * purple and red each hold 13 tones, from 2131100266 to 2131100278 and from 2131100279 to
     * 2131100291. purple follows primary since "pri" sorts before "pur".
     */
    public static final int m3_ref_palette_purple0 = 2131100266;
    public static final int m3_ref_palette_purple10 = 2131100267;
    public static final int m3_ref_palette_purple100 = 2131100268;
    public static final int m3_ref_palette_purple20 = 2131100269;
    public static final int m3_ref_palette_purple30 = 2131100270;
    public static final int m3_ref_palette_purple40 = 2131100271;
    public static final int m3_ref_palette_purple50 = 2131100272;
    public static final int m3_ref_palette_purple60 = 2131100273;
    public static final int m3_ref_palette_purple70 = 2131100274;
    public static final int m3_ref_palette_purple80 = 2131100275;
    public static final int m3_ref_palette_purple90 = 2131100276;
    public static final int m3_ref_palette_purple95 = 2131100277;
    public static final int m3_ref_palette_purple98 = 2131100278;
    public static final int m3_ref_palette_red0 = 2131100279;
    public static final int m3_ref_palette_red10 = 2131100280;
    public static final int m3_ref_palette_red100 = 2131100281;
    public static final int m3_ref_palette_red20 = 2131100282;
    public static final int m3_ref_palette_red30 = 2131100283;
    public static final int m3_ref_palette_red40 = 2131100284;
    public static final int m3_ref_palette_red50 = 2131100285;
    public static final int m3_ref_palette_red60 = 2131100286;
    public static final int m3_ref_palette_red70 = 2131100287;
    public static final int m3_ref_palette_red80 = 2131100288;
    public static final int m3_ref_palette_red90 = 2131100289;
    public static final int m3_ref_palette_red95 = 2131100290;
    public static final int m3_ref_palette_red98 = 2131100291;
    /**
     * secondary (2131100292 to 2131100305) and tertiary (2131100306 to 2131100319) each hold 14
     * tones. secondary40 at 2131100297 and tertiary40 at 2131100311 are 14 apart.
     */
    public static final int m3_ref_palette_secondary0 = 2131100292;
    public static final int m3_ref_palette_secondary10 = 2131100293;
    public static final int m3_ref_palette_secondary100 = 2131100294;
    public static final int m3_ref_palette_secondary20 = 2131100295;
    public static final int m3_ref_palette_secondary30 = 2131100296;
    public static final int m3_ref_palette_secondary40 = 2131100297;
    public static final int m3_ref_palette_secondary50 = 2131100298;
    public static final int m3_ref_palette_secondary60 = 2131100299;
    public static final int m3_ref_palette_secondary70 = 2131100300;
    public static final int m3_ref_palette_secondary80 = 2131100301;
    public static final int m3_ref_palette_secondary90 = 2131100302;
    public static final int m3_ref_palette_secondary95 = 2131100303;
    public static final int m3_ref_palette_secondary98 = 2131100304;
    public static final int m3_ref_palette_secondary99 = 2131100305;
    public static final int m3_ref_palette_tertiary0 = 2131100306;
    public static final int m3_ref_palette_tertiary10 = 2131100307;
    public static final int m3_ref_palette_tertiary100 = 2131100308;
    public static final int m3_ref_palette_tertiary20 = 2131100309;
    public static final int m3_ref_palette_tertiary30 = 2131100310;
    public static final int m3_ref_palette_tertiary40 = 2131100311;
    public static final int m3_ref_palette_tertiary50 = 2131100312;
    public static final int m3_ref_palette_tertiary60 = 2131100313;
    public static final int m3_ref_palette_tertiary70 = 2131100314;
    public static final int m3_ref_palette_tertiary80 = 2131100315;
    public static final int m3_ref_palette_tertiary90 = 2131100316;
    public static final int m3_ref_palette_tertiary95 = 2131100317;
    public static final int m3_ref_palette_tertiary98 = 2131100318;
    public static final int m3_ref_palette_tertiary99 = 2131100319;
    /**
     * white takes 2131100320, between tertiary99 and yellow0, because "tertiary" sorts before
     * "white" and "white" before "yellow". The yellow run then takes 13 tones to 2131100333.
     */
    public static final int m3_ref_palette_white = 2131100320;
    public static final int m3_ref_palette_yellow0 = 2131100321;
    public static final int m3_ref_palette_yellow10 = 2131100322;
    public static final int m3_ref_palette_yellow100 = 2131100323;
    public static final int m3_ref_palette_yellow20 = 2131100324;
    public static final int m3_ref_palette_yellow30 = 2131100325;
    public static final int m3_ref_palette_yellow40 = 2131100326;
    public static final int m3_ref_palette_yellow50 = 2131100327;
    public static final int m3_ref_palette_yellow60 = 2131100328;
    public static final int m3_ref_palette_yellow70 = 2131100329;
    public static final int m3_ref_palette_yellow80 = 2131100330;
    public static final int m3_ref_palette_yellow90 = 2131100331;
    public static final int m3_ref_palette_yellow95 = 2131100332;
    public static final int m3_ref_palette_yellow98 = 2131100333;
    /**
     * m3_selection_, m3_simple_ and m3_slider_ sort in that order ('e' before 'i' before 'l'),
     * giving 2131100334, 2131100335 and the slider run from 2131100336.
     */
    public static final int m3_selection_control_ripple_color_selector = 2131100334;
    public static final int m3_simple_item_ripple_color = 2131100335;
    public static final int m3_slider_active_tick_marks_color = 2131100336;
    /**
     * Each _legacy name directly follows its base name, as with active_track_color at 2131100337
     * and active_track_color_legacy at 2131100338. The base name is a prefix of the legacy one.
     */
    public static final int m3_slider_active_track_color = 2131100337;
    public static final int m3_slider_active_track_color_legacy = 2131100338;
    public static final int m3_slider_halo_color_legacy = 2131100339;
    public static final int m3_slider_inactive_tick_marks_color = 2131100340;
    public static final int m3_slider_inactive_track_color = 2131100341;
    public static final int m3_slider_inactive_track_color_legacy = 2131100342;
    public static final int m3_slider_thumb_color = 2131100343;
    public static final int m3_slider_thumb_color_legacy = 2131100344;
    /**
     * The m3_standard_toolbar_ names take 2131100345 to 2131100348. button_text sorts before the
     * icon_button_ entries since 'b' precedes 'i'.
     */
    public static final int m3_standard_toolbar_button_text_color_selector = 2131100345;
    public static final int m3_standard_toolbar_icon_button_container_color_selector = 2131100346;
    public static final int m3_standard_toolbar_icon_button_icon_color_selector = 2131100347;
    public static final int m3_standard_toolbar_icon_button_ripple_color_selector = 2131100348;
    /**
     * m3_switch_ sits before m3_sys_ because "sw" sorts before "sy". That leaves the thumb and
     * track tints at 2131100349 and 2131100350.
     */
    public static final int m3_switch_thumb_tint = 2131100349;
    public static final int m3_switch_track_tint = 2131100350;
    /**
     * m3_sys_color_dark_ holds 34 names from 2131100351 to 2131100384. The same 34 suffixes recur
     * in identical order in the dynamic_dark_, dynamic_light_ and light_ runs, so a suffix's
     * offset within each run is constant. For example primary is offset 19 from background in all
     * four.
     */
    public static final int m3_sys_color_dark_background = 2131100351;
    public static final int m3_sys_color_dark_error = 2131100352;
    public static final int m3_sys_color_dark_error_container = 2131100353;
    public static final int m3_sys_color_dark_inverse_on_surface = 2131100354;
    public static final int m3_sys_color_dark_inverse_primary = 2131100355;
    public static final int m3_sys_color_dark_inverse_surface = 2131100356;
    public static final int m3_sys_color_dark_on_background = 2131100357;
    public static final int m3_sys_color_dark_on_error = 2131100358;
    public static final int m3_sys_color_dark_on_error_container = 2131100359;
    public static final int m3_sys_color_dark_on_primary = 2131100360;
    public static final int m3_sys_color_dark_on_primary_container = 2131100361;
    public static final int m3_sys_color_dark_on_secondary = 2131100362;
    public static final int m3_sys_color_dark_on_secondary_container = 2131100363;
    public static final int m3_sys_color_dark_on_surface = 2131100364;
    public static final int m3_sys_color_dark_on_surface_variant = 2131100365;
    public static final int m3_sys_color_dark_on_tertiary = 2131100366;
    public static final int m3_sys_color_dark_on_tertiary_container = 2131100367;
    public static final int m3_sys_color_dark_outline = 2131100368;
    public static final int m3_sys_color_dark_outline_variant = 2131100369;
    public static final int m3_sys_color_dark_primary = 2131100370;
    public static final int m3_sys_color_dark_primary_container = 2131100371;
    public static final int m3_sys_color_dark_secondary = 2131100372;
    public static final int m3_sys_color_dark_secondary_container = 2131100373;
    public static final int m3_sys_color_dark_surface = 2131100374;
    public static final int m3_sys_color_dark_surface_bright = 2131100375;
    public static final int m3_sys_color_dark_surface_container = 2131100376;
    public static final int m3_sys_color_dark_surface_container_high = 2131100377;
    public static final int m3_sys_color_dark_surface_container_highest = 2131100378;
    public static final int m3_sys_color_dark_surface_container_low = 2131100379;
    public static final int m3_sys_color_dark_surface_container_lowest = 2131100380;
    public static final int m3_sys_color_dark_surface_dim = 2131100381;
    public static final int m3_sys_color_dark_surface_variant = 2131100382;
    public static final int m3_sys_color_dark_tertiary = 2131100383;
    public static final int m3_sys_color_dark_tertiary_container = 2131100384;
    /**
     * m3_sys_color_dynamic_dark_ starts at 2131100385, exactly 34 after
     * m3_sys_color_dark_background. Each entry is the dark_ value plus 34, for example
     * dark_primary 2131100370 and dynamic_dark_primary 2131100404.
     */
    public static final int m3_sys_color_dynamic_dark_background = 2131100385;
    public static final int m3_sys_color_dynamic_dark_error = 2131100386;
    public static final int m3_sys_color_dynamic_dark_error_container = 2131100387;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100388;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131100389;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131100390;
    public static final int m3_sys_color_dynamic_dark_on_background = 2131100391;
    public static final int m3_sys_color_dynamic_dark_on_error = 2131100392;
    public static final int m3_sys_color_dynamic_dark_on_error_container = 2131100393;
    public static final int m3_sys_color_dynamic_dark_on_primary = 2131100394;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131100395;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 2131100396;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131100397;
    public static final int m3_sys_color_dynamic_dark_on_surface = 2131100398;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131100399;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131100400;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100401;
    public static final int m3_sys_color_dynamic_dark_outline = 2131100402;
    public static final int m3_sys_color_dynamic_dark_outline_variant = 2131100403;
    public static final int m3_sys_color_dynamic_dark_primary = 2131100404;
    public static final int m3_sys_color_dynamic_dark_primary_container = 2131100405;
    public static final int m3_sys_color_dynamic_dark_secondary = 2131100406;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 2131100407;
    public static final int m3_sys_color_dynamic_dark_surface = 2131100408;
    public static final int m3_sys_color_dynamic_dark_surface_bright = 2131100409;
    public static final int m3_sys_color_dynamic_dark_surface_container = 2131100410;
    public static final int m3_sys_color_dynamic_dark_surface_container_high = 2131100411;
    public static final int m3_sys_color_dynamic_dark_surface_container_highest = 2131100412;
    public static final int m3_sys_color_dynamic_dark_surface_container_low = 2131100413;
    public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 2131100414;
    public static final int m3_sys_color_dynamic_dark_surface_dim = 2131100415;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 2131100416;
    public static final int m3_sys_color_dynamic_dark_tertiary = 2131100417;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131100418;
    /**
     * m3_sys_color_dynamic_light_ starts at 2131100419, another 34 later. dynamic_light_primary is
     * 2131100438, which is dynamic_dark_primary 2131100404 plus 34.
     */
    public static final int m3_sys_color_dynamic_light_background = 2131100419;
    public static final int m3_sys_color_dynamic_light_error = 2131100420;
    public static final int m3_sys_color_dynamic_light_error_container = 2131100421;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131100422;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 2131100423;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 2131100424;
    public static final int m3_sys_color_dynamic_light_on_background = 2131100425;
    public static final int m3_sys_color_dynamic_light_on_error = 2131100426;
    public static final int m3_sys_color_dynamic_light_on_error_container = 2131100427;
    public static final int m3_sys_color_dynamic_light_on_primary = 2131100428;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 2131100429;
    public static final int m3_sys_color_dynamic_light_on_secondary = 2131100430;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131100431;
    public static final int m3_sys_color_dynamic_light_on_surface = 2131100432;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131100433;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 2131100434;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131100435;
    public static final int m3_sys_color_dynamic_light_outline = 2131100436;
    public static final int m3_sys_color_dynamic_light_outline_variant = 2131100437;
    public static final int m3_sys_color_dynamic_light_primary = 2131100438;
    public static final int m3_sys_color_dynamic_light_primary_container = 2131100439;
    public static final int m3_sys_color_dynamic_light_secondary = 2131100440;
    public static final int m3_sys_color_dynamic_light_secondary_container = 2131100441;
    public static final int m3_sys_color_dynamic_light_surface = 2131100442;
    public static final int m3_sys_color_dynamic_light_surface_bright = 2131100443;
    public static final int m3_sys_color_dynamic_light_surface_container = 2131100444;
    public static final int m3_sys_color_dynamic_light_surface_container_high = 2131100445;
    public static final int m3_sys_color_dynamic_light_surface_container_highest = 2131100446;
    public static final int m3_sys_color_dynamic_light_surface_container_low = 2131100447;
    public static final int m3_sys_color_dynamic_light_surface_container_lowest = 2131100448;
    public static final int m3_sys_color_dynamic_light_surface_dim = 2131100449;
    public static final int m3_sys_color_dynamic_light_surface_variant = 2131100450;
    public static final int m3_sys_color_dynamic_light_tertiary = 2131100451;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 2131100452;
    /**
     * Twelve fixed names sit between the dynamic_light_ and light_ runs, at 2131100453 to
     * 2131100464. They sort there because "dynamic_l" precedes "dynamic_o" and "dynamic_p".
     */
    public static final int m3_sys_color_dynamic_on_primary_fixed = 2131100453;
    public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 2131100454;
    public static final int m3_sys_color_dynamic_on_secondary_fixed = 2131100455;
    public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 2131100456;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed = 2131100457;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131100458;
    public static final int m3_sys_color_dynamic_primary_fixed = 2131100459;
    public static final int m3_sys_color_dynamic_primary_fixed_dim = 2131100460;
    public static final int m3_sys_color_dynamic_secondary_fixed = 2131100461;
    public static final int m3_sys_color_dynamic_secondary_fixed_dim = 2131100462;
    public static final int m3_sys_color_dynamic_tertiary_fixed = 2131100463;
    public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 2131100464;
    /**
     * m3_sys_color_light_ starts at 2131100465. That is 46 after dynamic_light_background, the 34
     * of the run plus the 12 fixed names. So light_primary is 2131100484, which equals 2131100438
     * plus 46.
     */
    public static final int m3_sys_color_light_background = 2131100465;
    public static final int m3_sys_color_light_error = 2131100466;
    public static final int m3_sys_color_light_error_container = 2131100467;
    public static final int m3_sys_color_light_inverse_on_surface = 2131100468;
    public static final int m3_sys_color_light_inverse_primary = 2131100469;
    public static final int m3_sys_color_light_inverse_surface = 2131100470;
    public static final int m3_sys_color_light_on_background = 2131100471;
    public static final int m3_sys_color_light_on_error = 2131100472;
    public static final int m3_sys_color_light_on_error_container = 2131100473;
    public static final int m3_sys_color_light_on_primary = 2131100474;
    public static final int m3_sys_color_light_on_primary_container = 2131100475;
    public static final int m3_sys_color_light_on_secondary = 2131100476;
    public static final int m3_sys_color_light_on_secondary_container = 2131100477;
    public static final int m3_sys_color_light_on_surface = 2131100478;
    public static final int m3_sys_color_light_on_surface_variant = 2131100479;
    public static final int m3_sys_color_light_on_tertiary = 2131100480;
    public static final int m3_sys_color_light_on_tertiary_container = 2131100481;
    public static final int m3_sys_color_light_outline = 2131100482;
    public static final int m3_sys_color_light_outline_variant = 2131100483;
    public static final int m3_sys_color_light_primary = 2131100484;
    public static final int m3_sys_color_light_primary_container = 2131100485;
    public static final int m3_sys_color_light_secondary = 2131100486;
    public static final int m3_sys_color_light_secondary_container = 2131100487;
    public static final int m3_sys_color_light_surface = 2131100488;
    public static final int m3_sys_color_light_surface_bright = 2131100489;
    public static final int m3_sys_color_light_surface_container = 2131100490;
    public static final int m3_sys_color_light_surface_container_high = 2131100491;
    public static final int m3_sys_color_light_surface_container_highest = 2131100492;
    public static final int m3_sys_color_light_surface_container_low = 2131100493;
    public static final int m3_sys_color_light_surface_container_lowest = 2131100494;
    public static final int m3_sys_color_light_surface_dim = 2131100495;
    public static final int m3_sys_color_light_surface_variant = 2131100496;
    public static final int m3_sys_color_light_tertiary = 2131100497;
    public static final int m3_sys_color_light_tertiary_container = 2131100498;
    /**
     * The twelve non-dynamic fixed names fill 2131100499 to 2131100510. Each is 46 above its
     * dynamic counterpart, for example on_primary_fixed at 2131100453 and 2131100499.
     */
    public static final int m3_sys_color_on_primary_fixed = 2131100499;
    public static final int m3_sys_color_on_primary_fixed_variant = 2131100500;
    public static final int m3_sys_color_on_secondary_fixed = 2131100501;
    public static final int m3_sys_color_on_secondary_fixed_variant = 2131100502;
    public static final int m3_sys_color_on_tertiary_fixed = 2131100503;
    public static final int m3_sys_color_on_tertiary_fixed_variant = 2131100504;
    public static final int m3_sys_color_primary_fixed = 2131100505;
    public static final int m3_sys_color_primary_fixed_dim = 2131100506;
    public static final int m3_sys_color_secondary_fixed = 2131100507;
    public static final int m3_sys_color_secondary_fixed_dim = 2131100508;
    public static final int m3_sys_color_tertiary_fixed = 2131100509;
    public static final int m3_sys_color_tertiary_fixed_dim = 2131100510;
    /**
     * Each m3_tabs_ name precedes its _secondary form, as with icon_color at 2131100511 and
     * icon_color_secondary at 2131100512. The run ends at 2131100516.
     */
    public static final int m3_tabs_icon_color = 2131100511;
    public static final int m3_tabs_icon_color_secondary = 2131100512;
    public static final int m3_tabs_ripple_color = 2131100513;
    public static final int m3_tabs_ripple_color_secondary = 2131100514;
    public static final int m3_tabs_text_color = 2131100515;
    public static final int m3_tabs_text_color_secondary = 2131100516;
    /**
     * m3_text_button_ sorts before m3_textfield_ because '_' (95) is below 'f' (102). This gives
     * 2131100517 to 2131100519, then the textfield run to 2131100524.
     */
    public static final int m3_text_button_background_color_selector = 2131100517;
    public static final int m3_text_button_foreground_color_selector = 2131100518;
    public static final int m3_text_button_ripple_color_selector = 2131100519;
    public static final int m3_textfield_filled_background_color = 2131100520;
    public static final int m3_textfield_indicator_text_color = 2131100521;
    public static final int m3_textfield_input_text_color = 2131100522;
    public static final int m3_textfield_label_color = 2131100523;
    public static final int m3_textfield_stroke_color = 2131100524;
    /**
     * The m3_timepicker_ names span 2131100525 to 2131100534. button_ entries lead, then clock_,
     * display_, secondary_ and time_input, following 'b' before 'c' before 'd' before 's' before
     * 't'.
     */
    public static final int m3_timepicker_button_background_color = 2131100525;
    public static final int m3_timepicker_button_ripple_color = 2131100526;
    public static final int m3_timepicker_button_text_color = 2131100527;
    public static final int m3_timepicker_clock_text_color = 2131100528;
    public static final int m3_timepicker_display_background_color = 2131100529;
    public static final int m3_timepicker_display_ripple_color = 2131100530;
    public static final int m3_timepicker_display_text_color = 2131100531;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 2131100532;
    public static final int m3_timepicker_secondary_text_button_text_color = 2131100533;
    public static final int m3_timepicker_time_input_stroke_color = 2131100534;
    public static final int m3_tonal_button_ripple_color_selector = 2131100535;
    public static final int m3_vibrant_toolbar_button_text_color_selector = 2131100536;
    public static final int m3_vibrant_toolbar_icon_button_container_color_selector = 2131100537;
    public static final int m3_vibrant_toolbar_icon_button_icon_color_selector = 2131100538;
    public static final int m3_vibrant_toolbar_icon_button_ripple_color_selector = 2131100539;
    /**
     * m3expressive_ names (2131100540 to 2131100547) come after every m3_ name, since 'e' (101) is
     * greater than '_' (95).
     */
    public static final int m3expressive_bottom_nav_item_icon_tint = 2131100540;
    public static final int m3expressive_bottom_nav_item_label_tint = 2131100541;
    public static final int m3expressive_bottom_nav_item_ripple_tint = 2131100542;
    public static final int m3expressive_button_outline_color_selector = 2131100543;
    public static final int m3expressive_button_outlined_background_color_selector = 2131100544;
    public static final int m3expressive_nav_rail_item_icon_tint = 2131100545;
    public static final int m3expressive_nav_rail_item_label_tint = 2131100546;
    public static final int m3expressive_nav_rail_item_ripple_tint = 2131100547;
    /**
     * material_ names start at 2131100548. The blue_grey_ tones 800, 900 and 950 sort as text,
     * which here agrees with numeric order.
     */
    public static final int material_blue_grey_800 = 2131100548;
    public static final int material_blue_grey_900 = 2131100549;
    public static final int material_blue_grey_950 = 2131100550;
    public static final int material_cursor_color = 2131100551;
    public static final int material_deep_teal_200 = 2131100552;
    public static final int material_deep_teal_500 = 2131100553;
    public static final int material_divider_color = 2131100554;
    /**
     * The material_dynamic_color_ names take 8 values, 2131100555 to 2131100562. dark_ entries
     * precede light_ entries, and each set orders error, error_container, on_error,
     * on_error_container.
     */
    public static final int material_dynamic_color_dark_error = 2131100555;
    public static final int material_dynamic_color_dark_error_container = 2131100556;
    public static final int material_dynamic_color_dark_on_error = 2131100557;
    public static final int material_dynamic_color_dark_on_error_container = 2131100558;
    public static final int material_dynamic_color_light_error = 2131100559;
    public static final int material_dynamic_color_light_error_container = 2131100560;
    public static final int material_dynamic_color_light_on_error = 2131100561;
    public static final int material_dynamic_color_light_on_error_container = 2131100562;
    /**
     * material_dynamic_neutral holds 13 tones (2131100563 to 2131100575). Unlike the 24-tone
     * m3_ref_palette_dynamic_neutral, it has no 12, 17, 22, 24, 4, 6, 87, 92, 94, 96 or 98 tones,
     * so counterpart names cannot be assumed to exist across the two runs.
     */
    public static final int material_dynamic_neutral0 = 2131100563;
    public static final int material_dynamic_neutral10 = 2131100564;
    public static final int material_dynamic_neutral100 = 2131100565;
    public static final int material_dynamic_neutral20 = 2131100566;
    public static final int material_dynamic_neutral30 = 2131100567;
    public static final int material_dynamic_neutral40 = 2131100568;
    public static final int material_dynamic_neutral50 = 2131100569;
    public static final int material_dynamic_neutral60 = 2131100570;
    public static final int material_dynamic_neutral70 = 2131100571;
    public static final int material_dynamic_neutral80 = 2131100572;
    public static final int material_dynamic_neutral90 = 2131100573;
    public static final int material_dynamic_neutral95 = 2131100574;
    public static final int material_dynamic_neutral99 = 2131100575;
    public static final int material_dynamic_neutral_variant0 = 2131100576;
    public static final int material_dynamic_neutral_variant10 = 2131100577;
    public static final int material_dynamic_neutral_variant100 = 2131100578;
    public static final int material_dynamic_neutral_variant20 = 2131100579;
    public static final int material_dynamic_neutral_variant30 = 2131100580;
    public static final int material_dynamic_neutral_variant40 = 2131100581;
    public static final int material_dynamic_neutral_variant50 = 2131100582;
    public static final int material_dynamic_neutral_variant60 = 2131100583;
    public static final int material_dynamic_neutral_variant70 = 2131100584;
    public static final int material_dynamic_neutral_variant80 = 2131100585;
    public static final int material_dynamic_neutral_variant90 = 2131100586;
    public static final int material_dynamic_neutral_variant95 = 2131100587;
    public static final int material_dynamic_neutral_variant99 = 2131100588;
    /**
     * material_dynamic primary, secondary and tertiary each hold 13 tones ending at 99. Matching
     * tones are 13 apart: primary40 is 2131100594, secondary40 2131100607 and tertiary40
     * 2131100620.
     */
    public static final int material_dynamic_primary0 = 2131100589;
    public static final int material_dynamic_primary10 = 2131100590;
    public static final int material_dynamic_primary100 = 2131100591;
    public static final int material_dynamic_primary20 = 2131100592;
    public static final int material_dynamic_primary30 = 2131100593;
    public static final int material_dynamic_primary40 = 2131100594;
    public static final int material_dynamic_primary50 = 2131100595;
    public static final int material_dynamic_primary60 = 2131100596;
    public static final int material_dynamic_primary70 = 2131100597;
    public static final int material_dynamic_primary80 = 2131100598;
    public static final int material_dynamic_primary90 = 2131100599;
    public static final int material_dynamic_primary95 = 2131100600;
    public static final int material_dynamic_primary99 = 2131100601;
    public static final int material_dynamic_secondary0 = 2131100602;
    public static final int material_dynamic_secondary10 = 2131100603;
    public static final int material_dynamic_secondary100 = 2131100604;
    public static final int material_dynamic_secondary20 = 2131100605;
    public static final int material_dynamic_secondary30 = 2131100606;
    public static final int material_dynamic_secondary40 = 2131100607;
    public static final int material_dynamic_secondary50 = 2131100608;
    public static final int material_dynamic_secondary60 = 2131100609;
    public static final int material_dynamic_secondary70 = 2131100610;
    public static final int material_dynamic_secondary80 = 2131100611;
    public static final int material_dynamic_secondary90 = 2131100612;
    public static final int material_dynamic_secondary95 = 2131100613;
    public static final int material_dynamic_secondary99 = 2131100614;
    public static final int material_dynamic_tertiary0 = 2131100615;
    public static final int material_dynamic_tertiary10 = 2131100616;
    public static final int material_dynamic_tertiary100 = 2131100617;
    public static final int material_dynamic_tertiary20 = 2131100618;
    public static final int material_dynamic_tertiary30 = 2131100619;
    public static final int material_dynamic_tertiary40 = 2131100620;
    public static final int material_dynamic_tertiary50 = 2131100621;
    public static final int material_dynamic_tertiary60 = 2131100622;
    public static final int material_dynamic_tertiary70 = 2131100623;
    public static final int material_dynamic_tertiary80 = 2131100624;
    public static final int material_dynamic_tertiary90 = 2131100625;
    public static final int material_dynamic_tertiary95 = 2131100626;
    public static final int material_dynamic_tertiary99 = 2131100627;
    /**
     * The material_grey_ tones sort as text: 100 at 2131100628, 300 at 2131100629, 50 at
     * 2131100630, then 600 at 2131100631. So 50 comes after 300, not first.
     */
    public static final int material_grey_100 = 2131100628;
    public static final int material_grey_300 = 2131100629;
    public static final int material_grey_50 = 2131100630;
    public static final int material_grey_600 = 2131100631;
    public static final int material_grey_800 = 2131100632;
    public static final int material_grey_850 = 2131100633;
    public static final int material_grey_900 = 2131100634;
    /**
     * The four material_harmonized_color_ names at 2131100635 to 2131100638 follow the same error
     * suffix order as the material_dynamic_color_ runs.
     */
    public static final int material_harmonized_color_error = 2131100635;
    public static final int material_harmonized_color_error_container = 2131100636;
    public static final int material_harmonized_color_on_error = 2131100637;
    public static final int material_harmonized_color_on_error_container = 2131100638;
    /**
     * material_on_ names take 2131100639 to 2131100648. The background_, primary_ and surface_
     * triples each order disabled, emphasis_high_type, emphasis_medium, and surface adds stroke
     * last.
     */
    public static final int material_on_background_disabled = 2131100639;
    public static final int material_on_background_emphasis_high_type = 2131100640;
    public static final int material_on_background_emphasis_medium = 2131100641;
    public static final int material_on_primary_disabled = 2131100642;
    public static final int material_on_primary_emphasis_high_type = 2131100643;
    public static final int material_on_primary_emphasis_medium = 2131100644;
    public static final int material_on_surface_disabled = 2131100645;
    public static final int material_on_surface_emphasis_high_type = 2131100646;
    public static final int material_on_surface_emphasis_medium = 2131100647;
    public static final int material_on_surface_stroke = 2131100648;
    /**
     * The double underscore in material_personalized__ sorts this pair (2131100649, 2131100650)
     * before material_personalized_color_ at 2131100651, since the second '_' is below 'c'.
     */
    public static final int material_personalized__highlighted_text = 2131100649;
    public static final int material_personalized__highlighted_text_inverse = 2131100650;
    public static final int material_personalized_color_background = 2131100651;
    public static final int material_personalized_color_control_activated = 2131100652;
    public static final int material_personalized_color_control_highlight = 2131100653;
    public static final int material_personalized_color_control_normal = 2131100654;
    public static final int material_personalized_color_error = 2131100655;
    public static final int material_personalized_color_error_container = 2131100656;
    public static final int material_personalized_color_on_background = 2131100657;
    public static final int material_personalized_color_on_error = 2131100658;
    public static final int material_personalized_color_on_error_container = 2131100659;
    public static final int material_personalized_color_on_primary = 2131100660;
    public static final int material_personalized_color_on_primary_container = 2131100661;
    public static final int material_personalized_color_on_secondary = 2131100662;
    public static final int material_personalized_color_on_secondary_container = 2131100663;
    public static final int material_personalized_color_on_surface = 2131100664;
    public static final int material_personalized_color_on_surface_inverse = 2131100665;
    public static final int material_personalized_color_on_surface_variant = 2131100666;
    public static final int material_personalized_color_on_tertiary = 2131100667;
    public static final int material_personalized_color_on_tertiary_container = 2131100668;
    public static final int material_personalized_color_outline = 2131100669;
    public static final int material_personalized_color_outline_variant = 2131100670;
    public static final int material_personalized_color_primary = 2131100671;
    public static final int material_personalized_color_primary_container = 2131100672;
    public static final int material_personalized_color_primary_inverse = 2131100673;
    public static final int material_personalized_color_primary_text = 2131100674;
    public static final int material_personalized_color_primary_text_inverse = 2131100675;
    public static final int material_personalized_color_secondary = 2131100676;
    public static final int material_personalized_color_secondary_container = 2131100677;
    public static final int material_personalized_color_secondary_text = 2131100678;
    public static final int material_personalized_color_secondary_text_inverse = 2131100679;
    public static final int material_personalized_color_surface = 2131100680;
    public static final int material_personalized_color_surface_bright = 2131100681;
    public static final int material_personalized_color_surface_container = 2131100682;
    public static final int material_personalized_color_surface_container_high = 2131100683;
    public static final int material_personalized_color_surface_container_highest = 2131100684;
    public static final int material_personalized_color_surface_container_low = 2131100685;
    public static final int material_personalized_color_surface_container_lowest = 2131100686;
    public static final int material_personalized_color_surface_dim = 2131100687;
    public static final int material_personalized_color_surface_inverse = 2131100688;
    public static final int material_personalized_color_surface_variant = 2131100689;
    public static final int material_personalized_color_tertiary = 2131100690;
    public static final int material_personalized_color_tertiary_container = 2131100691;
    public static final int material_personalized_color_text_hint_foreground_inverse = 2131100692;
    public static final int material_personalized_color_text_primary_inverse = 2131100693;
    public static final int material_personalized_color_text_primary_inverse_disable_only = 2131100694;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 2131100695;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2131100696;
    /**
     * material_personalized_hint_ and material_personalized_primary_ (2131100697 to 2131100700)
     * follow all the material_personalized_color_ names because 'c' precedes 'h' and 'p'.
     */
    public static final int material_personalized_hint_foreground = 2131100697;
    public static final int material_personalized_hint_foreground_inverse = 2131100698;
    public static final int material_personalized_primary_inverse_text_disable_only = 2131100699;
    public static final int material_personalized_primary_text_disable_only = 2131100700;
    /**
     * material_slider_ (2131100701 to 2131100706) and material_timepicker_ (2131100707 to
     * 2131100711) follow in order. clock_text_color sorts before clockface because '_' is below
     * 'f'.
     */
    public static final int material_slider_active_tick_marks_color = 2131100701;
    public static final int material_slider_active_track_color = 2131100702;
    public static final int material_slider_halo_color = 2131100703;
    public static final int material_slider_inactive_tick_marks_color = 2131100704;
    public static final int material_slider_inactive_track_color = 2131100705;
    public static final int material_slider_thumb_color = 2131100706;
    public static final int material_timepicker_button_background = 2131100707;
    public static final int material_timepicker_button_stroke = 2131100708;
    public static final int material_timepicker_clock_text_color = 2131100709;
    public static final int material_timepicker_clockface = 2131100710;
    public static final int material_timepicker_modebutton_tint = 2131100711;
    /**
     * The mtrl_ run starts at 2131100719, a step of 8 from material_timepicker_modebutton_tint at
     * 2131100711.
     */
    public static final int mtrl_btn_bg_color_selector = 2131100719;
    public static final int mtrl_btn_ripple_color = 2131100720;
    public static final int mtrl_btn_stroke_color_selector = 2131100721;
    /**
     * mtrl_btn_text_btn_ entries (2131100722, 2131100723) sort before mtrl_btn_text_color_ entries
     * because "text_b" precedes "text_c".
     */
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100722;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100723;
    public static final int mtrl_btn_text_color_disabled = 2131100724;
    public static final int mtrl_btn_text_color_selector = 2131100725;
    public static final int mtrl_btn_transparent_bg_color = 2131100726;
    public static final int mtrl_calendar_item_stroke_color = 2131100727;
    public static final int mtrl_calendar_selected_range = 2131100728;
    public static final int mtrl_card_view_foreground = 2131100729;
    public static final int mtrl_card_view_ripple = 2131100730;
    public static final int mtrl_chip_background_color = 2131100731;
    public static final int mtrl_chip_close_icon_tint = 2131100732;
    public static final int mtrl_chip_surface_color = 2131100733;
    public static final int mtrl_chip_text_color = 2131100734;
    /**
     * mtrl_choice_chip_ (2131100735 to 2131100737) follows all mtrl_chip_ entries since "chi"
     * precedes "cho".
     */
    public static final int mtrl_choice_chip_background_color = 2131100735;
    public static final int mtrl_choice_chip_ripple_color = 2131100736;
    public static final int mtrl_choice_chip_text_color = 2131100737;
    public static final int mtrl_error = 2131100738;
    public static final int mtrl_fab_bg_color_selector = 2131100739;
    public static final int mtrl_fab_icon_text_color_selector = 2131100740;
    public static final int mtrl_fab_ripple_color = 2131100741;
    public static final int mtrl_filled_background_color = 2131100742;
    public static final int mtrl_filled_icon_tint = 2131100743;
    public static final int mtrl_filled_stroke_color = 2131100744;
    public static final int mtrl_indicator_text_color = 2131100745;
    /**
     * Within mtrl_navigation_bar_, the colored_ pair (2131100746, 2131100747) precedes item_tint
     * and ripple_color, as 'c' precedes 'i' and 'r'.
     */
    public static final int mtrl_navigation_bar_colored_item_tint = 2131100746;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131100747;
    public static final int mtrl_navigation_bar_item_tint = 2131100748;
    public static final int mtrl_navigation_bar_ripple_color = 2131100749;
    public static final int mtrl_navigation_item_background_color = 2131100750;
    public static final int mtrl_navigation_item_icon_tint = 2131100751;
    public static final int mtrl_navigation_item_text_color = 2131100752;
    /**
     * mtrl_on_primary_, mtrl_on_surface_ and mtrl_outlined_ take 2131100753 to 2131100756. "on"
     * sorts before "ou".
     */
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100753;
    public static final int mtrl_on_surface_ripple_color = 2131100754;
    public static final int mtrl_outlined_icon_tint = 2131100755;
    public static final int mtrl_outlined_stroke_color = 2131100756;
    public static final int mtrl_popupmenu_overlay_color = 2131100757;
    public static final int mtrl_scrim_color = 2131100758;
    public static final int mtrl_switch_thumb_icon_tint = 2131100759;
    public static final int mtrl_switch_thumb_tint = 2131100760;
    public static final int mtrl_switch_track_decoration_tint = 2131100761;
    public static final int mtrl_switch_track_tint = 2131100762;
    public static final int mtrl_tabs_colored_ripple_color = 2131100763;
    public static final int mtrl_tabs_icon_color_selector = 2131100764;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100765;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100766;
    public static final int mtrl_tabs_ripple_color = 2131100767;
    /**
     * mtrl_text_btn_text_color_selector (2131100768) precedes the mtrl_textinput_ names because
     * '_' is below 'i'. The textinput run ends at 2131100773.
     */
    public static final int mtrl_text_btn_text_color_selector = 2131100768;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100769;
    public static final int mtrl_textinput_disabled_color = 2131100770;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100771;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100772;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100773;
    /**
     * notification_ names are 2131100779 and 2131100780, a step of 6 from the last mtrl_ value.
     */
    public static final int notification_action_color_filter = 2131100779;
    public static final int notification_icon_bg_color = 2131100780;
    /**
     * permission_, preference_ and pressed_maas360 take 2131100782 to 2131100785. "pe" precedes
     * "pr", and "pref" precedes "pres".
     */
    public static final int permission_action_button_blue = 2131100782;
    public static final int permission_action_button_blue_pressed = 2131100783;
    public static final int preference_fallback_accent_color = 2131100784;
    public static final int pressed_maas360 = 2131100785;
    /**
     * The primary_dark_ and primary_ material pairs take 2131100786 to 2131100789. primary_text_
     * names resume at 2131100792, since "primary_m" sorts before "primary_t".
     */
    public static final int primary_dark_material_dark = 2131100786;
    public static final int primary_dark_material_light = 2131100787;
    public static final int primary_material_dark = 2131100788;
    public static final int primary_material_light = 2131100789;
    public static final int primary_text_default_material_dark = 2131100792;
    public static final int primary_text_default_material_light = 2131100793;
    public static final int primary_text_disabled_material_dark = 2131100794;
    public static final int primary_text_disabled_material_light = 2131100795;
    /**
     * ripple_ (2131100802, 2131100803) and the secondary_text_ names (2131100805 to 2131100808)
     * mirror the primary_text_ suffix order: default then disabled, dark before light.
     */
    public static final int ripple_material_dark = 2131100802;
    public static final int ripple_material_light = 2131100803;
    public static final int secondary_text_default_material_dark = 2131100805;
    public static final int secondary_text_default_material_light = 2131100806;
    public static final int secondary_text_disabled_material_dark = 2131100807;
    public static final int secondary_text_disabled_material_light = 2131100808;
    /**
     * setting_sub_text_color and setting_textcolor (2131100813, 2131100814) precede
     * settings_header (2131100816), as '_' is below 's'.
     */
    public static final int setting_sub_text_color = 2131100813;
    public static final int setting_textcolor = 2131100814;
    public static final int settings_header = 2131100816;
    public static final int swipe_to_refresh_text_color = 2131100823;
    /**
     * The switch_thumb_ names take 2131100824 to 2131100829 in the order disabled_, material_,
     * normal_, each dark before light.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100824;
    public static final int switch_thumb_disabled_material_light = 2131100825;
    public static final int switch_thumb_material_dark = 2131100826;
    public static final int switch_thumb_material_light = 2131100827;
    public static final int switch_thumb_normal_material_dark = 2131100828;
    public static final int switch_thumb_normal_material_light = 2131100829;
    /**
     * text_glow, the tooltip_ pair and universal_holo_blue take 2131100832, 2131100835, 2131100836
     * and 2131100837.
     */
    public static final int text_glow = 2131100832;
    public static final int tooltip_background_dark = 2131100835;
    public static final int tooltip_background_light = 2131100836;
    public static final int universal_holo_blue = 2131100837;
    /**
     * white_offcolor (2131100846) is a different identifier from WHITE (2131099665) because Java
     * names are case-sensitive. The lowercase one sorts into the lowercase block far below.
     */
    public static final int white_offcolor = 2131100846;
    public static final int widget_lock_font_color = 2131100847;
    /**
     * Highest value in the table, 2131100854. That is 1206 above BLACK and 16,382,793 below
     * Integer.MAX_VALUE, so adding small offsets to any value here stays within int range.
     */
    public static final int yellow = 2131100854;
    /**
     * A blank final rather than one set from a literal, so RED is not a compile-time constant.
     * Other classes read it through this class at run time, and the first such read initializes
     * the class. RED cannot be a switch case label or an annotation value, unlike every other
     * field here.
     */
    public static final int RED;

    static {
        // Runs once during class initialization. Any read of RED after that sees 2131099664, the
        // one value between PALE_GREY (2131099663) and WHITE (2131099665). It is therefore
        // distinct from every literal above.
        RED = 2131099664;
    }
}
