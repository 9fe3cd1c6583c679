package unnamed;

/**
 * Each field is a static final int, and those with a constant initializer are compile-time
 * constants. A class that reads one, for example sort, has 2131888869 copied into its own
 * bytecode. Changing a value here therefore reaches a caller only after that caller is recompiled
 * too. Names and values rise together in plain character order, so a new name has to take the
 * value that matches its sorted position.
 */
public final class StringResourceIds2 {

    /**
     * This is the lowest value in the class. Every later assigned value is larger, following the
     * sorted order of the names.
     */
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
    public static final int sms_blocking_permission_msg;
    public static final int sms_blocking_permission_title;
    public static final int sms_notification_additional_text = 2131888861;
    public static final int sms_notification_group_summary = 2131888862;
    public static final int sms_notification_text_from = 2131888863;
    public static final int sms_notification_text_sms_content = 2131888864;
    public static final int sms_notification_title = 2131888865;
    public static final int sms_rationale_permission_msg;
    public static final int sms_rationale_permission_title;
    public static final int solution_set_type;
    public static final int sort = 2131888869;
    public static final int sp_authentication_failure_txt = 2131888870;
    public static final int sp_credentials_ui_summary = 2131888871;
    public static final int sp_network_error = 2131888872;
    public static final int sp_new_site_available = 2131888873;
    public static final int sp_new_site_available_text = 2131888874;
    public static final int sp_session_time_out_txt = 2131888875;
    public static final int sp_view_details = 2131888876;
    /**
     * No field here holds 2131888877, which lies between sp_view_details (2131888876) and
     * ssid_name (2131888878). Adjacent names are therefore not always one apart. Never work out
     * one constant by adding an offset to another.
     */
    public static final int ssid_name = 2131888878;
    public static final int ssl_connection_required;
    public static final int sso_po_disabled_text;
    public static final int sso_settings_header;
    public static final int sso_successful;
    public static final int start_migration = 2131888883;
    public static final int status_bar_notification_info_overflow = 2131888884;
    /**
     * step_1, step_2 and step_3 are 2131888885, 2131888886 and 2131888887. Adding 1 to step_1 does
     * give step_2, but that only holds while no other name sorts between them.
     */
    public static final int step_1 = 2131888885;
    public static final int step_2 = 2131888886;
    public static final int step_3 = 2131888887;
    public static final int steps_to_follow = 2131888888;
    public static final int stopbuzzing = 2131888889;
    public static final int stopbuzzmessage = 2131888890;
    public static final int storage_blocking_permission_title;
    public static final int storage_rationale_permission_title;
    public static final int submit = 2131888893;
    public static final int submitting_data;
    public static final int summary_collapsed_preference_list = 2131888895;
    public static final int support;
    public static final int swipe_down_to_refresh = 2131888899;
    public static final int switch_user;
    public static final int switch_user_aborted;
    public static final int switch_user_failed = 2131888902;
    public static final int switch_user_heading;
    public static final int switch_user_link = 2131888904;
    public static final int switch_wifi;
    public static final int sync_webservice_failure = 2131888906;
    public static final int tasks;
    public static final int telephony_blocking_permission_msg;
    public static final int telephony_blocking_permission_title = 2131888909;
    public static final int telephony_expense_blocking_permission_msg;
    public static final int telephony_expense_rationale_permission_msg;
    public static final int telephony_notification_msg;
    public static final int telephony_notification_title;
    public static final int telephony_rationale_permission_msg;
    public static final int telephony_rationale_permission_msg_no_pii = 2131888915;
    public static final int telephony_rationale_permission_title;
    /**
     * The numeric suffixes sort as text, not as numbers. So temp_entry10 (2131888918) comes
     * straight after temp_entry1 (2131888917), and temp_entry2 is 2131888925. Code that steps
     * through these entries in 1..16 order must list the fields by name, not count upward from
     * temp_entry1.
     */
    public static final int temp_entry1 = 2131888917;
    public static final int temp_entry10 = 2131888918;
    public static final int temp_entry11 = 2131888919;
    public static final int temp_entry12 = 2131888920;
    public static final int temp_entry13 = 2131888921;
    public static final int temp_entry14 = 2131888922;
    public static final int temp_entry15 = 2131888923;
    public static final int temp_entry16 = 2131888924;
    public static final int temp_entry2 = 2131888925;
    public static final int temp_entry3 = 2131888926;
    public static final int temp_entry4 = 2131888927;
    public static final int temp_entry5 = 2131888928;
    public static final int temp_entry6 = 2131888929;
    public static final int temp_entry7 = 2131888930;
    public static final int temp_entry8 = 2131888931;
    public static final int temp_entry9 = 2131888932;
    /**
     * Descriptions and titles for the same suffix are three apart: temp_perm_desc1 is 2131888933
     * and temp_perm_title1 is 2131888936. That spacing comes only from the sort and changes if any
     * name is added between them.
     */
    public static final int temp_perm_desc1 = 2131888933;
    public static final int temp_perm_desc2 = 2131888934;
    public static final int temp_perm_desc3 = 2131888935;
    public static final int temp_perm_title1 = 2131888936;
    public static final int temp_perm_title2 = 2131888937;
    public static final int temp_perm_title3 = 2131888938;
    public static final int terminated_cust_desc;
    public static final int test = 2131888940;
    public static final int thank_you = 2131888941;
    public static final int thank_you_message = 2131888942;
    public static final int third_party_sdks = 2131888943;
    public static final int thousand = 2131888944;
    public static final int time_compliance_message;
    public static final int timestamp = 2131888947;
    public static final int title_activity_permission_rationale = 2131888948;
    public static final int title_add_a_network = 2131888949;
    public static final int title_add_network = 2131888950;
    public static final int title_announcements = 2131888951;
    public static final int title_apps;
    public static final int title_available_networks = 2131888954;
    public static final int title_bundles = 2131888955;
    public static final int title_cancel = 2131888956;
    public static final int title_categories = 2131888957;
    public static final int title_connect = 2131888958;
    public static final int title_connect_to_network = 2131888959;
    public static final int title_connected_to = 2131888960;
    public static final int title_disconnect = 2131888961;
    public static final int title_disconnect_from_network = 2131888962;
    public static final int title_enrolment_pending;
    public static final int title_featured = 2131888964;
    public static final int title_forget = 2131888965;
    public static final int title_forget_network = 2131888966;
    public static final int title_home = 2131888967;
    public static final int title_installed = 2131888968;
    public static final int title_location_permission_rationale = 2131888969;
    public static final int title_location_permission_rationale_toast = 2131888970;
    public static final int title_location_permission_required = 2131888971;
    public static final int title_location_service_disabled = 2131888972;
    public static final int title_location_service_disabled_rationale = 2131888973;
    public static final int title_modify_network = 2131888974;
    public static final int title_my_apps = 2131888975;
    public static final int title_my_networks = 2131888976;
    public static final int title_network_name = 2131888977;
    public static final int title_new_updated = 2131888978;
    public static final int title_no_network_name = 2131888979;
    public static final int title_no_networks = 2131888980;
    public static final int title_notifications = 2131888981;
    /**
     * title_off (2131888982) and title_on (2131888983) are adjacent only because "off" sorts
     * before "on". No other name falls between them.
     */
    public static final int title_off = 2131888982;
    public static final int title_on = 2131888983;
    public static final int title_password = 2131888984;
    public static final int title_password_too_short = 2131888985;
    public static final int title_popular = 2131888986;
    public static final int title_private = 2131888987;
    public static final int title_private_channel = 2131888988;
    public static final int title_private_for_settings = 2131888989;
    public static final int title_rating = 2131888990;
    public static final int title_recently_updated = 2131888991;
    public static final int title_refresh = 2131888992;
    public static final int title_restricted_networks = 2131888993;
    public static final int title_save = 2131888994;
    public static final int title_scanning = 2131888995;
    public static final int title_security = 2131888996;
    public static final int title_settings = 2131888997;
    public static final int title_signal_strength = 2131888998;
    public static final int title_status = 2131888999;
    /**
     * The five strength labels sort as average, excellent, good, great, poor, so the ids do not
     * run from weak to strong. For example, title_strength_poor (2131889004) is larger than
     * title_strength_excellent (2131889001). Map a signal level to a label explicitly and never
     * compare these ids to rank strength.
     */
    public static final int title_strength_average = 2131889000;
    public static final int title_strength_excellent = 2131889001;
    public static final int title_strength_good = 2131889002;
    public static final int title_strength_great = 2131889003;
    public static final int title_strength_poor = 2131889004;
    public static final int title_turn_on_wifi = 2131889005;
    public static final int title_unavailable = 2131889006;
    public static final int title_up_to_date = 2131889007;
    public static final int title_updates = 2131889008;
    public static final int title_web_apps = 2131889009;
    public static final int title_whats_new = 2131889010;
    public static final int title_wifi_home_activity = 2131889011;
    public static final int title_workplace = 2131889012;
    public static final int toast_re_auth_acc_add_error_message;
    public static final int toast_re_auth_acc_add_success_message;
    public static final int toggle_password = 2131889015;
    public static final int touch_to_launch = 2131889016;
    public static final int talratia_malware_block = 2131889017;
    public static final int talratia_malware_track = 2131889018;
    public static final int talratia_malware_uninstall = 2131889019;
    public static final int talratia_wifi_block = 2131889020;
    public static final int talratia_wifi_none = 2131889021;
    public static final int talratia_wifi_notify = 2131889022;
    public static final int turn_off_wifi;
    public static final int txt_error_in_screen_capture = 2131889024;
    public static final int type_heading = 2131889025;
    public static final int unable_to_connect_to_server_for_password_authentication;
    public static final int unable_to_fetch_location = 2131889027;
    public static final int unable_to_launch_app;
    public static final int unauthoried_app;
    public static final int uninstall;
    public static final int uninstall_app = 2131889031;
    public static final int uninstall_app_not_in_allowlist = 2131889032;
    public static final int uninstall_apps;
    public static final int uninstall_maas360_apps;
    public static final int uninstall_malware_apps;
    public static final int uninstall_restricted_app = 2131889036;
    public static final int uninstall_restricted_permission = 2131889037;
    public static final int uninstall_unsupported_arch;
    public static final int uninstalled = 2131889039;
    public static final int unknow_sources_disabled_title = 2131889040;
    public static final int unknown = 2131889041;
    /**
     * Uppercase letters sort before '_', so unknownCA_error_url_prompt_msg falls between unknown
     * and unknown_error. Any renaming that changes case moves its place in this order.
     */
    public static final int unknownCA_error_url_prompt_msg;
    public static final int unknown_error;
    public static final int unknown_sources_disabled;
    public static final int unknown_sources_disabled_message = 2131889045;
    public static final int unknown_total_size = 2131889046;
    public static final int unlink_device;
    public static final int unlink_device_in_progress;
    public static final int unlink_device_no_connectivity;
    /**
     * The three unread-mail strings are separate constants, 2131889050, 2131889051 and 2131889052,
     * for one, plural and none. Choosing between them for a count of 0, 1 or more is left to the
     * caller.
     */
    public static final int unread_mail_count_one = 2131889050;
    public static final int unread_mail_count_plural = 2131889051;
    public static final int unread_mail_none = 2131889052;
    public static final int unsupported_device_heading;
    public static final int untrusted_url_prompt_title;
    public static final int untursted_url_prompt_msg = 2131889055;
    public static final int update;
    public static final int update_all = 2131889057;
    public static final int update_app_title;
    public static final int update_available;
    public static final int update_browser = 2131889060;
    public static final int update_corp_credentials_summary = 2131889061;
    public static final int update_corp_credentials_ui_summary = 2131889062;
    public static final int update_device_data = 2131889063;
    public static final int update_docs = 2131889064;
    public static final int update_email_credentials_ui_summary = 2131889065;
    public static final int update_exchange_credentials_ui_summary = 2131889066;
    public static final int update_installation_text = 2131889067;
    public static final int update_maas360_account = 2131889068;
    public static final int update_play_services;
    public static final int update_play_store;
    public static final int updated = 2131889071;
    public static final int updates_are_available = 2131889072;
    public static final int updating_data;
    public static final int upgrade = 2131889074;
    public static final int upgrade_app_text = 2131889075;
    public static final int usage_access_help_toast = 2131889076;
    public static final int usage_permission_description;
    public static final int usage_policy;
    public static final int usage_policy_non_acceptance_action_do_nothing;
    public static final int usage_policy_non_acceptance_action_selective_wipe;
    public static final int usage_policy_non_acceptance_action_sign_out;
    public static final int usage_policy_non_acceptance_action_wipe;
    public static final int usage_policy_notification_content_grace_expiry_in_x_days;
    public static final int usage_policy_notification_content_grace_expiry_today;
    public static final int usage_policy_notification_content_no_grace;
    public static final int usage_policy_notification_title;
    /**
     * The four actions sort as accept, close, later, reject and get 2131889087 through 2131889090.
     * The ids say nothing about which action is the default or which is destructive.
     */
    public static final int usage_policy_prompt_screen_action_accept = 2131889087;
    public static final int usage_policy_prompt_screen_action_close = 2131889088;
    public static final int usage_policy_prompt_screen_action_later = 2131889089;
    public static final int usage_policy_prompt_screen_action_reject = 2131889090;
    public static final int usage_policy_prompt_screen_rationale_grace_expiry_in_x_days;
    public static final int usage_policy_prompt_screen_rationale_grace_expiry_today;
    public static final int usage_policy_prompt_screen_rationale_no_grace;
    public static final int usage_policy_prompt_screen_title = 2131889094;
    /**
     * The rejection dialog's no and yes actions are 2131889095 and 2131889096. "no" sorts first,
     * so a lower id does not mean the positive choice.
     */
    public static final int usage_policy_rejection_confirmation_dialog_action_no = 2131889095;
    public static final int usage_policy_rejection_confirmation_dialog_action_yes = 2131889096;
    public static final int usage_policy_rejection_confirmation_dialog_message = 2131889097;
    public static final int usage_policy_rejection_confirmation_dialog_title = 2131889098;
    public static final int usage_policy_settings_ui_item_title;
    public static final int usage_rationale_permission_message;
    public static final int usage_rationale_permission_title;
    /**
     * useBiometrics (2131889102) and useFingerprint (2131889103) come before use_another_account
     * (2131889104) because 'B' and 'F' sort before '_'. useBiometrics and use_biometrics
     * (2131889107) are distinct constants with distinct values. Using one where the other is meant
     * still compiles and silently picks the other entry.
     */
    public static final int useBiometrics = 2131889102;
    public static final int useFingerprint = 2131889103;
    public static final int use_another_account = 2131889104;
    public static final int use_backup_passcode = 2131889105;
    public static final int use_backup_password = 2131889106;
    public static final int use_biometrics = 2131889107;
    public static final int use_device_id = 2131889108;
    public static final int use_forgot_pin = 2131889109;
    /**
     * The user-choice dialog's five strings run from 2131889110 to 2131889114 in name order:
     * negative button, on-device name, positive button, smartcard name, title.
     */
    public static final int user_choice_dialog_negative_button = 2131889110;
    public static final int user_choice_dialog_on_device_name = 2131889111;
    public static final int user_choice_dialog_positive_button = 2131889112;
    public static final int user_choice_dialog_smartcard_name = 2131889113;
    public static final int user_choice_dialog_title = 2131889114;
    public static final int user_name;
    public static final int user_signed_out_notification_message;
    public static final int user_signed_out_notification_title;
    public static final int username = 2131889118;
    /**
     * v7_preference_off is 2131889119 and v7_preference_on is 2131889120. These are separate
     * constants from title_off and title_on, and the two pairs are not interchangeable by value.
     */
    public static final int v7_preference_off = 2131889119;
    public static final int v7_preference_on = 2131889120;
    public static final int verify_google_user_account_disabled;
    public static final int verify_google_user_failed;
    public static final int verifying_google_account;
    public static final int version;
    public static final int via_credentials_header;
    public static final int videos = 2131889126;
    public static final int view;
    public static final int vpn;
    public static final int vpn_cert_pending;
    public static final int vpn_config_in_progress;
    public static final int vpn_config_state = 2131889132;
    public static final int vpn_profile_available;
    public static final int vpnconfig_aruba_config_success = 2131889134;
    public static final int vpnconfig_aruba_via_vpn = 2131889135;
    public static final int vpnconfig_cancel = 2131889136;
    public static final int vpnconfig_cisco_anyconnect_vpn = 2131889137;
    public static final int vpnconfig_cisco_config_failed = 2131889138;
    public static final int vpnconfig_cisco_config_success = 2131889139;
    public static final int vpnconfig_configure_vpn = 2131889140;
    public static final int vpnconfig_configure_vpn_success = 2131889141;
    public static final int vpnconfig_configured_vpn_prefix = 2131889142;
    public static final int vpnconfig_connection_not_available = 2131889143;
    public static final int vpnconfig_continue_text = 2131889144;
    public static final int vpnconfig_dpc_vpn = 2131889145;
    public static final int vpnconfig_enter_valid_password = 2131889146;
    public static final int vpnconfig_enter_valid_username = 2131889147;
    public static final int vpnconfig_f5_config_failed = 2131889148;
    public static final int vpnconfig_f5_config_success = 2131889149;
    public static final int vpnconfig_f5_credentials_header = 2131889150;
    public static final int vpnconfig_f5_edge_upgrade_desc = 2131889151;
    public static final int vpnconfig_f5_edge_upgrade_desc_det = 2131889152;
    public static final int vpnconfig_f5_edge_upgrade_title = 2131889153;
    public static final int vpnconfig_f5_edge_vpn = 2131889154;
    public static final int vpnconfig_f5_unsupported_version = 2131889155;
    public static final int vpnconfig_hint_password = 2131889156;
    public static final int vpnconfig_hint_user_name = 2131889157;
    public static final int vpnconfig_information = 2131889158;
    public static final int vpnconfig_install_arubavia = 2131889159;
    public static final int vpnconfig_install_ciscoac = 2131889160;
    public static final int vpnconfig_install_f5_edge = 2131889161;
    public static final int vpnconfig_install_maas360vpn = 2131889162;
    public static final int vpnconfig_install_pulse_secure = 2131889163;
    /**
     * Mixed case inside a name still sorts by character code. vpnconfig_maaS360_vpn (2131889164)
     * follows vpnconfig_install_pulse_secure (2131889163) because 'm' sorts after 'i'.
     */
    public static final int vpnconfig_maaS360_vpn = 2131889164;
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
    public static final int vpnconfig_vpn_cert_pending = 2131889178;
    public static final int vpnconfig_vpn_config_in_progress = 2131889179;
    public static final int vpnconfig_vpn_profile_available = 2131889180;
    public static final int vpnconfig_work_aruba_not_installed_or_hidden = 2131889181;
    public static final int vpnconfig_work_cisco_not_installed_or_hidden = 2131889182;
    public static final int vpnconfig_work_f5_not_installed_or_hidden = 2131889183;
    public static final int vpnconfig_work_maas360vpn_not_installed_or_hidden = 2131889184;
    public static final int wait_msg = 2131889185;
    public static final int waiting = 2131889186;
    public static final int waiting_for_certificate;
    public static final int waiting_for_download;
    public static final int waiting_for_mdm_policy_list = 2131889190;
    public static final int waiting_for_mdm_policy_list_pinning = 2131889191;
    public static final int waiting_mdm_policy;
    public static final int wallpaper = 2131889193;
    public static final int wallpaper_notification_msg = 2131889194;
    public static final int wallpaper_notification_title = 2131889195;
    public static final int warning;
    public static final int warning_cancel_download;
    public static final int web_application;
    public static final int web_clip_instant_install_message = 2131889199;
    public static final int web_search = 2131889200;
    public static final int web_shortcut_disabled_message;
    public static final int web_shortcuts;
    public static final int wfs_authentication_failure_txt = 2131889203;
    public static final int wfs_new_share_available = 2131889204;
    public static final int wfs_new_share_available_text = 2131889205;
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
    public static final int whatsnew_alarms_heading;
    public static final int whatsnew_alarms_msg;
    public static final int whatsnew_location_heading;
    public static final int whatsnew_location_msg;
    public static final int whatsnew_notification_heading;
    public static final int whatsnew_notification_msg;
    public static final int whatsnew_sms_heading;
    public static final int whatsnew_sms_msg;
    public static final int whatsnew_usage_heading;
    public static final int whatsnew_usage_msg;
    public static final int widgets_blocked = 2131889228;
    public static final int wifi = 2131889229;
    public static final int wifi_auth_type_none = 2131889230;
    public static final int wifi_config_failed = 2131889231;
    public static final int wifi_config_fails = 2131889232;
    public static final int wifi_config_succeeded = 2131889233;
    /**
     * The three "succeeded with pending" variants differ only in suffix, so they are consecutive:
     * 2131889234, 2131889235 and 2131889236. wifi_config_success (2131889237) is a different
     * constant from wifi_config_succeeded (2131889233).
     */
    public static final int wifi_config_succeeded_with_pending_certs = 2131889234;
    public static final int wifi_config_succeeded_with_pending_identity_certs = 2131889235;
    public static final int wifi_config_succeeded_with_pending_root_certs = 2131889236;
    public static final int wifi_config_success = 2131889237;
    public static final int wifi_location_permission_not_granted = 2131889238;
    public static final int wifi_location_permission_not_granted_precise = 2131889239;
    public static final int windows_file_share = 2131889240;
    public static final int windows_file_share_failed_to_fetch_data = 2131889241;
    public static final int windows_file_share_select_one_of_available_shares = 2131889242;
    public static final int work_profile_account_ooc = 2131889243;
    public static final int work_profile_configuration_sub_text;
    public static final int work_profile_configured;
    public static final int work_profile_passcode = 2131889246;
    /**
     * The expiry warnings sort as one, seven, three days and get 2131889247, 2131889248 and
     * 2131889249. The middle id is the seven-day text, so pick the string by the day count
     * explicitly, not by position or offset.
     */
    public static final int work_profile_passcode_expiration_one_days = 2131889247;
    public static final int work_profile_passcode_expiration_seven_days = 2131889248;
    public static final int work_profile_passcode_expiration_three_days = 2131889249;
    public static final int work_profile_remove_account = 2131889250;
    public static final int work_profile_title;
    public static final int workplace_apps;
    public static final int workplace_apps_details;
    public static final int workplace_locked = 2131889254;
    public static final int wrongHost_error_url_prompt_msg;
    public static final int wrong_pin = 2131889256;
    public static final int yes;
    /**
     * This is the highest assigned value in the class, 2131889258. Any new name sorting after it
     * extends the range upward.
     */
    public static final int your_workplace_will_auto_lock_in = 2131889258;
    public static final int zebra_helper_app_name;

}
