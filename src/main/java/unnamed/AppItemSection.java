package unnamed;

import android.view.View;

/**
 * A section of app cards in the catalog list, one app a row; used for the app lists of a catalog
 * tab and for search results.
 */
public class AppItemSection extends AppListSection<AppBundle> {

    @Override
    protected int getGridItemLayout() {
        return R.layout.card_grid_item;
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.card_list_item;
    }

    @Override
    public ContextViewHolder createViewHolder(View view) {
        return new BindableViewHolder<>(view);
    }
}
