package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a sectioned catalog list: its items and how each is laid out and bound. The
 * layout is the section's own, or its grid or list item layout by its span count.
 */
public abstract class AppListSection<T> {

    protected List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    /**
     * The holder that binds an item of this section to its inflated view.
     */
    public abstract ContextViewHolder createViewHolder(View view);

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return getSpanCount() > 1 ? getGridItemLayout() : getListItemLayout();
    }

    protected int getGridItemLayout() {
        return getListItemLayout();
    }

    protected int getListItemLayout() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no item layout");
    }

    /**
     * How many items share a row.
     */
    public int getSpanCount() {
        return getColumnCount();
    }

    public int getColumnCount() {
        return 1;
    }

    public int getViewType() {
        return 0;
    }

    /**
     * The section's header layout; 0 for none.
     */
    protected int getHeaderLayoutId() {
        return 0;
    }

    /**
     * The section's footer layout; 0 for none.
     */
    protected int getFooterLayoutId() {
        return 0;
    }

    protected int getHeaderCount() {
        return getHeaderLayoutId() != 0 ? 1 : 0;
    }

    /**
     * The position of the first item, after the header rows.
     */
    protected int getHeaderOffset() {
        return getHeaderCount();
    }
}
