package unnamed;

// Integer identifiers of string resources.
public final class StringResourceIds {
/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it.
 * Changing a number here does not reach callers that were already compiled until they are rebuilt.
 * No two fields share a value, so an id maps back to exactly one name in this class.
 */
public static final int LATER = 2131886080;
public static final int Processing = 2131886081;
public static final int Submitting = 2131886082;
/**
 * Values rise in the order of the names sorted by character code. Uppercase letters (76 for 'L',
 * 80 for 'P', 83 for 'S') sort before '_' (95), and '_' sorts before lowercase (97 for 'a'). That
 * is why _0_ sits between Submitting and the abc_ names.
 */
public static final int _0_ = 2131886083;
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
public static final int abort = 2131886111;
public static final int accept = 2131886112;
public static final int accept_device_admin = 2131886113;
public static final int accept_terms = 2131886114;
public static final int accessibility_instruction_heading = 2131886115;
public static final int accessibility_set_launcher_instruction_text = 2131886116;
public static final int account_already_configured = 2131886117;
public static final int account_locked = 2131886118;
public static final int account_number = 2131886119;
public static final int account_office_365 = 2131886120;
public static final int account_settings_action = 2131886121;
public static final int account_settings_summary = 2131886122;
public static final int account_settings_title_fmt = 2131886123;
public static final int account_setup_cert_untrusted_error_msg = 2131886124;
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
 * The value jumps from 2131886144 to 2131886159 here. The 14 values in between belong to no field
 * of this class, so an id cannot be found by counting a name's position in this list.
 */
public static final int action_enable = 2131886159;
public static final int action_enrollment_pending = 2131886160;
public static final int action_got_it = 2131886161;
/**
 * This value skips 2131886162 and 2131886163, which no field here holds.
 */
public static final int action_turn_on = 2131886164;
/**
 * This value skips 2131886165, which no field here holds.
 */
public static final int actions = 2131886166;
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
public static final int ae_account_failed_signout = 2131886215;
public static final int ae_accounts_allowlist = 2131886216;
public static final int ae_accounts_types_restriction = 2131886217;
public static final int ae_active_sync_app_unavailable = 2131886218;
public static final int ae_browser_allowed_url = 2131886219;
public static final int ae_browser_blocked_url = 2131886220;
public static final int ae_browser_chrome_settings = 2131886221;
public static final int ae_browser_managed_bm = 2131886222;
public static final int ae_work_google_play_accounts_restriction = 2131886223;
public static final int afw_activation_failed = 2131886224;
/**
 * The afw_allowed_ run covers 37 names, from 2131886225 to 2131886261. The afw_disallowed_ run
 * repeats the same 37 suffixes in the same order, each exactly 99 higher. For example,
 * account_modification is 2131886225 here and 2131886324 there.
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
public static final int afw_allowed_work_contacts_across_profiles = 2131886261;
public static final int afw_blocked_clipboard_sharing = 2131886262;
public static final int afw_check_notification_gmail = 2131886263;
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
 * An afw_enabled_ name with the same suffix is 85 higher only up to date_time (2131886291 and
 * 2131886376). From afw_enabled_device_admin_specified_passcode on, the gap becomes 86.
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
 * Each value here is its afw_allowed_ twin plus 99, from 2131886324 (account_modification) to
 * 2131886360 (work_contacts_across_profiles).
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
 * The afw_enabled_ run has 49 names and afw_disabled_ has 48, so the two lists do not pair one to
 * one. Code that maps a disabled message to its enabled one must look the name up rather than add
 * a fixed offset.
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
 * This suffix has no afw_disabled_ twin. Every afw_enabled_ value after it is therefore 86 above
 * its afw_disabled_ counterpart: dim_screen is 2131886292 and 2131886378, and wifi_tethering is
 * 2131886323 and 2131886409.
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
public static final int afw_enforcement_browser = 2131886427;
public static final int afw_enforcement_ca_certs = 2131886428;
public static final int afw_enforcement_configure_defaults = 2131886429;
public static final int afw_enforcement_cross_profile_calendar = 2131886430;
public static final int afw_enforcement_cross_profile_package = 2131886431;
public static final int afw_enforcement_custom_message_for_disabled_settings = 2131886432;
public static final int afw_enforcement_custom_setting_message = 2131886433;
/**
 * This is the highest value in this class. All values lie between 2131886080 and 2131886434, so
 * they are positive and fit in int with 15597213 to spare below 2147483647. Adding a larger offset
 * to one of them would overflow.
 */
public static final int afw_enforcement_custom_wipe_msg = 2131886434;
    /**
     * This is the lowest value in the list. The numbers are not contiguous from here, because
     * several are skipped further down. So subtracting 2131886435 from a value does not give that
     * field's position in the list.
     */
    public static final int afw_enforcement_device_passcode = 2131886435;
    public static final int afw_enforcement_disallow_content_capture = 2131886436;
    public static final int afw_enforcement_disallow_content_capture_personal_profile = 2131886437;
    public static final int afw_enforcement_disallow_installation_of_non_google_play_apps = 2131886438;
    public static final int afw_enforcement_disallow_usb_debugging = 2131886439;
    public static final int afw_enforcement_global_proxy_settings = 2131886440;
    public static final int afw_enforcement_global_settings = 2131886441;
    public static final int afw_enforcement_lock_screen_message = 2131886442;
    public static final int afw_enforcement_passcode = 2131886443;
    public static final int afw_enforcement_profile_time_off = 2131886444;
    public static final int afw_enforcement_required_applications = 2131886445;
    public static final int afw_enforcement_run_time_permission = 2131886446;
    public static final int afw_enforcement_separate_dialer = 2131886447;
    public static final int afw_enforcement_whitelist_account_domains = 2131886448;
    public static final int afw_enforcement_wpsc_configuration = 2131886449;
    public static final int afw_error_authenticator_timeout = 2131886450;
    public static final int afw_error_checkin_timeout = 2131886451;
    public static final int afw_error_device_count_limit_reached = 2131886452;
    public static final int afw_error_empty_token = 2131886453;
    public static final int afw_error_exception_adding_account = 2131886454;
    public static final int afw_error_failed_removing_enroller_acct = 2131886455;
    public static final int afw_error_in_connecting_to_play_store = 2131886456;
    public static final int afw_error_in_enrolling_device = 2131886457;
    public static final int afw_error_no_android_id_found = 2131886458;
    public static final int afw_error_no_user_found = 2131886459;
    public static final int afw_error_unable_to_create_user = 2131886460;
    public static final int afw_error_user_exists_with_different_account_type = 2131886461;
    public static final int afw_freeze_period_configured = 2131886462;
    public static final int afw_freeze_period_enabled = 2131886463;
    public static final int afw_location_mode_battery_saving = 2131886464;
    public static final int afw_location_mode_disabled = 2131886465;
    public static final int afw_location_mode_enabled = 2131886466;
    public static final int afw_location_mode_high_accuracy = 2131886467;
    public static final int afw_location_mode_off = 2131886468;
    public static final int afw_location_mode_sensors_only = 2131886469;
    public static final int afw_nfc_default = 2131886470;
    public static final int afw_nfc_disabled = 2131886471;
    public static final int afw_nfc_enabled = 2131886472;
    public static final int afw_po_uninstall_app_message = 2131886473;
    public static final int afw_po_uninstall_app_message_ewp = 2131886474;
    public static final int afw_security_disable_keyguard_features = 2131886475;
    public static final int afw_security_enable_keyguard_features = 2131886476;
    public static final int afw_system_update_immediately = 2131886477;
    public static final int afw_system_update_maintenance_window = 2131886478;
    public static final int afw_system_update_postpone = 2131886479;
    public static final int afw_wifi_timeout_default = 2131886480;
    public static final int afw_wifi_timeout_never = 2131886481;
    public static final int afw_wifi_timeout_never_while_plugged = 2131886482;
    public static final int agent_upgrade_notif_title = 2131886483;
    /**
     * agent_version and all_reviews have literal values, but the alphanumeric field between
     * alphabetic and already_open does not. A name's alphabetical neighbours say nothing about
     * whether it is a constant.
     */
    public static final int agent_version = 2131886484;
    public static final int all_reviews = 2131886485;
    public static final int alphabetic = 2131886486;
    public static final int alphanumeric = 2131886487;
    public static final int already_open = 2131886488;
    public static final int amapi_activesync_android_work_mail = 2131886489;
    public static final int amapi_activesync_app_unavailable = 2131886490;
    public static final int amapi_activesync_cert_change_notif_text = 2131886491;
    public static final int amapi_activesync_configuration_failed = 2131886492;
    public static final int amapi_activesync_configure_mail = 2131886493;
    public static final int amapi_activesync_configure_notif_text = 2131886494;
    public static final int amapi_activesync_configure_notif_title = 2131886495;
    public static final int amapi_activesync_mail = 2131886496;
    public static final int amapi_activesync_pending = 2131886497;
    public static final int amapi_activesync_quarantined_status = 2131886498;
    public static final int amapi_activesync_waiting_for_certificate = 2131886499;
    public static final int amapi_additional_msg_on_remove_mdm_def_for_DO = 2131886500;
    public static final int amapi_ca_certificates = 2131886501;
    public static final int amapi_configure_ca_cert = 2131886502;
    public static final int amapi_configure_id_cert = 2131886503;
    public static final int amapi_configure_wallpaper_corporate_settings = 2131886504;
    public static final int amapi_configured_ca_cert = 2131886505;
    public static final int amapi_configured_id_cert = 2131886506;
    public static final int amapi_device_owner = 2131886507;
    public static final int amapi_id_certificates = 2131886508;
    public static final int amapi_image_resolution_high_error_msg = 2131886509;
    public static final int amapi_image_size_large_error_msg = 2131886510;
    public static final int amapi_installed_colon = 2131886511;
    public static final int amapi_msg_on_remove_mdm_def = 2131886512;
    public static final int amapi_pending_colon = 2131886513;
    public static final int amapi_profile_owner = 2131886514;
    public static final int amapi_remove_control_requested = 2131886515;
    public static final int amapi_remove_control_requested_failed = 2131886516;
    public static final int amapi_remove_notification_title = 2131886517;
    public static final int amapi_wallpaper = 2131886518;
    public static final int amapi_wallpaper_configured = 2131886519;
    public static final int amapi_wallpaper_notification_msg = 2131886520;
    public static final int amapi_wallpaper_pending = 2131886521;
    public static final int amapi_wpco = 2131886522;
    public static final int and_string = 2131886523;
    /**
     * This is 2 above and_string (2131886523), and no name here holds 2131886524. Adding one to a
     * neighbour's number does not always land on a defined entry.
     */
    public static final int android_L = 2131886525;
    public static final int android_M_plus = 2131886526;
    public static final int android_for_work_failure = 2131886527;
    public static final int android_work_app = 2131886528;
    public static final int android_work_mail = 2131886529;
    /**
     * This is 2 above android_work_mail (2131886529), and 2131886530 belongs to no name shown.
     */
    public static final int androidx_startup = 2131886531;
    public static final int another_account = 2131886532;
    public static final int apn = 2131886533;
    public static final int app = 2131886534;
    public static final int app_cannot_be_uninstalled_required = 2131886535;
    public static final int app_cannot_be_uninstalled_system = 2131886536;
    public static final int app_catalog_success = 2131886537;
    public static final int app_count = 2131886538;
    public static final int app_distribution_stopped = 2131886539;
    public static final int app_download_failed = 2131886540;
    public static final int app_download_in_progress = 2131886541;
    public static final int app_download_post_processing_failed = 2131886542;
    public static final int app_download_resume_not_supported = 2131886543;
    public static final int app_download_retrying = 2131886544;
    public static final int app_download_starting = 2131886545;
    public static final int app_download_storage_access_error = 2131886546;
    public static final int app_id = 2131886547;
    public static final int app_inactivity = 2131886548;
    public static final int app_installed_failed = 2131886549;
    public static final int app_installed_message = 2131886550;
    public static final int app_loading = 2131886551;
    public static final int app_name;
    public static final int app_not_available_on_the_server = 2131886553;
    public static final int app_not_found = 2131886554;
    public static final int app_not_relevant = 2131886555;
    public static final int app_removed_message = 2131886556;
    public static final int app_sdk_version = 2131886557;
    public static final int app_status_free = 2131886558;
    public static final int app_status_installed = 2131886559;
    public static final int app_status_installing = 2131886560;
    public static final int app_status_paused = 2131886561;
    public static final int app_status_update_pending = 2131886562;
    public static final int app_uninstall_header = 2131886563;
    public static final int app_uninstall_message = 2131886564;
    public static final int app_uninstall_message_many = 2131886565;
    public static final int app_version = 2131886566;
    public static final int appbar_scrolling_view_behavior = 2131886567;
    public static final int application_catalog = 2131886568;
    public static final int application_download_error = 2131886569;
    public static final int application_logo = 2131886570;
    public static final int applicationname = 2131886571;
    public static final int apply = 2131886572;
    public static final int apply_within = 2131886573;
    public static final int applying_device_policies = 2131886574;
    public static final int appname_label_for_upload = 2131886575;
    public static final int appnamefordisplay = 2131886576;
    public static final int appnameforupload = 2131886577;
    public static final int apps = 2131886578;
    public static final int apps_distributed_text = 2131886579;
    public static final int apps_string = 2131886580;
    public static final int apps_to_uninstall_desc = 2131886581;
    public static final int apps_updates_available = 2131886582;
    public static final int apps_updates_available_text = 2131886583;
    public static final int are_you_sure_signout = 2131886584;
    public static final int aruba_via_upgrade_desc = 2131886585;
    public static final int aruba_via_upgrade_desc_det = 2131886586;
    public static final int aruba_via_upgrade_title = 2131886587;
    public static final int aruba_via_vpn = 2131886588;
    /**
     * This follows aruba_via_vpn (2131886588) after a jump of 26. The 25 numbers from 2131886589
     * through 2131886613 match none of these fields, so a lookup by number in that range finds
     * nothing.
     */
    public static final int attach_recording = 2131886614;
    public static final int attachment_auto_download_checkbox_text = 2131886615;
    public static final int attachment_email_error = 2131886616;
    /**
     * authFailed (2131886617) and auth_failed (2131886638) differ only in spelling style, but they
     * are separate entries with different numbers. A caller must use the exact name, and replacing
     * one with the other changes which entry is read. The list is ordered by character code, which
     * puts authFailed before auth_button_... because 'F' sorts before '_'.
     */
    public static final int authFailed = 2131886617;
    public static final int authSuccess = 2131886618;
    /**
     * The auth_button entries follow the alphabetical order of the spelled-out word (eight, five,
     * four, nine, one, seven, six, three, two, zero), not numeric order. A value cannot be
     * computed from the digit. For example, auth_button_one_prim_text is 2131886627 and
     * auth_button_two_prim_text is 2131886634.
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
    /**
     * Only the one and zero buttons lack a _sec_text entry. Two through nine each have both
     * _prim_text and _sec_text. Code that fetches a secondary label for every digit has no
     * constant to use for one or zero.
     */
    public static final int auth_button_seven_prim_text = 2131886628;
    public static final int auth_button_seven_sec_text = 2131886629;
    public static final int auth_button_six_prim_text = 2131886630;
    public static final int auth_button_six_sec_text = 2131886631;
    public static final int auth_button_three_prim_text = 2131886632;
    public static final int auth_button_three_sec_text = 2131886633;
    public static final int auth_button_two_prim_text = 2131886634;
    public static final int auth_button_two_sec_text = 2131886635;
    public static final int auth_button_zero_prim_text = 2131886636;
    public static final int auth_cancelled = 2131886637;
    public static final int auth_failed = 2131886638;
    public static final int auth_failed_enter_valid_password = 2131886639;
    public static final int auth_message = 2131886640;
    public static final int auth_success_using_backup = 2131886641;
    public static final int auth_timeout = 2131886642;
    public static final int authenticate = 2131886643;
    public static final int authenticate_to_continue = 2131886644;
    public static final int authenticating = 2131886645;
    public static final int authenticator_error = 2131886646;
    public static final int authenticator_successful = 2131886647;
    public static final int auto_download_instruction_text = 2131886648;
    public static final int auto_update_apps = 2131886649;
    public static final int auto_update_on_wifi_label = 2131886650;
    public static final int auto_update_on_wifi_summary = 2131886651;
    public static final int auto_update_on_wifi_summary_branded = 2131886652;
    public static final int aw_device_owner = 2131886653;
    public static final int aw_device_owner_non_gms = 2131886654;
    public static final int aw_enhanced_profile_owner = 2131886655;
    public static final int aw_profile_owner = 2131886656;
    public static final int back = 2131886657;
    public static final int back_button_description = 2131886658;
    public static final int background_data = 2131886659;
    public static final int battery_saver_checkbox_text = 2131886660;
    public static final int battery_saver_instruction = 2131886661;
    public static final int bg_location_allow_all_the_time = 2131886662;
    public static final int bg_location_allow_in_settings = 2131886663;
    public static final int bg_location_cancel_btn = 2131886664;
    public static final int bg_location_continue = 2131886665;
    public static final int bg_location_continue_btn = 2131886666;
    public static final int bg_location_dialog_message = 2131886667;
    public static final int bg_location_dialog_steps_precise_text = 2131886668;
    public static final int bg_location_dialog_steps_text = 2131886669;
    public static final int bg_location_dialog_title = 2131886670;
    public static final int bg_location_precise_location = 2131886671;
    /**
     * The camel-case names sort before biometric_prompt_... because upper-case letters have lower
     * character codes than '_'.
     */
    public static final int biometricOptions = 2131886672;
    public static final int biometricPasscodeMessage = 2131886673;
    public static final int biometric_prompt_description = 2131886674;
    public static final int biometric_prompt_title = 2131886675;
    public static final int biometric_weak = 2131886676;
    /**
     * This comes after biometric_weak (2131886676) at 2131886677 because 's' has a higher
     * character code than '_'. Inserting a name means placing it by character code, not by word.
     */
    public static final int biometricsNotEnrolled = 2131886677;
    public static final int blacklisted_app = 2131886678;
    public static final int blacklisted_permission = 2131886679;
    public static final int block_app_to_upgrade = 2131886680;
    public static final int blocked = 2131886681;
    public static final int blocked_app_not_in_allowlist = 2131886682;
    public static final int blocked_restricted_app = 2131886683;
    public static final int blocked_restricted_permission = 2131886684;
    public static final int blocked_workplace_on_OOC = 2131886685;
    public static final int bluebird_helper_app_name = 2131886686;
    public static final int bookmark_settings_display_summary = 2131886687;
    public static final int bottom_sheet_behavior = 2131886688;
    public static final int bottomsheet_action_collapse = 2131886689;
    public static final int bottomsheet_action_expand = 2131886690;
    public static final int bottomsheet_action_expand_halfway = 2131886691;
    public static final int bottomsheet_drag_handle_content_description = 2131886692;
    public static final int branding_disable_enrollment = 2131886693;
    public static final int branding_enable_enrollment = 2131886694;
    public static final int broker_helper_manifest = 2131886695;
    public static final int broker_helper_package = 2131886696;
    public static final int broker_helper_redirect = 2131886697;
    public static final int broker_helper_signature = 2131886698;
    public static final int broker_helper_title = 2131886699;
    public static final int broker_processing = 2131886700;
    public static final int browser = 2131886701;
    public static final int browser_not_installed = 2131886702;
    public static final int btn_text_close = 2131886703;
    public static final int btn_text_configure_email = 2131886704;
    public static final int btn_text_continue = 2131886705;
    public static final int btn_text_finish = 2131886706;
    public static final int btn_text_reapply_policy = 2131886707;
    public static final int btn_text_start = 2131886708;
    public static final int bulk_enrollment_storage_blocking_permission_msg = 2131886709;
    public static final int bulk_enrollment_storage_rationale_permission_msg = 2131886710;
    public static final int bundle_installation_text = 2131886711;
    public static final int button_label = 2131886712;
    public static final int buzznotifycontent = 2131886713;
    public static final int buzznotifyticker = 2131886714;
    public static final int buzznotifytitle = 2131886715;
    public static final int c2dm_registered = 2131886716;
    public static final int ca_certificate = 2131886717;
    public static final int cache_credentials = 2131886718;
    public static final int cached_docs_cleared = 2131886719;
    public static final int calendar = 2131886720;
    public static final int call_notification_answer_action = 2131886721;
    public static final int call_notification_answer_video_action = 2131886722;
    public static final int call_notification_decline_action = 2131886723;
    public static final int call_notification_hang_up_action = 2131886724;
    public static final int call_notification_incoming_text = 2131886725;
    public static final int call_notification_ongoing_text = 2131886726;
    public static final int call_notification_screening_text = 2131886727;
    public static final int camera_blocking_permission_msg = 2131886728;
    public static final int camera_blocking_permission_title = 2131886729;
    public static final int can_not_use_previous_pin = 2131886730;
    public static final int cancel;
    public static final int cancel_text = 2131886732;
    public static final int category_heading = 2131886733;
    public static final int cert_based_secure_email_config = 2131886734;
    public static final int cert_pinning_error_enrollment = 2131886735;
    public static final int cert_verification_error_cn = 2131886736;
    public static final int cert_verification_error_hostname = 2131886737;
    public static final int certificate_error_url_prompt_msg = 2131886738;
    public static final int certificates = 2131886739;
    public static final int change = 2131886740;
    public static final int changePin = 2131886741;
    public static final int change_default_launcher_confirmation_message = 2131886742;
    public static final int change_default_launcher_confirmation_title = 2131886743;
    public static final int change_device_passcode = 2131886744;
    public static final int change_passcode = 2131886745;
    public static final int change_work_profile_passcode = 2131886746;
    public static final int character_counter_content_description = 2131886747;
    public static final int character_counter_overflowed_content_description = 2131886748;
    public static final int character_counter_pattern = 2131886749;
    public static final int chat = 2131886750;
    public static final int chat_app = 2131886751;
    public static final int chat_app_not_installed = 2131886752;
    /**
     * This is 2 above chat_app_not_installed (2131886752), and 2131886753 matches no name shown.
     */
    public static final int choose_app = 2131886754;
    public static final int choose_option = 2131886755;
    public static final int choose_setting = 2131886756;
    public static final int cisco_ac_upgrade_desc = 2131886757;
    public static final int cisco_ac_upgrade_desc_det = 2131886758;
    public static final int cisco_ac_upgrade_title = 2131886759;
    public static final int cisco_anyconnect_vpn = 2131886760;
    public static final int cisco_config_failed = 2131886761;
    public static final int cisco_config_success = 2131886762;
    public static final int clear_cached_docs = 2131886763;
    public static final int clear_cached_docs_failed = 2131886764;
    public static final int clear_cached_documents = 2131886765;
    public static final int clear_downloaded_docs = 2131886766;
    public static final int clear_filter = 2131886767;
    public static final int clear_selected_downloaded_docs = 2131886768;
    public static final int clear_text_end_icon_content_description = 2131886769;
    public static final int click_to_configure = 2131886770;
    /**
     * close (2131886771), close_description (2131886772), close_search_description (2131886773)
     * and close_text (2131886774) are four distinct entries. Using one where another is expected
     * reads a different entry.
     */
    public static final int close = 2131886771;
    public static final int close_description = 2131886772;
    public static final int close_search_description = 2131886773;
    public static final int close_text = 2131886774;
    public static final int collect_bug_report = 2131886775;
    public static final int collecting_bug_report = 2131886776;
    public static final int collecting_logs = 2131886777;
    public static final int common_criteria_mode_disabled = 2131886778;
    public static final int common_criteria_mode_enabled = 2131886779;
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
    public static final int completing_da_to_po_migration_sub_text = 2131886798;
    public static final int completing_da_to_po_migration_title = 2131886799;
    public static final int complex = 2131886800;
    public static final int compliance_status = 2131886801;
    /**
     * This follows compliance_status (2131886801) after a jump of 4. 2131886802 through 2131886804
     * match none of these fields.
     */
    public static final int configuration_completed_title = 2131886805;
    public static final int configuration_failed = 2131886806;
    public static final int configure = 2131886807;
    public static final int configure_active_sync_notif_text = 2131886808;
    public static final int configure_active_sync_notif_title = 2131886809;
    public static final int configure_apn_corporate_settings = 2131886810;
    public static final int configure_authenticator_header = 2131886811;
    /**
     * configure_ca_cert (2131886812) and amapi_configure_ca_cert (2131886502) are distinct entries
     * with different numbers. The same holds for configured_ca_cert and amapi_configured_ca_cert,
     * and for configure_wallpaper_corporate_settings and
     * amapi_configure_wallpaper_corporate_settings. Dropping or adding the amapi_ prefix selects a
     * different entry.
     */
    public static final int configure_ca_cert = 2131886812;
    public static final int configure_cert = 2131886813;
    public static final int configure_cert_msg1 = 2131886814;
    public static final int configure_cert_msg2 = 2131886815;
    public static final int configure_dpc_activesync_mail = 2131886816;
    public static final int configure_email = 2131886817;
    public static final int configure_email_failure = 2131886818;
    public static final int configure_email_text = 2131886819;
    public static final int configure_exchange = 2131886820;
    public static final int configure_generic_email = 2131886821;
    public static final int configure_google_account = 2131886822;
    public static final int configure_google_account_failed = 2131886823;
    public static final int configure_google_account_note = 2131886824;
    public static final int configure_google_account_sub_text = 2131886825;
    public static final int configure_google_account_succeeded = 2131886826;
    public static final int configure_identity_cert = 2131886827;
    public static final int configure_lock_screen = 2131886828;
    public static final int configure_maas360_account_warning = 2131886829;
    public static final int configure_root_cert = 2131886830;
    public static final int configure_root_cert_msg1 = 2131886831;
    public static final int configure_root_cert_msg2 = 2131886832;
    public static final int configure_secure_mail = 2131886833;
    public static final int configure_user_cert_password_prompt = 2131886834;
    public static final int configure_vpn = 2131886835;
    public static final int configure_vpn_success = 2131886836;
    public static final int configure_wallpaper_corporate_settings = 2131886837;
    public static final int configure_web_shortcuts = 2131886838;
    public static final int configure_wifi_corporate_settings = 2131886839;
    public static final int configure_work_profile_sub_text = 2131886840;
    public static final int configured = 2131886841;
    public static final int configured_ca_cert = 2131886842;
    public static final int configured_cert = 2131886843;
    public static final int configured_colon = 2131886844;
    public static final int configured_identity_cert = 2131886845;
    public static final int configured_secure_mail = 2131886846;
    public static final int configured_vpn_prefix = 2131886847;
    public static final int configured_vpn_profiles_for_work = 2131886848;
    public static final int configured_web_shortcuts;
    public static final int configuring_email = 2131886850;
    public static final int configuring_mail;
    public static final int confirm_corporate_credentials;
    public static final int confirm_device_passcode = 2131886853;
    public static final int confirm_device_passcode_description;
    public static final int confirm_device_passcode_description_without_biometric;
    public static final int confirm_device_passcode_title;
    public static final int confirm_download = 2131886857;
    public static final int confirm_password = 2131886858;
    public static final int connected_gateways;
    public static final int connecting;
    public static final int connection_error = 2131886861;
    public static final int connection_not_available;
    public static final int contact_support_at = 2131886863;
    public static final int contacts;
    public static final int contacts_export_account_type = 2131886865;
    public static final int contacts_export_not_enabled = 2131886866;
    public static final int contacts_export_not_enabled_message = 2131886867;
    public static final int container_block_heading = 2131886868;
    public static final int container_block_title;
    public static final int container_blocking_device_passcode_description;
    public static final int container_insecure_wifi_block_msg;
    public static final int container_locked_seconds = 2131886872;
    public static final int container_locked_wait = 2131886873;
    public static final int container_malware_block_message;
    /**
     * container_passcode is 2131886875, but container_pin_enabled_msg two fields later is
     * 2131886879. Four values are spanned while only one field, without a literal, sits between
     * them.
     */
    public static final int container_passcode = 2131886875;
    public static final int container_pin_enabled;
    /**
     * Gap example: 2131886879 minus 2131886875 is 4, with three values not matched by any literal
     * field shown.
     */
    public static final int container_pin_enabled_msg = 2131886879;
    public static final int container_pin_not_enabled;
    public static final int container_restrictions;
    public static final int container_title_application_catalog;
    public static final int container_title_assistant;
    public static final int container_title_browser;
    /**
     * The container_title_ fields alternate between literal and blank declarations. Only the ones
     * with literals (calendar through tasks, where given) can appear as switch labels.
     */
    public static final int container_title_calendar = 2131886885;
    public static final int container_title_chat = 2131886886;
    public static final int container_title_contacts = 2131886887;
    public static final int container_title_data_usages;
    public static final int container_title_docs = 2131886889;
    public static final int container_title_editor = 2131886890;
    public static final int container_title_email = 2131886891;
    public static final int container_title_location_status;
    public static final int container_title_messages = 2131886893;
    public static final int container_title_mtd;
    public static final int container_title_nfc_admin = 2131886895;
    public static final int container_title_notes = 2131886896;
    public static final int container_title_privacy;
    public static final int container_title_security;
    public static final int container_title_settings = 2131886899;
    public static final int container_title_signin = 2131886900;
    public static final int container_title_signout = 2131886901;
    public static final int container_title_support = 2131886902;
    public static final int container_title_tasks = 2131886903;
    public static final int continue_malware;
    public static final int continue_text;
    public static final int copy = 2131886906;
    public static final int copy_toast_msg = 2131886907;
    public static final int corp_account_password_label = 2131886908;
    public static final int corp_account_password_title = 2131886909;
    public static final int corporate = 2131886910;
    public static final int corporate_contacts = 2131886911;
    public static final int corporate_password = 2131886912;
    public static final int corporate_password_set_as_pin = 2131886913;
    /**
     * Last field, declared without a literal. Adding a new name after it keeps the alphabetical
     * order only if the name sorts after corporate_pin_mandatory_enabled_message. Any literal chosen
     * for it must not equal an existing value, or switch statements using both will fail to compile.
     */
    public static final int corporate_pin_mandatory_enabled_message;
    /**
     * These are compile-time constants, so javac copies each value into every class that reads it.
     * Changing a number here has no effect on callers until they are recompiled too. Because they
     * are constant expressions, they can also serve as switch case labels. In that use every value
     * must stay unique, or a switch naming both constants fails with a duplicate case label.
     */
    public static final int editor = 2131887208;
    public static final int elm_cancel_warn_one = 2131887209;
    public static final int elm_cancel_warn_two = 2131887210;
    public static final int email = 2131887211;
    public static final int email_authentication_failed = 2131887212;
    public static final int email_blocked_by_policy = 2131887213;
    public static final int email_cert_configuration_success = 2131887214;
    public static final int email_config_failed = 2131887215;
    public static final int email_config_failed_msg = 2131887216;
    public static final int email_config_in_progress = 2131887217;
    public static final int email_config_msg = 2131887218;
    public static final int email_config_success = 2131887219;
    public static final int email_configuration_binding_failure = 2131887220;
    public static final int email_configured_successfully = 2131887221;
    public static final int email_id = 2131887222;
    /**
     * The values are not contiguous: email_id is 2131887222 and the next name, email_logs, is
     * 2131887225. An id can't be computed from a neighbour by adding 1, so refer to each one by
     * name.
     */
    public static final int email_logs = 2131887225;
    public static final int email_logs_body_text = 2131887226;
    public static final int email_logs_text = 2131887227;
    public static final int email_sent = 2131887228;
    public static final int email_with_value = 2131887229;
    public static final int emm_auth_msg = 2131887230;
    public static final int empty_field = 2131887231;
    public static final int empty_list = 2131887232;
    public static final int empty_maas360_installed_apps = 2131887233;
    public static final int empty_password = 2131887234;
    public static final int empty_searched_view = 2131887235;
    public static final int empty_text = 2131887236;
    /**
     * In this file the ids rise in the ASCII order of the names, and an upper-case letter sorts
     * before '_'. So enableFingerprint (2131887237) comes before enable_biometrics (2131887238),
     * not after the enable_ entries.
     */
    public static final int enableFingerprint = 2131887237;
    public static final int enable_biometrics = 2131887238;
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
    public static final int enable_debug_msg = 2131887249;
    /**
     * enable_fingerprint (2131887250) and enableFingerprint (2131887237) are separate constants 13
     * apart. Swapping one for the other selects a different string and raises no compile error.
     */
    public static final int enable_fingerprint = 2131887250;
    public static final int enable_fingerprint_footer_text = 2131887251;
    public static final int enable_fingerprint_step_four = 2131887252;
    public static final int enable_fingerprint_step_three_generic = 2131887253;
    public static final int enable_fingerprint_step_three_samsung = 2131887254;
    public static final int enable_fingerprint_title = 2131887255;
    /**
     * Another jump of 2 here: enable_fingerprint_title is 2131887255 and
     * enable_kiosk_confirmation_heading is 2131887257.
     */
    public static final int enable_kiosk_confirmation_heading = 2131887257;
    public static final int enable_kiosk_confirmation_text_only_continue = 2131887258;
    public static final int enable_kiosk_confirmation_text_with_download = 2131887259;
    public static final int enable_kiosk_mode = 2131887260;
    public static final int enable_location = 2131887261;
    public static final int enable_location_permission = 2131887262;
    public static final int enable_maas360_utilities_text = 2131887263;
    public static final int enable_mock_locations = 2131887264;
    public static final int enable_my_location = 2131887265;
    public static final int enable_phone_permission = 2131887266;
    public static final int enable_phone_permission_desc = 2131887267;
    public static final int enable_pin = 2131887268;
    public static final int enable_usage_permission = 2131887269;
    public static final int enabled = 2131887270;
    public static final int enabled_add_wifi_settings = 2131887271;
    public static final int enabled_admin_bypass_kiosk_mode = 2131887272;
    public static final int enabled_all_sms_mms = 2131887273;
    public static final int enabled_all_system_ui = 2131887274;
    public static final int enabled_allowed_apps_kiosk = 2131887275;
    public static final int enabled_android_beam = 2131887276;
    public static final int enabled_app_verification = 2131887277;
    public static final int enabled_audio_recording = 2131887278;
    public static final int enabled_auto_sync = 2131887279;
    public static final int enabled_background_data = 2131887280;
    public static final int enabled_background_process_limit = 2131887281;
    public static final int enabled_bluetooth = 2131887282;
    public static final int enabled_bluetooth_a2dp_devices = 2131887283;
    public static final int enabled_bluetooth_handsfree_devices = 2131887284;
    public static final int enabled_bluetooth_headset_devices = 2131887285;
    public static final int enabled_bluetooth_pairing = 2131887286;
    public static final int enabled_bluetooth_tethering = 2131887287;
    public static final int enabled_camera = 2131887288;
    public static final int enabled_change_wifi_settings = 2131887289;
    public static final int enabled_clipboard = 2131887290;
    public static final int enabled_clipboard_share = 2131887291;
    public static final int enabled_connection_to_desktop = 2131887292;
    public static final int enabled_cookies = 2131887293;
    public static final int enabled_data_network = 2131887294;
    public static final int enabled_data_roaming = 2131887295;
    public static final int enabled_data_transer_via_bluetooth = 2131887296;
    public static final int enabled_device_discovery_via_bluetooth = 2131887297;
    public static final int enabled_device_on_while_plugged_in = 2131887298;
    public static final int enabled_emergency_calls = 2131887299;
    public static final int enabled_factory_reset = 2131887300;
    public static final int enabled_fraud_warning_settings = 2131887301;
    public static final int enabled_google_crash_report = 2131887302;
    public static final int enabled_hardware_keys = 2131887303;
    public static final int enabled_home_button = 2131887304;
    public static final int enabled_incoming_sms_mms = 2131887305;
    public static final int enabled_installation_of_apps = 2131887306;
    public static final int enabled_introductory_hints = 2131887307;
    public static final int enabled_javascript = 2131887308;
    public static final int enabled_keyguard = 2131887309;
    public static final int enabled_keyguard_features = 2131887310;
    public static final int enabled_killing_activities_on_leave = 2131887311;
    public static final int enabled_kiosk_mode = 2131887312;
    public static final int enabled_microphone = 2131887313;
    public static final int enabled_mobile_ap = 2131887314;
    public static final int enabled_multi_window = 2131887315;
    public static final int enabled_multiple_user_account = 2131887316;
    public static final int enabled_navigation_bar = 2131887317;
    public static final int enabled_nfc = 2131887318;
    public static final int enabled_notifications = 2131887319;
    public static final int enabled_ota_upgrade = 2131887320;
    public static final int enabled_outgoing_calls = 2131887321;
    public static final int enabled_outgoing_sms_mms = 2131887322;
    public static final int enabled_popups = 2131887323;
    public static final int enabled_remember_form_data = 2131887324;
    public static final int enabled_safe_mode_boot = 2131887325;
    public static final int enabled_sbeam = 2131887326;
    public static final int enabled_screen_capture = 2131887327;
    public static final int enabled_sdcard = 2131887328;
    public static final int enabled_sdcard_write = 2131887329;
    public static final int enabled_settings_changes = 2131887330;
    public static final int enabled_share_list = 2131887331;
    public static final int enabled_status_bar = 2131887332;
    public static final int enabled_status_bar_expansion = 2131887333;
    public static final int enabled_stop_system_signed_app = 2131887334;
    public static final int enabled_svoice = 2131887335;
    public static final int enabled_sync_during_roaming = 2131887336;
    public static final int enabled_system_bar = 2131887337;
    public static final int enabled_system_popups = 2131887338;
    public static final int enabled_task_manager = 2131887339;
    public static final int enabled_tethering = 2131887340;
    public static final int enabled_uninstallation_of_apps = 2131887341;
    public static final int enabled_unknown_sources = 2131887342;
    public static final int enabled_usb_debugging = 2131887343;
    public static final int enabled_usb_media_player = 2131887344;
    public static final int enabled_usb_tethering = 2131887345;
    public static final int enabled_use_data_network = 2131887346;
    public static final int enabled_use_google_location_service = 2131887347;
    public static final int enabled_use_gps_satellites_for_location = 2131887348;
    public static final int enabled_use_system_auto_time = 2131887349;
    public static final int enabled_use_wireless_networks_for_location = 2131887350;
    public static final int enabled_user_manager_restriction = 2131887351;
    public static final int enabled_user_mobile_data_limit = 2131887352;
    public static final int enabled_video_recording = 2131887353;
    public static final int enabled_voice_roaming = 2131887354;
    public static final int enabled_vpn = 2131887355;
    public static final int enabled_wallpaper_change = 2131887356;
    public static final int enabled_widgets = 2131887357;
    public static final int enabled_wifi = 2131887358;
    public static final int enabled_wifi_always_on = 2131887359;
    public static final int enabled_wifi_direct = 2131887360;
    public static final int enabling_kiosk_mode_heading = 2131887361;
    public static final int enabling_work_profile_sub_text = 2131887362;
    public static final int encrypt_data_on_device = 2131887363;
    public static final int encrypt_device = 2131887364;
    public static final int encrypt_device_info = 2131887365;
    public static final int encrypt_external_sdcard = 2131887366;
    public static final int end_bill_cycle = 2131887367;
    public static final int enf_pol_cat_info = 2131887368;
    public static final int enf_pol_pph = 2131887369;
    public static final int enf_pol_wph = 2131887370;
    public static final int enforced_disabled_use_google_location_service = 2131887371;
    /**
     * Each _pie name sits one above its unsuffixed partner, for example 2131887371 and 2131887372.
     * They are still distinct ids, so code that picks between the pair must name the one it wants.
     */
    public static final int enforced_disabled_use_google_location_service_pie = 2131887372;
    public static final int enforced_disabled_use_gps_satellites_for_location = 2131887373;
    public static final int enforced_disabled_use_gps_satellites_for_location_pie = 2131887374;
    public static final int enforced_enabled_use_google_location_service = 2131887375;
    public static final int enforced_enabled_use_google_location_service_pie = 2131887376;
    public static final int enforced_enabled_use_gps_satellites_for_location = 2131887377;
    public static final int enforced_enabled_use_gps_satellites_for_location_pie = 2131887378;
    public static final int enforced_passcode_on_workplace = 2131887379;
    public static final int enforced_policies = 2131887380;
    public static final int enforced_policy_app_compliance_da = 2131887381;
    public static final int enforced_policy_category_accounts_ae = 2131887382;
    public static final int enforced_policy_category_bluetooth = 2131887383;
    public static final int enforced_policy_category_kiosk_mode = 2131887384;
    public static final int enforced_policy_category_password = 2131887385;
    public static final int enforced_policy_category_restrictions = 2131887386;
    public static final int enforced_policy_category_restrictions_ae = 2131887387;
    public static final int enforced_policy_category_sam_browser = 2131887388;
    public static final int enforced_policy_category_security = 2131887389;
    public static final int enforced_policy_category_system_update_ae = 2131887390;
    public static final int enforced_policy_category_talratia = 2131887391;
    public static final int enforced_policy_category_wall_paper = 2131887392;
    public static final int enforced_policy_category_wifi_security_policy_ae = 2131887393;
    public static final int enforced_policy_device_security_ae = 2131887394;
    public static final int enforced_secure_browser = 2131887395;
    public static final int enforced_secure_viewer = 2131887396;
    public static final int enhanced_prov_enrol_pending = 2131887397;
    public static final int enroll_device_now_text = 2131887398;
    public static final int enrollment = 2131887399;
    /**
     * This field has no initializer, so it is not a constant expression. Readers fetch its value
     * at run time instead of inlining it, and it cannot be used as a case label in a switch. As a
     * blank static final, it must be assigned exactly once while the class is initialized, or the
     * class does not compile.
     */
    public static final int enrollment_abort;
    /**
     * The prefix (2131887401) and suffix (2131887402) are two independent entries. Each one is
     * resolved on its own; neither id is derived from the other.
     */
    public static final int enrollment_accept_terms_prefix_string = 2131887401;
    public static final int enrollment_accept_terms_suffix_string = 2131887402;
    public static final int enrollment_account_locked;
    public static final int enrollment_activate_managed_configurations;
    public static final int enrollment_activating_oem_app;
    public static final int enrollment_add_device;
    public static final int enrollment_add_device_info;
    public static final int enrollment_additional_details = 2131887408;
    public static final int enrollment_ae_bulk_shared_cp_disabled;
    public static final int enrollment_ae_bulk_shared_incorrect_params;
    public static final int enrollment_afw_device_count_limit_warning;
    public static final int enrollment_afw_ensuring_environment;
    public static final int enrollment_afw_error_activating_managed_configurations;
    public static final int enrollment_afw_error_authenticator_timeout;
    public static final int enrollment_afw_error_checkin_timeout;
    public static final int enrollment_afw_error_device_count_limit_reached;
    public static final int enrollment_afw_error_empty_token;
    public static final int enrollment_afw_error_exception_adding_account;
    public static final int enrollment_afw_error_failed_removing_enroller_acct;
    public static final int enrollment_afw_error_in_connecting_to_play_store;
    public static final int enrollment_afw_error_in_enrolling_device;
    public static final int enrollment_afw_error_no_android_id_found;
    public static final int enrollment_afw_error_no_user_found;
    public static final int enrollment_afw_error_unable_to_create_user;
    public static final int enrollment_afw_error_user_exists_with_different_account_type;
    public static final int enrollment_afw_po_uninstall_app_message;
    public static final int enrollment_afw_po_uninstall_app_message_ewp;
    public static final int enrollment_amapi_opening_device_settings;
    public static final int enrollment_amapi_opening_work_profile_setup;
    public static final int enrollment_amapi_redirecting;
    public static final int enrollment_amapi_work_profile_setup_heading;
    public static final int enrollment_amapi_work_profile_setup_subtext;
    public static final int enrollment_android_for_work_failure;
    public static final int enrollment_android_work_received_for_da_bulk;
    /**
     * Initialized and uninitialized fields are interleaved from here on. A switch over enrollment
     * ids can only list the ones carrying a literal, such as this one. The others must be compared
     * with if-chains or similar run-time checks.
     */
    public static final int enrollment_asset_number = 2131887435;
    public static final int enrollment_asset_number_note = 2131887436;
    public static final int enrollment_auth_mismatch;
    public static final int enrollment_authenticating;
    public static final int enrollment_blocked_no_ae_config;
    public static final int enrollment_bulk_signin_failed;
    public static final int enrollment_cancel = 2131887441;
    public static final int enrollment_cert_pinning_error_enrollment;
    public static final int enrollment_config_file = 2131887443;
    public static final int enrollment_config_file_sub_text = 2131887444;
    public static final int enrollment_configure_google_account;
    public static final int enrollment_configure_google_account_note;
    public static final int enrollment_configuring_google_account;
    public static final int enrollment_confirm_password = 2131887448;
    public static final int enrollment_connection_not_available;
    public static final int enrollment_continue_device_setup_txt = 2131887450;
    public static final int enrollment_continue_regular_enrollment;
    public static final int enrollment_continue_text;
    public static final int enrollment_creating_notification_channel;
    public static final int enrollment_creating_reset_password_token;
    public static final int enrollment_creating_work_profile;
    public static final int enrollment_da_blocked;
    public static final int enrollment_data_analyse;
    public static final int enrollment_device_admin_desc;
    public static final int enrollment_device_admin_error;
    public static final int enrollment_device_credentials_cancelled_text;
    public static final int enrollment_device_enrolled_successfully;
    public static final int enrollment_device_name = 2131887462;
    public static final int enrollment_disable_chrome_uninstall;
    public static final int enrollment_disable_debug_msg;
    public static final int enrollment_download_branding;
    public static final int enrollment_downloading_persona;
    public static final int enrollment_dpc_configure_google_account_sub_text;
    public static final int enrollment_dpc_unable_configure_google_account;
    public static final int enrollment_email_address_corp_id = 2131887469;
    public static final int enrollment_email_address_corp_id_sub_text = 2131887470;
    public static final int enrollment_email_id = 2131887471;
    public static final int enrollment_emm_user_auth_msg;
    public static final int enrollment_enable_debug_msg;
    public static final int enrollment_enabling_kpe;
    public static final int enrollment_enter_asset_number;
    public static final int enrollment_enter_corporate_email_address = 2131887476;
    public static final int enrollment_enter_device_details;
    public static final int enrollment_enter_device_name;
    public static final int enrollment_enter_email_address;
    public static final int enrollment_enter_valid_corp_id;
    public static final int enrollment_enter_valid_email_address;
    public static final int enrollment_enter_valid_first_name;
    public static final int enrollment_enter_valid_last_name;
    public static final int enrollment_enter_valid_password;
    /**
     * A jump of 83: enrollment_accept_terms_suffix_string is 2131887402 and enrollment_error is
     * 2131887485. Loops or range checks that assume consecutive ids between two names will not
     * match this table.
     */
    public static final int enrollment_error = 2131887485;
    public static final int enrollment_error_account_id;
    public static final int enrollment_error_authentication_params_failed;
    public static final int enrollment_error_blocked_da_from_admin;
    public static final int enrollment_error_blocked_po;
    public static final int enrollment_error_code = 2131887490;
    public static final int enrollment_error_corp_id;
    public static final int enrollment_error_device_admin_deprecation_android_14;
    public static final int enrollment_error_device_id;
    public static final int enrollment_error_device_limit_criteria_invalid;
    public static final int enrollment_error_domain;
    public static final int enrollment_error_email;
    public static final int enrollment_error_extra_data;
    public static final int enrollment_error_for_amapi_cannot_enroll_device;
    public static final int enrollment_error_invalid_device;
    public static final int enrollment_error_message = 2131887500;
    public static final int enrollment_error_os_version_less_than_min_allowed;
    public static final int enrollment_error_scanning_qr_code;
    public static final int enrollment_error_sps_activation_on_ae_device;
    public static final int enrollment_error_step = 2131887504;
    public static final int enrollment_error_username;
    public static final int enrollment_error_web_auth_cancelled;
    public static final int enrollment_exceeded_account_no_of_allowed_devices;
    public static final int enrollment_exit_screen_desc_for_do;
    public static final int enrollment_exit_screen_desc_for_work_profile;
    public static final int enrollment_fcm_registering;
    public static final int enrollment_finish_instructions = 2131887511;
    public static final int enrollment_finishing_setup;
    public static final int enrollment_generic_error_for_auth_token;
    public static final int enrollment_generic_error_in_bulk_enrollment;
    public static final int enrollment_get_auth_type;
    public static final int enrollment_getting_info;
    public static final int enrollment_getting_registration_params;
    public static final int enrollment_grant_runtime_permission;
    public static final int enrollment_gsuite_add_acct_authenticator_exception;
    public static final int enrollment_gsuite_add_acct_io_exception;
    public static final int enrollment_gsuite_add_acct_operation_cancelled;
    public static final int enrollment_helper_app_failed;
    public static final int enrollment_helper_app_title;
    public static final int enrollment_hint_corporate_id = 2131887524;
    public static final int enrollment_hint_first_name = 2131887525;
    public static final int enrollment_hint_last_name = 2131887526;
    public static final int enrollment_hint_password = 2131887527;
    public static final int enrollment_incorrect_variant;
    public static final int enrollment_initiate_zt_message;
    public static final int enrollment_install_oem_app;
    public static final int enrollment_install_oem_app_non_play;
    public static final int enrollment_invalid_amapi_enrollment_info;
    public static final int enrollment_invalid_bulk_data;
    public static final int enrollment_invalid_corp_identifier;
    public static final int enrollment_invalid_credentials;
    public static final int enrollment_invalid_device_type;
    public static final int enrollment_invalid_email;
    public static final int enrollment_invalid_password;
    public static final int enrollment_invalid_server_response;
    public static final int enrollment_invalid_server_url;
    public static final int enrollment_kpe_error_license;
    /**
     * This is one of the few kpe entries with a literal. Code that needs all kpe messages as
     * compile-time constants cannot rely on its neighbours.
     */
    public static final int enrollment_kpe_key_not_available = 2131887542;
    public static final int enrollment_kpe_network_disconnected;
    public static final int enrollment_kpe_unknown_error;
    public static final int enrollment_kpe_user_disagreed;
    public static final int enrollment_lock_task_snackbar_txt;
    public static final int enrollment_maas360_deregistration = 2131887547;
    public static final int enrollment_maas360_deregistration_removemdm_msg;
    public static final int enrollment_maas_central_ssl_handshake_error;
    public static final int enrollment_maasroot_menu_title;
    public static final int enrollment_mass_central;
    public static final int enrollment_need_help;
    public static final int enrollment_need_help_corporate_support_email = 2131887553;
    public static final int enrollment_need_help_corporate_support_phone = 2131887554;
    public static final int enrollment_need_help_corporate_support_url = 2131887555;
    public static final int enrollment_need_help_heading = 2131887556;
    public static final int enrollment_need_help_support;
    public static final int enrollment_next = 2131887558;
    public static final int enrollment_no_connectivity;
    public static final int enrollment_ok = 2131887560;
    public static final int enrollment_open_network_settings;
    public static final int enrollment_optional = 2131887562;
    public static final int enrollment_password_expired;
    public static final int enrollment_password_mismatch;
    public static final int enrollment_po_pinning_cert_download;
    public static final int enrollment_processing = 2131887566;
    public static final int enrollment_qr_code = 2131887567;
    public static final int enrollment_qr_code_sub_text = 2131887568;
    public static final int enrollment_qr_scanner_view_content_description;
    public static final int enrollment_real_time_google_attestation_failed;
    public static final int enrollment_real_time_google_attestation_in_progress;
    /**
     * The digits in these two names are part of the identifiers as they stand. They carry no value
     * that code can read.
     */
    public static final int enrollment_reg_failed_error_2015;
    public static final int enrollment_reg_failed_error_410;
    public static final int enrollment_registering;
    public static final int enrollment_removing_mdm_control = 2131887575;
    public static final int enrollment_reset_password_token_biometric_not_allowed;
    public static final int enrollment_reset_password_token_failed;
    public static final int enrollment_retry = 2131887578;
    public static final int enrollment_retry_now = 2131887579;
    public static final int enrollment_retry_status_message;
    public static final int enrollment_scan_qr_code;
    public static final int enrollment_scan_qr_code_message;
    public static final int enrollment_screenshot_disabled_during_enrollment;
    public static final int enrollment_screenshot_enabled_during_enrollment;
    public static final int enrollment_select_bulk_enrollment_option;
    public static final int enrollment_send_logs;
    public static final int enrollment_setup_admin_access;
    public static final int enrollment_setup_completed;
    public static final int enrollment_signing_in;
    public static final int enrollment_signing_out;
    public static final int enrollment_specific_wifi_not_connected;
    public static final int enrollment_step_device_auth;
    public static final int enrollment_step_generating_csn;
    public static final int enrollment_step_get_csr_details;
    public static final int enrollment_step_get_device_cert;
    public static final int enrollment_unauthorized_afw_app;
    public static final int enrollment_uninstall = 2131887597;
    public static final int enrollment_uninstall_afw_test_app;
    public static final int enrollment_uninstall_afw_test_app_link = 2131887599;
    public static final int enrollment_unknown_error;
    public static final int enrollment_update_play_services;
    public static final int enrollment_update_play_store;
    public static final int enrollment_validating_bulk_configuration;
    public static final int enrollment_verify_google_user;
    public static final int enrollment_verify_google_user_account_disabled;
    public static final int enrollment_verify_google_user_failed;
    public static final int enrollment_view_details_btn_text = 2131887607;
    public static final int enrollment_waiting_for_initial_configuration_data;
    public static final int enrollment_warning;
    public static final int enrollment_webview_loading;
    public static final int enrollment_welcome_screen_desc;
    public static final int enrollment_welcome_screen_title;
    public static final int enrollment_welcome_screen_title_user_controlled;
    public static final int enrollment_yes;
    /**
     * A jump of 104: enrollment_finish_instructions is 2131887511 and
     * ensure_environment_google_account_subtext is 2131887615.
     */
    public static final int ensure_environment_google_account_subtext = 2131887615;
    public static final int ensure_environment_google_account_title = 2131887616;
    public static final int ensure_environment_text = 2131887617;
    public static final int ensure_finger_covers_sensor = 2131887618;
    public static final int ensure_passcode_compliant_other_apps = 2131887619;
    public static final int ensure_passcode_compliant_recently_used = 2131887620;
    public static final int enter_all_fields = 2131887621;
    public static final int enter_any_length_pin = 2131887622;
    public static final int enter_corporate_credentials = 2131887623;
    public static final int enter_corporate_email_address = 2131887624;
    public static final int enter_corporate_id = 2131887625;
    public static final int enter_corporate_password = 2131887626;
    public static final int enter_credentials = 2131887627;
    public static final int enter_email_password = 2131887628;
    public static final int enter_maas360_password = 2131887629;
    public static final int enter_meg_credentials = 2131887630;
    public static final int enter_passcode = 2131887631;
    public static final int enter_password = 2131887632;
    public static final int enter_the_passcode_to_remove_mdm_control = 2131887633;
    public static final int enter_the_passcode_to_unlink_device = 2131887634;
    public static final int enter_the_pin_to_remove_mdm_control = 2131887635;
    public static final int enter_the_pin_to_unlink_device = 2131887636;
    public static final int enter_valid_activation_url = 2131887637;
    public static final int enter_valid_first_name = 2131887638;
    public static final int enter_valid_last_name = 2131887639;
    public static final int enter_valid_password = 2131887640;
    public static final int enter_valid_username = 2131887641;
    public static final int enter_your_current_pin = 2131887642;
    public static final int enter_your_passcode = 2131887643;
    public static final int enter_your_pin = 2131887644;
    public static final int entered_programmer_mode_text = 2131887645;
    public static final int entered_programmer_mode_title = 2131887646;
    public static final int enterprise_activation_complete_subtext = 2131887647;
    public static final int enterprise_activation_title = 2131887648;
    public static final int enterprise_app_not_relevant = 2131887649;
    public static final int enterprise_application = 2131887650;
    public static final int enterprise_sdks = 2131887651;
    public static final int error = 2131887652;
    public static final int error_a11y_label = 2131887653;
    public static final int error_accessing_enrollment_server = 2131887654;
    public static final int error_could_not_connect = 2131887655;
    public static final int error_downloading_app = 2131887656;
    public static final int error_fetching_sso_certificate = 2131887657;
    public static final int error_icon_content_description = 2131887658;
    public static final int error_opening_document = 2131887659;
    public static final int error_simple_passcode = 2131887660;
    public static final int esim_delete_notification_text = 2131887661;
    public static final int esim_delete_notification_title = 2131887662;
    public static final int esim_download_notification_text = 2131887663;
    public static final int esim_download_notification_title = 2131887664;
    public static final int eula_activation_string = 2131887665;
    public static final int eula_activation_string_beginning = 2131887666;
    public static final int evaluating_google_user_text = 2131887667;
    public static final int exact_alarm_blocking_permission_msg = 2131887668;
    public static final int exact_alarm_blocking_permission_title = 2131887669;
    public static final int exchange_account = 2131887670;
    public static final int exchange_account_configured = 2131887671;
    public static final int expand_button_title = 2131887672;
    public static final int expired_url_prompt_msg = 2131887673;
    public static final int expiry_date = 2131887674;
    public static final int export_contacts_to_google_pop_up_message = 2131887675;
    public static final int export_contacts_to_google_text = 2131887676;
    public static final int export_contacts_to_native_text = 2131887677;
    public static final int export_contacts_to_native_text_new = 2131887678;
    public static final int export_google_contacts_instruction = 2131887679;
    public static final int exposed_dropdown_menu_content_description = 2131887680;
    public static final int f5_config_failed = 2131887681;
    public static final int f5_config_success = 2131887682;
    public static final int f5_credentials_header = 2131887683;
    public static final int f5_edge_upgrade_desc = 2131887684;
    public static final int f5_edge_upgrade_desc_det = 2131887685;
    public static final int f5_edge_upgrade_title = 2131887686;
    public static final int f5_edge_vpn = 2131887687;
    public static final int f5_unsupported_version = 2131887688;
    public static final int fab_transformation_scrim_behavior = 2131887689;
    public static final int fab_transformation_sheet_behavior = 2131887690;
    public static final int failed_colon = 2131887691;
    public static final int fallback_menu_item_copy_link = 2131887692;
    public static final int fallback_menu_item_open_in_browser = 2131887693;
    public static final int fallback_menu_item_share_link = 2131887694;
    public static final int favorite = 2131887695;
    public static final int favorites = 2131887696;
    public static final int fcm_fallback_notification_channel_label = 2131887697;
    public static final int fetching_kiosk_info_heading = 2131887698;
    public static final int file_deleted_by_admin = 2131887699;
    public static final int file_deleted_by_admin_title = 2131887700;
    public static final int file_title = 2131887701;
    public static final int file_uploaded_by_admin = 2131887702;
    public static final int file_uploaded_by_admin_title = 2131887703;
    public static final int filter = 2131887704;
    public static final int filter_all = 2131887705;
    public static final int filter_apps = 2131887706;
    public static final int filter_docuements = 2131887707;
    public static final int filter_updates = 2131887708;
    /**
     * The same ASCII ordering applies here: fingerprintEnabled (2131887709) sorts ahead of
     * fingerprint_description (2131887711) because 'E' comes before '_'.
     */
    public static final int fingerprintEnabled = 2131887709;
    public static final int fingerprintNotEnrolled = 2131887710;
    public static final int fingerprint_description = 2131887711;
    public static final int fingerprint_expiry_reached = 2131887712;
    public static final int fingerprint_icon = 2131887713;
    public static final int fix = 2131887714;
    public static final int fix_now = 2131887715;
    public static final int floating_search_toolbar_hint = 2131887716;
    public static final int folder = 2131887717;
    public static final int folders_updates_available = 2131887718;
    public static final int forbidden_access_to_resource = 2131887719;
    public static final int force_upgrade_heading = 2131887720;
    public static final int forgot_passcode = 2131887721;
    public static final int forgot_passcode_attempts = 2131887722;
    public static final int forgot_passcode_one_attempt = 2131887723;
    public static final int forgot_password = 2131887724;
    public static final int forgot_password_confirm = 2131887725;
    public static final int forgot_password_confirm_message = 2131887726;
    public static final int forgot_password_failure_msg = 2131887727;
    public static final int forgot_password_ui_message = 2131887728;
    public static final int forgot_pin = 2131887729;
    public static final int forgot_pwd_attempts = 2131887730;
    public static final int forgot_pwd_one_attempt = 2131887731;
    public static final int fragment_settings_pin_expiry_msg = 2131887732;
    public static final int free = 2131887733;
    public static final int gateway_auth_cert_error_text = 2131887734;
    public static final int gateway_auth_cert_error_title = 2131887735;
    public static final int gateway_auth_cert_notification_text = 2131887736;
    public static final int gateway_auth_cert_notification_title = 2131887737;
    public static final int gateway_auth_note_cert_not_present = 2131887738;
    public static final int gateway_cert_notification_text = 2131887739;
    public static final int gateway_cert_notification_title = 2131887740;
    public static final int gateway_connected_status = 2131887741;
    public static final int gateway_credentials_notification_text = 2131887742;
    public static final int gateway_credentials_notification_title = 2131887743;
    public static final int gcm_registered = 2131887744;
    public static final int gdpr_generic_error_in_loading_page = 2131887745;
    public static final int gdpr_no_internet_connectivity = 2131887746;
    public static final int generic_email_configured = 2131887747;
    public static final int generic_error_for_auth_token = 2131887748;
    public static final int go_to_device_settings = 2131887749;
    public static final int go_to_setting = 2131887750;
    public static final int go_to_wifi_settings = 2131887751;
    public static final int google_account_failed_signout = 2131887752;
    public static final int google_c2dm = 2131887753;
    public static final int google_play_not_installed = 2131887754;
    public static final int google_user_evaluated_sub_text = 2131887755;
    public static final int google_user_evaluated_title = 2131887756;
    public static final int google_user_title = 2131887757;
    public static final int grant_permission_to_continue = 2131887758;
    public static final int gsuite_add_acct_authenticator_exception = 2131887759;
    public static final int gsuite_add_acct_io_exception = 2131887760;
    public static final int gsuite_add_acct_operation_cancelled = 2131887761;
    public static final int gsuite_add_acct_unknown_error = 2131887762;
    public static final int gsuite_remove_acct_authenticator_exception = 2131887763;
    public static final int gsuite_remove_acct_io_exception = 2131887764;
    public static final int gsuite_remove_acct_operation_cancelled = 2131887765;
    public static final int gsuite_remove_acct_unknown_error = 2131887766;
    public static final int header_text_accept_device = 2131887767;
    public static final int header_text_configure_email_credentials = 2131887768;
    public static final int header_text_configure_exchange_credentials = 2131887769;
    public static final int header_text_configure_secure_email_credentials = 2131887770;
    public static final int header_text_eula = 2131887771;
    public static final int header_text_update_corporate_credentials = 2131887772;
    public static final int hide_bottom_view_on_scroll_behavior = 2131887773;
    /**
     * higher_version_insatlled (2131887774) and higher_version_installed (2131887775) are
     * different constants. References must keep the exact spelling they use, because changing it
     * selects the other id.
     */
    public static final int higher_version_insatlled = 2131887774;
    public static final int higher_version_installed = 2131887775;
    public static final int hint_activation_url = 2131887776;
    public static final int hint_corporate_id = 2131887777;
    public static final int hint_domain = 2131887778;
    public static final int hint_email = 2131887779;
    public static final int hint_first_name = 2131887780;
    public static final int hint_last_name = 2131887781;
    /**
     * The value skips 2 here: hint_last_name is 2131887781 and hint_password is 2131887784.
     */
    public static final int hint_password = 2131887784;
    /**
     * Each literal has no L suffix, so it must fit in an int. The largest value here, 2131887785,
     * sits 15,595,862 below Integer.MAX_VALUE (2147483647), so all of them are positive ints.
     */
    public static final int hint_review = 2131887785;
    public static final int hint_user_name = 2131887786;
    public static final int home = 2131887787;
    public static final int home_carrier = 2131887788;
    public static final int honeywell_helper_app_name = 2131887789;
    public static final int host_realm = 2131887790;
    public static final int http_auth_dialog_cancel = 2131887791;
    public static final int http_auth_dialog_login = 2131887792;
    public static final int http_auth_dialog_password = 2131887793;
    public static final int http_auth_dialog_title = 2131887794;
    public static final int http_auth_dialog_username = 2131887795;
    public static final int hundred = 2131887796;
    public static final int icon_content_description = 2131887797;
    public static final int id_cert_active_sync = 2131887798;
    public static final int id_cert_active_sync_smime_enc = 2131887799;
    public static final int id_cert_active_sync_smime_sign = 2131887800;
    public static final int id_cert_available = 2131887801;
    public static final int id_cert_delay_message = 2131887802;
    public static final int id_cert_description = 2131887803;
    public static final int id_cert_email_address = 2131887804;
    public static final int id_cert_expires_on = 2131887805;
    public static final int id_cert_gateway = 2131887806;
    public static final int id_cert_gateway_auth = 2131887807;
    public static final int id_cert_gateway_client = 2131887808;
    public static final int id_cert_identity_certificate_policy = 2131887809;
    public static final int id_cert_issued_on = 2131887810;
    public static final int id_cert_issued_to = 2131887811;
    public static final int id_cert_issuer_common_name = 2131887812;
    public static final int id_cert_issuer_organization = 2131887813;
    public static final int id_cert_issuer_organization_unit = 2131887814;
    public static final int id_cert_policies = 2131887815;
    public static final int id_cert_policies_none = 2131887816;
    public static final int id_cert_policy_heading = 2131887817;
    public static final int id_cert_private_key_fingerprint = 2131887818;
    public static final int id_cert_secure_browser = 2131887819;
    public static final int id_cert_secure_email = 2131887820;
    public static final int id_cert_secure_email_smime_encryption = 2131887821;
    public static final int id_cert_secure_email_smime_signing = 2131887822;
    public static final int id_cert_serial_number = 2131887823;
    public static final int id_cert_sha1_fingerprint = 2131887824;
    public static final int id_cert_sha256_fingerprint = 2131887825;
    public static final int id_cert_single_sign_on = 2131887826;
    public static final int id_cert_single_title = 2131887827;
    public static final int id_cert_subject_common_name = 2131887828;
    public static final int id_cert_subject_organization = 2131887829;
    public static final int id_cert_subject_organization_unit = 2131887830;
    public static final int id_cert_template_id = 2131887831;
    public static final int id_cert_template_id_heading = 2131887832;
    public static final int id_cert_title = 2131887833;
    public static final int id_cert_version = 2131887834;
    public static final int id_cert_vpn = 2131887835;
    public static final int id_cert_wifi = 2131887836;
    public static final int identify_finish_touch_outside = 2131887837;
    public static final int idle_time_for_auto_lock = 2131887838;
    public static final int ignore = 2131887839;
    /**
     * The sequence skips again after ignore (2131887839). No field here holds 2131887840 or
     * 2131887841.
     */
    public static final int image_load_failed = 2131887842;
    public static final int image_resolution_high_error_msg = 2131887843;
    public static final int image_size_large_error_msg = 2131887844;
    public static final int imei_message = 2131887845;
    public static final int imei_message_dna = 2131887846;
    public static final int in_compliance = 2131887847;
    public static final int in_network = 2131887848;
    public static final int in_network_usage = 2131887849;
    public static final int incorrect_password = 2131887850;
    public static final int information = 2131887851;
    public static final int informing_personal_app_subtext = 2131887852;
    public static final int informing_personal_app_title = 2131887853;
    /**
     * Uppercase sorts before lowercase, so insecure_wifi_OOC_title comes ahead of
     * insecure_wifi_notification_detail and gets the lower value.
     */
    public static final int insecure_wifi_OOC_title = 2131887854;
    public static final int insecure_wifi_notification_detail = 2131887855;
    public static final int insecure_wifi_notification_message = 2131887856;
    public static final int install = 2131887857;
    public static final int install_all = 2131887858;
    public static final int install_app = 2131887859;
    public static final int install_app_failed = 2131887860;
    public static final int install_arubavia = 2131887861;
    public static final int install_authenticator_app = 2131887862;
    public static final int install_authenticator_app_notification_msg = 2131887863;
    public static final int install_authenticator_app_prompt_msg = 2131887864;
    public static final int install_browser = 2131887865;
    public static final int install_chat = 2131887866;
    public static final int install_ciscoac = 2131887867;
    public static final int install_docs = 2131887868;
    public static final int install_f5_edge = 2131887869;
    public static final int install_kiosk_app_instruction_heading = 2131887870;
    public static final int install_kiosk_unknown_source_instruction = 2131887871;
    public static final int install_lg_app = 2131887872;
    public static final int install_maas360_app1 = 2131887873;
    public static final int install_maas360_app1_lg = 2131887874;
    public static final int install_maas360_app2 = 2131887875;
    public static final int install_maas360_app2_lg = 2131887876;
    public static final int install_maas360vpn = 2131887877;
    public static final int install_pim = 2131887878;
    public static final int install_pulse_secure = 2131887879;
    public static final int install_samsung_app = 2131887880;
    public static final int installed = 2131887881;
    public static final int installed_colon = 2131887882;
    public static final int installed_corporate_apps = 2131887883;
    public static final int installed_date = 2131887884;
    public static final int installing = 2131887885;
    public static final int installing_kiosk_app_heading = 2131887886;
    public static final int instance_migration_persistent_notification_desc = 2131887887;
    public static final int instance_migration_persistent_notification_title = 2131887888;
    public static final int instruction_accept_device_administrator = 2131887889;
    public static final int instruction_authenticate = 2131887890;
    public static final int invalid_application_installed = 2131887891;
    public static final int invalid_bookmark = 2131887892;
    public static final int invalid_credentials = 2131887893;
    public static final int invalid_device_passcode = 2131887894;
    public static final int invalid_email = 2131887895;
    public static final int invalid_mail_configuration = 2131887896;
    /**
     * This constant is distinct from invalid_password on the next line; the two hold 2131887897
     * and 2131887898.
     */
    public static final int invalid_passowrd = 2131887897;
    public static final int invalid_password = 2131887898;
    public static final int invalid_server_response = 2131887899;
    public static final int invalid_server_url = 2131887900;
    public static final int issue_description = 2131887901;
    public static final int item_view_role_description = 2131887902;
    public static final int kiosk_action_enable = 2131887903;
    public static final int kiosk_action_retry = 2131887904;
    public static final int kiosk_admin_empty_passcode = 2131887905;
    public static final int kiosk_admin_passcode_error_text = 2131887906;
    public static final int kiosk_agent_refresh_error = 2131887907;
    public static final int kiosk_apk_info_error = 2131887908;
    public static final int kiosk_apply_policy_error = 2131887909;
    public static final int kiosk_block_msg = 2131887910;
    public static final int kiosk_counter_limit_exceed_warning = 2131887911;
    public static final int kiosk_device_not_provisioned = 2131887912;
    public static final int kiosk_download_cancelled_error = 2131887913;
    public static final int kiosk_download_failed_error = 2131887914;
    public static final int kiosk_download_in_progress = 2131887915;
    public static final int kiosk_enable_error = 2131887916;
    public static final int kiosk_enable_failed_accessibility = 2131887917;
    public static final int kiosk_enable_failed_download_app = 2131887918;
    public static final int kiosk_enable_failed_enabling_component = 2131887919;
    public static final int kiosk_enable_failed_install_app = 2131887920;
    public static final int kiosk_enable_failed_setting_launcher = 2131887921;
    public static final int kiosk_enable_failed_support_info = 2131887922;
    public static final int kiosk_enable_failed_unknown_source = 2131887923;
    public static final int kiosk_enabled = 2131887924;
    public static final int kiosk_error = 2131887925;
    public static final int kiosk_exited = 2131887926;
    public static final int kiosk_exited_via_action = 2131887927;
    public static final int kiosk_exited_via_pwd = 2131887928;
    public static final int kiosk_exited_via_uninstall_apps = 2131887929;
    public static final int kiosk_in_progress = 2131887930;
    public static final int kiosk_init_sdk_error = 2131887931;
    public static final int kiosk_install_failed_error = 2131887932;
    public static final int kiosk_install_in_progress = 2131887933;
    public static final int kiosk_location_blocking_permission_msg = 2131887934;
    public static final int kiosk_location_rationale_permission_msg = 2131887935;
    public static final int kiosk_mode = 2131887936;
    public static final int kiosk_mode_empty_error = 2131887937;
    public static final int kiosk_mode_not_compliant = 2131887938;
    public static final int kiosk_mode_type = 2131887939;
    public static final int kiosk_not_installed_error = 2131887940;
    public static final int kiosk_pending_enable_error = 2131887941;
    public static final int kiosk_pending_enable_in_progress = 2131887942;
    public static final int kiosk_policy_disabled_error = 2131887943;
    public static final int kiosk_pre_cond_error = 2131887944;
    public static final int kiosk_set_launcher_error = 2131887945;
    public static final int kiosk_set_launcher_in_progress = 2131887946;
    public static final int kiosk_settings = 2131887947;
    public static final int kiosk_unpinning_error = 2131887948;
    public static final int kiosk_unpinning_in_progress = 2131887949;
    public static final int kiosk_whitelisted_apps_not_installed = 2131887950;
    /**
     * One value is skipped here: 2131887951 is held by no field in this class.
     */
    public static final int kpe_activation_subtext = 2131887952;
    public static final int kpe_activation_title = 2131887953;
    public static final int kyocera_helper_app_name = 2131887954;
    public static final int last_heartbeat = 2131887955;
    public static final int last_reported = 2131887956;
    public static final int last_threat_detection_time = 2131887957;
    public static final int last_update_date = 2131887958;
    public static final int last_upload_date = 2131887959;
    public static final int launch_intent_error = 2131887960;
    /**
     * One value is skipped here: 2131887961 is held by no field in this class.
     */
    public static final int launcher_description = 2131887962;
    public static final int learn_more = 2131887963;
    public static final int leave_empty_to_retain_existing_password = 2131887964;
    public static final int legal_notices = 2131887965;
    public static final int legal_notices_title = 2131887966;
    public static final int lg_helper_app_name = 2131887967;
    public static final int link_parsing_failure = 2131887968;
    /**
     * One value is skipped here: 2131887969 is held by no field in this class.
     */
    public static final int list_items_title = 2131887970;
    public static final int lists_title = 2131887971;
    public static final int loading = 2131887972;
    public static final int loading_text = 2131887973;
    public static final int loc_perm_denied = 2131887974;
    public static final int local_password = 2131887975;
    public static final int location_blocking_permission_corporate_settings_msg = 2131887976;
    public static final int location_blocking_permission_geofence_msg = 2131887977;
    public static final int location_blocking_permission_msg = 2131887978;
    public static final int location_blocking_permission_security_msg = 2131887979;
    public static final int location_compliance_message = 2131887980;
    public static final int location_info_navigate = 2131887981;
    public static final int location_list_check_in_time = 2131887982;
    public static final int location_list_checked_out = 2131887983;
    public static final int location_list_current_location = 2131887984;
    public static final int location_list_distance = 2131887985;
    public static final int location_list_enable_location = 2131887986;
    public static final int location_list_enable_location_settings = 2131887987;
    public static final int location_list_go_to_settings = 2131887988;
    public static final int location_list_grant_permission = 2131887989;
    public static final int location_list_pre_configured_locations = 2131887990;
    public static final int location_map = 2131887991;
    public static final int location_mdm_policy_waiting = 2131887992;
    public static final int location_notification_msg = 2131887993;
    public static final int location_notification_title = 2131887994;
    public static final int location_permission_description = 2131887995;
    public static final int location_permission_not_available = 2131887996;
    public static final int location_permission_ooc_description = 2131887997;
    public static final int location_rationale_notification_permission_msg = 2131887998;
    public static final int location_rationale_permission_corporate_settings_msg = 2131887999;
    public static final int location_rationale_permission_geofence_msg = 2131888000;
    public static final int location_rationale_permission_security_msg = 2131888001;
    public static final int location_rationale_permission_title = 2131888002;
    public static final int location_service_description = 2131888003;
    public static final int location_service_enable = 2131888004;
    public static final int location_service_header = 2131888005;
    public static final int location_services_disabled = 2131888006;
    public static final int location_status = 2131888007;
    /**
     * lockMaas sorts ahead of lock_container because 'M' has a lower character code than '_'.
     */
    public static final int lockMaas = 2131888008;
    public static final int lock_container = 2131888009;
    public static final int lock_screen = 2131888010;
    public static final int lock_screen_configuration_failed = 2131888011;
    public static final int lock_task_snackbar_txt = 2131888012;
    public static final int log_account = 2131888013;
    public static final int log_detail_help_text = 2131888014;
    public static final int log_issue_category_heading = 2131888015;
    public static final int log_migration_subtext = 2131888016;
    /**
     * This is the last and largest value, 2131888017. The range 2131887626 to 2131888017 covers
     * 392 numbers, and 7 of them are skipped, which leaves the 385 fields. The largest value is
     * still 15595630 below Integer.MAX_VALUE, so every value here is a positive int.
     */
    public static final int log_migration_title = 2131888017;
    /**
     * Each value is a compile-time constant, so the Java compiler copies the number into every
     * class that reads it. Changing a number here has no effect on callers that are already
     * compiled until they are rebuilt as well.
     */
    public static final int log_recording_info_text = 2131888018;
    public static final int log_sps_apps = 2131888019;
    public static final int login = 2131888020;
    public static final int logon_hours_sync_blocked_error = 2131888021;
    public static final int logout = 2131888022;
    public static final int m3_exceed_max_badge_text_suffix = 2131888023;
    public static final int m3_helper_app_name = 2131888024;
    public static final int m3_loading_indicator_content_description = 2131888025;
    public static final int m3_ref_typeface_brand_medium = 2131888026;
    public static final int m3_ref_typeface_brand_regular = 2131888027;
    public static final int m3_ref_typeface_plain_medium = 2131888028;
    public static final int m3_ref_typeface_plain_regular = 2131888029;
    public static final int m3_sys_motion_easing_emphasized = 2131888030;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131888031;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131888032;
    /**
     * Names ending in path or path_data are still string ids in this class. They are fetched the
     * same way as any other text here.
     */
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131888033;
    public static final int m3_sys_motion_easing_legacy = 2131888034;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131888035;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131888036;
    public static final int m3_sys_motion_easing_linear = 2131888037;
    public static final int m3_sys_motion_easing_standard = 2131888038;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131888039;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131888040;
    public static final int maaS360_vpn = 2131888041;
    public static final int maas360_account = 2131888042;
    public static final int maas360_app_label = 2131888043;
    public static final int maas360_app_upgrade = 2131888044;
    public static final int maas360_apps_available = 2131888045;
    public static final int maas360_deregistration = 2131888046;
    public static final int maas360_deregistration_removemdm_msg = 2131888047;
    public static final int maas360_device_admin_description = 2131888048;
    public static final int maas360_device_admin_label = 2131888049;
    public static final int maas360_device_id = 2131888050;
    public static final int maas360_distributed = 2131888051;
    public static final int maas360_launcher = 2131888052;
    public static final int maas360_lenovo_kiosk = 2131888053;
    public static final int maas360_password = 2131888054;
    public static final int maas360_policy_updates = 2131888055;
    public static final int maas360_remote_support = 2131888056;
    public static final int maas360_remove_admin = 2131888057;
    public static final int maas360_settings = 2131888058;
    public static final int maas360_settings_text = 2131888059;
    public static final int maas360_vpn_display_text = 2131888060;
    public static final int maas360_watchdog_device_admin_description = 2131888061;
    public static final int maas360_watchdog_device_admin_label = 2131888062;
    public static final int maas_logo = 2131888063;
    public static final int maasroot_label;
    public static final int mail_attachments = 2131888065;
    public static final int mail_subject = 2131888066;
    /**
     * The values are not gapless. mail_subject is 2131888066 and malware_app is 2131888068, so no
     * id may be computed from another by adding an offset.
     */
    public static final int malware_app = 2131888068;
    public static final int malware_detected = 2131888069;
    public static final int malware_notification_message = 2131888070;
    public static final int malware_type_sms_stealer = 2131888071;
    public static final int malware_uninstall_notification = 2131888072;
    public static final int malware_uninstalled = 2131888073;
    /**
     * The step here is four: malware_uninstalled is 2131888073 and manage_office365_accounts is
     * 2131888077.
     */
    public static final int manage_office365_accounts = 2131888077;
    public static final int manage_space_message = 2131888078;
    public static final int manufacturer = 2131888079;
    public static final int many_apps_removed_message = 2131888080;
    public static final int mark_as_read = 2131888081;
    public static final int marked_favourite = 2131888082;
    public static final int market_application = 2131888083;
    public static final int market_disabled = 2131888084;
    public static final int market_disabled_title = 2131888085;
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
    public static final int maximum_attempts_to_install = 2131888109;
    public static final int mdm = 2131888110;
    public static final int mdm_management = 2131888111;
    public static final int messageLater = 2131888112;
    /**
     * This is a gap of five. messageLater is 2131888112 and this entry is 2131888117.
     */
    public static final int message_view_status_document_saved = 2131888117;
    public static final int messages = 2131888118;
    public static final int messages_count = 2131888119;
    /**
     * messages_count is 2131888119 and this entry is 2131888121, which skips one value.
     */
    public static final int migrating_da_to_po = 2131888121;
    public static final int migration_action_subtext = 2131888122;
    public static final int migration_action_title = 2131888123;
    public static final int migration_inprogress_message = 2131888124;
    /**
     * Singular and plural are two separate ids, mile and miles, rather than one resource that
     * picks its form by count.
     */
    public static final int mile = 2131888125;
    public static final int miles = 2131888126;
    public static final int million = 2131888127;
    public static final int min = 2131888128;
    public static final int minimum_passcode_length = 2131888129;
    public static final int minutes = 2131888130;
    public static final int missing_enrollment_info = 2131888131;
    public static final int mobile_device_management = 2131888132;
    public static final int model = 2131888133;
    public static final int more = 2131888134;
    public static final int more_options = 2131888135;
    public static final int more_options_description = 2131888136;
    public static final int msal_authenticator = 2131888137;
    public static final int msal_both = 2131888138;
    public static final int msal_browser = 2131888139;
    public static final int msal_ca_account_activated_description = 2131888140;
    public static final int msal_ca_account_activated_header = 2131888141;
    public static final int msal_ca_configure_authenticator_header = 2131888142;
    public static final int msal_ca_install_authenticator_description = 2131888143;
    public static final int msal_ca_install_authenticator_header = 2131888144;
    public static final int msal_ca_recheck_status = 2131888145;
    public static final int msal_ca_register_device_description = 2131888146;
    public static final int msal_ca_register_device_header = 2131888147;
    public static final int msal_login_app = 2131888148;
    public static final int msal_login_date = 2131888149;
    public static final int msal_login_type = 2131888150;
    public static final int msal_message_detail = 2131888151;
    public static final int msal_sign_out = 2131888152;
    public static final int msal_signout_title = 2131888153;
    public static final int msg_on_remove_mdm_def = 2131888154;
    public static final int msg_on_remove_mdm_samsung = 2131888155;
    public static final int msg_on_unlink_device_def = 2131888156;
    public static final int mtd_app_security_section_header = 2131888157;
    /**
     * The mtd_*_permission names form one family with one id per permission kind. Location also
     * has its own _title and _description ids beside its short name.
     */
    public static final int mtd_bluetooth_permission = 2131888158;
    public static final int mtd_call_logs_permission = 2131888159;
    public static final int mtd_camera_permission = 2131888160;
    public static final int mtd_compliance_compliance_note = 2131888161;
    public static final int mtd_contacts_permission = 2131888162;
    public static final int mtd_delete_emails_button = 2131888163;
    public static final int mtd_delete_sms_button = 2131888164;
    public static final int mtd_device_admin_permission = 2131888165;
    public static final int mtd_device_security_section_header = 2131888166;
    public static final int mtd_disabled = 2131888167;
    public static final int mtd_disconnect_wifi = 2131888168;
    public static final int mtd_email_security_section_header = 2131888169;
    public static final int mtd_enable_sms_dialog_message = 2131888170;
    public static final int mtd_enable_sms_dialog_title = 2131888171;
    public static final int mtd_enable_threat_defence_notification = 2131888172;
    public static final int mtd_excess_app_permission_description = 2131888173;
    public static final int mtd_excess_permission_type = 2131888174;
    public static final int mtd_grant_permissions = 2131888175;
    public static final int mtd_location_permission = 2131888176;
    /**
     * Location permission has three ids: the short name above, plus this description and the title
     * that follows.
     */
    public static final int mtd_location_permission_description = 2131888177;
    public static final int mtd_location_permission_title = 2131888178;
    /**
     * Each newly added permission kind in this family needs its own mtd_*_permission id, because
     * there is no shared fallback name among them.
     */
    public static final int mtd_malicious_email_delete_failed = 2131888179;
    public static final int mtd_malicious_email_delete_message = 2131888180;
    public static final int mtd_malicious_email_delete_success = 2131888181;
    public static final int mtd_malicious_email_description = 2131888182;
    public static final int mtd_malware_type = 2131888183;
    public static final int mtd_microphone_permission = 2131888184;
    public static final int mtd_policy_my_device_header = 2131888185;
    public static final int mtd_protection_section_button_text = 2131888186;
    public static final int mtd_protection_section_header = 2131888187;
    public static final int mtd_remove_app = 2131888188;
    public static final int mtd_revoke_permission = 2131888189;
    public static final int mtd_root_hider_found_description = 2131888190;
    public static final int mtd_root_hider_found_title = 2131888191;
    public static final int mtd_rooted_state_description = 2131888192;
    public static final int mtd_rooted_state_title = 2131888193;
    public static final int mtd_security_status_description = 2131888194;
    public static final int mtd_security_status_title = 2131888195;
    public static final int mtd_settings_checkup_title = 2131888196;
    public static final int mtd_settings_compliance_header = 2131888197;
    /**
     * The install, login and permission compliance cases each use the same three suffixes:
     * _button_text, _description and _header. A new case placed beside them keeps that trio.
     */
    public static final int mtd_settings_compliance_install_button_text = 2131888198;
    public static final int mtd_settings_compliance_install_description = 2131888199;
    public static final int mtd_settings_compliance_install_header = 2131888200;
    public static final int mtd_settings_compliance_login_button_text = 2131888201;
    public static final int mtd_settings_compliance_login_description = 2131888202;
    public static final int mtd_settings_compliance_login_header = 2131888203;
    public static final int mtd_settings_compliance_permission_button_text = 2131888204;
    public static final int mtd_settings_compliance_permission_description = 2131888205;
    public static final int mtd_settings_compliance_permission_header = 2131888206;
    /**
     * Quarantine text is split into description, details, header and notification ids, and then a
     * restrictions group.
     */
    public static final int mtd_settings_quarantine_description = 2131888207;
    public static final int mtd_settings_quarantine_details = 2131888208;
    public static final int mtd_settings_quarantine_header = 2131888209;
    public static final int mtd_settings_quarantine_notification = 2131888210;
    /**
     * The quarantine restrictions come as one _title plus one id per restriction: access, contact,
     * email, mfa and wifi.
     */
    public static final int mtd_settings_quarantine_restrictions_access = 2131888211;
    public static final int mtd_settings_quarantine_restrictions_contact = 2131888212;
    public static final int mtd_settings_quarantine_restrictions_email = 2131888213;
    public static final int mtd_settings_quarantine_restrictions_mfa = 2131888214;
    public static final int mtd_settings_quarantine_restrictions_title = 2131888215;
    public static final int mtd_settings_quarantine_restrictions_wifi = 2131888216;
    public static final int mtd_sms_permission = 2131888217;
    public static final int mtd_sms_protection_description = 2131888218;
    public static final int mtd_sms_protection_section_header = 2131888219;
    public static final int mtd_sms_protection_subtitle = 2131888220;
    /**
     * The threat defence logout and setup notifications each have a _header id and a _text id.
     */
    public static final int mtd_threat_defence_logout_notification_header = 2131888221;
    public static final int mtd_threat_defence_logout_notification_text = 2131888222;
    public static final int mtd_threat_defence_setup_notification_header = 2131888223;
    public static final int mtd_threat_defence_setup_notification_text = 2131888224;
    public static final int mtd_unsafe_network_description = 2131888225;
    public static final int mtd_unsafe_network_title = 2131888226;
    public static final int mtd_wifi_security_section_header = 2131888227;
    public static final int mtrl_badge_numberless_content_description = 2131888228;
    public static final int mtrl_button_collapsed_content_description = 2131888229;
    public static final int mtrl_button_expanded_content_description = 2131888230;
    /**
     * The checkbox icon and button path names come as group_name, name and per-state ids such as
     * checked, indeterminate and unchecked.
     */
    public static final int mtrl_checkbox_button_icon_path_checked = 2131888231;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131888232;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131888233;
    public static final int mtrl_checkbox_button_icon_path_name = 2131888234;
    public static final int mtrl_checkbox_button_path_checked = 2131888235;
    public static final int mtrl_checkbox_button_path_group_name = 2131888236;
    public static final int mtrl_checkbox_button_path_name = 2131888237;
    public static final int mtrl_checkbox_button_path_unchecked = 2131888238;
    /**
     * The checkbox state descriptions cover exactly three states: checked, indeterminate and
     * unchecked.
     */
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
    /**
     * The range header has one id for each selection state: only end selected, only start
     * selected, both selected and none selected, plus a title.
     */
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
     * The switch thumb has one id for each of the states checked, morphing, pressed and unchecked,
     * next to its group_name and name.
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
    public static final int multi_folders_distributed_text = 2131888294;
    public static final int multi_folders_updated_text = 2131888295;
    public static final int multi_oem_da_solution_set = 2131888296;
    public static final int multiple_app_mode = 2131888297;
    public static final int multiple_apps_removed_message = 2131888298;
    public static final int multiple_vpn_heading = 2131888299;
    public static final int my_device = 2131888300;
    public static final int my_docs_search_hint = 2131888301;
    public static final int my_location_not_available = 2131888302;
    public static final int native_contacts_instruction = 2131888303;
    public static final int native_email = 2131888304;
    public static final int native_vpn = 2131888305;
    public static final int nav_rail_collapsed_a11y_label = 2131888306;
    public static final int nav_rail_expanded_a11y_label = 2131888307;
    public static final int navigation_drawer_description = 2131888308;
    public static final int need_help = 2131888309;
    public static final int need_help_Heading = 2131888310;
    public static final int need_help_text = 2131888311;
    public static final int need_internet_connectivity = 2131888312;
    public static final int network_error_desc = 2131888313;
    public static final int network_extension_app = 2131888314;
    public static final int network_log_disabled = 2131888315;
    public static final int network_log_enabled = 2131888316;
    public static final int network_not_available = 2131888317;
    /**
     * network_state_* holds one id per connection state, from auth_error to suspended in name
     * order. A new state needs its own entry here.
     */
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
    public static final int new_app_installed_success = 2131888328;
    public static final int new_apps_distributed = 2131888329;
    public static final int new_apps_distributed_text = 2131888330;
    public static final int new_corporate_settings = 2131888331;
    public static final int new_corporate_settings_text = 2131888332;
    public static final int new_docs_are_available = 2131888333;
    public static final int new_docs_distributed = 2131888334;
    public static final int new_docs_distributed_text = 2131888335;
    public static final int new_folders_distributed = 2131888336;
    public static final int new_policy_updates = 2131888337;
    public static final int new_secure_email_auth_type = 2131888338;
    public static final int new_text = 2131888339;
    public static final int nfc_admin = 2131888340;
    /**
     * The NFC messages pair a _title with a _message for each of three conditions: beam not
     * enabled, not available and not enabled.
     */
    public static final int nfc_beam_not_enabled_on_device_message = 2131888341;
    public static final int nfc_beam_not_enabled_on_device_title = 2131888342;
    public static final int nfc_not_available_on_device_message = 2131888343;
    public static final int nfc_not_available_on_device_title = 2131888344;
    public static final int nfc_not_enabled_on_device_message = 2131888345;
    public static final int nfc_not_enabled_on_device_title = 2131888346;
    public static final int no = 2131888347;
    public static final int no_activity_found = 2131888348;
    public static final int no_adal_accounts = 2131888349;
    public static final int no_application = 2131888350;
    public static final int no_connected_gateways = 2131888351;
    public static final int no_connectivity_for_enrollment = 2131888352;
    public static final int no_description = 2131888353;
    public static final int no_docs_available = 2131888354;
    public static final int no_email_accounts_configured = 2131888355;
    public static final int no_folders_available = 2131888356;
    /**
     * no_folders_available is 2131888356 and this entry is 2131888358, which skips one value.
     */
    public static final int no_items = 2131888358;
    public static final int no_items_in_folder = 2131888359;
    public static final int no_list_items_available = 2131888360;
    public static final int no_msal_accounts = 2131888361;
    public static final int no_network_connectivity = 2131888362;
    public static final int no_policies_enforced = 2131888363;
    public static final int no_root_certificate_to_install = 2131888364;
    public static final int no_threats_found = 2131888365;
    public static final int no_updates_available = 2131888366;
    public static final int no_workplace_apps = 2131888367;
    public static final int not_applicable = 2131888368;
    public static final int not_available = 2131888369;
    public static final int not_enough_ratings = 2131888370;
    public static final int not_now = 2131888371;
    public static final int not_set = 2131888372;
    public static final int not_specified = 2131888373;
    public static final int notes = 2131888374;
    /**
     * There are three notification channel names, ordered here by name rather than by level:
     * critical, important, info.
     */
    public static final int notif_chnl_critical = 2131888375;
    public static final int notif_chnl_important = 2131888376;
    public static final int notif_chnl_info = 2131888377;
    /**
     * The new-apps and new-updates texts each come as a _single_app id and a _multiple_apps id
     * rather than one plural resource. Each also has a separate _title id.
     */
    public static final int notif_new_apps_content_multiple_apps = 2131888378;
    public static final int notif_new_apps_content_single_app = 2131888379;
    public static final int notif_new_apps_title = 2131888380;
    public static final int notif_new_updates_apps_content_multiple_apps = 2131888381;
    public static final int notif_new_updates_apps_content_single_app = 2131888382;
    public static final int notif_new_updates_title = 2131888383;
    public static final int notif_new_web_apps_title = 2131888384;
    /**
     * The notification action ids follow the notif_ group, and their values carry on in name
     * order.
     */
    public static final int notification_action_change_passcode = 2131888385;
    public static final int notification_action_change_profile_passcode = 2131888386;
    public static final int notification_action_re_auth_add_account = 2131888387;
    public static final int notification_blocking_message = 2131888388;
    /**
     * Each value is a compile-time constant, so the compiler copies the number into every class
     * that reads it. A changed number reaches those classes only after they are recompiled too.
     * The same rule lets these constants serve as switch case labels. Each number has to match the
     * resource table the strings are looked up in. Editing one here makes the lookup return a
     * different string or none at all. All values stay below Integer.MAX_VALUE (2147483647), so
     * they fit an int without wrapping.
     */
    public static final int shared_device_error_message_sign_in_google_ws=2131888777;
    public static final int shared_device_error_message_sign_in_max_devices;
    public static final int shared_device_error_title_auth_failed=2131888779;
    public static final int shared_device_error_title_sign_in_failed=2131888780;
    public static final int shared_device_waiting_for_cct=2131888781;
    public static final int shared_device_warning_message_max_device_in_account=2131888782;
    /**
     * Names are listed in ASCII order and the values rise with that order, so a new name belongs
     * at its sorted position. For example, sharepoint is 2131888783 and
     * sharepoint_site_selection_text is 2131888784.
     */
    public static final int sharepoint=2131888783;
    public static final int sharepoint_site_selection_text=2131888784;
    public static final int sharepoint_sub_site_selection_text=2131888785;
    public static final int shortcut_installed=2131888786;
    public static final int shortcut_not_installed=2131888787;
    public static final int shortcut_pinning_not_supported=2131888788;
    public static final int shortcut_pinning_not_supported_kiosk=2131888789;
    public static final int shortcut_upgrade_required=2131888790;
    public static final int show_password=2131888791;
    public static final int side_sheet_accessibility_pane_title=2131888792;
    public static final int side_sheet_behavior=2131888793;
    public static final int sign_in_aborted=2131888794;
    public static final int sign_in_auth_failed=2131888795;
    public static final int sign_in_completed=2131888796;
    public static final int sign_in_error_no_network=2131888797;
    public static final int sign_in_to_get_access=2131888798;
    public static final int sign_in_to_get_access_mail_contacts_calendar=2131888799;
    public static final int sign_out_completed=2131888800;
    public static final int signin=2131888801;
    public static final int signing_in=2131888802;
    public static final int signing_in_new_user=2131888803;
    public static final int signing_in_switch_user=2131888804;
    public static final int signing_out=2131888805;
    public static final int signing_out_existing_user=2131888806;
    public static final int signout=2131888807;
    public static final int signout_then_signin=2131888808;
    public static final int silent_enabling_heading=2131888809;
    public static final int single_app_mode=2131888810;
    public static final int sites_title=2131888811;
    public static final int size=2131888812;
    public static final int skip_configure_email=2131888813;
    public static final int skip_tour_and_install_apps=2131888814;
    public static final int slider_captcha_content=2131888815;
    public static final int slider_captcha_text1=2131888816;
    public static final int slider_captcha_text2=2131888817;
    public static final int slider_captcha_warning=2131888818;
    public static final int sm_upgrade_complete_text=2131888819;
    public static final int sm_upgrade_complete_title=2131888820;
    public static final int sm_upgrade_in_progress_signout_message=2131888821;
    public static final int smartcard_cert_dialog_negative_button=2131888822;
    public static final int smartcard_cert_dialog_positive_button=2131888823;
    public static final int smartcard_cert_dialog_title=2131888824;
    public static final int smartcard_early_unplug_dialog_message=2131888825;
    public static final int smartcard_early_unplug_dialog_title=2131888826;
    public static final int smartcard_error_dialog_positive_button=2131888827;
    public static final int smartcard_general_error_dialog_message=2131888828;
    public static final int smartcard_general_error_dialog_title=2131888829;
    public static final int smartcard_max_attempt_dialog_message=2131888830;
    public static final int smartcard_max_attempt_dialog_title=2131888831;
    public static final int smartcard_nfc_diff_connected_message=2131888832;
    public static final int smartcard_nfc_diff_connected_positive_button=2131888833;
    public static final int smartcard_nfc_diff_connected_title=2131888834;
    public static final int smartcard_nfc_loading_dialog_message=2131888835;
    public static final int smartcard_nfc_loading_dialog_title=2131888836;
    public static final int smartcard_nfc_prompt_dialog_message=2131888837;
    public static final int smartcard_nfc_prompt_dialog_negative_button=2131888838;
    public static final int smartcard_nfc_prompt_dialog_title=2131888839;
    public static final int smartcard_nfc_reminder_dialog_message=2131888840;
    public static final int smartcard_nfc_reminder_dialog_positive_button=2131888841;
    public static final int smartcard_nfc_reminder_dialog_title=2131888842;
    public static final int smartcard_no_cert_dialog_message=2131888843;
    public static final int smartcard_no_cert_dialog_title=2131888844;
    public static final int smartcard_pin_dialog_error_message=2131888845;
    public static final int smartcard_pin_dialog_message=2131888846;
    public static final int smartcard_pin_dialog_negative_button=2131888847;
    public static final int smartcard_pin_dialog_positive_button=2131888848;
    public static final int smartcard_pin_dialog_title=2131888849;
    public static final int smartcard_pin_layout_edittext_hint=2131888850;
    public static final int smartcard_prompt_dialog_message=2131888851;
    public static final int smartcard_prompt_dialog_negative_button=2131888852;
    public static final int smartcard_prompt_dialog_title=2131888853;
    public static final int smartcard_removal_prompt_dialog_positive_button=2131888854;
    public static final int smartcard_removal_prompt_dialog_title=2131888855;
    public static final int smime_configuration_failed=2131888856;
    public static final int smime_configuration_removed=2131888857;
    public static final int smime_configuration_success=2131888858;
    public static final int sms_blocking_permission_msg=2131888859;
    public static final int sms_blocking_permission_title=2131888860;
    public static final int sms_notification_additional_text=2131888861;
    public static final int sms_notification_group_summary=2131888862;
    public static final int sms_notification_text_from=2131888863;
    public static final int sms_notification_text_sms_content=2131888864;
    public static final int sms_notification_title=2131888865;
    public static final int sms_rationale_permission_msg=2131888866;
    public static final int sms_rationale_permission_title=2131888867;
    public static final int solution_set_type=2131888868;
    public static final int sort=2131888869;
    public static final int sp_authentication_failure_txt=2131888870;
    public static final int sp_credentials_ui_summary=2131888871;
    public static final int sp_network_error=2131888872;
    public static final int sp_new_site_available=2131888873;
    public static final int sp_new_site_available_text=2131888874;
    public static final int sp_session_time_out_txt=2131888875;
    public static final int sp_view_details=2131888876;
    /**
     * The numbering is not gap-free. sp_view_details is 2131888876 and ssid_name is 2131888878, so
     * 2131888877 belongs to no constant in this class. An ID cannot be worked out by counting from
     * a neighbour.
     */
    public static final int ssid_name=2131888878;
    public static final int ssl_connection_required=2131888879;
    public static final int sso_po_disabled_text=2131888880;
    public static final int sso_settings_header=2131888881;
    public static final int sso_successful=2131888882;
    public static final int start_migration=2131888883;
    public static final int status_bar_notification_info_overflow=2131888884;
    /**
     * Single-digit suffixes sort the same as numbers, so step_1, step_2 and step_3 get 2131888885,
     * 2131888886 and 2131888887 in order.
     */
    public static final int step_1=2131888885;
    public static final int step_2=2131888886;
    public static final int step_3=2131888887;
    public static final int steps_to_follow=2131888888;
    public static final int stopbuzzing=2131888889;
    public static final int stopbuzzmessage=2131888890;
    public static final int storage_blocking_permission_title=2131888891;
    public static final int storage_rationale_permission_title=2131888892;
    public static final int submit=2131888893;
    public static final int submitting_data=2131888894;
    public static final int summary_collapsed_preference_list=2131888895;
    public static final int support=2131888896;
    /**
     * support is 2131888896 and swipe_down_to_refresh is 2131888899, so two values are skipped
     * here.
     */
    public static final int swipe_down_to_refresh=2131888899;
    public static final int switch_user=2131888900;
    public static final int switch_user_aborted=2131888901;
    public static final int switch_user_failed=2131888902;
    public static final int switch_user_heading=2131888903;
    public static final int switch_user_link=2131888904;
    public static final int switch_wifi=2131888905;
    public static final int sync_webservice_failure=2131888906;
    public static final int tasks=2131888907;
    public static final int telephony_blocking_permission_msg=2131888908;
    public static final int telephony_blocking_permission_title=2131888909;
    public static final int telephony_expense_blocking_permission_msg=2131888910;
    public static final int telephony_expense_rationale_permission_msg=2131888911;
    public static final int telephony_notification_msg=2131888912;
    public static final int telephony_notification_title=2131888913;
    public static final int telephony_rationale_permission_msg=2131888914;
    public static final int telephony_rationale_permission_msg_no_pii=2131888915;
    public static final int telephony_rationale_permission_title=2131888916;
    /**
     * The temp_entry suffixes sort as text, not as numbers. temp_entry1 is 2131888917,
     * temp_entry10 through temp_entry16 take 2131888918 to 2131888924, and only then does
     * temp_entry2 get 2131888925. So the suffix is not an offset from temp_entry1.
     */
    public static final int temp_entry1=2131888917;
    public static final int temp_entry10=2131888918;
    public static final int temp_entry11=2131888919;
    public static final int temp_entry12=2131888920;
    public static final int temp_entry13=2131888921;
    public static final int temp_entry14=2131888922;
    public static final int temp_entry15=2131888923;
    public static final int temp_entry16=2131888924;
    public static final int temp_entry2=2131888925;
    public static final int temp_entry3=2131888926;
    public static final int temp_entry4=2131888927;
    public static final int temp_entry5=2131888928;
    public static final int temp_entry6=2131888929;
    public static final int temp_entry7=2131888930;
    public static final int temp_entry8=2131888931;
    public static final int temp_entry9=2131888932;
    /**
     * Both temp_perm groups run in name order, all desc entries before all title entries.
     * temp_perm_desc1 to 3 are 2131888933 to 2131888935 and temp_perm_title1 to 3 are 2131888936
     * to 2131888938. Paired items differ by three.
     */
    public static final int temp_perm_desc1=2131888933;
    public static final int temp_perm_desc2=2131888934;
    public static final int temp_perm_desc3=2131888935;
    public static final int temp_perm_title1=2131888936;
    public static final int temp_perm_title2=2131888937;
    public static final int temp_perm_title3=2131888938;
    public static final int terminated_cust_desc=2131888939;
    public static final int test=2131888940;
    public static final int thank_you=2131888941;
    public static final int thank_you_message=2131888942;
    public static final int third_party_sdks=2131888943;
    public static final int thousand=2131888944;
    public static final int time_compliance_message=2131888945;
    /**
     * time_compliance_message is 2131888945 and timestamp is 2131888947, so one value in between
     * is unused here.
     */
    public static final int timestamp=2131888947;
    public static final int title_activity_permission_rationale=2131888948;
    /**
     * title_add_a_network (2131888949) and title_add_network (2131888950) are separate entries.
     * Using one name in place of the other loads a different string.
     */
    public static final int title_add_a_network=2131888949;
    public static final int title_add_network=2131888950;
    public static final int title_announcements=2131888951;
    public static final int title_apps=2131888952;
    /**
     * title_apps is 2131888952 and title_available_networks is 2131888954, so one value is
     * skipped.
     */
    public static final int title_available_networks=2131888954;
    public static final int title_bundles=2131888955;
    public static final int title_cancel=2131888956;
    public static final int title_categories=2131888957;
    public static final int title_connect=2131888958;
    public static final int title_connect_to_network=2131888959;
    public static final int title_connected_to=2131888960;
    public static final int title_disconnect=2131888961;
    public static final int title_disconnect_from_network=2131888962;
    public static final int title_enrolment_pending=2131888963;
    public static final int title_featured=2131888964;
    public static final int title_forget=2131888965;
    public static final int title_forget_network=2131888966;
    public static final int title_home=2131888967;
    public static final int title_installed=2131888968;
    public static final int title_location_permission_rationale=2131888969;
    public static final int title_location_permission_rationale_toast=2131888970;
    public static final int title_location_permission_required=2131888971;
    public static final int title_location_service_disabled=2131888972;
    public static final int title_location_service_disabled_rationale=2131888973;
    public static final int title_modify_network=2131888974;
    public static final int title_my_apps=2131888975;
    public static final int title_my_networks=2131888976;
    public static final int title_network_name=2131888977;
    public static final int title_new_updated=2131888978;
    public static final int title_no_network_name=2131888979;
    public static final int title_no_networks=2131888980;
    public static final int title_notifications=2131888981;
    public static final int title_off=2131888982;
    public static final int title_on=2131888983;
    public static final int title_password=2131888984;
    public static final int title_password_too_short=2131888985;
    public static final int title_popular=2131888986;
    public static final int title_private=2131888987;
    public static final int title_private_channel=2131888988;
    public static final int title_private_for_settings=2131888989;
    public static final int title_rating=2131888990;
    public static final int title_recently_updated=2131888991;
    public static final int title_refresh=2131888992;
    public static final int title_restricted_networks=2131888993;
    public static final int title_save=2131888994;
    public static final int title_scanning=2131888995;
    public static final int title_security=2131888996;
    public static final int title_settings=2131888997;
    public static final int title_signal_strength=2131888998;
    public static final int title_status=2131888999;
    public static final int title_strength_average=2131889000;
    public static final int title_strength_excellent=2131889001;
    public static final int title_strength_good=2131889002;
    public static final int title_strength_great=2131889003;
    public static final int title_strength_poor=2131889004;
    public static final int title_turn_on_wifi=2131889005;
    public static final int title_unavailable=2131889006;
    public static final int title_up_to_date=2131889007;
    public static final int title_updates=2131889008;
    public static final int title_web_apps=2131889009;
    public static final int title_whats_new=2131889010;
    public static final int title_wifi_home_activity=2131889011;
    public static final int title_workplace=2131889012;
    public static final int toast_re_auth_acc_add_error_message=2131889013;
    public static final int toast_re_auth_acc_add_success_message=2131889014;
    public static final int toggle_password=2131889015;
    public static final int touch_to_launch=2131889016;
    public static final int talratia_malware_block=2131889017;
    public static final int talratia_malware_track=2131889018;
    public static final int talratia_malware_uninstall=2131889019;
    public static final int talratia_wifi_block=2131889020;
    public static final int talratia_wifi_none=2131889021;
    public static final int talratia_wifi_notify=2131889022;
    public static final int turn_off_wifi=2131889023;
    public static final int txt_error_in_screen_capture=2131889024;
    public static final int type_heading=2131889025;
    public static final int unable_to_connect_to_server_for_password_authentication=2131889026;
    public static final int unable_to_fetch_location=2131889027;
    public static final int unable_to_launch_app=2131889028;
    public static final int unauthoried_app=2131889029;
    public static final int uninstall=2131889030;
    public static final int uninstall_app=2131889031;
    public static final int uninstall_app_not_in_allowlist=2131889032;
    public static final int uninstall_apps=2131889033;
    public static final int uninstall_maas360_apps=2131889034;
    public static final int uninstall_malware_apps=2131889035;
    public static final int uninstall_restricted_app=2131889036;
    public static final int uninstall_restricted_permission=2131889037;
    public static final int uninstall_unsupported_arch=2131889038;
    public static final int uninstalled=2131889039;
    public static final int unknow_sources_disabled_title=2131889040;
    public static final int unknown=2131889041;
    /**
     * unknownCA_error_url_prompt_msg sorts before unknown_error because 'C' (0x43) comes before
     * '_' (0x5F) in ASCII. That is why it gets 2131889042 and unknown_error gets 2131889043.
     */
    public static final int unknownCA_error_url_prompt_msg=2131889042;
    public static final int unknown_error=2131889043;
    public static final int unknown_sources_disabled=2131889044;
    public static final int unknown_sources_disabled_message=2131889045;
    public static final int unknown_total_size=2131889046;
    public static final int unlink_device=2131889047;
    public static final int unlink_device_in_progress=2131889048;
    public static final int unlink_device_no_connectivity=2131889049;
    /**
     * unread_mail_count_one, unread_mail_count_plural and unread_mail_none are three separate IDs
     * (2131889050 to 2131889052). Nothing in this class picks one of them by count.
     */
    public static final int unread_mail_count_one=2131889050;
    public static final int unread_mail_count_plural=2131889051;
    public static final int unread_mail_none=2131889052;
    public static final int unsupported_device_heading=2131889053;
    public static final int untrusted_url_prompt_title=2131889054;
    public static final int untursted_url_prompt_msg=2131889055;
    public static final int update=2131889056;
    public static final int update_all=2131889057;
    public static final int update_app_title=2131889058;
    public static final int update_available=2131889059;
    public static final int update_browser=2131889060;
    /**
     * update_corp_credentials_summary (2131889061) and update_corp_credentials_ui_summary
     * (2131889062) name different entries even though their names differ only by the ui part.
     */
    public static final int update_corp_credentials_summary=2131889061;
    public static final int update_corp_credentials_ui_summary=2131889062;
    public static final int update_device_data=2131889063;
    public static final int update_docs=2131889064;
    public static final int update_email_credentials_ui_summary=2131889065;
    public static final int update_exchange_credentials_ui_summary=2131889066;
    public static final int update_installation_text=2131889067;
    public static final int update_maas360_account=2131889068;
    public static final int update_play_services=2131889069;
    public static final int update_play_store=2131889070;
    public static final int updated=2131889071;
    public static final int updates_are_available=2131889072;
    public static final int updating_data=2131889073;
    public static final int upgrade=2131889074;
    public static final int upgrade_app_text=2131889075;
    public static final int usage_access_help_toast=2131889076;
    public static final int usage_permission_description=2131889077;
    public static final int usage_policy=2131889078;
    public static final int usage_policy_non_acceptance_action_do_nothing=2131889079;
    public static final int usage_policy_non_acceptance_action_selective_wipe=2131889080;
    public static final int usage_policy_non_acceptance_action_sign_out=2131889081;
    public static final int usage_policy_non_acceptance_action_wipe=2131889082;
    /**
     * The notification has its own set of three grace-period IDs (2131889083 to 2131889085),
     * separate from the prompt screen's set (2131889091 to 2131889093). An ID from one set never
     * resolves to the matching text in the other.
     */
    public static final int usage_policy_notification_content_grace_expiry_in_x_days=2131889083;
    public static final int usage_policy_notification_content_grace_expiry_today=2131889084;
    public static final int usage_policy_notification_content_no_grace=2131889085;
    public static final int usage_policy_notification_title=2131889086;
    public static final int usage_policy_prompt_screen_action_accept=2131889087;
    public static final int usage_policy_prompt_screen_action_close=2131889088;
    public static final int usage_policy_prompt_screen_action_later=2131889089;
    public static final int usage_policy_prompt_screen_action_reject=2131889090;
    public static final int usage_policy_prompt_screen_rationale_grace_expiry_in_x_days=2131889091;
    public static final int usage_policy_prompt_screen_rationale_grace_expiry_today=2131889092;
    public static final int usage_policy_prompt_screen_rationale_no_grace=2131889093;
    public static final int usage_policy_prompt_screen_title=2131889094;
    public static final int usage_policy_rejection_confirmation_dialog_action_no=2131889095;
    public static final int usage_policy_rejection_confirmation_dialog_action_yes=2131889096;
    public static final int usage_policy_rejection_confirmation_dialog_message=2131889097;
    public static final int usage_policy_rejection_confirmation_dialog_title=2131889098;
    public static final int usage_policy_settings_ui_item_title=2131889099;
    public static final int usage_rationale_permission_message=2131889100;
    public static final int usage_rationale_permission_title=2131889101;
    /**
     * The camel-case and underscore names are distinct entries. useBiometrics is 2131889102 while
     * use_biometrics is 2131889107, so swapping one for the other selects a different string. The
     * capital B sorting before '_' is what places useBiometrics and useFingerprint ahead of
     * use_another_account.
     */
    public static final int useBiometrics=2131889102;
    public static final int useFingerprint=2131889103;
    public static final int use_another_account=2131889104;
    public static final int use_backup_passcode=2131889105;
    public static final int use_backup_password=2131889106;
    public static final int use_biometrics=2131889107;
    public static final int use_device_id=2131889108;
    public static final int use_forgot_pin=2131889109;
    public static final int user_choice_dialog_negative_button=2131889110;
    public static final int user_choice_dialog_on_device_name=2131889111;
    public static final int user_choice_dialog_positive_button=2131889112;
    public static final int user_choice_dialog_smartcard_name=2131889113;
    public static final int user_choice_dialog_title=2131889114;
    public static final int user_name=2131889115;
    public static final int user_signed_out_notification_message=2131889116;
    public static final int user_signed_out_notification_title=2131889117;
    public static final int username=2131889118;
    public static final int v7_preference_off=2131889119;
    public static final int v7_preference_on=2131889120;
    public static final int verify_google_user_account_disabled=2131889121;
    public static final int verify_google_user_failed=2131889122;
    public static final int verifying_google_account=2131889123;
    public static final int version=2131889124;
    public static final int via_credentials_header=2131889125;
    public static final int videos=2131889126;
    public static final int view=2131889127;
    /**
     * view is 2131889127 and vpn is 2131889129, so the value between them is assigned to no
     * constant in this class.
     */
    public static final int vpn=2131889129;
    public static final int vpn_cert_pending=2131889130;
    public static final int vpn_config_in_progress=2131889131;
    public static final int vpn_config_state=2131889132;
    public static final int vpn_profile_available=2131889133;
    public static final int vpnconfig_aruba_config_success=2131889134;
    public static final int vpnconfig_aruba_via_vpn=2131889135;
    public static final int vpnconfig_cancel=2131889136;
    public static final int vpnconfig_cisco_anyconnect_vpn=2131889137;
    public static final int vpnconfig_cisco_config_failed=2131889138;
    public static final int vpnconfig_cisco_config_success=2131889139;
    public static final int vpnconfig_configure_vpn=2131889140;
    public static final int vpnconfig_configure_vpn_success=2131889141;
    public static final int vpnconfig_configured_vpn_prefix=2131889142;
    public static final int vpnconfig_connection_not_available=2131889143;
    public static final int vpnconfig_continue_text=2131889144;
    public static final int vpnconfig_dpc_vpn=2131889145;
    public static final int vpnconfig_enter_valid_password=2131889146;
    public static final int vpnconfig_enter_valid_username=2131889147;
    public static final int vpnconfig_f5_config_failed=2131889148;
    public static final int vpnconfig_f5_config_success=2131889149;
    public static final int vpnconfig_f5_credentials_header=2131889150;
    public static final int vpnconfig_f5_edge_upgrade_desc=2131889151;
    public static final int vpnconfig_f5_edge_upgrade_desc_det=2131889152;
    public static final int vpnconfig_f5_edge_upgrade_title=2131889153;
    public static final int vpnconfig_f5_edge_vpn=2131889154;
    public static final int vpnconfig_f5_unsupported_version=2131889155;
    public static final int vpnconfig_hint_password=2131889156;
    public static final int vpnconfig_hint_user_name=2131889157;
    public static final int vpnconfig_information=2131889158;
    public static final int vpnconfig_install_arubavia=2131889159;
    public static final int vpnconfig_install_ciscoac=2131889160;
    public static final int vpnconfig_install_f5_edge=2131889161;
    public static final int desribe_the_issue = 2131886995;
    public static final int device_passcode_expiration_one_days = 2131887023;
    public static final int device_passcode_expiration_seven_days = 2131887024;
    public static final int device_passcode_expiration_three_days = 2131887025;
    public static final int dialog_enrollment_credentials_required = 2131887036;
    public static final int dialog_enrollment_invalid_credentials = 2131887039;
    public static final int notification_blocking_title = 2131888389;
    public static final int notification_download_complete = 2131888391;
    public static final int notification_download_in_progress = 2131888392;
    public static final int notification_download_waiting = 2131888393;
    public static final int notification_oem_os_upgrade_title = 2131888396;
    public static final int notification_rationale_message = 2131888397;
    public static final int notification_rationale_title = 2131888398;
    public static final int ok = 2131888411;
    public static final int os_upgrade_storage_blocking_permission_msg = 2131888424;
    public static final int os_upgrade_storage_permission_notification_msg = 2131888425;
    public static final int os_upgrade_storage_permission_notification_title = 2131888426;
    public static final int os_upgrade_storage_rationale_permission_msg = 2131888427;
    public static final int remove_google_account_error = 2131888632;
    public static final int removing_google_account = 2131888640;
    public static final int send_logs = 2131888736;
    public static final int wifi_config_failed = 2131889231;
    public static final int wifi_config_succeeded = 2131889233;
    public static final int work_profile_passcode_expiration_one_days = 2131889247;
    public static final int work_profile_passcode_expiration_seven_days = 2131889248;
    public static final int work_profile_passcode_expiration_three_days = 2131889249;

    static {
        app_name = 2131886552;
        cancel = 2131886731;
        configured_web_shortcuts = 2131886849;
        configuring_mail = 2131886851;
        confirm_corporate_credentials = 2131886852;
        confirm_device_passcode_description = 2131886854;
        confirm_device_passcode_description_without_biometric = 2131886855;
        confirm_device_passcode_title = 2131886856;
        connected_gateways = 2131886859;
        connecting = 2131886860;
        connection_not_available = 2131886862;
        contacts = 2131886864;
        container_block_title = 2131886869;
        container_blocking_device_passcode_description = 2131886870;
        container_insecure_wifi_block_msg = 2131886871;
        container_malware_block_message = 2131886874;
        container_pin_enabled = 2131886878;
        container_pin_not_enabled = 2131886880;
        container_restrictions = 2131886881;
        container_title_application_catalog = 2131886882;
        container_title_assistant = 2131886883;
        container_title_browser = 2131886884;
        container_title_data_usages = 2131886888;
        container_title_location_status = 2131886892;
        container_title_mtd = 2131886894;
        container_title_privacy = 2131886897;
        container_title_security = 2131886898;
        continue_malware = 2131886904;
        continue_text = 2131886905;
        corporate_pin_mandatory_enabled_message = 2131886914;
        enrollment_abort = 2131887400;
        enrollment_account_locked = 2131887403;
        enrollment_activate_managed_configurations = 2131887404;
        enrollment_activating_oem_app = 2131887405;
        enrollment_add_device = 2131887406;
        enrollment_add_device_info = 2131887407;
        enrollment_ae_bulk_shared_cp_disabled = 2131887409;
        enrollment_ae_bulk_shared_incorrect_params = 2131887410;
        enrollment_afw_device_count_limit_warning = 2131887411;
        enrollment_afw_ensuring_environment = 2131887412;
        enrollment_afw_error_activating_managed_configurations = 2131887413;
        enrollment_afw_error_authenticator_timeout = 2131887414;
        enrollment_afw_error_checkin_timeout = 2131887415;
        enrollment_afw_error_device_count_limit_reached = 2131887416;
        enrollment_afw_error_empty_token = 2131887417;
        enrollment_afw_error_exception_adding_account = 2131887418;
        enrollment_afw_error_failed_removing_enroller_acct = 2131887419;
        enrollment_afw_error_in_connecting_to_play_store = 2131887420;
        enrollment_afw_error_in_enrolling_device = 2131887421;
        enrollment_afw_error_no_android_id_found = 2131887422;
        enrollment_afw_error_no_user_found = 2131887423;
        enrollment_afw_error_unable_to_create_user = 2131887424;
        enrollment_afw_error_user_exists_with_different_account_type = 2131887425;
        enrollment_afw_po_uninstall_app_message = 2131887426;
        enrollment_afw_po_uninstall_app_message_ewp = 2131887427;
        enrollment_amapi_opening_device_settings = 2131887428;
        enrollment_amapi_opening_work_profile_setup = 2131887429;
        enrollment_amapi_redirecting = 2131887430;
        enrollment_amapi_work_profile_setup_heading = 2131887431;
        enrollment_amapi_work_profile_setup_subtext = 2131887432;
        enrollment_android_for_work_failure = 2131887433;
        enrollment_android_work_received_for_da_bulk = 2131887434;
        enrollment_auth_mismatch = 2131887437;
        enrollment_authenticating = 2131887438;
        enrollment_blocked_no_ae_config = 2131887439;
        enrollment_bulk_signin_failed = 2131887440;
        enrollment_cert_pinning_error_enrollment = 2131887442;
        enrollment_configure_google_account = 2131887445;
        enrollment_configure_google_account_note = 2131887446;
        enrollment_configuring_google_account = 2131887447;
        enrollment_connection_not_available = 2131887449;
        enrollment_continue_regular_enrollment = 2131887451;
        enrollment_continue_text = 2131887452;
        enrollment_creating_notification_channel = 2131887453;
        enrollment_creating_reset_password_token = 2131887454;
        enrollment_creating_work_profile = 2131887455;
        enrollment_da_blocked = 2131887456;
        enrollment_data_analyse = 2131887457;
        enrollment_device_admin_desc = 2131887458;
        enrollment_device_admin_error = 2131887459;
        enrollment_device_credentials_cancelled_text = 2131887460;
        enrollment_device_enrolled_successfully = 2131887461;
        enrollment_disable_chrome_uninstall = 2131887463;
        enrollment_disable_debug_msg = 2131887464;
        enrollment_download_branding = 2131887465;
        enrollment_downloading_persona = 2131887466;
        enrollment_dpc_configure_google_account_sub_text = 2131887467;
        enrollment_dpc_unable_configure_google_account = 2131887468;
        enrollment_emm_user_auth_msg = 2131887472;
        enrollment_enable_debug_msg = 2131887473;
        enrollment_enabling_kpe = 2131887474;
        enrollment_enter_asset_number = 2131887475;
        enrollment_enter_device_details = 2131887477;
        enrollment_enter_device_name = 2131887478;
        enrollment_enter_email_address = 2131887479;
        enrollment_enter_valid_corp_id = 2131887480;
        enrollment_enter_valid_email_address = 2131887481;
        enrollment_enter_valid_first_name = 2131887482;
        enrollment_enter_valid_last_name = 2131887483;
        enrollment_enter_valid_password = 2131887484;
        enrollment_error_account_id = 2131887486;
        enrollment_error_authentication_params_failed = 2131887487;
        enrollment_error_blocked_da_from_admin = 2131887488;
        enrollment_error_blocked_po = 2131887489;
        enrollment_error_corp_id = 2131887491;
        enrollment_error_device_admin_deprecation_android_14 = 2131887492;
        enrollment_error_device_id = 2131887493;
        enrollment_error_device_limit_criteria_invalid = 2131887494;
        enrollment_error_domain = 2131887495;
        enrollment_error_email = 2131887496;
        enrollment_error_extra_data = 2131887497;
        enrollment_error_for_amapi_cannot_enroll_device = 2131887498;
        enrollment_error_invalid_device = 2131887499;
        enrollment_error_os_version_less_than_min_allowed = 2131887501;
        enrollment_error_scanning_qr_code = 2131887502;
        enrollment_error_sps_activation_on_ae_device = 2131887503;
        enrollment_error_username = 2131887505;
        enrollment_error_web_auth_cancelled = 2131887506;
        enrollment_exceeded_account_no_of_allowed_devices = 2131887507;
        enrollment_exit_screen_desc_for_do = 2131887508;
        enrollment_exit_screen_desc_for_work_profile = 2131887509;
        enrollment_fcm_registering = 2131887510;
        enrollment_finishing_setup = 2131887512;
        enrollment_generic_error_for_auth_token = 2131887513;
        enrollment_generic_error_in_bulk_enrollment = 2131887514;
        enrollment_get_auth_type = 2131887515;
        enrollment_getting_info = 2131887516;
        enrollment_getting_registration_params = 2131887517;
        enrollment_grant_runtime_permission = 2131887518;
        enrollment_gsuite_add_acct_authenticator_exception = 2131887519;
        enrollment_gsuite_add_acct_io_exception = 2131887520;
        enrollment_gsuite_add_acct_operation_cancelled = 2131887521;
        enrollment_helper_app_failed = 2131887522;
        enrollment_helper_app_title = 2131887523;
        enrollment_incorrect_variant = 2131887528;
        enrollment_initiate_zt_message = 2131887529;
        enrollment_install_oem_app = 2131887530;
        enrollment_install_oem_app_non_play = 2131887531;
        enrollment_invalid_amapi_enrollment_info = 2131887532;
        enrollment_invalid_bulk_data = 2131887533;
        enrollment_invalid_corp_identifier = 2131887534;
        enrollment_invalid_credentials = 2131887535;
        enrollment_invalid_device_type = 2131887536;
        enrollment_invalid_email = 2131887537;
        enrollment_invalid_password = 2131887538;
        enrollment_invalid_server_response = 2131887539;
        enrollment_invalid_server_url = 2131887540;
        enrollment_kpe_error_license = 2131887541;
        enrollment_kpe_network_disconnected = 2131887543;
        enrollment_kpe_unknown_error = 2131887544;
        enrollment_kpe_user_disagreed = 2131887545;
        enrollment_lock_task_snackbar_txt = 2131887546;
        enrollment_maas360_deregistration_removemdm_msg = 2131887548;
        enrollment_maas_central_ssl_handshake_error = 2131887549;
        enrollment_maasroot_menu_title = 2131887550;
        enrollment_mass_central = 2131887551;
        enrollment_need_help = 2131887552;
        enrollment_need_help_support = 2131887557;
        enrollment_no_connectivity = 2131887559;
        enrollment_open_network_settings = 2131887561;
        enrollment_password_expired = 2131887563;
        enrollment_password_mismatch = 2131887564;
        enrollment_po_pinning_cert_download = 2131887565;
        enrollment_qr_scanner_view_content_description = 2131887569;
        enrollment_real_time_google_attestation_failed = 2131887570;
        enrollment_real_time_google_attestation_in_progress = 2131887571;
        enrollment_reg_failed_error_2015 = 2131887572;
        enrollment_reg_failed_error_410 = 2131887573;
        enrollment_registering = 2131887574;
        enrollment_reset_password_token_biometric_not_allowed = 2131887576;
        enrollment_reset_password_token_failed = 2131887577;
        enrollment_retry_status_message = 2131887580;
        enrollment_scan_qr_code = 2131887581;
        enrollment_scan_qr_code_message = 2131887582;
        enrollment_screenshot_disabled_during_enrollment = 2131887583;
        enrollment_screenshot_enabled_during_enrollment = 2131887584;
        enrollment_select_bulk_enrollment_option = 2131887585;
        enrollment_send_logs = 2131887586;
        enrollment_setup_admin_access = 2131887587;
        enrollment_setup_completed = 2131887588;
        enrollment_signing_in = 2131887589;
        enrollment_signing_out = 2131887590;
        enrollment_specific_wifi_not_connected = 2131887591;
        enrollment_step_device_auth = 2131887592;
        enrollment_step_generating_csn = 2131887593;
        enrollment_step_get_csr_details = 2131887594;
        enrollment_step_get_device_cert = 2131887595;
        enrollment_unauthorized_afw_app = 2131887596;
        enrollment_uninstall_afw_test_app = 2131887598;
        enrollment_unknown_error = 2131887600;
        enrollment_update_play_services = 2131887601;
        enrollment_update_play_store = 2131887602;
        enrollment_validating_bulk_configuration = 2131887603;
        enrollment_verify_google_user = 2131887604;
        enrollment_verify_google_user_account_disabled = 2131887605;
        enrollment_verify_google_user_failed = 2131887606;
        enrollment_waiting_for_initial_configuration_data = 2131887608;
        enrollment_warning = 2131887609;
        enrollment_webview_loading = 2131887610;
        enrollment_welcome_screen_desc = 2131887611;
        enrollment_welcome_screen_title = 2131887612;
        enrollment_welcome_screen_title_user_controlled = 2131887613;
        enrollment_yes = 2131887614;
        maasroot_label = 2131888064;
        shared_device_error_message_sign_in_max_devices = 2131888778;
    }
}
