/*
 * Runs the final steps of device enrollment against the settings store and services of the
 * ControlApplication, and keeps no state of its own beyond that reference. configureDeviceSharing
 * sets or clears shared-device flags, and activateDevice resets stored enrollment details and
 * broadcasts an activation intent. completeActivation commits settings, resets services, drives
 * the device monitor's enrollment callbacks and ends in finishActivation, which calls
 * onBackPressed on the callbacks and then runs the application's task runner.
 */
package unnamed;

import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ActivationHelper2 {

    private static final String TAG = "to0";
    private final ControlApplication application;

    public ActivationHelper2(ControlApplication application) {
        this.application = application;
    }

    /**
     * Only completeActivation calls this, after the callbacks have been updated, so onBackPressed
     * always runs before the task runner executes.
     */
    private void finishActivation(EnrollmentCallbacks activation) {
        activation.onBackPressed();
        application.getTaskRunner().execute();
    }

    /**
     * Copies the enrollment Username into shareDevice.username and the Domain into UserDomain,
     * writing whatever getValue returned, including an absent value.
     */
    private void copySharedDeviceCredentials() {
        SettingsStore7 store = application.getSettingsManager().getSettingsStore();
        //Set the shared device username
        String username = store.getValue("Username");
        store.setValue("shareDevice.username", username);

        //Set the shared device domain
        String domain = store.getValue("Domain");
        store.setValue("UserDomain", domain);
    }

    /**
     * Shared-device mode is set only when bulk shared enrollment is "yes" and ownership is
     * "Corporate Shared" (both ignoring case) and the account handler reports support. Comparing
     * on the literal means a missing setting just fails the test. sharedDeviceUser only decides
     * whether credentials are copied.
     */
    public void configureDeviceSharing(boolean sharedDeviceUser) {
        SettingsStore7 store = application.getSettingsManager().getSettingsStore();
        String deviceOwnership = store.getValue("Ownership");
        String enableGsuite = store.getValue("ENABLE_BULK_ENROL_SHARED_DEV");
        if ("yes".equalsIgnoreCase(enableGsuite) &&
                "Corporate Shared".equalsIgnoreCase(deviceOwnership) &&
                GSuiteAccountHandler.getInstance().isGsuiteSupported()) {
            store.setBoolean("isSharedDevice", true);
            if (sharedDeviceUser) {
                copySharedDeviceCredentials();
            }
            //Clear all pending shared device data
            SharedDeviceController.getInstance().clearPendingData();
        } else {
            // On the other path the pending-first-user flag is cleared only when enrollment has
            // already started, and is left untouched otherwise.
            FileLogger.logInfoMessages(TAG, "Enable device sharing: ", enableGsuite,
                    ", ownership: ", deviceOwnership);
            //If the device admin is already activated, no first shared user sign-in is pending.
            if (application.getDeviceAdmin().isEnrollmentStarted()) {
                FileLogger.logInfoMessages(TAG, "No need to set Pending First User Sign-in");
                store.setBoolean("enrollment.bulk.pendingFirstSharedUser", false);
            }
        }
    }

    public void activateDevice() {
        DeviceAdminNotificationService.start(application);
        SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
        settingsStore.remove("enrollment.mode");
        DeviceUtils2.clearEnrollmentDetails(application);
        ActivationState deviceAdmin = application.getDeviceAdmin();
        // Details kept by the device admin are cleared only for an enrollment that was started;
        // the stored mode and the utility-held details are removed in every case.
        if (deviceAdmin.isEnrollmentStarted()) {
            deviceAdmin.clearEnrollmentDetails();
        }

        Intent activationIntent = new Intent("com.zalrenex.maas360.android.MAAS360_ACTIVATED");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach apps in the stopped state, which
        // Android skips by default.
        activationIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        DeviceUtils2.broadcastToAllPackages(application, activationIntent);
    }

    /**
     * Completes the device activation.
     */
    public void completeActivation() {
        FileLogger.logInfoMessages(TAG, "Executing complete Device Activation");
        SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
        application.getSettings().getSettingsStore().commit();
        application.getAppState().clear();
        ContainerManager.addSettings();
        settingsStore.remove("LAST_DATA_COLLECTION_INITIALIZE_TIME");
        application.resetService();
        DeviceUtils2.ensureClipboardKey();
        PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.ACTIVATION_COMPLETE);

        LocationTasks.resumeCollection();
        TeamViewerKeyManager.getInstance().handleReRegistration();
        DirectBootManager.initializeDirectBootDb();
        MtdFacade.updateMtdState();
        // The device monitor acts as the enrollment callbacks. It gets the settings store through
        // applyConfig before finishActivation hands it back.
        EnrollmentCallbacks enroll = application.getDeviceMonitor();
        enroll.finishEnrollment();
        enroll.showSuccess();

        enroll.showError();
        enroll.applyConfig(settingsStore);

        finishActivation(enroll);
    }

    public void scheduleSync() {
        MultiOemController.getInstance().setActivationState(30);
    }
}
