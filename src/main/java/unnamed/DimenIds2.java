package unnamed;

/**
 * Dimension resource ids of the app, by resource name.
 */
public final class DimenIds2 {
    public static final int container_layout_header_size = R.dimen.container_layout_header_size;
    public static final int fragment_container_grid_item_height = R.dimen.fragment_container_grid_item_height;
    public static final int fragment_container_grid_item_spacing = R.dimen.fragment_container_grid_item_spacing;
}
