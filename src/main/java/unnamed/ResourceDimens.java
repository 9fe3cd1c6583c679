package unnamed;

/**
 * Dimension resource ids of the app, by resource name.
 */
public final class ResourceDimens {
    public static final int abc_action_bar_stacked_max_height = R.dimen.abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width = R.dimen.abc_action_bar_stacked_tab_max_width;
}
