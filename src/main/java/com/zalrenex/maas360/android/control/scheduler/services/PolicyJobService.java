/*
 * Policy job service: it schedules a persisted JobScheduler job that targets this class, periodic
 * only when the period is positive, through JobSchedulerHelper with ScheduledEventReceiver. On
 * execution it posts ACTION_EVALUATE_MDM_POLICY to ActionMessageHandler.
 */
package com.zalrenex.maas360.android.control.scheduler.services;

import android.app.job.JobInfo;
import android.content.ComponentName;

import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import unnamed.ActionMessageHandler;
import unnamed.BackgroundJobService;
import unnamed.FileLogger;
import unnamed.JobSchedulerHelper;
import unnamed.ThreadMessenger;

public class PolicyJobService extends BackgroundJobService {

    private static final String TAG = PolicyJobService.class.getSimpleName();

    public PolicyJobService() {
    }
    
    @Override
    public void schedulePeriodicJob(int jobID, long period, String key) {

        final JobSchedulerHelper jobSchedulerHelper = new JobSchedulerHelper();
        JobInfo.Builder builder = new JobInfo.Builder(jobID,
                new ComponentName(getApplicationContext(), PolicyJobService.class));
        if (period > 0) {
            builder.setPeriodic(period);
        }
        // NETWORK_TYPE_ANY holds the job until some network connection is available.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPersisted(true);
        jobSchedulerHelper.scheduleJob(builder.build(), key, ScheduledEventReceiver.class);
        FileLogger.logInfoMessages(TAG, "PolJS : Scheduling periodic cycle with " + " job id : " + jobID);
    }

    @Override
    public void executeJob(int jobID) {
        // The job id is ignored, so every job this service runs triggers the same policy
        // evaluation request.
        ThreadMessenger.post("ACTION_EVALUATE_MDM_POLICY", ActionMessageHandler.class.getSimpleName());
    }
}
