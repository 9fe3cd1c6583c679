/*
 * Runs a download scheduler on one background thread. run blocks on a small signal queue, and on
 * each wake-up that does not find the service stopped it promotes time-scheduled rows that are now
 * due. It then queries the downloads content provider for rows allowed under the current network
 * and size policy, and submits one DownloadTask per row to a fixed pool sized by the
 * parallel-download limit. The public actions (enqueue, pause, resume, cancel, startDelayed) and
 * the ConnectionListener callbacks write the new state to the database, notify the per-download
 * listener, and call reevaluate to wake the loop. Retry and schedule timers are delayed posts on a
 * main-thread Handler that only feed the same queue, while activeTasks and listeners are shared
 * across threads as concurrent maps.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Serves both as the Runnable that hosts the scheduling loop and as the ConnectionListener handed
 * to each DownloadTask it creates, so task outcomes flow back into this same instance.
 */
public class DownloadService implements Runnable, ConnectionListener {

    private static final String TAG = "zn1";
    /**
     * Wake-up signals for run. With capacity 2, offer drops further signals while two are pending,
     * so a burst of reevaluate calls merges into at most two passes. The Boolean value itself is
     * never read.
     */
    private final LinkedBlockingQueue<Boolean> reevaluateQueue;
    private final DownloaderFactory fetcherFactory;
    /**
     * Tasks submitted by run, keyed by download id. Entries are removed by pause, cancel and the
     * outcome callbacks, and the map is cleared when run exits. Its size is subtracted from the
     * parallel limit to count free slots.
     */
    private final Map<Long, DownloadTask> activeTasks;
    /**
     * Listeners registered through setListener, keyed by download id. Every callback looks up the
     * listener by id and skips notification when none is set.
     */
    private final Map<Long, DownloadListener2> listeners;
    private final Notifier2 notifier;
    private final Context context;
    private final Handler handler;
    /**
     * Becomes true after the first run, so sanitizeDownloads runs once per instance. It is read
     * and written only inside run.
     */
    private boolean sanitized;
    /**
     * Both flags are written by other threads through setNetworkChanged and read by the loop
     * thread, hence volatile. networkChanged is passed to each remaining task's interrupt when the
     * loop ends.
     */
    private volatile boolean networkChanged = false;
    private volatile boolean stopped = false;

    /**
     * This runnable is invoked when the downloads are to be evaluated again. This is required in the
     * cases, where a download is scheduled to be downloaded at a particular device time.
     */
    private Runnable reevaluateRunnable = new Runnable() {
        @Override
        public void run() {
            FileLogger.logInfoMessages(TAG, "Download reevaluation runnable received");
            reevaluate();
        }
    };

    public DownloadService(Context context, StatusProvider statusProvider, DownloaderFactory fetcherFactory, Notifier2 notifier) {
        // getLevel is used only as the initial capacity of activeTasks. The actual parallel limit
        // comes from the download policy in run.
        int maxDownloads = statusProvider.getLevel();
        this.context = context;
        this.activeTasks = new ConcurrentHashMap<>(maxDownloads);
        this.listeners = new ConcurrentHashMap<>();
        this.fetcherFactory = fetcherFactory;
        this.notifier = notifier;
        // Capacity 2 bounds the number of pending wake-ups; see the field comment.
        this.reevaluateQueue = new LinkedBlockingQueue<>(2);
        // Timers and the crash restart run on the main thread. Their only work is to offer to the
        // queue or call startService, so the loop thread does the real evaluation.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public Notifier2 getNotifier() {
        return this.notifier;
    }

    /**
     * Helper method to update DownloadManager database when a download is scheduled to be retried.
     */
    private void scheduleRetry(DownloadInfo info) {
        // Moving the row back to WAITING with a later NEXT_RETRY_TIME keeps getDownloadsToProcess
        // from selecting it until that time has passed.
        info.setState(DownloadState.WAITING);
        info.incrementRetryCount();

        // Increase delay between retries by 30 seconds each
        long millisDelay = 30 * 1000 * info.getRetryCount();
        long nextRetryTime = System.currentTimeMillis() + millisDelay;

        info.setNextRetryTime(nextRetryTime);

        ContentValues values = new ContentValues();
        values.put("RETRY_COUNT", info.getRetryCount());
        values.put("NEXT_RETRY_TIME", info.getNextRetryTime());
        values.put("STATE", info.getState().ordinal());
        DownloadManager.getInstance().updateDownload(values, info.getDownloadId());

        // Create a timer to re-evaluate downloads
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reevaluate();
            }
        }, millisDelay);
    }

    /**
     * Signals the service engine to reevaluate the downloads queue to check whether any pending downloads can
     * be started for download.
     */
    private void reevaluate() {
        FileLogger.logDebugMessages(TAG, "Re-evaluating downloads");
        // offer never blocks. If two signals are already queued this one is dropped, which loses
        // nothing because a pending pass rereads the database.
        reevaluateQueue.offer(true);
    }

    /**
     * This method is called before running the download service engine the first time. It pauses
     * resumable downloads left in the ONGOING state and cancels the non-resumable ones.
     */
    private void sanitizeDownloads() {
        // A failed or throwing update is only logged, and cancelStaleDownloads still runs
        // afterwards.
        try {
            // Mark resumable downloads that were in the ONGOING state as paused and leave all others.
            ContentValues values = new ContentValues();
            // Resumable rows left ONGOING become USER_PAUSED, which keeps them out of
            // getDownloadsToProcess until resume or enqueue moves them on.
            values.put("STATE", DownloadState.USER_PAUSED.ordinal());
            String whereClause = "STATE=? AND SUPPORTS_RESUME=1";
            String[] whereArgs = new String[]{Integer.toString(DownloadState.ONGOING.ordinal())};
            int updated = context.getContentResolver().update(DownloadManager.DOWNLOADS_URI, values, whereClause, whereArgs);
            if (updated < 0) {
                FileLogger.logErrorMessages(TAG, "Pre-service start download sanitizing failed.");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while sanitizing Downloads");
        }

        // Cancel any download that was in the ONGOING state and non-resumable.
        cancelStaleDownloads();
    }

    /**
     * Some downloads may have been ongoing when the service last stopped. Downloads that
     * do not support resuming cannot continue, hence all such downloads are cancelled.
     */
    private void cancelStaleDownloads() {
        // This runs before the loop has submitted any task in this instance. So cancel finds no
        // entry in activeTasks and takes its onDownloadDeleted branch for each row, which deletes
        // the partial file and notifies the listener.
        Cursor cursor = null;
        try {
            // Cancel any other downloads that was in the ONGOING state.
            String whereClause = "STATE=? AND SUPPORTS_RESUME=0";
            String[] whereArgs = new String[]{Integer.toString(DownloadState.ONGOING.ordinal())};
            cursor = context.getContentResolver().query(DownloadManager.DOWNLOADS_URI, DownloadColumns.columns, whereClause, whereArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    DownloadInfo info = DownloadInfo.fromCursor(cursor);
                    cancel(info);
                }
            }
        } catch (Exception e) {
            // Any failure ends the scan, and rows not yet reached stay ONGOING.
            FileLogger.logErrorWithDetails(TAG, e, "Pre-service start download sanitization failed.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Marks delayed downloads that has reached the scheduled time as downloads that pending
     * to start downloading
     */
    private void markDelayedDownloads(long currentTime) {
        // Turns WAITING_FOR_TIME rows whose SCHEDULED_TIME has arrived into WAITING. For example,
        // a row scheduled at 1000 is promoted once currentTime is 1000 or later. Exceptions are
        // not caught here, so they reach run's outer catch.
        ContentValues values = new ContentValues();
        values.put("STATE", DownloadState.WAITING.ordinal());

        String whereClause = "STATE=? AND SCHEDULED_TIME<=?";
        String[] whereArgs = new String[]{Integer.toString(DownloadState.WAITING_FOR_TIME.ordinal()),
                Long.toString(currentTime)};

        int updated = context.getContentResolver().update(DownloadManager.DOWNLOADS_URI, values, whereClause, whereArgs);
        if (updated > 0) {
            FileLogger.logInfoMessages(TAG, "Delayed downloads scheduled count " + updated);
        }
    }

    /**
     * Returns the earliest download scheduled after the given time, or null if there is none.
     */
    private DownloadInfo getNextScheduledDownload(long currentTime) {
        // The filter has no state condition, so the earliest future SCHEDULED_TIME of any row sets
        // the timer. Query exceptions pass through to the caller, and only close errors are
        // logged.
        DownloadInfo download = null;
        QueryBuilder pickScheduledDownloadsQuery = new QueryBuilder()
                .append("SCHEDULED_TIME").greaterThan(currentTime);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(DownloadManager.DOWNLOADS_URI,
                    DownloadColumns.columns, pickScheduledDownloadsQuery.toString(), null,
                    "SCHEDULED_TIME asc");
            if (cursor != null && cursor.moveToFirst()) {
                download = DownloadInfo.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    FileLogger.logError(TAG, e);
                }
            }
        }
        return download;
    }

    /**
     * Retrieves list of downloads to process by filtering the downloads that are scheduled to be downloaded
     * immediately.
     *
     * @return list of downloads to be scheduled for execution
     */
    private List<DownloadInfo> getDownloadsToProcess(long currentTime) {
        // Builds one SQL filter from the current network type and the policy, then keeps matching
        // rows in SCHEDULED_TIME order, skipping ids that already have a task, while slots remain.
        List<DownloadInfo> downloadsToProcess = new ArrayList<>();
        // Getting the current network type and comparing with connection settings
        NetworkType networkType = ConnectivityReceiver.getCurrentNetworkType(context);

        // POST_DOWNLOAD_PROCESSING rows match on state alone. The paren opened after or() holds
        // every other condition and is closed only at the final closeParen, so the network and
        // size filters added below apply only to WAITING and WAITING_FOR_NETWORK rows. A
        // NEXT_RETRY_TIME of 0 means no retry delay is pending.
        QueryBuilder pickNextSetOfDownloadsQuery = new QueryBuilder()
        .append("STATE").equalTo(DownloadState.POST_DOWNLOAD_PROCESSING.ordinal())
        .or()
        .openParen()
        .openParen()
            .append("STATE").equalTo(DownloadState.WAITING.ordinal())
            .or()
            .append("STATE").equalTo(DownloadState.WAITING_FOR_NETWORK.ordinal())
        .closeParen()
        .and()
        .openParen()
            .append("NEXT_RETRY_TIME").equalTo("0")
            .or()
            .append("NEXT_RETRY_TIME").lessOrEqual(Long.toString(currentTime))
        .closeParen()
        .and()
        .append("SCHEDULED_TIME").lessOrEqual(currentTime);

        // Off Wi-Fi and Ethernet, rows flagged WIFI_ONLY=1 are excluded. MOBILE_ROAMING also fails
        // this test, so roaming adds both the Wi-Fi filter and the roaming filter below.
        if (networkType != NetworkType.WIFI && networkType != NetworkType.ETHERNET) {
            pickNextSetOfDownloadsQuery = pickNextSetOfDownloadsQuery.and().append("WIFI_ONLY").notEqual(Integer.valueOf(1));
        }
        if (networkType == NetworkType.MOBILE_ROAMING) {
            pickNextSetOfDownloadsQuery = pickNextSetOfDownloadsQuery.and().append("DISALLOW_ON_ROAMING").notEqual(Integer.valueOf(1));
        }

        long maxSize = DownloadManager.getInstance().getDownloadPolicy().getMaxDownloadSize();
        // A policy maximum of 0 or less adds no size filter.
        if (maxSize > 0) {
            pickNextSetOfDownloadsQuery = pickNextSetOfDownloadsQuery.and()
            .append("TOTAL_BYTES").lessOrEqual(Long.valueOf(maxSize));
        }
        pickNextSetOfDownloadsQuery = pickNextSetOfDownloadsQuery.closeParen();
        FileLogger.logDebugMessages(TAG, "SQL query to get downloads: ", pickNextSetOfDownloadsQuery.toString());

        Cursor cursor = null;
        try {
            // Sorting by SCHEDULED_TIME lets the earliest due downloads fill free slots first.
            cursor = context.getContentResolver().query(DownloadManager.DOWNLOADS_URI, DownloadColumns.columns, pickNextSetOfDownloadsQuery.toString(), null, "SCHEDULED_TIME asc");
            if (cursor == null || cursor.getCount() < 1) {
                FileLogger.logDebugMessages(TAG, "DownloadService found no downloads to process");
                return downloadsToProcess;
            }

            // Free slots are the policy limit minus the tasks already running. For example, a
            // limit of 3 with 1 active task gives 2.
            int availableSlots = DownloadManager.getInstance().getDownloadPolicy().getMaxParallelDownloads() - activeTasks.size();

            while (cursor.moveToNext() && downloadsToProcess.size() <= availableSlots) {
                DownloadInfo download = DownloadInfo.fromCursor(cursor);

                // Skip downloads that are already running, in case the DB state is not up to date.
                if (activeTasks.containsKey(download.getDownloadId())) {
                    continue;
                }

                FileLogger.logDebugMessages(TAG, "Queuing download: " + download);
                downloadsToProcess.add(download);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    FileLogger.logError(TAG, e);
                }
            }
        }
        return downloadsToProcess;
    }

    /**
     * Pause a download.
     * @param downloadInfo Download to be paused.
     */
    public void pause(DownloadInfo downloadInfo) {
        // Only ONGOING, WAITING or WAITING_FOR_NETWORK downloads that support resume can be
        // paused. Any other download is logged and left unchanged.
        if (downloadInfo.getState() != DownloadState.ONGOING
                && downloadInfo.getState() != DownloadState.WAITING
                && downloadInfo.getState() != DownloadState.WAITING_FOR_NETWORK ) {
            FileLogger.logErrorMessages(TAG, "Cannot pause download with ID: " + downloadInfo.getDownloadId() + " State: " + downloadInfo.getState().name());
            return;
        }
        if(!downloadInfo.isSupportsResume()) {
            FileLogger.logErrorMessages(TAG, "Cannot pause non-resumable download with ID: " + downloadInfo.getDownloadId());
            return;
        }
        // The database is updated before the task is touched, so later passes of
        // getDownloadsToProcess no longer select this row.
        downloadInfo.setState(DownloadState.USER_PAUSED);
        ContentValues values = new ContentValues();
        values.put("STATE", downloadInfo.getState().ordinal());

        DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());

        // With a running task, the task is told to pause and dropped from activeTasks, freeing its
        // slot. Without one, onDownloadPaused notifies the listener and wakes the loop directly.
        DownloadTask task = activeTasks.get(downloadInfo.getDownloadId());
        if (task != null) {
            task.pause();
            activeTasks.remove(downloadInfo.getDownloadId());
        }
        else {
            onDownloadPaused(downloadInfo);
        }
    }

    /**
     * Add a listener to a downloadListener.
     * @param downloadId ID of the downloadListener
     * @param listener Listener for downloadListener progress
     */
    public void setListener(long downloadId, DownloadListener2 listener) {
        // Replaces any listener already set for this id.
        this.listeners.put(downloadId, listener);
    }

    /**
     * Resume a paused task
     *
     * @param downloadInfo Task to the resumed.
     */
    public void resume(DownloadInfo downloadInfo) {
        // Only USER_PAUSED downloads that support resume are accepted; others are logged and left
        // unchanged.
        if (downloadInfo.getState() != DownloadState.USER_PAUSED) {
            FileLogger.logErrorMessages(TAG, "Cannot resume download with ID: " + downloadInfo.getDownloadId() + " State: " + downloadInfo.getState().name());
            return;
        }
        if(!downloadInfo.isSupportsResume()) {
            FileLogger.logErrorMessages(TAG, "Cannot pause non-resumable download with ID: " + downloadInfo.getDownloadId());
            return;
        }
        // WAITING puts the row back into the set getDownloadsToProcess selects. The reevaluate
        // call at the end makes the loop pick it up without waiting for another event.
        downloadInfo.setState(DownloadState.WAITING);

        // This acts as a reset and this download can be restarted automatically.
        ContentValues values = new ContentValues();
        values.put("STATE", downloadInfo.getState().ordinal());
        DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());

        DownloadListener2 listener = listeners.get(downloadInfo.getDownloadId());
        if (listener != null) {
            listener.onYield(downloadInfo.getDownloadId());
        }
        reevaluate();
    }

    /**
     * Start a downloadListener that was delayed earlier
     *
     * @param downloadInfo Download to restart
     */
    public void startDelayed(DownloadInfo downloadInfo) {
        if (downloadInfo.getState() != DownloadState.WAITING_FOR_TIME) {
            FileLogger.logErrorMessages(TAG, "Cannot start download with ID: " + downloadInfo.getDownloadId() + " State: " + downloadInfo.getState().name());
            return;
        }
        FileLogger.logInfoMessages(TAG, "Starting delayed download for ID " + downloadInfo.getDownloadId());

        // Setting SCHEDULED_TIME to now lets the row pass the SCHEDULED_TIME<=currentTime test on
        // the next pass, instead of waiting for markDelayedDownloads at the original time.
        long updateTime = System.currentTimeMillis();
        downloadInfo.setState(DownloadState.WAITING);
        downloadInfo.setScheduledTime(updateTime);

        // This acts as a reset and this download can be restarted automatically.
        ContentValues values = new ContentValues();
        values.put("STATE", downloadInfo.getState().ordinal());
        values.put("SCHEDULED_TIME", updateTime);

        DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());

        DownloadListener2 listener = listeners.get(downloadInfo.getDownloadId());
        if (listener != null) {
            listener.onYield(downloadInfo.getDownloadId());
        }
        reevaluate();
    }

    /**
     * Stops the service; the flag tells whether the stop is caused by a network change.
     */
    public void setNetworkChanged(boolean networkChanged) {
        // stopped is set before the signal is offered. So when the loop wakes from take it sees
        // the flag, breaks, and interrupts every active task with this networkChanged value.
        FileLogger.logInfoMessages(TAG, "Stopping DownloadService (NetworkChange:" + networkChanged, ")");
        this.networkChanged = networkChanged;
        stopped = true;
        reevaluate();
    }

    /**
     * Removes existing listener from downloadInfo.
     */
    public void removeListener(long downloadId) {
        // Later callbacks for this id find no listener and skip notification.
        listeners.remove(downloadId);
    }

    @Override
    public void onDownloadStarted(DownloadInfo info) {
        // Forwards the start event to the listener's onExit; no database or slot state changes
        // here.
        DownloadListener2 listener = listeners.get(info.getDownloadId());
        if (listener != null) {
            listener.onExit(info.getDownloadId());
        }
    }

    @Override
    public void onDownloadReset(DownloadInfo info) {
        // Deleting the partial file and zeroing COMPLETED_BYTES makes the next attempt start from
        // byte zero. A failure to delete is only logged, and the reset continues.
        try {
            // Clear file
            File file = new File(info.getFilePath());
            if (file.exists()) {
                file.delete();
            }
        }
        catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        // Reset task data
        info.setCompletedBytes(0);
        // NOT_STARTED is one of the two states enqueue accepts, so the row can be queued again
        // through it.
        info.setState(DownloadState.NOT_STARTED);

        // This acts as a reset and this download can be restarted automatically.
        ContentValues values = new ContentValues();
        values.put("COMPLETED_BYTES", info.getCompletedBytes());
        values.put("STATE", info.getState().ordinal());
        DownloadManager.getInstance().updateDownload(values, info.getDownloadId());

        DownloadListener2 listener = listeners.get(info.getDownloadId());
        if (listener != null) {
            listener.onOpen(info.getDownloadId());
        }
        // Removing the task frees its slot before the loop is woken.
        activeTasks.remove(info.getDownloadId());
        reevaluate();
    }

    @Override
    public void onHttpError(DownloadInfo info, int code, String message) {
        // The listener hears the HTTP code first. The same retry-or-fail rule as in
        // onDownloadRetryOrFail then applies.
        DownloadListener2 listener = listeners.get(info.getDownloadId());
        if (listener != null) {
            listener.onHttpError(info.getDownloadId(), code, message);
        }

        // Increment retry count
        if (info.getRetryCount() < DownloadManager.getInstance().getDownloadPolicy().getMaxRetryCount()) {
            scheduleRetry(info);

            if (listener != null) {
                // onInterval receives the delay in seconds, matching scheduleRetry. For example,
                // after the second failure the count is 2, so the timer waits 60000 ms and the
                // listener is told 60.
                listener.onInterval(info.getDownloadId(), info.getRetryCount() * 30);
            }
        }
        else {
            info.setState(DownloadState.FAILED);
            ContentValues values = new ContentValues();
            values.put("STATE", info.getState().ordinal());
            DownloadManager.getInstance().updateDownload(values, info.getDownloadId());

            if (listener != null) {
                listener.onStop2(info.getDownloadId());
            }
        }

        activeTasks.remove(info.getDownloadId());
        reevaluate();
    }

    @Override
    public void onDownloadFailure(DownloadInfo info) {
        onDownloadRetryOrFail(info);
    }

    @Override
    public void onDownloadDeleted(DownloadInfo info) {
        // Deletes the file, then tries the parent folder, which only succeeds when the folder is
        // empty. activeTasks is not changed here; cancel and forceCancel remove the task
        // themselves.
        File file = new File(info.getFilePath());

        if (file.exists()) {
            File folder = file.getParentFile();
            file.delete();
            // Deleting files folder too if applicable
            if (folder.exists()) {
                // As the deleting the folder can fail if the child list is non-empty, we don't
                // bother about result of this call.
                folder.delete();
            }
        }

        DownloadListener2 listener = listeners.get(info.getDownloadId());
        if (listener != null) {
            listener.onNext(info.getDownloadId());
        }

        reevaluate();
    }

    @Override
    public void onDownloadException(DownloadInfo info, Exception e) {
        // The exception goes to the listener before the retry decision, which follows the same
        // rule as onDownloadRetryOrFail.
        DownloadListener2 listener = listeners.get(info.getDownloadId());
        if (listener != null) {
            listener.onError(info.getDownloadId(), e);
        }

        // Increment retry count
        if (info.getRetryCount() < DownloadManager.getInstance().getDownloadPolicy().getMaxRetryCount()) {
            scheduleRetry(info);

            if (listener != null) {
                listener.onInterval(info.getDownloadId(), info.getRetryCount() * 30);
            }
        }
        else {
            info.setState(DownloadState.FAILED);
            ContentValues values = new ContentValues();
            values.put("STATE", info.getState().ordinal());
            DownloadManager.getInstance().updateDownload(values, info.getDownloadId());

            if (listener != null) {
                listener.onStop2(info.getDownloadId());
            }
        }

        activeTasks.remove(info.getDownloadId());
        reevaluate();
    }

    @Override
    public void onDownloadQueued(DownloadInfo info) {
        // Tells the listener the download is waiting and wakes the loop so the row can be
        // considered in the next pass.
        DownloadListener2 listener = listeners.get(info.getDownloadId());
        if (listener != null) {
            listener.onYield(info.getDownloadId());
        }
        reevaluate();
    }

    @Override
    public void onDownloadRunning(DownloadInfo info) {
        // Only notifies the listener. It does not wake the loop because no slot or row state
        // changes in this method.
        DownloadListener2 listener = listeners.get(info.getDownloadId());
        if (listener != null) {
            listener.onYield(info.getDownloadId());
        }
    }

    @Override
    public void onDownloadPaused(DownloadInfo info) {
        // pause calls this when no task is active. It does not touch activeTasks or the database;
        // the row state was already written by the caller.
        DownloadListener2 listener = listeners.get(info.getDownloadId());
        if (listener != null) {
            listener.onBegin(info.getDownloadId());
        }

        // No need to reschedule retry
        reevaluate();
    }

    @Override
    public void onDownloadAbandoned(DownloadInfo info) {
        // Marks the row FAILED directly, without consulting the retry count as
        // onDownloadRetryOrFail does.
        info.setState(DownloadState.FAILED);
        ContentValues values = new ContentValues();
        values.put("STATE", info.getState().ordinal());
        DownloadManager.getInstance().updateDownload(values, info.getDownloadId());

        DownloadListener2 listener = listeners.get(info.getDownloadId());
        if (listener != null) {
            listener.onFinish(info.getDownloadId());
        }

        activeTasks.remove(info.getDownloadId());
        reevaluate();
    }

    @Override
    public void onDownloadRetryOrFail(DownloadInfo info) {
        // A download is retried while its count is below the policy maximum. With a maximum of 3,
        // counts go 0 to 1, 1 to 2 and 2 to 3, with delays of 30, 60 and 90 s. The fourth failure
        // sees 3<3 false and marks the row FAILED. run also uses this when a task cannot be
        // created.
        DownloadListener2 listener = listeners.get(info.getDownloadId());
        // Increment retry count
        if (info.getRetryCount() < DownloadManager.getInstance().getDownloadPolicy().getMaxRetryCount()) {
            scheduleRetry(info);

            if (listener != null) {
                listener.onInterval(info.getDownloadId(), info.getRetryCount() * 30);
            }
        }
        else {
            info.setState(DownloadState.FAILED);
            ContentValues values = new ContentValues();
            values.put("STATE", info.getState().ordinal());
            DownloadManager.getInstance().updateDownload(values, info.getDownloadId());

            if (listener != null) {
                listener.onStop2(info.getDownloadId());
            }
        }

        // In both branches the slot is freed and the loop woken. A retried row is selected again
        // only after its NEXT_RETRY_TIME.
        activeTasks.remove(info.getDownloadId());
        reevaluate();
    }

    @Override
    public void onDownloadFinished(DownloadInfo info) {
        // Notify the next download to schedule
        activeTasks.remove(info.getDownloadId());
        // The slot is freed and the loop woken before the listener is called, so the loop thread
        // can start the next download while listener code runs here.
        reevaluate();

        DownloadListener2 listener = listeners.get(info.getDownloadId());
        if (listener != null) {
            listener.onDownloadComplete(info.getDownloadId());
        }
    }

    @Override
    public void onDownloadProgress(DownloadInfo info) {
        DownloadListener2 listener = listeners.get(info.getDownloadId());
        if (listener != null) {
            // Passes completed and total bytes straight through; no state is written.
            listener.onRecordSample(info.getDownloadId(), info.getCompletedBytes(), info.getTotalBytes());
        }
    }

    /**
     * Returns the provider-assigned row id, or -1 when the id segment of the returned URI is not a
     * number.
     */
    public long insertDownload(DownloadInfo info) {
        long downloadId = -1;

        ContentValues values = DownloadContentValues.fromDownload(info);
        // _id is removed so the provider assigns a new id rather than using the value copied from
        // info.
        values.remove("_id");

        /**
         * Handling the request when the downloadListener does not have a scheduled downloadInfo time. In
         * this case, the downloadInfo time is set as current time when the request is handled. In this way
         * we handle a downloadInfo request and a post at time scheduled downloadInfo request in a transparent
         * way.
         */
        if (info.getScheduledTime() <= 0) {
            values.put("SCHEDULED_TIME", System.currentTimeMillis());
        }

        Uri inserted = context.getContentResolver().insert(DownloadManager.DOWNLOADS_URI, values);
        try {
            // The id is read from the second path segment of the returned URI; for segments
            // [table, 42] this yields 42. A value of 0 or less is only logged and is still
            // returned.
            downloadId = Long.valueOf(inserted.getPathSegments().get(1));
            if (downloadId <= 0) {
                FileLogger.logErrorMessages(TAG, "Download insert failed:", info.getUrl());
            }
            else {
                FileLogger.logInfoMessages(TAG, "Added download successfully: ", info.toString(), " with id " + downloadId);
            }

        }
        catch (NumberFormatException e) {
            FileLogger.logErrorMessages(TAG, "Inserting request failed:", info.getUrl());

        }
        return downloadId;
    }

    /**
     * The entry point for downloadInfo operation. This method runs on a background thread.
     */
    @Override
    public void run() {
        FileLogger.logInfoMessages(TAG, "Starting DownloadService");
        ExecutorService downloadExecutor = null;
        try {
            // Lowers the priority of the thread that runs the loop.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            // Sanitizing happens once per instance, before any task exists, so stale ONGOING rows
            // are paused or cancelled before they could be selected.
            if (!sanitized) {
                sanitizeDownloads();
                sanitized = true;
            }

            // Check connectivity data
            if (ConnectivityReceiver.getCurrentNetworkType(context) == NetworkType.NONE) {
                FileLogger.logErrorMessages(TAG, "Cannot run service without data connectivity");
                stopped = true;
                return;
            }
            // Clears flags left by an earlier stop so the loop can run again in this same
            // instance.
            networkChanged = false;
            stopped = false;

            // Creating the download pool executor
            downloadExecutor = Executors.newFixedThreadPool(DownloadManager.getInstance().getDownloadPolicy().getMaxParallelDownloads());

            // Trigger the first evaluation so that downloads already in the queue get scheduled.
            reevaluate();

            while (!stopped) {
                try {
                    // Blocks until reevaluate offers a signal. An interrupt is only logged and
                    // falls through to a normal pass.
                    reevaluateQueue.take();
                } catch (InterruptedException e) {
                    FileLogger.logError(TAG, e);
                }

                // Checking after waking lets the signal from setNetworkChanged end the loop
                // instead of starting more downloads.
                if (stopped) {
                    break;
                }

                long currentTime = System.currentTimeMillis();

                // Promotion runs before the query, so rows whose time has just arrived are picked
                // up in the same pass.
                markDelayedDownloads(currentTime);

                // Get a list of downloads that has its scheduled download time to be current time.
                List<DownloadInfo> pendingDownloads = getDownloadsToProcess(currentTime);
                for (DownloadInfo info : pendingDownloads) {
                    try {
                        // A null connection means the factory produced nothing for this download,
                        // which counts as a failed attempt under the retry rule.
                        HttpConnection connection = fetcherFactory.createConnection(info);
                        if (connection != null) {
                            // Setting parameters to the connection
                            connection.setHeaders(info.getUrl(), info.getConnectionParams());
                            // Scheduling the task
                            DownloadTask task = new DownloadTask(info, connection, this);
                            downloadExecutor.submit(task);
                            // Recording the task lets pause, cancel and the slot count in
                            // getDownloadsToProcess see it.
                            activeTasks.put(info.getDownloadId(), task);
                        }
                        else {
                            FileLogger.logErrorMessages(TAG, "Error scheduling download: " + info + " Unknown connection type.");
                            onDownloadRetryOrFail(info);
                        }

                    } catch (Exception e) {
                        // Failure while scheduling this downloadInfo.
                        FileLogger.logErrorWithDetails(TAG, e, "Error scheduling download: " + info);
                        onDownloadRetryOrFail(info);
                    }
                }

                // Check whether any downloads that has to be scheduled later exists.
                DownloadInfo nextScheduleDownload = getNextScheduledDownload(currentTime);
                // When a future row exists, a timer is set for its time, so a download scheduled
                // for later starts without any other event waking the loop.
                if (nextScheduleDownload != null) {
                    scheduleReevaluation(nextScheduleDownload, currentTime);
                }
            }

            // The service was stopped: interrupt the tasks that are still active.
            for (DownloadTask task : activeTasks.values()) {
                // Only reached after the loop ends through stopped. Each remaining task receives
                // the networkChanged flag set by setNetworkChanged.
                task.interrupt(networkChanged);
            }
        }
        catch (Exception e) {
            // Any exception escaping the loop is logged, and a restart through
            // DownloadManager.startService is posted to the main thread. The finally block then
            // clears this run's state.
            FileLogger.logErrorWithDetails(TAG, e, "DownloadService died with exception ");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FileLogger.logInfoMessages(TAG, "Restarting crashed download service");
                    DownloadManager.getInstance().startService();
                }
            });
        }
        finally {
            // Resets state for the next run: tasks are forgotten, pending signals are dropped, and
            // shutdownNow interrupts pool threads still running tasks and discards queued tasks
            // that have not started.
            stopped = false;
            activeTasks.clear();
            reevaluateQueue.clear();
            if (downloadExecutor != null) {
                downloadExecutor.shutdownNow();
            }
        }
    }

    private void scheduleReevaluation(DownloadInfo download, long currentTime) {
        // The delay is the gap to the next scheduled row; for example, SCHEDULED_TIME 70000 with
        // currentTime 10000 posts the timer for 60000 ms. Removing reevaluateRunnable first keeps
        // at most one such timer pending.
        long delay = download.getScheduledTime() - currentTime;
        FileLogger.logInfoMessages(TAG, "Creating download reevaluation timer in ms " + delay);
        handler.removeCallbacks(reevaluateRunnable);
        handler.postDelayed(reevaluateRunnable, delay);
    }

    public void cancel(DownloadInfo info) {
        // Completed downloads are refused. Every other state is written as USER_CANCELLED to the
        // database before any task is touched.
        if (info.getState() == DownloadState.COMPLETE) {
            FileLogger.logErrorMessages(TAG, "Cannot cancel download with ID: " + info.getDownloadId() + " State: " + info.getState().name());
            return;
        }
        info.setState(DownloadState.USER_CANCELLED);
        ContentValues values = new ContentValues();
        values.put("STATE", info.getState().ordinal());
        DownloadManager.getInstance().updateDownload(values, info.getDownloadId());

        DownloadTask task = activeTasks.get(info.getDownloadId());
        // A running task is cancelled and dropped from activeTasks. Otherwise onDownloadDeleted
        // removes the file and notifies the listener at once.
        if (task != null) {
            task.cancel();
            activeTasks.remove(info.getDownloadId());
        }
        else {
            onDownloadDeleted(info);
        }
    }

    public void forceCancel(DownloadInfo info) {
        // Works like cancel but without the COMPLETE check, so a completed download with no task
        // also loses its file through onDownloadDeleted.
        info.setState(DownloadState.USER_CANCELLED);
        ContentValues values = new ContentValues();
        values.put("STATE", info.getState().ordinal());
        DownloadManager.getInstance().updateDownload(values, info.getDownloadId());
        DownloadTask task = activeTasks.get(info.getDownloadId());
        if (task != null) {
            task.cancel();
            activeTasks.remove(info.getDownloadId());
        }
        else {
            onDownloadDeleted(info);
        }
    }

    public void enqueue(DownloadInfo downloadInfo) {
        // Only NOT_STARTED or USER_PAUSED downloads can be queued; others are logged and left
        // unchanged.
        if (downloadInfo.getState() != DownloadState.NOT_STARTED
                && downloadInfo.getState() != DownloadState.USER_PAUSED ) {
            FileLogger.logErrorMessages(TAG, "Cannot enqueue download with ID: " + downloadInfo.getDownloadId() + " State: " + downloadInfo.getState().name());
            return;
        }

        long currentTime = System.currentTimeMillis();

        // A scheduled time at or before now makes the download WAITING at once. A future time
        // makes it WAITING_FOR_TIME, which markDelayedDownloads turns into WAITING once that time
        // arrives.
        if (downloadInfo.getScheduledTime() <= currentTime) {
            downloadInfo.setState(DownloadState.WAITING);
        }
        else {
            downloadInfo.setState(DownloadState.WAITING_FOR_TIME);
        }
        ContentValues values = new ContentValues();
        values.put("STATE", downloadInfo.getState().ordinal());
        DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());

        DownloadListener2 listener = listeners.get(downloadInfo.getDownloadId());
        if (listener != null) {
            if (downloadInfo.getScheduledTime() <= currentTime) {
                listener.onYield(downloadInfo.getDownloadId());
            }
            else {
                listener.onWait(downloadInfo.getDownloadId());
            }
        }
        // Signal download service
        DownloadManager.getInstance().startService();
        // After startService, reevaluate wakes the loop if it is already blocked on the queue.
        reevaluate();
    }

    public DownloadListener2 getListener(long downloadId) {
        return listeners.get(downloadId);
    }

    public boolean isStopped() {
        // Turns true in setNetworkChanged and when run finds no network. run's finally block
        // resets it to false.
        return stopped;
    }
}
