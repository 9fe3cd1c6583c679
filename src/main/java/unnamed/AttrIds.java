/*
 * Integer resource attribute identifiers exposed as public static final constants for other code
 * to look up. Every field except one is a compile-time constant set inline; the exception is
 * assigned in the static initializer.
 */
package unnamed;

public final class AttrIds {
    public static final int alpha = 2130968637;
    public static final int coordinatorLayoutStyle;
    public static final int font = 2130969180;
    public static final int fontProviderAuthority = 2130969182;
    public static final int fontProviderCerts = 2130969183;
    public static final int fontProviderFetchStrategy = 2130969185;
    public static final int fontProviderFetchTimeout = 2130969186;
    public static final int fontProviderPackage = 2130969187;
    public static final int fontProviderQuery = 2130969188;
    public static final int fontStyle = 2130969190;
    public static final int fontVariationSettings = 2130969191;
    public static final int fontWeight = 2130969192;
    public static final int keylines = 2130969315;
    public static final int layout_anchor = 2130969332;
    public static final int layout_anchorGravity = 2130969333;
    public static final int layout_behavior = 2130969334;
    public static final int layout_dodgeInsetEdges = 2130969383;
    public static final int layout_insetEdge = 2130969393;
    public static final int layout_keyline = 2130969394;
    public static final int statusBarBackground = 2130969801;
    public static final int ttcIndex = 2130970042;

    static {
        // coordinatorLayoutStyle is a blank final assigned here rather than inline, so it is not a
        // compile-time constant. Code that reads it fetches the value at run time instead of
        // having the number copied in when compiled.
        coordinatorLayoutStyle = 2130968961;
    }
}
