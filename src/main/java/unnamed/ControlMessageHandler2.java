/*
 * Dispatches agent messages by action string to the matching component: start-up, profile-owner
 * creation, shutdown, PIN setup, UI launch, certificate requests, device-admin changes,
 * push-registration retries, deregistration and log uploads. It is a StateCheckedHandler created
 * with AgentState.NONE, and each message reaches onMessageReceived with its action already
 * extracted. Most branches forward to the enrollment callbacks returned as the application's
 * device monitor, or to singleton managers. Unmatched actions are only logged as warnings. The
 * shutdown receiver is registered in initControlAgent and unregistered when the shutdown action
 * itself arrives.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.BaseActionReceiver;

public class ControlMessageHandler2 extends StateCheckedHandler
{
    private static final String TAG;
    
    public ControlMessageHandler2(final String name) {
        super(name, AgentState.NONE);
    }
    
    /**
     * Initialization is skipped only when this isn't the first start and the app is profile owner;
     * that case is only logged. The APP_STARTED_AFTER_PO_CREATED action calls initControlAgent
     * directly instead.
     */
    private void startAppOnLaunch() {
        if (DeviceUtils2.isFirstAppStart() || !DeviceOwnerUtils.isProfileOwner()) {
            this.initControlAgent();
        }
        else {
            FileLogger.logWarningMessages(ControlMessageHandler2.TAG, "Doing app start after data inserted in Database for Profile Owner");
        }
    }
    
    private void initControlAgent() {
        FileLogger.logDebugMessages(ControlMessageHandler2.TAG, "Initializing control agent handler");
        // Registering here is what routes ACTION_SHUTDOWN back into onMessageReceived, where the
        // shutdown cleanup runs.
        BaseActionReceiver.registerReceiver("android.intent.action.ACTION_SHUTDOWN", ControlMessageHandler2.class);
        final EnrollmentCallbacks deviceMonitor = ControlApplication.getInstance().getDeviceMonitor();
        deviceMonitor.cancel();
        if (deviceMonitor.isSecure()) {
            deviceMonitor.hideKeyboard();
        }
    }
    
    /**
     * Returns silently if the bundle or its category is missing. valueOf throws
     * IllegalArgumentException for a name that isn't an UploadCategory constant. BUG_REPORT goes
     * to a new BugReportCollector; any other category is uploaded by the shared LogCollector as
     * DIAGNOSTICS_LOGS. If either path is null or empty, nothing is uploaded and an error is
     * logged.
     */
    private void handleLogCollection(final Bundle bundle, final ControlApplication controlApplication) {
        if (bundle == null || bundle.get("LOG_COLLECTION_TYPE") == null) {
            return;
        }
        final FileUploader.UploadCategory type = FileUploader.UploadCategory.valueOf((String)bundle.get("LOG_COLLECTION_TYPE"));
        final String localPath = bundle.getString("LOG_COLLECTION_LOCAL_FILE_PATH");
        final String destinationPath = bundle.getString("LOG_COLLECTION_DESTINATION_FILE_PATH");
        if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(destinationPath)) {
            if (type == FileUploader.UploadCategory.BUG_REPORT) {
                new BugReportCollector(controlApplication).uploadFile(localPath, destinationPath, FileUploader.UploadCategory.BUG_REPORT);
            }
            else {
                LogCollector.getInstance().uploadFile(localPath, destinationPath, FileUploader.UploadCategory.DIAGNOSTICS_LOGS);
            }
        }
        else {
            FileLogger.logErrorMessages(ControlMessageHandler2.TAG, "LOG_COLLECTION_FETCH_PRE_SIGN_URL_RETRY_INTENT : Local file path or destination file path is null");
        }
    }
    
    private void unregisterShutdownReceiver() {
        BaseActionReceiver.unregisterReceiver("android.intent.action.ACTION_SHUTDOWN", ControlMessageHandler2.class);
    }
    
    @Override
    protected void onMessageReceived(final Message message, final String action) {
        final ControlApplication instance = ControlApplication.getInstance();
        FileLogger.logInfoMessages(ControlMessageHandler2.TAG, "Message recd ", action);
        final EnrollmentCallbacks deviceMonitor = instance.getDeviceMonitor();
        if ("APP_STARTED".equals(action)) {
            this.startAppOnLaunch();
        }
        else if ("APP_STARTED_AFTER_PO_CREATED".equals(action)) {
            // Runs the profile-owner callback and the ActionTriggers reset before
            // initControlAgent. Unlike APP_STARTED, this path always initializes, with no
            // first-start or profile-owner check.
            instance.getSettings().getProfileHelper().onProfileOwnerCreated();
            ActionTriggers.resetState();
            this.initControlAgent();
        }
        else if ("android.intent.action.ACTION_SHUTDOWN".equals(action)) {
            // The task runner is told first, then the shutdown receiver is removed until
            // initControlAgent registers it again, then the device monitor state is reset.
            instance.getTaskRunner().onShutdown();
            this.unregisterShutdownReceiver();
            deviceMonitor.resetState();
            FileLogger.logEvent(5, "Received intent " + action);
        }
        else if ("INITIALIZE_APP_AFTER_PIN_SET".equals(action)) {
            FileLogger.logInfoMessages(ControlMessageHandler2.TAG, "Initialize App");
            final Bundle data = message.getData();
            // Both keys must be present for the request to be treated as coming from an SDK app;
            // the package is then passed with false, otherwise true is passed with a null package.
            if (data.containsKey("FROM_SDK_APP") && data.containsKey("SOURCE_SDK_APP_PACKAGE")) {
                final String sourcePackage = data.getString("SOURCE_SDK_APP_PACKAGE");
                deviceMonitor.handleResult(instance.getSettingsManager().getPreferences(), false, sourcePackage);
            }
            else {
                deviceMonitor.handleResult(instance.getSettingsManager().getPreferences(), true, null);
            }
        }
        else if ("LAUNCH_UI".equals(action)) {
            FileLogger.logDebugMessages(ControlMessageHandler2.TAG, "Showing dialog");
            deviceMonitor.restoreState(message.getData());
        }
        else if ("ACTION_CLEANUP_EXISTING_MAAS_DEVICE_ADMIN".equals(action)) {
            deviceMonitor.retry();
        }
        else if ("AGENT_DEACTIVATE_COMPLETE_INTENT".equals(action)) {
            deviceMonitor.clearForm();
        }
        else if ("GET_DEVICE_CERT_INTENT".equals(action)) {
            DeviceCertManager.getInstance().verifyDeviceCertRequest();
        }
        else if ("GET_CERT_CSR_INTENT".equals(action)) {
            DeviceCertManager.getInstance().checkDeviceCert();
        }
        else if ("CHECK_PERSONA_COMPLIANCE_AND_APPLY_NEW_POLICY".equals(action)) {
            instance.getRestriction().evaluateCompliance();
        }
        else if ("SEND_OWNERSHIP_INFO_INTENT".equals(action)) {
            deviceMonitor.showSuccess();
        }
        else if ("GET_BRANDABLE_ELEMENTS_BY_WEBSERVICE_INTENT".equals(action)) {
            deviceMonitor.onBackPressed();
        }
        else if ("ACTION_LOG_APP_STATS".equals(action)) {
            deviceMonitor.goToNextStep();
        }
        else if ("GET_ID_FROM_TRAVELER_APP".equals(action)) {
            DeviceIdentity.registerDeviceId(false);
        }
        else if ("com.zalrenex.sharedDevice.SIGN_IN_AFTER_DELAY".equalsIgnoreCase(action)) {
            SharedDeviceActions.proceed();
        }
        else if ("dpc.native.cleanApp".equals(action)) {
            // The two cleanup actions differ only in the flag: cleanApp clears busy,
            // POSTPONE_CLEANUP_APP sets it.
            deviceMonitor.setBusy(false);
        }
        else if ("POSTPONE_CLEANUP_APP".equals(action)) {
            deviceMonitor.setBusy(true);
        }
        else if ("com.zalrenex.maas360.enrollment.ZT_SAVE_ENROLLMENT_EXTRAS".equals(action)) {
            final Bundle extras = message.getData();
            if (extras != null) {
                ZeroTouchProvisioner.onEnrollmentExtras(extras);
            }
        }
        else if ("android.app.action.DEVICE_ADMIN_ENABLED".equals(action)) {
            DeviceAdminManager.getInstance().reset();
        }
        else if ("android.app.action.DEVICE_ADMIN_DISABLED".equals(action)) {
            // Clears the device-admin manager first; corporate control is removed only while the
            // license service reports active, otherwise nothing more happens.
            DeviceAdminManager.getInstance().clear();
            if (instance.getLicenseService().isActive()) {
                FileLogger.logInfoMessages(ControlMessageHandler2.TAG, "Removing Corp control as no Device admin was removed");
                RemoveControlManager.removeCorpControl(false);
            }
        }
        else if ("REMOVE_CORP_CONTROL_DA_PO".equals(action)) {
            // The pending flag is saved to preferences before the migration and removal start.
            instance.getSettingsManager().getPreferences().putBoolean("REMOVE_CORP_CONTROL_DA_TO_PO_PENDING", true);
            DeviceAdminMigration.start();
            RemoveControlManager.removeCorpControl(false);
        }
        else if ("FCM_REGISTRATION_RETRY_INTENT".equals(action)) {
            FcmRegistrationManager.getInstance(instance).onIntentAction();
        }
        else if ("FCM_SENDER_CHANGE_INTENT".equals(action)) {
            FcmRegistrationManager.getInstance(instance).onSenderIdChange();
        }
        else if ("DE_REGISTRATION_ON_WIPE_INTENT".equals(action) || "DEREGISTRATION_RETRY_INTENT".equals(action)) {
            DeregistrationManager.initInstance(instance).start();
        }
        else if ("RE_REGISTRATION_RETRY_INTENT".equals(action)) {
            ReregistrationManager.getInstance(instance).start();
        }
        else if ("LOG_COLLECTION_FETCH_PRE_SIGN_URL_RETRY_INTENT".equals(action)) {
            this.handleLogCollection(message.getData(), instance);
        }
        else {
            FileLogger.logWarningMessages(ControlMessageHandler2.TAG, "Unknown action received ", action);
        }
    }
    
    static {
        TAG = "dy0";
    }
}
