/*
 * Maps each label, message and dialog name to one fixed int, with no methods and no mutable state.
 * Most fields get their value from a literal on the declaration, so they are compile-time
 * constants: javac copies the number into every class that reads them, and the class is not
 * initialized by those reads. The remaining fields are blank finals that the static initializer at
 * the bottom assigns. Reading one of those forces class initialization and fetches the value at
 * run time. Callers only compare or pass these ints; changing a literal value takes effect in a
 * reader only after that reader is recompiled.
 */
package unnamed;

// String resource identifiers for labels, messages and dialogs.
public  final class StepResources {
    /**
     * Literal-initialized, so this is a constant variable in the language's sense: it can serve as
     * a switch case label, and a reader compiled against 2131886849 keeps that number even if this
     * line changes and only this class is rebuilt.
     */
    public static final int configured_web_shortcuts = 2131886849;

    /**
     * configuring_email (2131886850) and configuring_mail (2131886851) are separate values one
     * apart, so an == test between them is false and the two names cannot be used interchangeably.
     */
    public static final int configuring_email = 2131886850;

    public static final int configuring_mail = 2131886851;

    public static final int confirm_corporate_credentials = 2131886852;

    /**
     * The four confirm_device_passcode fields hold the consecutive values 2131886853 to
     * 2131886856. A caller choosing between the plain description and the one without biometric
     * must pick by field, 2131886854 versus 2131886855, because nothing here links the two.
     */
    public static final int confirm_device_passcode = 2131886853;

    public static final int confirm_device_passcode_description = 2131886854;

    public static final int confirm_device_passcode_description_without_biometric = 2131886855;

    public static final int confirm_device_passcode_title = 2131886856;

    public static final int confirm_download = 2131886857;

    /**
     * confirm_password (2131886858) is independent of corporate_password (2131886912) and of
     * password (2131888502), each a distinct int.
     */
    public static final int confirm_password = 2131886858;

    public static final int connected_gateways = 2131886859;

    public static final int connecting = 2131886860;

    public static final int connection_error = 2131886861;

    /**
     * connection_not_available is 2131886862, while the enrollment variant of the same suffix is a
     * blank final assigned 2131887449 in the static block. Only this one is a compile-time
     * constant.
     */
    public static final int connection_not_available = 2131886862;

    public static final int contact_support_at = 2131886863;

    /**
     * contacts (2131886864), corporate_contacts (2131886911) and container_title_contacts
     * (2131886887) are three unrelated values; matching on the word in the name gives no shared
     * number.
     */
    public static final int contacts = 2131886864;

    public static final int contacts_export_account_type = 2131886865;

    public static final int contacts_export_not_enabled = 2131886866;

    public static final int contacts_export_not_enabled_message = 2131886867;

    public static final int container_block_heading = 2131886868;

    public static final int container_block_title = 2131886869;

    public static final int container_blocking_device_passcode_description = 2131886870;

    public static final int container_insecure_wifi_block_msg = 2131886871;

    /**
     * container_locked_seconds (2131886872) and container_locked_wait (2131886873) sit side by
     * side in value as in name.
     */
    public static final int container_locked_seconds = 2131886872;

    public static final int container_locked_wait = 2131886873;

    public static final int container_malware_block_message = 2131886874;

    /**
     * container_passcode is 2131886875, but the next field, container_pin_enabled, is 2131886878,
     * three higher. Values in this class are not contiguous, so no field's value can be derived
     * from its neighbour by adding one.
     */
    public static final int container_passcode = 2131886875;

    public static final int container_pin_enabled = 2131886878;

    public static final int container_pin_enabled_msg = 2131886879;

    public static final int container_pin_not_enabled = 2131886880;

    public static final int container_restrictions = 2131886881;

    /**
     * The container_title fields form a run of 22 consecutive values, 2131886882 for
     * application_catalog up to 2131886903 for tasks. The values rise in the same alphabetical
     * order as the names, so browser (2131886884) is two above application_catalog.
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
     * continue_malware (2131886904) and continue_text (2131886905) are followed by copy at
     * 2131886906, still one apart.
     */
    public static final int continue_malware = 2131886904;

    /**
     * continue_text here is 2131886905, enrollment_continue_text is a blank final set to
     * 2131887452, and dialog_button_continue is 2131887033. Three distinct ints carry the same
     * word.
     */
    public static final int continue_text = 2131886905;

    public static final int copy = 2131886906;

    public static final int copy_toast_msg = 2131886907;

    public static final int corp_account_password_label = 2131886908;

    public static final int corp_account_password_title = 2131886909;

    public static final int corporate = 2131886910;

    public static final int corporate_contacts = 2131886911;

    public static final int corporate_password = 2131886912;

    /**
     * corporate_password_set_as_pin (2131886913) is a separate value from corporate_password
     * (2131886912) just above it.
     */
    public static final int corporate_password_set_as_pin = 2131886913;

    /**
     * The three corporate_pin messages take consecutive values 2131886914, 2131886915 and
     * 2131886916 in alphabetical name order: mandatory_enabled, not_mandatory_enabled,
     * not_mandatory_not_enabled.
     */
    public static final int corporate_pin_mandatory_enabled_message = 2131886914;

    public static final int corporate_pin_not_mandatory_enabled_message = 2131886915;

    public static final int corporate_pin_not_mandatory_not_enabled_message = 2131886916;

    public static final int corporate_rating = 2131886917;

    public static final int corporate_settings = 2131886918;

    public static final int corporate_settings_text_with_policy_name = 2131886919;

    /**
     * corporate_support_email, phone and url are 2131886920, 2131886921 and 2131886922, each its
     * own constant.
     */
    public static final int corporate_support_email = 2131886920;

    public static final int corporate_support_phone = 2131886921;

    public static final int corporate_support_url = 2131886922;

    public static final int cosu_white_list_mode_error_toast = 2131886923;

    public static final int count_name = 2131886924;

    /**
     * The six cr_ fields run from 2131886925 for cr_checked_in to 2131886930 for cr_not_available.
     * currently_checked_in further down is 2131886940 and not part of this run.
     */
    public static final int cr_checked_in = 2131886925;

    public static final int cr_checked_in_location = 2131886926;

    public static final int cr_checked_out = 2131886927;

    public static final int cr_current_location = 2131886928;

    public static final int cr_last_checked_in_location = 2131886929;

    public static final int cr_not_available = 2131886930;

    /**
     * create_google_account (2131886931) and its note (2131886932) differ from the
     * enrollment_configure_google_account pair, which the static block sets to 2131887445 and
     * 2131887446.
     */
    public static final int create_google_account = 2131886931;

    public static final int create_google_account_note = 2131886932;

    public static final int creating_google_user_text = 2131886933;

    /**
     * creating_reset_password_token_text is 2131886934 and its title is 2131886935. The
     * enrollment_creating_reset_password_token blank final (2131887454) is separate, so changing
     * one does not change the other.
     */
    public static final int creating_reset_password_token_text = 2131886934;

    public static final int creating_reset_password_token_title = 2131886935;

    public static final int creating_workplace_sub_text = 2131886936;

    public static final int current_period = 2131886937;

    public static final int current_usage = 2131886938;

    public static final int current_username = 2131886939;

    public static final int currently_checked_in = 2131886940;

    public static final int custom_attribute_text = 2131886941;

    /**
     * The da_to_po fields fill one unbroken run of 39 values, from 2131886942 here to 2131886980
     * for da_to_po_web_shortcut_disabled_message. They are plain literals, so each can label a
     * switch case.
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
     * The numbered migration messages line up name to value: message1 is 2131886963 and messageN
     * is 2131886963 plus N minus 1, ending at message5 = 2131886967. The numbering holds only for
     * these five literals.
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

    /**
     * da_to_po_retry (2131886979) is not retry (2131888663) or retry_now (2131888664).
     */
    public static final int da_to_po_retry = 2131886979;

    /**
     * da_to_po_web_shortcut_disabled_message (2131886980) and web_shortcut_disabled_message
     * (2131889201) are two different ints for the same suffix.
     */
    public static final int da_to_po_web_shortcut_disabled_message = 2131886980;

    public static final int data_restricted = 2131886981;

    public static final int data_usage = 2131886982;

    public static final int data_usage_limit = 2131886983;

    public static final int data_usage_retrieval_error = 2131886984;

    /**
     * data_value_mb is 2131886985 and days_to_go below is 2131886987, a step of two, another point
     * where adjacent fields do not differ by one.
     */
    public static final int data_value_mb = 2131886985;

    public static final int days_to_go = 2131886987;

    public static final int def_agent_upgrade_message = 2131886988;

    public static final int default_sort_order = 2131886989;

    /**
     * delete (2131886990), delete_all_files (2131886991), delete_fingerprint (2131886992) and
     * delete_msg_prompt (2131886993) are consecutive.
     */
    public static final int delete = 2131886990;

    public static final int delete_all_files = 2131886991;

    public static final int delete_fingerprint = 2131886992;

    public static final int delete_msg_prompt = 2131886993;

    /**
     * Renaming any constant here breaks every class that names it at compile time, whatever its
     * value. Spellings must be kept exactly as declared.
     */
    public static final int deregister = 2131886994;

    public static final int desribe_the_issue = 2131886995;

    public static final int developer_options = 2131886996;

    public static final int device_admin_activation_sub_text = 2131886997;

    public static final int device_admin_solution_set = 2131886998;

    /**
     * device_credentials_cancelled_text (2131886999) and device_credentials_cancelled_title
     * (2131887000) are literals. enrollment_device_credentials_cancelled_text is a blank final at
     * 2131887460.
     */
    public static final int device_credentials_cancelled_text = 2131886999;

    public static final int device_credentials_cancelled_title = 2131887000;

    public static final int device_details = 2131887001;

    /**
     * device_in_compliance (2131887002), device_not_compliant_text (2131887006) and
     * out_of_compliance (2131888430) are unrelated values even though their names overlap.
     */
    public static final int device_in_compliance = 2131887002;

    public static final int device_info = 2131887003;

    public static final int device_name = 2131887004;

    public static final int device_not_approved_on_gateway = 2131887005;

    public static final int device_not_compliant_text = 2131887006;

    /**
     * The device_out_of_compliance group covers 2131887007 to 2131887016. Its timer variants are
     * ordered by name, so timer_dn_msg is 2131887011, timer_lock_msg 2131887012, timer_off_dn_msg
     * 2131887013, timer_off_res_msg 2131887014, timer_res_msg 2131887015 and timer_wipe_msg
     * 2131887016.
     */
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

    /**
     * device_ownership_corporate, corporate_shared and employee are 2131887019, 2131887020 and
     * 2131887021. ownership_corporateThirdParty (2131888431) is defined far from them.
     */
    public static final int device_ownership_corporate = 2131887019;

    public static final int device_ownership_corporate_shared = 2131887020;

    public static final int device_ownership_employee = 2131887021;

    public static final int device_passcode = 2131887022;

    /**
     * The three expiration fields follow alphabetical name order, not day count: one_days is
     * 2131887023, seven_days 2131887024 and three_days 2131887025. Code that sorts them by value
     * gets one, seven, three.
     */
    public static final int device_passcode_expiration_one_days = 2131887023;

    public static final int device_passcode_expiration_seven_days = 2131887024;

    public static final int device_passcode_expiration_three_days = 2131887025;

    /**
     * device_reboot_reached is 2131887028, three above device_passcode_expiration_three_days
     * (2131887025).
     */
    public static final int device_reboot_reached = 2131887028;

    public static final int device_settings = 2131887029;

    public static final int device_status_last_scan_prefix = 2131887030;

    public static final int device_status_scan_pending = 2131887031;

    /**
     * The four dialog_button fields are 2131887032 to 2131887035. dialog_button_cancel is not
     * cancel (2131886731), and dialog_button_dismiss is not dismiss (2131887148).
     */
    public static final int dialog_button_cancel = 2131887032;

    public static final int dialog_button_continue = 2131887033;

    public static final int dialog_button_dismiss = 2131887034;

    public static final int dialog_button_submit = 2131887035;

    /**
     * Declared without an initializer, so it is a blank final and not a constant expression. The
     * static block gives it 2131887036, between dialog_button_submit (2131887035) and
     * dialog_enrollment_hint_password (2131887037). It cannot be a switch case label, and each
     * read goes through the field at run time, initializing the class first if needed.
     */
    public static final int dialog_enrollment_credentials_required;

    /**
     * hint_password (2131887037) and hint_user_name (2131887038) are literals placed on either
     * side of the two blank finals in numeric order.
     */
    public static final int dialog_enrollment_hint_password = 2131887037;

    public static final int dialog_enrollment_hint_user_name = 2131887038;

    /**
     * Another blank final, assigned 2131887039 in the static block, one below
     * dialog_msg_enable_location_service (2131887040). It differs from
     * enrollment_invalid_credentials (2131887535) and
     * shared_device_error_message_auth_invalid_credentials (2131888774).
     */
    public static final int dialog_enrollment_invalid_credentials;

    public static final int dialog_msg_enable_location_service = 2131887040;

    public static final int dialog_msg_location_permission_disabled = 2131887041;

    public static final int dialog_rate_app_title = 2131887042;

    public static final int dir_title = 2131887043;

    /**
     * disable_biometrics (2131887044) and disable_fingerprint (2131887047) are separate values
     * from enable_biometrics (2131887238) and enableFingerprint (2131887237).
     */
    public static final int disable_biometrics = 2131887044;

    public static final int disable_container_pin_via_mdm_policy = 2131887045;

    /**
     * disable_debug_msg is the literal 2131887046. The enrollment_disable_debug_msg and
     * enrollment_enable_debug_msg blank finals are 2131887464 and 2131887473.
     */
    public static final int disable_debug_msg = 2131887046;

    public static final int disable_fingerprint = 2131887047;

    public static final int disable_mock_locations = 2131887048;

    public static final int disable_pin = 2131887049;

    /**
     * The three disable_remove_mdm_passcode fields are consecutive: dialog_title_message
     * 2131887050, failure_message 2131887051, hint 2131887052.
     */
    public static final int disable_remove_mdm_passcode_dialog_title_message = 2131887050;

    public static final int disable_remove_mdm_passcode_failure_message = 2131887051;

    public static final int disable_remove_mdm_passcode_hint = 2131887052;

    /**
     * disabled alone is 2131887053. The next 90 fields, disabled_add_wifi_settings at 2131887054
     * through disabled_wifi_direct at 2131887143, form one unbroken, alphabetically ordered run.
     */
    public static final int disabled = 2131887053;

    public static final int disabled_add_wifi_settings = 2131887054;

    /**
     * disabled_admin_bypass_kiosk_mode (2131887055), disabled_allowed_apps_kiosk (2131887058) and
     * disabled_kiosk_mode (2131887095) are spread through the run by alphabet. reenable_kiosk_mode
     * (2131888619) is outside it.
     */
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

    /**
     * disabled_clipboard (2131887073), disabled_clipboard_share (2131887074) and
     * disabled_copy_paste (2131887077) are three distinct values, so a check for one does not
     * match the others.
     */
    public static final int disabled_clipboard = 2131887073;

    public static final int disabled_clipboard_share = 2131887074;

    public static final int disabled_connection_to_desktop = 2131887075;

    public static final int disabled_cookies = 2131887076;

    public static final int disabled_copy_paste = 2131887077;

    /**
     * disabled_data_network (2131887078) and disabled_use_data_network (2131887129) are different
     * constants despite their similar names.
     */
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

    /**
     * disabled_screen_capture (2131887109) and disabled_screenshots (2131887110) are adjacent but
     * distinct.
     */
    public static final int disabled_screen_capture = 2131887109;

    public static final int disabled_screenshots = 2131887110;

    /**
     * disabled_sdcard (2131887111) and disabled_sdcard_write (2131887112) are one apart.
     */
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

    /**
     * disabled_wifi (2131887141) is unrelated to wifi (2131889229) and wifi_config_failed
     * (2131889231).
     */
    public static final int disabled_wifi = 2131887141;

    public static final int disabled_wifi_always_on = 2131887142;

    public static final int disabled_wifi_direct = 2131887143;

    public static final int disallow_sign_in_toast_text = 2131887144;

    /**
     * disconnect_gateway, its message and its title are 2131887145, 2131887146 and 2131887147.
     */
    public static final int disconnect_gateway = 2131887145;

    public static final int disconnect_gateway_message = 2131887146;

    public static final int disconnect_gateway_title = 2131887147;

    public static final int dismiss = 2131887148;

    public static final int distributed = 2131887149;

    public static final int distributed_date = 2131887150;

    public static final int do_it_later_text = 2131887151;

    /**
     * doc (2131887152), doc_store (2131887153), docs (2131887157) and document (2131887163) are
     * four different values.
     */
    public static final int doc = 2131887152;

    public static final int doc_store = 2131887153;

    public static final int doc_store_server_not_responding = 2131887154;

    public static final int doc_store_unknown_error = 2131887155;

    /**
     * doc_updates_are_available (2131887156), docs_updates_available (2131887160) and
     * docs_updates_available_text (2131887161) are separate constants.
     */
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
     * The download_ fields run from 2131887166 for download to 2131887186 for download_waiting, in
     * name order. downloaded (2131887187), downloading (2131887191) and downloads (2131887196)
     * continue past that.
     */
    public static final int download = 2131887166;

    public static final int download_all = 2131887167;

    public static final int download_all_docs = 2131887168;

    public static final int download_cancel = 2131887169;

    public static final int download_error = 2131887170;

    public static final int download_failed = 2131887171;

    /**
     * download_failed_no_space (2131887172) and its title (2131887173) are consecutive.
     */
    public static final int download_failed_no_space = 2131887172;

    public static final int download_failed_no_space_title = 2131887173;

    public static final int download_from_cdn_link = 2131887174;

    public static final int download_kiosk_app_heading = 2131887175;

    public static final int download_kiosk_app_text = 2131887176;

    public static final int download_kiosk_app_text_no_network = 2131887177;

    /**
     * download_pause (2131887178) and download_resume (2131887182) differ from pause (2131888515)
     * and resume (2131888661).
     */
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

    /**
     * downloading_persona (2131887192) is a literal. enrollment_downloading_persona is a blank
     * final at 2131887466.
     */
    public static final int downloading_persona = 2131887192;

    public static final int downloading_persona_policy_message = 2131887193;

    public static final int downloading_persona_title = 2131887194;

    public static final int downloading_policy_sub_text = 2131887195;

    public static final int downloads = 2131887196;

    public static final int downloads_empty = 2131887197;

    public static final int downloads_no_internet = 2131887198;

    public static final int dpc_active_sync_mail = 2131887199;

    public static final int dpc_certificates = 2131887200;

    /**
     * dpc_configure_google_account_sub_text (2131887202) and dpc_unable_configure_google_account
     * (2131887206) each have a blank-final enrollment counterpart, at 2131887467 and 2131887468.
     */
    public static final int dpc_configure_google_account_failed = 2131887201;

    public static final int dpc_configure_google_account_sub_text = 2131887202;

    public static final int dpc_configure_work_profile = 2131887203;

    /**
     * dpc_out_of_compliance_timer_off_res_msg (2131887204) and dpc_out_of_compliance_timer_res_msg
     * (2131887205) mirror the device_out_of_compliance pair at 2131887014 and 2131887015. The
     * values differ, so the two families cannot stand in for each other.
     */
    public static final int dpc_out_of_compliance_timer_off_res_msg = 2131887204;

    public static final int dpc_out_of_compliance_timer_res_msg = 2131887205;

    public static final int dpc_unable_configure_google_account = 2131887206;

    public static final int edit_review = 2131887207;

    public static final int editor = 2131887208;

    /**
     * elm_cancel_warn_one (2131887209) and elm_cancel_warn_two (2131887210) are kept as they
     * stand.
     */
    public static final int elm_cancel_warn_one = 2131887209;

    public static final int elm_cancel_warn_two = 2131887210;

    public static final int email = 2131887211;

    public static final int email_authentication_failed = 2131887212;

    public static final int email_blocked_by_policy = 2131887213;

    public static final int email_cert_configuration_success = 2131887214;

    /**
     * email_config_failed (2131887215), email_config_success (2131887219) and
     * email_configured_successfully (2131887221) are three distinct values.
     */
    public static final int email_config_failed = 2131887215;

    public static final int email_config_failed_msg = 2131887216;

    public static final int email_config_in_progress = 2131887217;

    public static final int email_config_msg = 2131887218;

    public static final int email_config_success = 2131887219;

    public static final int email_configuration_binding_failure = 2131887220;

    public static final int email_configured_successfully = 2131887221;

    public static final int email_id = 2131887222;

    /**
     * email_logs is 2131887225, three above email_id (2131887222).
     */
    public static final int email_logs = 2131887225;

    public static final int email_logs_body_text = 2131887226;

    public static final int email_logs_text = 2131887227;

    public static final int email_sent = 2131887228;

    public static final int email_with_value = 2131887229;

    /**
     * emm_auth_msg is the literal 2131887230. enrollment_emm_user_auth_msg is a blank final at
     * 2131887472.
     */
    public static final int emm_auth_msg = 2131887230;

    /**
     * The six empty_ fields run from 2131887231 for empty_field to 2131887236 for empty_text.
     */
    public static final int empty_field = 2131887231;

    public static final int empty_list = 2131887232;

    public static final int empty_maas360_installed_apps = 2131887233;

    public static final int empty_password = 2131887234;

    public static final int empty_searched_view = 2131887235;

    public static final int empty_text = 2131887236;

    /**
     * enableFingerprint (2131887237) uses camel case unlike the fields around it, and must be
     * referenced with that exact spelling.
     */
    public static final int enableFingerprint = 2131887237;

    public static final int enable_biometrics = 2131887238;

    public static final int enable_biometrics_footer_text = 2131887239;

    /**
     * The enable_biometrics step values follow name order, not step order: footer_text 2131887239,
     * step_four 2131887240, step_one 2131887241, the two step_three variants 2131887242 and
     * 2131887243, step_two_generic 2131887244. Sorting by value does not give the steps in
     * sequence.
     */
    public static final int enable_biometrics_step_four = 2131887240;

    public static final int enable_biometrics_step_one = 2131887241;

    public static final int enable_biometrics_step_three_generic = 2131887242;

    public static final int enable_biometrics_step_three_samsung = 2131887243;

    public static final int enable_biometrics_step_two_generic = 2131887244;
    /**
     * Declaration order stops matching numeric order here. agent_version is a blank final,
     * assigned 2131886484 in the static block, lower than the first field,
     * configured_web_shortcuts (2131886849).
     */
    public static final int agent_version;
    /**
     * app_name is assigned 2131886552 in the static block. Like every field from here through
     * maasroot_label, it is not a compile-time constant.
     */
    public static final int app_name;
    /**
     * The camera_blocking_permission msg and title are assigned 2131886728 and 2131886729.
     */
    public static final int camera_blocking_permission_msg;
    public static final int camera_blocking_permission_title;
    /**
     * cancel is a blank final at 2131886731. dialog_button_cancel (2131887032) is a literal, so
     * only that one can label a switch case.
     */
    public static final int cancel;
    /**
     * enrollment_abort is assigned 2131887400, and enrollment_account_locked below is 2131887403,
     * three higher.
     */
    public static final int enrollment_abort;
    /**
     * enrollment_account_locked (2131887403) and shared_device_error_message_auth_account_locked
     * (2131888772) are distinct ints.
     */
    public static final int enrollment_account_locked;
    public static final int enrollment_activate_managed_configurations;
    public static final int enrollment_activating_oem_app;
    public static final int enrollment_add_device;
    public static final int enrollment_add_device_info;
    /**
     * The two enrollment_ae_bulk_shared fields are assigned 2131887409 and 2131887410.
     */
    public static final int enrollment_ae_bulk_shared_cp_disabled;
    public static final int enrollment_ae_bulk_shared_incorrect_params;
    /**
     * The enrollment_afw fields are assigned 17 consecutive values, 2131887411 for
     * device_count_limit_warning through 2131887427 for po_uninstall_app_message_ewp, in name
     * order.
     */
    public static final int enrollment_afw_device_count_limit_warning;
    public static final int enrollment_afw_ensuring_environment;
    public static final int enrollment_afw_error_activating_managed_configurations;
    public static final int enrollment_afw_error_authenticator_timeout;
    public static final int enrollment_afw_error_checkin_timeout;
    public static final int enrollment_afw_error_device_count_limit_reached;
    public static final int enrollment_afw_error_empty_token;
    public static final int enrollment_afw_error_exception_adding_account;
    public static final int enrollment_afw_error_failed_removing_enroller_acct;
    public static final int enrollment_afw_error_in_connecting_to_play_store;
    public static final int enrollment_afw_error_in_enrolling_device;
    public static final int enrollment_afw_error_no_android_id_found;
    public static final int enrollment_afw_error_no_user_found;
    public static final int enrollment_afw_error_unable_to_create_user;
    public static final int enrollment_afw_error_user_exists_with_different_account_type;
    public static final int enrollment_afw_po_uninstall_app_message;
    public static final int enrollment_afw_po_uninstall_app_message_ewp;
    /**
     * The five enrollment_amapi fields are assigned 2131887428 to 2131887432.
     */
    public static final int enrollment_amapi_opening_device_settings;
    public static final int enrollment_amapi_opening_work_profile_setup;
    public static final int enrollment_amapi_redirecting;
    public static final int enrollment_amapi_work_profile_setup_heading;
    public static final int enrollment_amapi_work_profile_setup_subtext;
    public static final int enrollment_android_for_work_failure;
    public static final int enrollment_android_work_received_for_da_bulk;
    /**
     * enrollment_auth_mismatch is assigned 2131887437, three above
     * enrollment_android_work_received_for_da_bulk (2131887434).
     */
    public static final int enrollment_auth_mismatch;
    public static final int enrollment_authenticating;
    public static final int enrollment_blocked_no_ae_config;
    public static final int enrollment_bulk_signin_failed;
    public static final int enrollment_cert_pinning_error_enrollment;
    public static final int enrollment_configure_google_account;
    public static final int enrollment_configure_google_account_note;
    public static final int enrollment_configuring_google_account;
    /**
     * enrollment_connection_not_available (2131887449) and enrollment_no_connectivity (2131887559)
     * are separate values, and neither equals connection_not_available (2131886862).
     */
    public static final int enrollment_connection_not_available;
    public static final int enrollment_continue_regular_enrollment;
    /**
     * enrollment_continue_text (2131887452) and continue_text (2131886905) share a suffix but not
     * a value. Only the latter is inlined into readers.
     */
    public static final int enrollment_continue_text;
    public static final int enrollment_creating_notification_channel;
    public static final int enrollment_creating_reset_password_token;
    public static final int enrollment_creating_work_profile;
    public static final int enrollment_da_blocked;
    public static final int enrollment_data_analyse;
    public static final int enrollment_device_admin_desc;
    public static final int enrollment_device_admin_error;
    /**
     * enrollment_device_credentials_cancelled_text is assigned 2131887460. The literal
     * device_credentials_cancelled_text is 2131886999.
     */
    public static final int enrollment_device_credentials_cancelled_text;
    public static final int enrollment_device_enrolled_successfully;
    public static final int enrollment_disable_chrome_uninstall;
    public static final int enrollment_disable_debug_msg;
    public static final int enrollment_download_branding;
    /**
     * enrollment_downloading_persona is assigned 2131887466, separate from downloading_persona
     * (2131887192).
     */
    public static final int enrollment_downloading_persona;
    /**
     * The enrollment_dpc pair is assigned 2131887467 and 2131887468.
     */
    public static final int enrollment_dpc_configure_google_account_sub_text;
    public static final int enrollment_dpc_unable_configure_google_account;
    public static final int enrollment_emm_user_auth_msg;
    public static final int enrollment_enable_debug_msg;
    /**
     * enrollment_enabling_kpe is assigned 2131887474. The enrollment_kpe fields further down are
     * 2131887541, 2131887543, 2131887544 and 2131887545.
     */
    public static final int enrollment_enabling_kpe;
    public static final int enrollment_enter_asset_number;
    public static final int enrollment_enter_device_details;
    public static final int enrollment_enter_device_name;
    public static final int enrollment_enter_email_address;
    public static final int enrollment_enter_valid_corp_id;
    public static final int enrollment_enter_valid_email_address;
    public static final int enrollment_enter_valid_first_name;
    public static final int enrollment_enter_valid_last_name;
    public static final int enrollment_enter_valid_password;
    /**
     * The enrollment_error fields are assigned 2131887486 to 2131887506 in name order, with steps
     * of two at corp_id (2131887491), os_version_less_than_min_allowed (2131887501) and username
     * (2131887505).
     */
    public static final int enrollment_error_account_id;
    public static final int enrollment_error_authentication_params_failed;
    public static final int enrollment_error_blocked_da_from_admin;
    public static final int enrollment_error_blocked_po;
    public static final int enrollment_error_corp_id;
    public static final int enrollment_error_device_admin_deprecation_android_14;
    public static final int enrollment_error_device_id;
    public static final int enrollment_error_device_limit_criteria_invalid;
    public static final int enrollment_error_domain;
    public static final int enrollment_error_email;
    public static final int enrollment_error_extra_data;
    public static final int enrollment_error_for_amapi_cannot_enroll_device;
    public static final int enrollment_error_invalid_device;
    public static final int enrollment_error_os_version_less_than_min_allowed;
    public static final int enrollment_error_scanning_qr_code;
    public static final int enrollment_error_sps_activation_on_ae_device;
    public static final int enrollment_error_username;
    public static final int enrollment_error_web_auth_cancelled;
    public static final int enrollment_exceeded_account_no_of_allowed_devices;
    public static final int enrollment_exit_screen_desc_for_do;
    public static final int enrollment_exit_screen_desc_for_work_profile;
    public static final int enrollment_fcm_registering;
    public static final int enrollment_finishing_setup;
    public static final int enrollment_generic_error_for_auth_token;
    public static final int enrollment_generic_error_in_bulk_enrollment;
    public static final int enrollment_get_auth_type;
    public static final int enrollment_getting_info;
    public static final int enrollment_getting_registration_params;
    public static final int enrollment_grant_runtime_permission;
    public static final int enrollment_gsuite_add_acct_authenticator_exception;
    public static final int enrollment_gsuite_add_acct_io_exception;
    public static final int enrollment_gsuite_add_acct_operation_cancelled;
    public static final int enrollment_helper_app_failed;
    public static final int enrollment_helper_app_title;
    public static final int enrollment_incorrect_variant;
    public static final int enrollment_initiate_zt_message;
    public static final int enrollment_install_oem_app;
    public static final int enrollment_install_oem_app_non_play;
    public static final int enrollment_invalid_amapi_enrollment_info;
    public static final int enrollment_invalid_bulk_data;
    public static final int enrollment_invalid_corp_identifier;
    /**
     * enrollment_invalid_credentials is assigned 2131887535. It differs from
     * dialog_enrollment_invalid_credentials (2131887039), another blank final, and from the
     * literal shared_device_error_message_auth_invalid_credentials (2131888774).
     */
    public static final int enrollment_invalid_credentials;
    public static final int enrollment_invalid_device_type;
    public static final int enrollment_invalid_email;
    public static final int enrollment_invalid_password;
    public static final int enrollment_invalid_server_response;
    public static final int enrollment_invalid_server_url;
    public static final int enrollment_kpe_error_license;
    public static final int enrollment_kpe_network_disconnected;
    /**
     * enrollment_kpe_unknown_error (2131887544) and enrollment_unknown_error (2131887600) are
     * separate values.
     */
    public static final int enrollment_kpe_unknown_error;
    public static final int enrollment_kpe_user_disagreed;
    public static final int enrollment_lock_task_snackbar_txt;
    public static final int enrollment_maas360_deregistration_removemdm_msg;
    public static final int enrollment_maas_central_ssl_handshake_error;
    public static final int enrollment_maasroot_menu_title;
    public static final int enrollment_mass_central;
    public static final int enrollment_need_help;
    public static final int enrollment_need_help_support;
    public static final int enrollment_no_connectivity;
    public static final int enrollment_open_network_settings;
    /**
     * enrollment_password_expired is assigned 2131887563. password_expired (2131888503),
     * passcode_expired (2131888449) and shared_device_error_message_auth_password_expired
     * (2131888775) are literals with their own values.
     */
    public static final int enrollment_password_expired;
    /**
     * enrollment_password_mismatch (2131887564) is not password_mismatch (2131888505).
     */
    public static final int enrollment_password_mismatch;
    public static final int enrollment_po_pinning_cert_download;
    public static final int enrollment_qr_scanner_view_content_description;
    public static final int enrollment_real_time_google_attestation_failed;
    public static final int enrollment_real_time_google_attestation_in_progress;
    /**
     * The digits in these two names have no link to their values. Compared as text, 2015 sorts
     * before 410, so the 2015 field is assigned 2131887572 and the 410 field 2131887573.
     */
    public static final int enrollment_reg_failed_error_2015;
    public static final int enrollment_reg_failed_error_410;
    public static final int enrollment_registering;
    /**
     * The two enrollment_reset_password_token fields are assigned 2131887576 and 2131887577. Their
     * literal counterparts near the end are 2131888646 and 2131888647.
     */
    public static final int enrollment_reset_password_token_biometric_not_allowed;
    public static final int enrollment_reset_password_token_failed;
    public static final int enrollment_retry_status_message;
    /**
     * enrollment_scan_qr_code (2131887581), its message (2131887582) and
     * enrollment_error_scanning_qr_code (2131887502) are unrelated to the qr_code_rationale
     * literals at 2131888585 to 2131888588.
     */
    public static final int enrollment_scan_qr_code;
    public static final int enrollment_scan_qr_code_message;
    /**
     * The screenshot disabled and enabled fields are assigned 2131887583 and 2131887584, adjacent
     * but distinct.
     */
    public static final int enrollment_screenshot_disabled_during_enrollment;
    public static final int enrollment_screenshot_enabled_during_enrollment;
    public static final int enrollment_select_bulk_enrollment_option;
    /**
     * enrollment_send_logs is assigned 2131887586, while send_logs is the literal 2131888736.
     */
    public static final int enrollment_send_logs;
    public static final int enrollment_setup_admin_access;
    public static final int enrollment_setup_completed;
    public static final int enrollment_signing_in;
    public static final int enrollment_signing_out;
    public static final int enrollment_specific_wifi_not_connected;
    /**
     * The four enrollment_step fields are assigned 2131887592 to 2131887595 in name order:
     * device_auth, generating_csn, get_csr_details, get_device_cert.
     */
    public static final int enrollment_step_device_auth;
    public static final int enrollment_step_generating_csn;
    public static final int enrollment_step_get_csr_details;
    public static final int enrollment_step_get_device_cert;
    public static final int enrollment_unauthorized_afw_app;
    public static final int enrollment_uninstall_afw_test_app;
    public static final int enrollment_unknown_error;
    public static final int enrollment_update_play_services;
    public static final int enrollment_update_play_store;
    public static final int enrollment_validating_bulk_configuration;
    public static final int enrollment_verify_google_user;
    public static final int enrollment_verify_google_user_account_disabled;
    /**
     * The enrollment_verify_google_user trio is assigned 2131887604, 2131887605 and 2131887606.
     */
    public static final int enrollment_verify_google_user_failed;
    public static final int enrollment_waiting_for_initial_configuration_data;
    public static final int enrollment_warning;
    public static final int enrollment_webview_loading;
    public static final int enrollment_welcome_screen_desc;
    public static final int enrollment_welcome_screen_title;
    public static final int enrollment_welcome_screen_title_user_controlled;
    /**
     * enrollment_yes is assigned 2131887614, and yes is the literal 2131889257.
     */
    public static final int enrollment_yes;
    /**
     * maasroot_label is the last blank final in this block and is assigned 2131888064.
     * enrollment_maasroot_menu_title is 2131887550.
     */
    public static final int maasroot_label;
    /**
     * Literal-initialized constants resume here at 2131888389. From this point declaration order
     * again tracks rising values, apart from ok and the final shared_device field.
     */
    public static final int notification_blocking_title = 2131888389;
    public static final int notification_container_dialog_message = 2131888390;
    public static final int notification_download_complete = 2131888391;
    public static final int notification_download_in_progress = 2131888392;
    public static final int notification_download_waiting = 2131888393;
    /**
     * The certpinning notification fields come in message/title pairs that are not adjacent:
     * message_on_certpinning_error is 2131888394 and title_on_certpinning_error 2131888401. The
     * gateway pair is 2131888395 and 2131888402.
     */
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
     * The four notification_type fields are consecutive literals, 2131888404 to 2131888407 in name
     * order, so they can serve as distinct case labels in one switch.
     */
    public static final int notification_type_adm = 2131888404;
    public static final int notification_type_fcm = 2131888405;
    public static final int notification_type_gcm = 2131888406;
    public static final int notification_type_mqtt = 2131888407;
    public static final int ntlm_site_cred_messsage = 2131888408;
    public static final int numeric = 2131888409;
    public static final int offline = 2131888410;
    /**
     * ok is a blank final assigned 2131888411 in the static block, between offline (2131888410)
     * and ok_text (2131888412). Unlike ok_text it is read at run time and cannot label a switch
     * case.
     */
    public static final int ok;
    public static final int ok_text = 2131888412;
    public static final int online_ad_auth_failed = 2131888413;
    public static final int online_ad_auth_old_password = 2131888414;
    public static final int only_on_wifi = 2131888415;
    /**
     * The ooc_header fields run 2131888416 to 2131888419, and ooc_reasons is 2131888420.
     */
    public static final int ooc_header_summary_rule = 2131888416;
    public static final int ooc_header_summary_rule_message = 2131888417;
    public static final int ooc_header_title_policy = 2131888418;
    public static final int ooc_header_title_rule = 2131888419;
    public static final int ooc_reasons = 2131888420;
    public static final int open = 2131888421;
    public static final int open_google_play_link = 2131888422;
    public static final int operating_system = 2131888423;
    /**
     * The four os_upgrade_storage fields take 2131888424 to 2131888427.
     */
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
    /**
     * pass_code (2131888436) and passcode (2131888437) are different ints, as are device_passcode
     * (2131887022), container_passcode (2131886875) and work_profile_passcode (2131889246).
     */
    public static final int pass_code = 2131888436;
    public static final int passcode = 2131888437;
    /**
     * passcode_cannot_be_empty (2131888438) and pin_cannot_be_empty (2131888541) are independent.
     */
    public static final int passcode_cannot_be_empty = 2131888438;
    public static final int passcode_changed_successfully = 2131888439;
    /**
     * The complexity values follow name order, high 2131888440, low 2131888441, medium 2131888442,
     * so they cannot be compared numerically to rank complexity.
     */
    public static final int passcode_complexity_high = 2131888440;
    public static final int passcode_complexity_low = 2131888441;
    public static final int passcode_complexity_medium = 2131888442;
    public static final int passcode_complexity_type = 2131888443;
    public static final int passcode_confirmation = 2131888444;
    public static final int passcode_confirmation_header = 2131888445;
    /**
     * passcode_do_not_match (2131888446) and passcode_does_not_match (2131888447) are separate
     * constants, and pin_did_not_match (2131888543) and password_mismatch (2131888505) are
     * separate again.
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
     * Each _many field here precedes its _one partner by one: age_many 2131888457 and age_one
     * 2131888458, history 2131888465 and 2131888466, length 2131888467 and 2131888468.
     */
    public static final int passcode_policy_ooc_age_many = 2131888457;
    public static final int passcode_policy_ooc_age_one = 2131888458;
    public static final int passcode_policy_ooc_cancel = 2131888459;
    public static final int passcode_policy_ooc_change_passcode = 2131888460;
    /**
     * The passcode_policy_ooc_complexity trio (2131888461 to 2131888463) repeats the high, low,
     * medium order of passcode_complexity.
     */
    public static final int passcode_policy_ooc_complexity_high = 2131888461;
    public static final int passcode_policy_ooc_complexity_low = 2131888462;
    public static final int passcode_policy_ooc_complexity_medium = 2131888463;
    public static final int passcode_policy_ooc_expired = 2131888464;
    public static final int passcode_policy_ooc_history_many = 2131888465;
    public static final int passcode_policy_ooc_history_one = 2131888466;
    public static final int passcode_policy_ooc_length_many = 2131888467;
    public static final int passcode_policy_ooc_length_one = 2131888468;
    /**
     * The six passcode_policy_ooc_quality values do not map to passcode_quality by a fixed offset.
     * alphabetic 2131888469 pairs with 2131888478, a step of nine, but numeric 2131888473 pairs
     * with 2131888483, a step of ten, because passcode_quality_message (2131888482) falls between
     * them.
     */
    public static final int passcode_policy_ooc_quality_alphabetic = 2131888469;
    public static final int passcode_policy_ooc_quality_alphanumeric = 2131888470;
    public static final int passcode_policy_ooc_quality_biometric = 2131888471;
    public static final int passcode_policy_ooc_quality_complex = 2131888472;
    public static final int passcode_policy_ooc_quality_numeric = 2131888473;
    public static final int passcode_policy_ooc_quality_numeric_complex = 2131888474;
    public static final int passcode_policy_ooc_rules = 2131888475;
    public static final int passcode_policy_ooc_unified_removed = 2131888476;
    public static final int passcode_quality = 2131888477;
    /**
     * The passcode_quality variants run from 2131888478 to 2131888485 with
     * passcode_quality_message inserted at 2131888482 by alphabet, and passcode_quality_type
     * follows at 2131888486.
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
     * As with passcode_policy_ooc, the _many field comes first: lowercase many 2131888491 and one
     * 2131888492, uppercase 2131888493 and 2131888494, special 2131888496 and 2131888497.
     */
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
    /**
     * password_reset_failed (2131888506) and the success field (2131888507) are one apart.
     */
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
    /**
     * pending_colon (2131888518) and vpnconfig_pending_colon (2131889168) are distinct.
     */
    public static final int pending_colon = 2131888518;
    public static final int pending_device_admin_activation = 2131888519;
    public static final int pending_id_cert = 2131888520;
    public static final int pending_work_profile_configuration = 2131888521;
    public static final int permission_denied_by_admin_header = 2131888522;
    public static final int permission_denied_by_admin_msg = 2131888523;
    public static final int permission_denied_header = 2131888524;
    public static final int permission_denied_text = 2131888525;
    /**
     * permission_request_text_1 to _3 are 2131888526 to 2131888528, so the suffix N lines up with
     * 2131888525 plus N for these three only.
     */
    public static final int permission_request_text_1 = 2131888526;
    public static final int permission_request_text_2 = 2131888527;
    public static final int permission_request_text_3 = 2131888528;
    public static final int permissions = 2131888529;
    public static final int permissions_allowed_header = 2131888530;
    public static final int permissions_not_allowed_header = 2131888531;
    public static final int persona_policy = 2131888532;
    public static final int personal_policy_applicability_rules_strings = 2131888533;
    public static final int phone_with_value = 2131888534;
    /**
     * The three camel-case pii fields (2131888535 to 2131888537) sort before piiRestricted
     * (2131888538).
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
    /**
     * pin_mandatory (2131888544) and pin_optional (2131888547) are not adjacent;
     * pin_not_recoverable and pin_on_device_startup lie between them.
     */
    public static final int pin_mandatory = 2131888544;
    public static final int pin_not_recoverable = 2131888545;
    public static final int pin_on_device_startup = 2131888546;
    public static final int pin_optional = 2131888547;
    public static final int pin_restriction = 2131888548;
    public static final int pin_set_successfully = 2131888549;
    public static final int pin_summary_on_device_start_up = 2131888550;
    /**
     * play (2131888551) is far from pause (2131888515) and paused (2131888516).
     */
    public static final int play = 2131888551;
    public static final int play_apps_ws = 2131888552;
    public static final int play_rating = 2131888553;
    public static final int play_store_not_detected_for_install = 2131888554;
    public static final int playstore_not_available = 2131888555;
    public static final int playstore_redirection_message = 2131888556;
    /**
     * please_wait (2131888557), da_to_po_please_wait_msg (2131886976) and wait_msg (2131889185)
     * are three unrelated values.
     */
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
     * rate_this_app is 2131888592, three above quality_failed (2131888589).
     */
    public static final int rate_this_app = 2131888592;
    public static final int rating_count_string = 2131888593;
    public static final int rating_description = 2131888594;
    /**
     * The five rating labels are in alphabetical order, disliked 2131888595, hated 2131888596,
     * its_ok 2131888597, liked 2131888598, loved 2131888599, so their values do not rise with the
     * sense of the names.
     */
    public static final int rating_disliked_it = 2131888595;
    public static final int rating_hated_it = 2131888596;
    public static final int rating_its_ok = 2131888597;
    public static final int rating_liked_it = 2131888598;
    public static final int rating_loved_it = 2131888599;
    public static final int rationale_dialog_continue = 2131888600;
    /**
     * rdc_notification content, ticker and title are 2131888601 to 2131888603. The rv_notification
     * trio below keeps the same order at 2131888674 to 2131888676.
     */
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
    /**
     * reapply_policy and its three confirmation variants take 2131888612 to 2131888615.
     */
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
    /**
     * The remove_google_account group is 2131888631 to 2131888634, and removing_google_account is
     * apart at 2131888640.
     */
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
     * restric_share_plus_no_secure_viewer is 2131888650, two above reset_pin (2131888648).
     */
    public static final int restric_share_plus_no_secure_viewer = 2131888650;
    /**
     * The restricted_app fields run 2131888651 to 2131888655.
     */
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
    /**
     * retry (2131888663) and retry_now (2131888664) are adjacent.
     */
    public static final int retry = 2131888663;
    public static final int retry_now = 2131888664;
    public static final int revoked_selective_wipe = 2131888665;
    public static final int roaming = 2131888666;
    public static final int roaming_usage = 2131888667;
    /**
     * The five root_hiders subtitles take 2131888668 to 2131888672.
     */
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
    /**
     * selective_wipe_applied is 2131888725, and the seven reasons follow at 2131888726 to
     * 2131888732. revoked_selective_wipe (2131888665) is not among them.
     */
    public static final int selective_wipe_applied = 2131888725;
    public static final int selective_wipe_reason_admin_action = 2131888726;
    public static final int selective_wipe_reason_ooc = 2131888727;
    public static final int selective_wipe_reason_ooc_device_type_not_supported = 2131888728;
    public static final int selective_wipe_reason_ooc_rooted = 2131888729;
    public static final int selective_wipe_reason_timebomb = 2131888730;
    public static final int selective_wipe_reason_usage_policy = 2131888731;
    /**
     * selective_wipe_reason_wrong_pin (2131888732) and wrong_pin (2131889256) are different
     * constants.
     */
    public static final int selective_wipe_reason_wrong_pin = 2131888732;
    public static final int selfSigned_error_url_prompt_msg = 2131888733;
    /**
     * send_email is 2131888735, two above selfSigned_error_url_prompt_msg (2131888733).
     */
    public static final int send_email = 2131888735;
    public static final int send_logs = 2131888736;
    public static final int sensor_failed = 2131888737;
    public static final int server_not_responding = 2131888738;
    public static final int set = 2131888739;
    /**
     * setBypassMessage (2131888740), setBypassMessageBiometrics (2131888741) and
     * setEnrollFingerprintMessage (2131888742) are camel case and sort before set_default
     * (2131888743).
     */
    public static final int setBypassMessage = 2131888740;
    public static final int setBypassMessageBiometrics = 2131888741;
    public static final int setEnrollFingerprintMessage = 2131888742;
    public static final int set_default = 2131888743;
    public static final int set_default_launcher_heading = 2131888744;
    public static final int set_default_launcher_text = 2131888745;
    public static final int set_device_admin = 2131888746;
    public static final int set_device_passcode = 2131888747;
    /**
     * settings (2131888748) differs from settings_name (2131888753), corporate_settings
     * (2131886918), device_settings (2131887029) and container_title_settings (2131886899).
     */
    public static final int settings = 2131888748;
    public static final int settings_fragment_add_as_launcher = 2131888749;
    public static final int settings_fragment_add_to_home = 2131888750;
    public static final int settings_fragment_refresh = 2131888751;
    public static final int settings_fragment_remove_as_launcher = 2131888752;
    public static final int settings_name = 2131888753;
    /**
     * The settings_pin_screen fields run 2131888754 to 2131888765 in name order. The
     * settings_screen fields continue at 2131888766 to 2131888770.
     */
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
     * The shared_device_error_message literals take 2131888772 to 2131888776. The last of the
     * group is a blank final.
     */
    public static final int shared_device_error_message_auth_account_locked = 2131888772;
    public static final int shared_device_error_message_auth_generic = 2131888773;
    public static final int shared_device_error_message_auth_invalid_credentials = 2131888774;
    public static final int shared_device_error_message_auth_password_expired = 2131888775;
    public static final int shared_device_error_message_sign_in_contact_it = 2131888776;
    /**
     * A blank final among literals, assigned 2131888778 in the static block, two above
     * shared_device_error_message_sign_in_contact_it (2131888776). It is therefore not a constant
     * expression.
     */
    public static final int shared_device_error_message_sign_in_max_devices;
    /**
     * Values resume rising from 2131889162 and keep declaration order to the end of the field
     * list.
     */
    public static final int vpnconfig_install_maas360vpn = 2131889162;
    public static final int vpnconfig_install_pulse_secure = 2131889163;
    public static final int vpnconfig_maaS360_vpn = 2131889164;
    /**
     * vpnconfig_mtd_vpn (2131889165) is unrelated to container_title_mtd (2131886894).
     */
    public static final int vpnconfig_mtd_vpn = 2131889165;
    public static final int vpnconfig_multiple_vpn_heading = 2131889166;
    public static final int vpnconfig_native_vpn = 2131889167;
    public static final int vpnconfig_pending_colon = 2131889168;
    public static final int vpnconfig_pulse_secure_config_failure = 2131889169;
    public static final int vpnconfig_pulse_secure_config_failure_exception = 2131889170;
    public static final int vpnconfig_pulse_secure_config_success = 2131889171;
    public static final int vpnconfig_pulse_secure_credentials_header = 2131889172;
    public static final int vpnconfig_pulse_secure_not_installed_or_hidden = 2131889173;
    public static final int vpnconfig_pulse_secure_remove_failure = 2131889174;
    public static final int vpnconfig_pulse_secure_remove_success = 2131889175;
    public static final int vpnconfig_pulse_secure_vpn = 2131889176;
    public static final int vpnconfig_via_credentials_header = 2131889177;
    /**
     * The three vpnconfig_vpn fields are 2131889178 to 2131889180.
     */
    public static final int vpnconfig_vpn_cert_pending = 2131889178;
    public static final int vpnconfig_vpn_config_in_progress = 2131889179;
    public static final int vpnconfig_vpn_profile_available = 2131889180;
    public static final int vpnconfig_work_aruba_not_installed_or_hidden = 2131889181;
    public static final int vpnconfig_work_cisco_not_installed_or_hidden = 2131889182;
    public static final int vpnconfig_work_f5_not_installed_or_hidden = 2131889183;
    public static final int vpnconfig_work_maas360vpn_not_installed_or_hidden = 2131889184;
    public static final int wait_msg = 2131889185;
    /**
     * waiting and the waiting_for fields take 2131889186 to 2131889191, and waiting_mdm_policy is
     * 2131889192. download_waiting (2131887186) and notification_download_waiting (2131888393) are
     * separate.
     */
    public static final int waiting = 2131889186;
    public static final int waiting_for_cct = 2131889187;
    public static final int waiting_for_certificate = 2131889188;
    public static final int waiting_for_download = 2131889189;
    public static final int waiting_for_mdm_policy_list = 2131889190;
    public static final int waiting_for_mdm_policy_list_pinning = 2131889191;
    public static final int waiting_mdm_policy = 2131889192;
    public static final int wallpaper = 2131889193;
    public static final int wallpaper_notification_msg = 2131889194;
    public static final int wallpaper_notification_title = 2131889195;
    /**
     * warning is the literal 2131889196. enrollment_warning is a blank final at 2131887609.
     */
    public static final int warning = 2131889196;
    public static final int warning_cancel_download = 2131889197;
    public static final int web_application = 2131889198;
    public static final int web_clip_instant_install_message = 2131889199;
    public static final int web_search = 2131889200;
    public static final int web_shortcut_disabled_message = 2131889201;
    /**
     * web_shortcuts (2131889202) is not configured_web_shortcuts (2131886849).
     */
    public static final int web_shortcuts = 2131889202;
    public static final int wfs_authentication_failure_txt = 2131889203;
    public static final int wfs_new_share_available = 2131889204;
    public static final int wfs_new_share_available_text = 2131889205;
    /**
     * The whats_new fields (2131889206 to 2131889216) and the whatsnew fields without the
     * underscore (2131889217 onward) are two prefixes, and references must use the exact one.
     */
    public static final int whats_new = 2131889206;
    public static final int whats_new_activity_title = 2131889207;
    public static final int whats_new_bullet = 2131889208;
    public static final int whats_new_features_tab = 2131889209;
    public static final int whats_new_finish_button = 2131889210;
    public static final int whats_new_header = 2131889211;
    public static final int whats_new_next_button = 2131889212;
    public static final int whats_new_no_new_features = 2131889213;
    public static final int whats_new_no_new_permissions = 2131889214;
    public static final int whats_new_permissions_tab = 2131889215;
    public static final int whats_new_subheader = 2131889216;
    public static final int whatsnew_930_feature_1 = 2131889217;
    /**
     * Each whatsnew heading is one below its msg: alarms 2131889218 and 2131889219, location
     * 2131889220 and 2131889221, notification 2131889222 and 2131889223, sms 2131889224 and
     * 2131889225, usage 2131889226 and 2131889227.
     */
    public static final int whatsnew_alarms_heading = 2131889218;
    public static final int whatsnew_alarms_msg = 2131889219;
    public static final int whatsnew_location_heading = 2131889220;
    public static final int whatsnew_location_msg = 2131889221;
    public static final int whatsnew_notification_heading = 2131889222;
    public static final int whatsnew_notification_msg = 2131889223;
    public static final int whatsnew_sms_heading = 2131889224;
    public static final int whatsnew_sms_msg = 2131889225;
    public static final int whatsnew_usage_heading = 2131889226;
    public static final int whatsnew_usage_msg = 2131889227;
    /**
     * widgets_blocked (2131889228) is distinct from disabled_widgets (2131887140).
     */
    public static final int widgets_blocked = 2131889228;
    public static final int wifi = 2131889229;
    public static final int wifi_auth_type_none = 2131889230;
    /**
     * wifi_config_failed (2131889231) and wifi_config_fails (2131889232) are different values, as
     * are wifi_config_succeeded (2131889233) and wifi_config_success (2131889237).
     */
    public static final int wifi_config_failed = 2131889231;
    public static final int wifi_config_fails = 2131889232;
    /**
     * The three succeeded_with_pending variants are 2131889234 to 2131889236, one above
     * wifi_config_succeeded each in turn.
     */
    public static final int wifi_config_succeeded = 2131889233;
    public static final int wifi_config_succeeded_with_pending_certs = 2131889234;
    public static final int wifi_config_succeeded_with_pending_identity_certs = 2131889235;
    public static final int wifi_config_succeeded_with_pending_root_certs = 2131889236;
    public static final int wifi_config_success = 2131889237;
    public static final int wifi_location_permission_not_granted = 2131889238;
    public static final int wifi_location_permission_not_granted_precise = 2131889239;
    public static final int windows_file_share = 2131889240;
    public static final int windows_file_share_failed_to_fetch_data = 2131889241;
    public static final int windows_file_share_select_one_of_available_shares = 2131889242;
    /**
     * The work_profile fields run 2131889243 to 2131889251. Their expiration trio repeats the one,
     * seven, three name order of device_passcode_expiration at 2131889247 to 2131889249.
     */
    public static final int work_profile_account_ooc = 2131889243;
    public static final int work_profile_configuration_sub_text = 2131889244;
    public static final int work_profile_configured = 2131889245;
    public static final int work_profile_passcode = 2131889246;
    public static final int work_profile_passcode_expiration_one_days = 2131889247;
    public static final int work_profile_passcode_expiration_seven_days = 2131889248;
    public static final int work_profile_passcode_expiration_three_days = 2131889249;
    public static final int work_profile_remove_account = 2131889250;
    public static final int work_profile_title = 2131889251;
    /**
     * workplace_apps (2131889252), workplace_apps_details (2131889253) and workplace_locked
     * (2131889254) are consecutive.
     */
    public static final int workplace_apps = 2131889252;
    public static final int workplace_apps_details = 2131889253;
    public static final int workplace_locked = 2131889254;
    public static final int wrongHost_error_url_prompt_msg = 2131889255;
    public static final int wrong_pin = 2131889256;
    /**
     * yes (2131889257) is a literal. enrollment_yes is a blank final at 2131887614.
     */
    public static final int yes = 2131889257;
    public static final int your_workplace_will_auto_lock_in = 2131889258;
    public static final int zebra_helper_app_name = 2131889269;

    static {
        // The static initializer runs once, when the class is initialized. Any read of one of the
        // blank finals triggers it, and the JVM's initialization locking lets every thread see the
        // assigned values. The language requires each blank final to be assigned exactly once
        // here, so dropping or duplicating a line fails to compile.
        agent_version = 2131886484;
        app_name = 2131886552;
        camera_blocking_permission_msg = 2131886728;
        camera_blocking_permission_title = 2131886729;
        cancel = 2131886731;
        // These two values are set here though their declarations sit among the literal dialog
        // fields. 2131887036 and 2131887039 fit the numeric gaps beside dialog_button_submit and
        // dialog_enrollment_hint_user_name.
        dialog_enrollment_credentials_required = 2131887036;
        dialog_enrollment_invalid_credentials = 2131887039;
        // The enrollment assignments follow declaration order. Reordering them changes nothing,
        // since no assignment reads another field.
        enrollment_abort = 2131887400;
        enrollment_account_locked = 2131887403;
        enrollment_activate_managed_configurations = 2131887404;
        enrollment_activating_oem_app = 2131887405;
        enrollment_add_device = 2131887406;
        enrollment_add_device_info = 2131887407;
        enrollment_ae_bulk_shared_cp_disabled = 2131887409;
        enrollment_ae_bulk_shared_incorrect_params = 2131887410;
        enrollment_afw_device_count_limit_warning = 2131887411;
        enrollment_afw_ensuring_environment = 2131887412;
        enrollment_afw_error_activating_managed_configurations = 2131887413;
        enrollment_afw_error_authenticator_timeout = 2131887414;
        enrollment_afw_error_checkin_timeout = 2131887415;
        enrollment_afw_error_device_count_limit_reached = 2131887416;
        enrollment_afw_error_empty_token = 2131887417;
        enrollment_afw_error_exception_adding_account = 2131887418;
        enrollment_afw_error_failed_removing_enroller_acct = 2131887419;
        enrollment_afw_error_in_connecting_to_play_store = 2131887420;
        enrollment_afw_error_in_enrolling_device = 2131887421;
        enrollment_afw_error_no_android_id_found = 2131887422;
        enrollment_afw_error_no_user_found = 2131887423;
        enrollment_afw_error_unable_to_create_user = 2131887424;
        enrollment_afw_error_user_exists_with_different_account_type = 2131887425;
        enrollment_afw_po_uninstall_app_message = 2131887426;
        enrollment_afw_po_uninstall_app_message_ewp = 2131887427;
        enrollment_amapi_opening_device_settings = 2131887428;
        enrollment_amapi_opening_work_profile_setup = 2131887429;
        enrollment_amapi_redirecting = 2131887430;
        enrollment_amapi_work_profile_setup_heading = 2131887431;
        enrollment_amapi_work_profile_setup_subtext = 2131887432;
        enrollment_android_for_work_failure = 2131887433;
        enrollment_android_work_received_for_da_bulk = 2131887434;
        enrollment_auth_mismatch = 2131887437;
        enrollment_authenticating = 2131887438;
        enrollment_blocked_no_ae_config = 2131887439;
        enrollment_bulk_signin_failed = 2131887440;
        enrollment_cert_pinning_error_enrollment = 2131887442;
        enrollment_configure_google_account = 2131887445;
        enrollment_configure_google_account_note = 2131887446;
        enrollment_configuring_google_account = 2131887447;
        enrollment_connection_not_available = 2131887449;
        enrollment_continue_regular_enrollment = 2131887451;
        enrollment_continue_text = 2131887452;
        enrollment_creating_notification_channel = 2131887453;
        enrollment_creating_reset_password_token = 2131887454;
        enrollment_creating_work_profile = 2131887455;
        enrollment_da_blocked = 2131887456;
        enrollment_data_analyse = 2131887457;
        enrollment_device_admin_desc = 2131887458;
        enrollment_device_admin_error = 2131887459;
        enrollment_device_credentials_cancelled_text = 2131887460;
        enrollment_device_enrolled_successfully = 2131887461;
        enrollment_disable_chrome_uninstall = 2131887463;
        enrollment_disable_debug_msg = 2131887464;
        enrollment_download_branding = 2131887465;
        enrollment_downloading_persona = 2131887466;
        enrollment_dpc_configure_google_account_sub_text = 2131887467;
        enrollment_dpc_unable_configure_google_account = 2131887468;
        enrollment_emm_user_auth_msg = 2131887472;
        enrollment_enable_debug_msg = 2131887473;
        enrollment_enabling_kpe = 2131887474;
        enrollment_enter_asset_number = 2131887475;
        enrollment_enter_device_details = 2131887477;
        enrollment_enter_device_name = 2131887478;
        enrollment_enter_email_address = 2131887479;
        enrollment_enter_valid_corp_id = 2131887480;
        enrollment_enter_valid_email_address = 2131887481;
        enrollment_enter_valid_first_name = 2131887482;
        enrollment_enter_valid_last_name = 2131887483;
        enrollment_enter_valid_password = 2131887484;
        enrollment_error_account_id = 2131887486;
        enrollment_error_authentication_params_failed = 2131887487;
        enrollment_error_blocked_da_from_admin = 2131887488;
        enrollment_error_blocked_po = 2131887489;
        enrollment_error_corp_id = 2131887491;
        enrollment_error_device_admin_deprecation_android_14 = 2131887492;
        enrollment_error_device_id = 2131887493;
        enrollment_error_device_limit_criteria_invalid = 2131887494;
        enrollment_error_domain = 2131887495;
        enrollment_error_email = 2131887496;
        enrollment_error_extra_data = 2131887497;
        enrollment_error_for_amapi_cannot_enroll_device = 2131887498;
        enrollment_error_invalid_device = 2131887499;
        enrollment_error_os_version_less_than_min_allowed = 2131887501;
        enrollment_error_scanning_qr_code = 2131887502;
        enrollment_error_sps_activation_on_ae_device = 2131887503;
        enrollment_error_username = 2131887505;
        enrollment_error_web_auth_cancelled = 2131887506;
        enrollment_exceeded_account_no_of_allowed_devices = 2131887507;
        enrollment_exit_screen_desc_for_do = 2131887508;
        enrollment_exit_screen_desc_for_work_profile = 2131887509;
        enrollment_fcm_registering = 2131887510;
        enrollment_finishing_setup = 2131887512;
        enrollment_generic_error_for_auth_token = 2131887513;
        enrollment_generic_error_in_bulk_enrollment = 2131887514;
        enrollment_get_auth_type = 2131887515;
        enrollment_getting_info = 2131887516;
        enrollment_getting_registration_params = 2131887517;
        enrollment_grant_runtime_permission = 2131887518;
        enrollment_gsuite_add_acct_authenticator_exception = 2131887519;
        enrollment_gsuite_add_acct_io_exception = 2131887520;
        enrollment_gsuite_add_acct_operation_cancelled = 2131887521;
        enrollment_helper_app_failed = 2131887522;
        enrollment_helper_app_title = 2131887523;
        enrollment_incorrect_variant = 2131887528;
        enrollment_initiate_zt_message = 2131887529;
        enrollment_install_oem_app = 2131887530;
        enrollment_install_oem_app_non_play = 2131887531;
        enrollment_invalid_amapi_enrollment_info = 2131887532;
        enrollment_invalid_bulk_data = 2131887533;
        enrollment_invalid_corp_identifier = 2131887534;
        enrollment_invalid_credentials = 2131887535;
        enrollment_invalid_device_type = 2131887536;
        enrollment_invalid_email = 2131887537;
        enrollment_invalid_password = 2131887538;
        enrollment_invalid_server_response = 2131887539;
        enrollment_invalid_server_url = 2131887540;
        enrollment_kpe_error_license = 2131887541;
        enrollment_kpe_network_disconnected = 2131887543;
        enrollment_kpe_unknown_error = 2131887544;
        enrollment_kpe_user_disagreed = 2131887545;
        enrollment_lock_task_snackbar_txt = 2131887546;
        enrollment_maas360_deregistration_removemdm_msg = 2131887548;
        enrollment_maas_central_ssl_handshake_error = 2131887549;
        enrollment_maasroot_menu_title = 2131887550;
        enrollment_mass_central = 2131887551;
        enrollment_need_help = 2131887552;
        enrollment_need_help_support = 2131887557;
        enrollment_no_connectivity = 2131887559;
        enrollment_open_network_settings = 2131887561;
        enrollment_password_expired = 2131887563;
        enrollment_password_mismatch = 2131887564;
        enrollment_po_pinning_cert_download = 2131887565;
        enrollment_qr_scanner_view_content_description = 2131887569;
        enrollment_real_time_google_attestation_failed = 2131887570;
        enrollment_real_time_google_attestation_in_progress = 2131887571;
        enrollment_reg_failed_error_2015 = 2131887572;
        enrollment_reg_failed_error_410 = 2131887573;
        enrollment_registering = 2131887574;
        enrollment_reset_password_token_biometric_not_allowed = 2131887576;
        enrollment_reset_password_token_failed = 2131887577;
        enrollment_retry_status_message = 2131887580;
        enrollment_scan_qr_code = 2131887581;
        enrollment_scan_qr_code_message = 2131887582;
        enrollment_screenshot_disabled_during_enrollment = 2131887583;
        enrollment_screenshot_enabled_during_enrollment = 2131887584;
        enrollment_select_bulk_enrollment_option = 2131887585;
        enrollment_send_logs = 2131887586;
        enrollment_setup_admin_access = 2131887587;
        enrollment_setup_completed = 2131887588;
        enrollment_signing_in = 2131887589;
        enrollment_signing_out = 2131887590;
        enrollment_specific_wifi_not_connected = 2131887591;
        enrollment_step_device_auth = 2131887592;
        enrollment_step_generating_csn = 2131887593;
        enrollment_step_get_csr_details = 2131887594;
        enrollment_step_get_device_cert = 2131887595;
        enrollment_unauthorized_afw_app = 2131887596;
        enrollment_uninstall_afw_test_app = 2131887598;
        enrollment_unknown_error = 2131887600;
        enrollment_update_play_services = 2131887601;
        enrollment_update_play_store = 2131887602;
        enrollment_validating_bulk_configuration = 2131887603;
        enrollment_verify_google_user = 2131887604;
        enrollment_verify_google_user_account_disabled = 2131887605;
        enrollment_verify_google_user_failed = 2131887606;
        enrollment_waiting_for_initial_configuration_data = 2131887608;
        enrollment_warning = 2131887609;
        enrollment_webview_loading = 2131887610;
        enrollment_welcome_screen_desc = 2131887611;
        enrollment_welcome_screen_title = 2131887612;
        enrollment_welcome_screen_title_user_controlled = 2131887613;
        enrollment_yes = 2131887614;
        // maasroot_label gets 2131888064, below the literal notification_blocking_title
        // (2131888389) declared right after it.
        maasroot_label = 2131888064;
        // ok gets 2131888411. Readers see it at run time, so changing this number alters all
        // readers without recompiling them, unlike the neighbouring ok_text literal.
        ok = 2131888411;
        // The final assignment gives shared_device_error_message_sign_in_max_devices 2131888778,
        // which completes class initialization.
        shared_device_error_message_sign_in_max_devices = 2131888778;
    }
}
