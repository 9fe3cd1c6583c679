/*
 * Base RecyclerView holder whose subclasses fill their item view from one ResultItem subtype
 * through bind. The package-private constructor keeps subclasses inside this package.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolderBase<T extends ResultItem> extends RecyclerView.ViewHolder {

    ViewHolderBase(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
