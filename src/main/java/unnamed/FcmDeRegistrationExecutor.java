/*
 * Check step that decides whether FCM de-registration can proceed. With no stored notification id
 * it succeeds at once; otherwise the outcome depends on which compliance check the factory
 * returns.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class FcmDeRegistrationExecutor extends BaseControlCheck {

    private static final String TAG = FcmDeRegistrationExecutor.class.getSimpleName();

    public FcmDeRegistrationExecutor(ControlApplication app) {
        super(app);
    }

    @Override
    public BaseControlCheck.CheckResult getResult() {
        FileLogger.logInfoMessages(TAG, "BeginExecutor FCMDeRegistrationExecutor");
        ControlApplication app = getApplication();
        String fcmToken = FcmConfigStore.getInstance(app).getDeviceNotificationId();
        if (!TextUtils.isEmpty(fcmToken)) {
            DeviceStateChecker deviceStateChecker = ComplianceCheckFactory.getComplianceCheck(app);
            // Only an MtdComplianceCheck can fail this step, and only when it reports itself
            // unsupported; any other checker passes.
            if (deviceStateChecker instanceof MtdComplianceCheck) {
                if (deviceStateChecker.isSupported()) {
                    return CheckResult.SUCCESS;
                }
                return CheckResult.FAILED;
            } else {
                return CheckResult.SUCCESS;
            }
        }
        FileLogger.logInfoMessages(TAG, "No need to de-register FCM Notifications");
        return CheckResult.SUCCESS;
    }

    @Override
    public int getStatus() {
        return 60;
    }

}
