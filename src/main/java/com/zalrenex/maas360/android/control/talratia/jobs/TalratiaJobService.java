package com.zalrenex.maas360.android.control.talratia.jobs;

import android.app.job.JobInfo;
import android.content.ComponentName;

import unnamed.AppComponent;
import unnamed.BackgroundJobService;
import unnamed.FileLogger;
import unnamed.JobSchedulerWrapper;
import unnamed.ThreadMessenger;
import unnamed.TalratiaHandler;

public class TalratiaJobService extends BackgroundJobService {
    private static final String TAG = TalratiaJobService.class.getSimpleName();

    public static void dispatchAction(String action) {
        // The target handler is addressed by its simple class name.
        ThreadMessenger.post(action, TalratiaHandler.class.getSimpleName());
    }

    @Override
    public void schedulePeriodicJob(int jobId, long mInterval, String action) {
        JobSchedulerWrapper jobService = AppComponent.getInstance().getJobScheduler();
        FileLogger.logInfoMessages(TAG, "TRS: Scheduling job id : " + jobId);
        final JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(getApplicationContext(), TalratiaJobService.class));

        /**
         Specify that to run this job periodically.
         The job may be run at any moment during the scheduled period, and may even be delayed
         significantly if the specified network and other criteria aren't met.
         */
        if (mInterval > 0) {
            builder.setPeriodic(mInterval);
        }

        /**
         Specify that this job should be recreated after a device reboot.
         Calling this function requires the permission RECEIVE_BOOT_COMPLETED.
         */
        builder.setPersisted(true);
        // The action and TalratiaAlarmReceiver are handed to the wrapper along with the built job.
        jobService.scheduleJob(builder.build(), action, TalratiaAlarmReceiver.class);
    }

    @Override
    public void executeJob(int jobId) {

        String action = null;
        // Job ids 600–603 map to Talratia check actions and must match the ids used when
        // scheduling. Any other id is logged and dropped.
        switch (jobId) {

            case 600:
                action = "ACTION_CHECK_INSECURE_WIFI_JOB";
                break;

            case 601:
                action = "ACTION_CHECK_ROOT_STATUS_JOB";
                break;

            case 602:
                action = "ACTION_CHECK_MALWARE_FAST_JOB";
                break;

            case 603:
                action = "ACTION_CHECK_MALWARE_ALL_JOB";
                break;
        }
        if (action != null) {
            FileLogger.logInfoMessages(TAG, "TRS: Performing scheduled job having action: " + action);
            dispatchAction(action);
        } else {
            FileLogger.logErrorMessages(TAG, "TRS: Could not perform scheduling of job having  id : " + jobId);
        }
    }
}
