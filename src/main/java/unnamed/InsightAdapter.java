/*
 * RecyclerView adapter over a list of ResultItem. getItemViewType reports each item's own type.
 * onCreateViewHolder turns that type into a binder: 7 becomes an insight-item binder wired to the
 * listener, and 0 becomes a time-view binder. onBindViewHolder then hands the item at that
 * position to the binder. setItems only swaps the list reference and does not itself notify the
 * RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.maas360.assistant.ui.views.AssistantInsightItemView;
import com.zalrenex.maas360.assistant.ui.views.TimeView;

import java.util.List;

/**
 * Adapter for Assistant Items {@link ResultItem} per item type
 * {@link ResultItem#getItemType()}
 */
public class InsightAdapter extends RecyclerView.Adapter<ViewHolderBase> {

    List<ResultItem> items;
    AssistantInsightItemView.InsightActionListener listener;

    public InsightAdapter(List<ResultItem> items, AssistantInsightItemView.InsightActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderBase holder, int position) {
       holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ViewHolderBase onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolderBase binder;
        Context context = parent.getContext();
        switch (viewType) {
            case 7:
                binder = new InsightItemBinder(AssistantInsightItemView.inflate7(context, parent, false), listener);
                break;
            case 0:
                binder = new TimeViewBinder(TimeView.inflate9(context, parent, false));
                break;
            default:
                // Any item type other than 7 or 0 throws here, so every ResultItem in the list
                // must report one of those two.
                throw new IllegalArgumentException("Unexpected view type");
        }
        return binder;
    }

    public void setItems(List<ResultItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView requests no positions and get is never
        // called on null.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }
}
