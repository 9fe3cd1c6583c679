/*
 * Runs a foreground service that, once the device is activated, repeatedly drives the activation
 * manager while the app is in the foreground. The static startApp and requestStop methods send the
 * service an intent carrying one of two actions, and onStartCommand dispatches on that action. For
 * the start action, a Timer thread checks every two seconds whether the app is in the foreground.
 * When it is, the timer posts the service itself to a Handler, so onTick runs on the handler's
 * looper. Both the stop action and the not-activated case cancel the timer, leave the foreground
 * and end the service.
 */
package com.zalrenex.maas360.android.control.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.utilities.ServiceLauncher;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivationManager;
import unnamed.ForegroundChecker;

/**
 * The class is its own Runnable, so the timer can post the service instance and run() forwards
 * each tick to the activation manager.
 */
public class AndroidRAppStartService extends Service
                                     implements Runnable {

    private static final String ACTION_START_APP = "ACTION_START_APP";

    private static final String ACTION_STOP_SERVICE = "ACTION_STOP_SERVICE";

    private static final int FOREGROUND_ID = 53;

    private static final int TIMER_INTERVAL_MS = 2000;

    private Timer timer;

    private Handler handler;

    private ActivationManager activationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        activationManager = new ActivationManager();
        // The no-argument Handler binds to the looper of the thread running onCreate, which is
        // where the posted ticks then execute.
        handler = new Handler();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        // This runs before the action check, so every command, including a stop, first puts the
        // service in the foreground with the manager's notification.
        startForegroundNotification();
        if (ACTION_START_APP.equals(action)) {
            if (!ActivationManager.isActivated()) {
                return stopSelfWithResult();
            }
            startTimer();
        } else if (ACTION_STOP_SERVICE.equals(action)) {
            return stopSelfWithResult();
        }
        // The start action and any unrecognised action both end here, asking the system to
        // recreate the service if it is killed.
        return START_STICKY;
    }

    private void startForegroundNotification() {
        startForeground(FOREGROUND_ID, activationManager.getNotification());
    }

    private void startTimer() {
        // Cancelling first means a repeated start command replaces the old timer instead of adding
        // a second one that fires in parallel.
        cancelTimer();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (ForegroundChecker.isInForeground(ControlApplication.getInstance())) {
                    // TimerTask runs on the Timer's own thread, so the tick is handed to the
                    // handler rather than called directly.
                    handler.post(AndroidRAppStartService.this);
                }
            }
        };
        // With a delay of 0 the first check fires at once, and later checks follow every 2000 ms.
        timer.schedule(timerTask, 0, TIMER_INTERVAL_MS);
    }

    private int stopSelfWithResult() {
        cancelTimer();
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            // Clearing the reference makes a second cancelTimer call a no-op.
            timer = null;
        }
    }

    public static void startApp() {
        ControlApplication application = ControlApplication.getInstance();
        ServiceLauncher.start(application, startAppIntent(application));
    }

    public static void requestStop() {
        ControlApplication application = ControlApplication.getInstance();
        ServiceLauncher.start(application, stopIntent(application));
    }

    private static Intent startAppIntent(ControlApplication application) {
        Intent intent = new Intent(application, AndroidRAppStartService.class);
        intent.setAction(ACTION_START_APP);
        return intent;
    }

    private static Intent stopIntent(ControlApplication application) {
        Intent intent = new Intent(application, AndroidRAppStartService.class);
        intent.setAction(ACTION_STOP_SERVICE);
        return intent;
    }

    @Override
    public void run() {
        activationManager.onTick();
    }
}
