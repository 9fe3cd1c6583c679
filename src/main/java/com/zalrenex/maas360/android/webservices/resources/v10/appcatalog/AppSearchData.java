/*
 * Holds one search hit from the app catalog, which is either a single app or an app bundle. Most
 * text getters pass through the private get helper, so a null field reads as "". getType chooses
 * which field describes the hit: the raw type for bundles and appType for apps. getId, getName,
 * getType and getMinSdkVersion fulfil LocalAppCompatibilityCheckable.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

import android.text.TextUtils;

import java.util.List;

import unnamed.Alias;

public class AppSearchData implements LocalAppCompatibilityCheckable {

    private static final String TYPE_APP = "APP";
    private static final String TYPE_BUNDLE = "APP_BUNDLE";
    @Alias(value = "app_install_count")
    private long appInstallCount;
    @Alias(value = "app_type")
    private String appType;
    @Alias(value = "category")
    private String category;
    @Alias(value = "icon_url")
    private String iconUrl;
    @Alias(value = "id")
    private String id;
    @Alias(value = "maas_app_rating")
    private float maasAppRating;
    @Alias(value = "bundle_id")
    private String marketAppId;
    @Alias(value = "name")
    private String name;
    @Alias(value = "no_of_maas_ratings")
    private long noOfMaasAppRating;
    @Alias(value = "package_url")
    private String packageUrl;
    @Alias(value = "price")
    private String price;
    @Alias(value = "sdk_version")
    private int sdkVersion;
    @Alias(value = "type")
    private String type;
    @Alias(value = "bundle_icon_urls")
    private List<String> bundleIconUrls;

    /**
     * Shared fallback that turns null into "" for the text getters.
     */
    private String get(final String value) {
        return value != null ? value : "";
    }

    public long getAppInstallCount() {
        return appInstallCount;
    }

    public String getAppType() {
        return get(appType);
    }

    public String getBundleIconUrls() {
        // Joins the URLs with commas: ["a.png","b.png"] gives "a.png,b.png" and an empty list
        // gives "". A null list returns null, not "".
        return bundleIconUrls != null ? get(TextUtils.join(",", bundleIconUrls)) : null;
    }

    public String getCategory() {
        return get(category);
    }

    public String getDisplayType() {
        // Returns the raw type without the mapping that getType applies.
        return get(type);
    }

    public String getIconUrl() {
        return get(iconUrl);
    }

    @Override
    public String getId() {
        return get(id);
    }

    public float getMaasAppRating() {
        return maasAppRating;
    }

    public String getMarketAppId() {
        return get(marketAppId);
    }

    @Override
    public int getMinSdkVersion() {
        return sdkVersion;
    }

    @Override
    public String getName() {
        return get(name);
    }

    public long getNoOfMaasAppRating() {
        return noOfMaasAppRating;
    }

    public String getPackageUrl() {
        return get(packageUrl);
    }

    public String getPrice() {
        return get(price);
    }

    @Override
    public String getType() {
        String _value;
        switch (type) {
            // For "APP_BUNDLE", the type itself is returned.
            case TYPE_BUNDLE:
                _value = get(type);
                break;
            case TYPE_APP:
                // For "APP", the more specific appType is returned. For example, type "APP" with
                // appType "X" gives "X", or "" if appType is null.
                _value = get(appType);
                break;
            default:
                // Any other type value yields null, so callers of getType must handle null.
                _value = null;
        }
        return _value;
    }
}
