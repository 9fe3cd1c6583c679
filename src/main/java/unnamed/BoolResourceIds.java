package unnamed;

/**
 * Boolean resource ids of the app, by resource name.
 */
public final class BoolResourceIds {
    public static final int is_two_pane = R.bool.is_two_pane;
}
