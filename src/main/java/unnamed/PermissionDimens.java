package unnamed;

/**
 * Dimension resource ids of the app, by resource name.
 */
public final class PermissionDimens {
    public static final int notification_dialog_bottom_spacing = R.dimen.notification_dialog_bottom_spacing;
    public static final int notification_dialog_heading_title = R.dimen.notification_dialog_heading_title;
    public static final int notification_dialog_spacing = R.dimen.notification_dialog_spacing;
}
