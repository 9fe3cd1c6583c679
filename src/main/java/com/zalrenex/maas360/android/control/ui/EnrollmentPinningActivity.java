/*
 * Keeps the task in lock task mode (screen pinning) while an enrollment flow runs, and forwards to
 * an Intent carried in the launching extras. onCreate looks for that Intent and, when it is
 * present, checkAndStartLockTask registers a receiver for two broadcast actions, connects to
 * LockTaskManager and starts lock task. onResume uses launchPending to alternate: after a create
 * or new intent it starts the carried Intent, and on the next resume it launches the splash screen
 * instead. The receiver and finishPinning end pinning and finish the activity, and onDestroy
 * unregisters the receiver and disconnects from LockTaskManager.
 */
package com.zalrenex.maas360.android.control.ui;

import androidx.activity.OnBackPressedCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.Analytics;
import unnamed.ControlUtils;
import unnamed.DeviceCapabilities;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.KioskUtils;
import unnamed.LockTaskView;
import unnamed.LockTaskManager;
import unnamed.LockTaskManager2;
import unnamed.SplashLauncher;

/**
 * Passes itself to LockTaskManager.connect as a LockTaskView, so the overridden finishPinning and
 * stopPinningTask are the entry points that code can call to end pinning.
 */
public class EnrollmentPinningActivity extends AppCompatActivity implements LockTaskView {
    private static final String logTag = EnrollmentPinningActivity.class.getSimpleName();
    /**
     * Only created when a lock screen is required, so it stays null otherwise and onDestroy must
     * check it before unregistering.
     */
    private BroadcastReceiver lockTaskReceiver;
    /**
     * False means the carried start Intent still has to be launched on the next resume. True means
     * the next resume sends the user to the splash screen.
     */
    private Boolean launchPending = true;

    /**
     * Handles the stop-lock-task and remove-pinning-for-provisioning actions registered in
     * checkAndStartLockTask. Any other action falls through and does nothing.
     */
    private class LockTaskReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            FileLogger.logInfoMessages(EnrollmentPinningActivity.logTag, "lock task receiver received");
            FileLogger.logError(logTag, new Exception("lock task receiver received"));
            FileLogger.logInfoMessages(EnrollmentPinningActivity.logTag, intent.getAction());

            String action = intent.getAction();

            // A broadcast with a null or empty action is logged and ignored.
            if (action == null || action.length() == 0) {
                FileLogger.logInfoMessages(EnrollmentPinningActivity.logTag, "no action found");
                return;
            }

            if ("com.zalrenex.maas360.STOP_LOCK_TASK".equals(action)) {
                FileLogger.logInfoMessages(EnrollmentPinningActivity.logTag, "stop lock task action received");
                // Passes false because the request is not from the user, so finishPinning skips
                // applyCosuSettings.
                checkAndStopLockTask(false);
            } else if ("com.zalrenex.maas360.REMOVE_PINNING_FOR_DEVICE_PROVISIONING".equals(action)) {
                FileLogger.logInfoMessages(EnrollmentPinningActivity.logTag, "stop pinning activity action received");
                // Opens the allowlist to every app before leaving lock task, but only when the
                // screen is pinned and admin is enabled. finishPinning still runs when the screen
                // is not pinned.
                if(LockTaskManager2.isScreenPinned()) {
                    if (ControlUtils.isAdminEnabled()) {
                        FileLogger.logInfoMessages(EnrollmentPinningActivity.logTag, "whitelist All Apps");
                        LockTaskManager2.whitelistAllApps();
                    }
                    FileLogger.logInfoMessages(EnrollmentPinningActivity.logTag, "unpinning screen");
                    stopPinningTask();
                }
                finishPinning(false);
            }
        }
    }

    /**
     * Acts only when LockTaskManager2 reports that a lock screen is required. An exception from
     * any step is logged and swallowed, so onCreate continues either way.
     */
    private void checkAndStartLockTask() {
        FileLogger.logInfoMessages(logTag, "check and start lock task");
        try {
            ControlApplication controlApplication = ControlApplication.getInstance();
            if(LockTaskManager2.requiresLockScreen()) {
                // Allowlists this app's own package before startLockTask, but only when admin is
                // enabled.
                if (ControlUtils.isAdminEnabled()) {
                    String packageName = controlApplication.getPackageName();
                    LockTaskManager2.whitelistPackage(packageName);
                }

                lockTaskReceiver = new LockTaskReceiver();
                IntentFilter filter =
                        new IntentFilter("com.zalrenex.maas360.STOP_LOCK_TASK");
                filter.addAction("com.zalrenex.maas360.REMOVE_PINNING_FOR_DEVICE_PROVISIONING");
                FileLogger.logInfoMessages(logTag, "registering lock task reciever and start lock task");
                LockTaskManager.getInstance().connect(this);
                DeviceCapabilities.registerReceiverCompat(this, lockTaskReceiver, filter, false);

                try {
                    startLockTask();
                    FileLogger.logInfoMessages(logTag, "lock task started");
                    FileLogger.logXEntry(logTag, "lock task started");
                } catch (IllegalArgumentException e) {
                    FileLogger.logErrorWithDetails(logTag, e, "Exception in start lock task");
                    FileLogger.logXWithThrowable(logTag, "Exception in start lock task", e);
                }

                controlApplication.getSettingsManager().getPreferenceStore()
                        .putValue("general", "screenPinned", Boolean.TRUE);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception in check and start lock task");
            FileLogger.logXWithThrowable(logTag, "Exception in check and start lock task", e);
        }
    }

    /**
     * Clears the pinning state and stops lock task only if the screen is pinned, then finishes in
     * every case. The flag is handed on to finishPinning.
     */
    private void checkAndStopLockTask(boolean isUnpinningRequestFromUser) {
        try {
            FileLogger.logInfoMessages(logTag, "check and stop lock task");

            if (LockTaskManager2.isScreenPinned()) {
                FileLogger.logInfoMessages(logTag, "screen pinned status is true");
                LockTaskManager2.clearScreenPinning();
                stopPinningTask();
            }
            finishPinning(isUnpinningRequestFromUser);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception in check and stop lock task");
            FileLogger.logXWithThrowable(logTag, "Exception in check and stop lock task", e);
        }
    }

    @Override
    public void finishPinning(boolean isUnpinningRequestFromUser) {
        // Finishes first, then applies the COSU step only for a user-initiated unpin.
        finish();
        if (isUnpinningRequestFromUser) {
            applyCosuSettings();
        }
    }

    public void applyCosuSettings() {
        FileLogger.logInfoMessages(logTag, "applying cosu settings");
        // The only effect is an analytics event, and it is logged only when kiosk mode is
        // supported.
        if (KioskUtils.isKioskSupported()) {
            Analytics.logEvent("ON_STOP_LOCK_TASK");
        }
    }

    @Override
    public void stopPinningTask() {
        try {
            stopLockTask();
            FileLogger.logInfoMessages(logTag, "lock task stopped");
            FileLogger.logError(logTag, new Exception("lock task stopped"));
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception in stop lock task");
            FileLogger.logXWithThrowable(logTag, "Exception in stop lock task", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileLogger.logInfoMessages(logTag, "enrollment pinning activity created");
        Bundle b = getIntent().getExtras();
        // The carried start Intent is read from the extras. Without it the activity finishes at
        // once and launchPending stays true.
        if (b != null && (Intent) b.get("com.zalrenex.maas360.MAAS360_START_INTENT") != null) {
            checkAndStartLockTask();
            // Set to false so that the first onResume launches the carried Intent.
            launchPending =false;
        } else {
            FileLogger.logInfoMessages(logTag, "launcher activity is null");
            finish();
        }

        // The callback is registered even on the path that has already called finish.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    /**
     * Enabled from construction, so the default back handling never runs here. Back always
     * relaunches the splash screen.
     */
    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FileLogger.logInfoMessages(getLogTag(), "start splash activity on back press");
            SplashLauncher.launch();
        }
    };

    @Override
    protected void onDestroy() {
        FileLogger.logInfoMessages(logTag, "pinning activity destroyed");
        if (null != lockTaskReceiver) {
            unregisterReceiver(lockTaskReceiver);
        }
        LockTaskManager.getInstance().disconnect();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FileLogger.logInfoMessages(EnrollmentPinningActivity.logTag, "onNewIntent intent=" + intent);
        // setIntent lets onResume read the new intent's extras, and clearing launchPending forces
        // that resume to launch its carried Intent.
        setIntent(intent);
        launchPending = false;
    }

    /**
     * Starts at 0, so the 500 ms check cannot block the first pending resume.
     */
    private long lastResumeTime;

    @Override
    public void onResume() {
        FileLogger.logInfoMessages(EnrollmentPinningActivity.logTag, "resuming activity");
        super.onResume();
        long currentTimeMillis = System.currentTimeMillis();
        if(launchPending) {
            // Example: the last launch was at 800 and this resume is at 1000, so 200 < 500 and the
            // method returns. That path skips the update of lastResumeTime, so the window is
            // measured from the resume that last launched something.
            if (currentTimeMillis - lastResumeTime < 500) {
                FileLogger.logInfoMessages(EnrollmentPinningActivity.logTag,
                        "Started another activity less than 500 ms ago, giving UI some time to update");
                return;
            }
            SplashLauncher.launch();
        } else {
            Intent launcherActivity = null;
            Bundle b = getIntent().getExtras();
            if (b != null) {
                launcherActivity = (Intent) b.get("com.zalrenex.maas360.MAAS360_START_INTENT");
            }

            if (launcherActivity != null) {
                FileLogger.logInfoMessages(logTag, "launcher activity on new intent is not null");
                // The carried Intent is started on top while this activity stays pinned underneath
                // it.
                startActivity(launcherActivity);
            } else {
                FileLogger.logInfoMessages(logTag, "launcher activity on new intent is null");
                finish();
            }
            // The next resume, such as returning from the launched activity, goes to the splash
            // screen.
            launchPending = true;
        }
        lastResumeTime = currentTimeMillis;
    }

    static String getLogTag() {
        return logTag;
    }
}
