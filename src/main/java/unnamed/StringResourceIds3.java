/*
 * Declares nothing but int constants. Each public static final field binds a name to a fixed int
 * literal, and there are no methods, no mutable state and no required order of calls. Each
 * initializer is a literal, so each field is a compile-time constant that javac copies into the
 * class files that read it. Changing a value here therefore reaches compiled callers only after
 * they are rebuilt. Fields follow name order almost everywhere, and each value is larger than the
 * one declared above it, with gaps where integers are skipped.
 */
package unnamed;

/**
 * The class is final and holds only constant variables, so nothing here can be overridden or
 * reassigned. Reading any field does not trigger initialization of this class. Every value is
 * larger than the one above it, so no two fields share a value. Any mix of them can therefore
 * appear as case labels in one switch without a duplicate-label compile error.
 */
public final class StringResourceIds3 {
    /**
     * This is the first and smallest value. The abc_ run that starts here has 27 fields holding
     * the 27 consecutive values 2131886084 through 2131886110, so inside this run the k-th field
     * equals 2131886084 plus k minus 1. That rule stops at the run's end, because a gap follows.
     * These ints sit near the top of the int range: doubling this one gives 4263772168, which
     * wraps to -31195128. Sums of two of these values must not be kept in an int.
     */
    public static final int abc_action_bar_home_description = 2131886084;

    public static final int abc_action_bar_up_description = 2131886085;

    public static final int abc_action_menu_overflow_description = 2131886086;

    public static final int abc_action_mode_done = 2131886087;

    public static final int abc_activity_chooser_view_see_all = 2131886088;

    public static final int abc_activitychooserview_choose_application = 2131886089;

    /**
     * The off field comes before the on field in name order, so off holds 2131886090 and on holds
     * 2131886091. Code that needs the on label must name this pair's second field rather than
     * assume on is the smaller value.
     */
    public static final int abc_capital_off = 2131886090;

    public static final int abc_capital_on = 2131886091;

    /**
     * Nine shortcut-label fields run from here to abc_menu_sym_shortcut_label, holding 2131886092
     * through 2131886100. Their order is alphabetical by modifier word: alt, ctrl, delete, enter,
     * function, meta, shift, space, sym. It is not tied to any key code, so the label for a key
     * has to be picked by field name, not by offset.
     */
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

    /**
     * The search hint at 2131886102 is followed by five abc_searchview_description_ fields at
     * 2131886103 through 2131886107. They are separate from the searchview_ fields near the end of
     * the class, which hold 2131888688 and 2131888689.
     */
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
     * A gap opens here. The field above holds 2131886110 and this one holds 2131886118, so the
     * seven ints 2131886111 through 2131886117 have no name in this class. Any loop that steps
     * through ids by adding one would pass through unnamed values here.
     */
    public static final int account_locked = 2131886118;

    /**
     * The values jump from 2131886118 to 2131886175, leaving 56 ints unnamed. The two active_sync_
     * fields that start here sit side by side at 2131886175 and 2131886176.
     */
    public static final int active_sync_cert_change_notif_text = 2131886175;

    public static final int active_sync_quarantined_status = 2131886176;

    /**
     * The activity_auth_ run has 21 fields with the 21 consecutive values 2131886177 through
     * 2131886197. Within it, the passcode_policy_changed prompts come in three variants, ending in
     * passcode, password and pin, at 2131886186, 2131886187 and 2131886188.
     */
    public static final int activity_auth_alpha_numeric_req = 2131886177;

    public static final int activity_auth_confirm = 2131886178;

    public static final int activity_auth_confirm_passcode = 2131886179;

    public static final int activity_auth_enter_local_account_password = 2131886180;

    public static final int activity_auth_enter_password = 2131886181;

    public static final int activity_auth_min_length_req = 2131886182;

    /**
     * The passcode and pin expiry prompts each come in two forms, plain and current_. For example,
     * activity_auth_passcode_expired is 2131886183 and its _current_passcode form is 2131886184.
     * The pin pair is 2131886190 and 2131886191.
     */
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
     * The two home-screen fields differ by two, 2131886204 and 2131886206, so 2131886205 has no
     * name here. Their names differ by one letter, but they are separate constants and cannot
     * stand in for each other.
     */
    public static final int add_to_home = 2131886204;

    public static final int added_to_home = 2131886206;

    /**
     * Java identifiers are case sensitive, so this field must be written with its upper-case DO
     * suffix. Its value, 2131886207, is unrelated to msg_on_remove_mdm_def, which holds
     * 2131888154.
     */
    public static final int additional_msg_on_remove_mdm_def_for_DO = 2131886207;

    /**
     * The ae_ run has 8 fields with the consecutive values 2131886216 through 2131886223. The int
     * 2131886224 is then skipped before the afw_ fields begin.
     */
    public static final int ae_accounts_allowlist = 2131886216;

    public static final int ae_accounts_types_restriction = 2131886217;

    public static final int ae_active_sync_app_unavailable = 2131886218;

    public static final int ae_browser_allowed_url = 2131886219;

    public static final int ae_browser_blocked_url = 2131886220;

    public static final int ae_browser_chrome_settings = 2131886221;

    public static final int ae_browser_managed_bm = 2131886222;

    public static final int ae_work_google_play_accounts_restriction = 2131886223;

    /**
     * The afw_allowed_ run has 37 fields with the consecutive values 2131886225 through
     * 2131886261. The afw_disallowed_ run below uses the same 37 suffixes in the same order, so
     * each disallowed value is exactly 99 above its allowed twin. For example,
     * account_modification is 2131886225 here and 2131886324 there. That offset exists only in
     * these literals and nothing keeps it, so pick each field by name.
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
     * This lone afw_blocked_ field, at 2131886262, sits between the allowed run and the configured
     * run. No afw_allowed_ or afw_disallowed_ field has the same suffix.
     */
    public static final int afw_blocked_clipboard_sharing = 2131886262;

    /**
     * The afw_configured_ run has 10 fields with the consecutive values 2131886264 through
     * 2131886273, after 2131886263 is skipped. The four min_wifi_security_level variants fill
     * 2131886267 through 2131886270. The _192 variant comes first because digits sort before
     * letters.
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

    /**
     * The single delegated field holds 2131886274. The int 2131886275 is then skipped before the
     * afw_disabled_ run.
     */
    public static final int afw_delegated_cert_mgmt = 2131886274;

    /**
     * The afw_disabled_ run has 48 fields with the consecutive values 2131886276 through
     * 2131886323. The afw_enabled_ run below has 49 fields, so the gap between twins is not fixed.
     * Airplane_mode goes from 2131886276 to 2131886361, a gap of 85, which holds through
     * date_time. From dim_screen on, the gap is 86, as in 2131886292 to 2131886378 and
     * wifi_tethering at 2131886323 to 2131886409.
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
     * The afw_disallowed_ run starts at 2131886324, right after the last afw_disabled_ value, with
     * no gap. It has 37 fields ending at 2131886360, matching afw_allowed_ suffix for suffix.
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
     * The afw_enabled_ run has 49 fields with the consecutive values 2131886361 through
     * 2131886409. It follows the disallowed run with no gap.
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
     * This is the one afw_enabled_ field with no afw_disabled_ twin. Because it sits at
     * 2131886377, every enabled field after it is shifted by one more. That is why the gap between
     * twins grows from 85 to 86 after date_time.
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
     * The afw_enforcement_ run has 40 fields with the consecutive values 2131886410 through
     * 2131886449.
     */
    public static final int afw_enforcement_access_disabled_applications = 2131886410;

    public static final int afw_enforcement_accounts = 2131886411;

    public static final int afw_enforcement_activesync = 2131886412;

    public static final int afw_enforcement_allow_accessibility_services = 2131886413;

    public static final int afw_enforcement_allow_clip_board = 2131886414;

    public static final int afw_enforcement_allow_clip_board_between_apps = 2131886415;

    /**
     * The allow_ and disallow_ twins in this run are not a fixed distance apart. Content_capture
     * goes from 2131886416 to 2131886436, a gap of 20. Usb_debugging goes from 2131886423 to
     * 2131886439, a gap of 16, because the two groups sort differently among the other enforcement
     * names.
     */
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

    public static final int afw_enforcement_custom_wipe_msg = 2131886434;

    public static final int afw_enforcement_device_passcode = 2131886435;

    /**
     * The four disallow_ fields hold 2131886436 through 2131886439, placed by name order between
     * device_passcode and global_proxy_settings rather than next to their allow_ twins.
     */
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

    /**
     * The twelve ints 2131886450 through 2131886461 are skipped before this pair. The
     * freeze_period fields then hold 2131886462 and 2131886463.
     */
    public static final int afw_freeze_period_configured = 2131886462;

    public static final int afw_freeze_period_enabled = 2131886463;

    /**
     * There are six location-mode fields, 2131886464 through 2131886469, in name order:
     * battery_saving, disabled, enabled, high_accuracy, off, sensors_only. Three nfc fields follow
     * at 2131886470 through 2131886472.
     */
    public static final int afw_location_mode_battery_saving = 2131886464;

    public static final int afw_location_mode_disabled = 2131886465;

    public static final int afw_location_mode_enabled = 2131886466;

    public static final int afw_location_mode_high_accuracy = 2131886467;

    public static final int afw_location_mode_off = 2131886468;

    public static final int afw_location_mode_sensors_only = 2131886469;

    public static final int afw_nfc_default = 2131886470;

    public static final int afw_nfc_disabled = 2131886471;

    public static final int afw_nfc_enabled = 2131886472;

    /**
     * The two keyguard-feature fields hold 2131886475 and 2131886476, after 2131886473 and
     * 2131886474 are skipped. Disable comes before enable here, as it does by name.
     */
    public static final int afw_security_disable_keyguard_features = 2131886475;

    public static final int afw_security_enable_keyguard_features = 2131886476;

    /**
     * There are three system-update choices at 2131886477 through 2131886479 in name order:
     * immediately, maintenance_window, postpone.
     */
    public static final int afw_system_update_immediately = 2131886477;

    public static final int afw_system_update_maintenance_window = 2131886478;

    public static final int afw_system_update_postpone = 2131886479;

    /**
     * The three wifi-timeout fields, 2131886480 through 2131886482, close the afw_ values. The
     * next field jumps to 2131886529, leaving 46 ints unnamed.
     */
    public static final int afw_wifi_timeout_default = 2131886480;

    public static final int afw_wifi_timeout_never = 2131886481;

    public static final int afw_wifi_timeout_never_while_plugged = 2131886482;

    /**
     * From here to the auth_ fields the values are sparse: 2131886529, 2131886531, 2131886533,
     * 2131886538 and so on. No arithmetic relation between neighbours can be relied on.
     */
    public static final int android_work_mail = 2131886529;

    public static final int androidx_startup = 2131886531;

    public static final int apn = 2131886533;

    public static final int app_count = 2131886538;

    public static final int app_name = 2131886552;

    public static final int appbar_scrolling_view_behavior = 2131886567;

    public static final int application_logo = 2131886570;

    public static final int appnameforupload = 2131886577;

    public static final int apps = 2131886578;

    /**
     * The email-error field is followed directly by two camelCase fields at 2131886617 and
     * 2131886618. Upper-case letters sort before the underscore, so authFailed and authSuccess
     * come ahead of every auth_ field.
     */
    public static final int attachment_email_error = 2131886616;

    /**
     * The fields authFailed, at 2131886617, and auth_failed, at 2131886638, are two distinct
     * constants 21 apart. Writing one where the other is meant passes a different id and still
     * compiles.
     */
    public static final int authFailed = 2131886617;

    public static final int authSuccess = 2131886618;

    /**
     * The auth_button_ run has 18 fields with the consecutive values 2131886619 through
     * 2131886636. They are ordered by the spelled digit word: eight, five, four, nine, one, seven,
     * six, three, two, zero. So auth_button_one_prim_text is 2131886627, larger than the eight
     * field at 2131886619, and a button's label cannot be computed from its digit.
     */
    public static final int auth_button_eight_prim_text = 2131886619;

    public static final int auth_button_eight_sec_text = 2131886620;

    public static final int auth_button_five_prim_text = 2131886621;

    public static final int auth_button_five_sec_text = 2131886622;

    public static final int auth_button_four_prim_text = 2131886623;

    public static final int auth_button_four_sec_text = 2131886624;

    public static final int auth_button_nine_prim_text = 2131886625;

    public static final int auth_button_nine_sec_text = 2131886626;

    /**
     * The digit one has only a prim field and no sec field. The same holds for zero at 2131886636.
     * That is why eight pairs plus two single fields make 18.
     */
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
     * The values are consecutive at 2131886637 and 2131886638. Then 2131886639 and 2131886640 are
     * skipped before the backup-success field at 2131886641.
     */
    public static final int auth_cancelled = 2131886637;

    public static final int auth_failed = 2131886638;

    public static final int auth_success_using_backup = 2131886641;

    public static final int auth_timeout = 2131886642;

    public static final int authenticate_to_continue = 2131886644;

    public static final int authenticating = 2131886645;

    public static final int back = 2131886657;

    /**
     * ASCII order places biometricOptions and biometricPasscodeMessage, at 2131886672 and
     * 2131886673, before biometric_prompt_, at 2131886674 and 2131886675. That pair comes before
     * biometricsNotEnrolled, at 2131886677, because the underscore sorts before s. The int
     * 2131886676 is unnamed.
     */
    public static final int biometricOptions = 2131886672;

    public static final int biometricPasscodeMessage = 2131886673;

    public static final int biometric_prompt_description = 2131886674;

    public static final int biometric_prompt_title = 2131886675;

    public static final int biometricsNotEnrolled = 2131886677;

    /**
     * There are seven block-related fields with the consecutive values 2131886678 through
     * 2131886684, from blacklisted_app to blocked_restricted_permission.
     */
    public static final int blacklisted_app = 2131886678;

    public static final int blacklisted_permission = 2131886679;

    public static final int block_app_to_upgrade = 2131886680;

    public static final int blocked = 2131886681;

    public static final int blocked_app_not_in_allowlist = 2131886682;

    public static final int blocked_restricted_app = 2131886683;

    public static final int blocked_restricted_permission = 2131886684;

    /**
     * There are five bottom-sheet fields, 2131886688 through 2131886692. bottom_sheet_behavior
     * comes before the bottomsheet_ actions because the underscore sorts before the letter s.
     */
    public static final int bottom_sheet_behavior = 2131886688;

    public static final int bottomsheet_action_collapse = 2131886689;

    public static final int bottomsheet_action_expand = 2131886690;

    public static final int bottomsheet_action_expand_halfway = 2131886691;

    public static final int bottomsheet_drag_handle_content_description = 2131886692;

    public static final int ca_certificate = 2131886717;

    /**
     * The call_notification_ run has 7 fields with the consecutive values 2131886721 through
     * 2131886727: answer, answer_video, decline, hang_up, incoming, ongoing, screening.
     */
    public static final int call_notification_answer_action = 2131886721;

    public static final int call_notification_answer_video_action = 2131886722;

    public static final int call_notification_decline_action = 2131886723;

    public static final int call_notification_hang_up_action = 2131886724;

    public static final int call_notification_incoming_text = 2131886725;

    public static final int call_notification_ongoing_text = 2131886726;

    public static final int call_notification_screening_text = 2131886727;

    public static final int can_not_use_previous_pin = 2131886730;

    public static final int cancel = 2131886731;

    /**
     * changePin, at 2131886741, comes before change_device_passcode at 2131886744, because
     * upper-case P sorts before the underscore. The ints 2131886742 and 2131886743 are unnamed.
     */
    public static final int changePin = 2131886741;

    public static final int change_device_passcode = 2131886744;

    public static final int change_work_profile_passcode = 2131886746;

    /**
     * There are three character-counter fields at 2131886747, 2131886748 and 2131886749, in name
     * order: description, overflowed description, pattern.
     */
    public static final int character_counter_content_description = 2131886747;

    public static final int character_counter_overflowed_content_description = 2131886748;

    public static final int character_counter_pattern = 2131886749;

    public static final int clear_text_end_icon_content_description = 2131886769;

    public static final int close = 2131886771;

    public static final int collecting_bug_report = 2131886776;

    public static final int collecting_logs = 2131886777;

    /**
     * Here the disabled and enabled twins sit side by side, at 2131886778 and 2131886779, a gap of
     * 1. That is unlike the large disabled_ and enabled_ runs, where twins are more than 200
     * apart.
     */
    public static final int common_criteria_mode_disabled = 2131886778;

    public static final int common_criteria_mode_enabled = 2131886779;

    /**
     * The fifteen fields from here to the wear_update entry have the consecutive values 2131886780
     * through 2131886794. The common_ fields at 2131886795 through 2131886797 then continue
     * without a gap.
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

    public static final int configuration_failed = 2131886806;

    /**
     * The configure_ fields are sparse: 2131886808, 2131886809, 2131886810, 2131886812,
     * 2131886816, 2131886828, 2131886830, 2131886831, 2131886832, 2131886837, 2131886839.
     * Neighbours cannot be derived from one another.
     */
    public static final int configure_active_sync_notif_text = 2131886808;

    public static final int configure_active_sync_notif_title = 2131886809;

    public static final int configure_apn_corporate_settings = 2131886810;

    public static final int configure_ca_cert = 2131886812;

    public static final int configure_dpc_activesync_mail = 2131886816;

    public static final int configure_lock_screen = 2131886828;

    public static final int configure_root_cert = 2131886830;

    public static final int configure_root_cert_msg1 = 2131886831;

    public static final int configure_root_cert_msg2 = 2131886832;

    public static final int configure_wallpaper_corporate_settings = 2131886837;

    public static final int configure_wifi_corporate_settings = 2131886839;

    /**
     * The fields configured, configured_ca_cert, configured_colon and configured_vpn_prefix hold
     * 2131886841, 2131886842, 2131886844 and 2131886847. The field
     * vpnconfig_configured_vpn_prefix, at 2131889142, is a separate constant with a name that
     * differs only by prefix.
     */
    public static final int configured = 2131886841;

    public static final int configured_ca_cert = 2131886842;

    public static final int configured_colon = 2131886844;

    public static final int configured_vpn_prefix = 2131886847;

    /**
     * There are three contacts-export fields at 2131886865 through 2131886867, then the
     * container_locked_ pair at 2131886872 and 2131886873.
     */
    public static final int contacts_export_account_type = 2131886865;

    public static final int contacts_export_not_enabled = 2131886866;

    public static final int contacts_export_not_enabled_message = 2131886867;

    public static final int container_locked_seconds = 2131886872;

    public static final int container_locked_wait = 2131886873;

    /**
     * The container_title_ run has 22 fields with the consecutive values 2131886882 through
     * 2131886903, in name order from application_catalog to tasks.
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
     * continue_text, at 2131886905, is distinct from vpnconfig_continue_text at 2131889144. The
     * two names share a suffix, but their values are far apart.
     */
    public static final int continue_text = 2131886905;

    public static final int copy = 2131886906;

    /**
     * The corporate account fields are 2131886908, 2131886909, 2131886911, 2131886912 and
     * 2131886913. The int 2131886910 is unnamed.
     */
    public static final int corp_account_password_label = 2131886908;

    public static final int corp_account_password_title = 2131886909;

    public static final int corporate_contacts = 2131886911;

    public static final int corporate_password = 2131886912;

    public static final int corporate_password_set_as_pin = 2131886913;

    public static final int count_name = 2131886924;

    public static final int current_username = 2131886939;

    /**
     * The two da_to_po_ fields hold 2131886956 and 2131886980. The shortcut message here is a
     * separate constant from web_shortcut_disabled_message at 2131889201.
     */
    public static final int da_to_po_migration = 2131886956;

    public static final int da_to_po_web_shortcut_disabled_message = 2131886980;

    /**
     * This is the last value below 2131887000. The next field is 2131887023, leaving 32 ints
     * unnamed.
     */
    public static final int delete = 2131886990;

    /**
     * The three expiry notices are ordered by word, so one, seven and three hold 2131887023,
     * 2131887024 and 2131887025. The seven-day notice lies between the other two. Mapping a count
     * of days to a field has to go by name. The work_profile_passcode_expiration_ fields at
     * 2131889247 through 2131889249 follow the same pattern.
     */
    public static final int device_passcode_expiration_one_days = 2131887023;

    public static final int device_passcode_expiration_seven_days = 2131887024;

    public static final int device_passcode_expiration_three_days = 2131887025;

    public static final int device_reboot_reached = 2131887028;

    /**
     * The disable_ fields hold 2131887045 and 2131887048. The mock-locations field here is paired
     * by meaning with enable_mock_locations at 2131887264, not by any fixed gap.
     */
    public static final int disable_container_pin_via_mdm_policy = 2131887045;

    public static final int disable_mock_locations = 2131887048;

    /**
     * The disabled_ run has 88 fields spread over the 90 ints 2131887054 through 2131887143. The
     * values 2131887077 and 2131887110 are skipped. The enabled_ run below has 90 fields, so the
     * gap between twins moves among 216, 217 and 218 as the runs go.
     */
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
     * Because 2131887077 is skipped just above, this field holds 2131887078. Its twin
     * enabled_data_network is 2131887294, a gap of 216, while cookies goes from 2131887076 to
     * 2131887293, a gap of 217.
     */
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
     * Because 2131887110 is skipped just above, this field holds 2131887111. Its twin
     * enabled_sdcard holds 2131887328, a gap of 217, while screen_capture goes from 2131887109 to
     * 2131887327, a gap of 218.
     */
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

    /**
     * After the disabled_ run, the values are sparse again. dismiss holds 2131887148, then domain
     * and done hold 2131887164 and 2131887165.
     */
    public static final int dismiss = 2131887148;

    public static final int domain = 2131887164;

    public static final int done = 2131887165;

    /**
     * The download_ fields are not consecutive: 2131887169, 2131887174, 2131887178, 2131887179,
     * 2131887182, 2131887186. The two downloads_ fields follow at 2131887197 and 2131887198.
     */
    public static final int download_cancel = 2131887169;

    public static final int download_from_cdn_link = 2131887174;

    public static final int download_pause = 2131887178;

    public static final int download_post_processing = 2131887179;

    public static final int download_resume = 2131887182;

    public static final int download_waiting = 2131887186;

    public static final int downloads_empty = 2131887197;

    public static final int downloads_no_internet = 2131887198;

    /**
     * This field, at 2131887199, is distinct from configure_dpc_activesync_mail at 2131886816 and
     * from vpnconfig_dpc_vpn at 2131889145.
     */
    public static final int dpc_active_sync_mail = 2131887199;

    public static final int email_blocked_by_policy = 2131887213;

    public static final int email_sent = 2131887228;

    public static final int empty_password = 2131887234;

    /**
     * enableFingerprint, at 2131887237, sorts ahead of every enable_ field because upper-case F
     * comes before the underscore. It is unrelated to enable_fingerprint_title at 2131887255.
     */
    public static final int enableFingerprint = 2131887237;

    /**
     * The enable_biometrics_ run holds 2131887239 through 2131887246. The step fields come in word
     * order, four, one, three, two, not in step order. Steps three and two each have two suffix
     * variants.
     */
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

    /**
     * The enable_fingerprint_ run holds 2131887251 through 2131887255. It has footer, step_four,
     * two step_three variants and a title, but no step_one or step_two fields, unlike the
     * biometrics run above.
     */
    public static final int enable_fingerprint_footer_text = 2131887251;

    public static final int enable_fingerprint_step_four = 2131887252;

    public static final int enable_fingerprint_step_three_generic = 2131887253;

    public static final int enable_fingerprint_step_three_samsung = 2131887254;

    public static final int enable_fingerprint_title = 2131887255;

    public static final int enable_location_permission = 2131887262;

    public static final int enable_maas360_utilities_text = 2131887263;

    public static final int enable_mock_locations = 2131887264;

    public static final int enable_usage_permission = 2131887269;

    /**
     * The enabled_ run has 90 fields with the consecutive values 2131887271 through 2131887360.
     * Its two fields without a disabled_ twin are what shift the gap between twins partway
     * through.
     */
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
     * This field has no disabled_ twin. Its insertion at 2131887305 raises the gap from 216 to
     * 217. For example, home_button goes from 2131887088 to 2131887304, and installation_of_apps
     * goes from 2131887089 to 2131887306.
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

    /**
     * This field has no disabled_ twin either. At 2131887322 it raises the gap from 217 to 218.
     * For example, outgoing_calls goes from 2131887104 to 2131887321, and popups goes from
     * 2131887105 to 2131887323.
     */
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

    /**
     * There are four encrypt_ fields, 2131887363 through 2131887366, then three enf_pol_ fields,
     * 2131887368 through 2131887370.
     */
    public static final int encrypt_data_on_device = 2131887363;

    public static final int encrypt_device = 2131887364;

    public static final int encrypt_device_info = 2131887365;

    public static final int encrypt_external_sdcard = 2131887366;

    public static final int enf_pol_cat_info = 2131887368;

    public static final int enf_pol_pph = 2131887369;

    public static final int enf_pol_wph = 2131887370;

    /**
     * There are eight location-enforcement fields with the consecutive values 2131887371 through
     * 2131887378. They cover disabled and enabled, two location sources, and a plain and a _pie
     * form. Each _pie field is one above its plain twin, for example 2131887371 and 2131887372.
     */
    public static final int enforced_disabled_use_google_location_service = 2131887371;

    public static final int enforced_disabled_use_google_location_service_pie = 2131887372;

    public static final int enforced_disabled_use_gps_satellites_for_location = 2131887373;

    public static final int enforced_disabled_use_gps_satellites_for_location_pie = 2131887374;

    public static final int enforced_enabled_use_google_location_service = 2131887375;

    public static final int enforced_enabled_use_google_location_service_pie = 2131887376;

    public static final int enforced_enabled_use_gps_satellites_for_location = 2131887377;

    public static final int enforced_enabled_use_gps_satellites_for_location_pie = 2131887378;

    /**
     * The enforced_policy_ run has 14 fields with the consecutive values 2131887381 through
     * 2131887394. Before it, 2131887379 and 2131887380 are skipped. Its talratia category field,
     * at 2131887391, is separate from the talratia_ fields near the end of the class.
     */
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

    /**
     * The values jump from 2131887394 to 2131887618 here, leaving 223 ints unnamed inside the
     * overall range.
     */
    public static final int ensure_finger_covers_sensor = 2131887618;

    public static final int enter_any_length_pin = 2131887622;

    /**
     * Four prompts cover passcode or pin combined with remove or unlink, at 2131887633 through
     * 2131887636. Their name order gives passcode-remove, passcode-unlink, pin-remove, pin-unlink.
     */
    public static final int enter_the_passcode_to_remove_mdm_control = 2131887633;

    public static final int enter_the_passcode_to_unlink_device = 2131887634;

    public static final int enter_the_pin_to_remove_mdm_control = 2131887635;

    public static final int enter_the_pin_to_unlink_device = 2131887636;

    public static final int enter_your_current_pin = 2131887642;

    public static final int enter_your_passcode = 2131887643;

    public static final int enter_your_pin = 2131887644;

    /**
     * The error fields hold 2131887652, 2131887653, 2131887658 and 2131887660. The gaps between
     * them mean no error field can be reached from another by an offset.
     */
    public static final int error = 2131887652;

    public static final int error_a11y_label = 2131887653;

    public static final int error_icon_content_description = 2131887658;

    public static final int error_simple_passcode = 2131887660;

    public static final int expand_button_title = 2131887672;

    public static final int exposed_dropdown_menu_content_description = 2131887680;

    public static final int fab_transformation_scrim_behavior = 2131887689;

    public static final int fab_transformation_sheet_behavior = 2131887690;

    /**
     * The other fields ending in _colon are configured_colon, installed_colon, pending_colon and
     * vpnconfig_pending_colon. Their values are unrelated to this one's, 2131887691.
     */
    public static final int failed_colon = 2131887691;

    public static final int favorite = 2131887695;

    /**
     * The camelCase fingerprint fields, at 2131887709 and 2131887710, come before the fingerprint_
     * fields at 2131887711 through 2131887713, by ASCII order.
     */
    public static final int fingerprintEnabled = 2131887709;

    public static final int fingerprintNotEnrolled = 2131887710;

    public static final int fingerprint_description = 2131887711;

    public static final int fingerprint_expiry_reached = 2131887712;

    public static final int fingerprint_icon = 2131887713;

    public static final int force_upgrade_heading = 2131887720;

    /**
     * The forgot_ fields span 2131887721 through 2131887731 with 2131887724 unnamed. Each attempts
     * pair lists the plural form before the one-attempt form: 2131887722 then 2131887723, and
     * 2131887730 then 2131887731.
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
     * The id_cert_ run has 11 fields but is not consecutive. It holds 2131887798, 2131887806
     * through 2131887809, 2131887819 through 2131887822, 2131887826 and 2131887836.
     */
    public static final int id_cert_active_sync = 2131887798;

    public static final int id_cert_gateway = 2131887806;

    public static final int id_cert_gateway_auth = 2131887807;

    public static final int id_cert_gateway_client = 2131887808;

    public static final int id_cert_identity_certificate_policy = 2131887809;

    public static final int id_cert_secure_browser = 2131887819;

    public static final int id_cert_secure_email = 2131887820;

    public static final int id_cert_secure_email_smime_encryption = 2131887821;

    public static final int id_cert_secure_email_smime_signing = 2131887822;

    public static final int id_cert_single_sign_on = 2131887826;

    public static final int id_cert_wifi = 2131887836;

    public static final int identify_finish_touch_outside = 2131887837;

    public static final int image_resolution_high_error_msg = 2131887843;

    public static final int image_size_large_error_msg = 2131887844;

    public static final int insecure_wifi_OOC_title = 2131887854;

    /**
     * The install_ fields are sparse: 2131887859, 2131887865, 2131887866, 2131887868, 2131887878.
     * The three installed fields follow at 2131887881 through 2131887883.
     */
    public static final int install_app = 2131887859;

    public static final int install_browser = 2131887865;

    public static final int install_chat = 2131887866;

    public static final int install_docs = 2131887868;

    public static final int install_pim = 2131887878;

    public static final int installed = 2131887881;

    public static final int installed_colon = 2131887882;

    public static final int installed_corporate_apps = 2131887883;

    public static final int invalid_application_installed = 2131887891;

    public static final int item_view_role_description = 2131887902;

    public static final int loading = 2131887972;

    /**
     * The location-permission fields hold 2131887995 through 2131887997.
     * location_services_disabled then jumps to 2131888006.
     */
    public static final int location_permission_description = 2131887995;

    public static final int location_permission_not_available = 2131887996;

    public static final int location_permission_ooc_description = 2131887997;

    public static final int location_services_disabled = 2131888006;

    public static final int lockMaas = 2131888008;

    /**
     * There are three lock fields at 2131888009 through 2131888011: lock_container, lock_screen
     * and the configuration-failure message.
     */
    public static final int lock_container = 2131888009;

    public static final int lock_screen = 2131888010;

    public static final int lock_screen_configuration_failed = 2131888011;

    /**
     * The m3_ run has 17 fields: 2131888023, then 2131888025 through 2131888040. The int
     * 2131888024 is unnamed.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131888023;

    public static final int m3_loading_indicator_content_description = 2131888025;

    public static final int m3_ref_typeface_brand_medium = 2131888026;

    public static final int m3_ref_typeface_brand_regular = 2131888027;

    public static final int m3_ref_typeface_plain_medium = 2131888028;

    public static final int m3_ref_typeface_plain_regular = 2131888029;

    /**
     * The m3_sys_motion_easing_ run has 11 fields, 2131888030 through 2131888040. These are
     * separate constants from the five material_motion_easing_ fields at 2131888093 through
     * 2131888097.
     */
    public static final int m3_sys_motion_easing_emphasized = 2131888030;

    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131888031;

    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131888032;

    /**
     * The path_data variant sorts among the emphasized entries. That puts it at 2131888033,
     * between emphasized_decelerate and legacy.
     */
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131888033;

    public static final int m3_sys_motion_easing_legacy = 2131888034;

    public static final int m3_sys_motion_easing_legacy_accelerate = 2131888035;

    public static final int m3_sys_motion_easing_legacy_decelerate = 2131888036;

    public static final int m3_sys_motion_easing_linear = 2131888037;

    public static final int m3_sys_motion_easing_standard = 2131888038;

    public static final int m3_sys_motion_easing_standard_accelerate = 2131888039;

    public static final int m3_sys_motion_easing_standard_decelerate = 2131888040;

    public static final int maas360_vpn_display_text = 2131888060;

    public static final int malware_app = 2131888068;

    /**
     * The material_ run has 22 fields with the consecutive values 2131888086 through 2131888107.
     * The material_timepicker_ fields in it are distinct from the two mtrl_timepicker_ fields at
     * 2131888292 and 2131888293.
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
     * This field holds 2131888154. It is unrelated to additional_msg_on_remove_mdm_def_for_DO at
     * 2131886207, which sorts far earlier because it starts with a.
     */
    public static final int msg_on_remove_mdm_def = 2131888154;

    /**
     * The mtrl_ run has 66 fields with the consecutive values 2131888228 through 2131888293, from
     * the numberless badge description to mtrl_timepicker_confirm.
     */
    public static final int mtrl_badge_numberless_content_description = 2131888228;

    public static final int mtrl_button_collapsed_content_description = 2131888229;

    public static final int mtrl_button_expanded_content_description = 2131888230;

    /**
     * The eight checkbox path fields, 2131888231 through 2131888238, are ordered by name. The
     * icon_path entries come before the plain path entries.
     */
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

    /**
     * The mtrl_picker_ run has 39 fields with the consecutive values 2131888245 through
     * 2131888283.
     */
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
     * The mtrl_switch_ fields hold 2131888284 through 2131888291. The thumb entries come before
     * the two track entries.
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
     * There are three separately named connectivity messages: this one at 2131888312,
     * no_network_connectivity at 2131888362 and downloads_no_internet at 2131887198.
     */
    public static final int need_internet_connectivity = 2131888312;

    /**
     * The network-log pair holds disabled at 2131888315 and enabled at 2131888316. Here the twins
     * are adjacent.
     */
    public static final int network_log_disabled = 2131888315;

    public static final int network_log_enabled = 2131888316;

    public static final int new_text = 2131888339;

    public static final int no_email_accounts_configured = 2131888355;

    public static final int no_network_connectivity = 2131888362;

    public static final int no_root_certificate_to_install = 2131888364;

    public static final int not_now = 2131888371;

    public static final int not_set = 2131888372;

    /**
     * The notification_ fields are sparse: 2131888385, 2131888386, 2131888394, 2131888395, then
     * 2131888400 through 2131888403.
     */
    public static final int notif_chnl_important = 2131888376;

    public static final int notification_action_change_passcode = 2131888385;

    public static final int notification_action_change_profile_passcode = 2131888386;

    /**
     * The certpinning messages come in two pairs, one message pair and one title pair. Each pair
     * has a plain and a gateway form at consecutive values: 2131888394 and 2131888395, then
     * 2131888401 and 2131888402.
     */
    public static final int notification_message_on_certpinning_error = 2131888394;

    public static final int notification_msg_on_gateway_certpinning_error = 2131888395;

    public static final int notification_title_for_permission = 2131888400;

    public static final int notification_title_on_certpinning_error = 2131888401;

    public static final int notification_title_on_gateway_certpinning_error = 2131888402;

    public static final int notification_title_on_pin_cache_expiry = 2131888403;

    public static final int ok = 2131888411;

    public static final int online_ad_auth_failed = 2131888413;

    public static final int online_ad_auth_old_password = 2131888414;

    public static final int open_google_play_link = 2131888422;

    public static final int packageNotInstalled = 2131888433;

    public static final int pasccode_set_successfully = 2131888435;

    public static final int passcode_cannot_be_empty = 2131888438;

    public static final int passcode_changed_successfully = 2131888439;

    /**
     * The three complexity levels are in word order, high, low, medium, at 2131888440 through
     * 2131888442, not in strength order. The passcode_policy_ooc_complexity_ fields at 2131888461
     * through 2131888463 repeat that order.
     */
    public static final int passcode_complexity_high = 2131888440;

    public static final int passcode_complexity_low = 2131888441;

    public static final int passcode_complexity_medium = 2131888442;

    public static final int passcode_complexity_type = 2131888443;

    /**
     * The ints 2131888444 through 2131888446 are skipped just above this field.
     */
    public static final int passcode_does_not_match = 2131888447;

    public static final int passcode_enter_new_passcode_title = 2131888448;

    public static final int passcode_expired = 2131888449;

    public static final int passcode_hint = 2131888450;

    public static final int passcode_max_age = 2131888452;

    public static final int passcode_min_lowercase = 2131888453;

    public static final int passcode_min_uppercase = 2131888454;

    public static final int passcode_minimum_length = 2131888455;

    /**
     * The passcode_policy_ooc_ run has 20 fields with the consecutive values 2131888457 through
     * 2131888476. The age, history and length pairs each put _many before _one, for example
     * 2131888457 and 2131888458.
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

    /**
     * The passcode_quality_ run has 8 fields over 2131888478 through 2131888486, with 2131888482
     * unnamed. Its pattern and type entries have no passcode_policy_ooc_quality_ counterpart.
     */
    public static final int passcode_quality_alphabetic = 2131888478;

    public static final int passcode_quality_alphanumeric = 2131888479;

    public static final int passcode_quality_biometric = 2131888480;

    public static final int passcode_quality_complex = 2131888481;

    public static final int passcode_quality_numeric = 2131888483;

    public static final int passcode_quality_numeric_complex = 2131888484;

    public static final int passcode_quality_pattern = 2131888485;

    public static final int passcode_quality_type = 2131888486;

    /**
     * The passcode_req_ run has 11 fields with the consecutive values 2131888487 through
     * 2131888497. min_characters has only a _many form. The lowercase, uppercase and special
     * groups each have _many and _one.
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
     * There are three restriction fields at 2131888499 through 2131888501. The two apply_ variants
     * are immediately and on_next_passcode_change.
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
     * There are four path_password_ fields at 2131888510 through 2131888513, after 2131888509 is
     * skipped.
     */
    public static final int path_password_eye = 2131888510;

    public static final int path_password_eye_mask_strike_through = 2131888511;

    public static final int path_password_eye_mask_visible = 2131888512;

    public static final int path_password_strike_through = 2131888513;

    public static final int pending = 2131888517;

    public static final int pending_colon = 2131888518;

    public static final int permission_denied_by_admin_header = 2131888522;

    public static final int permission_denied_by_admin_msg = 2131888523;

    public static final int permission_denied_header = 2131888524;

    public static final int permission_denied_text = 2131888525;

    public static final int personal_policy_applicability_rules_strings = 2131888533;

    /**
     * The pin_ fields span 2131888541 through 2131888550, with 2131888544 and 2131888547 unnamed.
     */
    public static final int pin_cannot_be_empty = 2131888541;

    public static final int pin_changed_successfully = 2131888542;

    public static final int pin_did_not_match = 2131888543;

    public static final int pin_not_recoverable = 2131888545;

    public static final int pin_on_device_startup = 2131888546;

    public static final int pin_restriction = 2131888548;

    public static final int pin_set_successfully = 2131888549;

    public static final int pin_summary_on_device_start_up = 2131888550;

    public static final int playstore_not_available = 2131888555;

    public static final int please_wait = 2131888557;

    public static final int preference_copied = 2131888568;

    public static final int processing = 2131888571;

    public static final int quality_failed = 2131888589;

    public static final int rationale_dialog_continue = 2131888600;

    public static final int reconfigure_widget = 2131888617;

    public static final int register_biometric = 2131888622;

    public static final int register_fingerprint = 2131888623;

    public static final int remove = 2131888627;

    public static final int remove_management = 2131888635;

    public static final int required_app = 2131888642;

    public static final int reset_passcode = 2131888645;

    public static final int reset_pin = 2131888648;

    /**
     * This name is used as declared. The restricted_ fields that follow hold 2131888654,
     * 2131888655, 2131888657, 2131888658 and 2131888659.
     */
    public static final int restric_share_plus_no_secure_viewer = 2131888650;

    public static final int restricted_app_disallowed = 2131888654;

    public static final int restricted_app_not_whitelisted = 2131888655;

    public static final int restricted_permission_app = 2131888657;

    public static final int restricted_rating = 2131888658;

    public static final int restricted_rating_app = 2131888659;

    public static final int revoked_selective_wipe = 2131888665;

    /**
     * The search fields here, at 2131888685, 2131888687, 2131888688 and 2131888689, are distinct
     * from the abc_searchview_ fields at 2131886103 through 2131886107.
     */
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
     * The three camelCase set fields hold the consecutive values 2131888740 through 2131888742.
     * They sort before settings_ because upper-case letters come before lower-case ones.
     */
    public static final int setBypassMessage = 2131888740;

    public static final int setBypassMessageBiometrics = 2131888741;

    public static final int setEnrollFingerprintMessage = 2131888742;

    public static final int settings_screen_download_settings_name = 2131888767;

    public static final int share = 2131888771;

    public static final int shortcut_pinning_not_supported = 2131888788;

    public static final int shortcut_pinning_not_supported_kiosk = 2131888789;

    public static final int side_sheet_accessibility_pane_title = 2131888792;

    public static final int side_sheet_behavior = 2131888793;

    /**
     * There are four slider_captcha_ fields at 2131888815 through 2131888818: content, text1,
     * text2, warning.
     */
    public static final int slider_captcha_content = 2131888815;

    public static final int slider_captcha_text1 = 2131888816;

    public static final int slider_captcha_text2 = 2131888817;

    public static final int slider_captcha_warning = 2131888818;

    public static final int smime_configuration_failed = 2131888856;

    public static final int ssid_name = 2131888878;

    public static final int sso_settings_header = 2131888881;

    public static final int status_bar_notification_info_overflow = 2131888884;

    public static final int summary_collapsed_preference_list = 2131888895;

    public static final int swipe_down_to_refresh = 2131888899;

    public static final int switch_user = 2131888900;

    public static final int switch_user_link = 2131888904;

    /**
     * The temp_entry run has 16 fields at 2131888917 through 2131888932, in string order 1, 10 to
     * 16, then 2 to 9. So temp_entry2 is 2131888925, above temp_entry16 at 2131888924. Computing
     * temp_entry2 as temp_entry1 plus one would give 2131888918, which is temp_entry10.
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
     * There are six temp_perm_ fields at 2131888933 through 2131888938: three descriptions, then
     * three titles. Each desc field is 3 below the title with the same digit.
     */
    public static final int temp_perm_desc1 = 2131888933;

    public static final int temp_perm_desc2 = 2131888934;

    public static final int temp_perm_desc3 = 2131888935;

    public static final int temp_perm_title1 = 2131888936;

    public static final int temp_perm_title2 = 2131888937;

    public static final int temp_perm_title3 = 2131888938;

    public static final int title_activity_permission_rationale = 2131888948;

    /**
     * Name order breaks here. touch_to_launch holds 2131889016, yet the talratia_ fields after it
     * hold higher values even though their names sort earlier. A binary search by name over this
     * list would miss them.
     */
    public static final int touch_to_launch = 2131889016;

    /**
     * There are six talratia_ fields with the consecutive values 2131889017 through 2131889022:
     * three malware actions (block, track, uninstall), then three wifi actions (block, none,
     * notify).
     */
    public static final int talratia_malware_block = 2131889017;

    public static final int talratia_malware_track = 2131889018;

    public static final int talratia_malware_uninstall = 2131889019;

    public static final int talratia_wifi_block = 2131889020;

    public static final int talratia_wifi_none = 2131889021;

    public static final int talratia_wifi_notify = 2131889022;

    /**
     * The uninstall_ fields hold 2131889031, 2131889032, 2131889036 and 2131889037, and
     * uninstalled holds 2131889039. The gaps rule out stepping from one to another.
     */
    public static final int uninstall_app = 2131889031;

    public static final int uninstall_app_not_in_allowlist = 2131889032;

    public static final int uninstall_restricted_app = 2131889036;

    public static final int uninstall_restricted_permission = 2131889037;

    public static final int uninstalled = 2131889039;

    public static final int unknown_total_size = 2131889046;

    /**
     * There are three unread-mail fields at 2131889050 through 2131889052, in name order one,
     * plural, none.
     */
    public static final int unread_mail_count_one = 2131889050;

    public static final int unread_mail_count_plural = 2131889051;

    public static final int unread_mail_none = 2131889052;

    public static final int update_browser = 2131889060;

    public static final int update_docs = 2131889064;

    public static final int upgrade = 2131889074;

    public static final int upgrade_app_text = 2131889075;

    public static final int usage_permission_description = 2131889077;

    public static final int usage_policy = 2131889078;

    /**
     * The four prompt actions hold 2131889087 through 2131889090: accept, close, later, reject.
     * The title sits at 2131889094 after three unnamed ints. The rejection dialog fields follow at
     * 2131889095 through 2131889098.
     */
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
     * useBiometrics, at 2131889102, and use_biometrics, at 2131889107, are two distinct constants
     * 5 apart. The same holds for useFingerprint and the use_ fields below it.
     */
    public static final int useBiometrics = 2131889102;

    public static final int useFingerprint = 2131889103;

    public static final int use_backup_passcode = 2131889105;

    public static final int use_backup_password = 2131889106;

    public static final int use_biometrics = 2131889107;

    public static final int use_forgot_pin = 2131889109;

    public static final int username = 2131889118;

    /**
     * The v7 preference pair holds off at 2131889119 and on at 2131889120, adjacent by name order.
     */
    public static final int v7_preference_off = 2131889119;

    public static final int v7_preference_on = 2131889120;

    /**
     * The vpnconfig_ run has 51 fields with the consecutive values 2131889134 through 2131889184.
     */
    public static final int vpnconfig_aruba_config_success = 2131889134;

    public static final int vpnconfig_aruba_via_vpn = 2131889135;

    /**
     * vpnconfig_cancel, at 2131889136, is separate from cancel at 2131886731. In the same way,
     * vpnconfig_pending_colon at 2131889168 is separate from pending_colon at 2131888518.
     */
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

    /**
     * The waiting_ fields hold 2131889188 and 2131889190 through 2131889192, with 2131889189
     * unnamed.
     */
    public static final int waiting_for_certificate = 2131889188;

    public static final int waiting_for_mdm_policy_list = 2131889190;

    public static final int waiting_for_mdm_policy_list_pinning = 2131889191;

    public static final int waiting_mdm_policy = 2131889192;

    public static final int wallpaper = 2131889193;

    public static final int wallpaper_notification_msg = 2131889194;

    public static final int web_search = 2131889200;

    public static final int web_shortcut_disabled_message = 2131889201;

    public static final int web_shortcuts = 2131889202;

    /**
     * The whats_new_ run has 10 fields with the consecutive values 2131889207 through 2131889216.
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

    public static final int wifi = 2131889229;

    public static final int wifi_config_failed = 2131889231;

    public static final int wifi_config_succeeded = 2131889233;

    /**
     * The work_profile_ fields hold 2131889243, then 2131889247 through 2131889250. The three
     * expiry notices use the same one, seven, three word order as the device notices.
     */
    public static final int work_profile_account_ooc = 2131889243;

    public static final int work_profile_passcode_expiration_one_days = 2131889247;

    public static final int work_profile_passcode_expiration_seven_days = 2131889248;

    public static final int work_profile_passcode_expiration_three_days = 2131889249;

    public static final int work_profile_remove_account = 2131889250;

    public static final int workplace_locked = 2131889254;

    /**
     * This is the last and largest value, 2131889256. That is 15594391 below Integer.MAX_VALUE and
     * 3172 above the first field. So the 1187 fields spread over 3173 possible ints, and 1986 ints
     * inside that span have no name here.
     */
    public static final int wrong_pin = 2131889256;
}
