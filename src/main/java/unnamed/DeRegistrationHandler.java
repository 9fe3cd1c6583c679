/*
 * Check that deregisters the device through CertServiceClient and turns the response into a
 * CheckResult. A DA-to-PO migration skips the server call and succeeds at once. Otherwise, an
 * unset port or a blocked network or terminated account counts as success. A set port is read as
 * an error code: codes 2006 and 410 also count as success, and any other code fails.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Deregisters the device at the server; known terminal error codes count as success.
 */
public class DeRegistrationHandler extends BaseControlCheck {
    private static final String TAG = "uc1";

    public DeRegistrationHandler(ControlApplication context) {
        super(context);
    }

    @Override
    public CheckResult getResult() {

        CheckResult status;
        ControlApplication controlApplication = getApplication();
        if (isDaToPoMigration()) {
            status = CheckResult.SUCCESS;
        } else {
            final CertServiceClient certServiceClient = new CertServiceClient(controlApplication);
            final ManagerEndpoint certServiceResponse = certServiceClient.createRequest().call();

            boolean isNwcallBlocked = HttpConnectionFactory.isNetworkCallBlockedOrAccntTerminated();
            // Checked before reading the port, so getPort is only used as an error code when one
            // is set.
            if (certServiceResponse.isPortUnset() || isNwcallBlocked) {
                onDeregistrationSucceeded();
                status = CheckResult.SUCCESS;
            } else {
                int errorCode = certServiceResponse.getPort();
                if (errorCode == 2006) {
                    FileLogger.logWarningMessages(TAG, "Device already inactive moving ahead");
                    onDeregistrationSucceeded();
                    status = CheckResult.SUCCESS;

                } else if (errorCode == 410) {
                    FileLogger.logErrorMessages(TAG,
                            "Received error due to invalid date time, error code: " + errorCode);
                    onDeregistrationSucceeded();
                    status = CheckResult.SUCCESS;

                } else {
                    status = CheckResult.FAILED;
                }
            }
        }
        return status;
    }

    private void  onDeregistrationSucceeded() {
        FileLogger.logInfoMessages(TAG, "DeRegistration succeeded");
    }

    @Override
    public int getStatus() {
        // Fixed value returned for every instance.
        return 70;
    }
}
