package unnamed;

/** Constants for all string resources */
public final class StepResources {
  /**
   * This field and the others through ok are blank finals, set once in the static block below
   * rather than where they are declared. They are not compile-time constants. Callers read them
   * when the code runs, so a new value takes effect without recompiling callers. The catch is that
   * `case StepResources.cancel:` will not compile, while `case StepResources.wifi:` will. Moving a
   * field between the two styles changes both of these behaviours for every caller.
   */
  public static final int agent_version;
  public static final int app_name;
  public static final int camera_blocking_permission_msg;
  public static final int camera_blocking_permission_title;
  public static final int cancel;
  public static final int dialog_enrollment_credentials_required;
  public static final int dialog_enrollment_invalid_credentials;
  public static final int enrollment_abort;
  public static final int enrollment_account_locked;
  public static final int enrollment_activate_managed_configurations;
  public static final int enrollment_activating_oem_app;
  public static final int enrollment_add_device;
  public static final int enrollment_add_device_info;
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
  public static final int enrollment_auth_mismatch;
  public static final int enrollment_authenticating;
  public static final int enrollment_blocked_no_ae_config;
  public static final int enrollment_bulk_signin_failed;
  public static final int enrollment_cert_pinning_error_enrollment;
  public static final int enrollment_configure_google_account;
  public static final int enrollment_configure_google_account_note;
  public static final int enrollment_configuring_google_account;
  public static final int enrollment_connection_not_available;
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
  public static final int enrollment_disable_chrome_uninstall;
  public static final int enrollment_disable_debug_msg;
  public static final int enrollment_download_branding;
  public static final int enrollment_downloading_persona;
  public static final int enrollment_dpc_configure_google_account_sub_text;
  public static final int enrollment_dpc_unable_configure_google_account;
  public static final int enrollment_emm_user_auth_msg;
  public static final int enrollment_enable_debug_msg;
  public static final int enrollment_enabling_kpe;
  public static final int enrollment_enter_asset_number;
  public static final int enrollment_enter_device_details;
  public static final int enrollment_enter_device_name;
  public static final int enrollment_enter_email_address;
  public static final int enrollment_enter_valid_corp_id;
  public static final int enrollment_enter_valid_email_address;
  public static final int enrollment_enter_valid_first_name;
  public static final int enrollment_enter_valid_last_name;
  public static final int enrollment_enter_valid_password;
  public static final int enrollment_error_account_id;
  public static final int enrollment_error_authentication_params_failed;
  public static final int enrollment_error_blocked_da_from_admin;
  public static final int enrollment_error_blocked_po;
  public static final int enrollment_error_corp_id;
  public static final int enrollment_error_device_admin_deprecation_android_14;
  public static final int enrollment_error_device_id;
  public static final int enrollment_error_device_limit_criteria_invalid;
  public static final int enrollment_error_domain;
  public static final int enrollment_error_email;
  public static final int enrollment_error_extra_data;
  public static final int enrollment_error_for_amapi_cannot_enroll_device;
  public static final int enrollment_error_invalid_device;
  public static final int enrollment_error_os_version_less_than_min_allowed;
  public static final int enrollment_error_scanning_qr_code;
  public static final int enrollment_error_sps_activation_on_ae_device;
  public static final int enrollment_error_username;
  public static final int ok;
  /**
   * From here on each field is set inline from a literal, which makes it a compile-time constant,
   * unlike the fields above. Javac copies such a value into every class that reads it. Changing
   * one of these numbers therefore has no effect on callers until they are recompiled. These
   * fields can also be used as switch case labels, and reading one does not run this class's
   * static initializer.
   */
  public static final int vpnconfig_install_maas360vpn = 2131889162;
  /**
   * Every inline value, starting at 2131889162, is larger than the largest value set in the static
   * block (2131888778). The two groups of ids therefore cannot overlap, whichever way a field is
   * declared.
   */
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
   * From here the names leave the vpnconfig prefix, but the values keep counting up by one from
   * the last vpnconfig entry: 2131889184 is followed by 2131889185. The sequence has no gap
   * between groups of names.
   */
  public static final int wait_msg = 2131889185;
  public static final int waiting = 2131889186;
  public static final int waiting_for_cct = 2131889187;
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
   * The values above rise by exactly one per line, 2131889162 through 2131889258, but this one is
   * 2131889269, eleven past the previous value. Code that computes one id from a neighbour by
   * adding an offset cannot rely on the values being consecutive.
   */
  public static final int zebra_helper_app_name = 2131889269;

  static {
    // The assigned values strictly increase in the same order as the names, from 2131886484 here
    // to 2131888778 at the end of the block, so no two fields share a value. Any field added here
    // keeps that property only if its value falls between the values of its alphabetical
    // neighbours.
    agent_version = 2131886484;
    app_name = 2131886552;
    camera_blocking_permission_msg = 2131886728;
    camera_blocking_permission_title = 2131886729;
    cancel = 2131886731;
    dialog_enrollment_credentials_required = 2131887036;
    dialog_enrollment_invalid_credentials = 2131887039;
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
    // This is assigned near the end of the block because the block follows name order, not the
    // order of the declarations. The declaration of ok sits just before the inline fields, but its
    // value, 2131888411, is below all of theirs.
    ok = 2131888411;
    shared_device_error_message_sign_in_max_devices = 2131888778;
  }
}
