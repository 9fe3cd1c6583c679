package unnamed;

/**
 * Fixed view id values. They must match the resource entries they identify.
 */
public final class ViewIds {
  public static final int report_drawn = 2131297385;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297748;
}
