/*
 * Runs the registration step of enrollment: it shows a registering status, then either skips the
 * server call for AMAPI devices or registers through CertServiceClient. Both success paths set the
 * license service state to "4" and load branding, and only the registered path also schedules
 * deregistration. Failures remove the stored device name, report an error to the navigator, and
 * return a permanent failure for three specific codes or a plain failure otherwise.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Enrollment step responsible for completing device registration.
 * Executes registration for standard devices
 * or skips registration for AMAPI (Android Management API) devices.
 */
public class RegistrationTask extends EnrollmentStep {

    private static final String TAG = "rn5";
    private final CertServiceClient registrationHelper;

    public RegistrationTask(ControlApplication app, EnrollmentExecutor executor) {
        super(app, executor);
        // One client is created per task and reused by each call to createResult.
        registrationHelper = new CertServiceClient(app);
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        return 150;
    }

    @Override
    public int getRetryCount() {
        return 3;
    }


    /**
     * Executes registration step.
     * AMAPI devices skip registration; other devices register and
     * report specific error codes to the navigator on failure.
     * */
    @Override
    public EnrollmentResult createResult() {
        AppLogger.logInfoMessages(TAG, "Registration : execute");

        ControlUtils.showStatus(
                getApplication(),
                getNavigator(),
                StringResourceIds.enrollment_registering
        );

        // AMAPI devices return success before any registration call, so no deregistration is
        // scheduled for them.
        if (AmapiUtils.isAmapiDevice()) {
            AppLogger.logInfoMessages(TAG, "No registration required for AMAPI device");
            getApplication().getLicenseService().setState("4");
            BrandableLoader.load(getApplication());
            return EnrollmentResult.success();
        }

        // Non-AMAPI devices - execute registration
        RegisterResult result = registrationHelper.createRegistrationCall().call();

        if (result.isSuccess()) {
            getApplication().getLicenseService().setState("4");
            BrandableLoader.load(getApplication());
            DeregistrationScheduler.scheduleDeregistration();
            return EnrollmentResult.success();
        }

        // The device name is removed on every failed registration, before the error code is
        // examined.
        getApplication().getSettingsManager().getStore().remove("DeviceName");

        // Codes 2015, 410 and 2024 each report a dedicated error and end as permanent failures;
        // any other code reaches the generic path below.
        int errorCode = result.getErrorCode();
        if (2015 == errorCode) {
            AppLogger.logErrorMessages(TAG,
                    "Received error due to invalid asset number, error code: ",
                    String.valueOf(errorCode));
            getNavigator().reportErrorCode(
                    EnrollmentError2.INVALID_ASSET_NUMBER,
                    65
            );
            return EnrollmentResult.permanentFailure();
        }

        if (errorCode == 410) {
            AppLogger.logErrorMessages(TAG,
                    "Received error due to invalid date time, error code: ",
                    String.valueOf(errorCode));
            getNavigator().reportErrorCode(
                    EnrollmentError2.INCORRECT_DATE_TIME,
                    2000
            );
            return EnrollmentResult.permanentFailure();
        }

        if (errorCode == 2024) {
            AppLogger.logErrorMessages(TAG, "Parallel enrollment: ", String.valueOf(errorCode));
            getNavigator().reportErrorCode(EnrollmentError2.ERROR_INVALID_DEVICE_OR_ENROLLMENT_REQUEST, 2000);
            return EnrollmentResult.permanentFailure();
        }

        // Generic registration failure
        getNavigator().reportErrorCode(
                EnrollmentError2.fromResponse(result),
                2000
        );
        // The error is mapped from the whole response, and failure rather than permanentFailure is
        // returned.
        return EnrollmentResult.failure();
    }
}
