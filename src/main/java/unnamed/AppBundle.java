/*
 * Models one catalog entry (an app, a bundle or a category) and moves it between server answers
 * and the local database. The constructors fill it from a listing, a bundle or a search hit,
 * turning each null text into "" and the type text into an AppCategory. loadFromCursor fills it
 * from a stored row, and toContentValues writes a row back; the fixed kind picks bundle or app
 * columns for both. An app row is built by chaining the three put methods, which also let a caller
 * write only the catalog, featured or local-state columns.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppListElement;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppSearchData;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.BundleData;

import java.util.Locale;

/**
 * An item of the app catalog: an app (a row of the "app" table) or a bundle of apps (a row of
 * "appBundles"), with what the catalog screens show for it and the app's install state. AppEntry
 * adds the download and install details of an app.
 */
public class AppBundle {

    private static final String TAG = "AppBundle";

    /**
     * Whether the item is an app, a bundle of apps or a category of apps.
     */
    public enum AppKind {
        APP,
        BUNDLE,
        /**
         * A category item keeps the id of the category it opens in serverId, which getCategoryId
         * returns.
         */
        CATEGORY
    }

    /**
     * Where an app comes from. The ordinal is stored in the "appType" column.
     */
    public enum AppCategory {
        /**
         * Order matters: the ordinal is what gets stored, and loadFromCursor reads it back by
         * position, so inserting or reordering constants changes the meaning of rows already
         * stored.
         */
        CORPORATE,
        PLAY,
        WEBAPP,
        PRIVATE_CHANNEL;

        /**
         * The stored value, as a query argument.
         */
        public String getKey() {
            // For example PLAY gives "1", the same integer that putCatalogValues stores in
            // appType.
            return Integer.toString(ordinal());
        }

        /**
         * The category the server's type text names (ignoring case and separators); CORPORATE
         * for any other text.
         */
        public static AppCategory fromType(String type) {
            if (type != null) {
                // Drops every character that is not an ASCII letter, digits included, then
                // upper-cases with a fixed locale so the device language cannot change the result;
                // "private-channel" becomes "PRIVATECHANNEL".
                String key = type.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.US);
                for (AppCategory category : values()) {
                    // Constant names are compared with underscores removed, so "PRIVATECHANNEL"
                    // matches PRIVATE_CHANNEL and "Web App" (reduced to "WEBAPP") matches WEBAPP.
                    if (category.name().replace("_", "").equals(key)) {
                        return category;
                    }
                }
            }
            // Reached for null, empty or unrecognised text; "enterprise" reduces to "ENTERPRISE",
            // matches nothing and lands here.
            return CORPORATE;
        }
    }

    /**
     * Fixed at construction; it decides which column set loadFromCursor and toContentValues use.
     */
    private final AppKind kind;

    /**
     * Text fields start as "" and the server constructors keep them non-null, but loadFromCursor
     * copies column values as they are and can leave null where a column is null.
     */
    private String serverId = "";

    private String name = "";

    private String description = "";

    private String iconUrl = "";

    private String iconUrlList = "";

    /**
     * Defaults to CORPORATE, which is also what fromType returns for unknown types.
     */
    private AppCategory appType = AppCategory.CORPORATE;

    private String packageName = "";

    private String versionName = "";

    private long versionCode;

    private String categories = "";

    private String price = "";

    private long ratingCount;

    private float rating;

    private long downloadCount;

    private boolean featured;

    private int featureOrder;

    private String featuredImageUrl = "";

    private String featuredName = "";

    private boolean showFeaturedName;

    private String featuredBannerStyle = "";

    private String featuredTextColor = "";

    /**
     * -1 means no download has been enqueued for the app.
     */
    private long downloadMgrId = -1L;

    /**
     * Protected, so subclasses can set it directly; its ordinal is stored in "appStatus".
     */
    protected AppStatus installState = AppStatus.FREE_NOT_INSTALLED;

    public AppBundle(AppKind kind) {
        // Leaves every field at its default, ready for loadFromCursor to fill.
        this.kind = kind;
    }

    /**
     * An item from the server's catalog listing.
     */
    public AppBundle(AppKind kind, AppListElement element) {
        this(kind);
        // Each text goes through valueOf, so a missing server value is stored as "" rather than
        // null.
        serverId = valueOf(element.getId());
        name = valueOf(element.getName());
        iconUrl = valueOf(element.getImageUrl());
        appType = AppCategory.fromType(element.getType());
        packageName = valueOf(element.getMarketAppId());
        versionName = valueOf(element.getVersionName());
        versionCode = element.getVersionCode();
        categories = valueOf(element.getCategory());
        price = valueOf(element.getPrice());
        ratingCount = element.getNoOfRating();
        rating = element.getRating();
        downloadCount = element.getInstallCount();
        featuredImageUrl = valueOf(element.getFeaturedImageUrl());
        featuredName = valueOf(element.getFeaturedName());
        // Only the value 1 turns the name overlay on; 0 or any other number leaves it off.
        showFeaturedName = element.getShowFeatureNameOnImage() == 1;
        featuredBannerStyle = valueOf(element.getFeaturedBannerStyle());
        featuredTextColor = valueOf(element.getFeaturedTextColor());
    }

    /**
     * A bundle from the server's catalog, showing the icons of its apps.
     */
    public AppBundle(BundleData bundle, String appIconUrlList) {
        this(AppKind.BUNDLE);
        // The numeric bundle id becomes text, for example 42 becomes "42"; a bundle has no app
        // type, package or version and keeps their defaults.
        serverId = Long.toString(bundle.getId());
        name = valueOf(bundle.getName());
        description = valueOf(bundle.getDescription());
        iconUrl = valueOf(bundle.getIconURL());
        iconUrlList = valueOf(appIconUrlList);
        featuredImageUrl = valueOf(bundle.getFeaturedImageUrl());
        featuredName = valueOf(bundle.getFeaturedName());
        showFeaturedName = bundle.getShowFeatureNameOnImage() == 1;
        featuredBannerStyle = valueOf(bundle.getFeaturedBannerStyle());
        featuredTextColor = valueOf(bundle.getFeaturedTextColor());
    }

    /**
     * An app found by a catalog search.
     */
    public AppBundle(AppSearchData data) {
        // A search hit carries no version, featured or download details, so those keep their
        // defaults.
        this(AppKind.APP);
        serverId = valueOf(data.getId());
        name = valueOf(data.getName());
        iconUrl = valueOf(data.getIconUrl());
        appType = AppCategory.fromType(data.getAppType());
        packageName = valueOf(data.getMarketAppId());
        categories = valueOf(data.getCategory());
        price = valueOf(data.getPrice());
        // The search's rating fields fill the same ratingCount and rating that a listing fills.
        ratingCount = data.getNoOfMaasAppRating();
        rating = data.getMaasAppRating();
        downloadCount = data.getAppInstallCount();
    }

    private static String valueOf(String text) {
        return text != null ? text : "";
    }

    /**
     * Reads the item's columns: an app row for an app, an "appBundles" row for a bundle.
     */
    public void loadFromCursor(Cursor cursor) {
        // A bundle reads only appBundles columns and returns early; app-only fields, install state
        // and download id keep whatever values they had.
        if (kind == AppKind.BUNDLE) {
            serverId = cursor.getString(cursor.getColumnIndex("bundleServerId"));
            name = cursor.getString(cursor.getColumnIndex("bundleName"));
            description = cursor.getString(cursor.getColumnIndex("bundleDesc"));
            iconUrl = cursor.getString(cursor.getColumnIndex("iconDownloadUrl"));
            featured = cursor.getInt(cursor.getColumnIndex("isFeaturedBundle")) == 1;
            featureOrder = cursor.getInt(cursor.getColumnIndex("bundleFeaturedOrder"));
            iconUrlList = cursor.getString(cursor.getColumnIndex("appIconUrlList"));
            featuredImageUrl = cursor.getString(cursor.getColumnIndex("featuredImageUrl"));
            featuredName = cursor.getString(cursor.getColumnIndex("featuredName"));
            showFeaturedName = cursor.getInt(cursor.getColumnIndex("showFeaturedName")) == 1;
            return;
        }
        serverId = cursor.getString(cursor.getColumnIndex("appServerId"));
        name = cursor.getString(cursor.getColumnIndex("appName"));
        iconUrl = cursor.getString(cursor.getColumnIndex("iconDownloadUrl"));
        // The stored integer indexes the constants by position, so 2 gives WEBAPP; a value outside
        // 0 to 3 throws ArrayIndexOutOfBoundsException.
        appType = AppCategory.values()[cursor.getInt(cursor.getColumnIndex("appType"))];
        packageName = cursor.getString(cursor.getColumnIndex("appPackageName"));
        versionName = cursor.getString(cursor.getColumnIndex("versionName"));
        versionCode = cursor.getLong(cursor.getColumnIndex("versionCode"));
        categories = cursor.getString(cursor.getColumnIndex("categoryList"));
        price = cursor.getString(cursor.getColumnIndex("price"));
        ratingCount = cursor.getLong(cursor.getColumnIndex("numberOfCorpRatings"));
        rating = cursor.getFloat(cursor.getColumnIndex("corpRating"));
        downloadCount = cursor.getLong(cursor.getColumnIndex("downloadCount"));
        featured = cursor.getInt(cursor.getColumnIndex("isFeatured")) == 1;
        featureOrder = cursor.getInt(cursor.getColumnIndex("featureOrder"));
        featuredImageUrl = cursor.getString(cursor.getColumnIndex("featuredImageUrl"));
        featuredName = cursor.getString(cursor.getColumnIndex("featuredName"));
        showFeaturedName = cursor.getInt(cursor.getColumnIndex("showFeaturedName")) == 1;
        featuredBannerStyle = cursor.getString(cursor.getColumnIndex("featuredBannerStyle"));
        featuredTextColor = cursor.getString(cursor.getColumnIndex("featuredTextColor"));
        downloadMgrId = cursor.getLong(cursor.getColumnIndex("downloadMgrId"));
        // The same positional decoding for AppStatus, so the stored number must be an ordinal as
        // written by putLocalStateValues.
        installState = AppStatus.values()[cursor.getInt(cursor.getColumnIndex("appStatus"))];
    }

    public void readFromCursor(Cursor cursor) {
        // Same as loadFromCursor.
        loadFromCursor(cursor);
    }

    /**
     * The app's columns that come from the server's catalog.
     */
    public ContentValues putCatalogValues(ContentValues values) {
        // Writes into the given values and returns that same object, which lets toContentValues
        // chain the three put methods; appType goes in as its ordinal.
        values.put("appServerId", serverId);
        values.put("appName", name);
        values.put("iconDownloadUrl", iconUrl);
        values.put("appType", appType.ordinal());
        values.put("appPackageName", packageName);
        values.put("versionName", versionName);
        values.put("versionCode", versionCode);
        values.put("categoryList", categories);
        values.put("price", price);
        values.put("numberOfCorpRatings", ratingCount);
        values.put("corpRating", rating);
        values.put("downloadCount", downloadCount);
        return values;
    }

    /**
     * The app's columns for showing it as a featured item.
     */
    public ContentValues putItemValues(ContentValues values) {
        values.put("featuredImageUrl", featuredImageUrl);
        values.put("featuredName", featuredName);
        // Booleans are stored as 1 or 0, which loadFromCursor turns back into true or false by
        // comparing with 1.
        values.put("showFeaturedName", showFeaturedName);
        values.put("featuredBannerStyle", featuredBannerStyle);
        values.put("featuredTextColor", featuredTextColor);
        return values;
    }

    /**
     * The app's columns that only the device knows: install state and download.
     */
    public ContentValues putLocalStateValues(ContentValues values) {
        // Stored as the ordinal, which loadFromCursor maps back to an AppStatus by position.
        values.put("appStatus", installState.ordinal());
        values.put("downloadMgrId", downloadMgrId);
        return values;
    }

    /**
     * The item's row: an "appBundles" row for a bundle, an "app" row otherwise.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Bundle rows use their own column names; only iconDownloadUrl and the featured image and
        // name columns are shared with app rows.
        if (kind == AppKind.BUNDLE) {
            values.put("bundleServerId", serverId);
            values.put("bundleName", name);
            values.put("bundleDesc", description);
            values.put("iconDownloadUrl", iconUrl);
            values.put("isFeaturedBundle", featured);
            values.put("bundleFeaturedOrder", featureOrder);
            values.put("appIconUrlList", iconUrlList);
            values.put("featuredImageUrl", featuredImageUrl);
            values.put("featuredName", featuredName);
            values.put("showFeaturedName", showFeaturedName);
            return values;
        }
        // Catalog, featured and local-state columns all go into one fresh object; no key repeats
        // between the three, so the chaining order does not change the result.
        return putLocalStateValues(putItemValues(putCatalogValues(values)));
    }

    public boolean isApp() {
        return kind == AppKind.APP;
    }

    public boolean isCategory() {
        return kind == AppKind.CATEGORY;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * getServerId, getId, getAppId and getItemId all return the same serverId.
     */
    public String getId() {
        return serverId;
    }

    public String getAppId() {
        return serverId;
    }

    public String getItemId() {
        return serverId;
    }

    /**
     * The category a category item opens.
     */
    public String getCategoryId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    /**
     * getName, getAppName and getTitle all return the same name.
     */
    public String getAppName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public void setAppName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * The icons of a bundle's apps, comma-separated.
     */
    public String getIconUrlList() {
        return iconUrlList;
    }

    public AppCategory getAppType() {
        return appType;
    }

    /**
     * Also true for any app whose server type was unrecognised, since fromType falls back to
     * CORPORATE.
     */
    public boolean isCorporateApp() {
        return appType == AppCategory.CORPORATE;
    }

    public boolean isPlayStoreApp() {
        return appType == AppCategory.PLAY;
    }

    public boolean isPlayStoreManaged() {
        return appType == AppCategory.PRIVATE_CHANNEL;
    }

    public boolean isWebApp() {
        return appType == AppCategory.WEBAPP;
    }

    public boolean isWebClip() {
        // A web clip and a web app are the same check.
        return isWebApp();
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getCategories() {
        return categories;
    }

    /**
     * The first of the app's categories; "" when it has none.
     */
    public String getPrimaryCategory() {
        // For "Tools, Games" the split gives "Tools" and " Games" and this returns "Tools"; null
        // or empty text gives "", and ",Games" gives an empty first part, so "" as well.
        String[] parts = TextUtils.isEmpty(categories) ? new String[0] : categories.split(",");
        return parts.length > 0 ? parts[0].trim() : "";
    }

    /**
     * The second of the app's categories; "" when it has fewer.
     */
    public String getSecondaryCategory() {
        String[] parts = TextUtils.isEmpty(categories) ? new String[0] : categories.split(",");
        // With "Tools, Games" the second part is trimmed to "Games"; a single category gives "".
        return parts.length > 1 ? parts[1].trim() : "";
    }

    public String getPrice() {
        return price;
    }

    public float getRating() {
        return rating;
    }

    public float getAverageRating() {
        // getRating and getAverageRating return the same value.
        return rating;
    }

    public long getRatingCount() {
        return ratingCount;
    }

    /**
     * True for an item the catalog features.
     */
    public boolean isFlagged() {
        return featured;
    }

    public int getDisplayOrder() {
        return featureOrder;
    }

    public String getImageUrl() {
        return featuredImageUrl;
    }

    /**
     * The text shown over the featured image.
     */
    public String getSubText() {
        return featuredName;
    }

    public boolean isTextEnabled() {
        return showFeaturedName;
    }

    public String getTextColor() {
        return featuredTextColor;
    }

    /**
     * True when the featured banner uses the advanced style.
     */
    public boolean isAdvanced() {
        // The literal is the receiver, so a null banner style read from a row gives false instead
        // of throwing; "Advanced" also matches.
        return "advanced".equalsIgnoreCase(featuredBannerStyle);
    }

    /**
     * The download manager's id for the app's download; -1 when none was enqueued.
     */
    public long getDownloadId() {
        return downloadMgrId;
    }

    public long getEnqueueId() {
        // All four download-id getters return the same field.
        return downloadMgrId;
    }

    public long getDownloadManagerId() {
        return downloadMgrId;
    }

    public long getDownloadMgrId() {
        return downloadMgrId;
    }

    public void setDownloadManagerId(long downloadMgrId) {
        // putLocalStateValues stores this value under downloadMgrId, and loadFromCursor restores
        // it for apps.
        this.downloadMgrId = downloadMgrId;
    }

    public AppStatus getInstallStatus() {
        return installState;
    }

    public AppStatus getAppStatus() {
        return installState;
    }

    public AppStatus getStatus() {
        return installState;
    }

    public void setInstallStatus(AppStatus installState) {
        // Both setters and all three status getters read or write the same installState field.
        this.installState = installState;
    }

    public void setAppStatus(AppStatus installState) {
        this.installState = installState;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppBundle)) {
            return false;
        }
        AppBundle that = (AppBundle) other;
        // Compares the kind, id, display texts and name flag only; rating, price, version, app
        // type and install state are ignored, so two copies of an app with different statuses are
        // equal. TextUtils.equals treats two nulls as equal, which matters after a row with null
        // columns is loaded.
        return kind == that.kind
                && TextUtils.equals(serverId, that.serverId)
                && TextUtils.equals(name, that.name)
                && TextUtils.equals(description, that.description)
                && TextUtils.equals(iconUrl, that.iconUrl)
                && TextUtils.equals(iconUrlList, that.iconUrlList)
                && TextUtils.equals(featuredImageUrl, that.featuredImageUrl)
                && TextUtils.equals(featuredName, that.featuredName)
                && showFeaturedName == that.showFeaturedName;
    }

    @Override
    public int hashCode() {
        // Built only from kind, serverId and name, all of which equals also compares, so equal
        // items always share a hash; a null text counts as 0.
        return (kind.hashCode() * 31 + (serverId == null ? 0 : serverId.hashCode())) * 31
                + (name == null ? 0 : name.hashCode());
    }

    @Override
    public String toString() {
        return "AppBundle{kind=" + kind + ", serverId=" + serverId + ", name=" + name + "}";
    }
}
