/*
 * An enrollment step with step code 2000 and retry count 3 that fetches registration parameters
 * from the server and decides whether enrollment may go on. createResult makes the registration
 * call and clears the leftover WS manager, feature flags and settings from any earlier enrollment.
 * It then checks the response and the device state in a fixed order and returns success, failure
 * or permanent failure, reporting an error through the navigator. When
 * ControlUtils.hasManagedDeviceType is true, getResult waits for a callback instead of running the
 * base flow, and adjustCode keeps the given code instead of forcing 75.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

public class RegistrationParamsTask extends EnrollmentStep {
    private static final String TAG = "ak2";
    private final AppComponent enrollmentHost;
    CertServiceClient registrationParamsFetcher;
    private final SettingsStore7 settings;

    public RegistrationParamsTask(ControlApplication controlApplication, EnrollmentExecutor enrollmentExecutor, AppComponent appComponent) {
        super(controlApplication, enrollmentExecutor);
        this.registrationParamsFetcher = new CertServiceClient(controlApplication);
        this.enrollmentHost = appComponent;
        this.settings = controlApplication.getSettingsManager().getSettingsStore();
    }

    @Override // unnamed.EnrollmentStep
    public EnrollmentResult getResult(Bundle bundle) {
        if (ControlUtils.hasManagedDeviceType()) {
            return EnrollmentResult.waitingCallback();
        }
        return super.getResult(bundle);
    }

    @Override // unnamed.EnrollmentStep
    public EnrollmentResult createResult() {
        String tag = TAG;
        FileLogger.logInfoMessages(tag, "Getting reg params : execute");
        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(), StringResourceIds.enrollment_getting_registration_params);
        // The response is fetched first, and the resets below run whatever it contains, because
        // every check on it comes after them.
        ManagerEndpoint call = this.registrationParamsFetcher.createRegistrationCall().call();
        int port = call.getPort();
        AppComponent appComponent = this.enrollmentHost;
        // A WS manager left from a previous enrollment is reset so its state does not carry into
        // this one.
        if (appComponent.getWsManager() != null) {
            FileLogger.logInfoMessages(tag, "Clear stale WS manager from previous enrollment");
            appComponent.getWsManager().reset();
        }
        getApplication().getFeatureFlags().resetFlags();
        getApplication().applySettings(new ControlAppSingleton(), false);
        // On managed device types only an unset port counts as success; any other response is a
        // plain failure, and the device-admin checks below are skipped.
        if (ControlUtils.hasManagedDeviceType()) {
            if (call.isPortUnset()) {
                return EnrollmentResult.success();
            }
            getNavigator().reportErrorCode(EnrollmentError2.fromResponse(call), 2000);
            return EnrollmentResult.failure();
        }
        // Port 2027 in the response means device-admin enrollments are blocked, and this and the
        // next two checks each end with permanentFailure.
        if (port == 2027) {
            FileLogger.logErrorMessages(tag, "DA enrollments are blocked. ", call.getPath());
            getNavigator().reportError(EnrollmentError2.ERROR_DEVICE_ADMIN_ENROLLMENT_BLOCKED, 75, 2000);
            return EnrollmentResult.permanentFailure();
        }
        // The UseAndroidWork value stored by the settings is checked by checkAfwRegParam, and a
        // true result aborts permanently.
        if (DeviceOwnerUtils.checkAfwRegParam(this.settings.getValue("UseAndroidWork"))) {
            FileLogger.logErrorMessages(tag, "App authorized as DeviceOwner or PO but AndroidForWorkEnabled received as false from server");
            getNavigator().reportError(EnrollmentError2.ERROR_USE_ANDROID_WORK_NOT_RECEIVED, 75, 2000);
            return EnrollmentResult.permanentFailure();
        }
        if (isProvisioningRequired()) {
            FileLogger.logInfoMessages(tag, "Stopped device admin support from Android 14 devices");
            getNavigator().reportErrorCode(EnrollmentError2.ERROR_BLOCK_DEVICE_ADMIN_FROM_ANDROID_14, 2000);
            return EnrollmentResult.permanentFailure();
        }
        // An unset port is the success response, but it is still blocked when the app is not in
        // MDM mode on a managed device.
        if (call.isPortUnset()) {
            if (!ControlUtils.isMdmMode() && DeviceOwnerUtils.isManagedDevice()) {
                FileLogger.logInfoMessages(tag, "SPS Activation is happening on AE device, blocking enrollment here");
                getNavigator().reportError(EnrollmentError2.ERROR_SPS_ACTIVATION_ON_AE_DEVICE, 75, 2000);
                return EnrollmentResult.permanentFailure();
            }
            return EnrollmentResult.success();
        }
        // Any other port is mapped to an error by fromResponse and ends with a failure that is not
        // permanent.
        getNavigator().reportError(EnrollmentError2.fromResponse(call), 75, 2000);
        return EnrollmentResult.failure();
    }

    @Override // unnamed.EnrollmentStep
    public int getStepCode() {
        return 2000;
    }

    @Override // unnamed.EnrollmentStep
    public int getDefaultCode() {
        return 120;
    }

    @Override // unnamed.EnrollmentStep
    public int getRetryCount() {
        return 3;
    }

    /**
     * Non-managed device types always map the code to 75, the same code createResult passes to
     * reportError.
     */
    @Override // unnamed.EnrollmentStep
    public int adjustCode(int i) {
        if (ControlUtils.hasManagedDeviceType()) {
            return i;
        }
        return 75;
    }
}
