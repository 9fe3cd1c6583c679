/*
 * Two view-tree ids. The one set in the static block is not a compile-time constant, so callers
 * read it at runtime.
 */
package unnamed;

public final class ViewTreeIds {
    public static final int view_tree_saved_state_registry_owner;

    static {
        view_tree_saved_state_registry_owner = 2131297749;
    }

    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
}
