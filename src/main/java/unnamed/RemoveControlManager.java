/*
 * Starts, resumes and advances removal of device control by posting named actions with a Bundle to
 * RemoveControlMessageHandler through ThreadMessenger; the steps themselves run in that handler.
 * RemoveControlState's saved state marks a run in progress: startRemoveControl refuses to begin
 * while it is set, and resumeRemoveControlProcess posts only when it is set. notifyStepCompleted
 * reports a finished step, and showProgressActivity opens the progress screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;
import com.zalrenex.maas360.android.control.ui.RemoveControlProgressActivity;

/**
 * The manager used to initiate remove of control from the device.
 */
public class RemoveControlManager {

    public static final String EXTRA_EXPECTED_STATE = "EXTRA_EXPECTED_STATE";

    public static final String EXTRA_IS_PORTAL_MDM_ACTION = "EXTRA_IS_PORTAL_MDM_ACTION";

    private static final String TAG = "ap5";

    /**
     * In order to mark the beginning of the Remove Control process.
     */
    public static final String ACTION_BEGIN_REMOVE_CONTROL_PROCESS =
            "ACTION_BEGIN_REMOVE_CONTROL_PROCESS";

    /**
     * In order to mark the end of the current step of the Remove Control process.
     */
    public static final String ACTION_REMOVE_CONTROL_STEP_COMPLETED =
            "ACTION_REMOVE_CONTROL_STEP_COMPLETED";

    /**
     * Resume the remove control process.
     */
    public static final String ACTION_RESUME_REMOVE_CONTROL_PROCESS =
            "ACTION_RESUME_REMOVE_CONTROL_PROCESS";

    /**
     * Try to resume the step that has failed.
     */
    public static final String ACTION_RETRY_REMOVE_CONTROL_FAILED_STEP =
            "ACTION_RETRY_REMOVE_CONTROL_FAILED_STEP";

    /**
     * Starts Remove control process.
     */
    public static void startRemoveControl(boolean isMdmActionFromPortal) {
        // A saved state means a removal has already started, so a second start is dropped instead
        // of posting another begin action.
        if (RemoveControlState.getInstance().hasState()) {
            FileLogger.logWarningMessages(TAG, "Remove Control already in"
                    + " progress. Returning");
            return;
        }
        // Logs are flushed only when the device is not a managed device type and no instance
        // migration is running; flushLogsIfLicensed adds its own checks on top.
        if (!ControlUtils.hasManagedDeviceType() && !InstanceMigration.isMigrationInProgress()) {
            flushLogsIfLicensed();
        }
        // The start is logged before the begin action is posted; the Bundle tells the handler
        // whether the portal triggered the removal.
        logRemoveStart(isMdmActionFromPortal);
        final Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_PORTAL_MDM_ACTION, isMdmActionFromPortal);
        ThreadMessenger.postWithData(ACTION_BEGIN_REMOVE_CONTROL_PROCESS,
                RemoveControlMessageHandler.class.getSimpleName(), bundle);
    }

    /**
     * Flushes only when a license is held and the migration manager reports the device as not
     * ready.
     */
    private static void flushLogsIfLicensed() {
        final ControlApplication controlApplication = ControlApplication.getInstance();
        final boolean isDeviceReady = DaToPoMigrationManager.getInstance().isDeviceReady();
        final ControlLicenseService controlLicenseService = controlApplication.getLicenseService();
        if (controlLicenseService.isLicensed() && !isDeviceReady) {
            DeviceUtils2.flushLogs();
        }
    }

    /**
     * Resumes Remove control process.
     */
    public static void resumeRemoveControlProcess() {
        if (RemoveControlState.getInstance().hasState()) {
            FileLogger.logWarningMessages(TAG, "Remove Control found in progress"
                    + " on app start. Resuming");
            // Resume carries no extras, only the action name.
            final Bundle bundle = new Bundle();
            ThreadMessenger.postWithData(ACTION_RESUME_REMOVE_CONTROL_PROCESS,
                    RemoveControlMessageHandler.class.getSimpleName(), bundle);
        }
    }

    private static void logRemoveStart(boolean isMdmActionFromPortal) {
        FileLogger.logInfoMessages(TAG, "Is remove MDM control triggered form portal : " + isMdmActionFromPortal);
        FileLogger.logInfoMessages(TAG, "Start: Removing Corp Control");
        FileLogger.logXEntry(TAG, "Start: Removing Corp Control");
        // The Exception is created only to be logged, so its stack trace records the call path
        // that started the removal; it is never thrown.
        FileLogger.logInfo(TAG, new Exception("Remove MDM trace"));
    }

    public static void notifyStepCompleted(final int expectedState) {
        final Bundle bundle = new Bundle();
        // The handler receives the finished step's expected state under EXTRA_EXPECTED_STATE.
        bundle.putInt(EXTRA_EXPECTED_STATE, expectedState);
        ThreadMessenger.postWithData(ACTION_REMOVE_CONTROL_STEP_COMPLETED,
                RemoveControlMessageHandler.class.getSimpleName(), bundle);
    }

    public static void showProgressActivity() {
        final Context context = ControlApplication.getInstance();
        final Intent intent = new Intent(context, RemoveControlProgressActivity.class);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
