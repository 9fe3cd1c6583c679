package unnamed;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it.
 * Changing a value here only takes effect in callers after they are recompiled too. The ids are
 * only meaningful against the Android resource table they were generated with.
 */
public final class StringResourceIds4 {
    /**
     * The trailing hex comment is the same int as the decimal value. For example, 0x7f1202e7 =
     * 0x7f120000 (2131886080) + 0x2e7 (743) = 2131886823.
     */
    public static final int configure_google_account_failed = 2131886823; // 0x7f1202e7
    public static final int configure_google_account_note = 2131886824; // 0x7f1202e8
    public static final int configure_google_account_sub_text = 2131886825; // 0x7f1202e9
    public static final int configure_google_account_succeeded = 2131886826; // 0x7f1202ea
    public static final int configure_identity_cert = 2131886827; // 0x7f1202eb
    public static final int configure_lock_screen = 2131886828; // 0x7f1202ec
    public static final int configure_maas360_account_warning = 2131886829; // 0x7f1202ed
    public static final int configure_root_cert = 2131886830; // 0x7f1202ee
    /**
     * The msg1 and msg2 ids are consecutive, 0x7f1202ef and 0x7f1202f0. That holds only for this
     * pair, and the gaps elsewhere in the list show that adjacency is never guaranteed.
     */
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
    public static final int configured = 2131886841; // 0x7f1202f9
    public static final int configured_ca_cert = 2131886842; // 0x7f1202fa
    public static final int configured_cert = 2131886843; // 0x7f1202fb
    public static final int configured_colon = 2131886844; // 0x7f1202fc
    public static final int configured_identity_cert = 2131886845; // 0x7f1202fd
    public static final int configured_secure_mail = 2131886846; // 0x7f1202fe
    public static final int configured_vpn_prefix = 2131886847; // 0x7f1202ff
    /**
     * Here the low part carries over a byte boundary, from 0x02ff to 0x0300. The decimal still
     * only rises by one: 2131886847 + 1 = 2131886848.
     */
    public static final int configured_vpn_profiles_for_work = 2131886848; // 0x7f120300
    public static final int configured_web_shortcuts = 2131886849; // 0x7f120301
    public static final int configuring_email = 2131886850; // 0x7f120302
    public static final int configuring_mail = 2131886851; // 0x7f120303
    public static final int confirm_corporate_credentials = 2131886852; // 0x7f120304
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
    public static final int container_block_heading = 2131886868; // 0x7f120314
    public static final int container_block_title = 2131886869; // 0x7f120315
    public static final int container_blocking_device_passcode_description = 2131886870; // 0x7f120316
    public static final int container_insecure_wifi_block_msg = 2131886871; // 0x7f120317
    public static final int container_locked_seconds = 2131886872; // 0x7f120318
    public static final int container_locked_wait = 2131886873; // 0x7f120319
    public static final int container_malware_block_message = 2131886874; // 0x7f12031a
    public static final int container_passcode = 2131886875; // 0x7f12031b
    /**
     * The ids jump from 0x7f12031b to 0x7f12031e at this point. The sequence is not contiguous, so
     * no code may reach a neighbouring string by adding an offset to an id.
     */
    public static final int container_pin_enabled = 2131886878; // 0x7f12031e
    public static final int container_pin_enabled_msg = 2131886879; // 0x7f12031f
    public static final int container_pin_not_enabled = 2131886880; // 0x7f120320
    public static final int container_restrictions = 2131886881; // 0x7f120321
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
    public static final int corporate_password = 2131886912; // 0x7f120340
    public static final int corporate_password_set_as_pin = 2131886913; // 0x7f120341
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
     * The five da_to_po_migration_message ids happen to run consecutively from 0x7f120373 to
     * 0x7f120377. Code that builds them by arithmetic would still break if one were removed, so
     * each should be referenced by name.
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
     * This is another jump, from 0x7f120389 to 0x7f12038b. A loop that steps an id by one from
     * data_value_mb would not land on days_to_go.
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
    public static final int device_not_compliant_text = 2131887006; // 0x7f12039e
    public static final int device_out_of_compliance = 2131887007; // 0x7f12039f
    public static final int device_out_of_compliance_msg = 2131887008; // 0x7f1203a0
    public static final int device_out_of_compliance_notif_msg = 2131887009; // 0x7f1203a1
    public static final int device_out_of_compliance_text = 2131887010; // 0x7f1203a2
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
    public static final int device_passcode_expiration_one_days = 2131887023; // 0x7f1203af
    public static final int device_passcode_expiration_seven_days = 2131887024; // 0x7f1203b0
    public static final int device_passcode_expiration_three_days = 2131887025; // 0x7f1203b1
    /**
     * The ids skip from 0x7f1203b1 to 0x7f1203b4. The device_passcode_expiration_* entries
     * therefore form a run of their own and cannot be indexed from device_reboot_reached.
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
     * The ids jump by five here, from 0x7f1203bb to 0x7f1203c0. The dialog_button_* group ends
     * before this gap, and the dialog_msg_* entries start after it.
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
     * The ids skip from 0x7f12042e to 0x7f120430. Adjacency in this list does not mean adjacent
     * values.
     */
    public static final int doc = 2131887152; // 0x7f120430
    public static final int doc_store = 2131887153; // 0x7f120431
    public static final int doc_store_server_not_responding = 2131887154; // 0x7f120432
    public static final int doc_store_unknown_error = 2131887155; // 0x7f120433
    public static final int doc_updates_are_available = 2131887156; // 0x7f120434
    public static final int docs = 2131887157; // 0x7f120435
    public static final int docs_app = 2131887158; // 0x7f120436
    public static final int docs_app_not_installed = 2131887159; // 0x7f120437
    public static final int docs_updates_available = 2131887160; // 0x7f120438
    public static final int docs_updates_available_text = 2131887161; // 0x7f120439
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
     * The dpc_ entries have ids of their own and do not share them with the plainly named strings.
     * For example, dpc_configure_google_account_failed (0x7f120461) is not
     * configure_google_account_failed (0x7f1202e7), and swapping one for the other shows a
     * different string.
     */
    public static final int dpc_active_sync_mail = 2131887199; // 0x7f12045f
    public static final int dpc_certificates = 2131887200; // 0x7f120460
    public static final int dpc_configure_google_account_failed = 2131887201; // 0x7f120461
    public static final int dpc_configure_google_account_sub_text = 2131887202; // 0x7f120462
    public static final int dpc_configure_work_profile = 2131887203; // 0x7f120463
    public static final int dpc_out_of_compliance_timer_off_res_msg = 2131887204; // 0x7f120464
    public static final int dpc_out_of_compliance_timer_res_msg = 2131887205; // 0x7f120465
    public static final int dpc_unable_configure_google_account = 2131887206; // 0x7f120466
    public static final int edit_review = 2131887207; // 0x7f120467
}
