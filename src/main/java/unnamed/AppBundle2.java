/*
 * Holds one app catalog bundle and moves it between three forms: a server BundleData object, a
 * database row read through a Cursor, and ContentValues for writing that row back. readFromCursor
 * and toContentValues use the same column names, so a bundle written with one can be read back
 * with the other. The two booleans go out as Boolean values and come back true only when the
 * stored integer is 1. The BundleData constructor leaves isFeatured and featuredOrder at false and
 * 0, and takes the icon list from its caller.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.BundleData;

public class AppBundle2 {
    private String serverId;
    private String name;
    private String description;
    private String iconUrl;
    private boolean isFeatured;
    private String featuredImageUrl;
    /**
     * Kept as one string, set by the caller of the BundleData constructor or by the setter, never
     * taken from BundleData itself.
     */
    private String appIconUrlList;
    private String featuredName;
    private String featuredBannerStyle;
    private String featuredTextColor;
    private boolean showFeaturedName;
    private int featuredOrder;

    public AppBundle2() {}

    public String getDescription() {
        return description;
    }

    public String getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Reads the cursor's current row, so the cursor must already be positioned on a row and must
     * contain every column named here.
     */
    public void readFromCursor(Cursor cursor) {
        serverId = cursor.getString(cursor.getColumnIndex("bundleServerId"));
        name = cursor.getString(cursor.getColumnIndex("bundleName"));
        description = cursor.getString(cursor.getColumnIndex("bundleDesc"));
        iconUrl = cursor.getString(cursor.getColumnIndex("iconDownloadUrl"));
        isFeatured = cursor.getInt(cursor.getColumnIndex("isFeaturedBundle")) == 1;
        featuredOrder = cursor.getInt(cursor.getColumnIndex("bundleFeaturedOrder"));
        featuredImageUrl = cursor.getString(cursor.getColumnIndex("featuredImageUrl"));
        appIconUrlList = cursor.getString(cursor.getColumnIndex("appIconUrlList"));
        featuredName = cursor.getString(cursor.getColumnIndex("featuredName"));
        showFeaturedName = cursor.getInt(cursor.getColumnIndex("showFeaturedName")) == 1;
        featuredBannerStyle = cursor.getString(cursor.getColumnIndex("featuredBannerStyle"));
        featuredTextColor = cursor.getString(cursor.getColumnIndex("featuredTextColor"));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AppBundle2)) {
            return false;
        }

        AppBundle2 target = (AppBundle2) obj;
        // Equality covers all text fields and both flags, using String.equals for the text.
        // featuredOrder is not compared, so two bundles that differ only in order are equal.
        return this.serverId.equals(target.serverId)
               && this.name.equals(target.name)
               && this.description.equals(target.description)
               && this.iconUrl.equals(target.iconUrl)
               && this.isFeatured == target.isFeatured
               && this.featuredImageUrl.equals(target.featuredImageUrl)
               && this.featuredName.equals(target.featuredName)
               && this.showFeaturedName == target.showFeaturedName
               && this.appIconUrlList.equals(target.appIconUrlList)
               && this.featuredBannerStyle.equals(target.featuredBannerStyle)
               && this.featuredTextColor.equals(target.featuredTextColor);
    }

    public void setAppIconUrlList(String appIconUrlList) {
        this.appIconUrlList = appIconUrlList;
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("bundleServerId", serverId);
        contentValues.put("bundleName", name);
        contentValues.put("bundleDesc", description);
        contentValues.put("iconDownloadUrl", iconUrl);
        contentValues.put("bundleFeaturedOrder", featuredOrder);
        contentValues.put("isFeaturedBundle", isFeatured);
        contentValues.put("featuredImageUrl", featuredImageUrl);
        contentValues.put("appIconUrlList", appIconUrlList);
        contentValues.put("featuredName", featuredName);
        contentValues.put("showFeaturedName", showFeaturedName);
        contentValues.put("featuredBannerStyle", featuredBannerStyle);
        contentValues.put("featuredTextColor", featuredTextColor);
        return contentValues;
    }

    @Override
    public int hashCode() {
        // Parses the server id, so serverId must hold a decimal int or this throws
        // NumberFormatException. Equal bundles share serverId and therefore share a hash.
        return Integer.parseInt(serverId);
    }

    public AppBundle2(BundleData bundleData, String appIconUrlList) {
        this.serverId = String.valueOf(bundleData.getId());
        this.name = bundleData.getName();
        this.description = bundleData.getDescription();
        this.iconUrl = bundleData.getIconURL();
        this.featuredImageUrl = bundleData.getFeaturedImageUrl();
        this.appIconUrlList = appIconUrlList;
        this.featuredName = bundleData.getFeaturedName();
        this.featuredBannerStyle = bundleData.getFeaturedBannerStyle();
        this.featuredTextColor = bundleData.getFeaturedTextColor();
        // The show-name setting goes through AppUtils.toBoolean here, while readFromCursor checks
        // for the integer 1 instead.
        this.showFeaturedName = AppUtils.toBoolean(bundleData.getShowFeatureNameOnImage());
    }
}
