/*
 * Schedules persisted jobs for this job service and, when a job fires, turns the job id into a
 * broadcast action for PayloadsCollectionTask. schedulePeriodicJob builds a JobInfo with a network
 * constraint and an optional period and passes it to PeriodicJobScheduler together with the tag
 * and ScheduledEventReceiver. performScheduledJob maps five known ids to action names and sends
 * one broadcast per run.
 */
package com.zalrenex.maas360.android.control.scheduler.services;

import android.app.job.JobInfo;
import android.content.ComponentName;

import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import unnamed.AppLogger;
import unnamed.PayloadsCollectionTask;
import unnamed.PeriodicJobScheduler;

/**
 * Job service running the scheduled payload collection tasks
 *
 */
public class PayloadsColJobService extends BaseJobService {

    private final static String logTag = PayloadsColJobService.class.getSimpleName();


    @Override
    public void schedulePeriodicJob(int jobId, long period, String tag) {
        PeriodicJobScheduler periodicJobScheduler = new PeriodicJobScheduler();

        AppLogger.info(logTag, "PJS : Scheduling periodic cycle with job id : " + jobId);

        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(
                getApplicationContext(), PayloadsColJobService.class));
        // A period of zero or less skips setPeriodic, so the job runs once with only its network
        // and persistence settings.
        if (period > 0l) {
            builder.setPeriodic(period);
        }
        // NETWORK_TYPE_ANY makes the job wait until some network connection is available.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // persist even after reboot
        builder.setPersisted(true);

        JobInfo newJob = builder.build();
        // Scheduling is delegated to PeriodicJobScheduler along with the tag and receiver class
        // instead of calling JobScheduler directly here.
        periodicJobScheduler.schedule(newJob, tag, ScheduledEventReceiver.class);
    }

    @Override
    public void performScheduledJob(int jobId) {
        String intentName = null;
        // For example, id 505 maps to RUNNING_SERVICES_INTENT, while an unlisted id such as 503
        // falls to default and leaves intentName null.
        switch (jobId) {
            case 501: {
                intentName = "DATA_COLLECTION_ONE_INTENT";
                break;
            }
            case 502: {
                intentName = "DATA_COLLECTION_DELAYED_INTENT";
                break;
            }
            case 505: {
                intentName = "RUNNING_SERVICES_INTENT";
                break;
            }
            case 520: {
                intentName = "SECURITY_EVENT_UPLOAD_DATA";
                break;
            }
            case 510: {
                intentName = "APP_ANALYTICS_DATA_COLLECTION";
                break;
            }
            default:
                break;
        }
        // An unknown id sends no broadcast and is only logged as an error.
        if(intentName != null) {
            AppLogger.verbose(logTag, "PJS : Performing scheduled job having id : " + jobId);
            EnrollmentBroadcasts.sendBroadcast(intentName, PayloadsCollectionTask.class.getSimpleName());
        } else {
            AppLogger.error(logTag,"PJS : Could not perform scheduling of job having  id : " + jobId);
        }

    }
}
