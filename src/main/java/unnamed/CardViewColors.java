/*
 * Integer colour resource ids for card backgrounds and shadows. The two background ids are set in
 * the static block, so they are not compile-time constants.
 */
package unnamed;

public final class CardViewColors {
    public static final int cardview_light_background;
    public static final int cardview_dark_background;
    public static final int cardview_shadow_start_color = 2131099772;
    public static final int cardview_shadow_end_color = 2131099771;
    static {
        cardview_light_background = 2131099770;
        cardview_dark_background = 2131099769;
    }
}
