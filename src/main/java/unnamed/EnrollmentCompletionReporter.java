/*
 * Reports enrollment completion through one of two endpoints of the given CertServiceClient. On
 * success it records completion in a saved profile flag; otherwise it logs the server's error
 * details.
 */
package unnamed;

/**
 * Creates request to report enrollment completed to server
 *
 */
public class EnrollmentCompletionReporter {

    private static final String TAG = buildTag();

    private static String buildTag() {
        return EnrollmentCompletionReporter.class.getSimpleName() + " | ENCOMP";
    }

    /**
     * Report the completion of enrollment;
     */
    public void reportCompletion(boolean status, CertServiceClient certServiceClient) {
        FileLogger.logInfoMessages(TAG, "Triggering Enrollment Completion WS.");
        ManagerEndpoint enrollCompletionEndPoint;
        // A managed device type takes the managed endpoint, and the status argument plays no part;
        // otherwise status selects the endpoint.
        if (ControlUtils.hasManagedDeviceType()) {
            enrollCompletionEndPoint = certServiceClient.getManagedCompletionEndpoint();
        } else {
            enrollCompletionEndPoint = certServiceClient.getCompletionEndpoint(status);
        }
        CertResponse response = enrollCompletionEndPoint.call();

        // On failure the REPORTING_COMPLETED flag is not written.
        if(response.isSuccess()) {
            DeviceUtils2.saveBooleanProfileValue("REPORTING_COMPLETED", true);
        } else {
            FileLogger.logErrorMessages(TAG, "Error in Enrollment Completion WS: " + response.getErrorDetails());
        }
    }
}
