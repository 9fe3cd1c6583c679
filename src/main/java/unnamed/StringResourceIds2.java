package unnamed;

// String resource IDs. Fields declared here without a value are assigned in
// the static initializer held in another part of this class.
public final class StringResourceIds2 {
    /**
     * Values rise with the ASCII order of the names: upper-case names first, then the
     * underscore-led _0_, then the lower-case ones. Each value depends on its position, so
     * inserting or removing a name shifts every later value. A raw number stored outside this
     * class can then point at a different string; refer to these IDs only by field name.
     */
    public static final int LATER = 2131886080;
    /**
     * Processing has no initializer, so it is a blank final rather than a compile-time constant.
     * Callers read it from this class at run time, and it cannot appear as a switch case label or
     * an annotation element. The static initializer must assign it exactly once, or the class will
     * not compile.
     */
    public static final int Processing;
    /**
     * Fields with a literal initializer are compile-time constants, which javac copies into every
     * class that uses them. Changing a value here has no effect on already compiled callers until
     * they are recompiled too.
     */
    public static final int Submitting = 2131886082;
    /**
     * The leading underscore sorts after the upper-case letters and before the lower-case ones,
     * which is why this entry sits between Submitting and the abc_ names.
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
    /**
     * Constant and blank-final fields are mixed freely within the sort order, and whether a field
     * is a constant is decided per field. A switch over these IDs may therefore use abort as a
     * case label but not accept.
     */
    public static final int accept;
    public static final int accept_device_admin = 2131886113;
    public static final int accept_terms = 2131886114;
    public static final int accessibility_instruction_heading;
    public static final int accessibility_set_launcher_instruction_text;
    public static final int account_already_configured = 2131886117;
    public static final int account_locked;
    public static final int account_number;
    public static final int account_office_365;
    public static final int account_settings_action = 2131886121;
    public static final int account_settings_summary = 2131886122;
    public static final int account_settings_title_fmt = 2131886123;
    /**
     * Every account_setup_failed_ name from here down to account_setup_failed_with_ioerror is a
     * blank final. None of this group can be a switch case label; compare against the field values
     * with if/else instead.
     */
    public static final int account_setup_cert_untrusted_error_msg;
    public static final int account_setup_failed_access_denied;
    public static final int account_setup_failed_access_denied_google;
    public static final int account_setup_failed_auth_required;
    public static final int account_setup_failed_certificate_inaccessible;
    public static final int account_setup_failed_certificate_required;
    public static final int account_setup_failed_check_credentials_message;
    public static final int account_setup_failed_dlg_auth_message;
    public static final int account_setup_failed_dlg_certificate_message;
    public static final int account_setup_failed_dlg_edit_details_action;
    public static final int account_setup_failed_dlg_server_message;
    public static final int account_setup_failed_dlg_title;
    public static final int account_setup_failed_dlg_try_again_action;
    public static final int account_setup_failed_invalid_configuration;
    public static final int account_setup_failed_invalid_username;
    public static final int account_setup_failed_ioerror;
    public static final int account_setup_failed_protocol_unsupported;
    public static final int account_setup_failed_security;
    public static final int account_setup_failed_tls_required;
    public static final int account_setup_failed_with_ioerror;
    public static final int accpet_eula_terms_to_proceed = 2131886144;
    /**
     * accpet_eula_terms_to_proceed is 2131886144 and action_enable is 2131886159, so the numbering
     * skips 14 values here. The sequence is not dense, and neighbours in this list are not always
     * one apart. For example, action_got_it is 2131886161 but action_turn_on is 2131886164.
     */
    public static final int action_enable = 2131886159;
    public static final int action_enrollment_pending;
    public static final int action_got_it = 2131886161;
    public static final int action_turn_on = 2131886164;
    public static final int actions = 2131886166;
    public static final int activate;
    public static final int activate_elm = 2131886168;
    public static final int activate_managed_configuration_subtext;
    public static final int activate_managed_configuration_title;
    public static final int activated_solution_set;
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
    public static final int adal_message;
    public static final int adal_message_detail;
    public static final int adal_settings_header;
    public static final int adal_sign_out = 2131886201;
    public static final int add_google_account_error;
    public static final int add_new_account = 2131886203;
    public static final int add_to_home = 2131886204;
    public static final int added_as_def_launcher;
    public static final int added_to_home;
    public static final int additional_msg_on_remove_mdm_def_for_DO;
    public static final int admin_diagnostic_log;
    public static final int admin_loss_activate;
    public static final int admin_loss_clear;
    public static final int admin_loss_reactivate_admin_message;
    public static final int admin_loss_reactivate_admin_title;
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
    public static final int afw_activation_failed;
    /**
     * The afw_allowed_ and afw_disallowed_ blocks hold the same 37 suffixes in the same order. In
     * the current list each pair is 99 apart; for example, afw_allowed_account_modification is
     * 2131886225 and afw_disallowed_account_modification is 2131886324. That distance only counts
     * the entries sorted between the two blocks. Mapping one ID to its partner by adding 99 breaks
     * as soon as a name is added in between, so pair them by field name.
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
    /**
     * This blank final sits inside a run of constants. Its own value comes from the static
     * initializer, but its place in the sort order still counts toward the numbering of the
     * constants around it.
     */
    public static final int afw_check_notification_gmail;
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
    public static final int afw_device_count_limit_warning;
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
     * Each name here has a partner in the afw_allowed_ block above with the same suffix, 99 lower
     * in the current list. Keep the two suffix sets aligned when adding a restriction, or code
     * that pairs them by name will find no partner.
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
     * The afw_enabled_ block looks like a mirror of afw_disabled_, but the distance between
     * partners is not uniform. afw_disabled_airplane_mode is 2131886276 and
     * afw_enabled_airplane_mode is 2131886361, which is 85 apart. afw_disabled_dim_screen is
     * 2131886292 and afw_enabled_dim_screen is 2131886378, which is 86 apart.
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
     * This is the only afw_enabled_ name with no afw_disabled_ partner above. It is why the
     * enabled-to-disabled distance grows from 85 to 86 for every entry after this point: 48
     * disabled names against 49 enabled ones.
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
     * The afw_enforcement_ names include both allow_ and disallow_ forms, but these are
     * interleaved by sort order rather than kept in two parallel blocks. No fixed offset links a
     * pair. allow_content_capture is 2131886416 and disallow_content_capture is 2131886436, a gap
     * of 20. allow_installation_of_non_google_play_apps is 2131886421 and its disallow_ form is
     * 2131886438, a gap of 17. allow_usb_debugging is 2131886423 and disallow_usb_debugging is
     * 2131886439, a gap of 16.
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
    public static final int afw_enforcement_browser = 2131886427;
    public static final int afw_enforcement_ca_certs = 2131886428;
    public static final int afw_enforcement_configure_defaults = 2131886429;
    public static final int afw_enforcement_cross_profile_calendar = 2131886430;
    public static final int afw_enforcement_cross_profile_package = 2131886431;
    public static final int afw_enforcement_custom_message_for_disabled_settings = 2131886432;
    /**
     * Both afw_enforcement_custom_message_for_disabled_settings and
     * afw_enforcement_custom_setting_message exist as separate IDs with different values,
     * 2131886432 and 2131886433. Choosing between them needs the exact field name, since their
     * similar names sort next to each other.
     */
    public static final int afw_enforcement_custom_setting_message = 2131886433;
    public static final int afw_enforcement_custom_wipe_msg = 2131886434;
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
}
