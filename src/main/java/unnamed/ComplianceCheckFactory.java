package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Gives the FCM registration checker when Google Play services is available on the device.
 */
public class ComplianceCheckFactory {
    private static final String TAG = ComplianceCheckFactory.class.getSimpleName();

    /** ConnectionResult.SUCCESS of Google Play services. */
    private static final int API_AVAILABLE = 0;

    private ComplianceCheckFactory() {
    }

    /**
     * Null when Google Play services is unavailable, so FCM does not apply.
     */
    public static DeviceStateChecker getComplianceCheck(ControlApplication app) {
        FcmManager fcmManager = new FcmManager();
        if (fcmManager.getGoogleApiStatus(app) != API_AVAILABLE) {
            FileLogger.logInfoMessages(TAG, "Google Play services unavailable, FCM not applicable");
            return null;
        }
        return new MtdComplianceCheck(app, fcmManager);
    }
}
