/*
 * Drives the Talratia checks through a JobSchedulerWrapper and keeps, in TalratiaStateStore, the
 * action strings of requests that arrived while their job was still queued. scheduleJobs and
 * cancelJobs loop over types and call the synchronized per-job helpers, so each type is handled
 * atomically but a whole batch is not. rescheduleIfPending turns a recorded pending action back
 * into a scheduling attempt, and cancelling a type also discards its pending record.
 */
package unnamed;

import android.app.Application;
import android.app.job.JobInfo;
import android.content.ComponentName;

import com.zalrenex.maas360.android.control.talratia.jobs.TalratiaAlarmReceiver;
import com.zalrenex.maas360.android.control.talratia.jobs.TalratiaJobService;

import java.util.List;

/**
 * Schedules the four Talratia checks as persisted, delayed jobs with one job id per type. A
 * request that arrives while that job is still scheduled is recorded as pending rather than added
 * as a second job.
 */
public class TalratiaJobScheduler {

	private static final String TAG="tx6";
	
	private final JobSchedulerWrapper scheduler;
	private final Application appContext;
	private final TalratiaStateStore store;
	private final SyncSettings settings;

	public TalratiaJobScheduler(Application appContext, SyncSettings settings,TalratiaStateStore store,
			JobSchedulerWrapper scheduler) {
		this.appContext = appContext;
		this.settings = settings;
		this.scheduler = scheduler;
		this.store = store;
	}

	/**
	 * Cancels the job only if the wrapper reports it scheduled, but always clears the pending
	 * record, so rescheduleIfPending cannot revive a cancelled check.
	 */
	private synchronized void cancelJob(int jobId, String action) {
		if (scheduler.hasJob(jobId)) {
			FileLogger.logInfoMessages(TAG, "Talratia job id=" + jobId + " action=" + action + " was scheduled and is now cancelled");
			scheduler.cancelJob(jobId);
		}
		store.removePendingJob(action);
	}

	/**
	 * delayMillis becomes the minimum latency, and the action and TalratiaAlarmReceiver are passed
	 * to the wrapper along with the JobInfo.
	 */
	private synchronized void scheduleJob(int jobId, String action,
			long delayMillis) {
		if (!scheduler.hasJob(jobId)) {
			FileLogger.logInfoMessages(TAG, "Scheduling Talratia job id=" + jobId + " action=" + action + " delay=" + delayMillis);

			JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(appContext, TalratiaJobService.class));
			builder.setMinimumLatency(delayMillis);
			builder.setPersisted(true);
			scheduler.scheduleJob(builder.build(), action, TalratiaAlarmReceiver.class);
		} else {
			// A duplicate request leaves the queued job and its delay untouched and only records
			// the action as pending.
			FileLogger.logInfoMessages(TAG, "Talratia job id=" + jobId + " action=" + action + " is already scheduled, so will run again after the schedule runs");
			store.addPendingJob(action);
		}
	}

	public void cancelJobs(TalratiaJobType... types) {
		for (TalratiaJobType type : types) {
			cancelJob(TalratiaJobType.getId(type), TalratiaJobType.getAction(type));
		}
	}

	public void cancelAllJobs() {
		cancelJobs(TalratiaJobType.values());
	}

	public void scheduleJobs(TalratiaJobType... types) {
		for (TalratiaJobType type : types) {
			scheduleJob(TalratiaJobType.getId(type), TalratiaJobType.getAction(type), type.getDelay(settings));
		}
	}

	/**
	 * Schedules again those of the given job types that were requested while their schedule was pending.
	 * @param types The job types to check.
	 */
	public synchronized void rescheduleIfPending(TalratiaJobType... types) {
		// The pending list is read once, so entries added during this loop are not revisited; null
		// and empty both mean there is nothing to do.
		List<String> pendingJobs = store.getPendingJobs();
		if (pendingJobs == null || pendingJobs.isEmpty()) {
			return;
		}
		for (TalratiaJobType type : types) {
			if (pendingJobs.contains(TalratiaJobType.getAction(type))) {
				// The record is removed before scheduling; if the job is still queued, scheduleJob
				// records it as pending again, so the request is not lost.
				store.removePendingJob(TalratiaJobType.getAction(type));
				FileLogger.logInfoMessages(TAG, "Talratia job id=" + TalratiaJobType.getId(type) + " action=" + TalratiaJobType.getAction(type) + " was requested again while schedule was pending, so scheduling again");
				scheduleJob(TalratiaJobType.getId(type), TalratiaJobType.getAction(type), type.getDelay(settings));
			}
		}
	}

	/**
	 * Each type has a distinct job id (600 to 603) and action string; getId and getAction are
	 * static accessors that take the type.
	 */
	public enum TalratiaJobType {
		MALWARE_FAST(602, "ACTION_CHECK_MALWARE_FAST_JOB"),
		MALWARE_ALL(603, "ACTION_CHECK_MALWARE_ALL_JOB"),
		INSECURE_WIFI(600, "ACTION_CHECK_INSECURE_WIFI_JOB"),
		ROOT_STATUS(601, "ACTION_CHECK_ROOT_STATUS_JOB");

		private final int id;
		private final String action;

		private TalratiaJobType(int id, String action) {
			this.id = id;
			this.action = action;
		}

		static String getAction(TalratiaJobType type) {
			return type.action;
		}

		static int getId(TalratiaJobType type) {
			return type.id;
		}

		/**
		 * Each constant reads a different SyncSettings value, used as milliseconds of minimum
		 * latency; for example, MALWARE_FAST uses getSyncInterval. No current constant reaches the
		 * trailing 0.
		 */
		long getDelay(SyncSettings settings) {
			switch(this) {
			case MALWARE_FAST:
				return settings.getSyncInterval();
			case MALWARE_ALL:
				return settings.getSessionTimeout();
			case INSECURE_WIFI:
				return settings.getPollInterval();
			case ROOT_STATUS:
				return settings.getRefreshInterval();
			}
			return 0;
		}
	}
}
