/*
 * Abstracts job scheduling by integer job id; scheduleJob takes a JobInfo, an executions string
 * and a target class.
 */
package unnamed;

import android.app.job.JobInfo;

public interface JobSchedulerWrapper {
    boolean hasJob(int jobId);
    long getLastRunTime();
    void cancelJob(int jodId);
    void removeJob(int jobId);
    int scheduleJob(JobInfo jobInfo, String executions, Class<?> executionClass);
}
