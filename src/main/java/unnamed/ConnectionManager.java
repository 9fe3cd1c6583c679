/*
 * Runs HTTP requests from a bounded queue and also runs form uploads directly. Queued tasks wait
 * in two lists; processQueue and dispatchNext move them into the active list, at most five at a
 * time, each started on its own thread. onTaskFinished frees a slot and starts one more. Priority
 * 2 tasks skip the queue and the limit. Internet state is cached as -1 (unread), 0 or 1: it is
 * queried from ConnectivityManager once and then changed only by setInternetConnected. All list
 * access is synchronized on this object.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.security.SecureRandom;
import java.util.ArrayList;

public class ConnectionManager implements ExecutorControl
{
    private static final String TAG = ConnectionManager.class.getSimpleName();

    /**
     * Tasks whose threads have been started; priority 2 tasks count here too and so reduce free
     * queue slots.
     */
    private final ArrayList<HttpRequestTask> activeRequests;
    /**
     * Priority 0 tasks, started only after pendingRequests is empty.
     */
    private final ArrayList<HttpRequestTask> idleRequests;
    /**
     * Tasks of any priority other than 0 or 2, served first-in first-out.
     */
    private final ArrayList<HttpRequestTask> pendingRequests;

    private int internetStatus;
    /**
     * Set when a form upload returns code 10004 and cleared at the start of every addRequest and
     * executeRequest call.
     */
    private boolean timedOut;
    private boolean shuttingDown;

    public ConnectionManager() {
    	super();
    	this.activeRequests = new ArrayList<HttpRequestTask>();
    	this.pendingRequests = new ArrayList<HttpRequestTask>();
    	this.idleRequests = new ArrayList<HttpRequestTask>();
    	this.internetStatus = -1;
    	this.timedOut = false;
    	this.shuttingDown = false;
    }

    /**
     * Queries the platform only while the status is still -1; later calls return the cached value.
     */
    private synchronized int getInternetStatus() {
        if (this.internetStatus == -1) {
            FileLogger.logInfoMessages(TAG, "Internet status was not read. Querying it");
            this.internetStatus = this.queryDataConnection();
        }
        return this.internetStatus;
    }
    
    @Override
    public SettingValue execute(final MultipartUploadRequest multipartUploadRequest) {
        return this.executeRequest(multipartUploadRequest);
    }
    
    private synchronized void processQueue() {
        final boolean internetAvailable = this.isInternetAvailable();
        if (internetAvailable && !this.shuttingDown) {
            // Fills free slots until five tasks are active or both queues are empty: with 3 active
            // and 4 pending, two more start.
            while (this.activeRequests.size() < 5) {
                if (!this.dispatchNext()) {
                    break;
                }
            }
            return;
        }
        if (!internetAvailable) {
            FileLogger.logWarningMessages(TAG, "Not doing network calls since internet is not connected");
        }
        else if (this.shuttingDown) {
            FileLogger.logWarningMessages(TAG, "Not doing network calls since we are shutting down");
        }
    }
    
    // Priority 2 starts at once; 0 waits behind all other queued requests.
    private synchronized void enqueue(final HttpRequestTask httpRequestTask, final int n) {
        // Priority 2 returns before processQueue, so it neither waits for nor triggers queue
        // dispatch.
        if (n == 2) {
            this.activeRequests.add(httpRequestTask);
            new Thread(httpRequestTask).start();
            return;
        }
        if (n == 0) {
            this.idleRequests.add(httpRequestTask);
        }
        else {
            this.pendingRequests.add(httpRequestTask);
        }
        FileLogger.logDebugMessages(TAG, "HTTP request added to queue");
        this.processQueue();
    }
    
    /**
     * Returns 1 if any network reports connected, and 0 when there is no ConnectivityManager, no
     * network list or no connected network.
     */
    private int queryDataConnection() {
        boolean b = false;
        final ConnectivityManager connectivityManager = (ConnectivityManager)ControlApplication.getInstance().getSystemService("connectivity");
        if (connectivityManager != null) {
            final NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                final NetworkInfo[] array = allNetworkInfo;
                final int length = array.length;
                int i = 0;
                while (i < length) {
                    if (array[i].isConnected()) {
                        FileLogger.logInfoMessages(TAG, "data connection is detected");
                        b = true;
                        break;
                    }
                    ++i;
                }
            }
        }
        if (!b) {
            FileLogger.logInfoMessages(TAG, "data connection is not detected");
        }
        return b ? 1 : 0;
    }
    
    @Override
    public boolean addRequest(final ServerRequest networkRequest, final int n) {
        this.setTimedOut(false);
        if (n != 2 || this.isInternetAvailable()) {
            if (networkRequest == null) {
                FileLogger.logErrorMessages(TAG, "Request cannot be null");
                return false;
            }
            this.enqueue(new HttpRequestTask(networkRequest), n);
            return true;
        }
        FileLogger.logWarningMessages(ConnectionManager.TAG, "network connection unavailable " + networkRequest.getUrl());
        return false;
    }
    
    /**
     * Takes the oldest pending task, or the oldest priority 0 task if none is pending, and starts
     * it; returns false when both lists are empty.
     */
    private synchronized boolean dispatchNext() {
        Object o;
        if (!this.pendingRequests.isEmpty()) {
            o = this.pendingRequests.get(0);
            this.pendingRequests.remove(0);
        }
        else if (!this.idleRequests.isEmpty()) {
            o = this.idleRequests.get(0);
            this.idleRequests.remove(0);
        }
        else {
            o = null;
        }
        if (o != null) {
            this.activeRequests.add((HttpRequestTask)o);
            new Thread((Runnable)o).start();
            return true;
        }
        return false;
    }
    
    private synchronized void setInternetStatus(final int internetStatus) {
        this.internetStatus = internetStatus;
    }
    
    @Override
    public synchronized void onTaskFinished(final Runnable runnable) {
        this.activeRequests.remove(runnable);
        this.dispatchNext();
    }
    
    @Override
    public SettingValue executeRequest(final FormUploadRequest formUploadRequest) {
        this.setTimedOut(false);
        if (!this.isInternetAvailable()) {
            FileLogger.logWarningMessages(ConnectionManager.TAG, "network connection unavailable " + formUploadRequest.getUrl());
            return new SettingValue(formUploadRequest.getUrl(), 0);
        }
        final SettingValue d = new FormUploadTask(formUploadRequest).execute();
        if (d.getCode() == 10004) {
            this.setTimedOut(true);
        }
        return d;
    }
    
    @Override
    public boolean cancelRequest(final String s) {
        synchronized (this) {
            for (int i = 0; i < this.activeRequests.size(); ++i) {
                final HttpRequestTask httpRequestTask = this.activeRequests.get(i);
                if (s.equals(httpRequestTask.getRequestId())) {
                    httpRequestTask.cancel();
                    this.activeRequests.remove(i);
                    FileLogger.logInfoMessages(ConnectionManager.TAG, "canceled active download: ", s);
                    return true;
                }
            }
            for (int j = 0; j < this.pendingRequests.size(); ++j) {
                final HttpRequestTask httpRequestTask2 = this.pendingRequests.get(j);
                if (s.equals(httpRequestTask2.getRequestId())) {
                    httpRequestTask2.cancel();
                    this.pendingRequests.remove(j);
                    FileLogger.logInfoMessages(ConnectionManager.TAG, "deleted queued download: ", s);
                    return true;
                }
            }
            for (int k = 0; k < this.idleRequests.size(); ++k) {
                final HttpRequestTask httpRequestTask3 = this.idleRequests.get(k);
                if (s.equals(httpRequestTask3.getRequestId())) {
                    httpRequestTask3.cancel();
                    this.idleRequests.remove(k);
                    FileLogger.logInfoMessages(ConnectionManager.TAG, "deleted queued download: ", s);
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public synchronized void setInternetConnected(final boolean b) {
        FileLogger.logInfoMessages(ConnectionManager.TAG, "ConnectionManager: Internet Connected marked as " + b);
        if (b) {
            this.setInternetStatus(1);
        }
        else {
            this.setInternetStatus(0);
        }
        if (b && this.isInternetAvailable()) {
            this.processQueue();
        }
    }
    
    @Override
    public void setTimedOut(final boolean timedOut) {
        this.timedOut = timedOut;
    }
    
    @Override
    public boolean isRequestPending(final String s) {
        synchronized (this) {
            for (int i = 0; i < this.activeRequests.size(); ++i) {
                if (s.equalsIgnoreCase(this.activeRequests.get(i).getRequestId())) {
                    return true;
                }
            }
            for (int j = 0; j < this.pendingRequests.size(); ++j) {
                if (s.equalsIgnoreCase(this.pendingRequests.get(j).getRequestId())) {
                    return true;
                }
            }
            for (int k = 0; k < this.idleRequests.size(); ++k) {
                if (s.equalsIgnoreCase(this.idleRequests.get(k).getRequestId())) {
                    return true;
                }
            }
            return false;
        }
    }
    
    @Override
    public boolean isTimedOut() {
        return this.timedOut;
    }
    
    @Override
    public boolean testInternet(final String s, final PreferenceEditor preferenceEditor) {
        FileLogger.logInfoMessages(ConnectionManager.TAG, "Executing internet test");
        // The random number makes each check use a different URL.
        final String string = "https://connectivity-check.example/?x=" + new SecureRandom().nextInt();
        final ServerRequest create = ServerRequest.create(s, string, preferenceEditor);
        // Sent at priority 2, so it starts at once even when the cached status says offline, and
        // the method always returns true.
        this.enqueue(new HttpRequestTask(create), 2);
        return true;
    }
    
    @Override
    public boolean isInternetAvailable() {
        return this.getInternetStatus() == 1;
    }
    
    @Override
    public synchronized void shutdown() {
        FileLogger.logWarningMessages(ConnectionManager.TAG, "shutting down connection manager");
        this.shuttingDown = true;
        for (int i = 0; i < this.activeRequests.size(); ++i) {
            this.activeRequests.get(i).cancel();
        }
    }
}
