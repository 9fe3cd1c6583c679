package unnamed;

/**
 * Styleable attribute sets of the app and their indices, by resource name.
 */
public final class ResourceStyleables {
    public static final int[] ActionBar = R.styleable.ActionBar;
    public static final int ActionBar_height = R.styleable.ActionBar_height;
}
