/*
 * Adapts a list of ComplianceItem subclasses to an Android BaseAdapter. Count and items come
 * straight from the list, and setItems swaps the list and notifies attached views. Each row's
 * enabled state comes from its item.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public class ItemListAdapter<ItemModel extends ComplianceItem> extends BaseAdapter {

    protected Context context;
    private List<ItemModel> items;

    public ItemListAdapter(final Context context, final List<ItemModel> items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    public List<ItemModel> getItems() {
        return items;
    }

    public void setItems(final List<ItemModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public boolean isEnabled(final int position) {
        return items.get(position).isEnabled();
    }
}
