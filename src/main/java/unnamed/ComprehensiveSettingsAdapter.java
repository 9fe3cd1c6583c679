/*
 * Backs a list view of compliance settings rows from a SettingsData source. getView inflates a row
 * once and caches weak references to its image, badge, header and description views in a tag
 * holder. It then fills them from the item at that position: the name as description, the payload
 * as header, the code as image resource, and a badge for warning items. Replacing the source
 * through setDataSource triggers a redraw.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class ComprehensiveSettingsAdapter extends BaseAdapter  {

    private final Context context;
    private SettingsData dataSource;
    private final LayoutInflater inflater;

    public ComprehensiveSettingsAdapter(final Context context, final SettingsData dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        this.inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * An item is a warning when it carries compliance state while the source is non-compliant, or
     * when its count is positive; a count of 2 shows the badge even on a compliant source.
     */
    private boolean isWarningItem(ComplianceItem item) {
        if (item.isComplianceState() && !dataSource.isCompliant()) {
            return true;
        }
        return item.getCount() > 0;

    }

    /**
     * Unlike getItem, returns null instead of throwing when there is no source, no list, or the
     * position is at or past the end.
     */
    public ComplianceItem getItemAt(int position) {
        if (dataSource == null || dataSource.getItems() == null ||
                position >= dataSource.getItems().size()) {
            return null;
        }
        return dataSource.getItems().get(position);
    }


    /**
     * Returns the list index of the first item whose description matches the given one ignoring
     * case, or -1; items with a null description are skipped, and an argument with a null
     * description matches nothing.
     */
    public int indexOfItem(ComplianceItem item) {
        for (final ComplianceItem complianceItem : this.dataSource.getItems()) {
            if (complianceItem.getDescription() != null &&
                    complianceItem.getDescription().equalsIgnoreCase(item.getDescription())) {
                return this.dataSource.getItems().indexOf(complianceItem);
            }
        }
        return -1;
    }

    /**
     * This function is used to set the data source of the adapter. This function also notifies the adapter to
     * update the list view to show latest data.
     * @param datasource Data source that is needed to be set
     */
    public void setDataSource(SettingsData datasource) {
        dataSource = datasource;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero rows when no source is set; the source's item list is expected to be non-null here.
        return dataSource == null ? 0 :
                dataSource.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so a row's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated without a parent; the holder stored in the tag lets recycled views skip the
            // view lookups below.
            convertView = inflater.inflate(LayoutResources.fragment_settings_comprehensive_list_item, null);
            final ViewHolder viewHolder = new ViewHolder();
            final WeakReference<ImageView> image = new WeakReference<>((ImageView) convertView.findViewById(ViewIds4.fragment_settings_comprehensive_list_item_image));

            viewHolder.image = image;

            final WeakReference<ImageView> badge = new WeakReference<>((ImageView) convertView.findViewById(ViewIds4.fragment_settings_comprehensive_list_item_badge));

            viewHolder.badge = badge;

            final WeakReference<TextView> description = new WeakReference<>((TextView) convertView.findViewById(ViewIds4.fragment_settings_comprehensive_list_item_description));

            viewHolder.description = description;

            final WeakReference<TextView> header = new WeakReference<>((TextView) convertView.findViewById(ViewIds4.fragment_settings_comprehensive_list_item_header));

            viewHolder.header = header;
            convertView.setTag(viewHolder);
        }

        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final ComplianceItem item = dataSource.getItems().get(position);

        // Each held view is read through its weak reference and skipped if it has been cleared.
        if (viewHolder.description.get() != null) {
            // An empty name hides the description; the warning text color is applied only to
            // compliance-state items on a non-compliant source.
            if (TextUtils.isEmpty(item.getName())) {
                viewHolder.description.get().setVisibility(View.GONE);
            } else {
                viewHolder.description.get().setVisibility(View.VISIBLE);
                viewHolder.description.get().setText(item.getName());

                if (item.isComplianceState() && !dataSource.isCompliant()) {
                    viewHolder.description.get().setTextColor(context.getColor(ColorResources4.settings_ooc_warning_text_color));
                }
            }
        }

        if (viewHolder.header.get() != null) {
            viewHolder.header.get().setText(item.getPayload());
        }

        if (viewHolder.image.get() != null) {
            viewHolder.image.get().setImageResource(item.getCode());
        }

        final ImageView badge = viewHolder.badge.get();
        if (badge != null) {
            badge.setVisibility(isWarningItem(item) ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the weak view references filled in getView; the fields are package-visible so the
     * adapter sets them directly.
     */
    public static class ViewHolder {

        WeakReference<ImageView> image;
        WeakReference<ImageView> badge;
        WeakReference<TextView> header;
        WeakReference<TextView> description;
    }
}
