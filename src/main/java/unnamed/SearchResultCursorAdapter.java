/*
 * Adapts a search-suggestion cursor to dropdown rows of two kinds, bundles and single apps, told
 * apart by the isBundle column. getItemViewType and newView pick the layout for each row. bindView
 * fills it and attaches a click handler that collapses the search, opens either the bundle's app
 * list or the app's detail screen, and saves the query. Bundle rows show several icons from a
 * comma-separated URL list, or a single icon when that list is empty.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrenex.maas360.android.appcatalog.ui.activities.AppDetailActivity;
import com.zalrenex.maas360.android.appcatalog.ui.activities.AppListActivity;
import com.zalrenex.maas360.android.appcatalog.ui.activities.BaseAppCatalogActivity;
import com.zalrenex.maas360.android.appcatalog.ui.views.SquareImageView;

public class SearchResultCursorAdapter extends BaseCursorAdapter {
    private static final String TAG = SearchResultCursorAdapter.class.getSimpleName();
    private BaseAppCatalogActivity activity;

    public SearchResultCursorAdapter(BaseAppCatalogActivity activity, Cursor cursor) {
        super(activity, cursor, 0);
        this.activity = activity;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // A null or closed cursor leaves the recycled row as it was, with its earlier content and
        // click listener.
        if (cursor != null && !cursor.isClosed()) {
            // These values are read into finals now because the cursor will have moved to other
            // rows by the time this row is clicked.
            final boolean isBundle = "1".equals(cursor.getString(cursor.getColumnIndex("isBundle")));
            final String appServerId = cursor.getString(cursor.getColumnIndex("appServerId"));
            final String searchQuery = cursor.getString(cursor.getColumnIndex("searchQuery"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View searchDropdownView) {
                    activity.collapseSearchView();
                    if (isBundle) {
                        // The bundle title is taken from the text shown in the clicked row and
                        // passed with the constant 5; the bundle's server ID is set as the
                        // descriptor's value.
                        Descriptor descriptor = new Descriptor(((TextView) searchDropdownView.findViewById(ViewIds2.searchResultText)).getText().toString(), 5);
                        descriptor.setValue(appServerId);
                        Intent intent = AppListActivity.createDescriptorIntent(context, descriptor);
                        context.startActivity(intent);
                    } else {
                        // Single apps are looked up by server ID in BundleRepository at click
                        // time, not at bind time.
                        context.startActivity(AppDetailActivity.createIntent(context, BundleRepository.getInstance().getAppById(appServerId)));
                    }
                    // The query is saved after the activity is started, on both the bundle and the
                    // app path.
                    AppStoreManager.getInstance().getSessionStore().saveSearchQuery(searchQuery);
                }
            });
            if (isBundle) {
                LinearLayout bundleSearchIconsLayout = view.findViewById(ViewIds2.bundleSearchIcons);
                SquareImageView searchResultDropdownImg = view.findViewById(ViewIds2.searchResultDropdownImg);
                String iconUrls = cursor.getString(cursor.getColumnIndex("appIconUrlList"));
                if (!TextUtils.isEmpty(iconUrls)) {
                    bundleSearchIconsLayout.setVisibility(View.VISIBLE);
                    searchResultDropdownImg.setVisibility(View.GONE);
                    String[] iconUrlList = iconUrls.split(",");
                    SquareImageView bundleicon1 = view.findViewById(ViewIds2.bundle_icon_1);
                    SquareImageView bundleicon2 = view.findViewById(ViewIds2.bundle_icon_2);
                    SquareImageView bundleicon3 = view.findViewById(ViewIds2.bundle_icon_3);
                    SquareImageView bundleicon4 = view.findViewById(ViewIds2.bundle_icon_4);
                    // Clearing all four slots first keeps images from a recycled row out of slots
                    // this row does not fill.
                    bundleicon1.setImageDrawable(null);
                    bundleicon2.setImageDrawable(null);
                    bundleicon3.setImageDrawable(null);
                    bundleicon4.setImageDrawable(null);
                    // The URL count decides how many slots are filled, starting from the first:
                    // two URLs fill slots 1 and 2 and leave 3 and 4 blank.
                    switch (iconUrlList.length) {
                        case 1:
                            ImageLoader.loadImage(view.getContext(), bundleicon1, iconUrlList[0], null, null);
                            break;
                        case 2:
                            ImageLoader.loadImage(view.getContext(), bundleicon2, iconUrlList[1], null, null);
                            ImageLoader.loadImage(view.getContext(), bundleicon1, iconUrlList[0], null, null);
                            break;
                        case 3:
                            ImageLoader.loadImage(view.getContext(), bundleicon3, iconUrlList[2], null, null);
                            ImageLoader.loadImage(view.getContext(), bundleicon2, iconUrlList[1], null, null);
                            ImageLoader.loadImage(view.getContext(), bundleicon1, iconUrlList[0], null, null);
                            break;
                        case 4:
                            ImageLoader.loadImage(view.getContext(), bundleicon4, iconUrlList[3], null, null);
                            ImageLoader.loadImage(view.getContext(), bundleicon3, iconUrlList[2], null, null);
                            ImageLoader.loadImage(view.getContext(), bundleicon2, iconUrlList[1], null, null);
                            ImageLoader.loadImage(view.getContext(), bundleicon1, iconUrlList[0], null, null);
                            break;
                    }
                } else {
                    bundleSearchIconsLayout.setVisibility(View.GONE);
                    // With no URL list, the bundle row falls back to the single iconDownloadUrl
                    // image.
                    String iconUrl = cursor.getString(cursor.getColumnIndex("iconDownloadUrl"));
                    searchResultDropdownImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(context, searchResultDropdownImg, iconUrl, null, null);
                }
                ((TextView) view.findViewById(ViewIds2.searchResultText)).setText(cursor.getString(cursor.getColumnIndex("searchQuery")));
                // Bundle rows return here so the app-row view IDs below are never looked up in a
                // bundle layout.
                return;
            }
            ImageLoader.loadImage(context, (SquareImageView) view.findViewById(ViewIds2.searchResultDropdownImgApp), cursor.getString(cursor.getColumnIndex("iconDownloadUrl")), null, null);
            ((TextView) view.findViewById(ViewIds2.searchResultTextApp)).setText(cursor.getString(cursor.getColumnIndex("searchQuery")));
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Starts at 1 so a cursor error falls back to the app layout.
        int itemViewType = 1;
        try {
            itemViewType = getItemViewType(cursor.getPosition());
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Cursor Exception Encountered");
        }
        // Type 0 is a bundle row and gets the bundle layout; every other type gets the app layout.
        return itemViewType == 0 ? LayoutInflater.from(context).inflate(LayoutIds2.search_result_dropdown_layout, parent, false) : LayoutInflater.from(context).inflate(LayoutIds2.search_result_dropdown_layout_app, parent, false);
    }

    @Override
    public int getCount() {
        // A null cursor reports zero rows instead of throwing.
        return getCursor() != null ? getCursor().getCount() : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching the 0 and 1 from getItemViewType, make the list reuse each layout
        // only for rows of its own kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A row counts as a bundle only when isBundle holds the text 1; any other value, or a
        // closed cursor, gives type 1.
        Cursor cursor = (Cursor) getItem(position);
        if (!cursor.isClosed()) {
            return !"1".equals(cursor.getString(cursor.getColumnIndex("isBundle"))) ? 1 : 0;
        } else {
            return 1;
        }
    }
}
