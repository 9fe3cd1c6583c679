/*
 * A background job service for payload work with two roles. The scheduling method builds a JobInfo
 * that points back at this service and passes it to the scheduling helper along with an intent
 * action and the receiver class. When a job runs, its id is turned into a timer event name and
 * posted to the payload handler thread.
 */
package com.zalrenex.maas360.android.control.payloads.jobs;

import android.app.job.JobInfo;
import android.content.ComponentName;

import com.zalrenex.maas360.android.control.payloads.PayloadHandlerThread;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import unnamed.BackgroundJobService;
import unnamed.FileLogger;
import unnamed.JobSchedulerHelper;
import unnamed.ThreadMessenger;

public class PayloadJob extends BackgroundJobService {

    private static final String TAG = PayloadJob.class.getSimpleName();


    @Override
    public void schedulePeriodicJob(int jobId, long jobInterval, String intentAction) {

        JobSchedulerHelper jobScheduler = new JobSchedulerHelper();

        FileLogger.logInfoMessages(TAG, "PJ : Scheduling periodic cycle with job id : "
                + jobId);
        JobInfo.Builder jobBuilder = new JobInfo.Builder(jobId,
                new ComponentName(getApplicationContext(), PayloadJob.class));

        // A zero or negative interval leaves the job non-periodic, so it runs once; Android also
        // enforces a minimum period on periodic jobs.
        if (jobInterval > 0) {
            jobBuilder.setPeriodic(jobInterval);
        }

        // The job waits until some network connection is available, of any type.
        jobBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        // Persists the job on reboot
        jobBuilder.setPersisted(true);
        jobScheduler.scheduleJob(jobBuilder.build(), intentAction, ScheduledEventReceiver.class);
    }

    @Override
    public void executeJob(int jobId) {

        // Id 1006 maps to the payload timer event and 1007 to the upload timer event. Both names
        // are also in the alarm receiver's accepted list, so the job path and the alarm path feed
        // the same handler events.
        if (jobId == 1006) {
            FileLogger.logInfoMessages(TAG, "PJ: Job for payload collection triggered");
            ThreadMessenger.post("PayloadConstants.PAYLOAD_TIMER_ACTION", PayloadHandlerThread.class.getSimpleName());
        } else if (jobId == 1007) {
            FileLogger.logInfoMessages(TAG, "PJ: Job for TEM upload triggered");
            ThreadMessenger.post("PayloadConstants.TEM_UPLOAD_TIMER_ACTION", PayloadHandlerThread.class.getSimpleName());
        } else {
            FileLogger.logErrorMessages(TAG, "PJ: Unknown job id: " + jobId);
        }
    }
}
