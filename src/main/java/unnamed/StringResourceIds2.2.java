package unnamed;

/**
 * Holds only static int constants, so an instance carries no state. Fields with a literal are
 * compile-time constants: javac copies the number into every class that reads them. Changing a
 * literal here has no effect on callers until those callers are recompiled too.
 */
public final class StringResourceIds2 {

    /**
     * Literal values rise in declaration order, which follows the names alphabetically. Most steps
     * are +1, but some are larger. Example: 2131887341 here, 2131887342 on the next line. Keep any
     * new literal in sequence so the order still holds.
     */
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
     * This is a blank static final, so Java requires exactly one assignment in a static
     * initializer of this class. It is not a compile-time constant: callers read it when the class
     * loads, it is not inlined, and it cannot be used as a switch case label. The same rule
     * applies to every field below that has no literal.
     */
    public static final int enabling_kiosk_mode_heading;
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
     * Each location setting comes as a base/_pie pair, with the _pie value always exactly one
     * above its base. Example: 2131887371 and 2131887372. This holds for all four pairs through
     * 2131887378, so code that picks one of a pair must name both fields. Deriving one value from
     * the other would tie callers to this spacing.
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
     * Two blank finals sit between 2131887378 and 2131887381. From here the literal numbers no
     * longer line up one-to-one with declaration order.
     */
    public static final int enforced_passcode_on_workplace;
    public static final int enforced_policies;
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
    public static final int enforced_secure_browser;
    public static final int enforced_secure_viewer;
    public static final int enhanced_prov_enrol_pending;
    /**
     * The literals step from 2131887399 to 2131887401 between these two fields, with no numbered
     * field in between.
     */
    public static final int enrollment = 2131887399;
    public static final int enrollment_accept_terms_prefix_string = 2131887401;
    public static final int enrollment_accept_terms_suffix_string = 2131887402;
    public static final int enrollment_error;
    /**
     * The literals jump from 2131887402 before enrollment_error to 2131887511 here. Arithmetic on
     * these values (for example, value minus a base to get an index) would not give consecutive
     * positions across this span.
     */
    public static final int enrollment_finish_instructions = 2131887511;
    public static final int ensure_environment_google_account_subtext;
    public static final int ensure_environment_google_account_title;
    public static final int ensure_environment_text;
    /**
     * The literals jump from 2131887511 to 2131887618, with only blank finals declared in between.
     */
    public static final int ensure_finger_covers_sensor = 2131887618;
    public static final int ensure_passcode_compliant_other_apps = 2131887619;
    public static final int ensure_passcode_compliant_recently_used = 2131887620;
    public static final int enter_all_fields = 2131887621;
    public static final int enter_any_length_pin = 2131887622;
    public static final int enter_corporate_credentials;
    public static final int enter_corporate_email_address = 2131887624;
    public static final int enter_corporate_id = 2131887625;
    public static final int enter_corporate_password = 2131887626;
    public static final int enter_credentials = 2131887627;
    public static final int enter_email_password;
    public static final int enter_maas360_password = 2131887629;
    public static final int enter_meg_credentials;
    public static final int enter_passcode = 2131887631;
    public static final int enter_password = 2131887632;
    public static final int enter_the_passcode_to_remove_mdm_control = 2131887633;
    public static final int enter_the_passcode_to_unlink_device = 2131887634;
    public static final int enter_the_pin_to_remove_mdm_control = 2131887635;
    public static final int enter_the_pin_to_unlink_device = 2131887636;
    public static final int enter_valid_activation_url = 2131887637;
    public static final int enter_valid_first_name;
    public static final int enter_valid_last_name;
    public static final int enter_valid_password;
    public static final int enter_valid_username;
    public static final int enter_your_current_pin = 2131887642;
    public static final int enter_your_passcode = 2131887643;
    public static final int enter_your_pin = 2131887644;
    public static final int entered_programmer_mode_text;
    public static final int entered_programmer_mode_title;
    public static final int enterprise_activation_complete_subtext;
    public static final int enterprise_activation_title;
    public static final int enterprise_app_not_relevant;
    public static final int enterprise_application;
    public static final int enterprise_sdks;
    public static final int error;
    public static final int error_a11y_label = 2131887653;
    public static final int error_accessing_enrollment_server = 2131887654;
    public static final int error_could_not_connect = 2131887655;
    public static final int error_downloading_app = 2131887656;
    public static final int error_fetching_sso_certificate = 2131887657;
    public static final int error_icon_content_description = 2131887658;
    public static final int error_opening_document = 2131887659;
    public static final int error_simple_passcode = 2131887660;
    public static final int esim_delete_notification_text;
    public static final int esim_delete_notification_title;
    public static final int esim_download_notification_text;
    public static final int esim_download_notification_title;
    public static final int eula_activation_string = 2131887665;
    public static final int eula_activation_string_beginning = 2131887666;
    public static final int evaluating_google_user_text;
    public static final int exact_alarm_blocking_permission_msg;
    public static final int exact_alarm_blocking_permission_title;
    public static final int exchange_account;
    public static final int exchange_account_configured;
    public static final int expand_button_title = 2131887672;
    public static final int expired_url_prompt_msg;
    public static final int expiry_date;
    public static final int export_contacts_to_google_pop_up_message;
    public static final int export_contacts_to_google_text = 2131887676;
    public static final int export_contacts_to_native_text = 2131887677;
    public static final int export_contacts_to_native_text_new = 2131887678;
    public static final int export_google_contacts_instruction = 2131887679;
    public static final int exposed_dropdown_menu_content_description = 2131887680;
    public static final int f5_config_failed;
    public static final int f5_config_success;
    public static final int f5_credentials_header;
    public static final int f5_edge_upgrade_desc = 2131887684;
    public static final int f5_edge_upgrade_desc_det = 2131887685;
    public static final int f5_edge_upgrade_title = 2131887686;
    public static final int f5_edge_vpn;
    public static final int f5_unsupported_version;
    public static final int fab_transformation_scrim_behavior = 2131887689;
    public static final int fab_transformation_sheet_behavior = 2131887690;
    public static final int failed_colon = 2131887691;
    public static final int fallback_menu_item_copy_link = 2131887692;
    public static final int fallback_menu_item_open_in_browser = 2131887693;
    public static final int fallback_menu_item_share_link = 2131887694;
    public static final int favorite = 2131887695;
    public static final int favorites = 2131887696;
    public static final int fcm_fallback_notification_channel_label = 2131887697;
    public static final int fetching_kiosk_info_heading;
    public static final int file_deleted_by_admin = 2131887699;
    public static final int file_deleted_by_admin_title = 2131887700;
    public static final int file_title = 2131887701;
    public static final int file_uploaded_by_admin = 2131887702;
    public static final int file_uploaded_by_admin_title = 2131887703;
    public static final int filter = 2131887704;
    public static final int filter_all;
    public static final int filter_apps = 2131887706;
    /**
     * The name is spelled as it stands. Any code that refers to this field uses that exact
     * spelling.
     */
    public static final int filter_docuements = 2131887707;
    public static final int filter_updates;
    /**
     * This is the only camelCase name in the class. References must match it exactly, including
     * case.
     */
    public static final int fingerprintEnabled = 2131887709;
    public static final int fingerprintNotEnrolled = 2131887710;
    public static final int fingerprint_description = 2131887711;
    public static final int fingerprint_expiry_reached = 2131887712;
    public static final int fingerprint_icon = 2131887713;
    public static final int fix;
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
    public static final int forgot_password_confirm;
    public static final int forgot_password_confirm_message;
    public static final int forgot_password_failure_msg = 2131887727;
    public static final int forgot_password_ui_message;
    public static final int forgot_pin = 2131887729;
    public static final int forgot_pwd_attempts = 2131887730;
    public static final int forgot_pwd_one_attempt = 2131887731;
    public static final int fragment_settings_pin_expiry_msg = 2131887732;
    public static final int free;
    public static final int gateway_auth_cert_error_text;
    public static final int gateway_auth_cert_error_title;
    public static final int gateway_auth_cert_notification_text;
    public static final int gateway_auth_cert_notification_title;
    public static final int gateway_auth_note_cert_not_present;
    public static final int gateway_cert_notification_text;
    public static final int gateway_cert_notification_title;
    public static final int gateway_connected_status = 2131887741;
    public static final int gateway_credentials_notification_text;
    public static final int gateway_credentials_notification_title;
    public static final int gcm_registered;
    public static final int gdpr_generic_error_in_loading_page;
    public static final int gdpr_no_internet_connectivity;
    public static final int generic_email_configured;
    public static final int generic_error_for_auth_token;
    public static final int go_to_device_settings = 2131887749;
    public static final int go_to_setting;
    public static final int go_to_wifi_settings;
    public static final int google_account_failed_signout;
    public static final int google_c2dm;
    public static final int google_play_not_installed;
    public static final int google_user_evaluated_sub_text;
    public static final int google_user_evaluated_title;
    public static final int google_user_title;
    public static final int grant_permission_to_continue = 2131887758;
    public static final int gsuite_add_acct_authenticator_exception;
    public static final int gsuite_add_acct_io_exception;
    public static final int gsuite_add_acct_operation_cancelled;
    public static final int gsuite_add_acct_unknown_error;
    public static final int gsuite_remove_acct_authenticator_exception;
    public static final int gsuite_remove_acct_io_exception;
    public static final int gsuite_remove_acct_operation_cancelled;
    public static final int gsuite_remove_acct_unknown_error;
    public static final int header_text_accept_device = 2131887767;
    public static final int header_text_configure_email_credentials = 2131887768;
    public static final int header_text_configure_exchange_credentials = 2131887769;
    public static final int header_text_configure_secure_email_credentials;
    public static final int header_text_eula = 2131887771;
    public static final int header_text_update_corporate_credentials = 2131887772;
    public static final int hide_bottom_view_on_scroll_behavior = 2131887773;
    /**
     * Both this name and higher_version_installed below are declared as separate fields. Renaming
     * one to the other's name would cause a duplicate-field compile error.
     */
    public static final int higher_version_insatlled;
    /**
     * This field has the literal 2131887775, while the similarly named field above is a blank
     * final. The two may not hold the same value, so a caller should not assume they are
     * interchangeable.
     */
    public static final int higher_version_installed = 2131887775;
    public static final int hint_activation_url = 2131887776;
    public static final int hint_corporate_id = 2131887777;
    public static final int hint_domain = 2131887778;
    public static final int hint_email = 2131887779;
    public static final int hint_first_name = 2131887780;
    public static final int hint_last_name = 2131887781;
    /**
     * The literals go from 2131887781 (hint_last_name) to 2131887785 (hint_review), a step of four
     * with only this blank final in between.
     */
    public static final int hint_password;
    public static final int hint_review = 2131887785;
    public static final int hint_user_name;
    public static final int home = 2131887787;
    public static final int home_carrier = 2131887788;
    public static final int honeywell_helper_app_name;
    public static final int host_realm = 2131887790;
    public static final int http_auth_dialog_cancel = 2131887791;
    public static final int http_auth_dialog_login = 2131887792;
    public static final int http_auth_dialog_password = 2131887793;
    public static final int http_auth_dialog_title = 2131887794;
    public static final int http_auth_dialog_username = 2131887795;
    public static final int hundred = 2131887796;
    public static final int icon_content_description = 2131887797;
    /**
     * A long run of blank finals starts here and ends at id_cert_wifi. Code that needs a switch
     * over these values has to use if/else instead, since none of them are constant expressions.
     */
    public static final int id_cert_active_sync;
    public static final int id_cert_active_sync_smime_enc;
    public static final int id_cert_active_sync_smime_sign;
    public static final int id_cert_available;
    public static final int id_cert_delay_message;
    public static final int id_cert_description;
    public static final int id_cert_email_address;
    public static final int id_cert_expires_on;
    public static final int id_cert_gateway;
    public static final int id_cert_gateway_auth;
    public static final int id_cert_gateway_client;
    public static final int id_cert_identity_certificate_policy;
    public static final int id_cert_issued_on;
    public static final int id_cert_issued_to;
    public static final int id_cert_issuer_common_name;
    public static final int id_cert_issuer_organization;
    public static final int id_cert_issuer_organization_unit;
    public static final int id_cert_policies;
    public static final int id_cert_policies_none;
    public static final int id_cert_policy_heading;
    public static final int id_cert_private_key_fingerprint;
    public static final int id_cert_secure_browser;
    public static final int id_cert_secure_email;
    public static final int id_cert_secure_email_smime_encryption;
    public static final int id_cert_secure_email_smime_signing;
    public static final int id_cert_serial_number;
    public static final int id_cert_sha1_fingerprint;
    public static final int id_cert_sha256_fingerprint;
    public static final int id_cert_single_sign_on;
    public static final int id_cert_single_title;
    public static final int id_cert_subject_common_name;
    public static final int id_cert_subject_organization;
    public static final int id_cert_subject_organization_unit;
    public static final int id_cert_template_id;
    public static final int id_cert_template_id_heading;
    public static final int id_cert_title;
    public static final int id_cert_version;
    public static final int id_cert_vpn;
    public static final int id_cert_wifi;
    /**
     * The literal sequence resumes at 2131887837 after the blank finals above. The previous
     * literal was 2131887797.
     */
    public static final int identify_finish_touch_outside = 2131887837;
    public static final int idle_time_for_auto_lock;
    public static final int ignore;
    public static final int image_load_failed = 2131887842;
    public static final int image_resolution_high_error_msg = 2131887843;
    public static final int image_size_large_error_msg = 2131887844;
    public static final int imei_message;
    public static final int imei_message_dna;
    public static final int in_compliance = 2131887847;
    public static final int in_network;
    public static final int in_network_usage = 2131887849;
    public static final int incorrect_password = 2131887850;
    public static final int information;
    public static final int informing_personal_app_subtext;
    public static final int informing_personal_app_title;
    /**
     * The upper-case part of this name is used as it stands. Field names are case-sensitive, so
     * references must match it exactly.
     */
    public static final int insecure_wifi_OOC_title = 2131887854;
    public static final int insecure_wifi_notification_detail;
    public static final int insecure_wifi_notification_message;
    public static final int install;
    public static final int install_all = 2131887858;
    public static final int install_app = 2131887859;
    public static final int install_app_failed = 2131887860;
    public static final int install_arubavia;
    public static final int install_authenticator_app = 2131887862;
    public static final int install_authenticator_app_notification_msg = 2131887863;
    public static final int install_authenticator_app_prompt_msg = 2131887864;
    public static final int install_browser = 2131887865;
    public static final int install_chat = 2131887866;
    public static final int install_ciscoac;
    public static final int install_docs = 2131887868;
    public static final int install_f5_edge;
    public static final int install_kiosk_app_instruction_heading;
    public static final int install_kiosk_unknown_source_instruction;
    public static final int install_lg_app = 2131887872;
    public static final int install_maas360_app1 = 2131887873;
    public static final int install_maas360_app1_lg = 2131887874;
    public static final int install_maas360_app2 = 2131887875;
    public static final int install_maas360_app2_lg = 2131887876;
    public static final int install_maas360vpn;
    public static final int install_pim = 2131887878;
    public static final int install_pulse_secure;
    public static final int install_samsung_app = 2131887880;
    public static final int installed = 2131887881;
    public static final int installed_colon;
    public static final int installed_corporate_apps = 2131887883;
    public static final int installed_date;
    public static final int installing;
    public static final int installing_kiosk_app_heading;
    public static final int instance_migration_persistent_notification_desc;
    public static final int instance_migration_persistent_notification_title;
    public static final int instruction_accept_device_administrator = 2131887889;
    public static final int instruction_authenticate = 2131887890;
    public static final int invalid_application_installed;
    public static final int invalid_bookmark;
    public static final int invalid_credentials;
    public static final int invalid_device_passcode = 2131887894;
    public static final int invalid_email = 2131887895;
    public static final int invalid_mail_configuration;
    /**
     * This field has the literal 2131887897, while invalid_password on the next line is a blank
     * final. Both names exist side by side as separate fields.
     */
    public static final int invalid_passowrd = 2131887897;
    public static final int invalid_password;
    public static final int invalid_server_response;
    public static final int invalid_server_url = 2131887900;
    public static final int issue_description;
    public static final int item_view_role_description = 2131887902;
    public static final int kiosk_action_enable;
    public static final int kiosk_action_retry;
    public static final int kiosk_admin_empty_passcode;
    public static final int kiosk_admin_passcode_error_text;
    public static final int kiosk_agent_refresh_error;
    public static final int kiosk_apk_info_error;
    public static final int kiosk_apply_policy_error;
    public static final int kiosk_block_msg = 2131887910;
    public static final int kiosk_counter_limit_exceed_warning;
    public static final int kiosk_device_not_provisioned;
    public static final int kiosk_download_cancelled_error;
    public static final int kiosk_download_failed_error;
    public static final int kiosk_download_in_progress;
    public static final int kiosk_enable_error;
    public static final int kiosk_enable_failed_accessibility;
    public static final int kiosk_enable_failed_download_app;
    public static final int kiosk_enable_failed_enabling_component;
    public static final int kiosk_enable_failed_install_app;
    public static final int kiosk_enable_failed_setting_launcher;
    public static final int kiosk_enable_failed_support_info;
    /**
     * This is the only field with a literal among the kiosk_enable_failed entries. The rest of
     * that group are blank finals and are assigned during class initialisation.
     */
    public static final int kiosk_enable_failed_unknown_source = 2131887923;
    public static final int kiosk_enabled;
    public static final int kiosk_error;
    public static final int kiosk_exited;
    public static final int kiosk_exited_via_action;
    public static final int kiosk_exited_via_pwd;
    public static final int kiosk_exited_via_uninstall_apps;
    public static final int kiosk_in_progress;
    public static final int kiosk_init_sdk_error;
    public static final int kiosk_install_failed_error;
    public static final int kiosk_install_in_progress;
    public static final int kiosk_location_blocking_permission_msg;
    public static final int kiosk_location_rationale_permission_msg;
    /**
     * kiosk_mode, with 2131887936, is the only literal in this block of kiosk fields. Its value
     * follows on from 2131887923 above.
     */
    public static final int kiosk_mode = 2131887936;
    public static final int kiosk_mode_empty_error;
    public static final int kiosk_mode_not_compliant;
    public static final int kiosk_mode_type;
    public static final int kiosk_not_installed_error;
    public static final int kiosk_pending_enable_error;
    public static final int kiosk_pending_enable_in_progress;
    public static final int kiosk_policy_disabled_error;
    public static final int kiosk_pre_cond_error;
    public static final int kiosk_set_launcher_error;
    public static final int kiosk_set_launcher_in_progress;
    public static final int kiosk_settings;
    public static final int kiosk_unpinning_error;
    public static final int kiosk_unpinning_in_progress;
    public static final int kiosk_whitelisted_apps_not_installed;
    public static final int kpe_activation_subtext = 2131887952;
    public static final int kpe_activation_title = 2131887953;
    public static final int kyocera_helper_app_name;
    public static final int last_heartbeat = 2131887955;
    public static final int last_reported;
    public static final int last_threat_detection_time;
    public static final int last_update_date = 2131887958;
    public static final int last_upload_date;
    /**
     * The literals skip from 2131887960 here to 2131887962 on the next line, with no field in
     * between.
     */
    public static final int launch_intent_error = 2131887960;
    public static final int launcher_description = 2131887962;
    public static final int learn_more = 2131887963;
    public static final int leave_empty_to_retain_existing_password = 2131887964;
    public static final int legal_notices = 2131887965;
    public static final int legal_notices_title;
    public static final int lg_helper_app_name;
    /**
     * The literals step from 2131887968 to 2131887970 here, again with no field in between.
     */
    public static final int link_parsing_failure = 2131887968;
    public static final int list_items_title = 2131887970;
    public static final int lists_title = 2131887971;
    public static final int loading = 2131887972;
    public static final int loading_text = 2131887973;
    public static final int loc_perm_denied = 2131887974;
    public static final int local_password = 2131887975;
    public static final int location_blocking_permission_corporate_settings_msg;
    public static final int location_blocking_permission_geofence_msg;
    public static final int location_blocking_permission_msg;
    public static final int location_blocking_permission_security_msg;
    public static final int location_compliance_message;
    public static final int location_info_navigate = 2131887981;
    public static final int location_list_check_in_time;
    public static final int location_list_checked_out = 2131887983;
    public static final int location_list_current_location = 2131887984;
    public static final int location_list_distance;
    public static final int location_list_enable_location;
    public static final int location_list_enable_location_settings;
    public static final int location_list_go_to_settings;
    public static final int location_list_grant_permission;
    /**
     * The literals are back to +1 steps from 2131887981 through 2131887984. This entry,
     * 2131887990, follows a run of blank finals.
     */
    public static final int location_list_pre_configured_locations = 2131887990;
    public static final int location_map = 2131887991;
    public static final int location_mdm_policy_waiting;
    public static final int location_notification_msg;
    public static final int location_notification_title;
    /**
     * 2131887995 is the highest literal in the class. Any literal added after this line must be
     * larger to keep the ascending order.
     */
    public static final int location_permission_description = 2131887995;
}
