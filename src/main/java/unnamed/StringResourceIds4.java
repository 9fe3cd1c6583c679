package unnamed;

// String resource identifiers.
public final class StringResourceIds4 {
    /**
     * Each value packs three fields as 0xPPTTEEEE: package byte 0x7f, type byte 0x12, and a 16-bit
     * entry index. This one is entry 0. Every constant in this class shares the 0x7f12 prefix, so
     * only the low 16 bits tell them apart.
     */
    public static final int LATER=0x7f120000;
    public static final int Processing=0x7f120001;
    public static final int Submitting=0x7f120002;
    /**
     * Names sort in ASCII order: uppercase first, then the underscore, then lowercase. That is why
     * this entry falls between Submitting and the abc_ names.
     */
    public static final int _0_=0x7f120003;
    public static final int abc_action_bar_home_description=0x7f120004;
    public static final int abc_action_bar_up_description=0x7f120005;
    public static final int abc_action_menu_overflow_description=0x7f120006;
    public static final int abc_action_mode_done=0x7f120007;
    public static final int abc_activity_chooser_view_see_all=0x7f120008;
    public static final int abc_activitychooserview_choose_application=0x7f120009;
    /**
     * Worked example: 0x7f12000a minus the 0x7f120000 base is entry 0x0a, which is 10.
     */
    public static final int abc_capital_off=0x7f12000a;
    public static final int abc_capital_on=0x7f12000b;
    public static final int abc_menu_alt_shortcut_label=0x7f12000c;
    public static final int abc_menu_ctrl_shortcut_label=0x7f12000d;
    public static final int abc_menu_delete_shortcut_label=0x7f12000e;
    public static final int abc_menu_enter_shortcut_label=0x7f12000f;
    public static final int abc_menu_function_shortcut_label=0x7f120010;
    public static final int abc_menu_meta_shortcut_label=0x7f120011;
    public static final int abc_menu_shift_shortcut_label=0x7f120012;
    public static final int abc_menu_space_shortcut_label=0x7f120013;
    public static final int abc_menu_sym_shortcut_label=0x7f120014;
    public static final int abc_prepend_shortcut_label=0x7f120015;
    public static final int abc_search_hint=0x7f120016;
    public static final int abc_searchview_description_clear=0x7f120017;
    public static final int abc_searchview_description_query=0x7f120018;
    public static final int abc_searchview_description_search=0x7f120019;
    public static final int abc_searchview_description_submit=0x7f12001a;
    public static final int abc_searchview_description_voice=0x7f12001b;
    public static final int abc_shareactionprovider_share_with=0x7f12001c;
    public static final int abc_shareactionprovider_share_with_application=0x7f12001d;
    public static final int abc_toolbar_collapse_description=0x7f12001e;
    public static final int abort=0x7f12001f;
    public static final int accept=0x7f120020;
    public static final int accept_device_admin=0x7f120021;
    public static final int accept_terms=0x7f120022;
    public static final int accessibility_instruction_heading=0x7f120023;
    public static final int accessibility_set_launcher_instruction_text=0x7f120024;
    public static final int account_already_configured=0x7f120025;
    public static final int account_locked=0x7f120026;
    public static final int account_number=0x7f120027;
    public static final int account_office_365=0x7f120028;
    public static final int account_settings_action=0x7f120029;
    public static final int account_settings_summary=0x7f12002a;
    public static final int account_settings_title_fmt=0x7f12002b;
    public static final int account_setup_cert_untrusted_error_msg=0x7f12002c;
    public static final int account_setup_failed_access_denied=0x7f12002d;
    public static final int account_setup_failed_access_denied_google=0x7f12002e;
    public static final int account_setup_failed_auth_required=0x7f12002f;
    public static final int account_setup_failed_certificate_inaccessible=0x7f120030;
    public static final int account_setup_failed_certificate_required=0x7f120031;
    public static final int account_setup_failed_check_credentials_message=0x7f120032;
    public static final int account_setup_failed_dlg_auth_message=0x7f120033;
    public static final int account_setup_failed_dlg_certificate_message=0x7f120034;
    public static final int account_setup_failed_dlg_edit_details_action=0x7f120035;
    public static final int account_setup_failed_dlg_server_message=0x7f120036;
    public static final int account_setup_failed_dlg_title=0x7f120037;
    public static final int account_setup_failed_dlg_try_again_action=0x7f120038;
    public static final int account_setup_failed_invalid_configuration=0x7f120039;
    public static final int account_setup_failed_invalid_username=0x7f12003a;
    public static final int account_setup_failed_ioerror=0x7f12003b;
    public static final int account_setup_failed_protocol_unsupported=0x7f12003c;
    public static final int account_setup_failed_security=0x7f12003d;
    public static final int account_setup_failed_tls_required=0x7f12003e;
    public static final int account_setup_failed_with_ioerror=0x7f12003f;
    public static final int accpet_eula_terms_to_proceed=0x7f120040;
    /**
     * The entry index jumps here from 0x40 to 0x4f, so the ids are not contiguous. Do not loop
     * from one constant to another or add an offset to reach a neighbour. Always name the
     * constant.
     */
    public static final int action_enable=0x7f12004f;
    public static final int action_enrollment_pending=0x7f120050;
    public static final int action_got_it=0x7f120051;
    /**
     * Another jump, from 0x51 to 0x54. Adding 1 to action_got_it does not give action_turn_on.
     */
    public static final int action_turn_on=0x7f120054;
    /**
     * The entry index skips 0x55 as well. Any code that walks ids by position would go wrong from
     * here on.
     */
    public static final int actions=0x7f120056;
    public static final int activate=0x7f120057;
    public static final int activate_elm=0x7f120058;
    public static final int activate_managed_configuration_subtext=0x7f120059;
    public static final int activate_managed_configuration_title=0x7f12005a;
    public static final int activated_solution_set=0x7f12005b;
    public static final int activating_managed_configurations=0x7f12005c;
    public static final int activating_permissions_sub_text=0x7f12005d;
    public static final int activation_time=0x7f12005e;
    public static final int active_sync_cert_change_notif_text=0x7f12005f;
    public static final int active_sync_quarantined_status=0x7f120060;
    public static final int activity_auth_alpha_numeric_req=0x7f120061;
    public static final int activity_auth_confirm=0x7f120062;
    public static final int activity_auth_confirm_passcode=0x7f120063;
    public static final int activity_auth_enter_local_account_password=0x7f120064;
    public static final int activity_auth_enter_password=0x7f120065;
    public static final int activity_auth_min_length_req=0x7f120066;
    public static final int activity_auth_passcode_expired=0x7f120067;
    public static final int activity_auth_passcode_expired_current_passcode=0x7f120068;
    public static final int activity_auth_passcode_policy_changed=0x7f120069;
    public static final int activity_auth_passcode_policy_changed_enter_passcode=0x7f12006a;
    public static final int activity_auth_passcode_policy_changed_enter_password=0x7f12006b;
    public static final int activity_auth_passcode_policy_changed_enter_pin=0x7f12006c;
    public static final int activity_auth_passcode_policy_removed=0x7f12006d;
    public static final int activity_auth_pin_expired=0x7f12006e;
    public static final int activity_auth_pin_expired_current_pin=0x7f12006f;
    public static final int activity_auth_register=0x7f120070;
    public static final int activity_auth_register_alpha_numeric=0x7f120071;
    public static final int activity_auth_register_any_length_digit=0x7f120072;
    public static final int activity_auth_register_new=0x7f120073;
    public static final int activity_auth_show_password_checkbox=0x7f120074;
    public static final int activity_auth_show_pin_checkbox=0x7f120075;
    public static final int adal_message=0x7f120076;
    public static final int adal_message_detail=0x7f120077;
    public static final int adal_settings_header=0x7f120078;
    public static final int adal_sign_out=0x7f120079;
    public static final int add_google_account_error=0x7f12007a;
    public static final int add_new_account=0x7f12007b;
    public static final int add_to_home=0x7f12007c;
    public static final int added_as_def_launcher=0x7f12007d;
    public static final int added_to_home=0x7f12007e;
    public static final int additional_msg_on_remove_mdm_def_for_DO=0x7f12007f;
    public static final int admin_diagnostic_log=0x7f120080;
    public static final int admin_loss_activate=0x7f120081;
    public static final int admin_loss_clear=0x7f120082;
    public static final int admin_loss_reactivate_admin_message=0x7f120083;
    public static final int admin_loss_reactivate_admin_title=0x7f120084;
    public static final int admin_password=0x7f120085;
    public static final int advanced_settings=0x7f120086;
    public static final int ae_account_failed_signout=0x7f120087;
    public static final int ae_accounts_allowlist=0x7f120088;
    public static final int ae_accounts_types_restriction=0x7f120089;
    public static final int ae_active_sync_app_unavailable=0x7f12008a;
    public static final int ae_browser_allowed_url=0x7f12008b;
    public static final int ae_browser_blocked_url=0x7f12008c;
    public static final int ae_browser_chrome_settings=0x7f12008d;
    public static final int ae_browser_managed_bm=0x7f12008e;
    public static final int ae_work_google_play_accounts_restriction=0x7f12008f;
    /**
     * The allowed, disallowed, enabled and disabled groups below are alphabetised on their own.
     * That ordering alone decides how an allowed name lines up with its disallowed twin.
     */
    public static final int afw_activation_failed=0x7f120090;
    /**
     * Worked example: afw_allowed_account_modification is entry 0x91 and
     * afw_disallowed_account_modification is 0xf4. The difference is 0x63, which is 99.
     */
    public static final int afw_allowed_account_modification=0x7f120091;
    public static final int afw_allowed_adding_user=0x7f120092;
    public static final int afw_allowed_adjusting_volume=0x7f120093;
    public static final int afw_allowed_app_installation=0x7f120094;
    public static final int afw_allowed_app_verification=0x7f120095;
    public static final int afw_allowed_application_control=0x7f120096;
    public static final int afw_allowed_application_uninstallation=0x7f120097;
    public static final int afw_allowed_bluetooth_configuration=0x7f120098;
    public static final int afw_allowed_bluetooth_contact_sharing=0x7f120099;
    public static final int afw_allowed_cell_broadcast_configuration=0x7f12009a;
    public static final int afw_allowed_credential_config=0x7f12009b;
    public static final int afw_allowed_cross_profile_caller_id=0x7f12009c;
    public static final int afw_allowed_data_roaming=0x7f12009d;
    public static final int afw_allowed_device_wide_install_unknown_sources=0x7f12009e;
    public static final int afw_allowed_factory_reset=0x7f12009f;
    public static final int afw_allowed_location_sharing=0x7f1200a0;
    public static final int afw_allowed_lock_down_of_customer_user_icon=0x7f1200a1;
    public static final int afw_allowed_lock_down_of_wallpaper=0x7f1200a2;
    public static final int afw_allowed_mobile_ntwk_configuration=0x7f1200a3;
    public static final int afw_allowed_mounting_physical_media=0x7f1200a4;
    public static final int afw_allowed_mute_master_volume=0x7f1200a5;
    public static final int afw_allowed_network_reset=0x7f1200a6;
    public static final int afw_allowed_outgoing_beam=0x7f1200a7;
    public static final int afw_allowed_outgoing_call=0x7f1200a8;
    public static final int afw_allowed_parent_profile_app_linking=0x7f1200a9;
    public static final int afw_allowed_process_logging=0x7f1200aa;
    public static final int afw_allowed_removing_user=0x7f1200ab;
    public static final int afw_allowed_safe_boot=0x7f1200ac;
    public static final int afw_allowed_screen_capture=0x7f1200ad;
    public static final int afw_allowed_sms=0x7f1200ae;
    public static final int afw_allowed_tethering=0x7f1200af;
    public static final int afw_allowed_unmuting_microphone=0x7f1200b0;
    public static final int afw_allowed_usb_file_transfer=0x7f1200b1;
    public static final int afw_allowed_vpn_config=0x7f1200b2;
    public static final int afw_allowed_wifi=0x7f1200b3;
    public static final int afw_allowed_window_creation=0x7f1200b4;
    /**
     * Both the allowed group (0x91 to 0xb5) and the disallowed group (0xf4 to 0x118) hold 37 names
     * in the same order. Each pair sits 99 apart, but that is a side effect of the sort, not a
     * rule. Adding a name to only one group shifts every later pair.
     */
    public static final int afw_allowed_work_contacts_across_profiles=0x7f1200b5;
    public static final int afw_blocked_clipboard_sharing=0x7f1200b6;
    public static final int afw_check_notification_gmail=0x7f1200b7;
    public static final int afw_configured_5g_network_slices=0x7f1200b8;
    public static final int afw_configured_default_dialer_application=0x7f1200b9;
    public static final int afw_configured_default_sms_application=0x7f1200ba;
    public static final int afw_configured_min_wifi_security_level_192=0x7f1200bb;
    public static final int afw_configured_min_wifi_security_level_eap=0x7f1200bc;
    public static final int afw_configured_min_wifi_security_level_open=0x7f1200bd;
    public static final int afw_configured_min_wifi_security_level_personal=0x7f1200be;
    public static final int afw_configured_pkcs12_certificate_stores=0x7f1200bf;
    public static final int afw_configured_wifi_ssid_allowlist=0x7f1200c0;
    public static final int afw_configured_wifi_ssid_blocklist=0x7f1200c1;
    public static final int afw_delegated_cert_mgmt=0x7f1200c2;
    public static final int afw_device_count_limit_warning=0x7f1200c3;
    /**
     * The disabled group starts at 0xc4 and the enabled group at 0x119. For airplane_mode the gap
     * is 0x55, which is 85.
     */
    public static final int afw_disabled_airplane_mode=0x7f1200c4;
    public static final int afw_disabled_allow_camera_personal=0x7f1200c5;
    public static final int afw_disabled_ambient_display=0x7f1200c6;
    public static final int afw_disabled_apps_manage_certificate=0x7f1200c7;
    public static final int afw_disabled_attestation=0x7f1200c8;
    public static final int afw_disabled_audio_record=0x7f1200c9;
    public static final int afw_disabled_auto_time=0x7f1200ca;
    public static final int afw_disabled_background_process_limit=0x7f1200cb;
    public static final int afw_disabled_backup_service=0x7f1200cc;
    public static final int afw_disabled_bluetooth=0x7f1200cd;
    public static final int afw_disabled_bluetooth_sharing=0x7f1200ce;
    public static final int afw_disabled_brightness=0x7f1200cf;
    public static final int afw_disabled_camera=0x7f1200d0;
    public static final int afw_disabled_change_wifi_state=0x7f1200d1;
    public static final int afw_disabled_configuring_wifi=0x7f1200d2;
    /**
     * afw_disabled_date_time is 0xd3 and afw_enabled_date_time is 0x128. That gap is still 85.
     */
    public static final int afw_disabled_date_time=0x7f1200d3;
    /**
     * afw_disabled_dim_screen is 0xd4, but afw_enabled_dim_screen is 0x12a, a gap of 86. The
     * enabled group has one extra name before it, so any mapping from a disabled id to an enabled
     * id by offset breaks here.
     */
    public static final int afw_disabled_dim_screen=0x7f1200d4;
    public static final int afw_disabled_face=0x7f1200d5;
    public static final int afw_disabled_factory_reset_protection=0x7f1200d6;
    public static final int afw_disabled_fingerprint=0x7f1200d7;
    public static final int afw_disabled_google_crash_report=0x7f1200d8;
    public static final int afw_disabled_iris=0x7f1200d9;
    public static final int afw_disabled_killing_activities=0x7f1200da;
    public static final int afw_disabled_locale_config=0x7f1200db;
    public static final int afw_disabled_location_config=0x7f1200dc;
    public static final int afw_disabled_mobile_data_limit=0x7f1200dd;
    public static final int afw_disabled_notification=0x7f1200de;
    public static final int afw_disabled_power_saving=0x7f1200df;
    public static final int afw_disabled_printing=0x7f1200e0;
    public static final int afw_disabled_remote_input=0x7f1200e1;
    public static final int afw_disabled_rooted_restriction=0x7f1200e2;
    public static final int afw_disabled_sbeam=0x7f1200e3;
    public static final int afw_disabled_secure_camera=0x7f1200e4;
    public static final int afw_disabled_secure_notification=0x7f1200e5;
    public static final int afw_disabled_separate_dialer=0x7f1200e6;
    public static final int afw_disabled_setting=0x7f1200e7;
    public static final int afw_disabled_share_profile=0x7f1200e8;
    public static final int afw_disabled_svoice=0x7f1200e9;
    public static final int afw_disabled_system_app_stop=0x7f1200ea;
    public static final int afw_disabled_system_error_dialog=0x7f1200eb;
    public static final int afw_disabled_trust_agents=0x7f1200ec;
    public static final int afw_disabled_unified_password=0x7f1200ed;
    public static final int afw_disabled_unreacted_notification=0x7f1200ee;
    public static final int afw_disabled_usb_maas_storgae=0x7f1200ef;
    public static final int afw_disabled_video_record=0x7f1200f0;
    public static final int afw_disabled_widget=0x7f1200f1;
    public static final int afw_disabled_wifi_direct=0x7f1200f2;
    public static final int afw_disabled_wifi_tethering=0x7f1200f3;
    public static final int afw_disallowed_account_modification=0x7f1200f4;
    public static final int afw_disallowed_adding_user=0x7f1200f5;
    public static final int afw_disallowed_adjusting_volume=0x7f1200f6;
    public static final int afw_disallowed_app_installation=0x7f1200f7;
    public static final int afw_disallowed_app_verification=0x7f1200f8;
    public static final int afw_disallowed_application_control=0x7f1200f9;
    public static final int afw_disallowed_application_uninstallation=0x7f1200fa;
    public static final int afw_disallowed_bluetooth_configuration=0x7f1200fb;
    public static final int afw_disallowed_bluetooth_contact_sharing=0x7f1200fc;
    public static final int afw_disallowed_cell_broadcast_configuration=0x7f1200fd;
    public static final int afw_disallowed_credential_config=0x7f1200fe;
    public static final int afw_disallowed_cross_profile_caller_id=0x7f1200ff;
    /**
     * Here the index rolls from 0xff to 0x100 without touching the type byte. The entry field is
     * 16 bits wide, so up to 0xffff entries fit under the 0x7f12 prefix.
     */
    public static final int afw_disallowed_data_roaming=0x7f120100;
    public static final int afw_disallowed_device_wide_install_unknown_sources=0x7f120101;
    public static final int afw_disallowed_factory_reset=0x7f120102;
    public static final int afw_disallowed_location_sharing=0x7f120103;
    public static final int afw_disallowed_lock_down_of_customer_user_icon=0x7f120104;
    public static final int afw_disallowed_lock_down_of_wallpaper=0x7f120105;
    public static final int afw_disallowed_mobile_ntwk_configuration=0x7f120106;
    public static final int afw_disallowed_mounting_physical_media=0x7f120107;
    public static final int afw_disallowed_mute_master_volume=0x7f120108;
    public static final int afw_disallowed_network_reset=0x7f120109;
    public static final int afw_disallowed_outgoing_beam=0x7f12010a;
    public static final int afw_disallowed_outgoing_call=0x7f12010b;
    public static final int afw_disallowed_parent_profile_app_linking=0x7f12010c;
    public static final int afw_disallowed_process_logging=0x7f12010d;
    public static final int afw_disallowed_removing_user=0x7f12010e;
    public static final int afw_disallowed_safe_boot=0x7f12010f;
    public static final int afw_disallowed_screen_capture=0x7f120110;
    public static final int afw_disallowed_sms=0x7f120111;
    public static final int afw_disallowed_tethering=0x7f120112;
    public static final int afw_disallowed_unmuting_microphone=0x7f120113;
    public static final int afw_disallowed_usb_file_transfer=0x7f120114;
    public static final int afw_disallowed_vpn_config=0x7f120115;
    public static final int afw_disallowed_wifi=0x7f120116;
    public static final int afw_disallowed_window_creation=0x7f120117;
    public static final int afw_disallowed_work_contacts_across_profiles=0x7f120118;
    public static final int afw_enabled_airplane_mode=0x7f120119;
    public static final int afw_enabled_allow_camera_personal=0x7f12011a;
    public static final int afw_enabled_ambient_display=0x7f12011b;
    public static final int afw_enabled_apps_manage_certificate=0x7f12011c;
    public static final int afw_enabled_attestation=0x7f12011d;
    public static final int afw_enabled_audio_record=0x7f12011e;
    public static final int afw_enabled_auto_time=0x7f12011f;
    public static final int afw_enabled_background_process_limit=0x7f120120;
    public static final int afw_enabled_backup_service=0x7f120121;
    public static final int afw_enabled_bluetooth=0x7f120122;
    public static final int afw_enabled_bluetooth_sharing=0x7f120123;
    public static final int afw_enabled_brightness=0x7f120124;
    public static final int afw_enabled_camera=0x7f120125;
    public static final int afw_enabled_change_wifi_state=0x7f120126;
    public static final int afw_enabled_configuring_wifi=0x7f120127;
    public static final int afw_enabled_date_time=0x7f120128;
    /**
     * This name has no disabled counterpart in this class. From here to the end of the enabled
     * group, each enabled id is one higher than the old 85-entry offset would give.
     */
    public static final int afw_enabled_device_admin_specified_passcode=0x7f120129;
    public static final int afw_enabled_dim_screen=0x7f12012a;
    public static final int afw_enabled_face=0x7f12012b;
    public static final int afw_enabled_factory_reset_protection=0x7f12012c;
    public static final int afw_enabled_fingerprint=0x7f12012d;
    public static final int afw_enabled_google_crash_report=0x7f12012e;
    public static final int afw_enabled_iris=0x7f12012f;
    public static final int afw_enabled_killing_activities=0x7f120130;
    public static final int afw_enabled_locale_config=0x7f120131;
    public static final int afw_enabled_location_config=0x7f120132;
    public static final int afw_enabled_mobile_data_limit=0x7f120133;
    public static final int afw_enabled_notification=0x7f120134;
    public static final int afw_enabled_power_saving=0x7f120135;
    public static final int afw_enabled_printing=0x7f120136;
    public static final int afw_enabled_remote_input=0x7f120137;
    public static final int afw_enabled_rooted_restriction=0x7f120138;
    public static final int afw_enabled_sbeam=0x7f120139;
    public static final int afw_enabled_secure_camera=0x7f12013a;
    public static final int afw_enabled_secure_notification=0x7f12013b;
    public static final int afw_enabled_separate_dialer=0x7f12013c;
    public static final int afw_enabled_setting=0x7f12013d;
    public static final int afw_enabled_share_profile=0x7f12013e;
    public static final int afw_enabled_svoice=0x7f12013f;
    public static final int afw_enabled_system_app_stop=0x7f120140;
    public static final int afw_enabled_system_error_dialog=0x7f120141;
    public static final int afw_enabled_trust_agents=0x7f120142;
    public static final int afw_enabled_unified_password=0x7f120143;
    public static final int afw_enabled_unreacted_notification=0x7f120144;
    public static final int afw_enabled_usb_maas_storgae=0x7f120145;
    public static final int afw_enabled_video_record=0x7f120146;
    public static final int afw_enabled_widget=0x7f120147;
    public static final int afw_enabled_wifi_direct=0x7f120148;
    public static final int afw_enabled_wifi_tethering=0x7f120149;
    /**
     * The afw_enforcement_ names sort after afw_enabled_ because 'f' follows 'a' in "en", and they
     * continue from 0x14a. They have no allowed or disallowed twins, so no offset links them to
     * another group.
     */
    public static final int afw_enforcement_access_disabled_applications=0x7f12014a;
    public static final int afw_enforcement_accounts=0x7f12014b;
    public static final int afw_enforcement_activesync=0x7f12014c;
    public static final int afw_enforcement_allow_accessibility_services=0x7f12014d;
    public static final int afw_enforcement_allow_clip_board=0x7f12014e;
    public static final int afw_enforcement_allow_clip_board_between_apps=0x7f12014f;
    public static final int afw_enforcement_allow_content_capture=0x7f120150;
    public static final int afw_enforcement_allow_content_capture_personal_profile=0x7f120151;
    public static final int afw_enforcement_allow_cross_profile_from_personal_to_work=0x7f120152;
    public static final int afw_enforcement_allow_cross_profile_from_work_to_personal=0x7f120153;
    public static final int afw_enforcement_allow_input_methods=0x7f120154;
    public static final int afw_enforcement_allow_installation_of_non_google_play_apps=0x7f120155;
    public static final int afw_enforcement_allow_share_list=0x7f120156;
    public static final int afw_enforcement_allow_usb_debugging=0x7f120157;
    /**
     * This is the last entry in this class, at index 0x158 (344). Its name and value sort highest,
     * so a new name added here keeps the ascending order only if it sorts after this one.
     */
    public static final int afw_enforcement_allow_work_widgets=0x7f120158;
}
