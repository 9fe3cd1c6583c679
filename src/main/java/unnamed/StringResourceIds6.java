/*
 * Defines a flat table of named int constants and nothing else: every member is a public static
 * final int, there are no methods, and an instance would carry no state. Most fields get their
 * value from an initializer. These are written in decimal, except for a hex run from
 * mtd_rooted_state_title to play_rating. A smaller set are declared bare and receive their value
 * in the static block at the end. The two kinds behave differently for callers: initialized fields
 * are compile-time constants that javac copies into each reading class, while the bare ones are
 * read at run time and make this class initialize on first access.
 */
package unnamed;

/**
 * Declared final, so no subclass can exist and each value is reached as StringResourceIds6 plus
 * the field name. With no constructor written, javac supplies a public no-argument one, but every
 * field is static, so a caller never needs an instance to read a value.
 */
public final class StringResourceIds6 {
    /**
     * Opens the afw_enforcement_ run, whose values climb by one per field from 2131886428 to
     * 2131886449 in source order. In hex this first value is 0x7f12015c: 2131886428 − 2131886080
     * (which is 0x7f120000) = 348 = 0x15c. That subtraction is the quickest way to compare these
     * decimal literals with the hex literals further down. Being a compile-time constant,
     * 2131886428 is copied into each class that reads this field. A changed number here therefore
     * reaches those classes only after they are recompiled as well.
     */
    public static final int afw_enforcement_ca_certs = 2131886428;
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
     * The afw_error_ run continues the count without a break. afw_enforcement_wpsc_configuration
     * ends at 2131886449, and this field starts at 2131886450, running to 2131886461. The two
     * ranges do not overlap, so a check against an afw_error_ field cannot match an enforcement
     * value by accident.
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
     * The six afw_location_mode_ fields hold 2131886464 through 2131886469 in name order, so
     * battery_saving is lowest and sensors_only highest. Off and disabled are separate fields with
     * separate values, 2131886468 and 2131886465, and a comparison written against one will not
     * match the other.
     */
    public static final int afw_location_mode_battery_saving = 2131886464;
    public static final int afw_location_mode_disabled = 2131886465;
    public static final int afw_location_mode_enabled = 2131886466;
    public static final int afw_location_mode_high_accuracy = 2131886467;
    public static final int afw_location_mode_off = 2131886468;
    public static final int afw_location_mode_sensors_only = 2131886469;
    /**
     * The three afw_nfc_ values, 2131886470 to 2131886472, are unrelated to the later nfc_ fields.
     * For example, nfc_admin is 0x7f1208d4, which is 2131888340, so choosing the name with or
     * without the afw_ prefix changes the number passed.
     */
    public static final int afw_nfc_default = 2131886470;
    public static final int afw_nfc_disabled = 2131886471;
    public static final int afw_nfc_enabled = 2131886472;
    /**
     * The _ewp variant shares this field's whole name plus a suffix, so it sorts immediately after
     * it and takes the next value: 2131886474 against 2131886473.
     */
    public static final int afw_po_uninstall_app_message = 2131886473;
    public static final int afw_po_uninstall_app_message_ewp = 2131886474;
    public static final int afw_security_disable_keyguard_features = 2131886475;
    public static final int afw_security_enable_keyguard_features = 2131886476;
    /**
     * The three afw_system_update_ fields take 2131886477 to 2131886479 purely by name order:
     * immediately, then maintenance_window, then postpone. Comparing two of them with < or >
     * therefore tells nothing beyond which name sorts first.
     */
    public static final int afw_system_update_immediately = 2131886477;
    public static final int afw_system_update_maintenance_window = 2131886478;
    public static final int afw_system_update_postpone = 2131886479;
    public static final int afw_wifi_timeout_default = 2131886480;
    public static final int afw_wifi_timeout_never = 2131886481;
    public static final int afw_wifi_timeout_never_while_plugged = 2131886482;
    public static final int agent_upgrade_notif_title = 2131886483;
    public static final int agent_version = 2131886484;
    public static final int all_reviews = 2131886485;
    /**
     * alphabetic (2131886486) and alphanumeric (2131886487) are separate from the
     * passcode_quality_ and passcode_policy_ooc_quality_ fields with the same words. Those sit
     * near 0x7f120955, which is 2131888469, so code mapping a passcode quality to a field must
     * choose which family it means.
     */
    public static final int alphabetic = 2131886486;
    public static final int alphanumeric = 2131886487;
    public static final int already_open = 2131886488;
    /**
     * The amapi_activesync_ run spans 2131886489 to 2131886499. It is distinct from
     * configure_active_sync_notif_text and configure_active_sync_notif_title (2131886808 and
     * 2131886809), whose names differ only by prefix and by the underscore inside active_sync.
     */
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
    /**
     * The trailing _DO is uppercase, and Java names are case-sensitive, so this field is reached
     * only with that exact spelling. Its value, 2131886500, also differs from
     * amapi_msg_on_remove_mdm_def (2131886512) and from msg_on_remove_mdm_def (2131888154), even
     * though the three names overlap heavily.
     */
    public static final int amapi_additional_msg_on_remove_mdm_def_for_DO = 2131886500;
    /**
     * Several fields carry ca_cert or ca_certificate in their names, each with its own number:
     * amapi_ca_certificates 2131886501, amapi_configure_ca_cert 2131886502,
     * amapi_configured_ca_cert 2131886505, afw_enforcement_ca_certs 2131886428, ca_certificate
     * 2131886717, configure_ca_cert 2131886812 and configured_ca_cert 2131886842. Moving a caller
     * from one of them to another changes the int it passes.
     */
    public static final int amapi_ca_certificates = 2131886501;
    public static final int amapi_configure_ca_cert = 2131886502;
    public static final int amapi_configure_id_cert = 2131886503;
    /**
     * amapi_configure_wallpaper_corporate_settings (2131886504) and
     * configure_wallpaper_corporate_settings (2131886837) differ only by prefix but are 333 apart,
     * so neither can be derived from the other.
     */
    public static final int amapi_configure_wallpaper_corporate_settings = 2131886504;
    public static final int amapi_configured_ca_cert = 2131886505;
    public static final int amapi_configured_id_cert = 2131886506;
    public static final int amapi_device_owner = 2131886507;
    public static final int amapi_id_certificates = 2131886508;
    /**
     * The amapi_image_ pair (2131886509, 2131886510) mirrors image_resolution_high_error_msg and
     * image_size_large_error_msg (2131887843, 2131887844). In both pairs resolution comes one
     * below size, because r sorts below s, but the pairs themselves are 1334 apart.
     */
    public static final int amapi_image_resolution_high_error_msg = 2131886509;
    public static final int amapi_image_size_large_error_msg = 2131886510;
    /**
     * Several fields end in _colon and are separate constants: amapi_installed_colon 2131886511,
     * amapi_pending_colon 2131886513, failed_colon 2131887691, configured_colon 2131886844,
     * installed_colon 2131887882 and pending_colon 0x7f120986.
     */
    public static final int amapi_installed_colon = 2131886511;
    public static final int amapi_msg_on_remove_mdm_def = 2131886512;
    public static final int amapi_pending_colon = 2131886513;
    /**
     * amapi_profile_owner (2131886514) is separate from amapi_device_owner (2131886507),
     * aw_profile_owner (2131886656) and device_owner (2131887017). The values here follow only the
     * name prefixes.
     */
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
     * and_string is 2131886523, and the next field, android_L, is 2131886525. No field in this
     * class holds 2131886524, so adding one to a neighbour's value is not a reliable way to
     * predict where a value lies.
     */
    public static final int and_string = 2131886523;
    /**
     * android_L and android_M_plus precede android_for_work_failure because uppercase letters sort
     * before lowercase in character-code order (L is 0x4C, M is 0x4D, f is 0x66). Fields in this
     * class follow that order, uppercase below the underscore (0x5F) and the underscore below
     * lowercase, and in the runs before the action_ group the values rise with it.
     */
    public static final int android_L = 2131886525;
    public static final int android_M_plus = 2131886526;
    public static final int android_for_work_failure = 2131886527;
    public static final int android_work_app = 2131886528;
    public static final int android_work_mail = 2131886529;
    /**
     * androidx_startup is 2131886531, right after android_work_mail at 2131886529. 2131886530
     * belongs to no field here, a second one-value step within the android names.
     */
    public static final int androidx_startup = 2131886531;
    public static final int another_account = 2131886532;
    public static final int apn = 2131886533;
    public static final int app = 2131886534;
    public static final int app_cannot_be_uninstalled_required = 2131886535;
    public static final int app_cannot_be_uninstalled_system = 2131886536;
    public static final int app_catalog_success = 2131886537;
    public static final int app_count = 2131886538;
    /**
     * The app_download_ fields are separate from the download_ fields with matching endings. For
     * example, app_download_failed is 2131886540 and download_failed 2131887171;
     * app_download_retrying is 2131886544 and download_retrying 2131887184;
     * app_download_storage_access_error is 2131886546 and download_storage_access_error
     * 2131887185. The distance between partners is not constant.
     */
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
    /**
     * The five app_status_ fields run 2131886558 to 2131886562 in name order: free, installed,
     * installing, paused, update_pending. The order of their values reflects spelling, not any
     * order of states.
     */
    public static final int app_status_free = 2131886558;
    public static final int app_status_installed = 2131886559;
    public static final int app_status_installing = 2131886560;
    public static final int app_status_paused = 2131886561;
    public static final int app_status_update_pending = 2131886562;
    /**
     * app_uninstall_message_many (2131886565) directly follows app_uninstall_message (2131886564)
     * because it extends that name. app_uninstall_header sorts ahead of both at 2131886563.
     */
    public static final int app_uninstall_header = 2131886563;
    public static final int app_uninstall_message = 2131886564;
    public static final int app_uninstall_message_many = 2131886565;
    public static final int app_version = 2131886566;
    /**
     * appbar_scrolling_view_behavior (2131886567) lands after app_version (2131886566) because the
     * underscore (0x5F) sorts below b (0x62). The same rule puts apps (2131886578) after
     * appnameforupload (2131886577), since n sorts below s.
     */
    public static final int appbar_scrolling_view_behavior = 2131886567;
    public static final int application_catalog = 2131886568;
    public static final int application_download_error = 2131886569;
    public static final int application_logo = 2131886570;
    /**
     * Several fields name an application or app label, each with its own value: app_name
     * 2131886552, applicationname 2131886571, appname_label_for_upload 2131886575,
     * appnamefordisplay 2131886576 and appnameforupload 2131886577. appname_label_for_upload sorts
     * ahead of appnamefordisplay because _ is below f.
     */
    public static final int applicationname = 2131886571;
    public static final int apply = 2131886572;
    public static final int apply_within = 2131886573;
    public static final int applying_device_policies = 2131886574;
    public static final int appname_label_for_upload = 2131886575;
    public static final int appnamefordisplay = 2131886576;
    public static final int appnameforupload = 2131886577;
    /**
     * apps_updates_available (2131886582) is unrelated in value to docs_updates_available
     * (2131887160) and folders_updates_available (2131887718). Each must be referenced by name,
     * since no offset links them.
     */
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
    /**
     * The assistant_ run climbs from 2131886590 to 2131886613 with no step skipped. Four of its
     * values, 2131886596, 2131886602, 2131886606 and 2131886609, belong to fields declared bare
     * and set in the static block, so the full sequence exists only after that block has run.
     */
    public static final int assistant_ask_it_questions = 2131886590;
    public static final int assistant_browser_expertise = 2131886591;
    public static final int assistant_explore_its_capabilities = 2131886592;
    public static final int assistant_help = 2131886593;
    public static final int assistant_help_label = 2131886594;
    public static final int assistant_insights = 2131886595;
    /**
     * Declared without a value, so this is a blank final, not a constant variable. javac does not
     * copy it into readers, and the first read from another class triggers initialization of this
     * class, whose static block stores 2131886596. That value sits between assistant_insights
     * (2131886595) and assistant_launch_tour (2131886597). It cannot serve as a switch case label
     * or an annotation value, since both need constant expressions.
     */
    public static final int assistant_insights_not_available;
    public static final int assistant_launch_tour = 2131886597;
    public static final int assistant_leverage_personalized_insights = 2131886598;
    public static final int assistant_maximize_your_performance = 2131886599;
    public static final int assistant_meet_your_assistant = 2131886600;
    public static final int assistant_my_insights = 2131886601;
    /**
     * assistant_next receives 2131886602 in the static block. A switch over these values could
     * list assistant_my_insights (2131886601) or assistant_quick_launch (2131886603) as case
     * labels, but not this field, because a bare final is not a constant expression.
     */
    public static final int assistant_next;
    public static final int assistant_quick_launch = 2131886603;
    public static final int assistant_refresh = 2131886604;
    public static final int assistant_required = 2131886605;
    /**
     * javac's definite-assignment check requires the static block to assign
     * assistant_response_message exactly once. Deleting that assignment, or adding a second one,
     * makes the class fail to compile. The stored value is 2131886606, between assistant_required
     * and assistant_settings.
     */
    public static final int assistant_response_message;
    public static final int assistant_settings = 2131886607;
    public static final int assistant_skip = 2131886608;
    /**
     * assistant_start holds the default 0 until the static block stores 2131886609. No code in
     * this class reads it before then, so a reader in another class sees 2131886609 once
     * initialization has finished.
     */
    public static final int assistant_start;
    public static final int assistant_submit = 2131886610;
    public static final int assistant_tap_on_help = 2131886611;
    public static final int assistant_tap_on_icon = 2131886612;
    public static final int assistant_voice_settings = 2131886613;
    public static final int attach_recording = 2131886614;
    public static final int attachment_auto_download_checkbox_text = 2131886615;
    public static final int attachment_email_error = 2131886616;
    /**
     * authFailed and authSuccess (2131886617 and 2131886618) come before every auth_ field because
     * uppercase F and S sort below the underscore. They are separate constants from auth_failed
     * (2131886638), so a comparison written against authFailed never matches a value taken from
     * auth_failed.
     */
    public static final int authFailed = 2131886617;
    public static final int authSuccess = 2131886618;
    /**
     * The auth_button_ fields follow the spelled-out digit names, not the digits: eight, five,
     * four, nine, one, seven, six, three, two, zero. So auth_button_four_prim_text is 2131886623
     * while auth_button_one_prim_text is 2131886627, and no base-plus-digit formula yields the
     * field for a key. Consecutive _prim_ values are usually two apart, for example eight at
     * 2131886619 and five at 2131886621. From one to seven, however, they are one apart:
     * 2131886627 and 2131886628.
     */
    public static final int auth_button_eight_prim_text = 2131886619;
    public static final int auth_button_eight_sec_text = 2131886620;
    public static final int auth_button_five_prim_text = 2131886621;
    public static final int auth_button_five_sec_text = 2131886622;
    public static final int auth_button_four_prim_text = 2131886623;
    public static final int auth_button_four_sec_text = 2131886624;
    public static final int auth_button_nine_prim_text = 2131886625;
    public static final int auth_button_nine_sec_text = 2131886626;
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
    /**
     * The auth_ status fields run 2131886637 to 2131886647. auth_failed and
     * auth_failed_enter_valid_password are adjacent (2131886638 and 2131886639) only because one
     * name extends the other.
     */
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
    /**
     * The four aw_ fields, 2131886653 to 2131886656, sort as device_owner, device_owner_non_gms,
     * enhanced_profile_owner, profile_owner. They are distinct from device_owner (2131887017) and
     * from the amapi_ owner fields.
     */
    public static final int aw_device_owner = 2131886653;
    public static final int aw_device_owner_non_gms = 2131886654;
    public static final int aw_enhanced_profile_owner = 2131886655;
    public static final int aw_profile_owner = 2131886656;
    /**
     * background_data (2131886659) is distinct from disabled_background_data (2131887063) and
     * enabled_background_data (2131887280). Those two form a pair 217 apart, and this field
     * belongs to neither.
     */
    public static final int back = 2131886657;
    public static final int back_button_description = 2131886658;
    public static final int background_data = 2131886659;
    public static final int battery_saver_checkbox_text = 2131886660;
    public static final int battery_saver_instruction = 2131886661;
    /**
     * The bg_location_ run spans 2131886662 to 2131886671. bg_location_continue (2131886665) and
     * bg_location_continue_btn (2131886666) are separate fields, so picking the one with or
     * without _btn changes the value by one.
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
    /**
     * Uppercase letters inside names set the order here. biometricOptions (2131886672) and
     * biometricPasscodeMessage (2131886673) come before biometric_prompt_description (2131886674),
     * because O and P sort below _. biometricsNotEnrolled (2131886677) comes after biometric_weak
     * (2131886676), because _ sorts below s.
     */
    public static final int biometricOptions = 2131886672;
    public static final int biometricPasscodeMessage = 2131886673;
    public static final int biometric_prompt_description = 2131886674;
    public static final int biometric_prompt_title = 2131886675;
    public static final int biometric_weak = 2131886676;
    public static final int biometricsNotEnrolled = 2131886677;
    /**
     * blacklisted_app and blacklisted_permission (2131886678 and 2131886679) are separate from
     * blocked_restricted_app and blocked_restricted_permission (2131886683 and 2131886684). In
     * both pairs the app field is one below the permission field.
     */
    public static final int blacklisted_app = 2131886678;
    public static final int blacklisted_permission = 2131886679;
    public static final int block_app_to_upgrade = 2131886680;
    public static final int blocked = 2131886681;
    public static final int blocked_app_not_in_allowlist = 2131886682;
    public static final int blocked_restricted_app = 2131886683;
    public static final int blocked_restricted_permission = 2131886684;
    /**
     * The uppercase suffix OOC is part of the name as written. The value 2131886685 closes the
     * blocked_ run that began with blocked at 2131886681.
     */
    public static final int blocked_workplace_on_OOC = 2131886685;
    public static final int bluebird_helper_app_name = 2131886686;
    public static final int bookmark_settings_display_summary = 2131886687;
    /**
     * bottom_sheet_behavior (2131886688) sorts before bottomsheet_action_collapse (2131886689)
     * because the underscore after bottom is below s. The four bottomsheet_ fields then run from
     * 2131886689 to 2131886692.
     */
    public static final int bottom_sheet_behavior = 2131886688;
    public static final int bottomsheet_action_collapse = 2131886689;
    public static final int bottomsheet_action_expand = 2131886690;
    public static final int bottomsheet_action_expand_halfway = 2131886691;
    public static final int bottomsheet_drag_handle_content_description = 2131886692;
    public static final int branding_disable_enrollment = 2131886693;
    public static final int branding_enable_enrollment = 2131886694;
    /**
     * The broker_helper_ fields run 2131886695 to 2131886699, and broker_processing follows at
     * 2131886700 because h sorts below p after broker_.
     */
    public static final int broker_helper_manifest = 2131886695;
    public static final int broker_helper_package = 2131886696;
    public static final int broker_helper_redirect = 2131886697;
    public static final int broker_helper_signature = 2131886698;
    public static final int broker_helper_title = 2131886699;
    public static final int broker_processing = 2131886700;
    public static final int browser = 2131886701;
    public static final int browser_not_installed = 2131886702;
    /**
     * The six btn_text_ fields span 2131886703 to 2131886708 and are separate from similarly
     * worded fields: btn_text_close 2131886703 versus close 2131886771, and btn_text_continue
     * 2131886705 versus continue_text 2131886905.
     */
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
    public static final int cached_docs_cleared = 2131886719;
    public static final int calendar = 2131886720;
    /**
     * The call_notification_ run is seven consecutive values, 2131886721 to 2131886727, in name
     * order: answer_action, answer_video_action, decline_action, hang_up_action, incoming_text,
     * ongoing_text, screening_text.
     */
    public static final int call_notification_answer_action = 2131886721;
    public static final int call_notification_answer_video_action = 2131886722;
    public static final int call_notification_decline_action = 2131886723;
    public static final int call_notification_hang_up_action = 2131886724;
    public static final int call_notification_incoming_text = 2131886725;
    public static final int call_notification_ongoing_text = 2131886726;
    public static final int call_notification_screening_text = 2131886727;
    /**
     * In the camera_blocking_permission_ pair the _msg field is one below the _title field
     * (2131886728 and 2131886729), since m sorts below t. The exact_alarm_blocking_permission_
     * pair repeats this at 2131887668 and 2131887669.
     */
    public static final int camera_blocking_permission_msg = 2131886728;
    public static final int camera_blocking_permission_title = 2131886729;
    public static final int can_not_use_previous_pin = 2131886730;
    /**
     * cancel (2131886731) and cancel_text (2131886732) are distinct from bg_location_cancel_btn
     * (2131886664), dialog_button_cancel (2131887032), passcode_policy_ooc_cancel (0x7f12094b) and
     * mtrl_picker_cancel (0x7f12087a). A caller has to name the one it wants.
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
    /**
     * changePin (2131886741) sits between change (2131886740) and
     * change_default_launcher_confirmation_message (2131886742), because uppercase P sorts below
     * the underscore. It is a different field from change_passcode (2131886745).
     */
    public static final int changePin = 2131886741;
    public static final int change_default_launcher_confirmation_message = 2131886742;
    public static final int change_default_launcher_confirmation_title = 2131886743;
    /**
     * change_device_passcode (2131886744), change_passcode (2131886745) and
     * change_work_profile_passcode (2131886746) are consecutive. They are separate from
     * notification_action_change_passcode (0x7f120901) and passcode_policy_ooc_change_passcode
     * (0x7f12094c).
     */
    public static final int change_device_passcode = 2131886744;
    public static final int change_passcode = 2131886745;
    public static final int change_work_profile_passcode = 2131886746;
    /**
     * The three character_counter_ fields run 2131886747 to 2131886749. content_description and
     * overflowed_content_description sit one apart because c sorts below o.
     */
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
    /**
     * clear_cached_docs (2131886763), clear_cached_docs_failed (2131886764) and
     * clear_cached_documents (2131886765) are three fields. They are separate from
     * cached_docs_cleared (2131886719), whose name uses the same words in another order.
     */
    public static final int clear_cached_docs = 2131886763;
    public static final int clear_cached_docs_failed = 2131886764;
    public static final int clear_cached_documents = 2131886765;
    public static final int clear_downloaded_docs = 2131886766;
    public static final int clear_filter = 2131886767;
    public static final int clear_selected_downloaded_docs = 2131886768;
    public static final int clear_text_end_icon_content_description = 2131886769;
    public static final int click_to_configure = 2131886770;
    /**
     * close (2131886771), close_description (2131886772), close_search_description (2131886773)
     * and close_text (2131886774) are consecutive, and each differs from btn_text_close
     * (2131886703).
     */
    public static final int close = 2131886771;
    public static final int close_description = 2131886772;
    public static final int close_search_description = 2131886773;
    public static final int close_text = 2131886774;
    /**
     * collect_bug_report (2131886775) precedes collecting_bug_report (2131886776) because _ sorts
     * below i. collecting_logs follows at 2131886777.
     */
    public static final int collect_bug_report = 2131886775;
    public static final int collecting_bug_report = 2131886776;
    public static final int collecting_logs = 2131886777;
    /**
     * common_criteria_mode_disabled is one below common_criteria_mode_enabled (2131886778 and
     * 2131886779), the same disabled-before-enabled order seen in network_log_disabled and
     * network_log_enabled (0x7f1208bb and 0x7f1208bc).
     */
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
    public static final int completing_da_to_po_migration_sub_text = 2131886798;
    public static final int completing_da_to_po_migration_title = 2131886799;
    /**
     * complex (2131886800) is separate from passcode_quality_complex (0x7f120961) and
     * passcode_policy_ooc_quality_complex (0x7f120958).
     */
    public static final int complex = 2131886800;
    /**
     * compliance_status and the two fields after it are bare finals that the static block sets to
     * 2131886801, 2131886802 and 2131886803. That is why they appear here without a number.
     */
    public static final int compliance_status;
    public static final int compliance_status_in_compliance;
    public static final int compliance_status_out_of_compliance;
    /**
     * compliance_status_settings keeps an initializer (2131886804), although the three fields
     * above it are bare finals. Of the four, only this one is a compile-time constant. A switch
     * may use it as a case label, and javac copies its value into readers, while the other three
     * are read from this class at run time.
     */
    public static final int compliance_status_settings = 2131886804;
    public static final int configuration_completed_title = 2131886805;
    public static final int configuration_failed = 2131886806;
    public static final int configure = 2131886807;
    public static final int configure_active_sync_notif_text = 2131886808;
    public static final int configure_active_sync_notif_title = 2131886809;
    public static final int configure_apn_corporate_settings = 2131886810;
    public static final int configure_authenticator_header = 2131886811;
    public static final int configure_ca_cert = 2131886812;
    public static final int configure_cert = 2131886813;
    /**
     * The numbered suffixes give configure_cert_msg1 and configure_cert_msg2 adjacent values,
     * 2131886814 and 2131886815. The same holds for configure_root_cert_msg1 and
     * configure_root_cert_msg2 at 2131886831 and 2131886832. The two pairs are 17 apart, so one
     * pair cannot be derived from the other.
     */
    public static final int configure_cert_msg1 = 2131886814;
    public static final int configure_cert_msg2 = 2131886815;
    public static final int configure_dpc_activesync_mail = 2131886816;
    public static final int configure_email = 2131886817;
    public static final int configure_email_failure = 2131886818;
    public static final int configure_email_text = 2131886819;
    public static final int configure_exchange = 2131886820;
    public static final int configure_generic_email = 2131886821;
    public static final int configure_google_account = 2131886822;
    public static final int configure_google_account_failed = 2131886823;
    public static final int configure_google_account_note = 2131886824;
    public static final int configure_google_account_sub_text = 2131886825;
    public static final int configure_google_account_succeeded = 2131886826;
    /**
     * configure_identity_cert (2131886827) differs from amapi_configure_id_cert (2131886503) and
     * from configured_identity_cert (2131886845), so the spelling identity versus id, and the ed
     * ending, each select a different value.
     */
    public static final int configure_identity_cert = 2131886827;
    public static final int configure_lock_screen = 2131886828;
    public static final int configure_maas360_account_warning = 2131886829;
    public static final int configure_root_cert = 2131886830;
    public static final int configure_root_cert_msg1 = 2131886831;
    public static final int configure_root_cert_msg2 = 2131886832;
    public static final int configure_secure_mail = 2131886833;
    public static final int configure_user_cert_password_prompt = 2131886834;
    public static final int configure_vpn = 2131886835;
    public static final int configure_vpn_success = 2131886836;
    public static final int configure_wallpaper_corporate_settings = 2131886837;
    public static final int configure_web_shortcuts = 2131886838;
    public static final int configure_wifi_corporate_settings = 2131886839;
    public static final int configure_work_profile_sub_text = 2131886840;
    /**
     * configured (2131886841) precedes configured_ca_cert (2131886842) as the shorter name. A
     * configure_X field and its configured_X partner are not a fixed distance apart:
     * configure_ca_cert 2131886812 to configured_ca_cert 2131886842 is 30, but
     * configure_web_shortcuts 2131886838 to configured_web_shortcuts 2131886849 is 11.
     */
    public static final int configured = 2131886841;
    public static final int configured_ca_cert = 2131886842;
    public static final int configured_cert = 2131886843;
    public static final int configured_colon = 2131886844;
    public static final int configured_identity_cert = 2131886845;
    public static final int configured_secure_mail = 2131886846;
    public static final int configured_vpn_prefix = 2131886847;
    public static final int configured_vpn_profiles_for_work = 2131886848;
    public static final int configured_web_shortcuts = 2131886849;
    public static final int configuring_email = 2131886850;
    public static final int configuring_mail = 2131886851;
    /**
     * The confirm_device_passcode_ group is consecutive: the base at 2131886853, _description
     * 2131886854, _description_without_biometric 2131886855 and _title 2131886856. The longer
     * description name sits between the shorter one and _title because it extends it.
     */
    public static final int confirm_corporate_credentials = 2131886852;
    public static final int confirm_device_passcode = 2131886853;
    public static final int confirm_device_passcode_description = 2131886854;
    public static final int confirm_device_passcode_description_without_biometric = 2131886855;
    public static final int confirm_device_passcode_title = 2131886856;
    public static final int confirm_download = 2131886857;
    public static final int confirm_password = 2131886858;
    public static final int connected_gateways = 2131886859;
    public static final int connecting = 2131886860;
    /**
     * connection_not_available (2131886862) is distinct from network_not_available (0x7f1208bd)
     * and not_available (0x7f1208f1), all three worded alike.
     */
    public static final int connection_error = 2131886861;
    public static final int connection_not_available = 2131886862;
    public static final int contact_support_at = 2131886863;
    public static final int contacts = 2131886864;
    public static final int contacts_export_account_type = 2131886865;
    public static final int contacts_export_not_enabled = 2131886866;
    public static final int contacts_export_not_enabled_message = 2131886867;
    public static final int container_block_heading = 2131886868;
    public static final int container_block_title = 2131886869;
    public static final int container_blocking_device_passcode_description = 2131886870;
    public static final int container_insecure_wifi_block_msg = 2131886871;
    /**
     * container_locked_seconds and container_locked_wait (2131886872 and 2131886873) are adjacent
     * because s sorts below w.
     */
    public static final int container_locked_seconds = 2131886872;
    public static final int container_locked_wait = 2131886873;
    public static final int container_malware_block_message = 2131886874;
    public static final int container_passcode = 2131886875;
    /**
     * container_passcode_default_message and container_passcode_settings are bare finals that the
     * static block sets to 2131886876 and 2131886877. That places them right after
     * container_passcode (2131886875) and before container_pin_enabled (2131886878).
     */
    public static final int container_passcode_default_message;
    public static final int container_passcode_settings;
    public static final int container_pin_enabled = 2131886878;
    public static final int container_pin_enabled_msg = 2131886879;
    public static final int container_pin_not_enabled = 2131886880;
    public static final int container_restrictions = 2131886881;
    /**
     * The container_title_ fields run without a step from 2131886882 to 2131886903 in suffix
     * order; for example, container_title_docs is 2131886889 and container_title_email 2131886891.
     * Each is distinct from the plain field with the same word, such as docs (2131887157) or email
     * (2131887211).
     */
    public static final int container_title_application_catalog = 2131886882;
    public static final int container_title_assistant = 2131886883;
    public static final int container_title_browser = 2131886884;
    public static final int container_title_calendar = 2131886885;
    public static final int container_title_chat = 2131886886;
    public static final int container_title_contacts = 2131886887;
    public static final int container_title_data_usages = 2131886888;
    public static final int container_title_docs = 2131886889;
    public static final int container_title_editor = 2131886890;
    public static final int container_title_email = 2131886891;
    public static final int container_title_location_status = 2131886892;
    public static final int container_title_messages = 2131886893;
    public static final int container_title_mtd = 2131886894;
    public static final int container_title_nfc_admin = 2131886895;
    public static final int container_title_notes = 2131886896;
    public static final int container_title_privacy = 2131886897;
    public static final int container_title_security = 2131886898;
    public static final int container_title_settings = 2131886899;
    public static final int container_title_signin = 2131886900;
    public static final int container_title_signout = 2131886901;
    public static final int container_title_support = 2131886902;
    public static final int container_title_tasks = 2131886903;
    /**
     * continue_malware (2131886904) and continue_text (2131886905) are separate from
     * btn_text_continue (2131886705), bg_location_continue (2131886665) and dialog_button_continue
     * (2131887033).
     */
    public static final int continue_malware = 2131886904;
    public static final int continue_text = 2131886905;
    public static final int copy = 2131886906;
    public static final int copy_toast_msg = 2131886907;
    public static final int corp_account_password_label = 2131886908;
    public static final int corp_account_password_title = 2131886909;
    public static final int corporate = 2131886910;
    public static final int corporate_contacts = 2131886911;
    public static final int corporate_password = 2131886912;
    public static final int corporate_password_set_as_pin = 2131886913;
    /**
     * The three corporate_pin_ message fields run 2131886914 to 2131886916: mandatory_enabled,
     * then not_mandatory_enabled, then not_mandatory_not_enabled. The name decides the order, so
     * the mandatory case is the lowest value.
     */
    public static final int corporate_pin_mandatory_enabled_message = 2131886914;
    public static final int corporate_pin_not_mandatory_enabled_message = 2131886915;
    public static final int corporate_pin_not_mandatory_not_enabled_message = 2131886916;
    public static final int corporate_rating = 2131886917;
    public static final int corporate_settings = 2131886918;
    public static final int corporate_settings_text_with_policy_name = 2131886919;
    /**
     * corporate_support_email, corporate_support_phone and corporate_support_url take 2131886920
     * to 2131886922 in name order.
     */
    public static final int corporate_support_email = 2131886920;
    public static final int corporate_support_phone = 2131886921;
    public static final int corporate_support_url = 2131886922;
    public static final int cosu_white_list_mode_error_toast = 2131886923;
    public static final int count_name = 2131886924;
    /**
     * cr_checked_in (2131886925), cr_checked_in_location (2131886926) and cr_checked_out
     * (2131886927) are separate from currently_checked_in (2131886940), even though the wording
     * overlaps.
     */
    public static final int cr_checked_in = 2131886925;
    public static final int cr_checked_in_location = 2131886926;
    public static final int cr_checked_out = 2131886927;
    public static final int cr_current_location = 2131886928;
    public static final int cr_last_checked_in_location = 2131886929;
    public static final int cr_not_available = 2131886930;
    public static final int create_google_account = 2131886931;
    public static final int create_google_account_note = 2131886932;
    public static final int creating_google_user_text = 2131886933;
    public static final int creating_reset_password_token_text = 2131886934;
    public static final int creating_reset_password_token_title = 2131886935;
    public static final int creating_workplace_sub_text = 2131886936;
    public static final int current_period = 2131886937;
    public static final int current_usage = 2131886938;
    public static final int current_username = 2131886939;
    public static final int currently_checked_in = 2131886940;
    public static final int custom_attribute_text = 2131886941;
    /**
     * The da_to_po_ run spans 2131886942 to 2131886980. It is separate from
     * completing_da_to_po_migration_sub_text and completing_da_to_po_migration_title (2131886798
     * and 2131886799), which sort under c, and from migrating_da_to_po (2131888121).
     */
    public static final int da_to_po_abort = 2131886942;
    public static final int da_to_po_abort_confirmation = 2131886943;
    public static final int da_to_po_abort_initiated = 2131886944;
    public static final int da_to_po_battery_not_charged_error = 2131886945;
    public static final int da_to_po_complete_text = 2131886946;
    public static final int da_to_po_complete_title = 2131886947;
    public static final int da_to_po_device_in_kiosk_mode = 2131886948;
    public static final int da_to_po_device_in_ooc = 2131886949;
    public static final int da_to_po_device_in_selective_wipe = 2131886950;
    public static final int da_to_po_device_in_sign_out = 2131886951;
    public static final int da_to_po_device_not_encrypted_error = 2131886952;
    public static final int da_to_po_device_time_invalid_error = 2131886953;
    public static final int da_to_po_error_alert_title = 2131886954;
    public static final int da_to_po_internet_not_connected_error = 2131886955;
    public static final int da_to_po_migration = 2131886956;
    public static final int da_to_po_migration_account_creation_error = 2131886957;
    public static final int da_to_po_migration_account_creation_pre_check_error = 2131886958;
    public static final int da_to_po_migration_completed = 2131886959;
    public static final int da_to_po_migration_ensure_working_env_error = 2131886960;
    public static final int da_to_po_migration_failed_title = 2131886961;
    public static final int da_to_po_migration_generic_error = 2131886962;
    /**
     * Within the five numbered fields here, message n equals 2131886962 + n. For example,
     * da_to_po_migration_message3 is 2131886965. The rule holds only for these five adjacent
     * fields.
     */
    public static final int da_to_po_migration_message1 = 2131886963;
    public static final int da_to_po_migration_message2 = 2131886964;
    public static final int da_to_po_migration_message3 = 2131886965;
    public static final int da_to_po_migration_message4 = 2131886966;
    public static final int da_to_po_migration_message5 = 2131886967;
    public static final int da_to_po_migration_ooc_summary = 2131886968;
    public static final int da_to_po_migration_ooc_title = 2131886969;
    public static final int da_to_po_migration_play_connection_error = 2131886970;
    public static final int da_to_po_migration_profile_creation_error = 2131886971;
    public static final int da_to_po_migration_register_error = 2131886972;
    public static final int da_to_po_migration_user_creation_failed = 2131886973;
    public static final int da_to_po_notification_text = 2131886974;
    public static final int da_to_po_notification_title = 2131886975;
    public static final int da_to_po_please_wait_msg = 2131886976;
    public static final int da_to_po_registration_subtext = 2131886977;
    public static final int da_to_po_registration_title = 2131886978;
    public static final int da_to_po_retry = 2131886979;
    public static final int da_to_po_web_shortcut_disabled_message = 2131886980;
    public static final int data_restricted = 2131886981;
    public static final int data_usage = 2131886982;
    public static final int data_usage_limit = 2131886983;
    public static final int data_usage_retrieval_error = 2131886984;
    public static final int data_value_mb = 2131886985;
    /**
     * day_today is a bare final that the static block sets to 2131886986, placing it between
     * data_value_mb (2131886985) and days_to_go (2131886987). days_to_go keeps an initializer, so
     * of the two only days_to_go is a compile-time constant.
     */
    public static final int day_today;
    public static final int days_to_go = 2131886987;
    public static final int def_agent_upgrade_message = 2131886988;
    public static final int default_sort_order = 2131886989;
    public static final int delete = 2131886990;
    public static final int delete_all_files = 2131886991;
    public static final int delete_fingerprint = 2131886992;
    public static final int delete_msg_prompt = 2131886993;
    public static final int deregister = 2131886994;
    public static final int desribe_the_issue = 2131886995;
    public static final int developer_options = 2131886996;
    public static final int device_admin_activation_sub_text = 2131886997;
    public static final int device_admin_solution_set = 2131886998;
    public static final int device_credentials_cancelled_text = 2131886999;
    public static final int device_credentials_cancelled_title = 2131887000;
    public static final int device_details = 2131887001;
    public static final int device_in_compliance = 2131887002;
    public static final int device_info = 2131887003;
    public static final int device_name = 2131887004;
    public static final int device_not_approved_on_gateway = 2131887005;
    public static final int device_not_compliant_text = 2131887006;
    public static final int device_out_of_compliance = 2131887007;
    public static final int device_out_of_compliance_msg = 2131887008;
    public static final int device_out_of_compliance_notif_msg = 2131887009;
    public static final int device_out_of_compliance_text = 2131887010;
    /**
     * The six device_out_of_compliance_timer_ fields take 2131887011 to 2131887016 by suffix:
     * dn_msg, lock_msg, off_dn_msg, off_res_msg, res_msg, wipe_msg. Each is separate from the dpc_
     * pair at 2131887204 and 2131887205.
     */
    public static final int device_out_of_compliance_timer_dn_msg = 2131887011;
    public static final int device_out_of_compliance_timer_lock_msg = 2131887012;
    public static final int device_out_of_compliance_timer_off_dn_msg = 2131887013;
    public static final int device_out_of_compliance_timer_off_res_msg = 2131887014;
    public static final int device_out_of_compliance_timer_res_msg = 2131887015;
    public static final int device_out_of_compliance_timer_wipe_msg = 2131887016;
    public static final int device_owner = 2131887017;
    public static final int device_owner_program_device = 2131887018;
    /**
     * The device_ownership_ fields run 2131887019 to 2131887021 as corporate, corporate_shared,
     * employee. The shared variant sits right after corporate because it extends that name.
     */
    public static final int device_ownership_corporate = 2131887019;
    public static final int device_ownership_corporate_shared = 2131887020;
    public static final int device_ownership_employee = 2131887021;
    public static final int device_passcode = 2131887022;
    /**
     * The device_passcode_expiration_ fields sort by the spelled-out number: one_days is
     * 2131887023, seven_days 2131887024 and three_days 2131887025. Seven sits below three, so a
     * larger value does not mean a longer period.
     */
    public static final int device_passcode_expiration_one_days = 2131887023;
    public static final int device_passcode_expiration_seven_days = 2131887024;
    public static final int device_passcode_expiration_three_days = 2131887025;
    /**
     * These two bare finals receive 2131887026 and 2131887027 in the static block, between
     * device_passcode_expiration_three_days and device_reboot_reached. Since neither is a constant
     * expression, a class that reads one triggers this class's static block rather than having the
     * number compiled in.
     */
    public static final int device_pin_default_message;
    public static final int device_pin_settings;
    public static final int device_reboot_reached = 2131887028;
    public static final int device_settings = 2131887029;
    public static final int device_status_last_scan_prefix = 2131887030;
    public static final int device_status_scan_pending = 2131887031;
    /**
     * The four dialog_button_ fields run cancel, continue, dismiss, submit at 2131887032 to
     * 2131887035. dialog_button_dismiss is separate from dismiss (2131887148).
     */
    public static final int dialog_button_cancel = 2131887032;
    public static final int dialog_button_continue = 2131887033;
    public static final int dialog_button_dismiss = 2131887034;
    public static final int dialog_button_submit = 2131887035;
    /**
     * dialog_msg_enable_location_service is 2131887040, although dialog_button_submit above it is
     * 2131887035. 2131887036 through 2131887039 belong to no field in this class, a four-value
     * step.
     */
    public static final int dialog_msg_enable_location_service = 2131887040;
    public static final int dialog_msg_location_permission_disabled = 2131887041;
    public static final int dialog_rate_app_title = 2131887042;
    public static final int dir_title = 2131887043;
    /**
     * Each disable_ field has an enable_ counterpart at an irregular distance. disable_biometrics
     * 2131887044 against enable_biometrics 2131887238 is 194 apart; disable_pin 2131887049 against
     * enable_pin 2131887268 is 219 apart.
     */
    public static final int disable_biometrics = 2131887044;
    public static final int disable_container_pin_via_mdm_policy = 2131887045;
    public static final int disable_debug_msg = 2131887046;
    public static final int disable_fingerprint = 2131887047;
    public static final int disable_mock_locations = 2131887048;
    public static final int disable_pin = 2131887049;
    /**
     * The three disable_remove_mdm_passcode_ fields run 2131887050 to 2131887052:
     * dialog_title_message, failure_message, hint.
     */
    public static final int disable_remove_mdm_passcode_dialog_title_message = 2131887050;
    public static final int disable_remove_mdm_passcode_failure_message = 2131887051;
    public static final int disable_remove_mdm_passcode_hint = 2131887052;
    public static final int disabled = 2131887053;
    /**
     * A disabled_ value cannot be turned into its enabled_ partner by adding a fixed number.
     * disabled_add_wifi_settings 2131887054 to enabled_add_wifi_settings 2131887271 is 217, and so
     * is disabled_camera 2131887071 to enabled_camera 2131887288. But disabled_data_network
     * 2131887078 to enabled_data_network 2131887294 is 216, because disabled_copy_paste occupies a
     * slot with no enabled_ name beside it. Code that maps between the two sets has to pair fields
     * by name.
     */
    public static final int disabled_add_wifi_settings = 2131887054;
    public static final int disabled_admin_bypass_kiosk_mode = 2131887055;
    public static final int disabled_all_sms_mms = 2131887056;
    public static final int disabled_all_system_ui = 2131887057;
    public static final int disabled_allowed_apps_kiosk = 2131887058;
    public static final int disabled_android_beam = 2131887059;
    public static final int disabled_app_verification = 2131887060;
    public static final int disabled_audio_recording = 2131887061;
    public static final int disabled_auto_sync = 2131887062;
    public static final int disabled_background_data = 2131887063;
    public static final int disabled_background_process_limit = 2131887064;
    public static final int disabled_bluetooth = 2131887065;
    public static final int disabled_bluetooth_a2dp_devices = 2131887066;
    public static final int disabled_bluetooth_handsfree_devices = 2131887067;
    public static final int disabled_bluetooth_headset_devices = 2131887068;
    public static final int disabled_bluetooth_pairing = 2131887069;
    public static final int disabled_bluetooth_tethering = 2131887070;
    public static final int disabled_camera = 2131887071;
    public static final int disabled_change_wifi_settings = 2131887072;
    public static final int disabled_clipboard = 2131887073;
    public static final int disabled_clipboard_share = 2131887074;
    public static final int disabled_connection_to_desktop = 2131887075;
    public static final int disabled_cookies = 2131887076;
    /**
     * disabled_copy_paste (2131887077) has no field named enabled_copy_paste in this class. Every
     * disabled_ field after it, up to disabled_home_button, is 216 below its enabled_ partner
     * instead of 217.
     */
    public static final int disabled_copy_paste = 2131887077;
    public static final int disabled_data_network = 2131887078;
    public static final int disabled_data_roaming = 2131887079;
    /**
     * The enabled_ partner uses the same spelling, enabled_data_transer_via_bluetooth
     * (2131887296), 216 above this value. A search for the word transfer finds neither.
     */
    public static final int disabled_data_transer_via_bluetooth = 2131887080;
    public static final int disabled_device_discovery_via_bluetooth = 2131887081;
    public static final int disabled_device_on_while_plugged_in = 2131887082;
    public static final int disabled_emergency_calls = 2131887083;
    public static final int disabled_factory_reset = 2131887084;
    public static final int disabled_fraud_warning_settings = 2131887085;
    public static final int disabled_google_crash_report = 2131887086;
    public static final int disabled_hardware_keys = 2131887087;
    public static final int disabled_home_button = 2131887088;
    /**
     * From disabled_installation_of_apps (2131887089) the distance returns to 217, since
     * enabled_incoming_sms_mms (2131887305) takes a slot on the enabled_ side:
     * enabled_installation_of_apps is 2131887306.
     */
    public static final int disabled_installation_of_apps = 2131887089;
    public static final int disabled_introductory_hints = 2131887090;
    public static final int disabled_javascript = 2131887091;
    public static final int disabled_keyguard = 2131887092;
    public static final int disabled_keyguard_features = 2131887093;
    public static final int disabled_killing_activities_on_leave = 2131887094;
    public static final int disabled_kiosk_mode = 2131887095;
    public static final int disabled_microphone = 2131887096;
    public static final int disabled_mobile_ap = 2131887097;
    public static final int disabled_multi_window = 2131887098;
    public static final int disabled_multiple_user_account = 2131887099;
    public static final int disabled_navigation_bar = 2131887100;
    public static final int disabled_nfc = 2131887101;
    public static final int disabled_notifications = 2131887102;
    public static final int disabled_ota_upgrade = 2131887103;
    public static final int disabled_outgoing_calls = 2131887104;
    /**
     * disabled_popups (2131887105) is 218 below enabled_popups (2131887323), because
     * enabled_outgoing_sms_mms (2131887322) adds a second extra slot on the enabled_ side.
     */
    public static final int disabled_popups = 2131887105;
    public static final int disabled_remember_form_data = 2131887106;
    public static final int disabled_safe_mode_boot = 2131887107;
    public static final int disabled_sbeam = 2131887108;
    public static final int disabled_screen_capture = 2131887109;
    /**
     * disabled_screenshots (2131887110) has no enabled_ partner. It brings the distance back down,
     * so disabled_sdcard 2131887111 to enabled_sdcard 2131887328 is 217 again, through
     * disabled_wifi_direct 2131887143 to enabled_wifi_direct 2131887360.
     */
    public static final int disabled_screenshots = 2131887110;
    public static final int disabled_sdcard = 2131887111;
    public static final int disabled_sdcard_write = 2131887112;
    public static final int disabled_settings_changes = 2131887113;
    public static final int disabled_share_list = 2131887114;
    public static final int disabled_status_bar = 2131887115;
    public static final int disabled_status_bar_expansion = 2131887116;
    public static final int disabled_stop_system_signed_app = 2131887117;
    public static final int disabled_svoice = 2131887118;
    public static final int disabled_sync_during_roaming = 2131887119;
    public static final int disabled_system_bar = 2131887120;
    public static final int disabled_system_popups = 2131887121;
    public static final int disabled_task_manager = 2131887122;
    public static final int disabled_tethering = 2131887123;
    public static final int disabled_uninstallation_of_apps = 2131887124;
    public static final int disabled_unknown_sources = 2131887125;
    /**
     * disabled_usb_debugging (2131887126) is separate from afw_enforcement_disallow_usb_debugging
     * (2131886439); the two live in different runs and share no offset.
     */
    public static final int disabled_usb_debugging = 2131887126;
    public static final int disabled_usb_media_player = 2131887127;
    public static final int disabled_usb_tethering = 2131887128;
    public static final int disabled_use_data_network = 2131887129;
    public static final int disabled_use_google_location_service = 2131887130;
    public static final int disabled_use_gps_satellites_for_location = 2131887131;
    public static final int disabled_use_system_auto_time = 2131887132;
    public static final int disabled_use_wireless_networks_for_location = 2131887133;
    public static final int disabled_user_manager_restriction = 2131887134;
    public static final int disabled_user_mobile_data_limit = 2131887135;
    public static final int disabled_video_recording = 2131887136;
    public static final int disabled_voice_roaming = 2131887137;
    public static final int disabled_vpn = 2131887138;
    public static final int disabled_wallpaper_change = 2131887139;
    public static final int disabled_widgets = 2131887140;
    public static final int disabled_wifi = 2131887141;
    public static final int disabled_wifi_always_on = 2131887142;
    public static final int disabled_wifi_direct = 2131887143;
    /**
     * disconnect_gateway (2131887145) and its _message and _title fields run 2131887145 to
     * 2131887147. They are separate from no_connected_gateways (0x7f1208df) and connected_gateways
     * (2131886859).
     */
    public static final int disallow_sign_in_toast_text = 2131887144;
    public static final int disconnect_gateway = 2131887145;
    public static final int disconnect_gateway_message = 2131887146;
    public static final int disconnect_gateway_title = 2131887147;
    public static final int dismiss = 2131887148;
    public static final int distributed = 2131887149;
    public static final int distributed_date = 2131887150;
    /**
     * doc is 2131887152, two above distributed_date at 2131887150. From doc, the doc_, docs and
     * docstore_ fields run one apart to docstore_authentication_failed at 2131887162. doc_store
     * (2131887153) and docstore_authentication_failed differ mainly by an underscore yet sit nine
     * apart, because _ sorts below s.
     */
    public static final int doc = 2131887152;
    public static final int doc_store = 2131887153;
    public static final int doc_store_server_not_responding = 2131887154;
    public static final int doc_store_unknown_error = 2131887155;
    public static final int doc_updates_are_available = 2131887156;
    public static final int docs = 2131887157;
    public static final int docs_app = 2131887158;
    public static final int docs_app_not_installed = 2131887159;
    public static final int docs_updates_available = 2131887160;
    public static final int docs_updates_available_text = 2131887161;
    public static final int docstore_authentication_failed = 2131887162;
    public static final int document = 2131887163;
    public static final int domain = 2131887164;
    public static final int done = 2131887165;
    /**
     * The download_ run climbs from 2131887166 to 2131887186. download_failed_no_space and
     * download_failed_no_space_title take 2131887172 and 2131887173, right after download_failed
     * at 2131887171.
     */
    public static final int download = 2131887166;
    public static final int download_all = 2131887167;
    public static final int download_all_docs = 2131887168;
    public static final int download_cancel = 2131887169;
    public static final int download_error = 2131887170;
    public static final int download_failed = 2131887171;
    public static final int download_failed_no_space = 2131887172;
    public static final int download_failed_no_space_title = 2131887173;
    public static final int download_from_cdn_link = 2131887174;
    public static final int download_kiosk_app_heading = 2131887175;
    public static final int download_kiosk_app_text = 2131887176;
    public static final int download_kiosk_app_text_no_network = 2131887177;
    public static final int download_pause = 2131887178;
    public static final int download_post_processing = 2131887179;
    public static final int download_post_processing_failed = 2131887180;
    public static final int download_processing = 2131887181;
    public static final int download_resume = 2131887182;
    public static final int download_resume_not_supported = 2131887183;
    public static final int download_retrying = 2131887184;
    public static final int download_storage_access_error = 2131887185;
    public static final int download_waiting = 2131887186;
    /**
     * downloaded (2131887187) precedes downloaded_attachments (2131887188), and downloading
     * (2131887191) precedes downloads (2131887196). The spelled-out forms decide the order, not
     * any sequence of states.
     */
    public static final int downloaded = 2131887187;
    public static final int downloaded_attachments = 2131887188;
    public static final int downloaded_date = 2131887189;
    public static final int downloaded_docs_hint = 2131887190;
    public static final int downloading = 2131887191;
    public static final int downloading_persona = 2131887192;
    public static final int downloading_persona_policy_message = 2131887193;
    public static final int downloading_persona_title = 2131887194;
    public static final int downloading_policy_sub_text = 2131887195;
    public static final int downloads = 2131887196;
    public static final int downloads_empty = 2131887197;
    public static final int downloads_no_internet = 2131887198;
    /**
     * The eight dpc_ fields run 2131887199 to 2131887206. dpc_out_of_compliance_timer_off_res_msg
     * (2131887204) is separate from device_out_of_compliance_timer_off_res_msg (2131887014).
     */
    public static final int dpc_active_sync_mail = 2131887199;
    public static final int dpc_certificates = 2131887200;
    public static final int dpc_configure_google_account_failed = 2131887201;
    public static final int dpc_configure_google_account_sub_text = 2131887202;
    public static final int dpc_configure_work_profile = 2131887203;
    public static final int dpc_out_of_compliance_timer_off_res_msg = 2131887204;
    public static final int dpc_out_of_compliance_timer_res_msg = 2131887205;
    public static final int dpc_unable_configure_google_account = 2131887206;
    public static final int edit_review = 2131887207;
    public static final int editor = 2131887208;
    /**
     * elm_cancel_warn_one and elm_cancel_warn_two sort by spelled number, and one lies below two
     * (2131887209 and 2131887210).
     */
    public static final int elm_cancel_warn_one = 2131887209;
    public static final int elm_cancel_warn_two = 2131887210;
    public static final int email = 2131887211;
    public static final int email_authentication_failed = 2131887212;
    public static final int email_blocked_by_policy = 2131887213;
    public static final int email_cert_configuration_success = 2131887214;
    public static final int email_config_failed = 2131887215;
    public static final int email_config_failed_msg = 2131887216;
    public static final int email_config_in_progress = 2131887217;
    public static final int email_config_msg = 2131887218;
    /**
     * Several email success fields differ: email_cert_configuration_success 2131887214,
     * email_config_success 2131887219, email_configured_successfully 2131887221 and
     * generic_email_configured 2131887747.
     */
    public static final int email_config_success = 2131887219;
    public static final int email_configuration_binding_failure = 2131887220;
    public static final int email_configured_successfully = 2131887221;
    public static final int email_id = 2131887222;
    /**
     * email_id_ignored is a bare final that the static block sets to 2131887223, between email_id
     * (2131887222) and email_ids_to_ignore (2131887224). It sorts before email_ids_ because _ is
     * below s.
     */
    public static final int email_id_ignored;
    public static final int email_ids_to_ignore = 2131887224;
    public static final int email_logs = 2131887225;
    public static final int email_logs_body_text = 2131887226;
    public static final int email_logs_text = 2131887227;
    public static final int email_sent = 2131887228;
    public static final int email_with_value = 2131887229;
    /**
     * The empty_ fields run 2131887231 to 2131887236, right after emm_auth_msg at 2131887230.
     * empty_password (2131887234) is separate from passcode_cannot_be_empty and
     * pin_cannot_be_empty.
     */
    public static final int emm_auth_msg = 2131887230;
    public static final int empty_field = 2131887231;
    public static final int empty_list = 2131887232;
    public static final int empty_maas360_installed_apps = 2131887233;
    public static final int empty_password = 2131887234;
    public static final int empty_searched_view = 2131887235;
    public static final int empty_text = 2131887236;
    /**
     * enableFingerprint (2131887237) is a different field from enable_fingerprint (2131887250). It
     * sorts ahead of every enable_ field because F sorts below the underscore.
     */
    public static final int enableFingerprint = 2131887237;
    public static final int enable_biometrics = 2131887238;
    public static final int enable_biometrics_footer_text = 2131887239;
    /**
     * The enable_biometrics_step_ fields sort by spelled step name: four is 2131887240, one
     * 2131887241, then the two three_ fields at 2131887242 and 2131887243, and the two two_ fields
     * at 2131887244 and 2131887245. Step four therefore has the lowest value.
     */
    public static final int enable_biometrics_step_four = 2131887240;
    public static final int enable_biometrics_step_one = 2131887241;
    public static final int enable_biometrics_step_three_generic = 2131887242;
    public static final int enable_biometrics_step_three_samsung = 2131887243;
    public static final int enable_biometrics_step_two_generic = 2131887244;
    public static final int enable_biometrics_step_two_samsung = 2131887245;
    public static final int enable_biometrics_title = 2131887246;
    public static final int enable_contact_sync = 2131887247;
    public static final int enable_contact_sync_message = 2131887248;
    public static final int enable_debug_msg = 2131887249;
    /**
     * The enable_fingerprint_ fields parallel the enable_biometrics_ ones but sit 12 to 13 higher.
     * enable_biometrics_step_four is 2131887240 and enable_fingerprint_step_four 2131887252;
     * enable_biometrics_title is 2131887246 and enable_fingerprint_title 2131887255.
     */
    public static final int enable_fingerprint = 2131887250;
    public static final int enable_fingerprint_footer_text = 2131887251;
    public static final int enable_fingerprint_step_four = 2131887252;
    public static final int enable_fingerprint_step_three_generic = 2131887253;
    public static final int enable_fingerprint_step_three_samsung = 2131887254;
    public static final int enable_fingerprint_title = 2131887255;
    /**
     * enable_kiosk_confirmation_heading is 2131887257, two above enable_fingerprint_title
     * (2131887255). 2131887256 is held by no field in this class.
     */
    public static final int enable_kiosk_confirmation_heading = 2131887257;
    public static final int enable_kiosk_confirmation_text_only_continue = 2131887258;
    public static final int enable_kiosk_confirmation_text_with_download = 2131887259;
    /**
     * enable_kiosk_mode (2131887260), enabled_kiosk_mode (2131887312), disabled_kiosk_mode
     * (2131887095) and kiosk_mode (2131887936) are four different values.
     */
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
    /**
     * enabled (2131887270) is separate from the enabled_ fields that follow and from disabled
     * (2131887053). The two bare words are 217 apart, the same as most disabled_/enabled_ pairs.
     */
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
    /**
     * enabled_incoming_sms_mms has no disabled_ partner in this class. Its slot is why
     * enabled_installation_of_apps is 217 rather than 216 above disabled_installation_of_apps.
     */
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
    /**
     * enabled_outgoing_sms_mms, like enabled_incoming_sms_mms, has no disabled_ counterpart. It
     * pushes the following pairs to a distance of 218 until disabled_screenshots offsets it.
     */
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
    /**
     * The encrypt_ fields run 2131887363 to 2131887366: data_on_device, device, device_info,
     * external_sdcard.
     */
    public static final int encrypt_data_on_device = 2131887363;
    public static final int encrypt_device = 2131887364;
    public static final int encrypt_device_info = 2131887365;
    public static final int encrypt_external_sdcard = 2131887366;
    public static final int end_bill_cycle = 2131887367;
    public static final int enf_pol_cat_info = 2131887368;
    public static final int enf_pol_pph = 2131887369;
    public static final int enf_pol_wph = 2131887370;
    /**
     * Each enforced_ location field is followed by a _pie variant exactly one higher, because the
     * suffix extends the name. For example, enforced_disabled_use_google_location_service is
     * 2131887371 and its _pie form 2131887372, and the four pairs run to 2131887378.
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
    /**
     * The enforced_policy_category_ run is consecutive from 2131887382 to 2131887393 in suffix
     * order; the _ae forms sit right after their shorter partners where both exist, as with
     * restrictions (2131887386) and restrictions_ae (2131887387).
     */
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
    /**
     * enrollment is 2131887399 and enrollment_accept_terms_prefix_string is 2131887401, each two
     * above the field before. The steps then widen sharply: enrollment_error is 2131887485 and
     * enrollment_finish_instructions 2131887511, and the next field is 2131887615. So values from
     * 2131887403 to 2131887484 belong to no field in this class.
     */
    public static final int enrollment = 2131887399;
    public static final int enrollment_accept_terms_prefix_string = 2131887401;
    public static final int enrollment_accept_terms_suffix_string = 2131887402;
    public static final int enrollment_error = 2131887485;
    public static final int enrollment_finish_instructions = 2131887511;
    public static final int ensure_environment_google_account_subtext = 2131887615;
    public static final int ensure_environment_google_account_title = 2131887616;
    public static final int ensure_environment_text = 2131887617;
    public static final int ensure_finger_covers_sensor = 2131887618;
    public static final int ensure_passcode_compliant_other_apps = 2131887619;
    public static final int ensure_passcode_compliant_recently_used = 2131887620;
    /**
     * The enter_ run is consecutive from 2131887621 to 2131887644, so enter_passcode (2131887631),
     * enter_password (2131887632) and enter_your_passcode (2131887643) are three distinct values.
     */
    public static final int enter_all_fields = 2131887621;
    public static final int enter_any_length_pin = 2131887622;
    public static final int enter_corporate_credentials = 2131887623;
    public static final int enter_corporate_email_address = 2131887624;
    public static final int enter_corporate_id = 2131887625;
    public static final int enter_corporate_password = 2131887626;
    public static final int enter_credentials = 2131887627;
    public static final int enter_email_password = 2131887628;
    public static final int enter_maas360_password = 2131887629;
    public static final int enter_meg_credentials = 2131887630;
    public static final int enter_passcode = 2131887631;
    public static final int enter_password = 2131887632;
    /**
     * The four enter_the_ fields take 2131887633 to 2131887636. Both passcode forms precede both
     * pin forms, and within each, remove_mdm_control precedes unlink_device.
     */
    public static final int enter_the_passcode_to_remove_mdm_control = 2131887633;
    public static final int enter_the_passcode_to_unlink_device = 2131887634;
    public static final int enter_the_pin_to_remove_mdm_control = 2131887635;
    public static final int enter_the_pin_to_unlink_device = 2131887636;
    /**
     * The enter_valid_ fields run activation_url, first_name, last_name, password, username at
     * 2131887637 to 2131887641. enter_valid_password is separate from
     * auth_failed_enter_valid_password (2131886639).
     */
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
    /**
     * error (2131887652) opens the error_ run, which reaches error_simple_passcode at 2131887660.
     * error_icon_content_description (2131887658) differs from icon_content_description
     * (2131887797).
     */
    public static final int error = 2131887652;
    public static final int error_a11y_label = 2131887653;
    public static final int error_accessing_enrollment_server = 2131887654;
    public static final int error_could_not_connect = 2131887655;
    public static final int error_downloading_app = 2131887656;
    public static final int error_fetching_sso_certificate = 2131887657;
    public static final int error_icon_content_description = 2131887658;
    public static final int error_opening_document = 2131887659;
    public static final int error_simple_passcode = 2131887660;
    /**
     * The esim_ fields run delete_notification_text, delete_notification_title,
     * download_notification_text, download_notification_title at 2131887661 to 2131887664. In each
     * pair the text field is one below the title field.
     */
    public static final int esim_delete_notification_text = 2131887661;
    public static final int esim_delete_notification_title = 2131887662;
    public static final int esim_download_notification_text = 2131887663;
    public static final int esim_download_notification_title = 2131887664;
    /**
     * eula_activation_string (2131887665) precedes eula_activation_string_beginning (2131887666),
     * because a name that is a prefix of another always sorts first.
     */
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
    /**
     * The fab_transformation_ pair takes 2131887689 and 2131887690, scrim before sheet.
     */
    public static final int fab_transformation_scrim_behavior = 2131887689;
    public static final int fab_transformation_sheet_behavior = 2131887690;
    public static final int failed_colon = 2131887691;
    /**
     * The three fallback_menu_item_ fields, copy_link, open_in_browser and share_link, take
     * 2131887692 to 2131887694.
     */
    public static final int fallback_menu_item_copy_link = 2131887692;
    public static final int fallback_menu_item_open_in_browser = 2131887693;
    public static final int fallback_menu_item_share_link = 2131887694;
    /**
     * favorite (2131887695) and favorites (2131887696) are separate from marked_favourite
     * (2131888082), which uses another spelling.
     */
    public static final int favorite = 2131887695;
    public static final int favorites = 2131887696;
    public static final int fcm_fallback_notification_channel_label = 2131887697;
    public static final int fetching_kiosk_info_heading = 2131887698;
    /**
     * The file_ fields interleave: file_deleted_by_admin 2131887699, file_deleted_by_admin_title
     * 2131887700, file_title 2131887701, file_uploaded_by_admin 2131887702,
     * file_uploaded_by_admin_title 2131887703. So file_title sits between the two admin pairs.
     */
    public static final int file_deleted_by_admin = 2131887699;
    public static final int file_deleted_by_admin_title = 2131887700;
    public static final int file_title = 2131887701;
    public static final int file_uploaded_by_admin = 2131887702;
    public static final int file_uploaded_by_admin_title = 2131887703;
    /**
     * filter is 2131887704, and its four suffixed forms run to 2131887708. They are separate from
     * clear_filter (2131886767).
     */
    public static final int filter = 2131887704;
    public static final int filter_all = 2131887705;
    public static final int filter_apps = 2131887706;
    public static final int filter_docuements = 2131887707;
    public static final int filter_updates = 2131887708;
    /**
     * fingerprintEnabled (2131887709) and fingerprintNotEnrolled (2131887710) precede
     * fingerprint_description (2131887711) because uppercase E and N sort below the underscore.
     * fingerprintNotEnrolled is separate from biometricsNotEnrolled (2131886677).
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
    /**
     * forgot_passcode_attempts (2131887722) is one below forgot_passcode_one_attempt (2131887723),
     * because a sorts below o. The forgot_pwd_ pair repeats this at 2131887730 and 2131887731.
     */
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
    /**
     * The gateway_ run is consecutive from 2131887734 to 2131887743. The auth_cert error,
     * auth_cert notification and plain cert notification groups each put _text one below _title.
     */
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
    /**
     * go_to_device_settings, go_to_setting and go_to_wifi_settings take 2131887749 to 2131887751.
     * go_to_setting is singular and separate from location_list_go_to_settings (2131887988).
     */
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
    /**
     * The add_acct_ fields here take 2131887759 to 2131887762 and the remove_acct_ fields
     * 2131887763 to 2131887766, with the same four suffixes in the same order. So each
     * remove_acct_ field is exactly 4 above the add_acct_ field with the same ending.
     */
    public static final int gsuite_add_acct_authenticator_exception = 2131887759;
    public static final int gsuite_add_acct_io_exception = 2131887760;
    public static final int gsuite_add_acct_operation_cancelled = 2131887761;
    public static final int gsuite_add_acct_unknown_error = 2131887762;
    public static final int gsuite_remove_acct_authenticator_exception = 2131887763;
    public static final int gsuite_remove_acct_io_exception = 2131887764;
    public static final int gsuite_remove_acct_operation_cancelled = 2131887765;
    public static final int gsuite_remove_acct_unknown_error = 2131887766;
    /**
     * The header_text_ fields run 2131887767 to 2131887772. The three configure_ variants (email,
     * exchange, secure_email credentials) are adjacent at 2131887768 to 2131887770.
     */
    public static final int header_text_accept_device = 2131887767;
    public static final int header_text_configure_email_credentials = 2131887768;
    public static final int header_text_configure_exchange_credentials = 2131887769;
    public static final int header_text_configure_secure_email_credentials = 2131887770;
    public static final int header_text_eula = 2131887771;
    public static final int header_text_update_corporate_credentials = 2131887772;
    public static final int hide_bottom_view_on_scroll_behavior = 2131887773;
    /**
     * higher_version_insatlled (2131887774) and higher_version_installed (2131887775) are two
     * separate fields with different values. A comparison against one does not match an int
     * obtained from the other.
     */
    public static final int higher_version_insatlled = 2131887774;
    public static final int higher_version_installed = 2131887775;
    public static final int hint_activation_url = 2131887776;
    public static final int hint_corporate_id = 2131887777;
    public static final int hint_domain = 2131887778;
    public static final int hint_email = 2131887779;
    public static final int hint_first_name = 2131887780;
    public static final int hint_last_name = 2131887781;
    public static final int hint_new_message_text_input = 2131887782;
    /**
     * hint_new_message_voice_input is a bare final that the static block sets to 2131887783. Its
     * sibling hint_new_message_text_input keeps the constant 2131887782, so only the text form can
     * appear as a case label.
     */
    public static final int hint_new_message_voice_input;
    public static final int hint_password = 2131887784;
    public static final int hint_review = 2131887785;
    public static final int hint_user_name = 2131887786;
    public static final int home = 2131887787;
    public static final int home_carrier = 2131887788;
    public static final int honeywell_helper_app_name = 2131887789;
    public static final int host_realm = 2131887790;
    /**
     * The http_auth_dialog_ fields run cancel, login, password, title, username at 2131887791 to
     * 2131887795, right after host_realm at 2131887790.
     */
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
    /**
     * The id_cert_issuer_ fields (common_name, organization, organization_unit at 2131887812 to
     * 2131887814) and the id_cert_subject_ fields with the same endings (2131887828 to 2131887830)
     * are exactly 16 apart.
     */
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
    /**
     * id_cert_sha1_fingerprint (2131887824) precedes id_cert_sha256_fingerprint (2131887825)
     * because the digit 1 sorts below 2. Digit order here follows characters, not numeric size.
     */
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
    /**
     * ignore keeps the constant 2131887839, while the two fields after it, ignore_email_address
     * and ignored_email_for_insights, are bare finals set in the static block to 2131887840 and
     * 2131887841.
     */
    public static final int ignore = 2131887839;
    public static final int ignore_email_address;
    public static final int ignored_email_for_insights;
    public static final int image_load_failed = 2131887842;
    public static final int image_resolution_high_error_msg = 2131887843;
    public static final int image_size_large_error_msg = 2131887844;
    public static final int imei_message = 2131887845;
    public static final int imei_message_dna = 2131887846;
    /**
     * in_compliance (2131887847), device_in_compliance (2131887002) and
     * compliance_status_in_compliance (2131886802, a bare final) are three separate values with
     * the same wording.
     */
    public static final int in_compliance = 2131887847;
    public static final int in_network = 2131887848;
    public static final int in_network_usage = 2131887849;
    public static final int incorrect_password = 2131887850;
    public static final int information = 2131887851;
    public static final int informing_personal_app_subtext = 2131887852;
    public static final int informing_personal_app_title = 2131887853;
    /**
     * insecure_wifi_OOC_title (2131887854) precedes insecure_wifi_notification_detail (2131887855)
     * because uppercase O sorts below lowercase n.
     */
    public static final int insecure_wifi_OOC_title = 2131887854;
    public static final int insecure_wifi_notification_detail = 2131887855;
    public static final int insecure_wifi_notification_message = 2131887856;
    public static final int install = 2131887857;
    public static final int install_all = 2131887858;
    public static final int install_app = 2131887859;
    /**
     * install_app_failed (2131887860), app_installed_failed (2131886549) and
     * kiosk_install_failed_error (2131887932) are separate values with overlapping wording.
     */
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
    /**
     * installed is 2131887881 and installed_colon 2131887882. They are separate from
     * amapi_installed_colon (2131886511) and app_status_installed (2131886559).
     */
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
     * invalid_passowrd (2131887897) and invalid_password (2131887898) are two separate fields one
     * apart. incorrect_password (2131887850) is a third value.
     */
    public static final int invalid_passowrd = 2131887897;
    public static final int invalid_password = 2131887898;
    public static final int invalid_server_response = 2131887899;
    public static final int invalid_server_url = 2131887900;
    public static final int issue_description = 2131887901;
    public static final int item_view_role_description = 2131887902;
    /**
     * The kiosk_ run climbs from 2131887903 to 2131887950. Within it, the seven
     * kiosk_enable_failed_ fields are consecutive at 2131887917 to 2131887923, right after
     * kiosk_enable_error at 2131887916.
     */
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
    /**
     * kiosk_exited (2131887926) precedes its three _via_ forms, action, pwd and uninstall_apps, at
     * 2131887927 to 2131887929.
     */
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
     * kpe_activation_subtext is 2131887952, two above kiosk_whitelisted_apps_not_installed
     * (2131887950). 2131887951 belongs to no field here.
     */
    public static final int kpe_activation_subtext = 2131887952;
    public static final int kpe_activation_title = 2131887953;
    public static final int kyocera_helper_app_name = 2131887954;
    /**
     * The last_ fields, heartbeat, reported, threat_detection_time, update_date and upload_date,
     * take 2131887955 to 2131887959.
     */
    public static final int last_heartbeat = 2131887955;
    public static final int last_reported = 2131887956;
    public static final int last_threat_detection_time = 2131887957;
    public static final int last_update_date = 2131887958;
    public static final int last_upload_date = 2131887959;
    public static final int launch_intent_error = 2131887960;
    public static final int launch_tour = 2131887961;
    public static final int launcher_description = 2131887962;
    public static final int learn_more = 2131887963;
    public static final int leave_empty_to_retain_existing_password = 2131887964;
    public static final int legal_notices = 2131887965;
    public static final int legal_notices_title = 2131887966;
    public static final int lg_helper_app_name = 2131887967;
    public static final int link_parsing_failure = 2131887968;
    public static final int list_action_expand_button_content_description = 2131887969;
    public static final int list_items_title = 2131887970;
    public static final int lists_title = 2131887971;
    public static final int loading = 2131887972;
    public static final int loading_text = 2131887973;
    public static final int loc_perm_denied = 2131887974;
    public static final int local_password = 2131887975;
    /**
     * The four location_blocking_permission_ fields run 2131887976 to 2131887979, with
     * corporate_settings_msg, geofence_msg, msg and security_msg in that order. The bare _msg
     * field sorts between geofence and security.
     */
    public static final int location_blocking_permission_corporate_settings_msg = 2131887976;
    public static final int location_blocking_permission_geofence_msg = 2131887977;
    public static final int location_blocking_permission_msg = 2131887978;
    public static final int location_blocking_permission_security_msg = 2131887979;
    public static final int location_compliance_message = 2131887980;
    public static final int location_info_navigate = 2131887981;
    /**
     * The location_list_ run is consecutive from 2131887982 to 2131887990.
     * location_list_enable_location (2131887986) is separate from enable_location (2131887261).
     */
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
    /**
     * The location_rationale_permission_ fields do not sit a fixed distance from their
     * location_blocking_permission_ partners. corporate_settings_msg is 2131887999 against
     * 2131887976 (23 apart), geofence_msg 2131888000 against 2131887977 (23), and security_msg
     * 2131888001 against 2131887979 (22).
     */
    public static final int location_rationale_notification_permission_msg = 2131887998;
    public static final int location_rationale_permission_corporate_settings_msg = 2131887999;
    public static final int location_rationale_permission_geofence_msg = 2131888000;
    public static final int location_rationale_permission_security_msg = 2131888001;
    public static final int location_rationale_permission_title = 2131888002;
    /**
     * location_service_ description, enable and header take 2131888003 to 2131888005, then
     * location_services_disabled (2131888006) and location_status (2131888007). location_status is
     * separate from container_title_location_status (2131886892).
     */
    public static final int location_service_description = 2131888003;
    public static final int location_service_enable = 2131888004;
    public static final int location_service_header = 2131888005;
    public static final int location_services_disabled = 2131888006;
    public static final int location_status = 2131888007;
    public static final int lockMaas = 2131888008;
    public static final int lock_container = 2131888009;
    public static final int lock_screen = 2131888010;
    public static final int lock_screen_configuration_failed = 2131888011;
    public static final int lock_task_snackbar_txt = 2131888012;
    /**
     * The log_ fields run 2131888013 to 2131888019 in name order, so log_issue_category_heading
     * (2131888015) is separate from category_heading (2131886733).
     */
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
    /**
     * The m3_ fields, 2131888023 to 2131888040, come right after logout (2131888022) and before
     * names whose second character is a letter, because the digit 3 (0x33) sorts below any
     * lowercase letter.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131888023;
    public static final int m3_helper_app_name = 2131888024;
    public static final int m3_loading_indicator_content_description = 2131888025;
    public static final int m3_ref_typeface_brand_medium = 2131888026;
    public static final int m3_ref_typeface_brand_regular = 2131888027;
    public static final int m3_ref_typeface_plain_medium = 2131888028;
    public static final int m3_ref_typeface_plain_regular = 2131888029;
    /**
     * The m3_sys_motion_easing_ fields take 2131888030 to 2131888040. They are separate from the
     * material_motion_easing_ fields at 2131888093 to 2131888097, although several share endings
     * such as linear and standard.
     */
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
    public static final int make_assistant_better = 2131888067;
    /**
     * The malware_ run takes 2131888068 to 2131888073. It is separate from continue_malware
     * (2131886904), container_malware_block_message (2131886874) and mtd_malware_type
     * (2131888183).
     */
    public static final int malware_app = 2131888068;
    public static final int malware_detected = 2131888069;
    public static final int malware_notification_message = 2131888070;
    public static final int malware_type_sms_stealer = 2131888071;
    public static final int malware_uninstall_notification = 2131888072;
    public static final int malware_uninstalled = 2131888073;
    public static final int manage_calendar = 2131888074;
    public static final int manage_contact = 2131888075;
    public static final int manage_email = 2131888076;
    public static final int manage_office365_accounts = 2131888077;
    public static final int manage_space_message = 2131888078;
    /**
     * many_apps_removed_message (2131888080), multiple_apps_removed_message (0x7f1208aa) and
     * app_removed_message (2131886556) are separate values.
     */
    public static final int manufacturer = 2131888079;
    public static final int many_apps_removed_message = 2131888080;
    public static final int mark_as_read = 2131888081;
    public static final int marked_favourite = 2131888082;
    public static final int market_application = 2131888083;
    public static final int market_disabled = 2131888084;
    public static final int market_disabled_title = 2131888085;
    /**
     * The material_ run spans 2131888086 to 2131888107. material_slider_range_end (2131888098) is
     * one below material_slider_range_start (2131888099), because e sorts below s.
     */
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
    /**
     * material_timepicker_am (2131888101) and material_timepicker_pm (2131888105) are not
     * adjacent, because clock_mode_description, hour and minute sort between them.
     */
    public static final int material_timepicker_am = 2131888101;
    public static final int material_timepicker_clock_mode_description = 2131888102;
    public static final int material_timepicker_hour = 2131888103;
    public static final int material_timepicker_minute = 2131888104;
    public static final int material_timepicker_pm = 2131888105;
    public static final int material_timepicker_select_time = 2131888106;
    public static final int material_timepicker_text_input_mode_description = 2131888107;
    public static final int max_attempts_reached = 2131888108;
    public static final int maximum_attempts_to_install = 2131888109;
    /**
     * mdm (2131888110), mdm_management (2131888111) and mobile_device_management (2131888132) are
     * three separate fields.
     */
    public static final int mdm = 2131888110;
    public static final int mdm_management = 2131888111;
    /**
     * messageLater (2131888112) precedes the message_ fields because uppercase L sorts below the
     * underscore.
     */
    public static final int messageLater = 2131888112;
    /**
     * message_greeting and the next three message_ fields are bare finals that the static block
     * sets to 2131888113 through 2131888116. message_view_status_document_saved then resumes with
     * the constant 2131888117.
     */
    public static final int message_greeting;
    public static final int message_here_is_what_i_can_do;
    public static final int message_unable_to_reach_server;
    public static final int message_unsupported_feature;
    public static final int message_view_status_document_saved = 2131888117;
    public static final int messages = 2131888118;
    public static final int messages_count = 2131888119;
    public static final int mic_button_content_description = 2131888120;
    public static final int migrating_da_to_po = 2131888121;
    public static final int migration_action_subtext = 2131888122;
    public static final int migration_action_title = 2131888123;
    public static final int migration_inprogress_message = 2131888124;
    /**
     * minimum_passcode_length (2131888129) sits between min (2131888128) and minutes (2131888130),
     * since i sorts below u after the shared min. It is separate from passcode_minimum_length
     * (0x7f120947) and passcode_length (0x7f120943).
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
    /**
     * The three msg_on_ fields run 2131888154 to 2131888156. They are separate from
     * amapi_msg_on_remove_mdm_def (2131886512).
     */
    public static final int msg_on_remove_mdm_def = 2131888154;
    public static final int msg_on_remove_mdm_samsung = 2131888155;
    public static final int msg_on_unlink_device_def = 2131888156;
    /**
     * The mtd_ run starts at 2131888157 and continues past the change to hex literals, ending at
     * mtd_wifi_security_section_header 0x7f120863 (2131888227). The _permission fields inside it
     * are spread out by name, not grouped: bluetooth 2131888158, camera 2131888160, location
     * 2131888176, microphone 2131888184.
     */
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
    /**
     * mtd_enable_sms_dialog_message (2131888170) is one below mtd_enable_sms_dialog_title
     * (2131888171), the message-before-title order seen elsewhere.
     */
    public static final int mtd_enable_sms_dialog_message = 2131888170;
    public static final int mtd_enable_sms_dialog_title = 2131888171;
    public static final int mtd_enable_threat_defence_notification = 2131888172;
    public static final int mtd_excess_app_permission_description = 2131888173;
    public static final int mtd_excess_permission_type = 2131888174;
    public static final int mtd_grant_permissions = 2131888175;
    public static final int mtd_location_permission = 2131888176;
    public static final int mtd_location_permission_description = 2131888177;
    public static final int mtd_location_permission_title = 2131888178;
    public static final int mtd_malicious_email_delete_failed = 2131888179;
    public static final int mtd_malicious_email_delete_message = 2131888180;
    public static final int mtd_malicious_email_delete_success = 2131888181;
    public static final int mtd_malicious_email_description = 2131888182;
    public static final int mtd_malware_type = 2131888183;
    public static final int mtd_microphone_permission = 2131888184;
    public static final int mtd_policy_my_device_header = 2131888185;
    public static final int mtd_protection_section_button_text = 2131888186;
    public static final int mtd_protection_section_header = 2131888187;
    public static final int mtd_remove_app = 2131888188;
    public static final int mtd_revoke_permission = 2131888189;
    public static final int mtd_root_hider_found_description = 2131888190;
    public static final int mtd_root_hider_found_title = 2131888191;
    public static final int mtd_rooted_state_description = 2131888192;
    /**
     * From here the literals switch to hex, but the numbering continues: 0x7f120841 is 2131888193,
     * one above mtd_rooted_state_description (2131888192, which is 0x7f120840). A hex literal is
     * still an int constant. 0x7f120841 is below 0x7fffffff, so it is positive; a hex literal with
     * the top bit set would instead be negative.
     */
    public static final int mtd_rooted_state_title = 0x7f120841;
    public static final int mtd_security_status_description = 0x7f120842;
    public static final int mtd_security_status_title = 0x7f120843;
    public static final int mtd_settings_checkup_title = 0x7f120844;
    /**
     * Each mtd_settings_compliance_ group (install, login, permission) is a triplet of
     * button_text, description and header, with header two above button_text. For install that is
     * 0x7f120846 and 0x7f120848 (2131888198 and 2131888200).
     */
    public static final int mtd_settings_compliance_header = 0x7f120845;
    public static final int mtd_settings_compliance_install_button_text = 0x7f120846;
    public static final int mtd_settings_compliance_install_description = 0x7f120847;
    public static final int mtd_settings_compliance_install_header = 0x7f120848;
    public static final int mtd_settings_compliance_login_button_text = 0x7f120849;
    public static final int mtd_settings_compliance_login_description = 0x7f12084a;
    public static final int mtd_settings_compliance_login_header = 0x7f12084b;
    public static final int mtd_settings_compliance_permission_button_text = 0x7f12084c;
    public static final int mtd_settings_compliance_permission_description = 0x7f12084d;
    public static final int mtd_settings_compliance_permission_header = 0x7f12084e;
    public static final int mtd_settings_quarantine_description = 0x7f12084f;
    public static final int mtd_settings_quarantine_details = 0x7f120850;
    public static final int mtd_settings_quarantine_header = 0x7f120851;
    public static final int mtd_settings_quarantine_notification = 0x7f120852;
    /**
     * The mtd_settings_quarantine_restrictions_ fields run access, contact, email, mfa, title,
     * wifi at 0x7f120853 to 0x7f120858. The _title field therefore sits between mfa and wifi, not
     * at either end.
     */
    public static final int mtd_settings_quarantine_restrictions_access = 0x7f120853;
    public static final int mtd_settings_quarantine_restrictions_contact = 0x7f120854;
    public static final int mtd_settings_quarantine_restrictions_email = 0x7f120855;
    public static final int mtd_settings_quarantine_restrictions_mfa = 0x7f120856;
    public static final int mtd_settings_quarantine_restrictions_title = 0x7f120857;
    public static final int mtd_settings_quarantine_restrictions_wifi = 0x7f120858;
    public static final int mtd_sms_permission = 0x7f120859;
    public static final int mtd_sms_protection_description = 0x7f12085a;
    public static final int mtd_sms_protection_section_header = 0x7f12085b;
    public static final int mtd_sms_protection_subtitle = 0x7f12085c;
    /**
     * The mtd_threat_defence_ fields run logout header, logout text, setup header, setup text at
     * 0x7f12085d to 0x7f120860.
     */
    public static final int mtd_threat_defence_logout_notification_header = 0x7f12085d;
    public static final int mtd_threat_defence_logout_notification_text = 0x7f12085e;
    public static final int mtd_threat_defence_setup_notification_header = 0x7f12085f;
    public static final int mtd_threat_defence_setup_notification_text = 0x7f120860;
    public static final int mtd_unsafe_network_description = 0x7f120861;
    public static final int mtd_unsafe_network_title = 0x7f120862;
    public static final int mtd_wifi_security_section_header = 0x7f120863;
    /**
     * The mtrl_ run spans 0x7f120864 to 0x7f1208a5, which is 2131888228 to 2131888293.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f120864;
    public static final int mtrl_button_collapsed_content_description = 0x7f120865;
    public static final int mtrl_button_expanded_content_description = 0x7f120866;
    public static final int mtrl_checkbox_button_icon_path_checked = 0x7f120867;
    public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f120868;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f120869;
    public static final int mtrl_checkbox_button_icon_path_name = 0x7f12086a;
    public static final int mtrl_checkbox_button_path_checked = 0x7f12086b;
    public static final int mtrl_checkbox_button_path_group_name = 0x7f12086c;
    public static final int mtrl_checkbox_button_path_name = 0x7f12086d;
    public static final int mtrl_checkbox_button_path_unchecked = 0x7f12086e;
    public static final int mtrl_checkbox_state_description_checked = 0x7f12086f;
    public static final int mtrl_checkbox_state_description_indeterminate = 0x7f120870;
    public static final int mtrl_checkbox_state_description_unchecked = 0x7f120871;
    public static final int mtrl_chip_close_icon_content_description = 0x7f120872;
    /**
     * mtrl_exceed_max_badge_number_suffix (0x7f120874) is separate from
     * m3_exceed_max_badge_text_suffix (2131888023), whose name differs in the middle.
     */
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f120873;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f120874;
    /**
     * The mtrl_picker_ run covers 0x7f120875 to 0x7f12089b (2131888245 to 2131888283).
     * mtrl_picker_cancel is 0x7f12087a, separate from mtrl_timepicker_cancel (0x7f1208a4) and
     * cancel (2131886731).
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f120875;
    public static final int mtrl_picker_a11y_prev_month = 0x7f120876;
    public static final int mtrl_picker_announce_current_range_selection = 0x7f120877;
    public static final int mtrl_picker_announce_current_selection = 0x7f120878;
    public static final int mtrl_picker_announce_current_selection_none = 0x7f120879;
    public static final int mtrl_picker_cancel = 0x7f12087a;
    public static final int mtrl_picker_confirm = 0x7f12087b;
    public static final int mtrl_picker_date_header_selected = 0x7f12087c;
    public static final int mtrl_picker_date_header_title = 0x7f12087d;
    public static final int mtrl_picker_date_header_unselected = 0x7f12087e;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f12087f;
    public static final int mtrl_picker_end_date_description = 0x7f120880;
    public static final int mtrl_picker_invalid_format = 0x7f120881;
    public static final int mtrl_picker_invalid_format_example = 0x7f120882;
    public static final int mtrl_picker_invalid_format_use = 0x7f120883;
    public static final int mtrl_picker_invalid_range = 0x7f120884;
    public static final int mtrl_picker_navigate_to_current_year_description = 0x7f120885;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f120886;
    public static final int mtrl_picker_out_of_range = 0x7f120887;
    /**
     * The five mtrl_picker_range_header_ fields take 0x7f120888 to 0x7f12088c; both only_ variants
     * sort ahead of selected because o sorts below s.
     */
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f120888;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f120889;
    public static final int mtrl_picker_range_header_selected = 0x7f12088a;
    public static final int mtrl_picker_range_header_title = 0x7f12088b;
    public static final int mtrl_picker_range_header_unselected = 0x7f12088c;
    public static final int mtrl_picker_save = 0x7f12088d;
    public static final int mtrl_picker_start_date_description = 0x7f12088e;
    public static final int mtrl_picker_text_input_date_hint = 0x7f12088f;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f120890;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f120891;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f120892;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f120893;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f120894;
    public static final int mtrl_picker_today_description = 0x7f120895;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f120896;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f120897;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f120898;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f120899;
    public static final int mtrl_picker_toggled_to_day_selection = 0x7f12089a;
    public static final int mtrl_picker_toggled_to_year_selection = 0x7f12089b;
    /**
     * The mtrl_switch_ fields take 0x7f12089c to 0x7f1208a3. Its thumb group name sorts first, and
     * the two track fields come last because r sorts after h.
     */
    public static final int mtrl_switch_thumb_group_name = 0x7f12089c;
    public static final int mtrl_switch_thumb_path_checked = 0x7f12089d;
    public static final int mtrl_switch_thumb_path_morphing = 0x7f12089e;
    public static final int mtrl_switch_thumb_path_name = 0x7f12089f;
    public static final int mtrl_switch_thumb_path_pressed = 0x7f1208a0;
    public static final int mtrl_switch_thumb_path_unchecked = 0x7f1208a1;
    public static final int mtrl_switch_track_decoration_path = 0x7f1208a2;
    public static final int mtrl_switch_track_path = 0x7f1208a3;
    public static final int mtrl_timepicker_cancel = 0x7f1208a4;
    public static final int mtrl_timepicker_confirm = 0x7f1208a5;
    /**
     * The multi_ fields (0x7f1208a6 to 0x7f1208a8) precede the multiple_ fields (0x7f1208a9 to
     * 0x7f1208ab), because _ sorts below p after the shared multi.
     */
    public static final int multi_folders_distributed_text = 0x7f1208a6;
    public static final int multi_folders_updated_text = 0x7f1208a7;
    public static final int multi_oem_da_solution_set = 0x7f1208a8;
    public static final int multiple_app_mode = 0x7f1208a9;
    public static final int multiple_apps_removed_message = 0x7f1208aa;
    public static final int multiple_vpn_heading = 0x7f1208ab;
    public static final int my_device = 0x7f1208ac;
    public static final int my_docs_search_hint = 0x7f1208ad;
    public static final int my_location_not_available = 0x7f1208ae;
    public static final int native_contacts_instruction = 0x7f1208af;
    public static final int native_email = 0x7f1208b0;
    public static final int native_vpn = 0x7f1208b1;
    public static final int nav_rail_collapsed_a11y_label = 0x7f1208b2;
    public static final int nav_rail_expanded_a11y_label = 0x7f1208b3;
    public static final int navigation_drawer_description = 0x7f1208b4;
    /**
     * need_help (0x7f1208b5), need_help_Heading (0x7f1208b6) and need_help_text (0x7f1208b7) are
     * ordered this way because uppercase H sorts below lowercase t.
     */
    public static final int need_help = 0x7f1208b5;
    public static final int need_help_Heading = 0x7f1208b6;
    public static final int need_help_text = 0x7f1208b7;
    public static final int need_internet_connectivity = 0x7f1208b8;
    public static final int network_error_desc = 0x7f1208b9;
    public static final int network_extension_app = 0x7f1208ba;
    public static final int network_log_disabled = 0x7f1208bb;
    public static final int network_log_enabled = 0x7f1208bc;
    public static final int network_not_available = 0x7f1208bd;
    /**
     * The ten network_state_ fields take 0x7f1208be to 0x7f1208c7 (2131888318 to 2131888327) by
     * name. So connected (0x7f1208c1) is one below connecting (0x7f1208c2), and the values carry
     * no order of progress.
     */
    public static final int network_state_auth_error = 0x7f1208be;
    public static final int network_state_authenticating = 0x7f1208bf;
    public static final int network_state_blocked = 0x7f1208c0;
    public static final int network_state_connected = 0x7f1208c1;
    public static final int network_state_connecting = 0x7f1208c2;
    public static final int network_state_disconnected = 0x7f1208c3;
    public static final int network_state_disconnecting = 0x7f1208c4;
    public static final int network_state_idle = 0x7f1208c5;
    public static final int network_state_scanning = 0x7f1208c6;
    public static final int network_state_suspended = 0x7f1208c7;
    public static final int new_app_installed_success = 0x7f1208c8;
    public static final int new_apps_distributed = 0x7f1208c9;
    public static final int new_apps_distributed_text = 0x7f1208ca;
    public static final int new_corporate_settings = 0x7f1208cb;
    public static final int new_corporate_settings_text = 0x7f1208cc;
    public static final int new_docs_are_available = 0x7f1208cd;
    public static final int new_docs_distributed = 0x7f1208ce;
    public static final int new_docs_distributed_text = 0x7f1208cf;
    public static final int new_folders_distributed = 0x7f1208d0;
    public static final int new_policy_updates = 0x7f1208d1;
    public static final int new_secure_email_auth_type = 0x7f1208d2;
    public static final int new_text = 0x7f1208d3;
    /**
     * The nfc_ fields after nfc_admin form three pairs, beam_not_enabled_on_device,
     * not_available_on_device and not_enabled_on_device. In each, _message is one below _title,
     * from 0x7f1208d5 to 0x7f1208da.
     */
    public static final int nfc_admin = 0x7f1208d4;
    public static final int nfc_beam_not_enabled_on_device_message = 0x7f1208d5;
    public static final int nfc_beam_not_enabled_on_device_title = 0x7f1208d6;
    public static final int nfc_not_available_on_device_message = 0x7f1208d7;
    public static final int nfc_not_available_on_device_title = 0x7f1208d8;
    public static final int nfc_not_enabled_on_device_message = 0x7f1208d9;
    public static final int nfc_not_enabled_on_device_title = 0x7f1208da;
    /**
     * no (0x7f1208db, 2131888347) opens the no_ run, which ends at no_workplace_apps (0x7f1208ef).
     * no and not_now (0x7f1208f3) are separate values.
     */
    public static final int no = 0x7f1208db;
    public static final int no_activity_found = 0x7f1208dc;
    public static final int no_adal_accounts = 0x7f1208dd;
    public static final int no_application = 0x7f1208de;
    public static final int no_connected_gateways = 0x7f1208df;
    public static final int no_connectivity_for_enrollment = 0x7f1208e0;
    public static final int no_description = 0x7f1208e1;
    public static final int no_docs_available = 0x7f1208e2;
    public static final int no_email_accounts_configured = 0x7f1208e3;
    public static final int no_folders_available = 0x7f1208e4;
    public static final int no_ignored_emails = 0x7f1208e5;
    public static final int no_items = 0x7f1208e6;
    public static final int no_items_in_folder = 0x7f1208e7;
    public static final int no_list_items_available = 0x7f1208e8;
    public static final int no_msal_accounts = 0x7f1208e9;
    public static final int no_network_connectivity = 0x7f1208ea;
    public static final int no_policies_enforced = 0x7f1208eb;
    public static final int no_root_certificate_to_install = 0x7f1208ec;
    public static final int no_threats_found = 0x7f1208ed;
    public static final int no_updates_available = 0x7f1208ee;
    public static final int no_workplace_apps = 0x7f1208ef;
    /**
     * not_available (0x7f1208f1) differs from cr_not_available (2131886930),
     * connection_not_available (2131886862) and network_not_available (0x7f1208bd).
     */
    public static final int not_applicable = 0x7f1208f0;
    public static final int not_available = 0x7f1208f1;
    public static final int not_enough_ratings = 0x7f1208f2;
    public static final int not_now = 0x7f1208f3;
    public static final int not_set = 0x7f1208f4;
    public static final int not_specified = 0x7f1208f5;
    public static final int notes = 0x7f1208f6;
    public static final int notif_chnl_critical = 0x7f1208f7;
    public static final int notif_chnl_important = 0x7f1208f8;
    public static final int notif_chnl_info = 0x7f1208f9;
    /**
     * The notif_new_ fields take 0x7f1208fa to 0x7f120900. In each content pair, multiple_apps is
     * one below single_app because m sorts below s.
     */
    public static final int notif_new_apps_content_multiple_apps = 0x7f1208fa;
    public static final int notif_new_apps_content_single_app = 0x7f1208fb;
    public static final int notif_new_apps_title = 0x7f1208fc;
    public static final int notif_new_updates_apps_content_multiple_apps = 0x7f1208fd;
    public static final int notif_new_updates_apps_content_single_app = 0x7f1208fe;
    public static final int notif_new_updates_title = 0x7f1208ff;
    public static final int notif_new_web_apps_title = 0x7f120900;
    /**
     * The notification_ run spans 0x7f120901 to 0x7f120917 (2131888385 to 2131888407).
     * notification_action_change_passcode (0x7f120901) differs from change_passcode (2131886745).
     */
    public static final int notification_action_change_passcode = 0x7f120901;
    public static final int notification_action_change_profile_passcode = 0x7f120902;
    public static final int notification_action_re_auth_add_account = 0x7f120903;
    public static final int notification_blocking_message = 0x7f120904;
    public static final int notification_blocking_title = 0x7f120905;
    public static final int notification_container_dialog_message = 0x7f120906;
    public static final int notification_download_complete = 0x7f120907;
    public static final int notification_download_in_progress = 0x7f120908;
    public static final int notification_download_waiting = 0x7f120909;
    public static final int notification_message_on_certpinning_error = 0x7f12090a;
    public static final int notification_msg_on_gateway_certpinning_error = 0x7f12090b;
    public static final int notification_oem_os_upgrade_title = 0x7f12090c;
    public static final int notification_rationale_message = 0x7f12090d;
    public static final int notification_rationale_title = 0x7f12090e;
    public static final int notification_re_auth_message = 0x7f12090f;
    public static final int notification_title_for_permission = 0x7f120910;
    public static final int notification_title_on_certpinning_error = 0x7f120911;
    public static final int notification_title_on_gateway_certpinning_error = 0x7f120912;
    public static final int notification_title_on_pin_cache_expiry = 0x7f120913;
    public static final int notification_type_adm = 0x7f120914;
    public static final int notification_type_fcm = 0x7f120915;
    public static final int notification_type_gcm = 0x7f120916;
    public static final int notification_type_mqtt = 0x7f120917;
    public static final int ntlm_site_cred_messsage = 0x7f120918;
    /**
     * numeric (0x7f120919, 2131888409) differs from passcode_quality_numeric (0x7f120963) and
     * passcode_policy_ooc_quality_numeric (0x7f120959).
     */
    public static final int numeric = 0x7f120919;
    public static final int offline = 0x7f12091a;
    /**
     * ok (0x7f12091b) and ok_text (0x7f12091c) are separate values one apart.
     */
    public static final int ok = 0x7f12091b;
    public static final int ok_text = 0x7f12091c;
    public static final int online_ad_auth_failed = 0x7f12091d;
    public static final int online_ad_auth_old_password = 0x7f12091e;
    public static final int only_on_wifi = 0x7f12091f;
    /**
     * The ooc_ fields take 0x7f120920 to 0x7f120924. The two header_summary_rule fields come
     * first, then header_title_policy, then header_title_rule.
     */
    public static final int ooc_header_summary_rule = 0x7f120920;
    public static final int ooc_header_summary_rule_message = 0x7f120921;
    public static final int ooc_header_title_policy = 0x7f120922;
    public static final int ooc_header_title_rule = 0x7f120923;
    public static final int ooc_reasons = 0x7f120924;
    public static final int open = 0x7f120925;
    public static final int open_google_play_link = 0x7f120926;
    public static final int operating_system = 0x7f120927;
    public static final int os_upgrade_storage_blocking_permission_msg = 0x7f120928;
    public static final int os_upgrade_storage_permission_notification_msg = 0x7f120929;
    public static final int os_upgrade_storage_permission_notification_title = 0x7f12092a;
    public static final int os_upgrade_storage_rationale_permission_msg = 0x7f12092b;
    public static final int other_device_admins_active = 0x7f12092c;
    public static final int others = 0x7f12092d;
    public static final int out_of_compliance = 0x7f12092e;
    /**
     * ownership_corporateThirdParty (0x7f12092f) precedes ownership_notification (0x7f120930)
     * because c sorts below n. The uppercase T and P inside it matter only when comparing with
     * names that share the same prefix.
     */
    public static final int ownership_corporateThirdParty = 0x7f12092f;
    public static final int ownership_notification = 0x7f120930;
    public static final int packageNotInstalled = 0x7f120931;
    public static final int panasonic_helper_app_name = 0x7f120932;
    /**
     * pasccode_set_successfully (0x7f120933, 2131888435) is separate from pin_set_successfully
     * (0x7f1209a5) and passcode_changed_successfully (0x7f120937).
     */
    public static final int pasccode_set_successfully = 0x7f120933;
    /**
     * pass_code (0x7f120934) precedes passcode (0x7f120935) because _ sorts below c. These are two
     * fields with adjacent values, not one field written two ways.
     */
    public static final int pass_code = 0x7f120934;
    public static final int passcode = 0x7f120935;
    public static final int passcode_cannot_be_empty = 0x7f120936;
    public static final int passcode_changed_successfully = 0x7f120937;
    /**
     * The passcode_complexity_ fields run high, low, medium at 0x7f120938 to 0x7f12093a, so high
     * is the smallest value and low sits below medium. The values do not rank complexity.
     */
    public static final int passcode_complexity_high = 0x7f120938;
    public static final int passcode_complexity_low = 0x7f120939;
    public static final int passcode_complexity_medium = 0x7f12093a;
    public static final int passcode_complexity_type = 0x7f12093b;
    public static final int passcode_confirmation = 0x7f12093c;
    public static final int passcode_confirmation_header = 0x7f12093d;
    /**
     * passcode_do_not_match (0x7f12093e) and passcode_does_not_match (0x7f12093f) are separate
     * fields, and so are password_mismatch (0x7f120979) and pin_did_not_match (0x7f12099f).
     */
    public static final int passcode_do_not_match = 0x7f12093e;
    public static final int passcode_does_not_match = 0x7f12093f;
    public static final int passcode_enter_new_passcode_title = 0x7f120940;
    public static final int passcode_expired = 0x7f120941;
    public static final int passcode_hint = 0x7f120942;
    public static final int passcode_length = 0x7f120943;
    public static final int passcode_max_age = 0x7f120944;
    public static final int passcode_min_lowercase = 0x7f120945;
    public static final int passcode_min_uppercase = 0x7f120946;
    public static final int passcode_minimum_length = 0x7f120947;
    public static final int passcode_not_set_quality = 0x7f120948;
    /**
     * Each passcode_policy_ooc_ _many field is one below its _one partner, because m sorts below
     * o. For age this is 0x7f120949 and 0x7f12094a (2131888457 and 2131888458); history and length
     * follow the same pattern.
     */
    public static final int passcode_policy_ooc_age_many = 0x7f120949;
    public static final int passcode_policy_ooc_age_one = 0x7f12094a;
    public static final int passcode_policy_ooc_cancel = 0x7f12094b;
    public static final int passcode_policy_ooc_change_passcode = 0x7f12094c;
    /**
     * The passcode_policy_ooc_complexity_ fields (0x7f12094d to 0x7f12094f) sit exactly 21 above
     * their passcode_complexity_ partners (0x7f120938 to 0x7f12093a), since 0x94d − 0x938 = 0x15.
     */
    public static final int passcode_policy_ooc_complexity_high = 0x7f12094d;
    public static final int passcode_policy_ooc_complexity_low = 0x7f12094e;
    public static final int passcode_policy_ooc_complexity_medium = 0x7f12094f;
    public static final int passcode_policy_ooc_expired = 0x7f120950;
    public static final int passcode_policy_ooc_history_many = 0x7f120951;
    public static final int passcode_policy_ooc_history_one = 0x7f120952;
    public static final int passcode_policy_ooc_length_many = 0x7f120953;
    public static final int passcode_policy_ooc_length_one = 0x7f120954;
    /**
     * The passcode_policy_ooc_quality_ fields are 9 below their passcode_quality_ partners for
     * alphabetic (0x7f120955 to 0x7f12095e), alphanumeric, biometric and complex. For numeric
     * (0x7f120959 to 0x7f120963) and numeric_complex the distance is 10, because
     * passcode_quality_message (0x7f120962) sits between complex and numeric.
     */
    public static final int passcode_policy_ooc_quality_alphabetic = 0x7f120955;
    public static final int passcode_policy_ooc_quality_alphanumeric = 0x7f120956;
    public static final int passcode_policy_ooc_quality_biometric = 0x7f120957;
    public static final int passcode_policy_ooc_quality_complex = 0x7f120958;
    public static final int passcode_policy_ooc_quality_numeric = 0x7f120959;
    public static final int passcode_policy_ooc_quality_numeric_complex = 0x7f12095a;
    public static final int passcode_policy_ooc_rules = 0x7f12095b;
    public static final int passcode_policy_ooc_unified_removed = 0x7f12095c;
    public static final int passcode_quality = 0x7f12095d;
    public static final int passcode_quality_alphabetic = 0x7f12095e;
    public static final int passcode_quality_alphanumeric = 0x7f12095f;
    public static final int passcode_quality_biometric = 0x7f120960;
    public static final int passcode_quality_complex = 0x7f120961;
    public static final int passcode_quality_message = 0x7f120962;
    public static final int passcode_quality_numeric = 0x7f120963;
    public static final int passcode_quality_numeric_complex = 0x7f120964;
    public static final int passcode_quality_pattern = 0x7f120965;
    public static final int passcode_quality_type = 0x7f120966;
    /**
     * The passcode_req_ run spans 0x7f120967 to 0x7f120971. Each _many/_one pair is adjacent with
     * _many first: min_lowercase_characters at 0x7f12096b and 0x7f12096c, special_characters at
     * 0x7f120970 and 0x7f120971.
     */
    public static final int passcode_req_alphanumeric = 0x7f120967;
    public static final int passcode_req_heading = 0x7f120968;
    public static final int passcode_req_history_many = 0x7f120969;
    public static final int passcode_req_min_characters_many = 0x7f12096a;
    public static final int passcode_req_min_lowercase_characters_many = 0x7f12096b;
    public static final int passcode_req_min_lowercase_characters_one = 0x7f12096c;
    public static final int passcode_req_min_uppercase_characters_many = 0x7f12096d;
    public static final int passcode_req_min_uppercase_characters_one = 0x7f12096e;
    public static final int passcode_req_no_simple_patterns = 0x7f12096f;
    public static final int passcode_req_special_characters_many = 0x7f120970;
    public static final int passcode_req_special_characters_one = 0x7f120971;
    /**
     * passcode_reset (0x7f120972) precedes the three passcode_restrictions fields (0x7f120973 to
     * 0x7f120975). apply_immediately sorts ahead of apply_on_next_passcode_change because i is
     * below o.
     */
    public static final int passcode_reset = 0x7f120972;
    public static final int passcode_restrictions = 0x7f120973;
    public static final int passcode_restrictions_apply_immediately = 0x7f120974;
    public static final int passcode_restrictions_apply_on_next_passcode_change = 0x7f120975;
    /**
     * The password_ fields run 0x7f120976 to 0x7f12097d. password_reset_failed (0x7f12097a) is one
     * below password_reset_succesful (0x7f12097b), and password_updated_successfully (0x7f12097d)
     * is a third outcome value.
     */
    public static final int password = 0x7f120976;
    public static final int password_expired = 0x7f120977;
    public static final int password_hint = 0x7f120978;
    public static final int password_mismatch = 0x7f120979;
    public static final int password_reset_failed = 0x7f12097a;
    public static final int password_reset_succesful = 0x7f12097b;
    public static final int password_toggle_content_description = 0x7f12097c;
    public static final int password_updated_successfully = 0x7f12097d;
    /**
     * The four path_password_ fields take 0x7f12097e to 0x7f120981. The two eye_mask forms sit
     * between eye and strike_through by name.
     */
    public static final int path_password_eye = 0x7f12097e;
    public static final int path_password_eye_mask_strike_through = 0x7f12097f;
    public static final int path_password_eye_mask_visible = 0x7f120980;
    public static final int path_password_strike_through = 0x7f120981;
    public static final int pattern = 0x7f120982;
    /**
     * pause (0x7f120983) and paused (0x7f120984) are separate from download_pause (2131887178) and
     * app_status_paused (2131886561).
     */
    public static final int pause = 0x7f120983;
    public static final int paused = 0x7f120984;
    public static final int pending = 0x7f120985;
    public static final int pending_colon = 0x7f120986;
    public static final int pending_device_admin_activation = 0x7f120987;
    public static final int pending_id_cert = 0x7f120988;
    public static final int pending_work_profile_configuration = 0x7f120989;
    public static final int permission_denied_by_admin_header = 0x7f12098a;
    public static final int permission_denied_by_admin_msg = 0x7f12098b;
    public static final int permission_denied_header = 0x7f12098c;
    public static final int permission_denied_text = 0x7f12098d;
    /**
     * Within these three fields, permission_request_text_n equals 0x7f12098d + n. For example,
     * text_1 is 0x7f12098e (2131888526).
     */
    public static final int permission_request_text_1 = 0x7f12098e;
    public static final int permission_request_text_2 = 0x7f12098f;
    public static final int permission_request_text_3 = 0x7f120990;
    public static final int permissions = 0x7f120991;
    public static final int permissions_allowed_header = 0x7f120992;
    public static final int permissions_not_allowed_header = 0x7f120993;
    public static final int persona_policy = 0x7f120994;
    public static final int personal_policy_applicability_rules_strings = 0x7f120995;
    public static final int phone_with_value = 0x7f120996;
    /**
     * piiAppInfoRestricted, piiLocationRestricted, piiNetworkRestricted and piiRestricted take
     * 0x7f120997 to 0x7f12099a by the uppercase letter after pii (A, L, N, R).
     */
    public static final int piiAppInfoRestricted = 0x7f120997;
    public static final int piiLocationRestricted = 0x7f120998;
    public static final int piiNetworkRestricted = 0x7f120999;
    public static final int piiRestricted = 0x7f12099a;
    public static final int pim_compose_no_valid_params = 0x7f12099b;
    public static final int pim_not_in_policy = 0x7f12099c;
    /**
     * The pin_ run spans 0x7f12099d to 0x7f1209a6. pin_on_device_startup (0x7f1209a2) and
     * pin_summary_on_device_start_up (0x7f1209a6) differ in name and value.
     */
    public static final int pin_cannot_be_empty = 0x7f12099d;
    public static final int pin_changed_successfully = 0x7f12099e;
    public static final int pin_did_not_match = 0x7f12099f;
    public static final int pin_mandatory = 0x7f1209a0;
    public static final int pin_not_recoverable = 0x7f1209a1;
    public static final int pin_on_device_startup = 0x7f1209a2;
    public static final int pin_optional = 0x7f1209a3;
    public static final int pin_restriction = 0x7f1209a4;
    public static final int pin_set_successfully = 0x7f1209a5;
    public static final int pin_summary_on_device_start_up = 0x7f1209a6;
    /**
     * play, play_apps_ws and play_rating take 0x7f1209a7 to 0x7f1209a9, which is 2131888551 to
     * 2131888553. play_rating is separate from corporate_rating (2131886917).
     */
    public static final int play = 0x7f1209a7;
    public static final int play_apps_ws = 0x7f1209a8;
    public static final int play_rating = 0x7f1209a9;
    /**
     * The action_ fields return to decimal literals with values from 2131886145 to 2131886165.
     * These are lower than any other field in the class, including the first,
     * afw_enforcement_ca_certs (2131886428). Placed after play_rating, they break the pattern in
     * which source order, name order and value order agree, so the first field is not the smallest
     * value.
     */
    public static final int action_calendar_create = 2131886145;
    public static final int action_calendar_search = 2131886147;
    /**
     * Inside the action_ group the step between fields varies. action_calendar_create is
     * 2131886145, action_calendar_search 2131886147, action_check_availability 2131886149 and its
     * _message_text 2131886150, after which steps of one run to action_email_send (2131886158).
     */
    public static final int action_check_availability = 2131886149;
    public static final int action_check_availability_message_text = 2131886150;
    public static final int action_contact_create = 2131886151;
    public static final int action_contact_create_message_text = 2131886152;
    public static final int action_contact_search = 2131886153;
    public static final int action_contact_search_message_text = 2131886154;
    public static final int action_email_compose_message_text = 2131886155;
    public static final int action_email_search = 2131886156;
    public static final int action_email_search_message_text = 2131886157;
    public static final int action_email_send = 2131886158;
    /**
     * action_send_feedback_text is 2131886162, four above action_email_send (2131886158).
     * action_thank_rating_text (2131886163) and action_what_can_you_do (2131886165) follow with
     * steps of one and two.
     */
    public static final int action_send_feedback_text = 2131886162;
    public static final int action_thank_rating_text = 2131886163;
    public static final int action_what_can_you_do = 2131886165;
    /**
     * settings holds the largest value in the class, 2131888748 (0x7f120a6c), 195 above
     * play_rating (2131888553). It is separate from assistant_settings (2131886607),
     * corporate_settings (2131886918), device_settings (2131887029) and container_title_settings
     * (2131886899). Values this large sit within 15594899 of Integer.MAX_VALUE, so adding two of
     * them overflows. For example, 2131886428 + 2131886428 wraps to −31194440.
     */
    public static final int settings = 2131888748;

    static {
        // This block runs during class initialization, after the constant fields already hold
        // their values. It is the only place the bare finals get their numbers. A read of settings
        // from another class does not trigger it, because that value is compiled into the reader,
        // but the first read of any field assigned here does. No assignment reads another field,
        // so their order inside the block does not matter.
        assistant_insights_not_available = 2131886596;
        assistant_next = 2131886602;
        assistant_response_message = 2131886606;
        assistant_start = 2131886609;
        // The three compliance_status values are consecutive, 2131886801 to 2131886803. They fill
        // the slots between complex (2131886800) and compliance_status_settings (2131886804).
        compliance_status = 2131886801;
        compliance_status_in_compliance = 2131886802;
        compliance_status_out_of_compliance = 2131886803;
        container_passcode_default_message = 2131886876;
        container_passcode_settings = 2131886877;
        // day_today's 2131886986 completes the run from data_value_mb (2131886985) to days_to_go
        // (2131886987), so the data_ and day names stay one apart once this block has run.
        day_today = 2131886986;
        device_pin_default_message = 2131887026;
        device_pin_settings = 2131887027;
        // 2131887223 fills the slot between email_id (2131887222) and email_ids_to_ignore
        // (2131887224).
        email_id_ignored = 2131887223;
        hint_new_message_voice_input = 2131887783;
        ignore_email_address = 2131887840;
        ignored_email_for_insights = 2131887841;
        // The four message_ values, 2131888113 to 2131888116, sit between messageLater
        // (2131888112) and message_view_status_document_saved (2131888117). They keep that run one
        // apart with no step skipped.
        message_greeting = 2131888113;
        message_here_is_what_i_can_do = 2131888114;
        message_unable_to_reach_server = 2131888115;
        message_unsupported_feature = 2131888116;
    }
}
