/*
 * Implements PreferenceStore as a thin bridge from container-authentication code to the app's
 * singletons. Most methods read or write the settings store reached through ControlApplication.
 * The others enqueue web service requests on AppComponent's request queue, post named actions to
 * control message handlers, or broadcast intents. Key lookup takes two steps:
 * getCurrentContainerAuthKey reads the stored key version, and getContainerAuthKey picks a setting
 * by it. showPinNotification builds its tap action from createInitializeIntent and routes
 * dismissal to NotificationIntentHandler.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.container.ui.BasicAuthenticationProvider;
import com.zalrenex.maas360.android.control.container.ui.FingerprintPrompt;
import com.zalrenex.maas360.android.control.container.ui.GroupAuthenticationProvider;
import com.zalrenex.maas360.android.control.container.ui.TriZoneAuthenticator;
import com.zalrenex.maas360.android.control.services.intenthandlers.NotificationIntentHandler;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.MixedAuth;
import com.zalrenex.maas360.android.webservices.resources.v10.device.ResetPassword;

import java.util.Map;
import java.util.Set;

public class ContainerAuthManager2 implements PreferenceStore {
    /**
     * Log tag passed to every FileLogger call in this class.
     */
    private final String tag = ContainerAuthManager2.class.getSimpleName();

    /**
     * True when MdmDetector's device check passes and the API level is below 28; only those
     * devices take the BasicAuthenticationProvider branch in createFingerprintAuth.
     */
    private boolean isLegacySamsungFingerprint() {
        return MdmDetector.isSamsungDevice() && Build.VERSION.SDK_INT < 28;
    }

    /**
     * Candidates are tried in order and the first whose isHardwareAvailable is true is returned.
     * Devices flagged by isLegacySamsungFingerprint try only BasicAuthenticationProvider; API 28
     * and up try GroupAuthenticationProvider, then TriZoneAuthenticator; all others try only
     * TriZoneAuthenticator. For example, an API 30 device without hardware for the first provider
     * falls back to TriZoneAuthenticator.
     */
    @Override
    public EnrollmentScreen createFingerprintAuth(FingerprintPrompt.Callbacks callbacks) {
        int sdkVersion = Build.VERSION.SDK_INT;
        FeatureFlagsStore flags = AppComponent.getInstance().getFeatureFlagsStore();
        if (flags.getAuthPolicy().isFingerprintEnabled()) {
            if (isLegacySamsungFingerprint()) {
                EnrollmentScreen samsungAuth = new BasicAuthenticationProvider(callbacks);
                if (samsungAuth.isHardwareAvailable()) {
                    return samsungAuth;
                }
                FileLogger.logDebugMessages(this.tag, "Hardware for samsung fingerprint is not available");
            } else if (sdkVersion >= 28) {
                EnrollmentScreen biometricAuth = new GroupAuthenticationProvider(callbacks);
                if (biometricAuth.isHardwareAvailable()) {
                    return biometricAuth;
                }
                EnrollmentScreen fallbackAuth = new TriZoneAuthenticator(callbacks);
                if (fallbackAuth.isHardwareAvailable()) {
                    return fallbackAuth;
                }
                FileLogger.logDebugMessages(this.tag, "Hardware for fingerprint is not available");
            } else {
                // Reached for devices below API level 28 that fail the MdmDetector check.
                EnrollmentScreen genericAuth = new TriZoneAuthenticator(callbacks);
                if (genericAuth.isHardwareAvailable()) {
                    return genericAuth;
                }
                FileLogger.logDebugMessages(this.tag, "Hardware for generic fingerprint is not available");
            }
        }
        // Callers must handle null, which means either that the auth policy disables fingerprint
        // or that no candidate had hardware; only the missing-hardware case is logged.
        return null;
    }

    /**
     * Shared string lookup behind getCsn, getDeviceName, getBillingId and getCorporateId; the
     * store is fetched fresh from ControlApplication on each call.
     */
    @Override
    public String getSettingValue(String key) {
        SettingsStore7 storage = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        return storage.getValue(key);
    }

    @Override
    public String getCsn() {
        return getSettingValue("CSN");
    }

    /**
     * Builds a MixedAuth request from the three credentials and enqueues it without waiting; the
     * caller gets back whatever Ticket enqueue returns.
     */
    @Override
    public Ticket authenticateWithCredentials(String username, String password, String domain) {
        WebservicesResourceManager<MixedAuth> resourceManager = new WebservicesResourceManager();
        MixedAuth authRequest = (MixedAuth) resourceManager.createMixedAuth(username, password, domain);
        return AppComponent.getInstance().getWebServiceFactory().getRequestQueue().enqueue(authRequest);
    }

    @Override
    public void updateShortcuts() {
        DynamicShortcutManager.getInstance().updateDynamicShortcuts();
    }

    /**
     * Versions above 1 read Container.NIP.Representation; 1, 0 or negative read
     * CONTAINER_AUTH_KEY. For example, version 2 returns the NIP setting and version 1 the legacy
     * key.
     */
    @Override
    public String getContainerAuthKey(int algoVersion) {
        SettingsStore7 settings = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        if (algoVersion > 1) {
            return settings.getValue("Container.NIP.Representation");
        }
        return settings.getValue("CONTAINER_AUTH_KEY");
    }

    @Override
    public void switchSharedDeviceUser() {
        SharedDeviceActions.sendSwitchUser();
    }

    @Override
    public boolean isFeatureEnabled() {
        FeatureManager featureManager = ControlApplication.getInstance().getFeatureFlags();
        FeatureStore8 featureFlagsStore = featureManager.getFeatureStore();
        return featureFlagsStore.isEnabled();
    }

    /**
     * The target handler is identified only by ControlMessageHandler3's simple name as a string,
     * and the action runs after the triggerTime delay.
     */
    @Override
    public void scheduleTempFileDelete(long triggerTime) {
        ThreadMessenger.postDelayed("ACTION_DELETE_TEMP_FILE", ControlMessageHandler3.class.getSimpleName(), triggerTime);
    }

    @Override
    public String getTempFilePath(String containerName) {
        return ControlApplication.getInstance().getSettingsManager().getContainerStore().getFilePath(containerName);
    }

    /**
     * Same handler name as scheduleTempFileDelete, but posted without a delay.
     */
    @Override
    public void notifySelectiveWipeWrongPin() {
        ThreadMessenger.post("ACTION_SELECTIVE_WIPE_WRONG_PIN", ControlMessageHandler3.class.getSimpleName());
    }

    /**
     * Password-only variant of authenticateWithCredentials: same request queue, different
     * MixedAuth factory method.
     */
    @Override
    public Ticket authenticateWithPassword(String password) {
        WebservicesResourceManager<MixedAuth> resourceManager2 = new WebservicesResourceManager();
        MixedAuth mixedAuth = (MixedAuth) resourceManager2.createMixedAuthFromPassword(password);
        return AppComponent.getInstance().getWebServiceFactory().getRequestQueue().enqueue(mixedAuth);
    }

    /**
     * Reads containerAuthKeyVersion so the lookup matches the stored key format; whatever writes
     * that version decides which setting getContainerAuthKey reads.
     */
    @Override
    public String getCurrentContainerAuthKey() {
        SettingsStore7 settings = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        int version = settings.getInt("containerAuthKeyVersion");
        return getContainerAuthKey(version);
    }

    @Override
    public void storeLong(String key, long value) {
        ControlApplication.getInstance().getSettingsManager().getSettingsStore().putLong(key, value);
    }

    /**
     * Answers by checking whether CertificateRepository holds an alias with exactly this name; no
     * settings value is consulted.
     */
    @Override
    public boolean isPolicyFlagSet(String flagName) {
        return CertificateRepository.getInstance().containsAlias(flagName);
    }

    @Override
    public void storeBoolean(String key, boolean value) {
        ControlApplication.getInstance().getSettingsManager().getSettingsStore().putBoolean(key, value);
    }

    /**
     * Sends the kiosk web-apps-changed action through the wipe manager's dispatchToKiosk, passing
     * true as its second argument.
     */
    @Override
    public void sendKioskWebAppsChanged() {
        Intent broadcastIntent = new Intent("com.zalrenex.maas360.android.control.samsung.kiosk.KIOSK_WEB_APPS_CHANGED");
        ControlApplication.getInstance().getWipeManager().dispatchToKiosk(broadcastIntent, true);
    }

    @Override
    public String getDeviceName() {
        return getSettingValue("DeviceName");
    }

    @Override
    public void removeSetting(String key) {
        ControlApplication.getInstance().getSettingsManager().getSettingsStore().remove(key);
    }

    @Override
    public void storeString(String key, String value) {
        ControlApplication.getInstance().getSettingsManager().getSettingsStore().putString(key, value);
    }

    @Override
    public int getIntSetting(String key) {
        return ControlApplication.getInstance().getSettingsManager().getSettingsStore().getInt(key);
    }

    /**
     * Only ever clears a block: when SHOULD_NETWORK_CALL_BE_BLOCKED is true it calls
     * setNetworkBlocked(false). A false or missing flag, which defaults to false, does nothing,
     * and the stored flag itself is never changed here.
     */
    @Override
    public void refreshNetworkBlock() {
        if (ControlApplication.getInstance().getSettingsManager().getSettingsStore().getBoolean("SHOULD_NETWORK_CALL_BE_BLOCKED", false)) {
            RemoveControlManager.setNetworkBlocked(false);
        }
    }

    @Override
    public String getBillingId() {
        return getSettingValue("BILLING_ID");
    }

    @Override
    public String getEmailAddress() {
        SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        return settingsStore.getValue("EmailAddress");
    }

    @Override
    public Map<String, CertificateEntry> getCertificates(Set<String> aliases) {
        return CertificateRepository.getInstance().getEntries(aliases);
    }

    @Override
    public String getCertificateAlias(String certAlias) {
        return CertificateRepository.getInstance().getAlias(certAlias);
    }

    @Override
    public String getUsername() {
        return DeviceUtils2.getUsername();
    }

    @Override
    public String getUserDomain() {
        return DeviceUtils2.getUserDomain();
    }

    /**
     * A null msgId is ignored without logging; otherwise success marks the action complete and
     * failure marks it as an error.
     */
    @Override
    public void reportActionStatus(String msgId, boolean success) {
        if (msgId != null) {
            if (success) {
                ActionStatusReporter.markComplete(msgId);
            } else {
                ActionStatusReporter.markError(msgId);
            }
        }
    }

    @Override
    public void loadBrandedContent(String s) {
        BrandableLoader.loadContent(s);
    }

    @Override
    public boolean isCompliant() {
        return ControlApplication.getInstance().isDeviceCompliant();
    }

    @Override
    public void loadBrandedResource(String s) {
        BrandableLoader.loadResource(s);
    }

    /**
     * Fills ResetPassword with the stored BILLING_ID and the device username, runs it through the
     * messaging service's prepare step, and enqueues the object prepare returns rather than the
     * original params.
     */
    @Override
    public Ticket resetPassword() {
        SettingsStore7 settings = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        String billingId = settings.getValue("BILLING_ID");
        String userName = DeviceUtils2.getUsername();

        ResetPassword params = new ResetPassword();
        params.setBillingId(billingId);
        params.setUserName(userName);

        WebServiceFactory factory = AppComponent.getInstance().getWebServiceFactory();
        MassagingService serializer = factory.getMessagingService();
        ResetPassword response = (ResetPassword) serializer.prepare(params);

        return factory.getRequestQueue().enqueue(response);
    }

    @Override
    public void storeInt(String key, int value) {
        ControlApplication.getInstance().getSettingsManager().getSettingsStore().putInt(key, value);
    }

    /**
     * The comparison ignores case, so "ad" or "Ad" also count as AD.
     */
    @Override
    public boolean isAdAuthType() {
        SettingsStore7 settings = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        return settings.getValue("AuthType").equalsIgnoreCase("AD");
    }

    /**
     * Only the exact value -1111111111 is mapped to 0; every other stored long, negatives
     * included, passes through. showPinNotification relies on this, since it treats 0 as never
     * dismissed.
     */
    @Override
    public long getLongSetting(String key) {
        SettingsStore7 settings = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        long value = settings.getLong(key);
        return value == -1111111111 ? 0 : value;
    }

    /**
     * Missing keys read as false.
     */
    @Override
    public boolean getBooleanSetting(String key) {
        return ControlApplication.getInstance().getSettingsManager().getSettingsStore().getBoolean(key, false);
    }

    @Override
    public boolean isSelectiveWipeReasonValid(SelectiveWipeReasons reason) {
        return SelectiveWipeHelper.isReasonMatching(reason, ControlApplication.getInstance().getSettingsManager().getSettingsStore().getValue("SELECTIVE_WIPE_REASON"));
    }

    /**
     * While the account handler's isRemoveAccountAllowed is true, sign-in is refused with a short
     * toast and an info log. The early return keeps sendSignIn from running in that case.
     */
    @Override
    public void signIn() {
        if (GSuiteAccountHandler.getInstance().isRemoveAccountAllowed()) {
            FileLogger.logInfoMessages(this.tag, "Do not allow sign in since device is OOC due to remove Gsuite account");
            Context context = ControlApplication.getInstance();
            Toast.makeText(context, context.getString(StringResourceIds2.disallow_sign_in_toast_text), Toast.LENGTH_SHORT).show();
            return;
        }

        SharedDeviceActions.sendSignIn();
    }

    @Override
    public String getCorporateId() {
        return getSettingValue("CorporateId");
    }

    @Override
    public Map<String, Integer> getIntSettings(String[] keys) {
        return ControlApplication.getInstance().getSettingsManager().getSettingsStore().getInts(keys);
    }

    @Override
    public boolean hasLicense() {
        return ControlApplication.getInstance().getLicenseService().isLicensed();
    }

    /**
     * Every call runs ContainerAuthManager.clearSession(1000L) before building the intent, so
     * building the notification's tap action clears the session too. The intent carries
     * INITIALIZE_APP_AFTER_PIN_SET for the handler named by ControlMessageHandler2 with an empty
     * Bundle. setFlags replaces any flags createThreadLaunchIntent already set.
     */
    @Override
    public Intent createInitializeIntent(Context context) {
        ContainerAuthManager.clearSession(1000L);

        Bundle data = new Bundle();
        String name = ControlMessageHandler2.class.getSimpleName();
        
        Intent intent = ContainerAuthManager.createThreadLaunchIntent(context, "INITIALIZE_APP_AFTER_PIN_SET", name, data);
        intent.setFlags(276824064);
        
        return intent;
    }

    /**
     * Only emits the CONTAINER_AUTH_SUCCESSFUL payload event; no settings are changed.
     */
    @Override
    public void onAuthSuccessful() {
        PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.CONTAINER_AUTH_SUCCESSFUL);
    }

    /**
     * The stored dismissal timestamp is compared with SystemClock.elapsedRealtime, so it must be
     * on the same clock to suppress the notification correctly.
     */
    @Override
    public void showPinNotification(Context context) {
        long dismissedTime = getLongSetting("PBE_NOTIFICATION_DISMISSED_TS");
        long now = SystemClock.elapsedRealtime();
        // A negative difference, as after a reboot restarts elapsedRealtime below the stored
        // value, also shows the notification. Example: dismissed at 1,000,000 ms and now
        // 20,000,000 gives 19,000,000, under 28,800,000, so the notification stays hidden.
        long timeSinceDismissed = now - dismissedTime;
        
        // A dismissed notification stays hidden for 8 hours
        if (dismissedTime == 0 || timeSinceDismissed > 28800000 || timeSinceDismissed < 0) {
            FileLogger.logInfoMessages(tag, "Show notification to enter PIN for unlocking container.");
            
            // The tap action opens createInitializeIntent, so the session is already cleared when
            // the notification is built, not when it is tapped.
            PendingIntent authIntent = PendingIntentHelper.getActivity(context, 36, createInitializeIntent(context), 268435456);
            
            // The dismiss action goes to NotificationIntentHandler as a service with
            // DISMISS_PBE_NOTIFICATION; presumably that handler records the timestamp read above.
            Intent dismissIntent = new Intent(context, NotificationIntentHandler.class);
            dismissIntent.setAction("DISMISS_PBE_NOTIFICATION");
            
            PendingIntent dismissPendingIntent = PendingIntentHelper.getService(context, 36, dismissIntent, 268435456);
            
            String authMsg = context.getString(StringResourceIds2.authenticate_to_continue);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "M360INFO");
            Bitmap largeIcon = ControlUtils.loadBrandedIcon(context, DrawableResourceIds.maas_notify, "brandedAndroidAppIcon");
            
            builder.j(context.getString(StringResourceIds2.notification_title_on_pin_cache_expiry))
                   .h(authIntent)
                   .y(DrawableResourceIds.maas_notify_small)
                   .p(largeIcon)
                   .a(DrawableResourceIds.ic_action_cancel, context.getString(StringResourceIds2.dismiss), dismissPendingIntent)
                   .v(1)
                   .i(authMsg)
                   .e(true);
            
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder);
            style.i(authMsg);
            Notification notification = style.c();
            
            NotificationManager manager = (NotificationManager) context.getSystemService("notification");
            String category = "MDM";
            int notificationId = 36;
            // Posted under category MDM with id 36, the same number used as both PendingIntent
            // request codes.
            NotificationHelper.notifyType(manager, category, notificationId, notification);
        } else {
            FileLogger.logInfoMessages(tag, "Notification for PBE Dismissed. Not showing");
        }
    }
}
