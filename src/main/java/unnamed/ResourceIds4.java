/*
 * Holds integer identifiers for XML resources, such as file paths, button shape state lists,
 * contact sync adapters and a preference screen, as compile-time constants.
 */
package unnamed;

public final class ResourceIds4 {
  public static final int file_paths = 0x7f150003;

  public static final int m3_button_group_child_size_change = 0x7f150007;

  public static final int m3_split_button_inner_corner_size_state_list = 0x7f150008;

  public static final int m3expressive_button_shape_state_list = 0x7f150009;

  public static final int m3expressive_connected_buttons_inner_corner_size_state_list = 0x7f15000a;

  public static final int native_contacts_authenitcator = 0x7f15000d;

  public static final int native_contacts_sync_adapter = 0x7f15000e;

  public static final int preference_app_catalog_settings = 0x7f150010;
}
