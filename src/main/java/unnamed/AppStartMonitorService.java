/*
 * Foreground service that waits until the device reports as provisioned and then starts the app on
 * the main thread. scheduleStart and scheduleStop send intents through ForegroundServiceManager,
 * and onStartCommand shows the notification before it acts on the action. A start polls on a Timer
 * until provisioning is done, then posts this Runnable to mainHandler. A stop cancels the timer
 * and ends the service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.services.AndroidRAppStartServiceWrapper;

import java.util.Timer;
import java.util.TimerTask;

public class AppStartMonitorService extends ForegroundServiceBase implements Runnable {
    private static final String ACTION_START_APP = "ACTION_START_APP";
    private static final String ACTION_STOP_SERVICE = "ACTION_STOP_SERVICE";
    private static final int NOTIFICATION_ID = 53;
    private Handler mainHandler;
    private Timer timer;

    public AppStartMonitorService(Context context) {
        super(context);
    }

    /**
     * Safe to call with no timer set. The field is cleared because a cancelled Timer cannot be
     * scheduled again, so startTimer always creates a new one.
     */
    private void stopTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer.purge();
            this.timer = null;
        }
    }

    private static Intent buildStartIntent(ControlApplication controlApplication) {
        Intent intent = new Intent(controlApplication, AndroidRAppStartServiceWrapper.class);
        intent.setAction(ACTION_START_APP);
        return intent;
    }

    private static Intent buildStopIntent(ControlApplication controlApplication) {
        Intent intent = new Intent(controlApplication, AndroidRAppStartServiceWrapper.class);
        intent.setAction(ACTION_STOP_SERVICE);
        return intent;
    }

    // Polls every 2 seconds until the device allows the app start, then hands over to the main thread.
    private void startTimer() {
        // Clears any earlier timer first, so repeated start intents never leave two timers
        // polling.
        stopTimer();
        this.timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread. Posting to mainHandler moves
                // AppStartHelper.startApp onto the main looper.
                if (DeviceOwnerUtils.isDeviceProvisioned(ControlApplication.getInstance())) {
                    AppStartMonitorService.this.stopTimer();
                    AppStartMonitorService.this.mainHandler.post(AppStartMonitorService.this);
                }
            }
        };
        // The first check runs at once, then every 2000 ms until provisioning succeeds.
        this.timer.schedule(task, 0, 2000);
    }

    private void showForegroundNotification() {
        startForeground(NOTIFICATION_ID, AppStartHelper.createNotification());
    }

    public static void scheduleStart() {
        ControlApplication instance = ControlApplication.getInstance();
        ForegroundServiceManager.getInstance(instance.getApplicationContext()).startServiceOfType(AppStartMonitorService.class, 10000, buildStartIntent(instance));
    }

    private int handleStop() {
        stopTimer();
        stopForeground(true);
        stopSelf();
        // 2 is Android's START_NOT_STICKY, so the system does not recreate the service after it
        // stops.
        return 2;
    }

    public static void scheduleStop() {
        ControlApplication instance = ControlApplication.getInstance();
        ForegroundServiceManager.getInstance(instance.getApplicationContext()).startServiceOfType(AppStartMonitorService.class, 10000, buildStopIntent(instance));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here, before any onStartCommand call, so the timer task always has a handler to
        // post to.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        String action = intent.getAction();
        showForegroundNotification();
        if (ACTION_START_APP.equals(action)) {
            startTimer();
            // 1 is START_STICKY. Intents with an action other than start or stop also keep the
            // service sticky.
            return 1;
        } else if (!ACTION_STOP_SERVICE.equals(action)) {
            return 1;
        } else {
            return handleStop();
        }
    }

    @Override
    public void run() {
        AppStartHelper.startApp();
    }
}
