package unnamed;

/**
 * Boolean resource ids of the app, by resource name.
 */
public final class ScreenResources {
    public static final int is_sw600dp = R.bool.is_sw600dp;
}
