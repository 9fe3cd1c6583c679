package unnamed;

/**
 * Layout resource ids of the app, by resource name.
 */
public final class WhatsNewLayouts {
    public static final int whats_new_activity_layout = R.layout.whats_new_activity_layout;
}
