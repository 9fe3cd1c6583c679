/*
 * Holds string resource IDs as public static final int fields, with no methods and no instance
 * state. A caller reads a field and passes the number wherever an Android string resource ID is
 * expected, such as Context.getString(int). Most fields take a literal in their declaration, so
 * Java treats them as constant variables and compiles the number straight into any class that
 * reads them. Forty-four fields, ok and a run of vpnconfig_ names, are blank finals filled in by
 * the static block at the end, so reading one of them goes through this class at run time and
 * first forces it to initialize. Values rise strictly in declaration order but with gaps, so no ID
 * can be derived from another by arithmetic.
 */
package unnamed;

/**
 * String resource IDs used by the app.
 */
public final class AppStringIds {

  /**
   * No field in this class holds 0 or a negative number; the smallest value is this one,
   * 2131886084, and the largest is wrong_pin at 2131889256. The abc_ run from here to
   * abc_toolbar_collapse_description has no holes: 2131886084 through 2131886110 covers exactly
   * its 27 fields. Because these fields are constant variables, changing a value here takes effect
   * in other classes only after they are recompiled.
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
   * The sequence jumps here, from 2131886110 on abc_toolbar_collapse_description to 2131886118.
   * Neighbouring fields cannot be assumed to differ by 1, so code must always read an ID from its
   * own field rather than offset from another.
   */
  public static final int account_locked = 2131886118;

  /**
   * The activity_auth_ entries form one contiguous block, 2131886177 to 2131886197 across 21
   * fields. The passcode, password and pin variants are separate IDs, and nothing here links one
   * to another, so a screen that chooses between them has to name the right field itself.
   */
  public static final int activity_auth_alpha_numeric_req = 2131886177;

  public static final int activity_auth_confirm = 2131886178;

  public static final int activity_auth_confirm_passcode = 2131886179;

  public static final int activity_auth_enter_local_account_password = 2131886180;

  public static final int activity_auth_enter_password = 2131886181;

  public static final int activity_auth_min_length_req = 2131886182;

  public static final int activity_auth_passcode_expired = 2131886183;

  public static final int activity_auth_passcode_expired_current_passcode = 2131886184;

  public static final int activity_auth_passcode_policy_changed = 2131886185;

  public static final int activity_auth_passcode_policy_changed_enter_passcode = 2131886186;

  public static final int activity_auth_passcode_policy_changed_enter_password = 2131886187;

  public static final int activity_auth_passcode_policy_changed_enter_pin = 2131886188;

  public static final int activity_auth_passcode_policy_removed = 2131886189;

  public static final int activity_auth_pin_expired = 2131886190;

  public static final int activity_auth_pin_expired_current_pin = 2131886191;

  public static final int activity_auth_register = 2131886192;

  public static final int activity_auth_register_alpha_numeric = 2131886193;

  public static final int activity_auth_register_any_length_digit = 2131886194;

  public static final int activity_auth_register_new = 2131886195;

  public static final int activity_auth_show_password_checkbox = 2131886196;

  public static final int activity_auth_show_pin_checkbox = 2131886197;

  /**
   * add_to_home holds 2131886204 and added_to_home holds 2131886206, although their names differ
   * only slightly. Swapping the two still compiles and still resolves to a real string, just the
   * other one, so a mix-up does not fail loudly.
   */
  public static final int add_to_home = 2131886204;

  public static final int added_to_home = 2131886206;

  public static final int androidx_startup = 2131886531;

  public static final int app_count = 2131886538;

  public static final int app_name = 2131886552;

  public static final int appbar_scrolling_view_behavior = 2131886567;

  public static final int application_logo = 2131886570;

  public static final int appnameforupload = 2131886577;

  public static final int apps = 2131886578;

  public static final int attachment_email_error = 2131886616;

  /**
   * ID order follows the names compared character by character, with capitals before the
   * underscore and the underscore before lowercase letters. That is why authFailed (2131886617)
   * and authSuccess (2131886618) come before auth_button_eight_prim_text (2131886619). authFailed
   * and the later auth_failed (2131886638) are distinct IDs despite near-identical names, so
   * merging or renaming either means checking every reader.
   */
  public static final int authFailed = 2131886617;

  public static final int authSuccess = 2131886618;

  /**
   * The keypad labels are ordered by the spelled-out digit, not its value. Eight is 2131886619,
   * five is 2131886621 and four is 2131886623, while one is 2131886627 and zero is 2131886636. A
   * digit therefore cannot become an ID by adding it to a base. One and zero are the only digits
   * with a prim_text field and no sec_text field, so code that fetches both labels for each key
   * must treat those two keys on their own.
   */
  public static final int auth_button_eight_prim_text = 2131886619;

  public static final int auth_button_eight_sec_text = 2131886620;

  public static final int auth_button_five_prim_text = 2131886621;

  public static final int auth_button_five_sec_text = 2131886622;

  public static final int auth_button_four_prim_text = 2131886623;

  public static final int auth_button_four_sec_text = 2131886624;

  public static final int auth_button_nine_prim_text = 2131886625;

  public static final int auth_button_nine_sec_text = 2131886626;

  public static final int auth_button_one_prim_text = 2131886627;

  public static final int auth_button_seven_prim_text = 2131886628;

  public static final int auth_button_seven_sec_text = 2131886629;

  public static final int auth_button_six_prim_text = 2131886630;

  public static final int auth_button_six_sec_text = 2131886631;

  public static final int auth_button_three_prim_text = 2131886632;

  public static final int auth_button_three_sec_text = 2131886633;

  public static final int auth_button_two_prim_text = 2131886634;

  public static final int auth_button_two_sec_text = 2131886635;

  public static final int auth_button_zero_prim_text = 2131886636;

  /**
   * auth_cancelled, auth_failed and auth_timeout each have their own ID, so a caller reporting an
   * outcome picks the field that matches it. The values 2131886639 and 2131886640, between
   * auth_failed and auth_success_using_backup, belong to no field here.
   */
  public static final int auth_cancelled = 2131886637;

  public static final int auth_failed = 2131886638;

  public static final int auth_success_using_backup = 2131886641;

  public static final int auth_timeout = 2131886642;

  public static final int authenticate_to_continue = 2131886644;

  public static final int authenticating = 2131886645;

  public static final int back = 2131886657;

  /**
   * These names mix camelCase and snake_case, and the ordering rule still holds. biometricOptions
   * and biometricPasscodeMessage sort ahead of biometric_prompt_description because O and P come
   * before the underscore, giving 2131886672, 2131886673 and 2131886674.
   */
  public static final int biometricOptions = 2131886672;

  public static final int biometricPasscodeMessage = 2131886673;

  public static final int biometric_prompt_description = 2131886674;

  public static final int biometric_prompt_title = 2131886675;

  public static final int biometricsNotEnrolled = 2131886677;

  public static final int block_app_to_upgrade = 2131886680;

  /**
   * This and the other _behavior fields, like the m3_ and mtrl_ path and easing fields further
   * down, are string IDs like every other field. The text each resolves to is not held in this
   * class, so the name is the only hint about it here.
   */
  public static final int bottom_sheet_behavior = 2131886688;

  public static final int bottomsheet_action_collapse = 2131886689;

  public static final int bottomsheet_action_expand = 2131886690;

  public static final int bottomsheet_action_expand_halfway = 2131886691;

  public static final int bottomsheet_drag_handle_content_description = 2131886692;

  /**
   * The call_notification_ fields fill 2131886721 to 2131886727 with no holes.
   * can_not_use_previous_pin follows at 2131886730, after a gap of two.
   */
  public static final int call_notification_answer_action = 2131886721;

  public static final int call_notification_answer_video_action = 2131886722;

  public static final int call_notification_decline_action = 2131886723;

  public static final int call_notification_hang_up_action = 2131886724;

  public static final int call_notification_incoming_text = 2131886725;

  public static final int call_notification_ongoing_text = 2131886726;

  public static final int call_notification_screening_text = 2131886727;

  public static final int can_not_use_previous_pin = 2131886730;

  /**
   * cancel is one of several cancel IDs. download_cancel, mtrl_picker_cancel,
   * mtrl_timepicker_cancel and vpnconfig_cancel each hold a different value, so replacing one with
   * another changes which string is looked up even if the texts happen to match.
   */
  public static final int cancel = 2131886731;

  public static final int changePin = 2131886741;

  public static final int character_counter_content_description = 2131886747;

  public static final int character_counter_overflowed_content_description = 2131886748;

  public static final int character_counter_pattern = 2131886749;

  public static final int clear_text_end_icon_content_description = 2131886769;

  public static final int close = 2131886771;

  public static final int collecting_bug_report = 2131886776;

  public static final int collecting_logs = 2131886777;

  /**
   * The common_ run from here to common_signin_button_text_long is contiguous, 2131886780 to
   * 2131886797 over 18 fields. contacts_export_account_type resumes at 2131886865.
   */
  public static final int common_google_play_services_enable_button = 2131886780;

  public static final int common_google_play_services_enable_text = 2131886781;

  public static final int common_google_play_services_enable_title = 2131886782;

  public static final int common_google_play_services_install_button = 2131886783;

  public static final int common_google_play_services_install_text = 2131886784;

  public static final int common_google_play_services_install_title = 2131886785;

  public static final int common_google_play_services_notification_channel_name = 2131886786;

  public static final int common_google_play_services_notification_ticker = 2131886787;

  public static final int common_google_play_services_unknown_issue = 2131886788;

  public static final int common_google_play_services_unsupported_text = 2131886789;

  public static final int common_google_play_services_update_button = 2131886790;

  public static final int common_google_play_services_update_text = 2131886791;

  public static final int common_google_play_services_update_title = 2131886792;

  public static final int common_google_play_services_updating_text = 2131886793;

  public static final int common_google_play_services_wear_update_text = 2131886794;

  public static final int common_open_on_phone = 2131886795;

  public static final int common_signin_button_text = 2131886796;

  public static final int common_signin_button_text_long = 2131886797;

  public static final int contacts_export_account_type = 2131886865;

  public static final int contacts_export_not_enabled = 2131886866;

  public static final int contacts_export_not_enabled_message = 2131886867;

  public static final int container_locked_seconds = 2131886872;

  public static final int container_locked_wait = 2131886873;

  /**
   * The container_title_ IDs run without holes from 2131886882 to 2131886903, 22 in all. Even so,
   * code should name each field, because a new title sorted into the middle would shift every
   * later value by one.
   */
  public static final int container_title_application_catalog = 2131886882;

  public static final int container_title_assistant = 2131886883;

  public static final int container_title_browser = 2131886884;

  public static final int container_title_calendar = 2131886885;

  public static final int container_title_chat = 2131886886;

  public static final int container_title_contacts = 2131886887;

  public static final int container_title_data_usages = 2131886888;

  public static final int container_title_docs = 2131886889;

  public static final int container_title_editor = 2131886890;

  public static final int container_title_email = 2131886891;

  public static final int container_title_location_status = 2131886892;

  public static final int container_title_messages = 2131886893;

  public static final int container_title_mtd = 2131886894;

  public static final int container_title_nfc_admin = 2131886895;

  public static final int container_title_notes = 2131886896;

  public static final int container_title_privacy = 2131886897;

  public static final int container_title_security = 2131886898;

  public static final int container_title_settings = 2131886899;

  public static final int container_title_signin = 2131886900;

  public static final int container_title_signout = 2131886901;

  public static final int container_title_support = 2131886902;

  public static final int container_title_tasks = 2131886903;

  /**
   * continue_text (2131886905), rationale_dialog_continue (2131888600) and vpnconfig_continue_text
   * (2131889144) are three independent IDs. Picking the wrong one still resolves to valid text.
   */
  public static final int continue_text = 2131886905;

  public static final int copy = 2131886906;

  public static final int corp_account_password_label = 2131886908;

  public static final int corp_account_password_title = 2131886909;

  public static final int corporate_contacts = 2131886911;

  public static final int corporate_password = 2131886912;

  public static final int corporate_password_set_as_pin = 2131886913;

  public static final int count_name = 2131886924;

  public static final int current_username = 2131886939;

  public static final int da_to_po_migration = 2131886956;

  public static final int da_to_po_web_shortcut_disabled_message = 2131886980;

  public static final int delete = 2131886990;

  /**
   * Between delete at 2131886990 and device_reboot_reached at 2131887028 there is a gap of 38.
   * Then dismiss follows at 2131887148, so the gaps vary widely in size.
   */
  public static final int device_reboot_reached = 2131887028;

  public static final int dismiss = 2131887148;

  public static final int domain = 2131887164;

  public static final int done = 2131887165;

  /**
   * The download_ fields are spread out: cancel 2131887169, from_cdn_link 2131887174, pause
   * 2131887178, resume 2131887182 and waiting 2131887186. Their values do not track any state
   * order.
   */
  public static final int download_cancel = 2131887169;

  public static final int download_from_cdn_link = 2131887174;

  public static final int download_pause = 2131887178;

  public static final int download_post_processing = 2131887179;

  public static final int download_resume = 2131887182;

  public static final int download_waiting = 2131887186;

  public static final int downloads_empty = 2131887197;

  public static final int downloads_no_internet = 2131887198;

  public static final int email_blocked_by_policy = 2131887213;

  public static final int email_sent = 2131887228;

  public static final int empty_password = 2131887234;

  /**
   * enableFingerprint (2131887237) sorts ahead of enable_biometrics_footer_text (2131887239)
   * because the capital F precedes the underscore. Steps two and three of the biometrics set each
   * come as a _generic and a second-suffixed pair, and the caller chooses one of each pair. The
   * fingerprint set declares steps three and four only.
   */
  public static final int enableFingerprint = 2131887237;

  public static final int enable_biometrics_footer_text = 2131887239;

  public static final int enable_biometrics_step_four = 2131887240;

  public static final int enable_biometrics_step_one = 2131887241;

  public static final int enable_biometrics_step_three_generic = 2131887242;

  public static final int enable_biometrics_step_three_samsung = 2131887243;

  public static final int enable_biometrics_step_two_generic = 2131887244;

  public static final int enable_biometrics_step_two_samsung = 2131887245;

  public static final int enable_biometrics_title = 2131887246;

  public static final int enable_contact_sync = 2131887247;

  public static final int enable_contact_sync_message = 2131887248;

  public static final int enable_fingerprint_footer_text = 2131887251;

  public static final int enable_fingerprint_step_four = 2131887252;

  public static final int enable_fingerprint_step_three_generic = 2131887253;

  public static final int enable_fingerprint_step_three_samsung = 2131887254;

  public static final int enable_fingerprint_title = 2131887255;

  public static final int ensure_finger_covers_sensor = 2131887618;

  /**
   * The enter_the_ fields give passcode and pin wording for remove_mdm_control and for
   * unlink_device, four IDs from 2131887633 to 2131887636. enter_your_current_pin,
   * enter_your_passcode and enter_your_pin follow contiguously from 2131887642.
   */
  public static final int enter_any_length_pin = 2131887622;

  public static final int enter_the_passcode_to_remove_mdm_control = 2131887633;

  public static final int enter_the_passcode_to_unlink_device = 2131887634;

  public static final int enter_the_pin_to_remove_mdm_control = 2131887635;

  public static final int enter_the_pin_to_unlink_device = 2131887636;

  public static final int enter_your_current_pin = 2131887642;

  public static final int enter_your_passcode = 2131887643;

  public static final int enter_your_pin = 2131887644;

  /**
   * error, error_a11y_label, error_icon_content_description and error_simple_passcode are four
   * distinct IDs. Each is chosen by name at its call site, not derived from another.
   */
  public static final int error = 2131887652;

  public static final int error_a11y_label = 2131887653;

  public static final int error_icon_content_description = 2131887658;

  public static final int error_simple_passcode = 2131887660;

  public static final int expand_button_title = 2131887672;

  public static final int exposed_dropdown_menu_content_description = 2131887680;

  public static final int fab_transformation_scrim_behavior = 2131887689;

  public static final int fab_transformation_sheet_behavior = 2131887690;

  public static final int favorite = 2131887695;

  /**
   * fingerprintEnabled, fingerprintNotEnrolled and the lowercase fingerprint_ fields form one
   * contiguous run, 2131887709 to 2131887713. The capitalised names sort first.
   */
  public static final int fingerprintEnabled = 2131887709;

  public static final int fingerprintNotEnrolled = 2131887710;

  public static final int fingerprint_description = 2131887711;

  public static final int fingerprint_expiry_reached = 2131887712;

  public static final int fingerprint_icon = 2131887713;

  public static final int force_upgrade_heading = 2131887720;

  /**
   * forgot_passcode_attempts and forgot_passcode_one_attempt, like forgot_pwd_attempts and
   * forgot_pwd_one_attempt, are separate IDs. Nothing in this class picks between each pair by a
   * count, so that choice is left to the caller.
   */
  public static final int forgot_passcode = 2131887721;

  public static final int forgot_passcode_attempts = 2131887722;

  public static final int forgot_passcode_one_attempt = 2131887723;

  public static final int forgot_password_confirm = 2131887725;

  public static final int forgot_password_confirm_message = 2131887726;

  public static final int forgot_password_failure_msg = 2131887727;

  public static final int forgot_password_ui_message = 2131887728;

  public static final int forgot_pin = 2131887729;

  public static final int forgot_pwd_attempts = 2131887730;

  public static final int forgot_pwd_one_attempt = 2131887731;

  public static final int go_to_setting = 2131887750;

  public static final int grant_permission_to_continue = 2131887758;

  public static final int hide_bottom_view_on_scroll_behavior = 2131887773;

  public static final int icon_content_description = 2131887797;

  /**
   * The id_cert_ fields come in two clusters, 2131887806 to 2131887808 and 2131887819 to
   * 2131887822. A gap of ten values separates them.
   */
  public static final int id_cert_gateway = 2131887806;

  public static final int id_cert_gateway_auth = 2131887807;

  public static final int id_cert_gateway_client = 2131887808;

  public static final int id_cert_secure_browser = 2131887819;

  public static final int id_cert_secure_email = 2131887820;

  public static final int id_cert_secure_email_smime_encryption = 2131887821;

  public static final int id_cert_secure_email_smime_signing = 2131887822;

  public static final int identify_finish_touch_outside = 2131887837;

  /**
   * install_browser, install_chat, install_docs and install_pim are not contiguous (2131887865,
   * 866, 868, 878). update_browser and update_docs further down are different IDs from their
   * install_ counterparts.
   */
  public static final int install_browser = 2131887865;

  public static final int install_chat = 2131887866;

  public static final int install_docs = 2131887868;

  public static final int install_pim = 2131887878;

  public static final int installed = 2131887881;

  public static final int installed_corporate_apps = 2131887883;

  public static final int invalid_application_installed = 2131887891;

  public static final int item_view_role_description = 2131887902;

  public static final int loading = 2131887972;

  /**
   * lockMaas (2131888008) sorts before lock_container (2131888009) under the
   * capital-before-underscore rule. The two are separate IDs.
   */
  public static final int lockMaas = 2131888008;

  public static final int lock_container = 2131888009;

  /**
   * m3_exceed_max_badge_text_suffix is 2131888023 and the next field is 2131888025, so 2131888024
   * belongs to no field here. From m3_loading_indicator_content_description on, the m3_ values are
   * contiguous up to 2131888040.
   */
  public static final int m3_exceed_max_badge_text_suffix = 2131888023;

  public static final int m3_loading_indicator_content_description = 2131888025;

  public static final int m3_ref_typeface_brand_medium = 2131888026;

  public static final int m3_ref_typeface_brand_regular = 2131888027;

  public static final int m3_ref_typeface_plain_medium = 2131888028;

  public static final int m3_ref_typeface_plain_regular = 2131888029;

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
   * The material_ fields are contiguous from 2131888086 to 2131888107, 22 values.
   * max_attempts_reached continues the run at 2131888108.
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

  public static final int max_attempts_reached = 2131888108;

  public static final int messageLater = 2131888112;

  /**
   * Sixty-six mtrl_ fields fill 2131888228 to 2131888293 exactly, from
   * mtrl_badge_numberless_content_description to mtrl_timepicker_confirm. This is the longest
   * unbroken run in the class.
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

  public static final int mtrl_picker_toggle_to_year_selection = 2131888281;

  public static final int mtrl_picker_toggled_to_day_selection = 2131888282;

  public static final int mtrl_picker_toggled_to_year_selection = 2131888283;

  /**
   * The mtrl_switch_ thumb and track path entries are ordinary string IDs, 2131888284 to
   * 2131888291. Code that reads them gets a number like any other field here.
   */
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

  public static final int nav_rail_collapsed_a11y_label = 2131888306;

  public static final int nav_rail_expanded_a11y_label = 2131888307;

  /**
   * need_internet_connectivity (2131888312), no_network_connectivity (2131888362) and
   * downloads_no_internet (2131887198) are three unrelated values. Each call site decides which
   * one it shows.
   */
  public static final int need_internet_connectivity = 2131888312;

  public static final int new_text = 2131888339;

  public static final int no_email_accounts_configured = 2131888355;

  public static final int no_network_connectivity = 2131888362;

  public static final int not_now = 2131888371;

  public static final int not_set = 2131888372;

  public static final int notif_chnl_important = 2131888376;

  /**
   * The certpinning_error notifications come as message and title IDs, one set plain and one set
   * with gateway in the name. They spread over 2131888394 to 2131888402, with
   * notification_title_for_permission between them at 2131888400.
   */
  public static final int notification_message_on_certpinning_error = 2131888394;

  public static final int notification_msg_on_gateway_certpinning_error = 2131888395;

  public static final int notification_title_for_permission = 2131888400;

  public static final int notification_title_on_certpinning_error = 2131888401;

  public static final int notification_title_on_gateway_certpinning_error = 2131888402;

  public static final int notification_title_on_pin_cache_expiry = 2131888403;

  /**
   * Declared without an initializer, so it is a blank final and is given 2131888411 in the static
   * block. Unlike its neighbours it is not a constant expression: it cannot be a switch case label
   * or an annotation value. Each read goes to this class at run time, and the first such read
   * triggers class initialization.
   */
  public static final int ok;

  public static final int online_ad_auth_failed = 2131888413;

  public static final int online_ad_auth_old_password = 2131888414;

  public static final int open_google_play_link = 2131888422;

  public static final int packageNotInstalled = 2131888433;

  /**
   * pasccode_set_successfully sorts before passcode_cannot_be_empty because the names first differ
   * at their fourth character, where c precedes s. That is why it holds the lower value,
   * 2131888435.
   */
  public static final int pasccode_set_successfully = 2131888435;

  public static final int passcode_cannot_be_empty = 2131888438;

  public static final int passcode_changed_successfully = 2131888439;

  public static final int passcode_does_not_match = 2131888447;

  public static final int passcode_enter_new_passcode_title = 2131888448;

  public static final int passcode_hint = 2131888450;

  public static final int passcode_max_age = 2131888452;

  public static final int passcode_min_lowercase = 2131888453;

  public static final int passcode_min_uppercase = 2131888454;

  /**
   * The passcode_req_ fields are contiguous from 2131888487 to 2131888497. The _one and _many
   * suffixed fields are distinct IDs, and choosing between them by a count is left to the caller.
   */
  public static final int passcode_req_alphanumeric = 2131888487;

  public static final int passcode_req_heading = 2131888488;

  public static final int passcode_req_history_many = 2131888489;

  public static final int passcode_req_min_characters_many = 2131888490;

  public static final int passcode_req_min_lowercase_characters_many = 2131888491;

  public static final int passcode_req_min_lowercase_characters_one = 2131888492;

  public static final int passcode_req_min_uppercase_characters_many = 2131888493;

  public static final int passcode_req_min_uppercase_characters_one = 2131888494;

  public static final int passcode_req_no_simple_patterns = 2131888495;

  public static final int passcode_req_special_characters_many = 2131888496;

  public static final int passcode_req_special_characters_one = 2131888497;

  /**
   * passcode_restrictions_apply_immediately and
   * passcode_restrictions_apply_on_next_passcode_change are adjacent IDs (2131888500 and
   * 2131888501). A caller reading the wrong one still gets valid text.
   */
  public static final int passcode_restrictions = 2131888499;

  public static final int passcode_restrictions_apply_immediately = 2131888500;

  public static final int passcode_restrictions_apply_on_next_passcode_change = 2131888501;

  public static final int password_expired = 2131888503;

  public static final int password_hint = 2131888504;

  public static final int password_reset_failed = 2131888506;

  public static final int password_reset_succesful = 2131888507;

  public static final int password_toggle_content_description = 2131888508;

  /**
   * The path_password_ fields hold string IDs like the rest, contiguous from 2131888510 to
   * 2131888513. What they resolve to is defined outside this class.
   */
  public static final int path_password_eye = 2131888510;

  public static final int path_password_eye_mask_strike_through = 2131888511;

  public static final int path_password_eye_mask_visible = 2131888512;

  public static final int path_password_strike_through = 2131888513;

  public static final int permission_denied_by_admin_header = 2131888522;

  public static final int permission_denied_by_admin_msg = 2131888523;

  public static final int permission_denied_header = 2131888524;

  public static final int permission_denied_text = 2131888525;

  public static final int personal_policy_applicability_rules_strings = 2131888533;

  /**
   * The pin_ fields mirror several passcode_ fields in meaning by name but hold their own values.
   * For example, pin_cannot_be_empty is 2131888541 and passcode_cannot_be_empty is 2131888438, so
   * one cannot stand in for the other.
   */
  public static final int pin_cannot_be_empty = 2131888541;

  public static final int pin_changed_successfully = 2131888542;

  public static final int pin_did_not_match = 2131888543;

  public static final int pin_not_recoverable = 2131888545;

  public static final int pin_restriction = 2131888548;

  public static final int pin_set_successfully = 2131888549;

  public static final int playstore_not_available = 2131888555;

  public static final int please_wait = 2131888557;

  public static final int preference_copied = 2131888568;

  public static final int processing = 2131888571;

  public static final int quality_failed = 2131888589;

  public static final int rationale_dialog_continue = 2131888600;

  public static final int reconfigure_widget = 2131888617;

  /**
   * register_biometric and register_fingerprint are consecutive (2131888622 and 2131888623) but
   * separate. Both must be handled by any code that switches between the two wordings.
   */
  public static final int register_biometric = 2131888622;

  public static final int register_fingerprint = 2131888623;

  public static final int remove = 2131888627;

  public static final int remove_management = 2131888635;

  public static final int reset_passcode = 2131888645;

  public static final int reset_pin = 2131888648;

  public static final int restric_share_plus_no_secure_viewer = 2131888650;

  /**
   * revoked_selective_wipe (2131888665) and selective_wipe_applied (2131888725) are unrelated
   * values. Their placement follows their names, not their meaning.
   */
  public static final int revoked_selective_wipe = 2131888665;

  public static final int search_menu_title = 2131888685;

  public static final int searchbar_scrolling_view_behavior = 2131888687;

  public static final int searchview_clear_text_content_description = 2131888688;

  public static final int searchview_navigation_content_description = 2131888689;

  public static final int secure_email_config_message = 2131888700;

  public static final int secure_email_not_configured = 2131888703;

  public static final int secure_email_not_enabled = 2131888704;

  public static final int selective_wipe_applied = 2131888725;

  public static final int send_email = 2131888735;

  public static final int send_logs = 2131888736;

  public static final int sensor_failed = 2131888737;

  /**
   * setBypassMessage, setBypassMessageBiometrics and setEnrollFingerprintMessage sort ahead of
   * settings_screen_download_settings_name because their capital letters precede lowercase t.
   */
  public static final int setBypassMessage = 2131888740;

  public static final int setBypassMessageBiometrics = 2131888741;

  public static final int setEnrollFingerprintMessage = 2131888742;

  public static final int settings_screen_download_settings_name = 2131888767;

  public static final int share = 2131888771;

  /**
   * shortcut_pinning_not_supported and its _kiosk variant are consecutive, 2131888788 and
   * 2131888789. The caller chooses which applies.
   */
  public static final int shortcut_pinning_not_supported = 2131888788;

  public static final int shortcut_pinning_not_supported_kiosk = 2131888789;

  public static final int side_sheet_accessibility_pane_title = 2131888792;

  public static final int side_sheet_behavior = 2131888793;

  /**
   * The slider_captcha_ fields are contiguous from 2131888815 to 2131888818.
   */
  public static final int slider_captcha_content = 2131888815;

  public static final int slider_captcha_text1 = 2131888816;

  public static final int slider_captcha_text2 = 2131888817;

  public static final int slider_captcha_warning = 2131888818;

  public static final int sso_settings_header = 2131888881;

  public static final int status_bar_notification_info_overflow = 2131888884;

  public static final int summary_collapsed_preference_list = 2131888895;

  public static final int swipe_down_to_refresh = 2131888899;

  public static final int switch_user = 2131888900;

  public static final int switch_user_link = 2131888904;

  /**
   * Values follow name order, not the numeric suffix. temp_entry1 is 2131888917, temp_entry10
   * through temp_entry16 take 2131888918 to 2131888924, and temp_entry2 is 2131888925. So
   * temp_entry1 plus n is not temp_entry(n+1): for n = 1 it gives 2131888918, which is
   * temp_entry10. Code mapping an index to one of these must list the fields explicitly.
   */
  public static final int temp_entry1 = 2131888917;

  public static final int temp_entry10 = 2131888918;

  public static final int temp_entry11 = 2131888919;

  public static final int temp_entry12 = 2131888920;

  public static final int temp_entry13 = 2131888921;

  public static final int temp_entry14 = 2131888922;

  public static final int temp_entry15 = 2131888923;

  public static final int temp_entry16 = 2131888924;

  public static final int temp_entry2 = 2131888925;

  public static final int temp_entry3 = 2131888926;

  public static final int temp_entry4 = 2131888927;

  public static final int temp_entry5 = 2131888928;

  public static final int temp_entry6 = 2131888929;

  public static final int temp_entry7 = 2131888930;

  public static final int temp_entry8 = 2131888931;

  public static final int temp_entry9 = 2131888932;

  /**
   * The temp_perm_desc values precede all titles, so desc1 is 2131888933 and title1 is 2131888936.
   * The offset of 3 between a matching description and title is only a result of the ordering and
   * should not be computed.
   */
  public static final int temp_perm_desc1 = 2131888933;

  public static final int temp_perm_desc2 = 2131888934;

  public static final int temp_perm_desc3 = 2131888935;

  public static final int temp_perm_title1 = 2131888936;

  public static final int temp_perm_title2 = 2131888937;

  public static final int temp_perm_title3 = 2131888938;

  public static final int title_activity_permission_rationale = 2131888948;

  public static final int unknown_total_size = 2131889046;

  /**
   * unread_mail_count_one, unread_mail_count_plural and unread_mail_none are three contiguous IDs.
   * Nothing here decides which one fits a given count, so the caller has to branch on it.
   */
  public static final int unread_mail_count_one = 2131889050;

  public static final int unread_mail_count_plural = 2131889051;

  public static final int unread_mail_none = 2131889052;

  public static final int update_browser = 2131889060;

  public static final int update_docs = 2131889064;

  public static final int upgrade = 2131889074;

  public static final int upgrade_app_text = 2131889075;

  /**
   * The usage_policy_prompt_screen_action_ IDs are contiguous from 2131889087 to 2131889090. The
   * title sits at 2131889094 and the rejection dialog fields follow contiguously up to 2131889098.
   */
  public static final int usage_policy = 2131889078;

  public static final int usage_policy_prompt_screen_action_accept = 2131889087;

  public static final int usage_policy_prompt_screen_action_close = 2131889088;

  public static final int usage_policy_prompt_screen_action_later = 2131889089;

  public static final int usage_policy_prompt_screen_action_reject = 2131889090;

  public static final int usage_policy_prompt_screen_title = 2131889094;

  public static final int usage_policy_rejection_confirmation_dialog_action_no = 2131889095;

  public static final int usage_policy_rejection_confirmation_dialog_action_yes = 2131889096;

  public static final int usage_policy_rejection_confirmation_dialog_message = 2131889097;

  public static final int usage_policy_rejection_confirmation_dialog_title = 2131889098;

  /**
   * useBiometrics (2131889102) and use_biometrics (2131889107) differ only in case and an
   * underscore but are distinct IDs. The same care applies to useFingerprint and use_forgot_pin.
   */
  public static final int useBiometrics = 2131889102;

  public static final int useFingerprint = 2131889103;

  /**
   * use_backup_passcode and use_backup_password are consecutive IDs (2131889105 and 2131889106).
   */
  public static final int use_backup_passcode = 2131889105;

  public static final int use_backup_password = 2131889106;

  public static final int use_biometrics = 2131889107;

  public static final int use_forgot_pin = 2131889109;

  public static final int username = 2131889118;

  public static final int v7_preference_off = 2131889119;

  public static final int v7_preference_on = 2131889120;

  /**
   * Eight of the 51 vpnconfig_ fields take inline literals; this field and the other 42 are blank
   * finals assigned in the static block. The two kinds interleave in one ascending sequence. This
   * field's value, 2131889134, comes right before the static value of the next field and the
   * inline value of vpnconfig_cancel.
   */
  public static final int vpnconfig_aruba_config_success;

  public static final int vpnconfig_aruba_via_vpn;

  /**
   * Inline, unlike its neighbours. Its 2131889136 fills the slot between the static-block values
   * of the fields above and below, so both ways of assigning keep one unbroken run.
   */
  public static final int vpnconfig_cancel = 2131889136;

  public static final int vpnconfig_cisco_anyconnect_vpn;

  public static final int vpnconfig_cisco_config_failed;

  public static final int vpnconfig_cisco_config_success;

  public static final int vpnconfig_configure_vpn;

  public static final int vpnconfig_configure_vpn_success;

  public static final int vpnconfig_configured_vpn_prefix;

  public static final int vpnconfig_connection_not_available;

  /**
   * vpnconfig_continue_text and vpnconfig_dpc_vpn take 2131889144 and 2131889145 inline. These are
   * the two values the static block skips between vpnconfig_connection_not_available and
   * vpnconfig_enter_valid_password.
   */
  public static final int vpnconfig_continue_text = 2131889144;

  public static final int vpnconfig_dpc_vpn = 2131889145;

  public static final int vpnconfig_enter_valid_password;

  public static final int vpnconfig_enter_valid_username;

  public static final int vpnconfig_f5_config_failed;

  public static final int vpnconfig_f5_config_success;

  public static final int vpnconfig_f5_credentials_header;

  /**
   * This field and the next two carry inline values 2131889151 to 2131889153. They sit between the
   * static values 2131889150 and 2131889154 given to the fields around them.
   */
  public static final int vpnconfig_f5_edge_upgrade_desc = 2131889151;

  public static final int vpnconfig_f5_edge_upgrade_desc_det = 2131889152;

  public static final int vpnconfig_f5_edge_upgrade_title = 2131889153;

  public static final int vpnconfig_f5_edge_vpn;

  /**
   * Inline at 2131889155, the one value the static block skips between the field above and
   * vpnconfig_hint_password.
   */
  public static final int vpnconfig_f5_unsupported_version = 2131889155;

  public static final int vpnconfig_hint_password;

  public static final int vpnconfig_hint_user_name;

  public static final int vpnconfig_information;

  public static final int vpnconfig_install_arubavia;

  public static final int vpnconfig_install_ciscoac;

  public static final int vpnconfig_install_f5_edge;

  public static final int vpnconfig_install_maas360vpn;

  public static final int vpnconfig_install_pulse_secure;

  public static final int vpnconfig_maaS360_vpn;

  public static final int vpnconfig_mtd_vpn;

  public static final int vpnconfig_multiple_vpn_heading;

  /**
   * vpnconfig_native_vpn is inline at 2131889167, between the static values of
   * vpnconfig_multiple_vpn_heading and vpnconfig_pending_colon.
   */
  public static final int vpnconfig_native_vpn = 2131889167;

  public static final int vpnconfig_pending_colon;

  public static final int vpnconfig_pulse_secure_config_failure;

  public static final int vpnconfig_pulse_secure_config_failure_exception;

  public static final int vpnconfig_pulse_secure_config_success;

  public static final int vpnconfig_pulse_secure_credentials_header;

  public static final int vpnconfig_pulse_secure_not_installed_or_hidden;

  public static final int vpnconfig_pulse_secure_remove_failure;

  public static final int vpnconfig_pulse_secure_remove_success;

  public static final int vpnconfig_pulse_secure_vpn;

  public static final int vpnconfig_via_credentials_header;

  public static final int vpnconfig_vpn_cert_pending;

  public static final int vpnconfig_vpn_config_in_progress;

  public static final int vpnconfig_vpn_profile_available;

  public static final int vpnconfig_work_aruba_not_installed_or_hidden;

  public static final int vpnconfig_work_cisco_not_installed_or_hidden;

  public static final int vpnconfig_work_f5_not_installed_or_hidden;

  public static final int vpnconfig_work_maas360vpn_not_installed_or_hidden;

  /**
   * From here to the end every field is initialized inline again. Values resume at 2131889200
   * after the vpnconfig_ run ends at 2131889184.
   */
  public static final int web_search = 2131889200;

  public static final int web_shortcut_disabled_message = 2131889201;

  public static final int web_shortcuts = 2131889202;

  /**
   * The whats_new_ fields are contiguous from 2131889207 to 2131889216, ten values for ten fields.
   */
  public static final int whats_new_activity_title = 2131889207;

  public static final int whats_new_bullet = 2131889208;

  public static final int whats_new_features_tab = 2131889209;

  public static final int whats_new_finish_button = 2131889210;

  public static final int whats_new_header = 2131889211;

  public static final int whats_new_next_button = 2131889212;

  public static final int whats_new_no_new_features = 2131889213;

  public static final int whats_new_no_new_permissions = 2131889214;

  public static final int whats_new_permissions_tab = 2131889215;

  public static final int whats_new_subheader = 2131889216;

  public static final int widgets_blocked = 2131889228;

  public static final int workplace_locked = 2131889254;

  /**
   * The highest value in the class, 2131889256.
   */
  public static final int wrong_pin = 2131889256;

  static {
    // Runs once during class initialization and is the only place the blank finals get values.
    // Java requires each to be definitely assigned exactly once, so dropping a line here fails to
    // compile, and so does adding an inline initializer to a field that is also assigned here. ok
    // is the only field set here without the vpnconfig_ prefix. Its value sits between 2131888403
    // and 2131888413, the fields declared around it.
    ok = 2131888411;
    vpnconfig_aruba_config_success = 2131889134;
    vpnconfig_aruba_via_vpn = 2131889135;
    // Skips 2131889136, which vpnconfig_cancel holds inline.
    vpnconfig_cisco_anyconnect_vpn = 2131889137;
    vpnconfig_cisco_config_failed = 2131889138;
    vpnconfig_cisco_config_success = 2131889139;
    vpnconfig_configure_vpn = 2131889140;
    vpnconfig_configure_vpn_success = 2131889141;
    vpnconfig_configured_vpn_prefix = 2131889142;
    vpnconfig_connection_not_available = 2131889143;
    // Skips 2131889144 and 2131889145, held inline by vpnconfig_continue_text and
    // vpnconfig_dpc_vpn.
    vpnconfig_enter_valid_password = 2131889146;
    vpnconfig_enter_valid_username = 2131889147;
    vpnconfig_f5_config_failed = 2131889148;
    vpnconfig_f5_config_success = 2131889149;
    vpnconfig_f5_credentials_header = 2131889150;
    // Jumps from 2131889150 to 2131889154. The three values in between belong to inline fields,
    // and the next one, 2131889155, is also inline.
    vpnconfig_f5_edge_vpn = 2131889154;
    vpnconfig_hint_password = 2131889156;
    vpnconfig_hint_user_name = 2131889157;
    vpnconfig_information = 2131889158;
    vpnconfig_install_arubavia = 2131889159;
    vpnconfig_install_ciscoac = 2131889160;
    vpnconfig_install_f5_edge = 2131889161;
    vpnconfig_install_maas360vpn = 2131889162;
    vpnconfig_install_pulse_secure = 2131889163;
    vpnconfig_maaS360_vpn = 2131889164;
    vpnconfig_mtd_vpn = 2131889165;
    vpnconfig_multiple_vpn_heading = 2131889166;
    // Skips 2131889167, held inline by vpnconfig_native_vpn.
    vpnconfig_pending_colon = 2131889168;
    vpnconfig_pulse_secure_config_failure = 2131889169;
    vpnconfig_pulse_secure_config_failure_exception = 2131889170;
    vpnconfig_pulse_secure_config_success = 2131889171;
    vpnconfig_pulse_secure_credentials_header = 2131889172;
    vpnconfig_pulse_secure_not_installed_or_hidden = 2131889173;
    vpnconfig_pulse_secure_remove_failure = 2131889174;
    vpnconfig_pulse_secure_remove_success = 2131889175;
    vpnconfig_pulse_secure_vpn = 2131889176;
    vpnconfig_via_credentials_header = 2131889177;
    vpnconfig_vpn_cert_pending = 2131889178;
    vpnconfig_vpn_config_in_progress = 2131889179;
    vpnconfig_vpn_profile_available = 2131889180;
    vpnconfig_work_aruba_not_installed_or_hidden = 2131889181;
    vpnconfig_work_cisco_not_installed_or_hidden = 2131889182;
    vpnconfig_work_f5_not_installed_or_hidden = 2131889183;
    // The highest value set in this block, 2131889184. No field here holds 2131889185 to
    // 2131889199, since web_search starts at 2131889200.
    vpnconfig_work_maas360vpn_not_installed_or_hidden = 2131889184;
  }
}
