/*
 * Holds two Android resource id constants for viewfinder border length and width.
 */
package unnamed;

public final class ViewfinderIds {
    public static final int viewfinder_border_length = 2131361875;
    public static final int viewfinder_border_width = 2131361876;
}
