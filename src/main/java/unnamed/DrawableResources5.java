/*
 * Maps drawable names to fixed int identifiers, one public static final field per name, with no
 * methods and no instance state. Callers read a field to get the number for a drawable. The values
 * increase from each declared field to the next, with gaps where no field is defined. Most fields
 * are compile-time constants that the Java compiler copies into any class that reads them. The six
 * blank finals instead get their numbers in the static block, so reading one of those loads this
 * class and runs that block first.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so the compiler supplies a public
 * no-argument one, but every member is static and an instance would carry nothing.
 */
public final class DrawableResources5 {
   /**
    * Because this value is a compile-time constant, classes compiled against it hold their own
    * copy of 2131230760. A changed number here reaches them only once they are recompiled, and the
    * same holds for every field given an initializer on its declaration line.
    */
   public static final int ab_bottom_gradient = 2131230760;
   public static final int ab_bottom_solid = 2131230761;
   public static final int ab_bottom_solid_maas360 = 2131230762;
   public static final int ab_gradient = 2131230763;
   public static final int ab_solid = 2131230764;
   public static final int ab_solid_maas360 = 2131230765;
   public static final int ab_stacked_solid_maas360 = 2131230766;
   public static final int ab_transparent_maas360 = 2131230767;
   /**
    * The identifiers from the first field through abc_vector_test run without a break, one per
    * field, so this one is 2131230760 + 8 = 2131230768, eight declarations after
    * ab_bottom_gradient.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230768;
   public static final int abc_action_bar_item_background_material = 2131230769;
   public static final int abc_btn_borderless_material = 2131230770;
   public static final int abc_btn_check_material = 2131230771;
   public static final int abc_btn_check_material_anim = 2131230772;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230773;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230774;
   public static final int abc_btn_colored_material = 2131230775;
   public static final int abc_btn_default_mtrl_shape = 2131230776;
   public static final int abc_btn_radio_material = 2131230777;
   public static final int abc_btn_radio_material_anim = 2131230778;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230779;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230780;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230781;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230782;
   public static final int abc_cab_background_internal_bg = 2131230783;
   public static final int abc_cab_background_top_material = 2131230784;
   public static final int abc_cab_background_top_mtrl_alpha = 2131230785;
   public static final int abc_control_background_material = 2131230786;
   public static final int abc_dialog_material_background = 2131230787;
   public static final int abc_edit_text_material = 2131230788;
   public static final int abc_ic_ab_back_material = 2131230789;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230790;
   public static final int abc_ic_clear_material = 2131230791;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230792;
   public static final int abc_ic_go_search_api_material = 2131230793;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230794;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131230795;
   public static final int abc_ic_menu_overflow_material = 2131230796;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230797;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230798;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131230799;
   public static final int abc_ic_search_api_material = 2131230800;
   public static final int abc_ic_voice_search_api_material = 2131230801;
   public static final int abc_item_background_holo_dark = 2131230802;
   public static final int abc_item_background_holo_light = 2131230803;
   public static final int abc_list_divider_material = 2131230804;
   public static final int abc_list_divider_mtrl_alpha = 2131230805;
   public static final int abc_list_focused_holo = 2131230806;
   public static final int abc_list_longpressed_holo = 2131230807;
   public static final int abc_list_pressed_holo_dark = 2131230808;
   public static final int abc_list_pressed_holo_light = 2131230809;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230810;
   public static final int abc_list_selector_background_transition_holo_light = 2131230811;
   public static final int abc_list_selector_disabled_holo_dark = 2131230812;
   public static final int abc_list_selector_disabled_holo_light = 2131230813;
   public static final int abc_list_selector_holo_dark = 2131230814;
   public static final int abc_list_selector_holo_light = 2131230815;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230816;
   public static final int abc_popup_background_mtrl_mult = 2131230817;
   public static final int abc_ratingbar_indicator_material = 2131230818;
   public static final int abc_ratingbar_material = 2131230819;
   public static final int abc_ratingbar_small_material = 2131230820;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230821;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230822;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230823;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230824;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230825;
   public static final int abc_seekbar_thumb_material = 2131230826;
   public static final int abc_seekbar_tick_mark_material = 2131230827;
   public static final int abc_seekbar_track_material = 2131230828;
   public static final int abc_spinner_mtrl_am_alpha = 2131230829;
   public static final int abc_spinner_textfield_background_material = 2131230830;
   public static final int abc_star_black_48dp = 2131230831;
   public static final int abc_star_half_black_48dp = 2131230832;
   public static final int abc_switch_thumb_material = 2131230833;
   public static final int abc_switch_track_mtrl_alpha = 2131230834;
   public static final int abc_tab_indicator_material = 2131230835;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230836;
   public static final int abc_text_cursor_material = 2131230837;
   public static final int abc_text_select_handle_left_mtrl = 2131230838;
   public static final int abc_text_select_handle_middle_mtrl = 2131230839;
   public static final int abc_text_select_handle_right_mtrl = 2131230840;
   public static final int abc_textfield_activated_mtrl_alpha = 2131230841;
   public static final int abc_textfield_default_mtrl_alpha = 2131230842;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230843;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131230844;
   public static final int abc_textfield_search_material = 2131230845;
   public static final int abc_vector_test = 2131230846;
   /**
    * The numbers jump from 2131230846 on abc_vector_test to 2131230861 here, a step of 15 instead
    * of 1. The values in between belong to no field in this class, so an identifier cannot be
    * computed by adding an offset to a neighbour.
    */
   public static final int action_bar = 2131230861;
   public static final int action_button_blue = 2131230863;
   public static final int action_button_blue_background_selector = 2131230864;
   public static final int action_button_blue_pressed = 2131230865;
   public static final int action_button_white = 2131230868;
   public static final int action_button_white_background_selector = 2131230869;
   public static final int action_button_white_pressed = 2131230870;
   public static final int add_device = 2131230872;
   public static final int alert_red = 2131230874;
   /**
    * Declared without an initializer, so this blank final must be assigned exactly once in the
    * static block, and Java rejects the class if that block skips it or assigns it twice. Its
    * value, 2131230876, falls between alert_red (2131230874) and android_default_button_background
    * (2131230880), keeping the rising order.
    */
   public static final int amapi_activesync_email;
   public static final int amapi_cert;
   public static final int amapi_corporate_wallpaper;
   public static final int amapi_id_cert;
   /**
    * The four blank finals above take 2131230876 through 2131230879, filling the span between
    * alert_red at 2131230874 and this field's 2131230880. The one exception is 2131230875, which
    * no field here uses.
    */
   public static final int android_default_button_background = 2131230880;
   public static final int app_compliance_pending = 2131230884;
   public static final int arrow_back_white_24dp = 2131230888;
   public static final int arrow_right_small = 2131230889;
   public static final int auth_btn_ripple_effect = 2131230891;
   public static final int auth_btn_ripple_effect_dark = 2131230892;
   public static final int auth_land_info_box = 2131230893;
   public static final int auth_land_info_button_background = 2131230894;
   public static final int auth_land_info_selector = 2131230895;
   public static final int auth_msg_banner = 2131230896;
   public static final int auth_pwd_box = 2131230897;
   public static final int avd_hide_password = 2131230898;
   public static final int avd_show_password = 2131230899;
   public static final int background = 2131230901;
   public static final int badge_ribbon = 2131230903;
   public static final int blue_background_selector = 2131230905;
   public static final int border = 2131230906;
   public static final int btn_checkbox_checked_mtrl = 2131230907;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230908;
   public static final int btn_checkbox_unchecked_mtrl = 2131230909;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230910;
   public static final int btn_radio_off_mtrl = 2131230911;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131230912;
   public static final int btn_radio_on_mtrl = 2131230913;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131230914;
   public static final int btn_ripple_effect = 2131230915;
   public static final int button_blue = 2131230918;
   public static final int button_blue_pressed = 2131230919;
   public static final int button_text_color_change_selector = 2131230922;
   public static final int caution = 2131230923;
   public static final int change_passcode_pending = 2131230926;
   public static final int common_full_open_on_phone = 2131230930;
   /**
    * These sign-in button entries run consecutively from 2131230931 to 2131230948: 948 - 931 + 1 =
    * 18 values for the 18 fields declared through the text_light_normal_background entry.
    */
   public static final int common_google_signin_btn_icon_dark = 2131230931;
   public static final int common_google_signin_btn_icon_dark_focused = 2131230932;
   public static final int common_google_signin_btn_icon_dark_normal = 2131230933;
   public static final int common_google_signin_btn_icon_dark_normal_background = 2131230934;
   public static final int common_google_signin_btn_icon_disabled = 2131230935;
   public static final int common_google_signin_btn_icon_light = 2131230936;
   public static final int common_google_signin_btn_icon_light_focused = 2131230937;
   public static final int common_google_signin_btn_icon_light_normal = 2131230938;
   public static final int common_google_signin_btn_icon_light_normal_background = 2131230939;
   public static final int common_google_signin_btn_text_dark = 2131230940;
   public static final int common_google_signin_btn_text_dark_focused = 2131230941;
   public static final int common_google_signin_btn_text_dark_normal = 2131230942;
   public static final int common_google_signin_btn_text_dark_normal_background = 2131230943;
   public static final int common_google_signin_btn_text_disabled = 2131230944;
   public static final int common_google_signin_btn_text_light = 2131230945;
   public static final int common_google_signin_btn_text_light_focused = 2131230946;
   public static final int common_google_signin_btn_text_light_normal = 2131230947;
   public static final int common_google_signin_btn_text_light_normal_background = 2131230948;
   public static final int container_badge = 2131230952;
   public static final int data_usage_row_background = 2131230959;
   public static final int design_fab_background = 2131230961;
   public static final int design_ic_visibility = 2131230962;
   public static final int design_ic_visibility_off = 2131230963;
   public static final int design_password_eye = 2131230964;
   public static final int design_snackbar_background = 2131230965;
   public static final int dpc = 2131230970;
   /**
    * From dpc at 2131230970 the numbers jump by 22 to 2131230992. Arithmetic across neighbouring
    * fields is not reliable, so each identifier has to be taken from its own field.
    */
   public static final int fragment_container_grid_item_pressed_drawable = 2131230992;
   public static final int fragment_container_grid_item_selector = 2131230993;
   public static final int fragment_container_tab_item_selector = 2131230994;
   public static final int googleg_disabled_color_18 = 2131230997;
   public static final int googleg_standard_color_18 = 2131230998;
   public static final int gradient_effect = 2131231001;
   public static final int grid_item_background = 2131231002;
   public static final int grid_layout_background = 2131231003;
   public static final int grid_parent_layout_background = 2131231004;
   public static final int header_maas360_logo = 2131231006;
   public static final int hide_password = 2131231007;
   public static final int ic_action_cancel = 2131231009;
   public static final int ic_arrow_back_black_24 = 2131231012;
   public static final int ic_arrow_down_24dp = 2131231014;
   public static final int ic_backspace = 2131231018;
   public static final int ic_cab_done_holo = 2131231019;
   /**
    * The six call-related entries hold 2131231020 through 2131231025 in declaration order, so each
    * low variant is exactly one above the entry before it.
    */
   public static final int ic_call_answer = 2131231020;
   public static final int ic_call_answer_low = 2131231021;
   public static final int ic_call_answer_video = 2131231022;
   public static final int ic_call_answer_video_low = 2131231023;
   public static final int ic_call_decline = 2131231024;
   public static final int ic_call_decline_low = 2131231025;
   public static final int ic_clear_black_24 = 2131231027;
   public static final int ic_clock_black_24dp = 2131231028;
   /**
    * This run covers 17 fields with 17 consecutive values, from 2131231029 here to 2131231045 on
    * ic_done_white_36dp: 1045 - 1029 + 1 = 17.
    */
   public static final int ic_container_assistant = 2131231029;
   public static final int ic_container_fragment_app_catalog = 2131231030;
   public static final int ic_container_fragment_browser = 2131231031;
   public static final int ic_container_fragment_calendar = 2131231032;
   public static final int ic_container_fragment_chat = 2131231033;
   public static final int ic_container_fragment_contacts = 2131231034;
   public static final int ic_container_fragment_doc_store = 2131231035;
   public static final int ic_container_fragment_editor = 2131231036;
   public static final int ic_container_fragment_email = 2131231037;
   public static final int ic_container_fragment_message = 2131231038;
   public static final int ic_container_fragment_mobile_data_usage = 2131231039;
   public static final int ic_container_fragment_notes = 2131231040;
   public static final int ic_container_fragment_security = 2131231041;
   public static final int ic_container_fragment_settings = 2131231042;
   public static final int ic_container_fragment_tasks = 2131231043;
   public static final int ic_container_mtd = 2131231044;
   public static final int ic_done_white_36dp = 2131231045;
   public static final int ic_expand_less_22px = 2131231048;
   public static final int ic_expand_more_22px = 2131231049;
   public static final int ic_fp_40px = 2131231050;
   public static final int ic_fp_40px_new = 2131231051;
   public static final int ic_keyboard_black_24dp = 2131231062;
   public static final int ic_keyboard_return = 2131231063;
   public static final int ic_launcher = 2131231064;
   public static final int ic_locked = 2131231065;
   public static final int ic_m3_chip_check = 2131231066;
   public static final int ic_m3_chip_checked_circle = 2131231067;
   public static final int ic_m3_chip_close = 2131231068;
   public static final int ic_mtrl_arrow_circle = 2131231073;
   public static final int ic_mtrl_checked_circle = 2131231074;
   public static final int ic_mtrl_chip_checked_black = 2131231075;
   public static final int ic_mtrl_chip_checked_circle = 2131231076;
   public static final int ic_mtrl_chip_close_circle = 2131231077;
   public static final int ic_pause = 2131231081;
   public static final int ic_resume = 2131231083;
   public static final int ic_search_black_24 = 2131231084;
   public static final int ic_stop = 2131231096;
   public static final int ic_web_shortcuts = 2131231105;
   /**
    * The value steps from 2131231105 on ic_web_shortcuts to 2131231130 here, a gap of 25 with no
    * fields between them.
    */
   public static final int launcher_background = 2131231130;
   public static final int list_activated_holo = 2131231136;
   public static final int list_background_holo = 2131231137;
   public static final int list_focused_maas360 = 2131231138;
   public static final int list_item_divider_background = 2131231139;
   public static final int list_selected_holo = 2131231140;
   public static final int list_white_bg = 2131231141;
   public static final int m3_avd_hide_password = 2131231145;
   public static final int m3_avd_show_password = 2131231146;
   public static final int m3_bottom_sheet_drag_handle = 2131231147;
   public static final int m3_password_eye = 2131231148;
   public static final int m3_popupmenu_background_overlay = 2131231149;
   public static final int m3_radiobutton_ripple = 2131231150;
   public static final int m3_selection_control_ripple = 2131231151;
   public static final int m3_split_button_chevron_avd = 2131231152;
   public static final int m3_tabs_background = 2131231153;
   public static final int m3_tabs_line_indicator = 2131231154;
   public static final int m3_tabs_rounded_line_indicator = 2131231155;
   public static final int m3_tabs_transparent_background = 2131231156;
   public static final int maas360_logo_white_background = 2131231157;
   public static final int maas_list_item_activated_background = 2131231158;
   public static final int maas_notify = 2131231159;
   public static final int maas_notify_small = 2131231160;
   public static final int mark_as_read = 2131231163;
   public static final int material_cursor_drawable = 2131231166;
   public static final int material_ic_calendar_black_24dp = 2131231167;
   public static final int material_ic_clear_black_24dp = 2131231168;
   public static final int material_ic_edit_black_24dp = 2131231169;
   public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231170;
   public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231171;
   public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231172;
   public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231173;
   public static final int material_ic_menu_arrow_down_black_24dp = 2131231174;
   public static final int material_ic_menu_arrow_up_black_24dp = 2131231175;
   public static final int menu_dropdown_panel_maas360 = 2131231176;
   /**
    * From here through navigation_empty_icon the numbers are unbroken: 38 fields holding
    * 2131231180 to 2131231217, since 1217 - 1180 + 1 = 38.
    */
   public static final int mtrl_bottomsheet_drag_handle = 2131231180;
   public static final int mtrl_checkbox_button = 2131231181;
   public static final int mtrl_checkbox_button_checked_unchecked = 2131231182;
   public static final int mtrl_checkbox_button_icon = 2131231183;
   public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231184;
   public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231185;
   public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231186;
   public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231187;
   public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231188;
   public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231189;
   public static final int mtrl_checkbox_button_unchecked_checked = 2131231190;
   public static final int mtrl_dialog_background = 2131231191;
   public static final int mtrl_dropdown_arrow = 2131231192;
   public static final int mtrl_ic_arrow_drop_down = 2131231193;
   public static final int mtrl_ic_arrow_drop_up = 2131231194;
   public static final int mtrl_ic_cancel = 2131231195;
   public static final int mtrl_ic_check_mark = 2131231196;
   public static final int mtrl_ic_checkbox_checked = 2131231197;
   public static final int mtrl_ic_checkbox_unchecked = 2131231198;
   public static final int mtrl_ic_error = 2131231199;
   public static final int mtrl_ic_indeterminate = 2131231200;
   public static final int mtrl_navigation_bar_item_background = 2131231201;
   public static final int mtrl_popupmenu_background = 2131231202;
   public static final int mtrl_popupmenu_background_overlay = 2131231203;
   public static final int mtrl_switch_thumb = 2131231204;
   public static final int mtrl_switch_thumb_checked = 2131231205;
   public static final int mtrl_switch_thumb_checked_pressed = 2131231206;
   public static final int mtrl_switch_thumb_checked_unchecked = 2131231207;
   public static final int mtrl_switch_thumb_pressed = 2131231208;
   public static final int mtrl_switch_thumb_pressed_checked = 2131231209;
   public static final int mtrl_switch_thumb_pressed_unchecked = 2131231210;
   public static final int mtrl_switch_thumb_unchecked = 2131231211;
   public static final int mtrl_switch_thumb_unchecked_checked = 2131231212;
   public static final int mtrl_switch_thumb_unchecked_pressed = 2131231213;
   public static final int mtrl_switch_track = 2131231214;
   public static final int mtrl_switch_track_decoration = 2131231215;
   public static final int mtrl_tabs_default_indicator = 2131231216;
   public static final int navigation_empty_icon = 2131231217;
   public static final int new_button_background = 2131231219;
   public static final int notification_action_background = 2131231222;
   public static final int notification_bg = 2131231223;
   public static final int notification_bg_low = 2131231224;
   public static final int notification_bg_low_normal = 2131231225;
   public static final int notification_bg_low_pressed = 2131231226;
   public static final int notification_bg_normal = 2131231227;
   public static final int notification_bg_normal_pressed = 2131231228;
   /**
    * As a blank final, this field is not inlined into classes that read it, so its value comes
    * from this class at run time. For the same reason it cannot be used as a case label in a
    * switch, which needs a constant expression.
    */
   public static final int notification_big_corporate_settings;
   public static final int notification_icon_background = 2131231232;
   public static final int notification_oversize_large_icon_bg = 2131231233;
   /**
    * Its value, 2131231235, sits between notification_oversize_large_icon_bg at 2131231233 and
    * notification_template_icon_bg at 2131231238. That leaves 2131231234, 2131231236 and
    * 2131231237 with no field here.
    */
   public static final int notification_small_corporate_settings;
   public static final int notification_template_icon_bg = 2131231238;
   public static final int notification_template_icon_low_bg = 2131231239;
   public static final int notification_tile_bg = 2131231240;
   public static final int notify_panel_notification_icon_bg = 2131231241;
   public static final int others = 2131231243;
   public static final int permission_launcher_background = 2131231245;
   public static final int preference_list_divider_material = 2131231251;
   public static final int pressed_background_location_settings = 2131231252;
   public static final int pressed_background_maas360 = 2131231253;
   public static final int progress_bg_maas360 = 2131231254;
   public static final int progress_horizontal_maas360 = 2131231256;
   public static final int progress_primary_maas360 = 2131231257;
   public static final int progress_secondary_maas360 = 2131231258;
   public static final int refresh_icon = 2131231261;
   public static final int ripple_effect = 2131231262;
   public static final int ripple_effect_numeric_keypad = 2131231263;
   public static final int selectable_background_location_settings = 2131231269;
   public static final int selectable_background_maas360 = 2131231270;
   public static final int settings_compliance_list_item_divider_background = 2131231278;
   public static final int settings_continue_button = 2131231281;
   public static final int settings_continue_button_pressed = 2131231282;
   public static final int settings_continue_button_selector = 2131231283;
   public static final int settings_downloads = 2131231286;
   public static final int settings_grid_layout_background = 2131231289;
   public static final int settings_list_item_divider_background = 2131231294;
   public static final int settings_maas_compliance_list_item_activated_background = 2131231297;
   public static final int settings_maas_list_item_activated_background = 2131231298;
   public static final int settings_menu_icon = 2131231299;
   /**
    * The numbers step from 2131231299 on settings_menu_icon to 2131231309 here, a gap of 10.
    */
   public static final int show_password = 2131231309;
   public static final int spinner_ab_default_maas360 = 2131231311;
   public static final int spinner_ab_disabled_maas360 = 2131231312;
   public static final int spinner_ab_focused_maas360 = 2131231313;
   public static final int spinner_ab_pressed_maas360 = 2131231314;
   public static final int spinner_background_ab_maas360 = 2131231315;
   public static final int swipe = 2131231317;
   public static final int tab_indicator_ab_maas360 = 2131231319;
   public static final int tab_selected_focused_maas360 = 2131231320;
   public static final int tab_selected_maas360 = 2131231321;
   public static final int tab_selected_pressed_maas360 = 2131231322;
   public static final int tab_unselected_focused_maas360 = 2131231323;
   public static final int tab_unselected_pressed_maas360 = 2131231324;
   public static final int test_level_drawable = 2131231325;
   public static final int tooltip_frame_dark = 2131231328;
   public static final int tooltip_frame_light = 2131231329;
   public static final int transparent_drawable = 2131231330;
   public static final int utils_button_background_selector = 2131231333;
   public static final int utils_button_text_color_change_selector = 2131231334;
   public static final int vpnconfig_vpn = 2131231337;
   /**
    * This is the last field and holds the highest value in the class, 2131231338.
    */
   public static final int warning = 2131231338;

   // Assigned at class initialization, so these are not compile-time constants.
   static {
      // These six assignments run once, when the class is initialized, and finish before other
      // code can read the fields. Each blank final must appear here exactly once.
      amapi_activesync_email = 2131230876;
      amapi_cert = 2131230877;
      amapi_corporate_wallpaper = 2131230878;
      amapi_id_cert = 2131230879;
      // This value lands in a gap the constant fields leave: 2131231230 lies between
      // notification_bg_normal_pressed at 2131231228 and notification_icon_background at
      // 2131231232.
      notification_big_corporate_settings = 2131231230;
      notification_small_corporate_settings = 2131231235;
   }
}
