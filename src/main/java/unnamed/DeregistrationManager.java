/*
 * Runs a one-shot deregistration. If the device is already ready for migration, it finishes at
 * once. Otherwise it sets the license status, calls the certificate service and checks the
 * returned endpoint, then either finishes or schedules a retry. finish() is reached on success, on
 * a blocked network, and when retries run out or fail. It posts a deactivate-complete message,
 * sends a local shutdown broadcast and runs a wipe. initInstance must set controlApp before
 * start(), because deregister() and finish() both use it.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

public class DeregistrationManager {

    private static final String TAG = "zs3";

    /**
     * Created on the first initInstance call; later calls reuse this object but replace its
     * controlApp.
     */
    private static DeregistrationManager instance;

    private ControlApplication controlApp;

    /**
     * These feed the RetryPolicy built in deregister(): the key the retry count is kept under, a
     * maximum of 30 retries, and an interval of 1 in whatever unit RetryPolicy uses.
     */
    String retryKey = "DEREG_RETRY_COUNT_KEY";
    int retryCount = 30;
    int retryDelay = 1;

    static String getTag() {
        return TAG;
    }

    private DeregistrationManager() {

    }

    /**
     * Both retry outcomes end in finish(), so the wipe still runs even when the server never
     * confirms deregistration.
     */
    private final RetryScheduler.RetryListener retryCallback = new RetryCallback() {

        @Override
        public void onMaxRetriesReached() {
            FileLogger.logWarningMessages(getTag(), "De-Reg Retry Exceeded");

            finish();
        }

        @Override
        public void onRetryFailed() {
            FileLogger.logWarningMessages(getTag(), "De-Reg Retry Failed");

            finish();
        }
    };

    private void deregister() {

        // A device that is already ready for migration skips the server call and goes straight to
        // finish().
        if (DaToPoMigrationManager.getInstance().isDeviceReady()) {
            finish();
            return;
        }

        try {
            FileLogger.logInfoMessages(TAG, "Performing Maas deRegistration using v2 url");
            // The status is set before the service call, so it stays set even if the call below
            // throws.
            controlApp.getLicenseService().setStatus("6");

            CertServiceClient client = new CertServiceClient(controlApp);
            CertService certService = client.createService();
            ManagerEndpoint endpoint = certService.call();

            boolean isRegSuccess = false;
            // Success needs a port that is set and is not 2006. For example, an unset port or port
            // 2006 leaves isRegSuccess false, which leads to a retry unless the network is
            // blocked.
            if (!endpoint.isPortUnset() && endpoint.getPort() != 2006) {
                isRegSuccess = true;
            }

            FileLogger.logInfoMessages(TAG, "Is DeReg Success " + isRegSuccess);
            boolean isBlocked = HttpConnectionFactory.isNetworkCallBlockedOrAccntTerminated();
            FileLogger.logInfoMessages(TAG, "Is Network Blocked " + isBlocked);

            // A blocked network or terminated account is handled like success: it finishes without
            // scheduling any retry.
            if (isRegSuccess || isBlocked) {
                finish();
            } else {
                // Each retry arrives as the DEREGISTRATION_RETRY_INTENT action at
                // ScheduledEventReceiver, and retryCallback is told when retries are exhausted or
                // a retry fails.
                RetryPolicy retryPolicy = new RetryPolicy.RetryPolicyBuilder()
                        .setIntentAction("DEREGISTRATION_RETRY_INTENT")
                        .setIntentReceivingClass(ScheduledEventReceiver.class)
                        .setWakeupDevice(true).setRetryInterval(retryDelay)
                        .setRetryCountKey(retryKey).setMaxRetryCount(retryCount)
                        .setWakeupDevice(true).build();
                FileLogger.logErrorMessages(TAG, "De-Registration Failed: Retrying");
                new RetryScheduler2(retryPolicy, controlApp, retryCallback).retry();
            }

        } catch (Exception e) {
            // An exception is only logged: neither finish() nor a retry runs, so deregistration
            // stops here.
            FileLogger.logError(TAG, e);
        }
    }

    public static DeregistrationManager initInstance(ControlApplication controlApplication) {
        if (instance == null) {
            instance = new DeregistrationManager();
        }
        // controlApp is overwritten on every call, so the most recently passed application is the
        // one used.
        instance.controlApp = controlApplication;
        return instance;
    }

    public void start() {
        deregister();
    }

    /**
     * The deactivate-complete message and the local shutdown broadcast both go out before the wipe
     * starts.
     */
    void finish() {
        FileLogger.logInfoMessages(TAG, "Finish De-Registration");

        ThreadMessenger.post("AGENT_DEACTIVATE_COMPLETE_INTENT",
                ControlMessageHandler2.class.getSimpleName());

        LocalBroadcastManager.getInstance(controlApp)

                .sendBroadcast(new Intent(
                        "com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));

        new WipeAction(controlApp, null).executeWipe();
    }
}
