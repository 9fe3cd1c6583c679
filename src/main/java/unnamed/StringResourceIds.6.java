package unnamed;

// String resource ID constants.
public final class StringResourceIds {
    /**
     * Each value is a compile-time constant, so the compiler copies the number into every class
     * that reads it. A changed number reaches those classes only after they are recompiled too.
     * The same rule lets these constants serve as switch case labels. Each number has to match the
     * resource table the strings are looked up in. Editing one here makes the lookup return a
     * different string or none at all. All values stay below Integer.MAX_VALUE (2147483647), so
     * they fit an int without wrapping.
     */
    public static final int shared_device_error_message_sign_in_google_ws=2131888777;
    public static final int shared_device_error_message_sign_in_max_devices;
    public static final int shared_device_error_title_auth_failed=2131888779;
    public static final int shared_device_error_title_sign_in_failed=2131888780;
    public static final int shared_device_waiting_for_cct=2131888781;
    public static final int shared_device_warning_message_max_device_in_account=2131888782;
    /**
     * Names are listed in ASCII order and the values rise with that order, so a new name belongs
     * at its sorted position. For example, sharepoint is 2131888783 and
     * sharepoint_site_selection_text is 2131888784.
     */
    public static final int sharepoint=2131888783;
    public static final int sharepoint_site_selection_text=2131888784;
    public static final int sharepoint_sub_site_selection_text=2131888785;
    public static final int shortcut_installed=2131888786;
    public static final int shortcut_not_installed=2131888787;
    public static final int shortcut_pinning_not_supported=2131888788;
    public static final int shortcut_pinning_not_supported_kiosk=2131888789;
    public static final int shortcut_upgrade_required=2131888790;
    public static final int show_password=2131888791;
    public static final int side_sheet_accessibility_pane_title=2131888792;
    public static final int side_sheet_behavior=2131888793;
    public static final int sign_in_aborted=2131888794;
    public static final int sign_in_auth_failed=2131888795;
    public static final int sign_in_completed=2131888796;
    public static final int sign_in_error_no_network=2131888797;
    public static final int sign_in_to_get_access=2131888798;
    public static final int sign_in_to_get_access_mail_contacts_calendar=2131888799;
    public static final int sign_out_completed=2131888800;
    public static final int signin=2131888801;
    public static final int signing_in=2131888802;
    public static final int signing_in_new_user=2131888803;
    public static final int signing_in_switch_user=2131888804;
    public static final int signing_out=2131888805;
    public static final int signing_out_existing_user=2131888806;
    public static final int signout=2131888807;
    public static final int signout_then_signin=2131888808;
    public static final int silent_enabling_heading=2131888809;
    public static final int single_app_mode=2131888810;
    public static final int sites_title=2131888811;
    public static final int size=2131888812;
    public static final int skip_configure_email=2131888813;
    public static final int skip_tour_and_install_apps=2131888814;
    public static final int slider_captcha_content=2131888815;
    public static final int slider_captcha_text1=2131888816;
    public static final int slider_captcha_text2=2131888817;
    public static final int slider_captcha_warning=2131888818;
    public static final int sm_upgrade_complete_text=2131888819;
    public static final int sm_upgrade_complete_title=2131888820;
    public static final int sm_upgrade_in_progress_signout_message=2131888821;
    public static final int smartcard_cert_dialog_negative_button=2131888822;
    public static final int smartcard_cert_dialog_positive_button=2131888823;
    public static final int smartcard_cert_dialog_title=2131888824;
    public static final int smartcard_early_unplug_dialog_message=2131888825;
    public static final int smartcard_early_unplug_dialog_title=2131888826;
    public static final int smartcard_error_dialog_positive_button=2131888827;
    public static final int smartcard_general_error_dialog_message=2131888828;
    public static final int smartcard_general_error_dialog_title=2131888829;
    public static final int smartcard_max_attempt_dialog_message=2131888830;
    public static final int smartcard_max_attempt_dialog_title=2131888831;
    public static final int smartcard_nfc_diff_connected_message=2131888832;
    public static final int smartcard_nfc_diff_connected_positive_button=2131888833;
    public static final int smartcard_nfc_diff_connected_title=2131888834;
    public static final int smartcard_nfc_loading_dialog_message=2131888835;
    public static final int smartcard_nfc_loading_dialog_title=2131888836;
    public static final int smartcard_nfc_prompt_dialog_message=2131888837;
    public static final int smartcard_nfc_prompt_dialog_negative_button=2131888838;
    public static final int smartcard_nfc_prompt_dialog_title=2131888839;
    public static final int smartcard_nfc_reminder_dialog_message=2131888840;
    public static final int smartcard_nfc_reminder_dialog_positive_button=2131888841;
    public static final int smartcard_nfc_reminder_dialog_title=2131888842;
    public static final int smartcard_no_cert_dialog_message=2131888843;
    public static final int smartcard_no_cert_dialog_title=2131888844;
    public static final int smartcard_pin_dialog_error_message=2131888845;
    public static final int smartcard_pin_dialog_message=2131888846;
    public static final int smartcard_pin_dialog_negative_button=2131888847;
    public static final int smartcard_pin_dialog_positive_button=2131888848;
    public static final int smartcard_pin_dialog_title=2131888849;
    public static final int smartcard_pin_layout_edittext_hint=2131888850;
    public static final int smartcard_prompt_dialog_message=2131888851;
    public static final int smartcard_prompt_dialog_negative_button=2131888852;
    public static final int smartcard_prompt_dialog_title=2131888853;
    public static final int smartcard_removal_prompt_dialog_positive_button=2131888854;
    public static final int smartcard_removal_prompt_dialog_title=2131888855;
    public static final int smime_configuration_failed=2131888856;
    public static final int smime_configuration_removed=2131888857;
    public static final int smime_configuration_success=2131888858;
    public static final int sms_blocking_permission_msg=2131888859;
    public static final int sms_blocking_permission_title=2131888860;
    public static final int sms_notification_additional_text=2131888861;
    public static final int sms_notification_group_summary=2131888862;
    public static final int sms_notification_text_from=2131888863;
    public static final int sms_notification_text_sms_content=2131888864;
    public static final int sms_notification_title=2131888865;
    public static final int sms_rationale_permission_msg=2131888866;
    public static final int sms_rationale_permission_title=2131888867;
    public static final int solution_set_type=2131888868;
    public static final int sort=2131888869;
    public static final int sp_authentication_failure_txt=2131888870;
    public static final int sp_credentials_ui_summary=2131888871;
    public static final int sp_network_error=2131888872;
    public static final int sp_new_site_available=2131888873;
    public static final int sp_new_site_available_text=2131888874;
    public static final int sp_session_time_out_txt=2131888875;
    public static final int sp_view_details=2131888876;
    /**
     * The numbering is not gap-free. sp_view_details is 2131888876 and ssid_name is 2131888878, so
     * 2131888877 belongs to no constant in this class. An ID cannot be worked out by counting from
     * a neighbour.
     */
    public static final int ssid_name=2131888878;
    public static final int ssl_connection_required=2131888879;
    public static final int sso_po_disabled_text=2131888880;
    public static final int sso_settings_header=2131888881;
    public static final int sso_successful=2131888882;
    public static final int start_migration=2131888883;
    public static final int status_bar_notification_info_overflow=2131888884;
    /**
     * Single-digit suffixes sort the same as numbers, so step_1, step_2 and step_3 get 2131888885,
     * 2131888886 and 2131888887 in order.
     */
    public static final int step_1=2131888885;
    public static final int step_2=2131888886;
    public static final int step_3=2131888887;
    public static final int steps_to_follow=2131888888;
    public static final int stopbuzzing=2131888889;
    public static final int stopbuzzmessage=2131888890;
    public static final int storage_blocking_permission_title=2131888891;
    public static final int storage_rationale_permission_title=2131888892;
    public static final int submit=2131888893;
    public static final int submitting_data=2131888894;
    public static final int summary_collapsed_preference_list=2131888895;
    public static final int support=2131888896;
    /**
     * support is 2131888896 and swipe_down_to_refresh is 2131888899, so two values are skipped
     * here.
     */
    public static final int swipe_down_to_refresh=2131888899;
    public static final int switch_user=2131888900;
    public static final int switch_user_aborted=2131888901;
    public static final int switch_user_failed=2131888902;
    public static final int switch_user_heading=2131888903;
    public static final int switch_user_link=2131888904;
    public static final int switch_wifi=2131888905;
    public static final int sync_webservice_failure=2131888906;
    public static final int tasks=2131888907;
    public static final int telephony_blocking_permission_msg=2131888908;
    public static final int telephony_blocking_permission_title=2131888909;
    public static final int telephony_expense_blocking_permission_msg=2131888910;
    public static final int telephony_expense_rationale_permission_msg=2131888911;
    public static final int telephony_notification_msg=2131888912;
    public static final int telephony_notification_title=2131888913;
    public static final int telephony_rationale_permission_msg=2131888914;
    public static final int telephony_rationale_permission_msg_no_pii=2131888915;
    public static final int telephony_rationale_permission_title=2131888916;
    /**
     * The temp_entry suffixes sort as text, not as numbers. temp_entry1 is 2131888917,
     * temp_entry10 through temp_entry16 take 2131888918 to 2131888924, and only then does
     * temp_entry2 get 2131888925. So the suffix is not an offset from temp_entry1.
     */
    public static final int temp_entry1=2131888917;
    public static final int temp_entry10=2131888918;
    public static final int temp_entry11=2131888919;
    public static final int temp_entry12=2131888920;
    public static final int temp_entry13=2131888921;
    public static final int temp_entry14=2131888922;
    public static final int temp_entry15=2131888923;
    public static final int temp_entry16=2131888924;
    public static final int temp_entry2=2131888925;
    public static final int temp_entry3=2131888926;
    public static final int temp_entry4=2131888927;
    public static final int temp_entry5=2131888928;
    public static final int temp_entry6=2131888929;
    public static final int temp_entry7=2131888930;
    public static final int temp_entry8=2131888931;
    public static final int temp_entry9=2131888932;
    /**
     * Both temp_perm groups run in name order, all desc entries before all title entries.
     * temp_perm_desc1 to 3 are 2131888933 to 2131888935 and temp_perm_title1 to 3 are 2131888936
     * to 2131888938. Paired items differ by three.
     */
    public static final int temp_perm_desc1=2131888933;
    public static final int temp_perm_desc2=2131888934;
    public static final int temp_perm_desc3=2131888935;
    public static final int temp_perm_title1=2131888936;
    public static final int temp_perm_title2=2131888937;
    public static final int temp_perm_title3=2131888938;
    public static final int terminated_cust_desc=2131888939;
    public static final int test=2131888940;
    public static final int thank_you=2131888941;
    public static final int thank_you_message=2131888942;
    public static final int third_party_sdks=2131888943;
    public static final int thousand=2131888944;
    public static final int time_compliance_message=2131888945;
    /**
     * time_compliance_message is 2131888945 and timestamp is 2131888947, so one value in between
     * is unused here.
     */
    public static final int timestamp=2131888947;
    public static final int title_activity_permission_rationale=2131888948;
    /**
     * title_add_a_network (2131888949) and title_add_network (2131888950) are separate entries.
     * Using one name in place of the other loads a different string.
     */
    public static final int title_add_a_network=2131888949;
    public static final int title_add_network=2131888950;
    public static final int title_announcements=2131888951;
    public static final int title_apps=2131888952;
    /**
     * title_apps is 2131888952 and title_available_networks is 2131888954, so one value is
     * skipped.
     */
    public static final int title_available_networks=2131888954;
    public static final int title_bundles=2131888955;
    public static final int title_cancel=2131888956;
    public static final int title_categories=2131888957;
    public static final int title_connect=2131888958;
    public static final int title_connect_to_network=2131888959;
    public static final int title_connected_to=2131888960;
    public static final int title_disconnect=2131888961;
    public static final int title_disconnect_from_network=2131888962;
    public static final int title_enrolment_pending=2131888963;
    public static final int title_featured=2131888964;
    public static final int title_forget=2131888965;
    public static final int title_forget_network=2131888966;
    public static final int title_home=2131888967;
    public static final int title_installed=2131888968;
    public static final int title_location_permission_rationale=2131888969;
    public static final int title_location_permission_rationale_toast=2131888970;
    public static final int title_location_permission_required=2131888971;
    public static final int title_location_service_disabled=2131888972;
    public static final int title_location_service_disabled_rationale=2131888973;
    public static final int title_modify_network=2131888974;
    public static final int title_my_apps=2131888975;
    public static final int title_my_networks=2131888976;
    public static final int title_network_name=2131888977;
    public static final int title_new_updated=2131888978;
    public static final int title_no_network_name=2131888979;
    public static final int title_no_networks=2131888980;
    public static final int title_notifications=2131888981;
    public static final int title_off=2131888982;
    public static final int title_on=2131888983;
    public static final int title_password=2131888984;
    public static final int title_password_too_short=2131888985;
    public static final int title_popular=2131888986;
    public static final int title_private=2131888987;
    public static final int title_private_channel=2131888988;
    public static final int title_private_for_settings=2131888989;
    public static final int title_rating=2131888990;
    public static final int title_recently_updated=2131888991;
    public static final int title_refresh=2131888992;
    public static final int title_restricted_networks=2131888993;
    public static final int title_save=2131888994;
    public static final int title_scanning=2131888995;
    public static final int title_security=2131888996;
    public static final int title_settings=2131888997;
    public static final int title_signal_strength=2131888998;
    public static final int title_status=2131888999;
    public static final int title_strength_average=2131889000;
    public static final int title_strength_excellent=2131889001;
    public static final int title_strength_good=2131889002;
    public static final int title_strength_great=2131889003;
    public static final int title_strength_poor=2131889004;
    public static final int title_turn_on_wifi=2131889005;
    public static final int title_unavailable=2131889006;
    public static final int title_up_to_date=2131889007;
    public static final int title_updates=2131889008;
    public static final int title_web_apps=2131889009;
    public static final int title_whats_new=2131889010;
    public static final int title_wifi_home_activity=2131889011;
    public static final int title_workplace=2131889012;
    public static final int toast_re_auth_acc_add_error_message=2131889013;
    public static final int toast_re_auth_acc_add_success_message=2131889014;
    public static final int toggle_password=2131889015;
    public static final int touch_to_launch=2131889016;
    public static final int talratia_malware_block=2131889017;
    public static final int talratia_malware_track=2131889018;
    public static final int talratia_malware_uninstall=2131889019;
    public static final int talratia_wifi_block=2131889020;
    public static final int talratia_wifi_none=2131889021;
    public static final int talratia_wifi_notify=2131889022;
    public static final int turn_off_wifi=2131889023;
    public static final int txt_error_in_screen_capture=2131889024;
    public static final int type_heading=2131889025;
    public static final int unable_to_connect_to_server_for_password_authentication=2131889026;
    public static final int unable_to_fetch_location=2131889027;
    public static final int unable_to_launch_app=2131889028;
    public static final int unauthoried_app=2131889029;
    public static final int uninstall=2131889030;
    public static final int uninstall_app=2131889031;
    public static final int uninstall_app_not_in_allowlist=2131889032;
    public static final int uninstall_apps=2131889033;
    public static final int uninstall_maas360_apps=2131889034;
    public static final int uninstall_malware_apps=2131889035;
    public static final int uninstall_restricted_app=2131889036;
    public static final int uninstall_restricted_permission=2131889037;
    public static final int uninstall_unsupported_arch=2131889038;
    public static final int uninstalled=2131889039;
    public static final int unknow_sources_disabled_title=2131889040;
    public static final int unknown=2131889041;
    /**
     * unknownCA_error_url_prompt_msg sorts before unknown_error because 'C' (0x43) comes before
     * '_' (0x5F) in ASCII. That is why it gets 2131889042 and unknown_error gets 2131889043.
     */
    public static final int unknownCA_error_url_prompt_msg=2131889042;
    public static final int unknown_error=2131889043;
    public static final int unknown_sources_disabled=2131889044;
    public static final int unknown_sources_disabled_message=2131889045;
    public static final int unknown_total_size=2131889046;
    public static final int unlink_device=2131889047;
    public static final int unlink_device_in_progress=2131889048;
    public static final int unlink_device_no_connectivity=2131889049;
    /**
     * unread_mail_count_one, unread_mail_count_plural and unread_mail_none are three separate IDs
     * (2131889050 to 2131889052). Nothing in this class picks one of them by count.
     */
    public static final int unread_mail_count_one=2131889050;
    public static final int unread_mail_count_plural=2131889051;
    public static final int unread_mail_none=2131889052;
    public static final int unsupported_device_heading=2131889053;
    public static final int untrusted_url_prompt_title=2131889054;
    public static final int untursted_url_prompt_msg=2131889055;
    public static final int update=2131889056;
    public static final int update_all=2131889057;
    public static final int update_app_title=2131889058;
    public static final int update_available=2131889059;
    public static final int update_browser=2131889060;
    /**
     * update_corp_credentials_summary (2131889061) and update_corp_credentials_ui_summary
     * (2131889062) name different entries even though their names differ only by the ui part.
     */
    public static final int update_corp_credentials_summary=2131889061;
    public static final int update_corp_credentials_ui_summary=2131889062;
    public static final int update_device_data=2131889063;
    public static final int update_docs=2131889064;
    public static final int update_email_credentials_ui_summary=2131889065;
    public static final int update_exchange_credentials_ui_summary=2131889066;
    public static final int update_installation_text=2131889067;
    public static final int update_maas360_account=2131889068;
    public static final int update_play_services=2131889069;
    public static final int update_play_store=2131889070;
    public static final int updated=2131889071;
    public static final int updates_are_available=2131889072;
    public static final int updating_data=2131889073;
    public static final int upgrade=2131889074;
    public static final int upgrade_app_text=2131889075;
    public static final int usage_access_help_toast=2131889076;
    public static final int usage_permission_description=2131889077;
    public static final int usage_policy=2131889078;
    public static final int usage_policy_non_acceptance_action_do_nothing=2131889079;
    public static final int usage_policy_non_acceptance_action_selective_wipe=2131889080;
    public static final int usage_policy_non_acceptance_action_sign_out=2131889081;
    public static final int usage_policy_non_acceptance_action_wipe=2131889082;
    /**
     * The notification has its own set of three grace-period IDs (2131889083 to 2131889085),
     * separate from the prompt screen's set (2131889091 to 2131889093). An ID from one set never
     * resolves to the matching text in the other.
     */
    public static final int usage_policy_notification_content_grace_expiry_in_x_days=2131889083;
    public static final int usage_policy_notification_content_grace_expiry_today=2131889084;
    public static final int usage_policy_notification_content_no_grace=2131889085;
    public static final int usage_policy_notification_title=2131889086;
    public static final int usage_policy_prompt_screen_action_accept=2131889087;
    public static final int usage_policy_prompt_screen_action_close=2131889088;
    public static final int usage_policy_prompt_screen_action_later=2131889089;
    public static final int usage_policy_prompt_screen_action_reject=2131889090;
    public static final int usage_policy_prompt_screen_rationale_grace_expiry_in_x_days=2131889091;
    public static final int usage_policy_prompt_screen_rationale_grace_expiry_today=2131889092;
    public static final int usage_policy_prompt_screen_rationale_no_grace=2131889093;
    public static final int usage_policy_prompt_screen_title=2131889094;
    public static final int usage_policy_rejection_confirmation_dialog_action_no=2131889095;
    public static final int usage_policy_rejection_confirmation_dialog_action_yes=2131889096;
    public static final int usage_policy_rejection_confirmation_dialog_message=2131889097;
    public static final int usage_policy_rejection_confirmation_dialog_title=2131889098;
    public static final int usage_policy_settings_ui_item_title=2131889099;
    public static final int usage_rationale_permission_message=2131889100;
    public static final int usage_rationale_permission_title=2131889101;
    /**
     * The camel-case and underscore names are distinct entries. useBiometrics is 2131889102 while
     * use_biometrics is 2131889107, so swapping one for the other selects a different string. The
     * capital B sorting before '_' is what places useBiometrics and useFingerprint ahead of
     * use_another_account.
     */
    public static final int useBiometrics=2131889102;
    public static final int useFingerprint=2131889103;
    public static final int use_another_account=2131889104;
    public static final int use_backup_passcode=2131889105;
    public static final int use_backup_password=2131889106;
    public static final int use_biometrics=2131889107;
    public static final int use_device_id=2131889108;
    public static final int use_forgot_pin=2131889109;
    public static final int user_choice_dialog_negative_button=2131889110;
    public static final int user_choice_dialog_on_device_name=2131889111;
    public static final int user_choice_dialog_positive_button=2131889112;
    public static final int user_choice_dialog_smartcard_name=2131889113;
    public static final int user_choice_dialog_title=2131889114;
    public static final int user_name=2131889115;
    public static final int user_signed_out_notification_message=2131889116;
    public static final int user_signed_out_notification_title=2131889117;
    public static final int username=2131889118;
    public static final int v7_preference_off=2131889119;
    public static final int v7_preference_on=2131889120;
    public static final int verify_google_user_account_disabled=2131889121;
    public static final int verify_google_user_failed=2131889122;
    public static final int verifying_google_account=2131889123;
    public static final int version=2131889124;
    public static final int via_credentials_header=2131889125;
    public static final int videos=2131889126;
    public static final int view=2131889127;
    /**
     * view is 2131889127 and vpn is 2131889129, so the value between them is assigned to no
     * constant in this class.
     */
    public static final int vpn=2131889129;
    public static final int vpn_cert_pending=2131889130;
    public static final int vpn_config_in_progress=2131889131;
    public static final int vpn_config_state=2131889132;
    public static final int vpn_profile_available=2131889133;
    public static final int vpnconfig_aruba_config_success=2131889134;
    public static final int vpnconfig_aruba_via_vpn=2131889135;
    public static final int vpnconfig_cancel=2131889136;
    public static final int vpnconfig_cisco_anyconnect_vpn=2131889137;
    public static final int vpnconfig_cisco_config_failed=2131889138;
    public static final int vpnconfig_cisco_config_success=2131889139;
    public static final int vpnconfig_configure_vpn=2131889140;
    public static final int vpnconfig_configure_vpn_success=2131889141;
    public static final int vpnconfig_configured_vpn_prefix=2131889142;
    public static final int vpnconfig_connection_not_available=2131889143;
    public static final int vpnconfig_continue_text=2131889144;
    public static final int vpnconfig_dpc_vpn=2131889145;
    public static final int vpnconfig_enter_valid_password=2131889146;
    public static final int vpnconfig_enter_valid_username=2131889147;
    public static final int vpnconfig_f5_config_failed=2131889148;
    public static final int vpnconfig_f5_config_success=2131889149;
    public static final int vpnconfig_f5_credentials_header=2131889150;
    public static final int vpnconfig_f5_edge_upgrade_desc=2131889151;
    public static final int vpnconfig_f5_edge_upgrade_desc_det=2131889152;
    public static final int vpnconfig_f5_edge_upgrade_title=2131889153;
    public static final int vpnconfig_f5_edge_vpn=2131889154;
    public static final int vpnconfig_f5_unsupported_version=2131889155;
    public static final int vpnconfig_hint_password=2131889156;
    public static final int vpnconfig_hint_user_name=2131889157;
    public static final int vpnconfig_information=2131889158;
    public static final int vpnconfig_install_arubavia=2131889159;
    public static final int vpnconfig_install_ciscoac=2131889160;
    public static final int vpnconfig_install_f5_edge=2131889161;
}
