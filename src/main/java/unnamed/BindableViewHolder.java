/*
 * Binds an AppBundle to a list row by casting the row's view to the AppCardView type T and handing
 * the bundle to its setAppParams.
 */
package unnamed;

import android.view.View;

public class BindableViewHolder<T extends AppCardView> extends ContextViewHolder<AppBundle> {

    /**
     * AppCardView view
     */
    protected T view;

    public BindableViewHolder(View itemView) {
        super(itemView);
        view = (T) itemView;
    }

    @Override
    public void bind(int position, AppBundle item) {
        view.setAppParams(item);
    }

}
