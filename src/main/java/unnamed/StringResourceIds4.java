/*
 * Maps each string name to a fixed int identifier, one public static final int field per string,
 * with no methods and no shared state. Except for new_text, every field has a constant
 * initializer, so the compiler copies the number into every class that reads it, and those classes
 * must be recompiled whenever a value changes. new_text is a blank final assigned in the static
 * initializer at the end, so it is read from this class at run time and cannot be used where Java
 * requires a constant expression. Values are written as hex literals, then as decimal literals,
 * then as decimal literals with a trailing hex comment, then as plain decimals again; all four
 * forms compile to the same kind of int. The values rise down the list, mostly by one, in the same
 * order as the names sort by character code, with occasional jumps.
 */
package unnamed;

// String resource identifiers.
public final class StringResourceIds4 {
    /**
     * The lowest value here; 0x7f120000 is 2131886080 in decimal, which serves as the base for
     * converting any later decimal id to hex, e.g. 2131886425 − 2131886080 = 345 = 0x159, so that
     * field is 0x7f120159. Every value in this class is below Integer.MAX_VALUE (2147483647), so
     * each is a positive int; a hex literal with the top bit set, or a decimal literal above that
     * bound, would not compile as a positive value here.
     */
    public static final int LATER=0x7f120000;
    /**
     * Processing and processing (further down, 2131888571) differ only in case; Java names are
     * case-sensitive, so they are separate fields with separate values, and swapping one for the
     * other still compiles but refers to a different string.
     */
    public static final int Processing=0x7f120001;
    /**
     * Uppercase names sort first by character code ('L' is 76, 'P' 80, 'S' 83, '_' 95, 'a' 97),
     * which is why LATER, Processing, Submitting and _0_ hold the four lowest values 0x7f120000 to
     * 0x7f120003 before any lowercase name.
     */
    public static final int Submitting=0x7f120002;
    /**
     * A name may begin with an underscore but not with a digit, so _0_ compiles while a name such
     * as 0 would not.
     */
    public static final int _0_=0x7f120003;
    /**
     * The abc_ run covers 27 names from 0x7f120004 to 0x7f12001e without a break; 0x1e − 0x04 + 1
     * = 27.
     */
    public static final int abc_action_bar_home_description=0x7f120004;
    public static final int abc_action_bar_up_description=0x7f120005;
    public static final int abc_action_menu_overflow_description=0x7f120006;
    public static final int abc_action_mode_done=0x7f120007;
    public static final int abc_activity_chooser_view_see_all=0x7f120008;
    public static final int abc_activitychooserview_choose_application=0x7f120009;
    /**
     * abc_capital_off takes 0x7f12000a and abc_capital_on 0x7f12000b because "of" sorts before
     * "on" ('f' 102 < 'n' 110); the numbers reflect spelling, not any off/on meaning.
     */
    public static final int abc_capital_off=0x7f12000a;
    public static final int abc_capital_on=0x7f12000b;
    /**
     * The abc_menu_*_shortcut_label names run in alphabetical order of the key word (alt, ctrl,
     * delete, enter, function, meta, shift, space, sym) at consecutive values 0x7f12000c to
     * 0x7f120014, so their order says nothing about the keys themselves.
     */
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
    /**
     * The five abc_searchview_description_* names sit at 0x7f120017 to 0x7f12001b, one per suffix
     * in alphabetical order: clear, query, search, submit, voice.
     */
    public static final int abc_searchview_description_clear=0x7f120017;
    public static final int abc_searchview_description_query=0x7f120018;
    public static final int abc_searchview_description_search=0x7f120019;
    public static final int abc_searchview_description_submit=0x7f12001a;
    public static final int abc_searchview_description_voice=0x7f12001b;
    public static final int abc_shareactionprovider_share_with=0x7f12001c;
    public static final int abc_shareactionprovider_share_with_application=0x7f12001d;
    public static final int abc_toolbar_collapse_description=0x7f12001e;
    /**
     * abort at 0x7f12001f follows abc_toolbar_collapse_description at 0x7f12001e because 'o' (111)
     * sorts after 'b' (98) in the second character.
     */
    public static final int abort=0x7f12001f;
    public static final int accept=0x7f120020;
    public static final int accept_device_admin=0x7f120021;
    public static final int accept_terms=0x7f120022;
    public static final int accessibility_instruction_heading=0x7f120023;
    public static final int accessibility_set_launcher_instruction_text=0x7f120024;
    /**
     * The account_ run starts here at 0x7f120025; its account_setup_failed_* names continue
     * without a break to 0x7f12003f.
     */
    public static final int account_already_configured=0x7f120025;
    public static final int account_locked=0x7f120026;
    public static final int account_number=0x7f120027;
    public static final int account_office_365=0x7f120028;
    public static final int account_settings_action=0x7f120029;
    public static final int account_settings_summary=0x7f12002a;
    public static final int account_settings_title_fmt=0x7f12002b;
    public static final int account_setup_cert_untrusted_error_msg=0x7f12002c;
    /**
     * account_setup_failed_access_denied and account_setup_failed_access_denied_google are
     * distinct fields at 0x7f12002d and 0x7f12002e; the shorter name sorts first because it is a
     * prefix of the longer one.
     */
    public static final int account_setup_failed_access_denied=0x7f12002d;
    public static final int account_setup_failed_access_denied_google=0x7f12002e;
    public static final int account_setup_failed_auth_required=0x7f12002f;
    public static final int account_setup_failed_certificate_inaccessible=0x7f120030;
    public static final int account_setup_failed_certificate_required=0x7f120031;
    public static final int account_setup_failed_check_credentials_message=0x7f120032;
    /**
     * The account_setup_failed_dlg_* names (auth_message, certificate_message,
     * edit_details_action, server_message, title, try_again_action) take 0x7f120033 to 0x7f120038
     * in alphabetical order of the suffix.
     */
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
    /**
     * This is 0x7f120040 and the next value is 0x7f12004f, a jump of 15, so the hex values are not
     * dense; code must never find a neighbouring string by adding or subtracting one from an id.
     */
    public static final int accpet_eula_terms_to_proceed=0x7f120040;
    /**
     * action_enable resumes the sequence at 0x7f12004f.
     */
    public static final int action_enable=0x7f12004f;
    public static final int action_enrollment_pending=0x7f120050;
    public static final int action_got_it=0x7f120051;
    /**
     * The values skip from 0x7f120051 on the line above to 0x7f120054 here, then to 0x7f120056 on
     * the next line, so even names that look adjacent need not be one apart.
     */
    public static final int action_turn_on=0x7f120054;
    public static final int actions=0x7f120056;
    public static final int activate=0x7f120057;
    /**
     * activate_elm (0x7f120058) and activate_managed_configuration_* follow activate (0x7f120057),
     * because a shorter name that is a prefix of a longer one sorts first.
     */
    public static final int activate_elm=0x7f120058;
    public static final int activate_managed_configuration_subtext=0x7f120059;
    public static final int activate_managed_configuration_title=0x7f12005a;
    public static final int activated_solution_set=0x7f12005b;
    public static final int activating_managed_configurations=0x7f12005c;
    public static final int activating_permissions_sub_text=0x7f12005d;
    public static final int activation_time=0x7f12005e;
    public static final int active_sync_cert_change_notif_text=0x7f12005f;
    public static final int active_sync_quarantined_status=0x7f120060;
    /**
     * The activity_auth_ run spans 0x7f120061 to 0x7f120075, 21 names with no break.
     */
    public static final int activity_auth_alpha_numeric_req=0x7f120061;
    public static final int activity_auth_confirm=0x7f120062;
    public static final int activity_auth_confirm_passcode=0x7f120063;
    public static final int activity_auth_enter_local_account_password=0x7f120064;
    public static final int activity_auth_enter_password=0x7f120065;
    public static final int activity_auth_min_length_req=0x7f120066;
    public static final int activity_auth_passcode_expired=0x7f120067;
    public static final int activity_auth_passcode_expired_current_passcode=0x7f120068;
    /**
     * activity_auth_passcode_policy_changed and its three _enter_* variants take four consecutive
     * values, 0x7f120069 to 0x7f12006c, with the bare name first.
     */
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
    /**
     * The four adal_ names take 0x7f120076 to 0x7f120079 in alphabetical order of the suffix.
     */
    public static final int adal_message=0x7f120076;
    public static final int adal_message_detail=0x7f120077;
    public static final int adal_settings_header=0x7f120078;
    public static final int adal_sign_out=0x7f120079;
    public static final int add_google_account_error=0x7f12007a;
    public static final int add_new_account=0x7f12007b;
    public static final int add_to_home=0x7f12007c;
    public static final int added_as_def_launcher=0x7f12007d;
    public static final int added_to_home=0x7f12007e;
    /**
     * additional_msg_on_remove_mdm_def_for_DO is a separate field from
     * amapi_additional_msg_on_remove_mdm_def_for_DO further down (2131886500); the two have
     * different values, so one cannot stand in for the other.
     */
    public static final int additional_msg_on_remove_mdm_def_for_DO=0x7f12007f;
    public static final int admin_diagnostic_log=0x7f120080;
    public static final int admin_loss_activate=0x7f120081;
    public static final int admin_loss_clear=0x7f120082;
    public static final int admin_loss_reactivate_admin_message=0x7f120083;
    public static final int admin_loss_reactivate_admin_title=0x7f120084;
    public static final int admin_password=0x7f120085;
    public static final int advanced_settings=0x7f120086;
    /**
     * The ae_ run spans 0x7f120087 to 0x7f12008f, nine names.
     */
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
     * afw_activation_failed (0x7f120090) precedes the afw_allowed_ names because "ac" sorts before
     * "al".
     */
    public static final int afw_activation_failed=0x7f120090;
    /**
     * The afw_allowed_ run covers 37 names, 0x7f120091 to 0x7f1200b5. Each has an afw_disallowed_
     * twin exactly 0x63 (99) higher, e.g. account_modification 0x91 versus 0xf4, and
     * work_contacts_across_profiles 0xb5 versus 0x118. That spacing holds only because of the
     * names that happen to sort between the two runs, so pairs must be looked up by name rather
     * than by offset.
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
    /**
     * afw_allowed_device_wide_install_unknown_sources at 0x7f12009e has its twin at 0x7f120101;
     * 0x9e + 0x63 = 0x101.
     */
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
    public static final int afw_allowed_work_contacts_across_profiles=0x7f1200b5;
    /**
     * afw_blocked_clipboard_sharing (0x7f1200b6) has no allowed or disallowed twin; it sits where
     * "bl" sorts after "al".
     */
    public static final int afw_blocked_clipboard_sharing=0x7f1200b6;
    public static final int afw_check_notification_gmail=0x7f1200b7;
    /**
     * The afw_configured_ run spans 0x7f1200b8 to 0x7f1200c1, ten names.
     */
    public static final int afw_configured_5g_network_slices=0x7f1200b8;
    public static final int afw_configured_default_dialer_application=0x7f1200b9;
    public static final int afw_configured_default_sms_application=0x7f1200ba;
    /**
     * The min_wifi_security_level suffixes run 192, eap, open, personal at 0x7f1200bb to
     * 0x7f1200be because digits sort before letters ('1' is 49, 'e' 101); the order does not rank
     * the security levels.
     */
    public static final int afw_configured_min_wifi_security_level_192=0x7f1200bb;
    public static final int afw_configured_min_wifi_security_level_eap=0x7f1200bc;
    public static final int afw_configured_min_wifi_security_level_open=0x7f1200bd;
    public static final int afw_configured_min_wifi_security_level_personal=0x7f1200be;
    public static final int afw_configured_pkcs12_certificate_stores=0x7f1200bf;
    /**
     * afw_configured_wifi_ssid_allowlist (0x7f1200c0) and afw_configured_wifi_ssid_blocklist
     * (0x7f1200c1) are adjacent only because 'a' sorts just before 'b' here.
     */
    public static final int afw_configured_wifi_ssid_allowlist=0x7f1200c0;
    public static final int afw_configured_wifi_ssid_blocklist=0x7f1200c1;
    public static final int afw_delegated_cert_mgmt=0x7f1200c2;
    public static final int afw_device_count_limit_warning=0x7f1200c3;
    /**
     * The afw_disabled_ run covers 48 names, 0x7f1200c4 to 0x7f1200f3. Their afw_enabled_ twins
     * start at 0x7f120119, which is 0x55 (85) higher for airplane_mode through date_time but 0x56
     * (86) higher from dim_screen on, because the enabled run holds one extra name. So enabled ids
     * cannot be derived from disabled ids by a fixed offset.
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
     * afw_disabled_date_time is 0x7f1200d3 and afw_enabled_date_time is 0x7f120128, a gap of 0x55;
     * on the next line dim_screen goes from 0x7f1200d4 to 0x7f12012a, a gap of 0x56.
     */
    public static final int afw_disabled_date_time=0x7f1200d3;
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
    /**
     * afw_disabled_usb_maas_storgae (0x7f1200ef) and afw_enabled_usb_maas_storgae (0x7f120145)
     * share this exact spelling, so a reference with any other spelling does not compile; the gap
     * between them is 0x56.
     */
    public static final int afw_disabled_usb_maas_storgae=0x7f1200ef;
    public static final int afw_disabled_video_record=0x7f1200f0;
    public static final int afw_disabled_widget=0x7f1200f1;
    public static final int afw_disabled_wifi_direct=0x7f1200f2;
    public static final int afw_disabled_wifi_tethering=0x7f1200f3;
    /**
     * The afw_disallowed_ run covers 37 names, 0x7f1200f4 to 0x7f120118, in the same suffix order
     * as the afw_allowed_ run above.
     */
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
     * The values cross from 0x7f1200ff to 0x7f120100 here with no break; hex carries into the
     * third digit just as decimal carries.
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
    /**
     * The afw_enabled_ run covers 49 names, 0x7f120119 to 0x7f120149.
     */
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
     * afw_enabled_device_admin_specified_passcode has no afw_disabled_ twin; it takes 0x7f120129
     * between date_time (0x128) and dim_screen (0x12a), and that is what raises the
     * enabled/disabled spacing from 0x55 to 0x56 for every name after it.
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
     * The afw_enforcement_ run starts at 0x7f12014a and continues unbroken through the switch to
     * decimal literals below, ending at 2131886449 (0x7f120171).
     */
    public static final int afw_enforcement_access_disabled_applications=0x7f12014a;
    public static final int afw_enforcement_accounts=0x7f12014b;
    public static final int afw_enforcement_activesync=0x7f12014c;
    public static final int afw_enforcement_allow_accessibility_services=0x7f12014d;
    public static final int afw_enforcement_allow_clip_board=0x7f12014e;
    public static final int afw_enforcement_allow_clip_board_between_apps=0x7f12014f;
    /**
     * afw_enforcement_allow_content_capture is 0x7f120150, while
     * afw_enforcement_disallow_content_capture is 2131886436 (0x7f120164); the allow and disallow
     * forms are not next to each other, because every "allow" name sorts before every
     * "applications", "browser" and similar name that starts before "disallow".
     */
    public static final int afw_enforcement_allow_content_capture=0x7f120150;
    public static final int afw_enforcement_allow_content_capture_personal_profile=0x7f120151;
    public static final int afw_enforcement_allow_cross_profile_from_personal_to_work=0x7f120152;
    public static final int afw_enforcement_allow_cross_profile_from_work_to_personal=0x7f120153;
    public static final int afw_enforcement_allow_input_methods=0x7f120154;
    public static final int afw_enforcement_allow_installation_of_non_google_play_apps=0x7f120155;
    public static final int afw_enforcement_allow_share_list=0x7f120156;
    public static final int afw_enforcement_allow_usb_debugging=0x7f120157;
    public static final int afw_enforcement_allow_work_widgets=0x7f120158;
    /**
     * Literals switch from hex to decimal here without a break in the sequence: 2131886425 −
     * 2131886080 = 345 = 0x159, exactly one past the 0x7f120158 on the line above. The compiler
     * treats both forms as the same kind of int.
     */
    public static final int afw_enforcement_always_on_vpn_configuration = 2131886425;
    public static final int afw_enforcement_applications = 2131886426;
    public static final int afw_enforcement_browser = 2131886427;
    public static final int afw_enforcement_ca_certs = 2131886428;
    public static final int afw_enforcement_configure_defaults = 2131886429;
    public static final int afw_enforcement_cross_profile_calendar = 2131886430;
    public static final int afw_enforcement_cross_profile_package = 2131886431;
    /**
     * The three afw_enforcement_custom_* names take 2131886432 to 2131886434 in alphabetical
     * order: message_for_disabled_settings, setting_message, wipe_msg.
     */
    public static final int afw_enforcement_custom_message_for_disabled_settings = 2131886432;
    public static final int afw_enforcement_custom_setting_message = 2131886433;
    public static final int afw_enforcement_custom_wipe_msg = 2131886434;
    public static final int afw_enforcement_device_passcode = 2131886435;
    /**
     * afw_enforcement_disallow_content_capture (2131886436) and its _personal_profile variant
     * (2131886437) mirror the allow forms at 0x7f120150 and 0x7f120151; the disallow pair is 20
     * above the allow pair (2131886436 − 2131886416).
     */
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
     * The afw_error_ run covers 12 names, 2131886450 to 2131886461.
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
     * The six afw_location_mode_ names run battery_saving, disabled, enabled, high_accuracy, off,
     * sensors_only at 2131886464 to 2131886469; the order is purely alphabetical, so any mapping
     * from a location mode to one of these ids has to name each field.
     */
    public static final int afw_location_mode_battery_saving = 2131886464;
    public static final int afw_location_mode_disabled = 2131886465;
    public static final int afw_location_mode_enabled = 2131886466;
    public static final int afw_location_mode_high_accuracy = 2131886467;
    public static final int afw_location_mode_off = 2131886468;
    public static final int afw_location_mode_sensors_only = 2131886469;
    /**
     * The three afw_nfc_ names (default, disabled, enabled) take 2131886470 to 2131886472 in
     * alphabetical order.
     */
    public static final int afw_nfc_default = 2131886470;
    public static final int afw_nfc_disabled = 2131886471;
    public static final int afw_nfc_enabled = 2131886472;
    /**
     * afw_po_uninstall_app_message (2131886473) precedes afw_po_uninstall_app_message_ewp
     * (2131886474) because it is a prefix of it.
     */
    public static final int afw_po_uninstall_app_message = 2131886473;
    public static final int afw_po_uninstall_app_message_ewp = 2131886474;
    public static final int afw_security_disable_keyguard_features = 2131886475;
    public static final int afw_security_enable_keyguard_features = 2131886476;
    /**
     * The three afw_system_update_ names (immediately, maintenance_window, postpone) take
     * 2131886477 to 2131886479.
     */
    public static final int afw_system_update_immediately = 2131886477;
    public static final int afw_system_update_maintenance_window = 2131886478;
    public static final int afw_system_update_postpone = 2131886479;
    /**
     * The afw_wifi_timeout_ names take 2131886480 to 2131886482; never comes before
     * never_while_plugged because it is a prefix of it.
     */
    public static final int afw_wifi_timeout_default = 2131886480;
    public static final int afw_wifi_timeout_never = 2131886481;
    public static final int afw_wifi_timeout_never_while_plugged = 2131886482;
    public static final int agent_upgrade_notif_title = 2131886483;
    public static final int agent_version = 2131886484;
    public static final int all_reviews = 2131886485;
    public static final int alphabetic = 2131886486;
    public static final int alphanumeric = 2131886487;
    public static final int already_open = 2131886488;
    /**
     * The amapi_ run covers 34 names, 2131886489 to 2131886522.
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
    /**
     * amapi_activesync_quarantined_status (2131886498) and active_sync_quarantined_status
     * (0x7f120060) are separate fields with separate values despite the similar names.
     */
    public static final int amapi_activesync_quarantined_status = 2131886498;
    public static final int amapi_activesync_waiting_for_certificate = 2131886499;
    /**
     * amapi_additional_msg_on_remove_mdm_def_for_DO (2131886500) is distinct from
     * additional_msg_on_remove_mdm_def_for_DO (0x7f12007f).
     */
    public static final int amapi_additional_msg_on_remove_mdm_def_for_DO = 2131886500;
    public static final int amapi_ca_certificates = 2131886501;
    public static final int amapi_configure_ca_cert = 2131886502;
    public static final int amapi_configure_id_cert = 2131886503;
    public static final int amapi_configure_wallpaper_corporate_settings = 2131886504;
    public static final int amapi_configured_ca_cert = 2131886505;
    public static final int amapi_configured_id_cert = 2131886506;
    public static final int amapi_device_owner = 2131886507;
    public static final int amapi_id_certificates = 2131886508;
    /**
     * amapi_image_resolution_high_error_msg and amapi_image_size_large_error_msg (2131886509,
     * 2131886510) have unprefixed counterparts further down at 2131887843 and 2131887844; each
     * pair consists of two independent fields.
     */
    public static final int amapi_image_resolution_high_error_msg = 2131886509;
    public static final int amapi_image_size_large_error_msg = 2131886510;
    public static final int amapi_installed_colon = 2131886511;
    public static final int amapi_msg_on_remove_mdm_def = 2131886512;
    public static final int amapi_pending_colon = 2131886513;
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
     * and_string is 2131886523 and the next value is 2131886525, a skip of one.
     */
    public static final int and_string = 2131886523;
    /**
     * android_L (2131886525) and android_M_plus (2131886526) precede android_for_work_failure
     * (2131886527) because uppercase letters sort before lowercase ('L' 76, 'M' 77, 'f' 102).
     */
    public static final int android_L = 2131886525;
    public static final int android_M_plus = 2131886526;
    public static final int android_for_work_failure = 2131886527;
    public static final int android_work_app = 2131886528;
    public static final int android_work_mail = 2131886529;
    /**
     * androidx_startup is 2131886531, two above android_work_mail's 2131886529; the value in
     * between is not used by any field here.
     */
    public static final int androidx_startup = 2131886531;
    public static final int another_account = 2131886532;
    public static final int apn = 2131886533;
    public static final int app = 2131886534;
    /**
     * The two app_cannot_be_uninstalled_* names take 2131886535 and 2131886536, with required
     * before system alphabetically.
     */
    public static final int app_cannot_be_uninstalled_required = 2131886535;
    public static final int app_cannot_be_uninstalled_system = 2131886536;
    public static final int app_catalog_success = 2131886537;
    public static final int app_count = 2131886538;
    public static final int app_distribution_stopped = 2131886539;
    /**
     * The app_download_ run covers 2131886540 to 2131886546, seven names in alphabetical order of
     * the suffix rather than in download order.
     */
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
     * The app_status_ names (free, installed, installing, paused, update_pending) take 2131886558
     * to 2131886562; installed precedes installing because 'e' (101) < 'i' (105).
     */
    public static final int app_status_free = 2131886558;
    public static final int app_status_installed = 2131886559;
    public static final int app_status_installing = 2131886560;
    public static final int app_status_paused = 2131886561;
    public static final int app_status_update_pending = 2131886562;
    public static final int app_uninstall_header = 2131886563;
    public static final int app_uninstall_message = 2131886564;
    public static final int app_uninstall_message_many = 2131886565;
    public static final int app_version = 2131886566;
    /**
     * appbar_scrolling_view_behavior (2131886567) sorts after app_version (2131886566) because '_'
     * (95) < 'b' (98) at the fourth character.
     */
    public static final int appbar_scrolling_view_behavior = 2131886567;
    public static final int application_catalog = 2131886568;
    public static final int application_download_error = 2131886569;
    public static final int application_logo = 2131886570;
    /**
     * applicationname (2131886571) comes after application_catalog, application_download_error and
     * application_logo (2131886568 to 2131886570) because '_' (95) sorts before 'n' (110).
     */
    public static final int applicationname = 2131886571;
    public static final int apply = 2131886572;
    public static final int apply_within = 2131886573;
    public static final int applying_device_policies = 2131886574;
    public static final int appname_label_for_upload = 2131886575;
    /**
     * appnamefordisplay and appnameforupload (2131886576, 2131886577) follow
     * appname_label_for_upload (2131886575) because '_' sorts before 'f'.
     */
    public static final int appnamefordisplay = 2131886576;
    public static final int appnameforupload = 2131886577;
    public static final int apps = 2131886578;
    public static final int apps_distributed_text = 2131886579;
    public static final int apps_string = 2131886580;
    public static final int apps_to_uninstall_desc = 2131886581;
    public static final int apps_updates_available = 2131886582;
    public static final int apps_updates_available_text = 2131886583;
    public static final int are_you_sure_signout = 2131886584;
    /**
     * The three aruba_via_upgrade_* names and aruba_via_vpn take 2131886585 to 2131886588.
     */
    public static final int aruba_via_upgrade_desc = 2131886585;
    public static final int aruba_via_upgrade_desc_det = 2131886586;
    public static final int aruba_via_upgrade_title = 2131886587;
    public static final int aruba_via_vpn = 2131886588;
    /**
     * The value jumps from 2131886588 on the line above to 2131886614 here, a difference of 26, so
     * the numbers are not a count of the fields listed.
     */
    public static final int attach_recording = 2131886614;
    public static final int attachment_auto_download_checkbox_text = 2131886615;
    public static final int attachment_email_error = 2131886616;
    /**
     * authFailed (2131886617) and authSuccess (2131886618) are different fields from auth_failed
     * (2131886638); they come first because 'F' (70) and 'S' (83) sort before '_' (95).
     */
    public static final int authFailed = 2131886617;
    public static final int authSuccess = 2131886618;
    /**
     * The auth_button_ names sort by the spelled digit (eight, five, four, nine, one, seven, six,
     * three, two, zero), and one and zero have only a _prim_text entry, so the id for a digit
     * cannot be computed from the digit: one_prim is 2131886627 and two_prim 2131886634, seven
     * apart.
     */
    public static final int auth_button_eight_prim_text = 2131886619;
    public static final int auth_button_eight_sec_text = 2131886620;
    public static final int auth_button_five_prim_text = 2131886621;
    public static final int auth_button_five_sec_text = 2131886622;
    public static final int auth_button_four_prim_text = 2131886623;
    public static final int auth_button_four_sec_text = 2131886624;
    public static final int auth_button_nine_prim_text = 2131886625;
    public static final int auth_button_nine_sec_text = 2131886626;
    /**
     * auth_button_one_prim_text (2131886627) is directly followed by auth_button_seven_prim_text
     * (2131886628), since no auth_button_one_sec_text exists here.
     */
    public static final int auth_button_one_prim_text = 2131886627;
    public static final int auth_button_seven_prim_text = 2131886628;
    public static final int auth_button_seven_sec_text = 2131886629;
    public static final int auth_button_six_prim_text = 2131886630;
    public static final int auth_button_six_sec_text = 2131886631;
    public static final int auth_button_three_prim_text = 2131886632;
    public static final int auth_button_three_sec_text = 2131886633;
    public static final int auth_button_two_prim_text = 2131886634;
    public static final int auth_button_two_sec_text = 2131886635;
    /**
     * auth_button_zero_prim_text (2131886636) is the last auth_button_ name and, like one, has no
     * _sec_text partner.
     */
    public static final int auth_button_zero_prim_text = 2131886636;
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
     * The four aw_ names take 2131886653 to 2131886656; aw_device_owner precedes
     * aw_device_owner_non_gms because it is a prefix of it.
     */
    public static final int aw_device_owner = 2131886653;
    public static final int aw_device_owner_non_gms = 2131886654;
    public static final int aw_enhanced_profile_owner = 2131886655;
    public static final int aw_profile_owner = 2131886656;
    public static final int back = 2131886657;
    public static final int back_button_description = 2131886658;
    public static final int background_data = 2131886659;
    public static final int battery_saver_checkbox_text = 2131886660;
    public static final int battery_saver_instruction = 2131886661;
    /**
     * The bg_location_ run covers 2131886662 to 2131886671, ten names; bg_location_continue
     * precedes bg_location_continue_btn because it is a prefix of it.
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
     * biometricOptions (2131886672) and biometricPasscodeMessage (2131886673) precede
     * biometric_prompt_description (2131886674) because 'O' and 'P' sort before '_', while
     * biometricsNotEnrolled (2131886677) comes after biometric_weak (2131886676) because 's' (115)
     * sorts after '_'.
     */
    public static final int biometricOptions = 2131886672;
    public static final int biometricPasscodeMessage = 2131886673;
    public static final int biometric_prompt_description = 2131886674;
    public static final int biometric_prompt_title = 2131886675;
    public static final int biometric_weak = 2131886676;
    public static final int biometricsNotEnrolled = 2131886677;
    public static final int blacklisted_app = 2131886678;
    public static final int blacklisted_permission = 2131886679;
    public static final int block_app_to_upgrade = 2131886680;
    /**
     * blocked (2131886681) precedes the blocked_* names because a shorter name that is a prefix of
     * a longer one sorts first.
     */
    public static final int blocked = 2131886681;
    public static final int blocked_app_not_in_allowlist = 2131886682;
    public static final int blocked_restricted_app = 2131886683;
    public static final int blocked_restricted_permission = 2131886684;
    public static final int blocked_workplace_on_OOC = 2131886685;
    public static final int bluebird_helper_app_name = 2131886686;
    public static final int bookmark_settings_display_summary = 2131886687;
    public static final int bottom_sheet_behavior = 2131886688;
    /**
     * The bottomsheet_ names (2131886689 to 2131886692) follow bottom_sheet_behavior (2131886688)
     * because '_' (95) < 's' (115) at the seventh character.
     */
    public static final int bottomsheet_action_collapse = 2131886689;
    public static final int bottomsheet_action_expand = 2131886690;
    public static final int bottomsheet_action_expand_halfway = 2131886691;
    public static final int bottomsheet_drag_handle_content_description = 2131886692;
    public static final int branding_disable_enrollment = 2131886693;
    public static final int branding_enable_enrollment = 2131886694;
    /**
     * The five broker_helper_ names take 2131886695 to 2131886699 in alphabetical order of the
     * suffix.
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
     * The six btn_text_ names take 2131886703 to 2131886708.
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
    /**
     * buzznotifycontent, buzznotifyticker and buzznotifytitle take 2131886713 to 2131886715;
     * ticker precedes title because 'c' (99) < 't' (116) at the third letter of the suffix.
     */
    public static final int buzznotifycontent = 2131886713;
    public static final int buzznotifyticker = 2131886714;
    public static final int buzznotifytitle = 2131886715;
    /**
     * c2dm_registered (2131886716) comes before ca_certificate (2131886717) because the digit '2'
     * (50) sorts before 'a' (97).
     */
    public static final int c2dm_registered = 2131886716;
    public static final int ca_certificate = 2131886717;
    public static final int cache_credentials = 2131886718;
    public static final int cached_docs_cleared = 2131886719;
    public static final int calendar = 2131886720;
    /**
     * The seven call_notification_ names take 2131886721 to 2131886727; answer_action precedes
     * answer_video_action because '_' sorts before 'v'.
     */
    public static final int call_notification_answer_action = 2131886721;
    public static final int call_notification_answer_video_action = 2131886722;
    public static final int call_notification_decline_action = 2131886723;
    public static final int call_notification_hang_up_action = 2131886724;
    public static final int call_notification_incoming_text = 2131886725;
    public static final int call_notification_ongoing_text = 2131886726;
    public static final int call_notification_screening_text = 2131886727;
    public static final int camera_blocking_permission_msg = 2131886728;
    public static final int camera_blocking_permission_title = 2131886729;
    public static final int can_not_use_previous_pin = 2131886730;
    /**
     * cancel (2131886731) and cancel_text (2131886732) are two fields with different values.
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
     * changePin (2131886741) precedes change_default_launcher_confirmation_message (2131886742)
     * because 'P' (80) sorts before '_' (95).
     */
    public static final int changePin = 2131886741;
    public static final int change_default_launcher_confirmation_message = 2131886742;
    public static final int change_default_launcher_confirmation_title = 2131886743;
    public static final int change_device_passcode = 2131886744;
    public static final int change_passcode = 2131886745;
    public static final int change_work_profile_passcode = 2131886746;
    /**
     * The three character_counter_ names take 2131886747 to 2131886749; content_description
     * precedes overflowed_content_description because 'c' < 'o'.
     */
    public static final int character_counter_content_description = 2131886747;
    public static final int character_counter_overflowed_content_description = 2131886748;
    public static final int character_counter_pattern = 2131886749;
    public static final int chat = 2131886750;
    public static final int chat_app = 2131886751;
    public static final int chat_app_not_installed = 2131886752;
    /**
     * choose_app is 2131886754, two above chat_app_not_installed's 2131886752.
     */
    public static final int choose_app = 2131886754;
    public static final int choose_option = 2131886755;
    public static final int choose_setting = 2131886756;
    /**
     * The cisco_ run covers 2131886757 to 2131886762; cisco_ac_* names come before
     * cisco_anyconnect_vpn because "ac_" sorts before "an".
     */
    public static final int cisco_ac_upgrade_desc = 2131886757;
    public static final int cisco_ac_upgrade_desc_det = 2131886758;
    public static final int cisco_ac_upgrade_title = 2131886759;
    public static final int cisco_anyconnect_vpn = 2131886760;
    public static final int cisco_config_failed = 2131886761;
    public static final int cisco_config_success = 2131886762;
    public static final int clear_cached_docs = 2131886763;
    public static final int clear_cached_docs_failed = 2131886764;
    public static final int clear_cached_documents = 2131886765;
    public static final int clear_downloaded_docs = 2131886766;
    public static final int clear_filter = 2131886767;
    public static final int clear_selected_downloaded_docs = 2131886768;
    public static final int clear_text_end_icon_content_description = 2131886769;
    public static final int click_to_configure = 2131886770;
    public static final int close = 2131886771;
    public static final int close_description = 2131886772;
    public static final int close_search_description = 2131886773;
    public static final int close_text = 2131886774;
    public static final int collect_bug_report = 2131886775;
    public static final int collecting_bug_report = 2131886776;
    public static final int collecting_logs = 2131886777;
    /**
     * common_criteria_mode_disabled and common_criteria_mode_enabled (2131886778, 2131886779) sort
     * before common_google_play_services_* because 'c' < 'g'.
     */
    public static final int common_criteria_mode_disabled = 2131886778;
    public static final int common_criteria_mode_enabled = 2131886779;
    /**
     * The common_google_play_services_ run covers 15 names, 2131886780 to 2131886794.
     */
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
    /**
     * completing_da_to_po_migration_sub_text and completing_da_to_po_migration_title take
     * 2131886798 and 2131886799.
     */
    public static final int completing_da_to_po_migration_sub_text = 2131886798;
    public static final int completing_da_to_po_migration_title = 2131886799;
    public static final int complex = 2131886800;
    public static final int compliance_status = 2131886801;
    /**
     * The values skip from 2131886801 on the line above to 2131886805 here, a jump of 4.
     */
    public static final int configuration_completed_title = 2131886805;
    public static final int configuration_failed = 2131886806;
    public static final int configure = 2131886807;
    public static final int configure_active_sync_notif_text = 2131886808;
    public static final int configure_active_sync_notif_title = 2131886809;
    public static final int configure_apn_corporate_settings = 2131886810;
    public static final int configure_authenticator_header = 2131886811;
    /**
     * configure_ca_cert (2131886812), configure_cert (2131886813) and configure_cert_msg1/msg2 sit
     * in character order; the msg1/msg2 suffix digits sort in numeric order only because each is a
     * single digit.
     */
    public static final int configure_ca_cert = 2131886812;
    public static final int configure_cert = 2131886813;
    public static final int configure_cert_msg1 = 2131886814;
    public static final int configure_cert_msg2 = 2131886815;
    public static final int configure_dpc_activesync_mail = 2131886816;
    public static final int configure_email = 2131886817;
    public static final int configure_email_failure = 2131886818;
    public static final int configure_email_text = 2131886819;
    public static final int configure_exchange = 2131886820;
    public static final int configure_generic_email = 2131886821;
    public static final int configure_google_account = 2131886822;
    /**
     * From here each decimal value carries a trailing hex comment, e.g. 2131886823 − 2131886080 =
     * 743 = 0x2e7, matching 0x7f1202e7. The compiler does not check those comments, so editing a
     * value here means editing its comment too.
     */
    public static final int configure_google_account_failed = 2131886823; // 0x7f1202e7
    public static final int configure_google_account_note = 2131886824; // 0x7f1202e8
    public static final int configure_google_account_sub_text = 2131886825; // 0x7f1202e9
    public static final int configure_google_account_succeeded = 2131886826; // 0x7f1202ea
    public static final int configure_identity_cert = 2131886827; // 0x7f1202eb
    public static final int configure_lock_screen = 2131886828; // 0x7f1202ec
    /**
     * configure_maas360_account_warning (2131886829) sorts between configure_lock_screen and
     * configure_root_cert because 'm' falls between 'l' and 'r'.
     */
    public static final int configure_maas360_account_warning = 2131886829; // 0x7f1202ed
    public static final int configure_root_cert = 2131886830; // 0x7f1202ee
    public static final int configure_root_cert_msg1 = 2131886831; // 0x7f1202ef
    public static final int configure_root_cert_msg2 = 2131886832; // 0x7f1202f0
    public static final int configure_secure_mail = 2131886833; // 0x7f1202f1
    public static final int configure_user_cert_password_prompt = 2131886834; // 0x7f1202f2
    public static final int configure_vpn = 2131886835; // 0x7f1202f3
    public static final int configure_vpn_success = 2131886836; // 0x7f1202f4
    public static final int configure_wallpaper_corporate_settings = 2131886837; // 0x7f1202f5
    public static final int configure_web_shortcuts = 2131886838; // 0x7f1202f6
    public static final int configure_wifi_corporate_settings = 2131886839; // 0x7f1202f7
    public static final int configure_work_profile_sub_text = 2131886840; // 0x7f1202f8
    /**
     * configured (2131886841) precedes the configured_* names because it is a prefix of them.
     */
    public static final int configured = 2131886841; // 0x7f1202f9
    public static final int configured_ca_cert = 2131886842; // 0x7f1202fa
    public static final int configured_cert = 2131886843; // 0x7f1202fb
    public static final int configured_colon = 2131886844; // 0x7f1202fc
    public static final int configured_identity_cert = 2131886845; // 0x7f1202fd
    public static final int configured_secure_mail = 2131886846; // 0x7f1202fe
    public static final int configured_vpn_prefix = 2131886847; // 0x7f1202ff
    public static final int configured_vpn_profiles_for_work = 2131886848; // 0x7f120300
    public static final int configured_web_shortcuts = 2131886849; // 0x7f120301
    public static final int configuring_email = 2131886850; // 0x7f120302
    public static final int configuring_mail = 2131886851; // 0x7f120303
    public static final int confirm_corporate_credentials = 2131886852; // 0x7f120304
    /**
     * The confirm_device_passcode_* names take 2131886853 to 2131886856; description precedes
     * description_without_biometric because it is a prefix of it.
     */
    public static final int confirm_device_passcode = 2131886853; // 0x7f120305
    public static final int confirm_device_passcode_description = 2131886854; // 0x7f120306
    public static final int confirm_device_passcode_description_without_biometric = 2131886855; // 0x7f120307
    public static final int confirm_device_passcode_title = 2131886856; // 0x7f120308
    public static final int confirm_download = 2131886857; // 0x7f120309
    public static final int confirm_password = 2131886858; // 0x7f12030a
    public static final int connected_gateways = 2131886859; // 0x7f12030b
    public static final int connecting = 2131886860; // 0x7f12030c
    public static final int connection_error = 2131886861; // 0x7f12030d
    public static final int connection_not_available = 2131886862; // 0x7f12030e
    public static final int contact_support_at = 2131886863; // 0x7f12030f
    public static final int contacts = 2131886864; // 0x7f120310
    public static final int contacts_export_account_type = 2131886865; // 0x7f120311
    public static final int contacts_export_not_enabled = 2131886866; // 0x7f120312
    public static final int contacts_export_not_enabled_message = 2131886867; // 0x7f120313
    /**
     * The container_ run starts at 2131886868; its container_title_* names run unbroken from
     * 2131886882 to 2131886903.
     */
    public static final int container_block_heading = 2131886868; // 0x7f120314
    public static final int container_block_title = 2131886869; // 0x7f120315
    public static final int container_blocking_device_passcode_description = 2131886870; // 0x7f120316
    public static final int container_insecure_wifi_block_msg = 2131886871; // 0x7f120317
    public static final int container_locked_seconds = 2131886872; // 0x7f120318
    public static final int container_locked_wait = 2131886873; // 0x7f120319
    public static final int container_malware_block_message = 2131886874; // 0x7f12031a
    public static final int container_passcode = 2131886875; // 0x7f12031b
    /**
     * The values skip from 2131886875 on the line above to 2131886878 here, a jump of 3.
     */
    public static final int container_pin_enabled = 2131886878; // 0x7f12031e
    public static final int container_pin_enabled_msg = 2131886879; // 0x7f12031f
    public static final int container_pin_not_enabled = 2131886880; // 0x7f120320
    public static final int container_restrictions = 2131886881; // 0x7f120321
    /**
     * The 22 container_title_ names take 2131886882 to 2131886903 in alphabetical order of the
     * suffix, not in any screen order.
     */
    public static final int container_title_application_catalog = 2131886882; // 0x7f120322
    public static final int container_title_assistant = 2131886883; // 0x7f120323
    public static final int container_title_browser = 2131886884; // 0x7f120324
    public static final int container_title_calendar = 2131886885; // 0x7f120325
    public static final int container_title_chat = 2131886886; // 0x7f120326
    public static final int container_title_contacts = 2131886887; // 0x7f120327
    public static final int container_title_data_usages = 2131886888; // 0x7f120328
    public static final int container_title_docs = 2131886889; // 0x7f120329
    public static final int container_title_editor = 2131886890; // 0x7f12032a
    public static final int container_title_email = 2131886891; // 0x7f12032b
    public static final int container_title_location_status = 2131886892; // 0x7f12032c
    public static final int container_title_messages = 2131886893; // 0x7f12032d
    public static final int container_title_mtd = 2131886894; // 0x7f12032e
    public static final int container_title_nfc_admin = 2131886895; // 0x7f12032f
    public static final int container_title_notes = 2131886896; // 0x7f120330
    public static final int container_title_privacy = 2131886897; // 0x7f120331
    public static final int container_title_security = 2131886898; // 0x7f120332
    public static final int container_title_settings = 2131886899; // 0x7f120333
    public static final int container_title_signin = 2131886900; // 0x7f120334
    public static final int container_title_signout = 2131886901; // 0x7f120335
    public static final int container_title_support = 2131886902; // 0x7f120336
    public static final int container_title_tasks = 2131886903; // 0x7f120337
    public static final int continue_malware = 2131886904; // 0x7f120338
    public static final int continue_text = 2131886905; // 0x7f120339
    public static final int copy = 2131886906; // 0x7f12033a
    public static final int copy_toast_msg = 2131886907; // 0x7f12033b
    public static final int corp_account_password_label = 2131886908; // 0x7f12033c
    public static final int corp_account_password_title = 2131886909; // 0x7f12033d
    public static final int corporate = 2131886910; // 0x7f12033e
    public static final int corporate_contacts = 2131886911; // 0x7f12033f
    /**
     * corporate_password (2131886912) precedes corporate_password_set_as_pin (2131886913) because
     * it is a prefix of it.
     */
    public static final int corporate_password = 2131886912; // 0x7f120340
    public static final int corporate_password_set_as_pin = 2131886913; // 0x7f120341
    /**
     * The three corporate_pin_*_message names take 2131886914 to 2131886916; mandatory_enabled
     * precedes not_mandatory_enabled, which precedes not_mandatory_not_enabled, by character
     * order.
     */
    public static final int corporate_pin_mandatory_enabled_message = 2131886914; // 0x7f120342
    public static final int corporate_pin_not_mandatory_enabled_message = 2131886915; // 0x7f120343
    public static final int corporate_pin_not_mandatory_not_enabled_message = 2131886916; // 0x7f120344
    public static final int corporate_rating = 2131886917; // 0x7f120345
    public static final int corporate_settings = 2131886918; // 0x7f120346
    public static final int corporate_settings_text_with_policy_name = 2131886919; // 0x7f120347
    public static final int corporate_support_email = 2131886920; // 0x7f120348
    public static final int corporate_support_phone = 2131886921; // 0x7f120349
    public static final int corporate_support_url = 2131886922; // 0x7f12034a
    public static final int cosu_white_list_mode_error_toast = 2131886923; // 0x7f12034b
    public static final int count_name = 2131886924; // 0x7f12034c
    /**
     * The six cr_ names take 2131886925 to 2131886930; cr_checked_in precedes
     * cr_checked_in_location because it is a prefix of it.
     */
    public static final int cr_checked_in = 2131886925; // 0x7f12034d
    public static final int cr_checked_in_location = 2131886926; // 0x7f12034e
    public static final int cr_checked_out = 2131886927; // 0x7f12034f
    public static final int cr_current_location = 2131886928; // 0x7f120350
    public static final int cr_last_checked_in_location = 2131886929; // 0x7f120351
    public static final int cr_not_available = 2131886930; // 0x7f120352
    public static final int create_google_account = 2131886931; // 0x7f120353
    public static final int create_google_account_note = 2131886932; // 0x7f120354
    public static final int creating_google_user_text = 2131886933; // 0x7f120355
    public static final int creating_reset_password_token_text = 2131886934; // 0x7f120356
    public static final int creating_reset_password_token_title = 2131886935; // 0x7f120357
    public static final int creating_workplace_sub_text = 2131886936; // 0x7f120358
    public static final int current_period = 2131886937; // 0x7f120359
    public static final int current_usage = 2131886938; // 0x7f12035a
    public static final int current_username = 2131886939; // 0x7f12035b
    public static final int currently_checked_in = 2131886940; // 0x7f12035c
    public static final int custom_attribute_text = 2131886941; // 0x7f12035d
    /**
     * The da_to_po_ run covers 39 names, 2131886942 to 2131886980.
     */
    public static final int da_to_po_abort = 2131886942; // 0x7f12035e
    public static final int da_to_po_abort_confirmation = 2131886943; // 0x7f12035f
    public static final int da_to_po_abort_initiated = 2131886944; // 0x7f120360
    public static final int da_to_po_battery_not_charged_error = 2131886945; // 0x7f120361
    public static final int da_to_po_complete_text = 2131886946; // 0x7f120362
    public static final int da_to_po_complete_title = 2131886947; // 0x7f120363
    public static final int da_to_po_device_in_kiosk_mode = 2131886948; // 0x7f120364
    public static final int da_to_po_device_in_ooc = 2131886949; // 0x7f120365
    public static final int da_to_po_device_in_selective_wipe = 2131886950; // 0x7f120366
    public static final int da_to_po_device_in_sign_out = 2131886951; // 0x7f120367
    public static final int da_to_po_device_not_encrypted_error = 2131886952; // 0x7f120368
    public static final int da_to_po_device_time_invalid_error = 2131886953; // 0x7f120369
    public static final int da_to_po_error_alert_title = 2131886954; // 0x7f12036a
    public static final int da_to_po_internet_not_connected_error = 2131886955; // 0x7f12036b
    public static final int da_to_po_migration = 2131886956; // 0x7f12036c
    public static final int da_to_po_migration_account_creation_error = 2131886957; // 0x7f12036d
    public static final int da_to_po_migration_account_creation_pre_check_error = 2131886958; // 0x7f12036e
    public static final int da_to_po_migration_completed = 2131886959; // 0x7f12036f
    public static final int da_to_po_migration_ensure_working_env_error = 2131886960; // 0x7f120370
    public static final int da_to_po_migration_failed_title = 2131886961; // 0x7f120371
    public static final int da_to_po_migration_generic_error = 2131886962; // 0x7f120372
    /**
     * da_to_po_migration_message1 through message5 take consecutive values 2131886963 to
     * 2131886967, so here the suffix number and the value happen to rise together; that relation
     * comes from sorting and should not be used to build an id.
     */
    public static final int da_to_po_migration_message1 = 2131886963; // 0x7f120373
    public static final int da_to_po_migration_message2 = 2131886964; // 0x7f120374
    public static final int da_to_po_migration_message3 = 2131886965; // 0x7f120375
    public static final int da_to_po_migration_message4 = 2131886966; // 0x7f120376
    public static final int da_to_po_migration_message5 = 2131886967; // 0x7f120377
    public static final int da_to_po_migration_ooc_summary = 2131886968; // 0x7f120378
    public static final int da_to_po_migration_ooc_title = 2131886969; // 0x7f120379
    public static final int da_to_po_migration_play_connection_error = 2131886970; // 0x7f12037a
    public static final int da_to_po_migration_profile_creation_error = 2131886971; // 0x7f12037b
    public static final int da_to_po_migration_register_error = 2131886972; // 0x7f12037c
    public static final int da_to_po_migration_user_creation_failed = 2131886973; // 0x7f12037d
    public static final int da_to_po_notification_text = 2131886974; // 0x7f12037e
    public static final int da_to_po_notification_title = 2131886975; // 0x7f12037f
    public static final int da_to_po_please_wait_msg = 2131886976; // 0x7f120380
    public static final int da_to_po_registration_subtext = 2131886977; // 0x7f120381
    public static final int da_to_po_registration_title = 2131886978; // 0x7f120382
    public static final int da_to_po_retry = 2131886979; // 0x7f120383
    public static final int da_to_po_web_shortcut_disabled_message = 2131886980; // 0x7f120384
    public static final int data_restricted = 2131886981; // 0x7f120385
    public static final int data_usage = 2131886982; // 0x7f120386
    public static final int data_usage_limit = 2131886983; // 0x7f120387
    public static final int data_usage_retrieval_error = 2131886984; // 0x7f120388
    public static final int data_value_mb = 2131886985; // 0x7f120389
    /**
     * days_to_go is 2131886987, two above data_value_mb's 2131886985.
     */
    public static final int days_to_go = 2131886987; // 0x7f12038b
    public static final int def_agent_upgrade_message = 2131886988; // 0x7f12038c
    public static final int default_sort_order = 2131886989; // 0x7f12038d
    public static final int delete = 2131886990; // 0x7f12038e
    public static final int delete_all_files = 2131886991; // 0x7f12038f
    public static final int delete_fingerprint = 2131886992; // 0x7f120390
    public static final int delete_msg_prompt = 2131886993; // 0x7f120391
    public static final int deregister = 2131886994; // 0x7f120392
    public static final int desribe_the_issue = 2131886995; // 0x7f120393
    public static final int developer_options = 2131886996; // 0x7f120394
    public static final int device_admin_activation_sub_text = 2131886997; // 0x7f120395
    public static final int device_admin_solution_set = 2131886998; // 0x7f120396
    public static final int device_credentials_cancelled_text = 2131886999; // 0x7f120397
    public static final int device_credentials_cancelled_title = 2131887000; // 0x7f120398
    public static final int device_details = 2131887001; // 0x7f120399
    public static final int device_in_compliance = 2131887002; // 0x7f12039a
    public static final int device_info = 2131887003; // 0x7f12039b
    public static final int device_name = 2131887004; // 0x7f12039c
    public static final int device_not_approved_on_gateway = 2131887005; // 0x7f12039d
    /**
     * device_not_compliant_text sorts between device_not_approved_on_gateway and
     * device_out_of_compliance because 'a' < 'c' < 'o' decide the order.
     */
    public static final int device_not_compliant_text = 2131887006; // 0x7f12039e
    public static final int device_out_of_compliance = 2131887007; // 0x7f12039f
    public static final int device_out_of_compliance_msg = 2131887008; // 0x7f1203a0
    public static final int device_out_of_compliance_notif_msg = 2131887009; // 0x7f1203a1
    public static final int device_out_of_compliance_text = 2131887010; // 0x7f1203a2
    /**
     * The six device_out_of_compliance_timer_* names take 2131887011 to 2131887016 (dn, lock,
     * off_dn, off_res, res, wipe) in character order of the suffix.
     */
    public static final int device_out_of_compliance_timer_dn_msg = 2131887011; // 0x7f1203a3
    public static final int device_out_of_compliance_timer_lock_msg = 2131887012; // 0x7f1203a4
    public static final int device_out_of_compliance_timer_off_dn_msg = 2131887013; // 0x7f1203a5
    public static final int device_out_of_compliance_timer_off_res_msg = 2131887014; // 0x7f1203a6
    public static final int device_out_of_compliance_timer_res_msg = 2131887015; // 0x7f1203a7
    public static final int device_out_of_compliance_timer_wipe_msg = 2131887016; // 0x7f1203a8
    public static final int device_owner = 2131887017; // 0x7f1203a9
    public static final int device_owner_program_device = 2131887018; // 0x7f1203aa
    public static final int device_ownership_corporate = 2131887019; // 0x7f1203ab
    public static final int device_ownership_corporate_shared = 2131887020; // 0x7f1203ac
    public static final int device_ownership_employee = 2131887021; // 0x7f1203ad
    public static final int device_passcode = 2131887022; // 0x7f1203ae
    /**
     * The device_passcode_expiration_* names run one, seven, three days at 2131887023 to
     * 2131887025, alphabetically, so their order does not follow the number of days.
     */
    public static final int device_passcode_expiration_one_days = 2131887023; // 0x7f1203af
    public static final int device_passcode_expiration_seven_days = 2131887024; // 0x7f1203b0
    public static final int device_passcode_expiration_three_days = 2131887025; // 0x7f1203b1
    /**
     * The values skip from 2131887025 on the line above to 2131887028 here, a jump of 3.
     */
    public static final int device_reboot_reached = 2131887028; // 0x7f1203b4
    public static final int device_settings = 2131887029; // 0x7f1203b5
    public static final int device_status_last_scan_prefix = 2131887030; // 0x7f1203b6
    public static final int device_status_scan_pending = 2131887031; // 0x7f1203b7
    public static final int dialog_button_cancel = 2131887032; // 0x7f1203b8
    public static final int dialog_button_continue = 2131887033; // 0x7f1203b9
    public static final int dialog_button_dismiss = 2131887034; // 0x7f1203ba
    public static final int dialog_button_submit = 2131887035; // 0x7f1203bb
    /**
     * The values skip from 2131887035 (0x7f1203bb) on the line above to 2131887040 (0x7f1203c0)
     * here, a jump of 5.
     */
    public static final int dialog_msg_enable_location_service = 2131887040; // 0x7f1203c0
    public static final int dialog_msg_location_permission_disabled = 2131887041; // 0x7f1203c1
    public static final int dialog_rate_app_title = 2131887042; // 0x7f1203c2
    public static final int dir_title = 2131887043; // 0x7f1203c3
    public static final int disable_biometrics = 2131887044; // 0x7f1203c4
    public static final int disable_container_pin_via_mdm_policy = 2131887045; // 0x7f1203c5
    public static final int disable_debug_msg = 2131887046; // 0x7f1203c6
    public static final int disable_fingerprint = 2131887047; // 0x7f1203c7
    public static final int disable_mock_locations = 2131887048; // 0x7f1203c8
    public static final int disable_pin = 2131887049; // 0x7f1203c9
    public static final int disable_remove_mdm_passcode_dialog_title_message = 2131887050; // 0x7f1203ca
    public static final int disable_remove_mdm_passcode_failure_message = 2131887051; // 0x7f1203cb
    public static final int disable_remove_mdm_passcode_hint = 2131887052; // 0x7f1203cc
    /**
     * disabled (2131887053) precedes every disabled_* name because a shorter name that is a prefix
     * of a longer one sorts first.
     */
    public static final int disabled = 2131887053; // 0x7f1203cd
    public static final int disabled_add_wifi_settings = 2131887054; // 0x7f1203ce
    public static final int disabled_admin_bypass_kiosk_mode = 2131887055; // 0x7f1203cf
    public static final int disabled_all_sms_mms = 2131887056; // 0x7f1203d0
    public static final int disabled_all_system_ui = 2131887057; // 0x7f1203d1
    public static final int disabled_allowed_apps_kiosk = 2131887058; // 0x7f1203d2
    public static final int disabled_android_beam = 2131887059; // 0x7f1203d3
    public static final int disabled_app_verification = 2131887060; // 0x7f1203d4
    public static final int disabled_audio_recording = 2131887061; // 0x7f1203d5
    public static final int disabled_auto_sync = 2131887062; // 0x7f1203d6
    public static final int disabled_background_data = 2131887063; // 0x7f1203d7
    public static final int disabled_background_process_limit = 2131887064; // 0x7f1203d8
    public static final int disabled_bluetooth = 2131887065; // 0x7f1203d9
    /**
     * The three disabled_bluetooth_*_devices names take 2131887066 to 2131887068 in the order
     * a2dp, handsfree, headset, because digits and then letters decide it.
     */
    public static final int disabled_bluetooth_a2dp_devices = 2131887066; // 0x7f1203da
    public static final int disabled_bluetooth_handsfree_devices = 2131887067; // 0x7f1203db
    public static final int disabled_bluetooth_headset_devices = 2131887068; // 0x7f1203dc
    public static final int disabled_bluetooth_pairing = 2131887069; // 0x7f1203dd
    public static final int disabled_bluetooth_tethering = 2131887070; // 0x7f1203de
    public static final int disabled_camera = 2131887071; // 0x7f1203df
    public static final int disabled_change_wifi_settings = 2131887072; // 0x7f1203e0
    public static final int disabled_clipboard = 2131887073; // 0x7f1203e1
    public static final int disabled_clipboard_share = 2131887074; // 0x7f1203e2
    public static final int disabled_connection_to_desktop = 2131887075; // 0x7f1203e3
    public static final int disabled_cookies = 2131887076; // 0x7f1203e4
    public static final int disabled_copy_paste = 2131887077; // 0x7f1203e5
    public static final int disabled_data_network = 2131887078; // 0x7f1203e6
    public static final int disabled_data_roaming = 2131887079; // 0x7f1203e7
    public static final int disabled_data_transer_via_bluetooth = 2131887080; // 0x7f1203e8
    public static final int disabled_device_discovery_via_bluetooth = 2131887081; // 0x7f1203e9
    public static final int disabled_device_on_while_plugged_in = 2131887082; // 0x7f1203ea
    public static final int disabled_emergency_calls = 2131887083; // 0x7f1203eb
    public static final int disabled_factory_reset = 2131887084; // 0x7f1203ec
    public static final int disabled_fraud_warning_settings = 2131887085; // 0x7f1203ed
    public static final int disabled_google_crash_report = 2131887086; // 0x7f1203ee
    public static final int disabled_hardware_keys = 2131887087; // 0x7f1203ef
    public static final int disabled_home_button = 2131887088; // 0x7f1203f0
    public static final int disabled_installation_of_apps = 2131887089; // 0x7f1203f1
    public static final int disabled_introductory_hints = 2131887090; // 0x7f1203f2
    public static final int disabled_javascript = 2131887091; // 0x7f1203f3
    public static final int disabled_keyguard = 2131887092; // 0x7f1203f4
    public static final int disabled_keyguard_features = 2131887093; // 0x7f1203f5
    public static final int disabled_killing_activities_on_leave = 2131887094; // 0x7f1203f6
    public static final int disabled_kiosk_mode = 2131887095; // 0x7f1203f7
    public static final int disabled_microphone = 2131887096; // 0x7f1203f8
    public static final int disabled_mobile_ap = 2131887097; // 0x7f1203f9
    public static final int disabled_multi_window = 2131887098; // 0x7f1203fa
    public static final int disabled_multiple_user_account = 2131887099; // 0x7f1203fb
    public static final int disabled_navigation_bar = 2131887100; // 0x7f1203fc
    public static final int disabled_nfc = 2131887101; // 0x7f1203fd
    public static final int disabled_notifications = 2131887102; // 0x7f1203fe
    public static final int disabled_ota_upgrade = 2131887103; // 0x7f1203ff
    public static final int disabled_outgoing_calls = 2131887104; // 0x7f120400
    public static final int disabled_popups = 2131887105; // 0x7f120401
    public static final int disabled_remember_form_data = 2131887106; // 0x7f120402
    public static final int disabled_safe_mode_boot = 2131887107; // 0x7f120403
    public static final int disabled_sbeam = 2131887108; // 0x7f120404
    public static final int disabled_screen_capture = 2131887109; // 0x7f120405
    public static final int disabled_screenshots = 2131887110; // 0x7f120406
    /**
     * disabled_sdcard (2131887111) precedes disabled_sdcard_write (2131887112) because it is a
     * prefix of it.
     */
    public static final int disabled_sdcard = 2131887111; // 0x7f120407
    public static final int disabled_sdcard_write = 2131887112; // 0x7f120408
    public static final int disabled_settings_changes = 2131887113; // 0x7f120409
    public static final int disabled_share_list = 2131887114; // 0x7f12040a
    public static final int disabled_status_bar = 2131887115; // 0x7f12040b
    public static final int disabled_status_bar_expansion = 2131887116; // 0x7f12040c
    public static final int disabled_stop_system_signed_app = 2131887117; // 0x7f12040d
    public static final int disabled_svoice = 2131887118; // 0x7f12040e
    public static final int disabled_sync_during_roaming = 2131887119; // 0x7f12040f
    public static final int disabled_system_bar = 2131887120; // 0x7f120410
    public static final int disabled_system_popups = 2131887121; // 0x7f120411
    public static final int disabled_task_manager = 2131887122; // 0x7f120412
    public static final int disabled_tethering = 2131887123; // 0x7f120413
    public static final int disabled_uninstallation_of_apps = 2131887124; // 0x7f120414
    public static final int disabled_unknown_sources = 2131887125; // 0x7f120415
    public static final int disabled_usb_debugging = 2131887126; // 0x7f120416
    public static final int disabled_usb_media_player = 2131887127; // 0x7f120417
    public static final int disabled_usb_tethering = 2131887128; // 0x7f120418
    public static final int disabled_use_data_network = 2131887129; // 0x7f120419
    public static final int disabled_use_google_location_service = 2131887130; // 0x7f12041a
    public static final int disabled_use_gps_satellites_for_location = 2131887131; // 0x7f12041b
    public static final int disabled_use_system_auto_time = 2131887132; // 0x7f12041c
    public static final int disabled_use_wireless_networks_for_location = 2131887133; // 0x7f12041d
    public static final int disabled_user_manager_restriction = 2131887134; // 0x7f12041e
    public static final int disabled_user_mobile_data_limit = 2131887135; // 0x7f12041f
    public static final int disabled_video_recording = 2131887136; // 0x7f120420
    public static final int disabled_voice_roaming = 2131887137; // 0x7f120421
    public static final int disabled_vpn = 2131887138; // 0x7f120422
    public static final int disabled_wallpaper_change = 2131887139; // 0x7f120423
    public static final int disabled_widgets = 2131887140; // 0x7f120424
    public static final int disabled_wifi = 2131887141; // 0x7f120425
    public static final int disabled_wifi_always_on = 2131887142; // 0x7f120426
    public static final int disabled_wifi_direct = 2131887143; // 0x7f120427
    public static final int disallow_sign_in_toast_text = 2131887144; // 0x7f120428
    public static final int disconnect_gateway = 2131887145; // 0x7f120429
    public static final int disconnect_gateway_message = 2131887146; // 0x7f12042a
    public static final int disconnect_gateway_title = 2131887147; // 0x7f12042b
    public static final int dismiss = 2131887148; // 0x7f12042c
    public static final int distributed = 2131887149; // 0x7f12042d
    public static final int distributed_date = 2131887150; // 0x7f12042e
    /**
     * doc is 2131887152, two above distributed_date's 2131887150.
     */
    public static final int doc = 2131887152; // 0x7f120430
    /**
     * doc_store and its variants (2131887153 to 2131887155) sort before docs (2131887157) because
     * '_' (95) comes before 's' (115).
     */
    public static final int doc_store = 2131887153; // 0x7f120431
    public static final int doc_store_server_not_responding = 2131887154; // 0x7f120432
    public static final int doc_store_unknown_error = 2131887155; // 0x7f120433
    public static final int doc_updates_are_available = 2131887156; // 0x7f120434
    public static final int docs = 2131887157; // 0x7f120435
    public static final int docs_app = 2131887158; // 0x7f120436
    public static final int docs_app_not_installed = 2131887159; // 0x7f120437
    public static final int docs_updates_available = 2131887160; // 0x7f120438
    public static final int docs_updates_available_text = 2131887161; // 0x7f120439
    /**
     * docstore_authentication_failed (2131887162) comes after docs_updates_available_text because
     * 't' (116) sorts after '_' at the fifth character.
     */
    public static final int docstore_authentication_failed = 2131887162; // 0x7f12043a
    public static final int document = 2131887163; // 0x7f12043b
    public static final int domain = 2131887164; // 0x7f12043c
    public static final int done = 2131887165; // 0x7f12043d
    public static final int download = 2131887166; // 0x7f12043e
    public static final int download_all = 2131887167; // 0x7f12043f
    public static final int download_all_docs = 2131887168; // 0x7f120440
    public static final int download_cancel = 2131887169; // 0x7f120441
    public static final int download_error = 2131887170; // 0x7f120442
    public static final int download_failed = 2131887171; // 0x7f120443
    public static final int download_failed_no_space = 2131887172; // 0x7f120444
    public static final int download_failed_no_space_title = 2131887173; // 0x7f120445
    public static final int download_from_cdn_link = 2131887174; // 0x7f120446
    public static final int download_kiosk_app_heading = 2131887175; // 0x7f120447
    public static final int download_kiosk_app_text = 2131887176; // 0x7f120448
    public static final int download_kiosk_app_text_no_network = 2131887177; // 0x7f120449
    /**
     * download_pause (2131887178) sorts between download_kiosk_app_text_no_network and
     * download_post_processing because 'a' < 'o' at the second letter of the suffix.
     */
    public static final int download_pause = 2131887178; // 0x7f12044a
    public static final int download_post_processing = 2131887179; // 0x7f12044b
    public static final int download_post_processing_failed = 2131887180; // 0x7f12044c
    public static final int download_processing = 2131887181; // 0x7f12044d
    public static final int download_resume = 2131887182; // 0x7f12044e
    public static final int download_resume_not_supported = 2131887183; // 0x7f12044f
    public static final int download_retrying = 2131887184; // 0x7f120450
    public static final int download_storage_access_error = 2131887185; // 0x7f120451
    public static final int download_waiting = 2131887186; // 0x7f120452
    public static final int downloaded = 2131887187; // 0x7f120453
    public static final int downloaded_attachments = 2131887188; // 0x7f120454
    public static final int downloaded_date = 2131887189; // 0x7f120455
    public static final int downloaded_docs_hint = 2131887190; // 0x7f120456
    public static final int downloading = 2131887191; // 0x7f120457
    public static final int downloading_persona = 2131887192; // 0x7f120458
    public static final int downloading_persona_policy_message = 2131887193; // 0x7f120459
    public static final int downloading_persona_title = 2131887194; // 0x7f12045a
    public static final int downloading_policy_sub_text = 2131887195; // 0x7f12045b
    public static final int downloads = 2131887196; // 0x7f12045c
    public static final int downloads_empty = 2131887197; // 0x7f12045d
    public static final int downloads_no_internet = 2131887198; // 0x7f12045e
    /**
     * The dpc_ run covers 2131887199 to 2131887206, eight names.
     */
    public static final int dpc_active_sync_mail = 2131887199; // 0x7f12045f
    public static final int dpc_certificates = 2131887200; // 0x7f120460
    public static final int dpc_configure_google_account_failed = 2131887201; // 0x7f120461
    public static final int dpc_configure_google_account_sub_text = 2131887202; // 0x7f120462
    public static final int dpc_configure_work_profile = 2131887203; // 0x7f120463
    public static final int dpc_out_of_compliance_timer_off_res_msg = 2131887204; // 0x7f120464
    public static final int dpc_out_of_compliance_timer_res_msg = 2131887205; // 0x7f120465
    public static final int dpc_unable_configure_google_account = 2131887206; // 0x7f120466
    /**
     * This is the last value with a trailing hex comment style nearby (0x7f120467 = 2131887207);
     * the next line jumps straight to 2131887786.
     */
    public static final int edit_review = 2131887207; // 0x7f120467
    /**
     * The value jumps from 2131887207 to 2131887786, a difference of 579; 2131887786 − 2131886080
     * = 1706 = 0x6aa, so this field is 0x7f1206aa. Hex comments stop from here on.
     */
    public static final int hint_user_name = 2131887786;
    public static final int home = 2131887787;
    public static final int home_carrier = 2131887788;
    public static final int honeywell_helper_app_name = 2131887789;
    public static final int host_realm = 2131887790;
    /**
     * The five http_auth_dialog_ names take 2131887791 to 2131887795 in alphabetical order of the
     * suffix.
     */
    public static final int http_auth_dialog_cancel = 2131887791;
    public static final int http_auth_dialog_login = 2131887792;
    public static final int http_auth_dialog_password = 2131887793;
    public static final int http_auth_dialog_title = 2131887794;
    public static final int http_auth_dialog_username = 2131887795;
    public static final int hundred = 2131887796;
    public static final int icon_content_description = 2131887797;
    /**
     * The id_cert_ run covers 2131887798 to 2131887836, 39 names; id_cert_active_sync precedes its
     * _smime_enc and _smime_sign variants because it is a prefix of them.
     */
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
     * because '1' (49) sorts before '2' (50).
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
    public static final int ignore = 2131887839;
    /**
     * The values skip from 2131887839 on the line above to 2131887842 here, a jump of 3.
     */
    public static final int image_load_failed = 2131887842;
    /**
     * image_resolution_high_error_msg and image_size_large_error_msg (2131887843, 2131887844) are
     * independent of the amapi_-prefixed fields with the same endings.
     */
    public static final int image_resolution_high_error_msg = 2131887843;
    public static final int image_size_large_error_msg = 2131887844;
    public static final int imei_message = 2131887845;
    public static final int imei_message_dna = 2131887846;
    public static final int in_compliance = 2131887847;
    public static final int in_network = 2131887848;
    public static final int in_network_usage = 2131887849;
    public static final int incorrect_password = 2131887850;
    public static final int information = 2131887851;
    public static final int informing_personal_app_subtext = 2131887852;
    public static final int informing_personal_app_title = 2131887853;
    public static final int insecure_wifi_OOC_title = 2131887854;
    public static final int insecure_wifi_notification_detail = 2131887855;
    public static final int insecure_wifi_notification_message = 2131887856;
    public static final int install = 2131887857;
    public static final int install_all = 2131887858;
    public static final int install_app = 2131887859;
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
    /**
     * install_maas360_app1, install_maas360_app1_lg, install_maas360_app2 and
     * install_maas360_app2_lg take 2131887873 to 2131887876; each _lg variant comes right after
     * its base name because the base is a prefix of it.
     */
    public static final int install_maas360_app1 = 2131887873;
    public static final int install_maas360_app1_lg = 2131887874;
    public static final int install_maas360_app2 = 2131887875;
    public static final int install_maas360_app2_lg = 2131887876;
    public static final int install_maas360vpn = 2131887877;
    public static final int install_pim = 2131887878;
    public static final int install_pulse_secure = 2131887879;
    public static final int install_samsung_app = 2131887880;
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
     * invalid_passowrd (2131887897) and invalid_password (2131887898) are two separate fields with
     * different values; only the exact spelling written in code selects one.
     */
    public static final int invalid_passowrd = 2131887897;
    public static final int invalid_password = 2131887898;
    public static final int invalid_server_response = 2131887899;
    public static final int invalid_server_url = 2131887900;
    public static final int issue_description = 2131887901;
    public static final int item_view_role_description = 2131887902;
    /**
     * The kiosk_ run covers 2131887903 to 2131887950.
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
    /**
     * The seven kiosk_enable_failed_ names take 2131887917 to 2131887923 in alphabetical order of
     * the suffix.
     */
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
     * kiosk_exited (2131887926) precedes its three _via_* variants (2131887927 to 2131887929)
     * because it is a prefix of them.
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
     * kpe_activation_subtext is 2131887952, two above kiosk_whitelisted_apps_not_installed's
     * 2131887950.
     */
    public static final int kpe_activation_subtext = 2131887952;
    public static final int kpe_activation_title = 2131887953;
    public static final int kyocera_helper_app_name = 2131887954;
    public static final int last_heartbeat = 2131887955;
    public static final int last_reported = 2131887956;
    public static final int last_threat_detection_time = 2131887957;
    public static final int last_update_date = 2131887958;
    public static final int last_upload_date = 2131887959;
    public static final int launch_intent_error = 2131887960;
    /**
     * launcher_description is 2131887962, two above launch_intent_error's 2131887960.
     */
    public static final int launcher_description = 2131887962;
    public static final int learn_more = 2131887963;
    public static final int leave_empty_to_retain_existing_password = 2131887964;
    public static final int legal_notices = 2131887965;
    public static final int legal_notices_title = 2131887966;
    public static final int lg_helper_app_name = 2131887967;
    public static final int link_parsing_failure = 2131887968;
    /**
     * list_items_title is 2131887970, two above link_parsing_failure's 2131887968.
     */
    public static final int list_items_title = 2131887970;
    public static final int lists_title = 2131887971;
    public static final int loading = 2131887972;
    public static final int loading_text = 2131887973;
    public static final int loc_perm_denied = 2131887974;
    public static final int local_password = 2131887975;
    /**
     * The location_blocking_permission_* names take 2131887976 to 2131887979; the bare _msg form
     * sorts between _geofence_msg and _security_msg because 'm' falls between 'g' and 's'.
     */
    public static final int location_blocking_permission_corporate_settings_msg = 2131887976;
    public static final int location_blocking_permission_geofence_msg = 2131887977;
    public static final int location_blocking_permission_msg = 2131887978;
    public static final int location_blocking_permission_security_msg = 2131887979;
    public static final int location_compliance_message = 2131887980;
    public static final int location_info_navigate = 2131887981;
    /**
     * The nine location_list_ names take 2131887982 to 2131887990 in alphabetical order of the
     * suffix.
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
    public static final int location_rationale_notification_permission_msg = 2131887998;
    public static final int location_rationale_permission_corporate_settings_msg = 2131887999;
    public static final int location_rationale_permission_geofence_msg = 2131888000;
    public static final int location_rationale_permission_security_msg = 2131888001;
    public static final int location_rationale_permission_title = 2131888002;
    public static final int location_service_description = 2131888003;
    public static final int location_service_enable = 2131888004;
    public static final int location_service_header = 2131888005;
    public static final int location_services_disabled = 2131888006;
    public static final int location_status = 2131888007;
    /**
     * lockMaas (2131888008) precedes lock_container (2131888009) because 'M' (77) sorts before '_'
     * (95).
     */
    public static final int lockMaas = 2131888008;
    public static final int lock_container = 2131888009;
    public static final int lock_screen = 2131888010;
    public static final int lock_screen_configuration_failed = 2131888011;
    public static final int lock_task_snackbar_txt = 2131888012;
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
     * The m3_ run covers 2131888023 to 2131888040; m3_sys_motion_easing_emphasized precedes its
     * _accelerate, _decelerate and _path_data variants because it is a prefix of them.
     */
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
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131888033;
    public static final int m3_sys_motion_easing_legacy = 2131888034;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131888035;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131888036;
    public static final int m3_sys_motion_easing_linear = 2131888037;
    public static final int m3_sys_motion_easing_standard = 2131888038;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131888039;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131888040;
    /**
     * maaS360_vpn (2131888041) precedes maas360_account (2131888042) because 'S' (83) sorts before
     * 's' (115); Java treats the two spellings as unrelated names.
     */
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
    /**
     * malware_app is 2131888068, two above mail_subject's 2131888066.
     */
    public static final int malware_app = 2131888068;
    public static final int malware_detected = 2131888069;
    public static final int malware_notification_message = 2131888070;
    public static final int malware_type_sms_stealer = 2131888071;
    public static final int malware_uninstall_notification = 2131888072;
    public static final int malware_uninstalled = 2131888073;
    /**
     * The values skip from 2131888073 on the line above to 2131888077 here, a jump of 4.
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
    /**
     * The material_ run covers 2131888086 to 2131888107; material_hour_24h_suffix precedes
     * material_hour_selection because '2' (50) sorts before 's' (115).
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
    /**
     * messageLater (2131888112) precedes message_view_status_document_saved (2131888117) because
     * 'L' (76) sorts before '_' (95); the values jump by 5 between the two.
     */
    public static final int messageLater = 2131888112;
    public static final int message_view_status_document_saved = 2131888117;
    public static final int messages = 2131888118;
    public static final int messages_count = 2131888119;
    /**
     * migrating_da_to_po is 2131888121, two above messages_count's 2131888119.
     */
    public static final int migrating_da_to_po = 2131888121;
    public static final int migration_action_subtext = 2131888122;
    public static final int migration_action_title = 2131888123;
    public static final int migration_inprogress_message = 2131888124;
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
    /**
     * The msal_ run covers 2131888137 to 2131888153; the msal_ca_* names sit between msal_browser
     * and msal_login_app because "ca" falls between "br" and "lo".
     */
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
     * msg_on_remove_mdm_def (2131888154) and amapi_msg_on_remove_mdm_def (2131886512) are separate
     * fields with different values.
     */
    public static final int msg_on_remove_mdm_def = 2131888154;
    public static final int msg_on_remove_mdm_samsung = 2131888155;
    public static final int msg_on_unlink_device_def = 2131888156;
    /**
     * The mtd_ run covers 2131888157 to 2131888227, 71 names with no break.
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
    public static final int mtd_rooted_state_title = 2131888193;
    public static final int mtd_security_status_description = 2131888194;
    public static final int mtd_security_status_title = 2131888195;
    public static final int mtd_settings_checkup_title = 2131888196;
    public static final int mtd_settings_compliance_header = 2131888197;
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
     * The mtd_settings_quarantine_ names take 2131888207 to 2131888216; the restrictions_* entries
     * run access, contact, email, mfa, then title, then wifi, in character order.
     */
    public static final int mtd_settings_quarantine_description = 2131888207;
    public static final int mtd_settings_quarantine_details = 2131888208;
    public static final int mtd_settings_quarantine_header = 2131888209;
    public static final int mtd_settings_quarantine_notification = 2131888210;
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
    public static final int mtd_threat_defence_logout_notification_header = 2131888221;
    public static final int mtd_threat_defence_logout_notification_text = 2131888222;
    public static final int mtd_threat_defence_setup_notification_header = 2131888223;
    public static final int mtd_threat_defence_setup_notification_text = 2131888224;
    public static final int mtd_unsafe_network_description = 2131888225;
    public static final int mtd_unsafe_network_title = 2131888226;
    public static final int mtd_wifi_security_section_header = 2131888227;
    /**
     * The mtrl_ run covers 2131888228 to 2131888293, 66 names with no break.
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
    /**
     * The mtrl_picker_ names take 2131888245 to 2131888283; mtrl_picker_a11y_* come first because
     * '1' (49) sorts before letters.
     */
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
    /**
     * The mtrl_switch_thumb_* names take 2131888284 to 2131888289; group_name precedes
     * path_checked because 'g' < 'p'.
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
    /**
     * need_help (2131888309), need_help_Heading (2131888310) and need_help_text (2131888311)
     * follow character order, with 'H' (72) before 't' (116).
     */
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
     * The ten network_state_ names take 2131888318 to 2131888327 in alphabetical order, not in the
     * order a connection moves through those states.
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
    /**
     * new_text has no initializer; it is a blank final given 2131888339 by the static block at the
     * end, which fills the one value between 2131888338 above and 2131888340 below. Without a
     * constant initializer it is not a constant variable, so it cannot serve as a switch case
     * label or annotation value, and other classes read it from this class at run time instead of
     * copying the number; that read triggers initialization of this class.
     */
    public static final int new_text;
    public static final int nfc_admin = 2131888340;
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
     * no_items is 2131888358, two above no_folders_available's 2131888356.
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
     * The three notif_chnl_ names (critical, important, info) take 2131888375 to 2131888377
     * alphabetically.
     */
    public static final int notif_chnl_critical = 2131888375;
    public static final int notif_chnl_important = 2131888376;
    public static final int notif_chnl_info = 2131888377;
    /**
     * The notif_new_apps_content_* and notif_new_updates_apps_content_* pairs each put
     * multiple_apps before single_app because 'm' < 's'.
     */
    public static final int notif_new_apps_content_multiple_apps = 2131888378;
    public static final int notif_new_apps_content_single_app = 2131888379;
    public static final int notif_new_apps_title = 2131888380;
    public static final int notif_new_updates_apps_content_multiple_apps = 2131888381;
    public static final int notif_new_updates_apps_content_single_app = 2131888382;
    public static final int notif_new_updates_title = 2131888383;
    public static final int notif_new_web_apps_title = 2131888384;
    public static final int notification_action_change_passcode = 2131888385;
    public static final int notification_action_change_profile_passcode = 2131888386;
    public static final int notification_action_re_auth_add_account = 2131888387;
    public static final int notification_blocking_message = 2131888388;
    public static final int notification_blocking_title = 2131888389;
    public static final int notification_container_dialog_message = 2131888390;
    public static final int notification_download_complete = 2131888391;
    public static final int notification_download_in_progress = 2131888392;
    public static final int notification_download_waiting = 2131888393;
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
     * The four notification_type_ names (adm, fcm, gcm, mqtt) take 2131888404 to 2131888407
     * alphabetically.
     */
    public static final int notification_type_adm = 2131888404;
    public static final int notification_type_fcm = 2131888405;
    public static final int notification_type_gcm = 2131888406;
    public static final int notification_type_mqtt = 2131888407;
    public static final int ntlm_site_cred_messsage = 2131888408;
    public static final int numeric = 2131888409;
    public static final int offline = 2131888410;
    /**
     * ok (2131888411) and ok_text (2131888412) are two fields with different values.
     */
    public static final int ok = 2131888411;
    public static final int ok_text = 2131888412;
    public static final int online_ad_auth_failed = 2131888413;
    public static final int online_ad_auth_old_password = 2131888414;
    public static final int only_on_wifi = 2131888415;
    /**
     * The ooc_header_ names take 2131888416 to 2131888419; summary_rule precedes
     * summary_rule_message because it is a prefix of it.
     */
    public static final int ooc_header_summary_rule = 2131888416;
    public static final int ooc_header_summary_rule_message = 2131888417;
    public static final int ooc_header_title_policy = 2131888418;
    public static final int ooc_header_title_rule = 2131888419;
    public static final int ooc_reasons = 2131888420;
    public static final int open = 2131888421;
    public static final int open_google_play_link = 2131888422;
    public static final int operating_system = 2131888423;
    public static final int os_upgrade_storage_blocking_permission_msg = 2131888424;
    public static final int os_upgrade_storage_permission_notification_msg = 2131888425;
    public static final int os_upgrade_storage_permission_notification_title = 2131888426;
    public static final int os_upgrade_storage_rationale_permission_msg = 2131888427;
    public static final int other_device_admins_active = 2131888428;
    public static final int others = 2131888429;
    public static final int out_of_compliance = 2131888430;
    /**
     * ownership_corporateThirdParty (2131888431) precedes ownership_notification (2131888432)
     * because 'c' (99) sorts before 'n' (110).
     */
    public static final int ownership_corporateThirdParty = 2131888431;
    public static final int ownership_notification = 2131888432;
    public static final int packageNotInstalled = 2131888433;
    public static final int panasonic_helper_app_name = 2131888434;
    /**
     * pasccode_set_successfully (2131888435) precedes pass_code (2131888436) because 'c' (99)
     * sorts before 's' (115) at the fourth character; pass_code in turn precedes passcode
     * (2131888437) because '_' (95) sorts before 'c'.
     */
    public static final int pasccode_set_successfully = 2131888435;
    public static final int pass_code = 2131888436;
    public static final int passcode = 2131888437;
    public static final int passcode_cannot_be_empty = 2131888438;
    public static final int passcode_changed_successfully = 2131888439;
    public static final int passcode_complexity_high = 2131888440;
    public static final int passcode_complexity_low = 2131888441;
    public static final int passcode_complexity_medium = 2131888442;
    public static final int passcode_complexity_type = 2131888443;
    public static final int passcode_confirmation = 2131888444;
    public static final int passcode_confirmation_header = 2131888445;
    /**
     * passcode_do_not_match (2131888446) and passcode_does_not_match (2131888447) are separate
     * fields with adjacent values; '_' (95) sorts before 'e' (101), which fixes their order.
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
     * The passcode_policy_ooc_ run covers 2131888457 to 2131888476; each _many name precedes its
     * _one partner because 'm' < 'o'.
     */
    public static final int passcode_policy_ooc_age_many = 2131888457;
    public static final int passcode_policy_ooc_age_one = 2131888458;
    public static final int passcode_policy_ooc_cancel = 2131888459;
    public static final int passcode_policy_ooc_change_passcode = 2131888460;
    public static final int passcode_policy_ooc_complexity_high = 2131888461;
    public static final int passcode_policy_ooc_complexity_low = 2131888462;
    public static final int passcode_policy_ooc_complexity_medium = 2131888463;
    public static final int passcode_policy_ooc_expired = 2131888464;
    public static final int passcode_policy_ooc_history_many = 2131888465;
    public static final int passcode_policy_ooc_history_one = 2131888466;
    public static final int passcode_policy_ooc_length_many = 2131888467;
    public static final int passcode_policy_ooc_length_one = 2131888468;
    /**
     * The passcode_policy_ooc_quality_ names take 2131888469 to 2131888474; numeric precedes
     * numeric_complex because it is a prefix of it.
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
     * The passcode_quality_ names take 2131888478 to 2131888486; passcode_quality_message and
     * passcode_quality_type sort among the level names (between complex and numeric, and after
     * pattern) by spelling alone.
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
    /**
     * The passcode_req_ names take 2131888488 to 2131888497; each _many entry comes before its
     * _one partner, and only some requirements have both.
     */
    public static final int passcode_req_history_many = 2131888489;
    public static final int passcode_req_min_characters_many = 2131888490;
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
    public static final int password_reset_failed = 2131888506;
    public static final int password_reset_succesful = 2131888507;
    public static final int password_toggle_content_description = 2131888508;
    public static final int password_updated_successfully = 2131888509;
    /**
     * The four path_password_ names take 2131888510 to 2131888513; eye precedes
     * eye_mask_strike_through because it is a prefix of it.
     */
    public static final int path_password_eye = 2131888510;
    public static final int path_password_eye_mask_strike_through = 2131888511;
    public static final int path_password_eye_mask_visible = 2131888512;
    public static final int path_password_strike_through = 2131888513;
    public static final int pattern = 2131888514;
    public static final int pause = 2131888515;
    public static final int paused = 2131888516;
    public static final int pending = 2131888517;
    public static final int pending_colon = 2131888518;
    public static final int pending_device_admin_activation = 2131888519;
    public static final int pending_id_cert = 2131888520;
    public static final int pending_work_profile_configuration = 2131888521;
    public static final int permission_denied_by_admin_header = 2131888522;
    public static final int permission_denied_by_admin_msg = 2131888523;
    public static final int permission_denied_header = 2131888524;
    public static final int permission_denied_text = 2131888525;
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
     * piiAppInfoRestricted, piiLocationRestricted and piiNetworkRestricted (2131888535 to
     * 2131888537) precede piiRestricted (2131888538) because 'A', 'L' and 'N' sort before 'R'.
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
    public static final int pin_mandatory = 2131888544;
    public static final int pin_not_recoverable = 2131888545;
    public static final int pin_on_device_startup = 2131888546;
    public static final int pin_optional = 2131888547;
    public static final int pin_restriction = 2131888548;
    public static final int pin_set_successfully = 2131888549;
    public static final int pin_summary_on_device_start_up = 2131888550;
    public static final int play = 2131888551;
    public static final int play_apps_ws = 2131888552;
    public static final int play_rating = 2131888553;
    public static final int play_store_not_detected_for_install = 2131888554;
    public static final int playstore_not_available = 2131888555;
    public static final int playstore_redirection_message = 2131888556;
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
    /**
     * processing (2131888571) is a different field from Processing (0x7f120001); only the case of
     * the first letter separates them.
     */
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
     * The values skip from 2131888589 on the line above to 2131888592 here, a jump of 3.
     */
    public static final int rate_this_app = 2131888592;
    public static final int rating_count_string = 2131888593;
    public static final int rating_description = 2131888594;
    /**
     * The five rating_*_it names run disliked, hated, its_ok, liked, loved at 2131888595 to
     * 2131888599; the order is alphabetical and does not rank the ratings.
     */
    public static final int rating_disliked_it = 2131888595;
    public static final int rating_hated_it = 2131888596;
    public static final int rating_its_ok = 2131888597;
    public static final int rating_liked_it = 2131888598;
    public static final int rating_loved_it = 2131888599;
    public static final int rationale_dialog_continue = 2131888600;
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
     * reapply_policy (2131888612) precedes its three confirmation variants (2131888613 to
     * 2131888615); reapply_policy_confirmation precedes reapply_policy_confirmation_no_wifi
     * because it is a prefix of it.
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
    public static final int remove_google_account = 2131888631;
    public static final int remove_google_account_error = 2131888632;
    public static final int remove_google_account_failed = 2131888633;
    public static final int remove_google_account_succeeded = 2131888634;
    /**
     * remove_management (2131888635) sorts before remove_mdm_control (2131888636) because 'a' <
     * 'd' at the second letter of the suffix.
     */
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
     * restric_share_plus_no_secure_viewer is 2131888650, two above reset_pin's 2131888648.
     */
    public static final int restric_share_plus_no_secure_viewer = 2131888650;
    /**
     * The restricted_app_ names take 2131888651 to 2131888655; restricted_app precedes
     * restricted_app_disabled, which precedes restricted_app_disabled_on_ooc, because each is a
     * prefix of the next.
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
    public static final int retry = 2131888663;
    public static final int retry_now = 2131888664;
    public static final int revoked_selective_wipe = 2131888665;
    public static final int roaming = 2131888666;
    public static final int roaming_usage = 2131888667;
    /**
     * The five root_hiders_*_subtitle names take 2131888668 to 2131888672 in alphabetical order of
     * the middle word.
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
     * The selective_wipe_reason_ names take 2131888726 to 2131888732; ooc precedes
     * ooc_device_type_not_supported and ooc_rooted because it is a prefix of them.
     */
    public static final int selective_wipe_applied = 2131888725;
    public static final int selective_wipe_reason_admin_action = 2131888726;
    public static final int selective_wipe_reason_ooc = 2131888727;
    public static final int selective_wipe_reason_ooc_device_type_not_supported = 2131888728;
    public static final int selective_wipe_reason_ooc_rooted = 2131888729;
    public static final int selective_wipe_reason_timebomb = 2131888730;
    public static final int selective_wipe_reason_usage_policy = 2131888731;
    public static final int selective_wipe_reason_wrong_pin = 2131888732;
    /**
     * selfSigned_error_url_prompt_msg (2131888733) follows selective_wipe_reason_wrong_pin because
     * 'f' (102) sorts after 'e' (101) at the fourth character.
     */
    public static final int selfSigned_error_url_prompt_msg = 2131888733;
    /**
     * send_email is 2131888735, two above selfSigned_error_url_prompt_msg's 2131888733.
     */
    public static final int send_email = 2131888735;
    public static final int send_logs = 2131888736;
    public static final int sensor_failed = 2131888737;
    public static final int server_not_responding = 2131888738;
    public static final int set = 2131888739;
    /**
     * setBypassMessage, setBypassMessageBiometrics and setEnrollFingerprintMessage (2131888740 to
     * 2131888742) precede set_default (2131888743) because 'B' and 'E' sort before '_'.
     */
    public static final int setBypassMessage = 2131888740;
    public static final int setBypassMessageBiometrics = 2131888741;
    public static final int setEnrollFingerprintMessage = 2131888742;
    public static final int set_default = 2131888743;
    public static final int set_default_launcher_heading = 2131888744;
    public static final int set_default_launcher_text = 2131888745;
    public static final int set_device_admin = 2131888746;
    public static final int set_device_passcode = 2131888747;
    public static final int settings = 2131888748;
    public static final int settings_fragment_add_as_launcher = 2131888749;
    public static final int settings_fragment_add_to_home = 2131888750;
    public static final int settings_fragment_refresh = 2131888751;
    public static final int settings_fragment_remove_as_launcher = 2131888752;
    public static final int settings_name = 2131888753;
    /**
     * The settings_pin_screen_ names take 2131888754 to 2131888765; pin_switch precedes
     * pin_switch_disabled and pin_switch_enabled because it is a prefix of them.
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
     * The shared_device_ run covers 2131888772 to 2131888782, eleven names; error_message_*
     * precede error_title_* because 'm' < 't'.
     */
    public static final int shared_device_error_message_auth_account_locked = 2131888772;
    public static final int shared_device_error_message_auth_generic = 2131888773;
    public static final int shared_device_error_message_auth_invalid_credentials = 2131888774;
    public static final int shared_device_error_message_auth_password_expired = 2131888775;
    public static final int shared_device_error_message_sign_in_contact_it = 2131888776;
    public static final int shared_device_error_message_sign_in_google_ws = 2131888777;
    public static final int shared_device_error_message_sign_in_max_devices = 2131888778;
    public static final int shared_device_error_title_auth_failed = 2131888779;
    public static final int shared_device_error_title_sign_in_failed = 2131888780;
    public static final int shared_device_waiting_for_cct = 2131888781;
    public static final int shared_device_warning_message_max_device_in_account = 2131888782;
    public static final int sharepoint = 2131888783;
    public static final int sharepoint_site_selection_text = 2131888784;
    public static final int sharepoint_sub_site_selection_text = 2131888785;
    public static final int shortcut_installed = 2131888786;
    public static final int shortcut_not_installed = 2131888787;
    public static final int shortcut_pinning_not_supported = 2131888788;
    public static final int shortcut_pinning_not_supported_kiosk = 2131888789;
    public static final int shortcut_upgrade_required = 2131888790;
    public static final int show_password = 2131888791;
    public static final int side_sheet_accessibility_pane_title = 2131888792;
    public static final int side_sheet_behavior = 2131888793;
    public static final int sign_in_aborted = 2131888794;
    public static final int sign_in_auth_failed = 2131888795;
    public static final int sign_in_completed = 2131888796;
    public static final int sign_in_error_no_network = 2131888797;
    public static final int sign_in_to_get_access = 2131888798;
    public static final int sign_in_to_get_access_mail_contacts_calendar = 2131888799;
    public static final int sign_out_completed = 2131888800;
    public static final int signin = 2131888801;
    public static final int signing_in = 2131888802;
    public static final int signing_in_new_user = 2131888803;
    public static final int signing_in_switch_user = 2131888804;
    public static final int signing_out = 2131888805;
    public static final int signing_out_existing_user = 2131888806;
    public static final int signout = 2131888807;
    public static final int signout_then_signin = 2131888808;
    public static final int silent_enabling_heading = 2131888809;
    public static final int single_app_mode = 2131888810;
    public static final int sites_title = 2131888811;
    public static final int size = 2131888812;
    public static final int skip_configure_email = 2131888813;
    public static final int skip_tour_and_install_apps = 2131888814;
    public static final int slider_captcha_content = 2131888815;
    public static final int slider_captcha_text1 = 2131888816;
    public static final int slider_captcha_text2 = 2131888817;
    public static final int slider_captcha_warning = 2131888818;
    public static final int sm_upgrade_complete_text = 2131888819;
    public static final int sm_upgrade_complete_title = 2131888820;
    public static final int sm_upgrade_in_progress_signout_message = 2131888821;
    /**
     * The smartcard_ run covers 2131888822 to 2131888855, 34 names with no break.
     */
    public static final int smartcard_cert_dialog_negative_button = 2131888822;
    public static final int smartcard_cert_dialog_positive_button = 2131888823;
    public static final int smartcard_cert_dialog_title = 2131888824;
    public static final int smartcard_early_unplug_dialog_message = 2131888825;
    public static final int smartcard_early_unplug_dialog_title = 2131888826;
    public static final int smartcard_error_dialog_positive_button = 2131888827;
    public static final int smartcard_general_error_dialog_message = 2131888828;
    public static final int smartcard_general_error_dialog_title = 2131888829;
    public static final int smartcard_max_attempt_dialog_message = 2131888830;
    public static final int smartcard_max_attempt_dialog_title = 2131888831;
    /**
     * The smartcard_nfc_* names take 2131888832 to 2131888842; within each dialog group, message,
     * then the button entries, then title follow character order.
     */
    public static final int smartcard_nfc_diff_connected_message = 2131888832;
    public static final int smartcard_nfc_diff_connected_positive_button = 2131888833;
    public static final int smartcard_nfc_diff_connected_title = 2131888834;
    public static final int smartcard_nfc_loading_dialog_message = 2131888835;
    public static final int smartcard_nfc_loading_dialog_title = 2131888836;
    public static final int smartcard_nfc_prompt_dialog_message = 2131888837;
    public static final int smartcard_nfc_prompt_dialog_negative_button = 2131888838;
    public static final int smartcard_nfc_prompt_dialog_title = 2131888839;
    public static final int smartcard_nfc_reminder_dialog_message = 2131888840;
    public static final int smartcard_nfc_reminder_dialog_positive_button = 2131888841;
    public static final int smartcard_nfc_reminder_dialog_title = 2131888842;
    public static final int smartcard_no_cert_dialog_message = 2131888843;
    public static final int smartcard_no_cert_dialog_title = 2131888844;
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
    /**
     * The three smime_configuration_ names (failed, removed, success) take 2131888856 to
     * 2131888858 alphabetically.
     */
    public static final int smime_configuration_failed = 2131888856;
    public static final int smime_configuration_removed = 2131888857;
    public static final int smime_configuration_success = 2131888858;
    public static final int sms_blocking_permission_msg = 2131888859;
    public static final int sms_blocking_permission_title = 2131888860;
    public static final int sms_notification_additional_text = 2131888861;
    public static final int sms_notification_group_summary = 2131888862;
    public static final int sms_notification_text_from = 2131888863;
    public static final int sms_notification_text_sms_content = 2131888864;
    public static final int sms_notification_title = 2131888865;
    public static final int sms_rationale_permission_msg = 2131888866;
    public static final int sms_rationale_permission_title = 2131888867;
    public static final int solution_set_type = 2131888868;
    public static final int sort = 2131888869;
    public static final int sp_authentication_failure_txt = 2131888870;
    public static final int sp_credentials_ui_summary = 2131888871;
    public static final int sp_network_error = 2131888872;
    public static final int sp_new_site_available = 2131888873;
    public static final int sp_new_site_available_text = 2131888874;
    public static final int sp_session_time_out_txt = 2131888875;
    public static final int sp_view_details = 2131888876;
    /**
     * ssid_name is 2131888878, two above sp_view_details's 2131888876.
     */
    public static final int ssid_name = 2131888878;
    public static final int ssl_connection_required = 2131888879;
    public static final int sso_po_disabled_text = 2131888880;
    public static final int sso_settings_header = 2131888881;
    public static final int sso_successful = 2131888882;
    public static final int start_migration = 2131888883;
    public static final int status_bar_notification_info_overflow = 2131888884;
    /**
     * step_1, step_2 and step_3 take 2131888885 to 2131888887; steps_to_follow (2131888888) comes
     * after them because 's' (115) sorts after '_' (95).
     */
    public static final int step_1 = 2131888885;
    public static final int step_2 = 2131888886;
    public static final int step_3 = 2131888887;
    public static final int steps_to_follow = 2131888888;
    /**
     * stopbuzzing (2131888889) precedes stopbuzzmessage (2131888890) because 'i' (105) sorts
     * before 'm' (109).
     */
    public static final int stopbuzzing = 2131888889;
    public static final int stopbuzzmessage = 2131888890;
    /**
     * The highest value in this class; 2131888891 − 2131886080 = 2811 = 0xafb, so this field is
     * 0x7f120afb.
     */
    public static final int storage_blocking_permission_title = 2131888891;

    static {
        // The only assignment to new_text; a blank static final must be assigned exactly once in a
        // static initializer, so removing this line, or adding a second assignment, stops the
        // class from compiling. Because the block is the last static code here, nothing in this
        // class reads new_text before it is set.
        new_text = 2131888339;
    }
}
