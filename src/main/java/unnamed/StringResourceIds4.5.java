package unnamed;

/*
 * A run of public static final int resource identifiers, mostly for MTD,
 * MTRL picker, passcode, network and notification strings.
 */
public final class StringResourceIds4{public static final int mtd_grant_permissions = 2131888175;
  /**
   * Every field with a value here is a static final int set to a constant, so javac copies the
   * number into each class that reads it. A changed value reaches those classes only when they are
   * compiled again. The values rise in the same order as the names, from 2131888175 (0x7F12082F)
   * on the line above to 2131888519 (0x7F120987) on the last field.
   */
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
  /**
   * Java names are case-sensitive, so need_help_Heading must be written with the capital H
   * wherever it is used. The same applies to ownership_corporateThirdParty and
   * packageNotInstalled.
   */
  public static final int need_help_Heading = 2131888310;
  public static final int need_help_text = 2131888311;
  public static final int need_internet_connectivity = 2131888312;
  public static final int network_error_desc = 2131888313;
  public static final int network_extension_app = 2131888314;
  public static final int network_log_disabled = 2131888315;
  public static final int network_log_enabled = 2131888316;
  public static final int network_not_available = 2131888317;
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
  public static final int new_text;
  public static final int nfc_admin = 2131888340;
  public static final int nfc_beam_not_enabled_on_device_message = 2131888341;
  public static final int nfc_beam_not_enabled_on_device_title = 2131888342;
  public static final int nfc_not_available_on_device_message = 2131888343;
  public static final int nfc_not_available_on_device_title = 2131888344;
  public static final int nfc_not_enabled_on_device_message = 2131888345;
  public static final int nfc_not_enabled_on_device_title = 2131888346;
  /**
   * no is a legal Java identifier. Like every other field here it is an int constant (2131888347),
   * not a boolean.
   */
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

  public static final int notif_chnl_critical = 2131888375;

  public static final int notif_chnl_important = 2131888376;

  public static final int notif_chnl_info = 2131888377;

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
   * The four notification_type_* fields hold consecutive values, 2131888404 to 2131888407, one
   * identifier per name.
   */
  public static final int notification_type_adm = 2131888404;

  public static final int notification_type_fcm = 2131888405;

  public static final int notification_type_gcm = 2131888406;

  public static final int notification_type_mqtt = 2131888407;

  public static final int ntlm_site_cred_messsage = 2131888408;

  public static final int numeric = 2131888409;

  public static final int offline = 2131888410;

  public static final int ok = 2131888411;

  /**
   * ok (2131888411) and ok_text (2131888412) are distinct values and cannot stand in for each
   * other.
   */
  public static final int ok_text = 2131888412;

  public static final int online_ad_auth_failed = 2131888413;

  public static final int online_ad_auth_old_password = 2131888414;

  public static final int only_on_wifi = 2131888415;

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

  public static final int ownership_corporateThirdParty = 2131888431;

  public static final int ownership_notification = 2131888432;

  public static final int packageNotInstalled = 2131888433;

  public static final int panasonic_helper_app_name = 2131888434;

  /**
   * Code reaches this field only by its name as spelled here, so a rename must change every
   * reference to it. The same holds for password_reset_succesful and ntlm_site_cred_messsage.
   */
  public static final int pasccode_set_successfully = 2131888435;

  public static final int pass_code = 2131888436;

  /**
   * pass_code (2131888436) and passcode (2131888437) are two fields with different values, not two
   * spellings of one.
   */
  public static final int passcode = 2131888437;

  public static final int passcode_cannot_be_empty = 2131888438;

  public static final int passcode_changed_successfully = 2131888439;

  public static final int passcode_complexity_high = 2131888440;

  public static final int passcode_complexity_low = 2131888441;

  public static final int passcode_complexity_medium = 2131888442;

  public static final int passcode_complexity_type = 2131888443;

  public static final int passcode_confirmation = 2131888444;

  public static final int passcode_confirmation_header = 2131888445;

  public static final int passcode_do_not_match = 2131888446;

  /**
   * passcode_do_not_match (2131888446) and passcode_does_not_match (2131888447) hold different
   * values. Swapping one name for the other selects a different identifier, even though the names
   * read alike.
   */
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

  public static final int passcode_policy_ooc_age_many = 2131888457;

  /**
   * Each _one and _many pair in this block is two separate identifiers, one apart: age_many is
   * 2131888457 and age_one is 2131888458. Nothing here chooses between them by count; that choice
   * belongs to whatever reads them.
   */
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

  public static final int passcode_policy_ooc_quality_alphabetic = 2131888469;

  public static final int passcode_policy_ooc_quality_alphanumeric = 2131888470;

  public static final int passcode_policy_ooc_quality_biometric = 2131888471;

  public static final int passcode_policy_ooc_quality_complex = 2131888472;

  public static final int passcode_policy_ooc_quality_numeric = 2131888473;

  public static final int passcode_policy_ooc_quality_numeric_complex = 2131888474;

  public static final int passcode_policy_ooc_rules = 2131888475;

  public static final int passcode_policy_ooc_unified_removed = 2131888476;

  public static final int passcode_quality = 2131888477;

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

  public static final int path_password_eye = 2131888510;

  public static final int path_password_eye_mask_strike_through = 2131888511;

  public static final int path_password_eye_mask_visible = 2131888512;

  public static final int path_password_strike_through = 2131888513;

  public static final int pattern = 2131888514;

  public static final int pause = 2131888515;

  public static final int paused = 2131888516;

  public static final int pending = 2131888517;

  public static final int pending_colon = 2131888518;

  /**
   * 2131888519 is the largest value in this class and still 15,595,128 below Integer.MAX_VALUE
   * (2147483647), so every identifier fits in a positive int with no overflow. No two fields share
   * a value, so a value read back at run time matches at most one field of this class.
   */
  public static final int pending_device_admin_activation = 2131888519;
}
