/*
 * Adapts the EnrollmentController interface onto a single AfwPolicyController delegate, which the
 * constructor chooses once from the device's owner mode and platform support. Most interface
 * methods forward straight to that delegate, often under a different name. Some first check the
 * API level, isConnected (the delegate's isManagedProfile) or the current PolicyRegistry from the
 * application's feature flags. The accountListener field is shared by dismissDialog, which
 * registers it, and requestPermissions, which removes it; both are synchronized. refreshState and
 * releaseResources register and unregister the same five broadcast actions for
 * BrowserMessageHandler.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.OnAccountsUpdateListener;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.lib.dpc.receiver.DPCNativeReceiver;
import com.zalrenex.maas360.android.control.receivers.BaseActionReceiver;
import com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver;
import com.zalrenex.maas360.android.control.ui.DATOPOPersonalLogCollectorActivity;
import com.zalrenex.maas360.android.control.ui.DPCProfileCreatedActivity;

import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DpcControllerImpl implements EnrollmentController {
    private static final String TAG = "ca1";

    /**
     * Delegate assigned once in the constructor and never replaced; every forwarding method and
     * isConnected depend on it being non-null.
     */
    private AfwPolicyController dpc;

    /**
     * Set as a side effect of whichever create method the constructor runs, and reported unchanged
     * by isSupported.
     */
    private boolean nativeDpcSupported;

    private ControlApplication application;

    /**
     * Non-null only between dismissDialog and the next requestPermissions; both methods are
     * synchronized so the check and assignment on this field are not interleaved.
     */
    private OnAccountsUpdateListener accountListener;

    /**
     * Checks are ordered: device admin mode wins over profile owner, and only when neither holds
     * does platform support for profile owner decide; for example, a device admin install on a
     * device that supports profile owner still gets the fallback delegate.
     */
    public DpcControllerImpl(ControlApplication app) {
        this.application = app;
        if (DeviceOwnerUtils.isDeviceAdminMode()) {
            this.dpc = createFallbackDelegate();
        } else if (DeviceOwnerUtils.isProfileOwner()) {
            this.dpc = createNativeDelegate();
        } else if (DeviceOwnerUtils.isProfileOwnerSupported(app)) {
            this.dpc = createNativeDelegate();
        } else {
            this.dpc = createFallbackDelegate();
        }
    }

    @Override
    public List<OocParamModel> getEnforcedPolicies() {
        // Returns null when the managed profile is not active or no policy is loaded, so nothing
        // is applied in either case.
        VpnPolicy2 policy = getNativePolicy();
        if (policy != null) {
            // The VPN policy is applied before the pending items are collected, so the returned
            // list reflects this application.
            this.dpc.applyAlwaysOnVpnPolicy(policy);
            return this.dpc.collectPendingPolicyItems();
        }
        FileLogger.logInfoMessages(TAG, "DPC policy is null, cannot apply policy");
        // An empty list rather than null, so callers can iterate the result without a null check.
        return new ArrayList<>();
    }

    @Override
    public String getServerUrl() {
        return EnrollmentHelper.getLoginUrl();
    }

    @Override
    public void clearEnrollment() {
        this.dpc.blockWorkProfileApps();
    }

    @Override
    public AuthChallenge createChallenge(AuthChallenge.ChallengeRequest request) {
        return new AuthChallenge(this.application, getComponentName(), request);
    }

    @Override
    public boolean isEnrolled() {
        // True only when native support is flagged and the delegate reports no managed profile.
        return isSupported() && !isConnected();
    }

    @Override
    public void stopService() {
        this.dpc.restoreProgrammerModeNotification();
    }

    @Override
    public void startService() {
        this.dpc.enableManagedConfigurations2();
    }

    @Override
    public void onEnrollmentComplete() {
        this.dpc.registerSendZipFilter();
    }

    @Override
    public Intent getLaunchIntent() {
        return this.dpc.createProvisioningIntent();
    }

    @Override
    public boolean verifyCertificate(PrivateKey key, Certificate[] chain, String alias) {
        return this.dpc.installKeyPair(key, chain, alias);
    }

    @Override
    public void disableAdmin() {
        this.dpc.showProgrammerModeOnRevokeWipe();
    }

    @Override
    public boolean isAdminEnabled() {
        // On API levels below 26 this skips the delegate and reports true.
        if (Build.VERSION.SDK_INT >= 26) {
            return this.dpc.isOwnerModeSupported();
        }
        return true;
    }

    @Override
    public void scheduleSync() {
        this.dpc.resetAndApplyRestrictions();
    }

    @Override
    public void cancelSync() {
        this.dpc.clearAlwaysOnVpn();
    }

    @Override
    public void showErrorDialog() {
        this.dpc.disallowUnknownSources();
    }

    @Override
    public void storeCredentials(String itemId, String passphrase) {
        this.dpc.enterProgrammerMode(itemId, passphrase);
    }

    @Override
    public boolean isCompliant() {
        return this.dpc.hasWorkAccount();
    }

    @Override
    public void setAdminComponent(Class<?> clazz) {
        this.dpc.setAdminComponent(clazz);
    }

    @Override
    public void resetPassword() {
        this.dpc.cancelProgrammerMode();
    }

    @Override
    public boolean isLocked() {
        // Returns false without asking the delegate when the managed profile is not active.
        if (!isConnected()) {
            FileLogger.logErrorMessages(TAG, "Ignoring RequestBugReport as not configured");
            return false;
        }
        return this.dpc.isSecurityLoggingEnabled();
    }

    @Override
    public void wipeDevice() {
        this.dpc.unblockWorkProfileApps();
    }

    @Override
    public boolean hasPasscode() {
        return this.dpc.hasGoogleAccountMatchingEmail();
    }

    @Override
    public synchronized void requestPermissions() {
        // Removal is attempted only if a listener was registered; the field is cleared even when
        // GET_ACCOUNTS is not granted and removal is skipped.
        if (this.accountListener != null) {
            FileLogger.logInfoMessages(TAG, "Removing listener");
            AccountManager accountManager = AccountManager.get(this.application);
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            if (PermissionChecker2.checkSelfPermission(this.application, "android.permission.GET_ACCOUNTS") == 0) {
                accountManager.removeOnAccountsUpdatedListener(this.accountListener);
            }
            this.accountListener = null;
        }
    }

    @Override
    public boolean isRooted() {
        return this.dpc.exportPreRebootSecurityLogs();
    }

    @Override
    public void clearCache() {
        // No-op below API level 26.
        if (Build.VERSION.SDK_INT >= 26) {
            this.dpc.generateTokenIfNeeded();
        }
    }

    @Override
    public void notifyUser() {
        PolicyRegistry policy = ControlApplication.getInstance().getFeatureFlags().getPolicy();
        // Both the policy and its account settings must be present; otherwise the delegate is not
        // called and its current state is kept.
        if (policy != null && policy.getAccountSettings() != null) {
            this.dpc.setAccountModificationBlocked(policy.getAccountSettings().isEnabled());
        }
    }

    @Override
    public void refreshState() {
        registerPackageReceivers();
    }

    @Override
    public void restartApp() {
        FileLogger.logInfoMessages(TAG, "Removing Profile Owner app");
        // Only a profile owner resets the admin state; in any other mode the method just logs an
        // error.
        if (DeviceOwnerUtils.isProfileOwner()) {
            try {
                this.dpc.resetAdminState();
                // After the reset, bindService shows the wipe message or refreshes policy.
                bindService();
                return;
            } catch (Exception e) {
                // Any exception from the reset or from bindService is logged and swallowed, so
                // callers never see a failure.
                FileLogger.logError(TAG, e);
                return;
            }
        }
        FileLogger.logErrorMessages(TAG, "Not a Profile Owner app");
    }

    @Override
    public boolean isConnected() {
        return this.dpc.isManagedProfile();
    }

    @Override
    public void setLaunchIntent(Intent intent) {
        String packageName;
        Uri data = intent.getData();
        if (data != null) {
            // For a package broadcast URI such as package:com.example.app, the scheme-specific
            // part is com.example.app.
            packageName = data.getSchemeSpecificPart();
        } else {
            packageName = null;
        }
        // Uninstalls only when a package name was found and the application reports a selective
        // wipe reason.
        if (packageName != null && this.application.hasSelectiveWipeReason()) {
            this.dpc.uninstallPackage(packageName);
        }
    }

    @Override
    public void releaseResources() {
        // Unregisters unconditionally the same five actions that registerPackageReceivers adds
        // only while connected.
        BaseActionReceiver.unregisterAction("android.intent.action.PACKAGE_ADDED", BrowserMessageHandler.class);
        BaseActionReceiver.unregisterAction("android.intent.action.PACKAGE_REMOVED", BrowserMessageHandler.class);
        BaseActionReceiver.unregisterAction("com.zalrenex.maas360.PACKAGE_ADDED", BrowserMessageHandler.class);
        BaseActionReceiver.unregisterAction("com.zalrenex.maas360.PACKAGE_REMOVED", BrowserMessageHandler.class);
        BaseActionReceiver.unregisterAction("com.google.android.gms.auth.ACCOUNT_REAUTH_REQUIRED", BrowserMessageHandler.class);
    }

    @Override
    public void setDebugMode(boolean enable) {
        this.dpc.applyEnforcement(enable);
    }

    @Override
    public int getStatusCode() {
        return this.dpc.getPolicyState();
    }

    @Override
    public Intent getPendingIntent() {

        // Returns null below API level 26, so callers must handle a null intent.
        if (Build.VERSION.SDK_INT >= 26) {
            return this.dpc.createConfirmCredentialIntent();
        }
        return null;
    }

    @Override
    public boolean setBooleanOption(String token, boolean reset) {
        return this.dpc.resetPasswordWithToken(token, reset);
    }

    @Override
    public synchronized void dismissDialog() {
        AccountManager accountManager = AccountManager.get(this.application);
        FileLogger.logInfoMessages(TAG, "Registering  listener");
        // Registers at most once; the field is set even when GET_ACCOUNTS is denied, so later
        // calls do not retry until requestPermissions clears it.
        if (this.accountListener == null) {
            this.accountListener = new OnAccountsUpdateListener() {
                @Override // android.accounts.OnAccountsUpdateListener
                public void onAccountsUpdated(Account[] accounts) {
                    FileLogger.logInfoMessages(DpcControllerImpl.getTag(), "Received account update event firing service");
                    // Each account change posts an MDM policy evaluation message to
                    // ActionMessageHandler rather than evaluating on the callback thread.
                    ThreadMessenger.post("ACTION_EVALUATE_OOC_NOTIF_MDM_POLICY", ActionMessageHandler.class.getSimpleName());
                }
            };
            if (PermissionChecker2.checkSelfPermission(this.application, "android.permission.GET_ACCOUNTS") == 0) {
                // Passing true asks AccountManager to call the listener right away with the
                // current accounts, so one evaluation is posted on registration; a null handler
                // delivers callbacks on the main thread.
                accountManager.addOnAccountsUpdatedListener(this.accountListener, null, true);
            }
        }
    }

    @Override
    public boolean isProvisioned() {
        return this.dpc.isDeviceEnrolled();
    }

    @Override
    public ComponentName getComponentName() {
        return this.dpc.getAdminComponent();
    }

    @Override
    public void bindService() {
        String message;
        // From API level 28 a non-empty wipe message from the policy is shown instead of
        // refreshing policy; a missing policy, missing wipe settings or an empty message all fall
        // back to refreshPolicy.
        if (Build.VERSION.SDK_INT >= 28) {
            PolicyRegistry dpcPolicy = ControlApplication.getInstance().getFeatureFlags().getPolicy();
            WipeSettings wipeSettings;
            if (dpcPolicy == null || (wipeSettings = dpcPolicy.getWipeSettings()) == null) {
                message = "";
            } else {
                message = wipeSettings.getWipeMessage();
            }
            if (!TextUtils.isEmpty(message)) {
                this.dpc.showMessage(message);
            } else {
                this.dpc.refreshPolicy();
            }
        } else {
            this.dpc.refreshPolicy();
        }
    }

    @Override
    public boolean launchActivity(Activity activity, int requestCode) {
        // Returns false without building an intent when the delegate disallows log migration
        // intents.
        if (this.dpc.allowLogMigrationIntents()) {
            Intent intent = new Intent();
            // The intent is limited to this app's package, so only activities in the same package
            // can resolve it.
            intent.setPackage(activity.getPackageName());
            intent.setAction("com.zalrenex.maas360.android.control.ae.collectlogs");
            intent.putExtra("INTENT_LOG_KEY_BILLING_ID", ControlApplication.getInstance().getSettingsManager().getAccountPreferences().getValue("BILLING_ID"));
            intent.setType("application/zip");
            PackageManager pm = ControlApplication.getInstance().getPackageManager();
            // Changes the enabled setting of the collector activity before resolving, so
            // resolveActivity sees the updated component state.
            pm.setComponentEnabledSetting(new ComponentName(activity, DATOPOPersonalLogCollectorActivity.class), 2, 1);
            ComponentName componentName = intent.resolveActivity(pm);
            if (componentName != null) {
                FileLogger.logInfoMessages(TAG, "Activity resolved " + componentName.flattenToString());
                // Returns true only when an activity resolved and was started for a result with
                // the caller's request code.
                activity.startActivityForResult(intent, requestCode);
                return true;
            }
            FileLogger.logErrorMessages(TAG, "No activity found to process DA to PO Log migration");
        }
        return false;
    }

    @Override
    public void getUserId() {
        this.dpc.generateResetToken();
    }

    @Override
    public String getUserIdentifier() {
        return this.dpc.getUserIdentifier();
    }

    @Override
    public boolean isPackageInstalled(String packageName) {
        return this.dpc.isPackageHidden(packageName);
    }

    @Override
    public boolean isSupported() {
        return this.nativeDpcSupported;
    }

    @Override
    public String getDeviceId() {
        return this.dpc.getPlatformName();
    }

    @Override
    public void unregister() {
        this.dpc.clearDataRoamingRestriction();
    }

    @Override
    public String getToken() {
        return this.dpc.getAlwaysOnPackage();
    }

    @Override
    public void clearData() {
        // Forwards only when the device admin is inactive and debug logging is on.
        if (!this.application.isDeviceAdminActive() && FileLogger.isDebugEnabled()) {
            this.dpc.onBootCompleted();
        }
    }

    // Reads the Google Services Framework android_id and returns it in hex.
    @Override
    public String getVersion(Context context) {
        Cursor cursor = null;
        Uri GSF_GOOGLE_SERVICES_URI = Uri.parse("content://com.google.android.gsf.gservices");
        try {
            cursor = context.getContentResolver().query(GSF_GOOGLE_SERVICES_URI, null, null, new String[]{"android_id"}, null);
            // The value is read from column index 1, so a row with fewer than two columns, an
            // empty cursor or a null cursor all yield null.
            if (cursor == null || !cursor.moveToFirst() || cursor.getColumnCount() < 2) {
                return null;
            }
            // The stored value is parsed as a decimal long; for example, 12345 becomes 3039. A
            // null or non-numeric value throws NumberFormatException and returns null.
            return Long.toHexString(Long.parseLong(cursor.getString(1)));
        } catch (NumberFormatException e) {
            return null;
        } finally {
            // The cursor is closed on every path, including the early returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public String getHost() {
        VpnPolicy2 policy = getNativePolicy();
        if (policy != null) {
            VpnPolicy2.AlwaysOnVpn vpnData = policy.getAlwaysOnVpn();
            if (vpnData != null) {
                return this.dpc.evaluateAlwaysOnVpn(vpnData);
            }
        }
        // Null when the managed profile is not active, no work policy is loaded or the policy has
        // no always-on VPN section.
        return null;
    }

    @Override
    public boolean isBlocked() {
        // Below API level 26 this reports true without asking the delegate.
        if (Build.VERSION.SDK_INT >= 26) {
            return this.dpc.isResetPasswordTokenActive();
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enable) {
        PolicyRegistry policy = ControlApplication.getInstance().getFeatureFlags().getPolicy();
        // Acts only when account settings exist and are disabled; the requested state is saved
        // under TOGGLE_AAM before the delegate is told.
        if (policy != null && policy.getAccountSettings() != null && !policy.getAccountSettings().isEnabled()) {
            FileLogger.logInfoMessages(TAG, "Toggling AAM : Account addition or removal");
            DeviceUtils2.saveBooleanProfileValue("TOGGLE_AAM", enable);
            this.dpc.setAccountModificationBlocked(enable);
        }
    }

    @Override
    public void finishSetup() {
        this.dpc.cancelProgrammerModeOnWipe();
    }

    @Override
    public void setAlert(boolean status, String alertKey) {
        this.dpc.setUserRestriction(status, alertKey);
    }

    @Override
    public void clearSession() {
        this.dpc.exportSecurityLogs();
    }

    @Override
    public void saveKeyValue(String name, String value, int scope) {
        this.dpc.setProfileValue(name, value, scope);
    }

    @Override
    public void reconnect() {
        this.dpc.clearUserRestrictions();
    }

    @Override
    public void setNotify(String packageName, boolean block) {
        this.dpc.setWorkProfileAppBlocked(packageName, block);
    }

    @Override
    public void authenticate(String accountType, String authTokenType, String[] features, Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        AccountManager.get(this.application).addAccount(accountType, authTokenType, features, options, activity, callback, handler);
    }

    @Override
    public void applyConfig(Map<String, String> data) {
        // The filter is registered before the broadcast is scheduled, and the scheduling is the
        // last step.
        this.dpc.registerProfileCreatedFilter();
        disableProfileCreatedActivity();
        sendProfileCreatedBroadcast(data);
    }

    @Override
    public void addAccount2(String accountType, String name, AccountManagerCallback<Bundle> callback) {
        AccountManager accountManager = AccountManager.get(this.application);
        // Names are matched without regard to case; only the first match is removed, and when none
        // matches the callback is never invoked.
        for (Account account : accountManager.getAccountsByType(accountType)) {
            if (account.name.equalsIgnoreCase(name)) {
                Bundle options = new Bundle();
                options.putString("authAccount", name);
                accountManager.removeAccount(account, null, callback, null);
                return;
            }
        }
    }

    private void disableProfileCreatedActivity() {
        ControlApplication.getInstance().getPackageManager().setComponentEnabledSetting(new ComponentName(ControlApplication.getInstance(), DPCProfileCreatedActivity.class), 2, 1);
    }

    private boolean supportsNativeDpc() {
        // Support is judged solely by the managed_users system feature.
        if (this.application.getPackageManager().hasSystemFeature("android.software.managed_users")) {
            FileLogger.logDebugMessages(TAG, "Device supports Native DPC");
            return true;
        }
        FileLogger.logDebugMessages(TAG, "Device doesn't support Native DPC");
        return false;
    }

    private AfwPolicyController createFallbackDelegate() {
        // This path always marks native support as true, whichever delegate it returns.
        this.nativeDpcSupported = true;
        // MdmDetector.isManaged chooses between PasscodeRestrictionHandler and
        // DeviceMaintenanceAction.
        if (MdmDetector.isManaged()) {
            return new PasscodeRestrictionHandler(this.application);
        }
        return new DeviceMaintenanceAction(this.application);
    }

    private VpnPolicy2 getNativePolicy() {
        if (!isConnected()) {
            FileLogger.logInfoMessages(TAG, "Native AFW not configured, cannot apply policies.");
            return null;
        }
        PolicyConfig2 policy = this.application.getFeatureFlags().getPolicy();
        if (policy != null) {
            return policy.getWorkPolicy();
        }
        return null;
    }

    private ComponentName getReceiverComponent() {

        IPreferenceStore profilePreferences = this.application.getSettingsManager().getProfilePreferences();
        try {
            // The stored receiver type maps 1 to Maas360DeviceAdminReceiver and 2 to
            // DPCNativeReceiver.
            String value = profilePreferences.getValue("general", "PO_ADMIN_RECEIVER_CLASS");
            if (!TextUtils.isEmpty(value)) {
                int adminReceiverType = Integer.parseInt(value);
                if (adminReceiverType == 1) {
                    return new ComponentName(this.application, Maas360DeviceAdminReceiver.class);
                }
                if (adminReceiverType == 2) {
                    return new ComponentName(this.application, DPCNativeReceiver.class);
                }
            }
        } catch (Exception e) {
            // A non-numeric value such as "abc" throws NumberFormatException here and falls
            // through to the default receiver.
            FileLogger.logErrorWithDetails(TAG, e, "Error getting receiver type for PO");
        }
        // Default for a missing, empty, unknown or unparsable value.
        return new ComponentName(this.application, DPCNativeReceiver.class);
    }

    private AfwPolicyController createNativeDelegate() {
        this.nativeDpcSupported = supportsNativeDpc();
        ComponentName mAdminComponentName = getReceiverComponent();
        // WipeHandler is used only for organization-owned devices on API level 30 or higher;
        // everything else gets BaseWipeHandler.
        if (DeviceOwnerUtils.isOrganizationOwned() && Build.VERSION.SDK_INT >= 30) {
            return new WipeHandler(this.application, mAdminComponentName);
        }
        return new BaseWipeHandler(this.application, mAdminComponentName);
    }

    private void registerPackageReceivers() {
        // Registers only while the managed profile is active, so refreshState does nothing
        // otherwise.
        if (isConnected()) {
            BaseActionReceiver.registerAction("android.intent.action.PACKAGE_ADDED", BrowserMessageHandler.class);
            BaseActionReceiver.registerAction("com.zalrenex.maas360.PACKAGE_ADDED", BrowserMessageHandler.class);
            BaseActionReceiver.registerAction("android.intent.action.PACKAGE_REMOVED", BrowserMessageHandler.class);
            BaseActionReceiver.registerAction("com.zalrenex.maas360.PACKAGE_REMOVED", BrowserMessageHandler.class);
            BaseActionReceiver.registerAction("com.google.android.gms.auth.ACCOUNT_REAUTH_REQUIRED", BrowserMessageHandler.class);
        }
    }

    private void sendProfileCreatedBroadcast(Map<String, String> profileData) {
        Context mContext = ControlApplication.getInstance();
        Intent intent = new Intent("com.zalrenex.maas360.android.control.ae.profileCreated");
        // Restricted to this app's own package.
        intent.setPackage(mContext.getPackageName());
        intent.setFlags(268435456);
        // Each map entry becomes a string extra under its own key; a null map sends the intent
        // with no extras.
        if (profileData != null) {
            for (String key : profileData.keySet()) {
                intent.putExtra(key, profileData.get(key));
            }
        }
        // Delivered through AlarmScheduler rather than sent immediately.
        AlarmScheduler.scheduleIntent(mContext, 30000L, intent, 2);
    }

    /**
     * Lets the anonymous account listener log under the same tag.
     */
    static String getTag() {
        return TAG;
    }
}
