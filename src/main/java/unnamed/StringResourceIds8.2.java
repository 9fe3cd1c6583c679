package unnamed;

/**
 * Holds only int constants that follow the Android resource ID layout 0xPPTTEEEE: the top byte is
 * the package, the next byte is the resource type, and the low 16 bits are the entry index. Every
 * value here shares the prefix 0x7f12, so all of them have package 0x7f and type 0x12. Each field
 * is a static final int with a constant initializer, so Java copies the value into every class
 * that reads it at compile time. If a value here changes, every class that uses it must be
 * recompiled, or it will keep the old number. Because the values are compile-time constants and
 * all distinct, they can be used as case labels in a single switch.
 */
public final class StringResourceIds8 {

    /**
     * Worked example of the layout: 0x7f120159 splits into package 0x7f (127), type 0x12 (18) and
     * entry 0x0159 (345). The package byte 0x7f is below 0x80, so the sign bit is clear and every
     * value in this class is a positive int, never 0.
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

    /**
     * afw_enforcement_passcode (0x7f12016b) and afw_enforcement_device_passcode (0x7f120163) are
     * separate entries. Selecting one does not select the other.
     */
    public static final int afw_enforcement_passcode = 0x7f12016b;

    public static final int afw_enforcement_profile_time_off = 0x7f12016c;

    public static final int afw_enforcement_required_applications = 0x7f12016d;

    public static final int afw_enforcement_run_time_permission = 0x7f12016e;

    public static final int afw_enforcement_separate_dialer = 0x7f12016f;

    public static final int afw_enforcement_whitelist_account_domains = 0x7f120170;

    public static final int afw_enforcement_wpsc_configuration = 0x7f120171;

    /**
     * The afw_error_* block runs from 0x7f120172 to 0x7f12017d with no gaps, which makes 12
     * consecutive values. Even so, code should name each constant and not iterate over the numeric
     * span, because other blocks in this class do have gaps.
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
     * The six afw_location_mode_* values are consecutive, from 0x7f120180 to 0x7f120185. Their
     * numeric order follows the names, not any ranking of the modes. Do not compare them with < or
     * > to mean more or less location access.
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

    /**
     * The afw_system_update_* values are ordered by name: immediately, then maintenance_window,
     * then postpone. This order says nothing about priority or the sequence in which policies are
     * applied.
     */
    public static final int afw_system_update_immediately = 0x7f12018d;

    public static final int afw_system_update_maintenance_window = 0x7f12018e;

    public static final int afw_system_update_postpone = 0x7f12018f;

    /**
     * The three afw_wifi_timeout_* values, 0x7f120190 to 0x7f120192, are consecutive only because
     * their names sort next to each other. Nothing in the numbers encodes a timeout length.
     */
    public static final int afw_wifi_timeout_default = 0x7f120190;

    public static final int afw_wifi_timeout_never = 0x7f120191;

    public static final int afw_wifi_timeout_never_while_plugged = 0x7f120192;

    public static final int agent_upgrade_notif_title = 0x7f120193;

    public static final int agent_version = 0x7f120194;

    public static final int all_reviews = 0x7f120195;

    public static final int alphabetic = 0x7f120196;

    public static final int alphanumeric = 0x7f120197;

    public static final int already_open = 0x7f120198;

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

    public static final int and_string = 0x7f1201bb;

    /**
     * The sequence jumps here from 0x7f1201bb to 0x7f1201bd, so 0x7f1201bc belongs to none of
     * these names. Never reach the next constant by adding 1 to an ID. Always refer to each
     * resource by its field name.
     */
    public static final int android_L = 0x7f1201bd;

    public static final int android_M_plus = 0x7f1201be;

    public static final int android_for_work_failure = 0x7f1201bf;

    public static final int android_work_app = 0x7f1201c0;

    public static final int android_work_mail = 0x7f1201c1;

    /**
     * Another single skipped value: 0x7f1201c1 is followed by 0x7f1201c3, so 0x7f1201c2 has no
     * name here.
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

    public static final int aruba_via_vpn = 0x7f1201fc;

    /**
     * This is the largest jump in the class. aruba_via_vpn is 0x7f1201fc and attach_recording is
     * 0x7f120216, a difference of 0x1a (26). The 25 values in between have no name here. Any loop
     * or range check over these IDs has to allow for this gap.
     */
    public static final int attach_recording = 0x7f120216;

    public static final int attachment_auto_download_checkbox_text = 0x7f120217;

    public static final int attachment_email_error = 0x7f120218;

    /**
     * IDs rise with the byte-wise order of the names, and uppercase letters sort before '_'. That
     * is why authFailed (0x7f120219) and authSuccess (0x7f12021a) come before auth_button_* and
     * auth_failed. authFailed and auth_failed differ only in spelling style, yet they are separate
     * IDs: 0x7f120219 and 0x7f12022e. Do not merge them or swap one for the other.
     */
    public static final int authFailed = 0x7f120219;

    public static final int authSuccess = 0x7f12021a;

    public static final int auth_button_eight_prim_text = 0x7f12021b;

    public static final int auth_button_eight_sec_text = 0x7f12021c;

    public static final int auth_button_five_prim_text = 0x7f12021d;

    public static final int auth_button_five_sec_text = 0x7f12021e;

    public static final int auth_button_four_prim_text = 0x7f12021f;

    public static final int auth_button_four_sec_text = 0x7f120220;

    public static final int auth_button_nine_prim_text = 0x7f120221;

    public static final int auth_button_nine_sec_text = 0x7f120222;

    /**
     * Digits two through nine each have a prim_text and a sec_text constant. one and zero
     * (0x7f12022c) have only prim_text. Code that looks up these labels in pairs must not expect a
     * sec_text entry for one or zero.
     */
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
     * biometricOptions and biometricPasscodeMessage come before biometric_prompt_description,
     * because 'O' and 'P' sort before '_'. biometricsNotEnrolled (0x7f120255) comes after
     * biometric_weak, because 's' sorts after '_'.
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

    /**
     * cancel (0x7f12028b) and cancel_text (0x7f12028c) are distinct IDs even though their names
     * overlap. The same holds for close and close_text, apps and apps_string, and change_passcode
     * and changePin.
     */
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

    public static final int chat_app_not_installed = 0x7f1202a0;

    /**
     * Skips 0x7f1202a1: chat_app_not_installed is 0x7f1202a0 and choose_app is 0x7f1202a2.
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
     * Skips three values: compliance_status is 0x7f1202d1 and configuration_completed_title is
     * 0x7f1202d5, so 0x7f1202d2 through 0x7f1202d4 have no name here.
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
     * This is the highest value in the class, with entry index 0x02e7 (743). Together with the
     * lowest entry index 0x0159 (345), every entry index here lies between 345 and 743. All of
     * them fit easily in the 16-bit entry field.
     */
    public static final int configure_google_account_failed = 0x7f1202e7;
}
