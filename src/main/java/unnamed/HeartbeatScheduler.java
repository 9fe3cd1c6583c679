/*
 * Wraps Android JobScheduler, through JobSchedulerHelper, to start, check and cancel the persisted
 * jobs that run HeartBeatJobService. scheduleHeartbeat either schedules a one-shot delayed job
 * that carries the intended period in its extras, or a plain periodic job. isRescheduleRequired
 * compares a pending job's actual interval with the wanted period, so callers can check it before
 * scheduling again.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.scheduler.services.HeartBeatJobService;

/**
 * Class to manage heart beat scheduler.
 */
public final class HeartbeatScheduler {

    private static final String logTag                        = "kq2";
    /**
     * Taken from the application singleton, so the scheduler can be created anywhere without being
     * passed a Context.
     */
    private final Context context = ControlApplication.getInstance();
    private final JobSchedulerHelper jobScheduler             = new JobSchedulerHelper();

    /**
     * Builds a job for HeartBeatJobService and schedules it.
     */
    public int scheduleHeartbeat(final int jobId, final long startDelay, final long period) {
        final String logMessage = "Scheduling HBS " + jobId + " (ID,P) : " + TimeFormatUtils.formatDuration(startDelay)
                + " " + TimeFormatUtils.formatDuration(period);
        FileLogger.logInfoMessages(logTag, logMessage);

        final JobInfo.Builder builder = new JobInfo.Builder(jobId, new
                ComponentName(context, HeartBeatJobService.class));
        // A positive delay yields a one-shot job, because the delay and the periodic setting are
        // not used together here. The period travels in the extras under "PERIODIC_INTERVAL"
        // instead.
        if(startDelay > 0) {
            builder.setMinimumLatency(startDelay);
            final PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putLong("PERIODIC_INTERVAL", period);
            builder.setExtras(persistableBundle);
        } else {
            builder.setPeriodic(period);
        }

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // Persisted jobs survive a device reboot, which the platform allows only for apps holding
        // the boot-completed permission.
        builder.setPersisted(true);
        return jobScheduler.scheduleJob(builder.build());
    }

    public boolean isRescheduleRequired(int jobId, long period) {
        boolean rescheduleRequired;
        JobInfo jobInfo = jobScheduler.getPendingJob(jobId);
        if(jobInfo == null) {
            rescheduleRequired = true;
            FileLogger.logInfoMessages(logTag, "Heartbeat job id " + jobId + " reschedule required " +
                    "since it has not been scheduled before");
        } else {
            // A one-shot delayed job reports -1. For example, a job scheduled with a 5000 ms delay
            // and a 3600000 ms period reads as -1, which differs from 3600000, so a reschedule is
            // requested.
            final long intervalMillis = jobInfo.isPeriodic()? jobInfo.getIntervalMillis() : -1;
            rescheduleRequired = intervalMillis != period;

            if(rescheduleRequired) {
                FileLogger.logInfoMessages(logTag, "Heartbeat job id " + jobId + " reschedule required " +
                        "since periodicity has changed");
            }

        }

        return rescheduleRequired;
    }

    /**
     * Cancel a heart beat job with a given ID
     * @param jobId JobId
     */
    public void cancelHeartbeat(int jobId) {
        jobScheduler.cancelJob(jobId);
    }

}
