/*
 * Holds a flat table of int identifiers, one public static final field per named string resource,
 * for other code to read by name; there are no methods and no mutable state. Nearly every field is
 * a compile-time constant, which javac copies into each class that reads it, so a changed value
 * only reaches a caller once that caller is recompiled. Four fields are blank finals filled in by
 * the static initializer at the end, so they are read at run time, and reading one of them first
 * initializes this class. The values rise in declaration order, with gaps, and the decimal and
 * hexadecimal literals carry one unbroken sequence.
 */
package unnamed;

/**
 * Constant identifiers for string resources.
 */
public final class StringResourceIds8 {
    /**
     * The lowest value in the table, 2131886080, is the same int as 0x7f120000 (0x7f12 × 65536).
     * The highest, 2131889269 at the end, is still 15594378 below Integer.MAX_VALUE (2147483647),
     * so every literal here is a positive int with no overflow.
     */
    public static final int LATER = 2131886080;
    /**
     * Java names are case-sensitive, so this field and the lower-case processing further down are
     * separate constants with different values (2131886081 and 2131888571). A caller must use the
     * exact spelling to get the id it wants.
     */
    public static final int Processing = 2131886081;
    public static final int Submitting = 2131886082;
    /**
     * An underscore-wrapped digit is a legal Java identifier, so this field is referenced as
     * written. Its value, 2131886083, is simply the next id after Submitting.
     */
    public static final int _0_ = 2131886083;
    /**
     * The 27 abc_ constants from here to abc_toolbar_collapse_description hold the consecutive
     * values 2131886084 through 2131886110, with no gap inside the group.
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
     * Below the abc_ group the ids keep counting up by one, so abort takes 2131886111, the value
     * straight after abc_toolbar_collapse_description.
     */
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
    /**
     * This is the last id before the first gap in the table: the next field jumps from 2131886144
     * to 2131886159.
     */
    public static final int accpet_eula_terms_to_proceed = 2131886144;
    /**
     * Values 2131886145 through 2131886158, fourteen ids, belong to no field in this class. A new
     * constant cannot assume that the next free number is the previous value plus one.
     */
    public static final int action_enable = 2131886159;
    public static final int action_enrollment_pending = 2131886160;
    public static final int action_got_it = 2131886161;
    /**
     * After action_got_it (2131886161) the sequence skips 2131886162 and 2131886163.
     */
    public static final int action_turn_on = 2131886164;
    /**
     * The value 2131886165 is skipped here as well, so actions is two above action_turn_on.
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
    /**
     * The four adal_ constants run from 2131886198 to 2131886201. Each is a separate id, and none
     * is derived from another.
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
    /**
     * A name with mixed case, such as the trailing DO, keeps that exact case as its field name.
     * The amapi_ group further down has a separate field with the same suffix and a different
     * value (0x7f1201a4).
     */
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
     * The 37 afw_allowed_ ids (2131886225 to 2131886261) and the 37 afw_disallowed_ ids below
     * (2131886324 to 2131886360) list the same suffixes in the same order, so each disallowed id
     * here equals its allowed twin plus 99. For example account_modification gives 2131886225 and
     * 2131886324. Nothing in the class enforces that offset.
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
    /**
     * afw_blocked_clipboard_sharing (2131886262) stands between the allowed and the disallowed
     * lists, and no allowed or disallowed field uses the same suffix.
     */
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
     * The afw_disabled_ group runs from 2131886276 to 2131886323 (48 ids). Its afw_enabled_
     * counterpart further down has 49 entries, so the distance between matching names is not
     * fixed; the note at afw_enabled_device_admin_specified_passcode traces the numbers.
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
     * The disallowed list starts exactly 99 above afw_allowed_account_modification: 2131886225 +
     * 99 = 2131886324.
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
     * For twins that sort before device_admin_specified_passcode, the enabled id is the disabled
     * id plus 85: airplane_mode 2131886276 becomes 2131886361. After that name the offset is 86:
     * dim_screen 2131886292 becomes 2131886378.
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
     * This enabled entry has no afw_disabled_ twin. It occupies 2131886377, which pushes every
     * later afw_enabled_ value one further from its disabled counterpart.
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
     * The afw_enforcement_ names take consecutive ids from 2131886410 onward. Partway through the
     * group the literals switch to hexadecimal without breaking the count.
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
    /**
     * 2131886424 is the last decimal literal before the hexadecimal run; the following field is
     * exactly one higher.
     */
    public static final int afw_enforcement_allow_work_widgets = 2131886424;
    /**
     * 0x7f120159 is 2131886080 + 0x159 (345) = 2131886425, the value right after the previous
     * decimal 2131886424. The hexadecimal spelling produces an ordinary int in the same sequence.
     */
    public static final int afw_enforcement_always_on_vpn_configuration = 0x7f120159;
    public static final int afw_enforcement_applications = 0x7f12015a;
    public static final int afw_enforcement_browser = 0x7f12015b;
    public static final int afw_enforcement_ca_certs = 0x7f12015c;
    public static final int afw_enforcement_configure_defaults = 0x7f12015d;
    public static final int afw_enforcement_cross_profile_calendar = 0x7f12015e;
    public static final int afw_enforcement_cross_profile_package = 0x7f12015f;
    public static final int afw_enforcement_custom_message_for_disabled_settings = 0x7f120160;
    public static final int afw_enforcement_custom_setting_message = 0x7f120161;
    public static final int afw_enforcement_custom_wipe_msg = 0x7f120162;
    public static final int afw_enforcement_device_passcode = 0x7f120163;
    public static final int afw_enforcement_disallow_content_capture = 0x7f120164;
    public static final int afw_enforcement_disallow_content_capture_personal_profile = 0x7f120165;
    public static final int afw_enforcement_disallow_installation_of_non_google_play_apps = 0x7f120166;
    public static final int afw_enforcement_disallow_usb_debugging = 0x7f120167;
    public static final int afw_enforcement_global_proxy_settings = 0x7f120168;
    public static final int afw_enforcement_global_settings = 0x7f120169;
    public static final int afw_enforcement_lock_screen_message = 0x7f12016a;
    public static final int afw_enforcement_passcode = 0x7f12016b;
    public static final int afw_enforcement_profile_time_off = 0x7f12016c;
    public static final int afw_enforcement_required_applications = 0x7f12016d;
    public static final int afw_enforcement_run_time_permission = 0x7f12016e;
    public static final int afw_enforcement_separate_dialer = 0x7f12016f;
    public static final int afw_enforcement_whitelist_account_domains = 0x7f120170;
    public static final int afw_enforcement_wpsc_configuration = 0x7f120171;
    /**
     * The afw_error_ group continues the run, from 0x7f120172 to 0x7f12017d, with no gaps.
     */
    public static final int afw_error_authenticator_timeout = 0x7f120172;
    public static final int afw_error_checkin_timeout = 0x7f120173;
    public static final int afw_error_device_count_limit_reached = 0x7f120174;
    public static final int afw_error_empty_token = 0x7f120175;
    public static final int afw_error_exception_adding_account = 0x7f120176;
    public static final int afw_error_failed_removing_enroller_acct = 0x7f120177;
    public static final int afw_error_in_connecting_to_play_store = 0x7f120178;
    public static final int afw_error_in_enrolling_device = 0x7f120179;
    public static final int afw_error_no_android_id_found = 0x7f12017a;
    public static final int afw_error_no_user_found = 0x7f12017b;
    public static final int afw_error_unable_to_create_user = 0x7f12017c;
    public static final int afw_error_user_exists_with_different_account_type = 0x7f12017d;
    public static final int afw_freeze_period_configured = 0x7f12017e;
    public static final int afw_freeze_period_enabled = 0x7f12017f;
    /**
     * The six afw_location_mode_ ids, 0x7f120180 through 0x7f120185, are listed alphabetically.
     * That order does not follow any ranking of the modes.
     */
    public static final int afw_location_mode_battery_saving = 0x7f120180;
    public static final int afw_location_mode_disabled = 0x7f120181;
    public static final int afw_location_mode_enabled = 0x7f120182;
    public static final int afw_location_mode_high_accuracy = 0x7f120183;
    public static final int afw_location_mode_off = 0x7f120184;
    public static final int afw_location_mode_sensors_only = 0x7f120185;
    public static final int afw_nfc_default = 0x7f120186;
    public static final int afw_nfc_disabled = 0x7f120187;
    public static final int afw_nfc_enabled = 0x7f120188;
    public static final int afw_po_uninstall_app_message = 0x7f120189;
    public static final int afw_po_uninstall_app_message_ewp = 0x7f12018a;
    public static final int afw_security_disable_keyguard_features = 0x7f12018b;
    public static final int afw_security_enable_keyguard_features = 0x7f12018c;
    public static final int afw_system_update_immediately = 0x7f12018d;
    public static final int afw_system_update_maintenance_window = 0x7f12018e;
    public static final int afw_system_update_postpone = 0x7f12018f;
    public static final int afw_wifi_timeout_default = 0x7f120190;
    public static final int afw_wifi_timeout_never = 0x7f120191;
    public static final int afw_wifi_timeout_never_while_plugged = 0x7f120192;
    public static final int agent_upgrade_notif_title = 0x7f120193;
    public static final int agent_version = 0x7f120194;
    public static final int all_reviews = 0x7f120195;
    public static final int alphabetic = 0x7f120196;
    public static final int alphanumeric = 0x7f120197;
    public static final int already_open = 0x7f120198;
    /**
     * The amapi_ fields are separate ids from the plain names they resemble.
     * amapi_activesync_quarantined_status is 0x7f1201a2, while active_sync_quarantined_status near
     * the top is 2131886176.
     */
    public static final int amapi_activesync_android_work_mail = 0x7f120199;
    public static final int amapi_activesync_app_unavailable = 0x7f12019a;
    public static final int amapi_activesync_cert_change_notif_text = 0x7f12019b;
    public static final int amapi_activesync_configuration_failed = 0x7f12019c;
    public static final int amapi_activesync_configure_mail = 0x7f12019d;
    public static final int amapi_activesync_configure_notif_text = 0x7f12019e;
    public static final int amapi_activesync_configure_notif_title = 0x7f12019f;
    public static final int amapi_activesync_mail = 0x7f1201a0;
    public static final int amapi_activesync_pending = 0x7f1201a1;
    public static final int amapi_activesync_quarantined_status = 0x7f1201a2;
    public static final int amapi_activesync_waiting_for_certificate = 0x7f1201a3;
    public static final int amapi_additional_msg_on_remove_mdm_def_for_DO = 0x7f1201a4;
    public static final int amapi_ca_certificates = 0x7f1201a5;
    public static final int amapi_configure_ca_cert = 0x7f1201a6;
    public static final int amapi_configure_id_cert = 0x7f1201a7;
    public static final int amapi_configure_wallpaper_corporate_settings = 0x7f1201a8;
    public static final int amapi_configured_ca_cert = 0x7f1201a9;
    public static final int amapi_configured_id_cert = 0x7f1201aa;
    public static final int amapi_device_owner = 0x7f1201ab;
    public static final int amapi_id_certificates = 0x7f1201ac;
    public static final int amapi_image_resolution_high_error_msg = 0x7f1201ad;
    public static final int amapi_image_size_large_error_msg = 0x7f1201ae;
    public static final int amapi_installed_colon = 0x7f1201af;
    public static final int amapi_msg_on_remove_mdm_def = 0x7f1201b0;
    public static final int amapi_pending_colon = 0x7f1201b1;
    public static final int amapi_profile_owner = 0x7f1201b2;
    public static final int amapi_remove_control_requested = 0x7f1201b3;
    public static final int amapi_remove_control_requested_failed = 0x7f1201b4;
    public static final int amapi_remove_notification_title = 0x7f1201b5;
    public static final int amapi_wallpaper = 0x7f1201b6;
    public static final int amapi_wallpaper_configured = 0x7f1201b7;
    public static final int amapi_wallpaper_notification_msg = 0x7f1201b8;
    public static final int amapi_wallpaper_pending = 0x7f1201b9;
    public static final int amapi_wpco = 0x7f1201ba;
    /**
     * and_string is 0x7f1201bb, and the next id, 0x7f1201bc, is not assigned in this class.
     */
    public static final int and_string = 0x7f1201bb;
    /**
     * android_L is 0x7f1201bd, which leaves a gap of one after and_string.
     */
    public static final int android_L = 0x7f1201bd;
    public static final int android_M_plus = 0x7f1201be;
    public static final int android_for_work_failure = 0x7f1201bf;
    public static final int android_work_app = 0x7f1201c0;
    public static final int android_work_mail = 0x7f1201c1;
    /**
     * 0x7f1201c2 is skipped here, so androidx_startup is two above android_work_mail.
     */
    public static final int androidx_startup = 0x7f1201c3;
    public static final int another_account = 0x7f1201c4;
    public static final int apn = 0x7f1201c5;
    public static final int app = 0x7f1201c6;
    public static final int app_cannot_be_uninstalled_required = 0x7f1201c7;
    public static final int app_cannot_be_uninstalled_system = 0x7f1201c8;
    public static final int app_catalog_success = 0x7f1201c9;
    public static final int app_count = 0x7f1201ca;
    public static final int app_distribution_stopped = 0x7f1201cb;
    public static final int app_download_failed = 0x7f1201cc;
    public static final int app_download_in_progress = 0x7f1201cd;
    public static final int app_download_post_processing_failed = 0x7f1201ce;
    public static final int app_download_resume_not_supported = 0x7f1201cf;
    public static final int app_download_retrying = 0x7f1201d0;
    public static final int app_download_starting = 0x7f1201d1;
    public static final int app_download_storage_access_error = 0x7f1201d2;
    public static final int app_id = 0x7f1201d3;
    public static final int app_inactivity = 0x7f1201d4;
    public static final int app_installed_failed = 0x7f1201d5;
    public static final int app_installed_message = 0x7f1201d6;
    public static final int app_loading = 0x7f1201d7;
    public static final int app_name = 0x7f1201d8;
    public static final int app_not_available_on_the_server = 0x7f1201d9;
    public static final int app_not_found = 0x7f1201da;
    public static final int app_not_relevant = 0x7f1201db;
    public static final int app_removed_message = 0x7f1201dc;
    public static final int app_sdk_version = 0x7f1201dd;
    public static final int app_status_free = 0x7f1201de;
    public static final int app_status_installed = 0x7f1201df;
    public static final int app_status_installing = 0x7f1201e0;
    public static final int app_status_paused = 0x7f1201e1;
    public static final int app_status_update_pending = 0x7f1201e2;
    public static final int app_uninstall_header = 0x7f1201e3;
    public static final int app_uninstall_message = 0x7f1201e4;
    public static final int app_uninstall_message_many = 0x7f1201e5;
    public static final int app_version = 0x7f1201e6;
    public static final int appbar_scrolling_view_behavior = 0x7f1201e7;
    public static final int application_catalog = 0x7f1201e8;
    public static final int application_download_error = 0x7f1201e9;
    public static final int application_logo = 0x7f1201ea;
    public static final int applicationname = 0x7f1201eb;
    public static final int apply = 0x7f1201ec;
    public static final int apply_within = 0x7f1201ed;
    public static final int applying_device_policies = 0x7f1201ee;
    public static final int appname_label_for_upload = 0x7f1201ef;
    public static final int appnamefordisplay = 0x7f1201f0;
    public static final int appnameforupload = 0x7f1201f1;
    public static final int apps = 0x7f1201f2;
    public static final int apps_distributed_text = 0x7f1201f3;
    public static final int apps_string = 0x7f1201f4;
    public static final int apps_to_uninstall_desc = 0x7f1201f5;
    public static final int apps_updates_available = 0x7f1201f6;
    public static final int apps_updates_available_text = 0x7f1201f7;
    public static final int are_you_sure_signout = 0x7f1201f8;
    public static final int aruba_via_upgrade_desc = 0x7f1201f9;
    public static final int aruba_via_upgrade_desc_det = 0x7f1201fa;
    public static final int aruba_via_upgrade_title = 0x7f1201fb;
    /**
     * aruba_via_vpn (0x7f1201fc) ends a continuous run. The next field leaps forward by 26.
     */
    public static final int aruba_via_vpn = 0x7f1201fc;
    /**
     * The ids 0x7f1201fd through 0x7f120215, 25 values, have no field in this class.
     * attach_recording therefore starts at 0x7f120216.
     */
    public static final int attach_recording = 0x7f120216;
    public static final int attachment_auto_download_checkbox_text = 0x7f120217;
    public static final int attachment_email_error = 0x7f120218;
    public static final int authFailed = 0x7f120219;
    public static final int authSuccess = 0x7f12021a;
    /**
     * In the auth_button_ series, each digit name has a _prim_text and a _sec_text id, except one
     * and zero, which have only _prim_text (0x7f120223 and 0x7f12022c). Code that needs a
     * secondary id cannot expect one for those two digits.
     */
    public static final int auth_button_eight_prim_text = 0x7f12021b;
    public static final int auth_button_eight_sec_text = 0x7f12021c;
    public static final int auth_button_five_prim_text = 0x7f12021d;
    public static final int auth_button_five_sec_text = 0x7f12021e;
    public static final int auth_button_four_prim_text = 0x7f12021f;
    public static final int auth_button_four_sec_text = 0x7f120220;
    public static final int auth_button_nine_prim_text = 0x7f120221;
    public static final int auth_button_nine_sec_text = 0x7f120222;
    public static final int auth_button_one_prim_text = 0x7f120223;
    public static final int auth_button_seven_prim_text = 0x7f120224;
    public static final int auth_button_seven_sec_text = 0x7f120225;
    public static final int auth_button_six_prim_text = 0x7f120226;
    public static final int auth_button_six_sec_text = 0x7f120227;
    public static final int auth_button_three_prim_text = 0x7f120228;
    public static final int auth_button_three_sec_text = 0x7f120229;
    public static final int auth_button_two_prim_text = 0x7f12022a;
    public static final int auth_button_two_sec_text = 0x7f12022b;
    public static final int auth_button_zero_prim_text = 0x7f12022c;
    public static final int auth_cancelled = 0x7f12022d;
    public static final int auth_failed = 0x7f12022e;
    public static final int auth_failed_enter_valid_password = 0x7f12022f;
    public static final int auth_message = 0x7f120230;
    public static final int auth_success_using_backup = 0x7f120231;
    public static final int auth_timeout = 0x7f120232;
    public static final int authenticate = 0x7f120233;
    public static final int authenticate_to_continue = 0x7f120234;
    public static final int authenticating = 0x7f120235;
    public static final int authenticator_error = 0x7f120236;
    public static final int authenticator_successful = 0x7f120237;
    public static final int auto_download_instruction_text = 0x7f120238;
    public static final int auto_update_apps = 0x7f120239;
    public static final int auto_update_on_wifi_label = 0x7f12023a;
    public static final int auto_update_on_wifi_summary = 0x7f12023b;
    public static final int auto_update_on_wifi_summary_branded = 0x7f12023c;
    public static final int aw_device_owner = 0x7f12023d;
    public static final int aw_device_owner_non_gms = 0x7f12023e;
    public static final int aw_enhanced_profile_owner = 0x7f12023f;
    public static final int aw_profile_owner = 0x7f120240;
    public static final int back = 0x7f120241;
    public static final int back_button_description = 0x7f120242;
    public static final int background_data = 0x7f120243;
    public static final int battery_saver_checkbox_text = 0x7f120244;
    public static final int battery_saver_instruction = 0x7f120245;
    /**
     * The bg_location_ entries, 0x7f120246 to 0x7f12024f, are ten consecutive ids.
     */
    public static final int bg_location_allow_all_the_time = 0x7f120246;
    public static final int bg_location_allow_in_settings = 0x7f120247;
    public static final int bg_location_cancel_btn = 0x7f120248;
    public static final int bg_location_continue = 0x7f120249;
    public static final int bg_location_continue_btn = 0x7f12024a;
    public static final int bg_location_dialog_message = 0x7f12024b;
    public static final int bg_location_dialog_steps_precise_text = 0x7f12024c;
    public static final int bg_location_dialog_steps_text = 0x7f12024d;
    public static final int bg_location_dialog_title = 0x7f12024e;
    public static final int bg_location_precise_location = 0x7f12024f;
    /**
     * Mixed-case names such as biometricOptions keep their case and sort among the lower-case
     * names by character code. Upper-case letters sort before lower-case ones, so
     * biometricsNotEnrolled (0x7f120255) comes after biometric_weak (0x7f120254).
     */
    public static final int biometricOptions = 0x7f120250;
    public static final int biometricPasscodeMessage = 0x7f120251;
    public static final int biometric_prompt_description = 0x7f120252;
    public static final int biometric_prompt_title = 0x7f120253;
    public static final int biometric_weak = 0x7f120254;
    public static final int biometricsNotEnrolled = 0x7f120255;
    public static final int blacklisted_app = 0x7f120256;
    public static final int blacklisted_permission = 0x7f120257;
    public static final int block_app_to_upgrade = 0x7f120258;
    public static final int blocked = 0x7f120259;
    public static final int blocked_app_not_in_allowlist = 0x7f12025a;
    public static final int blocked_restricted_app = 0x7f12025b;
    public static final int blocked_restricted_permission = 0x7f12025c;
    public static final int blocked_workplace_on_OOC = 0x7f12025d;
    public static final int bluebird_helper_app_name = 0x7f12025e;
    public static final int bookmark_settings_display_summary = 0x7f12025f;
    public static final int bottom_sheet_behavior = 0x7f120260;
    public static final int bottomsheet_action_collapse = 0x7f120261;
    public static final int bottomsheet_action_expand = 0x7f120262;
    public static final int bottomsheet_action_expand_halfway = 0x7f120263;
    public static final int bottomsheet_drag_handle_content_description = 0x7f120264;
    public static final int branding_disable_enrollment = 0x7f120265;
    public static final int branding_enable_enrollment = 0x7f120266;
    public static final int broker_helper_manifest = 0x7f120267;
    public static final int broker_helper_package = 0x7f120268;
    public static final int broker_helper_redirect = 0x7f120269;
    public static final int broker_helper_signature = 0x7f12026a;
    public static final int broker_helper_title = 0x7f12026b;
    public static final int broker_processing = 0x7f12026c;
    public static final int browser = 0x7f12026d;
    public static final int browser_not_installed = 0x7f12026e;
    public static final int btn_text_close = 0x7f12026f;
    public static final int btn_text_configure_email = 0x7f120270;
    public static final int btn_text_continue = 0x7f120271;
    public static final int btn_text_finish = 0x7f120272;
    public static final int btn_text_reapply_policy = 0x7f120273;
    public static final int btn_text_start = 0x7f120274;
    public static final int bulk_enrollment_storage_blocking_permission_msg = 0x7f120275;
    public static final int bulk_enrollment_storage_rationale_permission_msg = 0x7f120276;
    public static final int bundle_installation_text = 0x7f120277;
    public static final int button_label = 0x7f120278;
    public static final int buzznotifycontent = 0x7f120279;
    public static final int buzznotifyticker = 0x7f12027a;
    public static final int buzznotifytitle = 0x7f12027b;
    public static final int c2dm_registered = 0x7f12027c;
    public static final int ca_certificate = 0x7f12027d;
    public static final int cache_credentials = 0x7f12027e;
    public static final int cached_docs_cleared = 0x7f12027f;
    public static final int calendar = 0x7f120280;
    public static final int call_notification_answer_action = 0x7f120281;
    public static final int call_notification_answer_video_action = 0x7f120282;
    public static final int call_notification_decline_action = 0x7f120283;
    public static final int call_notification_hang_up_action = 0x7f120284;
    public static final int call_notification_incoming_text = 0x7f120285;
    public static final int call_notification_ongoing_text = 0x7f120286;
    public static final int call_notification_screening_text = 0x7f120287;
    public static final int camera_blocking_permission_msg = 0x7f120288;
    public static final int camera_blocking_permission_title = 0x7f120289;
    public static final int can_not_use_previous_pin = 0x7f12028a;
    public static final int cancel = 0x7f12028b;
    public static final int cancel_text = 0x7f12028c;
    public static final int category_heading = 0x7f12028d;
    public static final int cert_based_secure_email_config = 0x7f12028e;
    public static final int cert_pinning_error_enrollment = 0x7f12028f;
    public static final int cert_verification_error_cn = 0x7f120290;
    public static final int cert_verification_error_hostname = 0x7f120291;
    public static final int certificate_error_url_prompt_msg = 0x7f120292;
    public static final int certificates = 0x7f120293;
    public static final int change = 0x7f120294;
    public static final int changePin = 0x7f120295;
    public static final int change_default_launcher_confirmation_message = 0x7f120296;
    public static final int change_default_launcher_confirmation_title = 0x7f120297;
    public static final int change_device_passcode = 0x7f120298;
    public static final int change_passcode = 0x7f120299;
    public static final int change_work_profile_passcode = 0x7f12029a;
    public static final int character_counter_content_description = 0x7f12029b;
    public static final int character_counter_overflowed_content_description = 0x7f12029c;
    public static final int character_counter_pattern = 0x7f12029d;
    public static final int chat = 0x7f12029e;
    public static final int chat_app = 0x7f12029f;
    /**
     * chat_app_not_installed is 0x7f1202a0. The next id, 0x7f1202a1, is unused.
     */
    public static final int chat_app_not_installed = 0x7f1202a0;
    /**
     * choose_app is 0x7f1202a2, one past the skipped value.
     */
    public static final int choose_app = 0x7f1202a2;
    public static final int choose_option = 0x7f1202a3;
    public static final int choose_setting = 0x7f1202a4;
    public static final int cisco_ac_upgrade_desc = 0x7f1202a5;
    public static final int cisco_ac_upgrade_desc_det = 0x7f1202a6;
    public static final int cisco_ac_upgrade_title = 0x7f1202a7;
    public static final int cisco_anyconnect_vpn = 0x7f1202a8;
    public static final int cisco_config_failed = 0x7f1202a9;
    public static final int cisco_config_success = 0x7f1202aa;
    public static final int clear_cached_docs = 0x7f1202ab;
    public static final int clear_cached_docs_failed = 0x7f1202ac;
    public static final int clear_cached_documents = 0x7f1202ad;
    public static final int clear_downloaded_docs = 0x7f1202ae;
    public static final int clear_filter = 0x7f1202af;
    public static final int clear_selected_downloaded_docs = 0x7f1202b0;
    public static final int clear_text_end_icon_content_description = 0x7f1202b1;
    public static final int click_to_configure = 0x7f1202b2;
    public static final int close = 0x7f1202b3;
    public static final int close_description = 0x7f1202b4;
    public static final int close_search_description = 0x7f1202b5;
    public static final int close_text = 0x7f1202b6;
    public static final int collect_bug_report = 0x7f1202b7;
    public static final int collecting_bug_report = 0x7f1202b8;
    public static final int collecting_logs = 0x7f1202b9;
    public static final int common_criteria_mode_disabled = 0x7f1202ba;
    public static final int common_criteria_mode_enabled = 0x7f1202bb;
    /**
     * The common_google_play_services_ group holds 15 consecutive ids, 0x7f1202bc to 0x7f1202ca.
     */
    public static final int common_google_play_services_enable_button = 0x7f1202bc;
    public static final int common_google_play_services_enable_text = 0x7f1202bd;
    public static final int common_google_play_services_enable_title = 0x7f1202be;
    public static final int common_google_play_services_install_button = 0x7f1202bf;
    public static final int common_google_play_services_install_text = 0x7f1202c0;
    public static final int common_google_play_services_install_title = 0x7f1202c1;
    public static final int common_google_play_services_notification_channel_name = 0x7f1202c2;
    public static final int common_google_play_services_notification_ticker = 0x7f1202c3;
    public static final int common_google_play_services_unknown_issue = 0x7f1202c4;
    public static final int common_google_play_services_unsupported_text = 0x7f1202c5;
    public static final int common_google_play_services_update_button = 0x7f1202c6;
    public static final int common_google_play_services_update_text = 0x7f1202c7;
    public static final int common_google_play_services_update_title = 0x7f1202c8;
    public static final int common_google_play_services_updating_text = 0x7f1202c9;
    public static final int common_google_play_services_wear_update_text = 0x7f1202ca;
    public static final int common_open_on_phone = 0x7f1202cb;
    public static final int common_signin_button_text = 0x7f1202cc;
    public static final int common_signin_button_text_long = 0x7f1202cd;
    public static final int completing_da_to_po_migration_sub_text = 0x7f1202ce;
    public static final int completing_da_to_po_migration_title = 0x7f1202cf;
    public static final int complex = 0x7f1202d0;
    public static final int compliance_status = 0x7f1202d1;
    /**
     * Values 0x7f1202d2 to 0x7f1202d4 are skipped, so configuration_completed_title is four above
     * compliance_status.
     */
    public static final int configuration_completed_title = 0x7f1202d5;
    public static final int configuration_failed = 0x7f1202d6;
    public static final int configure = 0x7f1202d7;
    public static final int configure_active_sync_notif_text = 0x7f1202d8;
    public static final int configure_active_sync_notif_title = 0x7f1202d9;
    public static final int configure_apn_corporate_settings = 0x7f1202da;
    public static final int configure_authenticator_header = 0x7f1202db;
    public static final int configure_ca_cert = 0x7f1202dc;
    public static final int configure_cert = 0x7f1202dd;
    public static final int configure_cert_msg1 = 0x7f1202de;
    public static final int configure_cert_msg2 = 0x7f1202df;
    public static final int configure_dpc_activesync_mail = 0x7f1202e0;
    public static final int configure_email = 0x7f1202e1;
    public static final int configure_email_failure = 0x7f1202e2;
    public static final int configure_email_text = 0x7f1202e3;
    public static final int configure_exchange = 0x7f1202e4;
    public static final int configure_generic_email = 0x7f1202e5;
    public static final int configure_google_account = 0x7f1202e6;
    /**
     * 0x7f1202e7 is 2131886080 + 743 = 2131886823, the last hexadecimal literal in the table.
     */
    public static final int configure_google_account_failed = 0x7f1202e7;
    /**
     * The decimal literals resume at 2131886824, exactly one above 0x7f1202e7, so the change of
     * spelling does not break the sequence.
     */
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
    public static final int configured_web_shortcuts = 2131886849;
    public static final int configuring_email = 2131886850;
    public static final int configuring_mail = 2131886851;
    public static final int confirm_corporate_credentials = 2131886852;
    public static final int confirm_device_passcode = 2131886853;
    public static final int confirm_device_passcode_description = 2131886854;
    public static final int confirm_device_passcode_description_without_biometric = 2131886855;
    public static final int confirm_device_passcode_title = 2131886856;
    public static final int confirm_download = 2131886857;
    public static final int confirm_password = 2131886858;
    public static final int connected_gateways = 2131886859;
    public static final int connecting = 2131886860;
    public static final int connection_error = 2131886861;
    public static final int connection_not_available = 2131886862;
    public static final int contact_support_at = 2131886863;
    public static final int contacts = 2131886864;
    public static final int contacts_export_account_type = 2131886865;
    public static final int contacts_export_not_enabled = 2131886866;
    public static final int contacts_export_not_enabled_message = 2131886867;
    public static final int container_block_heading = 2131886868;
    public static final int container_block_title = 2131886869;
    public static final int container_blocking_device_passcode_description = 2131886870;
    public static final int container_insecure_wifi_block_msg = 2131886871;
    public static final int container_locked_seconds = 2131886872;
    public static final int container_locked_wait = 2131886873;
    public static final int container_malware_block_message = 2131886874;
    public static final int container_passcode = 2131886875;
    /**
     * 2131886876 and 2131886877 are not assigned, so container_pin_enabled is three above
     * container_passcode.
     */
    public static final int container_pin_enabled = 2131886878;
    public static final int container_pin_enabled_msg = 2131886879;
    public static final int container_pin_not_enabled = 2131886880;
    public static final int container_restrictions = 2131886881;
    /**
     * The container_title_ names run from 2131886882 to 2131886903 (22 ids) in alphabetical order.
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
    public static final int continue_malware = 2131886904;
    public static final int continue_text = 2131886905;
    public static final int copy = 2131886906;
    public static final int copy_toast_msg = 2131886907;
    public static final int corp_account_password_label = 2131886908;
    public static final int corp_account_password_title = 2131886909;
    public static final int corporate = 2131886910;
    public static final int corporate_contacts = 2131886911;
    public static final int corporate_password = 2131886912;
    public static final int corporate_password_set_as_pin = 2131886913;
    public static final int corporate_pin_mandatory_enabled_message = 2131886914;
    public static final int corporate_pin_not_mandatory_enabled_message = 2131886915;
    public static final int corporate_pin_not_mandatory_not_enabled_message = 2131886916;
    public static final int corporate_rating = 2131886917;
    public static final int corporate_settings = 2131886918;
    public static final int corporate_settings_text_with_policy_name = 2131886919;
    public static final int corporate_support_email = 2131886920;
    public static final int corporate_support_phone = 2131886921;
    public static final int corporate_support_url = 2131886922;
    public static final int cosu_white_list_mode_error_toast = 2131886923;
    public static final int count_name = 2131886924;
    public static final int cr_checked_in = 2131886925;
    public static final int cr_checked_in_location = 2131886926;
    public static final int cr_checked_out = 2131886927;
    public static final int cr_current_location = 2131886928;
    public static final int cr_last_checked_in_location = 2131886929;
    public static final int cr_not_available = 2131886930;
    public static final int create_google_account = 2131886931;
    public static final int create_google_account_note = 2131886932;
    public static final int creating_google_user_text = 2131886933;
    public static final int creating_reset_password_token_text = 2131886934;
    public static final int creating_reset_password_token_title = 2131886935;
    public static final int creating_workplace_sub_text = 2131886936;
    public static final int current_period = 2131886937;
    public static final int current_usage = 2131886938;
    public static final int current_username = 2131886939;
    public static final int currently_checked_in = 2131886940;
    public static final int custom_attribute_text = 2131886941;
    /**
     * The 39 da_to_po_ fields hold the unbroken range 2131886942 to 2131886980.
     */
    public static final int da_to_po_abort = 2131886942;
    public static final int da_to_po_abort_confirmation = 2131886943;
    public static final int da_to_po_abort_initiated = 2131886944;
    public static final int da_to_po_battery_not_charged_error = 2131886945;
    public static final int da_to_po_complete_text = 2131886946;
    public static final int da_to_po_complete_title = 2131886947;
    public static final int da_to_po_device_in_kiosk_mode = 2131886948;
    public static final int da_to_po_device_in_ooc = 2131886949;
    public static final int da_to_po_device_in_selective_wipe = 2131886950;
    public static final int da_to_po_device_in_sign_out = 2131886951;
    public static final int da_to_po_device_not_encrypted_error = 2131886952;
    public static final int da_to_po_device_time_invalid_error = 2131886953;
    public static final int da_to_po_error_alert_title = 2131886954;
    public static final int da_to_po_internet_not_connected_error = 2131886955;
    public static final int da_to_po_migration = 2131886956;
    public static final int da_to_po_migration_account_creation_error = 2131886957;
    public static final int da_to_po_migration_account_creation_pre_check_error = 2131886958;
    public static final int da_to_po_migration_completed = 2131886959;
    public static final int da_to_po_migration_ensure_working_env_error = 2131886960;
    public static final int da_to_po_migration_failed_title = 2131886961;
    public static final int da_to_po_migration_generic_error = 2131886962;
    public static final int da_to_po_migration_message1 = 2131886963;
    public static final int da_to_po_migration_message2 = 2131886964;
    public static final int da_to_po_migration_message3 = 2131886965;
    public static final int da_to_po_migration_message4 = 2131886966;
    public static final int da_to_po_migration_message5 = 2131886967;
    public static final int da_to_po_migration_ooc_summary = 2131886968;
    public static final int da_to_po_migration_ooc_title = 2131886969;
    public static final int da_to_po_migration_play_connection_error = 2131886970;
    public static final int da_to_po_migration_profile_creation_error = 2131886971;
    public static final int da_to_po_migration_register_error = 2131886972;
    public static final int da_to_po_migration_user_creation_failed = 2131886973;
    public static final int da_to_po_notification_text = 2131886974;
    public static final int da_to_po_notification_title = 2131886975;
    public static final int da_to_po_please_wait_msg = 2131886976;
    public static final int da_to_po_registration_subtext = 2131886977;
    public static final int da_to_po_registration_title = 2131886978;
    public static final int da_to_po_retry = 2131886979;
    public static final int da_to_po_web_shortcut_disabled_message = 2131886980;
    public static final int data_restricted = 2131886981;
    public static final int data_usage = 2131886982;
    public static final int data_usage_limit = 2131886983;
    public static final int data_usage_retrieval_error = 2131886984;
    public static final int data_value_mb = 2131886985;
    /**
     * 2131886986 is skipped, so days_to_go is two above data_value_mb.
     */
    public static final int days_to_go = 2131886987;
    public static final int def_agent_upgrade_message = 2131886988;
    public static final int default_sort_order = 2131886989;
    public static final int delete = 2131886990;
    public static final int delete_all_files = 2131886991;
    public static final int delete_fingerprint = 2131886992;
    public static final int delete_msg_prompt = 2131886993;
    public static final int deregister = 2131886994;
    public static final int desribe_the_issue = 2131886995;
    public static final int developer_options = 2131886996;
    public static final int device_admin_activation_sub_text = 2131886997;
    public static final int device_admin_solution_set = 2131886998;
    public static final int device_credentials_cancelled_text = 2131886999;
    public static final int device_credentials_cancelled_title = 2131887000;
    public static final int device_details = 2131887001;
    public static final int device_in_compliance = 2131887002;
    public static final int device_info = 2131887003;
    public static final int device_name = 2131887004;
    public static final int device_not_approved_on_gateway = 2131887005;
    public static final int device_not_compliant_text = 2131887006;
    public static final int device_out_of_compliance = 2131887007;
    public static final int device_out_of_compliance_msg = 2131887008;
    public static final int device_out_of_compliance_notif_msg = 2131887009;
    public static final int device_out_of_compliance_text = 2131887010;
    public static final int device_out_of_compliance_timer_dn_msg = 2131887011;
    public static final int device_out_of_compliance_timer_lock_msg = 2131887012;
    public static final int device_out_of_compliance_timer_off_dn_msg = 2131887013;
    public static final int device_out_of_compliance_timer_off_res_msg = 2131887014;
    public static final int device_out_of_compliance_timer_res_msg = 2131887015;
    public static final int device_out_of_compliance_timer_wipe_msg = 2131887016;
    public static final int device_owner = 2131887017;
    public static final int device_owner_program_device = 2131887018;
    public static final int device_ownership_corporate = 2131887019;
    public static final int device_ownership_corporate_shared = 2131887020;
    public static final int device_ownership_employee = 2131887021;
    public static final int device_passcode = 2131887022;
    /**
     * Alphabetical order puts one, seven and three in that sequence, so the ids are 2131887023,
     * 2131887024 and 2131887025. The values do not rise with the number of days.
     */
    public static final int device_passcode_expiration_one_days = 2131887023;
    public static final int device_passcode_expiration_seven_days = 2131887024;
    public static final int device_passcode_expiration_three_days = 2131887025;
    /**
     * 2131887026 and 2131887027 have no field, so device_reboot_reached starts at 2131887028.
     */
    public static final int device_reboot_reached = 2131887028;
    public static final int device_settings = 2131887029;
    public static final int device_status_last_scan_prefix = 2131887030;
    public static final int device_status_scan_pending = 2131887031;
    public static final int dialog_button_cancel = 2131887032;
    public static final int dialog_button_continue = 2131887033;
    public static final int dialog_button_dismiss = 2131887034;
    public static final int dialog_button_submit = 2131887035;
    /**
     * The four values 2131887036 to 2131887039 are skipped after dialog_button_submit.
     */
    public static final int dialog_msg_enable_location_service = 2131887040;
    public static final int dialog_msg_location_permission_disabled = 2131887041;
    public static final int dialog_rate_app_title = 2131887042;
    public static final int dir_title = 2131887043;
    public static final int disable_biometrics = 2131887044;
    public static final int disable_container_pin_via_mdm_policy = 2131887045;
    public static final int disable_debug_msg = 2131887046;
    public static final int disable_fingerprint = 2131887047;
    public static final int disable_mock_locations = 2131887048;
    public static final int disable_pin = 2131887049;
    public static final int disable_remove_mdm_passcode_dialog_title_message = 2131887050;
    public static final int disable_remove_mdm_passcode_failure_message = 2131887051;
    public static final int disable_remove_mdm_passcode_hint = 2131887052;
    /**
     * The disabled_ list (2131887053 onward) and the enabled_ list (2131887270 onward) do not pair
     * one to one. disabled_copy_paste (2131887077) has no enabled_ twin, and
     * enabled_incoming_sms_mms (2131887305) has no disabled_ twin, so no fixed offset maps one
     * list onto the other.
     */
    public static final int disabled = 2131887053;
    public static final int disabled_add_wifi_settings = 2131887054;
    public static final int disabled_admin_bypass_kiosk_mode = 2131887055;
    public static final int disabled_all_sms_mms = 2131887056;
    public static final int disabled_all_system_ui = 2131887057;
    public static final int disabled_allowed_apps_kiosk = 2131887058;
    public static final int disabled_android_beam = 2131887059;
    public static final int disabled_app_verification = 2131887060;
    public static final int disabled_audio_recording = 2131887061;
    public static final int disabled_auto_sync = 2131887062;
    public static final int disabled_background_data = 2131887063;
    public static final int disabled_background_process_limit = 2131887064;
    public static final int disabled_bluetooth = 2131887065;
    public static final int disabled_bluetooth_a2dp_devices = 2131887066;
    public static final int disabled_bluetooth_handsfree_devices = 2131887067;
    public static final int disabled_bluetooth_headset_devices = 2131887068;
    public static final int disabled_bluetooth_pairing = 2131887069;
    public static final int disabled_bluetooth_tethering = 2131887070;
    public static final int disabled_camera = 2131887071;
    public static final int disabled_change_wifi_settings = 2131887072;
    public static final int disabled_clipboard = 2131887073;
    public static final int disabled_clipboard_share = 2131887074;
    public static final int disabled_connection_to_desktop = 2131887075;
    public static final int disabled_cookies = 2131887076;
    /**
     * This entry exists only in the disabled_ list. From here on, each later disabled_ id sits at
     * a different distance from its enabled_ twin.
     */
    public static final int disabled_copy_paste = 2131887077;
    public static final int disabled_data_network = 2131887078;
    public static final int disabled_data_roaming = 2131887079;
    public static final int disabled_data_transer_via_bluetooth = 2131887080;
    public static final int disabled_device_discovery_via_bluetooth = 2131887081;
    public static final int disabled_device_on_while_plugged_in = 2131887082;
    public static final int disabled_emergency_calls = 2131887083;
    public static final int disabled_factory_reset = 2131887084;
    public static final int disabled_fraud_warning_settings = 2131887085;
    public static final int disabled_google_crash_report = 2131887086;
    public static final int disabled_hardware_keys = 2131887087;
    public static final int disabled_home_button = 2131887088;
    public static final int disabled_installation_of_apps = 2131887089;
    public static final int disabled_introductory_hints = 2131887090;
    public static final int disabled_javascript = 2131887091;
    public static final int disabled_keyguard = 2131887092;
    public static final int disabled_keyguard_features = 2131887093;
    public static final int disabled_killing_activities_on_leave = 2131887094;
    public static final int disabled_kiosk_mode = 2131887095;
    public static final int disabled_microphone = 2131887096;
    public static final int disabled_mobile_ap = 2131887097;
    public static final int disabled_multi_window = 2131887098;
    public static final int disabled_multiple_user_account = 2131887099;
    public static final int disabled_navigation_bar = 2131887100;
    public static final int disabled_nfc = 2131887101;
    public static final int disabled_notifications = 2131887102;
    public static final int disabled_ota_upgrade = 2131887103;
    public static final int disabled_outgoing_calls = 2131887104;
    public static final int disabled_popups = 2131887105;
    public static final int disabled_remember_form_data = 2131887106;
    public static final int disabled_safe_mode_boot = 2131887107;
    public static final int disabled_sbeam = 2131887108;
    public static final int disabled_screen_capture = 2131887109;
    /**
     * disabled_screenshots (2131887110) is separate from disabled_screen_capture (2131887109), and
     * only the latter has an enabled_ twin.
     */
    public static final int disabled_screenshots = 2131887110;
    public static final int disabled_sdcard = 2131887111;
    public static final int disabled_sdcard_write = 2131887112;
    public static final int disabled_settings_changes = 2131887113;
    public static final int disabled_share_list = 2131887114;
    public static final int disabled_status_bar = 2131887115;
    public static final int disabled_status_bar_expansion = 2131887116;
    public static final int disabled_stop_system_signed_app = 2131887117;
    public static final int disabled_svoice = 2131887118;
    public static final int disabled_sync_during_roaming = 2131887119;
    public static final int disabled_system_bar = 2131887120;
    public static final int disabled_system_popups = 2131887121;
    public static final int disabled_task_manager = 2131887122;
    public static final int disabled_tethering = 2131887123;
    public static final int disabled_uninstallation_of_apps = 2131887124;
    public static final int disabled_unknown_sources = 2131887125;
    public static final int disabled_usb_debugging = 2131887126;
    public static final int disabled_usb_media_player = 2131887127;
    public static final int disabled_usb_tethering = 2131887128;
    public static final int disabled_use_data_network = 2131887129;
    public static final int disabled_use_google_location_service = 2131887130;
    public static final int disabled_use_gps_satellites_for_location = 2131887131;
    public static final int disabled_use_system_auto_time = 2131887132;
    public static final int disabled_use_wireless_networks_for_location = 2131887133;
    public static final int disabled_user_manager_restriction = 2131887134;
    public static final int disabled_user_mobile_data_limit = 2131887135;
    public static final int disabled_video_recording = 2131887136;
    public static final int disabled_voice_roaming = 2131887137;
    public static final int disabled_vpn = 2131887138;
    public static final int disabled_wallpaper_change = 2131887139;
    public static final int disabled_widgets = 2131887140;
    public static final int disabled_wifi = 2131887141;
    public static final int disabled_wifi_always_on = 2131887142;
    public static final int disabled_wifi_direct = 2131887143;
    public static final int disallow_sign_in_toast_text = 2131887144;
    public static final int disconnect_gateway = 2131887145;
    public static final int disconnect_gateway_message = 2131887146;
    public static final int disconnect_gateway_title = 2131887147;
    public static final int dismiss = 2131887148;
    public static final int distributed = 2131887149;
    public static final int distributed_date = 2131887150;
    /**
     * 2131887151 is skipped between distributed_date and doc.
     */
    public static final int doc = 2131887152;
    public static final int doc_store = 2131887153;
    public static final int doc_store_server_not_responding = 2131887154;
    public static final int doc_store_unknown_error = 2131887155;
    public static final int doc_updates_are_available = 2131887156;
    public static final int docs = 2131887157;
    public static final int docs_app = 2131887158;
    public static final int docs_app_not_installed = 2131887159;
    public static final int docs_updates_available = 2131887160;
    public static final int docs_updates_available_text = 2131887161;
    public static final int docstore_authentication_failed = 2131887162;
    public static final int document = 2131887163;
    public static final int domain = 2131887164;
    public static final int done = 2131887165;
    public static final int download = 2131887166;
    public static final int download_all = 2131887167;
    public static final int download_all_docs = 2131887168;
    public static final int download_cancel = 2131887169;
    public static final int download_error = 2131887170;
    public static final int download_failed = 2131887171;
    public static final int download_failed_no_space = 2131887172;
    public static final int download_failed_no_space_title = 2131887173;
    public static final int download_from_cdn_link = 2131887174;
    public static final int download_kiosk_app_heading = 2131887175;
    public static final int download_kiosk_app_text = 2131887176;
    public static final int download_kiosk_app_text_no_network = 2131887177;
    public static final int download_pause = 2131887178;
    public static final int download_post_processing = 2131887179;
    public static final int download_post_processing_failed = 2131887180;
    public static final int download_processing = 2131887181;
    public static final int download_resume = 2131887182;
    public static final int download_resume_not_supported = 2131887183;
    public static final int download_retrying = 2131887184;
    public static final int download_storage_access_error = 2131887185;
    public static final int download_waiting = 2131887186;
    public static final int downloaded = 2131887187;
    public static final int downloaded_attachments = 2131887188;
    public static final int downloaded_date = 2131887189;
    public static final int downloaded_docs_hint = 2131887190;
    public static final int downloading = 2131887191;
    public static final int downloading_persona = 2131887192;
    public static final int downloading_persona_policy_message = 2131887193;
    public static final int downloading_persona_title = 2131887194;
    public static final int downloading_policy_sub_text = 2131887195;
    public static final int downloads = 2131887196;
    public static final int downloads_empty = 2131887197;
    public static final int downloads_no_internet = 2131887198;
    public static final int dpc_active_sync_mail = 2131887199;
    public static final int dpc_certificates = 2131887200;
    public static final int dpc_configure_google_account_failed = 2131887201;
    public static final int dpc_configure_google_account_sub_text = 2131887202;
    public static final int dpc_configure_work_profile = 2131887203;
    public static final int dpc_out_of_compliance_timer_off_res_msg = 2131887204;
    public static final int dpc_out_of_compliance_timer_res_msg = 2131887205;
    public static final int dpc_unable_configure_google_account = 2131887206;
    public static final int edit_review = 2131887207;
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
     * 2131887223 and 2131887224 are skipped, so email_logs begins at 2131887225.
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
     * enableFingerprint (2131887237) and enable_fingerprint (2131887250) are two fields with
     * distinct ids; the exact name selects the id.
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
    public static final int enable_fingerprint = 2131887250;
    public static final int enable_fingerprint_footer_text = 2131887251;
    public static final int enable_fingerprint_step_four = 2131887252;
    public static final int enable_fingerprint_step_three_generic = 2131887253;
    public static final int enable_fingerprint_step_three_samsung = 2131887254;
    public static final int enable_fingerprint_title = 2131887255;
    /**
     * 2131887256 is skipped after enable_fingerprint_title.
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
    /**
     * The enabled_ list runs from 2131887270 to 2131887360. It includes enabled_incoming_sms_mms
     * and enabled_outgoing_sms_mms, which have no disabled_ counterpart.
     */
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
    /**
     * This entry and enabled_outgoing_sms_mms further down are the two extras in this list, so
     * enabled_ ids cannot be worked out from disabled_ ones by one constant offset.
     */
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
    /**
     * Each enforced_ location name has a plain id and a _pie id, side by side. For example
     * google_location_service is 2131887371, and its _pie form is 2131887372.
     */
    public static final int enforced_disabled_use_google_location_service = 2131887371;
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
    /**
     * 2131887398 is skipped, so enrollment is two above enhanced_prov_enrol_pending.
     */
    public static final int enrollment = 2131887399;
    /**
     * 2131887400 is skipped as well, so enrollment_accept_terms_prefix_string is 2131887401.
     */
    public static final int enrollment_accept_terms_prefix_string = 2131887401;
    public static final int enrollment_accept_terms_suffix_string = 2131887402;
    /**
     * enrollment_error is 2131887485, so the 82 values after 2131887402 have no field here.
     */
    public static final int enrollment_error = 2131887485;
    /**
     * The jump from 2131887485 to 2131887511 leaves 25 values unassigned.
     */
    public static final int enrollment_finish_instructions = 2131887511;
    /**
     * The jump from 2131887511 to 2131887615 leaves 103 values unassigned, the widest gap in the
     * table.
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
    /**
     * fetching_kiosk_info_heading is 2131887698. The next two ids, 2131887699 and 2131887700, go
     * to the blank finals below, which the static initializer sets.
     */
    public static final int fetching_kiosk_info_heading = 2131887698;
    /**
     * This field is a blank final with no initializer. It is therefore not a constant variable:
     * javac does not copy it into callers, it cannot label a switch case, and it cannot be an
     * annotation value. It must be assigned exactly once in the static block, or the class does
     * not compile.
     */
    public static final int file_deleted_by_admin;
    /**
     * This field is set to 2131887700 in the static block, which keeps the declaration-order
     * sequence intact.
     */
    public static final int file_deleted_by_admin_title;
    /**
     * file_title keeps its constant initializer, 2131887701, between the two pairs of blank finals
     * (2131887699 and 2131887700 before it, 2131887702 and 2131887703 after it).
     */
    public static final int file_title = 2131887701;
    /**
     * This field is another blank final, set to 2131887702 in the static initializer.
     */
    public static final int file_uploaded_by_admin;
    /**
     * This field is set to 2131887703 in the static initializer, the value just before filter.
     */
    public static final int file_uploaded_by_admin_title;
    /**
     * filter, at 2131887704, goes back to an inline constant right after the last value that the
     * static block assigns.
     */
    public static final int filter = 2131887704;
    public static final int filter_all = 2131887705;
    public static final int filter_apps = 2131887706;
    public static final int filter_docuements = 2131887707;
    public static final int filter_updates = 2131887708;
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
     * This field and higher_version_installed on the next line are separate constants, 2131887774
     * and 2131887775. Code picks one of them by its exact name.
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
     * 2131887782 and 2131887783 are skipped, so hint_password is 2131887784.
     */
    public static final int hint_password = 2131887784;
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
     * 2131887840 and 2131887841 are skipped after ignore.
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
     * invalid_passowrd (2131887897) and invalid_password (2131887898) are adjacent, distinct ids.
     */
    public static final int invalid_passowrd = 2131887897;
    public static final int invalid_password = 2131887898;
    public static final int invalid_server_response = 2131887899;
    public static final int invalid_server_url = 2131887900;
    public static final int issue_description = 2131887901;
    public static final int item_view_role_description = 2131887902;
    /**
     * The kiosk_ group fills 2131887903 to 2131887950 with no gaps.
     */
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
     * 2131887951 is skipped, so kpe_activation_subtext is two above
     * kiosk_whitelisted_apps_not_installed.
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
     * 2131887961 has no field here.
     */
    public static final int launcher_description = 2131887962;
    public static final int learn_more = 2131887963;
    public static final int leave_empty_to_retain_existing_password = 2131887964;
    public static final int legal_notices = 2131887965;
    public static final int legal_notices_title = 2131887966;
    public static final int lg_helper_app_name = 2131887967;
    public static final int link_parsing_failure = 2131887968;
    /**
     * 2131887969 has no field here.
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
    public static final int lockMaas = 2131888008;
    public static final int lock_container = 2131888009;
    public static final int lock_screen = 2131888010;
    public static final int lock_screen_configuration_failed = 2131888011;
    public static final int lock_task_snackbar_txt = 2131888012;
    public static final int log_account = 2131888013;
    public static final int log_detail_help_text = 2131888014;
    public static final int log_issue_category_heading = 2131888015;
    public static final int log_migration_subtext = 2131888016;
    public static final int log_migration_title = 2131888017;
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
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131888033;
    public static final int m3_sys_motion_easing_legacy = 2131888034;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131888035;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131888036;
    public static final int m3_sys_motion_easing_linear = 2131888037;
    public static final int m3_sys_motion_easing_standard = 2131888038;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131888039;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131888040;
    /**
     * maaS360_vpn (2131888041) and vpnconfig_maaS360_vpn (2131889164) share a suffix but are
     * separate ids, so swapping one name for the other changes the id that callers get.
     */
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
    public static final int maasroot_label = 2131888064;
    public static final int mail_attachments = 2131888065;
    public static final int mail_subject = 2131888066;
    /**
     * 2131888067 is skipped after mail_subject.
     */
    public static final int malware_app = 2131888068;
    public static final int malware_detected = 2131888069;
    public static final int malware_notification_message = 2131888070;
    public static final int malware_type_sms_stealer = 2131888071;
    public static final int malware_uninstall_notification = 2131888072;
    public static final int malware_uninstalled = 2131888073;
    /**
     * Three values, 2131888074 to 2131888076, are skipped before manage_office365_accounts.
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
     * Four values, 2131888113 to 2131888116, are skipped after messageLater.
     */
    public static final int message_view_status_document_saved = 2131888117;
    public static final int messages = 2131888118;
    public static final int messages_count = 2131888119;
    /**
     * 2131888120 is skipped after messages_count.
     */
    public static final int migrating_da_to_po = 2131888121;
    public static final int migration_action_subtext = 2131888122;
    public static final int migration_action_title = 2131888123;
    public static final int migration_inprogress_message = 2131888124;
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
    /**
     * The mtd_ group runs without gaps from 2131888157 to 2131888227.
     */
    public static final int mtd_app_security_section_header = 2131888157;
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
    public static final int mtd_location_permission_description = 2131888177;
    public static final int mtd_location_permission_title = 2131888178;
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
    public static final int mtd_settings_compliance_install_button_text = 2131888198;
    public static final int mtd_settings_compliance_install_description = 2131888199;
    public static final int mtd_settings_compliance_install_header = 2131888200;
    public static final int mtd_settings_compliance_login_button_text = 2131888201;
    public static final int mtd_settings_compliance_login_description = 2131888202;
    public static final int mtd_settings_compliance_login_header = 2131888203;
    public static final int mtd_settings_compliance_permission_button_text = 2131888204;
    public static final int mtd_settings_compliance_permission_description = 2131888205;
    public static final int mtd_settings_compliance_permission_header = 2131888206;
    public static final int mtd_settings_quarantine_description = 2131888207;
    public static final int mtd_settings_quarantine_details = 2131888208;
    public static final int mtd_settings_quarantine_header = 2131888209;
    public static final int mtd_settings_quarantine_notification = 2131888210;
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
    public static final int mtd_threat_defence_logout_notification_header = 2131888221;
    public static final int mtd_threat_defence_logout_notification_text = 2131888222;
    public static final int mtd_threat_defence_setup_notification_header = 2131888223;
    public static final int mtd_threat_defence_setup_notification_text = 2131888224;
    public static final int mtd_unsafe_network_description = 2131888225;
    public static final int mtd_unsafe_network_title = 2131888226;
    public static final int mtd_wifi_security_section_header = 2131888227;
    /**
     * The mtrl_ group holds the 66 consecutive ids from 2131888228 to 2131888293.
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
     * 2131888357 is skipped between no_folders_available and no_items.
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
    public static final int notif_chnl_critical = 2131888375;
    public static final int notif_chnl_important = 2131888376;
    public static final int notif_chnl_info = 2131888377;
    public static final int notif_new_apps_content_multiple_apps = 2131888378;
    public static final int notif_new_apps_content_single_app = 2131888379;
    public static final int notif_new_apps_title = 2131888380;
    public static final int notif_new_updates_apps_content_multiple_apps = 2131888381;
    public static final int notif_new_updates_apps_content_single_app = 2131888382;
    public static final int notif_new_updates_title = 2131888383;
    public static final int notif_new_web_apps_title = 2131888384;
    public static final int notification_action_change_passcode = 2131888385;
    public static final int notification_action_change_profile_passcode = 2131888386;
    public static final int notification_action_re_auth_add_account = 2131888387;
    public static final int notification_blocking_message = 2131888388;
    public static final int notification_blocking_title = 2131888389;
    public static final int notification_container_dialog_message = 2131888390;
    public static final int notification_download_complete = 2131888391;
    public static final int notification_download_in_progress = 2131888392;
    public static final int notification_download_waiting = 2131888393;
    public static final int notification_message_on_certpinning_error = 2131888394;
    public static final int notification_msg_on_gateway_certpinning_error = 2131888395;
    public static final int notification_oem_os_upgrade_title = 2131888396;
    public static final int notification_rationale_message = 2131888397;
    public static final int notification_rationale_title = 2131888398;
    public static final int notification_re_auth_message = 2131888399;
    public static final int notification_title_for_permission = 2131888400;
    public static final int notification_title_on_certpinning_error = 2131888401;
    public static final int notification_title_on_gateway_certpinning_error = 2131888402;
    public static final int notification_title_on_pin_cache_expiry = 2131888403;
    public static final int notification_type_adm = 2131888404;
    public static final int notification_type_fcm = 2131888405;
    public static final int notification_type_gcm = 2131888406;
    public static final int notification_type_mqtt = 2131888407;
    public static final int ntlm_site_cred_messsage = 2131888408;
    public static final int numeric = 2131888409;
    public static final int offline = 2131888410;
    public static final int ok = 2131888411;
    public static final int ok_text = 2131888412;
    public static final int online_ad_auth_failed = 2131888413;
    public static final int online_ad_auth_old_password = 2131888414;
    public static final int only_on_wifi = 2131888415;
    public static final int ooc_header_summary_rule = 2131888416;
    public static final int ooc_header_summary_rule_message = 2131888417;
    public static final int ooc_header_title_policy = 2131888418;
    public static final int ooc_header_title_rule = 2131888419;
    public static final int ooc_reasons = 2131888420;
    public static final int open = 2131888421;
    public static final int open_google_play_link = 2131888422;
    public static final int operating_system = 2131888423;
    public static final int os_upgrade_storage_blocking_permission_msg = 2131888424;
    public static final int os_upgrade_storage_permission_notification_msg = 2131888425;
    public static final int os_upgrade_storage_permission_notification_title = 2131888426;
    public static final int os_upgrade_storage_rationale_permission_msg = 2131888427;
    public static final int other_device_admins_active = 2131888428;
    public static final int others = 2131888429;
    public static final int out_of_compliance = 2131888430;
    public static final int ownership_corporateThirdParty = 2131888431;
    public static final int ownership_notification = 2131888432;
    public static final int packageNotInstalled = 2131888433;
    public static final int panasonic_helper_app_name = 2131888434;
    public static final int pasccode_set_successfully = 2131888435;
    public static final int pass_code = 2131888436;
    public static final int passcode = 2131888437;
    public static final int passcode_cannot_be_empty = 2131888438;
    public static final int passcode_changed_successfully = 2131888439;
    public static final int passcode_complexity_high = 2131888440;
    public static final int passcode_complexity_low = 2131888441;
    public static final int passcode_complexity_medium = 2131888442;
    public static final int passcode_complexity_type = 2131888443;
    public static final int passcode_confirmation = 2131888444;
    public static final int passcode_confirmation_header = 2131888445;
    /**
     * passcode_do_not_match (2131888446) and passcode_does_not_match (2131888447) are two separate
     * ids.
     */
    public static final int passcode_do_not_match = 2131888446;
    public static final int passcode_does_not_match = 2131888447;
    public static final int passcode_enter_new_passcode_title = 2131888448;
    public static final int passcode_expired = 2131888449;
    public static final int passcode_hint = 2131888450;
    public static final int passcode_length = 2131888451;
    public static final int passcode_max_age = 2131888452;
    public static final int passcode_min_lowercase = 2131888453;
    public static final int passcode_min_uppercase = 2131888454;
    public static final int passcode_minimum_length = 2131888455;
    public static final int passcode_not_set_quality = 2131888456;
    /**
     * In each _many/_one pair, the _many name sorts first and so takes the lower id: age_many is
     * 2131888457, and age_one is 2131888458.
     */
    public static final int passcode_policy_ooc_age_many = 2131888457;
    public static final int passcode_policy_ooc_age_one = 2131888458;
    public static final int passcode_policy_ooc_cancel = 2131888459;
    public static final int passcode_policy_ooc_change_passcode = 2131888460;
    public static final int passcode_policy_ooc_complexity_high = 2131888461;
    public static final int passcode_policy_ooc_complexity_low = 2131888462;
    public static final int passcode_policy_ooc_complexity_medium = 2131888463;
    public static final int passcode_policy_ooc_expired = 2131888464;
    public static final int passcode_policy_ooc_history_many = 2131888465;
    public static final int passcode_policy_ooc_history_one = 2131888466;
    public static final int passcode_policy_ooc_length_many = 2131888467;
    public static final int passcode_policy_ooc_length_one = 2131888468;
    public static final int passcode_policy_ooc_quality_alphabetic = 2131888469;
    public static final int passcode_policy_ooc_quality_alphanumeric = 2131888470;
    public static final int passcode_policy_ooc_quality_biometric = 2131888471;
    public static final int passcode_policy_ooc_quality_complex = 2131888472;
    public static final int passcode_policy_ooc_quality_numeric = 2131888473;
    public static final int passcode_policy_ooc_quality_numeric_complex = 2131888474;
    public static final int passcode_policy_ooc_rules = 2131888475;
    public static final int passcode_policy_ooc_unified_removed = 2131888476;
    public static final int passcode_quality = 2131888477;
    public static final int passcode_quality_alphabetic = 2131888478;
    public static final int passcode_quality_alphanumeric = 2131888479;
    public static final int passcode_quality_biometric = 2131888480;
    public static final int passcode_quality_complex = 2131888481;
    public static final int passcode_quality_message = 2131888482;
    public static final int passcode_quality_numeric = 2131888483;
    public static final int passcode_quality_numeric_complex = 2131888484;
    public static final int passcode_quality_pattern = 2131888485;
    public static final int passcode_quality_type = 2131888486;
    public static final int passcode_req_alphanumeric = 2131888487;
    public static final int passcode_req_heading = 2131888488;
    /**
     * The passcode_req_ names follow the same alphabetical rule, so _many comes before _one:
     * min_lowercase_characters_many is 2131888491, and _one is 2131888492.
     */
    public static final int passcode_req_history_many = 2131888489;
    public static final int passcode_req_min_characters_many = 2131888490;
    public static final int passcode_req_min_lowercase_characters_many = 2131888491;
    public static final int passcode_req_min_lowercase_characters_one = 2131888492;
    public static final int passcode_req_min_uppercase_characters_many = 2131888493;
    public static final int passcode_req_min_uppercase_characters_one = 2131888494;
    public static final int passcode_req_no_simple_patterns = 2131888495;
    public static final int passcode_req_special_characters_many = 2131888496;
    public static final int passcode_req_special_characters_one = 2131888497;
    public static final int passcode_reset = 2131888498;
    public static final int passcode_restrictions = 2131888499;
    public static final int passcode_restrictions_apply_immediately = 2131888500;
    public static final int passcode_restrictions_apply_on_next_passcode_change = 2131888501;
    public static final int password = 2131888502;
    public static final int password_expired = 2131888503;
    public static final int password_hint = 2131888504;
    public static final int password_mismatch = 2131888505;
    public static final int password_reset_failed = 2131888506;
    public static final int password_reset_succesful = 2131888507;
    public static final int password_toggle_content_description = 2131888508;
    public static final int password_updated_successfully = 2131888509;
    public static final int path_password_eye = 2131888510;
    public static final int path_password_eye_mask_strike_through = 2131888511;
    public static final int path_password_eye_mask_visible = 2131888512;
    public static final int path_password_strike_through = 2131888513;
    public static final int pattern = 2131888514;
    public static final int pause = 2131888515;
    public static final int paused = 2131888516;
    public static final int pending = 2131888517;
    public static final int pending_colon = 2131888518;
    public static final int pending_device_admin_activation = 2131888519;
    public static final int pending_id_cert = 2131888520;
    public static final int pending_work_profile_configuration = 2131888521;
    public static final int permission_denied_by_admin_header = 2131888522;
    public static final int permission_denied_by_admin_msg = 2131888523;
    public static final int permission_denied_header = 2131888524;
    public static final int permission_denied_text = 2131888525;
    public static final int permission_request_text_1 = 2131888526;
    public static final int permission_request_text_2 = 2131888527;
    public static final int permission_request_text_3 = 2131888528;
    public static final int permissions = 2131888529;
    public static final int permissions_allowed_header = 2131888530;
    public static final int permissions_not_allowed_header = 2131888531;
    public static final int persona_policy = 2131888532;
    public static final int personal_policy_applicability_rules_strings = 2131888533;
    public static final int phone_with_value = 2131888534;
    public static final int piiAppInfoRestricted = 2131888535;
    public static final int piiLocationRestricted = 2131888536;
    public static final int piiNetworkRestricted = 2131888537;
    public static final int piiRestricted = 2131888538;
    public static final int pim_compose_no_valid_params = 2131888539;
    public static final int pim_not_in_policy = 2131888540;
    public static final int pin_cannot_be_empty = 2131888541;
    public static final int pin_changed_successfully = 2131888542;
    public static final int pin_did_not_match = 2131888543;
    public static final int pin_mandatory = 2131888544;
    public static final int pin_not_recoverable = 2131888545;
    public static final int pin_on_device_startup = 2131888546;
    public static final int pin_optional = 2131888547;
    public static final int pin_restriction = 2131888548;
    public static final int pin_set_successfully = 2131888549;
    public static final int pin_summary_on_device_start_up = 2131888550;
    public static final int play = 2131888551;
    public static final int play_apps_ws = 2131888552;
    public static final int play_rating = 2131888553;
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
    /**
     * 2131888590 and 2131888591 are skipped, so rate_this_app is three above quality_failed.
     */
    public static final int rate_this_app = 2131888592;
    public static final int rating_count_string = 2131888593;
    public static final int rating_description = 2131888594;
    public static final int rating_disliked_it = 2131888595;
    public static final int rating_hated_it = 2131888596;
    public static final int rating_its_ok = 2131888597;
    public static final int rating_liked_it = 2131888598;
    public static final int rating_loved_it = 2131888599;
    public static final int rationale_dialog_continue = 2131888600;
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
    /**
     * 2131888649 is skipped after reset_pin.
     */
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
    public static final int selective_wipe_reason_admin_action = 2131888726;
    public static final int selective_wipe_reason_ooc = 2131888727;
    public static final int selective_wipe_reason_ooc_device_type_not_supported = 2131888728;
    public static final int selective_wipe_reason_ooc_rooted = 2131888729;
    public static final int selective_wipe_reason_timebomb = 2131888730;
    public static final int selective_wipe_reason_usage_policy = 2131888731;
    public static final int selective_wipe_reason_wrong_pin = 2131888732;
    public static final int selfSigned_error_url_prompt_msg = 2131888733;
    /**
     * 2131888734 is skipped after selfSigned_error_url_prompt_msg.
     */
    public static final int send_email = 2131888735;
    public static final int send_logs = 2131888736;
    public static final int sensor_failed = 2131888737;
    public static final int server_not_responding = 2131888738;
    public static final int set = 2131888739;
    public static final int setBypassMessage = 2131888740;
    public static final int setBypassMessageBiometrics = 2131888741;
    public static final int setEnrollFingerprintMessage = 2131888742;
    public static final int set_default = 2131888743;
    public static final int set_default_launcher_heading = 2131888744;
    public static final int set_default_launcher_text = 2131888745;
    public static final int set_device_admin = 2131888746;
    public static final int set_device_passcode = 2131888747;
    public static final int settings = 2131888748;
    public static final int settings_fragment_add_as_launcher = 2131888749;
    public static final int settings_fragment_add_to_home = 2131888750;
    public static final int settings_fragment_refresh = 2131888751;
    public static final int settings_fragment_remove_as_launcher = 2131888752;
    public static final int settings_name = 2131888753;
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
     * The smartcard_ names fill 2131888822 to 2131888855 consecutively.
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
     * 2131888877 is skipped after sp_view_details.
     */
    public static final int ssid_name = 2131888878;
    public static final int ssl_connection_required = 2131888879;
    public static final int sso_po_disabled_text = 2131888880;
    public static final int sso_settings_header = 2131888881;
    public static final int sso_successful = 2131888882;
    public static final int start_migration = 2131888883;
    public static final int status_bar_notification_info_overflow = 2131888884;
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
    /**
     * 2131888897 and 2131888898 are skipped after support.
     */
    public static final int swipe_down_to_refresh = 2131888899;
    public static final int switch_user = 2131888900;
    public static final int switch_user_aborted = 2131888901;
    public static final int switch_user_failed = 2131888902;
    public static final int switch_user_heading = 2131888903;
    public static final int switch_user_link = 2131888904;
    public static final int switch_wifi = 2131888905;
    public static final int sync_webservice_failure = 2131888906;
    public static final int tasks = 2131888907;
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
     * Names sort as text, not as numbers, so temp_entry10 (2131888918) through temp_entry16 come
     * before temp_entry2 (2131888925). The number in a name does not predict its id.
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
    /**
     * 2131888946 is skipped after time_compliance_message.
     */
    public static final int timestamp = 2131888947;
    public static final int title_activity_permission_rationale = 2131888948;
    public static final int title_add_a_network = 2131888949;
    public static final int title_add_network = 2131888950;
    public static final int title_announcements = 2131888951;
    public static final int title_apps = 2131888952;
    /**
     * 2131888953 is skipped after title_apps.
     */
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
    /**
     * The talratia_ ids come straight after touch_to_launch (2131889016) and before turn_off_wifi
     * (2131889023), continuing the count even though these names do not sort between those two.
     */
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
    public static final int useBiometrics = 2131889102;
    public static final int useFingerprint = 2131889103;
    public static final int use_another_account = 2131889104;
    public static final int use_backup_passcode = 2131889105;
    public static final int use_backup_password = 2131889106;
    public static final int use_biometrics = 2131889107;
    public static final int use_device_id = 2131889108;
    public static final int use_forgot_pin = 2131889109;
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
    /**
     * 2131889128 is skipped between view and vpn.
     */
    public static final int vpn = 2131889129;
    public static final int vpn_cert_pending = 2131889130;
    public static final int vpn_config_in_progress = 2131889131;
    public static final int vpn_config_state = 2131889132;
    public static final int vpn_profile_available = 2131889133;
    /**
     * The vpnconfig_ fields are separate ids from the plain names they repeat. For example
     * f5_config_failed is 2131887681, and vpnconfig_f5_config_failed is 2131889148.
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
     * 2131889187 is skipped after waiting.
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
    public static final int work_profile_account_ooc = 2131889243;
    public static final int work_profile_configuration_sub_text = 2131889244;
    public static final int work_profile_configured = 2131889245;
    public static final int work_profile_passcode = 2131889246;
    /**
     * As with the device_ set, alphabetical order gives one, seven and three the ids 2131889247,
     * 2131889248 and 2131889249 in that order.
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
     * The last field jumps from 2131889258 to 2131889269, so the ten values 2131889259 to
     * 2131889268 have no field here.
     */
    public static final int zebra_helper_app_name = 2131889269;

    // Assigned at class initialization rather than as compile-time constants
    static {
        // Each blank final declared above gets its single assignment here. Javac rejects the class
        // if any of the four is left unassigned or assigned twice. Code that reads one of these
        // fields triggers this block first, whereas reading an inline constant does not.
        file_deleted_by_admin = 2131887699;
        file_deleted_by_admin_title = 2131887700;
        // 2131887702 and 2131887703 follow file_title (2131887701), so the assigned values keep
        // the table in declaration order.
        file_uploaded_by_admin = 2131887702;
        file_uploaded_by_admin_title = 2131887703;
    }
}
