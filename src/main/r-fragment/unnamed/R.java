package unnamed;

public final class R
{
    public static final int new_text;

    public static final int storage_rationale_permission_title = 0x7f120afc;

    public static final int submit = 0x7f120afd;

    public static final int submitting_data = 0x7f120afe;

    public static final int summary_collapsed_preference_list = 0x7f120aff;

    public static final int support = 0x7f120b00;

    public static final int swipe_down_to_refresh = 0x7f120b03;

    public static final int switch_user = 0x7f120b04;

    public static final int switch_user_aborted = 0x7f120b05;

    public static final int switch_user_failed = 0x7f120b06;

    public static final int switch_user_heading = 0x7f120b07;

    public static final int switch_user_link = 0x7f120b08;

    public static final int switch_wifi = 0x7f120b09;

    public static final int sync_webservice_failure = 0x7f120b0a;

    public static final int tasks = 0x7f120b0b;

    public static final int telephony_blocking_permission_msg = 0x7f120b0c;

    public static final int telephony_blocking_permission_title = 0x7f120b0d;

    public static final int telephony_expense_blocking_permission_msg = 0x7f120b0e;

    public static final int telephony_expense_rationale_permission_msg = 0x7f120b0f;

    public static final int telephony_notification_msg = 0x7f120b10;

    public static final int telephony_notification_title = 0x7f120b11;

    public static final int telephony_rationale_permission_msg = 0x7f120b12;

    public static final int telephony_rationale_permission_msg_no_pii = 0x7f120b13;

    public static final int telephony_rationale_permission_title = 0x7f120b14;

    public static final int temp_entry1 = 0x7f120b15;

    public static final int temp_entry10 = 0x7f120b16;

    public static final int temp_entry11 = 0x7f120b17;

    public static final int temp_entry12 = 0x7f120b18;

    public static final int temp_entry13 = 0x7f120b19;

    public static final int temp_entry14 = 0x7f120b1a;

    public static final int temp_entry15 = 0x7f120b1b;

    public static final int temp_entry16 = 0x7f120b1c;

    public static final int temp_entry2 = 0x7f120b1d;

    public static final int temp_entry3 = 0x7f120b1e;

    public static final int temp_entry4 = 0x7f120b1f;

    public static final int temp_entry5 = 0x7f120b20;

    public static final int temp_entry6 = 0x7f120b21;

    public static final int temp_entry7 = 0x7f120b22;

    public static final int temp_entry8 = 0x7f120b23;

    public static final int temp_entry9 = 0x7f120b24;

    public static final int temp_perm_desc1 = 0x7f120b25;

    public static final int temp_perm_desc2 = 0x7f120b26;

    public static final int temp_perm_desc3 = 0x7f120b27;

    public static final int temp_perm_title1 = 0x7f120b28;

    public static final int temp_perm_title2 = 0x7f120b29;

    public static final int temp_perm_title3 = 0x7f120b2a;

    public static final int terminated_cust_desc = 0x7f120b2b;

    public static final int test = 0x7f120b2c;

    public static final int thank_you = 0x7f120b2d;

    public static final int thank_you_message = 0x7f120b2e;

    public static final int third_party_sdks = 0x7f120b2f;

    public static final int thousand = 0x7f120b30;

    public static final int time_compliance_message = 0x7f120b31;

    public static final int timestamp = 0x7f120b33;

    public static final int title_activity_permission_rationale = 0x7f120b34;

    public static final int title_add_a_network = 0x7f120b35;

    public static final int title_add_network = 0x7f120b36;

    public static final int title_announcements = 0x7f120b37;

    public static final int title_apps = 0x7f120b38;

    public static final int title_available_networks = 0x7f120b3a;

    public static final int title_bundles = 0x7f120b3b;

    public static final int title_cancel = 0x7f120b3c;

    public static final int title_categories = 0x7f120b3d;

    public static final int title_connect = 0x7f120b3e;

    public static final int title_connect_to_network = 0x7f120b3f;

    public static final int title_connected_to = 0x7f120b40;

    public static final int title_disconnect = 0x7f120b41;

    public static final int title_disconnect_from_network = 0x7f120b42;

    public static final int title_enrolment_pending = 0x7f120b43;

    public static final int title_featured = 0x7f120b44;

    public static final int title_forget = 0x7f120b45;

    public static final int title_forget_network = 0x7f120b46;

    public static final int title_home = 0x7f120b47;

    public static final int title_installed = 0x7f120b48;

    public static final int title_location_permission_rationale = 0x7f120b49;

    public static final int title_location_permission_rationale_toast = 0x7f120b4a;

    public static final int title_location_permission_required = 0x7f120b4b;

    public static final int title_location_service_disabled = 0x7f120b4c;

    public static final int title_location_service_disabled_rationale = 0x7f120b4d;

    public static final int title_modify_network = 0x7f120b4e;

    public static final int title_my_apps = 0x7f120b4f;

    public static final int title_my_networks = 0x7f120b50;

    public static final int title_network_name = 0x7f120b51;

    public static final int title_new_updated = 0x7f120b52;

    public static final int title_no_network_name = 0x7f120b53;

    public static final int title_no_networks = 0x7f120b54;

    public static final int title_notifications = 0x7f120b55;

    public static final int title_off = 0x7f120b56;

    public static final int title_on = 0x7f120b57;

    public static final int title_password = 0x7f120b58;

    public static final int title_password_too_short = 0x7f120b59;

    public static final int title_popular = 0x7f120b5a;

    public static final int title_private = 0x7f120b5b;

    public static final int title_private_channel = 0x7f120b5c;

    public static final int title_private_for_settings = 0x7f120b5d;

    public static final int title_rating = 0x7f120b5e;

    public static final int title_recently_updated = 0x7f120b5f;

    public static final int title_refresh = 0x7f120b60;

    public static final int title_restricted_networks = 0x7f120b61;

    public static final int title_save = 0x7f120b62;

    public static final int title_scanning = 0x7f120b63;

    public static final int title_security = 0x7f120b64;

    public static final int title_settings = 0x7f120b65;

    public static final int title_signal_strength = 0x7f120b66;

    public static final int title_status = 0x7f120b67;

    public static final int title_strength_average = 0x7f120b68;

    public static final int title_strength_excellent = 0x7f120b69;

    public static final int title_strength_good = 0x7f120b6a;

    public static final int title_strength_great = 0x7f120b6b;

    public static final int title_strength_poor = 0x7f120b6c;

    public static final int title_turn_on_wifi = 0x7f120b6d;

    public static final int title_unavailable = 0x7f120b6e;

    public static final int title_up_to_date = 0x7f120b6f;

    public static final int title_updates = 0x7f120b70;

    public static final int title_web_apps = 0x7f120b71;

    public static final int title_whats_new = 0x7f120b72;

    public static final int title_wifi_home_activity = 0x7f120b73;

    public static final int title_workplace = 0x7f120b74;

    public static final int toast_re_auth_acc_add_error_message = 0x7f120b75;

    public static final int toast_re_auth_acc_add_success_message = 0x7f120b76;

    public static final int toggle_password = 0x7f120b77;

    public static final int touch_to_launch = 0x7f120b78;

    public static final int talratia_malware_block = 0x7f120b79;

    public static final int talratia_malware_track = 0x7f120b7a;

    public static final int talratia_malware_uninstall = 0x7f120b7b;

    public static final int talratia_wifi_block = 0x7f120b7c;

    public static final int talratia_wifi_none = 0x7f120b7d;

    public static final int talratia_wifi_notify = 0x7f120b7e;

    public static final int turn_off_wifi = 0x7f120b7f;

    public static final int txt_error_in_screen_capture = 0x7f120b80;

    public static final int type_heading = 0x7f120b81;

    public static final int unable_to_connect_to_server_for_password_authentication = 0x7f120b82;

    public static final int unable_to_fetch_location = 0x7f120b83;

    public static final int unable_to_launch_app = 0x7f120b84;

    public static final int unauthoried_app = 0x7f120b85;

    public static final int uninstall = 0x7f120b86;

    public static final int uninstall_app = 0x7f120b87;

    public static final int uninstall_app_not_in_allowlist = 0x7f120b88;

    public static final int uninstall_apps = 0x7f120b89;

    public static final int uninstall_maas360_apps = 0x7f120b8a;

    public static final int uninstall_malware_apps = 0x7f120b8b;

    public static final int uninstall_restricted_app = 0x7f120b8c;

    public static final int uninstall_restricted_permission = 0x7f120b8d;

    public static final int uninstall_unsupported_arch = 0x7f120b8e;

    public static final int uninstalled = 0x7f120b8f;

    public static final int unknow_sources_disabled_title = 0x7f120b90;

    public static final int unknown = 0x7f120b91;

    public static final int unknownCA_error_url_prompt_msg = 0x7f120b92;

    public static final int unknown_error = 0x7f120b93;

    public static final int unknown_sources_disabled = 0x7f120b94;

    public static final int unknown_sources_disabled_message = 0x7f120b95;

    public static final int unknown_total_size = 0x7f120b96;

    public static final int unlink_device = 0x7f120b97;

    public static final int unlink_device_in_progress = 0x7f120b98;

    public static final int unlink_device_no_connectivity = 0x7f120b99;

    public static final int unread_mail_count_one = 0x7f120b9a;

    public static final int unread_mail_count_plural = 0x7f120b9b;

    public static final int unread_mail_none = 0x7f120b9c;

    public static final int unsupported_device_heading = 0x7f120b9d;

    public static final int untrusted_url_prompt_title = 0x7f120b9e;

    public static final int untursted_url_prompt_msg = 0x7f120b9f;

    public static final int update = 0x7f120ba0;

    public static final int update_all = 0x7f120ba1;

    public static final int update_app_title = 0x7f120ba2;

    public static final int update_available = 0x7f120ba3;

    public static final int update_browser = 0x7f120ba4;

    public static final int update_corp_credentials_summary = 0x7f120ba5;

    public static final int update_corp_credentials_ui_summary = 0x7f120ba6;

    public static final int update_device_data = 0x7f120ba7;

    public static final int update_docs = 0x7f120ba8;

    public static final int update_email_credentials_ui_summary = 0x7f120ba9;

    public static final int update_exchange_credentials_ui_summary = 0x7f120baa;

    public static final int update_installation_text = 0x7f120bab;

    public static final int update_maas360_account = 0x7f120bac;

    public static final int update_play_services = 0x7f120bad;

    public static final int update_play_store = 0x7f120bae;

    public static final int updated = 0x7f120baf;

    public static final int updates_are_available = 0x7f120bb0;

    public static final int updating_data = 0x7f120bb1;

    public static final int upgrade = 0x7f120bb2;

    public static final int upgrade_app_text = 0x7f120bb3;

    public static final int usage_access_help_toast = 0x7f120bb4;

    public static final int usage_permission_description = 0x7f120bb5;

    public static final int usage_policy = 0x7f120bb6;

    public static final int usage_policy_non_acceptance_action_do_nothing = 0x7f120bb7;

    public static final int usage_policy_non_acceptance_action_selective_wipe = 0x7f120bb8;

    public static final int usage_policy_non_acceptance_action_sign_out = 0x7f120bb9;

    public static final int usage_policy_non_acceptance_action_wipe = 0x7f120bba;

    public static final int usage_policy_notification_content_grace_expiry_in_x_days = 0x7f120bbb;

    public static final int usage_policy_notification_content_grace_expiry_today = 0x7f120bbc;

    public static final int usage_policy_notification_content_no_grace = 0x7f120bbd;

    public static final int usage_policy_notification_title = 0x7f120bbe;

    public static final int usage_policy_prompt_screen_action_accept = 0x7f120bbf;

    public static final int usage_policy_prompt_screen_action_close = 0x7f120bc0;

    public static final int usage_policy_prompt_screen_action_later = 0x7f120bc1;

    public static final int usage_policy_prompt_screen_action_reject = 0x7f120bc2;

    public static final int usage_policy_prompt_screen_rationale_grace_expiry_in_x_days = 0x7f120bc3;

    public static final int usage_policy_prompt_screen_rationale_grace_expiry_today = 0x7f120bc4;

    public static final int usage_policy_prompt_screen_rationale_no_grace = 0x7f120bc5;

    public static final int usage_policy_prompt_screen_title = 0x7f120bc6;

    public static final int usage_policy_rejection_confirmation_dialog_action_no = 0x7f120bc7;

    public static final int usage_policy_rejection_confirmation_dialog_action_yes = 0x7f120bc8;

    public static final int usage_policy_rejection_confirmation_dialog_message = 0x7f120bc9;

    public static final int usage_policy_rejection_confirmation_dialog_title = 0x7f120bca;

    public static final int usage_policy_settings_ui_item_title = 0x7f120bcb;

    public static final int usage_rationale_permission_message = 0x7f120bcc;

    public static final int usage_rationale_permission_title = 0x7f120bcd;

    public static final int useBiometrics = 0x7f120bce;

    public static final int useFingerprint = 0x7f120bcf;

    public static final int use_another_account = 0x7f120bd0;

    public static final int use_backup_passcode = 0x7f120bd1;

    public static final int use_backup_password = 0x7f120bd2;

    public static final int use_biometrics = 0x7f120bd3;

    public static final int use_device_id = 0x7f120bd4;

    public static final int use_forgot_pin = 0x7f120bd5;

    public static final int user_choice_dialog_negative_button = 0x7f120bd6;

    public static final int user_choice_dialog_on_device_name = 0x7f120bd7;

    public static final int user_choice_dialog_positive_button = 0x7f120bd8;

    public static final int user_choice_dialog_smartcard_name = 0x7f120bd9;

    public static final int user_choice_dialog_title = 0x7f120bda;

    public static final int user_name = 0x7f120bdb;

    public static final int user_signed_out_notification_message = 0x7f120bdc;

    public static final int user_signed_out_notification_title = 0x7f120bdd;

    public static final int username = 0x7f120bde;

    public static final int v7_preference_off = 0x7f120bdf;

    public static final int v7_preference_on = 0x7f120be0;

    public static final int verify_google_user_account_disabled = 0x7f120be1;

    public static final int verify_google_user_failed = 0x7f120be2;

    public static final int verifying_google_account = 0x7f120be3;

    public static final int version = 0x7f120be4;

    public static final int via_credentials_header = 0x7f120be5;

    public static final int videos = 0x7f120be6;

    public static final int view = 0x7f120be7;

    public static final int vpn = 0x7f120be9;

    public static final int vpn_cert_pending = 0x7f120bea;

    public static final int vpn_config_in_progress = 0x7f120beb;

    public static final int vpn_config_state = 0x7f120bec;

    public static final int vpn_profile_available = 0x7f120bed;

    public static final int vpnconfig_aruba_config_success = 0x7f120bee;

    public static final int vpnconfig_aruba_via_vpn = 0x7f120bef;

    public static final int vpnconfig_cancel = 0x7f120bf0;

    public static final int vpnconfig_cisco_anyconnect_vpn = 0x7f120bf1;

    public static final int vpnconfig_cisco_config_failed = 0x7f120bf2;

    public static final int vpnconfig_cisco_config_success = 0x7f120bf3;

    public static final int vpnconfig_configure_vpn = 0x7f120bf4;

    public static final int vpnconfig_configure_vpn_success = 0x7f120bf5;

    public static final int vpnconfig_configured_vpn_prefix = 0x7f120bf6;

    public static final int vpnconfig_connection_not_available = 0x7f120bf7;

    public static final int vpnconfig_continue_text = 0x7f120bf8;

    public static final int vpnconfig_dpc_vpn = 0x7f120bf9;

    public static final int vpnconfig_enter_valid_password = 0x7f120bfa;

    public static final int vpnconfig_enter_valid_username = 0x7f120bfb;

    public static final int vpnconfig_f5_config_failed = 0x7f120bfc;

    public static final int vpnconfig_f5_config_success = 0x7f120bfd;

    public static final int vpnconfig_f5_credentials_header = 0x7f120bfe;

    public static final int vpnconfig_f5_edge_upgrade_desc = 0x7f120bff;

    public static final int vpnconfig_f5_edge_upgrade_desc_det = 0x7f120c00;

    public static final int vpnconfig_f5_edge_upgrade_title = 0x7f120c01;

    public static final int vpnconfig_f5_edge_vpn = 0x7f120c02;

    public static final int vpnconfig_f5_unsupported_version = 0x7f120c03;

    public static final int vpnconfig_hint_password = 0x7f120c04;

    public static final int vpnconfig_hint_user_name = 0x7f120c05;

    public static final int vpnconfig_information = 0x7f120c06;

    public static final int vpnconfig_install_arubavia = 0x7f120c07;

    public static final int vpnconfig_install_ciscoac = 0x7f120c08;

    public static final int vpnconfig_install_f5_edge = 0x7f120c09;

    public static final int vpnconfig_install_maas360vpn = 0x7f120c0a;

    public static final int vpnconfig_install_pulse_secure = 0x7f120c0b;

    public static final int vpnconfig_maaS360_vpn = 0x7f120c0c;

    public static final int vpnconfig_mtd_vpn = 0x7f120c0d;

    public static final int vpnconfig_multiple_vpn_heading = 0x7f120c0e;

    public static final int vpnconfig_native_vpn = 0x7f120c0f;

    public static final int vpnconfig_pending_colon = 0x7f120c10;

    public static final int vpnconfig_pulse_secure_config_failure = 0x7f120c11;

    public static final int vpnconfig_pulse_secure_config_failure_exception = 0x7f120c12;

    public static final int vpnconfig_pulse_secure_config_success = 0x7f120c13;

    public static final int vpnconfig_pulse_secure_credentials_header = 0x7f120c14;

    public static final int vpnconfig_pulse_secure_not_installed_or_hidden = 0x7f120c15;

    public static final int vpnconfig_pulse_secure_remove_failure = 0x7f120c16;

    public static final int vpnconfig_pulse_secure_remove_success = 0x7f120c17;

    public static final int vpnconfig_pulse_secure_vpn = 0x7f120c18;

    public static final int vpnconfig_via_credentials_header = 0x7f120c19;

    public static final int vpnconfig_vpn_cert_pending = 0x7f120c1a;

    public static final int vpnconfig_vpn_config_in_progress = 0x7f120c1b;

    public static final int vpnconfig_vpn_profile_available = 0x7f120c1c;

    public static final int vpnconfig_work_aruba_not_installed_or_hidden = 0x7f120c1d;

    public static final int vpnconfig_work_cisco_not_installed_or_hidden = 0x7f120c1e;

    public static final int vpnconfig_work_f5_not_installed_or_hidden = 0x7f120c1f;

    public static final int vpnconfig_work_maas360vpn_not_installed_or_hidden = 0x7f120c20;

    public static final int wait_msg = 0x7f120c21;

    public static final int waiting = 0x7f120c22;

    public static final int waiting_for_certificate = 0x7f120c24;

    public static final int waiting_for_download = 0x7f120c25;

    public static final int waiting_for_mdm_policy_list = 0x7f120c26;

    public static final int waiting_for_mdm_policy_list_pinning = 0x7f120c27;

    public static final int waiting_mdm_policy = 0x7f120c28;

    public static final int wallpaper = 0x7f120c29;

    public static final int wallpaper_notification_msg = 0x7f120c2a;

    public static final int wallpaper_notification_title = 0x7f120c2b;

    public static final int warning = 0x7f120c2c;

    public static final int warning_cancel_download = 0x7f120c2d;

    public static final int web_application = 0x7f120c2e;

    public static final int web_clip_instant_install_message = 0x7f120c2f;

    public static final int web_search = 0x7f120c30;

    public static final int web_shortcut_disabled_message = 0x7f120c31;

    public static final int web_shortcuts = 0x7f120c32;

    public static final int wfs_authentication_failure_txt = 0x7f120c33;

    public static final int wfs_new_share_available = 0x7f120c34;

    public static final int wfs_new_share_available_text = 0x7f120c35;

    public static final int whats_new = 0x7f120c36;

    public static final int whats_new_activity_title = 0x7f120c37;

    public static final int whats_new_bullet = 0x7f120c38;

    public static final int whats_new_features_tab = 0x7f120c39;

    public static final int whats_new_finish_button = 0x7f120c3a;

    public static final int whats_new_header = 0x7f120c3b;

    public static final int whats_new_next_button = 0x7f120c3c;

    public static final int whats_new_no_new_features = 0x7f120c3d;

    public static final int whats_new_no_new_permissions = 0x7f120c3e;

    public static final int whats_new_permissions_tab = 0x7f120c3f;

    public static final int whats_new_subheader = 0x7f120c40;

    public static final int whatsnew_930_feature_1 = 0x7f120c41;

    public static final int whatsnew_alarms_heading = 0x7f120c42;

    public static final int whatsnew_alarms_msg = 0x7f120c43;

    public static final int whatsnew_location_heading = 0x7f120c44;

    public static final int whatsnew_location_msg = 0x7f120c45;

    public static final int whatsnew_notification_heading = 0x7f120c46;

    public static final int whatsnew_notification_msg = 0x7f120c47;

    public static final int whatsnew_sms_heading = 0x7f120c48;

    public static final int whatsnew_sms_msg = 0x7f120c49;

    public static final int whatsnew_usage_heading = 0x7f120c4a;

    public static final int whatsnew_usage_msg = 0x7f120c4b;

    public static final int widgets_blocked = 0x7f120c4c;

    public static final int wifi = 0x7f120c4d;

    public static final int wifi_auth_type_none = 0x7f120c4e;

    public static final int wifi_config_failed = 0x7f120c4f;

    public static final int wifi_config_fails = 0x7f120c50;

    public static final int wifi_config_succeeded = 0x7f120c51;

    public static final int wifi_config_succeeded_with_pending_certs = 0x7f120c52;

    public static final int wifi_config_succeeded_with_pending_identity_certs = 0x7f120c53;

    public static final int wifi_config_succeeded_with_pending_root_certs = 0x7f120c54;

    public static final int wifi_config_success = 0x7f120c55;

    public static final int wifi_location_permission_not_granted = 0x7f120c56;

    public static final int wifi_location_permission_not_granted_precise = 0x7f120c57;

    public static final int windows_file_share = 0x7f120c58;

    public static final int windows_file_share_failed_to_fetch_data = 0x7f120c59;

    public static final int windows_file_share_select_one_of_available_shares = 0x7f120c5a;

    public static final int work_profile_account_ooc = 0x7f120c5b;

    public static final int work_profile_configuration_sub_text = 0x7f120c5c;

    public static final int work_profile_configured = 0x7f120c5d;

    public static final int work_profile_passcode = 0x7f120c5e;

    public static final int work_profile_passcode_expiration_one_days = 0x7f120c5f;

    public static final int work_profile_passcode_expiration_seven_days = 0x7f120c60;

    public static final int work_profile_passcode_expiration_three_days = 0x7f120c61;

    public static final int work_profile_remove_account = 0x7f120c62;

    public static final int work_profile_title = 0x7f120c63;

    public static final int workplace_apps = 0x7f120c64;

    public static final int workplace_apps_details = 0x7f120c65;

    public static final int workplace_locked = 0x7f120c66;

    public static final int wrongHost_error_url_prompt_msg = 0x7f120c67;

    public static final int wrong_pin = 0x7f120c68;

    public static final int yes = 0x7f120c69;

    public static final int your_workplace_will_auto_lock_in = 0x7f120c6a;

    public static final int zebra_helper_app_name = 0x7f120c75;

    static
    {
        new_text = 0x7f1208d3;
    }
}
