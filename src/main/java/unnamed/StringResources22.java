/*
 * Maps 1,073 names to distinct int values, held as public static final fields of one class with no
 * methods, so other code reads them directly by name. Taken in declaration order the values rise
 * strictly, starting at 2131886080 and ending at 2131889269, mostly by exactly one per field. Most
 * fields get their value in their own declaration, which makes them compile-time constants. The
 * other 40 are declared blank and get their value in the static initializer at the end, which
 * follows the same rising order. Nothing else runs at class initialization, and no field can
 * change afterwards.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed. Because no constructor is written, Java still gives
 * it an implicit public no-argument constructor, but every member is static, so an instance would
 * carry no state and callers use the class name instead. Reading one of the 40 blank-final fields
 * triggers class initialization and with it the static block. Reading a field initialized in its
 * declaration is resolved at compile time and does not trigger it.
 */
public final class StringResources22 {
    /**
     * Opens the first unbroken run of values. From here through afw_enforcement_browser, each
     * field is exactly one above the field before it. So a field's value is 2131886080 plus its
     * position counted from here, with this field as 0. For example, accept is 32 places further
     * down, which gives 2131886112, matching its declaration. The 14 blank fields inside this run
     * are included, because the static block gives them the values their positions imply.
     */
    public static final int LATER = 2131886080;
    /**
     * Java identifiers are case-sensitive, so Processing here and the lower-case processing
     * further down are two separate fields with unrelated values, 2131886081 and 2131888571.
     * Picking the wrong spelling still compiles and quietly yields the other number.
     */
    public static final int Processing = 2131886081;
    public static final int Submitting = 2131886082;
    /**
     * In these opening fields, names are ordered by character code rather than by dictionary
     * order. Upper-case letters (codes 65 to 90) come before the underscore (95), which comes
     * before lower-case letters (97 to 122). So LATER, Processing and Submitting come before _0_
     * at 2131886083, and _0_ comes before abc_action_bar_home_description at 2131886084.
     */
    public static final int _0_ = 2131886083;
    /**
     * javac copies the number of a field like this one into each class that reads it, because the
     * field is a constant variable. If the value here changes, any reader compiled against the old
     * value keeps using the old number until it is recompiled too. The abc_ fields that start here
     * take 27 adjacent values, 2131886084 through 2131886110.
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
     * The value 2131886111 continues the run straight from abc_toolbar_collapse_description at
     * 2131886110. Several fields below differ only slightly in spelling from one another, and each
     * spelling is its own field with its own value.
     */
    public static final int abort = 2131886111;
    public static final int accept = 2131886112;
    public static final int accept_device_admin = 2131886113;
    public static final int accept_terms = 2131886114;
    public static final int accessibility_instruction_heading = 2131886115;
    public static final int accessibility_set_launcher_instruction_text = 2131886116;
    /**
     * The account_ fields run from 2131886117 to 2131886143. Among them, the 19
     * account_setup_failed_ fields take the unbroken block 2131886125 through 2131886143, with no
     * field of another prefix between them. With the values as they stand, a check that an id lies
     * between account_setup_failed_access_denied and account_setup_failed_with_ioerror, inclusive,
     * selects exactly those 19.
     */
    public static final int account_already_configured = 2131886117;
    public static final int account_locked = 2131886118;
    public static final int account_number = 2131886119;
    public static final int account_office_365 = 2131886120;
    public static final int account_settings_action = 2131886121;
    public static final int account_settings_summary = 2131886122;
    public static final int account_settings_title_fmt = 2131886123;
    public static final int account_setup_cert_untrusted_error_msg = 2131886124;
    /**
     * This is the lowest of the 19 account_setup_failed_ values, 2131886125. The highest,
     * account_setup_failed_with_ioerror, is 18 above it at 2131886143, and the field directly
     * after that group sits one higher at 2131886144.
     */
    public static final int account_setup_failed_access_denied = 2131886125;
    public static final int account_setup_failed_access_denied_google = 2131886126;
    public static final int account_setup_failed_auth_required = 2131886127;
    public static final int account_setup_failed_certificate_inaccessible = 2131886128;
    public static final int account_setup_failed_certificate_required = 2131886129;
    public static final int account_setup_failed_check_credentials_message = 2131886130;
    public static final int account_setup_failed_dlg_auth_message = 2131886131;
    public static final int account_setup_failed_dlg_certificate_message = 2131886132;
    public static final int account_setup_failed_dlg_edit_details_action = 2131886133;
    public static final int account_setup_failed_dlg_server_message = 2131886134;
    public static final int account_setup_failed_dlg_title = 2131886135;
    public static final int account_setup_failed_dlg_try_again_action = 2131886136;
    public static final int account_setup_failed_invalid_configuration = 2131886137;
    public static final int account_setup_failed_invalid_username = 2131886138;
    public static final int account_setup_failed_ioerror = 2131886139;
    public static final int account_setup_failed_protocol_unsupported = 2131886140;
    public static final int account_setup_failed_security = 2131886141;
    public static final int account_setup_failed_tls_required = 2131886142;
    public static final int account_setup_failed_with_ioerror = 2131886143;
    public static final int accpet_eula_terms_to_proceed = 2131886144;
    /**
     * From here through action_email_send, the declarations have no initializer. These are blank
     * finals whose values are set in the static block, and 26 more like them appear further down.
     * They are not constant variables, so they cannot be used as switch case labels, annotation
     * element values or parts of other constant expressions. Each read goes through the field at
     * run time instead of being copied into the reading class.
     */
    public static final int action_calendar_create;
    /**
     * Gets 2131886146 from the static block. That is exactly one above action_calendar_create at
     * 2131886145, so this field continues the same rising sequence as the initialized fields
     * around it even though its value is assigned later.
     */
    public static final int action_calendar_create_message_text;
    public static final int action_calendar_search;
    public static final int action_calendar_search_message_text;
    public static final int action_check_availability;
    public static final int action_check_availability_message_text;
    public static final int action_contact_create;
    public static final int action_contact_create_message_text;
    public static final int action_contact_search;
    public static final int action_contact_search_message_text;
    public static final int action_email_compose_message_text;
    public static final int action_email_search;
    public static final int action_email_search_message_text;
    /**
     * The static block gives this field 2131886158, the last of the 14 consecutive blank values
     * that started at 2131886145 with action_calendar_create. 2131886158 minus 2131886145 is 13,
     * which matches 14 fields in a row.
     */
    public static final int action_email_send;
    /**
     * Takes 2131886159, one past the 2131886158 that the static block assigns to
     * action_email_send. So the blank and the initialized fields interleave into one run with no
     * skipped value.
     */
    public static final int action_enable = 2131886159;
    public static final int action_enrollment_pending = 2131886160;
    public static final int action_got_it = 2131886161;
    /**
     * This field and the next are blank again. The static block gives them 2131886162 and
     * 2131886163, between action_got_it at 2131886161 and action_turn_on at 2131886164.
     */
    public static final int action_send_feedback_text;
    public static final int action_thank_rating_text;
    public static final int action_turn_on = 2131886164;
    /**
     * Receives 2131886165 in the static block, the single value between action_turn_on at
     * 2131886164 and actions at 2131886166.
     */
    public static final int action_what_can_you_do;
    public static final int actions = 2131886166;
    /**
     * The run resumes with initialized fields only. From activate at 2131886167, no further blank
     * field appears until afw_enforcement_browser ends the run at 2131886427.
     */
    public static final int activate = 2131886167;
    public static final int activate_elm = 2131886168;
    public static final int activate_managed_configuration_subtext = 2131886169;
    public static final int activate_managed_configuration_title = 2131886170;
    public static final int activated_solution_set = 2131886171;
    public static final int activating_managed_configurations = 2131886172;
    public static final int activating_permissions_sub_text = 2131886173;
    public static final int activation_time = 2131886174;
    public static final int active_sync_cert_change_notif_text = 2131886175;
    public static final int active_sync_quarantined_status = 2131886176;
    /**
     * The activity_auth_ fields number 21 and fill 2131886177 through 2131886197 in the order of
     * their names. The difference 2131886197 minus 2131886177 is 20, confirming that no value is
     * skipped.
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
     * The four adal_ fields take 2131886198 to 2131886201. They follow straight on from
     * activity_auth_show_pin_checkbox at 2131886197.
     */
    public static final int adal_message = 2131886198;
    public static final int adal_message_detail = 2131886199;
    public static final int adal_settings_header = 2131886200;
    public static final int adal_sign_out = 2131886201;
    public static final int add_google_account_error = 2131886202;
    public static final int add_new_account = 2131886203;
    public static final int add_to_home = 2131886204;
    public static final int added_as_def_launcher = 2131886205;
    public static final int added_to_home = 2131886206;
    public static final int additional_msg_on_remove_mdm_def_for_DO = 2131886207;
    public static final int admin_diagnostic_log = 2131886208;
    public static final int admin_loss_activate = 2131886209;
    public static final int admin_loss_clear = 2131886210;
    public static final int admin_loss_reactivate_admin_message = 2131886211;
    public static final int admin_loss_reactivate_admin_title = 2131886212;
    public static final int admin_password = 2131886213;
    public static final int advanced_settings = 2131886214;
    /**
     * The nine ae_ fields take 2131886215 through 2131886223. These are the last values before the
     * afw_ fields begin at 2131886224.
     */
    public static final int ae_account_failed_signout = 2131886215;
    public static final int ae_accounts_allowlist = 2131886216;
    public static final int ae_accounts_types_restriction = 2131886217;
    public static final int ae_active_sync_app_unavailable = 2131886218;
    public static final int ae_browser_allowed_url = 2131886219;
    public static final int ae_browser_blocked_url = 2131886220;
    public static final int ae_browser_chrome_settings = 2131886221;
    public static final int ae_browser_managed_bm = 2131886222;
    public static final int ae_work_google_play_accounts_restriction = 2131886223;
    /**
     * Starts the afw_ fields, the largest prefix group in this run. There are 204 of them, from
     * 2131886224 here to 2131886427 at afw_enforcement_browser. Inside the group, the sub-prefixes
     * allowed, blocked, configured, delegated, disabled, disallowed, enabled and enforcement each
     * form an unbroken block.
     */
    public static final int afw_activation_failed = 2131886224;
    /**
     * Each of the 37 afw_allowed_ names has an afw_disallowed_ twin with the same suffix, listed
     * in the same order. So the twin's value is always this group's value plus 99. For example,
     * afw_allowed_wifi at 2131886259 pairs with afw_disallowed_wifi at 2131886358, and 2131886358
     * minus 2131886259 is 99.
     */
    public static final int afw_allowed_account_modification = 2131886225;
    public static final int afw_allowed_adding_user = 2131886226;
    public static final int afw_allowed_adjusting_volume = 2131886227;
    public static final int afw_allowed_app_installation = 2131886228;
    public static final int afw_allowed_app_verification = 2131886229;
    public static final int afw_allowed_application_control = 2131886230;
    public static final int afw_allowed_application_uninstallation = 2131886231;
    public static final int afw_allowed_bluetooth_configuration = 2131886232;
    public static final int afw_allowed_bluetooth_contact_sharing = 2131886233;
    public static final int afw_allowed_cell_broadcast_configuration = 2131886234;
    public static final int afw_allowed_credential_config = 2131886235;
    public static final int afw_allowed_cross_profile_caller_id = 2131886236;
    public static final int afw_allowed_data_roaming = 2131886237;
    public static final int afw_allowed_device_wide_install_unknown_sources = 2131886238;
    public static final int afw_allowed_factory_reset = 2131886239;
    public static final int afw_allowed_location_sharing = 2131886240;
    public static final int afw_allowed_lock_down_of_customer_user_icon = 2131886241;
    public static final int afw_allowed_lock_down_of_wallpaper = 2131886242;
    public static final int afw_allowed_mobile_ntwk_configuration = 2131886243;
    public static final int afw_allowed_mounting_physical_media = 2131886244;
    public static final int afw_allowed_mute_master_volume = 2131886245;
    public static final int afw_allowed_network_reset = 2131886246;
    public static final int afw_allowed_outgoing_beam = 2131886247;
    public static final int afw_allowed_outgoing_call = 2131886248;
    public static final int afw_allowed_parent_profile_app_linking = 2131886249;
    public static final int afw_allowed_process_logging = 2131886250;
    public static final int afw_allowed_removing_user = 2131886251;
    public static final int afw_allowed_safe_boot = 2131886252;
    public static final int afw_allowed_screen_capture = 2131886253;
    public static final int afw_allowed_sms = 2131886254;
    public static final int afw_allowed_tethering = 2131886255;
    public static final int afw_allowed_unmuting_microphone = 2131886256;
    public static final int afw_allowed_usb_file_transfer = 2131886257;
    public static final int afw_allowed_vpn_config = 2131886258;
    public static final int afw_allowed_wifi = 2131886259;
    public static final int afw_allowed_window_creation = 2131886260;
    /**
     * Last of the afw_allowed_ block at 2131886261. The 37 values 2131886225 through 2131886261
     * belong only to names with this prefix.
     */
    public static final int afw_allowed_work_contacts_across_profiles = 2131886261;
    public static final int afw_blocked_clipboard_sharing = 2131886262;
    public static final int afw_check_notification_gmail = 2131886263;
    /**
     * The ten afw_configured_ fields take 2131886264 through 2131886273. Digits inside these names
     * are part of the identifier only, and they play no part in how the values are laid out.
     */
    public static final int afw_configured_5g_network_slices = 2131886264;
    public static final int afw_configured_default_dialer_application = 2131886265;
    public static final int afw_configured_default_sms_application = 2131886266;
    public static final int afw_configured_min_wifi_security_level_192 = 2131886267;
    public static final int afw_configured_min_wifi_security_level_eap = 2131886268;
    public static final int afw_configured_min_wifi_security_level_open = 2131886269;
    public static final int afw_configured_min_wifi_security_level_personal = 2131886270;
    public static final int afw_configured_pkcs12_certificate_stores = 2131886271;
    public static final int afw_configured_wifi_ssid_allowlist = 2131886272;
    public static final int afw_configured_wifi_ssid_blocklist = 2131886273;
    public static final int afw_delegated_cert_mgmt = 2131886274;
    public static final int afw_device_count_limit_warning = 2131886275;
    /**
     * The 48 afw_disabled_ fields take 2131886276 through 2131886323. Their afw_enabled_
     * counterparts further down match them name for name, except for one extra enabled entry, so
     * the distance between twins is not the same for every pair.
     */
    public static final int afw_disabled_airplane_mode = 2131886276;
    public static final int afw_disabled_allow_camera_personal = 2131886277;
    public static final int afw_disabled_ambient_display = 2131886278;
    public static final int afw_disabled_apps_manage_certificate = 2131886279;
    public static final int afw_disabled_attestation = 2131886280;
    public static final int afw_disabled_audio_record = 2131886281;
    public static final int afw_disabled_auto_time = 2131886282;
    public static final int afw_disabled_background_process_limit = 2131886283;
    public static final int afw_disabled_backup_service = 2131886284;
    public static final int afw_disabled_bluetooth = 2131886285;
    public static final int afw_disabled_bluetooth_sharing = 2131886286;
    public static final int afw_disabled_brightness = 2131886287;
    public static final int afw_disabled_camera = 2131886288;
    public static final int afw_disabled_change_wifi_state = 2131886289;
    public static final int afw_disabled_configuring_wifi = 2131886290;
    public static final int afw_disabled_date_time = 2131886291;
    public static final int afw_disabled_dim_screen = 2131886292;
    public static final int afw_disabled_face = 2131886293;
    public static final int afw_disabled_factory_reset_protection = 2131886294;
    public static final int afw_disabled_fingerprint = 2131886295;
    public static final int afw_disabled_google_crash_report = 2131886296;
    public static final int afw_disabled_iris = 2131886297;
    public static final int afw_disabled_killing_activities = 2131886298;
    public static final int afw_disabled_locale_config = 2131886299;
    public static final int afw_disabled_location_config = 2131886300;
    public static final int afw_disabled_mobile_data_limit = 2131886301;
    public static final int afw_disabled_notification = 2131886302;
    public static final int afw_disabled_power_saving = 2131886303;
    public static final int afw_disabled_printing = 2131886304;
    public static final int afw_disabled_remote_input = 2131886305;
    public static final int afw_disabled_rooted_restriction = 2131886306;
    public static final int afw_disabled_sbeam = 2131886307;
    public static final int afw_disabled_secure_camera = 2131886308;
    public static final int afw_disabled_secure_notification = 2131886309;
    public static final int afw_disabled_separate_dialer = 2131886310;
    public static final int afw_disabled_setting = 2131886311;
    public static final int afw_disabled_share_profile = 2131886312;
    public static final int afw_disabled_svoice = 2131886313;
    public static final int afw_disabled_system_app_stop = 2131886314;
    public static final int afw_disabled_system_error_dialog = 2131886315;
    public static final int afw_disabled_trust_agents = 2131886316;
    public static final int afw_disabled_unified_password = 2131886317;
    public static final int afw_disabled_unreacted_notification = 2131886318;
    public static final int afw_disabled_usb_maas_storgae = 2131886319;
    public static final int afw_disabled_video_record = 2131886320;
    public static final int afw_disabled_widget = 2131886321;
    public static final int afw_disabled_wifi_direct = 2131886322;
    public static final int afw_disabled_wifi_tethering = 2131886323;
    /**
     * The afw_disallowed_ block runs from 2131886324 to 2131886360. It ends one below
     * afw_enabled_airplane_mode at 2131886361, which is 85 above its twin
     * afw_disabled_airplane_mode at 2131886276.
     */
    public static final int afw_disallowed_account_modification = 2131886324;
    public static final int afw_disallowed_adding_user = 2131886325;
    public static final int afw_disallowed_adjusting_volume = 2131886326;
    public static final int afw_disallowed_app_installation = 2131886327;
    public static final int afw_disallowed_app_verification = 2131886328;
    public static final int afw_disallowed_application_control = 2131886329;
    public static final int afw_disallowed_application_uninstallation = 2131886330;
    public static final int afw_disallowed_bluetooth_configuration = 2131886331;
    public static final int afw_disallowed_bluetooth_contact_sharing = 2131886332;
    public static final int afw_disallowed_cell_broadcast_configuration = 2131886333;
    public static final int afw_disallowed_credential_config = 2131886334;
    public static final int afw_disallowed_cross_profile_caller_id = 2131886335;
    public static final int afw_disallowed_data_roaming = 2131886336;
    public static final int afw_disallowed_device_wide_install_unknown_sources = 2131886337;
    public static final int afw_disallowed_factory_reset = 2131886338;
    public static final int afw_disallowed_location_sharing = 2131886339;
    public static final int afw_disallowed_lock_down_of_customer_user_icon = 2131886340;
    public static final int afw_disallowed_lock_down_of_wallpaper = 2131886341;
    public static final int afw_disallowed_mobile_ntwk_configuration = 2131886342;
    public static final int afw_disallowed_mounting_physical_media = 2131886343;
    public static final int afw_disallowed_mute_master_volume = 2131886344;
    public static final int afw_disallowed_network_reset = 2131886345;
    public static final int afw_disallowed_outgoing_beam = 2131886346;
    public static final int afw_disallowed_outgoing_call = 2131886347;
    public static final int afw_disallowed_parent_profile_app_linking = 2131886348;
    public static final int afw_disallowed_process_logging = 2131886349;
    public static final int afw_disallowed_removing_user = 2131886350;
    public static final int afw_disallowed_safe_boot = 2131886351;
    public static final int afw_disallowed_screen_capture = 2131886352;
    public static final int afw_disallowed_sms = 2131886353;
    public static final int afw_disallowed_tethering = 2131886354;
    public static final int afw_disallowed_unmuting_microphone = 2131886355;
    public static final int afw_disallowed_usb_file_transfer = 2131886356;
    public static final int afw_disallowed_vpn_config = 2131886357;
    public static final int afw_disallowed_wifi = 2131886358;
    public static final int afw_disallowed_window_creation = 2131886359;
    public static final int afw_disallowed_work_contacts_across_profiles = 2131886360;
    /**
     * afw_enabled_ has 49 names against the 48 in afw_disabled_, because
     * afw_enabled_device_admin_specified_passcode has no disabled twin. Up to date_time, a twin
     * sits 85 below: afw_enabled_date_time at 2131886376 against afw_disabled_date_time at
     * 2131886291. From dim_screen on, the gap is 86: 2131886378 against 2131886292.
     */
    public static final int afw_enabled_airplane_mode = 2131886361;
    public static final int afw_enabled_allow_camera_personal = 2131886362;
    public static final int afw_enabled_ambient_display = 2131886363;
    public static final int afw_enabled_apps_manage_certificate = 2131886364;
    public static final int afw_enabled_attestation = 2131886365;
    public static final int afw_enabled_audio_record = 2131886366;
    public static final int afw_enabled_auto_time = 2131886367;
    public static final int afw_enabled_background_process_limit = 2131886368;
    public static final int afw_enabled_backup_service = 2131886369;
    public static final int afw_enabled_bluetooth = 2131886370;
    public static final int afw_enabled_bluetooth_sharing = 2131886371;
    public static final int afw_enabled_brightness = 2131886372;
    public static final int afw_enabled_camera = 2131886373;
    public static final int afw_enabled_change_wifi_state = 2131886374;
    public static final int afw_enabled_configuring_wifi = 2131886375;
    public static final int afw_enabled_date_time = 2131886376;
    /**
     * This extra name takes 2131886377 and is the reason every later afw_enabled_ value is one
     * further from its afw_disabled_ twin than the earlier ones.
     */
    public static final int afw_enabled_device_admin_specified_passcode = 2131886377;
    public static final int afw_enabled_dim_screen = 2131886378;
    public static final int afw_enabled_face = 2131886379;
    public static final int afw_enabled_factory_reset_protection = 2131886380;
    public static final int afw_enabled_fingerprint = 2131886381;
    public static final int afw_enabled_google_crash_report = 2131886382;
    public static final int afw_enabled_iris = 2131886383;
    public static final int afw_enabled_killing_activities = 2131886384;
    public static final int afw_enabled_locale_config = 2131886385;
    public static final int afw_enabled_location_config = 2131886386;
    public static final int afw_enabled_mobile_data_limit = 2131886387;
    public static final int afw_enabled_notification = 2131886388;
    public static final int afw_enabled_power_saving = 2131886389;
    public static final int afw_enabled_printing = 2131886390;
    public static final int afw_enabled_remote_input = 2131886391;
    public static final int afw_enabled_rooted_restriction = 2131886392;
    public static final int afw_enabled_sbeam = 2131886393;
    public static final int afw_enabled_secure_camera = 2131886394;
    public static final int afw_enabled_secure_notification = 2131886395;
    public static final int afw_enabled_separate_dialer = 2131886396;
    public static final int afw_enabled_setting = 2131886397;
    public static final int afw_enabled_share_profile = 2131886398;
    public static final int afw_enabled_svoice = 2131886399;
    public static final int afw_enabled_system_app_stop = 2131886400;
    public static final int afw_enabled_system_error_dialog = 2131886401;
    public static final int afw_enabled_trust_agents = 2131886402;
    public static final int afw_enabled_unified_password = 2131886403;
    public static final int afw_enabled_unreacted_notification = 2131886404;
    public static final int afw_enabled_usb_maas_storgae = 2131886405;
    public static final int afw_enabled_video_record = 2131886406;
    public static final int afw_enabled_widget = 2131886407;
    public static final int afw_enabled_wifi_direct = 2131886408;
    public static final int afw_enabled_wifi_tethering = 2131886409;
    /**
     * The 18 afw_enforcement_ fields take 2131886410 through 2131886427. Their names are sorted by
     * character code, so allow_clip_board comes before allow_clip_board_between_apps, because a
     * shorter name that is a prefix of a longer one sorts first.
     */
    public static final int afw_enforcement_access_disabled_applications = 2131886410;
    public static final int afw_enforcement_accounts = 2131886411;
    public static final int afw_enforcement_activesync = 2131886412;
    public static final int afw_enforcement_allow_accessibility_services = 2131886413;
    public static final int afw_enforcement_allow_clip_board = 2131886414;
    public static final int afw_enforcement_allow_clip_board_between_apps = 2131886415;
    public static final int afw_enforcement_allow_content_capture = 2131886416;
    public static final int afw_enforcement_allow_content_capture_personal_profile = 2131886417;
    public static final int afw_enforcement_allow_cross_profile_from_personal_to_work = 2131886418;
    public static final int afw_enforcement_allow_cross_profile_from_work_to_personal = 2131886419;
    public static final int afw_enforcement_allow_input_methods = 2131886420;
    public static final int afw_enforcement_allow_installation_of_non_google_play_apps = 2131886421;
    public static final int afw_enforcement_allow_share_list = 2131886422;
    public static final int afw_enforcement_allow_usb_debugging = 2131886423;
    public static final int afw_enforcement_allow_work_widgets = 2131886424;
    public static final int afw_enforcement_always_on_vpn_configuration = 2131886425;
    public static final int afw_enforcement_applications = 2131886426;
    /**
     * 2131886427 closes the first unbroken run. The next value in declaration order is 2131886596,
     * which belongs to a blank final, and no field of this class holds any number from 2131886428
     * to 2131886595.
     */
    public static final int afw_enforcement_browser = 2131886427;
    /**
     * The 20 blank finals from here through message_unsupported_feature have scattered values. The
     * static block gives them numbers from 2131886596 to 2131888116, each larger than the one
     * before, so declaration order still matches numeric order. Because none of them is a constant
     * variable, code that must compile against a constant expression cannot name any of them.
     */
    public static final int assistant_insights_not_available;
    public static final int assistant_next;
    public static final int assistant_response_message;
    public static final int assistant_start;
    /**
     * The three compliance_status fields are given three adjacent values, 2131886801, 2131886802
     * and 2131886803. That is the longest adjacent stretch in this blank group until the four
     * message_ fields.
     */
    public static final int compliance_status;
    public static final int compliance_status_in_compliance;
    public static final int compliance_status_out_of_compliance;
    /**
     * Like every declaration from here through message_unsupported_feature, these two fields
     * depend entirely on the static block. They get 2131886876 and 2131886877 there, and reading
     * either one first initializes the class.
     */
    public static final int container_passcode_default_message;
    public static final int container_passcode_settings;
    public static final int day_today;
    /**
     * The device_pin_ pair receives 2131887026 and 2131887027 in the static block. That is 40
     * above day_today at 2131886986.
     */
    public static final int device_pin_default_message;
    public static final int device_pin_settings;
    public static final int email_id_ignored;
    public static final int hint_new_message_voice_input;
    /**
     * The two ignore_ fields get 2131887840 and 2131887841. Their names differ only by a letter,
     * yet each holds its own value.
     */
    public static final int ignore_email_address;
    public static final int ignored_email_for_insights;
    /**
     * The four message_ fields get the consecutive values 2131888113 through 2131888116. They are
     * the last of this blank group, and the next field, play_store_not_detected_for_install, jumps
     * 438 higher to 2131888554.
     */
    public static final int message_greeting;
    public static final int message_here_is_what_i_can_do;
    public static final int message_unable_to_reach_server;
    public static final int message_unsupported_feature;
    /**
     * Starts the second unbroken run at 2131888554. From here to waiting, each field is one above
     * the one before, including the three blank fields inside the run. So a field's value is
     * 2131888554 plus its position counted from here. For example, retry is 109 places down, which
     * gives 2131888663, matching its declaration.
     */
    public static final int play_store_not_detected_for_install = 2131888554;
    public static final int playstore_not_available = 2131888555;
    public static final int playstore_redirection_message = 2131888556;
    public static final int please_wait = 2131888557;
    public static final int please_wait_download_configuration = 2131888558;
    public static final int please_wait_smime_download_configuration = 2131888559;
    public static final int po_personal_uninstall = 2131888560;
    public static final int policy = 2131888561;
    public static final int policy_compliance_state = 2131888562;
    public static final int policy_name = 2131888563;
    public static final int policy_update_information = 2131888564;
    public static final int post_process_kiosk_app_heading = 2131888565;
    public static final int post_webservice_failure = 2131888566;
    public static final int precise_location_dialog_message = 2131888567;
    public static final int preference_copied = 2131888568;
    public static final int primary_google_account = 2131888569;
    public static final int private_apps = 2131888570;
    /**
     * This is the lower-case processing at 2131888571. It is unrelated to Processing at
     * 2131886081, and the two values lie 2490 apart.
     */
    public static final int processing = 2131888571;
    public static final int programmer_mode_chooser_text = 2131888572;
    public static final int programmer_mode_help = 2131888573;
    public static final int progress_display_text = 2131888574;
    public static final int provide_creds = 2131888575;
    public static final int provisioning_complete_parsing_error = 2131888576;
    public static final int provisioning_complete_received = 2131888577;
    public static final int proxy_config_failed = 2131888578;
    public static final int proxy_config_success = 2131888579;
    public static final int public_apps = 2131888580;
    public static final int pulse_secure_config_failure = 2131888581;
    public static final int pulse_secure_config_success = 2131888582;
    public static final int pulse_secure_credentials_header = 2131888583;
    public static final int pulse_secure_vpn = 2131888584;
    public static final int qr_code_rationale_allow = 2131888585;
    public static final int qr_code_rationale_block = 2131888586;
    public static final int qr_code_rationale_header = 2131888587;
    public static final int qr_code_rationale_message = 2131888588;
    public static final int quality_failed = 2131888589;
    public static final int rate_assistant = 2131888590;
    public static final int rate_assistant_params = 2131888591;
    public static final int rate_this_app = 2131888592;
    /**
     * The seven rating_ fields take 2131888593 through 2131888599. Their order follows the
     * spelling of the suffixes rather than any scale: disliked_it, hated_it, its_ok, liked_it,
     * loved_it.
     */
    public static final int rating_count_string = 2131888593;
    public static final int rating_description = 2131888594;
    public static final int rating_disliked_it = 2131888595;
    public static final int rating_hated_it = 2131888596;
    public static final int rating_its_ok = 2131888597;
    public static final int rating_liked_it = 2131888598;
    public static final int rating_loved_it = 2131888599;
    public static final int rationale_dialog_continue = 2131888600;
    /**
     * The six rdc_ fields fill 2131888601 through 2131888606. Three of them are notification_
     * names, followed by three session_ names, in character order.
     */
    public static final int rdc_notification_content = 2131888601;
    public static final int rdc_notification_ticker = 2131888602;
    public static final int rdc_notification_title = 2131888603;
    public static final int rdc_session_activate_header = 2131888604;
    public static final int rdc_session_activate_title = 2131888605;
    public static final int rdc_session_install_app = 2131888606;
    public static final int read_details = 2131888607;
    public static final int read_more = 2131888608;
    public static final int real_time_google_attestation_failed_description = 2131888609;
    public static final int real_time_google_attestation_failed_title = 2131888610;
    public static final int real_time_google_attestation_successful_toast = 2131888611;
    public static final int reapply_policy = 2131888612;
    public static final int reapply_policy_confirmation = 2131888613;
    public static final int reapply_policy_confirmation_no_wifi = 2131888614;
    public static final int reapply_policy_ooc_confirmation = 2131888615;
    public static final int recent = 2131888616;
    public static final int reconfigure_widget = 2131888617;
    public static final int recording_progress_message = 2131888618;
    public static final int reenable_kiosk_mode = 2131888619;
    public static final int refresh = 2131888620;
    public static final int reg_code_required_message = 2131888621;
    public static final int register_biometric = 2131888622;
    public static final int register_fingerprint = 2131888623;
    public static final int reject = 2131888624;
    public static final int release_date = 2131888625;
    public static final int relevance = 2131888626;
    public static final int remove = 2131888627;
    public static final int remove_apps = 2131888628;
    public static final int remove_apps_from_previous_user = 2131888629;
    public static final int remove_following_app = 2131888630;
    public static final int remove_google_account = 2131888631;
    public static final int remove_google_account_error = 2131888632;
    public static final int remove_google_account_failed = 2131888633;
    public static final int remove_google_account_succeeded = 2131888634;
    public static final int remove_management = 2131888635;
    public static final int remove_mdm_control = 2131888636;
    public static final int remove_mdm_control_in_progress = 2131888637;
    public static final int removed_as_def_launcher = 2131888638;
    public static final int removed_favourite = 2131888639;
    public static final int removing_google_account = 2131888640;
    public static final int requested_by_it_admin = 2131888641;
    public static final int required_app = 2131888642;
    public static final int reset_all_settings = 2131888643;
    public static final int reset_corporate_wifi_settings = 2131888644;
    public static final int reset_passcode = 2131888645;
    public static final int reset_password_token_biometric_not_allowed = 2131888646;
    public static final int reset_password_token_failed = 2131888647;
    public static final int reset_pin = 2131888648;
    public static final int response_accuracy = 2131888649;
    public static final int restric_share_plus_no_secure_viewer = 2131888650;
    public static final int restricted_app = 2131888651;
    public static final int restricted_app_disabled = 2131888652;
    public static final int restricted_app_disabled_on_ooc = 2131888653;
    public static final int restricted_app_disallowed = 2131888654;
    public static final int restricted_app_not_whitelisted = 2131888655;
    public static final int restricted_email_attachment = 2131888656;
    public static final int restricted_permission_app = 2131888657;
    public static final int restricted_rating = 2131888658;
    public static final int restricted_rating_app = 2131888659;
    public static final int results = 2131888660;
    public static final int resume = 2131888661;
    public static final int retain_password = 2131888662;
    public static final int retry = 2131888663;
    public static final int retry_now = 2131888664;
    public static final int revoked_selective_wipe = 2131888665;
    public static final int roaming = 2131888666;
    public static final int roaming_usage = 2131888667;
    /**
     * The five root_hiders_ fields take 2131888668 through 2131888672, and each ends in _subtitle.
     */
    public static final int root_hiders_active_hiding_subtitle = 2131888668;
    public static final int root_hiders_detected_subtitle = 2131888669;
    public static final int root_hiders_package_subtitle = 2131888670;
    public static final int root_hiders_renamed_su_subtitle = 2131888671;
    public static final int root_hiders_root_evidence_subtitle = 2131888672;
    public static final int rover_credentials_ui_title = 2131888673;
    public static final int rv_notification_content = 2131888674;
    public static final int rv_notification_ticker = 2131888675;
    public static final int rv_notification_title = 2131888676;
    public static final int samsung_da_solution_set = 2131888677;
    public static final int save = 2131888678;
    public static final int screen_shot_description = 2131888679;
    public static final int screenshot_button_description = 2131888680;
    public static final int search = 2131888681;
    public static final int search_apps = 2131888682;
    public static final int search_button_description = 2131888683;
    public static final int search_hint = 2131888684;
    public static final int search_menu_title = 2131888685;
    public static final int search_results = 2131888686;
    public static final int searchbar_scrolling_view_behavior = 2131888687;
    public static final int searchview_clear_text_content_description = 2131888688;
    public static final int searchview_navigation_content_description = 2131888689;
    public static final int seconds = 2131888690;
    /**
     * The secure_ fields run unbroken from 2131888691 to 2131888719. In that stretch,
     * secure_email_ and secure_mail_ are separate prefixes with separate values, and
     * secure_viewer_ takes the last eleven numbers.
     */
    public static final int secure_browser_disabled = 2131888691;
    public static final int secure_browser_download_confirmation = 2131888692;
    public static final int secure_chat = 2131888693;
    public static final int secure_editor = 2131888694;
    public static final int secure_editor_not_installed = 2131888695;
    public static final int secure_email = 2131888696;
    public static final int secure_email_authType_changed = 2131888697;
    public static final int secure_email_config_in_progress = 2131888698;
    public static final int secure_email_config_in_progress_please_wait = 2131888699;
    public static final int secure_email_config_message = 2131888700;
    public static final int secure_email_config_to_use_secure_chat = 2131888701;
    public static final int secure_email_deletion_in_progress_please_wait = 2131888702;
    public static final int secure_email_not_configured = 2131888703;
    public static final int secure_email_not_enabled = 2131888704;
    public static final int secure_mail_config_failed = 2131888705;
    public static final int secure_mail_config_in_progress = 2131888706;
    public static final int secure_pim_app = 2131888707;
    public static final int secure_pim_app_not_installed = 2131888708;
    public static final int secure_viewer = 2131888709;
    public static final int secure_viewer_dowloaded = 2131888710;
    public static final int secure_viewer_download_failure = 2131888711;
    public static final int secure_viewer_download_progress = 2131888712;
    public static final int secure_viewer_downloading = 2131888713;
    public static final int secure_viewer_installation_msg = 2131888714;
    public static final int secure_viewer_installed = 2131888715;
    public static final int secure_viewer_not_available = 2131888716;
    public static final int secure_viewer_not_installed = 2131888717;
    public static final int secure_viewer_notification_header = 2131888718;
    public static final int secure_viewer_try_again = 2131888719;
    public static final int security_status = 2131888720;
    public static final int select_account = 2131888721;
    public static final int select_email_app = 2131888722;
    public static final int select_one_of_available_folders = 2131888723;
    public static final int selected = 2131888724;
    public static final int selective_wipe_applied = 2131888725;
    /**
     * The seven selective_wipe_reason_ fields take 2131888726 through 2131888732. They sit
     * directly after selective_wipe_applied at 2131888725.
     */
    public static final int selective_wipe_reason_admin_action = 2131888726;
    public static final int selective_wipe_reason_ooc = 2131888727;
    public static final int selective_wipe_reason_ooc_device_type_not_supported = 2131888728;
    public static final int selective_wipe_reason_ooc_rooted = 2131888729;
    public static final int selective_wipe_reason_timebomb = 2131888730;
    public static final int selective_wipe_reason_usage_policy = 2131888731;
    public static final int selective_wipe_reason_wrong_pin = 2131888732;
    public static final int selfSigned_error_url_prompt_msg = 2131888733;
    public static final int send_button_content_description = 2131888734;
    public static final int send_email = 2131888735;
    public static final int send_logs = 2131888736;
    public static final int sensor_failed = 2131888737;
    public static final int server_not_responding = 2131888738;
    public static final int set = 2131888739;
    /**
     * setBypassMessage comes before set_default because the upper-case B (code 66) sorts below the
     * underscore (95). This field is 2131888740, and set_default is 2131888743.
     */
    public static final int setBypassMessage = 2131888740;
    public static final int setBypassMessageBiometrics = 2131888741;
    public static final int setEnrollFingerprintMessage = 2131888742;
    public static final int set_default = 2131888743;
    public static final int set_default_launcher_heading = 2131888744;
    public static final int set_default_launcher_text = 2131888745;
    public static final int set_device_admin = 2131888746;
    public static final int set_device_passcode = 2131888747;
    /**
     * This is one of only three blank finals in the second run; the other two are
     * speech_to_text_not_supported and survey_error_msg. The static block gives this field
     * 2131888748, the one value between set_device_passcode at 2131888747 and
     * settings_fragment_add_as_launcher at 2131888749.
     */
    public static final int settings;
    public static final int settings_fragment_add_as_launcher = 2131888749;
    public static final int settings_fragment_add_to_home = 2131888750;
    public static final int settings_fragment_refresh = 2131888751;
    public static final int settings_fragment_remove_as_launcher = 2131888752;
    public static final int settings_name = 2131888753;
    /**
     * The twelve settings_pin_screen_ fields take 2131888754 through 2131888765. The prefix is
     * followed by settings_screen_ names from 2131888766 to 2131888770.
     */
    public static final int settings_pin_screen_admin_enforced_message = 2131888754;
    public static final int settings_pin_screen_admin_optinal_message = 2131888755;
    public static final int settings_pin_screen_change_my_pin = 2131888756;
    public static final int settings_pin_screen_forgot_pin = 2131888757;
    public static final int settings_pin_screen_pin_confirm_pin = 2131888758;
    public static final int settings_pin_screen_pin_confirm_pin_failed = 2131888759;
    public static final int settings_pin_screen_pin_enter_new_pin = 2131888760;
    public static final int settings_pin_screen_pin_switch = 2131888761;
    public static final int settings_pin_screen_pin_switch_disabled = 2131888762;
    public static final int settings_pin_screen_pin_switch_enabled = 2131888763;
    public static final int settings_pin_screen_pin_verify_pin = 2131888764;
    public static final int settings_pin_screen_show_pin = 2131888765;
    public static final int settings_screen_container_pin_name = 2131888766;
    public static final int settings_screen_download_settings_name = 2131888767;
    public static final int settings_screen_gateway_settings_name = 2131888768;
    public static final int settings_screen_launcher_name = 2131888769;
    public static final int settings_screen_profile_name = 2131888770;
    public static final int share = 2131888771;
    /**
     * The eleven shared_device_ fields run from 2131888772 to 2131888781 for the error_ and
     * waiting_ names, and end with the warning_ name at 2131888782.
     */
    public static final int shared_device_error_message_auth_account_locked = 2131888772;
    public static final int shared_device_error_message_auth_generic = 2131888773;
    public static final int shared_device_error_message_auth_invalid_credentials = 2131888774;
    public static final int shared_device_error_message_auth_password_expired = 2131888775;
    public static final int shared_device_error_message_sign_in_contact_it = 2131888776;
    public static final int shared_device_error_message_sign_in_google_ws = 2131888777;
    public static final int shared_device_error_message_sign_in_max_devices = 2131888778;
    public static final int shared_device_error_title_auth_failed = 2131888779;
    public static final int shared_device_error_title_sign_in_failed = 2131888780;
    public static final int shared_device_waiting_for_cct = 2131888781;
    public static final int shared_device_warning_message_max_device_in_account = 2131888782;
    public static final int sharepoint = 2131888783;
    public static final int sharepoint_site_selection_text = 2131888784;
    public static final int sharepoint_sub_site_selection_text = 2131888785;
    public static final int shortcut_installed = 2131888786;
    public static final int shortcut_not_installed = 2131888787;
    public static final int shortcut_pinning_not_supported = 2131888788;
    public static final int shortcut_pinning_not_supported_kiosk = 2131888789;
    public static final int shortcut_upgrade_required = 2131888790;
    public static final int show_password = 2131888791;
    public static final int side_sheet_accessibility_pane_title = 2131888792;
    public static final int side_sheet_behavior = 2131888793;
    public static final int sign_in_aborted = 2131888794;
    public static final int sign_in_auth_failed = 2131888795;
    public static final int sign_in_completed = 2131888796;
    public static final int sign_in_error_no_network = 2131888797;
    public static final int sign_in_to_get_access = 2131888798;
    public static final int sign_in_to_get_access_mail_contacts_calendar = 2131888799;
    public static final int sign_out_completed = 2131888800;
    public static final int signin = 2131888801;
    public static final int signing_in = 2131888802;
    public static final int signing_in_new_user = 2131888803;
    public static final int signing_in_switch_user = 2131888804;
    public static final int signing_out = 2131888805;
    public static final int signing_out_existing_user = 2131888806;
    public static final int signout = 2131888807;
    public static final int signout_then_signin = 2131888808;
    public static final int silent_enabling_heading = 2131888809;
    public static final int single_app_mode = 2131888810;
    public static final int sites_title = 2131888811;
    public static final int size = 2131888812;
    public static final int skip_configure_email = 2131888813;
    public static final int skip_tour_and_install_apps = 2131888814;
    public static final int slider_captcha_content = 2131888815;
    public static final int slider_captcha_text1 = 2131888816;
    public static final int slider_captcha_text2 = 2131888817;
    public static final int slider_captcha_warning = 2131888818;
    public static final int sm_upgrade_complete_text = 2131888819;
    public static final int sm_upgrade_complete_title = 2131888820;
    public static final int sm_upgrade_in_progress_signout_message = 2131888821;
    /**
     * The 34 smartcard_ fields form the longest single-prefix block in the second run, from
     * 2131888822 to 2131888855. Names within the block sort by their middle parts, so all nfc_
     * names sit together.
     */
    public static final int smartcard_cert_dialog_negative_button = 2131888822;
    public static final int smartcard_cert_dialog_positive_button = 2131888823;
    public static final int smartcard_cert_dialog_title = 2131888824;
    public static final int smartcard_early_unplug_dialog_message = 2131888825;
    public static final int smartcard_early_unplug_dialog_title = 2131888826;
    public static final int smartcard_error_dialog_positive_button = 2131888827;
    public static final int smartcard_general_error_dialog_message = 2131888828;
    public static final int smartcard_general_error_dialog_title = 2131888829;
    public static final int smartcard_max_attempt_dialog_message = 2131888830;
    public static final int smartcard_max_attempt_dialog_title = 2131888831;
    public static final int smartcard_nfc_diff_connected_message = 2131888832;
    public static final int smartcard_nfc_diff_connected_positive_button = 2131888833;
    public static final int smartcard_nfc_diff_connected_title = 2131888834;
    public static final int smartcard_nfc_loading_dialog_message = 2131888835;
    public static final int smartcard_nfc_loading_dialog_title = 2131888836;
    public static final int smartcard_nfc_prompt_dialog_message = 2131888837;
    public static final int smartcard_nfc_prompt_dialog_negative_button = 2131888838;
    public static final int smartcard_nfc_prompt_dialog_title = 2131888839;
    public static final int smartcard_nfc_reminder_dialog_message = 2131888840;
    public static final int smartcard_nfc_reminder_dialog_positive_button = 2131888841;
    public static final int smartcard_nfc_reminder_dialog_title = 2131888842;
    public static final int smartcard_no_cert_dialog_message = 2131888843;
    public static final int smartcard_no_cert_dialog_title = 2131888844;
    public static final int smartcard_pin_dialog_error_message = 2131888845;
    public static final int smartcard_pin_dialog_message = 2131888846;
    public static final int smartcard_pin_dialog_negative_button = 2131888847;
    public static final int smartcard_pin_dialog_positive_button = 2131888848;
    public static final int smartcard_pin_dialog_title = 2131888849;
    public static final int smartcard_pin_layout_edittext_hint = 2131888850;
    public static final int smartcard_prompt_dialog_message = 2131888851;
    public static final int smartcard_prompt_dialog_negative_button = 2131888852;
    public static final int smartcard_prompt_dialog_title = 2131888853;
    public static final int smartcard_removal_prompt_dialog_positive_button = 2131888854;
    public static final int smartcard_removal_prompt_dialog_title = 2131888855;
    public static final int smime_configuration_failed = 2131888856;
    public static final int smime_configuration_removed = 2131888857;
    public static final int smime_configuration_success = 2131888858;
    /**
     * The nine sms_ fields take 2131888859 through 2131888867. The notification_ names come
     * between blocking_ and rationale_ because of character order.
     */
    public static final int sms_blocking_permission_msg = 2131888859;
    public static final int sms_blocking_permission_title = 2131888860;
    public static final int sms_notification_additional_text = 2131888861;
    public static final int sms_notification_group_summary = 2131888862;
    public static final int sms_notification_text_from = 2131888863;
    public static final int sms_notification_text_sms_content = 2131888864;
    public static final int sms_notification_title = 2131888865;
    public static final int sms_rationale_permission_msg = 2131888866;
    public static final int sms_rationale_permission_title = 2131888867;
    public static final int solution_set_type = 2131888868;
    public static final int sort = 2131888869;
    public static final int sp_authentication_failure_txt = 2131888870;
    public static final int sp_credentials_ui_summary = 2131888871;
    public static final int sp_network_error = 2131888872;
    public static final int sp_new_site_available = 2131888873;
    public static final int sp_new_site_available_text = 2131888874;
    public static final int sp_session_time_out_txt = 2131888875;
    public static final int sp_view_details = 2131888876;
    /**
     * The static block gives this blank final 2131888877. That is one above sp_view_details at
     * 2131888876 and one below ssid_name at 2131888878, so the run keeps going without a skipped
     * value.
     */
    public static final int speech_to_text_not_supported;
    public static final int ssid_name = 2131888878;
    public static final int ssl_connection_required = 2131888879;
    public static final int sso_po_disabled_text = 2131888880;
    public static final int sso_settings_header = 2131888881;
    public static final int sso_successful = 2131888882;
    public static final int start_migration = 2131888883;
    public static final int status_bar_notification_info_overflow = 2131888884;
    /**
     * step_1, step_2 and step_3 take 2131888885, 2131888886 and 2131888887. With single digits,
     * their character order and their numeric order agree.
     */
    public static final int step_1 = 2131888885;
    public static final int step_2 = 2131888886;
    public static final int step_3 = 2131888887;
    public static final int steps_to_follow = 2131888888;
    public static final int stopbuzzing = 2131888889;
    public static final int stopbuzzmessage = 2131888890;
    public static final int storage_blocking_permission_title = 2131888891;
    public static final int storage_rationale_permission_title = 2131888892;
    public static final int submit = 2131888893;
    public static final int submitting_data = 2131888894;
    public static final int summary_collapsed_preference_list = 2131888895;
    public static final int support = 2131888896;
    public static final int survey = 2131888897;
    /**
     * This blank final is assigned 2131888898 in the static block. That is exactly between survey
     * at 2131888897 and swipe_down_to_refresh at 2131888899.
     */
    public static final int survey_error_msg;
    public static final int swipe_down_to_refresh = 2131888899;
    public static final int switch_user = 2131888900;
    public static final int switch_user_aborted = 2131888901;
    public static final int switch_user_failed = 2131888902;
    public static final int switch_user_heading = 2131888903;
    public static final int switch_user_link = 2131888904;
    public static final int switch_wifi = 2131888905;
    public static final int sync_webservice_failure = 2131888906;
    public static final int tasks = 2131888907;
    /**
     * The nine telephony_ fields fill 2131888908 through 2131888916. A name with an extra suffix,
     * such as the one ending _no_pii, sorts right after its shorter form.
     */
    public static final int telephony_blocking_permission_msg = 2131888908;
    public static final int telephony_blocking_permission_title = 2131888909;
    public static final int telephony_expense_blocking_permission_msg = 2131888910;
    public static final int telephony_expense_rationale_permission_msg = 2131888911;
    public static final int telephony_notification_msg = 2131888912;
    public static final int telephony_notification_title = 2131888913;
    public static final int telephony_rationale_permission_msg = 2131888914;
    public static final int telephony_rationale_permission_msg_no_pii = 2131888915;
    public static final int telephony_rationale_permission_title = 2131888916;
    /**
     * These names follow character order, not numeric order. temp_entry1 is 2131888917,
     * temp_entry10 through temp_entry16 take 2131888918 to 2131888924, and temp_entry2 comes only
     * after them at 2131888925. So the number in a name cannot be turned into a value by adding it
     * to temp_entry1: temp_entry9 is 2131888932, not 2131888925.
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
     * The three temp_perm_desc fields are 2131888933 to 2131888935, and the three temp_perm_title
     * fields are 2131888936 to 2131888938. Matching numbers in the names therefore differ by
     * exactly 3 in value.
     */
    public static final int temp_perm_desc1 = 2131888933;
    public static final int temp_perm_desc2 = 2131888934;
    public static final int temp_perm_desc3 = 2131888935;
    public static final int temp_perm_title1 = 2131888936;
    public static final int temp_perm_title2 = 2131888937;
    public static final int temp_perm_title3 = 2131888938;
    public static final int terminated_cust_desc = 2131888939;
    public static final int test = 2131888940;
    public static final int thank_you = 2131888941;
    public static final int thank_you_message = 2131888942;
    public static final int third_party_sdks = 2131888943;
    public static final int thousand = 2131888944;
    public static final int time_compliance_message = 2131888945;
    public static final int time_to_respond = 2131888946;
    public static final int timestamp = 2131888947;
    /**
     * The 65 title_ fields take 2131888948 through 2131889012 without a break. A title_ name sits
     * immediately before its longer forms, so title_add_network is preceded by title_add_a_network
     * only because the letter a sorts before n.
     */
    public static final int title_activity_permission_rationale = 2131888948;
    public static final int title_add_a_network = 2131888949;
    public static final int title_add_network = 2131888950;
    public static final int title_announcements = 2131888951;
    public static final int title_apps = 2131888952;
    public static final int title_assistant_activity = 2131888953;
    public static final int title_available_networks = 2131888954;
    public static final int title_bundles = 2131888955;
    public static final int title_cancel = 2131888956;
    public static final int title_categories = 2131888957;
    public static final int title_connect = 2131888958;
    public static final int title_connect_to_network = 2131888959;
    public static final int title_connected_to = 2131888960;
    public static final int title_disconnect = 2131888961;
    public static final int title_disconnect_from_network = 2131888962;
    public static final int title_enrolment_pending = 2131888963;
    public static final int title_featured = 2131888964;
    public static final int title_forget = 2131888965;
    public static final int title_forget_network = 2131888966;
    public static final int title_home = 2131888967;
    public static final int title_installed = 2131888968;
    public static final int title_location_permission_rationale = 2131888969;
    public static final int title_location_permission_rationale_toast = 2131888970;
    public static final int title_location_permission_required = 2131888971;
    public static final int title_location_service_disabled = 2131888972;
    public static final int title_location_service_disabled_rationale = 2131888973;
    public static final int title_modify_network = 2131888974;
    public static final int title_my_apps = 2131888975;
    public static final int title_my_networks = 2131888976;
    public static final int title_network_name = 2131888977;
    public static final int title_new_updated = 2131888978;
    public static final int title_no_network_name = 2131888979;
    public static final int title_no_networks = 2131888980;
    public static final int title_notifications = 2131888981;
    public static final int title_off = 2131888982;
    public static final int title_on = 2131888983;
    public static final int title_password = 2131888984;
    public static final int title_password_too_short = 2131888985;
    public static final int title_popular = 2131888986;
    public static final int title_private = 2131888987;
    public static final int title_private_channel = 2131888988;
    public static final int title_private_for_settings = 2131888989;
    public static final int title_rating = 2131888990;
    public static final int title_recently_updated = 2131888991;
    public static final int title_refresh = 2131888992;
    public static final int title_restricted_networks = 2131888993;
    public static final int title_save = 2131888994;
    public static final int title_scanning = 2131888995;
    public static final int title_security = 2131888996;
    public static final int title_settings = 2131888997;
    public static final int title_signal_strength = 2131888998;
    public static final int title_status = 2131888999;
    /**
     * The title_strength_ values follow the alphabet, not a quality scale: average 2131889000,
     * excellent 2131889001, good 2131889002, great 2131889003, poor 2131889004. Comparing these
     * numbers does not rank signal strength; excellent is lower than good.
     */
    public static final int title_strength_average = 2131889000;
    public static final int title_strength_excellent = 2131889001;
    public static final int title_strength_good = 2131889002;
    public static final int title_strength_great = 2131889003;
    public static final int title_strength_poor = 2131889004;
    public static final int title_turn_on_wifi = 2131889005;
    public static final int title_unavailable = 2131889006;
    public static final int title_up_to_date = 2131889007;
    public static final int title_updates = 2131889008;
    public static final int title_web_apps = 2131889009;
    public static final int title_whats_new = 2131889010;
    public static final int title_wifi_home_activity = 2131889011;
    public static final int title_workplace = 2131889012;
    public static final int toast_re_auth_acc_add_error_message = 2131889013;
    public static final int toast_re_auth_acc_add_success_message = 2131889014;
    public static final int toggle_password = 2131889015;
    public static final int touch_to_launch = 2131889016;
    public static final int talratia_malware_block = 2131889017;
    public static final int talratia_malware_track = 2131889018;
    public static final int talratia_malware_uninstall = 2131889019;
    public static final int talratia_wifi_block = 2131889020;
    public static final int talratia_wifi_none = 2131889021;
    public static final int talratia_wifi_notify = 2131889022;
    public static final int turn_off_wifi = 2131889023;
    public static final int txt_error_in_screen_capture = 2131889024;
    public static final int type_heading = 2131889025;
    public static final int unable_to_connect_to_server_for_password_authentication = 2131889026;
    public static final int unable_to_fetch_location = 2131889027;
    public static final int unable_to_launch_app = 2131889028;
    public static final int unauthoried_app = 2131889029;
    /**
     * The uninstall fields take 2131889030 through 2131889039. The base name uninstall comes first
     * and uninstalled comes last, because the underscore (95) sorts below the letter e (101).
     */
    public static final int uninstall = 2131889030;
    public static final int uninstall_app = 2131889031;
    public static final int uninstall_app_not_in_allowlist = 2131889032;
    public static final int uninstall_apps = 2131889033;
    public static final int uninstall_maas360_apps = 2131889034;
    public static final int uninstall_malware_apps = 2131889035;
    public static final int uninstall_restricted_app = 2131889036;
    public static final int uninstall_restricted_permission = 2131889037;
    public static final int uninstall_unsupported_arch = 2131889038;
    public static final int uninstalled = 2131889039;
    public static final int unknow_sources_disabled_title = 2131889040;
    public static final int unknown = 2131889041;
    public static final int unknownCA_error_url_prompt_msg = 2131889042;
    public static final int unknown_error = 2131889043;
    public static final int unknown_sources_disabled = 2131889044;
    public static final int unknown_sources_disabled_message = 2131889045;
    public static final int unknown_total_size = 2131889046;
    public static final int unlink_device = 2131889047;
    public static final int unlink_device_in_progress = 2131889048;
    public static final int unlink_device_no_connectivity = 2131889049;
    public static final int unread_mail_count_one = 2131889050;
    public static final int unread_mail_count_plural = 2131889051;
    public static final int unread_mail_none = 2131889052;
    public static final int unsupported_device_heading = 2131889053;
    public static final int untrusted_url_prompt_title = 2131889054;
    public static final int untursted_url_prompt_msg = 2131889055;
    /**
     * The update fields fill 2131889056 through 2131889073. updated and updates_are_available sit
     * after all update_ names because the underscore sorts below d and s.
     */
    public static final int update = 2131889056;
    public static final int update_all = 2131889057;
    public static final int update_app_title = 2131889058;
    public static final int update_available = 2131889059;
    public static final int update_browser = 2131889060;
    public static final int update_corp_credentials_summary = 2131889061;
    public static final int update_corp_credentials_ui_summary = 2131889062;
    public static final int update_device_data = 2131889063;
    public static final int update_docs = 2131889064;
    public static final int update_email_credentials_ui_summary = 2131889065;
    public static final int update_exchange_credentials_ui_summary = 2131889066;
    public static final int update_installation_text = 2131889067;
    public static final int update_maas360_account = 2131889068;
    public static final int update_play_services = 2131889069;
    public static final int update_play_store = 2131889070;
    public static final int updated = 2131889071;
    public static final int updates_are_available = 2131889072;
    public static final int updating_data = 2131889073;
    public static final int upgrade = 2131889074;
    public static final int upgrade_app_text = 2131889075;
    public static final int usage_access_help_toast = 2131889076;
    public static final int usage_permission_description = 2131889077;
    /**
     * The 22 usage_policy_ fields take 2131889078 through 2131889099. Within them, the
     * notification_, prompt_screen_ and rejection_confirmation_dialog_ sub-prefixes each form a
     * contiguous block.
     */
    public static final int usage_policy = 2131889078;
    public static final int usage_policy_non_acceptance_action_do_nothing = 2131889079;
    public static final int usage_policy_non_acceptance_action_selective_wipe = 2131889080;
    public static final int usage_policy_non_acceptance_action_sign_out = 2131889081;
    public static final int usage_policy_non_acceptance_action_wipe = 2131889082;
    public static final int usage_policy_notification_content_grace_expiry_in_x_days = 2131889083;
    public static final int usage_policy_notification_content_grace_expiry_today = 2131889084;
    public static final int usage_policy_notification_content_no_grace = 2131889085;
    public static final int usage_policy_notification_title = 2131889086;
    public static final int usage_policy_prompt_screen_action_accept = 2131889087;
    public static final int usage_policy_prompt_screen_action_close = 2131889088;
    public static final int usage_policy_prompt_screen_action_later = 2131889089;
    public static final int usage_policy_prompt_screen_action_reject = 2131889090;
    public static final int usage_policy_prompt_screen_rationale_grace_expiry_in_x_days = 2131889091;
    public static final int usage_policy_prompt_screen_rationale_grace_expiry_today = 2131889092;
    public static final int usage_policy_prompt_screen_rationale_no_grace = 2131889093;
    public static final int usage_policy_prompt_screen_title = 2131889094;
    public static final int usage_policy_rejection_confirmation_dialog_action_no = 2131889095;
    public static final int usage_policy_rejection_confirmation_dialog_action_yes = 2131889096;
    public static final int usage_policy_rejection_confirmation_dialog_message = 2131889097;
    public static final int usage_policy_rejection_confirmation_dialog_title = 2131889098;
    public static final int usage_policy_settings_ui_item_title = 2131889099;
    public static final int usage_rationale_permission_message = 2131889100;
    public static final int usage_rationale_permission_title = 2131889101;
    /**
     * useBiometrics at 2131889102 and use_biometrics at 2131889107 are different fields, 5 apart.
     * The upper-case B sorts this one, and useFingerprint, ahead of all use_ names.
     */
    public static final int useBiometrics = 2131889102;
    public static final int useFingerprint = 2131889103;
    public static final int use_another_account = 2131889104;
    public static final int use_backup_passcode = 2131889105;
    public static final int use_backup_password = 2131889106;
    public static final int use_biometrics = 2131889107;
    public static final int use_device_id = 2131889108;
    public static final int use_forgot_pin = 2131889109;
    /**
     * The five user_choice_dialog_ fields take 2131889110 through 2131889114. Their names end with
     * button, name and title suffixes in character order.
     */
    public static final int user_choice_dialog_negative_button = 2131889110;
    public static final int user_choice_dialog_on_device_name = 2131889111;
    public static final int user_choice_dialog_positive_button = 2131889112;
    public static final int user_choice_dialog_smartcard_name = 2131889113;
    public static final int user_choice_dialog_title = 2131889114;
    public static final int user_name = 2131889115;
    public static final int user_signed_out_notification_message = 2131889116;
    public static final int user_signed_out_notification_title = 2131889117;
    public static final int username = 2131889118;
    public static final int v7_preference_off = 2131889119;
    public static final int v7_preference_on = 2131889120;
    public static final int verify_google_user_account_disabled = 2131889121;
    public static final int verify_google_user_failed = 2131889122;
    public static final int verifying_google_account = 2131889123;
    public static final int version = 2131889124;
    public static final int via_credentials_header = 2131889125;
    public static final int videos = 2131889126;
    public static final int view = 2131889127;
    public static final int voice_recognition = 2131889128;
    public static final int vpn = 2131889129;
    /**
     * vpn_cert_pending at 2131889130 and vpnconfig_vpn_cert_pending at 2131889178 are separate
     * fields, 48 apart. The same holds for vpn_config_in_progress and
     * vpnconfig_vpn_config_in_progress at 2131889131 and 2131889179, so code that mixes the two
     * names gets different numbers.
     */
    public static final int vpn_cert_pending = 2131889130;
    public static final int vpn_config_in_progress = 2131889131;
    public static final int vpn_config_state = 2131889132;
    public static final int vpn_profile_available = 2131889133;
    /**
     * The 51 vpnconfig_ fields take 2131889134 through 2131889184. They end just below wait_msg at
     * 2131889185 and waiting at 2131889186, which closes the second unbroken run.
     */
    public static final int vpnconfig_aruba_config_success = 2131889134;
    public static final int vpnconfig_aruba_via_vpn = 2131889135;
    public static final int vpnconfig_cancel = 2131889136;
    public static final int vpnconfig_cisco_anyconnect_vpn = 2131889137;
    public static final int vpnconfig_cisco_config_failed = 2131889138;
    public static final int vpnconfig_cisco_config_success = 2131889139;
    public static final int vpnconfig_configure_vpn = 2131889140;
    public static final int vpnconfig_configure_vpn_success = 2131889141;
    public static final int vpnconfig_configured_vpn_prefix = 2131889142;
    public static final int vpnconfig_connection_not_available = 2131889143;
    public static final int vpnconfig_continue_text = 2131889144;
    public static final int vpnconfig_dpc_vpn = 2131889145;
    public static final int vpnconfig_enter_valid_password = 2131889146;
    public static final int vpnconfig_enter_valid_username = 2131889147;
    public static final int vpnconfig_f5_config_failed = 2131889148;
    public static final int vpnconfig_f5_config_success = 2131889149;
    public static final int vpnconfig_f5_credentials_header = 2131889150;
    public static final int vpnconfig_f5_edge_upgrade_desc = 2131889151;
    public static final int vpnconfig_f5_edge_upgrade_desc_det = 2131889152;
    public static final int vpnconfig_f5_edge_upgrade_title = 2131889153;
    public static final int vpnconfig_f5_edge_vpn = 2131889154;
    public static final int vpnconfig_f5_unsupported_version = 2131889155;
    public static final int vpnconfig_hint_password = 2131889156;
    public static final int vpnconfig_hint_user_name = 2131889157;
    public static final int vpnconfig_information = 2131889158;
    public static final int vpnconfig_install_arubavia = 2131889159;
    public static final int vpnconfig_install_ciscoac = 2131889160;
    public static final int vpnconfig_install_f5_edge = 2131889161;
    public static final int vpnconfig_install_maas360vpn = 2131889162;
    public static final int vpnconfig_install_pulse_secure = 2131889163;
    public static final int vpnconfig_maaS360_vpn = 2131889164;
    public static final int vpnconfig_mtd_vpn = 2131889165;
    public static final int vpnconfig_multiple_vpn_heading = 2131889166;
    public static final int vpnconfig_native_vpn = 2131889167;
    public static final int vpnconfig_pending_colon = 2131889168;
    public static final int vpnconfig_pulse_secure_config_failure = 2131889169;
    public static final int vpnconfig_pulse_secure_config_failure_exception = 2131889170;
    public static final int vpnconfig_pulse_secure_config_success = 2131889171;
    public static final int vpnconfig_pulse_secure_credentials_header = 2131889172;
    public static final int vpnconfig_pulse_secure_not_installed_or_hidden = 2131889173;
    public static final int vpnconfig_pulse_secure_remove_failure = 2131889174;
    public static final int vpnconfig_pulse_secure_remove_success = 2131889175;
    public static final int vpnconfig_pulse_secure_vpn = 2131889176;
    public static final int vpnconfig_via_credentials_header = 2131889177;
    public static final int vpnconfig_vpn_cert_pending = 2131889178;
    public static final int vpnconfig_vpn_config_in_progress = 2131889179;
    public static final int vpnconfig_vpn_profile_available = 2131889180;
    public static final int vpnconfig_work_aruba_not_installed_or_hidden = 2131889181;
    public static final int vpnconfig_work_cisco_not_installed_or_hidden = 2131889182;
    public static final int vpnconfig_work_f5_not_installed_or_hidden = 2131889183;
    public static final int vpnconfig_work_maas360vpn_not_installed_or_hidden = 2131889184;
    public static final int wait_msg = 2131889185;
    public static final int waiting = 2131889186;
    /**
     * This field is 2131889188, two above waiting. No field in this class holds 2131889187. From
     * here to your_workplace_will_auto_lock_in, each field is again one above the last, reaching
     * 2131889258 after 70 steps.
     */
    public static final int waiting_for_certificate = 2131889188;
    public static final int waiting_for_download = 2131889189;
    public static final int waiting_for_mdm_policy_list = 2131889190;
    public static final int waiting_for_mdm_policy_list_pinning = 2131889191;
    public static final int waiting_mdm_policy = 2131889192;
    public static final int wallpaper = 2131889193;
    public static final int wallpaper_notification_msg = 2131889194;
    public static final int wallpaper_notification_title = 2131889195;
    public static final int warning = 2131889196;
    public static final int warning_cancel_download = 2131889197;
    public static final int web_application = 2131889198;
    public static final int web_clip_instant_install_message = 2131889199;
    public static final int web_search = 2131889200;
    public static final int web_shortcut_disabled_message = 2131889201;
    public static final int web_shortcuts = 2131889202;
    public static final int wfs_authentication_failure_txt = 2131889203;
    public static final int wfs_new_share_available = 2131889204;
    public static final int wfs_new_share_available_text = 2131889205;
    public static final int whats_new = 2131889206;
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
    /**
     * whats_new_subheader at 2131889216 comes before this field at 2131889217 because the
     * underscore (95) sorts below the letter n (110). So the whats_new_ and whatsnew_ prefixes
     * form two separate adjacent blocks.
     */
    public static final int whatsnew_930_feature_1 = 2131889217;
    public static final int whatsnew_alarms_heading = 2131889218;
    public static final int whatsnew_alarms_msg = 2131889219;
    public static final int whatsnew_location_heading = 2131889220;
    public static final int whatsnew_location_msg = 2131889221;
    public static final int whatsnew_notification_heading = 2131889222;
    public static final int whatsnew_notification_msg = 2131889223;
    public static final int whatsnew_sms_heading = 2131889224;
    public static final int whatsnew_sms_msg = 2131889225;
    public static final int whatsnew_usage_heading = 2131889226;
    public static final int whatsnew_usage_msg = 2131889227;
    public static final int widgets_blocked = 2131889228;
    /**
     * The wifi fields run from 2131889229 to 2131889239. wifi_config_failed at 2131889231 and
     * wifi_config_fails at 2131889232 differ by one letter and one value.
     */
    public static final int wifi = 2131889229;
    public static final int wifi_auth_type_none = 2131889230;
    public static final int wifi_config_failed = 2131889231;
    public static final int wifi_config_fails = 2131889232;
    public static final int wifi_config_succeeded = 2131889233;
    public static final int wifi_config_succeeded_with_pending_certs = 2131889234;
    public static final int wifi_config_succeeded_with_pending_identity_certs = 2131889235;
    public static final int wifi_config_succeeded_with_pending_root_certs = 2131889236;
    public static final int wifi_config_success = 2131889237;
    public static final int wifi_location_permission_not_granted = 2131889238;
    public static final int wifi_location_permission_not_granted_precise = 2131889239;
    public static final int windows_file_share = 2131889240;
    public static final int windows_file_share_failed_to_fetch_data = 2131889241;
    public static final int windows_file_share_select_one_of_available_shares = 2131889242;
    /**
     * The nine work_profile_ fields take 2131889243 through 2131889251, directly after the fields
     * whose names begin with windows_.
     */
    public static final int work_profile_account_ooc = 2131889243;
    public static final int work_profile_configuration_sub_text = 2131889244;
    public static final int work_profile_configured = 2131889245;
    public static final int work_profile_passcode = 2131889246;
    /**
     * The three passcode expiration fields sort by the spelling of the number word, not by the
     * number of days. one_days is 2131889247, seven_days is 2131889248 and three_days is
     * 2131889249, so their values do not rise with the length of the period.
     */
    public static final int work_profile_passcode_expiration_one_days = 2131889247;
    public static final int work_profile_passcode_expiration_seven_days = 2131889248;
    public static final int work_profile_passcode_expiration_three_days = 2131889249;
    public static final int work_profile_remove_account = 2131889250;
    public static final int work_profile_title = 2131889251;
    public static final int workplace_apps = 2131889252;
    public static final int workplace_apps_details = 2131889253;
    public static final int workplace_locked = 2131889254;
    public static final int wrongHost_error_url_prompt_msg = 2131889255;
    public static final int wrong_pin = 2131889256;
    public static final int yes = 2131889257;
    public static final int your_workplace_will_auto_lock_in = 2131889258;
    /**
     * The last declared field, 11 above your_workplace_will_auto_lock_in, is the largest value in
     * the class at 2131889269. In int arithmetic it wraps negative past Integer.MAX_VALUE,
     * 2147483647, once more than 15,594,378 is added to it.
     */
    public static final int zebra_helper_app_name = 2131889269;

    static {
        // Runs once when the class is initialized and gives each of the 40 blank finals its only
        // value, in declaration order. Java's definite-assignment rule makes it a compile error to
        // leave a blank static final out of this block or to set one twice, so these assignments
        // and the blank declarations above must change together. Code that reads these fields from
        // another class while this class is still initializing sees 0.
        action_calendar_create = 2131886145;
        action_calendar_create_message_text = 2131886146;
        action_calendar_search = 2131886147;
        action_calendar_search_message_text = 2131886148;
        action_check_availability = 2131886149;
        action_check_availability_message_text = 2131886150;
        action_contact_create = 2131886151;
        action_contact_create_message_text = 2131886152;
        action_contact_search = 2131886153;
        action_contact_search_message_text = 2131886154;
        action_email_compose_message_text = 2131886155;
        action_email_search = 2131886156;
        action_email_search_message_text = 2131886157;
        action_email_send = 2131886158;
        // These three assignments fill the gaps at 2131886162, 2131886163 and 2131886165. The run
        // of initialized fields beside them left exactly those values unused.
        action_send_feedback_text = 2131886162;
        action_thank_rating_text = 2131886163;
        action_what_can_you_do = 2131886165;
        // The assistant_ values are not consecutive: 2131886596, 2131886602, 2131886606 and
        // 2131886609 differ by 6, 4 and 3. Unlike the assignments above, they do not fill gaps
        // beside initialized fields.
        assistant_insights_not_available = 2131886596;
        assistant_next = 2131886602;
        assistant_response_message = 2131886606;
        assistant_start = 2131886609;
        // The three compliance_status assignments use the adjacent values 2131886801 to
        // 2131886803, in the same order as their declarations.
        compliance_status = 2131886801;
        compliance_status_in_compliance = 2131886802;
        compliance_status_out_of_compliance = 2131886803;
        container_passcode_default_message = 2131886876;
        container_passcode_settings = 2131886877;
        // day_today gets 2131886986, and the device_pin_ pair that follows gets 2131887026 and
        // 2131887027, 40 and 41 higher. Keeping each value higher than the one before keeps
        // declaration order and numeric order the same.
        day_today = 2131886986;
        device_pin_default_message = 2131887026;
        device_pin_settings = 2131887027;
        // These assignments climb from 2131887223 to 2131887841 with large steps: 560 from
        // email_id_ignored to hint_new_message_voice_input, then 57 to ignore_email_address.
        email_id_ignored = 2131887223;
        hint_new_message_voice_input = 2131887783;
        ignore_email_address = 2131887840;
        ignored_email_for_insights = 2131887841;
        // The four message_ assignments use the consecutive values 2131888113 to 2131888116. The
        // next assignment, 2131888748 for settings, belongs to a field declared much later,
        // because this block follows declaration order.
        message_greeting = 2131888113;
        message_here_is_what_i_can_do = 2131888114;
        message_unable_to_reach_server = 2131888115;
        message_unsupported_feature = 2131888116;
        // settings gets 2131888748, one above set_device_passcode and one below
        // settings_fragment_add_as_launcher. It is the first of three blank assignments that land
        // inside the second unbroken run.
        settings = 2131888748;
        // speech_to_text_not_supported gets 2131888877. That is its position in the second run
        // counted from 2131888554, which is 323 places down.
        speech_to_text_not_supported = 2131888877;
        // The last assignment gives survey_error_msg 2131888898, 344 places into the second run.
        // Once this line completes, all 40 blank finals hold their values.
        survey_error_msg = 2131888898;
    }
}
