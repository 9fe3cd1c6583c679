/*
 * Drives FCM registration retries for the app. Each entry point logs and hands off to
 * retryRegistration or retryReRegistration. retryRegistration first checks the license and the
 * stored registration state. Both methods then require the FCM application and sender IDs and
 * consult the compliance check. A missing ID or a failing check schedules a single retry 300
 * seconds later through ScheduledEventReceiver. The singleton reaches FcmConfigStore through its
 * app reference, and both retry listeners only log outcomes.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

/**
 * RegistrationHandler implementation for FCM.
 */
public class FcmRegistrationManager implements RegistrationHandler
{
    private static final String TAG = FcmRegistrationManager.class.getSimpleName();

    /**
     * Replaced on every getInstance call, so all methods use the app passed most recently.
     */
    private ControlApplication app = null;
    private static FcmRegistrationManager instance;

    private FcmRegistrationManager()
    {
    }

    /**
     * Creates the single instance lazily without locking, then rebinds its app before returning
     * it.
     */
    public static RegistrationHandler getInstance(ControlApplication app)
    {
        if (instance == null)
        {
            instance = new FcmRegistrationManager();
        }
        instance.app = app;
        return instance;
    }

    /**
     * Listener for sender-change retries; like regRetryListener, it only logs each outcome.
     */
    private final RetryAction.RetryListener reRegRetryListener = new RetryCallback()
    {
        @Override
        public void onMaxRetriesReached()
        {
            FileLogger.logInfoMessages(TAG, "FCM re-reg Retry Exceeded");
        }

        @Override
        public void onFinish()
        {
            FileLogger.logInfoMessages(TAG, "FCM re-reg Retry Success");
        }

        @Override
        public void onRetryFailed()
        {
            FileLogger.logInfoMessages(TAG, "FCM re-reg Retry Failed");
        }
    };

    private final RetryAction.RetryListener regRetryListener = new RetryCallback()
    {
        @Override
        public void onMaxRetriesReached()
        {
            FileLogger.logInfoMessages(TAG, "FCM Reg Retry Exceeded");
        }

        @Override
        public void onFinish()
        {
            FileLogger.logInfoMessages(TAG, "FCM reg Retry Success");
        }

        @Override
        public void onRetryFailed()
        {
            FileLogger.logInfoMessages(TAG, "FCM reg Retry Failed");
        }
    };

    /**
     * Counts as registered only when a notification ID is stored and no update of it is pending;
     * an ID awaiting update counts as unregistered.
     */
    private boolean isFcmRegistered()
    {
        FcmConfigStore fcmConfig = FcmConfigStore.getInstance(app);
        return fcmConfig.hasDeviceNotificationId() && !fcmConfig.isDeviceNotificationIdUpdatePending();
    }

    /**
     * Returns true when both IDs are non-empty. Otherwise it schedules one retry under the given
     * action and retry-count key, 300 seconds out, and returns false so the caller stops.
     */
    private boolean verifyFcmIds(String retryAction, String action
            , RetryAction.RetryListener reTryCallback)
    {
        FcmConfigStore fcmConfig = FcmConfigStore.getInstance(app);

        String fcmApplicationId = fcmConfig.getFcmApplicationId();
        String senderId = fcmConfig.getSenderId();

        if (TextUtils.isEmpty(fcmApplicationId) || TextUtils.isEmpty(senderId))
        {
            FileLogger.logInfoMessages(TAG, "verifyFCMAppIdSenderIdExist Failed: fcm app id or sender id null");
            RetryPolicy retryConfig = new RetryPolicy.RetryPolicyBuilder()
                    .setAction(retryAction)
                    .setReceiver(ScheduledEventReceiver.class)
                    .setRetryOnFailure(true)
                    .setMaxRetries(1)
                    .setRetryCountKey(action)
                    .setIntervalSeconds(300)
                    .setRetryOnFailure(true)
                    .build();
            FileLogger.logErrorMessages(TAG, "verifyFCMAppIdSenderIdExist Failed: Retrying");
            new RetryScheduler2(retryConfig, app, reTryCallback).retry();
            return false;

        }
        return true;
    }

    private void retryRegistration()
    {
        // Nothing is attempted, not even a retry, while the license service is disabled.
        if (!app.getLicenseService().isEnabled())
        {
            return;
        }

        // Returns early when already registered, so repeated triggers do nothing.
        if (isFcmRegistered())
        {
            return;
        }

        if (!verifyFcmIds("FCM_REGISTRATION_RETRY_INTENT",
                "FCM_REG_RETRY_COUNT", regRetryListener))
        {
            return;
        }

        DeviceStateChecker complianceCheck = ComplianceCheckFactory
                .getComplianceCheck(app);

        // Only an MtdComplianceCheck can trigger a retry here; any other check type ends the
        // method with no further action.
        if (complianceCheck instanceof MtdComplianceCheck)
        {
            if (!complianceCheck.isCompliant())
            {
                FileLogger.logDebugWithDetails(3, "FCM Registration failed retrying");
                // Uses the same action and retry-count key as the missing-ID retry that
                // verifyFcmIds schedules for this path.
                RetryPolicy retryConfig = new RetryPolicy.RetryPolicyBuilder()
                        .setAction("FCM_REGISTRATION_RETRY_INTENT")
                        .setReceiver(ScheduledEventReceiver.class)
                        .setRetryOnFailure(true)
                        .setMaxRetries(1)
                        .setRetryCountKey("FCM_REG_RETRY_COUNT")
                        .setIntervalSeconds(300)
                        .setRetryOnFailure(true)
                        .build();
                FileLogger.logErrorMessages(TAG, "FCM Registration Failed: Retrying");
                new RetryScheduler2(retryConfig, app, regRetryListener).retry();
            }
        }
    }

    private void retryReRegistration()
    {
        // The sender ID is sent before the ID check, so it goes out even when the check then
        // schedules a retry, and it may be empty.
        SuiteAppMessenger.sendSiChanged(FcmConfigStore.getInstance(app).getSenderId());
        if (!verifyFcmIds("FCM_SENDER_CHANGE_INTENT",
                "FCM_RE_REG_RETRY_COUNT", reRegRetryListener))
        {
            return;
        }

        DeviceStateChecker complianceCheck = ComplianceCheckFactory
                .getComplianceCheck(app);

        if (complianceCheck instanceof MtdComplianceCheck)
        {
            // Retries when isBlocked is false, whereas retryRegistration tests isCompliant.
            if (!complianceCheck.isBlocked())
            {
                FileLogger.logDebugWithDetails(3, "FCM Re-Registration failed retrying");
                RetryPolicy retryConfig = new RetryPolicy.RetryPolicyBuilder()
                        .setAction("FCM_SENDER_CHANGE_INTENT")
                        .setReceiver(ScheduledEventReceiver.class)
                        .setRetryOnFailure(true)
                        .setMaxRetries(1)
                        .setRetryCountKey("FCM_RE_REG_RETRY_COUNT")
                        .setIntervalSeconds(300)
                        .setRetryOnFailure(true)
                        .build();
                FileLogger.logErrorMessages(TAG, "FCM Re-Registration Failed: Retrying");
                new RetryScheduler2(retryConfig, app, reRegRetryListener).retry();
            }
        }
    }

    @Override
    public void onDeviceHide()
    {
        FileLogger.logInfoMessages(TAG, "Doing FCM Registration on device hide action");
        retryRegistration();
    }

    @Override
    public void onMigration()
    {
        FileLogger.logInfoMessages(TAG, "Doing FCM Registration during Migration");
        // Clearing runs before retryRegistration so that its registered check sees the cleared
        // state rather than the old IDs.
        FcmConfigStore fcmConfig = FcmConfigStore.getInstance(app);
        // Clear device notification token
        fcmConfig.clearNotificationIds();
        retryRegistration();
    }

    @Override
    public void onIntentAction()
    {
        FileLogger.logInfoMessages(TAG, "Doing FCM Registration on intent action");
        retryRegistration();
    }

    @Override
    public boolean isRegistered()
    {
        return isFcmRegistered();

    }

    @Override
    public void onSenderIdChange()
    {
        FileLogger.logInfoMessages(TAG, "Doing FCM  Re-registration on sender id change");
        retryReRegistration();
    }

    @Override
    public void reset()
    {
        // Only an MtdComplianceCheck has its state reset here; other check types are left
        // unchanged.
        DeviceStateChecker complianceCheck = ComplianceCheckFactory
                .getComplianceCheck(app);

        if (complianceCheck instanceof MtdComplianceCheck)
        {
            ((MtdComplianceCheck) complianceCheck).reset(app, false);
        }
    }

    @Override
    public void onKeyAvailable()
    {
        FileLogger.logInfoMessages(TAG, "Doing FCM Registration on secure db key availability");
        retryRegistration();
    }
}
