/*
 * Holds Android resource ids as int fields, read as ResourceIds.name or as ResourceIds.kind.name
 * through the nested layout, id, string, array, style and drawable classes. Most top-level fields
 * carry literal values in ascending order. A few are left blank and filled by the static block,
 * and the nested classes and the last top-level group copy same-named fields from R. The outer
 * fields and the static block run once, in source order, when the class is first initialized; each
 * nested class initializes on its own.
 */
package unnamed;

/**
 * The class is final and every member is static, so callers never need an instance; nothing here
 * holds per-object state.
 */
public final class ResourceIds {

    /**
     * A field with a literal initializer is a compile-time constant, so javac copies its number
     * into each caller. After changing a value here, every class that reads it must be recompiled,
     * or it keeps the old number. The first two entries show the ordering rule that holds across
     * the literal block: ab_bottom_gradient is 2131230760 and ab_bottom_solid is 2131230761, so
     * values rise by name in alphabetical order.
     */
    public static final int ab_bottom_gradient = 2131230760;
    public static final int ab_bottom_solid = 2131230761;
    public static final int ab_bottom_solid_maas360 = 2131230762;
    public static final int ab_gradient = 2131230763;
    public static final int ab_solid = 2131230764;
    public static final int ab_solid_maas360 = 2131230765;
    public static final int ab_stacked_solid_maas360 = 2131230766;
    public static final int ab_transparent_maas360 = 2131230767;
    /**
     * This abc_ run has no gaps. It starts at 2131230768 and ends with abc_vector_test at
     * 2131230846: 79 names covering 79 values, each one more than the last. Inside this run, one
     * entry's value can be found from its position, but that stops at the next entry.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230768;
    public static final int abc_action_bar_item_background_material = 2131230769;
    public static final int abc_btn_borderless_material = 2131230770;
    public static final int abc_btn_check_material = 2131230771;
    public static final int abc_btn_check_material_anim = 2131230772;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230773;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230774;
    public static final int abc_btn_colored_material = 2131230775;
    public static final int abc_btn_default_mtrl_shape = 2131230776;
    public static final int abc_btn_radio_material = 2131230777;
    public static final int abc_btn_radio_material_anim = 2131230778;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230779;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230780;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230781;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230782;
    public static final int abc_cab_background_internal_bg = 2131230783;
    public static final int abc_cab_background_top_material = 2131230784;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230785;
    public static final int abc_control_background_material = 2131230786;
    public static final int abc_dialog_material_background = 2131230787;
    public static final int abc_edit_text_material = 2131230788;
    public static final int abc_ic_ab_back_material = 2131230789;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230790;
    public static final int abc_ic_clear_material = 2131230791;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230792;
    public static final int abc_ic_go_search_api_material = 2131230793;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230794;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230795;
    public static final int abc_ic_menu_overflow_material = 2131230796;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230797;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230798;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230799;
    public static final int abc_ic_search_api_material = 2131230800;
    public static final int abc_ic_voice_search_api_material = 2131230801;
    public static final int abc_item_background_holo_dark = 2131230802;
    public static final int abc_item_background_holo_light = 2131230803;
    public static final int abc_list_divider_material = 2131230804;
    public static final int abc_list_divider_mtrl_alpha = 2131230805;
    public static final int abc_list_focused_holo = 2131230806;
    public static final int abc_list_longpressed_holo = 2131230807;
    public static final int abc_list_pressed_holo_dark = 2131230808;
    public static final int abc_list_pressed_holo_light = 2131230809;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230810;
    public static final int abc_list_selector_background_transition_holo_light = 2131230811;
    public static final int abc_list_selector_disabled_holo_dark = 2131230812;
    public static final int abc_list_selector_disabled_holo_light = 2131230813;
    public static final int abc_list_selector_holo_dark = 2131230814;
    public static final int abc_list_selector_holo_light = 2131230815;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230816;
    public static final int abc_popup_background_mtrl_mult = 2131230817;
    public static final int abc_ratingbar_indicator_material = 2131230818;
    public static final int abc_ratingbar_material = 2131230819;
    public static final int abc_ratingbar_small_material = 2131230820;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230821;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230822;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230823;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230824;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230825;
    public static final int abc_seekbar_thumb_material = 2131230826;
    public static final int abc_seekbar_tick_mark_material = 2131230827;
    public static final int abc_seekbar_track_material = 2131230828;
    public static final int abc_spinner_mtrl_am_alpha = 2131230829;
    public static final int abc_spinner_textfield_background_material = 2131230830;
    public static final int abc_star_black_48dp = 2131230831;
    public static final int abc_star_half_black_48dp = 2131230832;
    public static final int abc_switch_thumb_material = 2131230833;
    public static final int abc_switch_track_mtrl_alpha = 2131230834;
    public static final int abc_tab_indicator_material = 2131230835;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230836;
    public static final int abc_text_cursor_material = 2131230837;
    public static final int abc_text_select_handle_left_mtrl = 2131230838;
    public static final int abc_text_select_handle_middle_mtrl = 2131230839;
    public static final int abc_text_select_handle_right_mtrl = 2131230840;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230841;
    public static final int abc_textfield_default_mtrl_alpha = 2131230842;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230843;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230844;
    public static final int abc_textfield_search_material = 2131230845;
    public static final int abc_vector_test = 2131230846;
    /**
     * The numbering jumps here: abc_vector_test is 2131230846 and action_bar is 2131230861, a step
     * of 15. From this point the values keep rising but skip numbers, so a neighbour plus one does
     * not give the next id.
     */
    public static final int action_bar = 2131230861;
    public static final int action_button_blue = 2131230863;
    public static final int action_button_blue_background_selector = 2131230864;
    public static final int action_button_blue_pressed = 2131230865;
    public static final int action_button_white = 2131230868;
    public static final int action_button_white_background_selector = 2131230869;
    public static final int action_button_white_pressed = 2131230870;
    public static final int add_device = 2131230872;
    public static final int alert_red = 2131230874;
    public static final int android_default_button_background = 2131230880;
    public static final int app_compliance_pending = 2131230884;
    /**
     * A blank final with no initializer; the static block sets it to 2131230887. Because it is not
     * a constant expression, javac does not inline it. Each read goes to this class and can
     * trigger its initialization, and the field cannot be used as a switch case label. The value
     * still fits the sorted order, between app_compliance_pending (2131230884) and
     * arrow_back_white_24dp (2131230888).
     */
    public static final int apply;
    public static final int arrow_back_white_24dp = 2131230888;
    public static final int arrow_right_small = 2131230889;
    public static final int auth_btn_ripple_effect = 2131230891;
    public static final int auth_btn_ripple_effect_dark = 2131230892;
    public static final int auth_land_info_box = 2131230893;
    public static final int auth_land_info_button_background = 2131230894;
    public static final int auth_land_info_selector = 2131230895;
    public static final int auth_msg_banner = 2131230896;
    public static final int auth_pwd_box = 2131230897;
    public static final int avd_hide_password = 2131230898;
    public static final int avd_show_password = 2131230899;
    public static final int background = 2131230901;
    public static final int badge_ribbon = 2131230903;
    public static final int blue_background_selector = 2131230905;
    public static final int border = 2131230906;
    public static final int btn_checkbox_checked_mtrl = 2131230907;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230908;
    public static final int btn_checkbox_unchecked_mtrl = 2131230909;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230910;
    public static final int btn_radio_off_mtrl = 2131230911;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230912;
    public static final int btn_radio_on_mtrl = 2131230913;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230914;
    public static final int btn_ripple_effect = 2131230915;
    public static final int button_blue = 2131230918;
    public static final int button_blue_pressed = 2131230919;
    public static final int button_text_color_change_selector = 2131230922;
    public static final int caution = 2131230923;
    /**
     * Another blank final, set to 2131230924 in the static block. That places it between caution
     * (2131230923) and change_passcode_pending (2131230926) in the rising sequence. Like every
     * blank final here, it is read at run time rather than inlined into callers.
     */
    public static final int cert;
    public static final int change_passcode_pending = 2131230926;
    public static final int common_full_open_on_phone = 2131230930;
    public static final int common_google_signin_btn_icon_dark = 2131230931;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230932;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230933;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230934;
    public static final int common_google_signin_btn_icon_disabled = 2131230935;
    public static final int common_google_signin_btn_icon_light = 2131230936;
    public static final int common_google_signin_btn_icon_light_focused = 2131230937;
    public static final int common_google_signin_btn_icon_light_normal = 2131230938;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230939;
    public static final int common_google_signin_btn_text_dark = 2131230940;
    public static final int common_google_signin_btn_text_dark_focused = 2131230941;
    public static final int common_google_signin_btn_text_dark_normal = 2131230942;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230943;
    public static final int common_google_signin_btn_text_disabled = 2131230944;
    public static final int common_google_signin_btn_text_light = 2131230945;
    public static final int common_google_signin_btn_text_light_focused = 2131230946;
    public static final int common_google_signin_btn_text_light_normal = 2131230947;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230948;
    public static final int container_badge = 2131230952;
    /**
     * The four corporate_ fields are blank finals, given 2131230954 through 2131230957 in the
     * static block. That range falls between container_badge (2131230952) and
     * data_usage_row_background (2131230959). If any one of them loses its static-block
     * assignment, the class no longer compiles.
     */
    public static final int corporate_apn;
    public static final int corporate_lock_screen;
    public static final int corporate_wallpaper;
    public static final int corporate_wifi;
    public static final int data_usage_row_background = 2131230959;
    public static final int design_fab_background = 2131230961;
    public static final int design_ic_visibility = 2131230962;
    public static final int design_ic_visibility_off = 2131230963;
    public static final int design_password_eye = 2131230964;
    public static final int design_snackbar_background = 2131230965;
    /**
     * A literal constant at 2131230970, followed by the blank finals that the static block fills
     * with higher values (2131230973 and 2131230978 to 2131230980).
     * fragment_container_grid_item_pressed_drawable then resumes literal numbering at 2131230992.
     */
    public static final int dpc = 2131230970;
    /**
     * Blank final, assigned 2131230973 in the static block, so it is not usable where Java
     * requires a constant expression.
     */
    public static final int email;
    /**
     * The three enf_pol_ blank finals get the consecutive values 2131230978, 2131230979 and
     * 2131230980 from the static block. They stay in the same name order as their declarations.
     */
    public static final int enf_pol_applied;
    public static final int enf_pol_failed;
    public static final int enf_pol_unknown;
    public static final int fragment_container_grid_item_pressed_drawable = 2131230992;
    public static final int fragment_container_grid_item_selector = 2131230993;
    public static final int fragment_container_tab_item_selector = 2131230994;
    public static final int googleg_disabled_color_18 = 2131230997;
    public static final int googleg_standard_color_18 = 2131230998;
    public static final int gradient_effect = 2131231001;
    public static final int grid_item_background = 2131231002;
    public static final int grid_layout_background = 2131231003;
    public static final int grid_parent_layout_background = 2131231004;
    /**
     * Literal entries resume here, and values keep climbing with gaps. For example,
     * header_maas360_logo is 2131231006 and hide_password is 2131231007, but ic_action_cancel
     * jumps to 2131231009.
     */
    public static final int header_maas360_logo = 2131231006;
    public static final int hide_password = 2131231007;
    public static final int ic_action_cancel = 2131231009;
    public static final int ic_arrow_back_black_24 = 2131231012;
    public static final int ic_arrow_down_24dp = 2131231014;
    public static final int ic_backspace = 2131231018;
    public static final int ic_cab_done_holo = 2131231019;
    public static final int ic_call_answer = 2131231020;
    public static final int ic_call_answer_low = 2131231021;
    public static final int ic_call_answer_video = 2131231022;
    public static final int ic_call_answer_video_low = 2131231023;
    public static final int ic_call_decline = 2131231024;
    public static final int ic_call_decline_low = 2131231025;
    public static final int ic_clear_black_24 = 2131231027;
    public static final int ic_clock_black_24dp = 2131231028;
    public static final int ic_container_assistant = 2131231029;
    public static final int ic_container_fragment_app_catalog = 2131231030;
    public static final int ic_container_fragment_browser = 2131231031;
    public static final int ic_container_fragment_calendar = 2131231032;
    public static final int ic_container_fragment_chat = 2131231033;
    public static final int ic_container_fragment_contacts = 2131231034;
    public static final int ic_container_fragment_doc_store = 2131231035;
    public static final int ic_container_fragment_editor = 2131231036;
    public static final int ic_container_fragment_email = 2131231037;
    public static final int ic_container_fragment_message = 2131231038;
    public static final int ic_container_fragment_mobile_data_usage = 2131231039;
    public static final int ic_container_fragment_notes = 2131231040;
    public static final int ic_container_fragment_security = 2131231041;
    public static final int ic_container_fragment_settings = 2131231042;
    public static final int ic_container_fragment_tasks = 2131231043;
    public static final int ic_container_mtd = 2131231044;
    public static final int ic_done_white_36dp = 2131231045;
    public static final int ic_expand_less_22px = 2131231048;
    public static final int ic_expand_more_22px = 2131231049;
    public static final int ic_fp_40px = 2131231050;
    public static final int ic_fp_40px_new = 2131231051;
    public static final int ic_keyboard_black_24dp = 2131231062;
    public static final int ic_keyboard_return = 2131231063;
    /**
     * Plain literal constants continue through this region. Adding a name here with a number out
     * of the rising order would compile, but it would break the sorted layout that the rest of the
     * block follows.
     */
    public static final int ic_launcher = 2131231064;
    public static final int ic_locked = 2131231065;
    public static final int ic_m3_chip_check = 2131231066;
    public static final int ic_m3_chip_checked_circle = 2131231067;
    public static final int ic_m3_chip_close = 2131231068;
    public static final int ic_mtrl_arrow_circle = 2131231073;
    public static final int ic_mtrl_checked_circle = 2131231074;
    public static final int ic_mtrl_chip_checked_black = 2131231075;
    public static final int ic_mtrl_chip_checked_circle = 2131231076;
    public static final int ic_mtrl_chip_close_circle = 2131231077;
    public static final int ic_pause = 2131231081;
    public static final int ic_resume = 2131231083;
    public static final int ic_search_black_24 = 2131231084;
    public static final int ic_stop = 2131231096;
    public static final int ic_web_shortcuts = 2131231105;
    public static final int launcher_background = 2131231130;
    public static final int list_activated_holo = 2131231136;
    public static final int list_background_holo = 2131231137;
    public static final int list_focused_maas360 = 2131231138;
    public static final int list_item_divider_background = 2131231139;
    public static final int list_selected_holo = 2131231140;
    public static final int list_white_bg = 2131231141;
    public static final int m3_avd_hide_password = 2131231145;
    public static final int m3_avd_show_password = 2131231146;
    public static final int m3_bottom_sheet_drag_handle = 2131231147;
    public static final int m3_password_eye = 2131231148;
    public static final int m3_popupmenu_background_overlay = 2131231149;
    public static final int m3_radiobutton_ripple = 2131231150;
    public static final int m3_selection_control_ripple = 2131231151;
    public static final int m3_split_button_chevron_avd = 2131231152;
    public static final int m3_tabs_background = 2131231153;
    public static final int m3_tabs_line_indicator = 2131231154;
    public static final int m3_tabs_rounded_line_indicator = 2131231155;
    public static final int m3_tabs_transparent_background = 2131231156;
    public static final int maas360_logo_white_background = 2131231157;
    public static final int maas_list_item_activated_background = 2131231158;
    /**
     * Blank finals, set to 2131231159 and 2131231160 by the static block. The nested drawable
     * class at the end of the file declares fields with these same two names but reads them from
     * R.drawable. The shown code does not tie the two pairs together, so they are separate fields
     * with separate sources.
     */
    public static final int maas_notify;
    public static final int maas_notify_small;
    public static final int mark_as_read = 2131231163;
    public static final int material_cursor_drawable = 2131231166;
    public static final int material_ic_calendar_black_24dp = 2131231167;
    public static final int material_ic_clear_black_24dp = 2131231168;
    public static final int material_ic_edit_black_24dp = 2131231169;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231170;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231171;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231172;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231173;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231174;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231175;
    public static final int menu_dropdown_panel_maas360 = 2131231176;
    public static final int mtrl_bottomsheet_drag_handle = 2131231180;
    public static final int mtrl_checkbox_button = 2131231181;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231182;
    public static final int mtrl_checkbox_button_icon = 2131231183;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231184;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231185;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231186;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231187;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231188;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231189;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231190;
    public static final int mtrl_dialog_background = 2131231191;
    public static final int mtrl_dropdown_arrow = 2131231192;
    public static final int mtrl_ic_arrow_drop_down = 2131231193;
    public static final int mtrl_ic_arrow_drop_up = 2131231194;
    public static final int mtrl_ic_cancel = 2131231195;
    public static final int mtrl_ic_check_mark = 2131231196;
    public static final int mtrl_ic_checkbox_checked = 2131231197;
    public static final int mtrl_ic_checkbox_unchecked = 2131231198;
    public static final int mtrl_ic_error = 2131231199;
    public static final int mtrl_ic_indeterminate = 2131231200;
    public static final int mtrl_navigation_bar_item_background = 2131231201;
    public static final int mtrl_popupmenu_background = 2131231202;
    public static final int mtrl_popupmenu_background_overlay = 2131231203;
    public static final int mtrl_switch_thumb = 2131231204;
    public static final int mtrl_switch_thumb_checked = 2131231205;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231206;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231207;
    public static final int mtrl_switch_thumb_pressed = 2131231208;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231209;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231210;
    public static final int mtrl_switch_thumb_unchecked = 2131231211;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231212;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231213;
    public static final int mtrl_switch_track = 2131231214;
    public static final int mtrl_switch_track_decoration = 2131231215;
    public static final int mtrl_tabs_default_indicator = 2131231216;
    public static final int navigation_empty_icon = 2131231217;
    public static final int new_button_background = 2131231219;
    public static final int notification_action_background = 2131231222;
    public static final int notification_bg = 2131231223;
    public static final int notification_bg_low = 2131231224;
    public static final int notification_bg_low_normal = 2131231225;
    public static final int notification_bg_low_pressed = 2131231226;
    public static final int notification_bg_normal = 2131231227;
    public static final int notification_bg_normal_pressed = 2131231228;
    /**
     * Blank final, given 2131231230 by the static block. That sits between
     * notification_bg_normal_pressed (2131231228) and notification_icon_background (2131231232).
     */
    public static final int notification_big_corporate_settings;
    public static final int notification_icon_background = 2131231232;
    public static final int notification_oversize_large_icon_bg = 2131231233;
    /**
     * Blank final, given 2131231235, between notification_oversize_large_icon_bg (2131231233) and
     * notification_template_icon_bg (2131231238).
     */
    public static final int notification_small_corporate_settings;
    public static final int notification_template_icon_bg = 2131231238;
    public static final int notification_template_icon_low_bg = 2131231239;
    public static final int notification_tile_bg = 2131231240;
    public static final int notify_panel_notification_icon_bg = 2131231241;
    public static final int others = 2131231243;
    public static final int permission_launcher_background = 2131231245;
    public static final int preference_list_divider_material = 2131231251;
    public static final int pressed_background_location_settings = 2131231252;
    public static final int pressed_background_maas360 = 2131231253;
    public static final int progress_bg_maas360 = 2131231254;
    public static final int progress_horizontal_maas360 = 2131231256;
    public static final int progress_primary_maas360 = 2131231257;
    public static final int progress_secondary_maas360 = 2131231258;
    public static final int refresh_icon = 2131231261;
    public static final int ripple_effect = 2131231262;
    public static final int ripple_effect_numeric_keypad = 2131231263;
    public static final int selectable_background_location_settings = 2131231269;
    public static final int selectable_background_maas360 = 2131231270;
    public static final int settings_compliance_list_item_divider_background = 2131231278;
    public static final int settings_continue_button = 2131231281;
    public static final int settings_continue_button_pressed = 2131231282;
    public static final int settings_continue_button_selector = 2131231283;
    public static final int settings_downloads = 2131231286;
    public static final int settings_grid_layout_background = 2131231289;
    public static final int settings_list_item_divider_background = 2131231294;
    public static final int settings_maas_compliance_list_item_activated_background = 2131231297;
    public static final int settings_maas_list_item_activated_background = 2131231298;
    public static final int settings_menu_icon = 2131231299;
    public static final int show_password = 2131231309;
    public static final int spinner_ab_default_maas360 = 2131231311;
    public static final int spinner_ab_disabled_maas360 = 2131231312;
    public static final int spinner_ab_focused_maas360 = 2131231313;
    public static final int spinner_ab_pressed_maas360 = 2131231314;
    public static final int spinner_background_ab_maas360 = 2131231315;
    public static final int swipe = 2131231317;
    public static final int tab_indicator_ab_maas360 = 2131231319;
    public static final int tab_selected_focused_maas360 = 2131231320;
    public static final int tab_selected_maas360 = 2131231321;
    public static final int tab_selected_pressed_maas360 = 2131231322;
    public static final int tab_unselected_focused_maas360 = 2131231323;
    public static final int tab_unselected_pressed_maas360 = 2131231324;
    public static final int test_level_drawable = 2131231325;
    public static final int tooltip_frame_dark = 2131231328;
    public static final int tooltip_frame_light = 2131231329;
    public static final int transparent_drawable = 2131231330;
    public static final int utils_button_background_selector = 2131231333;
    public static final int utils_button_text_color_change_selector = 2131231334;
    public static final int vpnconfig_vpn = 2131231337;
    /**
     * The last and highest literal id, 2131231338. The nested string class also declares a field
     * named warning. Inside that class the simple name refers to its own field, and everywhere
     * else in ResourceIds it refers to this one. Outside callers must qualify it, as
     * ResourceIds.warning or ResourceIds.string.warning.
     */
    public static final int warning = 2131231338;

    static {
        // The static block runs once, during initialization of ResourceIds and after the field
        // declarations above it, because Java runs static initializers in source order. Each blank
        // final must be assigned here exactly once. Dropping a line fails compilation with an
        // uninitialized final, and assigning one twice fails as a second assignment to a final.
        apply = 2131230887;
        cert = 2131230924;
        // The four corporate_ assignments are consecutive values, 2131230954 to 2131230957, in the
        // same order as their declarations.
        corporate_apn = 2131230954;
        corporate_lock_screen = 2131230955;
        corporate_wallpaper = 2131230956;
        corporate_wifi = 2131230957;
        email = 2131230973;
        // The three enf_pol_ assignments take 2131230978, 2131230979 and 2131230980 in declaration
        // order.
        enf_pol_applied = 2131230978;
        enf_pol_failed = 2131230979;
        enf_pol_unknown = 2131230980;
        // These two are one apart, 2131231159 and 2131231160, and sit just after
        // maas_list_item_activated_background (2131231158) in the sorted numbering.
        maas_notify = 2131231159;
        maas_notify_small = 2131231160;
        // The last two assignments fill the notification_*_corporate_settings fields. Their
        // values, 2131231230 and 2131231235, are five apart, with literal notification_ ids
        // declared between them.
        notification_big_corporate_settings = 2131231230;
        notification_small_corporate_settings = 2131231235;
    }

    /** Resource ids of type layout, read as ResourceIds.layout.name. */
    public static final class layout {
        /**
         * Each field in the layout class copies the R.layout field of the same name, so its value
         * is whatever R holds. Reading ResourceIds.layout.x initializes only this nested class. It
         * does not run the outer static block, because a nested class is initialized separately
         * from its enclosing class.
         */
        public static final int activation_ad_authentication_layout = R.layout.activation_ad_authentication_layout;
        public static final int activation_authentication_layout = R.layout.activation_authentication_layout;
        public static final int activation_local_password_authentication_layout = R.layout.activation_local_password_authentication_layout;
        public static final int activation_passcode_authentication_layout = R.layout.activation_passcode_authentication_layout;
        public static final int activation_two_factor_authentication_layout = R.layout.activation_two_factor_authentication_layout;
        public static final int activity_bulk_enrollment = R.layout.activity_bulk_enrollment;
        public static final int activity_prompt_device_name = R.layout.activity_prompt_device_name;
        public static final int activity_qr_code = R.layout.activity_qr_code;
        public static final int activity_zero_touch_error = R.layout.activity_zero_touch_error;
        public static final int afw_activation_activity = R.layout.afw_activation_activity;
        public static final int afw_activation_failed = R.layout.afw_activation_failed;
        public static final int device_registration_pending_layout = R.layout.device_registration_pending_layout;
        public static final int enrollment_login_dialog = R.layout.enrollment_login_dialog;
        public static final int enrollment_webview_layout = R.layout.enrollment_webview_layout;
        public static final int launcher_activity_layout = R.layout.launcher_activity_layout;
        public static final int layout_enrolment_step_item = R.layout.layout_enrolment_step_item;
        public static final int layout_enrolment_steps = R.layout.layout_enrolment_steps;
        public static final int spinner_item = R.layout.spinner_item;
        public static final int spinnerdropdown_item = R.layout.spinnerdropdown_item;
        public static final int splash_activity_layout = R.layout.splash_activity_layout;
    }

    /** Resource ids of type id, read as ResourceIds.id.name. */
    public static final class id {
        /**
         * The id class follows the same pattern, copying each R.id field of the same name. The
         * top-level fields near the end of the file read several of these R.id fields a second
         * time.
         */
        public static final int allowed_domain_row = R.id.allowed_domain_row;
        public static final int asset_no_note = R.id.asset_no_note;
        public static final int authentication_holder_layout = R.id.authentication_holder_layout;
        public static final int base_toolbar = R.id.base_toolbar;
        public static final int btn_abort = R.id.btn_abort;
        public static final int btn_continue = R.id.btn_continue;
        public static final int btn_retry = R.id.btn_retry;
        public static final int button_continue = R.id.button_continue;
        public static final int continue_auth = R.id.continue_auth;
        public static final int continue_regular_enrollment = R.id.continue_regular_enrollment;
        public static final int corporateOwnershipRadioButton = R.id.corporateOwnershipRadioButton;
        /**
         * Left and right names match letter for letter in each line of this class. A field here
         * takes exactly the spelling of the R.id field it copies, and renaming one side alone
         * would either fail to compile or break callers.
         */
        public static final int corporateSharedOwnershipRadioButtion = R.id.corporateSharedOwnershipRadioButtion;
        public static final int corporateThirdPartyOwnershipRadioButtion = R.id.corporateThirdPartyOwnershipRadioButtion;
        public static final int domain_row = R.id.domain_row;
        public static final int email_id_row = R.id.email_id_row;
        public static final int enrollment_webview = R.id.enrollment_webview;
        public static final int error_message_view = R.id.error_message_view;
        public static final int input_asset_no = R.id.input_asset_no;
        public static final int input_device_name = R.id.input_device_name;
        public static final int optional_label_asset_no = R.id.optional_label_asset_no;
        public static final int optional_label_device_name = R.id.optional_label_device_name;
        public static final int ownershipRadioGroup = R.id.ownershipRadioGroup;
        public static final int ownership_layout = R.id.ownership_layout;
        public static final int ownership_prompt = R.id.ownership_prompt;
        public static final int ownership_text = R.id.ownership_text;
        public static final int passcode_text = R.id.passcode_text;
        public static final int passwordText = R.id.passwordText;
        public static final int personalOwnershipRadioButton = R.id.personalOwnershipRadioButton;
        public static final int progressBar = R.id.progressBar;
        public static final int qr_code_cancel_btn = R.id.qr_code_cancel_btn;
        public static final int registrationContinue = R.id.registrationContinue;
        public static final int root_linear_layout = R.id.root_linear_layout;
        public static final int scanner_view_enclosing_layout = R.id.scanner_view_enclosing_layout;
        public static final int table_steps = R.id.table_steps;
        public static final int text_step = R.id.text_step;
        public static final int txt_allowedDomains = R.id.txt_allowedDomains;
        public static final int txt_configure = R.id.txt_configure;
        public static final int txt_domain = R.id.txt_domain;
        public static final int txt_error_msg = R.id.txt_error_msg;
        public static final int txt_local_password = R.id.txt_local_password;
        public static final int txt_password = R.id.txt_password;
        public static final int txt_reg_code = R.id.txt_reg_code;
        public static final int txt_user_name = R.id.txt_user_name;
        public static final int user_name_row = R.id.user_name_row;
        public static final int usernameText = R.id.usernameText;
        public static final int vpnconfig_btn_cancel = R.id.vpnconfig_btn_cancel;
        public static final int vpnconfig_btn_save_config = R.id.vpnconfig_btn_save_config;
        public static final int vpnconfig_maas_logo = R.id.vpnconfig_maas_logo;
        public static final int vpnconfig_passwordWrapper = R.id.vpnconfig_passwordWrapper;
        public static final int vpnconfig_txt_change_password_field = R.id.vpnconfig_txt_change_password_field;
        public static final int vpnconfig_txt_user_name = R.id.vpnconfig_txt_user_name;
        public static final int vpnconfig_usernameWrapper = R.id.vpnconfig_usernameWrapper;
        public static final int vpnconfig_vpn_list = R.id.vpnconfig_vpn_list;
        public static final int web_progress_bar = R.id.web_progress_bar;
    }

    /** Resource ids of type string, read as ResourceIds.string.name. */
    public static final class string {
        /**
         * This warning shadows the top-level warning inside the string class. The two come from
         * different sources: a literal number up top, and R.string.warning here.
         */
        public static final int warning = R.string.warning;
        /**
         * The remaining string fields are sorted by name and each copies the R.string field of the
         * same name. Their values come entirely from R, not from any numbering in this file.
         */
        public static final int account_locked = R.string.account_locked;
        public static final int account_setup_failed_dlg_auth_message = R.string.account_setup_failed_dlg_auth_message;
        public static final int activating_oem_app = R.string.activating_oem_app;
        public static final int ae_bulk_shared_cp_disabled = R.string.ae_bulk_shared_cp_disabled;
        public static final int ae_bulk_shared_incorrect_params = R.string.ae_bulk_shared_incorrect_params;
        public static final int afw_device_count_limit_warning = R.string.afw_device_count_limit_warning;
        public static final int android_for_work_failure = R.string.android_for_work_failure;
        public static final int app_name = R.string.app_name;
        public static final int asset_number = R.string.asset_number;
        public static final int auth_failed = R.string.auth_failed;
        public static final int auth_mismatch = R.string.auth_mismatch;
        public static final int authenticate = R.string.authenticate;
        public static final int authenticating = R.string.authenticating;
        public static final int cancel = R.string.cancel;
        public static final int cleanup_deviceadmin = R.string.cleanup_deviceadmin;
        public static final int connecting = R.string.connecting;
        public static final int connection_not_available = R.string.connection_not_available;
        public static final int credentials_required = R.string.credentials_required;
        public static final int device_admin_activation_sub_text = R.string.device_admin_activation_sub_text;
        public static final int elm_activated = R.string.elm_activated;
        public static final int elm_activation_failure = R.string.elm_activation_failure;
        public static final int elm_activation_failure_invalid_license_key = R.string.elm_activation_failure_invalid_license_key;
        public static final int elm_activation_failure_network_error = R.string.elm_activation_failure_network_error;
        public static final int elm_cancel_warn_one = R.string.elm_cancel_warn_one;
        public static final int elm_cancel_warn_two = R.string.elm_cancel_warn_two;
        public static final int elm_cancelled = R.string.elm_cancelled;
        public static final int enroll_helper_app_title = R.string.enroll_helper_app_title;
        public static final int enrolling_device_heading = R.string.enrolling_device_heading;
        public static final int enrollment_incorrect_variant = R.string.enrollment_incorrect_variant;
        public static final int enrollment_request_expired = R.string.enrollment_request_expired;
        public static final int enrolment_step_template = R.string.enrolment_step_template;
        public static final int enrolment_steps_heading = R.string.enrolment_steps_heading;
        public static final int enrolment_steps_subheading = R.string.enrolment_steps_subheading;
        public static final int enter_auth_credentials = R.string.enter_auth_credentials;
        public static final int enter_auth_local_password = R.string.enter_auth_local_password;
        public static final int enter_auth_passcode = R.string.enter_auth_passcode;
        public static final int enter_device_details = R.string.enter_device_details;
        public static final int enter_device_name = R.string.enter_device_name;
        public static final int enter_valid_domain = R.string.enter_valid_domain;
        public static final int enter_valid_local_passcode = R.string.enter_valid_local_passcode;
        public static final int enter_valid_passcode = R.string.enter_valid_passcode;
        public static final int enter_valid_password = R.string.enter_valid_password;
        public static final int enter_valid_reg_code = R.string.enter_valid_reg_code;
        public static final int enter_valid_username = R.string.enter_valid_username;
        public static final int exceeded_account_no_of_allowed_devices = R.string.exceeded_account_no_of_allowed_devices;
        public static final int exceeded_no_of_allowed_devices = R.string.exceeded_no_of_allowed_devices;
        public static final int finishing_setup = R.string.finishing_setup;
        public static final int install_oem_app = R.string.install_oem_app;
        public static final int install_oem_app_non_play = R.string.install_oem_app_non_play;
        public static final int invalid_credentials = R.string.invalid_credentials;
        public static final int invalid_passcode = R.string.invalid_passcode;
        public static final int invalid_password = R.string.invalid_password;
        public static final int invalid_server_response = R.string.invalid_server_response;
        public static final int invalid_server_url = R.string.invalid_server_url;
        public static final int maas360_registering_message = R.string.maas360_registering_message;
        public static final int no = R.string.no;
        public static final int no_connectivity_for_enrollment = R.string.no_connectivity_for_enrollment;
        public static final int ok = R.string.ok;
        public static final int password_expired = R.string.password_expired;
        public static final int pending_device_admin_activation = R.string.pending_device_admin_activation;
        public static final int pending_work_profile_configuration = R.string.pending_work_profile_configuration;
        public static final int please_wait = R.string.please_wait;
        public static final int qr_scanner_view_content_description = R.string.qr_scanner_view_content_description;
        public static final int remove_mdm_control_in_progress = R.string.remove_mdm_control_in_progress;
        public static final int requested_by_it_admin = R.string.requested_by_it_admin;
        public static final int select_device_ownership = R.string.select_device_ownership;
        public static final int setup_failed_description = R.string.setup_failed_description;
        public static final int setup_failed_title = R.string.setup_failed_title;
        public static final int touch_to_launch = R.string.touch_to_launch;
        public static final int unknown_error = R.string.unknown_error;
        public static final int unlink_device_in_progress = R.string.unlink_device_in_progress;
        public static final int validating_enterprise_license = R.string.validating_enterprise_license;
        public static final int work_profile_configuration_sub_text = R.string.work_profile_configuration_sub_text;
        public static final int yes = R.string.yes;
    }

    /** Resource ids of type array, read as ResourceIds.array.name. */
    public static final class array {
        /**
         * Two array ids, each copied from the matching R.array field.
         */
        public static final int enrolment_steps_mdm = R.array.enrolment_steps_mdm;
        public static final int enrolment_steps_mdm_skip_eula = R.array.enrolment_steps_mdm_skip_eula;
    }

    /** Resource ids of type style, read as ResourceIds.style.name. */
    public static final class style {
        /**
         * A single style id, copied from R.style with the name unchanged.
         */
        public static final int ContainerMaterialTheme = R.style.ContainerMaterialTheme;
    }

    /**
     * These top-level fields read the same R.id fields that the nested id class reads. For
     * example, ResourceIds.base_toolbar and ResourceIds.id.base_toolbar both take
     * R.id.base_toolbar. They are set during outer class initialization, after the static block,
     * because they come later in the source.
     */
    public static final int base_toolbar = R.id.base_toolbar;
    public static final int vpnconfig_btn_cancel = R.id.vpnconfig_btn_cancel;
    public static final int vpnconfig_btn_save_config = R.id.vpnconfig_btn_save_config;
    /**
     * The only field in this group with no counterpart in the nested id class, so it can only be
     * reached as ResourceIds.vpnconfig_label.
     */
    public static final int vpnconfig_label = R.id.vpnconfig_label;
    public static final int vpnconfig_maas_logo = R.id.vpnconfig_maas_logo;
    public static final int vpnconfig_passwordWrapper = R.id.vpnconfig_passwordWrapper;
    public static final int vpnconfig_txt_change_password_field = R.id.vpnconfig_txt_change_password_field;
    public static final int vpnconfig_txt_user_name = R.id.vpnconfig_txt_user_name;
    public static final int vpnconfig_usernameWrapper = R.id.vpnconfig_usernameWrapper;
    public static final int vpnconfig_vpn_list = R.id.vpnconfig_vpn_list;

    /** Resource ids of type drawable, read as ResourceIds.drawable.name. */
    public static final class drawable {
        /**
         * These two share their names with the outer blank finals that the static block fills.
         * ResourceIds.drawable.maas_notify reads R.drawable, while ResourceIds.maas_notify reads
         * the number assigned in the static block. Which field a caller gets depends only on how
         * it qualifies the name.
         */
        public static final int maas_notify = R.drawable.maas_notify;
        public static final int maas_notify_small = R.drawable.maas_notify_small;
    }
}
