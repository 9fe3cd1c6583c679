/*
 * Holds named int constants that other code reads through the class name. Most are fixed
 * hexadecimal literals, and the last two are copied from fields of R.dimen. Every member is public
 * static final, so the class keeps no instance state and has no methods. The literal values all
 * share the upper 16 bits 0x7f0a and rise in the same order as the field names, which are listed
 * alphabetically. The two R.dimen-backed fields stand outside that literal sequence.
 */
package unnamed;

/**
 * Declared final so it can't be extended; its only role is to act as a namespace for the constants
 * below.
 */
public final class DimenIds {
  /**
   * Literal values start here at 0x7f0a0000, and each later literal field is larger than the one
   * before it, so no two literal fields share a value. Nothing in the class enforces this, so
   * anyone adding or editing a literal has to keep the values distinct themselves.
   */
  public static final int abc_config_activityDefaultDur = 0x7f0a0000;

  public static final int abc_config_activityShortDur = 0x7f0a0001;

  public static final int app_bar_elevation_anim_duration = 0x7f0a0002;

  /**
   * The literal sequence steps from 0x7f0a0002 to 0x7f0a0005 here; code that refers to these
   * fields only by name doesn't depend on consecutive values.
   */
  public static final int bottom_sheet_slide_duration = 0x7f0a0005;

  public static final int cancel_button_image_alpha = 0x7f0a0006;

  public static final int config_tooltipAnimTime = 0x7f0a0007;

  public static final int container_column_count = 0x7f0a0008;

  public static final int design_snackbar_text_max_lines = 0x7f0a0009;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f0a000a;

  public static final int google_play_services_version = 0x7f0a000b;

  public static final int hide_password_duration = 0x7f0a000c;

  public static final int image_url_tag = 0x7f0a000d;

  public static final int left_pane_weight = 0x7f0a000e;

  public static final int m3_badge_max_number = 0x7f0a000f;

  public static final int m3_btn_anim_delay_ms = 0x7f0a0010;

  public static final int m3_btn_anim_duration_ms = 0x7f0a0011;

  public static final int m3_card_anim_delay_ms = 0x7f0a0012;

  public static final int m3_card_anim_duration_ms = 0x7f0a0013;

  public static final int m3_chip_anim_duration = 0x7f0a0014;

  /**
   * The sixteen m3_sys_motion_duration_* fields come in four sizes (extra_long, long, medium,
   * short), each numbered 1 to 4. They take the consecutive values 0x7f0a0015 through 0x7f0a0024.
   */
  public static final int m3_sys_motion_duration_extra_long1 = 0x7f0a0015;

  public static final int m3_sys_motion_duration_extra_long2 = 0x7f0a0016;

  public static final int m3_sys_motion_duration_extra_long3 = 0x7f0a0017;

  public static final int m3_sys_motion_duration_extra_long4 = 0x7f0a0018;

  public static final int m3_sys_motion_duration_long1 = 0x7f0a0019;

  public static final int m3_sys_motion_duration_long2 = 0x7f0a001a;

  public static final int m3_sys_motion_duration_long3 = 0x7f0a001b;

  public static final int m3_sys_motion_duration_long4 = 0x7f0a001c;

  public static final int m3_sys_motion_duration_medium1 = 0x7f0a001d;

  public static final int m3_sys_motion_duration_medium2 = 0x7f0a001e;

  public static final int m3_sys_motion_duration_medium3 = 0x7f0a001f;

  public static final int m3_sys_motion_duration_medium4 = 0x7f0a0020;

  public static final int m3_sys_motion_duration_short1 = 0x7f0a0021;

  public static final int m3_sys_motion_duration_short2 = 0x7f0a0022;

  public static final int m3_sys_motion_duration_short3 = 0x7f0a0023;

  public static final int m3_sys_motion_duration_short4 = 0x7f0a0024;

  public static final int m3_sys_motion_path = 0x7f0a0025;

  /**
   * The nine m3_sys_shape_corner_* fields occupy 0x7f0a0026 through 0x7f0a002e, one step apart,
   * still in name order.
   */
  public static final int m3_sys_shape_corner_extra_extra_large_corner_family = 0x7f0a0026;

  public static final int m3_sys_shape_corner_extra_large_corner_family = 0x7f0a0027;

  public static final int m3_sys_shape_corner_extra_large_increased_corner_family = 0x7f0a0028;

  public static final int m3_sys_shape_corner_extra_small_corner_family = 0x7f0a0029;

  public static final int m3_sys_shape_corner_full_corner_family = 0x7f0a002a;

  public static final int m3_sys_shape_corner_large_corner_family = 0x7f0a002b;

  public static final int m3_sys_shape_corner_large_increased_corner_family = 0x7f0a002c;

  public static final int m3_sys_shape_corner_medium_corner_family = 0x7f0a002d;

  public static final int m3_sys_shape_corner_small_corner_family = 0x7f0a002e;

  public static final int material_motion_duration_long_1 = 0x7f0a002f;

  public static final int material_motion_duration_long_2 = 0x7f0a0030;

  public static final int material_motion_duration_medium_1 = 0x7f0a0031;

  public static final int material_motion_duration_medium_2 = 0x7f0a0032;

  public static final int material_motion_duration_short_1 = 0x7f0a0033;

  public static final int material_motion_duration_short_2 = 0x7f0a0034;

  public static final int material_motion_path = 0x7f0a0035;

  public static final int mtrl_badge_max_character_count = 0x7f0a0036;

  public static final int mtrl_btn_anim_delay_ms = 0x7f0a0037;

  public static final int mtrl_btn_anim_duration_ms = 0x7f0a0038;

  public static final int mtrl_calendar_header_orientation = 0x7f0a0039;

  public static final int mtrl_calendar_selection_text_lines = 0x7f0a003a;

  public static final int mtrl_calendar_year_selector_span = 0x7f0a003b;

  public static final int mtrl_card_anim_delay_ms = 0x7f0a003c;

  public static final int mtrl_card_anim_duration_ms = 0x7f0a003d;

  public static final int mtrl_chip_anim_duration = 0x7f0a003e;

  public static final int mtrl_switch_thumb_motion_duration = 0x7f0a003f;

  public static final int mtrl_switch_thumb_post_morphing_duration = 0x7f0a0040;

  public static final int mtrl_switch_thumb_pre_morphing_duration = 0x7f0a0041;

  public static final int mtrl_switch_thumb_pressed_duration = 0x7f0a0042;

  public static final int mtrl_switch_thumb_viewport_center_coordinate = 0x7f0a0043;

  public static final int mtrl_switch_thumb_viewport_size = 0x7f0a0044;

  public static final int mtrl_switch_track_viewport_height = 0x7f0a0045;

  public static final int mtrl_switch_track_viewport_width = 0x7f0a0046;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0a0047;

  public static final int mtrl_view_gone = 0x7f0a0048;

  public static final int mtrl_view_invisible = 0x7f0a0049;

  public static final int mtrl_view_visible = 0x7f0a004a;

  public static final int pane_weight_sum = 0x7f0a004b;

  public static final int preferences_detail_pane_weight = 0x7f0a004c;

  public static final int preferences_header_pane_weight = 0x7f0a004d;

  public static final int right_pane_weight = 0x7f0a004e;

  public static final int show_password_duration = 0x7f0a004f;

  public static final int span_grid_card_large = 0x7f0a0050;

  public static final int span_grid_card_small = 0x7f0a0051;

  public static final int status_bar_notification_info_maxnum = 0x7f0a0052;

  public static final int viewfinder_border_length = 0x7f0a0053;

  public static final int viewfinder_border_width = 0x7f0a0054;

  /**
   * Unlike every field above, this value isn't written in this file but read from R.dimen, so it
   * follows whatever that class holds. The ascending-order rule above therefore says nothing about
   * whether it collides with a literal.
   */
  public static final int fragment_container_grid_item_icon_size = R.dimen.fragment_container_grid_item_icon_size;
  /**
   * Same source as the field above; both fields reuse their R.dimen names exactly, so a rename on
   * either side has to be mirrored on the other.
   */
  public static final int level_1_text_size = R.dimen.level_1_text_size;
}
