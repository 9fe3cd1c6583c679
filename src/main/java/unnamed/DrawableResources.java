/*
 * Gives each drawable a fixed int identifier held in a public static field, so other code can name
 * a drawable instead of writing its number. No logic runs here except one static initializer,
 * which assigns the single field declared without a value. Reading down the file, each value is
 * larger than the one before it. The values are not contiguous, so callers should read the field
 * they need and never compute one value from another. Every field except the one assigned in the
 * static block is a compile-time constant, which Java copies into each class that reads it.
 */
package unnamed;

/**
 * Represents drawable resources with resource ID values.
 */
public final class DrawableResources {

  /**
   * Each field with an initializer is a constant variable, so javac copies the literal into every
   * class that reads it. Changing a number here has no effect on those classes until they are
   * recompiled. Reading such a field also does not start this class's static initialization. The
   * first value is 2131230760, and every field after it holds a larger number.
   */
  public static final int ab_bottom_gradient = 2131230760;
  public static final int ab_bottom_solid = 2131230761;
  public static final int ab_bottom_solid_maas360 = 2131230762;
  /**
   * The three ab_ fields without a suffix are 2131230760, 2131230761 and 2131230763. The suffixed
   * variants sit between them in the order of their names, so a plain name and its variant share
   * no fixed offset.
   */
  public static final int ab_gradient = 2131230763;
  public static final int ab_solid = 2131230764;
  public static final int ab_solid_maas360 = 2131230765;
  public static final int ab_stacked_solid_maas360 = 2131230766;
  public static final int ab_transparent_maas360 = 2131230767;
  /**
   * The abc_ run covers 79 fields, from this one at 2131230768 to abc_vector_test at 2131230846.
   * Since 2131230846 − 2131230768 + 1 = 79, each field in the run is exactly one more than the
   * field before it. That is only how the numbers stand now, and no code should depend on it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230768;
  public static final int abc_action_bar_item_background_material = 2131230769;
  public static final int abc_btn_borderless_material = 2131230770;
  public static final int abc_btn_check_material = 2131230771;
  public static final int abc_btn_check_material_anim = 2131230772;
  /**
   * The numeric suffixes in these names are not offsets. The _000 and _015 fields differ by 15 in
   * their names but only by 1 in value: 2131230773 and 2131230774.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230773;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230774;
  public static final int abc_btn_colored_material = 2131230775;
  public static final int abc_btn_default_mtrl_shape = 2131230776;
  public static final int abc_btn_radio_material = 2131230777;
  public static final int abc_btn_radio_material_anim = 2131230778;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230779;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230780;
  /**
   * The same holds here: _00001 is 2131230781 and _00012 is 2131230782. Adding a frame count from
   * the name to either value would land on an unrelated field.
   */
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
   * The ac_ fields continue directly after abc_vector_test. They run from 2131230847 to
   * 2131230860, fourteen consecutive values for fourteen names.
   */
  public static final int ac_action_edit_gray_24dp = 2131230847;
  public static final int ac_apps_white_24dp = 2131230848;
  public static final int ac_arrow_back_white_24dp = 2131230849;
  public static final int ac_bundles_white_24dp = 2131230850;
  public static final int ac_close_black_24dp = 2131230851;
  public static final int ac_drawer_bg = 2131230852;
  public static final int ac_featured_white_24dp = 2131230853;
  public static final int ac_home_white_24dp = 2131230854;
  public static final int ac_info_outline_white_24dp = 2131230855;
  public static final int ac_menu_white_24dp = 2131230856;
  public static final int ac_more_vert_black_18dp = 2131230857;
  public static final int ac_my_apps_white_24dp = 2131230858;
  public static final int ac_search_white_24dp = 2131230859;
  public static final int ac_settings_white_24dp = 2131230860;
  /**
   * After action_bar at 2131230861 the next field is 2131230863. No field in this class holds
   * 2131230862, so a loop that walks values by +1 would hit a number with no name here.
   */
  public static final int action_bar = 2131230861;
  public static final int action_button_blue = 2131230863;
  public static final int action_button_blue_background_selector = 2131230864;
  public static final int action_button_blue_pressed = 2131230865;
  /**
   * A larger skip: action_button_blue_pressed is 2131230865 and action_button_white is 2131230868.
   * The two blue/white families are therefore not a fixed distance apart, even though their names
   * line up one to one.
   */
  public static final int action_button_white = 2131230868;
  public static final int action_button_white_background_selector = 2131230869;
  public static final int action_button_white_pressed = 2131230870;
  public static final int activate_license = 2131230871;
  public static final int add_device = 2131230872;
  public static final int add_green = 2131230873;
  public static final int alert_red = 2131230874;
  public static final int alert_yellow = 2131230875;
  public static final int amapi_activesync_email = 2131230876;
  public static final int amapi_cert = 2131230877;
  public static final int amapi_corporate_wallpaper = 2131230878;
  public static final int amapi_id_cert = 2131230879;
  public static final int android_default_button_background = 2131230880;
  public static final int android_lollipop_logo = 2131230881;
  public static final int android_marshmallow_logo = 2131230882;
  public static final int app_compliance_enforced = 2131230883;
  public static final int app_compliance_pending = 2131230884;
  public static final int app_type_ios_web_clip = 2131230885;
  public static final int appcard_placeholder = 2131230886;
  public static final int apply = 2131230887;
  public static final int arrow_back_white_24dp = 2131230888;
  public static final int arrow_right_small = 2131230889;
  /**
   * Another skip of two follows: arrow_right_small is 2131230889 and auth_btn_ripple_effect is
   * 2131230891.
   */
  public static final int auth_btn_ripple_effect = 2131230891;
  public static final int auth_btn_ripple_effect_dark = 2131230892;
  public static final int auth_land_info_box = 2131230893;
  public static final int auth_land_info_button_background = 2131230894;
  public static final int auth_land_info_selector = 2131230895;
  public static final int auth_msg_banner = 2131230896;
  public static final int auth_pwd_box = 2131230897;
  public static final int avd_hide_password = 2131230898;
  public static final int avd_show_password = 2131230899;
  /**
   * The short generic names back, background, border, check and delete are ordinary fields like
   * the rest. They are only told apart from longer names that contain them, such as
   * button_background_selector, by the exact identifier used.
   */
  public static final int back = 2131230900;
  public static final int background = 2131230901;
  public static final int badge_circle = 2131230902;
  public static final int badge_ribbon = 2131230903;
  public static final int balloon_rounded_bg = 2131230904;
  public static final int blue_background_selector = 2131230905;
  public static final int border = 2131230906;
  /**
   * The eight btn_ checkbox and radio fields take consecutive values, 2131230907 to 2131230914.
   * Each one is a separate identifier even where two names differ only in word order, as in the
   * checked_to_unchecked and unchecked_to_checked pair.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230907;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230908;
  public static final int btn_checkbox_unchecked_mtrl = 2131230909;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230910;
  public static final int btn_radio_off_mtrl = 2131230911;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230912;
  public static final int btn_radio_on_mtrl = 2131230913;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230914;
  public static final int btn_ripple_effect = 2131230915;
  public static final int button_background_more = 2131230916;
  public static final int button_background_selector = 2131230917;
  public static final int button_blue = 2131230918;
  public static final int button_blue_pressed = 2131230919;
  public static final int button_cancel = 2131230920;
  public static final int button_color_selector = 2131230921;
  public static final int button_text_color_change_selector = 2131230922;
  public static final int caution = 2131230923;
  public static final int cert = 2131230924;
  public static final int change_passcode = 2131230925;
  public static final int change_passcode_pending = 2131230926;
  public static final int check = 2131230927;
  public static final int circular_background_blue = 2131230928;
  public static final int clickable_text_selector = 2131230929;
  public static final int common_full_open_on_phone = 2131230930;
  /**
   * The eighteen common_ fields run from 2131230931 to 2131230948 in two blocks of nine. The icon
   * block is 2131230931–2131230939 and the text block is 2131230940–2131230948, so matching
   * entries are nine apart only as the numbers stand now.
   */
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
  public static final int compliance_list_item_header_background = 2131230949;
  public static final int compliance_list_item_header_divider_background = 2131230950;
  public static final int compliance_parent_layout_background = 2131230951;
  public static final int container_badge = 2131230952;
  public static final int corp_setting_warning = 2131230953;
  public static final int corporate_apn = 2131230954;
  public static final int corporate_lock_screen = 2131230955;
  public static final int corporate_wallpaper = 2131230956;
  public static final int corporate_wifi = 2131230957;
  public static final int cursor_color = 2131230958;
  public static final int data_usage_row_background = 2131230959;
  public static final int delete = 2131230960;
  public static final int design_fab_background = 2131230961;
  public static final int design_ic_visibility = 2131230962;
  public static final int design_ic_visibility_off = 2131230963;
  public static final int design_password_eye = 2131230964;
  public static final int design_snackbar_background = 2131230965;
  public static final int dismiss = 2131230966;
  /**
   * down_pointer is 2131230969, three past dismiss at 2131230966. The next line skips again: dpc
   * at 2131230970 is followed by email at 2131230973.
   */
  public static final int down_pointer = 2131230969;
  public static final int dpc = 2131230970;
  public static final int email = 2131230973;
  public static final int email_blue = 2131230974;
  public static final int empty_star = 2131230976;
  public static final int enable_kiosk_icon = 2131230977;
  public static final int enf_pol_applied = 2131230978;
  public static final int enf_pol_failed = 2131230979;
  public static final int enf_pol_unknown = 2131230980;
  public static final int enrollment_add_device = 2131230981;
  public static final int enrollment_clickable_text_selector = 2131230982;
  public static final int enrollment_ibm_maas360_blue_logo = 2131230983;
  public static final int enrollment_status_icon = 2131230984;
  public static final int enrollment_text_input_box = 2131230985;
  public static final int enrollment_warning_icon = 2131230986;
  public static final int enrollment_webview_border = 2131230987;
  public static final int enrolment_steps_background = 2131230988;
  public static final int ent_app = 2131230989;
  /**
   * forward_arrow (2131230991) and front_arrow (2131230995) have similar names but are unrelated
   * values, four apart. Choose by exact name.
   */
  public static final int forward_arrow = 2131230991;
  public static final int fragment_container_grid_item_pressed_drawable = 2131230992;
  public static final int fragment_container_grid_item_selector = 2131230993;
  public static final int fragment_container_tab_item_selector = 2131230994;
  public static final int front_arrow = 2131230995;
  public static final int full_star = 2131230996;
  public static final int googleg_disabled_color_18 = 2131230997;
  public static final int googleg_standard_color_18 = 2131230998;
  public static final int gps_icon = 2131230999;
  public static final int gps_icon_large = 2131231000;
  public static final int gradient_effect = 2131231001;
  public static final int grid_item_background = 2131231002;
  public static final int grid_layout_background = 2131231003;
  public static final int grid_parent_layout_background = 2131231004;
  public static final int half_star = 2131231005;
  public static final int header_maas360_logo = 2131231006;
  public static final int hide_password = 2131231007;
  public static final int ibm_maas360_blue_logo = 2131231008;
  public static final int ic_action_cancel = 2131231009;
  public static final int ic_action_update = 2131231010;
  public static final int ic_add_white_24dp = 2131231011;
  public static final int ic_arrow_back_black_24 = 2131231012;
  /**
   * Here the gaps widen: 2131231012 → 2131231014 → 2131231018. There is no field for a
   * right-pointing or up-pointing counterpart in between.
   */
  public static final int ic_arrow_down_24dp = 2131231014;
  public static final int ic_backspace = 2131231018;
  public static final int ic_cab_done_holo = 2131231019;
  public static final int ic_call_answer = 2131231020;
  public static final int ic_call_answer_low = 2131231021;
  public static final int ic_call_answer_video = 2131231022;
  public static final int ic_call_answer_video_low = 2131231023;
  public static final int ic_call_decline = 2131231024;
  public static final int ic_call_decline_low = 2131231025;
  public static final int ic_checked_out = 2131231026;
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
  public static final int ic_download = 2131231046;
  public static final int ic_enforced_policies = 2131231047;
  public static final int ic_expand_less_22px = 2131231048;
  public static final int ic_expand_more_22px = 2131231049;
  public static final int ic_fp_40px = 2131231050;
  /**
   * ic_fp_40px (2131231050) and ic_fp_40px_new (2131231051) are two independent identifiers.
   * Referring to one never yields the other.
   */
  public static final int ic_fp_40px_new = 2131231051;
  public static final int ic_geo_icon = 2131231052;
  public static final int ic_history_black_24dp = 2131231053;
  /**
   * The largest gap in the file sits just before this line. ic_history_black_24dp is 2131231053
   * and ic_key is 2131231061, so seven values in between have no field in this class.
   */
  public static final int ic_key = 2131231061;
  public static final int ic_keyboard_black_24dp = 2131231062;
  public static final int ic_keyboard_return = 2131231063;
  public static final int ic_launcher = 2131231064;
  public static final int ic_locked = 2131231065;
  public static final int ic_m3_chip_check = 2131231066;
  public static final int ic_m3_chip_checked_circle = 2131231067;
  public static final int ic_m3_chip_close = 2131231068;
  /**
   * A skip of three: ic_m3_chip_close is 2131231068 and ic_mtd_settings_icon is 2131231071.
   */
  public static final int ic_mtd_settings_icon = 2131231071;
  public static final int ic_mtd_settings_redirect = 2131231072;
  public static final int ic_mtrl_arrow_circle = 2131231073;
  public static final int ic_mtrl_checked_circle = 2131231074;
  public static final int ic_mtrl_chip_checked_black = 2131231075;
  public static final int ic_mtrl_chip_checked_circle = 2131231076;
  public static final int ic_mtrl_chip_close_circle = 2131231077;
  /**
   * ic_mtrl_chip_close_circle is 2131231077 and ic_pause is 2131231081, a skip of four.
   */
  public static final int ic_pause = 2131231081;
  public static final int ic_refresh_white_24dp = 2131231082;
  public static final int ic_resume = 2131231083;
  public static final int ic_search_black_24 = 2131231084;
  public static final int ic_settings = 2131231086;
  public static final int ic_settings_arrow = 2131231087;
  public static final int ic_settings_green = 2131231088;
  public static final int ic_settings_list_item_badge = 2131231089;
  public static final int ic_settings_red = 2131231090;
  public static final int ic_settings_yellow = 2131231091;
  public static final int ic_shield_green = 2131231092;
  public static final int ic_shield_red = 2131231093;
  public static final int ic_shield_yellow = 2131231094;
  public static final int ic_spinner_arrow = 2131231095;
  public static final int ic_stop = 2131231096;
  public static final int ic_trophy_blue = 2131231097;
  public static final int ic_uninstall = 2131231098;
  public static final int ic_usage_policy = 2131231099;
  public static final int ic_warning_black = 2131231100;
  public static final int ic_warning_blue = 2131231101;
  public static final int ic_warning_location = 2131231102;
  public static final int ic_warning_red = 2131231103;
  public static final int ic_warning_red_small = 2131231104;
  public static final int ic_web_shortcuts = 2131231105;
  /**
   * ic_wifi_1 through ic_wifi_4 are 2131231106–2131231109. Computing ic_wifi_1 + level − 1 gives
   * the right field today: for level 3, 2131231106 + 2 = 2131231108, which is ic_wifi_3. That
   * arithmetic holds only while these four values stay consecutive, which a lookup by field name
   * does not depend on.
   */
  public static final int ic_wifi_1 = 2131231106;
  public static final int ic_wifi_2 = 2131231107;
  public static final int ic_wifi_3 = 2131231108;
  public static final int ic_wifi_4 = 2131231109;
  public static final int ic_wifi_icon = 2131231110;
  public static final int ic_wifi_none = 2131231111;
  public static final int ic_workplace_restrictions = 2131231112;
  /**
   * icon, icon_large and icon_small are 2131231113, 2131231114 and 2131231115. The size word in
   * the name does not map to a value in any pattern the code relies on.
   */
  public static final int icon = 2131231113;
  public static final int icon_large = 2131231114;
  public static final int icon_small = 2131231115;
  public static final int id_cert = 2131231116;
  public static final int img_ratings_star_blue = 2131231117;
  public static final int img_ratings_star_grey = 2131231118;
  public static final int img_star_favorite_grey = 2131231119;
  public static final int install_app = 2131231120;
  public static final int item_selected = 2131231121;
  public static final int item_unselected = 2131231122;
  public static final int kiosk_checkmark = 2131231123;
  public static final int kiosk_enabled_icon = 2131231124;
  public static final int kiosk_error = 2131231125;
  public static final int kiosk_icon = 2131231126;
  public static final int kiosk_in_progress = 2131231127;
  public static final int kiosk_mode_icon = 2131231128;
  public static final int kiosk_warning = 2131231129;
  public static final int launcher_background = 2131231130;
  public static final int launcher_settings_grid_selector = 2131231131;
  /**
   * launcher_settings_grid_selector is 2131231131 and list_activated_holo is 2131231136, a skip of
   * five with no fields for the values in between.
   */
  public static final int list_activated_holo = 2131231136;
  public static final int list_background_holo = 2131231137;
  public static final int list_focused_maas360 = 2131231138;
  public static final int list_item_divider_background = 2131231139;
  public static final int list_selected_holo = 2131231140;
  public static final int list_white_bg = 2131231141;
  public static final int location_pin = 2131231143;
  public static final int location_pin_failure = 2131231144;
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
   * This field is a blank final: it has no initializer, and the static block at the end of the
   * class assigns it exactly once. Because of that it is not a constant variable. Readers in other
   * classes load it at run time instead of copying a literal, the first such read starts this
   * class's static initialization, and it cannot serve as a case label in a switch. Its value,
   * 2131231159, falls between the fields above (2131231158) and below (2131231160), so the rising
   * order holds.
   */
  public static final int maas_notify;
  public static final int maas_notify_small = 2131231160;
  public static final int malware = 2131231161;
  public static final int malware_small = 2131231162;
  public static final int mark_as_read = 2131231163;
  public static final int marker = 2131231164;
  public static final int market = 2131231165;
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
  public static final int msal_config_icon = 2131231178;
  public static final int msg_delete = 2131231179;
  /**
   * The mtrl_ run has 37 fields, from 2131231180 to 2131231216. Since 2131231216 − 2131231180 + 1
   * = 37, the values are consecutive across the whole run.
   */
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
  /**
   * The ten mtrl_switch_thumb fields, 2131231204 to 2131231213, are separate identifiers for each
   * state and state pair. A name such as checked_pressed and pressed_checked are different fields
   * with values 2131231206 and 2131231209.
   */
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
  public static final int navigator_launcher = 2131231218;
  public static final int new_button_background = 2131231219;
  public static final int new_policy = 2131231220;
  /**
   * The notification_ group spans 21 fields, 2131231221 to 2131231241, without a gap. The big_ and
   * small_ families are five values apart only because of the names sorted between them.
   */
  public static final int notification = 2131231221;
  public static final int notification_action_background = 2131231222;
  public static final int notification_bg = 2131231223;
  public static final int notification_bg_low = 2131231224;
  public static final int notification_bg_low_normal = 2131231225;
  public static final int notification_bg_low_pressed = 2131231226;
  public static final int notification_bg_normal = 2131231227;
  public static final int notification_bg_normal_pressed = 2131231228;
  public static final int notification_big_app_catalog = 2131231229;
  public static final int notification_big_corporate_settings = 2131231230;
  public static final int notification_big_messages = 2131231231;
  public static final int notification_icon_background = 2131231232;
  public static final int notification_oversize_large_icon_bg = 2131231233;
  public static final int notification_small_app_catalog = 2131231234;
  public static final int notification_small_corporate_settings = 2131231235;
  public static final int notification_small_messages = 2131231236;
  public static final int notification_small_sms = 2131231237;
  public static final int notification_template_icon_bg = 2131231238;
  public static final int notification_template_icon_low_bg = 2131231239;
  public static final int notification_tile_bg = 2131231240;
  public static final int notify_panel_notification_icon_bg = 2131231241;
  public static final int optimizing_db_img = 2131231242;
  public static final int others = 2131231243;
  public static final int permission_alarm = 2131231244;
  public static final int permission_launcher_background = 2131231245;
  public static final int permission_location = 2131231246;
  public static final int permission_notification = 2131231247;
  public static final int permission_sms = 2131231248;
  public static final int permission_usage = 2131231249;
  public static final int plus_icon = 2131231250;
  public static final int preference_list_divider_material = 2131231251;
  public static final int pressed_background_location_settings = 2131231252;
  public static final int pressed_background_maas360 = 2131231253;
  public static final int progress_bg_maas360 = 2131231254;
  public static final int progress_drawable = 2131231255;
  public static final int progress_horizontal_maas360 = 2131231256;
  public static final int progress_primary_maas360 = 2131231257;
  public static final int progress_secondary_maas360 = 2131231258;
  public static final int rc_icon = 2131231259;
  public static final int rc_icon_small = 2131231260;
  public static final int refresh_icon = 2131231261;
  public static final int ripple_effect = 2131231262;
  public static final int ripple_effect_numeric_keypad = 2131231263;
  /**
   * ripple_effect_numeric_keypad is 2131231263 and screen_recording_stop_button is 2131231265.
   * Nothing here holds 2131231264.
   */
  public static final int screen_recording_stop_button = 2131231265;
  public static final int secure_email_password_background = 2131231266;
  public static final int secure_email_username_background = 2131231267;
  public static final int security_button_selector = 2131231268;
  public static final int selectable_background_location_settings = 2131231269;
  public static final int selectable_background_maas360 = 2131231270;
  /**
   * The 35 settings_ fields take the consecutive values 2131231272 to 2131231306.
   * selectable_background_location_settings, just above at 2131231269, sits two values before this
   * one, with 2131231271 unassigned here.
   */
  public static final int settings_action_button_background = 2131231272;
  public static final int settings_adal = 2131231273;
  public static final int settings_button_selector = 2131231274;
  public static final int settings_calendar = 2131231275;
  public static final int settings_chat = 2131231276;
  public static final int settings_compliance = 2131231277;
  public static final int settings_compliance_list_item_divider_background = 2131231278;
  public static final int settings_comprehensive_list_background = 2131231279;
  public static final int settings_contact = 2131231280;
  public static final int settings_continue_button = 2131231281;
  public static final int settings_continue_button_pressed = 2131231282;
  public static final int settings_continue_button_selector = 2131231283;
  public static final int settings_corporate = 2131231284;
  public static final int settings_docs = 2131231285;
  public static final int settings_downloads = 2131231286;
  public static final int settings_email = 2131231287;
  public static final int settings_gateway = 2131231288;
  /**
   * settings_grid_layout_background (2131231289) is a different identifier from
   * grid_layout_background (2131231003). Passing one where the other is meant compiles without
   * complaint, because both are plain int values.
   */
  public static final int settings_grid_layout_background = 2131231289;
  public static final int settings_header_background = 2131231290;
  public static final int settings_header_quarantine_background = 2131231291;
  public static final int settings_icon_badge_background = 2131231292;
  public static final int settings_launcher = 2131231293;
  public static final int settings_list_item_divider_background = 2131231294;
  public static final int settings_location = 2131231295;
  public static final int settings_location_header_background = 2131231296;
  public static final int settings_maas_compliance_list_item_activated_background = 2131231297;
  public static final int settings_maas_list_item_activated_background = 2131231298;
  public static final int settings_menu_icon = 2131231299;
  public static final int settings_msal = 2131231300;
  public static final int settings_my_device = 2131231301;
  public static final int settings_ooc = 2131231302;
  public static final int settings_permissions = 2131231303;
  public static final int settings_pin = 2131231304;
  public static final int settings_pin_lock_button_selector = 2131231305;
  public static final int settings_privacy = 2131231306;
  public static final int shared_device_completion_icon = 2131231307;
  public static final int shared_device_warning = 2131231308;
  public static final int show_password = 2131231309;
  public static final int signin_text_field_bg = 2131231310;
  public static final int spinner_ab_default_maas360 = 2131231311;
  public static final int spinner_ab_disabled_maas360 = 2131231312;
  public static final int spinner_ab_focused_maas360 = 2131231313;
  public static final int spinner_ab_pressed_maas360 = 2131231314;
  public static final int spinner_background_ab_maas360 = 2131231315;
  public static final int sso_icon = 2131231316;
  public static final int swipe = 2131231317;
  public static final int switch_wifi_black = 2131231318;
  public static final int tab_indicator_ab_maas360 = 2131231319;
  public static final int tab_selected_focused_maas360 = 2131231320;
  public static final int tab_selected_maas360 = 2131231321;
  public static final int tab_selected_pressed_maas360 = 2131231322;
  public static final int tab_unselected_focused_maas360 = 2131231323;
  public static final int tab_unselected_pressed_maas360 = 2131231324;
  public static final int test_level_drawable = 2131231325;
  /**
   * test_level_drawable is 2131231325 and tooltip_frame_dark is 2131231328. The two values between
   * them have no field here.
   */
  public static final int tooltip_frame_dark = 2131231328;
  public static final int tooltip_frame_light = 2131231329;
  public static final int transparent_drawable = 2131231330;
  public static final int uninstall = 2131231331;
  /**
   * utils_button_background_selector (2131231333) and button_background_selector (2131231917) are
   * different identifiers despite the shared words. The type system cannot catch a swap between
   * them, so the exact name is the only guard.
   */
  public static final int utils_button_background_selector = 2131231333;
  public static final int utils_button_text_color_change_selector = 2131231334;
  public static final int view_message = 2131231335;
  public static final int vpn = 2131231336;
  public static final int vpnconfig_vpn = 2131231337;
  public static final int warning = 2131231338;
  public static final int web_shortcuts = 2131231339;
  public static final int webview_border = 2131231340;
  public static final int wifi_icon_full_screen = 2131231341;
  public static final int wifi_icon_full_screen_disabled = 2131231342;
  public static final int wifi_icon_large = 2131231343;
  /**
   * This is the largest value in the class, 2131231344. A new field placed after it in name order
   * would need a larger number to keep the file's rising order.
   */
  public static final int wifi_off_black = 2131231344;

  static {
    // This runs once, when the class is initialized, for example on the first read of the blank
    // final field from another class. Reads of the other fields do not start it, because their
    // values are already copied into the reading code. This is the field's only assignment, and
    // Java rejects a second one at compile time.
    maas_notify = 2131231159;
  }
}
