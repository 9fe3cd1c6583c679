/*
 * Holds one app entry of the catalog as a flat record of download, checksum, policy, version,
 * rating and featured-display values. The no-argument constructor leaves the fields at their
 * defaults. The second constructor builds the entry from an AppCompleteDetailResponse, reading
 * each value once through that object's getters. Numeric getters return values unchanged. Every
 * String getter replaces null with "", except the featured banner style, which falls back to "0",
 * so no String getter here returns null. getId, getName, getType and getMinSdkVersion fulfil the
 * LocalAppCompatibilityCheckable contract, with getId turning the numeric id into text.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

import java.util.List;

public class AppListElement implements LocalAppCompatibilityCheckable {


    /**
     * Kept as a long and turned into text only by getId, so an id that was never set appears as
     * "0".
     */
    private long id;
    private String name;
    private String type;
    private String source;
    private String url;
    private String customDownloadUrl;
    private String imageUrl;
    /**
     * Primitive numeric fields are 0 when never set, and their getters return them unchanged.
     */
    private long fileSize;
    private String packagePublishDate;
    private String packageUpgradeDate;
    /**
     * Both checksum strings and encKey are kept exactly as received. The code here does no hashing
     * or decryption with them.
     */
    private String sha1Checksum;
    private String sha1ChecksumEnc;
    private String encKey;
    private String filename;
    private String marketAppId;
    private String category;
    private String actionId;
    private float rating;
    private long noOfRatings;
    private String price;
    /**
     * The int fields from here to showNotification are returned as they are by their getters;
     * sdkVersion is returned through getMinSdkVersion. This class gives none of them a meaning or
     * a range.
     */
    private int instantInstall;
    private String instantInstallTransport;
    private int authOnUse;
    private int blockWhenOOC;
    private int removeOnMDMRemove;
    private int removeOnSelWipe;
    private int removeOnStopDist;
    private int removeOnSignOut;
    private int wrappedApp;
    private int isWorkPlaceApp;
    private int copiedFromChannel;
    private String versionName;
    private long versionCode;
    private int sdkVersion;
    private int fullscreen;
    private int isRemovable;
    private int showNotification;
    private String packageUpdateTime;
    private long installCount;
    private String featuredName;
    private int showFeatureNameOnImage;
    private int instantUpgrade;
    private String featuredBannerStyle;
    private String featuredTextColor;
    private String featuredImageUrl;
    /**
     * Assigned here only by the copying constructor and read only by toString. No getter exposes
     * it.
     */
    private List<String> ScreenshotsURL;
    /**
     * Both times are long values copied unchanged. No unit conversion is done on them here.
     */
    private long androidAppUpgradeTime;
    private long androidAppDownloadTime;

    /**
     * Leaves every field at its default: strings are null, which the getters report as "" (or "0"
     * for the banner style), and numbers are zero.
     */
    public AppListElement() {
    }

    public String getActionId() {
        // "" comes back both when the value was never set and when it was set to an empty string.
        // The two cases look the same to a caller of any String getter here.
        return actionId != null ? actionId : "";
    }

    public long getAndroidAppDownloadTime() {
        return androidAppDownloadTime;
    }

    public long getAndroidAppUpgradeTime() {
        return androidAppUpgradeTime;
    }

    public int getAuthOnUse() {
        return authOnUse;
    }

    public int getBlockWhenOOC() {
        return blockWhenOOC;
    }

    public String getCategory() {
        return category != null ? category : "";
    }

    public int getCopiedFromChannel() {
        return copiedFromChannel;
    }

    public String getCustomDownloadUrl() {
        return customDownloadUrl != null ? customDownloadUrl : "";
    }

    public String getEncKey() {
        return encKey != null ? encKey : "";
    }

    public String getFeaturedBannerStyle() {
        // Unlike the other String getters, a missing banner style defaults to "0" instead of "".
        return featuredBannerStyle != null ? featuredBannerStyle : "0";
    }

    public String getFeaturedImageUrl() {
        return featuredImageUrl != null ? featuredImageUrl : "";
    }

    public String getFeaturedName() {
        return featuredName != null ? featuredName : "";
    }

    public String getFeaturedTextColor() {
        return featuredTextColor != null ? featuredTextColor : "";
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getFullscreen() {
        return fullscreen;
    }

    @Override
    public String getId() {
        // String.valueOf writes the long id as decimal text, so 1057 becomes "1057" and an unset
        // id becomes "0".
        return String.valueOf(id);
    }

    public String getImageUrl() {
        return imageUrl != null ? imageUrl : "";
    }

    public long getInstallCount() {
        return installCount;
    }

    public int getInstantInstall() {
        return instantInstall;
    }

    public String getInstantInstallTransport() {
        return instantInstallTransport != null ? instantInstallTransport : "";
    }

    public int getInstantUpgrade() {
        return instantUpgrade;
    }

    public int getIsRemovable() {
        return isRemovable;
    }

    public String getMarketAppId() {
        return marketAppId != null ? marketAppId : "";
    }

    @Override
    public int getMinSdkVersion() {
        // Exposes the sdkVersion field under the interface's name. An unset value is 0.
        return sdkVersion;
    }

    @Override
    public String getName() {
        return name != null ? name : "";
    }

    /**
     * Returns the noOfRatings field, the count that goes with getRating.
     */
    public long getNoOfRating() {
        return noOfRatings;
    }

    public String getPackagePublishDate() {
        return packagePublishDate != null ? packagePublishDate : "";
    }

    public String getPackageUpdateTime() {
        return packageUpdateTime != null ? packageUpdateTime : "";
    }

    public String getPackageUpgradeDate() {
        return packageUpgradeDate != null ? packageUpgradeDate : "";
    }

    public String getPrice() {
        return price != null ? price : "";
    }

    public float getRating() {
        return rating;
    }

    public int getRemoveOnMDMRemove() {
        return removeOnMDMRemove;
    }

    public int getRemoveOnSelWipe() {
        return removeOnSelWipe;
    }

    public int getRemoveOnSignOut() {
        return removeOnSignOut;
    }

    public int getRemoveOnStopDist() {
        return removeOnStopDist;
    }

    public String getSha1Checksum() {
        return sha1Checksum != null ? sha1Checksum : "";
    }

    public String getSha1ChecksumEnc() {
        return sha1ChecksumEnc != null ? sha1ChecksumEnc : "";
    }

    public int getShowFeatureNameOnImage() {
        return showFeatureNameOnImage;
    }

    public int getShowNotification() {
        return showNotification;
    }

    public String getSource() {
        return source != null ? source : "";
    }

    @Override
    public String getType() {
        return type != null ? type : "";
    }

    public String getUrl() {
        return url != null ? url : "";
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName != null ? versionName : "";
    }

    public int getWrappedApp() {
        return wrappedApp;
    }

    /**
     * Returns the stored int itself despite the "is" prefix; it is not converted to a boolean.
     */
    public int isWorkPlaceApp() {
        return isWorkPlaceApp;
    }

    @Override
    public String toString() {
        return "AppListElement{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", source='" + source + '\'' +
                ", url='" + url + '\'' +
                ", customDownloadUrl='" + customDownloadUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", fileSize=" + fileSize +
                ", packagePublishDate='" + packagePublishDate + '\'' +
                ", packageUpgradeDate='" + packageUpgradeDate + '\'' +
                ", sha1Checksum='" + sha1Checksum + '\'' +
                ", sha1ChecksumEnc='" + sha1ChecksumEnc + '\'' +
                ", encKey='" + encKey + '\'' +
                ", filename='" + filename + '\'' +
                ", marketAppId='" + marketAppId + '\'' +
                ", category='" + category + '\'' +
                ", actionId='" + actionId + '\'' +
                ", rating=" + rating +
                ", noOfRatings=" + noOfRatings +
                ", price='" + price + '\'' +
                ", instantInstall=" + instantInstall +
                ", instantInstallTransport='" + instantInstallTransport + '\'' +
                ", authOnUse=" + authOnUse +
                ", blockWhenOOC=" + blockWhenOOC +
                ", removeOnMDMRemove=" + removeOnMDMRemove +
                ", removeOnSelWipe=" + removeOnSelWipe +
                ", removeOnStopDist=" + removeOnStopDist +
                ", removeOnSignOut=" + removeOnSignOut +
                ", wrappedApp=" + wrappedApp +
                ", isWorkPlaceApp=" + isWorkPlaceApp +
                ", copiedFromChannel=" + copiedFromChannel +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", sdkVersion=" + sdkVersion +
                ", fullscreen=" + fullscreen +
                ", isRemovable=" + isRemovable +
                ", showNotification=" + showNotification +
                ", packageUpdateTime='" + packageUpdateTime + '\'' +
                ", installCount=" + installCount +
                ", featuredName='" + featuredName + '\'' +
                ", showFeatureNameOnImage=" + showFeatureNameOnImage +
                ", instantUpgrade=" + instantUpgrade +
                ", featuredBannerStyle='" + featuredBannerStyle + '\'' +
                ", featuredTextColor='" + featuredTextColor + '\'' +
                ", featuredImageUrl='" + featuredImageUrl + '\'' +
                ", ScreenshotsURL=" + ScreenshotsURL +
                "\', androidAppDownloadTime=\'" + androidAppDownloadTime +
                "\'}";
    }

    public AppListElement(AppCompleteDetailResponse data) {

        this.id = data.getId();
        this.name = data.getName();
        this.type =data.getType();
        this.source = data.getSource();
        this.url = data.getUrl();
        this.customDownloadUrl = data.getCustomDownloadUrl();
        this.imageUrl = data.getImageUrl();
        this.fileSize =data.getFileSize();
        this.packagePublishDate =data.getPackagePublishDate();
        this.packageUpgradeDate = data.getPackageUpgradeDate();
        this.sha1Checksum =data.getSha1Checksum();
        this.sha1ChecksumEnc =data.getSha1ChecksumEnc();
        this.encKey =data.getEncKey();
        this.filename = data.getFilename();
        this.marketAppId = data.getMarketAppId();
        this.category =data.getCategory();
        this.actionId = data.getActionId();
        this.rating =data.getRating();
        this.noOfRatings =data.getNoOfRating();
        this.price =  data.getPrice();
        this.instantInstall = data.getInstantInstall();
        this.instantInstallTransport =data.getInstantInstallTransport();
        this.authOnUse = data.getAuthOnUse();
        this.blockWhenOOC =  data.getBlockWhenOOC();
        this.removeOnMDMRemove = data.getRemoveOnMDMRemove();
        this.removeOnSelWipe = data.getRemoveOnSelWipe();
        this.removeOnStopDist = data.getRemoveOnStopDist();
        this.removeOnSignOut =  data.getRemoveOnSignOut();
        this.wrappedApp = data.getWrappedApp();
        this.isWorkPlaceApp = data.getIsWorkPlaceApp() ;
        this.copiedFromChannel  = data.getCopiedFromChannel();
        this.versionName = data.getVersionName();
        this.versionCode   = data.getVersionCode();
        // The copied sdkVersion is what getMinSdkVersion later reports.
        this.sdkVersion = data. getSdkVersion();
        this.fullscreen = data. getFullscreen();
        this.isRemovable = data. getIsRemovable();
        this.showNotification = data. getShowNotification();
        this.packageUpdateTime = data.getPackageUpdateTime();
        this.installCount =data. getInstallCount();
        // The list is stored as getScreenShotURLList returns it. This constructor makes no copy of
        // its own.
        this.ScreenshotsURL = data.getScreenShotURLList();
        this.featuredImageUrl =data. featuredImageUrl();
        this.featuredName =data. getFeaturedName();
        this.showFeatureNameOnImage =   data.getShowFeatureNameOnImage();
        this.instantUpgrade = data.getInstantUpgrade();
        this.androidAppUpgradeTime =    data.getAndroidAppUpgradeTime();
        this.androidAppDownloadTime =data.getAndroidAppDownloadTime();
        this.featuredBannerStyle = data. getFeaturedBannerStyle();
        this.featuredTextColor =  data.getFeaturedTextColor();


    }
}
