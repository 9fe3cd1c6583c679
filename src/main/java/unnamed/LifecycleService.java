package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ServiceLifecycleDispatcher;

/**
 * A Service that implements a LifecycleOwner interface and dispatches its lifecycle events.
 */
public class LifecycleService extends Service implements LifecycleOwner {

    /**
     * Created with this service so lifecycle events are dispatched with it as the owner.
     */
    private final ServiceLifecycleDispatcher lifecycleRegistry = new ServiceLifecycleDispatcher(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry.getLifecycle();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Always returns null, so a bind gets no binder.
        Preconditions.checkNotNull(intent, "intent");
        lifecycleRegistry.onServicePreSuperOnBind();
        return null;
    }

    /**
     * {@inheritDoc}
     * <p>
     * If you override this method you *must* call through to the super class implementation.
     */
    @Override
    public void onCreate() {
        // The dispatcher is notified before super in each callback, so observers receive the event
        // before the service's own handling.
        lifecycleRegistry.onServicePreSuperOnCreate();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        lifecycleRegistry.onServicePreSuperOnDestroy();
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     * <p>
     * If you override this method you *must* call through to the super class implementation.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {
        lifecycleRegistry.onServicePreSuperOnStart();
        super.onStart(intent, startId);
    }

    /**
     * {@inheritDoc}
     * <p>
     * If you override this method you *must* call through to the super class implementation.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Service's default onStartCommand calls onStart, which already dispatches the start
        // event. Dispatching here too would deliver it twice.
        return super.onStartCommand(intent, flags, startId);
    }

}
