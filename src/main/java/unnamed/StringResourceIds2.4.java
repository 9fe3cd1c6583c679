package unnamed;

/**
 * Each field is an int ID, and the values rise with the field order. The field order is sorted by
 * character code, not case-insensitively. So an uppercase letter sorts before '_', and '_' sorts
 * before a lowercase letter. A field added in the wrong place breaks the tie between order and
 * value that the numbers below show.
 */
public final class StringResourceIds2 {
    /**
     * A field with no initializer is a blank final, not a compile-time constant. It cannot be used
     * as a switch case label, and every read goes through the field at run time.
     */
    public static final int ooc_header_title_rule;
    /**
     * A field initialized with a literal is a compile-time constant, and Java copies its value
     * into every class that reads it. A changed number takes effect in a reader only once that
     * reader is recompiled.
     */
    public static final int ooc_reasons = 2131888420;
    public static final int open;
    public static final int open_google_play_link;
    /**
     * operating_system is 2131888423, three above ooc_reasons at 2131888420. That step of three
     * matches the two names listed between them, open and open_google_play_link.
     */
    public static final int operating_system = 2131888423;
    public static final int os_upgrade_storage_blocking_permission_msg;
    public static final int os_upgrade_storage_permission_notification_msg;
    public static final int os_upgrade_storage_permission_notification_title;
    public static final int os_upgrade_storage_rationale_permission_msg;
    public static final int other_device_admins_active = 2131888428;
    public static final int others = 2131888429;
    public static final int out_of_compliance;
    public static final int ownership_corporateThirdParty;
    public static final int ownership_notification = 2131888432;
    public static final int packageNotInstalled = 2131888433;
    public static final int panasonic_helper_app_name;
    /**
     * The name is used as spelled. Renaming it changes every reference, and it is a different
     * field from pin_set_successfully.
     */
    public static final int pasccode_set_successfully = 2131888435;
    /**
     * pass_code (2131888436) and passcode (2131888437) are two separate IDs. Code holding one will
     * not match a comparison against the other.
     */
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
     * passcode_do_not_match (2131888446) and passcode_does_not_match (2131888447) are distinct
     * values. Treating them as one text would need both handled.
     */
    public static final int passcode_do_not_match = 2131888446;
    public static final int passcode_does_not_match = 2131888447;
    public static final int passcode_enter_new_passcode_title = 2131888448;
    public static final int passcode_expired = 2131888449;
    public static final int passcode_hint = 2131888450;
    public static final int passcode_length = 2131888451;
    public static final int passcode_max_age;
    public static final int passcode_min_lowercase;
    public static final int passcode_min_uppercase;
    public static final int passcode_minimum_length = 2131888455;
    public static final int passcode_not_set_quality = 2131888456;
    /**
     * The _many and _one variants are separate adjacent IDs, for example 2131888457 and
     * 2131888458. Each count form has its own value, so neither can stand in for the other.
     */
    public static final int passcode_policy_ooc_age_many = 2131888457;
    public static final int passcode_policy_ooc_age_one = 2131888458;
    public static final int passcode_policy_ooc_cancel = 2131888459;
    public static final int passcode_policy_ooc_change_passcode = 2131888460;
    public static final int passcode_policy_ooc_complexity_high = 2131888461;
    public static final int passcode_policy_ooc_complexity_low = 2131888462;
    public static final int passcode_policy_ooc_complexity_medium = 2131888463;
    public static final int passcode_policy_ooc_expired = 2131888464;
    /**
     * Same one/many split as the age entries: history_many is 2131888465 and history_one is
     * 2131888466.
     */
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
    public static final int passcode_quality;
    /**
     * The passcode_quality_ family (2131888478 to 2131888486) is separate from the
     * passcode_policy_ooc_quality_ family (2131888469 to 2131888474). A quality shown in both
     * places needs an ID from each.
     */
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
    public static final int passcode_req_history_many = 2131888489;
    public static final int passcode_req_min_characters_many = 2131888490;
    /**
     * Lowercase and uppercase minimums each keep their own one/many pair. These four values run
     * from 2131888491 to 2131888494 in that order.
     */
    public static final int passcode_req_min_lowercase_characters_many = 2131888491;
    public static final int passcode_req_min_lowercase_characters_one = 2131888492;
    public static final int passcode_req_min_uppercase_characters_many = 2131888493;
    public static final int passcode_req_min_uppercase_characters_one = 2131888494;
    public static final int passcode_req_no_simple_patterns = 2131888495;
    public static final int passcode_req_special_characters_many = 2131888496;
    public static final int passcode_req_special_characters_one = 2131888497;
    public static final int passcode_reset = 2131888498;
    public static final int passcode_restrictions;
    public static final int passcode_restrictions_apply_immediately;
    public static final int passcode_restrictions_apply_on_next_passcode_change;
    /**
     * The password entries are a separate set from the passcode entries. password_hint
     * (2131888504) and passcode_hint (2131888450) are different IDs.
     */
    public static final int password = 2131888502;
    public static final int password_expired;
    public static final int password_hint = 2131888504;
    public static final int password_mismatch;
    public static final int password_reset_failed;
    /**
     * The name is used as spelled. Renaming it changes every reference to it.
     */
    public static final int password_reset_succesful;
    public static final int password_toggle_content_description = 2131888508;
    public static final int password_updated_successfully;
    public static final int path_password_eye = 2131888510;
    public static final int path_password_eye_mask_strike_through = 2131888511;
    public static final int path_password_eye_mask_visible = 2131888512;
    public static final int path_password_strike_through = 2131888513;
    public static final int pattern = 2131888514;
    public static final int pause = 2131888515;
    public static final int paused;
    public static final int pending;
    public static final int pending_colon;
    public static final int pending_device_admin_activation;
    public static final int pending_id_cert;
    public static final int pending_work_profile_configuration;
    public static final int permission_denied_by_admin_header = 2131888522;
    public static final int permission_denied_by_admin_msg = 2131888523;
    public static final int permission_denied_header = 2131888524;
    public static final int permission_denied_text = 2131888525;
    public static final int permission_request_text_1 = 2131888526;
    public static final int permission_request_text_2 = 2131888527;
    public static final int permission_request_text_3 = 2131888528;
    public static final int permissions;
    public static final int permissions_allowed_header;
    public static final int permissions_not_allowed_header;
    public static final int persona_policy;
    public static final int personal_policy_applicability_rules_strings = 2131888533;
    public static final int phone_with_value = 2131888534;
    /**
     * Mixed-case names sort by character code. phone_with_value (2131888534) comes before
     * piiAppInfoRestricted, and the pii entries come before pim_ because uppercase 'A' and 'L'
     * sort after 'i' is compared first.
     */
    public static final int piiAppInfoRestricted;
    public static final int piiLocationRestricted;
    public static final int piiNetworkRestricted;
    public static final int piiRestricted;
    public static final int pim_compose_no_valid_params;
    public static final int pim_not_in_policy;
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
    public static final int play_apps_ws;
    public static final int play_rating = 2131888553;
    public static final int play_store_not_detected_for_install;
    public static final int playstore_not_available;
    public static final int playstore_redirection_message = 2131888556;
    public static final int please_wait;
    public static final int please_wait_download_configuration;
    public static final int please_wait_smime_download_configuration;
    /**
     * po_personal_uninstall (2131888560) comes after please_wait_smime_download_configuration
     * because 'o' sorts after 'l'.
     */
    public static final int po_personal_uninstall = 2131888560;
    public static final int policy;
    public static final int policy_compliance_state = 2131888562;
    public static final int policy_name = 2131888563;
    public static final int policy_update_information = 2131888564;
    public static final int post_process_kiosk_app_heading;
    public static final int post_webservice_failure = 2131888566;
    public static final int precise_location_dialog_message;
    public static final int preference_copied = 2131888568;
    public static final int primary_google_account;
    public static final int private_apps;
    public static final int processing;
    public static final int programmer_mode_chooser_text = 2131888572;
    public static final int programmer_mode_help = 2131888573;
    public static final int progress_display_text;
    public static final int provide_creds = 2131888575;
    public static final int provisioning_complete_parsing_error;
    public static final int provisioning_complete_received;
    public static final int proxy_config_failed = 2131888578;
    public static final int proxy_config_success = 2131888579;
    public static final int public_apps;
    public static final int pulse_secure_config_failure;
    public static final int pulse_secure_config_success;
    public static final int pulse_secure_credentials_header;
    public static final int pulse_secure_vpn;
    /**
     * The four qr_code_rationale_ entries are contiguous, from 2131888585 to 2131888588, one per
     * line.
     */
    public static final int qr_code_rationale_allow = 2131888585;
    public static final int qr_code_rationale_block = 2131888586;
    public static final int qr_code_rationale_header = 2131888587;
    public static final int qr_code_rationale_message = 2131888588;
    public static final int quality_failed = 2131888589;
    /**
     * The values are not gap-free. quality_failed is 2131888589 and rate_this_app is 2131888592,
     * and no field here holds 2131888590 or 2131888591. A range of values cannot be assumed to map
     * one-to-one onto these names.
     */
    public static final int rate_this_app = 2131888592;
    public static final int rating_count_string = 2131888593;
    public static final int rating_description = 2131888594;
    public static final int rating_disliked_it = 2131888595;
    public static final int rating_hated_it = 2131888596;
    public static final int rating_its_ok = 2131888597;
    public static final int rating_liked_it = 2131888598;
    /**
     * The five rating_ labels share the rating_ prefix but sort by the rest of the name (disliked,
     * hated, its, liked, loved), not by strength of feeling. Their value order (2131888595 to
     * 2131888599) says nothing about a scale.
     */
    public static final int rating_loved_it = 2131888599;
    public static final int rationale_dialog_continue = 2131888600;
    public static final int rdc_notification_content;
    public static final int rdc_notification_ticker;
    public static final int rdc_notification_title;
    public static final int rdc_session_activate_header = 2131888604;
    public static final int rdc_session_activate_title = 2131888605;
    public static final int rdc_session_install_app = 2131888606;
    public static final int read_details = 2131888607;
    public static final int read_more = 2131888608;
    public static final int real_time_google_attestation_failed_description;
    public static final int real_time_google_attestation_failed_title;
    public static final int real_time_google_attestation_successful_toast;
    public static final int reapply_policy;
    public static final int reapply_policy_confirmation;
    public static final int reapply_policy_confirmation_no_wifi;
    public static final int reapply_policy_ooc_confirmation;
    public static final int recent = 2131888616;
    public static final int reconfigure_widget = 2131888617;
    public static final int recording_progress_message = 2131888618;
    public static final int reenable_kiosk_mode = 2131888619;
    public static final int refresh = 2131888620;
    public static final int reg_code_required_message = 2131888621;
    public static final int register_biometric = 2131888622;
    public static final int register_fingerprint = 2131888623;
    public static final int reject;
    public static final int release_date = 2131888625;
    public static final int relevance = 2131888626;
    public static final int remove = 2131888627;
    public static final int remove_apps;
    public static final int remove_apps_from_previous_user;
    public static final int remove_following_app = 2131888630;
    public static final int remove_google_account;
    public static final int remove_google_account_error;
    public static final int remove_google_account_failed;
    public static final int remove_google_account_succeeded;
    public static final int remove_management;
    public static final int remove_mdm_control;
    public static final int remove_mdm_control_in_progress;
    public static final int removed_as_def_launcher;
    public static final int removed_favourite = 2131888639;
    public static final int removing_google_account;
    public static final int requested_by_it_admin;
    public static final int required_app = 2131888642;
    public static final int reset_all_settings = 2131888643;
    public static final int reset_corporate_wifi_settings = 2131888644;
    public static final int reset_passcode;
    public static final int reset_password_token_biometric_not_allowed;
    public static final int reset_password_token_failed;
    public static final int reset_pin = 2131888648;
    /**
     * Another gap: reset_pin is 2131888648 and this field is 2131888650, so 2131888649 belongs to
     * no field here. The name is used as spelled.
     */
    public static final int restric_share_plus_no_secure_viewer = 2131888650;
    public static final int restricted_app;
    public static final int restricted_app_disabled;
    public static final int restricted_app_disabled_on_ooc;
    public static final int restricted_app_disallowed;
    public static final int restricted_app_not_whitelisted;
    public static final int restricted_email_attachment = 2131888656;
    public static final int restricted_permission_app;
    public static final int restricted_rating = 2131888658;
    public static final int restricted_rating_app;
    public static final int results = 2131888660;
    public static final int resume = 2131888661;
    public static final int retain_password = 2131888662;
    public static final int retry = 2131888663;
    public static final int retry_now = 2131888664;
    public static final int revoked_selective_wipe = 2131888665;
    public static final int roaming;
    public static final int roaming_usage = 2131888667;
    public static final int root_hiders_active_hiding_subtitle;
    public static final int root_hiders_detected_subtitle;
    public static final int root_hiders_package_subtitle;
    public static final int root_hiders_renamed_su_subtitle;
    public static final int root_hiders_root_evidence_subtitle;
    public static final int rover_credentials_ui_title;
    public static final int rv_notification_content;
    public static final int rv_notification_ticker;
    public static final int rv_notification_title;
    public static final int samsung_da_solution_set;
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
    public static final int seconds;
    public static final int secure_browser_disabled;
    public static final int secure_browser_download_confirmation = 2131888692;
    public static final int secure_chat;
    public static final int secure_editor;
    public static final int secure_editor_not_installed;
    public static final int secure_email;
    public static final int secure_email_authType_changed;
    public static final int secure_email_config_in_progress = 2131888698;
    public static final int secure_email_config_in_progress_please_wait;
    public static final int secure_email_config_message = 2131888700;
    public static final int secure_email_config_to_use_secure_chat;
    public static final int secure_email_deletion_in_progress_please_wait;
    public static final int secure_email_not_configured = 2131888703;
    public static final int secure_email_not_enabled = 2131888704;
    public static final int secure_mail_config_failed;
    public static final int secure_mail_config_in_progress;
    public static final int secure_pim_app;
    public static final int secure_pim_app_not_installed;
    public static final int secure_viewer;
    /**
     * The name is used as spelled. It is a different ID from secure_viewer_download_failure and
     * secure_viewer_downloading.
     */
    public static final int secure_viewer_dowloaded = 2131888710;
    public static final int secure_viewer_download_failure = 2131888711;
    public static final int secure_viewer_download_progress = 2131888712;
    public static final int secure_viewer_downloading = 2131888713;
    public static final int secure_viewer_installation_msg = 2131888714;
    public static final int secure_viewer_installed = 2131888715;
    public static final int secure_viewer_not_available = 2131888716;
    public static final int secure_viewer_not_installed;
    public static final int secure_viewer_notification_header = 2131888718;
    public static final int secure_viewer_try_again = 2131888719;
    public static final int security_status;
    public static final int select_account = 2131888721;
    public static final int select_email_app = 2131888722;
    public static final int select_one_of_available_folders = 2131888723;
    public static final int selected = 2131888724;
    public static final int selective_wipe_applied;
    public static final int selective_wipe_reason_admin_action;
    public static final int selective_wipe_reason_ooc = 2131888727;
    public static final int selective_wipe_reason_ooc_device_type_not_supported;
    public static final int selective_wipe_reason_ooc_rooted;
    public static final int selective_wipe_reason_timebomb;
    public static final int selective_wipe_reason_usage_policy;
    public static final int selective_wipe_reason_wrong_pin;
    /**
     * selfSigned_error_url_prompt_msg comes after the selective_wipe_ entries because "self" sorts
     * after "sele".
     */
    public static final int selfSigned_error_url_prompt_msg;
    public static final int send_email = 2131888735;
    public static final int send_logs;
    public static final int sensor_failed = 2131888737;
    public static final int server_not_responding = 2131888738;
    public static final int set = 2131888739;
    /**
     * This is an example of the case-sensitive order. set is 2131888739, setBypassMessage is
     * 2131888740 and setEnrollFingerprintMessage is 2131888742, all before set_default at
     * 2131888743, because 'B' and 'E' sort before '_'.
     */
    public static final int setBypassMessage = 2131888740;
    public static final int setBypassMessageBiometrics = 2131888741;
    public static final int setEnrollFingerprintMessage = 2131888742;
    public static final int set_default = 2131888743;
    public static final int set_default_launcher_heading;
    public static final int set_default_launcher_text;
    public static final int set_device_admin = 2131888746;
    public static final int set_device_passcode = 2131888747;
    public static final int settings;
    public static final int settings_fragment_add_as_launcher;
    public static final int settings_fragment_add_to_home = 2131888750;
    public static final int settings_fragment_refresh;
    public static final int settings_fragment_remove_as_launcher;
    public static final int settings_name;
    public static final int settings_pin_screen_admin_enforced_message = 2131888754;
    /**
     * The name is used as spelled, next to settings_pin_screen_admin_enforced_message
     * (2131888754). The two values differ by one.
     */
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
    public static final int settings_screen_container_pin_name;
    public static final int settings_screen_download_settings_name;
    public static final int settings_screen_gateway_settings_name = 2131888768;
    public static final int settings_screen_launcher_name;
    public static final int settings_screen_profile_name = 2131888770;
    public static final int share = 2131888771;
    public static final int shared_device_error_message_auth_account_locked;
    public static final int shared_device_error_message_auth_generic;
    public static final int shared_device_error_message_auth_invalid_credentials;
    public static final int shared_device_error_message_auth_password_expired;
    public static final int shared_device_error_message_sign_in_contact_it;
    public static final int shared_device_error_message_sign_in_google_ws;
    public static final int shared_device_error_message_sign_in_max_devices;
    public static final int shared_device_error_title_auth_failed;
    public static final int shared_device_error_title_sign_in_failed;
    public static final int shared_device_waiting_for_cct = 2131888781;
    public static final int shared_device_warning_message_max_device_in_account;
    public static final int sharepoint = 2131888783;
    public static final int sharepoint_site_selection_text = 2131888784;
    public static final int sharepoint_sub_site_selection_text = 2131888785;
    public static final int shortcut_installed;
    public static final int shortcut_not_installed;
    public static final int shortcut_pinning_not_supported = 2131888788;
    public static final int shortcut_pinning_not_supported_kiosk = 2131888789;
    public static final int shortcut_upgrade_required;
    public static final int show_password = 2131888791;
    public static final int side_sheet_accessibility_pane_title = 2131888792;
    public static final int side_sheet_behavior = 2131888793;
    public static final int sign_in_aborted;
    public static final int sign_in_auth_failed;
    public static final int sign_in_completed;
    public static final int sign_in_error_no_network = 2131888797;
    public static final int sign_in_to_get_access = 2131888798;
    public static final int sign_in_to_get_access_mail_contacts_calendar = 2131888799;
    public static final int sign_out_completed;
    public static final int signin;
    public static final int signing_in;
    public static final int signing_in_new_user;
    /**
     * signing_in_switch_user (2131888804) and signing_out_existing_user (2131888806) are separate
     * texts for the sign-in and sign-out sides. Each has its own ID.
     */
    public static final int signing_in_switch_user = 2131888804;
    public static final int signing_out;
    public static final int signing_out_existing_user = 2131888806;
    public static final int signout = 2131888807;
    public static final int signout_then_signin;
    public static final int silent_enabling_heading;
    public static final int single_app_mode;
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
     * The smartcard_ entries run without a gap from 2131888822 to 2131888844. That is 23 fields
     * over a span of 22, one value per line.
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
    /**
     * The nfc_diff_connected, nfc_loading, nfc_prompt and nfc_reminder dialogs each keep their own
     * title and message IDs. No title value is shared between two dialogs.
     */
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
}
