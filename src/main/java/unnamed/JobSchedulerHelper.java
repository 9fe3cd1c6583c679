/*
 * Wraps the platform JobScheduler, obtained through the application singleton at construction, to
 * schedule, look up and cancel jobs by id. After the scheduler accepts a job, scheduleJob also
 * cancels any AlarmManager alarm set for the same action and receiver class, so that alarm no
 * longer fires alongside the job. The plain schedule method does not do this. reschedule and
 * release do nothing here, and getLastRunTime returns the value from
 * PayloadUtils.getCheckInIntervalMillis.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

public class JobSchedulerHelper implements JobSchedulerWrapper {

    private final JobScheduler jobScheduler;
    private final ControlApplication controlApplication;
    private static final String TAG = "a34";
    private final AlarmCanceller alarmCanceller;

    public JobSchedulerHelper() {
        this.controlApplication = ControlApplication.getInstance();
        this.jobScheduler = (JobScheduler) controlApplication
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        this.alarmCanceller = new AlarmCanceller(controlApplication,
                controlApplication.getSettingsManager().getAlarmSettings());
    }

    @Override
    public boolean hasJob(int jobId) {
        // Returns true only while the scheduler still holds a pending job with this id.
        return getPendingJob(jobId) != null;
    }

    public void reschedule(int jobId, long delay) {
        // Do nothing as of now.
    }

    @Override
    public long getLastRunTime() {
        return PayloadUtils.getCheckInIntervalMillis();
    }

    public void release() {
        //nothing to release in-case of JobScheduler.
    }

    @Override
    public void cancelJob(int jobId) {
        jobScheduler.cancel(jobId);
    }

    @Override
    public int scheduleJob(JobInfo jobInfo, String alarmAction, Class alarmReceiver) {
        FileLogger.logInfoMessages(TAG, "Scheduling job id: " + jobInfo.getId());

        // The old alarm is cancelled only on RESULT_SUCCESS. If scheduling fails, the alarm is
        // left in place and remains the only trigger.
        int result = jobScheduler.schedule(jobInfo);
        if (result == JobScheduler.RESULT_SUCCESS) {
            AlarmCanceller.cancelPreviousAlarm(
                    alarmCanceller,
                    controlApplication,
                    alarmAction,
                    alarmReceiver);
        }

        return result;
    }

    @Override
    public void removeJob(int jobId) {
        jobScheduler.cancel(jobId);
    }

    public int schedule(JobInfo jobInfo) {
        FileLogger.logInfoMessages(TAG, "Scheduling job id: " + jobInfo.getId());
        // Unlike scheduleJob, this leaves any earlier alarm for the same work untouched.
        return jobScheduler.schedule(jobInfo);
    }

    public void cancelAllJobs() {
        jobScheduler.cancelAll();
    }

    public List<JobInfo> getAllPendingJobs() {
        List<JobInfo> pendingJobs = new ArrayList<>();
        // The list starts out empty, so if the scheduler call throws, callers receive an empty
        // list after the error is logged.
        try {
            pendingJobs = jobScheduler.getAllPendingJobs();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return pendingJobs;
    }

    public JobInfo getPendingJob(int jobId) {
        // The platform returns null when no job with this id is pending.
        return jobScheduler.getPendingJob(jobId);
    }

    private static class AlarmCanceller {

        private final Context appContext;
        private final AlarmSettings settings;

        AlarmCanceller(Context context, AlarmSettings mSettings) {
            // Stores the application context rather than the caller's context, so no shorter-lived
            // context is held.
            appContext = context.getApplicationContext();
            settings = mSettings;
        }

        static void cancelPreviousAlarm(
                AlarmCanceller canceller, Context applicationContext, String alarmAction, Class alarmReceiver) {
            canceller.cancelPendingAlarm(applicationContext, alarmAction, alarmReceiver);
        }

        private void cancelPendingAlarm(
                Context context, String action, Class receiverClass) {
            // The lookup can find the alarm only if this intent matches the one used to set it:
            // the same receiver class, the same action and request code 0.
            Intent intent = new Intent(context, receiverClass);
            intent.setAction(action);
            // FLAG_NO_CREATE asks for an existing matching PendingIntent and never creates one, so
            // a null result means there is nothing to cancel.
            PendingIntent pi = PendingIntentHelper.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_NO_CREATE);
            if (pi != null) {
                AlarmManager alarmManager = (AlarmManager) context
                        .getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pi);
                FileLogger.logInfoMessages(TAG,
                        "Cancelling previous alarm for action : ", action);
            }
        }
    }
}
