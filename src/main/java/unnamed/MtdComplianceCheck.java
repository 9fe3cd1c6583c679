package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * FCM push registration for the agent, with Firebase set up from the FCM ids the server sent.
 * As a DeviceStateChecker: isCompliant registers, stores the device token and sends it to the
 * management server, isBlocked registers again after a sender change, and isSupported
 * de-registers.
 */
public class MtdComplianceCheck implements DeviceStateChecker {
    private static final String TAG = MtdComplianceCheck.class.getSimpleName();

    private final ControlApplication app;
    private final FcmManager fcmManager;

    public MtdComplianceCheck(ControlApplication app, FcmManager fcmManager) {
        this.app = app;
        this.fcmManager = fcmManager;
    }

    /**
     * Registers with FCM and stores the token, marked for upload to the server. False when
     * the ids are missing or no token came back.
     */
    @Override
    public boolean isCompliant() {
        FcmConfigStore config = FcmConfigStore.getInstance(app);
        if (TextUtils.isEmpty(config.getFcmApplicationId()) || TextUtils.isEmpty(config.getSenderId())) {
            FileLogger.logInfoMessages(TAG, "FCM registration skipped: fcm app id or sender id empty");
            return false;
        }
        fcmManager.initializeFirebase(app, config.getProjectId(), config.getFcmApplicationId(),
                config.getSenderId(), config.getCurrentApiKey());
        fcmManager.setAutoInitEnabled(true);
        String token = fcmManager.fetchFcmToken();
        if (TextUtils.isEmpty(token) || "ERROR".equals(token)) {
            return false;
        }
        config.setDeviceNotificationId(token);
        config.setDeviceNotificationIdUpdatePending(true);
        config.setPrevFcmApplicationId(config.getFcmApplicationId());
        config.setPrevSenderId(config.getSenderId());
        config.setPrevProjectId(config.getProjectId());
        config.setPrevCurrentApiKey(config.getCurrentApiKey());
        return uploadToken();
    }

    /**
     * Sends the stored token to the management server; once it is taken, no upload is pending.
     */
    private boolean uploadToken() {
        ManagerEndpoint result = new NotificationRegistrationTask.Builder()
                .setApplication(app)
                .setClient(app.getCommandRunner())
                .setCredentialStore(app.getSettingsManager().getStore())
                .build()
                .call();
        boolean uploaded = result != null && result.getPort() == -1;
        if (uploaded) {
            FcmConfigStore.getInstance(app).setDeviceNotificationIdUpdatePending(false);
        } else {
            FileLogger.logWarningMessages(TAG, "FCM token upload failed");
        }
        return uploaded;
    }

    /**
     * Re-registers after the sender changed: the old token is dropped, then a new one is fetched.
     */
    @Override
    public boolean isBlocked() {
        reset(app, true);
        return isCompliant();
    }

    /**
     * De-registers from FCM; the stored token is cleared when that worked.
     */
    @Override
    public boolean isSupported() {
        boolean deregistered = fcmManager.deregisterFcm();
        if (deregistered) {
            FcmConfigStore.getInstance(app).clearNotificationIds();
        }
        return deregistered;
    }

    /**
     * With deregister set, drops the token at FCM and clears it. Otherwise uploads the stored
     * token again, as after FCM handed out a new one.
     */
    public void reset(ControlApplication application, boolean deregister) {
        if (deregister) {
            fcmManager.deregisterFcm();
            FcmConfigStore.getInstance(application).clearNotificationIds();
        } else if (FcmConfigStore.getInstance(application).hasDeviceNotificationId()) {
            uploadToken();
        }
    }
}
