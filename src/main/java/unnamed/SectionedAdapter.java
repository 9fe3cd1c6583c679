/*
 * Shows several sections as one flat RecyclerView list. setSections copies every non-empty
 * section's items into items and records in positionMap each section's last flat position against
 * a running section number. getItemViewType finds a position's entry with ceilingEntry and returns
 * that number, which onCreateViewHolder and getSectionItemCount then use as an index into
 * sections.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * The Adapter representing all the sections
 */
public class SectionedAdapter extends RecyclerView.Adapter<ContextViewHolder> {

    private static final String TAG = "ap";
    private List<AppListSection> sections;
    private List<Object> items;
    private NavigableMap<Integer, Integer> positionMap;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Constructor of SectionedAdapter.
     *
     * @param context Application context to inflate the layout.
     */
    public SectionedAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Finds the section through the view type of position, so setSections must have run first.
     */
    public int getSectionItemCount(int position) {
        return sections.get(getItemViewType(position)).getCount();
    }

    @Override
    public void onBindViewHolder(ContextViewHolder holder, int i) {
        holder.setContext(context);
        // The context is set on the holder before the flat item at i is bound.
        holder.bind(i, items.get(i));
    }

    @Override
    public ContextViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                int i) {
        AppListSection section = sections.get(i);
        return section.createViewHolder(inflater.inflate(section.getLayoutId(), viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Zero before setSections, while items is still null.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // ceilingEntry picks the first section whose last position is at or after position; a
        // position past the last key would get null.
        return positionMap.ceilingEntry(position).getValue();
    }

    /**
     * Method to set list of sections that adapter hold.
     *
     * @param sections List of sections.
     */
    public void setSections(List<AppListSection> sections) {
        if (sections != null) {
            this.sections = sections;
            items = new ArrayList<>();
            positionMap = new TreeMap<>();
            // Example: sections of 2, 0 and 3 items give keys 1→0 and 4→1; the empty section gets
            // neither an entry nor a number, and position 3 maps to 1.
            int lastPosition = -1;
            int dummySectionId = 0;
            for (AppListSection section : sections) {
                if (section.getItems().size() > 0) {
                    lastPosition += section.getItems().size();
                    items.addAll(section.getItems());
                    positionMap.put(lastPosition, dummySectionId++);
                }
            }
            notifyDataSetChanged();
        } else {
            // A null list keeps the previous sections and items.
            FileLogger.logDebugMessages(TAG, "List set on adapter is null");
        }
    }
}
