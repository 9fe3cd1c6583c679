package unnamed;

// String resource identifiers.
public final class StringResourceIds8 {
  /**
   * Every field is a compile-time constant, so javac copies the number into each class that reads
   * it. Changing a value here has no effect on callers that are already compiled until they are
   * rebuilt too. Each number must equal the id of the same-named entry in the resource table built
   * alongside this class, or a lookup returns a different string or fails. Ids rise with the field
   * names in character-code order, one per field, from 2131888523 here to 2131888895 at the end.
   * No two fields share a value.
   */
  public static final int permission_denied_by_admin_msg = 2131888523;
  public static final int permission_denied_header = 2131888524;
  public static final int permission_denied_text = 2131888525;
  public static final int permission_request_text_1 = 2131888526;
  public static final int permission_request_text_2 = 2131888527;
  public static final int permission_request_text_3 = 2131888528;
  /**
   * Callers refer to these fields by name, including case and spelling. A rename must therefore be
   * made in every caller and in the resource table together.
   */
  public static final int permissions = 2131888529;
  public static final int permissions_allowed_header = 2131888530;
  public static final int permissions_not_allowed_header = 2131888531;
  public static final int persona_policy = 2131888532;
  public static final int personal_policy_applicability_rules_strings = 2131888533;
  public static final int phone_with_value = 2131888534;
  /**
   * Camel-case names such as this one stay exactly as they are. They are not rewritten into the
   * underscore form of their neighbours, because the name is the key callers use.
   */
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
   * Two values are skipped here: quality_failed is 2131888589 and rate_this_app is 2131888592, so
   * 2131888590 and 2131888591 belong to no field in this class. A new field may use them only if
   * the resource table gives them to it.
   */
  public static final int rate_this_app = 2131888592;
  public static final int rating_count_string = 2131888593;
  public static final int rating_description = 2131888594;
  /**
   * The rating_* ids run from 2131888595 to 2131888599 only because their names sort in that
   * order. Adjacent ids reflect name order and carry no other meaning, so each id should be read
   * from its own field rather than computed as an offset from another.
   */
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
   * The value 2131888649, between reset_pin at 2131888648 and this field at 2131888650, belongs to
   * no field here.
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
   * The value 2131888734, between selfSigned_error_url_prompt_msg at 2131888733 and this field at
   * 2131888735, belongs to no field here.
   */
  public static final int send_email = 2131888735;
  public static final int send_logs = 2131888736;
  public static final int sensor_failed = 2131888737;
  public static final int server_not_responding = 2131888738;
  public static final int set = 2131888739;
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
  public static final int shared_device_error_message_auth_account_locked = 2131888772;
  public static final int shared_device_error_message_auth_generic = 2131888773;
  public static final int shared_device_error_message_auth_invalid_credentials = 2131888774;
  public static final int shared_device_error_message_auth_password_expired = 2131888775;
  public static final int shared_device_error_message_sign_in_contact_it = 2131888776;
  public static final int shared_device_error_message_sign_in_google_ws = 2131888777;
  public static final int shared_device_error_message_sign_in_max_devices = 2131888778;
  public static final int shared_device_error_title_auth_failed = 2131888779;
  public static final int shared_device_error_title_sign_in_failed = 2131888780;
  public static final int shared_device_waiting_for_cct = 2131888781;
  public static final int shared_device_warning_message_max_device_in_account = 2131888782;
  public static final int sharepoint = 2131888783;
  public static final int sharepoint_site_selection_text = 2131888784;
  public static final int sharepoint_sub_site_selection_text = 2131888785;
  public static final int shortcut_installed = 2131888786;
  public static final int shortcut_not_installed = 2131888787;
  public static final int shortcut_pinning_not_supported = 2131888788;
  public static final int shortcut_pinning_not_supported_kiosk = 2131888789;
  public static final int shortcut_upgrade_required = 2131888790;
  public static final int show_password = 2131888791;
  public static final int side_sheet_accessibility_pane_title = 2131888792;
  public static final int side_sheet_behavior = 2131888793;
  public static final int sign_in_aborted = 2131888794;
  public static final int sign_in_auth_failed = 2131888795;
  public static final int sign_in_completed = 2131888796;
  public static final int sign_in_error_no_network = 2131888797;
  public static final int sign_in_to_get_access = 2131888798;
  public static final int sign_in_to_get_access_mail_contacts_calendar = 2131888799;
  public static final int sign_out_completed = 2131888800;
  public static final int signin = 2131888801;
  public static final int signing_in = 2131888802;
  public static final int signing_in_new_user = 2131888803;
  public static final int signing_in_switch_user = 2131888804;
  public static final int signing_out = 2131888805;
  public static final int signing_out_existing_user = 2131888806;
  public static final int signout = 2131888807;
  public static final int signout_then_signin = 2131888808;
  public static final int silent_enabling_heading = 2131888809;
  public static final int single_app_mode = 2131888810;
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
  public static final int smartcard_pin_dialog_error_message = 2131888845;
  public static final int smartcard_pin_dialog_message = 2131888846;
  public static final int smartcard_pin_dialog_negative_button = 2131888847;
  public static final int smartcard_pin_dialog_positive_button = 2131888848;
  public static final int smartcard_pin_dialog_title = 2131888849;
  public static final int smartcard_pin_layout_edittext_hint = 2131888850;
  public static final int smartcard_prompt_dialog_message = 2131888851;
  public static final int smartcard_prompt_dialog_negative_button = 2131888852;
  public static final int smartcard_prompt_dialog_title = 2131888853;
  public static final int smartcard_removal_prompt_dialog_positive_button = 2131888854;
  public static final int smartcard_removal_prompt_dialog_title = 2131888855;
  public static final int smime_configuration_failed = 2131888856;
  public static final int smime_configuration_removed = 2131888857;
  public static final int smime_configuration_success = 2131888858;
  public static final int sms_blocking_permission_msg = 2131888859;
  public static final int sms_blocking_permission_title = 2131888860;
  public static final int sms_notification_additional_text = 2131888861;
  public static final int sms_notification_group_summary = 2131888862;
  public static final int sms_notification_text_from = 2131888863;
  public static final int sms_notification_text_sms_content = 2131888864;
  public static final int sms_notification_title = 2131888865;
  public static final int sms_rationale_permission_msg = 2131888866;
  public static final int sms_rationale_permission_title = 2131888867;
  public static final int solution_set_type = 2131888868;
  public static final int sort = 2131888869;
  public static final int sp_authentication_failure_txt = 2131888870;
  public static final int sp_credentials_ui_summary = 2131888871;
  public static final int sp_network_error = 2131888872;
  public static final int sp_new_site_available = 2131888873;
  public static final int sp_new_site_available_text = 2131888874;
  public static final int sp_session_time_out_txt = 2131888875;
  public static final int sp_view_details = 2131888876;
  /**
   * The value 2131888877, between sp_view_details at 2131888876 and this field at 2131888878,
   * belongs to no field here.
   */
  public static final int ssid_name = 2131888878;
  public static final int ssl_connection_required = 2131888879;
  public static final int sso_po_disabled_text = 2131888880;
  public static final int sso_settings_header = 2131888881;
  public static final int sso_successful = 2131888882;
  public static final int start_migration = 2131888883;
  public static final int status_bar_notification_info_overflow = 2131888884;
  /**
   * step_1 to step_3 are 2131888885 to 2131888887. They sit next to each other only through name
   * order, the same as every other run in this class.
   */
  public static final int step_1 = 2131888885;
  public static final int step_2 = 2131888886;
  public static final int step_3 = 2131888887;
  public static final int steps_to_follow = 2131888888;
  public static final int stopbuzzing = 2131888889;
  public static final int stopbuzzmessage = 2131888890;
  public static final int storage_blocking_permission_title = 2131888891;
  public static final int storage_rationale_permission_title = 2131888892;
  public static final int submit = 2131888893;
  public static final int submitting_data = 2131888894;
  /**
   * This is the last and largest id here, 2131888895, which is 15594752 below Integer.MAX_VALUE
   * (2147483647). Every value in the class is therefore a positive int.
   */
  public static final int summary_collapsed_preference_list = 2131888895;
}
