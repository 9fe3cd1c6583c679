package unnamed;

/**
 * String resource identifiers.
 */
public final class StringResourceIds {
    /**
     * Every field is a static final int set from a literal, so it is a compile-time constant and
     * javac copies the number into each class that reads it. A changed value reaches
     * already-compiled callers only after they are rebuilt too. Values rise by one per line, in
     * the order the names sort by character code. They start at 2131887626 here, and no two fields
     * share a value.
     */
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
     * Names are ordered by character code, so an uppercase letter sorts before '_' and before
     * lowercase letters. That is why fingerprintEnabled (2131887709) and fingerprintNotEnrolled
     * (2131887710) come ahead of fingerprint_description (2131887711).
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
     * This is a separate constant from higher_version_installed on the next line, one value apart
     * (2131887774 and 2131887775). Code that names one of them never gets the other's value.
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
     * The sequence skips here. hint_last_name is 2131887781 and this field is 2131887784, so
     * 2131887782 and 2131887783 belong to no field in this class. Past this point, a field's value
     * cannot be found by counting lines from an earlier field.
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
}
