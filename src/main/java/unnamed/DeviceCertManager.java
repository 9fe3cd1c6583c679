/*
 * Drives the device certificate request through a certificate web service and schedules retries
 * when a step fails. checkDeviceCert fetches CSR details; on success it generates a CSR and posts
 * GET_DEVICE_CERT_INTENT to the control message handler. verifyDeviceCertRequest fetches the
 * certificate itself. A failed CSR fetch or certificate fetch schedules a retry of the matching
 * intent through RetryScheduler2, each with its own stored retry counter. The shared listener only
 * logs when retries fail or run out. The class is a lazily created process-wide singleton.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

public class DeviceCertManager {

    private static final String TAG = "ti1";
    /**
     * Both retry chains share this listener. It only logs, so running out of retries leaves the
     * certificate state as it is.
     */
    private final RetryAction.RetryListener retryListener = new RetryCallback() {
        @Override
        public void onMaxRetriesReached() {
            FileLogger.logWarningMessages(DeviceCertManager.TAG, "cert Retry Exceeded");
        }

        @Override
        public void onRetryFailed() {
            FileLogger.logWarningMessages(DeviceCertManager.TAG, "cert Retry Failed");
        }
    };
    private final ControlApplication application = ControlApplication.getInstance();

    private static DeviceCertManager instance = null;

    private DeviceCertManager() {
    }

    /**
     * Double-checked locking creates the single instance on the first call; the lock is only taken
     * while instance is still null.
     */
    public static DeviceCertManager getInstance() {
        if (instance == null) {
            synchronized (DeviceCertManager.class) {
                if (instance == null) {
                    instance = new DeviceCertManager();
                }
            }
        }
        return instance;
    }

    private void startCertQuery() {
        queryForDeviceCert();
    }

    private void queryForDeviceCert() {
        // The device certificate step is posted only when CSR generation reports success.
        // Otherwise the flow stops here with a warning and schedules no retry.
        if (CertificateWs.generateCsr(this.application)) {
            ThreadMessenger.post("GET_DEVICE_CERT_INTENT", ControlMessageHandler2.class.getSimpleName());
        } else {
            FileLogger.logWarningMessages(TAG, "queryForDeviceCert failed");
        }
    }

    private void requestCertCsr() {
        // Retries the CSR query up to 4 times at interval 30, counted under
        // CurrentGetCertCSRCount, so this chain does not share a count with the certificate chain.
        RetryPolicy retryPolicy = new RetryPolicy.RetryPolicyBuilder().setIntentAction("GET_CERT_CSR_INTENT").setReceiverClass(ScheduledEventReceiver.class).setEnabled(true).setMaxRetryCount(4).setRetryCountKey("CurrentGetCertCSRCount").setRetryInterval(30).setEnabled(true).build();
        new RetryScheduler2(retryPolicy, this.application, this.retryListener).retry();
    }

    private void retryDeviceCertRequest() {
        FileLogger.logInfoMessages(TAG, "Unable to start get device cert request, retying");
        RetryPolicy retryPolicy = new RetryPolicy.RetryPolicyBuilder().setIntentAction("GET_DEVICE_CERT_INTENT").setReceiverClass(ScheduledEventReceiver.class).setEnabled(true).setMaxRetryCount(4).setRetryCountKey("CurrentGetCertCount").setRetryInterval(30).setEnabled(true).build();
        new RetryScheduler2(retryPolicy, this.application, this.retryListener).retry();
    }

    public void checkDeviceCert() {
        if (CertificateWs.fetchCsrDetails(this.application, new CertServiceClient(this.application)).isSuccessful()) {
            startCertQuery();
        } else {
            requestCertCsr();
        }
    }

    public void verifyDeviceCertRequest() {
        if (CertificateWs.fetchDeviceCert(this.application, new CertServiceClient(this.application)).isSuccessful()) {
            FileLogger.logInfoMessages(TAG, "GetDeviceCert Request successful");
        } else {
            retryDeviceCertRequest();
        }
    }

    public void requestDeviceCert() {
        FileLogger.logDebugMessages(TAG, "CERT - Get Device Cert");
        // When CSR details are already stored, the CSR step is skipped; otherwise the CSR query is
        // posted first.
        if (CertificateWs.isCertCsrDetailsAvailable(this.application)) {
            queryForDeviceCert();
        } else {
            queryCsrStatus();
        }
    }

    public void queryCsrStatus() {
        FileLogger.logDebugMessages(TAG, "CERT- Query for  Cert CSR .");
        ThreadMessenger.post("GET_CERT_CSR_INTENT", ControlMessageHandler2.class.getSimpleName());
    }
}
