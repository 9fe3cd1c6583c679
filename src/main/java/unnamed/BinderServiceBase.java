package unnamed;

import android.content.Intent;
import android.os.IBinder;

/**
 * Base service that creates its binder when created and returns it from {@link #onBind(Intent)}.
 *
 * @see LifecycleService
 */
public abstract class BinderServiceBase extends LifecycleService {
    /**
     * This will be executed before the binder is created.
     * <p>
     * Use it to initialize any values required by the binder.
     * </p>
     * <p>
     * Do not attempt to use {@link BinderFactory} since it will not be initialized yet.
     * </p>
     */
    protected void onBeforeCreate() {
    }

    /**
     * Override to provide a custom {@link PolicyListener}.
     * <p>
     * Return <code>null</code> if you do not override.
     * </p>
     */
    protected PolicyListener createPolicyListener() {
        return null;
    }

    /**
     * Override to provide a custom {@link ResultCallback}.
     * <p>
     * Return <code>null</code> if you do not override.
     * </p>
     */
    protected ResultCallback createResultCallback() {
        return null;
    }

    /**
     * Override to provide a custom {@link PolicyService}.
     * <p>
     * Return <code>null</code> if you do not override.
     * </p>
     */
    protected PolicyService createPolicyService() {
        return null;
    }

    /**
     * Override to provide a custom {@link StorageService}.
     * <p>
     * Return <code>null</code> if you do not override.
     * </p>
     */
    protected StorageService createStorageService() {
        return null;
    }

    /**
     * Override to provide a custom {@link QueueService}.
     * <p>
     * Return <code>null</code> if you do not override.
     * </p>
     */
    protected QueueService createQueueService() {
        return null;
    }

    private BinderSupplier binderSupplier;
    private BinderFactory binderFactory;

    @Override
    public final IBinder onBind(Intent intent) {
        // The base result is ignored. The returned binder always comes from the supplier.
        super.onBind(intent);

        // Set in onCreate, which Android calls before onBind.
        var supplier = binderSupplier;

        return (IBinder) supplier.get();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Runs before the factory exists, which is why subclasses must not use BinderFactory in
        // this hook.
        onBeforeCreate();

        // onCreate and onBind are final, so subclasses customise behaviour only through the hooks
        // above.
        binderFactory = new BinderFactory(getApplicationContext());
        binderSupplier = binderFactory.createSupplier(this, new HandlerProvider(this));
    }
}
