/*
 * Mutable record of one download. The public constructor builds a new task that has not started,
 * and fromCursor rebuilds a stored task from a database row, including its id. Progress, retry and
 * state setters update the object in place, and the getters read it back, while isRestartable
 * depends on the state alone. Connection parameters are held as a String array and read from the
 * row as a JSON array through Gson.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;

public class DownloadTask2 {

    /**
     * Set only by fromCursor from the _id column, so a task built with the public constructor
     * keeps 0.
     */
    private long downloadId;
    private String url;
    private String filePath;
    private String displayName;
    private long scheduledTime;
    /**
     * Stored in the row as the enum ordinal; fromCursor maps it back.
     */
    private DownloadState state;
    private boolean encryptWhileDownloading;
    private boolean showInSettings;
    private boolean disallowOnRoaming;
    private boolean wifiOnly;
    private boolean needsPostProcessing;
    private boolean supportsResume;
    private String encryptionKey;
    private String initializationVector;
    private int resourceIcon;
    private String sourceTag;
    private int connectionType;
    private long totalBytes;
    private long completedBytes;
    private int retryCount;
    private String errorMessage;
    private long nextRetryTime;
    private String[] connectionParams;
    private String postProcessorTag;

    /**
     * Used only by fromCursor, which then fills every field from the row.
     */
    private DownloadTask2() {
    }

    /**
     * Starts a fresh task: state NOT_STARTED, no bytes done, zero retries, zero next-retry time
     * and encryptWhileDownloading false. downloadId and totalBytes stay 0, and encryptionKey,
     * initializationVector and errorMessage stay null.
     */
    public DownloadTask2(String url, String filePath, String displayName, boolean wifiOnly, boolean disallowOnRoaming, boolean showInSettings, String sourceTag, int resourceIcon, int connectionType, String[] connectionParams, boolean needsPostProcessing, String postProcessorTag, boolean supportsResume, long scheduledTime) {
        this.url = url;
        this.filePath = filePath;
        this.displayName = displayName;
        this.encryptWhileDownloading = false;
        this.wifiOnly = wifiOnly;
        this.disallowOnRoaming = disallowOnRoaming;
        this.showInSettings = showInSettings;
        this.sourceTag = sourceTag;
        this.resourceIcon = resourceIcon;
        this.completedBytes = 0;
        this.retryCount = 0;
        this.state = DownloadState.NOT_STARTED;
        this.connectionType = connectionType;
        this.connectionParams = connectionParams;
        this.needsPostProcessing = needsPostProcessing;
        this.postProcessorTag = postProcessorTag;
        this.supportsResume = supportsResume;
        this.nextRetryTime = 0;
        this.scheduledTime = scheduledTime;
    }

    /**
     * Reads the cursor's current row, so the cursor must already be positioned on a row and each
     * named column must be in its projection. Integer flags become true only when the stored value
     * is 1, so 0 or any other number reads as false.
     */
    public static final DownloadTask2 fromCursor(Cursor cursor) {
        DownloadTask2 newDownload = new DownloadTask2();

        newDownload.downloadId = cursor.getLong(cursor.getColumnIndex("_id"));
        newDownload.url = cursor.getString(cursor.getColumnIndex("URL"));
        newDownload.filePath = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
        // STATE holds an ordinal: a stored 0 gives the first DownloadState constant, a value past
        // the last constant throws ArrayIndexOutOfBoundsException, and reordering the enum changes
        // what stored rows mean.
        newDownload.state = DownloadState.values()[cursor.getInt(cursor.getColumnIndex("STATE"))];
        newDownload.scheduledTime = cursor.getLong(cursor.getColumnIndex("SCHEDULED_TIME"));
        newDownload.wifiOnly = cursor.getInt(cursor.getColumnIndex("WIFI_ONLY")) == 1;
        newDownload.disallowOnRoaming = cursor.getInt(cursor.getColumnIndex("DISALLOW_ON_ROAMING")) == 1;
        newDownload.totalBytes = cursor.getLong(cursor.getColumnIndex("TOTAL_BYTES"));
        newDownload.completedBytes = cursor.getLong(cursor.getColumnIndex("COMPLETED_BYTES"));
        newDownload.displayName = cursor.getString(cursor.getColumnIndex("DISPLAY_NAME"));
        newDownload.resourceIcon = cursor.getInt(cursor.getColumnIndex("RESOURCE_ICON"));
        newDownload.encryptWhileDownloading = cursor.getInt(cursor.getColumnIndex("ENCRYPT_WHILE_DOWNLOADING")) == 1;
        newDownload.retryCount = cursor.getInt(cursor.getColumnIndex("RETRY_COUNT"));
        newDownload.encryptionKey = cursor.getString(cursor.getColumnIndex("ENCRYPTION_KEY"));
        newDownload.initializationVector = cursor.getString(cursor.getColumnIndex("INITIALIZATION_VECTOR"));
        newDownload.errorMessage = cursor.getString(cursor.getColumnIndex("ERROR_MESSAGE"));
        newDownload.showInSettings = cursor.getInt(cursor.getColumnIndex("SHOW_IN_SETTINGS")) == 1;
        newDownload.sourceTag = cursor.getString(cursor.getColumnIndex("SOURCE_TAG"));
        newDownload.connectionType = cursor.getInt(cursor.getColumnIndex("CONNECTION_TYPE"));
        String connectionParamString = cursor.getString(cursor.getColumnIndex("CONNECTION_PARAMS"));
        // Parses a JSON array of strings, so ["a","b"] becomes {"a", "b"}; Gson returns null for a
        // null column value, which leaves connectionParams null.
        newDownload.connectionParams = new Gson().fromJson(connectionParamString, String[].class);
        newDownload.needsPostProcessing = cursor.getInt(cursor.getColumnIndex("NEEDS_POST_PROCESSING")) == 1;
        newDownload.supportsResume = cursor.getInt(cursor.getColumnIndex("SUPPORTS_RESUME")) == 1;
        newDownload.nextRetryTime = cursor.getLong(cursor.getColumnIndex("NEXT_RETRY_TIME"));
        newDownload.postProcessorTag = cursor.getString(cursor.getColumnIndex("POST_PROCESSOR_TAG"));

        return newDownload;
    }

    /**
     * Retry bookkeeping setters like this one store the value as given, with no check against the
     * current time or count.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setNextRetryTime(long nextRetryTime) {
        this.nextRetryTime = nextRetryTime;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setScheduledTime(long scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowInSettings() {
        return showInSettings;
    }

    public boolean isSupportsResume() {
        return supportsResume;
    }

    public long getCompletedBytes() {
        return completedBytes;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements also changes this
     * task.
     */
    public String[] getConnectionParams() {
        return connectionParams;
    }

    public int getConnectionType() {
        return connectionType;
    }

    /**
     * Never returns null: a null or empty displayName both become the empty string.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(displayName) ? "" : displayName;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public String getInitializationVector() {
        return initializationVector;
    }

    public long getNextRetryTime() {
        return nextRetryTime;
    }

    public String getPostProcessorTag() {
        return postProcessorTag;
    }

    public int getResourceIcon() {
        return resourceIcon;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public DownloadState getState() {
        return state;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Adds one with no upper bound applied here; setRetryCount can reset the count.
     */
    public void incrementRetryCount() {
        this.retryCount++;
    }

    public boolean isDisallowOnRoaming() {
        return disallowOnRoaming;
    }

    public boolean isEncryptWhileDownloading() {
        return encryptWhileDownloading;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    /**
     *
     * @return true if state is unset, NOT_STARTED, USER_CANCELLED or FAILED
     */
    public boolean isRestartable() {
        // Any other DownloadState returns false.
        return state == null || state == DownloadState.NOT_STARTED || state == DownloadState.USER_CANCELLED || state == DownloadState.FAILED;
    }

    public boolean isNeedsPostProcessing() {
        return needsPostProcessing;
    }

    /**
     * Overwrites the progress count rather than adding to it.
     */
    public void setCompletedBytes(long finishedBytes) {
        this.completedBytes = finishedBytes;
    }

    @Override
    public String toString() {
        // Joins "Label: value" pairs with ", ", as in "ID: 0, FilePath: ...". state.name() is
        // called directly, so state must be non-null here, unlike in isRestartable.
        StringBuilder builder = new StringBuilder();

        builder.append("ID: ");
        builder.append(downloadId);
        builder.append(", ");
        builder.append("FilePath: ");
        builder.append(filePath);
        builder.append(", ");
        builder.append("DisplayName: ");
        builder.append(displayName);
        builder.append(", ");
        builder.append("State: ");
        builder.append(state.name());
        builder.append(", ");
        builder.append("Completed Bytes: ");
        builder.append(completedBytes);
        builder.append(", ");
        builder.append("Total Bytes: ");
        builder.append(totalBytes);
        builder.append(", ");
        builder.append("Connection type: ");
        builder.append(connectionType);
        builder.append(", ");
        builder.append("Needs post processing: ");
        builder.append(needsPostProcessing);
        builder.append(", ");
        builder.append("Supports Resume: ");
        builder.append(supportsResume);
        builder.append(", ");
        builder.append("Retry count: ");
        builder.append(retryCount);
        builder.append(", ");
        builder.append("Next retry time: ");
        builder.append(nextRetryTime);
        builder.append(", ");
        builder.append("Scheduled Time: ");
        builder.append(scheduledTime);

        return builder.toString();
    }
}
