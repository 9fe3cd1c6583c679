/*
 * Int constants, one per named attribute. Every field except drawerLayoutStyle is initialised
 * inline as a constant expression.
 */
package unnamed;

public final class AttrIds2 {
    public static final int alpha = 2130968637;
    public static final int drawerLayoutStyle;
    public static final int elevation = 2130969058;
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
    public static final int ttcIndex = 2130970042;

    static {
        // Because it is assigned here rather than inline, drawerLayoutStyle is not a constant
        // variable: uses read it at run time, and it cannot serve as a switch case label.
        drawerLayoutStyle = 2130969047;
    }
}
