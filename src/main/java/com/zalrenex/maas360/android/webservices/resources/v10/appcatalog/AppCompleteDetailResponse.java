package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

import static com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppCatalogConstWebResponse.STRING_BLANK;
import static com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppCatalogConstWebResponse.STRING_ZERO;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Alias;
import unnamed.AuthToken;
import unnamed.GsonObjectParser;
import unnamed.ObjectParser;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest.TransmissionChannel;

/**
 * Holds the complete details of a catalog app.
 */

public class AppCompleteDetailResponse extends AbstractWebserviceResource {
    /**
     * Request type code reported to the web service layer for this call.
     */
    private static final String REQUEST_TYPE = "APCDTL";

    /**
     * Slashes on both sides so it joins the billing id and the app id directly.
     */
    private static final String APP_VIEW = "/appView/";

    private String name; // name : name of the application
    private String type; // type : type of item to be downloaded
    private String source; // source : source string which tells which source is
                           // used for downloading.
    private String url;
    private String customDownloadUrl;
    private String imageUrl;
    /**
     * Numeric fields have no fallback. When the server leaves them out they stay at the Java
     * default of 0.
     */
    private long fileSize;
    private String packagePublishDate;
    private String packageUpgradeDate; // packageUpgradeDate : last date when the
                                       // app has been updated

    private String sha1Checksum;

    private String sha1ChecksumEnc;

    // Encryption key String
    private String encKey;

    // filename : filename is the string representing name of the download file
    private String filename;
    private String marketAppId;
    private String category; // category : category of the app
    private String actionId;
    private float rating;
    private long noOfRatings;
    private String price; // price of commercial app
    private int instantInstall;
    private String instantInstallTransport; // transport mode in case of
                                            // instant install
    private int authOnUse;
    private int blockWhenOOC;
    private int removeOnMDMRemove;
    private int removeOnSelWipe;
    private int removeOnStopDist;
    private int removeOnSignOut;
    private int wrappedApp;
    /*
     * Used for identifying an app as a workplace app
     */
    private int isWorkPlaceApp;
    private int copiedFromChannel;
    private String versionName;
    private long versionCode;
    private int sdkVersion;
    private int fullscreen;
    private int isRemovable;
    private int showNotification;
    private String packageUpdateTime; // time stamp when this version of app is
                                      // updated
    private long installCount;
    private long id;
    private List<AppCustomAttributesResponse> custAttributes;
    private String description;
    private String whatsNew;
    private AppUserReviews userReview;
    private RatingMap ratingMap;

    private String featuredName;
    private String featuredImageUrl;
    private String featuredBannerStyle;
    private String featuredTextColor;

    private String playRating;
    private String playReviewsCount;

    private int instantUpgrade;

    private long androidAppUpgradeTime;
    private long androidAppDownloadTime;

    /**
     * mAppId is set by the caller to build the URL, never read from or written to JSON.
     * copyGsonObject leaves it alone, so it survives parsing.
     */
    @ExcludeFromGsonSerialization
    @ExcludeFromGsonDeSerialization
    private String mAppId;

    /**
     * The JSON key is "reviews", read as a bare list without a wrapping parent element.
     */
    @ListSerializationWithoutParent
    @SerializedName("reviews")
    @Alias("reviews")
    private List<AppUserReviews> reviewList;

    /**
     * Read from the JSON key "screenshotsURL" as a bare list of URL strings.
     */
    @ListSerializationWithoutParent
    @SerializedName("screenshotsURL")
    @Alias("screenshotsURL")
    private List<String> screenShotURLList;

    // Show featured name on banner.
    private int showFeatureNameOnImage;

    /**
     * Copies the parsed object's fields onto this instance. The argument must be an
     * AppCompleteDetailResponse, or the cast throws ClassCastException. Lists and nested objects
     * are shared by reference, not copied.
     */
    @Override
    public <T> void copyGsonObject(final T gsonObject) {
        AppCompleteDetailResponse gson = (AppCompleteDetailResponse) gsonObject;
        this.reviewList = gson.reviewList;
        this.screenShotURLList = gson.screenShotURLList;
        this.userReview = gson.userReview;
        this.ratingMap = gson.ratingMap;
        this.name = gson.name;
        this.type = gson.type;
        this.source = gson.source;
        this.url = gson.url;
        this.customDownloadUrl = gson.customDownloadUrl;
        this.imageUrl = gson.imageUrl;
        this.fileSize = gson.fileSize;
        this.packagePublishDate = gson.packagePublishDate;
        this.packageUpgradeDate = gson.packageUpgradeDate;
        this.sha1Checksum = gson.sha1Checksum;
        this.sha1ChecksumEnc = gson.sha1ChecksumEnc;
        this.encKey = gson.encKey;
        this.filename = gson.filename;
        this.marketAppId = gson.marketAppId;
        this.category = gson.category;
        this.actionId = gson.actionId;
        this.rating = gson.rating;
        this.noOfRatings = gson.noOfRatings;
        this.price = gson.price;
        this.instantInstall = gson.instantInstall;
        this.instantInstallTransport = gson.instantInstallTransport;
        this.authOnUse = gson.authOnUse;
        this.blockWhenOOC = gson.blockWhenOOC;
        this.removeOnMDMRemove = gson.removeOnMDMRemove;
        this.removeOnSelWipe = gson.removeOnSelWipe;
        this.removeOnStopDist = gson.removeOnStopDist;
        this.removeOnSignOut = gson.removeOnSignOut;
        this.wrappedApp = gson.wrappedApp;
        this.isWorkPlaceApp = gson.isWorkPlaceApp;
        this.copiedFromChannel = gson.copiedFromChannel;
        this.versionName = gson.versionName;
        this.versionCode = gson.versionCode;
        this.sdkVersion = gson.sdkVersion;
        this.fullscreen = gson.fullscreen;
        this.isRemovable = gson.isRemovable;
        this.showNotification = gson.showNotification;
        this.packageUpdateTime = gson.packageUpdateTime;
        this.installCount = gson.installCount;
        this.id = gson.id;
        this.custAttributes = gson.custAttributes;
        this.description = gson.description;
        this.whatsNew = gson.whatsNew;

        this.featuredImageUrl = gson.featuredImageUrl;
        this.featuredName = gson.featuredName;
        this.featuredBannerStyle = gson.featuredBannerStyle;
        this.featuredTextColor = gson.featuredTextColor;

        // These two go through their getters, so a null in the parsed object arrives here as ""
        // rather than null, unlike the other string fields.
        this.playRating = gson.getPlayRating();
        this.playReviewsCount = gson.getPlayReviewsCount();

        this.instantUpgrade = gson.instantUpgrade;
        this.androidAppUpgradeTime = gson.androidAppUpgradeTime;
        this.androidAppDownloadTime = gson.androidAppDownloadTime;
    }

    /**
     * The Gson parser matches the JSON channel set in the constructor.
     */
    @Override
    protected ObjectParser getJsonPojofier() {
        return new GsonObjectParser();
    }

    /**
     * The response is read as JSON, which the Gson-based copy above relies on.
     */
    public AppCompleteDetailResponse() {
        // Channel used is JSON.
        this.transmissionChannel = TransmissionChannel.JSON;
    }

    @Override
    public AuthToken getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    /**
     * @return the name
     */
    public String getName() {
        // Text getters return "" instead of null, so callers can use the value without a null
        // check.
        return name != null ? name : STRING_BLANK;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type != null ? type : STRING_BLANK;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the source
     */
    public String getSource() {
        return source != null ? source : STRING_BLANK;
    }

    /**
     * @param source
     *            the source to set
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url != null ? url : STRING_BLANK;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return icon Image Url:
     */
    public String getImageUrl() {
        return imageUrl != null ? imageUrl : STRING_BLANK;
    }

    /**
     * @param imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return the fileSize
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * @param fileSize
     *            the fileSize to set
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * @return the packagePublishDate
     */
    public String getPackagePublishDate() {
        // Date strings fall back to "0", not blank, when the server sent none.
        return packagePublishDate != null ? packagePublishDate : STRING_ZERO;
    }

    /**
     * @param packagePublishDate
     *            the packagePublishDate to set
     */
    public void setPackagePublishDate(String packagePublishDate) {
        this.packagePublishDate = packagePublishDate;
    }

    /**
     * @return the packageUpgradeDate
     */
    public String getPackageUpgradeDate() {
        return packageUpgradeDate != null ? packageUpgradeDate : STRING_ZERO;
    }

    /**
     * @param packageUpgrade
     *            the packageUpgradeDate to set
     */
    public void setPackageUpgradeDate(String packageUpgrade) {
        this.packageUpgradeDate = packageUpgrade;
    }

    /**
     * @return the sha1Checksum
     */
    public String getSha1Checksum() {
        // Unlike the encoded checksum below, this returns the raw field and may be null.
        return sha1Checksum;
    }

    /**
     * @param sha1Checksum
     *            the sha1Checksum to set
     */
    public void setSha1Checksum(String sha1Checksum) {
        this.sha1Checksum = sha1Checksum;
    }

    /**
     * @return the encoded sha1Checksum
     */
    public String getSha1ChecksumEnc() {
        // Falls back to blank, so an absent value and an empty one look the same to callers.
        return sha1ChecksumEnc != null ? sha1ChecksumEnc : STRING_BLANK;
    }

    /**
     * @param sha1Checksum
     *            the sha1ChecksumEnc to set
     */
    public void setSha1ChecksumEnc(String sha1Checksum) {
        this.sha1ChecksumEnc = sha1Checksum;
    }

    /**
     * @return the encKey
     */
    public String getEncKey() {
        return encKey != null ? encKey : STRING_BLANK;
    }

    /**
     * @param encKey
     *            the encKey to set
     */
    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }

    /**
     * @return the filename
     */
    public String getFilename() {
        return filename != null ? filename : STRING_BLANK;
    }

    /**
     * @param filename
     *            the filename to set
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * @return the marketAppId
     */
    public String getMarketAppId() {
        // Falls back to "0" when absent.
        return marketAppId != null ? marketAppId : STRING_ZERO;
    }

    /**
     * @param marketAppId
     *            the marketAppId to set
     */
    public void setMarketAppId(String marketAppId) {
        this.marketAppId = marketAppId;
    }

    /**
     * @return the category
     */
    public String getCategory() {
        return category != null ? category : STRING_BLANK;
    }

    /**
     * @param category
     *            the category to set
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public String getActionId() {
        // Falls back to "0" when absent.
        return actionId != null ? actionId : STRING_ZERO;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    /**
     * @return the rating
     */
    public float getRating() {
        return rating;
    }

    /**
     * @param rating
     *            the rating to set
     */
    public void setRating(float rating) {
        this.rating = rating;
    }

    /**
     * @return the noOfRating
     */
    public long getNoOfRating() {
        return noOfRatings;
    }

    /**
     * @param noOfRatings
     *            the noOfRatings to set
     */
    public void setNoOfRating(long noOfRatings) {
        this.noOfRatings = noOfRatings;
    }

    /**
     * @return the price of the commercial app
     */
    public String getPrice() {
        return price != null ? price : STRING_BLANK;
    }

    /**
     * @param price
     *            the price to set
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return the instantInstall
     */
    public int getInstantInstall() {
        return instantInstall;
    }

    /**
     * @param instantInstall
     *            the instantInstall to set
     */
    public void setInstantInstall(int instantInstall) {
        this.instantInstall = instantInstall;
    }

    /**
     * @return the instantInstallTransport
     */
    public String getInstantInstallTransport() {
        return instantInstallTransport != null ? instantInstallTransport : STRING_BLANK;
    }

    /**
     * @param instantInstallTransport
     *            the instantInstallTransport to set
     */
    public void setInstantInstallTransport(String instantInstallTransport) {
        this.instantInstallTransport = instantInstallTransport;
    }

    /**
     * @return the authOnUse
     */
    public int getAuthOnUse() {
        return authOnUse;
    }

    /**
     * @param authOnUse
     *            the authOnUse to set
     */
    public void setAuthOnUse(int authOnUse) {
        this.authOnUse = authOnUse;
    }

    /**
     * @return the blockWhenOOC
     */
    public int getBlockWhenOOC() {
        return blockWhenOOC;
    }

    /**
     * @param blockWhenOOC
     *            the blockWhenOOC to set
     */
    public void setBlockWhenOOC(int blockWhenOOC) {
        this.blockWhenOOC = blockWhenOOC;
    }

    /**
     * @return the removeOnMDMRemove
     */
    public int getRemoveOnMDMRemove() {
        return removeOnMDMRemove;
    }

    /**
     * @param removeOnMDMRemove
     *            the removeOnMDMRemove to set
     */
    public void setRemoveOnMDMRemove(int removeOnMDMRemove) {
        this.removeOnMDMRemove = removeOnMDMRemove;
    }

    /**
     * @return the removeOnSelWipe
     */
    public int getRemoveOnSelWipe() {
        return removeOnSelWipe;
    }

    /**
     * @param removeOnSelWipe
     *            the removeOnSelWipe to set
     */
    public void setRemoveOnSelWipe(int removeOnSelWipe) {
        this.removeOnSelWipe = removeOnSelWipe;
    }

    /**
     * @return the removeOnStopDist
     */
    public int getRemoveOnStopDist() {
        return removeOnStopDist;
    }

    /**
     * @param removeOnWindDownMode
     *            the removeOnStopDist to set
     */
    public void setRemoveOnStopDist(int removeOnWindDownMode) {
        this.removeOnStopDist = removeOnWindDownMode;
    }

    public int getRemoveOnSignOut() {
        return removeOnSignOut;
    }

    /**
     * @param removeOnSignOut
     *            the removeOnSignOut to set
     */
    public void setRemoveOnSignOut(int removeOnSignOut) {
        this.removeOnSignOut = removeOnSignOut;
    }

    /**
     * @return the wrappedApp
     */
    public int getWrappedApp() {
        return wrappedApp;
    }

    /**
     * @param wrappedApp
     *            the wrappedApp to set
     */
    public void setWrappedApp(int wrappedApp) {
        this.wrappedApp = wrappedApp;
    }

    /**
     * @return the copiedFromChannel
     */
    public int getCopiedFromChannel() {
        return copiedFromChannel;
    }

    /**
     * @param copiedFromChannel
     *            the copiedFromChannel to set
     */
    public void setCopiedFromChannel(int copiedFromChannel) {
        this.copiedFromChannel = copiedFromChannel;
    }

    /**
     * @return the versionName
     */
    public String getVersionName() {
        return versionName != null ? versionName : STRING_BLANK;
    }

    /**
     * @param versionName
     *            the versionName to set
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * @return the versionCode
     */
    public long getVersionCode() {
        return versionCode;
    }

    /**
     * @param versionCode
     *            the versionCode to set
     */
    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * @return the sdkVersion
     */
    public int getSdkVersion() {
        return sdkVersion;
    }

    /**
     * @param sdkVersion
     *            the sdkVersion to set
     */
    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * @return the fullscreen
     */
    public int getFullscreen() {
        return fullscreen;
    }

    /**
     * @param fullscreen
     *            the fullscreen to set
     */
    public void setFullscreen(int fullscreen) {
        this.fullscreen = fullscreen;
    }

    /**
     * @return the isRemovable
     */
    public int getIsRemovable() {
        return isRemovable;
    }

    /**
     * @param isRemovable
     *            the isRemovable to set
     */
    public void setIsRemovable(int isRemovable) {
        this.isRemovable = isRemovable;
    }

    /**
     * @return the isWorkPlaceApp
     */
    public int getIsWorkPlaceApp() {
        return isWorkPlaceApp;
    }

    /**
     * @param isWorkPlaceApp
     *            the isWorkPlaceApp to set
     */
    public void setIsWorkPlaceApp(int isWorkPlaceApp) {
        this.isWorkPlaceApp = isWorkPlaceApp;
    }

    /**
     * @return the showNotification
     */
    public int getShowNotification() {
        return showNotification;
    }

    /**
     * @param showNotification
     *            the showNotification to set
     */
    public void setShowNotification(int showNotification) {
        this.showNotification = showNotification;
    }

    /**
     * @return the packageUpdateTime
     */
    public String getPackageUpdateTime() {
        // Falls back to "0", like the other date and time strings.
        return packageUpdateTime != null ? packageUpdateTime : STRING_ZERO;
    }

    /**
     * @param packageUpdateTime
     *            the packageUpdateTime to set
     */
    public void setPackageUpdateTime(String packageUpdateTime) {
        this.packageUpdateTime = packageUpdateTime;
    }

    /**
     * @return the installCount
     */
    public long getInstallCount() {
        return installCount;
    }

    /**
     * @param installCount
     *            the installCount to set
     */
    public void setInstallCount(long installCount) {
        this.installCount = installCount;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return the customDownloadUrl
     */
    public String getCustomDownloadUrl() {
        return customDownloadUrl != null ? customDownloadUrl : STRING_BLANK;
    }

    /**
     * @param customDownloadUrl
     *            the customDownloadUrl to set
     */
    public void setCustomDownloadUrl(String customDownloadUrl) {
        this.customDownloadUrl = customDownloadUrl;
    }

    /**
     * @return the custAttributes
     */
    public List<AppCustomAttributesResponse> getCustAttributes() {
        // Returned as held, so it may be null, and changes to the list show through in this
        // object.
        return custAttributes;
    }

    /**
     * @param custAttributes
     *            the custAttributes to set
     */
    public void setCustAttributes(List<AppCustomAttributesResponse> custAttributes) {
        this.custAttributes = custAttributes;
    }

    /**
     * Falls back to "0", so an unset id still yields a URL ending in "/appView/0".
     */
    public String getAppId() {
        return mAppId != null ? mAppId : STRING_ZERO;
    }

    /**
     * Both this and setmAppId write the same field.
     */
    public void setAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public void setmAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description != null ? description : STRING_BLANK;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the whatsNew
     */
    public String getWhatsNew() {
        return whatsNew != null ? whatsNew : STRING_BLANK;
    }

    /**
     * @return App featured name.
     */
    public String getFeaturedName() {
        return featuredName != null ? featuredName : STRING_BLANK;
    }

    /**
     * @return App featured image url.
     */
    public String featuredImageUrl() {
        // Named without the "get" prefix, so callers must use featuredImageUrl().
        return featuredImageUrl != null ? featuredImageUrl : STRING_BLANK;
    }

    /**
     * @return one of the code to identify color of banner text.
     */
    public String getFeaturedBannerStyle() {
        // Falls back to "0" rather than blank when no style is given.
        return featuredBannerStyle != null ? featuredBannerStyle : STRING_ZERO;
    }

    /**
     * @return featuredTextColor text color for banner text.
     */
    public String getFeaturedTextColor() {
        return featuredTextColor != null ? featuredTextColor : STRING_BLANK;
    }

    public String getPlayRating() {
        return playRating != null ? playRating : STRING_BLANK;
    }

    public String getPlayReviewsCount() {
        return playReviewsCount != null ? playReviewsCount : STRING_BLANK;
    }

    /**
     * @param whatsNew
     *            the whatsNew to set
     */
    public void setWhatsNew(String whatsNew) {
        this.whatsNew = whatsNew;
    }

    /**
     * May be null when the reply holds no user review.
     */
    public AppUserReviews getUserReview() {
        return userReview;
    }

    public void setUserReview(AppUserReviews userReview) {
        this.userReview = userReview;
    }

    /**
     * May be null when the reply holds no rating map.
     */
    public RatingMap getRatingMap() {
        return ratingMap;
    }

    public void setRatingMap(RatingMap rmaps) {
        this.ratingMap = rmaps;
    }

    /**
     * Returned as held; null if the reply had no "reviews" list.
     */
    public List<AppUserReviews> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<AppUserReviews> reviewList) {
        this.reviewList = reviewList;
    }

    /**
     * @return the instantUpgrade
     */
    public int getInstantUpgrade() {
        return instantUpgrade;
    }

    /**
     * @param instantUpgrade
     *            the instantUpgrade to set
     */
    public void setInstantUpgrade(int instantUpgrade) {
        this.instantUpgrade = instantUpgrade;
    }

    /**
     * @return the screenshot urls
     */
    public List<String> getScreenShotURLList() {
        // Returned as held; null if the reply had no "screenshotsURL" list.
        return screenShotURLList;
    }

    /**
     * @return the androidAppUpgradeTime
     */
    public long getAndroidAppUpgradeTime() {
        return androidAppUpgradeTime;
    }

    /**
     * @return the androidAppDownloadTime
     */
    public long getAndroidAppDownloadTime() {
        return androidAppDownloadTime;
    }

    public void setScreenShotURLList(List<String> screenShotURLList) {
        this.screenShotURLList = screenShotURLList;
    }

    /**
     * @return show feature name on image
     */
    public int getShowFeatureNameOnImage() {
        return showFeatureNameOnImage;
    }

    /**
     * @param showFeatureNameOnImage
     *            the showFeatureNameOnImage to set
     */
    public void setShowFeatureNameOnImage(int showFeatureNameOnImage) {
        this.showFeatureNameOnImage = showFeatureNameOnImage;
    }

    /**
     * Prints the raw fields rather than the getters, so missing values appear as "null" instead of
     * "" or "0".
     */
    @Override
    public String toString() {
        return "AppCompleteDetailResponse{" + "name='" + name + '\'' + ", type='" + type + '\'' + ", source='"
                + source + '\'' + ", url='" + url + '\'' + ", customDownloadUrl='" + customDownloadUrl + '\''
                + ", imageUrl='" + imageUrl + '\'' + ", fileSize=" + fileSize + ", packagePublishDate='"
                + packagePublishDate + '\'' + ", packageUpgradeDate='" + packageUpgradeDate + '\''
                + ", sha1Checksum='" + sha1Checksum + '\'' + ", sha1ChecksumEnc='" + sha1ChecksumEnc + '\''
                + ", encKey='" + encKey + '\'' + ", filename='" + filename + '\'' + ", marketAppId='" + marketAppId
                + '\'' + ", category='" + category + '\'' + ", actionId='" + actionId + '\'' + ", rating=" + rating
                + ", noOfRatings=" + noOfRatings + ", price='" + price + '\'' + ", instantInstall=" + instantInstall
                + ", instantInstallTransport='" + instantInstallTransport + '\'' + ", authOnUse=" + authOnUse
                + ", blockWhenOOC=" + blockWhenOOC + ", removeOnMDMRemove=" + removeOnMDMRemove
                + ", removeOnSelWipe=" + removeOnSelWipe + ", removeOnStopDist=" + removeOnStopDist
                + ", removeOnSignOut=" + removeOnSignOut + ", wrappedApp=" + wrappedApp + ", isWorkPlaceApp="
                + isWorkPlaceApp + ", copiedFromChannel=" + copiedFromChannel + ", versionName='" + versionName
                + '\'' + ", versionCode=" + versionCode + ", sdkVersion=" + sdkVersion + ", fullscreen="
                + fullscreen + ", isRemovable=" + isRemovable + ", showNotification=" + showNotification
                + ", packageUpdateTime='" + packageUpdateTime + '\'' + ", installCount=" + installCount + ", id="
                + id + ", custAttributes=" + custAttributes + ", description='" + description + '\''
                + ", whatsNew='" + whatsNew + '\'' + ", userReview=" + userReview + ", ratingMap=" + ratingMap
                + ", featuredName='" + featuredName + '\'' + ", featuredImageUrl='" + featuredImageUrl + '\''
                + ", featuredBannerStyle='" + featuredBannerStyle + '\'' + ", featuredTextColor='"
                + featuredTextColor + '\'' + ", playRating='" + playRating + '\'' + ", playReviewsCount='"
                + playReviewsCount + '\'' + ", instantUpgrade=" + instantUpgrade + ", reviewList=" + reviewList
                + ", screenShotURLList=" + screenShotURLList + ", androidAppUpgradeTime=" + androidAppUpgradeTime
                + ", androidAppDownloadTime=" + androidAppDownloadTime + ", mAppId='" + mAppId + '\'' + '}';
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    /**
     * The query condition is ignored, and the app id is appended as it stands, unencoded. Example:
     * billing id 1001 and app id "77" give baseUrl +
     * "/apps-apis/app-catalog/3.0/customer/1001/appView/77".
     */
    @Override
    public String getEndPointWithQuery(String baseUrl, QueryCondition queryCondition) {
        final StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrl);
        urlBuilder.append("/");
        urlBuilder.append("apps-apis");
        urlBuilder.append("/");
        urlBuilder.append("app-catalog");
        urlBuilder.append("/");
        urlBuilder.append("3.0");
        urlBuilder.append("/");
        urlBuilder.append("customer");
        urlBuilder.append("/");
        urlBuilder.append(getBillingId());
        urlBuilder.append(APP_VIEW);
        urlBuilder.append(getAppId());

        return urlBuilder.toString();
    }

    /**
     * A new map is built on each call, so a caller may add to it without affecting later requests.
     * Every GET carries platformId "5".
     */
    @Override
    public Map<String, String> getExtraGETRequestHeaders() {
        Map<String, String> extraGETRequestHeaders = new HashMap<String, String>();
        extraGETRequestHeaders.put("platformId", "5");

        return extraGETRequestHeaders;
    }

}
