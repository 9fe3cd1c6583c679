/*
 * Attaches the given wz5 owner to a view as the tag stored under
 * view_tree_saved_state_registry_owner, so it can later be read back from that tag.
 */
package unnamed;

import android.view.View;

public final class ViewSavedStateKt {

    public final static void setViewTreeSavedStateRegistryOwner(View view, wz5 owner) {
        de3.f(view, "<this>");
        view.setTag(ViewTreeIds.view_tree_saved_state_registry_owner, owner);
    }
}
