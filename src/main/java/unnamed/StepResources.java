package unnamed;

// String resource identifiers for labels, messages and dialogs.
public  final class StepResources {
    /**
     * Every field is a static final int set from a literal, so Java compiles it as a constant and
     * copies the number into each class that reads it. If a number here changes, the classes that
     * read it keep the old value until they are recompiled too. The values rise strictly from line
     * to line, from 2131886849 to 2131887244 at the end, so no two fields share a number. A new
     * entry needs a number no other field uses, or a lookup from number back to name becomes
     * ambiguous.
     */
    public static final int configured_web_shortcuts = 2131886849;

    public static final int configuring_email = 2131886850;

    public static final int configuring_mail = 2131886851;

    public static final int confirm_corporate_credentials = 2131886852;

    public static final int confirm_device_passcode = 2131886853;

    public static final int confirm_device_passcode_description = 2131886854;

    public static final int confirm_device_passcode_description_without_biometric = 2131886855;

    public static final int confirm_device_passcode_title = 2131886856;

    public static final int confirm_download = 2131886857;

    public static final int confirm_password = 2131886858;

    public static final int connected_gateways = 2131886859;

    public static final int connecting = 2131886860;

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

    public static final int container_locked_seconds = 2131886872;

    public static final int container_locked_wait = 2131886873;

    public static final int container_malware_block_message = 2131886874;

    public static final int container_passcode = 2131886875;

    /**
     * The numbers are not contiguous. container_passcode is 2131886875 and this one is 2131886878,
     * so 2131886876 and 2131886877 belong to no field here. Never find a neighbouring identifier
     * by adding or subtracting 1.
     */
    public static final int container_pin_enabled = 2131886878;

    public static final int container_pin_enabled_msg = 2131886879;

    public static final int container_pin_not_enabled = 2131886880;

    public static final int container_restrictions = 2131886881;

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

    public static final int corporate_pin_mandatory_enabled_message = 2131886914;

    public static final int corporate_pin_not_mandatory_enabled_message = 2131886915;

    public static final int corporate_pin_not_mandatory_not_enabled_message = 2131886916;

    public static final int corporate_rating = 2131886917;

    public static final int corporate_settings = 2131886918;

    public static final int corporate_settings_text_with_policy_name = 2131886919;

    public static final int corporate_support_email = 2131886920;

    public static final int corporate_support_phone = 2131886921;

    public static final int corporate_support_url = 2131886922;

    public static final int cosu_white_list_mode_error_toast = 2131886923;

    public static final int count_name = 2131886924;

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
     * These five messages sit on consecutive numbers, 2131886963 to 2131886967, only because their
     * names are adjacent. Nothing in the class ties the suffix digit to an offset, so look each
     * one up by its field name.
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
     * There is another gap here. data_value_mb is 2131886985 and days_to_go is 2131886987, so
     * 2131886986 matches no field in this class.
     */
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

    public static final int device_out_of_compliance_timer_dn_msg = 2131887011;

    public static final int device_out_of_compliance_timer_lock_msg = 2131887012;

    public static final int device_out_of_compliance_timer_off_dn_msg = 2131887013;

    public static final int device_out_of_compliance_timer_off_res_msg = 2131887014;

    public static final int device_out_of_compliance_timer_res_msg = 2131887015;

    public static final int device_out_of_compliance_timer_wipe_msg = 2131887016;

    public static final int device_owner = 2131887017;

    public static final int device_owner_program_device = 2131887018;

    public static final int device_ownership_corporate = 2131887019;

    public static final int device_ownership_corporate_shared = 2131887020;

    public static final int device_ownership_employee = 2131887021;

    public static final int device_passcode = 2131887022;

    /**
     * The expiration fields are numbered in name order, not by day count. one_days is 2131887023,
     * seven_days is 2131887024 and three_days is 2131887025, so comparing these numbers does not
     * rank the periods.
     */
    public static final int device_passcode_expiration_one_days = 2131887023;

    public static final int device_passcode_expiration_seven_days = 2131887024;

    public static final int device_passcode_expiration_three_days = 2131887025;

    /**
     * The numbers jump from 2131887025 to 2131887028, so 2131887026 and 2131887027 are unused
     * here.
     */
    public static final int device_reboot_reached = 2131887028;

    public static final int device_settings = 2131887029;

    public static final int device_status_last_scan_prefix = 2131887030;

    public static final int device_status_scan_pending = 2131887031;

    public static final int dialog_button_cancel = 2131887032;

    public static final int dialog_button_continue = 2131887033;

    public static final int dialog_button_dismiss = 2131887034;

    public static final int dialog_button_submit = 2131887035;

    public static final int dialog_enrollment_credentials_required;

    public static final int dialog_enrollment_hint_password = 2131887037;

    public static final int dialog_enrollment_hint_user_name = 2131887038;

    public static final int dialog_enrollment_invalid_credentials;

    public static final int dialog_msg_enable_location_service = 2131887040;

    public static final int dialog_msg_location_permission_disabled = 2131887041;

    public static final int dialog_rate_app_title = 2131887042;

    public static final int dir_title = 2131887043;

    public static final int disable_biometrics = 2131887044;

    public static final int disable_container_pin_via_mdm_policy = 2131887045;

    public static final int disable_debug_msg = 2131887046;

    public static final int disable_fingerprint = 2131887047;

    public static final int disable_mock_locations = 2131887048;

    public static final int disable_pin = 2131887049;

    public static final int disable_remove_mdm_passcode_dialog_title_message = 2131887050;

    public static final int disable_remove_mdm_passcode_failure_message = 2131887051;

    public static final int disable_remove_mdm_passcode_hint = 2131887052;

    public static final int disabled = 2131887053;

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

    public static final int disallow_sign_in_toast_text = 2131887144;

    public static final int disconnect_gateway = 2131887145;

    public static final int disconnect_gateway_message = 2131887146;

    public static final int disconnect_gateway_title = 2131887147;

    public static final int dismiss = 2131887148;

    public static final int distributed = 2131887149;

    public static final int distributed_date = 2131887150;

    public static final int do_it_later_text = 2131887151;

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

    public static final int email_config_success = 2131887219;

    public static final int email_configuration_binding_failure = 2131887220;

    public static final int email_configured_successfully = 2131887221;

    public static final int email_id = 2131887222;

    /**
     * email_id is 2131887222 and email_logs is 2131887225, so 2131887223 and 2131887224 match no
     * field in this class.
     */
    public static final int email_logs = 2131887225;

    public static final int email_logs_body_text = 2131887226;

    public static final int email_logs_text = 2131887227;

    public static final int email_sent = 2131887228;

    public static final int email_with_value = 2131887229;

    public static final int emm_auth_msg = 2131887230;

    public static final int empty_field = 2131887231;

    public static final int empty_list = 2131887232;

    public static final int empty_maas360_installed_apps = 2131887233;

    public static final int empty_password = 2131887234;

    public static final int empty_searched_view = 2131887235;

    public static final int empty_text = 2131887236;

    /**
     * This name is camelCase, unlike the snake_case names around it. Callers refer to it exactly
     * as written, so renaming it to match the others breaks every reference. Its value,
     * 2131887237, falls between empty_text at 2131887236 and enable_biometrics at 2131887238.
     */
    public static final int enableFingerprint = 2131887237;

    public static final int enable_biometrics = 2131887238;

    public static final int enable_biometrics_footer_text = 2131887239;

    public static final int enable_biometrics_step_four = 2131887240;

    public static final int enable_biometrics_step_one = 2131887241;

    public static final int enable_biometrics_step_three_generic = 2131887242;

    public static final int enable_biometrics_step_three_samsung = 2131887243;

    public static final int enable_biometrics_step_two_generic = 2131887244;
}
