package unnamed;

/**
 * Flat table of int identifiers, one per string entry, named by key and sorted alphabetically so
 * the values rise with the names. Each field given a literal here is a compile-time constant.
 * Javac copies that literal into every class that reads it, so changing a value here leaves
 * already compiled readers holding the old number until they are rebuilt. Being constants, these
 * fields can also serve as case labels in a switch.
 */
public final class StringResourceIds8 {

    /**
     * Values rise in name order but do not always step by one, so never compute one identifier
     * from another by adding an offset. Look each one up by its name.
     */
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
     * Gap in the sequence: email_id is 2131887222 and email_logs is 2131887225, so 2131887223 and
     * 2131887224 belong to no field in this class.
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
     * enableFingerprint (2131887237) and enable_fingerprint (2131887250) are separate constants
     * with different values. Code that reads one does not reach the entry named by the other.
     */
    public static final int enableFingerprint = 2131887237;
    public static final int enable_biometrics = 2131887238;
    public static final int enable_biometrics_footer_text = 2131887239;
    public static final int enable_biometrics_step_four = 2131887240;
    public static final int enable_biometrics_step_one = 2131887241;
    /**
     * The _generic and _samsung variants of a step each have their own value, 2131887242 and
     * 2131887243 here. The caller has to pick the one it wants; neither falls back to the other.
     */
    public static final int enable_biometrics_step_three_generic = 2131887242;
    public static final int enable_biometrics_step_three_samsung = 2131887243;
    public static final int enable_biometrics_step_two_generic = 2131887244;
    public static final int enable_biometrics_step_two_samsung = 2131887245;
    public static final int enable_biometrics_title = 2131887246;
    public static final int enable_contact_sync = 2131887247;
    public static final int enable_contact_sync_message = 2131887248;
    public static final int enable_debug_msg = 2131887249;
    /**
     * Unrelated to enableFingerprint above despite the similar key. Changing either name or value
     * affects only the callers of that exact field.
     */
    public static final int enable_fingerprint = 2131887250;
    public static final int enable_fingerprint_footer_text = 2131887251;
    public static final int enable_fingerprint_step_four = 2131887252;
    public static final int enable_fingerprint_step_three_generic = 2131887253;
    public static final int enable_fingerprint_step_three_samsung = 2131887254;
    public static final int enable_fingerprint_title = 2131887255;
    /**
     * Gap in the sequence: enable_fingerprint_title is 2131887255 and this entry is 2131887257, so
     * 2131887256 is skipped.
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
    /**
     * Each location key is followed directly by its _pie counterpart, one apart: 2131887371 then
     * 2131887372. Both members of a pair are distinct identifiers, so choosing between them is
     * left to the caller.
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
    /**
     * The _ae and _da suffixes are part of the key names as they stand. Entries with and without
     * them, such as the restrictions pair at 2131887386 and 2131887387, are separate identifiers.
     */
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
     * Gaps on both sides of this entry: enhanced_prov_enrol_pending is 2131887397, enrollment is
     * 2131887399 and the next entry is 2131887401. Neither 2131887398 nor 2131887400 appears in
     * this class.
     */
    public static final int enrollment = 2131887399;
    public static final int enrollment_accept_terms_prefix_string = 2131887401;
    public static final int enrollment_accept_terms_suffix_string = 2131887402;
    /**
     * Large gap: the previous entry is 2131887402 and this one is 2131887485, so the 82 values
     * between them are not declared in this class. Range checks over "all enrollment strings"
     * cannot assume a contiguous block.
     */
    public static final int enrollment_error = 2131887485;
    /**
     * Another jump, from 2131887485 to 2131887511, with 25 values between them not declared here.
     */
    public static final int enrollment_finish_instructions = 2131887511;
    /**
     * Jump from 2131887511 to 2131887615, 103 values not declared here. From this entry on, the
     * values again run consecutively for a long stretch.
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
    /**
     * The esim delete and download entries come as text/title pairs with adjacent values, text
     * first (2131887661) and then title (2131887662). The order follows the key names, not any
     * pairing rule, so do not assume title equals text plus one elsewhere.
     */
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
    public static final int file_deleted_by_admin;
    public static final int file_deleted_by_admin_title;
    public static final int file_title = 2131887701;
    public static final int file_uploaded_by_admin;
    public static final int file_uploaded_by_admin_title;
    public static final int filter = 2131887704;
    public static final int filter_all = 2131887705;
    public static final int filter_apps = 2131887706;
    /**
     * Key spelled filter_docuements as it stands; references must use exactly this identifier.
     */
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
    /**
     * The gateway auth certificate entries again pair text and title one apart, 2131887734 and
     * 2131887735. Each is looked up independently.
     */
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
    /**
     * The add and remove account messages for gsuite form two parallel groups of four, 2131887759
     * to 2131887762 and 2131887763 to 2131887766. A caller mapping an outcome to a message must
     * pick from the group matching the operation.
     */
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
     * higher_version_insatlled (2131887774) and higher_version_installed (2131887775) are two
     * distinct constants with consecutive values. They are not interchangeable; each reaches only
     * its own entry.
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
     * Gap in the sequence: hint_last_name is 2131887781 and hint_password is 2131887784, so
     * 2131887782 and 2131887783 are not declared here.
     */
    public static final int hint_password = 2131887784;
    public static final int hint_review = 2131887785;
    public static final int hint_user_name = 2131887786;
    public static final int home = 2131887787;
    public static final int home_carrier = 2131887788;
}
