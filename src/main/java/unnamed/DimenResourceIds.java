package unnamed;

/**
 * Dimension resource ids of the app, by resource name.
 */
public final class DimenResourceIds {
    public static final int screenshots_pager_height = R.dimen.screenshots_pager_height;
}
