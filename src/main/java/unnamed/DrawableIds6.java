/*
 * Holds integer identifiers for drawable resources, one public static final int per drawable name,
 * for code that refers to drawables by id. The class holds nothing else and is never instantiated
 * for its data. Every value but one is a literal in the declaration; maas_notify_small gets its
 * value in the static initializer. The values increase in declaration order, apart from that one
 * field.
 */
package unnamed;

/**
 * Marked final and holds only static fields; callers read the constants through the class name.
 */
public final class DrawableIds6 {
    /**
     * A literal-initialized static final int is a compile-time constant. Classes that use it
     * compile the value into their own code, so changing a number here takes effect in them only
     * after they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080030;
    public static final int abc_action_bar_item_background_material = 0x7f080031;
    public static final int abc_btn_borderless_material = 0x7f080032;
    public static final int abc_btn_check_material = 0x7f080033;
    public static final int abc_btn_check_material_anim = 0x7f080034;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080035;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080036;
    public static final int abc_btn_colored_material = 0x7f080037;
    public static final int abc_btn_default_mtrl_shape = 0x7f080038;
    public static final int abc_btn_radio_material = 0x7f080039;
    public static final int abc_btn_radio_material_anim = 0x7f08003a;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003b;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003c;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003d;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08003e;
    public static final int abc_cab_background_internal_bg = 0x7f08003f;
    public static final int abc_cab_background_top_material = 0x7f080040;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080041;
    public static final int abc_control_background_material = 0x7f080042;
    public static final int abc_dialog_material_background = 0x7f080043;
    public static final int abc_edit_text_material = 0x7f080044;
    public static final int abc_ic_ab_back_material = 0x7f080045;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080046;
    public static final int abc_ic_clear_material = 0x7f080047;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080048;
    public static final int abc_ic_go_search_api_material = 0x7f080049;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004a;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08004b;
    public static final int abc_ic_menu_overflow_material = 0x7f08004c;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004d;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08004e;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004f;
    public static final int abc_ic_search_api_material = 0x7f080050;
    public static final int abc_ic_voice_search_api_material = 0x7f080051;
    public static final int abc_item_background_holo_dark = 0x7f080052;
    public static final int abc_item_background_holo_light = 0x7f080053;
    public static final int abc_list_divider_material = 0x7f080054;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080055;
    public static final int abc_list_focused_holo = 0x7f080056;
    public static final int abc_list_longpressed_holo = 0x7f080057;
    public static final int abc_list_pressed_holo_dark = 0x7f080058;
    public static final int abc_list_pressed_holo_light = 0x7f080059;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08005a;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08005b;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08005c;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08005d;
    public static final int abc_list_selector_holo_dark = 0x7f08005e;
    public static final int abc_list_selector_holo_light = 0x7f08005f;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080060;
    public static final int abc_popup_background_mtrl_mult = 0x7f080061;
    public static final int abc_ratingbar_indicator_material = 0x7f080062;
    public static final int abc_ratingbar_material = 0x7f080063;
    public static final int abc_ratingbar_small_material = 0x7f080064;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080065;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080066;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080067;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080068;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080069;
    public static final int abc_seekbar_thumb_material = 0x7f08006a;
    public static final int abc_seekbar_tick_mark_material = 0x7f08006b;
    public static final int abc_seekbar_track_material = 0x7f08006c;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08006d;
    public static final int abc_spinner_textfield_background_material = 0x7f08006e;
    public static final int abc_star_black_48dp = 0x7f08006f;
    public static final int abc_star_half_black_48dp = 0x7f080070;
    public static final int abc_switch_thumb_material = 0x7f080071;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080072;
    public static final int abc_tab_indicator_material = 0x7f080073;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080074;
    public static final int abc_text_cursor_material = 0x7f080075;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080076;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080077;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080078;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080079;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08007a;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007b;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007c;
    public static final int abc_textfield_search_material = 0x7f08007d;
    /**
     * Ends the run of consecutive values from 0x7f080030 to 0x7f08007e, one per line from
     * abc_ab_share_pack_mtrl_alpha onwards.
     */
    public static final int abc_vector_test = 0x7f08007e;
    /**
     * A blank final assigned in the static block, so it is not a compile-time constant. Other
     * classes read it at run time after this class is initialized, and it cannot be used as a
     * switch case label or an annotation value.
     */
    public static final int maas_notify_small;
    /**
     * From here the values rise again in declaration order, but not one step at a time; for
     * example, the next value is 0x7f0800a9.
     */
    public static final int android_default_button_background = 0x7f0800a0;
    public static final int arrow_right_small = 0x7f0800a9;
    public static final int background = 0x7f0800b5;
    public static final int blue_background_selector = 0x7f0800b9;
    public static final int btn_checkbox_checked_mtrl = 0x7f0800bb;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800bc;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800bd;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800be;
    public static final int btn_radio_off_mtrl = 0x7f0800bf;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c0;
    public static final int btn_radio_on_mtrl = 0x7f0800c1;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c2;
    public static final int button_blue = 0x7f0800c6;
    public static final int button_blue_pressed = 0x7f0800c7;
    public static final int button_text_color_change_selector = 0x7f0800ca;
    public static final int ic_call_answer = 0x7f08012c;
    public static final int ic_call_answer_low = 0x7f08012d;
    public static final int ic_call_answer_video = 0x7f08012e;
    public static final int ic_call_answer_video_low = 0x7f08012f;
    public static final int ic_call_decline = 0x7f080130;
    public static final int ic_call_decline_low = 0x7f080131;
    /**
     * launcher_background (0x7f08019a) and notification_action_background (0x7f0801f6) bound the
     * value given to maas_notify_small, 0x7f0801b8. That field keeps that position in value order
     * while being declared earlier.
     */
    public static final int launcher_background = 0x7f08019a;
    public static final int notification_action_background = 0x7f0801f6;
    public static final int notification_bg = 0x7f0801f7;
    public static final int notification_bg_low = 0x7f0801f8;
    public static final int notification_bg_low_normal = 0x7f0801f9;
    public static final int notification_bg_low_pressed = 0x7f0801fa;
    public static final int notification_bg_normal = 0x7f0801fb;
    public static final int notification_bg_normal_pressed = 0x7f0801fc;
    public static final int notification_icon_background = 0x7f080200;
    public static final int notification_oversize_large_icon_bg = 0x7f080201;
    public static final int notification_template_icon_bg = 0x7f080206;
    public static final int notification_template_icon_low_bg = 0x7f080207;
    public static final int notification_tile_bg = 0x7f080208;
    public static final int notify_panel_notification_icon_bg = 0x7f080209;
    public static final int permission_launcher_background = 0x7f08020d;
    public static final int test_level_drawable = 0x7f08025d;
    public static final int tooltip_frame_dark = 0x7f080260;
    public static final int tooltip_frame_light = 0x7f080261;
    public static final int utils_button_background_selector = 0x7f080265;
    public static final int utils_button_text_color_change_selector = 0x7f080266;

    static {
        // The only assignment of maas_notify_small. It runs once, when the class is initialized.
        maas_notify_small = 0x7f0801b8;
    }
}
