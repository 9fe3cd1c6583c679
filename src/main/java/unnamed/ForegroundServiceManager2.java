package unnamed;

import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.zalrenex.maas360.android.foregroundservice.system.ExpeditedJobService;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Set;

/**
 * Manages the foreground service instances used by policies.
 */
public abstract class ForegroundServiceManager2
{
    private static final String TAG = "r76";

    /**
     * Holds at most one instance per concrete class, because startService replaces any existing
     * match.
     */
    private final Set<ForegroundServiceBase> services = new HashSet<>();

    private final Context context;

    protected ForegroundServiceManager2(Context context)
    {
        this.context = context;
    }


    /**
     * Starts a foreground service for the given client
     * 
     * @param client the service object managing this foreground service
     * @param serviceClass the foreground service wrapper to use
     * @param resourceId the resource ID passed to the service
     */
    @Nullable
    protected ForegroundServiceBase startService(ManagedService client, Class<? extends ForegroundServiceBase> serviceClass, int resourceId)
    {
        // An existing instance of the same class is destroyed and replaced, not reused.
        if (findService(serviceClass) != null)
        {
            FileLogger.logErrorMessages(TAG, "Already have a service for the class: " + serviceClass.getCanonicalName());
            stopService(serviceClass);
        }
        try
        {
            // Service classes need a public constructor taking only a Context; otherwise the
            // exception is logged and null is returned.
            Constructor<? extends ForegroundServiceBase> constructor = serviceClass.getConstructor(Context.class);
            ForegroundServiceBase service = constructor.newInstance(context);
            // Added before start, so an instance whose start throws stays tracked and a later
            // stopService can still destroy it.
            services.add(service);
            service.setClient(client);
            service.setResourceId(resourceId);
            service.start();
            return service;
        }
        catch (Exception ex)
        {
            FileLogger.logErrorWithDetails(TAG, ex, "Failed to instantiate foreground service class: " + serviceClass);
        }
        return null;
    }


    /**
     * Stops a foreground service for the given client
     * 
     * @param serviceClass the foreground service wrapper
     */
    protected void stopService(Class<? extends ForegroundServiceBase> serviceClass)
    {
        ForegroundServiceBase service = findService(serviceClass);
        if (service != null)
        {
            // Destroyed before removal; an unknown class is only logged, never thrown.
            service.destroy();
            services.remove(service);
        }
        else
        {
            FileLogger.logErrorMessages(TAG, "Cannot find service class to destroy: " + serviceClass.getCanonicalName());
        }
    }

    protected Context getContext()
    {
        return context;
    }

    /**
     * Finds a foreground service instance with the given class
     * 
     * @param serviceClass the foreground service wrapper
     * @return the wrapper object if found; otherwise, null
     */
    protected ForegroundServiceBase findService(Class<? extends ForegroundServiceBase> serviceClass)
    {
        for (ForegroundServiceBase service : services)
        {
            // Exact class match: a subclass instance does not satisfy a request for its parent
            // class.
            if (service.getClass().equals(serviceClass))
            {
                return service;
            }
        }

        return null;
    }

    
    public abstract boolean onStartJob(ExpeditedJobService jobService, JobParameters params);

    
    public abstract boolean onStopJob(ExpeditedJobService jobService, JobParameters params);

    
    public abstract void onCreateService(ManagedService service);
    

    /**
     * On destroy service of foreground service
     * 
     * @param service the service object managing this foreground service
     */
    public abstract void onDestroyService(ManagedService service);

    
    public abstract int onStartCommand(ManagedService service, Intent intent, int flags, int startId);

    
    /**
     * A notification event of foreground service
     * 
     * @param service the foreground service wrapper
     * @param id the notification id
     * @param notification the notification object
     */
    public abstract void onServiceNotification(ForegroundServiceBase service, int id, Notification notification);
    

    /**
     * Triggers when the foreground service status is changed
     */
    public abstract void onForegroundChanged(ForegroundServiceBase service, boolean z);
    

    /**
     * Method to invoke upon foreground service destroyed
     * 
     * @param service the foreground service wrapper
     */
    public abstract void onServiceDestroyed(ForegroundServiceBase service);
    
    public abstract void onServiceStart(Class<? extends ForegroundServiceBase> paramClass, int queueSize, Intent intent);
    
    public abstract void onServiceStop(Class<? extends ForegroundServiceBase> paramClass, int queueSize, Intent intent);
}
