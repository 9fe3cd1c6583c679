package unnamed;

/**
 * Layout resource ids of the app, by resource name.
 */
public final class LayoutIds4 {
    public static final int enrollment_error_layout = R.layout.enrollment_error_layout;
}
