/*
 * Enrollment step that reads the stored corporate ID, asks MaasInstanceFetcher for the instance
 * details and turns the response into the step's result. A response with its port set is a
 * failure: it is mapped to an EnrollmentError2 and reported to the navigator, and then failure is
 * returned. Otherwise the application's command runner is enabled and success is returned.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Enrollment step that looks up the instance details for the corporate ID.
 */
public class MaasCentralTask extends EnrollmentStep {

    private static final String TAG = "l24";

    private final MaasInstanceFetcher apiClient;

    public MaasCentralTask(ControlApplication app,
                                 EnrollmentExecutor navigator) {
        super(app, navigator);
        apiClient = new MaasInstanceFetcher(app);
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG, "MaaSCentralExecutor : execute");
        // Shows this step's status with the flag false before the lookup runs.
        EnrollmentErrorHelper.showStatusWithFlag(getApplication(), getNavigator(), StringResourceIds.enrollment_mass_central, false);

        ControlApplication app = getApplication();

        String corporateId = app.getSettingsManager().getSettingsStore().getValue("CorporateId");
        ManagerEndpoint searchResp = apiClient.getInstanceDetails(corporateId);
        // An unset port means success. When the port is set, its value is logged as the error
        // code.
        if (!searchResp.isPortUnset()) {
            FileLogger.logErrorMessages(TAG, "MaaSCentralExecutor failed with error code " + searchResp.getPort());
            EnrollmentError2 error = EnrollmentError2.fromResponse(searchResp);
            // The handshake error is reported with 2000, the same value getStepCode returns; every
            // other error is reported with 10.
            if (error == EnrollmentError2.ERROR_MAAS_CENTRAL_SSL_HANDSHAKE) {
                getNavigator().reportErrorCode(error, 2000);
            } else {
                getNavigator().reportErrorCode(error, 10);
            }
            return EnrollmentResult.failure();
        } else {
            app.getCommandRunner().setEnabled(true);
            FileLogger.logInfoMessages(TAG, "MaaSCentralExecutor success");
            return EnrollmentResult.success();
        }
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        return 30;
    }
}
