package unnamed;

/**
 * Holds int identifiers, one per string name. The class is final, so it cannot be subclassed. A
 * field with a literal value is a compile-time constant, and Java copies that value into every
 * class that reads it. If such a value changes, any class compiled against the old value keeps
 * using the old number until it is recompiled as well.
 */
public final class StringResourceIds {

  /**
   * Within an unbroken run the initialized values go up by exactly one per field: 2131886447,
   * 2131886448, 2131886449. Across the whole file they strictly increase in declaration order and
   * no two are equal. So a switch can use any set of them as case labels without a duplicate-label
   * error.
   */
  public static final int afw_enforcement_separate_dialer = 2131886447;

  public static final int afw_enforcement_whitelist_account_domains = 2131886448;

  public static final int afw_enforcement_wpsc_configuration = 2131886449;

  /**
   * This field and the others declared without a value are not constant expressions. They cannot
   * be used as switch case labels, and readers load them from this class at run time instead of
   * having a number copied in. Adding or removing an initializer therefore changes how every
   * caller compiles.
   */
  public static final int afw_error_authenticator_timeout;

  public static final int afw_error_checkin_timeout;

  public static final int afw_error_device_count_limit_reached;

  public static final int afw_error_empty_token;

  public static final int afw_error_exception_adding_account;

  public static final int afw_error_failed_removing_enroller_acct;

  public static final int afw_error_in_connecting_to_play_store;

  public static final int afw_error_in_enrolling_device;

  public static final int afw_error_no_android_id_found;

  public static final int afw_error_no_user_found;

  public static final int afw_error_unable_to_create_user;

  public static final int afw_error_user_exists_with_different_account_type;

  /**
   * The numbered run picks up again here at 2131886462, after the twelve error fields above that
   * carry no literal.
   */
  public static final int afw_freeze_period_configured = 2131886462;

  public static final int afw_freeze_period_enabled = 2131886463;

  public static final int afw_location_mode_battery_saving = 2131886464;

  public static final int afw_location_mode_disabled = 2131886465;

  public static final int afw_location_mode_enabled = 2131886466;

  public static final int afw_location_mode_high_accuracy = 2131886467;

  public static final int afw_location_mode_off = 2131886468;

  public static final int afw_location_mode_sensors_only = 2131886469;

  public static final int afw_nfc_default = 2131886470;

  public static final int afw_nfc_disabled = 2131886471;

  public static final int afw_nfc_enabled = 2131886472;

  public static final int afw_po_uninstall_app_message;

  public static final int afw_po_uninstall_app_message_ewp;

  public static final int afw_security_disable_keyguard_features = 2131886475;

  public static final int afw_security_enable_keyguard_features = 2131886476;

  public static final int afw_system_update_immediately = 2131886477;

  public static final int afw_system_update_maintenance_window = 2131886478;

  public static final int afw_system_update_postpone = 2131886479;

  public static final int afw_wifi_timeout_default = 2131886480;

  public static final int afw_wifi_timeout_never = 2131886481;

  public static final int afw_wifi_timeout_never_while_plugged = 2131886482;

  public static final int agent_upgrade_notif_title;

  /**
   * agent_version and all_reviews have literal values, but the alphanumeric field between
   * alphabetic and already_open does not. A name's alphabetical neighbours say nothing about
   * whether it is a constant.
   */
  public static final int agent_version = 2131886484;

  public static final int all_reviews = 2131886485;

  public static final int alphabetic = 2131886486;

  public static final int alphanumeric;

  public static final int already_open = 2131886488;

  public static final int amapi_activesync_android_work_mail = 2131886489;

  public static final int amapi_activesync_app_unavailable = 2131886490;

  public static final int amapi_activesync_cert_change_notif_text = 2131886491;

  public static final int amapi_activesync_configuration_failed = 2131886492;

  public static final int amapi_activesync_configure_mail = 2131886493;

  public static final int amapi_activesync_configure_notif_text = 2131886494;

  public static final int amapi_activesync_configure_notif_title = 2131886495;

  public static final int amapi_activesync_mail = 2131886496;

  public static final int amapi_activesync_pending = 2131886497;

  public static final int amapi_activesync_quarantined_status = 2131886498;

  public static final int amapi_activesync_waiting_for_certificate = 2131886499;

  public static final int amapi_additional_msg_on_remove_mdm_def_for_DO = 2131886500;

  public static final int amapi_ca_certificates = 2131886501;

  public static final int amapi_configure_ca_cert = 2131886502;

  public static final int amapi_configure_id_cert = 2131886503;

  public static final int amapi_configure_wallpaper_corporate_settings = 2131886504;

  public static final int amapi_configured_ca_cert = 2131886505;

  public static final int amapi_configured_id_cert = 2131886506;

  public static final int amapi_device_owner;

  public static final int amapi_id_certificates = 2131886508;

  public static final int amapi_image_resolution_high_error_msg = 2131886509;

  public static final int amapi_image_size_large_error_msg = 2131886510;

  public static final int amapi_installed_colon = 2131886511;

  public static final int amapi_msg_on_remove_mdm_def = 2131886512;

  public static final int amapi_pending_colon = 2131886513;

  public static final int amapi_profile_owner;

  public static final int amapi_remove_control_requested;

  public static final int amapi_remove_control_requested_failed;

  public static final int amapi_remove_notification_title;

  public static final int amapi_wallpaper = 2131886518;

  public static final int amapi_wallpaper_configured = 2131886519;

  public static final int amapi_wallpaper_notification_msg = 2131886520;

  public static final int amapi_wallpaper_pending = 2131886521;

  public static final int amapi_wpco;

  /**
   * The values have gaps: and_string is 2131886523 but android_L is 2131886525, so 2131886524
   * belongs to no field here. Code must not step through these ids by adding one, or treat a span
   * between two of them as a range.
   */
  public static final int and_string = 2131886523;

  public static final int android_L = 2131886525;

  public static final int android_M_plus = 2131886526;

  public static final int android_for_work_failure;

  public static final int android_work_app = 2131886528;

  public static final int android_work_mail = 2131886529;

  /**
   * Another gap: android_work_mail is 2131886529 and this is 2131886531, so 2131886530 has no
   * field here.
   */
  public static final int androidx_startup = 2131886531;

  public static final int another_account = 2131886532;

  public static final int apn = 2131886533;

  public static final int app;

  public static final int app_cannot_be_uninstalled_required = 2131886535;

  public static final int app_cannot_be_uninstalled_system = 2131886536;

  public static final int app_catalog_success = 2131886537;

  public static final int app_count = 2131886538;

  public static final int app_distribution_stopped = 2131886539;

  public static final int app_download_failed = 2131886540;

  public static final int app_download_in_progress = 2131886541;

  public static final int app_download_post_processing_failed = 2131886542;

  public static final int app_download_resume_not_supported = 2131886543;

  public static final int app_download_retrying = 2131886544;

  public static final int app_download_starting = 2131886545;

  public static final int app_download_storage_access_error = 2131886546;

  public static final int app_id;

  public static final int app_inactivity;

  public static final int app_installed_failed;

  public static final int app_installed_message = 2131886550;

  public static final int app_loading = 2131886551;

  public static final int app_name;

  public static final int app_not_available_on_the_server = 2131886553;

  public static final int app_not_found = 2131886554;

  public static final int app_not_relevant;

  public static final int app_removed_message;

  public static final int app_sdk_version;

  public static final int app_status_free = 2131886558;

  public static final int app_status_installed = 2131886559;

  public static final int app_status_installing = 2131886560;

  public static final int app_status_paused = 2131886561;

  public static final int app_status_update_pending = 2131886562;

  public static final int app_uninstall_header;

  public static final int app_uninstall_message;

  public static final int app_uninstall_message_many = 2131886565;

  public static final int app_version;

  public static final int appbar_scrolling_view_behavior = 2131886567;

  public static final int application_catalog = 2131886568;

  public static final int application_download_error;

  public static final int application_logo = 2131886570;

  public static final int applicationname = 2131886571;

  public static final int apply;

  public static final int apply_within;

  public static final int applying_device_policies = 2131886574;

  public static final int appname_label_for_upload;

  public static final int appnamefordisplay;

  public static final int appnameforupload;

  public static final int apps = 2131886578;

  public static final int apps_distributed_text = 2131886579;

  public static final int apps_string = 2131886580;

  public static final int apps_to_uninstall_desc;

  public static final int apps_updates_available;

  public static final int apps_updates_available_text;

  public static final int are_you_sure_signout = 2131886584;

  public static final int aruba_via_upgrade_desc = 2131886585;

  public static final int aruba_via_upgrade_desc_det = 2131886586;

  public static final int aruba_via_upgrade_title = 2131886587;

  /**
   * This field has no literal. The next literal value is 2131886614, while aruba_via_upgrade_title
   * above is 2131886587, a jump of 27. Ordering by name and ordering by value agree for the fields
   * shown, but the spacing between values carries no meaning.
   */
  public static final int aruba_via_vpn;

  public static final int attach_recording = 2131886614;

  public static final int attachment_auto_download_checkbox_text = 2131886615;

  public static final int attachment_email_error = 2131886616;

  /**
   * authFailed and authSuccess are separate fields from auth_failed further down. Java names are
   * case- and underscore-sensitive, so these are not the same name, and only authFailed has a
   * literal value (2131886617). Renaming one to match the other would collide with an existing
   * declaration.
   */
  public static final int authFailed = 2131886617;

  public static final int authSuccess = 2131886618;

  /**
   * The keypad entries come in _prim_text and _sec_text pairs, one pair per digit word, declared
   * in alphabetical order rather than numeric order. Code that maps a digit to its field needs an
   * explicit table, not an offset from one entry.
   */
  public static final int auth_button_eight_prim_text = 2131886619;

  public static final int auth_button_eight_sec_text = 2131886620;

  public static final int auth_button_five_prim_text = 2131886621;

  public static final int auth_button_five_sec_text = 2131886622;

  public static final int auth_button_four_prim_text = 2131886623;

  public static final int auth_button_four_sec_text = 2131886624;

  public static final int auth_button_nine_prim_text = 2131886625;

  public static final int auth_button_nine_sec_text = 2131886626;

  /**
   * Only the _prim_text variant exists for "one", so any loop that expects a _sec_text for every
   * digit has to handle this missing partner.
   */
  public static final int auth_button_one_prim_text = 2131886627;

  public static final int auth_button_seven_prim_text = 2131886628;

  public static final int auth_button_seven_sec_text = 2131886629;

  public static final int auth_button_six_prim_text = 2131886630;

  public static final int auth_button_six_sec_text = 2131886631;

  public static final int auth_button_three_prim_text = 2131886632;

  public static final int auth_button_three_sec_text = 2131886633;

  public static final int auth_button_two_prim_text = 2131886634;

  public static final int auth_button_two_sec_text = 2131886635;

  /**
   * "zero" also has only a _prim_text variant. With "one", that leaves eight _sec_text fields
   * against ten _prim_text fields.
   */
  public static final int auth_button_zero_prim_text = 2131886636;

  public static final int auth_cancelled = 2131886637;

  /**
   * Blank final, unlike authFailed above. Choosing between the two names decides whether a caller
   * gets a copied-in constant or a run-time field read.
   */
  public static final int auth_failed;

  public static final int auth_failed_enter_valid_password;

  public static final int auth_message = 2131886640;

  public static final int auth_success_using_backup = 2131886641;

  public static final int auth_timeout = 2131886642;

  public static final int authenticate = 2131886643;

  public static final int authenticate_to_continue;

  public static final int authenticating;

  public static final int authenticator_error;

  public static final int authenticator_successful;

  public static final int auto_download_instruction_text = 2131886648;

  public static final int auto_update_apps = 2131886649;

  public static final int auto_update_on_wifi_label = 2131886650;

  public static final int auto_update_on_wifi_summary = 2131886651;

  public static final int auto_update_on_wifi_summary_branded = 2131886652;

  public static final int aw_device_owner;

  public static final int aw_device_owner_non_gms;

  public static final int aw_enhanced_profile_owner;

  public static final int aw_profile_owner;

  public static final int back = 2131886657;

  public static final int back_button_description = 2131886658;

  public static final int background_data = 2131886659;

  public static final int battery_saver_checkbox_text = 2131886660;

  public static final int battery_saver_instruction = 2131886661;

  public static final int bg_location_allow_all_the_time;

  public static final int bg_location_allow_in_settings;

  public static final int bg_location_cancel_btn = 2131886664;

  public static final int bg_location_continue;

  public static final int bg_location_continue_btn = 2131886666;

  public static final int bg_location_dialog_message;

  public static final int bg_location_dialog_steps_precise_text;

  public static final int bg_location_dialog_steps_text;

  public static final int bg_location_dialog_title;

  public static final int bg_location_precise_location;

  public static final int biometricOptions = 2131886672;

  public static final int biometricPasscodeMessage = 2131886673;

  public static final int biometric_prompt_description = 2131886674;

  public static final int biometric_prompt_title = 2131886675;

  public static final int biometric_weak = 2131886676;

  public static final int biometricsNotEnrolled = 2131886677;

  public static final int blacklisted_app = 2131886678;

  public static final int blacklisted_permission = 2131886679;

  public static final int block_app_to_upgrade = 2131886680;

  public static final int blocked = 2131886681;

  public static final int blocked_app_not_in_allowlist = 2131886682;

  public static final int blocked_restricted_app = 2131886683;

  public static final int blocked_restricted_permission = 2131886684;

  public static final int blocked_workplace_on_OOC = 2131886685;

  public static final int bluebird_helper_app_name;

  public static final int bookmark_settings_display_summary;

  public static final int bottom_sheet_behavior = 2131886688;

  public static final int bottomsheet_action_collapse = 2131886689;

  public static final int bottomsheet_action_expand = 2131886690;

  public static final int bottomsheet_action_expand_halfway = 2131886691;

  public static final int bottomsheet_drag_handle_content_description = 2131886692;

  public static final int branding_disable_enrollment = 2131886693;

  public static final int branding_enable_enrollment = 2131886694;

  public static final int broker_helper_manifest = 2131886695;

  public static final int broker_helper_package = 2131886696;

  public static final int broker_helper_redirect = 2131886697;

  public static final int broker_helper_signature = 2131886698;

  public static final int broker_helper_title = 2131886699;

  public static final int broker_processing = 2131886700;

  public static final int browser;

  public static final int browser_not_installed;

  public static final int btn_text_close;

  public static final int btn_text_configure_email = 2131886704;

  public static final int btn_text_continue;

  public static final int btn_text_finish = 2131886706;

  public static final int btn_text_reapply_policy = 2131886707;

  public static final int btn_text_start = 2131886708;

  public static final int bulk_enrollment_storage_blocking_permission_msg;

  public static final int bulk_enrollment_storage_rationale_permission_msg;

  public static final int bundle_installation_text = 2131886711;

  public static final int button_label = 2131886712;

  public static final int buzznotifycontent;

  public static final int buzznotifyticker;

  public static final int buzznotifytitle;

  public static final int c2dm_registered = 2131886716;

  public static final int ca_certificate = 2131886717;

  public static final int cache_credentials = 2131886718;

  public static final int cached_docs_cleared = 2131886719;

  public static final int calendar;

  public static final int call_notification_answer_action = 2131886721;

  public static final int call_notification_answer_video_action = 2131886722;

  public static final int call_notification_decline_action = 2131886723;

  public static final int call_notification_hang_up_action = 2131886724;

  public static final int call_notification_incoming_text = 2131886725;

  public static final int call_notification_ongoing_text = 2131886726;

  public static final int call_notification_screening_text = 2131886727;

  public static final int camera_blocking_permission_msg = 2131886728;

  public static final int camera_blocking_permission_title = 2131886729;

  public static final int can_not_use_previous_pin = 2131886730;

  /**
   * cancel and cancel_text are distinct fields, and neither has a literal. close, close_text and
   * btn_text_close below likewise stay separate names even though they read alike.
   */
  public static final int cancel;

  public static final int cancel_text;

  public static final int category_heading = 2131886733;

  public static final int cert_based_secure_email_config;

  public static final int cert_pinning_error_enrollment;

  public static final int cert_verification_error_cn;

  public static final int cert_verification_error_hostname;

  public static final int certificate_error_url_prompt_msg;

  public static final int certificates;

  /**
   * change is 2131886740 and changePin is 2131886741. Mixed naming styles sit side by side in one
   * numbered run, so style gives no hint of position.
   */
  public static final int change = 2131886740;

  public static final int changePin = 2131886741;

  public static final int change_default_launcher_confirmation_message;

  public static final int change_default_launcher_confirmation_title;

  public static final int change_device_passcode = 2131886744;

  public static final int change_passcode = 2131886745;

  public static final int change_work_profile_passcode = 2131886746;

  public static final int character_counter_content_description = 2131886747;

  public static final int character_counter_overflowed_content_description = 2131886748;

  public static final int character_counter_pattern = 2131886749;

  public static final int chat;

  public static final int chat_app;

  public static final int chat_app_not_installed;

  public static final int choose_app = 2131886754;

  public static final int choose_option = 2131886755;

  public static final int choose_setting = 2131886756;

  public static final int cisco_ac_upgrade_desc;

  public static final int cisco_ac_upgrade_desc_det;

  public static final int cisco_ac_upgrade_title;

  public static final int cisco_anyconnect_vpn;

  public static final int cisco_config_failed;

  public static final int cisco_config_success;

  public static final int clear_cached_docs = 2131886763;

  public static final int clear_cached_docs_failed = 2131886764;

  public static final int clear_cached_documents = 2131886765;

  public static final int clear_downloaded_docs = 2131886766;

  public static final int clear_filter = 2131886767;

  public static final int clear_selected_downloaded_docs = 2131886768;

  public static final int clear_text_end_icon_content_description = 2131886769;

  public static final int click_to_configure;

  public static final int close;

  public static final int close_description = 2131886772;

  public static final int close_search_description = 2131886773;

  public static final int close_text;

  public static final int collect_bug_report = 2131886775;

  public static final int collecting_bug_report;

  public static final int collecting_logs;

  public static final int common_criteria_mode_disabled = 2131886778;

  public static final int common_criteria_mode_enabled = 2131886779;

  public static final int common_google_play_services_enable_button = 2131886780;

  public static final int common_google_play_services_enable_text = 2131886781;

  public static final int common_google_play_services_enable_title = 2131886782;

  public static final int common_google_play_services_install_button = 2131886783;

  public static final int common_google_play_services_install_text = 2131886784;

  public static final int common_google_play_services_install_title = 2131886785;

  public static final int common_google_play_services_notification_channel_name = 2131886786;

  public static final int common_google_play_services_notification_ticker = 2131886787;

  public static final int common_google_play_services_unknown_issue = 2131886788;

  public static final int common_google_play_services_unsupported_text = 2131886789;

  public static final int common_google_play_services_update_button = 2131886790;

  public static final int common_google_play_services_update_text = 2131886791;

  public static final int common_google_play_services_update_title = 2131886792;

  public static final int common_google_play_services_updating_text = 2131886793;

  public static final int common_google_play_services_wear_update_text = 2131886794;

  public static final int common_open_on_phone = 2131886795;

  public static final int common_signin_button_text = 2131886796;

  public static final int common_signin_button_text_long = 2131886797;

  public static final int completing_da_to_po_migration_sub_text;

  public static final int completing_da_to_po_migration_title;

  public static final int complex;

  public static final int compliance_status;

  public static final int configuration_completed_title;

  public static final int configuration_failed = 2131886806;

  public static final int configure;

  public static final int configure_active_sync_notif_text = 2131886808;

  public static final int configure_active_sync_notif_title = 2131886809;

  public static final int configure_apn_corporate_settings = 2131886810;

  public static final int configure_authenticator_header;

  public static final int configure_ca_cert = 2131886812;

  public static final int configure_cert;

  public static final int configure_cert_msg1;

  public static final int configure_cert_msg2;

  public static final int configure_dpc_activesync_mail = 2131886816;

  public static final int configure_email;

  public static final int configure_email_failure = 2131886818;

  public static final int configure_email_text = 2131886819;

  public static final int configure_exchange;

  public static final int configure_generic_email;

  public static final int configure_google_account;

  public static final int configure_google_account_failed;

  public static final int configure_google_account_note;

  public static final int configure_google_account_sub_text;

  public static final int configure_google_account_succeeded;

  public static final int configure_identity_cert;

  public static final int configure_lock_screen = 2131886828;

  public static final int configure_maas360_account_warning;

  public static final int configure_root_cert = 2131886830;

  public static final int configure_root_cert_msg1 = 2131886831;

  public static final int configure_root_cert_msg2 = 2131886832;

  public static final int configure_secure_mail;

  public static final int configure_user_cert_password_prompt = 2131886834;

  public static final int configure_vpn;

  public static final int configure_vpn_success;

  public static final int configure_wallpaper_corporate_settings = 2131886837;

  public static final int configure_web_shortcuts;

  public static final int configure_wifi_corporate_settings;

  public static final int configure_work_profile_sub_text;

  public static final int configured = 2131886841;

  public static final int configured_ca_cert = 2131886842;

  public static final int configured_cert = 2131886843;

  public static final int configured_colon = 2131886844;

  public static final int configured_identity_cert;

  public static final int configured_secure_mail;

  public static final int configured_vpn_prefix;

  public static final int configured_vpn_profiles_for_work = 2131886848;

  public static final int configured_web_shortcuts;

  public static final int configuring_email = 2131886850;

  public static final int configuring_mail;

  public static final int confirm_corporate_credentials;

  public static final int confirm_device_passcode = 2131886853;

  public static final int confirm_device_passcode_description;

  public static final int confirm_device_passcode_description_without_biometric;

  public static final int confirm_device_passcode_title;

  public static final int confirm_download = 2131886857;

  public static final int confirm_password = 2131886858;

  public static final int connected_gateways;

  public static final int connecting;

  public static final int connection_error = 2131886861;

  public static final int connection_not_available;

  public static final int contact_support_at = 2131886863;

  public static final int contacts;

  public static final int contacts_export_account_type = 2131886865;

  public static final int contacts_export_not_enabled = 2131886866;

  public static final int contacts_export_not_enabled_message = 2131886867;

  public static final int container_block_heading = 2131886868;

  public static final int container_block_title;

  public static final int container_blocking_device_passcode_description;

  public static final int container_insecure_wifi_block_msg;

  public static final int container_locked_seconds = 2131886872;

  public static final int container_locked_wait = 2131886873;

  public static final int container_malware_block_message;

  /**
   * container_passcode is 2131886875, but container_pin_enabled_msg two fields later is
   * 2131886879. Four values are spanned while only one field, without a literal, sits between
   * them.
   */
  public static final int container_passcode = 2131886875;

  public static final int container_pin_enabled;

  /**
   * Gap example: 2131886879 minus 2131886875 is 4, with three values not matched by any literal
   * field shown.
   */
  public static final int container_pin_enabled_msg = 2131886879;

  public static final int container_pin_not_enabled;

  public static final int container_restrictions;

  public static final int container_title_application_catalog;

  public static final int container_title_assistant;

  public static final int container_title_browser;

  /**
   * The container_title_ fields alternate between literal and blank declarations. Only the ones
   * with literals (calendar through tasks, where given) can appear as switch labels.
   */
  public static final int container_title_calendar = 2131886885;

  public static final int container_title_chat = 2131886886;

  public static final int container_title_contacts = 2131886887;

  public static final int container_title_data_usages;

  public static final int container_title_docs = 2131886889;

  public static final int container_title_editor = 2131886890;

  public static final int container_title_email = 2131886891;

  public static final int container_title_location_status;

  public static final int container_title_messages = 2131886893;

  public static final int container_title_mtd;

  public static final int container_title_nfc_admin = 2131886895;

  public static final int container_title_notes = 2131886896;

  public static final int container_title_privacy;

  public static final int container_title_security;

  public static final int container_title_settings = 2131886899;

  public static final int container_title_signin = 2131886900;

  public static final int container_title_signout = 2131886901;

  public static final int container_title_support = 2131886902;

  public static final int container_title_tasks = 2131886903;

  public static final int continue_malware;

  public static final int continue_text;

  public static final int copy = 2131886906;

  public static final int copy_toast_msg = 2131886907;

  public static final int corp_account_password_label = 2131886908;

  public static final int corp_account_password_title = 2131886909;

  public static final int corporate = 2131886910;

  public static final int corporate_contacts = 2131886911;

  public static final int corporate_password = 2131886912;

  public static final int corporate_password_set_as_pin = 2131886913;

  /**
   * Last field, declared without a literal. Adding a new name after it keeps the alphabetical
   * order only if the name sorts after corporate_pin_mandatory_enabled_message. Any literal chosen
   * for it must not equal an existing value, or switch statements using both will fail to compile.
   */
  public static final int corporate_pin_mandatory_enabled_message;
}
