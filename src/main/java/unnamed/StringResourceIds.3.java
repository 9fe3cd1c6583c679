package unnamed;

// String resource identifiers.
public final class StringResourceIds {
	/**
	 * Each field given a literal here is a constant variable under Java rules. Its number is
	 * copied into every class that reads it when that class is compiled. Changing a value
	 * therefore has no effect on callers that were already built until they are recompiled. Every
	 * number in this class is distinct, and it must stay that way: two names sharing a number
	 * would be indistinguishable to any lookup by id.
	 */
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
	/**
	 * The numbers climb by one per line in name order. The one exception is here: 2131887255 is
	 * followed by 2131887257, and 2131887256 is held by no name in this class. A new entry placed
	 * in that gap must still not repeat any other value.
	 */
	public static final int enable_fingerprint_title = 2131887255;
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
	 * Each location setting has a plain entry and a _pie entry, with consecutive numbers. They are
	 * independent ids: code that chooses between them must pick by name, never by adding or
	 * subtracting one from a value.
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
	 * The prefix and suffix entries are separate ids, each looked up on its own. Reordering or
	 * renaming one does not affect the other.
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
	 * From here to the end, every field has a literal again, so all of them are inlined by readers
	 * and all are usable as case labels.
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
}
