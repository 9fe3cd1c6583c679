/*
 * Holds one public static final int identifier per named drawable-style resource, for code that
 * needs to refer to these resources by number. All but three fields are initialized in their
 * declarations, which makes them compile-time constants that the compiler copies into every class
 * that reads them. Changing one of those values therefore takes effect in other classes only after
 * they are recompiled. ic_pause, ic_resume and ic_stop are instead assigned in the static
 * initializer, so they are not constant variables, and reading them loads and initializes this
 * class at run time. The class holds no state other than these values and declares no methods.
 */
package unnamed;

/**
 * Declared final, so no subclass can be made; its members are all static.
 */
public final class DrawableResources2 {
    public static final int ab_bottom_gradient = 2131230760;
    public static final int ab_bottom_solid = 2131230761;
    public static final int ab_bottom_solid_maas360 = 2131230762;
    public static final int ab_gradient = 2131230763;
    public static final int ab_solid = 2131230764;
    public static final int ab_solid_maas360 = 2131230765;
    public static final int ab_stacked_solid_maas360 = 2131230766;
    public static final int ab_transparent_maas360 = 2131230767;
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
     * Values rise by one within runs of names but jump between some runs, for example from
     * abc_vector_test to action_bar, so no value can be computed by adding an offset to a
     * neighbouring name.
     */
    public static final int action_bar = 2131230861;
    public static final int action_button_blue = 2131230863;
    public static final int action_button_blue_background_selector = 2131230864;
    public static final int action_button_blue_pressed = 2131230865;
    public static final int action_button_white = 2131230868;
    public static final int action_button_white_background_selector = 2131230869;
    public static final int action_button_white_pressed = 2131230870;
    public static final int add_device = 2131230872;
    public static final int android_default_button_background = 2131230880;
    public static final int arrow_right_small = 2131230889;
    public static final int btn_checkbox_checked_mtrl = 2131230907;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230908;
    public static final int btn_checkbox_unchecked_mtrl = 2131230909;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230910;
    public static final int btn_radio_off_mtrl = 2131230911;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230912;
    public static final int btn_radio_on_mtrl = 2131230913;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230914;
    public static final int button_text_color_change_selector = 2131230922;
    public static final int data_usage_row_background = 2131230959;
    public static final int grid_item_background = 2131231002;
    public static final int grid_layout_background = 2131231003;
    public static final int grid_parent_layout_background = 2131231004;
    public static final int hide_password = 2131231007;
    public static final int ic_action_cancel = 2131231009;
    public static final int ic_cab_done_holo = 2131231019;
    public static final int ic_call_answer = 2131231020;
    public static final int ic_call_answer_low = 2131231021;
    public static final int ic_call_answer_video = 2131231022;
    public static final int ic_call_answer_video_low = 2131231023;
    public static final int ic_call_decline = 2131231024;
    public static final int ic_call_decline_low = 2131231025;
    public static final int ic_launcher = 2131231064;
    /**
     * Java requires a blank final static field to be assigned exactly once before the class
     * finishes initializing, and the static block below does that for this field and the next two.
     */
    public static final int ic_pause;
    public static final int ic_resume;
    public static final int ic_stop;
    public static final int list_activated_holo = 2131231136;
    public static final int list_background_holo = 2131231137;
    public static final int list_focused_maas360 = 2131231138;
    public static final int list_item_divider_background = 2131231139;
    public static final int list_selected_holo = 2131231140;
    public static final int maas_list_item_activated_background = 2131231158;
    public static final int mark_as_read = 2131231163;
    public static final int menu_dropdown_panel_maas360 = 2131231176;
    public static final int new_button_background = 2131231219;
    public static final int notification_action_background = 2131231222;
    public static final int notification_bg = 2131231223;
    public static final int notification_bg_low = 2131231224;
    public static final int notification_bg_low_normal = 2131231225;
    public static final int notification_bg_low_pressed = 2131231226;
    public static final int notification_bg_normal = 2131231227;
    public static final int notification_bg_normal_pressed = 2131231228;
    public static final int notification_icon_background = 2131231232;
    public static final int notification_oversize_large_icon_bg = 2131231233;
    public static final int notification_template_icon_bg = 2131231238;
    public static final int notification_template_icon_low_bg = 2131231239;
    public static final int notification_tile_bg = 2131231240;
    public static final int notify_panel_notification_icon_bg = 2131231241;
    public static final int pressed_background_location_settings = 2131231252;
    public static final int pressed_background_maas360 = 2131231253;
    public static final int progress_bg_maas360 = 2131231254;
    public static final int progress_horizontal_maas360 = 2131231256;
    public static final int progress_primary_maas360 = 2131231257;
    public static final int progress_secondary_maas360 = 2131231258;
    public static final int refresh_icon = 2131231261;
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
    public static final int show_password = 2131231309;
    public static final int spinner_ab_default_maas360 = 2131231311;
    public static final int spinner_ab_disabled_maas360 = 2131231312;
    public static final int spinner_ab_focused_maas360 = 2131231313;
    public static final int spinner_ab_pressed_maas360 = 2131231314;
    public static final int spinner_background_ab_maas360 = 2131231315;
    public static final int tab_indicator_ab_maas360 = 2131231319;
    public static final int tab_selected_focused_maas360 = 2131231320;
    public static final int tab_selected_maas360 = 2131231321;
    public static final int tab_selected_pressed_maas360 = 2131231322;
    public static final int tab_unselected_focused_maas360 = 2131231323;
    public static final int tab_unselected_pressed_maas360 = 2131231324;
    public static final int test_level_drawable = 2131231325;
    public static final int tooltip_frame_dark = 2131231328;
    public static final int tooltip_frame_light = 2131231329;
    public static final int utils_button_background_selector = 2131231333;
    public static final int utils_button_text_color_change_selector = 2131231334;

    static {
        // Because these three assignments run during class initialization, readers see them
        // through a field read rather than an inlined literal.
        ic_pause = 2131231081;
        ic_resume = 2131231083;
        ic_stop = 2131231096;
    }
}
