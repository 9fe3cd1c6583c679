package unnamed;

// Public integer identifiers of string resources.
public final class StringResourceIds4 {
  /**
   * Every field here is a static final int with a constant initializer, so Java copies the value
   * into each class that reads it when that class is compiled. If a number changes here, code
   * compiled earlier keeps using the old value until it is recompiled. Being compile-time
   * constants, these fields can also serve as switch case labels.
   */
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
   * The step from ignore (2131887839) to this field is 3, so 2131887840 and 2131887841 are not
   * named here.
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
   * This field and invalid_password just below are separate constants, 2131887897 and 2131887898.
   * A reference to one never resolves to the other's string, so each caller keeps pointing at the
   * resource it names.
   */
  public static final int invalid_passowrd = 2131887897;

  /**
   * This value is one above invalid_passowrd. The two names are distinct identifiers and cannot be
   * swapped.
   */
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
   * The previous field, kiosk_whitelisted_apps_not_installed, is 2131887950 and this one is
   * 2131887952. The number 2131887951 is left unnamed in this class.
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
   * The previous field, launch_intent_error, is 2131887960 and this one is 2131887962, so
   * 2131887961 is unnamed here.
   */
  public static final int launcher_description = 2131887962;

  public static final int learn_more = 2131887963;

  public static final int leave_empty_to_retain_existing_password = 2131887964;

  public static final int legal_notices = 2131887965;

  public static final int legal_notices_title = 2131887966;

  public static final int lg_helper_app_name = 2131887967;

  public static final int link_parsing_failure = 2131887968;

  /**
   * The previous field, link_parsing_failure, is 2131887968 and this one is 2131887970, so
   * 2131887969 is unnamed here.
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

  /**
   * The value passes 2131888000 here, one above 2131887999 on
   * location_rationale_permission_corporate_settings_msg. The run is still contiguous across this
   * point.
   */
  public static final int location_rationale_permission_geofence_msg = 2131888000;

  public static final int location_rationale_permission_security_msg = 2131888001;

  public static final int location_rationale_permission_title = 2131888002;

  public static final int location_service_description = 2131888003;

  public static final int location_service_enable = 2131888004;

  public static final int location_service_header = 2131888005;

  public static final int location_services_disabled = 2131888006;

  public static final int location_status = 2131888007;

  /**
   * This name and maaS360_vpn further down do not follow the lowercase-with-underscores pattern of
   * their neighbours. References must use them exactly as written, since Java names are
   * case-sensitive.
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
   * The previous field, mail_subject, is 2131888066 and this one is 2131888068, so 2131888067 is
   * unnamed here.
   */
  public static final int malware_app = 2131888068;

  public static final int malware_detected = 2131888069;

  public static final int malware_notification_message = 2131888070;

  public static final int malware_type_sms_stealer = 2131888071;

  public static final int malware_uninstall_notification = 2131888072;

  public static final int malware_uninstalled = 2131888073;

  /**
   * The previous field, malware_uninstalled, is 2131888073 and this one is 2131888077. That leaves
   * 2131888074 through 2131888076, three values, unnamed here.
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
   * The previous field, messageLater, is 2131888112 and this one is 2131888117. That leaves
   * 2131888113 through 2131888116, four values, unnamed here.
   */
  public static final int message_view_status_document_saved = 2131888117;

  public static final int messages = 2131888118;

  public static final int messages_count = 2131888119;

  /**
   * The previous field, messages_count, is 2131888119 and this one is 2131888121, so 2131888120 is
   * unnamed here.
   */
  public static final int migrating_da_to_po = 2131888121;

  public static final int migration_action_subtext = 2131888122;

  public static final int migration_action_title = 2131888123;

  public static final int migration_inprogress_message = 2131888124;

  /**
   * The singular and plural forms have separate identifiers, 2131888125 here and 2131888126 for
   * miles. Callers pick one constant or the other; neither value is computed from the other.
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
}
