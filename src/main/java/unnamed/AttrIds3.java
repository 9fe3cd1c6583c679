/*
 * Holds integer attribute resource ids for fast-scroll drawables, layout manager, span count,
 * reverse layout and stack-from-end options, plus a recycler view style id.
 */
package unnamed;

/**
 * Attribute resource ids.
 */
public final class AttrIds3 {
    public static final int fastScrollEnabled = 0x7f04022e;
    public static final int fastScrollHorizontalThumbDrawable = 0x7f04022f;
    public static final int fastScrollHorizontalTrackDrawable = 0x7f040230;
    public static final int fastScrollVerticalThumbDrawable = 0x7f040231;
    public static final int fastScrollVerticalTrackDrawable = 0x7f040232;
    public static final int layoutManager = 0x7f0402f3;
    public static final int reverseLayout = 0x7f040448;
    public static final int spanCount = 0x7f040498;
    public static final int stackFromEnd = 0x7f0404b5;

    /**
     * Because it is assigned in the static block, this field is not a compile-time constant and is
     * read at run time instead of being inlined into callers.
     */
    public static final int recyclerViewStyle;

    static {
        recyclerViewStyle = 0x7f040442;
    }
}
