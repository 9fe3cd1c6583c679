/*
 * Android Service base whose lifecycle callbacks are final and hand this instance to the
 * ForegroundServiceManager singleton. That manager also supplies the start-command return value,
 * so subclasses provide only the worker class. Binding returns no interface.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class ManagedService extends Service {
    private static final String TAG = "dl";

    /**
     * Returns the {@link ForegroundServiceBase} worker class for this service.
     *
     * @return {@link ForegroundServiceBase} class for this implementation
     */
    public abstract Class<? extends ForegroundServiceBase> getWorkerClass();

    @Override
    public final void onCreate() {
        super.onCreate();
        FileLogger.logDebugMessages(TAG,"onCreate");
        ForegroundServiceManager.getInstance(this).onServiceCreate(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        FileLogger.logDebugMessages(TAG,"onStartCommand intent=" + intent + " flags=" + flags + " startId=" + startId);
        return ForegroundServiceManager.getInstance(this).onServiceStartCommand(this, intent, flags, startId);
    }

    @Override
    public final void onDestroy() {
        FileLogger.logDebugMessages(TAG,"onDestroy");
        // The manager hears of destruction before the framework teardown in super.onDestroy runs.
        ForegroundServiceManager.getInstance(this).onServiceDestroy(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
