/*
 * Central entry point for downloads: records live as rows behind a content provider, and a single
 * DownloadService runnable, run on its own thread, does the transfers. Public calls usually look
 * up a row by id, turn it into a DownloadInfo snapshot and hand it to the service; unknown ids are
 * logged and ignored. A connectivity receiver drives onConnectivityChanged, which stops the
 * service and may restart it after a delay posted on a main-looper Handler. A second table counts
 * post-processing failures per URL. initialize must run before getInstance returns anything but
 * null.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class DownloadManager 
{
    /**
     * Log tag for this class; it holds the class's simple name.
     */
    private static final String TAG;
    /**
     * Content URI of the downloads table; every row lookup, update and delete in this class goes
     * through it.
     */
    public static final Uri DOWNLOADS_URI;
    /**
     * Content URI of the per-URL post-processing failure counter table, with URL, TAG and
     * NUM_FAILURES columns.
     */
    public static final Uri POSTPROCESS_FAILURES_URI;
    /**
     * Singleton set by initialize and read by getInstance and destroy; it is null until initialize
     * runs.
     */
    private static DownloadManager instance;
    /**
     * Maps an HttpConnection class to the integer handler index stored with each new download.
     */
    private final DownloaderFactory handlerRegistry;
    /**
     * One service object shared by every thread started from startService, so its stopped state
     * carries over between runs.
     */
    private final DownloadService downloadService;
    private final Context context;
    /**
     * Broadcast receiver registered for connectivity changes and unregistered in
     * deleteAllDownloads.
     */
    private DownloadTask3 connectivityReceiver;
    /**
     * Policy object shared with the DownloadService; its isActive and isEnabled checks gate
     * downloads by network type.
     */
    private StatusProvider downloadPolicy;
    private boolean paused;
    private Thread serviceThread;
    /**
     * Volatile so a read from any thread sees the latest written value.
     */
    private volatile boolean serviceRunning;
    /**
     * Bound to the main looper, so the delayed restart after a connectivity change runs on the
     * main thread.
     */
    private Handler handler;

    static {
        TAG = ((DownloadManager.class).getSimpleName());
        DOWNLOADS_URI = Uri.parse("content://com.zalrenex.maas360.android.downloads/downloads");
        POSTPROCESS_FAILURES_URI = Uri.parse("content://com.zalrenex.maas360.android.downloads/postprocessFailures");
        DownloadManager.instance = null;
    }
   
    /**
     * Builds the selection for rows shown as active: STATE is one of five in-progress or waiting
     * states and SHOW_IN_SETTINGS is 1. STATE is matched against enum ordinals inlined into the
     * SQL, so the order of DownloadState constants must match the values stored in the table.
     */
    private String buildActiveSelection() 
    {
        return new QueryBuilder().openParen().append("STATE").equalTo(DownloadState.ONGOING.ordinal()).or().append("STATE").equalTo(DownloadState.USER_PAUSED.ordinal()).or().append("STATE").equalTo(DownloadState.WAITING.ordinal()).or().append("STATE").equalTo(DownloadState.WAITING_FOR_NETWORK.ordinal()).or().append("STATE").equalTo(DownloadState.POST_DOWNLOAD_PROCESSING.ordinal()).closeParen().and().append("SHOW_IN_SETTINGS").equalTo(1).toString();
    }

    /**
     * Synchronized on the class so two callers cannot tear down the singleton at the same time; it
     * does nothing but log when initialize never ran.
     */
    public static synchronized void destroy() {
        if (DownloadManager.instance == null) {
            FileLogger.logErrorMessages(DownloadManager.TAG, new String[] { "Download manager already cleaned up" });
            return;
        }
        DownloadManager.instance.deleteAllDownloads();
    }
    
    /**
     * Tears everything down in order: signal the service, spin until the service thread exits,
     * unregister the receiver, delete each row's file, then delete all rows. A failure on one file
     * is logged and the loop goes on, so a bad path does not block the rest.
     */
    private void deleteAllDownloads() {
        FileLogger.logInfoMessages(DownloadManager.TAG, new String[] { "deleteAllDownloads()" });
        // Only forwards false to setNetworkChanged on the service; the wait loop below depends on
        // the service then reporting itself stopped.
        this.stopService(false);
        // Busy-waits with no sleep; it leaves the loop once the thread has died or the service no
        // longer reports stopped.
        while (this.serviceThread != null && this.serviceThread.isAlive() && this.downloadService.isStopped()) {
            FileLogger.logDebugMessages(DownloadManager.TAG, new String[] { "Waiting for service thread to stop" });
        }
        try {
            this.context.unregisterReceiver(this.connectivityReceiver);
        }
        catch (IllegalArgumentException ex) {
            FileLogger.logErrorWithDetails(DownloadManager.TAG, ex, "Exception while un registering receiver");
        }
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(DownloadManager.DOWNLOADS_URI, DownloadColumns.columns, null, null, null);
            while (cursor.moveToNext()) {
                final DownloadInfo fromCursor = DownloadInfo.fromCursor(cursor);
                try {
                    final File file = new File(fromCursor.getFilePath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
                catch (Exception ex2) {
                    FileLogger.logError(DownloadManager.TAG, ex2);
                }
            }
        }
        catch (Exception ex3) {
            FileLogger.logError(DownloadManager.TAG, ex3);
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A null selection deletes every row; it runs even if the file loop above threw, since
        // that exception is caught.
        this.context.getContentResolver().delete(DownloadManager.DOWNLOADS_URI, null, null);
    }
    
    /**
     * Returns null until initialize has been called.
     */
    public static DownloadManager getInstance() {
        return DownloadManager.instance;
    }
    
    /**
     * Each call builds a new manager and replaces any earlier singleton.
     */
    public static void initialize(final Context context, final DownloaderFactory downloaderFactory, final Notifier2 notifier) {
        DownloadManager.instance = new DownloadManager(context, downloaderFactory, notifier);
    }
    
    /**
     * Private so instances come only from initialize; the policy object is built first because the
     * DownloadService takes it.
     */
    private DownloadManager(final Context context, final DownloaderFactory handlerRegistry, final Notifier2 notifier) {
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.downloadPolicy = new FixedOptions();
        this.downloadService = new DownloadService(context, this.downloadPolicy, handlerRegistry, notifier);
        this.handlerRegistry = handlerRegistry;
        this.connectivityReceiver = new DownloadTask3();
    }

   
    /**
     * Looks for a row with this URL (s) and file path (s2) whose state is neither FAILED nor
     * USER_CANCELLED, and returns the first match or null. Values go in as bound arguments, and
     * the two excluded states are passed as ordinal strings.
     */
    public DownloadInfo findOngoingDownload(final String s, final String s2) {
        Cursor query = null;
        try {
            final QueryBuilder append = new QueryBuilder().append("URL").equalTo("?").and().append("FILE_PATH").equalTo("?").and().append("STATE").notEqual("?").and().append("STATE").notEqual("?");
            try {
                query = this.context.getContentResolver().query(DownloadManager.DOWNLOADS_URI, DownloadColumns.columns, append.toString(), new String[] { s, s2, Integer.toString(DownloadState.FAILED.ordinal()), Integer.toString(DownloadState.USER_CANCELLED.ordinal()) }, null);
                if (query != null && query.getCount() > 0) {
                    query.moveToFirst();
                    final DownloadInfo fromCursor = DownloadInfo.fromCursor(query);
                    return fromCursor;
                }
            }
            catch (Exception ex) {
                FileLogger.logError(DownloadManager.TAG, ex);
            }
            // Reached when no row matches or the query threw; the finally block still closes any
            // cursor that was opened.
            return null;
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
    }

    /**
     * Clears the failure counter for one URL by deleting its row, which lets
     * isPostprocessFailedPermanently report false again for that URL. A null URL throws
     * IllegalArgumentException.
     */
    public void resetPostprocessFailedByUrl(final String s) {
        if (s == null) {
            throw new IllegalArgumentException("Must specify a url for " + "resetPostprocessFailedByUrl");
        }
        FileLogger.logDebugMessages(DownloadManager.TAG, new String[] { "resetPostprocessFailedByUrl url=", s, " numRowsDeleted=" + this.context.getContentResolver().delete(DownloadManager.POSTPROCESS_FAILURES_URI, "URL=?", new String[] { s }) });
    }
    
    /**
     * Looks up the row and passes the snapshot to the service's resume method; an unknown id is
     * only logged.
     */
    public void pauseDownload(final long n) {
        final DownloadInfo download = this.getDownload(n);
        if (download == null) {
            FileLogger.logErrorMessages(DownloadManager.TAG, new String[] { "No download with ID: " + n });
            return;
        }
        this.downloadService.resume(download);
    }
    
    public boolean isServiceRunning() {
        return this.serviceRunning;
    }
 
    /**
     * Looks up the row and passes the snapshot to the service's startDelayed method.
     */
    public void resumeDownload(final long n) {
        final DownloadInfo download = this.getDownload(n);
        if (download == null) {
            FileLogger.logErrorMessages(DownloadManager.TAG, new String[] { "No download with ID: " + n });
            return;
        }
        this.downloadService.startDelayed(download);
    }
    
    /**
     * Synchronized so concurrent callers cannot start two service threads. It returns early when a
     * live thread's service is not stopped; otherwise it spins until a stopping thread has exited,
     * then runs the same downloadService runnable on a new named thread.
     */
    public synchronized void startService() {
        if (this.serviceThread != null && this.serviceThread.isAlive() && !this.downloadService.isStopped()) {
            return;
        }
        while (this.serviceThread != null && this.serviceThread.isAlive() && this.downloadService.isStopped()) {
            FileLogger.logDebugMessages(DownloadManager.TAG, new String[] { "Waiting for prev. scheduled service thread to stop" });
        }
        FileLogger.logInfoMessages(DownloadManager.TAG, new String[] { "Starting service" });
        (this.serviceThread = new Thread(this.downloadService)).setName("DownloadManagerService");
        this.serviceThread.start();
    }
    
    /**
     * Only passes the flag to the service. Connectivity-driven stops pass true and teardown passes
     * false.
     */
    public void stopService(final boolean networkChanged) {
        this.downloadService.setNetworkChanged(networkChanged);
    }
    
    /**
     * Passes the id to the service's removeListener; no row lookup is made.
     */
    public void stopDownload(final long n) {
        this.downloadService.removeListener(n);
    }
    
    /**
     * Updates a single row chosen by _id; zero rows changed, for example with a deleted id, is
     * logged and not thrown.
     */
    public void updateDownload(final ContentValues contentValues, final long n) {
        if (this.context.getContentResolver().update(DownloadManager.DOWNLOADS_URI, contentValues, "_id=?", new String[] { Long.toString(n) }) <= 0) {
            FileLogger.logErrorMessages(DownloadManager.TAG, new String[] { "Update failed for download with ID: " + n });
        }
    }
    
    /**
     * Same as enqueueDownloadAt, with System.currentTimeMillis() as the final time argument.
     */
    public synchronized long enqueueDownload(final String s, final String s2, final String s3, final boolean b, final boolean b2, final boolean b3, final String s4, final int n, final HttpConnection httpConnection, final String s5, final boolean b4) {
        return this.enqueueDownloadAt(s, s2, s3, b, b2, b3, s4, n, httpConnection, s5, b4, System.currentTimeMillis());
    }
    
    /**
     * Synchronized so two calls for the same URL and path cannot both pass the duplicate check and
     * insert two rows. An existing row that has not failed or been cancelled is reused, and its id
     * returned. A connection class the registry doesn't know returns -1L with nothing inserted.
     * Otherwise the service inserts a new DownloadInfo, and its return value is returned.
     */
    public synchronized long enqueueDownloadAt(final String s, final String s2, final String s3, final boolean b, final boolean b2, final boolean b3, final String s4, final int n, final HttpConnection httpConnection, final String s5, final boolean b4, final long n2) {
        final DownloadInfo ongoingDownload = this.findOngoingDownload(s, s2);
        if (ongoingDownload != null) {
            FileLogger.logErrorMessages(DownloadManager.TAG, new String[] { "Ongoing download already exists: " + ongoingDownload });
            return ongoingDownload.getDownloadId();
        }
        final int b5 = this.handlerRegistry.getHandlerIndex(httpConnection.getClass());
        if (b5 == -1) {
            FileLogger.logErrorMessages(DownloadManager.TAG, new String[] { "Don't know how to handle ", httpConnection.getClass().getName() });
            return -1L;
        }
        final String[] params = httpConnection.getParams();
        // s5 is passed twice: as a flag that is true when s5 is non-null, and as the value itself.
        return this.downloadService.insertDownload(new DownloadInfo(s, s2, s3, b, b2, b3, s4, n, b5, params, s5 != null, s5, b4, n2));
    }
    
    /**
     * Looks up the row and passes it to the service's cancel method.
     */
    public void cancelDownload(final long n) {
        final DownloadInfo download = this.getDownload(n);
        if (download == null) {
            FileLogger.logErrorMessages(DownloadManager.TAG, new String[] { "No download with ID: " + n });
            return;
        }
        this.downloadService.cancel(download);
    }
    
    /**
     * Looks up the row by id and passes it to forceCancel.
     */
    public void restartDownload(final long n) {
        final DownloadInfo download = this.getDownload(n);
        if (download == null) {
            FileLogger.logErrorMessages(DownloadManager.TAG, new String[] { "No download with ID: " + n });
            return;
        }
        this.downloadService.forceCancel(download);
    }
    
    /**
     * Calls forceCancel on the caller's own DownloadInfo without reading the row again, so the
     * snapshot may be older than the table.
     */
    public void restartDownloadEntry(final DownloadInfo downloadInfo) {
        this.downloadService.forceCancel(downloadInfo);
    }
    
    /**
     * Looks up the row and passes it to the service's enqueue method.
     */
    public void deleteDownload(final long n) {
        final DownloadInfo download = this.getDownload(n);
        if (download == null) {
            FileLogger.logErrorMessages(DownloadManager.TAG, new String[] { "No download with ID: " + n });
            return;
        }
        this.downloadService.enqueue(download);
    }
    
    public boolean isPaused() {
        return this.paused;
    }
    
    /**
     * Reads one row by appending the id to the downloads URI. Negative ids are rejected before any
     * query and logged with a fresh Exception for its stack trace. A missing row or a query
     * exception gives null, and the cursor is closed on every path.
     */
    public DownloadInfo getDownload(final long n) {
        Cursor query = null;
        if (n < 0L) {
            FileLogger.logError("Invalid downloadManagerId : " + n, new Exception());
            return null;
        }
        final Uri withAppendedId = ContentUris.withAppendedId(DownloadManager.DOWNLOADS_URI, n);
        try {
            query = this.context.getContentResolver().query(withAppendedId, DownloadColumns.columns, null, null, null);
            if (query == null || query.getCount() <= 0) {
                return null;
            }
            query.moveToFirst();
            final DownloadInfo fromCursor = DownloadInfo.fromCursor(query);
            return fromCursor;
        }
        catch (Exception ex) {
            FileLogger.logError(DownloadManager.TAG, ex);
            return null;
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
    }
    
    /**
     * Returns null, after logging, when the row does not exist, so callers must check before
     * comparing states.
     */
    public DownloadState getDownloadState(final long n) {
        final DownloadInfo download = this.getDownload(n);
        if (download == null) {
            FileLogger.logErrorMessages(DownloadManager.TAG, new String[] { "No download with ID: " + n });
            return null;
        }
        return download.getState();
    }
    
    public DownloadListener2 getDownloadListener(final long n) {
        return this.downloadService.getListener(n);
    }
    
    public StatusProvider getDownloadPolicy() {
        return this.downloadPolicy;
    }
    
    /**
     * Builds a loader over the active-state selection, ordered by SCHEDULED_TIME ascending; no
     * selection args are needed because the ordinals are inlined.
     */
    public final CursorLoader createCursorLoader() {
        return new CursorLoader(this.context, DownloadManager.DOWNLOADS_URI, DownloadColumns.columns, this.buildActiveSelection(), (String[])null, "SCHEDULED_TIME asc");
    }
    
    /**
     * Reads NUM_FAILURES for the URL and lets RetryQueueColumns.isMaxFailuresReached decide; a URL
     * with no row counts as 0 failures. A null URL throws IllegalArgumentException.
     */
    public boolean isPostprocessFailedPermanently(final String s) {
        if (s == null) {
            throw new IllegalArgumentException("Must specify a URL for " + "isPostprocessFailedPermanently");
        }
        Cursor query = null;
        try {
            query = this.context.getContentResolver().query(DownloadManager.POSTPROCESS_FAILURES_URI, new String[] { "NUM_FAILURES" }, "URL=?", new String[] { s }, (String)null);
            return RetryQueueColumns.isMaxFailuresReached(query.moveToFirst() ? query.getInt(0) : 0);
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
    }
    
    /**
     * Reacts to a network change. Pending delayed restarts are cancelled first, so only the latest
     * change can restart the service. No network, a network other than wifi or ethernet while the
     * policy is active, or roaming while the policy is enabled all stop the service, with no
     * restart. Any other change stops it and restarts it 30000 ms later. Example: changes at 0 s
     * and 10 s to wifi give one restart, at 40 s.
     */
    public void onConnectivityChanged() {
        final NetworkType currentNetworkType = ConnectivityReceiver.getCurrentNetworkType(this.context);
        FileLogger.logInfoMessages(DownloadManager.TAG, new String[] { "DownloadManager: Connectivity Change. NetworkType: " + currentNetworkType });
        this.handler.removeCallbacksAndMessages((Object)null);
        if (currentNetworkType == NetworkType.NONE) {
            FileLogger.logInfoMessages(DownloadManager.TAG, new String[] { "Lost connectivity. Stopping download manager service" });
            this.stopService(true);
            return;
        }
        // Checked in order after the NONE case, so MOBILE_ROAMING is caught here first whenever
        // isActive returns true.
        if (this.downloadPolicy.isActive() && currentNetworkType != NetworkType.WIFI && currentNetworkType != NetworkType.ETHERNET) {
            FileLogger.logInfoMessages(DownloadManager.TAG, new String[] { "Not connected to wifi or ethernet, but policy allows downloads only on wifi or ethernet. Stopping download manager service" });
            this.stopService(true);
            return;
        }
        if (this.downloadPolicy.isEnabled() && currentNetworkType == NetworkType.MOBILE_ROAMING) {
            FileLogger.logInfoMessages(DownloadManager.TAG, new String[] { "In roaming network, but policy does not allow download when roaming. Stopping download manager service" });
            this.stopService(true);
            return;
        }
        FileLogger.logInfoMessages(DownloadManager.TAG, new String[] { "Connectivity changed. Temporarily stopping download manager service" });
        this.stopService(true);
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                DownloadManager.this.restartServiceAfterConnectivity();
            }
        };
        this.handler.postDelayed(r, 30000L);
    }
    
    /**
     * Runs on the main thread from the delayed runnable; startService returns early if a live,
     * not-stopped thread already exists.
     */
    public void restartServiceAfterConnectivity() {
        FileLogger.logInfoMessages(DownloadManager.TAG, new String[] { "Connectivity stabilized. Restarting download manager service" });
        this.startService();
    }
    
    /**
     * Looks up the row and passes it to the service's pause method.
     */
    public void removeDownload(final long n) {
        final DownloadInfo download = this.getDownload(n);
        if (download == null) {
            FileLogger.logErrorMessages(DownloadManager.TAG, new String[] { "No download with ID: " + n });
            return;
        }
        this.downloadService.pause(download);
    }
    
    /**
     * Registers the listener and then gives it one callback that matches the row's current state,
     * so it need not wait for the next transition. The state comes from a snapshot read before
     * registration. USER_CANCELLED and any other unlisted state get no initial callback, and a
     * null listener or an unknown id registers nothing.
     */
    public void addDownloadListener(final long n, final DownloadListener2 listener) {
        if (listener == null) {
            FileLogger.logDebugMessages(DownloadManager.TAG, new String[] { "Null listener. Doing nothing." });
            return;
        }
        final DownloadInfo download = this.getDownload(n);
        if (download == null) {
            FileLogger.logErrorMessages(DownloadManager.TAG, new String[] { "No download with ID: " + n });
            return;
        }
        FileLogger.logDebugMessages(DownloadManager.TAG, new String[] { "Registering listener for id: " + n, " listener: " + listener.hashCode() });
        this.downloadService.setListener(n, listener);
        final DownloadState state = download.getState();
        if (state == DownloadState.WAITING || state == DownloadState.WAITING_FOR_NETWORK) {
            listener.onYield(n);
        }
        else if (state == DownloadState.ONGOING) {
            listener.onRecordSample(n, download.getCompletedBytes(), download.getTotalBytes());
        }
        else if (state == DownloadState.USER_PAUSED) {
            listener.onBegin(n);
        }
        else if (state == DownloadState.COMPLETE) {
            listener.onFinish(n);
        }
        else if (state == DownloadState.FAILED) {
            listener.onStop2(n);
        }
        else if (state == DownloadState.POST_DOWNLOAD_PROCESSING) {
            listener.onExit(n);
        }
        else if (state == DownloadState.WAITING_FOR_TIME) {
            listener.onWait(n);
        }
    }
    
    /**
     * Registers for the CONNECTIVITY_CHANGE broadcast through ReceiverRegistrar; this must happen
     * before deleteAllDownloads, or its unregister only logs.
     */
    public void registerConnectivityReceiver() {
        ReceiverRegistrar.registerReceiverCompat(this.context, this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), true);
    }
    
    /**
     * Adds one to the URL's failure count. With no row it inserts URL, TAG and NUM_FAILURES 1;
     * with a row it updates NUM_FAILURES only, so the tag stays the one given on the first
     * failure. Once isMaxFailuresReached is true, nothing is written. Example: a row at 2 becomes
     * 3 unless 2 already reaches the maximum.
     */
    public void reportPostprocessFailed(final String s, final String s2) {
        if (s == null) {
            throw new IllegalArgumentException("Must specify a URL for " + "reportPostprocessFailed");
        }
        Cursor query = null;
        int int1;
        // True when a row exists for the URL, which selects update over insert below.
        boolean b;
        try {
            query = this.context.getContentResolver().query(DownloadManager.POSTPROCESS_FAILURES_URI, new String[] { "NUM_FAILURES" }, "URL=?", new String[] { s }, (String)null);
            final boolean moveToFirst = query.moveToFirst();
            int1 = 0;
            if (moveToFirst) {
                int1 = query.getInt(0);
                b = true;
            }
            else {
                b = false;
            }
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
        FileLogger.logDebugMessages(DownloadManager.TAG, new String[] { "reportPostprocessFailed url=", s, " tag=", s2, " currentFailures=" + int1 });
        if (!RetryQueueColumns.isMaxFailuresReached(int1)) {
            final ContentValues contentValues = new ContentValues();
            if (!b) {
                contentValues.put("URL", s);
                contentValues.put("TAG", s2);
            }
            contentValues.put("NUM_FAILURES", int1 + 1);
            if (b) {
                this.context.getContentResolver().update(DownloadManager.POSTPROCESS_FAILURES_URI, contentValues, "URL=?", new String[] { s });
            }
            else {
                this.context.getContentResolver().insert(DownloadManager.POSTPROCESS_FAILURES_URI, contentValues);
            }
        }
    }
    
    /**
     * Deletes every failure row, so each URL starts again from 0 failures; the logged count is the
     * number of rows deleted.
     */
    public void resetAllPostprocessFailed() {
        FileLogger.logDebugMessages(DownloadManager.TAG, new String[] { "resetAllPostprocessFailed numRowsUpdated=" + this.context.getContentResolver().delete(DownloadManager.POSTPROCESS_FAILURES_URI, (String)null, (String[])null) });
    }
    
}
