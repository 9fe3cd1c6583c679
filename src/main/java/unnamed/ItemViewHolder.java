/*
 * View holder for ConstantPriorityProvider items; bind does nothing, so binding leaves the view
 * unchanged.
 */
package unnamed;

import android.view.View;

public class ItemViewHolder extends ViewHolderBase<ConstantPriorityProvider> {
    public ItemViewHolder(final View v) {
        super(v);
    }
    
    @Override
    public void bind(final ConstantPriorityProvider item) {
    }
}
