package unnamed;

// String resource identifier constants for location, lock, log, maas, material, msal, mtd, mtrl,
// network, notification and related strings.
public final class StringResourceIds2 {
	/**
	 * The shown values rise by one per field along most of the list: 2131887996 here and
	 * 2131888006 ten fields further on. Every initialized field is a compile-time constant, so
	 * javac copies the number into each class that reads it. A changed value only reaches those
	 * classes once they are recompiled.
	 */
	public static final int location_permission_not_available = 2131887996;
	public static final int location_permission_ooc_description;
	public static final int location_rationale_notification_permission_msg;
	public static final int location_rationale_permission_corporate_settings_msg;
	public static final int location_rationale_permission_geofence_msg;
	public static final int location_rationale_permission_security_msg;
	public static final int location_rationale_permission_title;
	public static final int location_service_description;
	public static final int location_service_enable;
	public static final int location_service_header;
	public static final int location_services_disabled = 2131888006;
	public static final int location_status = 2131888007;
	public static final int lockMaas;
	public static final int lock_container = 2131888009;
	public static final int lock_screen = 2131888010;
	public static final int lock_screen_configuration_failed = 2131888011;
	public static final int lock_task_snackbar_txt;
	public static final int log_account;
	public static final int log_detail_help_text = 2131888014;
	public static final int log_issue_category_heading;
	public static final int log_migration_subtext;
	public static final int log_migration_title;
	public static final int log_recording_info_text = 2131888018;
	public static final int log_sps_apps;
	public static final int login = 2131888020;
	public static final int logon_hours_sync_blocked_error;
	public static final int logout;
	public static final int m3_exceed_max_badge_text_suffix = 2131888023;
	public static final int m3_helper_app_name;
	public static final int m3_loading_indicator_content_description = 2131888025;
	public static final int m3_ref_typeface_brand_medium = 2131888026;
	public static final int m3_ref_typeface_brand_regular = 2131888027;
	public static final int m3_ref_typeface_plain_medium = 2131888028;
	public static final int m3_ref_typeface_plain_regular = 2131888029;
	/**
	 * From here to the easing_standard_decelerate field the values run without a break from
	 * 2131888030 to 2131888040. That is eleven fields for eleven numbers.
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
	public static final int maaS360_vpn;
	public static final int maas360_account;
	public static final int maas360_app_label;
	public static final int maas360_app_upgrade = 2131888044;
	public static final int maas360_apps_available = 2131888045;
	public static final int maas360_deregistration = 2131888046;
	public static final int maas360_deregistration_removemdm_msg;
	public static final int maas360_device_admin_description = 2131888048;
	public static final int maas360_device_admin_label = 2131888049;
	public static final int maas360_device_id;
	public static final int maas360_distributed = 2131888051;
	public static final int maas360_launcher;
	public static final int maas360_lenovo_kiosk;
	public static final int maas360_password = 2131888054;
	public static final int maas360_policy_updates = 2131888055;
	public static final int maas360_remote_support;
	public static final int maas360_remove_admin;
	public static final int maas360_settings;
	public static final int maas360_settings_text;
	public static final int maas360_vpn_display_text;
	public static final int maas360_watchdog_device_admin_description = 2131888061;
	public static final int maas360_watchdog_device_admin_label = 2131888062;
	public static final int maas_logo = 2131888063;
	public static final int maasroot_label = 2131888064;
	public static final int mail_attachments = 2131888065;
	public static final int mail_subject;
	/**
	 * The value jumps here. It is 2131888065 two fields back and 2131888068 here, a step of 3
	 * across two fields. A value cannot be worked out from its position in the list.
	 */
	public static final int malware_app = 2131888068;
	public static final int malware_detected;
	public static final int malware_notification_message;
	public static final int malware_type_sms_stealer;
	public static final int malware_uninstall_notification;
	public static final int malware_uninstalled;
	public static final int manage_office365_accounts = 2131888077;
	public static final int manage_space_message;
	public static final int manufacturer = 2131888079;
	public static final int many_apps_removed_message;
	public static final int mark_as_read;
	public static final int marked_favourite = 2131888082;
	public static final int market_application;
	public static final int market_disabled;
	public static final int market_disabled_title;
	/**
	 * From here through mdm_management the run is unbroken: 26 fields hold 2131888086 to
	 * 2131888111. Moving, adding or removing a field inside this run does not renumber the others,
	 * because each value is written out separately.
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
	 * The value jumps from 2131888112 on messageLater to 2131888117 here, a step of 5 across one
	 * field. Do not renumber neighbours by assuming each one is the previous value plus one.
	 */
	public static final int message_view_status_document_saved = 2131888117;
	public static final int messages;
	public static final int messages_count;
	public static final int migrating_da_to_po = 2131888121;
	public static final int migration_action_subtext;
	public static final int migration_action_title;
	public static final int migration_inprogress_message;
	public static final int mile;
	public static final int miles;
	public static final int million = 2131888127;
	public static final int min = 2131888128;
	public static final int minimum_passcode_length;
	public static final int minutes;
	public static final int missing_enrollment_info;
	public static final int mobile_device_management = 2131888132;
	public static final int model = 2131888133;
	public static final int more = 2131888134;
	public static final int more_options = 2131888135;
	public static final int more_options_description = 2131888136;
	public static final int msal_authenticator;
	public static final int msal_both;
	public static final int msal_browser;
	public static final int msal_ca_account_activated_description;
	public static final int msal_ca_account_activated_header;
	public static final int msal_ca_configure_authenticator_header = 2131888142;
	public static final int msal_ca_install_authenticator_description;
	public static final int msal_ca_install_authenticator_header;
	public static final int msal_ca_recheck_status;
	public static final int msal_ca_register_device_description;
	public static final int msal_ca_register_device_header;
	public static final int msal_login_app;
	public static final int msal_login_date;
	public static final int msal_login_type;
	public static final int msal_message_detail;
	public static final int msal_sign_out = 2131888152;
	public static final int msal_signout_title;
	public static final int msg_on_remove_mdm_def;
	public static final int msg_on_remove_mdm_samsung;
	public static final int msg_on_unlink_device_def;
	public static final int mtd_app_security_section_header;
	public static final int mtd_bluetooth_permission = 2131888158;
	public static final int mtd_call_logs_permission = 2131888159;
	public static final int mtd_camera_permission = 2131888160;
	public static final int mtd_compliance_compliance_note = 2131888161;
	public static final int mtd_contacts_permission = 2131888162;
	public static final int mtd_delete_emails_button;
	public static final int mtd_delete_sms_button;
	public static final int mtd_device_admin_permission = 2131888165;
	public static final int mtd_device_security_section_header;
	public static final int mtd_disabled;
	public static final int mtd_disconnect_wifi;
	public static final int mtd_email_security_section_header;
	public static final int mtd_enable_sms_dialog_message;
	public static final int mtd_enable_sms_dialog_title;
	public static final int mtd_enable_threat_defence_notification = 2131888172;
	public static final int mtd_excess_app_permission_description;
	public static final int mtd_excess_permission_type;
	public static final int mtd_grant_permissions;
	public static final int mtd_location_permission = 2131888176;
	public static final int mtd_location_permission_description;
	public static final int mtd_location_permission_title;
	public static final int mtd_malicious_email_delete_failed;
	public static final int mtd_malicious_email_delete_message;
	public static final int mtd_malicious_email_delete_success;
	public static final int mtd_malicious_email_description;
	public static final int mtd_malware_type;
	public static final int mtd_microphone_permission = 2131888184;
	public static final int mtd_policy_my_device_header;
	public static final int mtd_protection_section_button_text;
	public static final int mtd_protection_section_header;
	public static final int mtd_remove_app = 2131888188;
	public static final int mtd_revoke_permission = 2131888189;
	public static final int mtd_root_hider_found_description;
	public static final int mtd_root_hider_found_title;
	public static final int mtd_rooted_state_description;
	public static final int mtd_rooted_state_title;
	public static final int mtd_security_status_description;
	public static final int mtd_security_status_title;
	public static final int mtd_settings_checkup_title;
	public static final int mtd_settings_compliance_header;
	public static final int mtd_settings_compliance_install_button_text;
	public static final int mtd_settings_compliance_install_description;
	public static final int mtd_settings_compliance_install_header;
	public static final int mtd_settings_compliance_login_button_text;
	public static final int mtd_settings_compliance_login_description;
	public static final int mtd_settings_compliance_login_header;
	public static final int mtd_settings_compliance_permission_button_text;
	public static final int mtd_settings_compliance_permission_description;
	public static final int mtd_settings_compliance_permission_header;
	public static final int mtd_settings_quarantine_description = 2131888207;
	public static final int mtd_settings_quarantine_details = 2131888208;
	public static final int mtd_settings_quarantine_header;
	public static final int mtd_settings_quarantine_notification;
	public static final int mtd_settings_quarantine_restrictions_access;
	public static final int mtd_settings_quarantine_restrictions_contact = 2131888212;
	public static final int mtd_settings_quarantine_restrictions_email;
	public static final int mtd_settings_quarantine_restrictions_mfa;
	public static final int mtd_settings_quarantine_restrictions_title = 2131888215;
	public static final int mtd_settings_quarantine_restrictions_wifi;
	public static final int mtd_sms_permission = 2131888217;
	public static final int mtd_sms_protection_description;
	public static final int mtd_sms_protection_section_header;
	public static final int mtd_sms_protection_subtitle;
	public static final int mtd_threat_defence_logout_notification_header = 2131888221;
	public static final int mtd_threat_defence_logout_notification_text = 2131888222;
	public static final int mtd_threat_defence_setup_notification_header = 2131888223;
	public static final int mtd_threat_defence_setup_notification_text = 2131888224;
	public static final int mtd_unsafe_network_description;
	public static final int mtd_unsafe_network_title;
	public static final int mtd_wifi_security_section_header;
	/**
	 * The mtrl block runs without gaps from 2131888228 to 2131888293. Here 295 − 230 + 1 = 66
	 * fields match 2131888293 − 2131888228 + 1 = 66 values. Any new value must stay outside this
	 * range so that no two names share a number.
	 */
	public static final int mtrl_badge_numberless_content_description = 2131888228;
	public static final int mtrl_button_collapsed_content_description = 2131888229;
	public static final int mtrl_button_expanded_content_description = 2131888230;
	public static final int mtrl_checkbox_button_icon_path_checked = 2131888231;
	public static final int mtrl_checkbox_button_icon_path_group_name = 2131888232;
	public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131888233;
	public static final int mtrl_checkbox_button_icon_path_name = 2131888234;
	public static final int mtrl_checkbox_button_path_checked = 2131888235;
	public static final int mtrl_checkbox_button_path_group_name = 2131888236;
	public static final int mtrl_checkbox_button_path_name = 2131888237;
	public static final int mtrl_checkbox_button_path_unchecked = 2131888238;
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
	public static final int multi_oem_da_solution_set;
	public static final int multiple_app_mode;
	public static final int multiple_apps_removed_message;
	public static final int multiple_vpn_heading;
	/**
	 * The shown values strictly increase from top to bottom, so none repeats. A repeated value
	 * would make two names resolve to the same string.
	 */
	public static final int my_device = 2131888300;
	public static final int my_docs_search_hint = 2131888301;
	public static final int my_location_not_available = 2131888302;
	public static final int native_contacts_instruction = 2131888303;
	public static final int native_email;
	public static final int native_vpn;
	public static final int nav_rail_collapsed_a11y_label = 2131888306;
	public static final int nav_rail_expanded_a11y_label = 2131888307;
	public static final int navigation_drawer_description = 2131888308;
	public static final int need_help;
	public static final int need_help_Heading = 2131888310;
	public static final int need_help_text = 2131888311;
	public static final int need_internet_connectivity = 2131888312;
	public static final int network_error_desc;
	public static final int network_extension_app;
	public static final int network_log_disabled = 2131888315;
	public static final int network_log_enabled = 2131888316;
	public static final int network_not_available = 2131888317;
	/**
	 * The network_state fields take ten consecutive values, 2131888318 to 2131888327. Code that
	 * reads them refers to each one by name, so the order of the lines here carries no meaning of
	 * its own.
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
	public static final int new_app_installed_success;
	public static final int new_apps_distributed;
	public static final int new_apps_distributed_text;
	public static final int new_corporate_settings;
	public static final int new_corporate_settings_text;
	public static final int new_docs_are_available = 2131888333;
	public static final int new_docs_distributed = 2131888334;
	public static final int new_docs_distributed_text = 2131888335;
	public static final int new_folders_distributed = 2131888336;
	public static final int new_policy_updates = 2131888337;
	public static final int new_secure_email_auth_type;
	public static final int new_text = 2131888339;
	public static final int nfc_admin = 2131888340;
	public static final int nfc_beam_not_enabled_on_device_message;
	public static final int nfc_beam_not_enabled_on_device_title;
	public static final int nfc_not_available_on_device_message;
	public static final int nfc_not_available_on_device_title;
	public static final int nfc_not_enabled_on_device_message;
	public static final int nfc_not_enabled_on_device_title;
	public static final int no;
	public static final int no_activity_found;
	public static final int no_adal_accounts = 2131888349;
	public static final int no_application;
	public static final int no_connected_gateways = 2131888351;
	public static final int no_connectivity_for_enrollment;
	public static final int no_description = 2131888353;
	public static final int no_docs_available = 2131888354;
	public static final int no_email_accounts_configured = 2131888355;
	public static final int no_folders_available = 2131888356;
	/**
	 * The value steps from 2131888356 on no_folders_available to 2131888358 here, with no field
	 * between. This is another place where the one-per-field pattern does not hold.
	 */
	public static final int no_items = 2131888358;
	public static final int no_items_in_folder = 2131888359;
	public static final int no_list_items_available = 2131888360;
	public static final int no_msal_accounts = 2131888361;
	public static final int no_network_connectivity = 2131888362;
	public static final int no_policies_enforced = 2131888363;
	public static final int no_root_certificate_to_install = 2131888364;
	public static final int no_threats_found;
	public static final int no_updates_available = 2131888366;
	public static final int no_workplace_apps;
	public static final int not_applicable;
	public static final int not_available;
	public static final int not_enough_ratings = 2131888370;
	public static final int not_now = 2131888371;
	public static final int not_set = 2131888372;
	public static final int not_specified;
	public static final int notes;
	public static final int notif_chnl_critical;
	public static final int notif_chnl_important;
	public static final int notif_chnl_info;
	public static final int notif_new_apps_content_multiple_apps = 2131888378;
	public static final int notif_new_apps_content_single_app = 2131888379;
	public static final int notif_new_apps_title = 2131888380;
	public static final int notif_new_updates_apps_content_multiple_apps = 2131888381;
	public static final int notif_new_updates_apps_content_single_app = 2131888382;
	public static final int notif_new_updates_title = 2131888383;
	public static final int notif_new_web_apps_title = 2131888384;
	public static final int notification_action_change_passcode = 2131888385;
	public static final int notification_action_change_profile_passcode = 2131888386;
	public static final int notification_action_re_auth_add_account;
	public static final int notification_blocking_message;
	public static final int notification_blocking_title;
	public static final int notification_container_dialog_message;
	public static final int notification_download_complete;
	public static final int notification_download_in_progress;
	public static final int notification_download_waiting;
	public static final int notification_message_on_certpinning_error;
	public static final int notification_msg_on_gateway_certpinning_error;
	public static final int notification_oem_os_upgrade_title;
	public static final int notification_rationale_message;
	public static final int notification_rationale_title;
	public static final int notification_re_auth_message;
	public static final int notification_title_for_permission = 2131888400;
	public static final int notification_title_on_certpinning_error = 2131888401;
	public static final int notification_title_on_gateway_certpinning_error;
	public static final int notification_title_on_pin_cache_expiry;
	public static final int notification_type_adm;
	public static final int notification_type_fcm;
	public static final int notification_type_gcm;
	public static final int notification_type_mqtt = 2131888407;
	public static final int ntlm_site_cred_messsage;
	public static final int numeric;
	public static final int offline = 2131888410;
	public static final int ok;
	public static final int ok_text;
	public static final int online_ad_auth_failed = 2131888413;
	public static final int online_ad_auth_old_password = 2131888414;
	public static final int only_on_wifi = 2131888415;
	public static final int ooc_header_summary_rule;
	public static final int ooc_header_summary_rule_message;
	public static final int ooc_header_title_policy;
}
