/*
 * Holds one Android resource id constant, glide_custom_view_target_tag.
 */
package unnamed;

public final class GlideResourceIds {
    public static final int glide_custom_view_target_tag = 2131296913;
}
