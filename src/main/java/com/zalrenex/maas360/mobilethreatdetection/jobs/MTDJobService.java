/*
 * Builds and runs the scheduled upload jobs for this package. schedulePeriodicJob describes a
 * persisted job that needs any network, aimed back at this service, and hands it to the app's
 * JobSchedulerWrapper along with an action string and MTDAlarmReceiver. executeJob turns a fired
 * job id into the matching upload action and posts it the same way MTDAlarmReceiver does. The ids
 * 520 and 521 must match those that SecurityEventRequestHelper schedules and removes.
 */
package com.zalrenex.maas360.mobilethreatdetection.jobs;

import android.app.job.JobInfo;
import android.content.ComponentName;

import unnamed.AppComponent;
import unnamed.BackgroundJobService;
import unnamed.FileLogger;
import unnamed.JobSchedulerWrapper;
import unnamed.SecurityEventMessageHandler;
import unnamed.ThreadMessenger;

/**
 * This class is used to execute job for scheduling.
 */

public class MTDJobService extends BackgroundJobService {
    private static final String TAG = MTDJobService.class.getSimpleName();

    @Override
    public void schedulePeriodicJob(int jobId, long frequency, String action) {
        JobSchedulerWrapper jobScheduler = AppComponent.getInstance().getJobScheduler();

        FileLogger.logInfoMessages(TAG, "MJS : Scheduling periodic cycle with job id : " + jobId);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(getApplicationContext(), MTDJobService.class));

        // With a frequency of 0 or less no period is set, so the job is built as a one-off whose
        // only constraint is the network requirement.
        if (frequency > 0) {

            builder.setPeriodic(frequency);
        }
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // Persisted jobs are kept across a device reboot, which Android allows only when the app
        // holds RECEIVE_BOOT_COMPLETED.
        builder.setPersisted(true);
        jobScheduler.scheduleJob(builder.build(), action, MTDAlarmReceiver.class);
    }

    @Override
    public void executeJob(int jobId) {
        // An id other than 520 or 521 leaves action null, so the job is only logged as an error
        // and nothing is posted.
        String action = null;
        switch (jobId) {
            case 520:
                action = "ACTION_UPLOAD_ALL_DATA";
                break;

            case 521:
                action = "ACTION_UPLOAD_HIGH_PRIORITY_DATA";
                break;
        }
        if (action == null) {
            FileLogger.logErrorMessages(TAG,"MJS : Could not perform scheduling of job having  id : " + jobId);
        } else {
            FileLogger.logDebugMessages(TAG, "MJS : Performing scheduled job having id : " + jobId);
            ThreadMessenger.post(action, SecurityEventMessageHandler.class.getSimpleName());
        }
    }

}
