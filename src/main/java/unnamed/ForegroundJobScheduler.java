package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zalrenex.maas360.android.foregroundservice.system.ExpeditedJobService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Foreground service manager that starts services through jobs run by {@link ExpeditedJobService}.
 * Intents for a service are kept until its job starts and are then delivered to the service instance.
 * When the job is stopped, the service's notification is cancelled and the service is stopped.
 */
public class ForegroundJobScheduler extends ForegroundServiceManager2 {

    private static final String TAG = ForegroundJobScheduler.class.getSimpleName();

    private final NotificationManager notificationManager;
    private final JobScheduler jobScheduler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, List<Intent>> pendingIntents = new HashMap<>();
    private final Map<Integer, Class<? extends ForegroundServiceBase>> serviceClasses = new HashMap<>();

    /**
     * Creates a new service manager
     *
     * @param context context
     */
    public ForegroundJobScheduler(Context context) {
        super(context);
        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Shows a foreground notification
     *
     * @param notification notification to show
     */
    private void showNotification(ForegroundServiceBase service, int id, Notification notification) {
        service.setNotificationId(id);
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(id,notification);
    }

    /**
     * Removes the foreground notification of the service
     */
    private void cancelNotification(boolean isForeground, ForegroundServiceBase service) {
        if (isForeground) {
            notificationManager.cancel(service.getNotificationId());
        }
    }

    /**
     * Cancels the job of the given service
     */
    private void cancelJobFor(ForegroundServiceBase service) {
        jobScheduler.cancel(service.getJobId());
    }

    /**
     * Starts a registered service
     * @param serviceClass service class
     * @param id           service id
     */
    private void scheduleService(int id, Class serviceClass, Intent intent) {
        serviceClasses.put(id, serviceClass);

        List<Intent> intents = pendingIntents.get(id);
        if (intents != null) {
            FileLogger.logDebugMessages(TAG, "Foreground service class already scheduled but not running yet: " + serviceClass.getSimpleName() + " so adding intent " + intent);
            intents.add(intent);
            return;
        }

        ForegroundServiceBase existingService = findService(serviceClass);
        if (existingService != null) {
            FileLogger.logDebugMessages(TAG, "Foreground service class already running: " + serviceClass.getSimpleName() + " so calling onStartCommand with intent " + intent);
            existingService.handleStartCommand(intent, 0, existingService.getStartId());
            return;
        }

        if (scheduleExpeditedJob(id)) {
            FileLogger.logDebugMessages(TAG, "Scheduled job id=" + id + " for service class=" + serviceClass.getSimpleName() + " and intent " + intent);
            List<Intent> intentList = new ArrayList<>();
            intentList.add(intent);
            pendingIntents.put(id, intentList);
        } else {
            FileLogger.logErrorMessages(TAG, "Failed to schedule job id=" + id + " for service class=" + serviceClass.getSimpleName());
        }
    }

    /**
     * Cancels the job with the given id and drops its pending intents
     *
     * @param id service id
     */
    private void cancelJob(int id) {
        jobScheduler.cancel(id);
        pendingIntents.remove(id);
    }

    /**
     * Attempts to schedule an expedited job and falls back to normal job
     *
     * @param id       service class id
     * @return true if a job was scheduled, otherwise false
     */
    private boolean scheduleExpeditedJob(int id) {
        boolean jobScheduled;
        int scheduleCode;
        JobInfo jobInfo;
        jobInfo = new JobInfo.Builder(id, new ComponentName(getContext(), ExpeditedJobService.class))
                .setExpedited(true)
                .build();
        try {
            scheduleCode = jobScheduler.schedule(jobInfo);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            scheduleCode = JobScheduler.RESULT_FAILURE;
        }

        if (scheduleCode == JobScheduler.RESULT_FAILURE) {
            FileLogger.logErrorMessages(TAG, "Could not schedule jobId " + id + " as expedited, trying normal job");

            jobInfo = new JobInfo.Builder(id, new ComponentName(getContext(), ExpeditedJobService.class))
                    .build();
            try {
                scheduleCode = jobScheduler.schedule(jobInfo);
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
                scheduleCode = JobScheduler.RESULT_FAILURE;
            }
        }
        jobScheduled = scheduleCode == JobScheduler.RESULT_SUCCESS;

        return jobScheduled;
    }

    /*
     The following methods are called from within ExpeditedJobService, which we utilize to perform
     foreground tasks from the background
     */

    @Override
    public boolean onStartJob(ExpeditedJobService service, JobParameters jobParameters) {
        Class serviceClass = serviceClasses.get(jobParameters.getJobId());
        if (serviceClass != null) {
            ForegroundServiceBase managedService = startService(null, serviceClass, jobParameters.getJobId());
            if (managedService != null) {
                List<Intent> intents = pendingIntents.get(jobParameters.getJobId());
                if (intents != null) {
                    for (Intent intent : intents) {
                        managedService.handleStartCommand(intent, 0, managedService.getStartId());
                    }
                } else {
                    FileLogger.logErrorMessages(TAG, "Scheduled intents were null for service class " + serviceClass.getSimpleName());
                }
                pendingIntents.remove(jobParameters.getJobId());
                return true;
            } else {
                FileLogger.logErrorMessages(TAG, "Foreground service class failed to instantiate: " + serviceClass.getSimpleName());
            }
        } else {
            FileLogger.logErrorMessages(TAG, "Unknown foreground service class for job id: " + jobParameters.getJobId());
        }
        service.jobFinished(jobParameters, false);
        return false;
    }

    @Override
    public boolean onStopJob(ExpeditedJobService service, JobParameters jobParameters) {
        Class serviceClass = serviceClasses.get(jobParameters.getJobId());
        if (serviceClass != null) {
            ForegroundServiceBase managedService = findService(serviceClass);
            if (managedService != null) {
                notificationManager.cancel(managedService.getNotificationId());
            }
            stopService(serviceClass);
        } else {
            FileLogger.logErrorMessages(TAG, "Unknown foreground service class for job id: " + jobParameters.getJobId());
        }
        return false;
    }


    /*
     The following methods are dummy methods; when this abstract service tries to call through,
     we log errors so the developer knows that this executor expects setup in a different way.
     */

    @Override
    public void onCreateService(ManagedService wrapper) {
        FileLogger.logErrorMessages(TAG, "Wrong executor for onAndroidServiceCreate, wrapper=" + wrapper.getClass().getSimpleName());
    }

    @Override
    public void onDestroyService(ManagedService wrapper) {
        FileLogger.logErrorMessages(TAG, "Wrong executor for onAndroidServiceDestroy, wrapper=" + wrapper.getClass().getSimpleName());
    }

    @Override
    public int onStartCommand(ManagedService wrapper, Intent intent, int flags, int startId) {
        FileLogger.logErrorMessages(TAG, "Wrong executor for onAndroidServiceStartCommand, wrapper=" + wrapper.getClass().getSimpleName());
        return Service.START_NOT_STICKY;
    }

    /*
        The following methods are service callbacks from foreground services, which will need to call through to JobScheduler methods
     */

    @Override
    public void onServiceNotification(ForegroundServiceBase service, int id, Notification n) {
        mainHandler.post(() -> showNotification(service, id, n));
    }

    @Override
    public void onForegroundChanged(ForegroundServiceBase serviceBase, boolean isForeground) {
        mainHandler.post(() -> cancelNotification(isForeground, serviceBase));
    }

    @Override
    public void onServiceDestroyed(ForegroundServiceBase serviceBase) {
        mainHandler.post(() -> cancelJobFor(serviceBase));
    }

    @Override
    public void onServiceStart(Class<? extends ForegroundServiceBase> serviceClass, int serviceId, Intent onStartIntent) {
        mainHandler.post(() -> scheduleService(serviceId, serviceClass, onStartIntent));
    }

    @Override
    public void onServiceStop(Class<? extends ForegroundServiceBase> serviceClass, int serviceId, Intent onStartIntent) {
        mainHandler.post(() -> cancelJob(serviceId));
    }

}
