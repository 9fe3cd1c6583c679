/*
 * Holds three fixed int constants, referenced by name as view tag identifiers.
 */
package unnamed;

public final class FragmentViewTags {

    public static final int fragment_container_view_tag = 0x7f090272;
    public static final int special_effects_controller_view_tag = 0x7f0904f5;
    public static final int visible_removing_fragment_view_tag = 0x7f0905d8;
}
