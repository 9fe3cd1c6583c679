/*
 * Attaches a ViewModelStoreOwner to a view by storing it as a tag under a fixed id.
 */
package unnamed;

import android.view.View;

public final class ViewTreeOwners {
  public static final void setViewModelStoreOwner(View view, ViewModelStoreOwner owner) {
    Preconditions.checkNotNullParameter(view, "<this>");

    view.setTag(ViewTreeIds.view_tree_view_model_store_owner, owner);
  }
}
