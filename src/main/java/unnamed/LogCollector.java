/*
 * Collects diagnostic logs into a zip and starts their upload, allowing one collection at a time
 * through a lazily created singleton. collectLogs records the request path and options, marks the
 * collector busy and zips the log directory on a new thread. It then requests a pre-signed upload
 * URL. When zipping finds nothing or throws, the thread reports through finishCollection and
 * handleResult. After a URL request, the outcome arrives later through handleCollectionResponse,
 * or through notifyFailure, which builds a failure bundle for it. Each ending path reports status
 * for the recorded path, may turn off debug logging, and calls reset so the next collection can
 * start.
 */
package unnamed;

import android.os.Bundle;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.SimpleTimeZone;

public class LogCollector extends LogUploader {

    private static final String TAG = "lk1";
    private static LogCollector instance;
    private static final Object lock = new Object();
    /**
     * Set by collectLogs and cleared by reset, which may run on the collection thread or on the
     * response path, so it is volatile.
     */
    private volatile boolean inProgress = false;
    private String logFilePath = null;
    /**
     * Path and options of the running request; status is reported only while logFilePath is
     * non-null.
     */
    private Map<String, String> options = null;

    private LogCollector() {
    }

    static void finishCollection(LogCollector logCollector, LogCollectionStatus logCollectionStatus) {
        logCollector.handleResult(logCollectionStatus);
    }

    static String getTag() {
        return TAG;
    }

    public synchronized LogCollectionStatus collectLogs(final String logFilePath, final Map<String, String> options) {
        LogCollectionStatus collectionStatus = LogCollectionStatus.UNKNOWN_ERROR;
        // A second request while one is running returns IN_PROGRESS and starts nothing.
        if (inProgress) {
            FileLogger.logInfoMessages(TAG, "Cannot do log collection since it is already in progress");
            return LogCollectionStatus.IN_PROGRESS;
        }
        Runnable collectionRunnable = new Runnable() {
            // Stays IN_PROGRESS once the pre-signed URL is requested, so the completion check
            // below is skipped and the outcome is left to the upload response.
            LogCollectionStatus status;

            @Override
            public void run() {
                try {
                    status = LogCollectionStatus.IN_PROGRESS;
                    DateFormat dateFormat = new SimpleDateFormat("MM_dd_yyyy_HH_mm_ss");
                    // The timestamp is formatted in GMT with the pattern above and handed to
                    // LogArchive to build the zip file name.
                    dateFormat.setCalendar(Calendar.getInstance(new SimpleTimeZone(0, "GMT")));
                    String currentDate = dateFormat.format(new Date());
                    LogArchive logArchive = LogArchive.getInstance();
                    String zipFileName = logArchive.getZipFileName(currentDate);
                    String zipFilePath = LogArchive.getLogDirectory() + zipFileName;
                    boolean isZipped = logArchive.zipLogs(zipFilePath, LogArchive.getLogDirectory() + LogArchive.logsPath, "", true, null);
                    if (isZipped) {
                        // The upload reports its outcome later through handleCollectionResponse
                        LogCollector.this.requestPreSignedUrl(zipFilePath, zipFileName, FileUploader.UploadCategory.DIAGNOSTICS_LOGS, false);
                    } else {
                        FileLogger.logDebugMessages(getTag(), "Nothing to upload");
                        status = LogCollectionStatus.NOTHING_TO_UPLOAD;
                    }
                } catch (Exception e) {
                    FileLogger.logWarning(getTag(), e);
                    status = LogCollectionStatus.UNKNOWN_ERROR;
                }
                // Only the end states NOTHING_TO_UPLOAD and UNKNOWN_ERROR reach handleResult,
                // which reports the status and resets.
                if (status != LogCollectionStatus.IN_PROGRESS) {
                    LogCollector.finishCollection(LogCollector.this, status);
                    FileLogger.logWarningMessages(getTag(), "Log collection status didn't succeed, reason code: " + status.toString());
                }
            }
        };
        try {
            // State is set before the thread starts so the runnable and later responses see this
            // request; if the start throws, reset clears it again.
            inProgress = true;
            this.logFilePath = logFilePath;
            this.options = options;
            new Thread(collectionRunnable).start();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            collectionStatus = LogCollectionStatus.UNKNOWN_ERROR;
            reset();
        }
        return collectionStatus;
    }

    public void handleCollectionResponse(Bundle bundle) {
        // Status reporting and debug-mode handling apply only while a request path is recorded;
        // file deletion and reset run in every case.
        if (logFilePath != null) {
            // A missing RequestSuceeded key counts as failure.
            boolean success = bundle.getBoolean("RequestSuceeded", false);
            if (options != null && isDebugModeDisabled(options) && FileLogger.isFileLoggingStarted()) {
                FileLogger.logInfoMessages(TAG, "Disabling log debug mode from Log Collection");
                DebugLogManager.setDebugLogState(false);
            }
            LogArchive.getInstance().cleanup();
            if (success) {
                ActionStatusReporter.markComplete(logFilePath);
            } else {
                ActionStatusReporter.markError(logFilePath);
            }
        }
        File logFile;
        boolean isDeleted;
        // The file named by LocalFilePath in EXTRAS is deleted if it exists, and a failed delete
        // is only logged.
        Bundle extras = bundle.getBundle("EXTRAS");
        if (extras != null) {
            String uploadedFilePath = extras.getString("LocalFilePath");
            if (uploadedFilePath != null) {
                logFile = new File(uploadedFilePath);
                if (logFile.exists()) {
                    isDeleted = logFile.delete();
                    if (!isDeleted) {
                        FileLogger.logErrorMessages(TAG, "Error deleting file ", uploadedFilePath);
                    }
                }
            }
        }
        reset();
    }

    @Override
    void notifyFailure(String filePath) {
        // Builds the same bundle shape that a failed upload response carries, so a failure passes
        // through the same cleanup and reset.
        Bundle bundle = new Bundle();
        bundle.putBoolean("RequestSuceeded", false);
        if (filePath != null) {
            Bundle extras = new Bundle();
            extras.putString("LocalFilePath", filePath);
            bundle.putBundle("EXTRAS", extras);
        }
        handleCollectionResponse(bundle);
    }

    private void handleResult(LogCollectionStatus status) {
        if (status != null) {
            FileLogger.logErrorMessages(TAG, "Log collection failed with reason " + status);
            if (logFilePath != null) {
                if (options != null && isDebugModeDisabled(options) && FileLogger.isFileLoggingStarted()) {
                    FileLogger.logInfoMessages(TAG, "Disabling log debug mode from Log Collection");
                    DebugLogManager.setDebugLogState(false);
                }
                // UNKNOWN_ERROR marks the action as errored, while NOTHING_TO_UPLOAD is reported
                // as complete.
                if (status == LogCollectionStatus.UNKNOWN_ERROR) {
                    ActionStatusReporter.markError(logFilePath);
                } else {
                    ActionStatusReporter.markComplete(logFilePath);
                }
            }
        } else {
            FileLogger.logErrorMessages(TAG, "Log collection failed.");
        }
        reset();
    }

    private boolean isDebugModeDisabled(Map<String, String> map) {
        final String DISABLE_DEBUG_MODE = "disableDebugMode";
        String disableDebugModeStr = map.get(DISABLE_DEBUG_MODE);
        // Matches "Yes" without regard to case; a missing key gives false.
        if ("Yes".equalsIgnoreCase(disableDebugModeStr)) {
            return true;
        }
        return false;
    }

    private void reset() {
        inProgress = false;
        logFilePath = null;
        options = null;
    }

    public enum LogCollectionStatus {
        IN_PROGRESS,
        NOTHING_TO_UPLOAD,
        UNKNOWN_ERROR
    }

    public static LogCollector getInstance() {
        // Created on first call, with a second null check inside the lock.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LogCollector();
                }
            }
        }
        return instance;
    }
}
