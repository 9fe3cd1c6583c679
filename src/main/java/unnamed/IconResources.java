package unnamed;

/**
 * Drawable resource ids of the app, by resource name.
 */
public final class IconResources {
    public static final int web_shortcuts = R.drawable.web_shortcuts;
}
