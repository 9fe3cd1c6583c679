/*
 * Schedules the recurring heartbeat either through the job scheduler as job 1003, or through a
 * repeating broadcast to ScheduledEventReceiver with action "HEARTBEAT_IN_NW_INENT".
 * scheduleHeartbeat first works out the initial delay from the last heartbeat time and the time
 * since reboot, then takes one path and clears the other. The job path cancels both the service
 * alarm and the broadcast alarm before scheduling, and the alarm path cancels job 1003 first.
 * isNetworkDisconnected negates the audited flag from the session's app info.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.SystemClock;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

public class HeartbeatScheduler2 {
    private static final String TAG = "mq2";

    private final ControlApplication application;

    public HeartbeatScheduler2(){
        this.application = ControlApplication.getInstance();
    }

    private void cancelJobScheduler(){
        HeartbeatScheduler heartbeatScheduler = new HeartbeatScheduler();
        heartbeatScheduler.cancelHeartbeat(1003);
    }

    public void cancelHeartbeatAlarm(){
        Intent heartbeatIntent = new Intent(application, ScheduledEventReceiver.class);
        heartbeatIntent.setAction("HEARTBEAT_IN_NW_INENT");
        // Built with the same receiver class and action as the scheduled heartbeat broadcast;
        // nothing is cancelled when the helper returns null.
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(application, 0, heartbeatIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if(pendingIntent!= null){
            IntentScheduler.cancelAlarm(application,pendingIntent);
        }
    }
    private void cancelPreviousAlarm(String actionId){
        Intent intent = new Intent(actionId);
        intent.setClassName(application.getPackageName(), "com.zalrenex.maas360.android.control.services.intenthandlers.HeartbeatIntentHandler");
        intent.setAction(actionId);
        // With FLAG_NO_CREATE a null result means no matching alarm exists, so nothing is
        // cancelled or logged.
        PendingIntent pendingIntent = PendingIntentHelper.getService(application, 0, intent, PendingIntent.FLAG_NO_CREATE);
        if(pendingIntent != null) {
            AlarmManager alarmMgr = (AlarmManager)application.getSystemService(application.ALARM_SERVICE);
            alarmMgr.cancel(pendingIntent);
            Logger2.info(TAG, "cancelling previous alarm  for HB action : ", actionId);
        }
    }

    private boolean isNetworkConnected(){
         AppInfoType appInfoType = SessionProvider.getAppInfo();

        // Missing app info counts as not connected, so isNetworkDisconnected then returns true.
        return appInfoType!=null?appInfoType.isAudited():false;
    }
    private void scheduleAlarm(String intentName, long firstElpasedTime, long interval ){

        Logger2.info(TAG, "Heartbeat action: "+intentName+" intent created with", " firstElapseTime: "+firstElpasedTime,
                " interval: ", TimeFormatUtils.formatDuration(interval));
        IntentScheduler.scheduleRepeatingBroadcast(application, firstElpasedTime, interval, intentName, ScheduledEventReceiver.class);
    }
    private int scheduleJob(int jobId, long timePeriodMillis, long interval, String action){
        cancelPreviousAlarm(action);
        cancelHeartbeatAlarm();
        HeartbeatScheduler heartbeatScheduler = new HeartbeatScheduler();
        // When the existing job needs no change, it returns success without rescheduling; the
        // alarms above have still been cancelled.
        if(heartbeatScheduler.isRescheduleRequired(jobId, interval)) {
            return heartbeatScheduler.scheduleHeartbeat(jobId,timePeriodMillis, interval);
        } else {
            return JobScheduler.RESULT_SUCCESS;
        }
    }

    @SuppressLint("NewApi")
    public int scheduleHeartbeat(long interval, long lastHeartbeatTime, long elapsedSinceReboot,
                                  boolean isHeartbeatWhenNetworkConnectivityChangedRequired,
                                  boolean isJobSchedulingRequired){

        int jobScheduledResult;
        String actionHeartbeat = "HEARTBEAT_IN_NW_INENT";
        // Measured on the elapsed-realtime clock, which keeps counting through sleep.
        long firstTriggerElapsedTime  = SystemClock.elapsedRealtime() ;
        long timePeriodMillis = interval;//Input interval in milliSeconds

        // For example, with interval 60000, a known last heartbeat and elapsedSinceReboot 20000,
        // the third branch gives a delay of 40000 and a first trigger 40000 ms from now. The
        // sentinel -1111111111L means no heartbeat yet, so one is posted at once and the next
        // follows an interval later. The last branch leaves the first trigger at now.
        if(isHeartbeatWhenNetworkConnectivityChangedRequired){
            timePeriodMillis = interval;
            firstTriggerElapsedTime += timePeriodMillis;
        } else if(lastHeartbeatTime == -1111111111L) {
            timePeriodMillis = interval;
            firstTriggerElapsedTime += timePeriodMillis;
            ThreadMessenger.post(actionHeartbeat, ServiceMessageHandler.class.getSimpleName());
            Logger2.info(TAG, "Performing HB for the first time(in Network)");
        } else if(elapsedSinceReboot < interval) {
            timePeriodMillis = interval - elapsedSinceReboot;
            firstTriggerElapsedTime += timePeriodMillis;
        } else {
            timePeriodMillis = interval;
        }

        Logger2.info(TAG, "Scheduling Heartbeat JobId: "+1003, " Delay: "+timePeriodMillis, " Interval: "+interval);


        if(isJobSchedulingRequired){
            Logger2.info(TAG, "Used Job Scheduler for heartbeat.");
            jobScheduledResult = scheduleJob(1003, timePeriodMillis, interval, actionHeartbeat);
        } else {
            cancelJobScheduler();
            Logger2.info(TAG, "Used Alarm Manager for heartbeat.");
            scheduleAlarm(actionHeartbeat,firstTriggerElapsedTime,  interval);
            // 100 marks the alarm path; it differs from JobScheduler's RESULT_SUCCESS (1) and
            // RESULT_FAILURE (0).
            jobScheduledResult = 100;
        }

        return  jobScheduledResult;
    }

    public boolean isNetworkDisconnected() {
        return invert(isNetworkConnected());
    }

    boolean invert(boolean input){
        return  !input;
    }
}
