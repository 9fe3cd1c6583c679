/*
 * Ties a toggle listener to a start/stop lifecycle. start registers the listener with the registry
 * obtained from the application context, stop unregisters it, and destroy does nothing, so start
 * and stop calls must be paired.
 */
package unnamed;

import android.content.Context;

final class ManagerLifecycleListener implements OnToggleSource {
    private final Context appContext;
    final OnToggleSource.OnToggleListener listener;

    ManagerLifecycleListener(Context context, OnToggleSource.OnToggleListener onToggleListener) {
        // Keeps the application context, so the registry lookup does not hold on to a
        // shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
        this.listener = onToggleListener;
    }

    private void register() {
        ToggleReceiverRegistry.get(this.appContext).register(this.listener);
    }

    private void unregister() {
        ToggleReceiverRegistry.get(this.appContext).unregister(this.listener);
    }

    @Override
    public void start() {
        register();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stop() {
        unregister();
    }
}
