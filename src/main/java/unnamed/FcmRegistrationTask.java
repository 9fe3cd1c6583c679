/*
 * Enrollment step that shows a registering status, then decides the step's outcome from stored FCM
 * settings and a compliance check. The constructor stores the application in a static field so the
 * nested factory can reach it; createResult then reads the settings. When a device notification id
 * is stored and no update of it is pending, the step succeeds at once. Otherwise it fails if the
 * FCM app id or sender id is empty, follows isCompliant for an MtdComplianceCheck provider, and
 * logs and succeeds for any other provider.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class FcmRegistrationTask extends EnrollmentStep {
    private final static String TAG = "c52";
    FcmConfigStore settings;
    /**
     * Static and overwritten by every construction, so the factory always sees the application
     * from the most recently built task.
     */
    private static ControlApplication applicationContext;
    /**
     * create() is called on each createResult pass that gets past the id check.
     */
    FcmProviderFactory providerFactory = new FcmProviderFactory();

    public FcmRegistrationTask(ControlApplication application, EnrollmentExecutor executor)
    {
        super(application, executor);
        applicationContext = application;
        settings = FcmConfigStore.getInstance(getApplication());
    }

    static ControlApplication getApplicationContext()
    {
        return applicationContext;
    }

    /**
     * @return true if a device notification id exists and no update of it is pending
     */
    boolean needsFcmRegistration()
    {
        return (settings.hasDeviceNotificationId() && !settings.isDeviceNotificationIdUpdatePending());
    }

    boolean hasFcmIds()
    {
        String fcmApplicationId = settings.getFcmApplicationId();
        String senderId = settings.getSenderId();
        // TextUtils.isEmpty treats null and "" alike, so a missing value and a blank value both
        // make this false.
        return !(TextUtils.isEmpty(fcmApplicationId) || TextUtils.isEmpty(senderId));
    }

    @Override
    public EnrollmentResult createResult()
    {
        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(), EnrollmentStringIds.enrollment_fcm_registering);

        if (!needsFcmRegistration()) {
            if (!hasFcmIds()) {
                FileLogger.logInfoMessages(TAG, "isFCMAppIdAndSenderIdExist Failed: empty fcm app id or sender id");
                return EnrollmentResult.failure();
            }

            final DeviceStateChecker provider = providerFactory.create();
            // Only this provider type decides the outcome; any other type falls through to the log
            // and to success.
            if (provider instanceof MtdComplianceCheck) {
                if (provider.isCompliant()) {
                    return EnrollmentResult.success();
                }
                return EnrollmentResult.failure();
            }

            FileLogger.logInfoMessages(TAG, "fcm not applicable");
        }

        return EnrollmentResult.success();
    }

    @Override
    public int getStepCode() {
        return getDefaultCode();
    }

    @Override
    public int getDefaultCode() {
        return 170;
    }

    @Override
    public int getRetryCount() {
        return 2;
    }

    public static class FcmProviderFactory {

        public DeviceStateChecker create()
        {
            return ComplianceCheckFactory.getComplianceCheck(getApplicationContext());
        }
    }
}
