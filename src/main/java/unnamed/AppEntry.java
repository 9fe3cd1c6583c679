/*
 * Holds one application entry of an app catalog on top of the common fields of AppBundle: its
 * download location, checksums, removal rules, install times and reporting status. An entry is
 * built either from a web-service AppListElement or with defaults for a kind, and is filled from a
 * database row with loadFromCursor. toContentValues writes the catalog, item and local-state
 * column groups into one ContentValues, using the same column names that loadFromCursor reads.
 * Download progress is not stored here; it is looked up in DownloadManager by the enqueue id, and
 * getDownloadState, isRetryable and isFirstRun combine that lookup into a single answer.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppListElement;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AppEntry extends AppBundle implements DownloadableApp {
    private static final String TAG = "ao";
    private String appUrl;
    private String customDownloadUrl;
    /**
     * Stored already shifted by toLocalTime when the entry is built from an AppListElement.
     */
    private long appDownloadTime;
    /**
     * Starts at -1 until setRowId stores the id of the saved row.
     */
    private long rowId = -1;
    private long appFirstInstallTime;
    private long appLastInstallTime;
    private long fileSize;
    private boolean instantInstall;
    /**
     * Stored already shifted by toLocalTime when the entry is built from an AppListElement.
     */
    private long instantUpgradeTime;
    private boolean instantUpgrade;
    /**
     * Bit flags kept with the local state; isMmsEnabled, isStatusBit2Set and isStatusBit8Set each
     * test one of them through BitMaskUtils.
     */
    private int statusBitMask;
    private String sha1Checksum;
    private String sha1ChecksumEnc;
    private String encKey;
    private int minSdkVersion;
    private long packageUpdateTime;
    private long packageUpgradeTime;
    private long publishTime;
    private boolean removeOnSignOut;
    private boolean removeOnStopDistribution;
    private boolean removeOnMdmRemove;
    private boolean removeOnSelectiveWipe;
    private String source;
    private boolean workplaceApp;
    private boolean wrappedApp;
    private boolean copiedFromChannel;
    private String instantInstallTransport;
    private boolean authOnUse;
    private boolean blockOnOOC;
    private boolean removable;
    private boolean fullscreen;
    /**
     * Path of the downloaded file. It is not taken from the AppListElement, since that constructor
     * resets it to an empty string.
     */
    private String filePath;
    private String actionId;
    /**
     * Persisted by its ordinal, so the order of the AppInstallStatus constants must not change
     * once rows exist.
     */
    private AppInstallStatus reportingStatus;
    private long reportingActionTime;

    /**
     * Sets this class's string fields to empty rather than null and minSdkVersion to -1 before
     * anything is written. reportingStatus stays null until setReportingStatus or loadFromCursor
     * sets it.
     */
    public AppEntry(AppBundle.AppKind kind) {
        super(kind);
        this.appUrl = "";
        this.customDownloadUrl = "";
        this.sha1Checksum = "";
        this.sha1ChecksumEnc = "";
        this.encKey = "";
        this.minSdkVersion = -1;
        this.source = "";
        this.instantInstallTransport = "";
        this.appLastInstallTime = 0L;
        this.filePath = "";
        this.actionId = "";
    }

    /**
     * Copies the AppListElement field by field; flag values pass through
     * AppCatalogHelper.toBoolean and dates through toTimeMillis.
     */
    public AppEntry(AppListElement appListElement) {
        super(AppBundle.AppKind.APP, appListElement);
        this.appUrl = appListElement.getUrl();
        this.customDownloadUrl = appListElement.getCustomDownloadUrl();
        this.fileSize = appListElement.getFileSize();
        this.instantInstall = AppCatalogHelper.toBoolean(appListElement.getInstantInstall());
        this.sha1Checksum = appListElement.getSha1Checksum();
        this.sha1ChecksumEnc = appListElement.getSha1ChecksumEnc();
        this.encKey = appListElement.getEncKey();
        this.minSdkVersion = appListElement.getMinSdkVersion();
        this.removeOnSignOut = AppCatalogHelper.toBoolean(appListElement.getRemoveOnSignOut());
        this.source = appListElement.getSource();
        this.publishTime = AppCatalogHelper.toTimeMillis(appListElement.getPackagePublishDate());
        this.packageUpdateTime = AppCatalogHelper.toTimeMillis(appListElement.getPackageUpdateTime());
        this.packageUpgradeTime = AppCatalogHelper.toTimeMillis(appListElement.getPackageUpgradeDate());
        this.instantInstallTransport = appListElement.getInstantInstallTransport();
        this.authOnUse = AppCatalogHelper.toBoolean(appListElement.getAuthOnUse());
        this.blockOnOOC = AppCatalogHelper.toBoolean(appListElement.getBlockWhenOOC());
        this.removeOnMdmRemove = AppCatalogHelper.toBoolean(appListElement.getRemoveOnMDMRemove());
        this.removeOnSelectiveWipe = AppCatalogHelper.toBoolean(appListElement.getRemoveOnSelWipe());
        this.removeOnStopDistribution = AppCatalogHelper.toBoolean(appListElement.getRemoveOnStopDist());
        this.removable = AppCatalogHelper.toBoolean(appListElement.getIsRemovable());
        this.fullscreen = AppCatalogHelper.toBoolean(appListElement.getFullscreen());
        this.actionId = appListElement.getActionId();
        this.workplaceApp = AppCatalogHelper.toBoolean(appListElement.isWorkPlaceApp());
        this.wrappedApp = AppCatalogHelper.toBoolean(appListElement.getWrappedApp());
        this.copiedFromChannel = AppCatalogHelper.toBoolean(appListElement.getCopiedFromChannel());
        this.instantUpgrade = AppCatalogHelper.toBoolean(appListElement.getInstantUpgrade());
        // Runs after the catalog fields are copied, so any of them the install lookup reads are
        // already set. It fills the inherited installState and both install times.
        InstallInfo installInfo = AppCatalogHelper.getInstallInfo(this);
        this.installState = installInfo.getStatus();
        this.appLastInstallTime = installInfo.getLastInstallTime();
        this.appFirstInstallTime = installInfo.getFirstInstallTime();
        this.filePath = "";
        // The two times are shifted here, once; loadFromCursor later reads them back unchanged.
        this.instantUpgradeTime = toLocalTime(appListElement.getAndroidAppUpgradeTime());
        this.appDownloadTime = toLocalTime(appListElement.getAndroidAppDownloadTime());
        // Computed last, after the install state and install times are known.
        this.reportingStatus = AppCatalogHelper.getReportingStatus(this);
    }

    /**
     * Prints the instant as GMT wall-clock text with the default short date and time pattern, then
     * parses that text in the device's default zone. The result moves by the zone offset: at
     * UTC+2, 12:00 UTC prints as 12:00 and reads back as 12:00 local, which is 10:00 UTC, two
     * hours less. Any field the pattern leaves out is lost. Zero or negative input is returned
     * unchanged, and a parse failure gives 0.
     */
    private long toLocalTime(long utcTime) {
        if (utcTime > 0L) {
            Date date = new Date(utcTime);
            DateFormat utcFormatter = new SimpleDateFormat();
            utcFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date localDate = DateFormat.getInstance().parse(utcFormatter.format(date));
                utcTime = localDate.getTime();
            } catch (ParseException e) {
                FileLogger.logErrorMessages(TAG, "Unable to parse time to local time");
                utcTime = 0L;
            }
        }
        return utcTime;
    }

    public boolean isWrappedApp() {
        return this.wrappedApp;
    }

    public boolean isRetryable(DownloadState status) {
        // A missing state counts as retryable, as do NOT_STARTED, USER_CANCELLED and FAILED; any
        // other state is not retryable.
        return status == null || status == DownloadState.NOT_STARTED || status == DownloadState.USER_CANCELLED || status == DownloadState.FAILED;
    }

    public void setFilePath(String path) {
        this.filePath = path;
    }

    public void setLastInstallTime(long installTime) {
        this.appLastInstallTime = installTime;
    }

    public void setReportingStatus(AppInstallStatus status) {
        this.reportingStatus = status;
    }

    public void setReportingActionTime(long actionTime) {
        this.reportingActionTime = actionTime;
    }

    public void setStatusBitMask(int statusBitMask) {
        this.statusBitMask = statusBitMask;
    }

    /**
     * The row id the app was stored under; -1 when the insert failed.
     */
    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public ContentValues toContentValues() {
        // Puts the catalog, item and local-state columns into one map in that order; a key set by
        // more than one group keeps the last value written.
        ContentValues contentValues = new ContentValues();
        contentValues = putCatalogValues(contentValues);
        contentValues = putItemValues(contentValues);
        contentValues = putLocalStateValues(contentValues);
        return contentValues;
    }

    @Override
    public String getApnName() {
        return this.encKey;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        // Reads the columns under the same names that putCatalogValues and putLocalStateValues
        // write. ContentValues stores booleans as 1 or 0, so each flag is true only for a stored
        // 1.
        super.loadFromCursor(cursor);
        this.appUrl = cursor.getString(cursor.getColumnIndex("appUrl"));
        this.customDownloadUrl = cursor.getString(cursor.getColumnIndex("customDownloadUrl"));
        this.fileSize = cursor.getInt(cursor.getColumnIndex("appSize"));
        this.instantInstall = cursor.getInt(cursor.getColumnIndex("instantInstall")) == 1;
        this.sha1Checksum = cursor.getString(cursor.getColumnIndex("sha1CheckSum"));
        this.sha1ChecksumEnc = cursor.getString(cursor.getColumnIndex("sha1ChecksumEnc"));
        this.encKey = cursor.getString(cursor.getColumnIndex("encKey"));
        this.minSdkVersion = cursor.getInt(cursor.getColumnIndex("sdkVersion"));
        this.removeOnSignOut = cursor.getInt(cursor.getColumnIndex("removeAppOnSignOut")) == 1;
        this.source = cursor.getString(cursor.getColumnIndex("source"));
        this.workplaceApp = cursor.getInt(cursor.getColumnIndex("isWorkplaceApp")) == 1;
        this.wrappedApp = cursor.getInt(cursor.getColumnIndex("isWrappedApp")) == 1;
        this.copiedFromChannel = cursor.getInt(cursor.getColumnIndex("copiedFromChannel")) == 1;
        this.instantInstallTransport = cursor.getString(cursor.getColumnIndex("instantInstallInTransport"));
        this.authOnUse = cursor.getInt(cursor.getColumnIndex("authOnUse")) == 1;
        this.blockOnOOC = cursor.getInt(cursor.getColumnIndex("blockOnOOC")) == 1;
        this.removeOnMdmRemove = cursor.getInt(cursor.getColumnIndex("removeOnMDMRemove")) == 1;
        this.removeOnSelectiveWipe = cursor.getInt(cursor.getColumnIndex("removeOnSelectiveWipe")) == 1;
        this.removeOnStopDistribution = cursor.getInt(cursor.getColumnIndex("removeOnStopDistribution")) == 1;
        this.removable = cursor.getInt(cursor.getColumnIndex("isRemovable")) == 1;
        this.fullscreen = cursor.getInt(cursor.getColumnIndex("openInFullScreen")) == 1;
        this.packageUpdateTime = cursor.getLong(cursor.getColumnIndex("packageUpdateTime"));
        this.packageUpgradeTime = cursor.getLong(cursor.getColumnIndex("packageUpgradeTime"));
        this.publishTime = cursor.getLong(cursor.getColumnIndex("publishTime"));
        this.appLastInstallTime = cursor.getLong(cursor.getColumnIndex("appLastInstallTime"));
        this.appFirstInstallTime = cursor.getLong(cursor.getColumnIndex("appFirstInstallTime"));
        this.filePath = cursor.getString(cursor.getColumnIndex("appFilePath"));
        this.reportingActionTime = cursor.getLong(cursor.getColumnIndex("reportingActionTime"));
        this.actionId = cursor.getString(cursor.getColumnIndex("actionId"));
        this.statusBitMask = cursor.getInt(cursor.getColumnIndex("statusBitMask"));
        this.instantUpgrade = cursor.getInt(cursor.getColumnIndex("instantUpgrade")) == 1;
        this.instantUpgradeTime = cursor.getLong(cursor.getColumnIndex("instantUpgradeTime"));
        this.appDownloadTime = cursor.getLong(cursor.getColumnIndex("appDownloadTime"));
        // The stored ordinal indexes AppInstallStatus.values(); a number outside that range throws
        // ArrayIndexOutOfBoundsException.
        this.reportingStatus = AppInstallStatus.values()[cursor.getInt(cursor.getColumnIndex("appReportingStatus"))];
    }

    @Override
    public boolean isRoamingAllowed() {
        return this.removeOnStopDistribution;
    }

    @Override
    public String getApnType() {
        return this.customDownloadUrl;
    }

    @Override
    public boolean isMmsEnabled() {
        return BitMaskUtils.isBitSet(this.statusBitMask, 1);
    }

    @Override
    public long getKeepAliveMillis() {
        return this.instantUpgradeTime;
    }

    @Override
    public File getCacheDirectory(Context context) {
        // File(parent, child) resolves the child under the parent even with its leading slash, so
        // an item id of 42 maps to thumb_42 inside the app's cache directory.
        return new File(context.getCacheDir(), "/thumb_" + getItemId());
    }

    @Override
    public String getProxyHost() {
        return this.appUrl;
    }

    @Override
    public ContentValues putCatalogValues(ContentValues contentValues) {
        // Adds the AppListElement-derived columns on top of those the superclass puts; the shifted
        // upgrade and download times are stored with them.
        contentValues = super.putCatalogValues(contentValues);
        contentValues.put("appUrl", this.appUrl);
        contentValues.put("customDownloadUrl", this.customDownloadUrl);
        contentValues.put("appSize", this.fileSize);
        contentValues.put("instantInstall", this.instantInstall);
        contentValues.put("sha1CheckSum", this.sha1Checksum);
        contentValues.put("sha1ChecksumEnc", this.sha1ChecksumEnc);
        contentValues.put("encKey", this.encKey);
        contentValues.put("sdkVersion", this.minSdkVersion);
        contentValues.put("removeAppOnSignOut", this.removeOnSignOut);
        contentValues.put("source", this.source);
        contentValues.put("isWorkplaceApp", this.workplaceApp);
        contentValues.put("isWrappedApp", this.wrappedApp);
        contentValues.put("copiedFromChannel", this.copiedFromChannel);
        contentValues.put("instantInstallInTransport", this.instantInstallTransport);
        contentValues.put("authOnUse", this.authOnUse);
        contentValues.put("blockOnOOC", this.blockOnOOC);
        contentValues.put("removeOnMDMRemove", this.removeOnMdmRemove);
        contentValues.put("removeOnSelectiveWipe", this.removeOnSelectiveWipe);
        contentValues.put("removeOnStopDistribution", this.removeOnStopDistribution);
        contentValues.put("isRemovable", this.removable);
        contentValues.put("openInFullScreen", this.fullscreen);
        contentValues.put("publishTime", this.publishTime);
        contentValues.put("packageUpdateTime", this.packageUpdateTime);
        contentValues.put("packageUpgradeTime", this.packageUpgradeTime);
        contentValues.put("actionId", this.actionId);
        contentValues.put("instantUpgrade", this.instantUpgrade);
        contentValues.put("instantUpgradeTime", this.instantUpgradeTime);
        contentValues.put("appDownloadTime", this.appDownloadTime);
        return contentValues;
    }

    @Override
    public String getServerUrl() {
        return this.actionId;
    }

    @Override
    public long getConnectTimeoutMillis() {
        return this.appDownloadTime;
    }

    @Override
    public ContentValues putLocalStateValues(ContentValues contentValues) {
        // Adds the columns that describe the app's state on this device rather than the catalog
        // record. reportingStatus must already be set, because its ordinal is stored.
        contentValues = super.putLocalStateValues(contentValues);
        contentValues.put("appLastInstallTime", this.appLastInstallTime);
        contentValues.put("appFirstInstallTime", this.appFirstInstallTime);
        contentValues.put("appFilePath", this.filePath);
        contentValues.put("reportingActionTime", this.reportingActionTime);
        contentValues.put("statusBitMask", this.statusBitMask);
        contentValues.put("appReportingStatus", this.reportingStatus.ordinal());
        return contentValues;
    }

    @Override
    public long getReadTimeoutMillis() {
        return this.reportingActionTime;
    }

    @Override
    public int getMaxRetries() {
        return this.reportingStatus.ordinal();
    }

    public long getFirstInstallTime() {
        return this.appFirstInstallTime;
    }

    @Override
    public boolean isDebugMode() {
        return this.copiedFromChannel;
    }

    public AppInstallStatus getReportingStatus() {
        return this.reportingStatus;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public DownloadState getDownloadState() {
        DownloadState status = null;
        // An enqueue id of -1 means no download was queued, and the result is then null; otherwise
        // DownloadManager supplies the state.
        long enqueueId = getEnqueueId();
        if (enqueueId != -1L) {
            status = DownloadManager.getInstance().getDownloadState(enqueueId);
        }
        return status;
    }

    @Override
    public String getPassword() {
        return this.filePath;
    }

    public long getPackageUpdateTime() {
        return this.packageUpdateTime;
    }

    public long getPackageUpgradeTime() {
        return this.packageUpgradeTime;
    }

    public long getPublishTime() {
        return this.publishTime;
    }

    public String getSha1Checksum() {
        return this.sha1Checksum;
    }

    public String getSha1ChecksumEnc() {
        return this.sha1ChecksumEnc;
    }

    @Override
    public boolean isEnabled() {
        return this.blockOnOOC;
    }

    public String getSource() {
        return this.source;
    }

    @Override
    public int getPort() {
        return this.installState.ordinal();
    }

    public int getStatusBitMask() {
        return this.statusBitMask;
    }

    public boolean isInstantInstall() {
        return this.instantInstall;
    }

    public boolean isStatusBit2Set() {
        return BitMaskUtils.isBitSet(this.statusBitMask, 2);
    }

    @Override
    public String getLocale() {
        return this.instantInstallTransport;
    }

    public boolean isInstantUpgrade() {
        return this.instantUpgrade;
    }

    @Override
    public boolean isAutoUpdate() {
        return this.fullscreen;
    }

    public boolean isStatusBit8Set() {
        return BitMaskUtils.isBitSet(this.statusBitMask, 8);
    }

    @Override
    public boolean isFirstRun() {
        // True when nothing was queued, or when the queued download's state is one that
        // isRetryable accepts, such as FAILED.
        long enqueueId = getEnqueueId();
        if (enqueueId == -1) {
            return true;
        }
        return isRetryable(DownloadManager.getInstance().getDownloadState(enqueueId));
    }

    public boolean isWorkplaceApp() {
        return workplaceApp;
    }
}
