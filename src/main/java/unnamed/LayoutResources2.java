package unnamed;

/**
 * Layout resource ids of the app, by resource name.
 */
public final class LayoutResources2 {
    public static final int container_grid = R.layout.container_grid;
    public static final int container_layout = R.layout.container_layout;
}
