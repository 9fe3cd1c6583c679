/*
 * Holds integer ids for dimension resources, grouped by name prefix; each value must match the
 * packaged resource table.
 */
package unnamed;

public final class DimensionIds {
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07015e;

  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07015f;

  public static final int item_touch_helper_swipe_escape_velocity = 0x7f070160;

  public static final int fastscroll_default_thickness = 0x7f07010d;

  public static final int fastscroll_margin = 0x7f07010e;

  public static final int fastscroll_minimum_range = 0x7f07010f;
}
