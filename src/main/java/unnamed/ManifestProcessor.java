/*
 * Downloads, verifies and installs action manifests, then loads their items into the command
 * queue. onNewManifestAvailable queues the entries for a manifest timestamp and starts the first
 * download. onManifestDownloaded receives each result and either starts the next queued download
 * or, once the queue is empty, runs processDownloads. processDownloads checks, decrypts, unzips
 * and re-encrypts each file into a staging name; applyManifests renames the staging files to their
 * final names and records the list, and processManifestFiles inserts the parsed items. The queue,
 * the downloaded map, the active request name and the current timestamp are instance state shared
 * across these calls.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

public class ManifestProcessor {
    /**
     * Action request names deleted from the command queue before a new manifest of the matching
     * level is installed; DocumentDistributionActionRequest appears in all three lists.
     */
    private static final String[] ORG_LEVEL_REQUESTS;
    private static final String[] DEVICE_LEVEL_REQUESTS;
    private static final String[] GROUP_LEVEL_REQUESTS;
    private static final String TAG;
    /**
     * Name of the download currently enqueued, empty when none is in flight; set by
     * processNextRequest, cleared when a result arrives, and used to cancel the download when a
     * newer manifest set replaces it.
     */
    private String activeRequest = "";
    private ControlApplication controlApplication = ControlApplication.getInstance();
    /**
     * Timestamp of the manifest set being fetched; used to drop repeated notifications for the
     * same set, and reset to empty on failure or after a successful apply.
     */
    private String currentTimestamp = "";
    /**
     * Completed downloads keyed by request name; a second result with the same name is logged and
     * not stored again.
     */
    private Map<String, AppEntry2> downloadedManifests = new HashMap<>();
    /**
     * Entries still to download, bounded at 100; add throws IllegalStateException once full, which
     * the catch in onNewManifestAvailable logs while resetting the timestamp.
     */
    private ArrayBlockingQueue<AppEntry2> pendingRequests = new ArrayBlockingQueue<>(100);

    /**
     * Attached to each download request; passes the finished request's result bundle to the
     * storage helper rather than handling it here.
     */
    private class ManifestDownloadListener extends BaseRequestListener {
        @Override
        public void notifyListener(String str, Bundle bundle) {
            FileLogger.logInfo(ManifestProcessor.TAG, "onNetworkRequestCompleted - ManifestDownload");
            controlApplication.getStorageHelper().processManifestResponse(bundle);
        }
    }

    static {
        ORG_LEVEL_REQUESTS = new String[]{"PIIActionRequest", "RuleLocationsActionRequest", "AgentUpgradeRequest",
                "DocumentDistributionActionRequest", "SharePointSettings", "DefaultDocumentSettings"};
        DEVICE_LEVEL_REQUESTS = new String[]{"TEMActionRequest", "DocumentDistributionActionRequest", "AppCertRequest"};
        GROUP_LEVEL_REQUESTS = new String[]{"TEMActionRequest", "DocumentDistributionActionRequest"};
        TAG = "d44";
    }

    /**
     * Writes the plain manifest under targetName in the files directory, encrypted with parameters
     * built from the manifest id; a failure is only logged and never reported to the caller.
     */
    private void encryptManifest(File file, String id, String targetName) {
        try {
            CipherHelper.encryptWithParams(new DecryptionParams(id, FileCategory.ACTION_MANIFEST), file,
                    new File(this.controlApplication.getFilesDir(), targetName));
            FileLogger.logInfo(TAG, "Processed file encrypted successfully.");
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while encryption Manifest File ");
        }
    }

    /**
     * Turns each downloaded manifest into an encrypted <id>_staging file and then applies the
     * whole batch; returns true only when the loop and the apply step both succeed.
     */
    private boolean processDownloads() {
        // Stays true until a file fails; the first failure breaks out of the loop, and the block
        // after it then removes every entry's staging files instead of applying anything.
        boolean z = true;
        try {
            FileLogger.logInfo(TAG, "Processing downloads, Download queue size: " + this.downloadedManifests.size());
            Set<String> keySet = this.downloadedManifests.keySet();
            CertificateRepository commandQueue = this.controlApplication.getSettingsManager().getCommandQueue();
            for (String next : keySet) {
                AppEntry2 appEntry2 = this.downloadedManifests.get(next);
                // getFileStreamPath resolves the name inside the app's private files directory.
                File file = this.controlApplication.getFileStreamPath(appEntry2.id + "_staging_enc");
                FileLogger.logInfo(TAG, "Processing file ", file.getName());
                if (!file.exists()) {
                    FileLogger.logWarningMessages(TAG, "File doesn't exist ", file.getName());
                    z = false;
                    break;
                }
                String parent = file.getParent();
                String sha1 = FileDigest.sha1(file);
                // An empty encChecksum means the download is used as it is; otherwise its SHA-1
                // must match before it is decrypted with encKey into <id>_staging_dec in the same
                // directory.
                if (DeviceUtils2.isNotEmpty(appEntry2.encChecksum)) {
                    if (DeviceUtils2.equalsIgnoreEmpty(sha1, appEntry2.encChecksum)) {
                        File file2 = new File(parent + "/" + appEntry2.id + "_staging_dec");
                        FileCipherUtil.decryptFile(appEntry2.encKey.getBytes(), file, file2, false, file2.getAbsolutePath());
                        if (!file2.exists()) {
                            z = false;
                            FileLogger.logWarningMessages(TAG, "Not able to decrypt downloaded file ", file.getName());
                            break;
                        }
                        if (file.delete()) {
                            FileLogger.logDebug(TAG, "deleted encrypted file ", file.getName());
                        } else {
                            FileLogger.logWarningMessages(TAG, "Error deleting encrypted file ", file.getName());
                        }
                        // Later steps continue from the decrypted copy, the encrypted one having
                        // been removed.
                        file = file2;
                    } else {
                        file = null;
                    }
                } else {
                    FileLogger.logDebug(TAG, "File doesn't require encryption ", file.getName());
                }
                File plainFile;
                // Produces <id>_staging_plain either by gunzipping the current file, deleting the
                // source afterwards, or by renaming it when no unzip is needed; a missing output
                // or a failed rename fails the whole batch.
                if (appEntry2.needsUnzip) {
                    plainFile = new File(parent + "/" + appEntry2.id + "_staging_plain");
                    FileCipherUtil.gunzipFile(file, plainFile);
                    if (!plainFile.exists()) {
                        z = false;
                        FileLogger.logWarningMessages(TAG, "Cannot unzip file ", plainFile.getName());
                        break;
                    }
                    FileLogger.logDebug(TAG, "unzipped file: " + file.getName() + " to" + plainFile.getName());
                    if (file.exists()) {
                        file.delete();
                    }
                } else {
                    plainFile = new File(appEntry2.id + "_staging_plain");
                    if (!file.renameTo(plainFile)) {
                        FileLogger.logWarningMessages(TAG, "Error renaming manifest file to staging ");
                        z = false;
                        break;
                    }
                    FileLogger.logDebug(TAG, "File doesn't require unzip ", plainFile.getName());
                }
                // The checksum is recomputed on the plain content; only when plainChecksum is set
                // is the file verified, re-encrypted to <id>_staging and the stale action requests
                // purged, so with an empty plainChecksum no staging file is written for that
                // entry.
                sha1 = FileDigest.sha1(plainFile);
                if (DeviceUtils2.isNotEmpty(appEntry2.plainChecksum)) {
                    if (!DeviceUtils2.equalsIgnoreEmpty(sha1, appEntry2.plainChecksum)) {
                        plainFile.delete();
                        z = false;
                        FileLogger.logWarningMessages(TAG, "Final crc didn't match ");
                        break;
                    }
                    FileLogger.logInfo(TAG, "Processed " + plainFile.getName() + " Successfully.");
                    encryptManifest(plainFile, appEntry2.id, appEntry2.id + "_staging");
                    // Stored action requests of the manifest's level are replaced by the new manifest
                    if ("Organization".equals(appEntry2.level)) {
                        FileLogger.logDebug(TAG, "Deleting actionRequests for Customer level manifest items");
                        for (String str : ORG_LEVEL_REQUESTS) {
                            commandQueue.deleteByName(str, false);
                        }
                    } else if ("Device".equals(appEntry2.level)) {
                        FileLogger.logDebug(TAG, "Deleting actionRequests for Device level manifest items");
                        for (String str : DEVICE_LEVEL_REQUESTS) {
                            commandQueue.deleteByName(str, false);
                        }
                    } else if ("Group".equals(appEntry2.level)) {
                        FileLogger.logDebug(TAG, "Deleting actionRequests for Group level manifest items");
                        for (String str : GROUP_LEVEL_REQUESTS) {
                            commandQueue.deleteByName(str, false);
                        }
                    }
                    // The plaintext copy is removed once encryption has been attempted.
                    plainFile.delete();
                }
            }
        } catch (Exception e) {
            // An exception here returns the flag as it stood, without cleanup and without
            // applying.
            FileLogger.logError(TAG, e);
            return z;
        }
        try {
            if (!z) {
                cleanupStagingFiles();
                return z;
            }
            // The downloaded map is cleared whether or not the apply succeeded; only a successful
            // apply loads items, refreshes location filters and the session, and announces the new
            // manifest.
            boolean applied = applyManifests();
            this.downloadedManifests.clear();
            if (applied) {
                processManifestFiles();
                startGeoLocationSync();
                this.controlApplication.getSessionManager().refreshSession();
                ThreadMessenger.post("NEW_MANIFEST_AVAILABLE", ActionMessageHandler2.class.getSimpleName());
                LocationTasks.startLocationTracking();
                return true;
            }
            return false;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return z;
        }
    }

    /**
     * Installs the staged manifests by renaming each <id>_staging file to its bare id and building
     * a comma-separated list of ids, so entries a and b give "a,b"; the first failed rename stops
     * the loop and leaves the stored list unchanged.
     */
    private boolean applyManifests() {
        FileLogger.logDebug(TAG, "processing manifest");
        boolean z = true;
        try {
            String filesDir = this.controlApplication.getFilesDir().getAbsolutePath();
            Set<String> keySet = this.downloadedManifests.keySet();
            for (String str : keySet) {
                AppEntry2 appEntry2 = this.downloadedManifests.get(str);
                File file2 = new File(filesDir, appEntry2.id + "_staging");
                if (file2.exists() && ManifestParser.parse(file2, appEntry2.id) == null) {
                    z = false;
                    break;
                }
            }
            String str3 = "";
            for (String next : keySet) {
                AppEntry2 appEntry22 = this.downloadedManifests.get(next);
                String stagingPath = filesDir + "/" + appEntry22.id + "_staging";
                String targetPath = filesDir + "/" + appEntry22.id;
                z = FileUtils3.renameFile(new File(stagingPath), new File(targetPath));
                if (!z) {
                    FileLogger.logWarningMessages(TAG, "Error renaming file ", stagingPath, " Skipping manifest processing");
                    break;
                }
                if (DeviceUtils2.isNullOrEmpty(str3)) {
                    str3 = appEntry22.id;
                } else {
                    str3 = str3 + "," + appEntry22.id;
                }
            }
            // Clearing currentTimestamp lets a later notification with the same timestamp past the
            // in-progress check; the ProdActTimestamp copy written here is what
            // onNewManifestAvailable then uses to reject it as already processed.
            if (z) {
                this.currentTimestamp = "";
                SettingsStore7 preferences = this.controlApplication.getSettingsManager().getPreferences();
                String value = preferences.getValue("ActionTimestamp");
                String value2 = preferences.getValue("Timestamp");
                preferences.setValue("ManifestFileList", str3);
                FileLogger.logInfo(TAG, "Set current manifest list to " + str3 + " action timestamp to " + value + " manifest timestamp to " + value2);
                if (DeviceUtils2.isNotEmpty(value)) {
                    preferences.setValue("ProdActTimestamp", value);
                    FileLogger.logInfo(TAG, "ActionTimeStamp updated in DB");
                }
                if (DeviceUtils2.isNotEmpty(value2)) {
                    preferences.setValue("ProdTimestamp", value2);
                }
            }
            return z;
        } catch (Exception e) {
            // On an exception the staging files are removed and the flag is returned as it stood.
            cleanupStagingFiles();
            FileLogger.logWarning(TAG, e);
            return z;
        }
    }

    /**
     * Takes the head of the queue, records it as the active request and enqueues a file download
     * to <id>_staging_enc; the entry is stored under ACTION_REQUEST in a bundle kept in the
     * listener's extras by request key, the same key onManifestDownloaded reads from a result's
     * EXTRAS bundle. Does nothing on an empty queue.
     */
    private void processNextRequest() {
        try {
            if (this.pendingRequests.isEmpty()) {
                return;
            }
            AppEntry2 appEntry2 = this.pendingRequests.remove();
            FileLogger.logInfo(TAG, "Peeking from queue ", appEntry2.requestName);
            this.activeRequest = appEntry2.requestName;
            ExecutorControl commandRunner = this.controlApplication.getCommandRunner();
            BaseRequestListener manifestDownloadListener = new ManifestDownloadListener();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ACTION_REQUEST", appEntry2);
            String requestKey = FileDownloadRequest.getRequestKey(appEntry2.requestName);
            manifestDownloadListener.extras.put(requestKey, bundle);
            commandRunner.enqueue(FileDownloadRequest.create(requestKey, EnrollmentHelper.getDownloadServerUrl(appEntry2.requestName), manifestDownloadListener, appEntry2.id + "_staging_enc", false), 1);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Reads the installed ids from ManifestFileList, parses each file in the files directory and
     * inserts its items into the command queue, deleting a file only after it parsed. An empty
     * stored value splits into one empty string, which is skipped, and a failing file is logged
     * without stopping the others.
     */
    private void processManifestFiles() {
        ComponentProvider componentProvider = this.controlApplication.getSettingsManager();
        SettingsStore7 preferences = componentProvider.getPreferences();
        CertificateRepository commandQueue = componentProvider.getCommandQueue();
        String[] files = preferences.getValue("ManifestFileList").split(",");
        if (files != null) {
            for (String str : files) {
                FileLogger.logDebug(TAG, "Manifest file: ", str);
                if (DeviceUtils2.isNotEmpty(str)) {
                    try {
                        File file = new File(this.controlApplication.getFilesDir(), str);
                        ManifestParser parse = ManifestParser.parse(file, str);
                        if (parse != null) {
                            if (parse.items != null) {
                                commandQueue.insertAll(new ArrayList<>(parse.items.values()));
                            }
                            FileLogger.logInfo(TAG, "Manifest file: ", str, " processing complete");
                            if (file.delete()) {
                                FileLogger.logInfo(TAG, "Manifest file: ", str, " deleted");
                            }
                        } else {
                            FileLogger.logWarningMessages(TAG, "Error parsing manifest");
                        }
                    } catch (Exception e) {
                        FileLogger.logError(TAG, e);
                    }
                }
            }
        }
    }

    /**
     * Resets currentTimestamp, deletes the _staging_enc, _staging_dec and _staging files of every
     * downloaded entry, then clears the map; the pending queue and the active request are left as
     * they are.
     */
    public void cleanupStagingFiles() {
        try {
            this.currentTimestamp = "";
            FileLogger.logWarningMessages(TAG, "Resetting current progress timestamp since something failed during processing");
            for (String key : this.downloadedManifests.keySet()) {
                AppEntry2 appEntry2 = this.downloadedManifests.get(key);
                String encName = appEntry2.id + "_staging_enc";
                File fileStreamPath = this.controlApplication.getFileStreamPath(encName);
                if (fileStreamPath.exists() && !fileStreamPath.delete()) {
                    FileLogger.logWarningMessages(TAG, "Error deleting file ", encName);
                }
                String decName = appEntry2.id + "_staging_dec";
                File decFile = this.controlApplication.getFileStreamPath(decName);
                if (decFile.exists() && !decFile.delete()) {
                    FileLogger.logWarningMessages(TAG, "Error deleting file ", decName);
                }
                String stagingName = appEntry2.id + "_staging";
                File stagingFile = this.controlApplication.getFileStreamPath(stagingName);
                if (stagingFile.exists() && !stagingFile.delete()) {
                    FileLogger.logWarningMessages(TAG, "Error deleting file ", stagingName);
                }
            }
            this.downloadedManifests.clear();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Deletes each manifest file listed in ManifestFileList from the files directory; the stored
     * list itself is not changed.
     */
    void deleteManifestFiles() {
        FileLogger.logInfo(TAG, "Deleting all manifest files");
        String[] files = this.controlApplication.getSettingsManager().getPreferences().getValue("ManifestFileList").split(",");
        if (files == null) {
            FileLogger.logInfo(TAG, "No manifest files to delete");
            return;
        }
        for (String str : files) {
            if (!TextUtils.isEmpty(str)) {
                File file = new File(this.controlApplication.getFilesDir(), str);
                if (!file.exists()) {
                    FileLogger.logInfo(TAG, "Not found manifest file: ", str);
                } else if (file.delete()) {
                    FileLogger.logInfo(TAG, "Deleted manifest file: ", str);
                } else {
                    FileLogger.logErrorMessages(TAG, "Failed to delete manifest file: ", str);
                }
            }
        }
    }

    /**
     * Starts fetching the manifest set identified by str unless str is empty, equals the set
     * already in progress, or equals ProdActTimestamp, the last installed set.
     */
    void onNewManifestAvailable(List<AppEntry2> list, String str) {
        try {
            SettingsStore7 preferences = this.controlApplication.getSettingsManager().getPreferences();
            if (DeviceUtils2.isNullOrEmpty(str)) {
                FileLogger.logInfo(TAG, "Manifest timstamp cannot be empty");
                return;
            }
            if (DeviceUtils2.isNotEmpty(this.currentTimestamp) && DeviceUtils2.equalsIgnoreEmpty(str, this.currentTimestamp)) {
                FileLogger.logDebug(TAG, "Already processing same manifest , ignore duplicate request");
                return;
            }
            String value = preferences.getValue("ProdActTimestamp");
            if (DeviceUtils2.isNotEmpty(value) && DeviceUtils2.equalsIgnoreEmpty(value, str)) {
                FileLogger.logInfo(TAG, "This manifest is already processed it a duplicate request");
                return;
            }
            FileLogger.logInfo(TAG, "new manifest available. Fetching it.");
            // With nothing queued or downloaded but a request name still recorded, entries are
            // filtered against the Groups preference by substring, so group name Sales passes when
            // Groups contains Sales; in every other case any active download is cancelled, staging
            // state cleared and the queue replaced by the whole list with no group filter.
            if (this.pendingRequests.isEmpty() && this.downloadedManifests.isEmpty() && DeviceUtils2.isNotEmpty(this.activeRequest)) {
                String value2 = preferences.getValue("Groups");
                for (AppEntry2 appEntry2 : list) {
                    if (DeviceUtils2.isNotEmpty(appEntry2.groupName) && !value2.contains(appEntry2.groupName)) {
                        FileLogger.logWarningMessages(TAG, "Receieved manifest which is not part of the group");
                        continue;
                    }
                    FileLogger.logWarningMessages(TAG, "Adding manifest for download ", appEntry2.requestName);
                    this.pendingRequests.add(appEntry2);
                }
                FileLogger.logWarningMessages(TAG, "In progress queue size is " + this.pendingRequests.size());
            } else {
                ExecutorControl commandRunner = this.controlApplication.getCommandRunner();
                if (DeviceUtils2.isNotEmpty(this.activeRequest)) {
                    commandRunner.cancel(this.activeRequest);
                }
                cleanupStagingFiles();
                if (!this.pendingRequests.isEmpty()) {
                    this.pendingRequests.clear();
                }
                this.pendingRequests.addAll(list);
                FileLogger.logDebug(TAG, "Cancelling and re-adding all the elements " + this.pendingRequests.size());
            }
            // Recorded before the first download starts, so a repeated notification for the same
            // set during the fetch is ignored.
            this.currentTimestamp = str;
            processNextRequest();
        } catch (Exception e) {
            this.currentTimestamp = "";
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * On success, stores the entry from the result's extras under its request name, clears the
     * active request and either starts the next queued download or, with the queue empty,
     * processes the whole batch. On failure, clears the active request and the staging state,
     * which also resets currentTimestamp, but leaves the queue.
     */
    public void onManifestDownloaded(Bundle bundle) {
        try {
            if (bundle.getBoolean("RequestSuceeded", false)) {
                Bundle bundle2 = bundle.getBundle("EXTRAS");
                if (bundle2 != null) {
                    AppEntry2 appEntry2 = (AppEntry2) bundle2.getParcelable("ACTION_REQUEST");
                    FileLogger.logDebug(TAG, "Download completed successfully for ", appEntry2.requestName);
                    if (this.downloadedManifests.get(appEntry2.requestName) == null) {
                        this.downloadedManifests.put(appEntry2.requestName, appEntry2);
                    } else {
                        FileLogger.logWarningMessages(TAG, "Unwanted scenario same download occured again ");
                    }
                    this.activeRequest = "";
                    if (!this.pendingRequests.isEmpty()) {
                        processNextRequest();
                        return;
                    }
                    processDownloads();
                }
                return;
            }
            FileLogger.logWarningMessages(TAG, "Manifest download failed");
            this.activeRequest = "";
            cleanupStagingFiles();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Rebuilds the command queue from scratch: deletes all stored items, then reparses each file
     * listed in ManifestFileList and inserts its items, leaving the files in place, unlike
     * processManifestFiles.
     */
    void refreshManifestItems() {
        SettingsStore7 preferences = this.controlApplication.getSettingsManager().getPreferences();
        CertificateRepository commandQueue = this.controlApplication.getSettingsManager().getCommandQueue();
        String[] files = preferences.getValue("ManifestFileList").split(",");
        if (files != null) {
            commandQueue.deleteAll();
            for (String str : files) {
                FileLogger.logDebug(TAG, "Manifest :", str);
                if (DeviceUtils2.isNotEmpty(str)) {
                    try {
                        ManifestParser parse = ManifestParser.parse(new File(this.controlApplication.getFilesDir(), str), str);
                        if (parse != null) {
                            if (parse.items != null) {
                                commandQueue.insertAll(new ArrayList<>(parse.items.values()));
                            }
                        } else {
                            FileLogger.logWarningMessages(TAG, "Error parsing manifest");
                        }
                    } catch (Exception e) {
                        FileLogger.logError(TAG, e);
                    }
                }
            }
        }
    }

    /**
     * Skipped when offline geolocation is enabled; otherwise passes the GeoLocations and
     * WiFiLocations dynamic params from the command queue to the location filters.
     */
    public void startGeoLocationSync() {
        if (this.controlApplication.getSettings().getLocationSettings().isOfflineGeoEnabled()) {
            FileLogger.logInfo(TAG, "Offline geolocation CP enabled, skipping manifest flow");
            return;
        }
        CertificateRepository commandQueue = this.controlApplication.getSettingsManager().getCommandQueue();
        LocationTasks.updateFilters(commandQueue.getDynamicParams("GeoLocations"), commandQueue.getDynamicParams("WiFiLocations"));
    }
}
