/*
 * Routes three Talratia actions to TalratiaEvents.handleAction and offers static helpers to
 * schedule, cancel and check the periodic send-info work. On API 21 and later the work is a
 * persisted JobScheduler job run through GenericJobService that needs any network. On older
 * releases it is a repeating alarm delivered to ScheduledEventReceiver. Both carry
 * ACTION_SEND_TALRATIA_INFO. isEnabled reads the Talratia policy, so callers can decide whether to
 * schedule or cancel.
 */
package com.zalrenex.maas360.android.control.services.intenthandlers;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.control.scheduler.services.GenericJobService;
import com.zalrenex.maas360.android.control.services.impl.TalratiaEvents;

import unnamed.AlarmScheduler;

/**
 * Runs the Talratia actions and manages a daily send-info job that always uses id 22.
 */
public class TalratiaIntentHandler extends BaseIntentHandler {

    public TalratiaIntentHandler() {
        super("Talratia Service", HandlerState.ACTIVE);
    }

    @Override
    protected void handleIntent(Intent intent) {
        final String action = intent.getAction();
        // An action that matches none of the three, including a null action, is dropped without
        // logging.
        if (TalratiaEvents.ACTION_SEND_TALRATIA_INFO.equals(action) ||
                TalratiaEvents.ACTION_TALRATIA_UPDATE.equals(action) || TalratiaEvents.ACTION_TALRATIA_CHECK.equals(action)) {
            TalratiaEvents.handleAction(action);
        }
    }
    
    public static void cancelJob() {
        AlarmScheduler scheduler = new AlarmScheduler();
        scheduler.cancel(22);
    }

    public static void scheduleJob() {
        // Captured up front for the pre-21 alarm as its start on the elapsed-realtime clock; the
        // job path does not use it.
        long scheduleTime = SystemClock.elapsedRealtime();
        AlarmScheduler scheduler = new AlarmScheduler();
        
        // Runs once a day
        if (Build.VERSION.SDK_INT >= 21) {
            JobInfo.Builder builder =
                    new JobInfo.Builder(22,
                                        new ComponentName(ControlApplication.getInstance(), GenericJobService.class));
            // 86400000 ms is 24 × 60 × 60 × 1000, the same one-day interval the alarm path passes.
            builder.setPeriodic(86400000L);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            // A persisted job survives a reboot, which the platform allows only if the app holds
            // the RECEIVE_BOOT_COMPLETED permission.
            builder.setPersisted(true);
            scheduler.scheduleJob(builder.build(), TalratiaEvents.ACTION_SEND_TALRATIA_INFO,
                    TalratiaIntentHandler.class);
        } else {
            scheduler.scheduleAlarm(22,
                                      scheduleTime,
                                      86400000L,
                                      TalratiaEvents.ACTION_SEND_TALRATIA_INFO,
                                      ScheduledEventReceiver.class);
        }
    }
    
    public static boolean isEnabled() {
        return ControlApplication.getInstance().getPolicyManager().getTalratiaPolicy().isTalratiaEnabled();
    }
    
    public static boolean isJobScheduled() {
        AlarmScheduler scheduler = new AlarmScheduler();
        return scheduler.isScheduled(22);
    }
}
