/*
 * Makes sure two persisted periodic jobs exist, hourly with id 1002 and daily with id 1001, both
 * handled by GenericJobService. It then asks the scheduler to schedule everything. ensureJobs
 * checks hasJob first, so calling start again leaves registered jobs alone and adds only the
 * missing ones.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;

import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.control.scheduler.services.GenericJobService;

public class JobScheduleHelper {
    private static final String TAG = "uq5";
    private final Context context;
    private final JobSchedulerHelper scheduler;

    public JobScheduleHelper(Context context, JobSchedulerHelper scheduler) {
        this.context = context;
        this.scheduler = scheduler;
    }

    private void ensureJobs() {
        if (!this.scheduler.hasJob(1002)) {
            scheduleHourlyJob();
        }
        if (!this.scheduler.hasJob(1001)) {
            scheduleDailyJob();
        }
    }

    private void scheduleDailyJob() {
        FileLogger.logInfoMessages(TAG, "Scheduling Daily Job");
        JobInfo.Builder builder = new JobInfo.Builder(1001, new ComponentName(this.context, GenericJobService.class));
        builder.setPersisted(true);
        // 86400000 ms is 24 hours. Network type 1 is JobInfo.NETWORK_TYPE_ANY, so the daily job
        // waits for some connection.
        builder.setPeriodic(86400000L);
        builder.setRequiredNetworkType(1);
        this.scheduler.scheduleJob(builder.build(), "DAILY_JOB", ScheduledEventReceiver.class);
    }

    private void scheduleHourlyJob() {
        FileLogger.logInfoMessages(TAG, "Scheduling Hourly Job");
        JobInfo.Builder builder = new JobInfo.Builder(1002, new ComponentName(this.context, GenericJobService.class));
        builder.setPersisted(true);
        // 3600000 ms is one hour. Network type 0 is JobInfo.NETWORK_TYPE_NONE, so the hourly job
        // runs without needing a network.
        builder.setPeriodic(3600000L);
        builder.setRequiredNetworkType(0);
        this.scheduler.scheduleJob(builder.build(), "HOURLY_JOB", ScheduledEventReceiver.class);
    }

    public void start() {
        // Missing jobs are registered before scheduleAll runs, so that call covers them too.
        ensureJobs();
        this.scheduler.scheduleAll();
    }
}
