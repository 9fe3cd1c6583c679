/*
 * Read-side facade over the app store: each method fetches the AppStoreManager singleton and
 * delegates to one of its stores, combining results where a caller needs more than one.
 * getBundleDetails and getHistoryFor fill a model from a cursor and then close it. loadTextData
 * gathers an entry, details, texts and reviews into one object, and getAppsForItems and
 * getSortedAppList merge lists from two sources.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class BundleRepository {
    private static final String TAG;
    /**
     * Created lazily on the first getInstance call.
     */
    private static BundleRepository instance = null;

    public static BundleRepository getInstance() {
        if (instance == null) {
            instance = new BundleRepository();
        }
        return instance;
    }

    /**
     * The varargs are passed unchanged to the account store's query.
     */
    public List<AppBundle> queryByType(SortOrder sortOrder, int i, int... iArr) {
        return AppStoreManager.getInstance().getAccountStore().queryApps(sortOrder, i, iArr);
    }

    public List<AppBundle> getAllBundles() {
        return AppStoreManager.getInstance().getNetworkState().getEnabledItems();
    }

    public List<String> getCategories() {
        return AppStoreManager.getInstance().getPolicyStore().getNames();
    }

    public AppListAdapter getBundleDetails(String str) {
        AppComponents manager = AppStoreManager.getInstance();
        AppBundle2 bundle = manager.getNetworkState().findEntry(str);
        // An id unknown to the network state yields null, and no cursor is opened.
        if (bundle == null) {
            FileLogger.logInfoMessages(TAG, "returning null as bundle id is not present ", str);
            return null;
        }
        Cursor cursor = manager.getCacheStore().queryByName(str);
        AppListAdapter bundleAppItemList = new AppListAdapter(bundle);
        // The cursor is closed after loading; a null cursor is still handed to loadFromCursor.
        bundleAppItemList.loadFromCursor(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return bundleAppItemList;
    }

    public ReviewSource loadTextData(String str) {
        AppComponents manager = AppStoreManager.getInstance();
        AppEntry entry = manager.getAccountStore().getAppByServerId(str);
        AppDetails details = manager.getDeviceState().findDetails(str);
        List<AppCustomAttribute> longTexts = manager.getSettingsStore().loadItems(str, "LONG_TEXT");
        List<AppCustomAttribute> shortTexts = manager.getSettingsStore().loadItems(str, "SHORT_TEXT");
        // URL attributes are appended to the short-text list, so the result holds the short texts
        // first and then the URLs.
        shortTexts.addAll(manager.getSettingsStore().loadItems(str, "URL"));
        List<AppUserReviewRecord> reviews = manager.getLogStore().queryTasks(str, 3);
        return new ReviewSource(entry, details, longTexts, shortTexts, reviews, AppComponent.getInstance().getWebServiceFactory().getBillingId(), AppUtils.isAppReviewsEnabled());
    }

    public AppBundle getAppById(String str) {
        return AppStoreManager.getInstance().getAccountStore().findApp(str);
    }

    public AppHistory getHistoryFor(String str) {
        Cursor cursor = AppStoreManager.getInstance().getCacheStore().queryByKey(str);
        AppHistory history = new AppHistory(str);
        history.loadFromCursor(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return history;
    }

    public AppEntry getBundleInfo(String str) {
        return AppStoreManager.getInstance().getAccountStore().getAppByServerId(str);
    }

    public List<AppBundle> getAppsForItems(NamedFlag[] flagArr) {
        ArrayList arrayList = new ArrayList();
        // Null or empty input returns an empty list without touching the stores.
        if (flagArr == null || flagArr.length == 0) {
            return arrayList;
        }
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        // Names are split by flag: enabled names are looked up in the network state and disabled
        // ones in the account store, with one batch query for each.
        for (NamedFlag namedFlag : flagArr) {
            if (namedFlag.isEnabled()) {
                arrayList3.add(namedFlag.getName());
            } else {
                arrayList2.add(namedFlag.getName());
            }
        }
        Map<String, AppBundle> accountApps = AppStoreManager.getInstance().getAccountStore().getAppsByIds(arrayList2);
        Map<String, AppBundle> networkApps = AppStoreManager.getInstance().getNetworkState().getItemsByKeys(arrayList3);
        // The second pass keeps input order and drops names neither map resolves; a repeated name
        // yields a repeated entry.
        for (NamedFlag namedFlag2 : flagArr) {
            AppBundle appBundle = namedFlag2.isEnabled() ? networkApps.get(namedFlag2.getName()) : accountApps.get(namedFlag2.getName());
            if (appBundle != null) {
                arrayList.add(appBundle);
            }
        }
        return arrayList;
    }

    public List<AppUserReviewRecord> getItemsFor(String str) {
        return AppStoreManager.getInstance().getLogStore().fetchTasks(str);
    }

    public List<AppBundle> getLatestApps() {
        return AppStoreManager.getInstance().getNetworkState().getPendingItems();
    }

    public List<AppBundle> getSortedAppList() {
        // Featured apps from queryByType with arguments 0 and 4 are merged with the latest apps; a
        // null list from either side is skipped.
        List<AppBundle> queryByType = queryByType(SortOrder.FEATURED_APP_ORDER, 0, 4);
        List<AppBundle> latestApps = getLatestApps();
        ArrayList arrayList = new ArrayList();
        if (queryByType != null) {
            arrayList.addAll(queryByType);
        }
        if (latestApps != null) {
            arrayList.addAll(latestApps);
        }
        // Sorts ascending by display order; Collections.sort is stable, so equal orders keep merge
        // order. E.g. orders 3, 1, 3 become 1, 3, 3 with the two 3s in their original order.
        Collections.sort(arrayList, new Comparator<AppBundle>() {
            @Override
            public int compare(AppBundle first, AppBundle second) {
                if (first.getDisplayOrder() > second.getDisplayOrder()) {
                    return 1;
                }
                return first.getDisplayOrder() < second.getDisplayOrder() ? -1 : 0;
            }
        });
        return arrayList;
    }

    static {
        TAG = "au";
    }
}
