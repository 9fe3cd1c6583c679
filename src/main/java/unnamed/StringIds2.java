/*
 * Holds int identifiers under descriptive names, grouped by name prefix and declared in
 * alphabetical order, with values that rise strictly from top to bottom. No code runs here. Every
 * member is a static final int set from a literal, so each is a compile-time constant that javac
 * copies into any class that reads it. A class compiled against an older value keeps that old
 * number until it is recompiled itself, so changing a value here does not reach callers that were
 * built earlier.
 */
package unnamed;

/**
 * Final and with no declared constructor, so the implicit public no-argument constructor still
 * exists; an instance would carry no state, because every member is static.
 */
public final class StringIds2 {
    /**
     * From here through abc_toolbar_collapse_description the values form an unbroken run,
     * 2131886084 to 2131886110, each one more than the previous. A name added inside this run has
     * no free number between its neighbours, so every later value in the run would have to move.
     */
    public static final int abc_action_bar_home_description = 2131886084;
    public static final int abc_action_bar_up_description = 2131886085;
    public static final int abc_action_menu_overflow_description = 2131886086;
    public static final int abc_action_mode_done = 2131886087;
    public static final int abc_activity_chooser_view_see_all = 2131886088;
    public static final int abc_activitychooserview_choose_application = 2131886089;
    public static final int abc_capital_off = 2131886090;
    public static final int abc_capital_on = 2131886091;
    public static final int abc_menu_alt_shortcut_label = 2131886092;
    public static final int abc_menu_ctrl_shortcut_label = 2131886093;
    public static final int abc_menu_delete_shortcut_label = 2131886094;
    public static final int abc_menu_enter_shortcut_label = 2131886095;
    public static final int abc_menu_function_shortcut_label = 2131886096;
    public static final int abc_menu_meta_shortcut_label = 2131886097;
    public static final int abc_menu_shift_shortcut_label = 2131886098;
    public static final int abc_menu_space_shortcut_label = 2131886099;
    public static final int abc_menu_sym_shortcut_label = 2131886100;
    public static final int abc_prepend_shortcut_label = 2131886101;
    public static final int abc_search_hint = 2131886102;
    public static final int abc_searchview_description_clear = 2131886103;
    public static final int abc_searchview_description_query = 2131886104;
    public static final int abc_searchview_description_search = 2131886105;
    public static final int abc_searchview_description_submit = 2131886106;
    public static final int abc_searchview_description_voice = 2131886107;
    public static final int abc_shareactionprovider_share_with = 2131886108;
    public static final int abc_shareactionprovider_share_with_application = 2131886109;
    public static final int abc_toolbar_collapse_description = 2131886110;
    /**
     * After the abc_ run the numbers start to skip: action_enable is 2131886159, action_got_it
     * 2131886161 and action_turn_on 2131886164. Values in those gaps are not named in this class,
     * so code must not assume that adjacent numbers belong to adjacent names.
     */
    public static final int action_enable = 2131886159;
    public static final int action_got_it = 2131886161;
    public static final int action_turn_on = 2131886164;
    public static final int appbar_scrolling_view_behavior = 2131886567;
    public static final int block_app_to_upgrade = 2131886680;
    /**
     * bottom_sheet_behavior (2131886688) sorts before bottomsheet_action_collapse (2131886689)
     * because '_' (code 95) comes before 's' (code 115). The four bottomsheet_ values that follow
     * are consecutive, 2131886689 to 2131886692.
     */
    public static final int bottom_sheet_behavior = 2131886688;
    public static final int bottomsheet_action_collapse = 2131886689;
    public static final int bottomsheet_action_expand = 2131886690;
    public static final int bottomsheet_action_expand_halfway = 2131886691;
    public static final int bottomsheet_drag_handle_content_description = 2131886692;
    /**
     * The seven call_notification_ entries are consecutive, 2131886721 to 2131886727, ordered by
     * the word after the prefix rather than by any call flow.
     */
    public static final int call_notification_answer_action = 2131886721;
    public static final int call_notification_answer_video_action = 2131886722;
    public static final int call_notification_decline_action = 2131886723;
    public static final int call_notification_hang_up_action = 2131886724;
    public static final int call_notification_incoming_text = 2131886725;
    public static final int call_notification_ongoing_text = 2131886726;
    public static final int call_notification_screening_text = 2131886727;
    /**
     * cancel and close are single-word names that sort among the c entries. Similar names
     * elsewhere hold different values: mtrl_picker_cancel is 2131888250, mtrl_timepicker_cancel
     * 2131888292 and title_cancel 2131888956. Each of them is a separate id, not an alias for
     * cancel's 2131886731.
     */
    public static final int cancel = 2131886731;
    public static final int character_counter_content_description = 2131886747;
    public static final int character_counter_overflowed_content_description = 2131886748;
    public static final int character_counter_pattern = 2131886749;
    public static final int clear_text_end_icon_content_description = 2131886769;
    public static final int close = 2131886771;
    /**
     * Between close (2131886771) and error_a11y_label (2131887653) the values jump by 882, the
     * widest gap in this class. Names sorting between them would take numbers from that range.
     */
    public static final int error_a11y_label = 2131887653;
    public static final int error_could_not_connect = 2131887655;
    public static final int error_icon_content_description = 2131887658;
    public static final int exposed_dropdown_menu_content_description = 2131887680;
    public static final int fab_transformation_scrim_behavior = 2131887689;
    public static final int fab_transformation_sheet_behavior = 2131887690;
    public static final int force_upgrade_heading = 2131887720;
    public static final int go_to_setting = 2131887750;
    public static final int grant_permission_to_continue = 2131887758;
    public static final int hide_bottom_view_on_scroll_behavior = 2131887773;
    public static final int icon_content_description = 2131887797;
    public static final int item_view_role_description = 2131887902;
    /**
     * m3_exceed_max_badge_text_suffix is 2131888023 and the next entry is 2131888025, so one
     * number is skipped. From there through m3_sys_motion_easing_standard_decelerate (2131888040)
     * the run is unbroken.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131888023;
    public static final int m3_loading_indicator_content_description = 2131888025;
    public static final int m3_ref_typeface_brand_medium = 2131888026;
    public static final int m3_ref_typeface_brand_regular = 2131888027;
    public static final int m3_ref_typeface_plain_medium = 2131888028;
    public static final int m3_ref_typeface_plain_regular = 2131888029;
    /**
     * The m3_sys_motion_easing_ names follow alphabetical order: emphasized, its accelerate,
     * decelerate and path_data forms, then legacy, linear and standard. Their order therefore says
     * nothing about how the easings relate.
     */
    public static final int m3_sys_motion_easing_emphasized = 2131888030;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131888031;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131888032;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131888033;
    public static final int m3_sys_motion_easing_legacy = 2131888034;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131888035;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131888036;
    public static final int m3_sys_motion_easing_linear = 2131888037;
    public static final int m3_sys_motion_easing_standard = 2131888038;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131888039;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131888040;
    /**
     * The material_ entries run without gaps from 2131888086 to 2131888107, and
     * material_timepicker_text_input_mode_description closes that run.
     */
    public static final int material_clock_display_divider = 2131888086;
    public static final int material_clock_toggle_content_description = 2131888087;
    public static final int material_hour_24h_suffix = 2131888088;
    public static final int material_hour_selection = 2131888089;
    public static final int material_hour_suffix = 2131888090;
    public static final int material_minute_selection = 2131888091;
    public static final int material_minute_suffix = 2131888092;
    public static final int material_motion_easing_accelerated = 2131888093;
    public static final int material_motion_easing_decelerated = 2131888094;
    public static final int material_motion_easing_emphasized = 2131888095;
    public static final int material_motion_easing_linear = 2131888096;
    public static final int material_motion_easing_standard = 2131888097;
    public static final int material_slider_range_end = 2131888098;
    public static final int material_slider_range_start = 2131888099;
    public static final int material_slider_value = 2131888100;
    public static final int material_timepicker_am = 2131888101;
    public static final int material_timepicker_clock_mode_description = 2131888102;
    public static final int material_timepicker_hour = 2131888103;
    public static final int material_timepicker_minute = 2131888104;
    public static final int material_timepicker_pm = 2131888105;
    public static final int material_timepicker_select_time = 2131888106;
    public static final int material_timepicker_text_input_mode_description = 2131888107;
    /**
     * The mtrl_ entries form the longest unbroken run in this class, 2131888228 through
     * 2131888293. The date-picker names with the mtrl_picker_ prefix all fall inside it.
     */
    public static final int mtrl_badge_numberless_content_description = 2131888228;
    public static final int mtrl_button_collapsed_content_description = 2131888229;
    public static final int mtrl_button_expanded_content_description = 2131888230;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131888231;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131888232;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131888233;
    public static final int mtrl_checkbox_button_icon_path_name = 2131888234;
    public static final int mtrl_checkbox_button_path_checked = 2131888235;
    public static final int mtrl_checkbox_button_path_group_name = 2131888236;
    public static final int mtrl_checkbox_button_path_name = 2131888237;
    public static final int mtrl_checkbox_button_path_unchecked = 2131888238;
    public static final int mtrl_checkbox_state_description_checked = 2131888239;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131888240;
    public static final int mtrl_checkbox_state_description_unchecked = 2131888241;
    public static final int mtrl_chip_close_icon_content_description = 2131888242;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131888243;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131888244;
    public static final int mtrl_picker_a11y_next_month = 2131888245;
    public static final int mtrl_picker_a11y_prev_month = 2131888246;
    public static final int mtrl_picker_announce_current_range_selection = 2131888247;
    public static final int mtrl_picker_announce_current_selection = 2131888248;
    public static final int mtrl_picker_announce_current_selection_none = 2131888249;
    public static final int mtrl_picker_cancel = 2131888250;
    public static final int mtrl_picker_confirm = 2131888251;
    public static final int mtrl_picker_date_header_selected = 2131888252;
    public static final int mtrl_picker_date_header_title = 2131888253;
    public static final int mtrl_picker_date_header_unselected = 2131888254;
    public static final int mtrl_picker_day_of_week_column_header = 2131888255;
    public static final int mtrl_picker_end_date_description = 2131888256;
    public static final int mtrl_picker_invalid_format = 2131888257;
    public static final int mtrl_picker_invalid_format_example = 2131888258;
    public static final int mtrl_picker_invalid_format_use = 2131888259;
    public static final int mtrl_picker_invalid_range = 2131888260;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131888261;
    public static final int mtrl_picker_navigate_to_year_description = 2131888262;
    public static final int mtrl_picker_out_of_range = 2131888263;
    public static final int mtrl_picker_range_header_only_end_selected = 2131888264;
    public static final int mtrl_picker_range_header_only_start_selected = 2131888265;
    public static final int mtrl_picker_range_header_selected = 2131888266;
    public static final int mtrl_picker_range_header_title = 2131888267;
    public static final int mtrl_picker_range_header_unselected = 2131888268;
    public static final int mtrl_picker_save = 2131888269;
    public static final int mtrl_picker_start_date_description = 2131888270;
    public static final int mtrl_picker_text_input_date_hint = 2131888271;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131888272;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131888273;
    public static final int mtrl_picker_text_input_day_abbr = 2131888274;
    public static final int mtrl_picker_text_input_month_abbr = 2131888275;
    public static final int mtrl_picker_text_input_year_abbr = 2131888276;
    public static final int mtrl_picker_today_description = 2131888277;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131888278;
    public static final int mtrl_picker_toggle_to_day_selection = 2131888279;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131888280;
    /**
     * mtrl_picker_toggle_to_year_selection (2131888281) comes directly before
     * mtrl_picker_toggled_to_day_selection (2131888282) because, at the first differing character,
     * '_' (95) sorts before 'd' (100). Present and past forms of the same action are therefore not
     * adjacent.
     */
    public static final int mtrl_picker_toggle_to_year_selection = 2131888281;
    public static final int mtrl_picker_toggled_to_day_selection = 2131888282;
    public static final int mtrl_picker_toggled_to_year_selection = 2131888283;
    public static final int mtrl_switch_thumb_group_name = 2131888284;
    public static final int mtrl_switch_thumb_path_checked = 2131888285;
    public static final int mtrl_switch_thumb_path_morphing = 2131888286;
    public static final int mtrl_switch_thumb_path_name = 2131888287;
    public static final int mtrl_switch_thumb_path_pressed = 2131888288;
    public static final int mtrl_switch_thumb_path_unchecked = 2131888289;
    public static final int mtrl_switch_track_decoration_path = 2131888290;
    public static final int mtrl_switch_track_path = 2131888291;
    public static final int mtrl_timepicker_cancel = 2131888292;
    public static final int mtrl_timepicker_confirm = 2131888293;
    /**
     * The two nav_rail_ values are consecutive. The ten network_state_ values after them are also
     * consecutive, 2131888318 to 2131888327, with authenticating listed after auth_error because
     * of alphabetical order alone.
     */
    public static final int nav_rail_collapsed_a11y_label = 2131888306;
    public static final int nav_rail_expanded_a11y_label = 2131888307;
    public static final int network_state_auth_error = 2131888318;
    public static final int network_state_authenticating = 2131888319;
    public static final int network_state_blocked = 2131888320;
    public static final int network_state_connected = 2131888321;
    public static final int network_state_connecting = 2131888322;
    public static final int network_state_disconnected = 2131888323;
    public static final int network_state_disconnecting = 2131888324;
    public static final int network_state_idle = 2131888325;
    public static final int network_state_scanning = 2131888326;
    public static final int network_state_suspended = 2131888327;
    /**
     * not_now sorts ahead of notif_chnl_important, and notif_ sorts ahead of notification_,
     * because '_' (95) is lower than both 'i' (105) and 'i' at the next differing position. The
     * values follow that order: 2131888371, 2131888376, 2131888400.
     */
    public static final int not_now = 2131888371;
    public static final int notif_chnl_important = 2131888376;
    public static final int notification_title_for_permission = 2131888400;
    public static final int ok = 2131888411;
    /**
     * password_toggle_content_description is 2131888508 and path_password_eye is 2131888510, so
     * one number is skipped. The three path_password_ entries that follow are consecutive up to
     * 2131888513.
     */
    public static final int password_toggle_content_description = 2131888508;
    public static final int path_password_eye = 2131888510;
    public static final int path_password_eye_mask_strike_through = 2131888511;
    public static final int path_password_eye_mask_visible = 2131888512;
    public static final int path_password_strike_through = 2131888513;
    /**
     * The four permission_ entries are consecutive, 2131888522 to 2131888525, with each header
     * value just below its message or text value.
     */
    public static final int permission_denied_by_admin_header = 2131888522;
    public static final int permission_denied_by_admin_msg = 2131888523;
    public static final int permission_denied_header = 2131888524;
    public static final int permission_denied_text = 2131888525;
    public static final int playstore_not_available = 2131888555;
    public static final int rationale_dialog_continue = 2131888600;
    /**
     * search_menu_title is 2131888685 and searchbar_scrolling_view_behavior is 2131888687, so
     * 2131888686 is not named here. The two searchview_ entries then continue consecutively to
     * 2131888689.
     */
    public static final int search_menu_title = 2131888685;
    public static final int searchbar_scrolling_view_behavior = 2131888687;
    public static final int searchview_clear_text_content_description = 2131888688;
    public static final int searchview_navigation_content_description = 2131888689;
    public static final int side_sheet_accessibility_pane_title = 2131888792;
    public static final int side_sheet_behavior = 2131888793;
    public static final int status_bar_notification_info_overflow = 2131888884;
    public static final int swipe_down_to_refresh = 2131888899;
    /**
     * title_ entries span 2131888948 to 2131889011 with gaps. For example, 2131888951 through
     * 2131888953 lie between title_add_network and title_available_networks. title_add_a_network
     * precedes title_add_network because 'a' sorts before 'n'.
     */
    public static final int title_activity_permission_rationale = 2131888948;
    public static final int title_add_a_network = 2131888949;
    public static final int title_add_network = 2131888950;
    public static final int title_available_networks = 2131888954;
    public static final int title_cancel = 2131888956;
    public static final int title_connect = 2131888958;
    public static final int title_connect_to_network = 2131888959;
    public static final int title_connected_to = 2131888960;
    public static final int title_disconnect = 2131888961;
    public static final int title_disconnect_from_network = 2131888962;
    public static final int title_forget = 2131888965;
    public static final int title_forget_network = 2131888966;
    public static final int title_location_permission_rationale = 2131888969;
    public static final int title_location_permission_rationale_toast = 2131888970;
    public static final int title_location_permission_required = 2131888971;
    public static final int title_location_service_disabled = 2131888972;
    public static final int title_location_service_disabled_rationale = 2131888973;
    public static final int title_modify_network = 2131888974;
    public static final int title_my_networks = 2131888976;
    public static final int title_network_name = 2131888977;
    public static final int title_no_network_name = 2131888979;
    public static final int title_no_networks = 2131888980;
    public static final int title_off = 2131888982;
    public static final int title_on = 2131888983;
    public static final int title_password = 2131888984;
    public static final int title_password_too_short = 2131888985;
    public static final int title_refresh = 2131888992;
    public static final int title_restricted_networks = 2131888993;
    public static final int title_save = 2131888994;
    public static final int title_scanning = 2131888995;
    public static final int title_security = 2131888996;
    public static final int title_signal_strength = 2131888998;
    public static final int title_status = 2131888999;
    /**
     * The five title_strength_ values are consecutive, 2131889000 to 2131889004, but in
     * alphabetical rather than ranked order. average (2131889000) sits below excellent
     * (2131889001), so comparing these ids says nothing about signal strength.
     */
    public static final int title_strength_average = 2131889000;
    public static final int title_strength_excellent = 2131889001;
    public static final int title_strength_good = 2131889002;
    public static final int title_strength_great = 2131889003;
    public static final int title_strength_poor = 2131889004;
    public static final int title_turn_on_wifi = 2131889005;
    public static final int title_unavailable = 2131889006;
    public static final int title_wifi_home_activity = 2131889011;
    /**
     * upgrade and upgrade_app_text are consecutive, 2131889074 and 2131889075.
     */
    public static final int upgrade = 2131889074;
    public static final int upgrade_app_text = 2131889075;
    /**
     * wifi_auth_type_none is 2131889230 and the two location-permission entries that follow are
     * 2131889238 and 2131889239. The last of these is the largest value in this class.
     */
    public static final int wifi_auth_type_none = 2131889230;
    public static final int wifi_location_permission_not_granted = 2131889238;
    public static final int wifi_location_permission_not_granted_precise = 2131889239;
}
