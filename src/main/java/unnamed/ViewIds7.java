/*
 * Holds named int constants and nothing else; no code in the class reads or changes them. Most get
 * their values at declaration, while eleven are blank finals assigned in the static initializer at
 * the end. Read down the list, values rise in the same order as the names sort by character code,
 * including the blank finals placed where they are declared.
 */
package unnamed;

/**
 * The class is final and every field is a static final int, so using code reads them as ViewIds7
 * fields and cannot change them.
 */
public final class ViewIds7 {
    /**
     * Fields with a literal initializer are constant variables: javac copies their values into
     * every class that uses them, so a changed value here reaches those classes only after they
     * are recompiled too.
     */
    public static final int accessibility_action_clickable_span = 2131296284;
    /**
     * accessibility_custom_action_0 to _31 are 32 constants with consecutive values 2131296285 to
     * 2131296316, handed out in name order, not number order.
     */
    public static final int accessibility_custom_action_0 = 2131296285;
    public static final int accessibility_custom_action_1 = 2131296286;
    public static final int accessibility_custom_action_10 = 2131296287;
    public static final int accessibility_custom_action_11 = 2131296288;
    public static final int accessibility_custom_action_12 = 2131296289;
    public static final int accessibility_custom_action_13 = 2131296290;
    public static final int accessibility_custom_action_14 = 2131296291;
    public static final int accessibility_custom_action_15 = 2131296292;
    public static final int accessibility_custom_action_16 = 2131296293;
    public static final int accessibility_custom_action_17 = 2131296294;
    public static final int accessibility_custom_action_18 = 2131296295;
    public static final int accessibility_custom_action_19 = 2131296296;
    /**
     * After _19 at 2131296296 comes _2 at 2131296297, so _2 is not _1 + 1 (2131296286 + 1 =
     * 2131296287 is _10); code must not find an action constant by adding an index to _0.
     */
    public static final int accessibility_custom_action_2 = 2131296297;
    public static final int accessibility_custom_action_20 = 2131296298;
    public static final int accessibility_custom_action_21 = 2131296299;
    public static final int accessibility_custom_action_22 = 2131296300;
    public static final int accessibility_custom_action_23 = 2131296301;
    public static final int accessibility_custom_action_24 = 2131296302;
    public static final int accessibility_custom_action_25 = 2131296303;
    public static final int accessibility_custom_action_26 = 2131296304;
    public static final int accessibility_custom_action_27 = 2131296305;
    public static final int accessibility_custom_action_28 = 2131296306;
    public static final int accessibility_custom_action_29 = 2131296307;
    public static final int accessibility_custom_action_3 = 2131296308;
    public static final int accessibility_custom_action_30 = 2131296309;
    public static final int accessibility_custom_action_31 = 2131296310;
    public static final int accessibility_custom_action_4 = 2131296311;
    public static final int accessibility_custom_action_5 = 2131296312;
    public static final int accessibility_custom_action_6 = 2131296313;
    public static final int accessibility_custom_action_7 = 2131296314;
    public static final int accessibility_custom_action_8 = 2131296315;
    public static final int accessibility_custom_action_9 = 2131296316;
    /**
     * The same ordering holds here: action_bar sorts before action_bar_activity_content, so it has
     * the smaller value, 2131296322 against 2131296323.
     */
    public static final int action_bar = 2131296322;
    public static final int action_bar_activity_content = 2131296323;
    public static final int action_bar_container = 2131296324;
    public static final int action_bar_root = 2131296325;
    public static final int action_bar_spinner = 2131296326;
    public static final int action_bar_subtitle = 2131296327;
    public static final int action_bar_title = 2131296328;
    public static final int action_container = 2131296329;
    public static final int action_context_bar = 2131296330;
    public static final int action_divider = 2131296331;
    public static final int action_image = 2131296332;
    public static final int action_menu_divider = 2131296333;
    public static final int action_menu_presenter = 2131296334;
    public static final int action_mode_bar = 2131296335;
    public static final int action_mode_bar_stub = 2131296336;
    public static final int action_mode_close_button = 2131296337;
    /**
     * action_text sorts before actions because '_' has a lower character code than 's', which is
     * why 2131296339 comes ahead of 2131296340.
     */
    public static final int action_text = 2131296339;
    public static final int actions = 2131296340;
    public static final int activity_chooser_view_content = 2131296344;

    public static final int add = 2131296358;
    public static final int alertTitle = 2131296368;
    public static final int async = 2131296450;
    public static final int blocking = 2131296494;
    public static final int btn_holder = 2131296518;
    public static final int buttonPanel = 2131296543;
    public static final int checkbox = 2131296604;
    public static final int checked = 2131296605;
    public static final int chronometer = 2131296612;
    public static final int content = 2131296659;
    public static final int contentPanel = 2131296660;
    public static final int custom = 2131296691;
    public static final int customPanel = 2131296692;
    public static final int decor_content_parent = 2131296712;
    public static final int default_activity_button = 2131296713;
    public static final int dialog_button = 2131296727;
    /**
     * These five blank finals have no initializer. The static block assigns them 2131296738 to
     * 2131296742 in declared order, which fits between dialog_button at 2131296727 and edit_query
     * at 2131296774.
     */
    public static final int dm_user_info_item_display_name;
    public static final int dm_user_info_item_download_progress_bar;
    public static final int dm_user_info_item_download_size;
    public static final int dm_user_info_item_res_icon;
    public static final int dm_user_info_item_root_view;

    public static final int edit_query = 2131296774;
    public static final int edit_text_id = 2131296775;
    public static final int expand_activities_button = 2131296818;
    public static final int expanded_menu = 2131296821;
    public static final int forever = 2131296850;
    public static final int fragment_container_view_tag = 2131296882;
    public static final int fragment_dm_completed_list_view = 2131296884;
    /**
     * Also assigned in the static block, to 2131296885, one more than
     * fragment_dm_completed_list_view above it.
     */
    public static final int fragment_dm_queued_list_view;
    public static final int go_to_playstore_link = 2131296914;
    public static final int group_divider = 2131296918;
    public static final int hide_ime_id = 2131296932;
    public static final int home = 2131296934;
    public static final int icon = 2131296945;
    public static final int icon_group = 2131296947;
    public static final int image = 2131296957;
    public static final int info = 2131296967;
    public static final int italic = 2131296985;
    /**
     * itemAction1 and itemAction2 get 2131296986 and 2131296987 from the static block, right after
     * italic at 2131296985.
     */
    public static final int itemAction1;
    public static final int itemAction2;
    public static final int line1 = 2131297046;
    public static final int line3 = 2131297047;
    /**
     * listMode sorts before list_item since 'M' has a lower character code than '_', matching
     * 2131297049 before 2131297050.
     */
    public static final int listMode = 2131297049;
    public static final int list_item = 2131297050;


    public static final int message = 2131297135;
    public static final int multiply = 2131297189;
    /**
     * Blank final set to 2131297225 in the static block; it lies between multiply and none both in
     * value and in name.
     */
    public static final int no_downloads_layout;


    public static final int none = 2131297232;
    public static final int normal = 2131297233;
    public static final int notification_background = 2131297237;
    public static final int notification_main_column = 2131297238;
    public static final int notification_main_column_container = 2131297239;
    public static final int off = 2131297242;
    public static final int on = 2131297243;
    public static final int parentPanel = 2131297272;
    public static final int progress_circular = 2131297320;
    public static final int progress_horizontal = 2131297322;
    public static final int prompt_after_days_spinner = 2131297327;
    public static final int radio = 2131297340;
    public static final int report_drawn = 2131297385;
    public static final int right_icon = 2131297402;
    public static final int right_side = 2131297403;
    public static final int screen = 2131297417;
    public static final int scrollIndicatorDown = 2131297422;
    public static final int scrollIndicatorUp = 2131297423;
    public static final int scrollView = 2131297424;
    public static final int search_badge = 2131297435;
    public static final int search_bar = 2131297436;
    public static final int search_button = 2131297437;
    public static final int search_close_btn = 2131297438;
    public static final int search_edit_frame = 2131297439;
    public static final int search_go_btn = 2131297440;
    public static final int search_mag_icon = 2131297442;
    public static final int search_plate = 2131297443;
    public static final int search_src_text = 2131297444;
    public static final int search_voice_btn = 2131297445;
    public static final int select_dialog_listview = 2131297478;
    /**
     * settings_title and settings_title_container are blank finals too; the static block gives
     * them 2131297489 and 2131297490.
     */
    public static final int settings_title;
    public static final int settings_title_container;

    public static final int shortcut = 2131297502;
    public static final int spacer = 2131297524;
    public static final int special_effects_controller_view_tag = 2131297525;
    public static final int split_action_bar = 2131297529;
    public static final int src_atop = 2131297534;
    public static final int src_in = 2131297535;
    public static final int src_over = 2131297536;
    public static final int submenuarrow = 2131297558;
    public static final int submit_area = 2131297560;
    public static final int tabMode = 2131297571;
    /**
     * The fifteen tag_ constants hold consecutive values 2131297574 to 2131297588 in name order.
     */
    public static final int tag_accessibility_actions = 2131297574;
    public static final int tag_accessibility_clickable_spans = 2131297575;
    public static final int tag_accessibility_heading = 2131297576;
    public static final int tag_accessibility_pane_title = 2131297577;
    public static final int tag_compat_insets_dispatch = 2131297578;
    public static final int tag_on_apply_window_listener = 2131297579;
    public static final int tag_on_receive_content_listener = 2131297580;
    public static final int tag_on_receive_content_mime_types = 2131297581;
    public static final int tag_screen_reader_focusable = 2131297582;
    public static final int tag_state_description = 2131297583;
    public static final int tag_system_bar_state_monitor = 2131297584;
    public static final int tag_transition_group = 2131297585;
    public static final int tag_unhandled_key_event_manager = 2131297586;
    public static final int tag_unhandled_key_listeners = 2131297587;
    public static final int tag_window_insets_animation_callback = 2131297588;
    /**
     * text2 sorts after text and before textSpacerNoButtons because '2' has a lower character code
     * than 'S'.
     */
    public static final int text = 2131297589;
    public static final int text2 = 2131297590;

    public static final int textSpacerNoButtons = 2131297593;
    public static final int textSpacerNoTitle = 2131297594;
    public static final int time = 2131297632;
    public static final int title = 2131297635;
    public static final int titleDividerNoCustom = 2131297636;
    public static final int title_template = 2131297637;
    public static final int topPanel = 2131297644;
    public static final int unchecked = 2131297713;
    public static final int uniform = 2131297714;
    public static final int up = 2131297718;
    public static final int upgrade_msg = 2131297722;
    public static final int upgrade_msg_webview = 2131297723;
    /**
     * The five view_tree_ constants hold consecutive values, 2131297746 to 2131297750.
     */
    public static final int view_tree_disjoint_parent = 2131297746;
    public static final int view_tree_lifecycle_owner = 2131297747;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297748;
    public static final int view_tree_saved_state_registry_owner = 2131297749;
    public static final int view_tree_view_model_store_owner = 2131297750;
    public static final int visible_removing_fragment_view_tag = 2131297752;
    /**
     * wrap_content is the last name in sort order and holds the largest value in the class,
     * 2131297800.
     */
    public static final int wrap_content = 2131297800;

    static {
        // Blank finals are not constant variables, so they cannot serve as switch case labels or
        // annotation values. Reading one also runs this static initializer first if the class is
        // not yet initialized. javac requires each to be assigned exactly once here, so dropping
        // or repeating a line is a compile error.
        dm_user_info_item_display_name = 2131296738;
        dm_user_info_item_download_progress_bar = 2131296739;
        dm_user_info_item_download_size = 2131296740;
        dm_user_info_item_res_icon = 2131296741;
        dm_user_info_item_root_view = 2131296742;
        // Each assignment is a plain int literal, so moving a field between its declaration and
        // this block keeps its value but changes whether using classes get it inlined.
        fragment_dm_queued_list_view = 2131296885;
        itemAction1 = 2131296986;
        itemAction2 = 2131296987;
        no_downloads_layout = 2131297225;
        settings_title = 2131297489;
        settings_title_container = 2131297490;
    }
}
