/*
 * Maps string-resource key names to int identifiers, so other code can name a piece of user-facing
 * text by a symbol instead of a raw number. The class holds only static final int fields and no
 * behaviour, so it is only ever read. Most entries carry an integer literal, and those literals
 * rise in the same order as the names, which is alphabetical, though the run has gaps. Some
 * entries have no value in their declaration. The last entry takes its value from R.string rather
 * than from a literal. These three kinds differ in when a reader's copy of the value is fixed.
 */
package unnamed;

/**
 * Declared final so no subclass can add or shadow constants. With only static fields and no
 * declared constructor, the implicit public constructor yields instances that carry no state, so
 * every read goes through the class name.
 */
public final class StringRes {
    /**
     * A blank final like this is not a constant variable under the language rules, because its
     * declaration has no constant initializer. javac therefore does not inline it, and each reader
     * loads the field from this class at run time. The same holds for every other entry here that
     * has no = value.
     */
    public static final int corporate_pin_not_mandatory_enabled_message;
    public static final int corporate_pin_not_mandatory_not_enabled_message;
    /**
     * Fields with a literal value are compile-time constants. javac copies the number into each
     * class that reads them, so a changed literal reaches a reader only after that reader is
     * compiled again. Values rise with declaration order: this one is 2131886917, and
     * corporate_support_email three lines down is 2131886920, one step for each declaration in
     * between.
     */
    public static final int corporate_rating = 2131886917;
    public static final int corporate_settings;
    public static final int corporate_settings_text_with_policy_name;
    public static final int corporate_support_email = 2131886920;
    public static final int corporate_support_phone = 2131886921;
    public static final int corporate_support_url = 2131886922;
    public static final int cosu_white_list_mode_error_toast = 2131886923;
    public static final int count_name = 2131886924;
    /**
     * cr_checked_in through cr_not_available are six consecutive values, 2131886925 to 2131886930,
     * with no free number between them. A new name placed inside this run needs a value from
     * outside it, or every later value must move.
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
    /**
     * This blank final and the next sit between creating_google_user_text at 2131886933 and
     * creating_workplace_sub_text at 2131886936. The step of three is one per line, so the literal
     * run keeps its spacing across the two unassigned lines.
     */
    public static final int creating_reset_password_token_text;
    public static final int creating_reset_password_token_title;
    public static final int creating_workplace_sub_text = 2131886936;
    public static final int current_period = 2131886937;
    public static final int current_usage = 2131886938;
    public static final int current_username = 2131886939;
    public static final int currently_checked_in;
    public static final int custom_attribute_text = 2131886941;
    /**
     * Names sharing the da_to_po_ prefix form one block that ends at
     * da_to_po_web_shortcut_disabled_message. Only some carry literals, from 2131886956 for
     * da_to_po_migration to 2131886979 for da_to_po_retry. The rest are read at run time.
     */
    public static final int da_to_po_abort;
    public static final int da_to_po_abort_confirmation;
    public static final int da_to_po_abort_initiated;
    public static final int da_to_po_battery_not_charged_error;
    public static final int da_to_po_complete_text;
    public static final int da_to_po_complete_title;
    public static final int da_to_po_device_in_kiosk_mode;
    public static final int da_to_po_device_in_ooc;
    public static final int da_to_po_device_in_selective_wipe;
    public static final int da_to_po_device_in_sign_out;
    public static final int da_to_po_device_not_encrypted_error;
    public static final int da_to_po_device_time_invalid_error;
    public static final int da_to_po_error_alert_title;
    public static final int da_to_po_internet_not_connected_error;
    public static final int da_to_po_migration = 2131886956;
    public static final int da_to_po_migration_account_creation_error;
    public static final int da_to_po_migration_account_creation_pre_check_error = 2131886958;
    public static final int da_to_po_migration_completed;
    public static final int da_to_po_migration_ensure_working_env_error;
    public static final int da_to_po_migration_failed_title;
    public static final int da_to_po_migration_generic_error;
    /**
     * The suffixes 1 to 5 line up with the values 2131886963 to 2131886967, so message3 is
     * 2131886963 + 2 = 2131886965. That arithmetic holds only while nothing is inserted into this
     * run, because nothing here fixes the spacing.
     */
    public static final int da_to_po_migration_message1 = 2131886963;
    public static final int da_to_po_migration_message2 = 2131886964;
    public static final int da_to_po_migration_message3 = 2131886965;
    public static final int da_to_po_migration_message4 = 2131886966;
    public static final int da_to_po_migration_message5 = 2131886967;
    public static final int da_to_po_migration_ooc_summary;
    public static final int da_to_po_migration_ooc_title;
    /**
     * From da_to_po_migration_message5 at 2131886967 to this value at 2131886970 the step is
     * three. That matches the two unassigned lines in between, one step per line.
     */
    public static final int da_to_po_migration_play_connection_error = 2131886970;
    public static final int da_to_po_migration_profile_creation_error;
    public static final int da_to_po_migration_register_error;
    public static final int da_to_po_migration_user_creation_failed = 2131886973;
    public static final int da_to_po_notification_text;
    public static final int da_to_po_notification_title;
    public static final int da_to_po_please_wait_msg;
    public static final int da_to_po_registration_subtext;
    public static final int da_to_po_registration_title;
    public static final int da_to_po_retry = 2131886979;
    public static final int da_to_po_web_shortcut_disabled_message;
    public static final int data_restricted = 2131886981;
    public static final int data_usage;
    public static final int data_usage_limit = 2131886983;
    public static final int data_usage_retrieval_error;
    public static final int data_value_mb;
    public static final int days_to_go;
    public static final int def_agent_upgrade_message;
    /**
     * Here the one-step-per-line pattern breaks. data_usage_limit is 2131886983 five lines up,
     * which would predict 2131886988, yet this value is 2131886989. A value cannot be inferred
     * from its position, so read the literal.
     */
    public static final int default_sort_order = 2131886989;
    public static final int delete;
    public static final int delete_all_files = 2131886991;
    public static final int delete_fingerprint = 2131886992;
    public static final int delete_msg_prompt;
    public static final int deregister = 2131886994;
    public static final int desribe_the_issue;
    public static final int developer_options = 2131886996;
    public static final int device_admin_activation_sub_text;
    public static final int device_admin_solution_set;
    public static final int device_credentials_cancelled_text;
    public static final int device_credentials_cancelled_title;
    public static final int device_details;
    public static final int device_in_compliance;
    public static final int device_info;
    public static final int device_name;
    public static final int device_not_approved_on_gateway = 2131887005;
    public static final int device_not_compliant_text;
    public static final int device_out_of_compliance;
    public static final int device_out_of_compliance_msg;
    public static final int device_out_of_compliance_notif_msg = 2131887009;
    public static final int device_out_of_compliance_text;
    public static final int device_out_of_compliance_timer_dn_msg;
    public static final int device_out_of_compliance_timer_lock_msg;
    public static final int device_out_of_compliance_timer_off_dn_msg;
    public static final int device_out_of_compliance_timer_off_res_msg;
    public static final int device_out_of_compliance_timer_res_msg;
    public static final int device_out_of_compliance_timer_wipe_msg;
    public static final int device_owner;
    public static final int device_owner_program_device = 2131887018;
    public static final int device_ownership_corporate;
    public static final int device_ownership_corporate_shared;
    public static final int device_ownership_employee;
    public static final int device_passcode = 2131887022;
    /**
     * The three passcode expiration messages hold 2131887023, 2131887024 and 2131887025. Their
     * order by value follows the names alphabetically (one, seven, three), not the number of days.
     * A choice by day count must therefore name the field rather than add to a base value.
     */
    public static final int device_passcode_expiration_one_days = 2131887023;
    public static final int device_passcode_expiration_seven_days = 2131887024;
    public static final int device_passcode_expiration_three_days = 2131887025;
    /**
     * The value jumps by three from 2131887025 to 2131887028 on adjacent lines. The two numbers in
     * between belong to no field declared in this class.
     */
    public static final int device_reboot_reached = 2131887028;
    public static final int device_settings;
    public static final int device_status_last_scan_prefix = 2131887030;
    public static final int device_status_scan_pending = 2131887031;
    /**
     * The four dialog_button_ values are consecutive, 2131887032 to 2131887035. Because each is a
     * compile-time constant, they can serve as switch case labels. Two fields given the same
     * number would make such a switch fail to compile with a duplicate label.
     */
    public static final int dialog_button_cancel = 2131887032;
    public static final int dialog_button_continue = 2131887033;
    public static final int dialog_button_dismiss = 2131887034;
    public static final int dialog_button_submit = 2131887035;
    public static final int dialog_msg_enable_location_service;
    public static final int dialog_msg_location_permission_disabled;
    /**
     * From dialog_button_submit at 2131887035 to this value at 2131887042 the step is seven across
     * three lines, another hole in the run.
     */
    public static final int dialog_rate_app_title = 2131887042;
    public static final int dir_title = 2131887043;
    public static final int disable_biometrics;
    public static final int disable_container_pin_via_mdm_policy = 2131887045;
    public static final int disable_debug_msg;
    public static final int disable_fingerprint;
    public static final int disable_mock_locations = 2131887048;
    public static final int disable_pin = 2131887049;
    public static final int disable_remove_mdm_passcode_dialog_title_message;
    public static final int disable_remove_mdm_passcode_failure_message;
    public static final int disable_remove_mdm_passcode_hint = 2131887052;
    public static final int disabled;
    /**
     * The disabled_ run covers 90 lines, from 2131887054 here to 2131887143 for
     * disabled_wifi_direct, which is 90 numbers. It has exactly one step per line and a single
     * blank final, disabled_screenshots, in its middle.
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
     * disabled_copy_paste has no enabled_ twin in this class, so the distance from a disabled_
     * value to its enabled_ twin shrinks here. disabled_cookies 2131887076 to enabled_cookies
     * 2131887293 is 217, while disabled_data_network 2131887078 to enabled_data_network 2131887294
     * is 216. One cannot be turned into the other by a fixed offset.
     */
    public static final int disabled_copy_paste = 2131887077;
    public static final int disabled_data_network = 2131887078;
    public static final int disabled_data_roaming = 2131887079;
    public static final int disabled_data_transer_via_bluetooth = 2131887080;
    public static final int disabled_device_discovery_via_bluetooth = 2131887081;
    public static final int disabled_device_on_while_plugged_in = 2131887082;
    public static final int disabled_emergency_calls = 2131887083;
    public static final int disabled_factory_reset = 2131887084;
    public static final int disabled_fraud_warning_settings = 2131887085;
    public static final int disabled_google_crash_report = 2131887086;
    public static final int disabled_hardware_keys = 2131887087;
    public static final int disabled_home_button = 2131887088;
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
    public static final int disabled_popups = 2131887105;
    public static final int disabled_remember_form_data = 2131887106;
    public static final int disabled_safe_mode_boot = 2131887107;
    public static final int disabled_sbeam = 2131887108;
    public static final int disabled_screen_capture = 2131887109;
    /**
     * The only blank final inside the disabled_ run. Its neighbours disabled_screen_capture
     * 2131887109 and disabled_sdcard 2131887111 leave 2131887110 between them, but this field gets
     * no literal. It has no enabled_ twin, so the twin offset drops from 218 at screen_capture
     * (2131887109 to 2131887327) to 217 at sdcard (2131887111 to 2131887328).
     */
    public static final int disabled_screenshots;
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
    /**
     * From disabled_uninstallation_of_apps to disabled_wifi_direct, the disabled_ names have no
     * enabled_ twin in this class, because the enabled_ run stops at enabled_tethering.
     */
    public static final int disabled_uninstallation_of_apps = 2131887124;
    public static final int disabled_unknown_sources = 2131887125;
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
    public static final int disallow_sign_in_toast_text;
    public static final int disconnect_gateway = 2131887145;
    public static final int disconnect_gateway_message;
    public static final int disconnect_gateway_title;
    public static final int dismiss;
    public static final int distributed;
    public static final int distributed_date = 2131887150;
    /**
     * distributed_date at 2131887150 and doc at 2131887152 are adjacent lines two apart, another
     * number in the run that no field here holds.
     */
    public static final int doc = 2131887152;
    public static final int doc_store = 2131887153;
    public static final int doc_store_server_not_responding = 2131887154;
    public static final int doc_store_unknown_error = 2131887155;
    public static final int doc_updates_are_available = 2131887156;
    public static final int docs;
    public static final int docs_app;
    public static final int docs_app_not_installed;
    public static final int docs_updates_available = 2131887160;
    public static final int docs_updates_available_text = 2131887161;
    public static final int docstore_authentication_failed = 2131887162;
    public static final int document = 2131887163;
    public static final int domain = 2131887164;
    public static final int done = 2131887165;
    public static final int download;
    public static final int download_all = 2131887167;
    public static final int download_all_docs = 2131887168;
    public static final int download_cancel = 2131887169;
    public static final int download_error = 2131887170;
    public static final int download_failed;
    public static final int download_failed_no_space = 2131887172;
    public static final int download_failed_no_space_title = 2131887173;
    public static final int download_from_cdn_link = 2131887174;
    public static final int download_kiosk_app_heading;
    public static final int download_kiosk_app_text;
    public static final int download_kiosk_app_text_no_network;
    /**
     * The download state values run pause 2131887178, post_processing 2131887179, processing
     * 2131887181, resume 2131887182 and waiting 2131887186. That is alphabetical order, not the
     * order a download moves through, so comparing these ints says nothing about progress.
     */
    public static final int download_pause = 2131887178;
    public static final int download_post_processing = 2131887179;
    public static final int download_post_processing_failed = 2131887180;
    public static final int download_processing = 2131887181;
    public static final int download_resume = 2131887182;
    public static final int download_resume_not_supported;
    public static final int download_retrying;
    public static final int download_storage_access_error;
    public static final int download_waiting = 2131887186;
    public static final int downloaded = 2131887187;
    public static final int downloaded_attachments = 2131887188;
    public static final int downloaded_date = 2131887189;
    public static final int downloaded_docs_hint = 2131887190;
    public static final int downloading = 2131887191;
    public static final int downloading_persona;
    public static final int downloading_persona_policy_message = 2131887193;
    public static final int downloading_persona_title;
    public static final int downloading_policy_sub_text = 2131887195;
    public static final int downloads = 2131887196;
    public static final int downloads_empty = 2131887197;
    public static final int downloads_no_internet = 2131887198;
    public static final int dpc_active_sync_mail = 2131887199;
    public static final int dpc_certificates = 2131887200;
    public static final int dpc_configure_google_account_failed = 2131887201;
    public static final int dpc_configure_google_account_sub_text;
    public static final int dpc_configure_work_profile = 2131887203;
    public static final int dpc_out_of_compliance_timer_off_res_msg;
    public static final int dpc_out_of_compliance_timer_res_msg;
    public static final int dpc_unable_configure_google_account;
    public static final int edit_review = 2131887207;
    public static final int editor;
    /**
     * elm_cancel_warn_one is 2131887209 and elm_cancel_warn_two is 2131887210. Here alphabetical
     * order and suffix order agree, unlike the passcode expiration trio.
     */
    public static final int elm_cancel_warn_one = 2131887209;
    public static final int elm_cancel_warn_two = 2131887210;
    public static final int email;
    public static final int email_authentication_failed = 2131887212;
    public static final int email_blocked_by_policy = 2131887213;
    public static final int email_cert_configuration_success;
    public static final int email_config_failed = 2131887215;
    public static final int email_config_failed_msg;
    public static final int email_config_in_progress;
    public static final int email_config_msg;
    public static final int email_config_success = 2131887219;
    public static final int email_configuration_binding_failure;
    public static final int email_configured_successfully = 2131887221;
    public static final int email_id = 2131887222;
    /**
     * email_id at 2131887222 and email_logs at 2131887225 are adjacent lines three apart, leaving
     * two numbers in the run unheld.
     */
    public static final int email_logs = 2131887225;
    public static final int email_logs_body_text = 2131887226;
    public static final int email_logs_text = 2131887227;
    public static final int email_sent = 2131887228;
    public static final int email_with_value = 2131887229;
    public static final int emm_auth_msg;
    public static final int empty_field = 2131887231;
    public static final int empty_list = 2131887232;
    public static final int empty_maas360_installed_apps;
    public static final int empty_password = 2131887234;
    public static final int empty_searched_view = 2131887235;
    public static final int empty_text = 2131887236;
    /**
     * enableFingerprint and enable_fingerprint, thirteen lines down, are separate fields despite
     * the similar names. This one is a compile-time constant and that one is read at run time.
     * Swapping one for the other changes both the value used and when it is bound.
     */
    public static final int enableFingerprint = 2131887237;
    public static final int enable_biometrics;
    public static final int enable_biometrics_footer_text = 2131887239;
    /**
     * The step fields are ordered by name, not by step. step_four is 2131887240, step_one
     * 2131887241, step_three_generic 2131887242 and step_two_generic 2131887244. Sorting steps by
     * ascending value would show them as four, one, three, two.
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
    public static final int enable_debug_msg;
    public static final int enable_fingerprint;
    public static final int enable_fingerprint_footer_text = 2131887251;
    public static final int enable_fingerprint_step_four = 2131887252;
    public static final int enable_fingerprint_step_three_generic = 2131887253;
    public static final int enable_fingerprint_step_three_samsung = 2131887254;
    public static final int enable_fingerprint_title = 2131887255;
    public static final int enable_kiosk_confirmation_heading;
    public static final int enable_kiosk_confirmation_text_only_continue;
    public static final int enable_kiosk_confirmation_text_with_download;
    public static final int enable_kiosk_mode = 2131887260;
    public static final int enable_location;
    public static final int enable_location_permission;
    public static final int enable_maas360_utilities_text;
    public static final int enable_mock_locations = 2131887264;
    public static final int enable_my_location = 2131887265;
    public static final int enable_phone_permission;
    public static final int enable_phone_permission_desc;
    public static final int enable_pin = 2131887268;
    public static final int enable_usage_permission;
    public static final int enabled;
    /**
     * The enabled_ run starts here at 2131887271 and climbs one step per line to enabled_tethering
     * at 2131887340. That is 70 lines and 70 values, with no holes and no blank finals.
     */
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
     * enabled_incoming_sms_mms has no disabled_ twin here, so it raises the twin offset by one.
     * disabled_home_button 2131887088 to enabled_home_button 2131887304 is 216, but
     * disabled_installation_of_apps 2131887089 to enabled_installation_of_apps 2131887306 is 217.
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
     * This is another enabled_ entry without a disabled_ twin. disabled_outgoing_calls 2131887104
     * to enabled_outgoing_calls 2131887321 is 217, and disabled_popups 2131887105 to
     * enabled_popups 2131887323 grows to 218.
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
    /**
     * This is the last literal in the class. disabled_tethering is 2131887123, an offset of 217,
     * because the two extra enabled_ entries and the two disabled_ entries without twins above
     * cancel out.
     */
    public static final int enabled_tethering = 2131887340;

    /**
     * This is the only entry whose value comes from another field rather than a literal. It
     * mirrors R.string.usage_policy_notification_title under the same name, so it follows that
     * field and needs no number of its own. Whether javac inlines it into readers depends on
     * whether that R.string field is itself a constant variable.
     */
    public static final int usage_policy_notification_title = R.string.usage_policy_notification_title;
}
