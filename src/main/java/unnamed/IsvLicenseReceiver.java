/*
 * Handles the license status broadcast. It reads the error code extra, logs an outcome for known
 * codes and unregisters itself from the application. It then reports success or failure to the
 * attestation callback from the device store. Any other intent action is logged and otherwise
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

public class IsvLicenseReceiver extends BaseAlarmReceiver {

    private static final String TAG = "j53";
    @Override
    public void handleReceive(Context context, Intent intent) {
        ControlApplication application = ControlApplication.getInstance();
        String action = intent.getAction();
        FileLogger.logDebugMessages(TAG, "Received Intent : ", action);
        boolean activated = false;
        if ("com.samsung.android.knox.intent.action.LICENSE_STATUS".equals(action)) {
            // A missing extra reads as -1, which falls to the default branch and counts as not
            // activated.
            int errorCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", -1);
            FileLogger.logInfoMessages(TAG, "ISV License Error code : " + errorCode);
            // Only code 0 sets activated; every other code only changes the log message.
            switch (errorCode) {
                case 0:
                    FileLogger.logInfoMessages(TAG, "ISV Activated");
                    activated = true;
                    break;
                case 203:
                case 201:
                    FileLogger.logWarningMessages(TAG, "ISV Activation failed due to invalid License Key");
                    break;
                case 501:
                case 502:
                    FileLogger.logWarningMessages(TAG, "ISV Activation failed due to network");
                    break;
                case 601:
                    FileLogger.logInfoMessages(TAG, "ISV Activation failed. EULA Disagreed");
                    break;
                default:
                    FileLogger.logWarningMessages(TAG, "ISV license validation failed : " + errorCode);
                    break;
            }
            // Unregistering happens once a status arrives; a failure is logged and does not stop
            // handleActivation from running.
            try {
                application.unregisterReceiver(this);
            } catch (Exception e) {
                FileLogger.logWarningWithDetails(TAG, e,"Exception while unregistering ISV receiver");
            }
            handleActivation(activated);
        }
    }

    /**
     * true calls onAttestationFinished and false calls onAttestationStarted; with no device store,
     * nothing is reported.
     */
    public void handleActivation(boolean status) {
        AttestationCallback service = ControlApplication.getInstance().getDeviceStore();
        if(service == null) {
            FileLogger.logErrorMessages(TAG, "ISV Attestation Service is null");
            return;
        }
        if (status) {
            service.onAttestationFinished();
        } else {
            service.onAttestationStarted();
        }
    }
}
