/*
 * Handles two lifecycle events by passing the stored DeviceCommand to a fresh OsUpgradeHandler:
 * handleEvent runs execute on a new background thread, while handleEventWithFlag runs cancel
 * directly on the calling thread.
 */
package unnamed;

import android.content.Context;

public class AppLifecycleListener implements ActionHandler
{
    private final DeviceCommand config;
    
    public AppLifecycleListener(final DeviceCommand config) {
        this.config = config;
    }
    
    @Override
    public void handleEvent(final Context context, final SerializableState serializableState) {
        // The thread is started and not joined, so handleEvent returns before execute has
        // finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OsUpgradeHandler.create().execute(AppLifecycleListener.this.config);
            }
        }).start();
    }
    
    @Override
    public void handleEventWithFlag(final Context context, final SerializableState serializableState, final boolean flag) {
        OsUpgradeHandler.create().cancel(this.config);
    }
}
