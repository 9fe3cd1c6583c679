/*
 * Heartbeat job service: scheduling is handed to HeartbeatScheduler with 0 passed between the id
 * and the period. Running job 1003 posts the heartbeat action to ServiceMessageHandler through
 * ThreadMessenger, while any other id is only logged as an error.
 */
package com.zalrenex.maas360.android.control.scheduler.services;

import unnamed.BackgroundJobService;
import unnamed.FileLogger;
import unnamed.HeartbeatScheduler;
import unnamed.ServiceMessageHandler;
import unnamed.ThreadMessenger;

public class HeartBeatJobService extends BackgroundJobService {

    private static final String TAG = HeartBeatJobService.class.getSimpleName();

    @Override
    public void schedulePeriodicJob(int jobID, long period, String key) {
        FileLogger.logDebugMessages(TAG, "Got job id " + jobID);

        final HeartbeatScheduler heartbeatScheduler = new HeartbeatScheduler();
        heartbeatScheduler.scheduleHeartbeat(jobID, 0L, period);

        FileLogger.logInfoMessages(TAG, "Scheduling job " + jobID + " : P " + period);
        FileLogger.logXEntry(TAG, "Scheduling job " + jobID + " : P " + period);
    }

    @Override
    public void executeJob(int jobID) {
        // Stays null for every id except 1003, which sends other ids to the error branch below.
        String action = null;
        switch (jobID) {
            case 1003:
                action = "HEARTBEAT_IN_NW_INENT";
                break;
        }

        if (action != null) {
            ThreadMessenger.post(action, ServiceMessageHandler.class.getSimpleName());
            FileLogger.logDebugMessages(TAG, "Performing Heart Beat Scheduled job having id: " + jobID);
        } else {
            FileLogger.logErrorMessages(TAG, "Could not perform scheduling of job having id: " + jobID);
        }
    }
}
