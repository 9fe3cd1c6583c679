/*
 * Base RecyclerView holder whose subclasses fill their view from one SecurityStatusItem subtype in
 * bind.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder2<T extends SecurityStatusItem> extends RecyclerView.ViewHolder {
    public abstract void bind(T t, androidx.fragment.app.p host);

    public BindableViewHolder2(View view) {
        super(view);
    }
}
