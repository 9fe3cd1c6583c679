/*
 * Routes Android job and service lifecycle callbacks to one delegate that is chosen when the
 * shared instance is built: a job-scheduler based delegate on API 31 and later, a legacy handler
 * on earlier releases. Callers get the instance from getInstance and then call it for job start
 * and stop, service create, destroy and start-command, and foreground start and stop. Each public
 * method only passes its arguments on and returns the delegate's result.
 */
package unnamed;

import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalrenex.maas360.android.foregroundservice.system.ExpeditedJobService;

public class ForegroundServiceManager {
   /**
    * Lazily created shared instance; getInstance reads it once outside the lock and again inside
    * it.
    */
   private static ForegroundServiceManager instance;
   private static final Object LOCK = new Object();
   private ForegroundServiceDelegate delegate;

   /**
    * Protected, so instances come from getInstance or a subclass; the delegate is assigned only
    * here and keeps the same implementation for the life of the instance.
    */
   protected ForegroundServiceManager(Context context) {
      if (this.isAndroid12OrLater()) {
         this.delegate = new ForegroundJobScheduler(context);
      } else {
         this.delegate = new LegacyForegroundServiceHandler(context);
      }

   }

   /**
    * The second null test inside the lock stops two threads that both passed the first test from
    * each building an instance. Only the application context is kept, so the Activity or Service
    * passed in is not retained, and the context argument is ignored once an instance exists.
    */
   public static ForegroundServiceManager getInstance(Context context) {
      if (instance == null) {
         Object lock = LOCK;
         synchronized (lock) {
            if (instance == null) {
               instance = new ForegroundServiceManager(context.getApplicationContext());
            }
         }
      }

      return instance;
   }

   private boolean isAndroid12OrLater() {
      boolean result;
      // SDK level 31 is Android 12.
      if (Build.VERSION.SDK_INT >= 31) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean onStartJob(ExpeditedJobService service, JobParameters parameters) {
      return this.delegate.onStartJob(service, parameters);
   }

   public boolean onStopJob(ExpeditedJobService service, JobParameters parameters) {
      return this.delegate.onStopJob(service, parameters);
   }

   public void onServiceCreate(ManagedService service) {
      this.delegate.onCreateService(service);
   }

   public void onServiceDestroy(ManagedService service) {
      this.delegate.onDestroyService(service);
   }

   public int onServiceStartCommand(ManagedService service, Intent intent, int flags, int startId) {
      return this.delegate.onStartCommand(service, intent, flags, startId);
   }

   public void startForegroundNotification(ForegroundServiceBase service, int notificationId, Notification notification) {
      this.delegate.onServiceNotification(service, notificationId, notification);
   }

   public void stopForegroundService(ForegroundServiceBase service, boolean removeNotification) {
      this.delegate.onForegroundChanged(service, removeNotification);
   }

   public void unregisterService(ForegroundServiceBase service) {
      this.delegate.onServiceDestroyed(service);
   }

   public void startServiceOfType(Class<? extends ForegroundServiceBase> serviceClass, int id, Intent intent) {
      this.delegate.onServiceStart(serviceClass, id, intent);
   }

   public void stopServiceOfType(Class<? extends ForegroundServiceBase> serviceClass, int id, Intent intent) {
      this.delegate.onServiceStop(serviceClass, id, intent);
   }
}
