package unnamed;

/**
 * View and tag ids of the app, by resource name.
 */
public final class ViewTagIds {
    public static final int tag_compat_insets_dispatch = R.id.tag_compat_insets_dispatch;
    public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
    public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;
}
