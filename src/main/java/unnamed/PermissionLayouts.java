package unnamed;

/**
 * Layout resource ids of the app, by resource name.
 */
public final class PermissionLayouts {
    public static final int app_permission_activity_layout = R.layout.app_permission_activity_layout;
}
