/*
 * RecyclerView view holder that carries a settable Context, with bind filling the view for the
 * item at a position.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ContextViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Null until setContext is called; the constructor does not take it from itemView.
     */
    protected Context context;

    public ContextViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public abstract void bind(int position, T t);
}
