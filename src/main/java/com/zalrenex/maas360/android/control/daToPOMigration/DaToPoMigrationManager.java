/*
 * Runs a persisted, numbered state machine that moves a device-admin enrollment to a work-profile
 * (profile owner) setup and reports the result on the pending server action. setProgress writes
 * the step code to memory and to the settings store under a write lock, and dismissDialog reads
 * the current code and runs that step's handler. Most handlers call setProgress with the next code
 * and then dismissDialog again, so one call can run 550 through 900 in sequence. The chain stops
 * at 300, 500 and sometimes 900, until another entry point such as hideMigrationDialog,
 * startMigration, cancelMigration or notifyMigrationFailed sets a new code. formatTemplate accepts
 * the action and schedules a compliance job, stopMigration and clearMigrationState undo that work,
 * and the failure code stored under DAtoPO.MIGRATION_FAILED_REASON_KEY drives the failure texts.
 */
package com.zalrenex.maas360.android.control.daToPOMigration;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.control.scheduler.services.GenericJobService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.OocParamModel;
import unnamed.DaToPoMigrator;
import unnamed.DeviceOwnerUtils;
import unnamed.ActionStatusHelper;
import unnamed.ActionStatusReporter;
import unnamed.ActionUtils;
import unnamed.ActivationHelper2;
import unnamed.AlarmScheduler2;
import unnamed.BrowserMessageHandler;
import unnamed.ControlMessageHandler3;
import unnamed.ControlUtils;
import unnamed.DeviceUtils2;
import unnamed.DrawableResourceIds;
import unnamed.FcmRegistrationManager;
import unnamed.FileLogger;
import unnamed.IntentScheduler;
import unnamed.JobSchedulerHelper;
import unnamed.MdmDetector;
import androidx.core.app.NotificationCompat;
import unnamed.NotificationHelper;
import unnamed.PendingIntentHelper;
import unnamed.PayloadUtils;
import unnamed.SettingsStore7;
import unnamed.StringResourceIds2;
import unnamed.BrandableLoader;
import unnamed.ServiceMessageHandler;
import unnamed.ThreadMessenger;

/**
 * DA to PO Migration Manager handles the lifecycle of Device Admin to Profile Owner Migration
 */
public class DaToPoMigrationManager implements MigrationActions {

    /**
     * Tag passed to every log call, and also used as the alarm tag in clearState.
     */
    private static final String TAG = "d";

    /**
     * Guards state: setProgress and clearMigrationState take the write lock, and getState takes
     * the read lock, including for its lazy first load from the store.
     */
    private final ReentrantReadWriteLock stateLock = new ReentrantReadWriteLock();

    // -1 means the state has not been read from the settings store yet
    private int state = -1;

    /**
     * Application singleton captured when the manager is built, and used for settings, services,
     * strings and starting activities.
     */
    private ControlApplication app = ControlApplication.getInstance();

    /**
     * Lazily created single instance handed out by getInstance; it is typed as the interface, so
     * callers reach only MigrationActions methods through it.
     */
    private static MigrationActions instance;

    /**
     * Private, so the only instance is the one getInstance builds.
     */
    private DaToPoMigrationManager() {
    }

    private void cancelComplianceJob() {
        FileLogger.logInfoMessages(TAG, "Cancelling DA to PO Migration compliance job");
        // Job id 1005 is the one scheduleComplianceJob uses. Removing the OOC flag along with the
        // job makes hasOocState return false from then on.
        new JobSchedulerHelper().removeJob(1005);
        app.getSettingsManager().getSettingsStore().remove("DA_TO_PO_MIGRATION_OOC_STATE");
    }

    private void ensureAccountCredentials() {
        // Username and Domain are each filled from the shared-device username and UserDomain
        // values when empty; the fallback value is written without a check of its own.
        SettingsStore7 store = app.getSettingsManager().getSettingsStore();
        String accountUserName = store.getValue("Username");
        if (TextUtils.isEmpty(accountUserName)) {
            FileLogger.logInfoMessages(TAG, "AccountUserName is empty");
            String sharedUserName = store.getValue("shareDevice.username");
            FileLogger.logInfoMessages(TAG, "SharedUserName ", sharedUserName);
            store.putString("Username", sharedUserName);
        }
        String accountDomain = store.getValue("Domain");
        if (TextUtils.isEmpty(accountDomain)) {
            FileLogger.logInfoMessages(TAG, "Account Domain is empty");
            String userDomain = store.getValue("UserDomain");
            FileLogger.logInfoMessages(TAG, "UserDomain ", userDomain);
            store.putString("Domain", userDomain);
        }
    }

    private void completeActionOnPortal() {
        FileLogger.logInfoMessages(TAG, "Marking the action completed on portal");
        // Uses the executing action id from ActionStatusHelper, not the stored
        // DA_TO_PO_MIGRATION_ACTION_ID; when there is none, it only logs and the cleanup below
        // still runs.
        String actionId = getPendingAction();
        if (actionId != null) {
            ActionStatusReporter.markCompleteWithData(
                    actionId, ActionUtils.buildErrorMessage("Migration completed successfully"));
        } else {
            FileLogger.logErrorMessages(TAG, "Action not found while marking complete");
        }
        // With the action complete, the compliance deadline no longer applies, so the job and OOC
        // flag go. Removing the stored action id next lets formatTemplate accept a new action.
        cancelComplianceJob();
        app.getSettingsManager().getSettingsStore().remove("DA_TO_PO_MIGRATION_ACTION_ID");

        // Step 650 advances to 700, so the dismissDialog that follows runs runAgentActivation.
        setProgress(700);
        dismissDialog();
    }

    private void scheduleComplianceJob() {
        FileLogger.logInfoMessages(TAG, "Scheduling DA to PO Migration compliance job");
        JobInfo.Builder builder =
                new JobInfo.Builder(1005,
                        new ComponentName(app,
                                GenericJobService.class));
        // The default minimum delay is 90 days, which is 7,776,000,000 ms.
        builder.setMinimumLatency(TimeUnit.DAYS.toMillis(90L));
        long delayTime = TimeUnit.DAYS.toMillis(90L);
        // Debug mode swaps days for minutes, so the delay becomes 90 minutes, or 5,400,000 ms.
        if (isDebugPolicy()) {
            FileLogger.logInfoMessages(TAG, "Migration OOC time considered in minute for debugging " +
                    "purpose");
            delayTime = TimeUnit.MINUTES.toMillis(90L);
        }
        builder.setMinimumLatency(delayTime);
        // Persisted so the job survives a device reboot.
        builder.setPersisted(true);
        new JobSchedulerHelper().scheduleJob(builder.build());
    }

    private void runMigrationRequest() {
        // Step 550: tells FCM registration about the migration, then moves to 600 so
        // cleanUpPersonalApp runs next.
        FcmRegistrationManager.getInstance(app).onMigration();

        setProgress(600);
        dismissDialog();
    }

    private void sendHeartbeatStep() {
        FileLogger.logInfoMessages(TAG, "doing heartbeat");
        // The heartbeat is posted to ServiceMessageHandler and not awaited; state moves 800 to 900
        // at once, so migrateLogs runs next.
        ThreadMessenger.post("DO_HEARTBEAT_INTENT",
                ServiceMessageHandler.class.getSimpleName());
        setProgress(900);
        dismissDialog();
    }

    private void runAgentActivation() {
        FileLogger.logInfoMessages(TAG, "Executing Agent side activation complete actions");
        // Step 700 finishes agent activation, then moves to 750 so uploadPayload follows.
        new ActivationHelper2(app).completeActivation();
        setProgress(750);
        dismissDialog();
    }

    private void uploadPayload() {
        FileLogger.logInfoMessages(TAG, "Doing a force payload upload");
        // Step 750 sends the payload event, then moves to 800 so sendHeartbeatStep follows.
        PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.DA_TO_PO_MIGRATION);
        setProgress(800);
        dismissDialog();
    }

    private String getActionId() {
        // Stored migration action id, written by formatTemplate or restoreState; empty or null
        // while no migration action is held.
        return app.getSettingsManager().getSettingsStore().getValue("DA_TO_PO_MIGRATION_ACTION_ID");
    }

    public static MigrationActions getInstance() {
        // Double-checked creation: the outer check skips the lock once built, and the inner check
        // under the class lock stops two threads that both saw null from each building an
        // instance.
        if (instance == null) {
            synchronized (DaToPoMigrationManager.class) {
                if (instance == null) {
                    instance = new DaToPoMigrationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Computes the migration failure reason that will be displayed to the user
     * @return The computed failure reason
     */
    private String getFailureReasonText() {
        // A missing code reads as 100. Codes 100, 105, 114 and any unknown value fall to the
        // internal-error text; for example, stored 106 gives the Internet message. stopMigration
        // puts this text on the portal error.
        int errorCode = app.getSettingsManager()
                .getSettingsStore().getInt("DAtoPO.MIGRATION_FAILED_REASON_KEY", 100);
        String failureMsg;
        switch (errorCode) {
            case 101:
                failureMsg = "Migration failed as profile creation failed";
                break;
            case 102:
                failureMsg = "Migration failed as adding Google account failed";
                break;
            case 103:
                failureMsg = "Ensure working environment failed";
                break;
            case 104:
                failureMsg = "Registering the device as Work Profile failed";
                break;
            case 106:
                failureMsg = "Migration failed as unable to connect to the Internet";
                break;
            case 107:
                failureMsg = "Migration failed as unable to configure reset password token";
                break;
            case 108:
                failureMsg = "Migration failed as biometrics used for authentication";
                break;
            case 109:
                failureMsg = "Migration failed as device passcode not authenticated";
                break;
            case 110:
                failureMsg = "Migration failed as Corporate Google account does not exist";
                break;
            case 111:
                failureMsg = "Migration failed as Google account verification failed on server";
                break;
            case 112:
                failureMsg = "Migration failed as unable to create Corporate Google account";
                break;
            case 113:
                failureMsg = "Migration failed due to device attestation failure";
                break;
            default:
                failureMsg = "Migration failed due to an internal error";
        }
        return failureMsg;
    }

    private int getState() {
        try {
            // The first call after construction or clearMigrationState, while state is -1, loads
            // DA_TO_PO_MIGRATION_STATE with default 0 and caches it; later calls return the cached
            // code without reading the store.
            stateLock.readLock().lock();
            if (state == -1) {
                state = app.getSettingsManager().getSettingsStore().getInt("DA_TO_PO_MIGRATION_STATE", 0);
                FileLogger.logInfoMessages(TAG,"Migration State read from db " + state);
            }
            return state;
        } finally {
            stateLock.readLock().unlock();
        }
    }

    private String getPendingAction() {
        // Executing action id from the action status helper, which is separate from getActionId's
        // stored migration id.
        return ActionStatusHelper.getExecutingActionId46();
    }

    /**
     * Helper method to fetch the string resource id corresponding to the error codes
     * @param code Error code to resolve
     * @return Resource id of the message to be displayed
     */
    private int getFailureTitleRes(int code) {
        int titleRes;
        // Used by getMigrationId for the failure detail string. Unlike getFailureReasonText, 100
        // maps to the generic error and 114 has its own entry, while 105 and unknown codes fall to
        // the profile-creation text.
        switch (code) {
            case 100:
                titleRes = StringResourceIds2.da_to_po_migration_generic_error;
                break;
            case 101:
                titleRes = StringResourceIds2.da_to_po_migration_profile_creation_error;
                break;
            case 102:
                titleRes = StringResourceIds2.da_to_po_migration_account_creation_error;
                break;
            case 103:
                titleRes = StringResourceIds2.da_to_po_migration_ensure_working_env_error;
                break;
            case 104:
                titleRes = StringResourceIds2.da_to_po_migration_register_error;
                break;
            case 106:
                titleRes = StringResourceIds2.connection_not_available;
                break;
            case 107:
                titleRes = StringResourceIds2.reset_password_token_failed;
                break;
            case 108:
                titleRes = StringResourceIds2.reset_password_token_biometric_not_allowed;
                break;
            case 109:
                titleRes = StringResourceIds2.device_credentials_cancelled_text;
                break;
            case 110:
                titleRes = StringResourceIds2.verify_google_user_account_disabled;
                break;
            case 111:
                titleRes = StringResourceIds2.verify_google_user_failed;
                break;
            case 112:
                titleRes = StringResourceIds2.dpc_unable_configure_google_account;
                break;
            case 113:
                titleRes = StringResourceIds2.real_time_google_attestation_failed_description;
                break;
            case 114:
                titleRes = StringResourceIds2.afw_error_in_enrolling_device;
                break;
            default:
                titleRes = StringResourceIds2.da_to_po_migration_profile_creation_error;
        }
        return titleRes;
    }

    private void handleAfwActivationComplete() {
        FileLogger.logInfoMessages(TAG, "Handling AFW Activation Complete State");
        // Moves 400 to 500, so the next dismissDialog runs reRegisterDevice.
        setProgress(500);
        dismissDialog();
    }

    private void recordFailureReason(int errorCode) {
        FileLogger.logErrorMessages(TAG,
                "DA to PO Migration Failed due to reason "
                        + errorCode);
        // getFailureReasonText, getMigrationId, getStatusMessage and
        // sendFailureReasonToPersonalApp read this stored code back; the migration state itself is
        // left unchanged.
        app.getSettingsManager().getSettingsStore().putInt("DAtoPO.MIGRATION_FAILED_REASON_KEY", errorCode);
        showFailureScreen();
    }

    private void handleMigrationCompleteState() {
        FileLogger.logInfoMessages(TAG, "Handle DA to PO Migration Complete State");
        //Upgrade-Flow
        FileLogger.logUpgrade(TAG, "Handle DA to PO Migration Complete State");
        Message msg = new Message();
        // Code 112 tells the completion activity handler that migration finished; state stays at
        // 1000 afterwards.
        msg.what = 112;
        // Launch the app when the completion screen is not in the foreground
        if (!sendMessageToActivity(msg)) {
            Intent intent = ControlUtils.createLauncherIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            app.startActivity(intent);
        }
        // The completion message shows whether the activity took the message or the launcher was
        // started.
        showCompletionMessage();
    }

    /**
     * Notifies the personal app to clean up
     */
    private void cleanUpPersonalApp() {
        FileLogger.logInfoMessages(TAG, "Informing Personal App to clean up ");
        //Upgrade-Flow
        FileLogger.logUpgrade(TAG, "Informing Personal App to clean up ");
        FileLogger.logInfoMessages(TAG, "Notifying personal profile application once " +
                "work profile is created and do remove control on DA");
        // Null extras mean a cleanup request, in contrast to the failure-code extras sent by
        // sendFailureReasonToPersonalApp; state then moves 600 to 650, so completeActionOnPortal
        // follows.
        app.getControlService().notifyPersonalApp(null);
        setProgress(650);
        dismissDialog();
    }

    private void sendFailureReasonToPersonalApp() {
        // A missing code defaults to 100, and the code is sent as a decimal string under the same
        // key; for example, code 107 gives "107".
        int errorCode = app.getSettingsManager()
                .getSettingsStore().getInt("DAtoPO.MIGRATION_FAILED_REASON_KEY", 100);
        Map<String, String> errorExtras = new HashMap<>();
        errorExtras.put("DAtoPO.MIGRATION_FAILED_REASON_KEY", Integer.toString(errorCode));
        app.getControlService().notifyPersonalApp(errorExtras);
    }

    /**
     * Clears the migration state
     */
    private void clearMigrationState() {
        try {
            // Resetting the cache to -1 makes the next getState read the store, and with the key
            // removed that read returns 0. The compliance job is not cancelled here; stopMigration
            // does that first.
            stateLock.writeLock().lock();
            state = -1;
            app.getSettingsManager().getSettingsStore().remove("DA_TO_PO_MIGRATION_STATE");
            app.getSettingsManager().getSettingsStore().remove("DAtoPO.MIGRATION_FAILED_REASON_KEY");
            app.getSettingsManager().getSettingsStore().remove("DA_TO_PO_MIGRATION_OOC_STATE");
            FileLogger.logInfoMessages(TAG, "Deleting Migration state ");
        } finally {
            stateLock.writeLock().unlock();
        }
    }

    /**
     * Checks if there is an OOC state due to pending DA to PO action. A pending DA to PO action + a
     * compliance task received represents an OOC state
     *
     * @return True if there is OOC state, false if not a DA to PO specific OOC state
     */
    private boolean hasOocState() {
        // All three must hold: a non-empty stored action id, the OOC flag set by uploadLogs, and
        // an executing action id.
        String actionId = getActionId();
        if (!TextUtils.isEmpty(actionId)) {
            boolean oocState = app.getSettingsManager()
                    .getSettingsStore().getBoolean("DA_TO_PO_MIGRATION_OOC_STATE", false);
            String pendingAction = getPendingAction();
            if (pendingAction != null && oocState) {
                return true;
            }
        }
        return false;
    }

    private boolean isDebugPolicy() {
        // Debug timing applies only when PolicySetName equals this exact value; an empty or
        // missing name gives false.
        String policySetName = app.getSettingsManager()
                .getSettingsStore().getValue("PolicySetName");
        return !TextUtils.isEmpty(policySetName) && "MAAS360.DEBUG.MIGRATION.MIN".equals
                (policySetName);
    }

    /**
     * Processes action parameters
     *
     * @param actionParams Action Params
     */
    private void processActionParams(Map<String, String> actionParams) {
        // With null params nothing is written, so any earlier emmUserType and
        // ENABLE_AE_DEVICE_ATTESTATION values stay.
        if (actionParams == null) {
            FileLogger.logWarningMessages(TAG, "No action params received");
            return;
        }

        // A present key is copied exactly as received, even when its value is null.
        if (actionParams.containsKey("user_type")) {
            String userType = actionParams.get("user_type");
            FileLogger.logInfoMessages(TAG, "Emm User Type received in the action " +
                    userType);
            app.getSettingsManager().getSettingsStore().putString("emmUserType",
                    userType);
        } else {
            FileLogger.logInfoMessages(TAG, "Emm User Type not received in the" +
                    " action. EMM is not binded");
        }

        if (actionParams.containsKey("AE_ATTESTATION_CP")) {
            String attestationCp = actionParams.get("AE_ATTESTATION_CP");
            FileLogger.logInfoMessages(TAG, "RTA CP received in the action " +
                    attestationCp);
            app.getSettingsManager()
                    .getSettingsStore().putString("ENABLE_AE_DEVICE_ATTESTATION",
                    attestationCp);
        } else {
            FileLogger.logInfoMessages(TAG, "RTA CP not received in the action.");
        }
    }

    private void reRegisterDevice() {
        FileLogger.logInfoMessages(TAG, "Re-Registering Device on Portal as Profile Owner");
        // reportError only logs while an action is executing. The chain stops after handing off to
        // DaToPoMigrator: startMigration resumes at 550, and cancelMigration records code 104.
        getInstance().reportError("Refreshing device registration on server");
        DaToPoMigrator.getInstance().reRegister();
    }

    /**
     * Send message to current UI activity
     *
     * @param msg Message to send
     * @return true if the completion activity's handler received the message
     */
    private boolean sendMessageToActivity(Message msg) {
        // The match is by handler class name, so only the completion activity's handler gets
        // messages; with any other screen in front, nothing is sent and false returns.
        BaseHandler messageHandler = app.getUiHandler();
        if (messageHandler != null && messageHandler.getHandlerName()
                .equals(DAtoPOMigrationCompletionActivity.CompletionHandler.class.getName())) {
            messageHandler.sendMessage(msg);
            return true;
        }
        return false;
    }

    private void showMigrationNotification() {
        FileLogger.logInfoMessages(TAG, "Showing Notification for DA to PO Migration");

        NotificationManager notificationManager
                = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping opens DelegatorActivity with the container launcher extra; FLAG_CANCEL_CURRENT
        // cancels an earlier PendingIntent for the same intent and request code 0 before making a
        // new one.
        Intent selectionIntent = new Intent(app, DelegatorActivity.class);
        selectionIntent.putExtra("container_type", "container_launcher_activity");
        PendingIntent pendingIntent = PendingIntentHelper.getActivity(
                app, 0, selectionIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Bitmap largeIcon = ControlUtils.loadBrandedIcon(app,
                DrawableResourceIds.maas_notify, "brandedAndroidAppIcon");
        // Posted on the "M360IMP" channel at high priority, with the branded large icon.
        Notification notification = new NotificationCompat.Builder(app, "M360IMP")
                .setContentTitle(app.getString(StringResourceIds2.da_to_po_notification_title))
                .setLargeIcon(largeIcon)
                .setContentText(app.getString(StringResourceIds2.da_to_po_notification_text))
                .setSmallIcon(DrawableResourceIds.maas_notify_small)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .build();
        // Auto-cancel makes the notification go away once tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // The fixed id 51 means showing it again replaces the earlier notification rather than
        // stacking.
        int notificationId = 51;
        NotificationHelper.notifyType(notificationManager, "MDM", notificationId, notification);
    }

    private void showCompletionMessage() {
        DeviceUtils2.showMessage(app.getString(StringResourceIds2.da_to_po_migration_completed));
    }

    private void showFailureScreen() {
        FileLogger.logErrorMessages(TAG, "Showing failure activity for DA to PO Migration");
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context.
        Intent failureIntent = new Intent(app, DAtoPOMigrationFailedActivity.class);
        failureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(failureIntent);
    }

    private void migrateLogs() {
        // Below API 29 a dedicated log migration activity starts and the chain stops at 900.
        if (Build.VERSION.SDK_INT < 29) {
            Intent intent = new Intent(app, DAToPOLogsMigrationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        } else {
            // Android 10 and above: the foreground activity migrates the logs
            Message msg = new Message();
            // Code 119 asks the completion activity to migrate logs. When it isn't in front, log
            // migration is skipped and state jumps 900 to 1000, so handleMigrationCompleteState
            // runs.
            msg.what = 119;
            if (!sendMessageToActivity(msg)) {
                FileLogger.logErrorMessages(TAG, "Failed to migrate logs as " +
                        "activity is not in the foreground");
                setProgress(1000);
                dismissDialog();
            }
        }
    }

    @Override
    public boolean isMigrationInProgress() {
        // True for 550 and every higher code; for example, 500 gives false and 550 gives true.
        return getState() > 500;
    }

    @Override
    public void cancelMigration() {
        FileLogger.logErrorMessages(TAG, "On DA to PO Re-Registration Request Failed");
        // 104 is the register failure code; the failure screen opens, and the step code is left as
        // it was.
        recordFailureReason(104);
    }

    public void markPersonalAppCleaned() {
        FileLogger.logWarningMessages(TAG, "Marking Personal App Cleaned up ");
        // Writes to the "general" section; isLogUploaded reads this same key, so it returns true
        // after this.
        app.getSettingsManager().getSectionSettingsStore()
                .setValue("general", "DAtoPO.PERSONAL_APP_CLEANED", "1");
    }

    @Override
    public StateDisplay getMigrationError() {
        StateDisplay stateDisplay = null;
        // Maps the current step to title and subtext resources for the progress UI. 0 and 400
        // share the activation text, and 650 through 800 share the migration action text. Codes
        // without a case, such as 100 or 300, log a warning and show the completing text.
        switch (getState()) {
            case 0:
            case 400:
                stateDisplay = new StateDisplay(
                        StringResourceIds2.enterprise_activation_title,
                        StringResourceIds2.enterprise_activation_complete_subtext);
                break;
            case 500:
            case 550:
                stateDisplay = new StateDisplay(
                        StringResourceIds2.da_to_po_registration_title,
                        StringResourceIds2.da_to_po_registration_subtext);
                break;
            case 600:
                stateDisplay = new StateDisplay(
                        StringResourceIds2.informing_personal_app_title,
                        StringResourceIds2.informing_personal_app_subtext);
                break;
            case 650:
            case 700:
            case 750:
            case 800:
                stateDisplay = new StateDisplay(StringResourceIds2.migration_action_title,
                        StringResourceIds2.migration_action_subtext);
                break;
            case 900:
                stateDisplay = new StateDisplay(StringResourceIds2.log_migration_title,
                        StringResourceIds2.log_migration_subtext);
                break;
            case 1000:
                stateDisplay = new StateDisplay(
                        StringResourceIds2.completing_da_to_po_migration_title,
                        StringResourceIds2.completing_da_to_po_migration_sub_text);
                break;
            default:
                FileLogger.logWarningMessages(TAG, "Unknown state " + getState());
                stateDisplay = new StateDisplay(
                        StringResourceIds2.completing_da_to_po_migration_title,
                        StringResourceIds2.completing_da_to_po_migration_sub_text);
        }
        return stateDisplay;
    }

    @Override
    public void startMigration() {
        FileLogger.logInfoMessages(TAG, "on DA to PO Request Succeeded");

        // Sets 550, and dismissDialog then runs the chained steps through to 900.
        setProgress(550);
        dismissDialog();
    }

    @Override
    public void stopMigration() {
        try {
            FileLogger.logErrorMessages(TAG, "Aborting Migration after enough retries");
            // Device ready means a code from 300 to 999. In the work-profile app, the failure code
            // goes to the personal app and profile owner removal is queued on
            // BrowserMessageHandler; otherwise the portal action is marked errored with the
            // failure text and the stored id is dropped.
            if (isDeviceReady() && DeviceOwnerUtils.isWorkProfileApp()) {
                FileLogger.logInfoMessages(TAG, "Informing Personal App to clean up");
                sendFailureReasonToPersonalApp();
                // Removes the profile owner app after a delay of 40 seconds
                ThreadMessenger.postDelayed("ACTION_REMOVE_PROFILE_OWNER_APP",
                        BrowserMessageHandler.class.getSimpleName(),
                        40000L);
            } else {
                String actionId = getPendingAction();
                if (actionId != null) {
                    ActionStatusReporter.markErrorWithData(
                            actionId,
                            ActionUtils.buildErrorMessage(getFailureReasonText()));
                    app.getSettingsManager().getSettingsStore().remove("DA_TO_PO_MIGRATION_ACTION_ID");
                } else {
                    FileLogger.logErrorMessages(TAG,"Action not found while aborting migration.");
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while aborting migration");
        }
        // These calls sit outside the try, so the job is cancelled and state cleared even when the
        // branch above threw.
        cancelComplianceJob();
        clearMigrationState();
    }

    @Override
    public boolean isMigrationComplete() {
        // True from 400 up to but not including 1000; for example, 900 gives true and 1000 gives
        // false.
        return getState() >= 400 && getState() < 1000;
    }

    @Override
    public void setProgress(int status) {
        try {
            stateLock.writeLock().lock();
            // The cache and the stored key change under the same write lock, so a getState call
            // waits until both hold the new code.
            state = status;
            app.getSettingsManager().getSettingsStore().putInt("DA_TO_PO_MIGRATION_STATE", status);
            FileLogger.logInfoMessages(TAG, "DA to PO Migration State updated to " + status);
            //Upgrade-Flow
            FileLogger.logUpgrade(TAG, "DA to PO Migration State updated to " + status);
            Message msg = new Message();
            msg.what = 120;
            // Code 120 lets the completion screen refresh, and the result is ignored. This method
            // never advances the chain itself; callers follow it with dismissDialog.
            sendMessageToActivity(msg);
        } finally {
            stateLock.writeLock().unlock();
        }
    }

    @Override
    public void clearState() {
        ControlApplication app = ControlApplication.getInstance();
        // Counts as a supported Samsung device when compareInts of the KPE version against 24 is
        // at least zero.
        boolean isSupportedSamsungDevice = (MdmDetector.
                isSamsungDevice() && (DeviceUtils2.compareInts(
                app.getKpeManager().getVersion(), 24) >= 0));
        boolean isAndroid10 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        if (isSupportedSamsungDevice || isAndroid10) {
            FileLogger.logInfoMessages(TAG, "Scheduling timer for personal profile cleanup");
            //Upgrade-Flow
            FileLogger.logUpgrade(TAG, "Scheduling timer for personal profile cleanup");
            Intent alarmIntent = new Intent("REMOVE_CORP_CONTROL_DA_PO");
            alarmIntent.setClass(app, ScheduledEventReceiver.class);
            // Request code 250 with FLAG_UPDATE_CURRENT reuses the same pending broadcast on
            // repeated calls, updating its extras.
            PendingIntent pendingRemoveIntent = PendingIntentHelper.getBroadcast(
                    app, 250, alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Wall-clock time plus 5 minutes (300,000 ms); RTC_WAKEUP wakes the device to deliver
            // it.
            long execTime = System.currentTimeMillis() +
                    TimeUnit.MINUTES.toMillis(5L);
            AlarmScheduler2.scheduleAlarm(TAG, app, AlarmManager.RTC_WAKEUP, execTime,
                    pendingRemoveIntent);
        } else {
            FileLogger.logInfoMessages(TAG, "Skipping alarm as device is not samsung or Q");
        }
    }

    @Override
    public void notifyMigrationStarted() {
        FileLogger.logErrorMessages(TAG, "Retrying Migration after failure");
        // Drops the stored failure code before re-evaluation; when state is between 400 and 999,
        // the completion screen is reopened too.
        app.getSettingsManager()
                .getSettingsStore().remove("DAtoPO.MIGRATION_FAILED_REASON_KEY");
        if (isMigrationComplete()) {
            Intent completionIntent = new Intent(
                    app, DAtoPOMigrationCompletionActivity.class);
            completionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(completionIntent);
        }
        // The state evaluation is posted to ControlMessageHandler3 and runs asynchronously.
        resetMigration();
    }

    @Override
    public void notifyMigrationFailed() {
        FileLogger.logInfoMessages(TAG, "Device Admin Log Migration Triggered ");
        // Jumps straight to 1000 without dismissDialog; the posted evaluation follows instead.
        setProgress(1000);
        resetMigration();
    }

    @Override
    public boolean isDeviceReady() {
        // Covers codes 300 through 999; hasPendingRetry is narrower and matches 300 only.
        return getState() >= 300 && getState() < 1000;
    }

    @Override
    public String getMigrationId() {
        // getIntValue is called without a default, and getFailureTitleRes's default case covers
        // any unknown result.
        int code = app.getSettingsManager()
                .getSettingsStore().getIntValue("DAtoPO.MIGRATION_FAILED_REASON_KEY");
        return app.getString(getFailureTitleRes(code));
    }

    @Override
    public String getStatusMessage() {
        int code = app.getSettingsManager()
                .getSettingsStore().getIntValue("DAtoPO.MIGRATION_FAILED_REASON_KEY");
        int statusTitleRes;
        // Code 109, device passcode not authenticated, gets the credentials-cancelled title; every
        // other code gets the generic failure title.
        if (code == 109) {
            statusTitleRes = StringResourceIds2.device_credentials_cancelled_title;
        } else {
            statusTitleRes =  StringResourceIds2.da_to_po_migration_failed_title;
        }
        return app.getString(statusTitleRes);
    }

    @Override
    public void resetMigration() {
        ThreadMessenger.post("ACTION_EVALUATE_DA_TO_PO_MIGRATION_STATE",
                ControlMessageHandler3.class.getSimpleName());
    }

    @Override
    public boolean isLogUploaded() {
        // Non-empty once markPersonalAppCleaned has written "1".
        String isLogUploaded = app.getSettingsManager().getSectionSettingsStore()
                .getValue("general", "DAtoPO.PERSONAL_APP_CLEANED");
        return !(TextUtils.isEmpty(isLogUploaded));
    }

    @Override
    public void uploadLogs() {
        FileLogger.logInfoMessages(TAG,"set the device to OOC since migration not done");
        // This flag, together with a stored and an executing action id, makes hasOocState true, so
        // getResultsTracker yields the OOC model after the compliance update.
        app.getSettingsManager().getSettingsStore().putBoolean("DA_TO_PO_MIGRATION_OOC_STATE",true);
        app.getKpeState().updateComplianceState();
    }

    @Override
    public void saveState() {
        // Stays at 300 and opens the activation screen. dismissDialog is not called here, since at
        // 300 it would call saveState again and loop.
        setProgress(300);
        FileLogger.logInfoMessages(TAG, "Starting Profile Creation");
        Intent i = new Intent(app, DAToPOMigrationAFWActivationActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(i);
    }

    @Override
    public void setRetryCount(int status) {
        FileLogger.logErrorMessages(TAG, "On AFW Activation Failed");
        // The status argument is stored as the failure code; for example, 101 gives the
        // profile-creation text.
        recordFailureReason(status);
    }

    @Override
    public void restoreState(PersistableBundle bundle) {
        FileLogger.logInfoMessages(TAG, "Processing Persistable Bundle for DA to PO Migration");
        // Brandable resources are initialised before the bundle is handled.
        BrandableLoader.init(app);
        try {
            // Reads the same keys that buildMigrationExtras writes; the action data is saved
            // through ActionStatusHelper.saveAction.
            String actionJson = bundle.getString("BUNDLE_EXTRA_ACTION_DATA");
            if (actionJson != null) {
                FileLogger.logInfoMessages(TAG, "Processing MigrateToPO action in PO app sent from DA App");
                ActionStatusHelper.saveAction(actionJson);
            } else {
                FileLogger.logErrorMessages(TAG, "Action Data not received from PO app");
            }
            String actionId = bundle.getString("DA_TO_PO_MIGRATION_ACTION_ID");
            if (!TextUtils.isEmpty(actionId)) {
                app.getSettingsManager().getSettingsStore().putString("DA_TO_PO_MIGRATION_ACTION_ID",
                        actionId);
            } else {
                FileLogger.logErrorMessages(TAG, "ActionId not received from PO app");
            }
            // Runs only when the lines above did not throw; an exception skips it and is logged.
            ensureAccountCredentials();
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG,
                    "Failed to retrieve action migratetoPO to send it portal " + e);
        }
    }

    @Override
    public boolean hasPendingRetry() {
        // True only at 300, the step that opens the activation activity.
        return getState() == 300;
    }

    @Override
    public PersistableBundle buildMigrationExtras(PersistableBundle bundle) {
        // getActionId may be null or empty here, and it is stored as is.
        bundle.putString("UseAndroidWork", "yes");
        bundle.putString("DA_TO_PO_MIGRATION_ACTION_ID",
                getActionId());
        try {
            FileLogger.logInfoMessages(TAG, "Processing MigrateToPO action from DA app to send to PO");
            String actionId = getPendingAction();
            if (actionId != null) {
                // The lookup result for the executing action is stored as action data, which
                // restoreState later passes to saveAction.
                String actionName = ActionStatusHelper.findActionIdForName(actionId);
                bundle.putString("BUNDLE_EXTRA_ACTION_DATA", actionName);
            } else {
                FileLogger.logErrorMessages(TAG, "Action not found while processing data");
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return bundle;
    }

    @Override
    public void reportError(String error) {
        // Only logs while an action is executing; nothing is sent to the portal.
        String actionId = getPendingAction();
        if (actionId != null) {
            // Not implemented.
            FileLogger.logInfoMessages(TAG, "Not implemented: report In-Progress status to portal msg ", error);
            //Upgrade-Flow
            FileLogger.logUpgrade(TAG, "Not implemented: report In-Progress status to portal msg " + error);
        }
    }

    @Override
    public void dismissDialog() {
        // Each case runs one step. Most steps call setProgress then dismissDialog, so a single
        // call runs consecutive steps; for example, 650 runs through 700, 750, 800 and 900 into
        // migrateLogs. 0, 100 and unknown codes do nothing.
        switch (getState()){
            case  300:
                saveState();
                break;
            case  400:
                handleAfwActivationComplete();
                break;
            case  500:
                reRegisterDevice();
                break;
            case  550:
                runMigrationRequest();
                break;
            case  600:
                cleanUpPersonalApp();
                break;
            case  650:
                completeActionOnPortal();
                break;
            case  700:
                runAgentActivation();
                break;
            case  750:
                uploadPayload();
                break;
            case  800:
                sendHeartbeatStep();
                break;
            case  900:
                migrateLogs();
                break;
            case  1000:
                handleMigrationCompleteState();
                break;
            default:
                break;
        }
    }

    @Override
    public OocParamModel getResultsTracker() {
        // Returns null when there is no migration-specific OOC state.
        if (hasOocState()) {
            FileLogger.logInfoMessages(TAG, "Creating DA to PO Migration OOC param");
            String title = app.getString(StringResourceIds2.da_to_po_migration_ooc_title);
            String summary = app.getString(StringResourceIds2.da_to_po_migration_ooc_summary);
            String actionText = app.getString(StringResourceIds2.da_to_po_migration_ooc_title);
            // The OOC title string serves as both the title and the action text.
            return OocParamModel.create(OocParamModel.ButtonType.CLOSE_RED_ICON, "DA_TO_PO_MIGRATION", OocParamModel.LaunchType.ACTIVITY, title, summary, actionText);
        }
        return null;
    }

    @Override
    public String formatTemplate(String actionId, Map<String, String> actionParams) {
        // An empty return means the action is accepted or already running, and a non-empty return
        // is the error text. A repeat of the same id returns empty without rescheduling anything.
        String existingActionId = getActionId();
        if (!TextUtils.isEmpty(existingActionId)) {
            if (actionId.equals(existingActionId)) {
                FileLogger.logInfoMessages(TAG, "DA to PO: Action is already in progress returning");
                return "";
            } else {
                FileLogger.logErrorMessages(TAG, "DA to PO: Action with different Action ID already in progress.");
                return "Move to Android Enterprise action already exists";
            }
        } else {
            // Device prerequisites are checked only for a new action.
            String error = MigrationPrerequisites.getValidationError();
            if (!TextUtils.isEmpty(error)) {
                FileLogger.logErrorMessages(TAG, "Device state is not valid. Failing the action ", error);
                return error;
            } else {
                ControlApplication app = ControlApplication.getInstance();
                // The action id is stored first, so it stays even if a later step throws.
                app.getSettingsManager()
                        .getSettingsStore().putString("DA_TO_PO_MIGRATION_ACTION_ID",
                        actionId);
                FileLogger.logInfoMessages(TAG, "DA to PO: Action " +
                        "Processing ");
                scheduleComplianceJob();
                // Failures in params, progress, broadcast or notification are only logged; the
                // action id and job stay, and "" is still returned.
                try {
                    processActionParams(actionParams);
                    // 100 has no dismissDialog case, so the chain doesn't move until another entry
                    // point sets a code.
                    setProgress(100);
                    // Announces the available migration to the app's own receivers.
                    IntentScheduler.broadcastToSelf(
                            app, new Intent("com.zalrenex.maas360.DA_TO_PO_MIGRATION_AVAILABLE"));
                    showMigrationNotification();
                } catch (Exception e) {
                    FileLogger.logError(TAG, e);
                }
                return "";
            }
        }
    }

    @Override
    public boolean isMigrationSupported() {
        // True unless the stored failure code equals this constant.
        return app.getSettingsManager()
                .getSettingsStore().getIntValue("DAtoPO.MIGRATION_FAILED_REASON_KEY")
                != -1111111111;
    }

    @Override
    public void showMigrationDialog() {
        // With state between 300 and 999 outside the work-profile app, the personal app is marked
        // cleaned before state is cleared.
        if (isDeviceReady() && !(DeviceOwnerUtils.isWorkProfileApp())) {
            FileLogger.logInfoMessages(TAG, "Marking Personal App cleanup");
            markPersonalAppCleaned();
        }
        clearMigrationState();
    }

    @Override
    public void hideMigrationDialog() {
        FileLogger.logInfoMessages(TAG, "On AFW Activation Completed");
        try {
            // Sets 400, then sends code 111 to the activation activity's handler, or opens the
            // completion screen when that handler isn't current. dismissDialog then moves 400 to
            // 500 and runs reRegisterDevice.
            setProgress(400);
            Message msg = new Message();
            msg.what = 111;
            BaseHandler messageHandler = app.getUiHandler();
            if (messageHandler != null && messageHandler.getHandlerName()
                    .equals(DAToPOMigrationAFWActivationActivity.ActivationHandler.class.getName())) {
                messageHandler.sendMessage(msg);
            } else {
                Intent completionIntent = new Intent(
                        app, DAtoPOMigrationCompletionActivity.class);
                completionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(completionIntent);
            }
            dismissDialog();
        } catch (Exception e) {
            // The exception is logged without its details, and the chain stays wherever it
            // stopped.
            FileLogger.logErrorMessages(TAG, "Exception while doing onActivation Complete for AFW Activation");
        }
    }

    /**
     * Pair of string resource ids that getMigrationError returns; as an inner non-static class,
     * each instance holds a reference to its manager.
     */
    public class StateDisplay {
        int titleResId;
        int subtextResId;

        StateDisplay(int titleResId, int subtextResId) {
            this.titleResId = titleResId;
            this.subtextResId = subtextResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public int getSubtextResId() {
            return subtextResId;
        }
    }
}
