/*
 * Holds a flat table of int identifiers, one public static final field per string key, with no
 * methods and no logic beyond storing numbers. Most fields get their value in the declaration,
 * which makes them constant variables that the Java compiler copies into any class that reads
 * them. The others are declared blank and receive their value once, in the static block at the
 * end, when the class is first initialized. Each id is larger than the one declared before it, so
 * the ids are distinct and follow the order of the names: uppercase letters sort before the
 * underscore, and digits and the underscore sort before lowercase letters. Gaps between
 * neighbouring ids are common, so no id can be worked out from another.
 */
package unnamed;

/**
 * The class is final and has only static members, so it serves as a namespace, as in
 * StringResourceIds9.app_name. Reading a field with an inline value does not initialize the class,
 * because the compiler has already put the number into the caller. Reading a blank field such as
 * Submitting runs the static block first, so code outside the class sees the assigned value and
 * not the default 0.
 */
public final class StringResourceIds9 {
    /**
     * Blank final whose value, 2131886082, is set in the static block. It is the smallest id here
     * and comes first because its capital S sorts before every lowercase name. Callers are
     * compiled against the field and not the number, so a new value in the static block reaches
     * them without recompiling them.
     */
    public static final int Submitting;
    
    /**
     * Starts a gap-free run: the 27 fields from here through abc_toolbar_collapse_description hold
     * 2131886084 to 2131886110. The value 2131886083, which falls between Submitting and this
     * field, belongs to no field in this class. Because the value is written inline, the number is
     * copied into each compiled caller, and changing it means rebuilding those callers.
     */
    public static final int abc_action_bar_home_description = 2131886084;
    
    public static final int abc_action_bar_up_description = 2131886085;
    
    public static final int abc_action_menu_overflow_description = 2131886086;
    
    public static final int abc_action_mode_done = 2131886087;
    
    public static final int abc_activity_chooser_view_see_all = 2131886088;
    
    public static final int abc_activitychooserview_choose_application = 2131886089;
    
    public static final int abc_capital_off = 2131886090;
    
    public static final int abc_capital_on = 2131886091;
    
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
    
    public static final int abc_searchview_description_clear = 2131886103;
    
    public static final int abc_searchview_description_query = 2131886104;
    
    public static final int abc_searchview_description_search = 2131886105;
    
    public static final int abc_searchview_description_submit = 2131886106;
    
    public static final int abc_searchview_description_voice = 2131886107;
    
    public static final int abc_shareactionprovider_share_with = 2131886108;
    
    public static final int abc_shareactionprovider_share_with_application = 2131886109;
    
    public static final int abc_toolbar_collapse_description = 2131886110;
    
    /**
     * Jumps from 2131886110 to 2131886118. The seven values in between are not declared in this
     * class, so neighbouring names do not imply neighbouring ids.
     */
    public static final int account_locked = 2131886118;
    
    /**
     * Opens a gap-free run of 21 fields, from 2131886177 here to 2131886197 at
     * activity_auth_show_pin_checkbox, after a jump of 59 from account_locked.
     */
    public static final int activity_auth_alpha_numeric_req = 2131886177;
    
    public static final int activity_auth_confirm = 2131886178;
    
    public static final int activity_auth_confirm_passcode = 2131886179;
    
    public static final int activity_auth_enter_local_account_password = 2131886180;
    
    public static final int activity_auth_enter_password = 2131886181;
    
    public static final int activity_auth_min_length_req = 2131886182;
    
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
     * Blank final set to 2131886204 in the static block. That value lies between 2131886197 above
     * and 2131886206 below, so the ascending order holds even though the number is not written
     * here. Blank fields like this one are not constant expressions, so they cannot be used as
     * switch case labels or annotation values; the inline fields can.
     */
    public static final int add_to_home;
    
    public static final int added_to_home = 2131886206;
    
    /**
     * The id jumps by 279, from 2131886206 to 2131886485, between these two adjacent names.
     */
    public static final int all_reviews = 2131886485;
    
    public static final int already_open = 2131886488;
    
    public static final int and_string = 2131886523;
    
    public static final int androidx_startup = 2131886531;
    
    /**
     * Starts a stretch where blank and inline fields are mixed. The five fields from here through
     * app_download_failed take 2131886535, 2131886536, 2131886538, 2131886539 and 2131886540 from
     * the static block, while app_download_post_processing_failed holds 2131886542 inline. Whether
     * a field is blank therefore does not follow from its name or its position.
     */
    public static final int app_cannot_be_uninstalled_required;
    
    public static final int app_cannot_be_uninstalled_system;
    
    /**
     * Its static-block value, 2131886538, skips 2131886537. That gap cannot be seen from the
     * declarations alone, because both neighbours' numbers live in the static block.
     */
    public static final int app_count;
    
    public static final int app_distribution_stopped;
    
    public static final int app_download_failed;
    
    /**
     * One of the few inline values in this app_ stretch. Unlike its blank neighbours, a read of it
     * compiles to the literal 2131886542 and does not initialize the class.
     */
    public static final int app_download_post_processing_failed = 2131886542;
    
    public static final int app_download_resume_not_supported;
    
    public static final int app_download_retrying;
    
    public static final int app_download_storage_access_error;
    
    public static final int app_installed_message = 2131886550;
    
    public static final int app_name = 2131886552;
    
    /**
     * Blank final set to 2131886554, between app_name at 2131886552 and app_status_free at
     * 2131886558.
     */
    public static final int app_not_found;
    
    /**
     * This field holds 2131886558 inline, and the four app_status fields after it are blank with
     * 2131886559 to 2131886562 in order. The five statuses therefore form one unbroken run that
     * spans both styles of declaration.
     */
    public static final int app_status_free = 2131886558;
    
    public static final int app_status_installed;
    
    public static final int app_status_installing;
    
    public static final int app_status_paused;
    
    public static final int app_status_update_pending;
    
    public static final int appbar_scrolling_view_behavior = 2131886567;
    
    public static final int application_logo = 2131886570;
    
    public static final int appnameforupload = 2131886577;
    
    public static final int apps = 2131886578;
    
    public static final int apps_string = 2131886580;
    
    public static final int attachment_email_error = 2131886616;
    
    /**
     * Sorts ahead of the auth_button fields because the uppercase F, like the S in authSuccess,
     * comes before the underscore; that is why 2131886617 and 2131886618 come before 2131886619.
     * The similar name auth_failed further down holds a different id, 2131886638.
     */
    public static final int authFailed = 2131886617;
    
    public static final int authSuccess = 2131886618;
    
    /**
     * The auth_button fields are ordered by the spelled-out number word (eight, five, four, nine,
     * one, seven, six, three, two, zero), not by numeric value. Only one and zero lack a sec_text
     * partner. The 18 fields run without a gap from 2131886619 to 2131886636.
     */
    public static final int auth_button_eight_prim_text = 2131886619;
    
    public static final int auth_button_eight_sec_text = 2131886620;
    
    public static final int auth_button_five_prim_text = 2131886621;
    
    public static final int auth_button_five_sec_text = 2131886622;
    
    public static final int auth_button_four_prim_text = 2131886623;
    
    public static final int auth_button_four_sec_text = 2131886624;
    
    public static final int auth_button_nine_prim_text = 2131886625;
    
    public static final int auth_button_nine_sec_text = 2131886626;
    
    public static final int auth_button_one_prim_text = 2131886627;
    
    public static final int auth_button_seven_prim_text = 2131886628;
    
    public static final int auth_button_seven_sec_text = 2131886629;
    
    public static final int auth_button_six_prim_text = 2131886630;
    
    public static final int auth_button_six_sec_text = 2131886631;
    
    public static final int auth_button_three_prim_text = 2131886632;
    
    public static final int auth_button_three_sec_text = 2131886633;
    
    public static final int auth_button_two_prim_text = 2131886634;
    
    public static final int auth_button_two_sec_text = 2131886635;
    
    public static final int auth_button_zero_prim_text = 2131886636;
    
    /**
     * auth_cancelled and auth_failed hold 2131886637 and 2131886638, and the next id is
     * 2131886641, so 2131886639 and 2131886640 are unused here.
     */
    public static final int auth_cancelled = 2131886637;
    
    public static final int auth_failed = 2131886638;
    
    public static final int auth_success_using_backup = 2131886641;
    
    public static final int auth_timeout = 2131886642;
    
    public static final int authenticate_to_continue = 2131886644;
    
    public static final int authenticating = 2131886645;
    
    public static final int auto_update_apps = 2131886649;
    
    public static final int auto_update_on_wifi_label = 2131886650;
    
    /**
     * Blank final set to 2131886651 in the static block. Its branded twin below gets 2131886652,
     * one higher, because the longer name sorts after this one.
     */
    public static final int auto_update_on_wifi_summary;
    
    public static final int auto_update_on_wifi_summary_branded;
    
    public static final int back = 2131886657;
    
    /**
     * Blank final set to 2131886658, one above the inline back at 2131886657, since a name sorts
     * right after its own prefix.
     */
    public static final int back_button_description;
    
    /**
     * The five fields from here to biometricsNotEnrolled take 2131886672, 2131886673, 2131886674,
     * 2131886675 and 2131886677 in that order. O and P sort before the underscore, which sorts
     * before s. The value 2131886676 is skipped.
     */
    public static final int biometricOptions = 2131886672;
    
    public static final int biometricPasscodeMessage = 2131886673;
    
    public static final int biometric_prompt_description = 2131886674;
    
    public static final int biometric_prompt_title = 2131886675;
    
    public static final int biometricsNotEnrolled = 2131886677;
    
    public static final int block_app_to_upgrade = 2131886680;
    
    /**
     * bottom_sheet_behavior, at 2131886688, comes before the bottomsheet fields at 2131886689 to
     * 2131886692 because the underscore sorts before s.
     */
    public static final int bottom_sheet_behavior = 2131886688;
    
    public static final int bottomsheet_action_collapse = 2131886689;
    
    public static final int bottomsheet_action_expand = 2131886690;
    
    public static final int bottomsheet_action_expand_halfway = 2131886691;
    
    public static final int bottomsheet_drag_handle_content_description = 2131886692;
    
    /**
     * Blank final set to 2131886711 in the static block, 19 above
     * bottomsheet_drag_handle_content_description.
     */
    public static final int bundle_installation_text;
    
    public static final int call_notification_answer_action = 2131886721;
    
    public static final int call_notification_answer_video_action = 2131886722;
    
    public static final int call_notification_decline_action = 2131886723;
    
    public static final int call_notification_hang_up_action = 2131886724;
    
    public static final int call_notification_incoming_text = 2131886725;
    
    public static final int call_notification_ongoing_text = 2131886726;
    
    public static final int call_notification_screening_text = 2131886727;
    
    public static final int can_not_use_previous_pin = 2131886730;
    
    public static final int cancel = 2131886731;
    
    public static final int category_heading = 2131886733;
    
    public static final int changePin = 2131886741;
    
    public static final int character_counter_content_description = 2131886747;
    
    public static final int character_counter_overflowed_content_description = 2131886748;
    
    public static final int character_counter_pattern = 2131886749;
    
    public static final int clear_text_end_icon_content_description = 2131886769;
    
    public static final int close = 2131886771;
    
    /**
     * close holds 2131886771 inline, while this field and close_search_description are blank and
     * take 2131886772 and 2131886773. Inlining close does not fix the values of the two fields
     * after it.
     */
    public static final int close_description;
    
    public static final int close_search_description;
    
    public static final int collecting_bug_report = 2131886776;
    
    public static final int collecting_logs = 2131886777;
    
    /**
     * Starts a run of 18 common_ fields with no gap, from 2131886780 to 2131886797 at
     * common_signin_button_text_long.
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
     * Blank final set to 2131886862, a jump of 65 from the 2131886797 above.
     */
    public static final int connection_not_available;
    
    public static final int contacts_export_account_type = 2131886865;
    
    public static final int contacts_export_not_enabled = 2131886866;
    
    public static final int contacts_export_not_enabled_message = 2131886867;
    
    public static final int container_locked_seconds = 2131886872;
    
    public static final int container_locked_wait = 2131886873;
    
    /**
     * Only the first container_title field is blank; it takes 2131886882. The 21 inline ones after
     * it follow without a gap from 2131886883 to 2131886903, so the 22 container_title ids are
     * consecutive.
     */
    public static final int container_title_application_catalog;
    
    public static final int container_title_assistant = 2131886883;
    
    public static final int container_title_browser = 2131886884;
    
    public static final int container_title_calendar = 2131886885;
    
    public static final int container_title_chat = 2131886886;
    
    public static final int container_title_contacts = 2131886887;
    
    public static final int container_title_data_usages = 2131886888;
    
    public static final int container_title_docs = 2131886889;
    
    public static final int container_title_editor = 2131886890;
    
    public static final int container_title_email = 2131886891;
    
    public static final int container_title_location_status = 2131886892;
    
    public static final int container_title_messages = 2131886893;
    
    public static final int container_title_mtd = 2131886894;
    
    public static final int container_title_nfc_admin = 2131886895;
    
    public static final int container_title_notes = 2131886896;
    
    public static final int container_title_privacy = 2131886897;
    
    public static final int container_title_security = 2131886898;
    
    public static final int container_title_settings = 2131886899;
    
    public static final int container_title_signin = 2131886900;
    
    public static final int container_title_signout = 2131886901;
    
    public static final int container_title_support = 2131886902;
    
    public static final int container_title_tasks = 2131886903;
    
    public static final int continue_text = 2131886905;
    
    public static final int copy = 2131886906;
    
    /**
     * The corp_account fields, at 2131886908 and 2131886909, sort before the corporate fields at
     * 2131886911 and up because the underscore comes before o.
     */
    public static final int corp_account_password_label = 2131886908;
    
    public static final int corp_account_password_title = 2131886909;
    
    public static final int corporate_contacts = 2131886911;
    
    public static final int corporate_password = 2131886912;
    
    public static final int corporate_password_set_as_pin = 2131886913;
    
    public static final int corporate_rating = 2131886917;
    
    public static final int count_name = 2131886924;
    
    public static final int current_username = 2131886939;
    
    public static final int da_to_po_migration = 2131886956;
    
    public static final int da_to_po_web_shortcut_disabled_message = 2131886980;
    
    public static final int delete = 2131886990;
    
    /**
     * Jumps 38, from delete at 2131886990 to 2131887028.
     */
    public static final int device_reboot_reached = 2131887028;
    
    /**
     * The four dialog_button fields are blank and take 2131887032 to 2131887035 in the static
     * block. The blank dialog_rate_app_title follows at 2131887042.
     */
    public static final int dialog_button_cancel;
    
    public static final int dialog_button_continue;
    
    public static final int dialog_button_dismiss;
    
    public static final int dialog_button_submit;
    
    public static final int dialog_rate_app_title;
    
    public static final int dismiss = 2131887148;
    
    public static final int domain = 2131887164;
    
    public static final int done = 2131887165;
    
    /**
     * Among the download_ fields, cancel, pause and resume are blank (2131887169, 2131887178,
     * 2131887182). from_cdn_link, post_processing and waiting are inline (2131887174, 2131887179,
     * 2131887186), so the order interleaves across both styles.
     */
    public static final int download_cancel;
    
    public static final int download_from_cdn_link = 2131887174;
    
    public static final int download_pause;
    
    public static final int download_post_processing = 2131887179;
    
    public static final int download_resume;
    
    public static final int download_waiting = 2131887186;
    
    public static final int downloads;
    
    public static final int downloads_empty = 2131887197;
    
    public static final int downloads_no_internet = 2131887198;
    
    public static final int edit_review = 2131887207;
    
    public static final int email_blocked_by_policy = 2131887213;
    
    public static final int email_sent = 2131887228;
    
    public static final int empty_password = 2131887234;
    
    /**
     * Blank final set to 2131887235, which sits exactly between the inline empty_password at
     * 2131887234 and empty_text at 2131887236.
     */
    public static final int empty_searched_view;
    
    public static final int empty_text = 2131887236;
    
    /**
     * Sorts before the enable_ fields because the uppercase F comes before the underscore. Its
     * 2131887237 is followed by 2131887239, which leaves 2131887238 unused.
     */
    public static final int enableFingerprint = 2131887237;
    
    public static final int enable_biometrics_footer_text = 2131887239;
    
    public static final int enable_biometrics_step_four = 2131887240;
    
    public static final int enable_biometrics_step_one = 2131887241;
    
    public static final int enable_biometrics_step_three_generic = 2131887242;
    
    public static final int enable_biometrics_step_three_samsung = 2131887243;
    
    public static final int enable_biometrics_step_two_generic = 2131887244;
    
    public static final int enable_biometrics_step_two_samsung = 2131887245;
    
    public static final int enable_biometrics_title = 2131887246;
    
    public static final int enable_contact_sync = 2131887247;
    
    public static final int enable_contact_sync_message = 2131887248;
    
    public static final int enable_fingerprint_footer_text = 2131887251;
    
    public static final int enable_fingerprint_step_four = 2131887252;
    
    public static final int enable_fingerprint_step_three_generic = 2131887253;
    
    public static final int enable_fingerprint_step_three_samsung = 2131887254;
    
    public static final int enable_fingerprint_title = 2131887255;
    
    /**
     * Jumps 363, from 2131887255 to 2131887618, after the enable_fingerprint fields.
     */
    public static final int ensure_finger_covers_sensor = 2131887618;
    
    public static final int enter_any_length_pin = 2131887622;
    
    public static final int enter_the_passcode_to_remove_mdm_control = 2131887633;
    
    public static final int enter_the_passcode_to_unlink_device = 2131887634;
    
    public static final int enter_the_pin_to_remove_mdm_control = 2131887635;
    
    public static final int enter_the_pin_to_unlink_device = 2131887636;
    
    public static final int enter_your_current_pin = 2131887642;
    
    public static final int enter_your_passcode = 2131887643;
    
    public static final int enter_your_pin = 2131887644;
    
    public static final int error = 2131887652;
    
    public static final int error_a11y_label = 2131887653;
    
    public static final int error_icon_content_description = 2131887658;
    
    public static final int error_simple_passcode = 2131887660;
    
    public static final int expand_button_title = 2131887672;
    
    public static final int exposed_dropdown_menu_content_description = 2131887680;
    
    public static final int fab_transformation_scrim_behavior = 2131887689;
    
    public static final int fab_transformation_sheet_behavior = 2131887690;
    
    public static final int favorite = 2131887695;
    
    /**
     * fingerprintEnabled and fingerprintNotEnrolled, at 2131887709 and 2131887710, come before the
     * fingerprint_ fields for the same uppercase-before-underscore reason.
     */
    public static final int fingerprintEnabled = 2131887709;
    
    public static final int fingerprintNotEnrolled = 2131887710;
    
    public static final int fingerprint_description = 2131887711;
    
    public static final int fingerprint_expiry_reached = 2131887712;
    
    public static final int fingerprint_icon = 2131887713;
    
    public static final int floating_search_toolbar_hint = 2131887716;
    
    public static final int force_upgrade_heading = 2131887720;
    
    /**
     * The forgot_ names sort as passcode, password, pin and pwd because c comes before w, a before
     * i, and i before w. That gives ids from 2131887721 through 2131887731 with only 2131887724
     * unused.
     */
    public static final int forgot_passcode = 2131887721;
    
    public static final int forgot_passcode_attempts = 2131887722;
    
    public static final int forgot_passcode_one_attempt = 2131887723;
    
    public static final int forgot_password_confirm = 2131887725;
    
    public static final int forgot_password_confirm_message = 2131887726;
    
    public static final int forgot_password_failure_msg = 2131887727;
    
    public static final int forgot_password_ui_message = 2131887728;
    
    public static final int forgot_pin = 2131887729;
    
    public static final int forgot_pwd_attempts = 2131887730;
    
    public static final int forgot_pwd_one_attempt = 2131887731;
    
    public static final int go_to_setting = 2131887750;
    
    public static final int grant_permission_to_continue = 2131887758;
    
    public static final int hide_bottom_view_on_scroll_behavior = 2131887773;
    
    /**
     * Blank final set to 2131887775, between hide_bottom_view_on_scroll_behavior at 2131887773 and
     * hint_review at 2131887785.
     */
    public static final int higher_version_installed;
    
    public static final int hint_review = 2131887785;
    
    public static final int hundred = 2131887796;
    
    public static final int icon_content_description = 2131887797;
    
    public static final int id_cert_gateway = 2131887806;
    
    public static final int id_cert_gateway_auth = 2131887807;
    
    public static final int id_cert_gateway_client = 2131887808;
    
    public static final int id_cert_secure_browser = 2131887819;
    
    public static final int id_cert_secure_email = 2131887820;
    
    public static final int id_cert_secure_email_smime_encryption = 2131887821;
    
    public static final int id_cert_secure_email_smime_signing = 2131887822;
    
    public static final int identify_finish_touch_outside = 2131887837;
    
    public static final int image_load_failed;
    
    /**
     * Blank final set to 2131887857, one below the inline install_all at 2131887858; the bare
     * prefix sorts first.
     */
    public static final int install;
    
    public static final int install_all = 2131887858;
    
    public static final int install_app_failed = 2131887860;
    
    public static final int install_browser = 2131887865;
    
    public static final int install_chat = 2131887866;
    
    public static final int install_docs = 2131887868;
    
    public static final int install_pim = 2131887878;
    
    public static final int installed = 2131887881;
    
    public static final int installed_corporate_apps = 2131887883;
    
    public static final int invalid_application_installed = 2131887891;
    
    public static final int item_view_role_description = 2131887902;
    
    /**
     * kiosk_block_msg, launch_intent_error, launcher_description and link_parsing_failure are
     * consecutive blank fields at 2131887910, 2131887960, 2131887962 and 2131887968. Large gaps
     * separate them even though nothing is declared between them.
     */
    public static final int kiosk_block_msg;
    
    public static final int launch_intent_error;
    
    public static final int launcher_description;
    
    public static final int link_parsing_failure;
    
    public static final int loading = 2131887972;
    
    /**
     * Blank final set to 2131887973, one above the inline loading at 2131887972.
     */
    public static final int loading_text;
    
    /**
     * Sorts before lock_container because the uppercase M comes before the underscore, which gives
     * 2131888008 and then 2131888009.
     */
    public static final int lockMaas = 2131888008;
    
    public static final int lock_container = 2131888009;
    
    /**
     * The m3_ fields, from 2131888023 to 2131888040, come before the material_ fields because the
     * digit 3 sorts before the letter a.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131888023;
    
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
    
    /**
     * Follows material_timepicker_text_input_mode_description because mat sorts before max. The
     * ids go from 2131888107 to 2131888108.
     */
    public static final int max_attempts_reached = 2131888108;
    
    public static final int messageLater = 2131888112;
    
    public static final int million = 2131888127;
    
    public static final int more = 2131888134;
    
    /**
     * Blank final set to 2131888136, which skips 2131888135 after the inline more at 2131888134.
     */
    public static final int more_options_description;
    
    /**
     * Starts the largest gap-free run here: the 66 mtrl_ fields take every value from 2131888228
     * to 2131888293 at mtrl_timepicker_confirm.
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
    
    public static final int nav_rail_collapsed_a11y_label = 2131888306;
    
    public static final int nav_rail_expanded_a11y_label = 2131888307;
    
    /**
     * Blank final set to 2131888308, one above nav_rail_expanded_a11y_label.
     * network_not_available, also blank, follows four names later at 2131888317.
     */
    public static final int navigation_drawer_description;
    
    public static final int need_internet_connectivity = 2131888312;
    
    public static final int network_not_available;
    
    public static final int new_text = 2131888339;
    
    public static final int no_email_accounts_configured = 2131888355;
    
    public static final int no_network_connectivity = 2131888362;
    
    /**
     * Blank final set to 2131888370, just below the inline not_now at 2131888371, because e sorts
     * before n.
     */
    public static final int not_enough_ratings;
    
    public static final int not_now = 2131888371;
    
    public static final int not_set = 2131888372;
    
    public static final int notif_chnl_important = 2131888376;
    
    /**
     * Each multiple_apps field is inline and precedes its blank single_app partner, since m sorts
     * before s. The pairs are 2131888378 with 2131888379, and 2131888381 with 2131888382.
     */
    public static final int notif_new_apps_content_multiple_apps = 2131888378;
    
    public static final int notif_new_apps_content_single_app;
    
    public static final int notif_new_apps_title;
    
    public static final int notif_new_updates_apps_content_multiple_apps = 2131888381;
    
    public static final int notif_new_updates_apps_content_single_app;
    
    public static final int notif_new_updates_title;
    
    public static final int notif_new_web_apps_title;
    
    /**
     * The notification_ fields follow the notif_ fields because the underscore sorts before i. The
     * ids resume at 2131888394 after notif_new_web_apps_title at 2131888384.
     */
    public static final int notification_message_on_certpinning_error = 2131888394;
    
    public static final int notification_msg_on_gateway_certpinning_error = 2131888395;
    
    public static final int notification_title_for_permission = 2131888400;
    
    public static final int notification_title_on_certpinning_error = 2131888401;
    
    public static final int notification_title_on_gateway_certpinning_error = 2131888402;
    
    public static final int notification_title_on_pin_cache_expiry = 2131888403;
    
    public static final int ok = 2131888411;
    
    public static final int online_ad_auth_failed = 2131888413;
    
    public static final int online_ad_auth_old_password = 2131888414;
    
    public static final int only_on_wifi = 2131888415;
    
    /**
     * Blank final set to 2131888421, one below the inline field after it at 2131888422.
     */
    public static final int open;
    
    public static final int open_google_play_link = 2131888422;
    
    public static final int packageNotInstalled;
    
    /**
     * Kept as spelled. Its place before passcode_cannot_be_empty comes from c sorting before s,
     * which is why 2131888435 is below 2131888438.
     */
    public static final int pasccode_set_successfully = 2131888435;
    
    public static final int passcode_cannot_be_empty = 2131888438;
    
    public static final int passcode_changed_successfully = 2131888439;
    
    public static final int passcode_does_not_match = 2131888447;
    
    public static final int passcode_enter_new_passcode_title = 2131888448;
    
    public static final int passcode_hint = 2131888450;
    
    public static final int passcode_max_age = 2131888452;
    
    public static final int passcode_min_lowercase = 2131888453;
    
    public static final int passcode_min_uppercase = 2131888454;
    
    /**
     * After a jump of 33 from 2131888454, the 11 passcode_req fields run without a gap from
     * 2131888487 to 2131888497.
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
    
    public static final int passcode_restrictions = 2131888499;
    
    public static final int passcode_restrictions_apply_immediately = 2131888500;
    
    public static final int passcode_restrictions_apply_on_next_passcode_change = 2131888501;
    
    public static final int password_expired = 2131888503;
    
    public static final int password_hint = 2131888504;
    
    public static final int password_reset_failed = 2131888506;
    
    public static final int password_reset_succesful = 2131888507;
    
    public static final int password_toggle_content_description = 2131888508;
    
    public static final int path_password_eye = 2131888510;
    
    public static final int path_password_eye_mask_strike_through = 2131888511;
    
    public static final int path_password_eye_mask_visible = 2131888512;
    
    public static final int path_password_strike_through = 2131888513;
    
    public static final int permission_denied_by_admin_header = 2131888522;
    
    public static final int permission_denied_by_admin_msg = 2131888523;
    
    public static final int permission_denied_header = 2131888524;
    
    public static final int permission_denied_text = 2131888525;
    
    public static final int personal_policy_applicability_rules_strings = 2131888533;
    
    public static final int pin_cannot_be_empty = 2131888541;
    
    public static final int pin_changed_successfully = 2131888542;
    
    public static final int pin_did_not_match = 2131888543;
    
    public static final int pin_not_recoverable = 2131888545;
    
    public static final int pin_restriction = 2131888548;
    
    public static final int pin_set_successfully = 2131888549;
    
    /**
     * play_rating and playstore_redirection_message are blank, at 2131888553 and 2131888556. They
     * are interleaved with the inline playstore_not_available at 2131888555 and please_wait at
     * 2131888557.
     */
    public static final int play_rating;
    
    public static final int playstore_not_available = 2131888555;
    
    public static final int playstore_redirection_message;
    
    public static final int please_wait = 2131888557;
    
    /**
     * Blank final set to 2131888566; sync_webservice_failure, a related name far below, holds
     * 2131888906.
     */
    public static final int post_webservice_failure;
    
    public static final int preference_copied = 2131888568;
    
    public static final int processing = 2131888571;
    
    public static final int quality_failed = 2131888589;
    
    public static final int rate_this_app = 2131888592;
    
    /**
     * The seven rating_ fields from here to rating_loved_it are blank and take 2131888593 to
     * 2131888599 without a gap. The inline rate_this_app at 2131888592 and
     * rationale_dialog_continue at 2131888600 bracket them, so 2131888592 to 2131888600 is
     * unbroken.
     */
    public static final int rating_count_string;
    
    public static final int rating_description;
    
    public static final int rating_disliked_it;
    
    public static final int rating_hated_it;
    
    public static final int rating_its_ok;
    
    public static final int rating_liked_it;
    
    public static final int rating_loved_it;
    
    public static final int rationale_dialog_continue = 2131888600;
    
    /**
     * Blank final set to 2131888607, one below the inline read_more at 2131888608.
     */
    public static final int read_details;
    
    public static final int read_more = 2131888608;
    
    public static final int reconfigure_widget = 2131888617;
    
    public static final int register_biometric = 2131888622;
    
    public static final int register_fingerprint = 2131888623;
    
    public static final int remove = 2131888627;
    
    public static final int remove_management = 2131888635;
    
    public static final int reset_passcode = 2131888645;
    
    public static final int reset_pin = 2131888648;
    
    public static final int restric_share_plus_no_secure_viewer = 2131888650;
    
    /**
     * Blank final set to 2131888661. It is a separate id from download_resume, which is
     * 2131887182.
     */
    public static final int resume;
    
    public static final int revoked_selective_wipe = 2131888665;
    
    /**
     * screen_shot_description, at 2131888679, comes before the blank screenshot_button_description
     * at 2131888680 because the underscore sorts before s.
     */
    public static final int screen_shot_description = 2131888679;
    
    public static final int screenshot_button_description;
    
    /**
     * search_apps and search_results are blank, at 2131888682 and 2131888686, around the inline
     * 2131888683 and 2131888685. The searchbar and searchview fields follow from 2131888687
     * because the underscore sorts before b and v.
     */
    public static final int search_apps;
    
    public static final int search_button_description = 2131888683;
    
    public static final int search_menu_title = 2131888685;
    
    public static final int search_results;
    
    public static final int searchbar_scrolling_view_behavior = 2131888687;
    
    public static final int searchview_clear_text_content_description = 2131888688;
    
    public static final int searchview_navigation_content_description = 2131888689;
    
    public static final int secure_email_config_message = 2131888700;
    
    public static final int secure_email_not_configured = 2131888703;
    
    public static final int secure_email_not_enabled = 2131888704;
    
    public static final int selective_wipe_applied = 2131888725;
    
    public static final int send_email = 2131888735;
    
    public static final int send_logs = 2131888736;
    
    public static final int sensor_failed = 2131888737;
    
    public static final int setBypassMessage = 2131888740;
    
    public static final int setBypassMessageBiometrics = 2131888741;
    
    public static final int setEnrollFingerprintMessage = 2131888742;
    
    public static final int settings_screen_download_settings_name = 2131888767;
    
    public static final int share = 2131888771;
    
    public static final int shortcut_pinning_not_supported = 2131888788;
    
    public static final int shortcut_pinning_not_supported_kiosk = 2131888789;
    
    public static final int side_sheet_accessibility_pane_title = 2131888792;
    
    public static final int side_sheet_behavior = 2131888793;
    
    /**
     * Blank final set to 2131888812, between side_sheet_behavior at 2131888793 and
     * slider_captcha_content at 2131888815.
     */
    public static final int size;
    
    public static final int slider_captcha_content = 2131888815;
    
    public static final int slider_captcha_text1 = 2131888816;
    
    public static final int slider_captcha_text2 = 2131888817;
    
    public static final int slider_captcha_warning = 2131888818;
    
    public static final int sso_settings_header = 2131888881;
    
    public static final int status_bar_notification_info_overflow = 2131888884;
    
    public static final int summary_collapsed_preference_list = 2131888895;
    
    public static final int swipe_down_to_refresh = 2131888899;
    
    public static final int switch_user = 2131888900;
    
    public static final int switch_user_link = 2131888904;
    
    public static final int sync_webservice_failure;
    
    /**
     * Names are compared character by character, so temp_entry10 to temp_entry16 come between
     * temp_entry1 and temp_entry2. The suffix number is therefore not the id order: temp_entry2 is
     * 2131888925, which is eight above temp_entry1 at 2131888917.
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
     * The six temp_perm fields take 2131888933 to 2131888938 straight after temp_entry9, with the
     * desc fields before the title fields.
     */
    public static final int temp_perm_desc1 = 2131888933;
    
    public static final int temp_perm_desc2 = 2131888934;
    
    public static final int temp_perm_desc3 = 2131888935;
    
    public static final int temp_perm_title1 = 2131888936;
    
    public static final int temp_perm_title2 = 2131888937;
    
    public static final int temp_perm_title3 = 2131888938;
    
    public static final int thousand = 2131888944;
    
    public static final int title_activity_permission_rationale = 2131888948;
    
    public static final int title_announcements = 2131888951;
    
    /**
     * Most title_ fields from here down are blank. The inline ones, such as title_home at
     * 2131888967 and title_installed at 2131888968, sit among them, and the ids still rise through
     * 2131889012 at title_workplace.
     */
    public static final int title_apps;
    
    public static final int title_bundles;
    
    public static final int title_categories;
    
    public static final int title_featured;
    
    public static final int title_home = 2131888967;
    
    public static final int title_installed = 2131888968;
    
    public static final int title_my_apps;
    
    public static final int title_new_updated;
    
    public static final int title_notifications = 2131888981;
    
    public static final int title_popular;
    
    /**
     * title_private and title_private_channel are blank at 2131888987 and 2131888988. The inline
     * title_private_for_settings takes the next value, 2131888989.
     */
    public static final int title_private;
    
    public static final int title_private_channel;
    
    public static final int title_private_for_settings = 2131888989;
    
    public static final int title_rating = 2131888990;
    
    public static final int title_recently_updated;
    
    public static final int title_settings;
    
    /**
     * Blank final set to 2131889007. It comes before title_updates at 2131889008 because the
     * underscore sorts before d.
     */
    public static final int title_up_to_date;
    
    public static final int title_updates;
    
    public static final int title_web_apps;
    
    public static final int title_whats_new = 2131889010;
    
    public static final int title_workplace;
    
    public static final int type_heading = 2131889025;
    
    public static final int uninstall;
    
    /**
     * Blank final set to 2131889041. The inline unknown_total_size after it is 2131889046, so the
     * shared prefix does not mean adjacent ids.
     */
    public static final int unknown;
    
    public static final int unknown_total_size = 2131889046;
    
    public static final int unread_mail_count_one = 2131889050;
    
    public static final int unread_mail_count_plural = 2131889051;
    
    public static final int unread_mail_none = 2131889052;
    
    /**
     * update is blank at 2131889056, and update_all is inline at 2131889057. Later, the blank
     * update_installation_text at 2131889067 and updated at 2131889071 bracket the inline upgrade
     * at 2131889074.
     */
    public static final int update;
    
    public static final int update_all = 2131889057;
    
    public static final int update_browser = 2131889060;
    
    public static final int update_docs = 2131889064;
    
    public static final int update_installation_text;
    
    public static final int updated;
    
    public static final int upgrade = 2131889074;
    
    public static final int upgrade_app_text = 2131889075;
    
    /**
     * The usage_policy fields start at 2131889078 and resume at 2131889087 through 2131889090.
     * They skip 2131889091 to 2131889093 and end at 2131889098.
     */
    public static final int usage_policy = 2131889078;
    
    public static final int usage_policy_prompt_screen_action_accept = 2131889087;
    
    public static final int usage_policy_prompt_screen_action_close = 2131889088;
    
    public static final int usage_policy_prompt_screen_action_later = 2131889089;
    
    public static final int usage_policy_prompt_screen_action_reject = 2131889090;
    
    public static final int usage_policy_prompt_screen_title = 2131889094;
    
    public static final int usage_policy_rejection_confirmation_dialog_action_no = 2131889095;
    
    public static final int usage_policy_rejection_confirmation_dialog_action_yes = 2131889096;
    
    public static final int usage_policy_rejection_confirmation_dialog_message = 2131889097;
    
    public static final int usage_policy_rejection_confirmation_dialog_title = 2131889098;
    
    /**
     * Sorts before use_backup_passcode because the uppercase B comes before the underscore. It
     * also holds a different id, 2131889102, from use_biometrics at 2131889107.
     */
    public static final int useBiometrics = 2131889102;
    
    public static final int useFingerprint = 2131889103;
    
    public static final int use_backup_passcode = 2131889105;
    
    public static final int use_backup_password = 2131889106;
    
    public static final int use_biometrics = 2131889107;
    
    public static final int use_forgot_pin = 2131889109;
    
    /**
     * Follows use_forgot_pin because the underscore sorts before r, which moves the id from
     * 2131889109 to 2131889118.
     */
    public static final int username = 2131889118;
    
    /**
     * The v7_ fields come before version because the digit 7 sorts before e; version, blank, then
     * takes 2131889124.
     */
    public static final int v7_preference_off = 2131889119;
    
    public static final int v7_preference_on = 2131889120;
    
    public static final int version;
    
    public static final int wait_msg;
    
    public static final int web_clip_instant_install_message;
    
    public static final int web_search = 2131889200;
    
    public static final int web_shortcut_disabled_message = 2131889201;
    
    /**
     * Follows web_shortcut_disabled_message because the underscore sorts before s, which gives
     * 2131889201 and then 2131889202.
     */
    public static final int web_shortcuts = 2131889202;
    
    /**
     * Starts a gap-free run of ten whats_new fields, from 2131889207 to 2131889216.
     */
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
    
    public static final int widgets_blocked = 2131889228;
    
    public static final int workplace_locked = 2131889254;
    
    /**
     * Last and largest id, 2131889256. Java itself checks neither the ascending order nor the
     * uniqueness of these numbers, so a repeated or misplaced value would still compile.
     */
    public static final int wrong_pin = 2131889256;

    // Assigned here rather than inline so these ids are not compile-time constants.
    static {
        // Runs once, when the class is initialized. Each blank final above must be assigned
        // exactly once, so removing a line, assigning a field twice, or also giving it an inline
        // value is a compile error. The assignments follow the declaration order, so each number
        // here is larger than the one before it.
        Submitting = 2131886082;
        add_to_home = 2131886204;
        app_cannot_be_uninstalled_required = 2131886535;
        app_cannot_be_uninstalled_system = 2131886536;
        app_count = 2131886538;
        app_distribution_stopped = 2131886539;
        app_download_failed = 2131886540;
        app_download_resume_not_supported = 2131886543;
        app_download_retrying = 2131886544;
        app_download_storage_access_error = 2131886546;
        app_not_found = 2131886554;
        app_status_installed = 2131886559;
        app_status_installing = 2131886560;
        app_status_paused = 2131886561;
        app_status_update_pending = 2131886562;
        // These two values, 2131886651 and 2131886652, are adjacent because the branded name is
        // the plain name plus a suffix.
        auto_update_on_wifi_summary = 2131886651;
        auto_update_on_wifi_summary_branded = 2131886652;
        back_button_description = 2131886658;
        bundle_installation_text = 2131886711;
        close_description = 2131886772;
        close_search_description = 2131886773;
        connection_not_available = 2131886862;
        // The only container_title assignment in the block; its 2131886882 is one below the inline
        // container_title_assistant.
        container_title_application_catalog = 2131886882;
        dialog_button_cancel = 2131887032;
        dialog_button_continue = 2131887033;
        dialog_button_dismiss = 2131887034;
        dialog_button_submit = 2131887035;
        dialog_rate_app_title = 2131887042;
        download_cancel = 2131887169;
        download_pause = 2131887178;
        download_resume = 2131887182;
        downloads = 2131887196;
        empty_searched_view = 2131887235;
        higher_version_installed = 2131887775;
        image_load_failed = 2131887842;
        install = 2131887857;
        kiosk_block_msg = 2131887910;
        launch_intent_error = 2131887960;
        launcher_description = 2131887962;
        link_parsing_failure = 2131887968;
        loading_text = 2131887973;
        more_options_description = 2131888136;
        navigation_drawer_description = 2131888308;
        network_not_available = 2131888317;
        not_enough_ratings = 2131888370;
        // 2131888379 is one above the inline notif_new_apps_content_multiple_apps at 2131888378,
        // so this pair stays adjacent across the two styles.
        notif_new_apps_content_single_app = 2131888379;
        notif_new_apps_title = 2131888380;
        notif_new_updates_apps_content_single_app = 2131888382;
        notif_new_updates_title = 2131888383;
        notif_new_web_apps_title = 2131888384;
        open = 2131888421;
        packageNotInstalled = 2131888433;
        play_rating = 2131888553;
        playstore_redirection_message = 2131888556;
        post_webservice_failure = 2131888566;
        // Seven consecutive assignments, from 2131888593 to 2131888599, one per rating_ field, in
        // declaration order.
        rating_count_string = 2131888593;
        rating_description = 2131888594;
        rating_disliked_it = 2131888595;
        rating_hated_it = 2131888596;
        rating_its_ok = 2131888597;
        rating_liked_it = 2131888598;
        rating_loved_it = 2131888599;
        read_details = 2131888607;
        resume = 2131888661;
        screenshot_button_description = 2131888680;
        search_apps = 2131888682;
        search_results = 2131888686;
        size = 2131888812;
        sync_webservice_failure = 2131888906;
        // The title_ assignments run from 2131888952 to 2131889012. The gaps between them hold the
        // inline title_ ids, such as 2131888967 for title_home.
        title_apps = 2131888952;
        title_bundles = 2131888955;
        title_categories = 2131888957;
        title_featured = 2131888964;
        title_my_apps = 2131888975;
        title_new_updated = 2131888978;
        title_popular = 2131888986;
        title_private = 2131888987;
        title_private_channel = 2131888988;
        title_recently_updated = 2131888991;
        title_settings = 2131888997;
        title_up_to_date = 2131889007;
        title_updates = 2131889008;
        title_web_apps = 2131889009;
        title_workplace = 2131889012;
        uninstall = 2131889030;
        // 2131889041 is five below unknown_total_size at 2131889046; nothing in between is
        // declared in this class.
        unknown = 2131889041;
        update = 2131889056;
        update_installation_text = 2131889067;
        updated = 2131889071;
        version = 2131889124;
        wait_msg = 2131889185;
        // Final assignment: 2131889199, one below the inline web_search at 2131889200. Once this
        // line runs, no field in the class still holds the default 0.
        web_clip_instant_install_message = 2131889199;
    }
}
