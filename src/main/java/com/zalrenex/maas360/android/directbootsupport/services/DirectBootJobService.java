/*
 * Job-scheduler entry point that logs each job and hands the work to the DirectBootJob channel by
 * posting ACTION_DIRECT_BOOT_JOB through ThreadMessenger, so no job work runs inside the service
 * itself.
 */
package com.zalrenex.maas360.android.directbootsupport.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import unnamed.DirectBootJob;
import unnamed.FileLogger;
import unnamed.ThreadMessenger;

public class DirectBootJobService extends JobService {
    private static final String logTag = DirectBootJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params) {
        FileLogger.logInfoMessages(logTag, "Job started with id : " + params.getJobId());
        ThreadMessenger.post("ACTION_DIRECT_BOOT_JOB", DirectBootJob.class.getSimpleName());
        // False tells the scheduler that no work remains running for this job, so jobFinished is
        // never called.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        String msg = "Job stopped with id : " + params.getJobId();
        // getStopReason exists only from API level S, so older releases log the id alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            msg = msg + " with stop reason: " + params.getStopReason();
        }
        FileLogger.logInfoMessages(logTag, msg);
        // False asks the system not to reschedule the stopped job.
        return false;
    }
}
