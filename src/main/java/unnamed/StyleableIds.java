package unnamed;

/**
 * Styleable attribute sets of the app and their indices, by resource name.
 */
public final class StyleableIds {
    public static final int[] PopupWindow = R.styleable.PopupWindow;
    public static final int PopupWindow_android_popupBackground = R.styleable.PopupWindow_android_popupBackground;
    public static final int PopupWindow_overlapAnchor = R.styleable.PopupWindow_overlapAnchor;
}
