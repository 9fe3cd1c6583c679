/*
 * Maps string resource names to int IDs, one public static final int per name, with no methods and
 * no instance state. A field written with an initializer is a compile-time constant: javac copies
 * its number into every class that reads it, and it may serve as a switch case label or an
 * annotation value. A field declared without one is a blank final that the static block at the end
 * assigns exactly once when this class is initialized. Readers fetch those at run time, and the
 * first such read triggers that initialization. In the runs checked below, values rise with
 * declaration order but leave gaps, so code should name a field rather than compute one ID from
 * another.
 */
package unnamed;

// String resource IDs. Fields declared here without a value are assigned in
// the static initializer held in another part of this class.
public final class StringResourceIds2 {
    /**
     * Opens the numbering at 2131886080. Processing, Submitting and _0_ follow at 2131886081,
     * 2131886082 and 2131886083, one apart, even though Processing is filled in by the static
     * block, so the sequence is unbroken across both ways of assigning.
     */
    public static final int LATER = 2131886080;
    /**
     * Blank final that the static block sets to 2131886081. Java names are case-sensitive, so this
     * field and processing further down are unrelated: processing is set to 2131888571. A caller
     * that picks the wrong spelling still compiles but resolves a different resource.
     */
    public static final int Processing;
    /**
     * Because this has an initializer, a caller compiled against it embeds 2131886082 in its own
     * class file. submitting_data is a different field, set to 2131888894 in the static block, and
     * is instead read from this class on every access.
     */
    public static final int Submitting = 2131886082;
    /**
     * Only a lone underscore is a reserved keyword, from Java 9 on, so an identifier that merely
     * contains underscores stays legal. The value 2131886083 closes the first run of four
     * consecutive numbers.
     */
    public static final int _0_ = 2131886083;
    /**
     * Begins 27 constants, ending at abc_toolbar_collapse_description, that hold 2131886084
     * through 2131886110 with no gap. Each is a constant variable, so it may appear as a switch
     * case label or an annotation element, which the blank finals in this class may not.
     */
    public static final int abc_action_bar_home_description = 2131886084;
    public static final int abc_action_bar_up_description = 2131886085;
    public static final int abc_action_menu_overflow_description = 2131886086;
    public static final int abc_action_mode_done = 2131886087;
    public static final int abc_activity_chooser_view_see_all = 2131886088;
    public static final int abc_activitychooserview_choose_application = 2131886089;
    /**
     * abc_capital_off (2131886090) and abc_capital_on (2131886091) are plain ints with nothing in
     * their type to tell them apart. Exchanging the two in a caller compiles without error and
     * silently swaps which resource is used.
     */
    public static final int abc_capital_off = 2131886090;
    public static final int abc_capital_on = 2131886091;
    /**
     * The nine shortcut label constants from here to abc_menu_sym_shortcut_label take 2131886092
     * through 2131886100 in declaration order, and abc_prepend_shortcut_label continues at
     * 2131886101.
     */
    public static final int abc_menu_alt_shortcut_label = 2131886092;
    public static final int abc_menu_ctrl_shortcut_label = 2131886093;
    public static final int abc_menu_delete_shortcut_label = 2131886094;
    public static final int abc_menu_enter_shortcut_label = 2131886095;
    public static final int abc_menu_function_shortcut_label = 2131886096;
    public static final int abc_menu_meta_shortcut_label = 2131886097;
    public static final int abc_menu_shift_shortcut_label = 2131886098;
    public static final int abc_menu_space_shortcut_label = 2131886099;
    public static final int abc_menu_sym_shortcut_label = 2131886100;
    public static final int abc_prepend_shortcut_label = 2131886101;
    public static final int abc_search_hint = 2131886102;
    /**
     * The five abc_searchview description constants, 2131886103 to 2131886107, sit between
     * abc_search_hint (2131886102) and the two share-action constants at 2131886108 and
     * 2131886109.
     */
    public static final int abc_searchview_description_clear = 2131886103;
    public static final int abc_searchview_description_query = 2131886104;
    public static final int abc_searchview_description_search = 2131886105;
    public static final int abc_searchview_description_submit = 2131886106;
    public static final int abc_searchview_description_voice = 2131886107;
    public static final int abc_shareactionprovider_share_with = 2131886108;
    public static final int abc_shareactionprovider_share_with_application = 2131886109;
    public static final int abc_toolbar_collapse_description = 2131886110;
    /**
     * Constant 2131886111, placed next to accept, whose value 2131886112 comes from the static
     * block instead. The two read alike at their declarations but behave differently when a caller
     * is compiled.
     */
    public static final int abort = 2131886111;
    /**
     * Blank final set to 2131886112 by the static block. A blank final is not a constant
     * expression, so 'case accept:' in a switch on a resource ID does not compile, while 'case
     * abort:' does. Callers that need accept must compare it with == instead.
     */
    public static final int accept;
    /**
     * Resumes the constants at 2131886113. abort, accept and this field form the unbroken run
     * 2131886111, 2131886112, 2131886113, even though the middle value is written at the bottom of
     * the class.
     */
    public static final int accept_device_admin = 2131886113;
    public static final int accept_terms = 2131886114;
    /**
     * This field and the next are blank finals assigned 2131886115 and 2131886116. With
     * accept_terms at 2131886114 above and account_already_configured at 2131886117 below, the
     * numbering stays consecutive across the change in how values are assigned.
     */
    public static final int accessibility_instruction_heading;
    public static final int accessibility_set_launcher_instruction_text;
    public static final int account_already_configured = 2131886117;
    /**
     * account_locked, account_number and account_office_365 are blank finals set to 2131886118,
     * 2131886119 and 2131886120. The three account_settings constants that follow continue at
     * 2131886121, 2131886122 and 2131886123.
     */
    public static final int account_locked;
    public static final int account_number;
    public static final int account_office_365;
    public static final int account_settings_action = 2131886121;
    public static final int account_settings_summary = 2131886122;
    public static final int account_settings_title_fmt = 2131886123;
    /**
     * Opens a run of 20 blank finals, through account_setup_failed_with_ioerror, which the static
     * block sets to 2131886124 up to 2131886143 in matching order. A name added to this run also
     * needs a line in the static block, because compilation fails when a blank final static field
     * is not definitely assigned by the end of static initialization.
     */
    public static final int account_setup_cert_untrusted_error_msg;
    public static final int account_setup_failed_access_denied;
    public static final int account_setup_failed_access_denied_google;
    public static final int account_setup_failed_auth_required;
    public static final int account_setup_failed_certificate_inaccessible;
    public static final int account_setup_failed_certificate_required;
    public static final int account_setup_failed_check_credentials_message;
    /**
     * The six dlg fields of this run, set to 2131886131 through 2131886136, are not grouped by
     * role. The title at 2131886135 sits between the server message (2131886134) and the try-again
     * action (2131886136), and the edit-details action at 2131886133 falls between two messages.
     */
    public static final int account_setup_failed_dlg_auth_message;
    public static final int account_setup_failed_dlg_certificate_message;
    public static final int account_setup_failed_dlg_edit_details_action;
    public static final int account_setup_failed_dlg_server_message;
    public static final int account_setup_failed_dlg_title;
    public static final int account_setup_failed_dlg_try_again_action;
    public static final int account_setup_failed_invalid_configuration;
    public static final int account_setup_failed_invalid_username;
    public static final int account_setup_failed_ioerror;
    public static final int account_setup_failed_protocol_unsupported;
    public static final int account_setup_failed_security;
    public static final int account_setup_failed_tls_required;
    public static final int account_setup_failed_with_ioerror;
    /**
     * Constant 2131886144. The next field jumps to 2131886159, so the fourteen numbers 2131886145
     * to 2131886158 belong to no field of this class. Stepping from one ID to the next by adding
     * one would land on none of its names.
     */
    public static final int accpet_eula_terms_to_proceed = 2131886144;
    /**
     * Resumes at 2131886159 after that gap. action_enrollment_pending on the next line is assigned
     * 2131886160 in the static block, which fills the very next number.
     */
    public static final int action_enable = 2131886159;
    public static final int action_enrollment_pending;
    /**
     * action_got_it is 2131886161 and action_turn_on is 2131886164, which leaves 2131886162 and
     * 2131886163 without a field here. actions, below, skips 2131886165 in the same way.
     */
    public static final int action_got_it = 2131886161;
    public static final int action_turn_on = 2131886164;
    public static final int actions = 2131886166;
    /**
     * Blank final set to 2131886167, while activate_elm next to it is the constant 2131886168. The
     * names share a prefix but hold separate IDs, and only activate_elm is copied into callers at
     * compile time.
     */
    public static final int activate;
    public static final int activate_elm = 2131886168;
    /**
     * The three fields from here to activated_solution_set are blank finals assigned 2131886169,
     * 2131886170 and 2131886171. activating_managed_configurations resumes the constants at
     * 2131886172.
     */
    public static final int activate_managed_configuration_subtext;
    public static final int activate_managed_configuration_title;
    public static final int activated_solution_set;
    public static final int activating_managed_configurations = 2131886172;
    public static final int activating_permissions_sub_text = 2131886173;
    public static final int activation_time = 2131886174;
    public static final int active_sync_cert_change_notif_text = 2131886175;
    public static final int active_sync_quarantined_status = 2131886176;
    /**
     * Twenty-one consecutive constants run from here through activity_auth_show_pin_checkbox,
     * 2131886177 to 2131886197. Each can be used directly as a case label when a switch dispatches
     * on one of these IDs.
     */
    public static final int activity_auth_alpha_numeric_req = 2131886177;
    public static final int activity_auth_confirm = 2131886178;
    public static final int activity_auth_confirm_passcode = 2131886179;
    public static final int activity_auth_enter_local_account_password = 2131886180;
    public static final int activity_auth_enter_password = 2131886181;
    public static final int activity_auth_min_length_req = 2131886182;
    /**
     * activity_auth_passcode_expired (2131886183) and activity_auth_pin_expired (2131886190) are
     * seven apart rather than adjacent. Code that maps a passcode message to its pin counterpart
     * needs the field names, not an offset.
     */
    public static final int activity_auth_passcode_expired = 2131886183;
    public static final int activity_auth_passcode_expired_current_passcode = 2131886184;
    public static final int activity_auth_passcode_policy_changed = 2131886185;
    public static final int activity_auth_passcode_policy_changed_enter_passcode = 2131886186;
    public static final int activity_auth_passcode_policy_changed_enter_password = 2131886187;
    public static final int activity_auth_passcode_policy_changed_enter_pin = 2131886188;
    public static final int activity_auth_passcode_policy_removed = 2131886189;
    public static final int activity_auth_pin_expired = 2131886190;
    public static final int activity_auth_pin_expired_current_pin = 2131886191;
    public static final int activity_auth_register = 2131886192;
    public static final int activity_auth_register_alpha_numeric = 2131886193;
    public static final int activity_auth_register_any_length_digit = 2131886194;
    public static final int activity_auth_register_new = 2131886195;
    public static final int activity_auth_show_password_checkbox = 2131886196;
    public static final int activity_auth_show_pin_checkbox = 2131886197;
    /**
     * adal_message, adal_message_detail and adal_settings_header are blank finals set to
     * 2131886198, 2131886199 and 2131886200. adal_sign_out right after them is the constant
     * 2131886201, so within this one prefix only adal_sign_out is inlined into callers.
     */
    public static final int adal_message;
    public static final int adal_message_detail;
    public static final int adal_settings_header;
    public static final int adal_sign_out = 2131886201;
    /**
     * Blank final assigned 2131886202, placed between the constants adal_sign_out (2131886201) and
     * add_new_account (2131886203). Its number is available only once this class has been
     * initialized.
     */
    public static final int add_google_account_error;
    public static final int add_new_account = 2131886203;
    public static final int add_to_home = 2131886204;
    /**
     * added_as_def_launcher and added_to_home are set to 2131886205 and 2131886206 by the static
     * block, while add_to_home above is the constant 2131886204. Names that differ by a single
     * letter therefore resolve to neighbouring but distinct resources.
     */
    public static final int added_as_def_launcher;
    public static final int added_to_home;
    /**
     * Blank final set to 2131886207. Identifiers are case-sensitive, so every reference must
     * reproduce the upper-case suffix exactly as written or it will not compile.
     */
    public static final int additional_msg_on_remove_mdm_def_for_DO;
    public static final int admin_diagnostic_log;
    /**
     * The four admin_loss fields from here are blank finals set to 2131886209 through 2131886212,
     * directly after admin_diagnostic_log at 2131886208. The constant admin_password resumes at
     * 2131886213.
     */
    public static final int admin_loss_activate;
    public static final int admin_loss_clear;
    public static final int admin_loss_reactivate_admin_message;
    public static final int admin_loss_reactivate_admin_title;
    public static final int admin_password = 2131886213;
    public static final int advanced_settings = 2131886214;
    /**
     * Nine ae_ constants, 2131886215 to 2131886223, follow advanced_settings at 2131886214 without
     * a gap. afw_activation_failed then takes 2131886224 from the static block.
     */
    public static final int ae_account_failed_signout = 2131886215;
    public static final int ae_accounts_allowlist = 2131886216;
    public static final int ae_accounts_types_restriction = 2131886217;
    public static final int ae_active_sync_app_unavailable = 2131886218;
    public static final int ae_browser_allowed_url = 2131886219;
    public static final int ae_browser_blocked_url = 2131886220;
    public static final int ae_browser_chrome_settings = 2131886221;
    public static final int ae_browser_managed_bm = 2131886222;
    public static final int ae_work_google_play_accounts_restriction = 2131886223;
    /**
     * Blank final set to 2131886224, one below the first afw_allowed constant, so this run too
     * crosses the boundary between the two ways of assigning.
     */
    public static final int afw_activation_failed;
    /**
     * Starts 37 afw_allowed constants, 2131886225 to 2131886261. In the shown values each has an
     * afw_disallowed counterpart 99 higher, for example 2131886225 here and 2131886324 for
     * afw_disallowed_account_modification. That offset is only how the numbers fall; Java does not
     * tie the pairs, so code should name both fields instead of adding 99.
     */
    public static final int afw_allowed_account_modification = 2131886225;
    public static final int afw_allowed_adding_user = 2131886226;
    public static final int afw_allowed_adjusting_volume = 2131886227;
    public static final int afw_allowed_app_installation = 2131886228;
    public static final int afw_allowed_app_verification = 2131886229;
    public static final int afw_allowed_application_control = 2131886230;
    public static final int afw_allowed_application_uninstallation = 2131886231;
    public static final int afw_allowed_bluetooth_configuration = 2131886232;
    public static final int afw_allowed_bluetooth_contact_sharing = 2131886233;
    public static final int afw_allowed_cell_broadcast_configuration = 2131886234;
    public static final int afw_allowed_credential_config = 2131886235;
    public static final int afw_allowed_cross_profile_caller_id = 2131886236;
    public static final int afw_allowed_data_roaming = 2131886237;
    public static final int afw_allowed_device_wide_install_unknown_sources = 2131886238;
    public static final int afw_allowed_factory_reset = 2131886239;
    public static final int afw_allowed_location_sharing = 2131886240;
    public static final int afw_allowed_lock_down_of_customer_user_icon = 2131886241;
    public static final int afw_allowed_lock_down_of_wallpaper = 2131886242;
    public static final int afw_allowed_mobile_ntwk_configuration = 2131886243;
    public static final int afw_allowed_mounting_physical_media = 2131886244;
    public static final int afw_allowed_mute_master_volume = 2131886245;
    public static final int afw_allowed_network_reset = 2131886246;
    public static final int afw_allowed_outgoing_beam = 2131886247;
    public static final int afw_allowed_outgoing_call = 2131886248;
    public static final int afw_allowed_parent_profile_app_linking = 2131886249;
    public static final int afw_allowed_process_logging = 2131886250;
    public static final int afw_allowed_removing_user = 2131886251;
    public static final int afw_allowed_safe_boot = 2131886252;
    public static final int afw_allowed_screen_capture = 2131886253;
    /**
     * afw_allowed_sms is 2131886254 and afw_disallowed_sms is 2131886353. They are distinct IDs,
     * so a caller showing the state of a restriction must pick the field that matches that state.
     */
    public static final int afw_allowed_sms = 2131886254;
    public static final int afw_allowed_tethering = 2131886255;
    public static final int afw_allowed_unmuting_microphone = 2131886256;
    public static final int afw_allowed_usb_file_transfer = 2131886257;
    public static final int afw_allowed_vpn_config = 2131886258;
    public static final int afw_allowed_wifi = 2131886259;
    public static final int afw_allowed_window_creation = 2131886260;
    public static final int afw_allowed_work_contacts_across_profiles = 2131886261;
    /**
     * Constant 2131886262 with no allowed or disallowed partner among the fields. It sits between
     * the last afw_allowed value, 2131886261, and afw_check_notification_gmail at 2131886263.
     */
    public static final int afw_blocked_clipboard_sharing = 2131886262;
    public static final int afw_check_notification_gmail;
    public static final int afw_configured_5g_network_slices = 2131886264;
    public static final int afw_configured_default_dialer_application = 2131886265;
    public static final int afw_configured_default_sms_application = 2131886266;
    /**
     * The four afw_configured_min_wifi_security_level constants, 2131886267 through 2131886270,
     * are separate IDs. This class holds no lookup from a level to an ID, so a caller choosing one
     * by level must map it itself.
     */
    public static final int afw_configured_min_wifi_security_level_192 = 2131886267;
    public static final int afw_configured_min_wifi_security_level_eap = 2131886268;
    public static final int afw_configured_min_wifi_security_level_open = 2131886269;
    public static final int afw_configured_min_wifi_security_level_personal = 2131886270;
    public static final int afw_configured_pkcs12_certificate_stores = 2131886271;
    public static final int afw_configured_wifi_ssid_allowlist = 2131886272;
    public static final int afw_configured_wifi_ssid_blocklist = 2131886273;
    public static final int afw_delegated_cert_mgmt = 2131886274;
    /**
     * Blank final set to 2131886275, the only statically assigned field between
     * afw_delegated_cert_mgmt (2131886274) and the afw_disabled run that begins at 2131886276.
     */
    public static final int afw_device_count_limit_warning;
    /**
     * Starts 48 afw_disabled constants, 2131886276 to 2131886323. Their afw_enabled counterparts
     * are at first 85 higher, for example 2131886276 here and 2131886361 for
     * afw_enabled_airplane_mode. From afw_disabled_dim_screen on, the gap becomes 86, because the
     * enabled run contains afw_enabled_device_admin_specified_passcode, which has no disabled
     * partner.
     */
    public static final int afw_disabled_airplane_mode = 2131886276;
    public static final int afw_disabled_allow_camera_personal = 2131886277;
    public static final int afw_disabled_ambient_display = 2131886278;
    public static final int afw_disabled_apps_manage_certificate = 2131886279;
    public static final int afw_disabled_attestation = 2131886280;
    public static final int afw_disabled_audio_record = 2131886281;
    public static final int afw_disabled_auto_time = 2131886282;
    public static final int afw_disabled_background_process_limit = 2131886283;
    public static final int afw_disabled_backup_service = 2131886284;
    public static final int afw_disabled_bluetooth = 2131886285;
    public static final int afw_disabled_bluetooth_sharing = 2131886286;
    public static final int afw_disabled_brightness = 2131886287;
    public static final int afw_disabled_camera = 2131886288;
    public static final int afw_disabled_change_wifi_state = 2131886289;
    public static final int afw_disabled_configuring_wifi = 2131886290;
    public static final int afw_disabled_date_time = 2131886291;
    /**
     * 2131886292; afw_enabled_dim_screen is 2131886378, 86 higher. That is one more than the 85
     * separating the pairs above, which shows why no fixed offset can be used between the two
     * runs.
     */
    public static final int afw_disabled_dim_screen = 2131886292;
    public static final int afw_disabled_face = 2131886293;
    public static final int afw_disabled_factory_reset_protection = 2131886294;
    public static final int afw_disabled_fingerprint = 2131886295;
    public static final int afw_disabled_google_crash_report = 2131886296;
    public static final int afw_disabled_iris = 2131886297;
    public static final int afw_disabled_killing_activities = 2131886298;
    public static final int afw_disabled_locale_config = 2131886299;
    public static final int afw_disabled_location_config = 2131886300;
    public static final int afw_disabled_mobile_data_limit = 2131886301;
    public static final int afw_disabled_notification = 2131886302;
    public static final int afw_disabled_power_saving = 2131886303;
    public static final int afw_disabled_printing = 2131886304;
    public static final int afw_disabled_remote_input = 2131886305;
    public static final int afw_disabled_rooted_restriction = 2131886306;
    public static final int afw_disabled_sbeam = 2131886307;
    public static final int afw_disabled_secure_camera = 2131886308;
    public static final int afw_disabled_secure_notification = 2131886309;
    public static final int afw_disabled_separate_dialer = 2131886310;
    public static final int afw_disabled_setting = 2131886311;
    public static final int afw_disabled_share_profile = 2131886312;
    public static final int afw_disabled_svoice = 2131886313;
    public static final int afw_disabled_system_app_stop = 2131886314;
    public static final int afw_disabled_system_error_dialog = 2131886315;
    public static final int afw_disabled_trust_agents = 2131886316;
    public static final int afw_disabled_unified_password = 2131886317;
    public static final int afw_disabled_unreacted_notification = 2131886318;
    public static final int afw_disabled_usb_maas_storgae = 2131886319;
    public static final int afw_disabled_video_record = 2131886320;
    public static final int afw_disabled_widget = 2131886321;
    public static final int afw_disabled_wifi_direct = 2131886322;
    public static final int afw_disabled_wifi_tethering = 2131886323;
    /**
     * Begins the 37 afw_disallowed constants, 2131886324 to 2131886360, in the same name order as
     * the afw_allowed run. afw_enabled_airplane_mode follows at 2131886361 with no gap.
     */
    public static final int afw_disallowed_account_modification = 2131886324;
    public static final int afw_disallowed_adding_user = 2131886325;
    public static final int afw_disallowed_adjusting_volume = 2131886326;
    public static final int afw_disallowed_app_installation = 2131886327;
    public static final int afw_disallowed_app_verification = 2131886328;
    public static final int afw_disallowed_application_control = 2131886329;
    public static final int afw_disallowed_application_uninstallation = 2131886330;
    public static final int afw_disallowed_bluetooth_configuration = 2131886331;
    public static final int afw_disallowed_bluetooth_contact_sharing = 2131886332;
    public static final int afw_disallowed_cell_broadcast_configuration = 2131886333;
    public static final int afw_disallowed_credential_config = 2131886334;
    public static final int afw_disallowed_cross_profile_caller_id = 2131886335;
    public static final int afw_disallowed_data_roaming = 2131886336;
    public static final int afw_disallowed_device_wide_install_unknown_sources = 2131886337;
    public static final int afw_disallowed_factory_reset = 2131886338;
    public static final int afw_disallowed_location_sharing = 2131886339;
    public static final int afw_disallowed_lock_down_of_customer_user_icon = 2131886340;
    public static final int afw_disallowed_lock_down_of_wallpaper = 2131886341;
    public static final int afw_disallowed_mobile_ntwk_configuration = 2131886342;
    public static final int afw_disallowed_mounting_physical_media = 2131886343;
    public static final int afw_disallowed_mute_master_volume = 2131886344;
    public static final int afw_disallowed_network_reset = 2131886345;
    public static final int afw_disallowed_outgoing_beam = 2131886346;
    public static final int afw_disallowed_outgoing_call = 2131886347;
    public static final int afw_disallowed_parent_profile_app_linking = 2131886348;
    public static final int afw_disallowed_process_logging = 2131886349;
    public static final int afw_disallowed_removing_user = 2131886350;
    public static final int afw_disallowed_safe_boot = 2131886351;
    public static final int afw_disallowed_screen_capture = 2131886352;
    public static final int afw_disallowed_sms = 2131886353;
    public static final int afw_disallowed_tethering = 2131886354;
    public static final int afw_disallowed_unmuting_microphone = 2131886355;
    public static final int afw_disallowed_usb_file_transfer = 2131886356;
    public static final int afw_disallowed_vpn_config = 2131886357;
    public static final int afw_disallowed_wifi = 2131886358;
    public static final int afw_disallowed_window_creation = 2131886359;
    public static final int afw_disallowed_work_contacts_across_profiles = 2131886360;
    /**
     * Begins 49 afw_enabled constants, 2131886361 to 2131886409. That is one more than the
     * afw_disabled run, because of afw_enabled_device_admin_specified_passcode.
     */
    public static final int afw_enabled_airplane_mode = 2131886361;
    public static final int afw_enabled_allow_camera_personal = 2131886362;
    public static final int afw_enabled_ambient_display = 2131886363;
    public static final int afw_enabled_apps_manage_certificate = 2131886364;
    public static final int afw_enabled_attestation = 2131886365;
    public static final int afw_enabled_audio_record = 2131886366;
    public static final int afw_enabled_auto_time = 2131886367;
    public static final int afw_enabled_background_process_limit = 2131886368;
    public static final int afw_enabled_backup_service = 2131886369;
    public static final int afw_enabled_bluetooth = 2131886370;
    public static final int afw_enabled_bluetooth_sharing = 2131886371;
    public static final int afw_enabled_brightness = 2131886372;
    public static final int afw_enabled_camera = 2131886373;
    public static final int afw_enabled_change_wifi_state = 2131886374;
    public static final int afw_enabled_configuring_wifi = 2131886375;
    public static final int afw_enabled_date_time = 2131886376;
    /**
     * 2131886377, the one afw_enabled value without an afw_disabled partner. Every enabled
     * constant after it is one further from its disabled partner than the enabled constants before
     * it.
     */
    public static final int afw_enabled_device_admin_specified_passcode = 2131886377;
    public static final int afw_enabled_dim_screen = 2131886378;
    public static final int afw_enabled_face = 2131886379;
    public static final int afw_enabled_factory_reset_protection = 2131886380;
    public static final int afw_enabled_fingerprint = 2131886381;
    public static final int afw_enabled_google_crash_report = 2131886382;
    public static final int afw_enabled_iris = 2131886383;
    public static final int afw_enabled_killing_activities = 2131886384;
    public static final int afw_enabled_locale_config = 2131886385;
    public static final int afw_enabled_location_config = 2131886386;
    public static final int afw_enabled_mobile_data_limit = 2131886387;
    public static final int afw_enabled_notification = 2131886388;
    public static final int afw_enabled_power_saving = 2131886389;
    public static final int afw_enabled_printing = 2131886390;
    public static final int afw_enabled_remote_input = 2131886391;
    public static final int afw_enabled_rooted_restriction = 2131886392;
    public static final int afw_enabled_sbeam = 2131886393;
    public static final int afw_enabled_secure_camera = 2131886394;
    public static final int afw_enabled_secure_notification = 2131886395;
    public static final int afw_enabled_separate_dialer = 2131886396;
    public static final int afw_enabled_setting = 2131886397;
    public static final int afw_enabled_share_profile = 2131886398;
    public static final int afw_enabled_svoice = 2131886399;
    public static final int afw_enabled_system_app_stop = 2131886400;
    public static final int afw_enabled_system_error_dialog = 2131886401;
    public static final int afw_enabled_trust_agents = 2131886402;
    public static final int afw_enabled_unified_password = 2131886403;
    public static final int afw_enabled_unreacted_notification = 2131886404;
    public static final int afw_enabled_usb_maas_storgae = 2131886405;
    public static final int afw_enabled_video_record = 2131886406;
    public static final int afw_enabled_widget = 2131886407;
    public static final int afw_enabled_wifi_direct = 2131886408;
    public static final int afw_enabled_wifi_tethering = 2131886409;
    /**
     * Starts 37 afw_enforcement constants, 2131886410 to 2131886446. Several come in
     * allow/disallow pairs whose offsets differ from pair to pair. For example,
     * afw_enforcement_allow_content_capture (2131886416) and its disallow form (2131886436) are 20
     * apart, while the usb_debugging pair (2131886423, 2131886439) is 16 apart, so each field must
     * be named directly.
     */
    public static final int afw_enforcement_access_disabled_applications = 2131886410;
    public static final int afw_enforcement_accounts = 2131886411;
    public static final int afw_enforcement_activesync = 2131886412;
    public static final int afw_enforcement_allow_accessibility_services = 2131886413;
    public static final int afw_enforcement_allow_clip_board = 2131886414;
    public static final int afw_enforcement_allow_clip_board_between_apps = 2131886415;
    public static final int afw_enforcement_allow_content_capture = 2131886416;
    public static final int afw_enforcement_allow_content_capture_personal_profile = 2131886417;
    public static final int afw_enforcement_allow_cross_profile_from_personal_to_work = 2131886418;
    public static final int afw_enforcement_allow_cross_profile_from_work_to_personal = 2131886419;
    public static final int afw_enforcement_allow_input_methods = 2131886420;
    public static final int afw_enforcement_allow_installation_of_non_google_play_apps = 2131886421;
    public static final int afw_enforcement_allow_share_list = 2131886422;
    public static final int afw_enforcement_allow_usb_debugging = 2131886423;
    public static final int afw_enforcement_allow_work_widgets = 2131886424;
    public static final int afw_enforcement_always_on_vpn_configuration = 2131886425;
    /**
     * afw_enforcement_applications (2131886426) and afw_enforcement_required_applications
     * (2131886445) are unrelated numbers despite the shared word, nineteen apart.
     */
    public static final int afw_enforcement_applications = 2131886426;
    public static final int afw_enforcement_browser = 2131886427;
    public static final int afw_enforcement_ca_certs = 2131886428;
    public static final int afw_enforcement_configure_defaults = 2131886429;
    public static final int afw_enforcement_cross_profile_calendar = 2131886430;
    public static final int afw_enforcement_cross_profile_package = 2131886431;
    public static final int afw_enforcement_custom_message_for_disabled_settings = 2131886432;
    public static final int afw_enforcement_custom_setting_message = 2131886433;
    public static final int afw_enforcement_custom_wipe_msg = 2131886434;
    public static final int afw_enforcement_device_passcode = 2131886435;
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
    /**
     * All 275 fields from here through enabled are blank finals. This one is set to 2131886450,
     * which leaves 2131886447 to 2131886449, after the last enforcement constant (2131886446),
     * with no field in this class.
     */
    public static final int afw_error_authenticator_timeout;
    public static final int afw_error_checkin_timeout;
    public static final int afw_error_device_count_limit_reached;
    public static final int afw_error_empty_token;
    public static final int afw_error_exception_adding_account;
    public static final int afw_error_failed_removing_enroller_acct;
    public static final int afw_error_in_connecting_to_play_store;
    public static final int afw_error_in_enrolling_device;
    public static final int afw_error_no_android_id_found;
    public static final int afw_error_no_user_found;
    public static final int afw_error_unable_to_create_user;
    /**
     * Last of twelve afw_error fields, at 2131886461. The static block assigns the twelve
     * 2131886450 to 2131886461 in declaration order.
     */
    public static final int afw_error_user_exists_with_different_account_type;
    /**
     * afw_po_uninstall_app_message and its _ewp variant are set to 2131886473 and 2131886474,
     * twelve numbers after the last afw_error value (2131886461).
     */
    public static final int afw_po_uninstall_app_message;
    public static final int afw_po_uninstall_app_message_ewp;
    public static final int agent_upgrade_notif_title;
    public static final int alphanumeric;
    /**
     * amapi_device_owner is set to 2131886507 and amapi_profile_owner to 2131886514. The four
     * fields after them take 2131886515, 2131886516, 2131886517 and 2131886522, so gaps appear
     * even within a prefix that is assigned entirely in the static block.
     */
    public static final int amapi_device_owner;
    public static final int amapi_profile_owner;
    public static final int amapi_remove_control_requested;
    public static final int amapi_remove_control_requested_failed;
    public static final int amapi_remove_notification_title;
    public static final int amapi_wpco;
    public static final int android_for_work_failure;
    /**
     * app (2131886534) and app_id (2131886547) are thirteen apart. Every field in this stretch
     * gets its number only at class initialization, so compiled callers contain a read of the
     * field here rather than a literal.
     */
    public static final int app;
    public static final int app_id;
    public static final int app_inactivity;
    public static final int app_installed_failed;
    /**
     * Blank final set to 2131886552. The static block is the only place its value appears, so
     * changing it needs only this class recompiled, unlike a constant whose number is baked into
     * callers.
     */
    public static final int app_name;
    public static final int app_not_relevant;
    public static final int app_removed_message;
    public static final int app_sdk_version;
    public static final int app_uninstall_header;
    public static final int app_uninstall_message;
    public static final int app_version;
    public static final int application_download_error;
    public static final int apply;
    public static final int apply_within;
    /**
     * appname_label_for_upload, appnamefordisplay and appnameforupload are set to 2131886575,
     * 2131886576 and 2131886577. The near-identical names are three separate IDs, and a mistyped
     * reference still compiles if it happens to match one of the others.
     */
    public static final int appname_label_for_upload;
    public static final int appnamefordisplay;
    public static final int appnameforupload;
    public static final int apps_to_uninstall_desc;
    public static final int apps_updates_available;
    public static final int apps_updates_available_text;
    public static final int aruba_via_vpn;
    /**
     * auth_failed is 2131886638 and auth_failed_enter_valid_password is 2131886639, adjacent
     * numbers for two distinct resources.
     */
    public static final int auth_failed;
    public static final int auth_failed_enter_valid_password;
    public static final int authenticate_to_continue;
    public static final int authenticating;
    public static final int authenticator_error;
    public static final int authenticator_successful;
    /**
     * The four aw_ fields are set to 2131886653, 2131886654, 2131886655 and 2131886656,
     * consecutive numbers assigned entirely in the static block.
     */
    public static final int aw_device_owner;
    public static final int aw_device_owner_non_gms;
    public static final int aw_enhanced_profile_owner;
    public static final int aw_profile_owner;
    /**
     * The bg_location fields are set to 2131886662, 2131886663, 2131886665, 2131886667,
     * 2131886668, 2131886669, 2131886670 and 2131886671. The sequence skips 2131886664 and
     * 2131886666, so no two neighbouring names can be assumed to differ by one.
     */
    public static final int bg_location_allow_all_the_time;
    public static final int bg_location_allow_in_settings;
    public static final int bg_location_continue;
    public static final int bg_location_dialog_message;
    public static final int bg_location_dialog_steps_precise_text;
    public static final int bg_location_dialog_steps_text;
    public static final int bg_location_dialog_title;
    public static final int bg_location_precise_location;
    public static final int bluebird_helper_app_name;
    public static final int bookmark_settings_display_summary;
    public static final int browser;
    public static final int browser_not_installed;
    /**
     * btn_text_close is 2131886703 and btn_text_continue is 2131886705; 2131886704 has no field
     * here.
     */
    public static final int btn_text_close;
    public static final int btn_text_continue;
    public static final int bulk_enrollment_storage_blocking_permission_msg;
    public static final int bulk_enrollment_storage_rationale_permission_msg;
    public static final int buzznotifycontent;
    public static final int buzznotifyticker;
    public static final int buzznotifytitle;
    public static final int calendar;
    /**
     * cancel is set to 2131886731 and cancel_text to 2131886732. Other cancel IDs in this class,
     * such as title_cancel (2131888956), http_auth_dialog_cancel (2131887791) and vpnconfig_cancel
     * (2131889136), are unrelated numbers, so switching a caller between them changes the resource
     * it loads.
     */
    public static final int cancel;
    public static final int cancel_text;
    public static final int cert_based_secure_email_config;
    public static final int cert_pinning_error_enrollment;
    public static final int cert_verification_error_cn;
    public static final int cert_verification_error_hostname;
    public static final int certificate_error_url_prompt_msg;
    public static final int certificates;
    public static final int change_default_launcher_confirmation_message;
    public static final int change_default_launcher_confirmation_title;
    /**
     * chat, chat_app and chat_app_not_installed take the consecutive values 2131886750, 2131886751
     * and 2131886752 from the static block.
     */
    public static final int chat;
    public static final int chat_app;
    public static final int chat_app_not_installed;
    public static final int cisco_ac_upgrade_desc;
    public static final int cisco_ac_upgrade_desc_det;
    public static final int cisco_ac_upgrade_title;
    public static final int cisco_anyconnect_vpn;
    public static final int cisco_config_failed;
    public static final int cisco_config_success;
    public static final int click_to_configure;
    /**
     * close and close_text are set to 2131886771 and 2131886774, three apart. btn_text_close
     * (2131886703) is a third, unrelated close ID.
     */
    public static final int close;
    public static final int close_text;
    public static final int collecting_bug_report;
    public static final int collecting_logs;
    /**
     * The two completing migration fields are set to 2131886798 and 2131886799, far before the
     * da_to_po fields that start at 2131886942.
     */
    public static final int completing_da_to_po_migration_sub_text;
    public static final int completing_da_to_po_migration_title;
    public static final int complex;
    public static final int compliance_status;
    public static final int configuration_completed_title;
    public static final int configure;
    /**
     * Blank final set to 2131886811. msal_ca_configure_authenticator_header further down is the
     * constant 2131888142, a different ID.
     */
    public static final int configure_authenticator_header;
    public static final int configure_cert;
    public static final int configure_cert_msg1;
    public static final int configure_cert_msg2;
    public static final int configure_email;
    public static final int configure_exchange;
    public static final int configure_generic_email;
    public static final int configure_google_account;
    public static final int configure_google_account_failed;
    public static final int configure_google_account_note;
    public static final int configure_google_account_sub_text;
    public static final int configure_google_account_succeeded;
    public static final int configure_identity_cert;
    public static final int configure_maas360_account_warning;
    public static final int configure_secure_mail;
    /**
     * configure_vpn (2131886835) and configure_vpn_success (2131886836) come from the static
     * block, while vpnconfig_configure_vpn and vpnconfig_configure_vpn_success are the constants
     * 2131889140 and 2131889141. The similar names are four distinct IDs, and editing one pair
     * leaves the other untouched.
     */
    public static final int configure_vpn;
    public static final int configure_vpn_success;
    public static final int configure_web_shortcuts;
    public static final int configure_wifi_corporate_settings;
    public static final int configure_work_profile_sub_text;
    public static final int configured_identity_cert;
    public static final int configured_secure_mail;
    /**
     * configured_vpn_prefix is set to 2131886847; vpnconfig_configured_vpn_prefix is the constant
     * 2131889142, another separate ID.
     */
    public static final int configured_vpn_prefix;
    public static final int configured_web_shortcuts;
    public static final int configuring_mail;
    public static final int confirm_corporate_credentials;
    public static final int confirm_device_passcode_description;
    public static final int confirm_device_passcode_description_without_biometric;
    public static final int confirm_device_passcode_title;
    public static final int connected_gateways;
    public static final int connecting;
    /**
     * connection_not_available is set to 2131886862, distinct from
     * vpnconfig_connection_not_available at 2131889143.
     */
    public static final int connection_not_available;
    public static final int contacts;
    public static final int container_block_title;
    public static final int container_blocking_device_passcode_description;
    public static final int container_insecure_wifi_block_msg;
    public static final int container_malware_block_message;
    public static final int container_pin_enabled;
    public static final int container_pin_not_enabled;
    public static final int container_restrictions;
    public static final int container_title_application_catalog;
    public static final int container_title_assistant;
    public static final int container_title_browser;
    public static final int container_title_data_usages;
    public static final int container_title_location_status;
    public static final int container_title_mtd;
    public static final int container_title_privacy;
    public static final int container_title_security;
    public static final int continue_malware;
    /**
     * continue_text is set to 2131886905, distinct from vpnconfig_continue_text (2131889144) and
     * btn_text_continue (2131886705).
     */
    public static final int continue_text;
    public static final int corporate_pin_mandatory_enabled_message;
    public static final int corporate_pin_not_mandatory_enabled_message;
    public static final int corporate_pin_not_mandatory_not_enabled_message;
    public static final int corporate_settings;
    public static final int corporate_settings_text_with_policy_name;
    public static final int creating_reset_password_token_text;
    public static final int creating_reset_password_token_title;
    public static final int currently_checked_in;
    /**
     * The da_to_po fields run without a break from 2131886942 to 2131886955, through
     * da_to_po_internet_not_connected_error. They then skip 2131886956, 2131886958, 2131886963 to
     * 2131886967, 2131886970, 2131886973 and 2131886979 before ending at 2131886980.
     */
    public static final int da_to_po_abort;
    public static final int da_to_po_abort_confirmation;
    public static final int da_to_po_abort_initiated;
    public static final int da_to_po_battery_not_charged_error;
    public static final int da_to_po_complete_text;
    public static final int da_to_po_complete_title;
    public static final int da_to_po_device_in_kiosk_mode;
    public static final int da_to_po_device_in_ooc;
    public static final int da_to_po_device_in_selective_wipe;
    public static final int da_to_po_device_in_sign_out;
    public static final int da_to_po_device_not_encrypted_error;
    public static final int da_to_po_device_time_invalid_error;
    public static final int da_to_po_error_alert_title;
    public static final int da_to_po_internet_not_connected_error;
    public static final int da_to_po_migration_account_creation_error;
    public static final int da_to_po_migration_completed;
    public static final int da_to_po_migration_ensure_working_env_error;
    public static final int da_to_po_migration_failed_title;
    public static final int da_to_po_migration_generic_error;
    public static final int da_to_po_migration_ooc_summary;
    public static final int da_to_po_migration_ooc_title;
    public static final int da_to_po_migration_profile_creation_error;
    public static final int da_to_po_migration_register_error;
    public static final int da_to_po_notification_text;
    public static final int da_to_po_notification_title;
    public static final int da_to_po_please_wait_msg;
    public static final int da_to_po_registration_subtext;
    public static final int da_to_po_registration_title;
    public static final int da_to_po_web_shortcut_disabled_message;
    public static final int data_usage;
    public static final int data_usage_retrieval_error;
    public static final int data_value_mb;
    public static final int days_to_go;
    public static final int def_agent_upgrade_message;
    /**
     * delete is 2131886990 and delete_msg_prompt is 2131886993, three apart.
     */
    public static final int delete;
    public static final int delete_msg_prompt;
    /**
     * Blank final set to 2131886995. issue_description further down is a separate field set to
     * 2131887901, so the two names are not interchangeable.
     */
    public static final int desribe_the_issue;
    public static final int device_admin_activation_sub_text;
    public static final int device_admin_solution_set;
    public static final int device_credentials_cancelled_text;
    public static final int device_credentials_cancelled_title;
    public static final int device_details;
    /**
     * device_in_compliance (2131887002) and in_compliance (2131887847) are separate IDs assigned
     * far apart, as are device_out_of_compliance (2131887007) and out_of_compliance (2131888430).
     */
    public static final int device_in_compliance;
    public static final int device_info;
    public static final int device_name;
    public static final int device_not_compliant_text;
    public static final int device_out_of_compliance;
    public static final int device_out_of_compliance_msg;
    public static final int device_out_of_compliance_text;
    /**
     * The six timer fields from here take 2131887011 through 2131887016 in declaration order.
     */
    public static final int device_out_of_compliance_timer_dn_msg;
    public static final int device_out_of_compliance_timer_lock_msg;
    public static final int device_out_of_compliance_timer_off_dn_msg;
    public static final int device_out_of_compliance_timer_off_res_msg;
    public static final int device_out_of_compliance_timer_res_msg;
    public static final int device_out_of_compliance_timer_wipe_msg;
    public static final int device_owner;
    /**
     * The three ownership fields are set to 2131887019, 2131887020 and 2131887021.
     */
    public static final int device_ownership_corporate;
    public static final int device_ownership_corporate_shared;
    public static final int device_ownership_employee;
    public static final int device_settings;
    public static final int dialog_msg_enable_location_service;
    public static final int dialog_msg_location_permission_disabled;
    public static final int disable_biometrics;
    public static final int disable_debug_msg;
    public static final int disable_fingerprint;
    public static final int disable_remove_mdm_passcode_dialog_title_message;
    public static final int disable_remove_mdm_passcode_failure_message;
    /**
     * Blank final set to 2131887053. disabled_screenshots next is 2131887110 and
     * disallow_sign_in_toast_text is 2131887144, leaving 56 and then 33 unnamed numbers between
     * neighbouring names.
     */
    public static final int disabled;
    public static final int disabled_screenshots;
    public static final int disallow_sign_in_toast_text;
    public static final int disconnect_gateway_message;
    public static final int disconnect_gateway_title;
    public static final int dismiss;
    public static final int distributed;
    public static final int docs;
    public static final int docs_app;
    public static final int docs_app_not_installed;
    /**
     * download is 2131887166 and download_failed is 2131887171. The download_ fields that follow
     * take 2131887175, 2131887176, 2131887177, 2131887183, 2131887184 and 2131887185.
     */
    public static final int download;
    public static final int download_failed;
    public static final int download_kiosk_app_heading;
    public static final int download_kiosk_app_text;
    public static final int download_kiosk_app_text_no_network;
    public static final int download_resume_not_supported;
    public static final int download_retrying;
    public static final int download_storage_access_error;
    /**
     * downloading_persona is 2131887192 and downloading_persona_title is 2131887194; 2131887193 is
     * held by no field here.
     */
    public static final int downloading_persona;
    public static final int downloading_persona_title;
    public static final int dpc_configure_google_account_sub_text;
    public static final int dpc_out_of_compliance_timer_off_res_msg;
    public static final int dpc_out_of_compliance_timer_res_msg;
    public static final int dpc_unable_configure_google_account;
    public static final int editor;
    public static final int email;
    public static final int email_cert_configuration_success;
    public static final int email_config_failed_msg;
    public static final int email_config_in_progress;
    public static final int email_config_msg;
    public static final int email_configuration_binding_failure;
    public static final int emm_auth_msg;
    public static final int empty_maas360_installed_apps;
    /**
     * enable_biometrics is set to 2131887238, separate from disable_biometrics (2131887044),
     * use_biometrics (2131889107) and useBiometrics (2131889102).
     */
    public static final int enable_biometrics;
    public static final int enable_debug_msg;
    public static final int enable_fingerprint;
    public static final int enable_kiosk_confirmation_heading;
    public static final int enable_kiosk_confirmation_text_only_continue;
    public static final int enable_kiosk_confirmation_text_with_download;
    public static final int enable_location;
    public static final int enable_location_permission;
    public static final int enable_maas360_utilities_text;
    public static final int enable_phone_permission;
    public static final int enable_phone_permission_desc;
    public static final int enable_usage_permission;
    /**
     * Last of the 275 blank finals that began with afw_error_authenticator_timeout. The static
     * block sets it to 2131887270, and the next field returns to a declared constant.
     */
    public static final int enabled;
    /**
     * A constant again after the long blank-final run. 2131887341 lies 71 above enabled
     * (2131887270), and no field of this class holds the numbers in between, so the enabled_
     * constants from here to enabled_wifi_direct (2131887341 to 2131887360) form a run of their
     * own.
     */
    public static final int enabled_uninstallation_of_apps = 2131887341;
    public static final int enabled_unknown_sources = 2131887342;
    public static final int enabled_usb_debugging = 2131887343;
    public static final int enabled_usb_media_player = 2131887344;
    public static final int enabled_usb_tethering = 2131887345;
    public static final int enabled_use_data_network = 2131887346;
    public static final int enabled_use_google_location_service = 2131887347;
    public static final int enabled_use_gps_satellites_for_location = 2131887348;
    public static final int enabled_use_system_auto_time = 2131887349;
    public static final int enabled_use_wireless_networks_for_location = 2131887350;
    public static final int enabled_user_manager_restriction = 2131887351;
    public static final int enabled_user_mobile_data_limit = 2131887352;
    public static final int enabled_video_recording = 2131887353;
    public static final int enabled_voice_roaming = 2131887354;
    public static final int enabled_vpn = 2131887355;
    public static final int enabled_wallpaper_change = 2131887356;
    public static final int enabled_widgets = 2131887357;
    public static final int enabled_wifi = 2131887358;
    public static final int enabled_wifi_always_on = 2131887359;
    public static final int enabled_wifi_direct = 2131887360;
    /**
     * Blank final set to 2131887361, which fills the one number between enabled_wifi_direct
     * (2131887360) and enabling_work_profile_sub_text (2131887362).
     */
    public static final int enabling_kiosk_mode_heading;
    public static final int enabling_work_profile_sub_text = 2131887362;
    public static final int encrypt_data_on_device = 2131887363;
    public static final int encrypt_device = 2131887364;
    public static final int encrypt_device_info = 2131887365;
    public static final int encrypt_external_sdcard = 2131887366;
    public static final int end_bill_cycle = 2131887367;
    public static final int enf_pol_cat_info = 2131887368;
    public static final int enf_pol_pph = 2131887369;
    public static final int enf_pol_wph = 2131887370;
    /**
     * Eight constants, 2131887371 to 2131887378, alternate a name with its _pie twin, so each twin
     * is one above its base. That is only how these literals are listed, not a rule any code
     * enforces.
     */
    public static final int enforced_disabled_use_google_location_service = 2131887371;
    public static final int enforced_disabled_use_google_location_service_pie = 2131887372;
    public static final int enforced_disabled_use_gps_satellites_for_location = 2131887373;
    public static final int enforced_disabled_use_gps_satellites_for_location_pie = 2131887374;
    public static final int enforced_enabled_use_google_location_service = 2131887375;
    public static final int enforced_enabled_use_google_location_service_pie = 2131887376;
    public static final int enforced_enabled_use_gps_satellites_for_location = 2131887377;
    public static final int enforced_enabled_use_gps_satellites_for_location_pie = 2131887378;
    /**
     * enforced_passcode_on_workplace and enforced_policies are set to 2131887379 and 2131887380.
     * They sit between the _pie constants and the enforced_policy constants, which resume at
     * 2131887381.
     */
    public static final int enforced_passcode_on_workplace;
    public static final int enforced_policies;
    /**
     * Fourteen enforced_policy constants, 2131887381 to 2131887394, follow without a gap.
     */
    public static final int enforced_policy_app_compliance_da = 2131887381;
    public static final int enforced_policy_category_accounts_ae = 2131887382;
    public static final int enforced_policy_category_bluetooth = 2131887383;
    public static final int enforced_policy_category_kiosk_mode = 2131887384;
    public static final int enforced_policy_category_password = 2131887385;
    public static final int enforced_policy_category_restrictions = 2131887386;
    public static final int enforced_policy_category_restrictions_ae = 2131887387;
    public static final int enforced_policy_category_sam_browser = 2131887388;
    public static final int enforced_policy_category_security = 2131887389;
    public static final int enforced_policy_category_system_update_ae = 2131887390;
    public static final int enforced_policy_category_talratia = 2131887391;
    public static final int enforced_policy_category_wall_paper = 2131887392;
    public static final int enforced_policy_category_wifi_security_policy_ae = 2131887393;
    public static final int enforced_policy_device_security_ae = 2131887394;
    /**
     * enforced_secure_browser, enforced_secure_viewer and enhanced_prov_enrol_pending are set to
     * 2131887395, 2131887396 and 2131887397. enrollment then skips 2131887398 and takes
     * 2131887399.
     */
    public static final int enforced_secure_browser;
    public static final int enforced_secure_viewer;
    public static final int enhanced_prov_enrol_pending;
    public static final int enrollment = 2131887399;
    /**
     * enrollment_accept_terms_prefix_string is 2131887401 and the suffix string is 2131887402,
     * with 2131887400 unnamed here.
     */
    public static final int enrollment_accept_terms_prefix_string = 2131887401;
    public static final int enrollment_accept_terms_suffix_string = 2131887402;
    /**
     * Blank final set to 2131887485. No field in this class holds the 82 numbers from 2131887403
     * to 2131887484, and enrollment_finish_instructions after it jumps again, to 2131887511.
     */
    public static final int enrollment_error;
    public static final int enrollment_finish_instructions = 2131887511;
    /**
     * ensure_environment_google_account_subtext, ensure_environment_google_account_title and
     * ensure_environment_text are set to 2131887615, 2131887616 and 2131887617, after a gap of 103
     * numbers following enrollment_finish_instructions.
     */
    public static final int ensure_environment_google_account_subtext;
    public static final int ensure_environment_google_account_title;
    public static final int ensure_environment_text;
    public static final int ensure_finger_covers_sensor = 2131887618;
    public static final int ensure_passcode_compliant_other_apps = 2131887619;
    public static final int ensure_passcode_compliant_recently_used = 2131887620;
    public static final int enter_all_fields = 2131887621;
    public static final int enter_any_length_pin = 2131887622;
    /**
     * Blank final set to 2131887623, among constants that run from 2131887621 to 2131887627.
     * enter_email_password (2131887628) and enter_meg_credentials (2131887630) below are assigned
     * the same way.
     */
    public static final int enter_corporate_credentials;
    public static final int enter_corporate_email_address = 2131887624;
    public static final int enter_corporate_id = 2131887625;
    public static final int enter_corporate_password = 2131887626;
    public static final int enter_credentials = 2131887627;
    public static final int enter_email_password;
    public static final int enter_maas360_password = 2131887629;
    public static final int enter_meg_credentials;
    public static final int enter_passcode = 2131887631;
    public static final int enter_password = 2131887632;
    public static final int enter_the_passcode_to_remove_mdm_control = 2131887633;
    public static final int enter_the_passcode_to_unlink_device = 2131887634;
    public static final int enter_the_pin_to_remove_mdm_control = 2131887635;
    public static final int enter_the_pin_to_unlink_device = 2131887636;
    public static final int enter_valid_activation_url = 2131887637;
    /**
     * The four enter_valid fields are set to 2131887638 through 2131887641.
     * vpnconfig_enter_valid_password (2131889146) and vpnconfig_enter_valid_username (2131889147)
     * are separate constants with similar names.
     */
    public static final int enter_valid_first_name;
    public static final int enter_valid_last_name;
    public static final int enter_valid_password;
    public static final int enter_valid_username;
    public static final int enter_your_current_pin = 2131887642;
    public static final int enter_your_passcode = 2131887643;
    public static final int enter_your_pin = 2131887644;
    /**
     * The eight fields from entered_programmer_mode_text through error are set to 2131887645 up to
     * 2131887652. error_a11y_label resumes the constants at 2131887653.
     */
    public static final int entered_programmer_mode_text;
    public static final int entered_programmer_mode_title;
    public static final int enterprise_activation_complete_subtext;
    public static final int enterprise_activation_title;
    public static final int enterprise_app_not_relevant;
    public static final int enterprise_application;
    public static final int enterprise_sdks;
    public static final int error;
    public static final int error_a11y_label = 2131887653;
    public static final int error_accessing_enrollment_server = 2131887654;
    public static final int error_could_not_connect = 2131887655;
    public static final int error_downloading_app = 2131887656;
    public static final int error_fetching_sso_certificate = 2131887657;
    public static final int error_icon_content_description = 2131887658;
    public static final int error_opening_document = 2131887659;
    public static final int error_simple_passcode = 2131887660;
    /**
     * The four esim notification fields are set to 2131887661, 2131887662, 2131887663 and
     * 2131887664.
     */
    public static final int esim_delete_notification_text;
    public static final int esim_delete_notification_title;
    public static final int esim_download_notification_text;
    public static final int esim_download_notification_title;
    public static final int eula_activation_string = 2131887665;
    public static final int eula_activation_string_beginning = 2131887666;
    /**
     * The fields from evaluating_google_user_text through exchange_account_configured are set to
     * 2131887667 up to 2131887671. expand_button_title then takes 2131887672 as a constant.
     */
    public static final int evaluating_google_user_text;
    public static final int exact_alarm_blocking_permission_msg;
    public static final int exact_alarm_blocking_permission_title;
    public static final int exchange_account;
    public static final int exchange_account_configured;
    public static final int expand_button_title = 2131887672;
    /**
     * expired_url_prompt_msg, expiry_date and export_contacts_to_google_pop_up_message are set to
     * 2131887673, 2131887674 and 2131887675.
     */
    public static final int expired_url_prompt_msg;
    public static final int expiry_date;
    public static final int export_contacts_to_google_pop_up_message;
    public static final int export_contacts_to_google_text = 2131887676;
    public static final int export_contacts_to_native_text = 2131887677;
    public static final int export_contacts_to_native_text_new = 2131887678;
    public static final int export_google_contacts_instruction = 2131887679;
    public static final int exposed_dropdown_menu_content_description = 2131887680;
    public static final int f5_config_failed;
    public static final int f5_config_success;
    public static final int f5_credentials_header;
    public static final int f5_edge_upgrade_desc = 2131887684;
    public static final int f5_edge_upgrade_desc_det = 2131887685;
    public static final int f5_edge_upgrade_title = 2131887686;
    public static final int f5_edge_vpn;
    public static final int f5_unsupported_version;
    public static final int fab_transformation_scrim_behavior = 2131887689;
    public static final int fab_transformation_sheet_behavior = 2131887690;
    public static final int failed_colon = 2131887691;
    public static final int fallback_menu_item_copy_link = 2131887692;
    public static final int fallback_menu_item_open_in_browser = 2131887693;
    public static final int fallback_menu_item_share_link = 2131887694;
    public static final int favorite = 2131887695;
    public static final int favorites = 2131887696;
    public static final int fcm_fallback_notification_channel_label = 2131887697;
    /**
     * Blank final set to 2131887698, between the constants fcm_fallback_notification_channel_label
     * (2131887697) and file_deleted_by_admin (2131887699).
     */
    public static final int fetching_kiosk_info_heading;
    public static final int file_deleted_by_admin = 2131887699;
    public static final int file_deleted_by_admin_title = 2131887700;
    public static final int file_title = 2131887701;
    public static final int file_uploaded_by_admin = 2131887702;
    public static final int file_uploaded_by_admin_title = 2131887703;
    public static final int filter = 2131887704;
    /**
     * filter_all and filter_updates are set to 2131887705 and 2131887708. filter_apps and
     * filter_docuements between them are the constants 2131887706 and 2131887707.
     */
    public static final int filter_all;
    public static final int filter_apps = 2131887706;
    public static final int filter_docuements = 2131887707;
    public static final int filter_updates;
    public static final int fingerprintEnabled = 2131887709;
    public static final int fingerprintNotEnrolled = 2131887710;
    public static final int fingerprint_description = 2131887711;
    public static final int fingerprint_expiry_reached = 2131887712;
    public static final int fingerprint_icon = 2131887713;
    /**
     * fix is set to 2131887714 and fix_now is the constant 2131887715, two IDs for names that
     * share a word.
     */
    public static final int fix;
    public static final int fix_now = 2131887715;
    public static final int floating_search_toolbar_hint = 2131887716;
    public static final int folder = 2131887717;
    public static final int folders_updates_available = 2131887718;
    public static final int forbidden_access_to_resource = 2131887719;
    public static final int force_upgrade_heading = 2131887720;
    public static final int forgot_passcode = 2131887721;
    public static final int forgot_passcode_attempts = 2131887722;
    public static final int forgot_passcode_one_attempt = 2131887723;
    public static final int forgot_password = 2131887724;
    /**
     * forgot_password_confirm, forgot_password_confirm_message and forgot_password_ui_message are
     * set to 2131887725, 2131887726 and 2131887728. They surround the constant
     * forgot_password_failure_msg at 2131887727.
     */
    public static final int forgot_password_confirm;
    public static final int forgot_password_confirm_message;
    public static final int forgot_password_failure_msg = 2131887727;
    public static final int forgot_password_ui_message;
    public static final int forgot_pin = 2131887729;
    public static final int forgot_pwd_attempts = 2131887730;
    public static final int forgot_pwd_one_attempt = 2131887731;
    public static final int fragment_settings_pin_expiry_msg = 2131887732;
    /**
     * free and the seven gateway certificate fields after it are set to 2131887733 through
     * 2131887740. gateway_connected_status then breaks the run as the constant 2131887741.
     */
    public static final int free;
    public static final int gateway_auth_cert_error_text;
    public static final int gateway_auth_cert_error_title;
    public static final int gateway_auth_cert_notification_text;
    public static final int gateway_auth_cert_notification_title;
    public static final int gateway_auth_note_cert_not_present;
    public static final int gateway_cert_notification_text;
    public static final int gateway_cert_notification_title;
    public static final int gateway_connected_status = 2131887741;
    /**
     * The two gateway credentials fields and the five after them, through
     * generic_error_for_auth_token, are set to 2131887742 up to 2131887748.
     */
    public static final int gateway_credentials_notification_text;
    public static final int gateway_credentials_notification_title;
    public static final int gcm_registered;
    public static final int gdpr_generic_error_in_loading_page;
    public static final int gdpr_no_internet_connectivity;
    public static final int generic_email_configured;
    public static final int generic_error_for_auth_token;
    public static final int go_to_device_settings = 2131887749;
    /**
     * The eight fields from go_to_setting to google_user_title take 2131887750 to 2131887757.
     * go_to_device_settings above is the constant 2131887749.
     */
    public static final int go_to_setting;
    public static final int go_to_wifi_settings;
    public static final int google_account_failed_signout;
    public static final int google_c2dm;
    public static final int google_play_not_installed;
    public static final int google_user_evaluated_sub_text;
    public static final int google_user_evaluated_title;
    public static final int google_user_title;
    public static final int grant_permission_to_continue = 2131887758;
    /**
     * The eight account add and remove error fields from here are set to 2131887759 through
     * 2131887766, the four add messages first and the four remove messages after them.
     */
    public static final int gsuite_add_acct_authenticator_exception;
    public static final int gsuite_add_acct_io_exception;
    public static final int gsuite_add_acct_operation_cancelled;
    public static final int gsuite_add_acct_unknown_error;
    public static final int gsuite_remove_acct_authenticator_exception;
    public static final int gsuite_remove_acct_io_exception;
    public static final int gsuite_remove_acct_operation_cancelled;
    public static final int gsuite_remove_acct_unknown_error;
    public static final int header_text_accept_device = 2131887767;
    public static final int header_text_configure_email_credentials = 2131887768;
    public static final int header_text_configure_exchange_credentials = 2131887769;
    /**
     * Blank final set to 2131887770, between header constants at 2131887769 and 2131887771.
     */
    public static final int header_text_configure_secure_email_credentials;
    public static final int header_text_eula = 2131887771;
    public static final int header_text_update_corporate_credentials = 2131887772;
    public static final int hide_bottom_view_on_scroll_behavior = 2131887773;
    /**
     * Blank final set to 2131887774. The next field, spelled differently, is the constant
     * 2131887775, so the two spellings are separate IDs and neither stands in for the other.
     */
    public static final int higher_version_insatlled;
    public static final int higher_version_installed = 2131887775;
    public static final int hint_activation_url = 2131887776;
    public static final int hint_corporate_id = 2131887777;
    public static final int hint_domain = 2131887778;
    public static final int hint_email = 2131887779;
    public static final int hint_first_name = 2131887780;
    public static final int hint_last_name = 2131887781;
    /**
     * hint_password is set to 2131887784, after a skip past 2131887782 and 2131887783.
     * vpnconfig_hint_password is the constant 2131889156.
     */
    public static final int hint_password;
    public static final int hint_review = 2131887785;
    /**
     * hint_user_name is set to 2131887786. vpnconfig_hint_user_name (2131889157) and user_name
     * (2131889115) are other IDs for similar wording.
     */
    public static final int hint_user_name;
    public static final int home = 2131887787;
    public static final int home_carrier = 2131887788;
    public static final int honeywell_helper_app_name;
    public static final int host_realm = 2131887790;
    public static final int http_auth_dialog_cancel = 2131887791;
    public static final int http_auth_dialog_login = 2131887792;
    public static final int http_auth_dialog_password = 2131887793;
    public static final int http_auth_dialog_title = 2131887794;
    public static final int http_auth_dialog_username = 2131887795;
    /**
     * hundred is 2131887796, while thousand (2131888944) and million (2131888127) are placed far
     * from it, so no arithmetic links the three.
     */
    public static final int hundred = 2131887796;
    public static final int icon_content_description = 2131887797;
    /**
     * Opens 39 id_cert blank finals, through id_cert_wifi, which are set to 2131887798 up to
     * 2131887836 without a gap.
     */
    public static final int id_cert_active_sync;
    public static final int id_cert_active_sync_smime_enc;
    public static final int id_cert_active_sync_smime_sign;
    public static final int id_cert_available;
    public static final int id_cert_delay_message;
    public static final int id_cert_description;
    public static final int id_cert_email_address;
    public static final int id_cert_expires_on;
    public static final int id_cert_gateway;
    public static final int id_cert_gateway_auth;
    public static final int id_cert_gateway_client;
    public static final int id_cert_identity_certificate_policy;
    public static final int id_cert_issued_on;
    public static final int id_cert_issued_to;
    public static final int id_cert_issuer_common_name;
    public static final int id_cert_issuer_organization;
    public static final int id_cert_issuer_organization_unit;
    public static final int id_cert_policies;
    public static final int id_cert_policies_none;
    public static final int id_cert_policy_heading;
    public static final int id_cert_private_key_fingerprint;
    public static final int id_cert_secure_browser;
    public static final int id_cert_secure_email;
    public static final int id_cert_secure_email_smime_encryption;
    public static final int id_cert_secure_email_smime_signing;
    public static final int id_cert_serial_number;
    /**
     * id_cert_sha1_fingerprint and id_cert_sha256_fingerprint are set to 2131887824 and
     * 2131887825, while id_cert_private_key_fingerprint is 2131887818, further back in the run.
     */
    public static final int id_cert_sha1_fingerprint;
    public static final int id_cert_sha256_fingerprint;
    public static final int id_cert_single_sign_on;
    public static final int id_cert_single_title;
    public static final int id_cert_subject_common_name;
    public static final int id_cert_subject_organization;
    public static final int id_cert_subject_organization_unit;
    public static final int id_cert_template_id;
    public static final int id_cert_template_id_heading;
    public static final int id_cert_title;
    public static final int id_cert_version;
    public static final int id_cert_vpn;
    public static final int id_cert_wifi;
    public static final int identify_finish_touch_outside = 2131887837;
    /**
     * idle_time_for_auto_lock and ignore are set to 2131887838 and 2131887839. image_load_failed
     * then skips 2131887840 and 2131887841.
     */
    public static final int idle_time_for_auto_lock;
    public static final int ignore;
    public static final int image_load_failed = 2131887842;
    public static final int image_resolution_high_error_msg = 2131887843;
    public static final int image_size_large_error_msg = 2131887844;
    /**
     * imei_message and imei_message_dna are set to 2131887845 and 2131887846, just before the
     * constant in_compliance at 2131887847.
     */
    public static final int imei_message;
    public static final int imei_message_dna;
    public static final int in_compliance = 2131887847;
    /**
     * in_network is set to 2131887848, between two constants: in_compliance (2131887847) and
     * in_network_usage (2131887849).
     */
    public static final int in_network;
    public static final int in_network_usage = 2131887849;
    public static final int incorrect_password = 2131887850;
    public static final int information;
    public static final int informing_personal_app_subtext;
    public static final int informing_personal_app_title;
    /**
     * Constant 2131887854, whose mixed-case name must be typed exactly. The two insecure_wifi
     * notification fields after it are set to 2131887855 and 2131887856.
     */
    public static final int insecure_wifi_OOC_title = 2131887854;
    public static final int insecure_wifi_notification_detail;
    public static final int insecure_wifi_notification_message;
    /**
     * install is set to 2131887857, and install_all is the constant 2131887858.
     */
    public static final int install;
    public static final int install_all = 2131887858;
    public static final int install_app = 2131887859;
    public static final int install_app_failed = 2131887860;
    public static final int install_arubavia;
    public static final int install_authenticator_app = 2131887862;
    public static final int install_authenticator_app_notification_msg = 2131887863;
    public static final int install_authenticator_app_prompt_msg = 2131887864;
    public static final int install_browser = 2131887865;
    public static final int install_chat = 2131887866;
    public static final int install_ciscoac;
    public static final int install_docs = 2131887868;
    public static final int install_f5_edge;
    public static final int install_kiosk_app_instruction_heading;
    public static final int install_kiosk_unknown_source_instruction;
    public static final int install_lg_app = 2131887872;
    public static final int install_maas360_app1 = 2131887873;
    public static final int install_maas360_app1_lg = 2131887874;
    public static final int install_maas360_app2 = 2131887875;
    public static final int install_maas360_app2_lg = 2131887876;
    public static final int install_maas360vpn;
    public static final int install_pim = 2131887878;
    public static final int install_pulse_secure;
    public static final int install_samsung_app = 2131887880;
    public static final int installed = 2131887881;
    public static final int installed_colon;
    public static final int installed_corporate_apps = 2131887883;
    public static final int installed_date;
    public static final int installing;
    public static final int installing_kiosk_app_heading;
    public static final int instance_migration_persistent_notification_desc;
    public static final int instance_migration_persistent_notification_title;
    public static final int instruction_accept_device_administrator = 2131887889;
    public static final int instruction_authenticate = 2131887890;
    /**
     * invalid_application_installed, invalid_bookmark and invalid_credentials are set to
     * 2131887891, 2131887892 and 2131887893.
     */
    public static final int invalid_application_installed;
    public static final int invalid_bookmark;
    public static final int invalid_credentials;
    public static final int invalid_device_passcode = 2131887894;
    public static final int invalid_email = 2131887895;
    public static final int invalid_mail_configuration;
    /**
     * Constant 2131887897, next to invalid_password, which the static block sets to 2131887898.
     * The two spellings are adjacent but separate IDs.
     */
    public static final int invalid_passowrd = 2131887897;
    public static final int invalid_password;
    public static final int invalid_server_response;
    public static final int invalid_server_url = 2131887900;
    public static final int issue_description;
    public static final int item_view_role_description = 2131887902;
    /**
     * The fields from kiosk_action_enable through kiosk_apply_policy_error are set to 2131887903
     * up to 2131887909. kiosk_block_msg then breaks in as the constant 2131887910.
     */
    public static final int kiosk_action_enable;
    public static final int kiosk_action_retry;
    public static final int kiosk_admin_empty_passcode;
    public static final int kiosk_admin_passcode_error_text;
    public static final int kiosk_agent_refresh_error;
    public static final int kiosk_apk_info_error;
    public static final int kiosk_apply_policy_error;
    /**
     * One of three kiosk constants, with kiosk_enable_failed_unknown_source (2131887923) and
     * kiosk_mode (2131887936), among otherwise statically assigned kiosk fields. Only these three
     * can be case labels; the static block picks up again at 2131887911.
     */
    public static final int kiosk_block_msg = 2131887910;
    public static final int kiosk_counter_limit_exceed_warning;
    public static final int kiosk_device_not_provisioned;
    public static final int kiosk_download_cancelled_error;
    public static final int kiosk_download_failed_error;
    public static final int kiosk_download_in_progress;
    public static final int kiosk_enable_error;
    public static final int kiosk_enable_failed_accessibility;
    public static final int kiosk_enable_failed_download_app;
    public static final int kiosk_enable_failed_enabling_component;
    public static final int kiosk_enable_failed_install_app;
    public static final int kiosk_enable_failed_setting_launcher;
    public static final int kiosk_enable_failed_support_info;
    /**
     * Constant 2131887923, placed between kiosk_enable_failed_support_info (2131887922) and
     * kiosk_enabled (2131887924), both of which are set in the static block.
     */
    public static final int kiosk_enable_failed_unknown_source = 2131887923;
    public static final int kiosk_enabled;
    public static final int kiosk_error;
    public static final int kiosk_exited;
    public static final int kiosk_exited_via_action;
    public static final int kiosk_exited_via_pwd;
    public static final int kiosk_exited_via_uninstall_apps;
    public static final int kiosk_in_progress;
    public static final int kiosk_init_sdk_error;
    public static final int kiosk_install_failed_error;
    public static final int kiosk_install_in_progress;
    public static final int kiosk_location_blocking_permission_msg;
    public static final int kiosk_location_rationale_permission_msg;
    /**
     * Constant 2131887936. kiosk_mode_empty_error, kiosk_mode_not_compliant and kiosk_mode_type
     * right after it are set to 2131887937, 2131887938 and 2131887939.
     */
    public static final int kiosk_mode = 2131887936;
    public static final int kiosk_mode_empty_error;
    public static final int kiosk_mode_not_compliant;
    public static final int kiosk_mode_type;
    public static final int kiosk_not_installed_error;
    public static final int kiosk_pending_enable_error;
    public static final int kiosk_pending_enable_in_progress;
    public static final int kiosk_policy_disabled_error;
    public static final int kiosk_pre_cond_error;
    public static final int kiosk_set_launcher_error;
    public static final int kiosk_set_launcher_in_progress;
    public static final int kiosk_settings;
    public static final int kiosk_unpinning_error;
    public static final int kiosk_unpinning_in_progress;
    /**
     * Last of the kiosk fields, at 2131887950. The two kpe constants then take 2131887952 and
     * 2131887953, skipping 2131887951.
     */
    public static final int kiosk_whitelisted_apps_not_installed;
    public static final int kpe_activation_subtext = 2131887952;
    public static final int kpe_activation_title = 2131887953;
    public static final int kyocera_helper_app_name;
    public static final int last_heartbeat = 2131887955;
    public static final int last_reported;
    public static final int last_threat_detection_time;
    public static final int last_update_date = 2131887958;
    public static final int last_upload_date;
    public static final int launch_intent_error = 2131887960;
    /**
     * launcher_description is 2131887962, while launch_intent_error above is 2131887960, leaving
     * 2131887961 unnamed here.
     */
    public static final int launcher_description = 2131887962;
    public static final int learn_more = 2131887963;
    public static final int leave_empty_to_retain_existing_password = 2131887964;
    public static final int legal_notices = 2131887965;
    public static final int legal_notices_title;
    public static final int lg_helper_app_name;
    public static final int link_parsing_failure = 2131887968;
    /**
     * list_items_title is 2131887970; link_parsing_failure above is 2131887968, so 2131887969 is
     * skipped.
     */
    public static final int list_items_title = 2131887970;
    public static final int lists_title = 2131887971;
    public static final int loading = 2131887972;
    public static final int loading_text = 2131887973;
    public static final int loc_perm_denied = 2131887974;
    public static final int local_password = 2131887975;
    /**
     * The five location permission and compliance fields from here are set to 2131887976 through
     * 2131887980.
     */
    public static final int location_blocking_permission_corporate_settings_msg;
    public static final int location_blocking_permission_geofence_msg;
    public static final int location_blocking_permission_msg;
    public static final int location_blocking_permission_security_msg;
    public static final int location_compliance_message;
    public static final int location_info_navigate = 2131887981;
    public static final int location_list_check_in_time;
    public static final int location_list_checked_out = 2131887983;
    public static final int location_list_current_location = 2131887984;
    /**
     * The five location_list fields from location_list_distance to location_list_grant_permission
     * are set to 2131887985 through 2131887989. They follow the constants at 2131887983 and
     * 2131887984.
     */
    public static final int location_list_distance;
    public static final int location_list_enable_location;
    public static final int location_list_enable_location_settings;
    public static final int location_list_go_to_settings;
    public static final int location_list_grant_permission;
    public static final int location_list_pre_configured_locations = 2131887990;
    public static final int location_map = 2131887991;
    public static final int location_mdm_policy_waiting;
    public static final int location_notification_msg;
    public static final int location_notification_title;
    public static final int location_permission_description = 2131887995;
    public static final int location_permission_not_available = 2131887996;
    /**
     * The nine fields from location_permission_ooc_description to location_service_header are set
     * to 2131887997 through 2131888005.
     */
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
    /**
     * Blank final set to 2131888024, between two m3_ constants (2131888023 and 2131888025). Even
     * within one name prefix, the two ways of assigning can alternate.
     */
    public static final int m3_helper_app_name;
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
    /**
     * mail_subject is set to 2131888066, and malware_app below is the constant 2131888068, leaving
     * 2131888067 unnamed here.
     */
    public static final int mail_subject;
    public static final int malware_app = 2131888068;
    /**
     * The five malware fields after malware_app are set to 2131888069 through 2131888073.
     */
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
     * Begins 22 material_ constants, 2131888086 to 2131888107, with no gap.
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
    /**
     * material_timepicker_am is 2131888101 and material_timepicker_pm is 2131888105. The clock
     * mode, hour and minute IDs lie between them, so the two are not adjacent.
     */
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
     * Constant 2131888117. No field here holds the four numbers 2131888113 to 2131888116 that
     * follow messageLater.
     */
    public static final int message_view_status_document_saved = 2131888117;
    /**
     * messages and messages_count are set to 2131888118 and 2131888119. migrating_da_to_po then
     * skips 2131888120.
     */
    public static final int messages;
    public static final int messages_count;
    public static final int migrating_da_to_po = 2131888121;
    public static final int migration_action_subtext;
    public static final int migration_action_title;
    public static final int migration_inprogress_message;
    /**
     * mile and miles are set to 2131888125 and 2131888126, two separate IDs.
     */
    public static final int mile;
    public static final int miles;
    public static final int million = 2131888127;
    public static final int min = 2131888128;
    /**
     * Blank final set to 2131888129. It is distinct from the constant passcode_minimum_length
     * (2131888455), which has the same words in another order.
     */
    public static final int minimum_passcode_length;
    public static final int minutes;
    public static final int missing_enrollment_info;
    public static final int mobile_device_management = 2131888132;
    public static final int model = 2131888133;
    public static final int more = 2131888134;
    public static final int more_options = 2131888135;
    public static final int more_options_description = 2131888136;
    /**
     * The msal_ fields mix both styles. Most are set in the static block between 2131888137 and
     * 2131888153, but msal_ca_configure_authenticator_header (2131888142) and msal_sign_out
     * (2131888152) are constants.
     */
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
    /**
     * Constant 2131888152, separate from adal_sign_out (2131886201) and signout (2131888807).
     */
    public static final int msal_sign_out = 2131888152;
    public static final int msal_signout_title;
    public static final int msg_on_remove_mdm_def;
    public static final int msg_on_remove_mdm_samsung;
    public static final int msg_on_unlink_device_def;
    public static final int mtd_app_security_section_header;
    /**
     * Constant 2131888158. Among the mtd_ fields, permission names such as this one,
     * mtd_call_logs_permission (2131888159) and mtd_sms_permission (2131888217) are constants,
     * while most other mtd_ fields are set in the static block.
     */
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
    /**
     * Constant 2131888176, but mtd_location_permission_description and
     * mtd_location_permission_title right after it are set in the static block to 2131888177 and
     * 2131888178. The three cannot all be case labels.
     */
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
    /**
     * mtd_settings_quarantine_description and mtd_settings_quarantine_details are the constants
     * 2131888207 and 2131888208. The quarantine header and notification after them are set to
     * 2131888209 and 2131888210.
     */
    public static final int mtd_settings_quarantine_description = 2131888207;
    public static final int mtd_settings_quarantine_details = 2131888208;
    public static final int mtd_settings_quarantine_header;
    public static final int mtd_settings_quarantine_notification;
    public static final int mtd_settings_quarantine_restrictions_access;
    /**
     * Constant 2131888212, between restrictions fields set to 2131888211 and 2131888213, so the
     * quarantine group alternates styles line by line.
     */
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
     * Begins 66 mtrl_ constants, 2131888228 to 2131888293, with no gap and no statically assigned
     * field among them.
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
    /**
     * multi_folders_distributed_text and multi_folders_updated_text are 2131888294 and 2131888295.
     * The four fields after them are set to 2131888296 through 2131888299.
     */
    public static final int multi_folders_distributed_text = 2131888294;
    public static final int multi_folders_updated_text = 2131888295;
    public static final int multi_oem_da_solution_set;
    public static final int multiple_app_mode;
    public static final int multiple_apps_removed_message;
    public static final int multiple_vpn_heading;
    public static final int my_device = 2131888300;
    public static final int my_docs_search_hint = 2131888301;
    public static final int my_location_not_available = 2131888302;
    public static final int native_contacts_instruction = 2131888303;
    /**
     * native_email and native_vpn are set to 2131888304 and 2131888305; vpnconfig_native_vpn is
     * the constant 2131889167.
     */
    public static final int native_email;
    public static final int native_vpn;
    public static final int nav_rail_collapsed_a11y_label = 2131888306;
    public static final int nav_rail_expanded_a11y_label = 2131888307;
    public static final int navigation_drawer_description = 2131888308;
    /**
     * need_help is set to 2131888309, and need_help_Heading and need_help_text are the constants
     * 2131888310 and 2131888311. The capital H in need_help_Heading is part of that name.
     */
    public static final int need_help;
    public static final int need_help_Heading = 2131888310;
    public static final int need_help_text = 2131888311;
    public static final int need_internet_connectivity = 2131888312;
    public static final int network_error_desc;
    public static final int network_extension_app;
    public static final int network_log_disabled = 2131888315;
    public static final int network_log_enabled = 2131888316;
    /**
     * network_not_available is 2131888317, and the ten network_state constants after it run from
     * 2131888318 to 2131888327.
     */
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
    /**
     * nfc_admin above is the constant 2131888340, but the six nfc device messages from here are
     * set to 2131888341 through 2131888346.
     */
    public static final int nfc_beam_not_enabled_on_device_message;
    public static final int nfc_beam_not_enabled_on_device_title;
    public static final int nfc_not_available_on_device_message;
    public static final int nfc_not_available_on_device_title;
    public static final int nfc_not_enabled_on_device_message;
    public static final int nfc_not_enabled_on_device_title;
    /**
     * no is set to 2131888347, while yes near the end is set to 2131889257. The pair are far
     * apart, so neither can be derived from the other.
     */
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
     * no_items is 2131888358, with no_folders_available at 2131888356 above and 2131888357 unnamed
     * here.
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
    /**
     * The three notif_chnl fields are set to 2131888375, 2131888376 and 2131888377.
     */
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
    /**
     * notification_type_adm, notification_type_fcm and notification_type_gcm are set to
     * 2131888404, 2131888405 and 2131888406, while notification_type_mqtt is the constant
     * 2131888407. Of these four, only that last one can be a case label in a switch.
     */
    public static final int notification_type_adm;
    public static final int notification_type_fcm;
    public static final int notification_type_gcm;
    public static final int notification_type_mqtt = 2131888407;
    public static final int ntlm_site_cred_messsage;
    public static final int numeric;
    public static final int offline = 2131888410;
    /**
     * ok and ok_text are set to 2131888411 and 2131888412, two IDs for the same word.
     */
    public static final int ok;
    public static final int ok_text;
    public static final int online_ad_auth_failed = 2131888413;
    public static final int online_ad_auth_old_password = 2131888414;
    public static final int only_on_wifi = 2131888415;
    /**
     * The four ooc_header fields are set to 2131888416 through 2131888419, and ooc_reasons follows
     * as the constant 2131888420.
     */
    public static final int ooc_header_summary_rule;
    public static final int ooc_header_summary_rule_message;
    public static final int ooc_header_title_policy;
    public static final int ooc_header_title_rule;
    public static final int ooc_reasons = 2131888420;
    public static final int open;
    public static final int open_google_play_link;
    public static final int operating_system = 2131888423;
    public static final int os_upgrade_storage_blocking_permission_msg;
    public static final int os_upgrade_storage_permission_notification_msg;
    public static final int os_upgrade_storage_permission_notification_title;
    public static final int os_upgrade_storage_rationale_permission_msg;
    public static final int other_device_admins_active = 2131888428;
    public static final int others = 2131888429;
    public static final int out_of_compliance;
    public static final int ownership_corporateThirdParty;
    public static final int ownership_notification = 2131888432;
    public static final int packageNotInstalled = 2131888433;
    public static final int panasonic_helper_app_name;
    /**
     * Constant 2131888435; its spelling is part of the name and must be matched exactly.
     * pin_set_successfully (2131888549) is a separate ID.
     */
    public static final int pasccode_set_successfully = 2131888435;
    /**
     * pass_code is 2131888436, passcode is 2131888437, password is 2131888502 and title_password
     * is 2131888984: four IDs for closely related words.
     */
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
    public static final int passcode_do_not_match = 2131888446;
    public static final int passcode_does_not_match = 2131888447;
    public static final int passcode_enter_new_passcode_title = 2131888448;
    public static final int passcode_expired = 2131888449;
    public static final int passcode_hint = 2131888450;
    public static final int passcode_length = 2131888451;
    /**
     * passcode_max_age, passcode_min_lowercase and passcode_min_uppercase are set to 2131888452,
     * 2131888453 and 2131888454. passcode_minimum_length then resumes the constants at 2131888455.
     */
    public static final int passcode_max_age;
    public static final int passcode_min_lowercase;
    public static final int passcode_min_uppercase;
    public static final int passcode_minimum_length = 2131888455;
    public static final int passcode_not_set_quality = 2131888456;
    /**
     * Begins 20 passcode_policy_ooc constants, 2131888457 to 2131888476, with no gap.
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
    public static final int passcode_policy_ooc_quality_alphabetic = 2131888469;
    public static final int passcode_policy_ooc_quality_alphanumeric = 2131888470;
    public static final int passcode_policy_ooc_quality_biometric = 2131888471;
    public static final int passcode_policy_ooc_quality_complex = 2131888472;
    public static final int passcode_policy_ooc_quality_numeric = 2131888473;
    public static final int passcode_policy_ooc_quality_numeric_complex = 2131888474;
    public static final int passcode_policy_ooc_rules = 2131888475;
    public static final int passcode_policy_ooc_unified_removed = 2131888476;
    /**
     * Blank final set to 2131888477, followed by nine passcode_quality constants from 2131888478
     * to 2131888486. The passcode_policy_ooc_quality IDs above, 2131888469 to 2131888474, are
     * separate.
     */
    public static final int passcode_quality;
    public static final int passcode_quality_alphabetic = 2131888478;
    public static final int passcode_quality_alphanumeric = 2131888479;
    public static final int passcode_quality_biometric = 2131888480;
    public static final int passcode_quality_complex = 2131888481;
    public static final int passcode_quality_message = 2131888482;
    public static final int passcode_quality_numeric = 2131888483;
    public static final int passcode_quality_numeric_complex = 2131888484;
    public static final int passcode_quality_pattern = 2131888485;
    public static final int passcode_quality_type = 2131888486;
    /**
     * Eleven passcode_req constants, 2131888487 to 2131888497.
     */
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
    /**
     * passcode_restrictions and its two apply variants are set to 2131888499, 2131888500 and
     * 2131888501.
     */
    public static final int passcode_restrictions;
    public static final int passcode_restrictions_apply_immediately;
    public static final int passcode_restrictions_apply_on_next_passcode_change;
    public static final int password = 2131888502;
    public static final int password_expired;
    public static final int password_hint = 2131888504;
    /**
     * password_mismatch, password_reset_failed and password_reset_succesful are set to 2131888505,
     * 2131888506 and 2131888507. password_updated_successfully is set to 2131888509.
     */
    public static final int password_mismatch;
    public static final int password_reset_failed;
    public static final int password_reset_succesful;
    public static final int password_toggle_content_description = 2131888508;
    public static final int password_updated_successfully;
    public static final int path_password_eye = 2131888510;
    public static final int path_password_eye_mask_strike_through = 2131888511;
    public static final int path_password_eye_mask_visible = 2131888512;
    public static final int path_password_strike_through = 2131888513;
    public static final int pattern = 2131888514;
    /**
     * pause is the constant 2131888515, while paused below is set to 2131888516.
     */
    public static final int pause = 2131888515;
    public static final int paused;
    public static final int pending;
    /**
     * pending_colon is set to 2131888518; vpnconfig_pending_colon is the constant 2131889168.
     */
    public static final int pending_colon;
    public static final int pending_device_admin_activation;
    public static final int pending_id_cert;
    public static final int pending_work_profile_configuration;
    public static final int permission_denied_by_admin_header = 2131888522;
    public static final int permission_denied_by_admin_msg = 2131888523;
    public static final int permission_denied_header = 2131888524;
    public static final int permission_denied_text = 2131888525;
    public static final int permission_request_text_1 = 2131888526;
    public static final int permission_request_text_2 = 2131888527;
    public static final int permission_request_text_3 = 2131888528;
    /**
     * The four fields from permissions through persona_policy are set to 2131888529 up to
     * 2131888532.
     */
    public static final int permissions;
    public static final int permissions_allowed_header;
    public static final int permissions_not_allowed_header;
    public static final int persona_policy;
    public static final int personal_policy_applicability_rules_strings = 2131888533;
    public static final int phone_with_value = 2131888534;
    /**
     * The four pii fields and the two pim fields after them are set to 2131888535 through
     * 2131888540.
     */
    public static final int piiAppInfoRestricted;
    public static final int piiLocationRestricted;
    public static final int piiNetworkRestricted;
    public static final int piiRestricted;
    public static final int pim_compose_no_valid_params;
    public static final int pim_not_in_policy;
    /**
     * Ten pin_ constants, 2131888541 to 2131888550.
     */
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
    public static final int play_apps_ws;
    public static final int play_rating = 2131888553;
    public static final int play_store_not_detected_for_install;
    public static final int playstore_not_available;
    public static final int playstore_redirection_message = 2131888556;
    /**
     * please_wait and its two download variants are set to 2131888557, 2131888558 and 2131888559.
     */
    public static final int please_wait;
    public static final int please_wait_download_configuration;
    public static final int please_wait_smime_download_configuration;
    public static final int po_personal_uninstall = 2131888560;
    public static final int policy;
    public static final int policy_compliance_state = 2131888562;
    public static final int policy_name = 2131888563;
    public static final int policy_update_information = 2131888564;
    public static final int post_process_kiosk_app_heading;
    public static final int post_webservice_failure = 2131888566;
    public static final int precise_location_dialog_message;
    public static final int preference_copied = 2131888568;
    /**
     * primary_google_account, private_apps and processing are set to 2131888569, 2131888570 and
     * 2131888571.
     */
    public static final int primary_google_account;
    public static final int private_apps;
    /**
     * Blank final set to 2131888571, unrelated to Processing near the top (2131886081). The
     * initial capital makes them two different fields.
     */
    public static final int processing;
    public static final int programmer_mode_chooser_text = 2131888572;
    public static final int programmer_mode_help = 2131888573;
    public static final int progress_display_text;
    public static final int provide_creds = 2131888575;
    /**
     * provisioning_complete_parsing_error and provisioning_complete_received are set to 2131888576
     * and 2131888577.
     */
    public static final int provisioning_complete_parsing_error;
    public static final int provisioning_complete_received;
    public static final int proxy_config_failed = 2131888578;
    public static final int proxy_config_success = 2131888579;
    /**
     * public_apps and the four fields after it are set to 2131888580 through 2131888584.
     */
    public static final int public_apps;
    public static final int pulse_secure_config_failure;
    public static final int pulse_secure_config_success;
    public static final int pulse_secure_credentials_header;
    public static final int pulse_secure_vpn;
    public static final int qr_code_rationale_allow = 2131888585;
    public static final int qr_code_rationale_block = 2131888586;
    public static final int qr_code_rationale_header = 2131888587;
    public static final int qr_code_rationale_message = 2131888588;
    /**
     * quality_failed is 2131888589 and rate_this_app is 2131888592, with 2131888590 and 2131888591
     * unnamed here.
     */
    public static final int quality_failed = 2131888589;
    public static final int rate_this_app = 2131888592;
    public static final int rating_count_string = 2131888593;
    public static final int rating_description = 2131888594;
    public static final int rating_disliked_it = 2131888595;
    public static final int rating_hated_it = 2131888596;
    public static final int rating_its_ok = 2131888597;
    public static final int rating_liked_it = 2131888598;
    public static final int rating_loved_it = 2131888599;
    public static final int rationale_dialog_continue = 2131888600;
    /**
     * The three rdc_notification fields are set to 2131888601, 2131888602 and 2131888603, and the
     * rdc_session constants resume at 2131888604.
     */
    public static final int rdc_notification_content;
    public static final int rdc_notification_ticker;
    public static final int rdc_notification_title;
    public static final int rdc_session_activate_header = 2131888604;
    public static final int rdc_session_activate_title = 2131888605;
    public static final int rdc_session_install_app = 2131888606;
    public static final int read_details = 2131888607;
    public static final int read_more = 2131888608;
    /**
     * The three attestation fields and the four reapply_policy fields are set to 2131888609
     * through 2131888615.
     */
    public static final int real_time_google_attestation_failed_description;
    public static final int real_time_google_attestation_failed_title;
    public static final int real_time_google_attestation_successful_toast;
    public static final int reapply_policy;
    public static final int reapply_policy_confirmation;
    public static final int reapply_policy_confirmation_no_wifi;
    public static final int reapply_policy_ooc_confirmation;
    public static final int recent = 2131888616;
    public static final int reconfigure_widget = 2131888617;
    public static final int recording_progress_message = 2131888618;
    public static final int reenable_kiosk_mode = 2131888619;
    public static final int refresh = 2131888620;
    public static final int reg_code_required_message = 2131888621;
    public static final int register_biometric = 2131888622;
    public static final int register_fingerprint = 2131888623;
    /**
     * Blank final set to 2131888624, while usage_policy_prompt_screen_action_reject is the
     * constant 2131889090.
     */
    public static final int reject;
    public static final int release_date = 2131888625;
    public static final int relevance = 2131888626;
    public static final int remove = 2131888627;
    public static final int remove_apps;
    public static final int remove_apps_from_previous_user;
    public static final int remove_following_app = 2131888630;
    /**
     * The eight fields from remove_google_account to removed_as_def_launcher are set to 2131888631
     * through 2131888638. removed_favourite follows as the constant 2131888639.
     */
    public static final int remove_google_account;
    public static final int remove_google_account_error;
    public static final int remove_google_account_failed;
    public static final int remove_google_account_succeeded;
    public static final int remove_management;
    public static final int remove_mdm_control;
    public static final int remove_mdm_control_in_progress;
    public static final int removed_as_def_launcher;
    public static final int removed_favourite = 2131888639;
    public static final int removing_google_account;
    public static final int requested_by_it_admin;
    public static final int required_app = 2131888642;
    public static final int reset_all_settings = 2131888643;
    public static final int reset_corporate_wifi_settings = 2131888644;
    /**
     * reset_passcode and the two reset_password_token fields are set to 2131888645, 2131888646 and
     * 2131888647. reset_pin resumes the constants at 2131888648.
     */
    public static final int reset_passcode;
    public static final int reset_password_token_biometric_not_allowed;
    public static final int reset_password_token_failed;
    public static final int reset_pin = 2131888648;
    /**
     * Constant 2131888650, after reset_pin (2131888648), so 2131888649 has no field here.
     */
    public static final int restric_share_plus_no_secure_viewer = 2131888650;
    /**
     * The five restricted_app fields are set to 2131888651 through 2131888655.
     */
    public static final int restricted_app;
    public static final int restricted_app_disabled;
    public static final int restricted_app_disabled_on_ooc;
    public static final int restricted_app_disallowed;
    public static final int restricted_app_not_whitelisted;
    public static final int restricted_email_attachment = 2131888656;
    public static final int restricted_permission_app;
    public static final int restricted_rating = 2131888658;
    public static final int restricted_rating_app;
    public static final int results = 2131888660;
    public static final int resume = 2131888661;
    public static final int retain_password = 2131888662;
    public static final int retry = 2131888663;
    public static final int retry_now = 2131888664;
    public static final int revoked_selective_wipe = 2131888665;
    public static final int roaming;
    public static final int roaming_usage = 2131888667;
    /**
     * The five root_hiders subtitles, rover_credentials_ui_title and the three rv_notification
     * fields are set to 2131888668 through 2131888676, one apart.
     */
    public static final int root_hiders_active_hiding_subtitle;
    public static final int root_hiders_detected_subtitle;
    public static final int root_hiders_package_subtitle;
    public static final int root_hiders_renamed_su_subtitle;
    public static final int root_hiders_root_evidence_subtitle;
    public static final int rover_credentials_ui_title;
    public static final int rv_notification_content;
    public static final int rv_notification_ticker;
    public static final int rv_notification_title;
    public static final int samsung_da_solution_set;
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
    /**
     * seconds and secure_browser_disabled are set to 2131888690 and 2131888691. seconds and
     * minutes (2131888130) are unrelated numbers.
     */
    public static final int seconds;
    public static final int secure_browser_disabled;
    public static final int secure_browser_download_confirmation = 2131888692;
    /**
     * The fields from secure_chat through secure_email_authType_changed are set to 2131888693 up
     * to 2131888697. The mixed case in authType is part of that name.
     */
    public static final int secure_chat;
    public static final int secure_editor;
    public static final int secure_editor_not_installed;
    public static final int secure_email;
    public static final int secure_email_authType_changed;
    public static final int secure_email_config_in_progress = 2131888698;
    public static final int secure_email_config_in_progress_please_wait;
    public static final int secure_email_config_message = 2131888700;
    public static final int secure_email_config_to_use_secure_chat;
    public static final int secure_email_deletion_in_progress_please_wait;
    public static final int secure_email_not_configured = 2131888703;
    public static final int secure_email_not_enabled = 2131888704;
    /**
     * The fields from secure_mail_config_failed through secure_viewer are set to 2131888705 up to
     * 2131888709, after which the secure_viewer constants resume at 2131888710.
     */
    public static final int secure_mail_config_failed;
    public static final int secure_mail_config_in_progress;
    public static final int secure_pim_app;
    public static final int secure_pim_app_not_installed;
    public static final int secure_viewer;
    public static final int secure_viewer_dowloaded = 2131888710;
    public static final int secure_viewer_download_failure = 2131888711;
    public static final int secure_viewer_download_progress = 2131888712;
    public static final int secure_viewer_downloading = 2131888713;
    public static final int secure_viewer_installation_msg = 2131888714;
    public static final int secure_viewer_installed = 2131888715;
    public static final int secure_viewer_not_available = 2131888716;
    public static final int secure_viewer_not_installed;
    public static final int secure_viewer_notification_header = 2131888718;
    public static final int secure_viewer_try_again = 2131888719;
    public static final int security_status;
    public static final int select_account = 2131888721;
    public static final int select_email_app = 2131888722;
    public static final int select_one_of_available_folders = 2131888723;
    public static final int selected = 2131888724;
    /**
     * selective_wipe_applied and selective_wipe_reason_admin_action are set to 2131888725 and
     * 2131888726, and selective_wipe_reason_ooc is the constant 2131888727. The six reasons after
     * it are set to 2131888728 through 2131888733.
     */
    public static final int selective_wipe_applied;
    public static final int selective_wipe_reason_admin_action;
    public static final int selective_wipe_reason_ooc = 2131888727;
    public static final int selective_wipe_reason_ooc_device_type_not_supported;
    public static final int selective_wipe_reason_ooc_rooted;
    public static final int selective_wipe_reason_timebomb;
    public static final int selective_wipe_reason_usage_policy;
    public static final int selective_wipe_reason_wrong_pin;
    public static final int selfSigned_error_url_prompt_msg;
    public static final int send_email = 2131888735;
    public static final int send_logs;
    public static final int sensor_failed = 2131888737;
    public static final int server_not_responding = 2131888738;
    public static final int set = 2131888739;
    public static final int setBypassMessage = 2131888740;
    public static final int setBypassMessageBiometrics = 2131888741;
    public static final int setEnrollFingerprintMessage = 2131888742;
    public static final int set_default = 2131888743;
    /**
     * set_default_launcher_heading and set_default_launcher_text are set to 2131888744 and
     * 2131888745.
     */
    public static final int set_default_launcher_heading;
    public static final int set_default_launcher_text;
    public static final int set_device_admin = 2131888746;
    public static final int set_device_passcode = 2131888747;
    public static final int settings;
    public static final int settings_fragment_add_as_launcher;
    public static final int settings_fragment_add_to_home = 2131888750;
    public static final int settings_fragment_refresh;
    public static final int settings_fragment_remove_as_launcher;
    public static final int settings_name;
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
    /**
     * settings_screen_container_pin_name and settings_screen_download_settings_name are set to
     * 2131888766 and 2131888767. settings_screen_gateway_settings_name is the constant 2131888768,
     * settings_screen_launcher_name is set to 2131888769, and settings_screen_profile_name is the
     * constant 2131888770.
     */
    public static final int settings_screen_container_pin_name;
    public static final int settings_screen_download_settings_name;
    public static final int settings_screen_gateway_settings_name = 2131888768;
    public static final int settings_screen_launcher_name;
    public static final int settings_screen_profile_name = 2131888770;
    public static final int share = 2131888771;
    /**
     * The nine shared_device error fields are set to 2131888772 through 2131888780.
     * shared_device_waiting_for_cct is the constant 2131888781, and the warning after it is set to
     * 2131888782.
     */
    public static final int shared_device_error_message_auth_account_locked;
    public static final int shared_device_error_message_auth_generic;
    public static final int shared_device_error_message_auth_invalid_credentials;
    public static final int shared_device_error_message_auth_password_expired;
    public static final int shared_device_error_message_sign_in_contact_it;
    public static final int shared_device_error_message_sign_in_google_ws;
    public static final int shared_device_error_message_sign_in_max_devices;
    public static final int shared_device_error_title_auth_failed;
    public static final int shared_device_error_title_sign_in_failed;
    public static final int shared_device_waiting_for_cct = 2131888781;
    public static final int shared_device_warning_message_max_device_in_account;
    public static final int sharepoint = 2131888783;
    public static final int sharepoint_site_selection_text = 2131888784;
    public static final int sharepoint_sub_site_selection_text = 2131888785;
    public static final int shortcut_installed;
    public static final int shortcut_not_installed;
    public static final int shortcut_pinning_not_supported = 2131888788;
    public static final int shortcut_pinning_not_supported_kiosk = 2131888789;
    public static final int shortcut_upgrade_required;
    public static final int show_password = 2131888791;
    public static final int side_sheet_accessibility_pane_title = 2131888792;
    public static final int side_sheet_behavior = 2131888793;
    /**
     * sign_in_aborted, sign_in_auth_failed and sign_in_completed are set to 2131888794, 2131888795
     * and 2131888796.
     */
    public static final int sign_in_aborted;
    public static final int sign_in_auth_failed;
    public static final int sign_in_completed;
    public static final int sign_in_error_no_network = 2131888797;
    public static final int sign_in_to_get_access = 2131888798;
    public static final int sign_in_to_get_access_mail_contacts_calendar = 2131888799;
    /**
     * sign_out_completed, signin, signing_in and signing_in_new_user are set to 2131888800 through
     * 2131888803, while signing_in_switch_user is the constant 2131888804.
     */
    public static final int sign_out_completed;
    public static final int signin;
    public static final int signing_in;
    public static final int signing_in_new_user;
    public static final int signing_in_switch_user = 2131888804;
    public static final int signing_out;
    public static final int signing_out_existing_user = 2131888806;
    public static final int signout = 2131888807;
    /**
     * signout_then_signin, silent_enabling_heading and single_app_mode are set to 2131888808,
     * 2131888809 and 2131888810.
     */
    public static final int signout_then_signin;
    public static final int silent_enabling_heading;
    public static final int single_app_mode;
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
     * Begins 34 smartcard constants, 2131888822 to 2131888855, with no gap.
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
    public static final int smime_configuration_failed = 2131888856;
    public static final int smime_configuration_removed = 2131888857;
    public static final int smime_configuration_success = 2131888858;
    /**
     * sms_blocking_permission_msg and sms_blocking_permission_title are set to 2131888859 and
     * 2131888860. The sms_notification constants that follow run from 2131888861 to 2131888865.
     */
    public static final int sms_blocking_permission_msg;
    public static final int sms_blocking_permission_title;
    public static final int sms_notification_additional_text = 2131888861;
    public static final int sms_notification_group_summary = 2131888862;
    public static final int sms_notification_text_from = 2131888863;
    public static final int sms_notification_text_sms_content = 2131888864;
    public static final int sms_notification_title = 2131888865;
    /**
     * sms_rationale_permission_msg, sms_rationale_permission_title and solution_set_type are set
     * to 2131888866, 2131888867 and 2131888868.
     */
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
     * Constant 2131888878. sp_view_details above is 2131888876, leaving 2131888877 unnamed here.
     */
    public static final int ssid_name = 2131888878;
    /**
     * ssl_connection_required and the three sso fields are set to 2131888879 through 2131888882.
     */
    public static final int ssl_connection_required;
    public static final int sso_po_disabled_text;
    public static final int sso_settings_header;
    public static final int sso_successful;
    public static final int start_migration = 2131888883;
    public static final int status_bar_notification_info_overflow = 2131888884;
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
    /**
     * support is set to 2131888896, and swipe_down_to_refresh after it is the constant 2131888899,
     * so 2131888897 and 2131888898 have no field here.
     */
    public static final int support;
    public static final int swipe_down_to_refresh = 2131888899;
    /**
     * The switch_user group alternates. switch_user (2131888900) and switch_user_aborted
     * (2131888901) are set in the static block, switch_user_failed (2131888902) is a constant,
     * switch_user_heading (2131888903) is set there again, switch_user_link (2131888904) is a
     * constant, and switch_wifi (2131888905) is set in the block once more.
     */
    public static final int switch_user;
    public static final int switch_user_aborted;
    public static final int switch_user_failed = 2131888902;
    public static final int switch_user_heading;
    public static final int switch_user_link = 2131888904;
    public static final int switch_wifi;
    public static final int sync_webservice_failure = 2131888906;
    public static final int tasks;
    /**
     * The telephony group mixes styles. telephony_blocking_permission_title (2131888909) and
     * telephony_rationale_permission_msg_no_pii (2131888915) are constants, and the other seven
     * telephony fields are set in the static block between 2131888908 and 2131888916.
     */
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
     * temp_entry1 is 2131888917, and temp_entry10 through temp_entry16 follow at 2131888918 to
     * 2131888924, before temp_entry2 at 2131888925. The numbers follow the order of the names as
     * text, not their numeric suffix. temp_entryN is therefore not temp_entry1 plus N minus 1: for
     * N = 2 that formula gives 2131888918, which is temp_entry10.
     */
    public static final int temp_entry1 = 2131888917;
    public static final int temp_entry10 = 2131888918;
    public static final int temp_entry11 = 2131888919;
    public static final int temp_entry12 = 2131888920;
    public static final int temp_entry13 = 2131888921;
    public static final int temp_entry14 = 2131888922;
    public static final int temp_entry15 = 2131888923;
    public static final int temp_entry16 = 2131888924;
    /**
     * temp_entry2 through temp_entry9 take 2131888925 to 2131888932.
     */
    public static final int temp_entry2 = 2131888925;
    public static final int temp_entry3 = 2131888926;
    public static final int temp_entry4 = 2131888927;
    public static final int temp_entry5 = 2131888928;
    public static final int temp_entry6 = 2131888929;
    public static final int temp_entry7 = 2131888930;
    public static final int temp_entry8 = 2131888931;
    public static final int temp_entry9 = 2131888932;
    /**
     * temp_perm_desc1 to temp_perm_desc3 are 2131888933 to 2131888935, and temp_perm_title1 to
     * temp_perm_title3 are 2131888936 to 2131888938. In the shown values, a description and the
     * title with the same suffix differ by three.
     */
    public static final int temp_perm_desc1 = 2131888933;
    public static final int temp_perm_desc2 = 2131888934;
    public static final int temp_perm_desc3 = 2131888935;
    public static final int temp_perm_title1 = 2131888936;
    public static final int temp_perm_title2 = 2131888937;
    public static final int temp_perm_title3 = 2131888938;
    /**
     * Blank final set to 2131888939, between temp_perm_title3 (2131888938) and test (2131888940).
     */
    public static final int terminated_cust_desc;
    public static final int test = 2131888940;
    public static final int thank_you = 2131888941;
    public static final int thank_you_message = 2131888942;
    public static final int third_party_sdks = 2131888943;
    /**
     * thousand is 2131888944 and time_compliance_message is set to 2131888945; timestamp then
     * skips 2131888946.
     */
    public static final int thousand = 2131888944;
    public static final int time_compliance_message;
    public static final int timestamp = 2131888947;
    public static final int title_activity_permission_rationale = 2131888948;
    public static final int title_add_a_network = 2131888949;
    public static final int title_add_network = 2131888950;
    public static final int title_announcements = 2131888951;
    /**
     * title_apps is set to 2131888952. title_announcements above is 2131888951 and
     * title_available_networks below is 2131888954, so 2131888953 has no field here.
     */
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
    /**
     * Blank final set to 2131888963. Apart from title_apps, it is the only statically assigned
     * field among the title_ names, and it sits between title_disconnect_from_network (2131888962)
     * and title_featured (2131888964).
     */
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
    /**
     * toast_re_auth_acc_add_error_message and toast_re_auth_acc_add_success_message are set to
     * 2131889013 and 2131889014.
     */
    public static final int toast_re_auth_acc_add_error_message;
    public static final int toast_re_auth_acc_add_success_message;
    public static final int toggle_password = 2131889015;
    public static final int touch_to_launch = 2131889016;
    /**
     * Declared after touch_to_launch although its name sorts before it, and its number,
     * 2131889017, follows that position. Declaration order tracks the numbers here, not the names,
     * so an alphabetical search of this class can miss the six talratia constants (2131889017 to
     * 2131889022).
     */
    public static final int talratia_malware_block = 2131889017;
    public static final int talratia_malware_track = 2131889018;
    public static final int talratia_malware_uninstall = 2131889019;
    public static final int talratia_wifi_block = 2131889020;
    public static final int talratia_wifi_none = 2131889021;
    public static final int talratia_wifi_notify = 2131889022;
    /**
     * Blank final set to 2131889023, right after the last talratia constant (2131889022).
     */
    public static final int turn_off_wifi;
    public static final int txt_error_in_screen_capture = 2131889024;
    public static final int type_heading = 2131889025;
    /**
     * Blank final set to 2131889026, between the constants at 2131889025 and 2131889027.
     */
    public static final int unable_to_connect_to_server_for_password_authentication;
    public static final int unable_to_fetch_location = 2131889027;
    /**
     * unable_to_launch_app, unauthoried_app and uninstall are set to 2131889028, 2131889029 and
     * 2131889030. The spelling unauthoried is part of the name and must be referenced as written.
     */
    public static final int unable_to_launch_app;
    public static final int unauthoried_app;
    public static final int uninstall;
    public static final int uninstall_app = 2131889031;
    public static final int uninstall_app_not_in_allowlist = 2131889032;
    /**
     * uninstall_apps and the two uninstall fields after it are set to 2131889033, 2131889034 and
     * 2131889035.
     */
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
     * unknownCA_error_url_prompt_msg, unknown_error and unknown_sources_disabled are set to
     * 2131889042, 2131889043 and 2131889044. unknown_sources_disabled_message is the constant
     * 2131889045.
     */
    public static final int unknownCA_error_url_prompt_msg;
    public static final int unknown_error;
    public static final int unknown_sources_disabled;
    public static final int unknown_sources_disabled_message = 2131889045;
    public static final int unknown_total_size = 2131889046;
    /**
     * The three unlink_device fields are set to 2131889047, 2131889048 and 2131889049.
     */
    public static final int unlink_device;
    public static final int unlink_device_in_progress;
    public static final int unlink_device_no_connectivity;
    public static final int unread_mail_count_one = 2131889050;
    public static final int unread_mail_count_plural = 2131889051;
    public static final int unread_mail_none = 2131889052;
    /**
     * unsupported_device_heading and untrusted_url_prompt_title are set to 2131889053 and
     * 2131889054. The constant after them, spelled untursted, is 2131889055, a separate name that
     * must be referenced as written.
     */
    public static final int unsupported_device_heading;
    public static final int untrusted_url_prompt_title;
    public static final int untursted_url_prompt_msg = 2131889055;
    /**
     * update is set to 2131889056 and update_all is the constant 2131889057. update_app_title and
     * update_available are set to 2131889058 and 2131889059.
     */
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
    /**
     * update_play_services and update_play_store are set to 2131889069 and 2131889070.
     */
    public static final int update_play_services;
    public static final int update_play_store;
    public static final int updated = 2131889071;
    public static final int updates_are_available = 2131889072;
    /**
     * Blank final set to 2131889073, between updates_are_available (2131889072) and upgrade
     * (2131889074).
     */
    public static final int updating_data;
    public static final int upgrade = 2131889074;
    public static final int upgrade_app_text = 2131889075;
    public static final int usage_access_help_toast = 2131889076;
    /**
     * The ten fields from usage_permission_description to usage_policy_notification_title are set
     * to 2131889077 through 2131889086.
     */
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
     * The four prompt screen action constants take 2131889087 to 2131889090. LATER at the top
     * (2131886080) and messageLater (2131888112) are other, unrelated IDs.
     */
    public static final int usage_policy_prompt_screen_action_accept = 2131889087;
    public static final int usage_policy_prompt_screen_action_close = 2131889088;
    public static final int usage_policy_prompt_screen_action_later = 2131889089;
    public static final int usage_policy_prompt_screen_action_reject = 2131889090;
    /**
     * The three rationale fields are set to 2131889091, 2131889092 and 2131889093. They lie
     * between the action constants and usage_policy_prompt_screen_title at 2131889094.
     */
    public static final int usage_policy_prompt_screen_rationale_grace_expiry_in_x_days;
    public static final int usage_policy_prompt_screen_rationale_grace_expiry_today;
    public static final int usage_policy_prompt_screen_rationale_no_grace;
    public static final int usage_policy_prompt_screen_title = 2131889094;
    public static final int usage_policy_rejection_confirmation_dialog_action_no = 2131889095;
    public static final int usage_policy_rejection_confirmation_dialog_action_yes = 2131889096;
    public static final int usage_policy_rejection_confirmation_dialog_message = 2131889097;
    public static final int usage_policy_rejection_confirmation_dialog_title = 2131889098;
    /**
     * usage_policy_settings_ui_item_title and the two usage_rationale fields are set to
     * 2131889099, 2131889100 and 2131889101.
     */
    public static final int usage_policy_settings_ui_item_title;
    public static final int usage_rationale_permission_message;
    public static final int usage_rationale_permission_title;
    /**
     * useBiometrics is 2131889102 and use_biometrics is 2131889107. The two spellings are distinct
     * fields with distinct values, as are useFingerprint (2131889103) and enable_fingerprint
     * (2131887250).
     */
    public static final int useBiometrics = 2131889102;
    public static final int useFingerprint = 2131889103;
    public static final int use_another_account = 2131889104;
    public static final int use_backup_passcode = 2131889105;
    public static final int use_backup_password = 2131889106;
    public static final int use_biometrics = 2131889107;
    public static final int use_device_id = 2131889108;
    public static final int use_forgot_pin = 2131889109;
    public static final int user_choice_dialog_negative_button = 2131889110;
    public static final int user_choice_dialog_on_device_name = 2131889111;
    public static final int user_choice_dialog_positive_button = 2131889112;
    public static final int user_choice_dialog_smartcard_name = 2131889113;
    public static final int user_choice_dialog_title = 2131889114;
    /**
     * user_name is set to 2131889115, and username below is the constant 2131889118. The
     * underscore makes them different fields.
     */
    public static final int user_name;
    public static final int user_signed_out_notification_message;
    public static final int user_signed_out_notification_title;
    public static final int username = 2131889118;
    public static final int v7_preference_off = 2131889119;
    public static final int v7_preference_on = 2131889120;
    /**
     * The five fields from verify_google_user_account_disabled through via_credentials_header are
     * set to 2131889121 up to 2131889125.
     */
    public static final int verify_google_user_account_disabled;
    public static final int verify_google_user_failed;
    public static final int verifying_google_account;
    public static final int version;
    public static final int via_credentials_header;
    public static final int videos = 2131889126;
    /**
     * view is set to 2131889127, vpn to 2131889129, vpn_cert_pending to 2131889130 and
     * vpn_config_in_progress to 2131889131, leaving 2131889128 unnamed here.
     */
    public static final int view;
    public static final int vpn;
    public static final int vpn_cert_pending;
    public static final int vpn_config_in_progress;
    public static final int vpn_config_state = 2131889132;
    public static final int vpn_profile_available;
    /**
     * Begins 51 vpnconfig constants, 2131889134 to 2131889184. Several repeat the wording of
     * statically assigned fields earlier in the class, but each such pair is two IDs, and a change
     * to one does not reach the other.
     */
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
    /**
     * vpnconfig_vpn_cert_pending is 2131889178, while vpn_cert_pending is set to 2131889130 in the
     * static block. Code that moves between the two must switch fields explicitly.
     */
    public static final int vpnconfig_vpn_cert_pending = 2131889178;
    public static final int vpnconfig_vpn_config_in_progress = 2131889179;
    public static final int vpnconfig_vpn_profile_available = 2131889180;
    public static final int vpnconfig_work_aruba_not_installed_or_hidden = 2131889181;
    public static final int vpnconfig_work_cisco_not_installed_or_hidden = 2131889182;
    public static final int vpnconfig_work_f5_not_installed_or_hidden = 2131889183;
    public static final int vpnconfig_work_maas360vpn_not_installed_or_hidden = 2131889184;
    public static final int wait_msg = 2131889185;
    public static final int waiting = 2131889186;
    /**
     * waiting_for_certificate and waiting_for_download are set to 2131889188 and 2131889189,
     * skipping 2131889187 after waiting (2131889186).
     */
    public static final int waiting_for_certificate;
    public static final int waiting_for_download;
    public static final int waiting_for_mdm_policy_list = 2131889190;
    public static final int waiting_for_mdm_policy_list_pinning = 2131889191;
    /**
     * Blank final set to 2131889192, after the two waiting_for_mdm_policy_list constants at
     * 2131889190 and 2131889191.
     */
    public static final int waiting_mdm_policy;
    public static final int wallpaper = 2131889193;
    public static final int wallpaper_notification_msg = 2131889194;
    public static final int wallpaper_notification_title = 2131889195;
    /**
     * warning, warning_cancel_download and web_application are set to 2131889196, 2131889197 and
     * 2131889198.
     */
    public static final int warning;
    public static final int warning_cancel_download;
    public static final int web_application;
    public static final int web_clip_instant_install_message = 2131889199;
    public static final int web_search = 2131889200;
    /**
     * web_shortcut_disabled_message and web_shortcuts are set to 2131889201 and 2131889202.
     * da_to_po_web_shortcut_disabled_message (2131886980) is a separate ID.
     */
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
    /**
     * Constant 2131889217. The ten whatsnew heading and message fields after it are set to
     * 2131889218 through 2131889227, each heading directly before its message.
     */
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
    /**
     * work_profile_configuration_sub_text and work_profile_configured are set to 2131889244 and
     * 2131889245, among work_profile constants.
     */
    public static final int work_profile_configuration_sub_text;
    public static final int work_profile_configured;
    public static final int work_profile_passcode = 2131889246;
    public static final int work_profile_passcode_expiration_one_days = 2131889247;
    public static final int work_profile_passcode_expiration_seven_days = 2131889248;
    public static final int work_profile_passcode_expiration_three_days = 2131889249;
    public static final int work_profile_remove_account = 2131889250;
    /**
     * work_profile_title, workplace_apps and workplace_apps_details are set to 2131889251,
     * 2131889252 and 2131889253.
     */
    public static final int work_profile_title;
    public static final int workplace_apps;
    public static final int workplace_apps_details;
    public static final int workplace_locked = 2131889254;
    /**
     * Blank final set to 2131889255; the mixed case in wrongHost is part of the name.
     */
    public static final int wrongHost_error_url_prompt_msg;
    public static final int wrong_pin = 2131889256;
    /**
     * Blank final set to 2131889257. no is assigned far earlier, so code that needs both must read
     * two unrelated fields.
     */
    public static final int yes;
    public static final int your_workplace_will_auto_lock_in = 2131889258;
    /**
     * Last declared field, set to 2131889269 by the static block, eleven above
     * your_workplace_will_auto_lock_in (2131889258).
     */
    public static final int zebra_helper_app_name;

    static {
        // Runs once, when this class is first initialized, and stores a literal into each blank
        // final above. No statement reads another field, so the order of the lines has no effect
        // on the results. The JVM's class initialization lock makes the values visible to every
        // thread once the block finishes. Omitting any blank final here, or assigning one twice,
        // stops compilation.
        Processing = 2131886081;
        // Editing a number here changes only this class file. Callers read the field at run time,
        // so they pick up the new value without recompiling, unlike a change to an initializer in
        // the declarations.
        accept = 2131886112;
        accessibility_instruction_heading = 2131886115;
        accessibility_set_launcher_instruction_text = 2131886116;
        account_locked = 2131886118;
        account_number = 2131886119;
        account_office_365 = 2131886120;
        account_setup_cert_untrusted_error_msg = 2131886124;
        account_setup_failed_access_denied = 2131886125;
        account_setup_failed_access_denied_google = 2131886126;
        account_setup_failed_auth_required = 2131886127;
        account_setup_failed_certificate_inaccessible = 2131886128;
        account_setup_failed_certificate_required = 2131886129;
        account_setup_failed_check_credentials_message = 2131886130;
        account_setup_failed_dlg_auth_message = 2131886131;
        account_setup_failed_dlg_certificate_message = 2131886132;
        account_setup_failed_dlg_edit_details_action = 2131886133;
        account_setup_failed_dlg_server_message = 2131886134;
        account_setup_failed_dlg_title = 2131886135;
        account_setup_failed_dlg_try_again_action = 2131886136;
        account_setup_failed_invalid_configuration = 2131886137;
        account_setup_failed_invalid_username = 2131886138;
        account_setup_failed_ioerror = 2131886139;
        account_setup_failed_protocol_unsupported = 2131886140;
        account_setup_failed_security = 2131886141;
        account_setup_failed_tls_required = 2131886142;
        account_setup_failed_with_ioerror = 2131886143;
        action_enrollment_pending = 2131886160;
        activate = 2131886167;
        activate_managed_configuration_subtext = 2131886169;
        activate_managed_configuration_title = 2131886170;
        activated_solution_set = 2131886171;
        adal_message = 2131886198;
        adal_message_detail = 2131886199;
        adal_settings_header = 2131886200;
        add_google_account_error = 2131886202;
        added_as_def_launcher = 2131886205;
        added_to_home = 2131886206;
        additional_msg_on_remove_mdm_def_for_DO = 2131886207;
        admin_diagnostic_log = 2131886208;
        admin_loss_activate = 2131886209;
        admin_loss_clear = 2131886210;
        admin_loss_reactivate_admin_message = 2131886211;
        admin_loss_reactivate_admin_title = 2131886212;
        afw_activation_failed = 2131886224;
        afw_check_notification_gmail = 2131886263;
        afw_device_count_limit_warning = 2131886275;
        // The twelve fields from afw_error_authenticator_timeout through
        // afw_error_user_exists_with_different_account_type get 2131886450 to 2131886461 here, in
        // the same order as they are declared.
        afw_error_authenticator_timeout = 2131886450;
        afw_error_checkin_timeout = 2131886451;
        afw_error_device_count_limit_reached = 2131886452;
        afw_error_empty_token = 2131886453;
        afw_error_exception_adding_account = 2131886454;
        afw_error_failed_removing_enroller_acct = 2131886455;
        afw_error_in_connecting_to_play_store = 2131886456;
        afw_error_in_enrolling_device = 2131886457;
        afw_error_no_android_id_found = 2131886458;
        afw_error_no_user_found = 2131886459;
        afw_error_unable_to_create_user = 2131886460;
        afw_error_user_exists_with_different_account_type = 2131886461;
        afw_po_uninstall_app_message = 2131886473;
        afw_po_uninstall_app_message_ewp = 2131886474;
        agent_upgrade_notif_title = 2131886483;
        alphanumeric = 2131886487;
        amapi_device_owner = 2131886507;
        amapi_profile_owner = 2131886514;
        amapi_remove_control_requested = 2131886515;
        amapi_remove_control_requested_failed = 2131886516;
        amapi_remove_notification_title = 2131886517;
        amapi_wpco = 2131886522;
        android_for_work_failure = 2131886527;
        app = 2131886534;
        app_id = 2131886547;
        app_inactivity = 2131886548;
        app_installed_failed = 2131886549;
        app_name = 2131886552;
        app_not_relevant = 2131886555;
        app_removed_message = 2131886556;
        app_sdk_version = 2131886557;
        app_uninstall_header = 2131886563;
        app_uninstall_message = 2131886564;
        app_version = 2131886566;
        application_download_error = 2131886569;
        apply = 2131886572;
        apply_within = 2131886573;
        appname_label_for_upload = 2131886575;
        appnamefordisplay = 2131886576;
        appnameforupload = 2131886577;
        apps_to_uninstall_desc = 2131886581;
        apps_updates_available = 2131886582;
        apps_updates_available_text = 2131886583;
        aruba_via_vpn = 2131886588;
        // auth_failed gets 2131886638, a jump of 50 from the line before (2131886588). No field of
        // this class holds the 49 numbers in between.
        auth_failed = 2131886638;
        auth_failed_enter_valid_password = 2131886639;
        authenticate_to_continue = 2131886644;
        authenticating = 2131886645;
        authenticator_error = 2131886646;
        authenticator_successful = 2131886647;
        aw_device_owner = 2131886653;
        aw_device_owner_non_gms = 2131886654;
        aw_enhanced_profile_owner = 2131886655;
        aw_profile_owner = 2131886656;
        bg_location_allow_all_the_time = 2131886662;
        bg_location_allow_in_settings = 2131886663;
        bg_location_continue = 2131886665;
        bg_location_dialog_message = 2131886667;
        bg_location_dialog_steps_precise_text = 2131886668;
        bg_location_dialog_steps_text = 2131886669;
        bg_location_dialog_title = 2131886670;
        bg_location_precise_location = 2131886671;
        bluebird_helper_app_name = 2131886686;
        bookmark_settings_display_summary = 2131886687;
        browser = 2131886701;
        browser_not_installed = 2131886702;
        btn_text_close = 2131886703;
        btn_text_continue = 2131886705;
        bulk_enrollment_storage_blocking_permission_msg = 2131886709;
        bulk_enrollment_storage_rationale_permission_msg = 2131886710;
        buzznotifycontent = 2131886713;
        buzznotifyticker = 2131886714;
        buzznotifytitle = 2131886715;
        calendar = 2131886720;
        cancel = 2131886731;
        cancel_text = 2131886732;
        cert_based_secure_email_config = 2131886734;
        cert_pinning_error_enrollment = 2131886735;
        cert_verification_error_cn = 2131886736;
        cert_verification_error_hostname = 2131886737;
        certificate_error_url_prompt_msg = 2131886738;
        certificates = 2131886739;
        change_default_launcher_confirmation_message = 2131886742;
        change_default_launcher_confirmation_title = 2131886743;
        chat = 2131886750;
        chat_app = 2131886751;
        chat_app_not_installed = 2131886752;
        cisco_ac_upgrade_desc = 2131886757;
        cisco_ac_upgrade_desc_det = 2131886758;
        cisco_ac_upgrade_title = 2131886759;
        cisco_anyconnect_vpn = 2131886760;
        cisco_config_failed = 2131886761;
        cisco_config_success = 2131886762;
        click_to_configure = 2131886770;
        close = 2131886771;
        close_text = 2131886774;
        collecting_bug_report = 2131886776;
        collecting_logs = 2131886777;
        completing_da_to_po_migration_sub_text = 2131886798;
        completing_da_to_po_migration_title = 2131886799;
        complex = 2131886800;
        compliance_status = 2131886801;
        configuration_completed_title = 2131886805;
        configure = 2131886807;
        configure_authenticator_header = 2131886811;
        configure_cert = 2131886813;
        configure_cert_msg1 = 2131886814;
        configure_cert_msg2 = 2131886815;
        configure_email = 2131886817;
        configure_exchange = 2131886820;
        configure_generic_email = 2131886821;
        configure_google_account = 2131886822;
        configure_google_account_failed = 2131886823;
        configure_google_account_note = 2131886824;
        configure_google_account_sub_text = 2131886825;
        configure_google_account_succeeded = 2131886826;
        configure_identity_cert = 2131886827;
        configure_maas360_account_warning = 2131886829;
        configure_secure_mail = 2131886833;
        configure_vpn = 2131886835;
        configure_vpn_success = 2131886836;
        configure_web_shortcuts = 2131886838;
        configure_wifi_corporate_settings = 2131886839;
        configure_work_profile_sub_text = 2131886840;
        configured_identity_cert = 2131886845;
        configured_secure_mail = 2131886846;
        configured_vpn_prefix = 2131886847;
        configured_web_shortcuts = 2131886849;
        configuring_mail = 2131886851;
        confirm_corporate_credentials = 2131886852;
        confirm_device_passcode_description = 2131886854;
        confirm_device_passcode_description_without_biometric = 2131886855;
        confirm_device_passcode_title = 2131886856;
        connected_gateways = 2131886859;
        connecting = 2131886860;
        connection_not_available = 2131886862;
        contacts = 2131886864;
        container_block_title = 2131886869;
        container_blocking_device_passcode_description = 2131886870;
        container_insecure_wifi_block_msg = 2131886871;
        container_malware_block_message = 2131886874;
        container_pin_enabled = 2131886878;
        container_pin_not_enabled = 2131886880;
        container_restrictions = 2131886881;
        container_title_application_catalog = 2131886882;
        container_title_assistant = 2131886883;
        container_title_browser = 2131886884;
        container_title_data_usages = 2131886888;
        container_title_location_status = 2131886892;
        container_title_mtd = 2131886894;
        container_title_privacy = 2131886897;
        container_title_security = 2131886898;
        continue_malware = 2131886904;
        continue_text = 2131886905;
        corporate_pin_mandatory_enabled_message = 2131886914;
        corporate_pin_not_mandatory_enabled_message = 2131886915;
        corporate_pin_not_mandatory_not_enabled_message = 2131886916;
        corporate_settings = 2131886918;
        corporate_settings_text_with_policy_name = 2131886919;
        creating_reset_password_token_text = 2131886934;
        creating_reset_password_token_title = 2131886935;
        currently_checked_in = 2131886940;
        da_to_po_abort = 2131886942;
        da_to_po_abort_confirmation = 2131886943;
        da_to_po_abort_initiated = 2131886944;
        da_to_po_battery_not_charged_error = 2131886945;
        da_to_po_complete_text = 2131886946;
        da_to_po_complete_title = 2131886947;
        da_to_po_device_in_kiosk_mode = 2131886948;
        da_to_po_device_in_ooc = 2131886949;
        da_to_po_device_in_selective_wipe = 2131886950;
        da_to_po_device_in_sign_out = 2131886951;
        da_to_po_device_not_encrypted_error = 2131886952;
        da_to_po_device_time_invalid_error = 2131886953;
        da_to_po_error_alert_title = 2131886954;
        da_to_po_internet_not_connected_error = 2131886955;
        da_to_po_migration_account_creation_error = 2131886957;
        da_to_po_migration_completed = 2131886959;
        da_to_po_migration_ensure_working_env_error = 2131886960;
        da_to_po_migration_failed_title = 2131886961;
        da_to_po_migration_generic_error = 2131886962;
        da_to_po_migration_ooc_summary = 2131886968;
        da_to_po_migration_ooc_title = 2131886969;
        da_to_po_migration_profile_creation_error = 2131886971;
        da_to_po_migration_register_error = 2131886972;
        da_to_po_notification_text = 2131886974;
        da_to_po_notification_title = 2131886975;
        da_to_po_please_wait_msg = 2131886976;
        da_to_po_registration_subtext = 2131886977;
        da_to_po_registration_title = 2131886978;
        da_to_po_web_shortcut_disabled_message = 2131886980;
        data_usage = 2131886982;
        data_usage_retrieval_error = 2131886984;
        data_value_mb = 2131886985;
        days_to_go = 2131886987;
        def_agent_upgrade_message = 2131886988;
        delete = 2131886990;
        delete_msg_prompt = 2131886993;
        desribe_the_issue = 2131886995;
        device_admin_activation_sub_text = 2131886997;
        device_admin_solution_set = 2131886998;
        device_credentials_cancelled_text = 2131886999;
        device_credentials_cancelled_title = 2131887000;
        device_details = 2131887001;
        device_in_compliance = 2131887002;
        device_info = 2131887003;
        device_name = 2131887004;
        device_not_compliant_text = 2131887006;
        device_out_of_compliance = 2131887007;
        device_out_of_compliance_msg = 2131887008;
        device_out_of_compliance_text = 2131887010;
        device_out_of_compliance_timer_dn_msg = 2131887011;
        device_out_of_compliance_timer_lock_msg = 2131887012;
        device_out_of_compliance_timer_off_dn_msg = 2131887013;
        device_out_of_compliance_timer_off_res_msg = 2131887014;
        device_out_of_compliance_timer_res_msg = 2131887015;
        device_out_of_compliance_timer_wipe_msg = 2131887016;
        device_owner = 2131887017;
        device_ownership_corporate = 2131887019;
        device_ownership_corporate_shared = 2131887020;
        device_ownership_employee = 2131887021;
        device_settings = 2131887029;
        dialog_msg_enable_location_service = 2131887040;
        dialog_msg_location_permission_disabled = 2131887041;
        disable_biometrics = 2131887044;
        disable_debug_msg = 2131887046;
        disable_fingerprint = 2131887047;
        disable_remove_mdm_passcode_dialog_title_message = 2131887050;
        disable_remove_mdm_passcode_failure_message = 2131887051;
        disabled = 2131887053;
        disabled_screenshots = 2131887110;
        disallow_sign_in_toast_text = 2131887144;
        disconnect_gateway_message = 2131887146;
        disconnect_gateway_title = 2131887147;
        dismiss = 2131887148;
        distributed = 2131887149;
        docs = 2131887157;
        docs_app = 2131887158;
        docs_app_not_installed = 2131887159;
        download = 2131887166;
        download_failed = 2131887171;
        download_kiosk_app_heading = 2131887175;
        download_kiosk_app_text = 2131887176;
        download_kiosk_app_text_no_network = 2131887177;
        download_resume_not_supported = 2131887183;
        download_retrying = 2131887184;
        download_storage_access_error = 2131887185;
        downloading_persona = 2131887192;
        downloading_persona_title = 2131887194;
        dpc_configure_google_account_sub_text = 2131887202;
        dpc_out_of_compliance_timer_off_res_msg = 2131887204;
        dpc_out_of_compliance_timer_res_msg = 2131887205;
        dpc_unable_configure_google_account = 2131887206;
        editor = 2131887208;
        email = 2131887211;
        email_cert_configuration_success = 2131887214;
        email_config_failed_msg = 2131887216;
        email_config_in_progress = 2131887217;
        email_config_msg = 2131887218;
        email_configuration_binding_failure = 2131887220;
        emm_auth_msg = 2131887230;
        empty_maas360_installed_apps = 2131887233;
        enable_biometrics = 2131887238;
        enable_debug_msg = 2131887249;
        enable_fingerprint = 2131887250;
        enable_kiosk_confirmation_heading = 2131887257;
        enable_kiosk_confirmation_text_only_continue = 2131887258;
        enable_kiosk_confirmation_text_with_download = 2131887259;
        enable_location = 2131887261;
        enable_location_permission = 2131887262;
        enable_maas360_utilities_text = 2131887263;
        enable_phone_permission = 2131887266;
        enable_phone_permission_desc = 2131887267;
        enable_usage_permission = 2131887269;
        enabled = 2131887270;
        enabling_kiosk_mode_heading = 2131887361;
        // enforced_passcode_on_workplace gets 2131887379, while the previous line gave
        // enabling_kiosk_mode_heading 2131887361. All seventeen numbers in between belong to
        // constants declared above, from enabling_work_profile_sub_text to the last _pie constant.
        enforced_passcode_on_workplace = 2131887379;
        enforced_policies = 2131887380;
        enforced_secure_browser = 2131887395;
        enforced_secure_viewer = 2131887396;
        enhanced_prov_enrol_pending = 2131887397;
        // enrollment_error gets 2131887485, and the next assignment jumps to 2131887615. Of the
        // 129 numbers in between, only 2131887511, the constant enrollment_finish_instructions,
        // belongs to a field of this class.
        enrollment_error = 2131887485;
        ensure_environment_google_account_subtext = 2131887615;
        ensure_environment_google_account_title = 2131887616;
        ensure_environment_text = 2131887617;
        enter_corporate_credentials = 2131887623;
        enter_email_password = 2131887628;
        enter_meg_credentials = 2131887630;
        enter_valid_first_name = 2131887638;
        enter_valid_last_name = 2131887639;
        enter_valid_password = 2131887640;
        enter_valid_username = 2131887641;
        entered_programmer_mode_text = 2131887645;
        entered_programmer_mode_title = 2131887646;
        enterprise_activation_complete_subtext = 2131887647;
        enterprise_activation_title = 2131887648;
        enterprise_app_not_relevant = 2131887649;
        enterprise_application = 2131887650;
        enterprise_sdks = 2131887651;
        error = 2131887652;
        esim_delete_notification_text = 2131887661;
        esim_delete_notification_title = 2131887662;
        esim_download_notification_text = 2131887663;
        esim_download_notification_title = 2131887664;
        evaluating_google_user_text = 2131887667;
        exact_alarm_blocking_permission_msg = 2131887668;
        exact_alarm_blocking_permission_title = 2131887669;
        exchange_account = 2131887670;
        exchange_account_configured = 2131887671;
        expired_url_prompt_msg = 2131887673;
        expiry_date = 2131887674;
        export_contacts_to_google_pop_up_message = 2131887675;
        f5_config_failed = 2131887681;
        f5_config_success = 2131887682;
        f5_credentials_header = 2131887683;
        f5_edge_vpn = 2131887687;
        f5_unsupported_version = 2131887688;
        fetching_kiosk_info_heading = 2131887698;
        filter_all = 2131887705;
        filter_updates = 2131887708;
        fix = 2131887714;
        forgot_password_confirm = 2131887725;
        forgot_password_confirm_message = 2131887726;
        forgot_password_ui_message = 2131887728;
        free = 2131887733;
        gateway_auth_cert_error_text = 2131887734;
        gateway_auth_cert_error_title = 2131887735;
        gateway_auth_cert_notification_text = 2131887736;
        gateway_auth_cert_notification_title = 2131887737;
        gateway_auth_note_cert_not_present = 2131887738;
        gateway_cert_notification_text = 2131887739;
        gateway_cert_notification_title = 2131887740;
        gateway_credentials_notification_text = 2131887742;
        gateway_credentials_notification_title = 2131887743;
        gcm_registered = 2131887744;
        gdpr_generic_error_in_loading_page = 2131887745;
        gdpr_no_internet_connectivity = 2131887746;
        generic_email_configured = 2131887747;
        generic_error_for_auth_token = 2131887748;
        go_to_setting = 2131887750;
        go_to_wifi_settings = 2131887751;
        google_account_failed_signout = 2131887752;
        google_c2dm = 2131887753;
        google_play_not_installed = 2131887754;
        google_user_evaluated_sub_text = 2131887755;
        google_user_evaluated_title = 2131887756;
        google_user_title = 2131887757;
        gsuite_add_acct_authenticator_exception = 2131887759;
        gsuite_add_acct_io_exception = 2131887760;
        gsuite_add_acct_operation_cancelled = 2131887761;
        gsuite_add_acct_unknown_error = 2131887762;
        gsuite_remove_acct_authenticator_exception = 2131887763;
        gsuite_remove_acct_io_exception = 2131887764;
        gsuite_remove_acct_operation_cancelled = 2131887765;
        gsuite_remove_acct_unknown_error = 2131887766;
        header_text_configure_secure_email_credentials = 2131887770;
        higher_version_insatlled = 2131887774;
        hint_password = 2131887784;
        hint_user_name = 2131887786;
        honeywell_helper_app_name = 2131887789;
        id_cert_active_sync = 2131887798;
        id_cert_active_sync_smime_enc = 2131887799;
        id_cert_active_sync_smime_sign = 2131887800;
        id_cert_available = 2131887801;
        id_cert_delay_message = 2131887802;
        id_cert_description = 2131887803;
        id_cert_email_address = 2131887804;
        id_cert_expires_on = 2131887805;
        id_cert_gateway = 2131887806;
        id_cert_gateway_auth = 2131887807;
        id_cert_gateway_client = 2131887808;
        id_cert_identity_certificate_policy = 2131887809;
        id_cert_issued_on = 2131887810;
        id_cert_issued_to = 2131887811;
        id_cert_issuer_common_name = 2131887812;
        id_cert_issuer_organization = 2131887813;
        id_cert_issuer_organization_unit = 2131887814;
        id_cert_policies = 2131887815;
        id_cert_policies_none = 2131887816;
        id_cert_policy_heading = 2131887817;
        id_cert_private_key_fingerprint = 2131887818;
        id_cert_secure_browser = 2131887819;
        id_cert_secure_email = 2131887820;
        id_cert_secure_email_smime_encryption = 2131887821;
        id_cert_secure_email_smime_signing = 2131887822;
        id_cert_serial_number = 2131887823;
        id_cert_sha1_fingerprint = 2131887824;
        id_cert_sha256_fingerprint = 2131887825;
        id_cert_single_sign_on = 2131887826;
        id_cert_single_title = 2131887827;
        id_cert_subject_common_name = 2131887828;
        id_cert_subject_organization = 2131887829;
        id_cert_subject_organization_unit = 2131887830;
        id_cert_template_id = 2131887831;
        id_cert_template_id_heading = 2131887832;
        id_cert_title = 2131887833;
        id_cert_version = 2131887834;
        id_cert_vpn = 2131887835;
        id_cert_wifi = 2131887836;
        idle_time_for_auto_lock = 2131887838;
        ignore = 2131887839;
        imei_message = 2131887845;
        imei_message_dna = 2131887846;
        in_network = 2131887848;
        information = 2131887851;
        informing_personal_app_subtext = 2131887852;
        informing_personal_app_title = 2131887853;
        insecure_wifi_notification_detail = 2131887855;
        insecure_wifi_notification_message = 2131887856;
        install = 2131887857;
        install_arubavia = 2131887861;
        install_ciscoac = 2131887867;
        install_f5_edge = 2131887869;
        install_kiosk_app_instruction_heading = 2131887870;
        install_kiosk_unknown_source_instruction = 2131887871;
        install_maas360vpn = 2131887877;
        install_pulse_secure = 2131887879;
        installed_colon = 2131887882;
        installed_date = 2131887884;
        installing = 2131887885;
        installing_kiosk_app_heading = 2131887886;
        instance_migration_persistent_notification_desc = 2131887887;
        instance_migration_persistent_notification_title = 2131887888;
        invalid_application_installed = 2131887891;
        invalid_bookmark = 2131887892;
        invalid_credentials = 2131887893;
        invalid_mail_configuration = 2131887896;
        invalid_password = 2131887898;
        invalid_server_response = 2131887899;
        issue_description = 2131887901;
        kiosk_action_enable = 2131887903;
        kiosk_action_retry = 2131887904;
        kiosk_admin_empty_passcode = 2131887905;
        kiosk_admin_passcode_error_text = 2131887906;
        kiosk_agent_refresh_error = 2131887907;
        kiosk_apk_info_error = 2131887908;
        kiosk_apply_policy_error = 2131887909;
        kiosk_counter_limit_exceed_warning = 2131887911;
        kiosk_device_not_provisioned = 2131887912;
        kiosk_download_cancelled_error = 2131887913;
        kiosk_download_failed_error = 2131887914;
        kiosk_download_in_progress = 2131887915;
        kiosk_enable_error = 2131887916;
        kiosk_enable_failed_accessibility = 2131887917;
        kiosk_enable_failed_download_app = 2131887918;
        kiosk_enable_failed_enabling_component = 2131887919;
        kiosk_enable_failed_install_app = 2131887920;
        kiosk_enable_failed_setting_launcher = 2131887921;
        kiosk_enable_failed_support_info = 2131887922;
        kiosk_enabled = 2131887924;
        kiosk_error = 2131887925;
        kiosk_exited = 2131887926;
        kiosk_exited_via_action = 2131887927;
        kiosk_exited_via_pwd = 2131887928;
        kiosk_exited_via_uninstall_apps = 2131887929;
        kiosk_in_progress = 2131887930;
        kiosk_init_sdk_error = 2131887931;
        kiosk_install_failed_error = 2131887932;
        kiosk_install_in_progress = 2131887933;
        kiosk_location_blocking_permission_msg = 2131887934;
        kiosk_location_rationale_permission_msg = 2131887935;
        kiosk_mode_empty_error = 2131887937;
        kiosk_mode_not_compliant = 2131887938;
        kiosk_mode_type = 2131887939;
        kiosk_not_installed_error = 2131887940;
        kiosk_pending_enable_error = 2131887941;
        kiosk_pending_enable_in_progress = 2131887942;
        kiosk_policy_disabled_error = 2131887943;
        kiosk_pre_cond_error = 2131887944;
        kiosk_set_launcher_error = 2131887945;
        kiosk_set_launcher_in_progress = 2131887946;
        kiosk_settings = 2131887947;
        kiosk_unpinning_error = 2131887948;
        kiosk_unpinning_in_progress = 2131887949;
        kiosk_whitelisted_apps_not_installed = 2131887950;
        kyocera_helper_app_name = 2131887954;
        last_reported = 2131887956;
        last_threat_detection_time = 2131887957;
        last_upload_date = 2131887959;
        legal_notices_title = 2131887966;
        lg_helper_app_name = 2131887967;
        location_blocking_permission_corporate_settings_msg = 2131887976;
        location_blocking_permission_geofence_msg = 2131887977;
        location_blocking_permission_msg = 2131887978;
        location_blocking_permission_security_msg = 2131887979;
        location_compliance_message = 2131887980;
        location_list_check_in_time = 2131887982;
        location_list_distance = 2131887985;
        location_list_enable_location = 2131887986;
        location_list_enable_location_settings = 2131887987;
        location_list_go_to_settings = 2131887988;
        location_list_grant_permission = 2131887989;
        location_mdm_policy_waiting = 2131887992;
        location_notification_msg = 2131887993;
        location_notification_title = 2131887994;
        location_permission_ooc_description = 2131887997;
        location_rationale_notification_permission_msg = 2131887998;
        location_rationale_permission_corporate_settings_msg = 2131887999;
        location_rationale_permission_geofence_msg = 2131888000;
        location_rationale_permission_security_msg = 2131888001;
        location_rationale_permission_title = 2131888002;
        location_service_description = 2131888003;
        location_service_enable = 2131888004;
        location_service_header = 2131888005;
        lockMaas = 2131888008;
        lock_task_snackbar_txt = 2131888012;
        log_account = 2131888013;
        log_issue_category_heading = 2131888015;
        log_migration_subtext = 2131888016;
        log_migration_title = 2131888017;
        log_sps_apps = 2131888019;
        logon_hours_sync_blocked_error = 2131888021;
        logout = 2131888022;
        m3_helper_app_name = 2131888024;
        maaS360_vpn = 2131888041;
        maas360_account = 2131888042;
        maas360_app_label = 2131888043;
        maas360_deregistration_removemdm_msg = 2131888047;
        maas360_device_id = 2131888050;
        maas360_launcher = 2131888052;
        maas360_lenovo_kiosk = 2131888053;
        maas360_remote_support = 2131888056;
        maas360_remove_admin = 2131888057;
        maas360_settings = 2131888058;
        maas360_settings_text = 2131888059;
        maas360_vpn_display_text = 2131888060;
        mail_subject = 2131888066;
        malware_detected = 2131888069;
        malware_notification_message = 2131888070;
        malware_type_sms_stealer = 2131888071;
        malware_uninstall_notification = 2131888072;
        malware_uninstalled = 2131888073;
        manage_space_message = 2131888078;
        many_apps_removed_message = 2131888080;
        mark_as_read = 2131888081;
        market_application = 2131888083;
        market_disabled = 2131888084;
        market_disabled_title = 2131888085;
        messages = 2131888118;
        messages_count = 2131888119;
        migration_action_subtext = 2131888122;
        migration_action_title = 2131888123;
        migration_inprogress_message = 2131888124;
        mile = 2131888125;
        miles = 2131888126;
        minimum_passcode_length = 2131888129;
        minutes = 2131888130;
        missing_enrollment_info = 2131888131;
        msal_authenticator = 2131888137;
        msal_both = 2131888138;
        msal_browser = 2131888139;
        msal_ca_account_activated_description = 2131888140;
        msal_ca_account_activated_header = 2131888141;
        msal_ca_install_authenticator_description = 2131888143;
        msal_ca_install_authenticator_header = 2131888144;
        msal_ca_recheck_status = 2131888145;
        msal_ca_register_device_description = 2131888146;
        msal_ca_register_device_header = 2131888147;
        msal_login_app = 2131888148;
        msal_login_date = 2131888149;
        msal_login_type = 2131888150;
        msal_message_detail = 2131888151;
        msal_signout_title = 2131888153;
        msg_on_remove_mdm_def = 2131888154;
        msg_on_remove_mdm_samsung = 2131888155;
        msg_on_unlink_device_def = 2131888156;
        mtd_app_security_section_header = 2131888157;
        mtd_delete_emails_button = 2131888163;
        mtd_delete_sms_button = 2131888164;
        mtd_device_security_section_header = 2131888166;
        mtd_disabled = 2131888167;
        mtd_disconnect_wifi = 2131888168;
        mtd_email_security_section_header = 2131888169;
        mtd_enable_sms_dialog_message = 2131888170;
        mtd_enable_sms_dialog_title = 2131888171;
        mtd_excess_app_permission_description = 2131888173;
        mtd_excess_permission_type = 2131888174;
        mtd_grant_permissions = 2131888175;
        mtd_location_permission_description = 2131888177;
        mtd_location_permission_title = 2131888178;
        mtd_malicious_email_delete_failed = 2131888179;
        mtd_malicious_email_delete_message = 2131888180;
        mtd_malicious_email_delete_success = 2131888181;
        mtd_malicious_email_description = 2131888182;
        mtd_malware_type = 2131888183;
        mtd_policy_my_device_header = 2131888185;
        mtd_protection_section_button_text = 2131888186;
        mtd_protection_section_header = 2131888187;
        mtd_root_hider_found_description = 2131888190;
        mtd_root_hider_found_title = 2131888191;
        mtd_rooted_state_description = 2131888192;
        mtd_rooted_state_title = 2131888193;
        mtd_security_status_description = 2131888194;
        mtd_security_status_title = 2131888195;
        mtd_settings_checkup_title = 2131888196;
        mtd_settings_compliance_header = 2131888197;
        mtd_settings_compliance_install_button_text = 2131888198;
        mtd_settings_compliance_install_description = 2131888199;
        mtd_settings_compliance_install_header = 2131888200;
        mtd_settings_compliance_login_button_text = 2131888201;
        mtd_settings_compliance_login_description = 2131888202;
        mtd_settings_compliance_login_header = 2131888203;
        mtd_settings_compliance_permission_button_text = 2131888204;
        mtd_settings_compliance_permission_description = 2131888205;
        mtd_settings_compliance_permission_header = 2131888206;
        mtd_settings_quarantine_header = 2131888209;
        mtd_settings_quarantine_notification = 2131888210;
        mtd_settings_quarantine_restrictions_access = 2131888211;
        mtd_settings_quarantine_restrictions_email = 2131888213;
        mtd_settings_quarantine_restrictions_mfa = 2131888214;
        mtd_settings_quarantine_restrictions_wifi = 2131888216;
        mtd_sms_protection_description = 2131888218;
        mtd_sms_protection_section_header = 2131888219;
        mtd_sms_protection_subtitle = 2131888220;
        mtd_unsafe_network_description = 2131888225;
        mtd_unsafe_network_title = 2131888226;
        mtd_wifi_security_section_header = 2131888227;
        multi_oem_da_solution_set = 2131888296;
        multiple_app_mode = 2131888297;
        multiple_apps_removed_message = 2131888298;
        multiple_vpn_heading = 2131888299;
        native_email = 2131888304;
        native_vpn = 2131888305;
        need_help = 2131888309;
        network_error_desc = 2131888313;
        network_extension_app = 2131888314;
        new_app_installed_success = 2131888328;
        new_apps_distributed = 2131888329;
        new_apps_distributed_text = 2131888330;
        new_corporate_settings = 2131888331;
        new_corporate_settings_text = 2131888332;
        new_secure_email_auth_type = 2131888338;
        nfc_beam_not_enabled_on_device_message = 2131888341;
        nfc_beam_not_enabled_on_device_title = 2131888342;
        nfc_not_available_on_device_message = 2131888343;
        nfc_not_available_on_device_title = 2131888344;
        nfc_not_enabled_on_device_message = 2131888345;
        nfc_not_enabled_on_device_title = 2131888346;
        no = 2131888347;
        no_activity_found = 2131888348;
        no_application = 2131888350;
        no_connectivity_for_enrollment = 2131888352;
        no_threats_found = 2131888365;
        no_workplace_apps = 2131888367;
        not_applicable = 2131888368;
        not_available = 2131888369;
        not_specified = 2131888373;
        notes = 2131888374;
        notif_chnl_critical = 2131888375;
        notif_chnl_important = 2131888376;
        notif_chnl_info = 2131888377;
        notification_action_re_auth_add_account = 2131888387;
        notification_blocking_message = 2131888388;
        notification_blocking_title = 2131888389;
        notification_container_dialog_message = 2131888390;
        notification_download_complete = 2131888391;
        notification_download_in_progress = 2131888392;
        notification_download_waiting = 2131888393;
        notification_message_on_certpinning_error = 2131888394;
        notification_msg_on_gateway_certpinning_error = 2131888395;
        notification_oem_os_upgrade_title = 2131888396;
        notification_rationale_message = 2131888397;
        notification_rationale_title = 2131888398;
        notification_re_auth_message = 2131888399;
        notification_title_on_gateway_certpinning_error = 2131888402;
        notification_title_on_pin_cache_expiry = 2131888403;
        notification_type_adm = 2131888404;
        notification_type_fcm = 2131888405;
        notification_type_gcm = 2131888406;
        ntlm_site_cred_messsage = 2131888408;
        numeric = 2131888409;
        ok = 2131888411;
        ok_text = 2131888412;
        ooc_header_summary_rule = 2131888416;
        ooc_header_summary_rule_message = 2131888417;
        ooc_header_title_policy = 2131888418;
        ooc_header_title_rule = 2131888419;
        open = 2131888421;
        open_google_play_link = 2131888422;
        os_upgrade_storage_blocking_permission_msg = 2131888424;
        os_upgrade_storage_permission_notification_msg = 2131888425;
        os_upgrade_storage_permission_notification_title = 2131888426;
        os_upgrade_storage_rationale_permission_msg = 2131888427;
        out_of_compliance = 2131888430;
        ownership_corporateThirdParty = 2131888431;
        panasonic_helper_app_name = 2131888434;
        passcode_max_age = 2131888452;
        passcode_min_lowercase = 2131888453;
        passcode_min_uppercase = 2131888454;
        passcode_quality = 2131888477;
        passcode_restrictions = 2131888499;
        passcode_restrictions_apply_immediately = 2131888500;
        passcode_restrictions_apply_on_next_passcode_change = 2131888501;
        password_expired = 2131888503;
        password_mismatch = 2131888505;
        password_reset_failed = 2131888506;
        password_reset_succesful = 2131888507;
        password_updated_successfully = 2131888509;
        paused = 2131888516;
        pending = 2131888517;
        pending_colon = 2131888518;
        pending_device_admin_activation = 2131888519;
        pending_id_cert = 2131888520;
        pending_work_profile_configuration = 2131888521;
        permissions = 2131888529;
        permissions_allowed_header = 2131888530;
        permissions_not_allowed_header = 2131888531;
        persona_policy = 2131888532;
        piiAppInfoRestricted = 2131888535;
        piiLocationRestricted = 2131888536;
        piiNetworkRestricted = 2131888537;
        piiRestricted = 2131888538;
        pim_compose_no_valid_params = 2131888539;
        pim_not_in_policy = 2131888540;
        play_apps_ws = 2131888552;
        play_store_not_detected_for_install = 2131888554;
        playstore_not_available = 2131888555;
        please_wait = 2131888557;
        please_wait_download_configuration = 2131888558;
        please_wait_smime_download_configuration = 2131888559;
        policy = 2131888561;
        post_process_kiosk_app_heading = 2131888565;
        precise_location_dialog_message = 2131888567;
        primary_google_account = 2131888569;
        private_apps = 2131888570;
        // processing gets 2131888571 here. It is a different field from Processing, which got
        // 2131886081 on the block's first line.
        processing = 2131888571;
        progress_display_text = 2131888574;
        provisioning_complete_parsing_error = 2131888576;
        provisioning_complete_received = 2131888577;
        public_apps = 2131888580;
        pulse_secure_config_failure = 2131888581;
        pulse_secure_config_success = 2131888582;
        pulse_secure_credentials_header = 2131888583;
        pulse_secure_vpn = 2131888584;
        rdc_notification_content = 2131888601;
        rdc_notification_ticker = 2131888602;
        rdc_notification_title = 2131888603;
        real_time_google_attestation_failed_description = 2131888609;
        real_time_google_attestation_failed_title = 2131888610;
        real_time_google_attestation_successful_toast = 2131888611;
        reapply_policy = 2131888612;
        reapply_policy_confirmation = 2131888613;
        reapply_policy_confirmation_no_wifi = 2131888614;
        reapply_policy_ooc_confirmation = 2131888615;
        reject = 2131888624;
        remove_apps = 2131888628;
        remove_apps_from_previous_user = 2131888629;
        remove_google_account = 2131888631;
        remove_google_account_error = 2131888632;
        remove_google_account_failed = 2131888633;
        remove_google_account_succeeded = 2131888634;
        remove_management = 2131888635;
        remove_mdm_control = 2131888636;
        remove_mdm_control_in_progress = 2131888637;
        removed_as_def_launcher = 2131888638;
        removing_google_account = 2131888640;
        requested_by_it_admin = 2131888641;
        reset_passcode = 2131888645;
        reset_password_token_biometric_not_allowed = 2131888646;
        reset_password_token_failed = 2131888647;
        restricted_app = 2131888651;
        restricted_app_disabled = 2131888652;
        restricted_app_disabled_on_ooc = 2131888653;
        restricted_app_disallowed = 2131888654;
        restricted_app_not_whitelisted = 2131888655;
        restricted_permission_app = 2131888657;
        restricted_rating_app = 2131888659;
        roaming = 2131888666;
        root_hiders_active_hiding_subtitle = 2131888668;
        root_hiders_detected_subtitle = 2131888669;
        root_hiders_package_subtitle = 2131888670;
        root_hiders_renamed_su_subtitle = 2131888671;
        root_hiders_root_evidence_subtitle = 2131888672;
        rover_credentials_ui_title = 2131888673;
        rv_notification_content = 2131888674;
        rv_notification_ticker = 2131888675;
        rv_notification_title = 2131888676;
        samsung_da_solution_set = 2131888677;
        seconds = 2131888690;
        secure_browser_disabled = 2131888691;
        secure_chat = 2131888693;
        secure_editor = 2131888694;
        secure_editor_not_installed = 2131888695;
        secure_email = 2131888696;
        secure_email_authType_changed = 2131888697;
        secure_email_config_in_progress_please_wait = 2131888699;
        secure_email_config_to_use_secure_chat = 2131888701;
        secure_email_deletion_in_progress_please_wait = 2131888702;
        secure_mail_config_failed = 2131888705;
        secure_mail_config_in_progress = 2131888706;
        secure_pim_app = 2131888707;
        secure_pim_app_not_installed = 2131888708;
        secure_viewer = 2131888709;
        secure_viewer_not_installed = 2131888717;
        security_status = 2131888720;
        selective_wipe_applied = 2131888725;
        selective_wipe_reason_admin_action = 2131888726;
        selective_wipe_reason_ooc_device_type_not_supported = 2131888728;
        selective_wipe_reason_ooc_rooted = 2131888729;
        selective_wipe_reason_timebomb = 2131888730;
        selective_wipe_reason_usage_policy = 2131888731;
        selective_wipe_reason_wrong_pin = 2131888732;
        selfSigned_error_url_prompt_msg = 2131888733;
        send_logs = 2131888736;
        set_default_launcher_heading = 2131888744;
        set_default_launcher_text = 2131888745;
        settings = 2131888748;
        settings_fragment_add_as_launcher = 2131888749;
        settings_fragment_refresh = 2131888751;
        settings_fragment_remove_as_launcher = 2131888752;
        settings_name = 2131888753;
        settings_screen_container_pin_name = 2131888766;
        settings_screen_download_settings_name = 2131888767;
        settings_screen_launcher_name = 2131888769;
        shared_device_error_message_auth_account_locked = 2131888772;
        shared_device_error_message_auth_generic = 2131888773;
        shared_device_error_message_auth_invalid_credentials = 2131888774;
        shared_device_error_message_auth_password_expired = 2131888775;
        shared_device_error_message_sign_in_contact_it = 2131888776;
        shared_device_error_message_sign_in_google_ws = 2131888777;
        shared_device_error_message_sign_in_max_devices = 2131888778;
        shared_device_error_title_auth_failed = 2131888779;
        shared_device_error_title_sign_in_failed = 2131888780;
        shared_device_warning_message_max_device_in_account = 2131888782;
        shortcut_installed = 2131888786;
        shortcut_not_installed = 2131888787;
        shortcut_upgrade_required = 2131888790;
        sign_in_aborted = 2131888794;
        sign_in_auth_failed = 2131888795;
        sign_in_completed = 2131888796;
        sign_out_completed = 2131888800;
        signin = 2131888801;
        signing_in = 2131888802;
        signing_in_new_user = 2131888803;
        signing_out = 2131888805;
        signout_then_signin = 2131888808;
        silent_enabling_heading = 2131888809;
        single_app_mode = 2131888810;
        sms_blocking_permission_msg = 2131888859;
        sms_blocking_permission_title = 2131888860;
        sms_rationale_permission_msg = 2131888866;
        sms_rationale_permission_title = 2131888867;
        solution_set_type = 2131888868;
        ssl_connection_required = 2131888879;
        sso_po_disabled_text = 2131888880;
        sso_settings_header = 2131888881;
        sso_successful = 2131888882;
        storage_blocking_permission_title = 2131888891;
        storage_rationale_permission_title = 2131888892;
        // submitting_data gets 2131888894, a number unrelated to the constant Submitting
        // (2131886082).
        submitting_data = 2131888894;
        support = 2131888896;
        switch_user = 2131888900;
        switch_user_aborted = 2131888901;
        switch_user_heading = 2131888903;
        switch_wifi = 2131888905;
        tasks = 2131888907;
        telephony_blocking_permission_msg = 2131888908;
        telephony_expense_blocking_permission_msg = 2131888910;
        telephony_expense_rationale_permission_msg = 2131888911;
        telephony_notification_msg = 2131888912;
        telephony_notification_title = 2131888913;
        telephony_rationale_permission_msg = 2131888914;
        telephony_rationale_permission_title = 2131888916;
        terminated_cust_desc = 2131888939;
        time_compliance_message = 2131888945;
        // title_apps gets 2131888952 and title_enrolment_pending gets 2131888963 on the next line.
        // Of the ten numbers between them, 2131888953 belongs to no field here and the other nine
        // belong to title_ constants.
        title_apps = 2131888952;
        title_enrolment_pending = 2131888963;
        toast_re_auth_acc_add_error_message = 2131889013;
        toast_re_auth_acc_add_success_message = 2131889014;
        turn_off_wifi = 2131889023;
        unable_to_connect_to_server_for_password_authentication = 2131889026;
        unable_to_launch_app = 2131889028;
        unauthoried_app = 2131889029;
        uninstall = 2131889030;
        uninstall_apps = 2131889033;
        uninstall_maas360_apps = 2131889034;
        uninstall_malware_apps = 2131889035;
        uninstall_unsupported_arch = 2131889038;
        unknownCA_error_url_prompt_msg = 2131889042;
        unknown_error = 2131889043;
        unknown_sources_disabled = 2131889044;
        unlink_device = 2131889047;
        unlink_device_in_progress = 2131889048;
        unlink_device_no_connectivity = 2131889049;
        unsupported_device_heading = 2131889053;
        untrusted_url_prompt_title = 2131889054;
        update = 2131889056;
        update_app_title = 2131889058;
        update_available = 2131889059;
        update_play_services = 2131889069;
        update_play_store = 2131889070;
        updating_data = 2131889073;
        usage_permission_description = 2131889077;
        usage_policy = 2131889078;
        usage_policy_non_acceptance_action_do_nothing = 2131889079;
        usage_policy_non_acceptance_action_selective_wipe = 2131889080;
        usage_policy_non_acceptance_action_sign_out = 2131889081;
        usage_policy_non_acceptance_action_wipe = 2131889082;
        usage_policy_notification_content_grace_expiry_in_x_days = 2131889083;
        usage_policy_notification_content_grace_expiry_today = 2131889084;
        usage_policy_notification_content_no_grace = 2131889085;
        usage_policy_notification_title = 2131889086;
        usage_policy_prompt_screen_rationale_grace_expiry_in_x_days = 2131889091;
        usage_policy_prompt_screen_rationale_grace_expiry_today = 2131889092;
        usage_policy_prompt_screen_rationale_no_grace = 2131889093;
        usage_policy_settings_ui_item_title = 2131889099;
        usage_rationale_permission_message = 2131889100;
        usage_rationale_permission_title = 2131889101;
        user_name = 2131889115;
        user_signed_out_notification_message = 2131889116;
        user_signed_out_notification_title = 2131889117;
        verify_google_user_account_disabled = 2131889121;
        verify_google_user_failed = 2131889122;
        verifying_google_account = 2131889123;
        version = 2131889124;
        via_credentials_header = 2131889125;
        view = 2131889127;
        vpn = 2131889129;
        vpn_cert_pending = 2131889130;
        vpn_config_in_progress = 2131889131;
        vpn_profile_available = 2131889133;
        waiting_for_certificate = 2131889188;
        waiting_for_download = 2131889189;
        waiting_mdm_policy = 2131889192;
        warning = 2131889196;
        warning_cancel_download = 2131889197;
        web_application = 2131889198;
        web_shortcut_disabled_message = 2131889201;
        web_shortcuts = 2131889202;
        whatsnew_alarms_heading = 2131889218;
        whatsnew_alarms_msg = 2131889219;
        whatsnew_location_heading = 2131889220;
        whatsnew_location_msg = 2131889221;
        whatsnew_notification_heading = 2131889222;
        whatsnew_notification_msg = 2131889223;
        whatsnew_sms_heading = 2131889224;
        whatsnew_sms_msg = 2131889225;
        whatsnew_usage_heading = 2131889226;
        whatsnew_usage_msg = 2131889227;
        work_profile_configuration_sub_text = 2131889244;
        work_profile_configured = 2131889245;
        work_profile_title = 2131889251;
        workplace_apps = 2131889252;
        workplace_apps_details = 2131889253;
        wrongHost_error_url_prompt_msg = 2131889255;
        yes = 2131889257;
        // The final assignment; once it runs, class initialization completes and every blank final
        // holds its number. A read of one of these fields made earlier, during a circular
        // initialization, would have seen the int default 0.
        zebra_helper_app_name = 2131889269;
    }
}
