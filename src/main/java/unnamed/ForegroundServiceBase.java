package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

/**
 * Work that runs in the foreground. The ForegroundServiceManager creates it with a Context, and
 * runs it either inside an Android service wrapper (the client, before Android 12) or inside an
 * expedited job (no client). Notifications and stopping go through the manager, which passes them
 * on to whichever host runs the work.
 */
public abstract class ForegroundServiceBase {
    private static final String TAG = "ForegroundServiceBase";

    private final Context context;
    private ManagedService client;
    private int resourceId;
    private int notificationId;
    private int startId;

    public ForegroundServiceBase(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * The Android service that hosts this work, or null when a job hosts it.
     */
    public ManagedService getClient() {
        return client;
    }

    void setClient(ManagedService client) {
        this.client = client;
    }

    void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * The id this work was started under; the job id when a job hosts it.
     */
    public int getJobId() {
        return resourceId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * The id of the last start request handled.
     */
    public int getStartId() {
        return startId;
    }

    /**
     * Called by the manager once the work is created.
     */
    void start() {
        onCreate();
    }

    /**
     * Called by the manager when the work is stopped.
     */
    void destroy() {
        onDestroy();
    }

    /**
     * Hands a start request to onStartCommand and returns its restart mode.
     */
    public int handleStartCommand(Intent intent, int flags, int startId) {
        this.startId = startId + 1;
        return onStartCommand(intent, flags, this.startId);
    }

    public void onCreate() {
        FileLogger.logDebugMessages(TAG, "Created ", getClass().getSimpleName());
    }

    /**
     * Handles one start request; the default does nothing and asks not to be restarted.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

    /**
     * Tells the manager the work is gone, so its host is released.
     */
    public void onDestroy() {
        FileLogger.logDebugMessages(TAG, "Destroyed ", getClass().getSimpleName());
        ForegroundServiceManager.getInstance(context).unregisterService(this);
    }

    /**
     * Shows the notification of this work while it runs in the foreground.
     */
    protected void startForeground(int id, Notification notification) {
        ForegroundServiceManager.getInstance(context).startForegroundNotification(this, id, notification);
    }

    /**
     * Leaves the foreground, removing the notification when asked.
     */
    protected void stopForeground(boolean removeNotification) {
        ForegroundServiceManager.getInstance(context).stopForegroundService(this, removeNotification);
    }

    /**
     * Ends this work: the hosting service stops itself, or the hosting job is stopped.
     */
    protected void stopSelf() {
        if (client != null) {
            client.stopSelf();
        } else {
            ForegroundServiceManager.getInstance(context).stopServiceOfType(getClass(), resourceId, null);
        }
    }
}
