/*
 * Declares a source of branding for an Android context. The result is a BrandingData that holds a
 * list of result items and one logo action item, as passed to its package-private constructor.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface BrandingProvider {
    BrandingData getBranding(Context context);

    class BrandingData {
        private final List<ResultItem> items;
        private final ActionItem logo;

        BrandingData(List<ResultItem> brandingItems, ActionItem x) {
            this.items = brandingItems;
            this.logo = x;
        }

        public ActionItem getLogo() {
            return logo;
        }

        public List<ResultItem> getItems() {
            return items;
        }
    }
}
