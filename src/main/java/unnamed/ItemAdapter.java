/*
 * RecyclerView adapter for security status rows. getItemViewType maps each item's class to a
 * number from 0 to 7, and onCreateViewHolder maps that same number to a binder wrapping a matching
 * view. onBindViewHolder then hands the item and the fragment manager to the holder. The two
 * mappings must stay in step: a new item type needs a number in both methods, or typing or
 * creation throws IllegalArgumentException.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<BindableViewHolder2> {

    private final List<SecurityStatusItem> items;
    private final androidx.fragment.app.p fragmentManager;

    public ItemAdapter(List<SecurityStatusItem> items, androidx.fragment.app.p fragmentManager) {
        // The list is kept by reference, so callers changing it must notify the adapter.
        this.items = items;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onBindViewHolder(BindableViewHolder2 holder, int position) {
        // The holder receives the fragment manager on every bind.
        holder.bind(items.get(position), fragmentManager);
    }

    @Override
    public BindableViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case 0:
                return new SecurityStatusHeaderBinder(new SecurityStatusHeaderView(context));
            case 1:
                return new ModelBinder(new SecurityStatusInfoView(context));
            case 2:
                return new ViewModelBinder(new AppSecurityStatusView(context));
            case 3:
                return new DelegatingRenderer(new SecurityStatusTitleView(context));
            case 4:
                return new SecurityStatusDetailBinder(new SecurityStatusDetailView(context));
            case 5:
                return new SecurityStatusSectionBinder(new SecurityStatusSectionView(context));
            case 6:
                return new MtdComplianceBinder(new MtdComplianceView(context));
            case 7:
                return new ModelBinder2(new ActionItemView(context));
        }
        // Reached only for a view type outside 0 to 7.
        throw new IllegalArgumentException("Unexpected view type");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        SecurityStatusItem item = items.get(position);

        // Checks run in order and the first match wins, which matters if one model class extends
        // another.
        if (item instanceof DrawerItem) {
            return 0;
        } else if (item instanceof SecurityStatusInfoModel) {
            return 1;
        } else if (item instanceof AppSecurityStatusModel) {
            return 2;
        } else if (item instanceof SecurityStatusTitleModel) {
            return 3;
        } else if (item instanceof ThreatIndicatorInfo) {
            return 4;
        } else if (item instanceof SecurityStatusSectionModel) {
            return 5;
        } else if (item instanceof ItemList2) {
            return 6;
        } else if (item instanceof ActionItem2) {
            return 7;
        }

        throw new IllegalArgumentException("Unexpected item type");
    }
}
