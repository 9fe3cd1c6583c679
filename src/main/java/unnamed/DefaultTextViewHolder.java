/*
 * Settings detail holder that binds a ComplianceItem through SettingsUtils and shows its default
 * text view only when the item has content.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class DefaultTextViewHolder extends SettingsUtils {

    private TextView defaultText = null;

    public DefaultTextViewHolder(AppCompatActivity activity, View view, SettingsListFragment listFragment) {
        super(activity, view, listFragment);
        defaultText = (TextView) view.findViewById(ViewIds4.activity_settings_details_fragment_default_text);
    }

    @Override
    public void bind(int category, ComplianceItem item) {
        // Items with content are always rebound. Items without content skip the bind when the same
        // item, by equals, is already bound.
        boolean hasContent = SettingsUtils.hasContent(item);
        if (!hasContent) {
            // rebind only when a different item is shown
            ComplianceItem boundItem = getBoundItem();
            if (boundItem == null || !boundItem.equals(item)) {
                super.bind(category, item);
            }
        } else {
            super.bind(category, item);
        }

        // Runs on every call, including when the bind was skipped.
        defaultText.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }
}
