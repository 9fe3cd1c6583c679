/*
 * Lazily created singleton that starts downloads and reattaches listeners to downloads that are
 * already recorded. startDownload enqueues a download, records it in the metrics recorder under
 * its category and identifier, and registers the caller's listener. resumePendingDownloads reads
 * the DOWNLOAD_VIA_ACTION records back and, depending on each download's state, attaches a
 * listener built from the record's action.
 */
package unnamed;

import android.app.NotificationManager;

import com.zalrenex.maas360.android.control.ControlApplication;

public class DownloadManagerHelper {
    private static final String TAG = "fh2";
    /**
     * Created on the first getInstance call under lock; the lock guards only that creation.
     */
    private static DownloadManagerHelper instance = null;
    private static final Object lock = new Object();
    private final ControlApplication app = ControlApplication.getInstance();

    private DownloadManagerHelper() {
    }

    /**
     * Whatever the name suggests, this passes the tag MDM and id 45 to
     * NotificationHelper.cancelType, and refreshForegroundNotification does the same.
     */
    private void showForegroundNotification() {
        NotificationManager nm = (NotificationManager) this.app.getSystemService("notification");
        NotificationHelper.cancelType(nm, "MDM", 45);
    }

    /**
     * Reads the download id from the entry's timestamp field. The listener is attached to
     * restartable downloads, to user-paused ones and to downloads that are ongoing or in any
     * waiting state. Other states, such as complete, get no listener, and a missing download is
     * only logged.
     */
    private void registerDownloadListener(TimestampedEntry entry, TraceListener listener) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        long downloadId = entry.getTimestamp();
        DownloadTask2 info = downloadManager.getDownload(downloadId);
        if (info == null) {
            FileLogger.logErrorMessages(TAG, "No Download Info found for downloadId " + downloadId);
        } else if (info.isRestartable()) {
            downloadManager.addDownloadListener(info.getDownloadId(), listener);
            downloadManager.deleteDownload(info.getDownloadId());
        } else if (info.getState() == DownloadState.USER_PAUSED) {
            FileLogger.logWarningMessages(TAG, "Resuming download for downloadId " + downloadId);
            downloadManager.addDownloadListener(info.getDownloadId(), listener);
            downloadManager.pauseDownload(info.getDownloadId());
        } else {
            if (info.getState() == DownloadState.ONGOING || info.getState() == DownloadState.WAITING || info.getState() == DownloadState.WAITING_FOR_NETWORK || info.getState() == DownloadState.WAITING_FOR_TIME) {
                FileLogger.logWarningMessages(TAG, "Registering Listener for downloadId " + downloadId);
                downloadManager.addDownloadListener(info.getDownloadId(), listener);
            }

        }
    }

    public static DownloadManagerHelper getInstance() {
        if (instance == null) {
            Object lockObject = lock;
            synchronized (lockObject) {
                if (instance == null) {
                    instance = new DownloadManagerHelper();
                }
            }
        }

        return instance;
    }

    public void startDownload(String source, DownloadRegistry.CertificateCategory category, String identifier, String url, boolean needsWifi, boolean allowRoaming, String workerClass, boolean autoDecrypt, TraceListener listener, HttpConnection held, String decryptionPassword, long scheduledTime) {
        FileLogger.logInfoMessages(TAG, "Initiate download, downloadSource:" + category, ", identifier: ", identifier);
        DownloadManager downloadManager = DownloadManager.getInstance();
        // The third argument is an empty string, and false and -1 are also fixed values; the
        // returned id keys both the recorded entry and the listener.
        long downloadId = downloadManager.enqueueDownloadAt(
                source,
                url,
                "",
                needsWifi,
                allowRoaming,
                false,
                workerClass,
                -1,
                held,
                decryptionPassword,
                autoDecrypt,
                scheduledTime);

        // Recording the entry before adding the listener means a listener that looks entries up by
        // id, as DownloadActionListener does, finds it from its first callback.
        this.app.getSettingsManager().getMetricsRecorder().addEntry(category, identifier, source, downloadId);
        downloadManager.addDownloadListener(downloadId, listener);
        downloadManager.deleteDownload(downloadId);
    }

    public void resumePendingDownloads() {
        this.showForegroundNotification();
        FileLogger.logDebugMessages(TAG, "Checking pending queued downloads");

        for (TimestampedEntry entry: this.app.getSettingsManager().getMetricsRecorder().getEntries(DownloadRegistry.CertificateCategory.DOWNLOAD_VIA_ACTION).values()) {
            // The action is the part of the key before the first underscore, so a key "copy_42"
            // gives "copy". Actions matching neither check are left without a listener.
            String action = entry.getKey().split("_")[0];
            if (ActionStatusHelper.isZebraOsUpgradeFromRemote(action)) {
                this.registerDownloadListener(entry, new DownloadProgressListener(action));
            } else if (ActionStatusHelper.isZebraCopyFileFromRemote(action)) {
                this.registerDownloadListener(entry, new DownloadActionListener(action));
            }
        }

    }

    public void refreshForegroundNotification() {
        this.showForegroundNotification();
    }
}
