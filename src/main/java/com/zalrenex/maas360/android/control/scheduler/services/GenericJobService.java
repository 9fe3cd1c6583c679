/*
 * Job service for general periodic work. schedulePeriodicJob builds a persisted JobScheduler job
 * that points back at this class and passes it to JobSchedulerHelper together with the key and
 * ScheduledEventReceiver. executeJob maps job 1001 to the daily tasks, 1002 to the hourly tasks
 * and 1005 to the DaToPoMigrationManager log upload, and logs an error for any other id.
 */
package com.zalrenex.maas360.android.control.scheduler.services;

import android.app.job.JobInfo;
import android.content.ComponentName;

import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import unnamed.BackgroundJobService;
import unnamed.FileLogger;
import unnamed.JobSchedulerHelper;
import unnamed.ScheduledJobs;

public class GenericJobService extends BackgroundJobService {
    private static final String TAG = GenericJobService.class.getSimpleName();

    public GenericJobService() {
    }

    @Override
    public void schedulePeriodicJob(int jobID, long period, String key) {

        final JobSchedulerHelper jobSchedulerHelper = new JobSchedulerHelper();

        FileLogger.logInfoMessages(TAG, "GJS : Scheduling periodic cycle with job id : " + jobID);

        JobInfo.Builder builder = new JobInfo.Builder(jobID,
                new ComponentName(getApplicationContext(), GenericJobService.class));

        // A period of zero or less leaves the job one-shot.
        if (period > 0) {
            builder.setPeriodic(period);
        }
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // Persisted jobs survive a reboot, and JobScheduler requires the boot-completed permission
        // for them.
        builder.setPersisted(true);
        jobSchedulerHelper.scheduleJob(builder.build(), key, ScheduledEventReceiver.class);
    }

    @Override
    public void executeJob(int jobID) {

        FileLogger.logDebugMessages(TAG, "GJS : Performing job having id : " + jobID);

        switch (jobID) {
            case 1001:
                ScheduledJobs.runDailyTasks();
                break;

            case 1002:
                ScheduledJobs.runHourlyTasks();
                break;
            case 1005:
                DaToPoMigrationManager.getInstance().uploadLogs();
                break;
            default:
                FileLogger.logErrorMessages(TAG, "No suitable job id found");
                break;
        }
    }

}
