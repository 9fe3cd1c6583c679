package unnamed;

/**
 * Each field is a static final int with a constant initializer, so javac copies its value into
 * every class that reads it. A changed number reaches those classes only after they are recompiled
 * too. Names run in ASCII order and the values rise with them, usually by one. For example,
 * notification_blocking_title is 2131888389 and notification_container_dialog_message is
 * 2131888390.
 */
public final class StepResources {
    /**
     * This is the lowest value in the class, and the last constant holds the highest, 2131888776.
     * The values in between are not all used; the jumps are noted where they occur.
     */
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
    /**
     * These four notification_type_ constants hold consecutive values, 2131888404 to 2131888407.
     * Each one is a separate id, and nothing in this class ties them together as a set.
     */
    public static final int notification_type_adm = 2131888404;
    public static final int notification_type_fcm = 2131888405;
    public static final int notification_type_gcm = 2131888406;
    public static final int notification_type_mqtt = 2131888407;
    public static final int ntlm_site_cred_messsage = 2131888408;
    public static final int numeric = 2131888409;
    public static final int offline = 2131888410;
    public static final int ok;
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
     * This constant and passcode_does_not_match have different values, 2131888446 and 2131888447.
     * Code that reads one never gets the other.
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
     * Singular and plural wordings are kept as separate constants, a _one and a _many for each
     * pair. This class holds no logic to choose between them by count; the reader picks one.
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
     * Only the _many form exists for history and min_characters in this passcode_req_ group. The
     * lowercase, uppercase and special-character requirements each have both a _one and a _many.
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
     * The value jumps here from 2131888589 to 2131888592, so 2131888590 and 2131888591 belong to
     * no name in this class. Do not work out an id by adding an offset to a neighbour's value.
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
     * The value jumps here from 2131888648 to 2131888650, so 2131888649 is not assigned in this
     * class.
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
     * The value jumps here from 2131888733 to 2131888735, so 2131888734 is not assigned in this
     * class.
     */
    public static final int send_email = 2131888735;
    public static final int send_logs = 2131888736;
    public static final int sensor_failed = 2131888737;
    public static final int server_not_responding = 2131888738;
    public static final int set = 2131888739;
    /**
     * In ASCII, uppercase 'B' (66) sorts before '_' (95). That is why setBypassMessage comes after
     * set and before set_default, and its value 2131888740 falls between theirs. A new name placed
     * by this ordering would fall among these same neighbours.
     */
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
    /**
     * The shared_device_error_message_ constants are five separate ids, 2131888772 to 2131888776.
     * Each is a distinct constant; no code in this class maps from one to another.
     */
    public static final int shared_device_error_message_auth_account_locked = 2131888772;
    public static final int shared_device_error_message_auth_generic = 2131888773;
    public static final int shared_device_error_message_auth_invalid_credentials = 2131888774;
    public static final int shared_device_error_message_auth_password_expired = 2131888775;
    public static final int shared_device_error_message_sign_in_contact_it = 2131888776;
}
