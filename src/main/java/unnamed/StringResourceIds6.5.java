package unnamed;

// Android string resource IDs for MTD, Material component, notification, network and passcode strings.
public final class StringResourceIds6 {
    /**
     * Every value follows the Android resource ID layout 0xPPTTEEEE: 0x7f is the package byte,
     * 0x12 is the type byte shared by every entry here, and the low 16 bits are the entry index.
     * These values are compile-time constants, so javac copies them into each caller's bytecode. A
     * changed value reaches a caller only after that caller is recompiled. Until then it keeps the
     * old number, and a lookup of an ID missing from the packaged resource table throws
     * Resources.NotFoundException.
     */
    public static final int mtd_rooted_state_title = 0x7f120841;
    public static final int mtd_security_status_description = 0x7f120842;
    public static final int mtd_security_status_title = 0x7f120843;
    public static final int mtd_settings_checkup_title = 0x7f120844;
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
    public static final int mtd_threat_defence_logout_notification_header = 0x7f12085d;
    public static final int mtd_threat_defence_logout_notification_text = 0x7f12085e;
    public static final int mtd_threat_defence_setup_notification_header = 0x7f12085f;
    public static final int mtd_threat_defence_setup_notification_text = 0x7f120860;
    public static final int mtd_unsafe_network_description = 0x7f120861;
    public static final int mtd_unsafe_network_title = 0x7f120862;
    public static final int mtd_wifi_security_section_header = 0x7f120863;
    /**
     * The prefix changes here but the numbering does not restart: 0x7f120863 is followed by
     * 0x7f120864. IDs follow one sorted order of names across all prefixes, so a new name slots in
     * by spelling, not by the group it seems to belong to.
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
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f120873;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f120874;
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
    /**
     * The entry index counts in hexadecimal, so 0x7f12087f is followed by 0x7f120880, not
     * 0x7f120900. Each constant is exactly one above the one before it. No two fields share a
     * value, and a hand-added field that repeats or skips a number breaks that rule.
     */
    public static final int mtrl_picker_end_date_description = 0x7f120880;
    public static final int mtrl_picker_invalid_format = 0x7f120881;
    public static final int mtrl_picker_invalid_format_example = 0x7f120882;
    public static final int mtrl_picker_invalid_format_use = 0x7f120883;
    public static final int mtrl_picker_invalid_range = 0x7f120884;
    public static final int mtrl_picker_navigate_to_current_year_description = 0x7f120885;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f120886;
    public static final int mtrl_picker_out_of_range = 0x7f120887;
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
    public static final int need_help = 0x7f1208b5;
    /**
     * Names sort by character code, and uppercase letters come before lowercase.
     * "need_help_Heading" therefore sits between "need_help" and "need_help_text", because 'H'
     * (0x48) is below 't' (0x74). A name that is a prefix of another sorts first, as "no" does
     * ahead of "no_activity_found".
     */
    public static final int need_help_Heading = 0x7f1208b6;
    public static final int need_help_text = 0x7f1208b7;
    public static final int need_internet_connectivity = 0x7f1208b8;
    public static final int network_error_desc = 0x7f1208b9;
    public static final int network_extension_app = 0x7f1208ba;
    public static final int network_log_disabled = 0x7f1208bb;
    public static final int network_log_enabled = 0x7f1208bc;
    public static final int network_not_available = 0x7f1208bd;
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
    public static final int nfc_admin = 0x7f1208d4;
    public static final int nfc_beam_not_enabled_on_device_message = 0x7f1208d5;
    public static final int nfc_beam_not_enabled_on_device_title = 0x7f1208d6;
    public static final int nfc_not_available_on_device_message = 0x7f1208d7;
    public static final int nfc_not_available_on_device_title = 0x7f1208d8;
    public static final int nfc_not_enabled_on_device_message = 0x7f1208d9;
    public static final int nfc_not_enabled_on_device_title = 0x7f1208da;
    /**
     * This one-word name is a field like any other and gets its own ID, 0x7f1208db. The entries
     * after it keep counting up from there.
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
    public static final int notif_new_apps_content_multiple_apps = 0x7f1208fa;
    public static final int notif_new_apps_content_single_app = 0x7f1208fb;
    public static final int notif_new_apps_title = 0x7f1208fc;
    public static final int notif_new_updates_apps_content_multiple_apps = 0x7f1208fd;
    public static final int notif_new_updates_apps_content_single_app = 0x7f1208fe;
    public static final int notif_new_updates_title = 0x7f1208ff;
    public static final int notif_new_web_apps_title = 0x7f120900;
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
    /**
     * Callers compile against this exact spelling. Renaming the field alone breaks every caller
     * that uses it, and it does not change which string the value points to.
     */
    public static final int ntlm_site_cred_messsage = 0x7f120918;
    public static final int numeric = 0x7f120919;
    public static final int offline = 0x7f12091a;
    public static final int ok = 0x7f12091b;
    public static final int ok_text = 0x7f12091c;
    public static final int online_ad_auth_failed = 0x7f12091d;
    public static final int online_ad_auth_old_password = 0x7f12091e;
    public static final int only_on_wifi = 0x7f12091f;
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
    public static final int ownership_corporateThirdParty = 0x7f12092f;
    public static final int ownership_notification = 0x7f120930;
    public static final int packageNotInstalled = 0x7f120931;
    public static final int panasonic_helper_app_name = 0x7f120932;
    /**
     * This spelling sits next to "pass_code" and "passcode" as a separate field with its own ID.
     * Sorting puts "pasc" before "pass", which is why it comes first.
     */
    public static final int pasccode_set_successfully = 0x7f120933;
    public static final int pass_code = 0x7f120934;
    public static final int passcode = 0x7f120935;
    public static final int passcode_cannot_be_empty = 0x7f120936;
    public static final int passcode_changed_successfully = 0x7f120937;
    public static final int passcode_complexity_high = 0x7f120938;
    public static final int passcode_complexity_low = 0x7f120939;
    public static final int passcode_complexity_medium = 0x7f12093a;
    public static final int passcode_complexity_type = 0x7f12093b;
    public static final int passcode_confirmation = 0x7f12093c;
    public static final int passcode_confirmation_header = 0x7f12093d;
    /**
     * "passcode_do_not_match" and the next field "passcode_does_not_match" have different IDs,
     * 0x7f12093e and 0x7f12093f. Each points to its own entry, so editing the text behind one
     * leaves the other unchanged.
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
     * Count-dependent texts come as separate "_many" and "_one" fields, each with its own ID.
     * Nothing here picks between them by number, so that choice rests with whatever code uses
     * them.
     */
    public static final int passcode_policy_ooc_age_many = 0x7f120949;
    public static final int passcode_policy_ooc_age_one = 0x7f12094a;
    public static final int passcode_policy_ooc_cancel = 0x7f12094b;
    public static final int passcode_policy_ooc_change_passcode = 0x7f12094c;
    public static final int passcode_policy_ooc_complexity_high = 0x7f12094d;
    public static final int passcode_policy_ooc_complexity_low = 0x7f12094e;
    public static final int passcode_policy_ooc_complexity_medium = 0x7f12094f;
    public static final int passcode_policy_ooc_expired = 0x7f120950;
    public static final int passcode_policy_ooc_history_many = 0x7f120951;
    public static final int passcode_policy_ooc_history_one = 0x7f120952;
    public static final int passcode_policy_ooc_length_many = 0x7f120953;
    public static final int passcode_policy_ooc_length_one = 0x7f120954;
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
    public static final int passcode_reset = 0x7f120972;
    public static final int passcode_restrictions = 0x7f120973;
    public static final int passcode_restrictions_apply_immediately = 0x7f120974;
    public static final int passcode_restrictions_apply_on_next_passcode_change = 0x7f120975;
    public static final int password = 0x7f120976;
    public static final int password_expired = 0x7f120977;
    public static final int password_hint = 0x7f120978;
    public static final int password_mismatch = 0x7f120979;
    public static final int password_reset_failed = 0x7f12097a;
    /**
     * Like the other fields, this name stays exactly as written. Callers depend on the identifier,
     * and the ID 0x7f12097b is tied to the position of this name in the sorted order.
     */
    public static final int password_reset_succesful = 0x7f12097b;
    public static final int password_toggle_content_description = 0x7f12097c;
    public static final int password_updated_successfully = 0x7f12097d;
    public static final int path_password_eye = 0x7f12097e;
    public static final int path_password_eye_mask_strike_through = 0x7f12097f;
    public static final int path_password_eye_mask_visible = 0x7f120980;
    public static final int path_password_strike_through = 0x7f120981;
    public static final int pattern = 0x7f120982;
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
     * The lowercase "pii" prefix followed by uppercase letters still sorts by character code. 'A'
     * < 'L' < 'N' < 'R', so piiAppInfoRestricted, piiLocationRestricted, piiNetworkRestricted and
     * piiRestricted take 0x7f120997 through 0x7f12099a in that order.
     */
    public static final int piiAppInfoRestricted = 0x7f120997;
    public static final int piiLocationRestricted = 0x7f120998;
    public static final int piiNetworkRestricted = 0x7f120999;
    public static final int piiRestricted = 0x7f12099a;
    public static final int pim_compose_no_valid_params = 0x7f12099b;
    public static final int pim_not_in_policy = 0x7f12099c;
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
    public static final int play = 0x7f1209a7;
    public static final int play_apps_ws = 0x7f1209a8;
    /**
     * This is the last constant in the run. It ends at 0x7f1209a9, which is 0x9a9 − 0x841 = 360
     * steps after 0x7f120841, so the run holds 361 constants with no gaps.
     */
    public static final int play_rating = 0x7f1209a9;
}
