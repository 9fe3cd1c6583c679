/*
 * Turns each started job into either a throttled one-off run or a call that sets up a periodic
 * schedule, leaving the actual work to subclasses through executeJob and schedulePeriodicJob.
 * onStartJob reads a PERIODIC_INTERVAL extra. Without that extra the job goes through throttleJob,
 * which runs it at once if more than 1000 ms have passed since its last run. Otherwise throttleJob
 * posts one delayed message to a main-looper handler, which runs the job later. Last run times are
 * kept per job id in a static map shared by every instance and are updated after each run.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public abstract class BackgroundJobService extends JobService {
    private static final String TAG = "q04";
    /**
     * Elapsed-realtime stamp of each job id's last run. A missing id reads as 0, so its elapsed
     * time is the whole time since boot.
     */
    private static final Map<Integer,Long> lastRunTimes = new HashMap<>();
    private static void runJob(BackgroundJobService backgroundJobService, int jobId, boolean isPeriodic) {
        backgroundJobService.triggerJob(jobId,isPeriodic);
    }
    static String getTag() {
        return TAG;
    }
    /**
     * Runs delayed requests on the main thread: message.what carries the job id and message.obj
     * the service instance that queued it, matching how throttleJob builds the message.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            try {
                final BackgroundJobService backgroundJobService = (BackgroundJobService) message.obj;
                final int jobId = message.what;
                BackgroundJobService.runJob(backgroundJobService,jobId,false);
            } catch (Exception e) {
                FileLogger.logError(BackgroundJobService.getTag(), e);
            }
        }
    };

    /**
     * The stamp is taken after executeJob returns, so the 1000 ms window counts from the end of
     * the previous run.
     */
    private void triggerJob(int jobId, boolean isPeriodic) {
        FileLogger.logInfoMessages(TAG, "Triggering background job " + jobId + " immediate=" + isPeriodic);
        executeJob(jobId);
        lastRunTimes.put(jobId,SystemClock.elapsedRealtime());
    }
    void throttleJob(int jobId) {
        final long currentTime = SystemClock.elapsedRealtime();
        // Example: last run at 5000 ms and now 5300 ms gives an elapsed time of 300, so the
        // request is delayed by 1000 - 300 = 700 ms.
        final long lastRunTime = Optional.ofNullable(lastRunTimes.getOrDefault(jobId,0L)).orElse(0L);
        final long elapsedTime = currentTime-lastRunTime;
        if(elapsedTime>1000) {
            // Drops a delayed run this instance already queued for the job before running it now,
            // so that request does not execute a second time.
            handler.removeMessages(jobId,this);
            this.triggerJob(jobId,true);
        } else if (!handler.hasMessages(jobId)) {
            FileLogger.logWarningMessages(TAG,"Throttling request for job "+jobId+" for "+(1000-elapsedTime)+"ms");
            // Only one delayed message per job id is queued; further requests inside the window
            // reach the last branch and are discarded.
            handler.sendMessageDelayed(Message.obtain(handler,jobId,this),1000-elapsedTime);
        } else {
            FileLogger.logWarningMessages(TAG,"Dropped a request to start job " + jobId + " because a request is already queued");
        }
    }

    public abstract void schedulePeriodicJob(int jobId, long interval, String action);

    public abstract void executeJob(int jobId);

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            final int jobId = jobParameters.getJobId();
            final BaseBundle extras = jobParameters.getExtras();
            final long periodicInterval = extras.getLong(
                "PERIODIC_INTERVAL", -1L);
            FileLogger.logInfoMessages(TAG,
                "Job started with id=" + jobId + " interval=" + periodicInterval);

            // -1 is the default when the extra is absent, which marks a one-off request rather
            // than a periodic one.
            if (periodicInterval == -1L) {
                this.throttleJob(jobId);
            } else {
                this.schedulePeriodicJob(jobId, periodicInterval,
                    extras.getString("JOB_INFO_ACTION"));
            }
            // The job is reported finished without reschedule right away, even when the real run
            // is still waiting on the handler.
            jobFinished(jobParameters, false);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e,
                "exception on executing job : " + jobParameters.getJobId());
        }
        // false tells the system no work continues for this job; a delayed run happens through the
        // handler independently of the job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParams) {
        String logMessage = "Job stopped with id : " + jobParams.getJobId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            logMessage += " with stop reason: " + jobParams.getStopReason();
        }
        FileLogger.logInfoMessages(TAG, logMessage);
        // false asks the system not to reschedule the stopped job.
        return false;
    }
}
