/*
 * Static pass-through that tells the JobServiceEngine a job is finished, forwarding the reschedule
 * flag unchanged.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;

public final class JobServiceHelper2 {

    public static void finishJob(JobServiceEngine jobService, JobParameters jobParameters,
            boolean needsReschedule) {
        jobService.jobFinished(jobParameters, needsReschedule);
    }
}
