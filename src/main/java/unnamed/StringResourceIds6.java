package unnamed;

/**
 * Every initialized field here is a compile-time constant, so the Java compiler copies its value
 * into each class that reads it. Changing a number in this file has no effect on already compiled
 * callers until they are rebuilt too. The class is final and holds nothing but these int fields.
 */
public final class StringResourceIds6 {
    /**
     * Each constant is a plain positive int. The largest value in this file, 2131886814, is still
     * below Integer.MAX_VALUE (2147483647) by about 15.6 million, so none of them overflow or turn
     * negative. Any two can be compared with == and used directly as switch case labels, because
     * they are constants.
     */
    public static final int afw_enforcement_ca_certs = 2131886428;
    /**
     * Values rise by one from field to field while the names run in sorted order. For example,
     * afw_enforcement_ca_certs is 2131886428 and afw_enforcement_configure_defaults is 2131886429.
     * A field's position in the list therefore follows the order of its number.
     */
    public static final int afw_enforcement_configure_defaults = 2131886429;
    public static final int afw_enforcement_cross_profile_calendar = 2131886430;
    public static final int afw_enforcement_cross_profile_package = 2131886431;
    public static final int afw_enforcement_custom_message_for_disabled_settings = 2131886432;
    public static final int afw_enforcement_custom_setting_message = 2131886433;
    public static final int afw_enforcement_custom_wipe_msg = 2131886434;
    public static final int afw_enforcement_device_passcode = 2131886435;
    public static final int afw_enforcement_disallow_content_capture = 2131886436;
    public static final int afw_enforcement_disallow_content_capture_personal_profile = 2131886437;
    public static final int afw_enforcement_disallow_installation_of_non_google_play_apps = 2131886438;
    public static final int afw_enforcement_disallow_usb_debugging = 2131886439;
    public static final int afw_enforcement_global_proxy_settings = 2131886440;
    public static final int afw_enforcement_global_settings = 2131886441;
    public static final int afw_enforcement_lock_screen_message = 2131886442;
    public static final int afw_enforcement_passcode = 2131886443;
    public static final int afw_enforcement_profile_time_off = 2131886444;
    public static final int afw_enforcement_required_applications = 2131886445;
    public static final int afw_enforcement_run_time_permission = 2131886446;
    public static final int afw_enforcement_separate_dialer = 2131886447;
    public static final int afw_enforcement_whitelist_account_domains = 2131886448;
    public static final int afw_enforcement_wpsc_configuration = 2131886449;
    /**
     * The afw_error_ constants run from 2131886450 to 2131886461 as one block of twelve
     * consecutive values. A lookup that maps error ids to text has to cover each of them
     * separately, because no shared bit or prefix marks them in the number itself.
     */
    public static final int afw_error_authenticator_timeout = 2131886450;
    public static final int afw_error_checkin_timeout = 2131886451;
    public static final int afw_error_device_count_limit_reached = 2131886452;
    public static final int afw_error_empty_token = 2131886453;
    public static final int afw_error_exception_adding_account = 2131886454;
    public static final int afw_error_failed_removing_enroller_acct = 2131886455;
    public static final int afw_error_in_connecting_to_play_store = 2131886456;
    public static final int afw_error_in_enrolling_device = 2131886457;
    public static final int afw_error_no_android_id_found = 2131886458;
    public static final int afw_error_no_user_found = 2131886459;
    public static final int afw_error_unable_to_create_user = 2131886460;
    public static final int afw_error_user_exists_with_different_account_type = 2131886461;
    public static final int afw_freeze_period_configured = 2131886462;
    public static final int afw_freeze_period_enabled = 2131886463;
    /**
     * The six location mode ids are consecutive, from 2131886464 to 2131886469, in alphabetical
     * order of their suffixes. That order is not the order of any setting level, so code must not
     * derive one mode from another by adding or subtracting from these numbers.
     */
    public static final int afw_location_mode_battery_saving = 2131886464;
    public static final int afw_location_mode_disabled = 2131886465;
    public static final int afw_location_mode_enabled = 2131886466;
    public static final int afw_location_mode_high_accuracy = 2131886467;
    public static final int afw_location_mode_off = 2131886468;
    public static final int afw_location_mode_sensors_only = 2131886469;
    /**
     * The nfc default, disabled and enabled ids are three separate values, 2131886470 to
     * 2131886472. A caller selecting text by NFC state needs one branch per constant.
     */
    public static final int afw_nfc_default = 2131886470;
    public static final int afw_nfc_disabled = 2131886471;
    public static final int afw_nfc_enabled = 2131886472;
    public static final int afw_po_uninstall_app_message = 2131886473;
    public static final int afw_po_uninstall_app_message_ewp = 2131886474;
    public static final int afw_security_disable_keyguard_features = 2131886475;
    public static final int afw_security_enable_keyguard_features = 2131886476;
    public static final int afw_system_update_immediately = 2131886477;
    public static final int afw_system_update_maintenance_window = 2131886478;
    public static final int afw_system_update_postpone = 2131886479;
    /**
     * The three wifi timeout ids are 2131886480, 2131886481 and 2131886482. The value for
     * never_while_plugged is its own constant and is not formed from the value for never.
     */
    public static final int afw_wifi_timeout_default = 2131886480;
    public static final int afw_wifi_timeout_never = 2131886481;
    public static final int afw_wifi_timeout_never_while_plugged = 2131886482;
    public static final int agent_upgrade_notif_title = 2131886483;
    public static final int agent_version = 2131886484;
    public static final int all_reviews = 2131886485;
    public static final int alphabetic = 2131886486;
    public static final int alphanumeric = 2131886487;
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
    public static final int amapi_device_owner = 2131886507;
    public static final int amapi_id_certificates = 2131886508;
    public static final int amapi_image_resolution_high_error_msg = 2131886509;
    public static final int amapi_image_size_large_error_msg = 2131886510;
    public static final int amapi_installed_colon = 2131886511;
    public static final int amapi_msg_on_remove_mdm_def = 2131886512;
    public static final int amapi_pending_colon = 2131886513;
    public static final int amapi_profile_owner = 2131886514;
    public static final int amapi_remove_control_requested = 2131886515;
    public static final int amapi_remove_control_requested_failed = 2131886516;
    public static final int amapi_remove_notification_title = 2131886517;
    public static final int amapi_wallpaper = 2131886518;
    public static final int amapi_wallpaper_configured = 2131886519;
    public static final int amapi_wallpaper_notification_msg = 2131886520;
    public static final int amapi_wallpaper_pending = 2131886521;
    public static final int amapi_wpco = 2131886522;
    /**
     * This field is 2131886523 and the next one is 2131886525. Consecutive fields therefore do not
     * always differ by exactly one, so code must not compute one id from its neighbour's value.
     */
    public static final int and_string = 2131886523;
    public static final int android_L = 2131886525;
    public static final int android_M_plus = 2131886526;
    public static final int android_for_work_failure = 2131886527;
    public static final int android_work_app = 2131886528;
    public static final int android_work_mail = 2131886529;
    public static final int androidx_startup = 2131886531;
    public static final int another_account = 2131886532;
    public static final int apn = 2131886533;
    public static final int app = 2131886534;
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
    public static final int app_id = 2131886547;
    public static final int app_inactivity = 2131886548;
    public static final int app_installed_failed = 2131886549;
    public static final int app_installed_message = 2131886550;
    public static final int app_loading = 2131886551;
    public static final int app_name = 2131886552;
    public static final int app_not_available_on_the_server = 2131886553;
    public static final int app_not_found = 2131886554;
    public static final int app_not_relevant = 2131886555;
    public static final int app_removed_message = 2131886556;
    public static final int app_sdk_version = 2131886557;
    public static final int app_status_free = 2131886558;
    public static final int app_status_installed = 2131886559;
    public static final int app_status_installing = 2131886560;
    public static final int app_status_paused = 2131886561;
    public static final int app_status_update_pending = 2131886562;
    public static final int app_uninstall_header = 2131886563;
    public static final int app_uninstall_message = 2131886564;
    public static final int app_uninstall_message_many = 2131886565;
    public static final int app_version = 2131886566;
    public static final int appbar_scrolling_view_behavior = 2131886567;
    public static final int application_catalog = 2131886568;
    public static final int application_download_error = 2131886569;
    public static final int application_logo = 2131886570;
    public static final int applicationname = 2131886571;
    public static final int apply = 2131886572;
    public static final int apply_within = 2131886573;
    public static final int applying_device_policies = 2131886574;
    public static final int appname_label_for_upload = 2131886575;
    public static final int appnamefordisplay = 2131886576;
    public static final int appnameforupload = 2131886577;
    public static final int apps = 2131886578;
    public static final int apps_distributed_text = 2131886579;
    public static final int apps_string = 2131886580;
    public static final int apps_to_uninstall_desc = 2131886581;
    public static final int apps_updates_available = 2131886582;
    public static final int apps_updates_available_text = 2131886583;
    public static final int are_you_sure_signout = 2131886584;
    public static final int aruba_via_upgrade_desc = 2131886585;
    public static final int aruba_via_upgrade_desc_det = 2131886586;
    public static final int aruba_via_upgrade_title = 2131886587;
    public static final int aruba_via_vpn = 2131886588;
    public static final int assist_on_the_go = 2131886589;
    public static final int assistant_ask_it_questions = 2131886590;
    public static final int assistant_browser_expertise = 2131886591;
    public static final int assistant_explore_its_capabilities = 2131886592;
    public static final int assistant_help = 2131886593;
    public static final int assistant_help_label = 2131886594;
    public static final int assistant_insights = 2131886595;
    public static final int assistant_insights_not_available;
    public static final int assistant_launch_tour = 2131886597;
    public static final int assistant_leverage_personalized_insights = 2131886598;
    public static final int assistant_maximize_your_performance = 2131886599;
    public static final int assistant_meet_your_assistant = 2131886600;
    public static final int assistant_my_insights = 2131886601;
    public static final int assistant_next;
    public static final int assistant_quick_launch = 2131886603;
    public static final int assistant_refresh = 2131886604;
    public static final int assistant_required = 2131886605;
    public static final int assistant_response_message;
    public static final int assistant_settings = 2131886607;
    public static final int assistant_skip = 2131886608;
    public static final int assistant_start;
    public static final int assistant_submit = 2131886610;
    public static final int assistant_tap_on_help = 2131886611;
    public static final int assistant_tap_on_icon = 2131886612;
    public static final int assistant_voice_settings = 2131886613;
    public static final int attach_recording = 2131886614;
    public static final int attachment_auto_download_checkbox_text = 2131886615;
    public static final int attachment_email_error = 2131886616;
    /**
     * Java names are case-sensitive, so authFailed (2131886617) and auth_failed (2131886638) are
     * two different fields with different values. The same holds for authSuccess against the other
     * auth_ names. Matching on one of them never matches the other.
     */
    public static final int authFailed = 2131886617;
    public static final int authSuccess = 2131886618;
    /**
     * Each digit key has a prim_text id and, where present, a sec_text id. Only keys one and zero
     * have no sec_text field, so code that builds a keypad from these pairs must handle those two
     * keys with a single id.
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
     * auth_button_one_prim_text (2131886627) is directly followed by auth_button_seven_prim_text
     * (2131886628). That is because the digits are listed by spelled-out name, not by digit value,
     * so the ids do not follow keypad order.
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
    public static final int auth_button_zero_prim_text = 2131886636;
    public static final int auth_cancelled = 2131886637;
    public static final int auth_failed = 2131886638;
    public static final int auth_failed_enter_valid_password = 2131886639;
    public static final int auth_message = 2131886640;
    public static final int auth_success_using_backup = 2131886641;
    public static final int auth_timeout = 2131886642;
    public static final int authenticate = 2131886643;
    public static final int authenticate_to_continue = 2131886644;
    public static final int authenticating = 2131886645;
    public static final int authenticator_error = 2131886646;
    public static final int authenticator_successful = 2131886647;
    public static final int auto_download_instruction_text = 2131886648;
    public static final int auto_update_apps = 2131886649;
    public static final int auto_update_on_wifi_label = 2131886650;
    public static final int auto_update_on_wifi_summary = 2131886651;
    public static final int auto_update_on_wifi_summary_branded = 2131886652;
    public static final int aw_device_owner = 2131886653;
    public static final int aw_device_owner_non_gms = 2131886654;
    public static final int aw_enhanced_profile_owner = 2131886655;
    public static final int aw_profile_owner = 2131886656;
    /**
     * back and back_button_description are separate ids, 2131886657 and 2131886658. The same
     * pattern of a short name beside a longer variant appears for cancel and cancel_text, close
     * and close_text, and chat and chat_app. Each pair needs its own lookup.
     */
    public static final int back = 2131886657;
    public static final int back_button_description = 2131886658;
    public static final int background_data = 2131886659;
    public static final int battery_saver_checkbox_text = 2131886660;
    public static final int battery_saver_instruction = 2131886661;
    /**
     * The bg_location_ block runs from 2131886662 to 2131886671. continue (2131886665) and
     * continue_btn (2131886666) are distinct values despite their similar names.
     */
    public static final int bg_location_allow_all_the_time = 2131886662;
    public static final int bg_location_allow_in_settings = 2131886663;
    public static final int bg_location_cancel_btn = 2131886664;
    public static final int bg_location_continue = 2131886665;
    public static final int bg_location_continue_btn = 2131886666;
    public static final int bg_location_dialog_message = 2131886667;
    public static final int bg_location_dialog_steps_precise_text = 2131886668;
    public static final int bg_location_dialog_steps_text = 2131886669;
    public static final int bg_location_dialog_title = 2131886670;
    public static final int bg_location_precise_location = 2131886671;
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
    public static final int bluebird_helper_app_name = 2131886686;
    public static final int bookmark_settings_display_summary = 2131886687;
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
    public static final int browser = 2131886701;
    public static final int browser_not_installed = 2131886702;
    public static final int btn_text_close = 2131886703;
    public static final int btn_text_configure_email = 2131886704;
    public static final int btn_text_continue = 2131886705;
    public static final int btn_text_finish = 2131886706;
    public static final int btn_text_reapply_policy = 2131886707;
    public static final int btn_text_start = 2131886708;
    public static final int bulk_enrollment_storage_blocking_permission_msg = 2131886709;
    public static final int bulk_enrollment_storage_rationale_permission_msg = 2131886710;
    public static final int bundle_installation_text = 2131886711;
    public static final int button_label = 2131886712;
    public static final int buzznotifycontent = 2131886713;
    public static final int buzznotifyticker = 2131886714;
    public static final int buzznotifytitle = 2131886715;
    public static final int c2dm_registered = 2131886716;
    public static final int ca_certificate = 2131886717;
    public static final int cache_credentials = 2131886718;
    /**
     * cached_docs_cleared (2131886719) and clear_cached_docs (2131886763) are unrelated numbers
     * even though their names share words. The same is true of clear_cached_documents (2131886765)
     * and clear_cached_docs_failed (2131886764).
     */
    public static final int cached_docs_cleared = 2131886719;
    public static final int calendar = 2131886720;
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
     * cancel is 2131886731 and cancel_text is 2131886732. A check against one of them does not
     * accept the other.
     */
    public static final int cancel = 2131886731;
    public static final int cancel_text = 2131886732;
    public static final int category_heading = 2131886733;
    public static final int cert_based_secure_email_config = 2131886734;
    public static final int cert_pinning_error_enrollment = 2131886735;
    public static final int cert_verification_error_cn = 2131886736;
    public static final int cert_verification_error_hostname = 2131886737;
    public static final int certificate_error_url_prompt_msg = 2131886738;
    public static final int certificates = 2131886739;
    public static final int change = 2131886740;
    public static final int changePin = 2131886741;
    public static final int change_default_launcher_confirmation_message = 2131886742;
    public static final int change_default_launcher_confirmation_title = 2131886743;
    public static final int change_device_passcode = 2131886744;
    public static final int change_passcode = 2131886745;
    public static final int change_work_profile_passcode = 2131886746;
    public static final int character_counter_content_description = 2131886747;
    public static final int character_counter_overflowed_content_description = 2131886748;
    public static final int character_counter_pattern = 2131886749;
    public static final int chat = 2131886750;
    public static final int chat_app = 2131886751;
    public static final int chat_app_not_installed = 2131886752;
    public static final int choose_all_that_apply = 2131886753;
    public static final int choose_app = 2131886754;
    public static final int choose_option = 2131886755;
    public static final int choose_setting = 2131886756;
    public static final int cisco_ac_upgrade_desc = 2131886757;
    public static final int cisco_ac_upgrade_desc_det = 2131886758;
    public static final int cisco_ac_upgrade_title = 2131886759;
    public static final int cisco_anyconnect_vpn = 2131886760;
    public static final int cisco_config_failed = 2131886761;
    public static final int cisco_config_success = 2131886762;
    public static final int clear_cached_docs = 2131886763;
    public static final int clear_cached_docs_failed = 2131886764;
    public static final int clear_cached_documents = 2131886765;
    public static final int clear_downloaded_docs = 2131886766;
    public static final int clear_filter = 2131886767;
    public static final int clear_selected_downloaded_docs = 2131886768;
    public static final int clear_text_end_icon_content_description = 2131886769;
    public static final int click_to_configure = 2131886770;
    /**
     * close, close_description, close_search_description and close_text are four consecutive ids,
     * 2131886771 to 2131886774. Each one is independent of the others.
     */
    public static final int close = 2131886771;
    public static final int close_description = 2131886772;
    public static final int close_search_description = 2131886773;
    public static final int close_text = 2131886774;
    public static final int collect_bug_report = 2131886775;
    public static final int collecting_bug_report = 2131886776;
    public static final int collecting_logs = 2131886777;
    public static final int common_criteria_mode_disabled = 2131886778;
    public static final int common_criteria_mode_enabled = 2131886779;
    /**
     * The common_google_play_services_ constants fill the range 2131886780 to 2131886794 without
     * any other names mixed in. Their enable, install and update groups each come as button, text
     * and title in that order.
     */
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
    public static final int completing_da_to_po_migration_sub_text = 2131886798;
    public static final int completing_da_to_po_migration_title = 2131886799;
    public static final int complex = 2131886800;
    public static final int compliance_status;
    public static final int compliance_status_in_compliance;
    public static final int compliance_status_out_of_compliance;
    /**
     * compliance_status_settings holds 2131886804, a value set directly on the field.
     */
    public static final int compliance_status_settings = 2131886804;
    public static final int configuration_completed_title = 2131886805;
    public static final int configuration_failed = 2131886806;
    public static final int configure = 2131886807;
    public static final int configure_active_sync_notif_text = 2131886808;
    public static final int configure_active_sync_notif_title = 2131886809;
    public static final int configure_apn_corporate_settings = 2131886810;
    public static final int configure_authenticator_header = 2131886811;
    /**
     * configure_ca_cert (2131886812) is a different value from amapi_configure_ca_cert
     * (2131886502) and from configure_cert (2131886813). The prefix is part of the name, so code
     * that maps names to ids has to use the full field name.
     */
    public static final int configure_ca_cert = 2131886812;
    public static final int configure_cert = 2131886813;
    public static final int configure_cert_msg1 = 2131886814;
}
