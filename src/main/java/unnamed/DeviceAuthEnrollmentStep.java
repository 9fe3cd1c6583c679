/*
 * Enrollment step that performs the first auth refresh through the certificate service client. On
 * success it records the registration time and the current agent version in settings. A failure is
 * reported to the navigator under step code 2000 and ends the step as failed; codes and retry
 * count come from the overrides below.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.sql.Timestamp;

public class DeviceAuthEnrollmentStep extends EnrollmentStep {

    private static final String TAG = "wa3";

    private final CertServiceClient enrollmentHelper;
    private final SettingsStore7 settings;

    public DeviceAuthEnrollmentStep(ControlApplication application, EnrollmentExecutor navigator) {
        super(application, navigator);
        enrollmentHelper = new CertServiceClient(application);
        this.settings = application.getSettingsManager().getPreferences();
    }

    @Override
    public EnrollmentResult createResult() {
        EnrollmentProgressHelper.updateStepMessage(getApplication(), getNavigator(), StringResourceIds.enrollment_step_device_auth);
        ManagerEndpoint response = this.enrollmentHelper.refreshAuthTask().call();
        // A response whose port is unset is the success case here; anything else becomes an
        // enrollment error reported under this step's code.
        if (!response.isPortUnset()) {
            getNavigator().reportError(EnrollmentError2.fromResponse(response), 2000);
            return EnrollmentResult.failure();
        }
        FileLogger.logInfoMessages(TAG, "First Refresh Auth succeeded ");
        FileLogger.logXEntry(TAG, "First Refresh Auth succeeded ");
        // Written only after the refresh succeeds, so a failed attempt leaves these values
        // untouched.
        settings.putValue("REGISTRATION_TIME", DeviceUtils2.formatTimestamp(new Timestamp(System.currentTimeMillis())));
        settings.putValue("FIRST_AGENT_INSTALL_VERSION", DeviceUtils2.getAppVersion(getApplication()));
        return EnrollmentResult.success();
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        return 160;
    }

    @Override
    public int getRetryCount() {
        return 3;
    }

}
