/*
 * Runs the readiness checks that must pass before this device can migrate, and reports the outcome
 * to one MigrationCheckListener. When the ENABLE_AE_DEVICE_ATTESTATION setting is "Yes", a check
 * run starts with attestation through AttestationRegistry. Only a successful attestation moves on
 * to the working-environment step in AuthChallenge. Either result of that step leads to
 * finishMigrationChecks, which adds the local checks from collectMigrationErrors. The shared
 * errors list and listener field carry one run from step to step, and the listener is cleared once
 * it has been told the result.
 */
package com.zalrenex.maas360.android.control.daToPOMigration;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;
import com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver;
import com.google.android.apps.work.dpcsupport.WorkingEnvironmentCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttestationRegistry;
import unnamed.AttestationStep;
import unnamed.AppComponent;
import unnamed.AuthChallenge;
import unnamed.ControlUtils;
import unnamed.DeviceCapabilities;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.StringResourceIds2;

/**
 * Implements both callback interfaces so that the single shared instance receives the attestation
 * results and the working-environment results for the run it started.
 */
public class DaToPoMigrationManager2 implements AttestationStep, AuthChallenge.ChallengeRequest {

    private static final String TAG = "e";

    /**
     * Created on first use by getInstance and then reused for every check run.
     */
    private static DaToPoMigrationManager2 sInstance;

    private ControlApplication application;

    /**
     * Collects the failures from every phase of a run and is handed to the listener as it is, so
     * the listener sees all failures together.
     */
    private List<ErrorItem> errors = new ArrayList<>();

    /**
     * Set by checkMigrationState and set to null after each report, so a callback that arrives
     * later cannot report the same run a second time.
     */
    private MigrationCheckListener listener;

    private DaToPoMigrationManager2() {
        application = ControlApplication.getInstance();
    }

    @Override
    public void onAttestationFailed() {
        FileLogger.logErrorMessages(TAG, "RTA Failed");
        errors.add(new ErrorItem(application.getString(StringResourceIds2.real_time_google_attestation_failed_title),
                "Google Device Attestation Failed", null));
        if (listener != null) {
            listener.onMigrationChecked(false, errors);
        }
        listener = null;
    }

    @Override
    public void onAttestationSucceeded() {
        DeviceUtils2.showLongToast(application
                .getString(StringResourceIds2.real_time_google_attestation_successful_toast));
        requestWorkingEnvironment();
    }

    @Override
    public void onWorkingEnvironmentSucceeded() {
        FileLogger.logInfoMessages(TAG, "Ensure Working Environment Succeeded");
        finishMigrationChecks();
    }

    @Override
    public void onWorkingEnvironmentFailed(WorkingEnvironmentCallback.Error error, int messageResId) {
        FileLogger.logErrorMessages(TAG, "Ensure Working Environment Failed");
        errors.add(new ErrorItem(application.getString(messageResId), "Correction required: Update Play Services or Play Store", null));
        finishMigrationChecks();
    }

    /**
     * One failed check: the message to show, the correction text, and an optional Intent that
     * opens a screen where the user can fix the problem (null when no such screen exists).
     */
    class ErrorItem {

        private String errorMessage;
        private String correction;
        private Intent intent;

        ErrorItem(String errorMessage, String correction, Intent intent) {
            this.errorMessage = errorMessage;
            this.correction = correction;
            this.intent = intent;
        }

        String getCorrection() {
            return correction;
        }

        public Intent getIntent() {
            return intent;
        }

        String getErrorMessage() {
            return errorMessage;
        }

    }
    /**
     * Entry point for a check run. It stores the listener that the asynchronous callbacks report
     * to. The attestation path is taken only when the setting equals "Yes" in any letter case, and
     * any other value, including a missing one, skips attestation.
     */
    void checkMigrationState(MigrationCheckListener listener) {
        FileLogger.logInfoMessages(TAG, "Checking Migration State");
        this.listener = listener;
        String string = application.getSettingsManager().getSettingsStore().getValue("ENABLE_AE_DEVICE_ATTESTATION");

        if ("Yes".equalsIgnoreCase(string)) {
            startAttestation();
        } else {
            requestWorkingEnvironment();
        }
        errors = new ArrayList<>();
    }

    /**
     * Passes on the compliance manager's isOocOnlyDueTo answer for "DA_TO_PO_MIGRATION", and logs
     * only when that answer is true.
     */
    private boolean isOutOfCompliance() {
        if (AppComponent.getInstance().getComplianceManager().isOocOnlyDueTo("DA_TO_PO_MIGRATION")) {
            FileLogger.logInfoMessages(TAG, "Allowing migration since OOC is only due to DA to PO Migration action");
            return true;
        }
        return false;
    }

    /**
     * Final step of every run that reaches the working-environment result. Its errors are appended
     * to the ones already collected, and the run is successful only if the combined list is empty.
     */
    private void finishMigrationChecks() {
        FileLogger.logInfoMessages(TAG, "Performing rest of checks for Migration");
        List<ErrorItem> errorItems = collectMigrationErrors(application);
        if (errorItems != null && errorItems.size() > 0) {
            errors.addAll(errorItems);
        }

        // For example, a working-environment failure plus low battery leaves two items, so success
        // is false and both items reach the listener.
        boolean success = this.errors.size() == 0;
        if (listener != null) {
            listener.onMigrationChecked(success, this.errors);
        }

        listener = null;
    }

    /**
     * Passes this object as the ChallengeRequest, so the outcome comes back through
     * onWorkingEnvironmentSucceeded or onWorkingEnvironmentFailed.
     */
    private void requestWorkingEnvironment() {
        FileLogger.logInfoMessages(TAG, "Starting Ensure Working Environment");
        ControlApplication controlApplication = ControlApplication.getInstance();
        ComponentName componentName = new ComponentName(controlApplication, Maas360DeviceAdminReceiver.class);
        new AuthChallenge(controlApplication,componentName, this).ensureWorkingEnvironment();
    }

    /**
     * Compares the stored time difference in milliseconds with one hour (3600000). A value of
     * 4000000 fails, while -3000000 passes because only the absolute value is checked.
     */
    boolean isDeviceTimeValid(ControlApplication application) {
        long differenceInTime = application.getSettingsManager().getSettingsStore().getLong(
                "portal.device.time.diff");

        // -1111111111 is skipped; otherwise the difference may be at most one hour
        if (differenceInTime != -1111111111L
                && Math.abs(differenceInTime) > 3600000L) {
            FileLogger.logInfoMessages(TAG, "Device time diff is more than an hour " + differenceInTime);
            return false;
        }
        return true;
    }

    private void startAttestation() {
        FileLogger.logInfoMessages(TAG, "Doing RTA");
        AttestationRegistry.getInstance().startAttestation(this);
    }

    /**
     * Reads the level and scale from the battery-changed broadcast and scales them to a
     * percentage. For example, a level of 45 on a scale of 100 gives 45.0.
     */
    private float getBatteryPercentage(ControlApplication application) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent battery = DeviceCapabilities.registerReceiverCompat(application, null, intentFilter, true);
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return (float) level / scale * 100.0f;
    }

    /**
     * Creates the instance lazily, and the class lock stops two threads that both see null from
     * creating two instances.
     */
    public static DaToPoMigrationManager2 getInstance() {
        if (sInstance == null) {
            synchronized (DaToPoMigrationManager2.class) {
                if (sInstance == null) {
                    sInstance = new DaToPoMigrationManager2();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds an Intent that opens DelegatorActivity directly on the device compliance state
     * container, through the NAVIGATE_DIRECT action and the bundle key container_key.
     */
    private Intent createComplianceIntent() {
        final String EXTRA_FRAGMENT_BUNDLE = "EXTRA_FRAGMENT_BUNDLE";
        final String CONTAINER_KEY = "container_key";
        final String ACTION_CONTAINER_LOADER = "com.zalrenex.maas360.android.control.NAVIGATE_DIRECT";

        Bundle bundle = new Bundle();
        bundle.putString(CONTAINER_KEY, "container_device_compliance_state");
        Intent intent = new Intent(application, DelegatorActivity.class);
        intent.setAction(ACTION_CONTAINER_LOADER);
        intent.putExtra(EXTRA_FRAGMENT_BUNDLE, bundle);
        // The Intent is built on the application context, and starting an activity from a
        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private boolean isInternetConnected(ControlApplication application) {
        return application.getCertificateStore().hasActiveNetwork();
    }

    private boolean isBatterySufficient(ControlApplication application) {
        // The comparison is strict, so a battery at exactly 30.0 percent counts as insufficient.
        return getBatteryPercentage(application) > 30.0f;
    }

    private boolean isDeviceEncrypted(ControlApplication application) {
        return application.getFeatureFlags().isDeviceEncrypted();
    }

    private boolean isSelectiveWipe(ControlApplication application) {
        return application.shouldWipeSelectively();
    }

    private boolean isKioskMode(ControlApplication application) {
        return application.isDeviceCompliant();
    }

    private boolean isSignedOut() {
        return ControlUtils.isSharedDeviceUnassigned();
    }

    /**
     * Runs every check without stopping at the first failure, and each failing check adds one
     * ErrorItem in the order written here. The result is an empty list, never null, when all
     * checks pass.
     */
    List<ErrorItem> collectMigrationErrors(ControlApplication application) {

        List<ErrorItem> errorItems = new ArrayList<>();

        if (!isBatterySufficient(application)) {
            FileLogger.logErrorMessages(TAG, "Migration Error: Battery not charged to 30%");
            errorItems.add(new ErrorItem(application.getString(StringResourceIds2.da_to_po_battery_not_charged_error),
                    "Correction required: Charge device battery to minimum 30%", null));
        }

        if (!isInternetConnected(application)) {
            FileLogger.logErrorMessages(TAG, "Migration Error: Internet is not connected");
            errorItems.add(new ErrorItem(application.getString(StringResourceIds2.da_to_po_internet_not_connected_error),
                    "Correction required: Connect the device to internet",
                    new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
        }

        if (!isDeviceTimeValid(application)) {
            FileLogger.logErrorMessages(TAG, "Migration Error: Device Time is not valid");
            errorItems.add(new ErrorItem(application.getString(StringResourceIds2.da_to_po_device_time_invalid_error),
                    "Correction required: Sync device to network provided date/time",
                    new Intent(Settings.ACTION_DATE_SETTINGS)));
        }

        if (!isDeviceEncrypted(application)) {
            FileLogger.logErrorMessages(TAG, "Migration Error: Device not encrypted");
            errorItems.add(new ErrorItem(application.getString(StringResourceIds2.da_to_po_device_not_encrypted_error),
                    "Correction required: Encrypt device",
                    new Intent(DevicePolicyManager.ACTION_START_ENCRYPTION)));
        }

        if (isKioskMode(application)) {
            FileLogger.logErrorMessages(TAG, "Migration Error: Device in Kiosk mode");
            errorItems.add(new ErrorItem(application.getString(StringResourceIds2.da_to_po_device_in_kiosk_mode),
                    "Correction required: Exit kiosk mode",
                    null));
        }

        if (isSelectiveWipe(application)) {
            FileLogger.logErrorMessages(TAG, "Migration Error: Device in Selective wipe mode");
            errorItems.add(new ErrorItem(application.getString(StringResourceIds2.da_to_po_device_in_selective_wipe),
                    "Correction required: Remediate device selective wipe status",
                    null));
        }

        if (isOutOfCompliance()) {
            FileLogger.logErrorMessages(TAG, "Migration Error: Device is Out of Compliance");
            errorItems.add(new ErrorItem(application.getString(StringResourceIds2.da_to_po_device_in_ooc),
                    "Correction required: Remediate device out-of-compliance status",
                    createComplianceIntent()));
        }

        if (isSignedOut()) {
            FileLogger.logErrorMessages(TAG, "Migration Error: Device in Sign out state");
            errorItems.add(new ErrorItem(application.getString(StringResourceIds2.da_to_po_device_in_sign_out),
                    "Correction required: Sign-in as a user",
                    null));
        }

        return errorItems;
    }
}
