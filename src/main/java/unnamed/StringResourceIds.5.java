package unnamed;

// Int constants holding string resource ids.
public final class StringResourceIds {
    /**
     * Each value is a compile-time constant, so the Java compiler copies the number into every
     * class that reads it. Changing a number here has no effect on callers that are already
     * compiled until they are rebuilt as well.
     */
    public static final int log_recording_info_text = 2131888018;
    public static final int log_sps_apps = 2131888019;
    public static final int login = 2131888020;
    public static final int logon_hours_sync_blocked_error = 2131888021;
    public static final int logout = 2131888022;
    public static final int m3_exceed_max_badge_text_suffix = 2131888023;
    public static final int m3_helper_app_name = 2131888024;
    public static final int m3_loading_indicator_content_description = 2131888025;
    public static final int m3_ref_typeface_brand_medium = 2131888026;
    public static final int m3_ref_typeface_brand_regular = 2131888027;
    public static final int m3_ref_typeface_plain_medium = 2131888028;
    public static final int m3_ref_typeface_plain_regular = 2131888029;
    public static final int m3_sys_motion_easing_emphasized = 2131888030;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131888031;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131888032;
    /**
     * Names ending in path or path_data are still string ids in this class. They are fetched the
     * same way as any other text here.
     */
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
    public static final int maasroot_label;
    public static final int mail_attachments = 2131888065;
    public static final int mail_subject = 2131888066;
    /**
     * The values are not gapless. mail_subject is 2131888066 and malware_app is 2131888068, so no
     * id may be computed from another by adding an offset.
     */
    public static final int malware_app = 2131888068;
    public static final int malware_detected = 2131888069;
    public static final int malware_notification_message = 2131888070;
    public static final int malware_type_sms_stealer = 2131888071;
    public static final int malware_uninstall_notification = 2131888072;
    public static final int malware_uninstalled = 2131888073;
    /**
     * The step here is four: malware_uninstalled is 2131888073 and manage_office365_accounts is
     * 2131888077.
     */
    public static final int manage_office365_accounts = 2131888077;
    public static final int manage_space_message = 2131888078;
    public static final int manufacturer = 2131888079;
    public static final int many_apps_removed_message = 2131888080;
    public static final int mark_as_read = 2131888081;
    public static final int marked_favourite = 2131888082;
    public static final int market_application = 2131888083;
    public static final int market_disabled = 2131888084;
    public static final int market_disabled_title = 2131888085;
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
    public static final int material_timepicker_am = 2131888101;
    public static final int material_timepicker_clock_mode_description = 2131888102;
    public static final int material_timepicker_hour = 2131888103;
    public static final int material_timepicker_minute = 2131888104;
    public static final int material_timepicker_pm = 2131888105;
    public static final int material_timepicker_select_time = 2131888106;
    public static final int material_timepicker_text_input_mode_description = 2131888107;
    public static final int max_attempts_reached = 2131888108;
    public static final int maximum_attempts_to_install = 2131888109;
    public static final int mdm = 2131888110;
    public static final int mdm_management = 2131888111;
    public static final int messageLater = 2131888112;
    /**
     * This is a gap of five. messageLater is 2131888112 and this entry is 2131888117.
     */
    public static final int message_view_status_document_saved = 2131888117;
    public static final int messages = 2131888118;
    public static final int messages_count = 2131888119;
    /**
     * messages_count is 2131888119 and this entry is 2131888121, which skips one value.
     */
    public static final int migrating_da_to_po = 2131888121;
    public static final int migration_action_subtext = 2131888122;
    public static final int migration_action_title = 2131888123;
    public static final int migration_inprogress_message = 2131888124;
    /**
     * Singular and plural are two separate ids, mile and miles, rather than one resource that
     * picks its form by count.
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
    public static final int msg_on_remove_mdm_def = 2131888154;
    public static final int msg_on_remove_mdm_samsung = 2131888155;
    public static final int msg_on_unlink_device_def = 2131888156;
    public static final int mtd_app_security_section_header = 2131888157;
    /**
     * The mtd_*_permission names form one family with one id per permission kind. Location also
     * has its own _title and _description ids beside its short name.
     */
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
    public static final int mtd_enable_sms_dialog_message = 2131888170;
    public static final int mtd_enable_sms_dialog_title = 2131888171;
    public static final int mtd_enable_threat_defence_notification = 2131888172;
    public static final int mtd_excess_app_permission_description = 2131888173;
    public static final int mtd_excess_permission_type = 2131888174;
    public static final int mtd_grant_permissions = 2131888175;
    public static final int mtd_location_permission = 2131888176;
    /**
     * Location permission has three ids: the short name above, plus this description and the title
     * that follows.
     */
    public static final int mtd_location_permission_description = 2131888177;
    public static final int mtd_location_permission_title = 2131888178;
    /**
     * Each newly added permission kind in this family needs its own mtd_*_permission id, because
     * there is no shared fallback name among them.
     */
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
    public static final int mtd_rooted_state_title = 2131888193;
    public static final int mtd_security_status_description = 2131888194;
    public static final int mtd_security_status_title = 2131888195;
    public static final int mtd_settings_checkup_title = 2131888196;
    public static final int mtd_settings_compliance_header = 2131888197;
    /**
     * The install, login and permission compliance cases each use the same three suffixes:
     * _button_text, _description and _header. A new case placed beside them keeps that trio.
     */
    public static final int mtd_settings_compliance_install_button_text = 2131888198;
    public static final int mtd_settings_compliance_install_description = 2131888199;
    public static final int mtd_settings_compliance_install_header = 2131888200;
    public static final int mtd_settings_compliance_login_button_text = 2131888201;
    public static final int mtd_settings_compliance_login_description = 2131888202;
    public static final int mtd_settings_compliance_login_header = 2131888203;
    public static final int mtd_settings_compliance_permission_button_text = 2131888204;
    public static final int mtd_settings_compliance_permission_description = 2131888205;
    public static final int mtd_settings_compliance_permission_header = 2131888206;
    /**
     * Quarantine text is split into description, details, header and notification ids, and then a
     * restrictions group.
     */
    public static final int mtd_settings_quarantine_description = 2131888207;
    public static final int mtd_settings_quarantine_details = 2131888208;
    public static final int mtd_settings_quarantine_header = 2131888209;
    public static final int mtd_settings_quarantine_notification = 2131888210;
    /**
     * The quarantine restrictions come as one _title plus one id per restriction: access, contact,
     * email, mfa and wifi.
     */
    public static final int mtd_settings_quarantine_restrictions_access = 2131888211;
    public static final int mtd_settings_quarantine_restrictions_contact = 2131888212;
    public static final int mtd_settings_quarantine_restrictions_email = 2131888213;
    public static final int mtd_settings_quarantine_restrictions_mfa = 2131888214;
    public static final int mtd_settings_quarantine_restrictions_title = 2131888215;
    public static final int mtd_settings_quarantine_restrictions_wifi = 2131888216;
    public static final int mtd_sms_permission = 2131888217;
    public static final int mtd_sms_protection_description = 2131888218;
    public static final int mtd_sms_protection_section_header = 2131888219;
    public static final int mtd_sms_protection_subtitle = 2131888220;
    /**
     * The threat defence logout and setup notifications each have a _header id and a _text id.
     */
    public static final int mtd_threat_defence_logout_notification_header = 2131888221;
    public static final int mtd_threat_defence_logout_notification_text = 2131888222;
    public static final int mtd_threat_defence_setup_notification_header = 2131888223;
    public static final int mtd_threat_defence_setup_notification_text = 2131888224;
    public static final int mtd_unsafe_network_description = 2131888225;
    public static final int mtd_unsafe_network_title = 2131888226;
    public static final int mtd_wifi_security_section_header = 2131888227;
    public static final int mtrl_badge_numberless_content_description = 2131888228;
    public static final int mtrl_button_collapsed_content_description = 2131888229;
    public static final int mtrl_button_expanded_content_description = 2131888230;
    /**
     * The checkbox icon and button path names come as group_name, name and per-state ids such as
     * checked, indeterminate and unchecked.
     */
    public static final int mtrl_checkbox_button_icon_path_checked = 2131888231;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131888232;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131888233;
    public static final int mtrl_checkbox_button_icon_path_name = 2131888234;
    public static final int mtrl_checkbox_button_path_checked = 2131888235;
    public static final int mtrl_checkbox_button_path_group_name = 2131888236;
    public static final int mtrl_checkbox_button_path_name = 2131888237;
    public static final int mtrl_checkbox_button_path_unchecked = 2131888238;
    /**
     * The checkbox state descriptions cover exactly three states: checked, indeterminate and
     * unchecked.
     */
    public static final int mtrl_checkbox_state_description_checked = 2131888239;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131888240;
    public static final int mtrl_checkbox_state_description_unchecked = 2131888241;
    public static final int mtrl_chip_close_icon_content_description = 2131888242;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131888243;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131888244;
    public static final int mtrl_picker_a11y_next_month = 2131888245;
    public static final int mtrl_picker_a11y_prev_month = 2131888246;
    public static final int mtrl_picker_announce_current_range_selection = 2131888247;
    public static final int mtrl_picker_announce_current_selection = 2131888248;
    public static final int mtrl_picker_announce_current_selection_none = 2131888249;
    public static final int mtrl_picker_cancel = 2131888250;
    public static final int mtrl_picker_confirm = 2131888251;
    public static final int mtrl_picker_date_header_selected = 2131888252;
    public static final int mtrl_picker_date_header_title = 2131888253;
    public static final int mtrl_picker_date_header_unselected = 2131888254;
    public static final int mtrl_picker_day_of_week_column_header = 2131888255;
    public static final int mtrl_picker_end_date_description = 2131888256;
    public static final int mtrl_picker_invalid_format = 2131888257;
    public static final int mtrl_picker_invalid_format_example = 2131888258;
    public static final int mtrl_picker_invalid_format_use = 2131888259;
    public static final int mtrl_picker_invalid_range = 2131888260;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131888261;
    public static final int mtrl_picker_navigate_to_year_description = 2131888262;
    public static final int mtrl_picker_out_of_range = 2131888263;
    /**
     * The range header has one id for each selection state: only end selected, only start
     * selected, both selected and none selected, plus a title.
     */
    public static final int mtrl_picker_range_header_only_end_selected = 2131888264;
    public static final int mtrl_picker_range_header_only_start_selected = 2131888265;
    public static final int mtrl_picker_range_header_selected = 2131888266;
    public static final int mtrl_picker_range_header_title = 2131888267;
    public static final int mtrl_picker_range_header_unselected = 2131888268;
    public static final int mtrl_picker_save = 2131888269;
    public static final int mtrl_picker_start_date_description = 2131888270;
    public static final int mtrl_picker_text_input_date_hint = 2131888271;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131888272;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131888273;
    public static final int mtrl_picker_text_input_day_abbr = 2131888274;
    public static final int mtrl_picker_text_input_month_abbr = 2131888275;
    public static final int mtrl_picker_text_input_year_abbr = 2131888276;
    public static final int mtrl_picker_today_description = 2131888277;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131888278;
    public static final int mtrl_picker_toggle_to_day_selection = 2131888279;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131888280;
    public static final int mtrl_picker_toggle_to_year_selection = 2131888281;
    public static final int mtrl_picker_toggled_to_day_selection = 2131888282;
    public static final int mtrl_picker_toggled_to_year_selection = 2131888283;
    /**
     * The switch thumb has one id for each of the states checked, morphing, pressed and unchecked,
     * next to its group_name and name.
     */
    public static final int mtrl_switch_thumb_group_name = 2131888284;
    public static final int mtrl_switch_thumb_path_checked = 2131888285;
    public static final int mtrl_switch_thumb_path_morphing = 2131888286;
    public static final int mtrl_switch_thumb_path_name = 2131888287;
    public static final int mtrl_switch_thumb_path_pressed = 2131888288;
    public static final int mtrl_switch_thumb_path_unchecked = 2131888289;
    public static final int mtrl_switch_track_decoration_path = 2131888290;
    public static final int mtrl_switch_track_path = 2131888291;
    public static final int mtrl_timepicker_cancel = 2131888292;
    public static final int mtrl_timepicker_confirm = 2131888293;
    public static final int multi_folders_distributed_text = 2131888294;
    public static final int multi_folders_updated_text = 2131888295;
    public static final int multi_oem_da_solution_set = 2131888296;
    public static final int multiple_app_mode = 2131888297;
    public static final int multiple_apps_removed_message = 2131888298;
    public static final int multiple_vpn_heading = 2131888299;
    public static final int my_device = 2131888300;
    public static final int my_docs_search_hint = 2131888301;
    public static final int my_location_not_available = 2131888302;
    public static final int native_contacts_instruction = 2131888303;
    public static final int native_email = 2131888304;
    public static final int native_vpn = 2131888305;
    public static final int nav_rail_collapsed_a11y_label = 2131888306;
    public static final int nav_rail_expanded_a11y_label = 2131888307;
    public static final int navigation_drawer_description = 2131888308;
    public static final int need_help = 2131888309;
    public static final int need_help_Heading = 2131888310;
    public static final int need_help_text = 2131888311;
    public static final int need_internet_connectivity = 2131888312;
    public static final int network_error_desc = 2131888313;
    public static final int network_extension_app = 2131888314;
    public static final int network_log_disabled = 2131888315;
    public static final int network_log_enabled = 2131888316;
    public static final int network_not_available = 2131888317;
    /**
     * network_state_* holds one id per connection state, from auth_error to suspended in name
     * order. A new state needs its own entry here.
     */
    public static final int network_state_auth_error = 2131888318;
    public static final int network_state_authenticating = 2131888319;
    public static final int network_state_blocked = 2131888320;
    public static final int network_state_connected = 2131888321;
    public static final int network_state_connecting = 2131888322;
    public static final int network_state_disconnected = 2131888323;
    public static final int network_state_disconnecting = 2131888324;
    public static final int network_state_idle = 2131888325;
    public static final int network_state_scanning = 2131888326;
    public static final int network_state_suspended = 2131888327;
    public static final int new_app_installed_success = 2131888328;
    public static final int new_apps_distributed = 2131888329;
    public static final int new_apps_distributed_text = 2131888330;
    public static final int new_corporate_settings = 2131888331;
    public static final int new_corporate_settings_text = 2131888332;
    public static final int new_docs_are_available = 2131888333;
    public static final int new_docs_distributed = 2131888334;
    public static final int new_docs_distributed_text = 2131888335;
    public static final int new_folders_distributed = 2131888336;
    public static final int new_policy_updates = 2131888337;
    public static final int new_secure_email_auth_type = 2131888338;
    public static final int new_text = 2131888339;
    public static final int nfc_admin = 2131888340;
    /**
     * The NFC messages pair a _title with a _message for each of three conditions: beam not
     * enabled, not available and not enabled.
     */
    public static final int nfc_beam_not_enabled_on_device_message = 2131888341;
    public static final int nfc_beam_not_enabled_on_device_title = 2131888342;
    public static final int nfc_not_available_on_device_message = 2131888343;
    public static final int nfc_not_available_on_device_title = 2131888344;
    public static final int nfc_not_enabled_on_device_message = 2131888345;
    public static final int nfc_not_enabled_on_device_title = 2131888346;
    public static final int no = 2131888347;
    public static final int no_activity_found = 2131888348;
    public static final int no_adal_accounts = 2131888349;
    public static final int no_application = 2131888350;
    public static final int no_connected_gateways = 2131888351;
    public static final int no_connectivity_for_enrollment = 2131888352;
    public static final int no_description = 2131888353;
    public static final int no_docs_available = 2131888354;
    public static final int no_email_accounts_configured = 2131888355;
    public static final int no_folders_available = 2131888356;
    /**
     * no_folders_available is 2131888356 and this entry is 2131888358, which skips one value.
     */
    public static final int no_items = 2131888358;
    public static final int no_items_in_folder = 2131888359;
    public static final int no_list_items_available = 2131888360;
    public static final int no_msal_accounts = 2131888361;
    public static final int no_network_connectivity = 2131888362;
    public static final int no_policies_enforced = 2131888363;
    public static final int no_root_certificate_to_install = 2131888364;
    public static final int no_threats_found = 2131888365;
    public static final int no_updates_available = 2131888366;
    public static final int no_workplace_apps = 2131888367;
    public static final int not_applicable = 2131888368;
    public static final int not_available = 2131888369;
    public static final int not_enough_ratings = 2131888370;
    public static final int not_now = 2131888371;
    public static final int not_set = 2131888372;
    public static final int not_specified = 2131888373;
    public static final int notes = 2131888374;
    /**
     * There are three notification channel names, ordered here by name rather than by level:
     * critical, important, info.
     */
    public static final int notif_chnl_critical = 2131888375;
    public static final int notif_chnl_important = 2131888376;
    public static final int notif_chnl_info = 2131888377;
    /**
     * The new-apps and new-updates texts each come as a _single_app id and a _multiple_apps id
     * rather than one plural resource. Each also has a separate _title id.
     */
    public static final int notif_new_apps_content_multiple_apps = 2131888378;
    public static final int notif_new_apps_content_single_app = 2131888379;
    public static final int notif_new_apps_title = 2131888380;
    public static final int notif_new_updates_apps_content_multiple_apps = 2131888381;
    public static final int notif_new_updates_apps_content_single_app = 2131888382;
    public static final int notif_new_updates_title = 2131888383;
    public static final int notif_new_web_apps_title = 2131888384;
    /**
     * The notification action ids follow the notif_ group, and their values carry on in name
     * order.
     */
    public static final int notification_action_change_passcode = 2131888385;
    public static final int notification_action_change_profile_passcode = 2131888386;
    public static final int notification_action_re_auth_add_account = 2131888387;
    public static final int notification_blocking_message = 2131888388;
}
