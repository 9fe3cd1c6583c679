/*
 * Enrollment step that sends a report through CertServiceClient and maps the outcome onto success,
 * permanent failure or plain failure. Success is also recorded in the REPORTING_COMPLETED profile
 * flag.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ReportingCompletionTask extends EnrollmentStep {

    private static final String TAG = "sw1";

    private final boolean reportingEnabled;

    private final CertServiceClient reportingHelper;

    public ReportingCompletionTask(ControlApplication app, EnrollmentExecutor nav) {
        super(app, nav);
        reportingHelper = new CertServiceClient(app);
        // Read once here, so a change in managed state after construction does not affect the
        // request.
        reportingEnabled = DeviceOwnerUtils.isManagedDevice();
    }

    @Override
    public EnrollmentResult createResult() {

        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(), StringResourceIds.enrollment_finishing_setup);

        ManagerEndpoint result;
        // When hasManagedDeviceType is true, the default request is sent and reportingEnabled is
        // ignored.
        if (ControlUtils.hasManagedDeviceType()) {
            result = reportingHelper.createDefaultRequest().call();
        } else {
            result = reportingHelper.createRequest(reportingEnabled).call();
        }

        if (result.isPortUnset()) {
            DeviceUtils2.saveBooleanProfileValue("REPORTING_COMPLETED", true);
            return EnrollmentResult.success();
        } else if (result.getPort() == 409) {
            FileLogger.logErrorMessages(TAG, "Skipping retries due to error code " + result.getPort());
            return EnrollmentResult.permanentFailure();
        }

        return EnrollmentResult.failure();
    }

    @Override
    public int getDefaultCode() {
        return 520;
    }

    @Override
    public int getStepCode() {
        // Same value as getDefaultCode.
        return 520;
    }

    @Override
    public int getRetryCount() {
        return 3;
    }
}
