/*
 * Carries out device-management policy work for the control application. It reads the current and
 * previous policy from MdmPolicyHub, applies or removes the Exchange, generic email, DLP, VPN and
 * bookmark items each policy lists, and undoes them on selective wipe. Most changes to enforced
 * items run under one static lock, and replaceStatus, clearPolicySettings and
 * reenforceCurrentPolicy all reach applyPolicyItems. That call enforces current items, removes
 * items left only in the previous policy, or removes current items. UPN lookup and policy
 * assignment go out as web-service tickets handled by anonymous subscribers, and failed UPN
 * lookups are rescheduled through the inherited retry scheduler. The interface methods also answer
 * status queries such as encryption state, email configuration state, pending compliance rules and
 * storage sizes in megabytes.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;
import com.zalrenex.maas360.android.control.policy.model.WebShortcutsPolicyDAModel;
import com.zalrenex.maas360.android.control.receivers.BaseActionReceiver;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.control.ui.InstallAppActivity;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.device.policies.AssignPolicyToDevice;
import com.zalrenex.maas360.android.webservices.resources.v10.device.policies.UPN;
import com.samsung.android.knox.net.firewall.DomainFilterReport;
import com.samsung.android.knox.net.firewall.DomainFilterRule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Each interface method below is described by what its body does, since several bodies return
 * values unrelated to the method's name.
 */
public class PolicyEnforcer2 extends RetryScheduler3 implements FirewallController {
    /**
     * Set in the static block and passed, directly or through getLogTag, to every FileLogger call
     * in this class.
     */
    private static final String LOG_TAG;
    /**
     * Static, so one monitor is shared by every instance. Java monitors are reentrant, which lets
     * replaceStatus and clearPolicySettings call applyPolicyItems and enforceBookmarkSettings
     * while they already hold it.
     */
    private static final Object LOCK;
    /**
     * Created in the constructor; supplies the feature and device-admin warnings for
     * getPendingRules and decides the encryption alert in getName.
     */
    private final PermissionWarningCollector featurePolicyHandler;
    /**
     * Volatile so a value stored by setConfig on one thread is seen by getConfig on another; in
     * this class it is written only by setConfig.
     */
    private volatile PiiPolicy policyListener;
    
    /**
     * True only when getName reports "Encryption Complete", which happens when the feature handler
     * flags the storage encryption status; any failure inside getName yields "Not Available" and
     * so false.
     */
    @Override
    public boolean isDomainFilterEnabled() {
        return "Encryption Complete".equals(this.getName());
    }

    @Override
    public void refresh() {
    }

    /**
     * Returns null rather than an empty list, so callers must check for null before iterating.
     */
    @Override
    public List<DomainFilterReport> getReports() {
        return null;
    }

    /**
     * Reconciles the stored email configuration state with live checks of the generic and Exchange
     * configurations of the current policy, then returns the state read again from preferences.
     * The flag only controls whether the Exchange configuration is checked live; getMode passes
     * false.
     */
    @Override
    public AccessHelper.AccessState resolveMode(final boolean b) {
        final AccessHelper.AccessState queryEmailStatus = this.queryEmailStatus();
        try {
            final SettingsStore7 preferences = this.controlApplication.getSettingsManager().getPreferences();
            final PolicyConfig2 status = this.getStatus();
            final ApiManager accountManager = ControlApplication.getInstance().getAccountManager();
            if (status != null) {
                final GenericEmailConfig genericEmailConfig = status.getGenericEmailPolicy();
                // Shared by the generic and the Exchange check; the latter may keep the former's result
                int n = -1111111111;
                // The starting value matches neither 1 nor -1, so without a live check neither
                // branch below fires. For example, with a generic configuration and a null API
                // manager, n keeps its start value and nothing is written.
                if (genericEmailConfig != null && genericEmailConfig.config != null) {
                    final OemPolicyBase apiManager = accountManager.getApiManager();
                    if (apiManager != null) {
                        n = apiManager.getConfigStatus(genericEmailConfig);
                    }
                    // A live result of 1 means configured. It is recorded only when the stored
                    // state is not already SUCCESS, so applyEmailSetting reports a new
                    // configuration once rather than on every call.
                    if (n == 1) {
                        if (queryEmailStatus == AccessHelper.AccessState.IN_PROGRESS || queryEmailStatus == AccessHelper.AccessState.FAILURE || queryEmailStatus == AccessHelper.AccessState.NOT_RELEVANT) {
                            preferences.setEmailConfigStatus(genericEmailConfig.config.emailAddress, 1);
                            this.applyEmailSetting(genericEmailConfig.config.emailAddress, false, true);
                        }
                    }
                    // A stored SUCCESS contradicted by a live -1 is downgraded. queryEmailStatus
                    // maps -1 to NOT_RELEVANT, so the next read returns that state.
                    if (queryEmailStatus == AccessHelper.AccessState.SUCCESS && n == -1) {
                        preferences.setEmailConfigStatus(genericEmailConfig.config.emailAddress, -1);
                        this.applyEmailSetting(genericEmailConfig.config.emailAddress, false, false);
                    }
                }
                final AccessHelper exchangePolicy = status.getExchangePolicy();
                if (exchangePolicy != null && exchangePolicy.config != null) {
                    final ExchangeEmailHandler emailClient = accountManager.getEmailClient();
                    if (emailClient != null) {
                        // When the flag is false, n still holds the generic result. For example,
                        // if the generic check returned 1 and the stored state is FAILURE, the
                        // Exchange address is also stored as 1 and reported as configured.
                        if (b) {
                            n = emailClient.checkConfiguration(exchangePolicy.config);
                        }
                    }
                    if (n == 1) {
                        if (queryEmailStatus == AccessHelper.AccessState.IN_PROGRESS || queryEmailStatus == AccessHelper.AccessState.FAILURE || queryEmailStatus == AccessHelper.AccessState.NOT_RELEVANT) {
                            preferences.setEmailConfigStatus(exchangePolicy.config.accountEmail, 1);
                            this.applyEmailSetting(exchangePolicy.config.accountEmail, true, true);
                        }
                    }
                    if (queryEmailStatus == AccessHelper.AccessState.SUCCESS && n == -1) {
                        preferences.setEmailConfigStatus(exchangePolicy.config.accountEmail, -1);
                        this.applyEmailSetting(exchangePolicy.config.accountEmail, true, false);
                    }
                }
            }
            // Read again so the caller sees any status written above; if anything throws, the
            // state read on entry is returned instead.
            return this.queryEmailStatus();
        }
        catch (Exception ex) {
            FileLogger.logError(PolicyEnforcer2.LOG_TAG, ex);
            return queryEmailStatus;
        }
    }

    /**
     * A non-null argument is ignored; only a null argument has an effect, and that effect is a log
     * line.
     */
    @Override
    public void setCallback(final OocParamUiModel oocParamUiModel) {
        if (oocParamUiModel == null) {
            FileLogger.logErrorMessages(PolicyEnforcer2.LOG_TAG, "OOCParamModel null while starting Background thread");
        }
    }

    /**
     * True when an identity certificate alias is configured and the enrollment manager holds it,
     * or when any certificate in the current certificate policy still needs installing. For
     * example, with password-only credentials the alias stays null, and a map {"a"} where
     * needsInstall("a") is true returns true; a null or empty map returns false.
     */
    @Override
    public boolean isProxyEnabled() {
        String certificateAlias = null;
        final AccountConfig.PolicySettings accountSettings = this.controlApplication.getSettings().getAccountSettings();
        // Only the certificate and password-and-certificate credential types carry an alias; for
        // other types certificateAlias stays null and the check falls through to the policy
        // certificates.
        if (accountSettings.getCredentialType().equals(AccountConfig.CredentialType.CERTIFICATE) || accountSettings.getCredentialType().equals(AccountConfig.CredentialType.PASSWORD_AND_CERTIFICATE)) {
            certificateAlias = accountSettings.getCertificateAlias();
        }
        if (!TextUtils.isEmpty((CharSequence)certificateAlias) && this.controlApplication.getSettingsManager().getEnrollmentManager().hasCertificate(certificateAlias)) {
            return true;
        }
        final PolicyConfig2 status = this.getStatus();
        if (status != null) {
            if (status.getCertificatePolicy() != null) {
                final AppPolicy certificatePolicy = status.getCertificatePolicy();
                final Map<String, String> certificates = certificatePolicy.getCertificates();
                if (certificates != null) {
                    if (!certificates.isEmpty()) {
                        final Iterator<String> iterator = certificates.keySet().iterator();
                        while (iterator.hasNext()) {
                            if (certificatePolicy.needsInstall(iterator.next())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only the argument 4 has an effect. The five profile-type checks run in a fixed order, and
     * the first type that both exists and has its install still pending removes every VPN profile
     * of the current policy, so at most one removal happens per call.
     */
    @Override
    public void setRetryCount(final int n) {
        synchronized (PolicyEnforcer2.LOCK) {
            if (this.getStatus() != null) {
                if (n == 4) {
                    if (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.CISCO_ANYCONNECT) && VpnInstallPrompts.isCiscoAnyConnectPending()) {
                        this.getStatus().getVpnPolicy().removeAllProfiles();
                    }
                    else if (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.ARUBA_VIA) && VpnInstallPrompts.isArubaViaPending()) {
                        this.getStatus().getVpnPolicy().removeAllProfiles();
                    }
                    else if (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.F5_EDGE_CLIENT) && VpnInstallPrompts.isF5EdgeClientPending()) {
                        this.getStatus().getVpnPolicy().removeAllProfiles();
                    }
                    else if (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.PULSE_SECURE) && VpnInstallPrompts.isPulseSecurePending()) {
                        this.getStatus().getVpnPolicy().removeAllProfiles();
                    }
                    else if (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.MAAS360_VPN) && VpnInstallPrompts.isMaas360VpnPending()) {
                        this.getStatus().getVpnPolicy().removeAllProfiles();
                    }
                }
            }
        }
    }

    /**
     * Looks up the user's UPN from the server only when one is required and none is stored yet.
     * The request carries the user domain, username, stored email address and billing ID, and the
     * result is handled later by the ticket subscriber.
     */
    @Override
    public void clearSettings() {
        if (!PolicyChangeTracker.isUpnRequired()) {
            FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "UPN not required");
            return;
        }
        final SettingsStore7 preferences = this.controlApplication.getSettingsManager().getPreferences();
        final String userDomain = DeviceUtils2.getUserDomain();
        final String username = DeviceUtils2.getUsername();
        final String value = preferences.getValue("EmailAddress");
        final String value2 = preferences.getValue("policy.email.upn");
        // A UPN already stored ends the call here, so reset(), which clears only the retry
        // counter, still does nothing once a UPN has been saved.
        if (!TextUtils.isEmpty((CharSequence)value2)) {
            final String logTag = PolicyEnforcer2.LOG_TAG;
            final String[] array = new String[3];
            array[0] = "UPN ";
            array[1] = value2;
            array[2] = " already exist";
            FileLogger.logInfoMessages(logTag, array);
            return;
        }
        final String value3 = preferences.getValue("BILLING_ID");
        final UPN upn = new UPN();
        upn.setQueryDomain(userDomain);
        upn.setQueryUserName(username);
        upn.setQueryEmailId(value);
        upn.setBillingId(value3);
        // Auth configuration is applied to the resource before the request is built, and the
        // subscriber is registered on the ticket bus together with the request; it captures
        // preferences, username and userDomain from this call.
        AppComponent.getInstance().getWebserviceManager().getTicketEventBus().subscribe(AppComponent.getInstance().getWebserviceManager().getRequestFactory().fetchUpn((UPN) new WebservicesResourceManager<>().applyAuthConfig(upn)), new Object() {
            @SubscribeForTicketEvents
            public void subscribeForTicketEvent(final Ticket ticket, final OperationStatus operationStatus) {
                // Only the FINISHED status is handled and other statuses are ignored. An
                // exception, an unsuccessful response and a null UPN each log a message and
                // schedule a retry, so only a non-null UPN ends the retry chain.
                if (operationStatus == OperationStatus.FINISHED) {
                    final ResourceResult result = AppComponent.getInstance().getWebserviceManager().getResultStore().getResult(ticket);
                    if (result.getException() != null) {
                        FileLogger.logErrorMessages(PolicyEnforcer2.getLogTag(), "Exception while trying to fetch UPN for Username: " + username + ", Domain: " + userDomain);
                        PolicyEnforcer2.scheduleUpnRetryFor(PolicyEnforcer2.this);
                        return;
                    }
                    final UPN upn = (UPN) result.getResource();
                    if (!upn.isRequestSuccessful()) {
                        FileLogger.logErrorMessages(PolicyEnforcer2.getLogTag(), "Failed while trying to fetch UPN for Username: " + username + ", Domain: " + userDomain);
                        PolicyEnforcer2.scheduleUpnRetryFor(PolicyEnforcer2.this);
                        return;
                    }
                    if (upn.getUpn() == null) {
                        FileLogger.logWarningMessages(PolicyEnforcer2.getLogTag(), "No UPN found for Username: " + username + ", Domain: " + userDomain);
                        PolicyEnforcer2.scheduleUpnRetryFor(PolicyEnforcer2.this);
                        return;
                    }
                    // The UPN is saved before the context-change broadcast and before the policy
                    // stores are updated, so anything reading the preference after the broadcast
                    // finds the new value.
                    preferences.put("policy.email.upn", upn.getUpn());
                    IntentScheduler.broadcastToSelf(PolicyEnforcer2.this.controlApplication, EventFactory.createEvent(Event.CONTEXT_CHANGE));
                    PolicyEnforcer2.notifyUpn(PolicyEnforcer2.this, upn.getUpn());
                }
            }
        });
    }

    /**
     * Hands the retry to the inherited scheduler with the restart action, the
     * ScheduledEventReceiver class and the counter key "policy.email.upn.retryAttempt", which is
     * the key reset() removes; the returned flag is written to the log.
     */
    private void scheduleUpnRetry() {
        final boolean retryResult = this.scheduleRetry(300, 2, "ACTION_RESTART_UPN_WEBSERVICE", "policy.email.upn.retryAttempt", ScheduledEventReceiver.class, true);
        FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Retry to fetch UPN value:" + retryResult);
        if (retryResult) {
            FileLogger.logErrorMessages(PolicyEnforcer2.LOG_TAG, "Scheduling retry to fetch UPN value failed");
        }
    }

    /**
     * Clears the stored UPN retry counter, then starts the lookup again through clearSettings.
     */
    @Override
    public void reset() {
        this.controlApplication.getSettingsManager().getPreferences().remove("policy.email.upn.retryAttempt");
        this.clearSettings();
    }

    /**
     * When the field is null, this asks the task runner to fetch the PII policy and then returns
     * the field. The result is non-null only if setConfig has stored a value by the time of the
     * return.
     */
    @Override
    public PiiPolicy getConfig() {
        if (this.policyListener == null) {
            this.controlApplication.getTaskRunner().fetchPiiPolicy(false);
        }
        return this.policyListener;
    }

    @Override
    public void setConfig(final PiiPolicy policyListener) {
        this.policyListener = policyListener;
    }

    @Override
    public void setLogging(final boolean b) {
    }

    @Override
    public Map<String, String> getSettingsMap() {
        return PlaceholderUtils.getPlaceholderMap();
    }

    /**
     * Builds the list of out-of-compliance items for the current policy and never returns null.
     * With no current policy, or while the migration manager reports the device as ready, the list
     * comes back empty.
     */
    @Override
    public List<OocParamModel> getPendingRules() {
        final BasePolicyConfig status = this.getStatus();
        final List<OocParamModel> list = new ArrayList<OocParamModel>();
        FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Evaluate And Get OOC Item for " + status);
        if (status != null) {
            if (DaToPoMigrationManager.getInstance().isDeviceReady()) {
                FileLogger.logWarningMessages(PolicyEnforcer2.LOG_TAG, "Ignoring Policy Evaluation as DA to PO is in progress");
                return list;
            }
            // Each policy adds its own warnings. The work policy adds the login manager's enforced
            // policies, the feature policy adds the feature warnings, and outside MDM mode the
            // device-admin policy adds device-admin warnings. Any other name, including the work
            // policy in the else branch, adds nothing further.
            for (final PolicyContext policyContext : status.getPolicies()) {
                if ("Android Work Policy".equals(policyContext.getName())) {
                    final List<OocParamModel> workPolicyRules = this.controlApplication.getLoginManager().getEnforcedPolicies();
                    if (workPolicyRules != null) {
                        if (workPolicyRules.size() > 0) {
                            list.addAll(workPolicyRules);
                        }
                    }
                }
                if (policyContext.getName().equals("Device Feature Policy")) {
                    final List<OocParamModel> featureWarnings = this.featurePolicyHandler.getFeatureWarnings();
                    if (featureWarnings != null) {
                        if (featureWarnings.size() > 0) {
                            list.addAll(featureWarnings);
                        }
                    }
                }
                else {
                    if (ControlUtils.isMdmMode()) {
                        continue;
                    }
                    if (!"Device Admin Policy".equals(policyContext.getName())) {
                        continue;
                    }
                    this.featurePolicyHandler.addDeviceAdminWarnings(list, status.getDeviceAdminSettings());
                }
            }
            // Pending changes from the policy hub are appended after the per-policy items. A
            // device owner also triggers a policy refresh through enable(), and kiosk mode records
            // an analytics event.
            list.addAll(MdmPolicyHub.getInstance().getPendingChanges());
            if (DeviceOwnerUtils.isDeviceOwner()) {
                this.enable();
            }
            if (KioskUtils.isKioskEnabled()) {
                Analytics.trackEvent("POLICY_EVALUATION");
            }
        }
        return list;
    }

    @Override
    public List<OocParamModel> getWhitelist() {
        return AppComponent.getInstance().getComplianceManager().getOocItems();
    }

    /**
     * Policies count as available from three sources checked in order: the persona policy status
     * flag, then the profile policy when persona is enabled, and otherwise the current MDM policy.
     */
    @Override
    public boolean isConnected() {
        FileLogger.logDebugMessages(PolicyEnforcer2.LOG_TAG, "Checking if policies are available");
        if (this.controlApplication.getSettings().getPersonaPolicyStatus().isAvailable()) {
            return true;
        }
        if (ControlUtils.isPersonaEnabled()) {
            return AppComponent.getInstance().getProfileManager().getProfilePolicy() != null;
        }
        return this.getStatus() != null;
    }

    /**
     * Removes every stored persona policy key and the policy CRC, and deletes the stored policy
     * files. The availability flag is cleared before settings are re-initialized and listeners
     * notified, so the notification follows the cleared state.
     */
    @Override
    public void disconnect() {
        final SettingsStore7 preferences = this.controlApplication.getSettingsManager().getPreferences();
        preferences.remove("policy.persona.PolicyAvailable");
        preferences.remove("policy.persona.data");
        preferences.remove("policy.persona.id");
        preferences.remove("policy.marker");
        preferences.remove("policy.persona.name");
        preferences.remove("policy.persona.retryAttempt");
        preferences.remove("policy.persona.PERSONA_POLICY_XML");
        preferences.remove("policy.persona.version");
        preferences.remove("policy.persona.PolicyNotAvailable");
        preferences.remove("persona_policy_CRC");
        PolicyFileStore.deleteAll();
        this.controlApplication.getSettings().getPersonaPolicyStatus().setAvailable(false);
        this.controlApplication.getSettings().initialize();
        this.controlApplication.getSettings().notifyChanged();
    }

    /**
     * Undoes clearCache. Outside MDM mode, the temporary excuses for the two package names in the
     * split string are removed, and the policy is then refreshed so the settings apps fall back
     * under enforcement.
     */
    @Override
    public void stopService() {
        if (ControlUtils.isMdmMode()) {
            return;
        }
        FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Removing settings from Forceful enablement");
        this.controlApplication.getNotificationHelper().removeTempExcuses("com.android.settings;com.lge.settings.easy".split(";"));
        this.enable();
    }

    /**
     * Re-applies the stored policies by passing the previous and current policy to replaceStatus;
     * holding the lock here is allowed because replaceStatus takes the same reentrant monitor.
     */
    @Override
    public void startService() {
        synchronized (PolicyEnforcer2.LOCK) {
            this.replaceStatus(this.getState(), this.getStatus());
        }
    }

    /**
     * Returns the compliance settings' custom remove-MDM message when it is non-empty. Otherwise
     * it returns the default resource string formatted with the app name, which is built on every
     * call whether used or not.
     */
    @Override
    public String getSessionId() {
        final String defaultMessage = String.format(this.controlApplication.getString(StringResourceIds2.msg_on_remove_mdm_def), ControlUtils.getAppName());
        final ComplianceSettings complianceSettings = ComplianceProvider.getComplianceSettings();
        if (complianceSettings != null && !TextUtils.isEmpty((CharSequence)complianceSettings.getRemoveMdmMessage(this.controlApplication))) {
            return complianceSettings.getRemoveMdmMessage(this.controlApplication);
        }
        return defaultMessage;
    }

    /**
     * Routes a UI action to the matching handler thread through ThreadMessenger. A null request is
     * logged and ignored, and an unrecognized action is logged. getAction must not return null,
     * because a switch on a null String throws NullPointerException.
     */
    @Override
    public void setListener(final LaunchRequest launchRequest) {
        if (launchRequest == null) {
            FileLogger.logErrorMessages(PolicyEnforcer2.LOG_TAG, "UiPolicyParam null while starting Background thread");
            return;
        }
        final String action = launchRequest.getAction();
        switch (action) {
            default: {
                FileLogger.logErrorMessages(PolicyEnforcer2.LOG_TAG, "Not an handled intent key for starting background message thread");
                return;
            }
            case "ENFORCE_NATIVE_EMAIL_SETTINGS": {
                ThreadMessenger.post("ACTION_CONFIGURE_NATIVE_EMAIL_ACCOUNT_FROM_UI", SecureEmailMessageHandler.class.getSimpleName());
                return;
            }
            // Only this case sends extra data: a bundle marking the certificate type as
            // UserIdentity for the browser message handler.
            case "DPC_INSTALL_ID_CERT": {
                final Bundle bundle = new Bundle();
                bundle.putString("INSTALL_CERT_TYPE_EXTRA", "UserIdentity");
                ThreadMessenger.postWithData("INSTALL_CERTS_INTENT", BrowserMessageHandler.class.getSimpleName(), bundle);
                return;
            }
            case "ENFORCE_VPN_SETTINGS_DA": {
                ThreadMessenger.post("ACTION_DA_ENFORCE_VPN_SETTINGS_FROM_UI", VpnMessageHandler.class.getSimpleName());
                return;
            }
            case "ENFORCE_GENERIC_EMAIL_SETTINGS": {
                ThreadMessenger.post("ACTION_ENFORCE_GENERAL_EMAIL_SETTINGS_FROM_UI", ActionMessageHandler.class.getSimpleName());
                return;
            }
            case "ENFORCE_SECURE_EMAIL_SETTINGS": {
                ThreadMessenger.post("ACTION_ENFORCE_SECURE_EMAIL_SETTINGS_FROM_UI", ActionMessageHandler.class.getSimpleName());
                return;
            }
        }
    }

    /**
     * Cancels anything the inherited scheduler has pending, then registers the media-unmounted
     * receiver; pause() reverses both steps and stop() simply calls pause().
     */
    @Override
    public void start() {
        this.cancelAll();
        BaseActionReceiver.registerReceiver("android.intent.action.MEDIA_UNMOUNTED", ActionMessageHandler.class);
    }

    /**
     * Cancels the passcode expiry notification, then opens the activity whose action string is
     * carried in the intent's extra.
     */
    @Override
    public void handleIntent(final Intent intent) {
        PasscodeExpiryNotifier.cancelPasscodeNotification();
        final String stringExtra = intent.getStringExtra("com.zalrenex.maas360.android.control.services.PASSCODE_EXPIRATION_EXTRA_ACTION");
        final Intent intent2 = new Intent(stringExtra);
        intent2.addFlags(268435456);
        intent2.addFlags(32768);
        // The system-dialog close broadcast is only sent below API level 31, where the platform
        // still accepts it from apps.
        if (Build.VERSION.SDK_INT < 31) {
            this.controlApplication.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        }
        this.controlApplication.startActivity(intent2);
    }

    @Override
    public void pause() {
        this.cancelAll();
        BaseActionReceiver.unregisterReceiver("android.intent.action.MEDIA_UNMOUNTED", ActionMessageHandler.class);
    }

    @Override
    public void resume() {
        PolicyManager.getInstance().activatePolicy();
    }

    /**
     * Always true, whatever setActive was last given, since setActive does nothing.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void stop() {
        this.pause();
    }

    @Override
    public void setActive(final boolean b) {
    }

    /**
     * Returns the total size of the internal data partition in megabytes, as computed by
     * getStorageSizeAt.
     */
    @Override
    public long getTimeout() {
        return getStorageSizeAt(Environment.getDataDirectory().getPath());
    }

    @Override
    public void setOptions(final PasswordPolicy3 passwordPolicy3) {
    }

    /**
     * Maps the device's storage encryption status to a label. The feature handler's alert check
     * runs first and can override any numeric value; otherwise 0, 1 and 2 get their own labels and
     * anything else is "Not Available". For example, status 2 that is not flagged gives
     * "Encryption In Progress".
     */
    @Override
    public String getName() {
        String s = null;
        try {
            final DevicePolicyHelper2 instance = DevicePolicyHelper2.getInstance();
            if (instance != null) {
                final int storageEncryptionStatus = instance.getStorageEncryptionStatus();
                if (this.featurePolicyHandler.isDeviceStateAlert(storageEncryptionStatus)) {
                    s = "Encryption Complete";
                }
                else if (storageEncryptionStatus == 0) {
                    s = "Not Supported";
                }
                else if (storageEncryptionStatus == 1) {
                    s = "No Encryption";
                }
                else if (storageEncryptionStatus == 2) {
                    s = "Encryption In Progress";
                }
                else {
                    s = "Not Available";
                }
                FileLogger.logDebugMessages(PolicyEnforcer2.LOG_TAG, "Encryption Status : " + storageEncryptionStatus);
                return s;
            }
            return "Not Available";
        }
        catch (NoSuchMethodError noSuchMethodError) {
            final String logTag = PolicyEnforcer2.LOG_TAG;
            final String[] array = new String[2];
            array[0] = "NoSuchMethodError";
            array[1] = noSuchMethodError.getMessage();
            FileLogger.logWarningMessages(logTag, array);
        }
        catch (Exception ex) {
            final String logTag2 = PolicyEnforcer2.LOG_TAG;
            final String[] array2 = new String[1];
            array2[0] = ex.getMessage();
            FileLogger.logWarningMessages(logTag2, array2);
        }
        return "Not Available";
    }

    /**
     * Throughout this class "status" means the current policy and "state" means the previous one,
     * both held by MdmPolicyHub.
     */
    @Override
    public PolicyConfig2 getStatus() {
        return MdmPolicyHub.getInstance().getCurrentPolicy();
    }

    @Override
    public PolicyConfig2 getState() {
        return MdmPolicyHub.getInstance().getPreviousPolicy();
    }

    /**
     * Shows or hides the web shortcuts only when the current policy has a web shortcuts policy;
     * with no current policy the call does nothing.
     */
    @Override
    public void setVisible(final boolean b) {
        final BasePolicyConfig status = this.getStatus();
        if (status != null) {
            if (status.getWebShortcutsPolicy() != null) {
                WebShortcutHelper.setShortcutsVisible(b);
            }
        }
    }

    @Override
    public List<DomainFilterRule> getFilterRules() {
        return null;
    }

    /**
     * Adds the app policy's launch request to the list and returns its flagged value when any of
     * its certificates is used by the current VPN policy or still needs installing; otherwise it
     * returns 0. For example, with certificates {a, b} where only b needs installing, the request
     * is added once and its value returned. appPolicy must be non-null.
     */
    @Override
    public int applyFilters(final List<LaunchRequest> list, final AppPolicy appPolicy, final boolean b, final List<CertificateEntry> list2) {
        final LaunchRequest policyItem = this.getPolicyItem(appPolicy, b, list2);
        final Map<String, String> certificates = appPolicy.getCertificates();
        boolean flagged = false;
        if (policyItem != null && certificates != null) {
            for (final String s : certificates.keySet()) {
                final VpnPolicy3 vpnPolicy3 = this.getVpnPolicy();
                if (vpnPolicy3 != null && vpnPolicy3.usesCertificate(s)) {
                    flagged = true;
                }
                if (appPolicy.needsInstall(s)) {
                    flagged = true;
                }
            }
        }
        if (flagged) {
            list.add(policyItem);
            return policyItem.getFlaggedValue();
        }
        return 0;
    }

    /**
     * The flag requests a reset of the secure email account. The email retry schedule is always
     * cleared first. Nothing more happens when secure email is disabled, a selective wipe is
     * active, or no handler exists. Otherwise a reset deletes the account, a missing companion app
     * prompts an install, and an unconfigured account opens the credentials activity.
     */
    @Override
    public void setDebug(final boolean b) {
        final PersonaPolicy2 personaPolicy = ControlApplication.getInstance().getSettings().getPersonaPolicy();
        new EmailRetryScheduler2().clearSchedule(this.getControlApplication());
        if (!personaPolicy.isSecureEmailEnabled()) {
            FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Secure Email not enabled for device");
            return;
        }
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Cannot configure email since selective wipe is enforced");
            return;
        }
        final SecureEmailConfigHandler secureEmailHandler = ControlApplication.getInstance().getAccountManager().getSecureEmailHandler();
        if (secureEmailHandler != null) {
            FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Configuring Secure Email Setting");
            final ControlApplication instance = ControlApplication.getInstance();
            final String accountName = ControlApplication.getInstance().getSettings().getSecureEmailConfig().getAccountName();
            if (b) {
                FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Secure email Reset is set. So deleting Secure Email before reconfiguring");
                // A DLP status is published for the account before the wipe flag is cleared and
                // the account is reset, so listeners hear of the removal first.
                instance.getSettingsManager().getNotifier().publish(new DlpPolicyStatus("Enterprise DLP policy", accountName, 4));
                SelectiveWipeHelper.clearSecureEmailWipe();
                secureEmailHandler.resetAccount();
                return;
            }
            if (!AppPackageHelper.isPimInstalled(instance, instance.getPackageName())) {
                FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "MaaS360 PIM app Not installed. Prompting the User. ");
                final Intent intent = new Intent(instance, InstallAppActivity.class);
                intent.putExtra("INSTALL_ACTIVITY_APP_IDENTIFIER", 4);
                intent.setFlags(268435456);
                instance.startActivity(intent);
                return;
            }
            if (!instance.getSettings().getSecureEmailConfig().isConfigured()) {
                FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Start secure email credentials activity.");
                final Intent credentialsIntent = SecureEmailHelper.createCredentialsIntent(instance);
                credentialsIntent.setFlags(268435456);
                instance.startActivity(credentialsIntent);
                return;
            }
            FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Secure email already configured, so no need to launch creds activity.");
        }
    }

    /**
     * Passes the flag to the current policy's generic email configuration; does nothing when there
     * is no current policy or no such configuration.
     */
    @Override
    public void setAllowed(final boolean configure) {
        final PolicyConfig2 status = this.getStatus();
        if (status != null) {
            final GenericEmailConfig genericEmailConfig = status.getGenericEmailPolicy();
            if (genericEmailConfig != null) {
                genericEmailConfig.configure(configure);
            }
        }
    }

    /**
     * Returns the available space on the internal data partition in megabytes.
     */
    @Override
    public long getStartTime() {
        return getAvailableBytesAt(Environment.getDataDirectory().getPath());
    }

    /**
     * Sums the available megabytes over every external mount path found by listExternalMountPaths;
     * it returns 0 when external storage is unavailable. The running total is kept in an int.
     */
    @Override
    public long getDuration() {
        if (!DeviceUtils2.isExternalStorageAvailable()) {
            return 0L;
        }
        final Vector<String> externalMountPaths = listExternalMountPaths();
        int total = 0;
        if (externalMountPaths != null) {
            for (int i = 0; i < externalMountPaths.size(); ++i) {
                total = (int)(total + getAvailableBytesAt(externalMountPaths.get(i)));
            }
        }
        return total;
    }

    @Override
    public void setSessionId(final String s) {
    }

    @Override
    public void flush() {
    }

    @Override
    public boolean isBlocking() {
        return PolicyManager.getInstance().isPolicyLoaded();
    }

    /**
     * Refreshes the policy in MdmPolicyHub; getPendingRules, stopService and clearCache call it
     * after their own changes.
     */
    @Override
    public void enable() {
        MdmPolicyHub.getInstance().refreshPolicy();
    }

    /**
     * Asks the server to assign a policy to this device using the stored billing ID. The request
     * is not retried: an exception, an unsuccessful response or an action status other than "0" is
     * only logged.
     */
    @Override
    public void sync() {
        FileLogger.logWarningMessages(PolicyEnforcer2.LOG_TAG, "Request to assign policy.");
        final ComponentProvider settingsManager = ControlApplication.getInstance().getSettingsManager();
        final WebservicesResourceManager resourceManager = new WebservicesResourceManager<>();
        final AbstractWebserviceResource resource = new AssignPolicyToDevice();
        resource.setBillingId(settingsManager.getPreferences().getValue("BILLING_ID"));
        final AssignPolicyToDevice assignPolicyToDevice = (AssignPolicyToDevice) resourceManager.applyAuthConfig(resource);
        AppComponent.getInstance().getWebserviceManager().getTicketEventBus().subscribe(AppComponent.getInstance().getWebserviceManager().getRequestFactory().assignPolicy(assignPolicyToDevice), new Object() {
            @SubscribeForTicketEvents
            public void subscribeForTicketEvent(final Ticket ticket, final OperationStatus operationStatus) {
                if (OperationStatus.FINISHED == operationStatus) {
                    final ResourceResult result = AppComponent.getInstance().getWebserviceManager().getResultStore().getResult(ticket);
                    if (result.getException() != null) {
                        FileLogger.logErrorWithDetails(PolicyEnforcer2.getLogTag(), result.getException(), "Exception requesting to assign policy for device");
                        return;
                    }
                    final AssignPolicyToDevice assignPolicyToDevice = (AssignPolicyToDevice) result.getResource();
                    if (assignPolicyToDevice != null && assignPolicyToDevice.isRequestSuccessful()) {
                        if ("0".equals(assignPolicyToDevice.getActionStatus())) {
                            FileLogger.logInfoMessages(PolicyEnforcer2.getLogTag(), "Successfully requested device policy");
                            return;
                        }
                        FileLogger.logErrorMessages(PolicyEnforcer2.getLogTag(), "Assign policy response was not success " + assignPolicyToDevice.getActionStatus());
                    }
                    else {
                        FileLogger.logErrorMessages(PolicyEnforcer2.getLogTag(), "Error requesting to assign policy for device");
                    }
                }
            }
        });
    }

    /**
     * Deactivates the Exchange configuration of the current policy, if there is one.
     */
    @Override
    public void disable() {
        final PolicyConfig2 status = this.getStatus();
        if (status != null) {
            final AccessHelper exchangePolicy = status.getExchangePolicy();
            if (exchangePolicy != null) {
                exchangePolicy.deactivate();
            }
        }
    }

    /**
     * Sums the total size in megabytes over every external mount path, returning 0 when external
     * storage is unavailable. If an exception escapes the loop, the sum gathered up to that point
     * is returned.
     */
    @Override
    public long getLastUpdateTime() {
        if (!DeviceUtils2.isExternalStorageAvailable()) {
            return 0L;
        }
        int total = 0;
        int partialTotal = 0;
        try {
            final Vector<String> externalMountPaths = listExternalMountPaths();
            if (externalMountPaths != null) {
                for (int i = 0; i < externalMountPaths.size(); ++i) {
                    partialTotal = (int)(partialTotal + getStorageSizeAt(externalMountPaths.get(i)));
                }
                total = partialTotal;
            }
        }
        catch (Exception ex) {
            FileLogger.logErrorMessages(PolicyEnforcer2.LOG_TAG, ex.toString(), "Error finding external storage size");
            total = partialTotal;
        }
        return total;
    }

    /**
     * Under the lock, this first enforces items named by the previous policy and may remove the
     * watchdog admin. Each "Bookmark Settings" entry in the current policy then hides the
     * shortcuts, and the settings are marked enforced; clearPolicySettings sets the same key back
     * to "false".
     */
    @Override
    public void replaceStatus(final PolicyConfig2 previousPolicy, final PolicyConfig2 currentPolicy) {
        synchronized (PolicyEnforcer2.LOCK) {
            this.removeWatchdogAdminIfDisabled(previousPolicy, currentPolicy);
            FileLogger.logWarningMessages(PolicyEnforcer2.LOG_TAG, "Enforcing policy settings");
            if (currentPolicy != null) {
                for (final String s : currentPolicy.getPolicyTypes()) {
                    if (s.equals("Bookmark Settings")) {
                        this.enforceBookmarkSettings(6);
                    }
                }
                this.controlApplication.getSettingsManager().getPreferences().put("PolicySettingsEnforced", "true");
            }
            FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Enforcing policy settings complete");
        }
    }

    /**
     * A new Exception is passed only so the log records the caller's stack trace. The policy files
     * are deleted, then the policy is activated and deactivated, and any exception is logged
     * rather than thrown.
     */
    @Override
    public void reload() {
        FileLogger.logXWithThrowable(PolicyEnforcer2.LOG_TAG, "Deleting policy files from disk", new Exception());
        // String literals are interned, so this monitor is shared with any other code that
        // synchronizes on the same literal, but not with LOCK.
        synchronized ("DEVICE_ADMIN_LOCK") {
            try {
                PolicyManager.getInstance().deletePolicyFiles();
                PolicyFileStore.deleteAll();
                PolicyManager.getInstance().activatePolicy();
                PolicyManager.getInstance().deactivatePolicy();
            }
            catch (Exception ex) {
                FileLogger.logError(PolicyEnforcer2.LOG_TAG, ex);
            }
        }
    }

    @Override
    public void release() {
        MdmPolicyHub.getInstance().resetPolicyState();
    }

    /**
     * Outside MDM mode, adds temporary excuses for the two settings package names and refreshes
     * the policy; stopService removes them again.
     */
    @Override
    public void clearCache() {
        if (ControlUtils.isMdmMode()) {
            return;
        }
        FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Forcefully enabling Settings App");
        this.controlApplication.getNotificationHelper().addTempExcuse(Arrays.asList("com.android.settings;com.lge.settings.easy".split(";")));
        this.enable();
    }

    /**
     * Passes false, so the Exchange configuration is not checked live and only the generic result
     * can change the stored state.
     */
    @Override
    public AccessHelper.AccessState getMode() {
        return this.resolveMode(false);
    }

    /**
     * Dispatches the secure-email status evaluation, then asks the handler to evaluate its
     * configuration when secure email is enabled and a handler exists.
     */
    @Override
    public void reenforce() {
        this.dispatchAction("ACTION_EVALUATE_SECURE_EMAIL_CONFIG_STATUS");
        if (this.controlApplication.getSettings().getPersonaPolicy().isSecureEmailEnabled()) {
            final SecureEmailConfigHandler secureEmailHandler = ControlApplication.getInstance().getAccountManager().getSecureEmailHandler();
            if (secureEmailHandler != null) {
                secureEmailHandler.evaluateConfig(null);
            }
        }
    }

    /**
     * Performs the selective wipe. Policy settings are cleared first. Unless a user switch is in
     * progress, a shutdown broadcast is sent when the wipe requires it; otherwise a launch
     * broadcast is sent when not in workspace mode, the licence is active and no shared-device
     * process runs. Returns false only if an exception escapes.
     */
    @Override
    public boolean isLoggingEnabled() {
        try {
            this.clearPolicySettings();
            if (!SharedDeviceUtils.isSwitchUserInProgress()) {
                if (SelectiveWipeHelper.shouldShutdown()) {
                    LocalBroadcastManager.getInstance(this.controlApplication).sendBroadcast(new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));
                }
                else if (!ControlUtils.isWorkspaceMode() && this.controlApplication.getLicenseService().isActivated()) {
                    if (SharedDeviceUtils.isSharedDeviceProcessInProgress()) {
                        FileLogger.logDebugMessages(PolicyEnforcer2.LOG_TAG, "shared device process is in progress");
                    }
                    else {
                        FileLogger.logDebugMessages(PolicyEnforcer2.LOG_TAG, "Sending MaaS360 Launch intent broadcast");
                        LocalBroadcastManager.getInstance(this.controlApplication).sendBroadcast(new Intent("com.zalrenex.maas360.MAAS360_LAUNCH_INTENT"));
                    }
                }
            }
            else {
                FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Switch User in Progress, not firing shutdown/launch intent");
            }
            final SelectiveWipeReasons wipeReason = SelectiveWipeHelper.getSelectiveWipeReason();
            // && binds tighter than ||, so for a non-compliant device the enforcement screen shows
            // whenever the wipe reason is not MDM_OOC. For example, reason ADMIN_ACTION with wipe
            // enabled makes the first part false, but ADMIN_ACTION differs from MDM_OOC, so the
            // screen is shown.
            if (AppComponent.getInstance().getComplianceManager().getComplianceState() == ComplianceState.NON_COMPLIANT
                    && (!this.controlApplication.getSettings().getWipeSettings().isEnabled() && wipeReason != SelectiveWipeReasons.ADMIN_ACTION
                    || wipeReason != SelectiveWipeReasons.MDM_OOC)) {
                this.dispatchAction("SHOW_POLICY_ENFORCEMENT_UI_INTENT");
            }
            return true;
        }
        catch (Exception ex) {
            FileLogger.logError(PolicyEnforcer2.LOG_TAG, ex);
            return false;
        }
    }

    /**
     * Reverses the wipe's container changes when a selective wipe is revoked. The container
     * database is enabled and shortcuts added before the compliance manager re-enforces the wiped
     * settings, and the flag is passed in the bundle as EXTRA_LAUNCH_CORP_SETTINGS.
     */
    @Override
    public void setEnabled(final boolean launchCorpSettings) {
        try {
            FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Enable Container DB value on revoke selective wipe");
            ContainerManager.enableContainerDb();
            FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Add launcher shortcuts to home screen on revoke selective wipe");
            ContainerManager.addShortcuts();
            FileLogger.logWarningMessages(PolicyEnforcer2.LOG_TAG, "Enforcing policy settings");
            final Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_LAUNCH_CORP_SETTINGS", launchCorpSettings);
            AppComponent.getInstance().getComplianceManager().handleEvent(ComplianceEvent.RE_ENFORCE_WIPED_SETTINGS_ON_REVOKE_WIPE, bundle);
        }
        catch (Exception ex) {
            FileLogger.logError(PolicyEnforcer2.LOG_TAG, ex);
        }
    }

    /**
     * Static bridges let the anonymous ticket subscribers reach the private UPN methods and the
     * log tag.
     */
    static void notifyUpn(final PolicyEnforcer2 policyEnforcer2, final String s) {
        policyEnforcer2.applyUpnSettings(s);
    }

    static void scheduleUpnRetryFor(final PolicyEnforcer2 policyEnforcer2) {
        policyEnforcer2.scheduleUpnRetry();
    }

    static String getLogTag() {
        return PolicyEnforcer2.LOG_TAG;
    }

    /**
     * Pushes the fetched UPN into PolicyManager first and then into a new PolicyFileStore.
     */
    private void applyUpnSettings(final String upn) {
        this.updatePolicyManagerUpn(upn);
        this.updatePolicyStoreUpn(upn);
    }

    private void updatePolicyManagerUpn(final String upn) {
        PolicyManager.getInstance().applyUpn(upn);
    }

    private void updatePolicyStoreUpn(final String upn) {
        new PolicyFileStore().applyUpn(upn);
    }
    
    /**
     * Removing the docs marker makes the next documents sync start without it after a selective
     * wipe.
     */
    private void clearDocMarkers() {
        FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Refreshing Doc Markers on Selective Wipe.");
        ControlApplication.getInstance().getSettingsManager().getPreferences().remove("docs.marker");
    }
    
    /**
     * Runs the whole wipe under the lock. The hub is told of the wipe, items left over from the
     * previous policy are handled, and the current policy's items are removed with settings marked
     * not enforced. The email data is then wiped, and docs, apps and containers are cleared before
     * the wipe message is posted and tracked.
     */
    private void clearPolicySettings() {
        synchronized (PolicyEnforcer2.LOCK) {
            MdmPolicyHub.getInstance().onSelectiveWipe();
            if (this.getState() != null) {
                this.reenforceCurrentPolicy();
            }
            FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Clearing Policy Settings");
            final BasePolicyConfig status = this.getStatus();
            if (status != null) {
                this.applyPolicyItems(status.getPolicyTypes(), false);
                this.controlApplication.getSettingsManager().getPreferences().put("PolicySettingsEnforced", "false");
            }
            final AccountConfig accountConfig = AppComponent.getInstance().getAccountConfig();
            // With a configured secure email account, the handler wipes it, or a delete command is
            // sent when no handler exists; without a configured account, a forced wipe is
            // attempted instead.
            if (accountConfig.getSecureEmailConfig().getConfiguredAccount() != null) {
                this.controlApplication.getSettingsManager().getNotifier().publish(new DlpPolicyStatus("Enterprise DLP policy", accountConfig.getSecureEmailConfig().getConfiguredAccount(), 4));
                final SecureEmailConfigHandler secureEmailHandler = this.controlApplication.getAccountManager().getSecureEmailHandler();
                if (secureEmailHandler != null) {
                    secureEmailHandler.wipe(false);
                }
                else {
                    final Bundle bundle = SecureEmailBundles.createBundle();
                    SecureEmailBundles.sendCommand(ConfigOperation.CommandName.DELETE_SECURE_EMAIL.toString(), bundle, true);
                }
            }
            else {
                FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Regular email wipe missed, will try force wipe");
                SecureEmailBundles.forceWipe();
            }
            this.clearDocMarkers();
            AppUtils.onSelectiveWipe(this.controlApplication);
            ContainerManager.disableAllItems();
            ThreadMessenger.post("DM_INTENT_ACTION_SELECTIVE_WIPE", ControlMessageHandler3.class.getSimpleName());
            PolicyChangeTracker.trackEvent(Payload.PayloadEvent.SELECTIVE_WIPE);
        }
    }
    
    /**
     * Protected hook for clearPolicySettings, so a subclass can change how the previous policy is
     * handled before removal.
     */
    protected void reenforceCurrentPolicy() {
        this.removeWatchdogAdminIfDisabled(this.getState(), this.getStatus());
    }
    
    /**
     * Protected, so only subclasses and classes in this package can create instances.
     */
    protected PolicyEnforcer2() {
        this.featurePolicyHandler = new PermissionWarningCollector();
    }
    
    /**
     * Does nothing without a previous policy. Otherwise it enforces items for the type names the
     * previous policy lists, then removes the watchdog device admin only when the previous
     * settings enabled it and the current ones do not. For example, watchdog true before and false
     * now removes the admin, but a null current policy leaves it in place.
     */
    private void removeWatchdogAdminIfDisabled(final PolicyConfig2 previousPolicy, final PolicyConfig2 currentPolicy) {
        if (previousPolicy != null) {
            this.applyPolicyItems(previousPolicy.getPolicyTypes(), true);
            final ComplianceSettings previousSettings = previousPolicy.getDeviceAdminSettings();
            if (currentPolicy != null) {
                final ComplianceSettings currentSettings = currentPolicy.getDeviceAdminSettings();
                if (previousSettings != null && currentSettings != null && !currentSettings.isWatchdogEnabled() && previousSettings.isWatchdogEnabled()) {
                    FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Removing watchdog admin since policy disabled it");
                    ((DevicePolicyManager)this.controlApplication.getSystemService("device_policy")).removeActiveAdmin(this.controlApplication.getNetworkInfo().getWatchdogAdminComponent());
                }
            }
        }
    }
    
    /**
     * StatFs throws IllegalArgumentException for a path it cannot read, which is logged at info
     * level. Every failure returns 0 rather than propagating.
     */
    private static long getAvailableBytesAt(final String path) {
        try {
            return DeviceUtils2.toMegabytes(new StatFs(path).getAvailableBytes());
        }
        catch (IllegalArgumentException ex) {
            FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "Error finding Available storage : ", ex.getMessage());
            return 0L;
        }
        catch (Exception ex2) {
            FileLogger.logErrorWithDetails(PolicyEnforcer2.LOG_TAG, ex2, "Error finding Available storage");
            return 0L;
        }
    }
    
    // Collects external mount points from the output of "df"
    private static Vector<String> listExternalMountPaths() {
        final Vector<String> vector = new Vector<String>();
        try {
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("df").getInputStream()));
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Splits each df line on single spaces and keeps the first token when it is a
                // mount under /mnt other than the excluded system folders, or when it starts with
                // /storage/sdcard. If the process cannot be read, the paths collected so far are
                // returned, so the result is never null.
                final String[] split = line.split(" ");
                if (split[0].startsWith("/mnt/") && !split[0].startsWith("/mnt/asec") && !split[0].startsWith("/mnt/secure") && !split[0].startsWith("/mnt/cd-rom") && !split[0].startsWith("/mnt/obb") && !split[0].startsWith("/mnt/shell/emulated")) {
                    FileLogger.logDebugMessages(PolicyEnforcer2.LOG_TAG, "Path added :", split[0]);
                    // A token containing a colon loses its last character, so "/mnt/sdcard:"
                    // becomes "/mnt/sdcard".
                    if (split[0].contains(":")) {
                        final String s = split[0];
                        split[0] = s.substring(0, s.length() - 1);
                    }
                    vector.add(split[0]);
                }
                else {
                    if (!split[0].startsWith("/storage/sdcard")) {
                        continue;
                    }
                    FileLogger.logDebugMessages(PolicyEnforcer2.LOG_TAG, "Path added :", split[0]);
                    if (split[0].contains(":")) {
                        final String s2 = split[0];
                        split[0] = s2.substring(0, s2.length() - 1);
                    }
                    vector.add(split[0]);
                }
            }
        }
        catch (IOException ex) {}
        return vector;
    }
    
    /**
     * Returns the total size of the file system at the path in megabytes. Both factors start at 0
     * and stay 0 on failure, so an unreadable path gives 0. For example, 4096-byte blocks times
     * 1,000,000 blocks gives 4,096,000,000 bytes before conversion.
     */
    private static long getStorageSizeAt(final String s) {
        long blockCount = 0L;
        long blockSize = 0L;
        try {
            final StatFs statFs = new StatFs(s);
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
        }
        catch (IllegalArgumentException ex) {
            FileLogger.logInfoMessages(PolicyEnforcer2.LOG_TAG, "IllegalArgumentException while finding size for path : ", s);
        }
        catch (Exception ex2) {
            FileLogger.logErrorWithDetails(PolicyEnforcer2.LOG_TAG, ex2, "Error finding size for path : ", s);
        }
        return DeviceUtils2.toMegabytes(blockCount * blockSize);
    }
    
    /**
     * Returns null when there is no current policy or when it has no VPN policy.
     */
    private VpnPolicy3 getVpnPolicy() {
        PolicyConfig2 status;
        if (this.getStatus() != null) {
            status = this.getStatus();
        }
        else {
            status = null;
        }
        VpnPolicy3 vpnPolicy;
        if (status != null) {
            vpnPolicy = status.getVpnPolicy();
        }
        else {
            vpnPolicy = null;
        }
        return vpnPolicy;
    }

    /**
     * Does nothing here. resolveMode calls it with the address, true for Exchange or false for
     * generic, and true when the configuration was just confirmed or false when it was lost.
     */
    public void applyEmailSetting(final String s, final boolean b, final boolean b2) {
    }

    /**
     * Ignores the flag and the certificate list and returns the app policy's own launch request;
     * applyFilters calls it.
     */
    protected LaunchRequest getPolicyItem(final AppPolicy appPolicy, final boolean b, final List<CertificateEntry> list) {
        return appPolicy.getLaunchRequest();
    }
    
    /**
     * For each known type name, true enforces the current policy's item. When the current policy
     * lacks that item, true instead removes the previous policy's item, and false removes the
     * current item. DLP has no previous-policy fallback, and bookmarks refresh only when the
     * previous policy had shortcuts. Unknown names are skipped. For example, a previous VPN policy
     * with none current loses its profiles when called with true.
     */
    protected void applyPolicyItems(final List<String> list, final boolean b) {
        synchronized (PolicyEnforcer2.LOCK) {
            final PolicyConfig2 status = this.getStatus();
            if (status != null) {
                for (final String s : list) {
                    if (s.equals("Exchange Active Sync")) {
                        final AccessHelper exchangePolicy = status.getExchangePolicy();
                        if (exchangePolicy != null) {
                            if (b) {
                                exchangePolicy.enforce();
                            }
                            else {
                                exchangePolicy.remove();
                            }
                        }
                        else {
                            if (b) {
                                final PolicyConfig2 state = this.getState();
                                if (state == null) {
                                    continue;
                                }
                                final AccessHelper previousExchangePolicy = state.getExchangePolicy();
                                if (previousExchangePolicy == null) {
                                    continue;
                                }
                                previousExchangePolicy.remove();
                            }
                        }
                    }
                    else if (s.equals("Generic Email Policy")) {
                        final GenericEmailConfig genericEmailConfig = status.getGenericEmailPolicy();
                        if (genericEmailConfig != null) {
                            if (b) {
                                genericEmailConfig.enforce();
                            }
                            else {
                                genericEmailConfig.remove();
                            }
                        }
                        else {
                            if (b) {
                                final PolicyConfig2 state2 = this.getState();
                                if (state2 == null) {
                                    continue;
                                }
                                final GenericEmailConfig previousGenericEmailConfig = state2.getGenericEmailPolicy();
                                if (previousGenericEmailConfig == null) {
                                    continue;
                                }
                                previousGenericEmailConfig.remove();
                            }
                        }
                    }
                    else if (s.equals("Enterprise DLP policy")) {
                        final DlpPolicy dlpPolicy = status.getDlpPolicy();
                        if (dlpPolicy == null) {
                            continue;
                        }
                        if (b) {
                            dlpPolicy.enforce();
                        }
                        else {
                            dlpPolicy.remove();
                        }
                    }
                    else if (s.equals("VPN Profiles")) {
                        final VpnPolicy3 vpnPolicy = status.getVpnPolicy();
                        if (vpnPolicy != null) {
                            if (b) {
                                vpnPolicy.applyProfiles();
                            }
                            else {
                                vpnPolicy.removeAllProfiles();
                            }
                        }
                        else {
                            if (b) {
                                final PolicyConfig2 state3 = this.getState();
                                if (state3 == null) {
                                    continue;
                                }
                                final VpnPolicy3 previousVpnPolicy = state3.getVpnPolicy();
                                if (previousVpnPolicy == null) {
                                    continue;
                                }
                                previousVpnPolicy.removeAllProfiles();
                            }
                        }
                    }
                    else {
                        if (!s.equals("Bookmark Settings")) {
                            continue;
                        }
                        final WebShortcutsPolicyDAModel webShortcutsPolicy = status.getWebShortcutsPolicy();
                        if (b) {
                            final BasePolicyConfig state4 = this.getState();
                            if (state4 != null) {
                                if (state4.getWebShortcutsPolicy() != null) {
                                    WebShortcutHelper.refreshShortcuts();
                                }
                            }
                        }
                        else if (webShortcutsPolicy != null) {
                            WebShortcutHelper.clearShortcuts();
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Only the value 6 has an effect: with a current policy present, it hides the web shortcuts
     * through setVisible.
     */
    public void enforceBookmarkSettings(final int n) {
        synchronized (PolicyEnforcer2.LOCK) {
            if (this.getStatus() != null) {
                if (n == 6) {
                    this.setVisible(false);
                }
            }
        }
    }
    
    /**
     * Reads the stored configuration status for the configuration email address, falling back to
     * the account's email address when that is empty. 1 maps to SUCCESS, 2 to FAILURE and 3 to
     * IN_PROGRESS. Any other value, including the -1 that resolveMode writes, and any exception
     * give NOT_RELEVANT.
     */
    public AccessHelper.AccessState queryEmailStatus() {
        final AccessHelper.AccessState notRelevant = AccessHelper.AccessState.NOT_RELEVANT;
        try {
            final SettingsStore7 preferences = ControlApplication.getInstance().getSettingsManager().getPreferences();
            String s = preferences.getValue("configuration_email_address");
            if (TextUtils.isEmpty((CharSequence)s)) {
                s = preferences.getValue("EmailAddress");
            }
            final int configStatus = preferences.getEmailConfigStatus(s);
            if (configStatus == 1) {
                return AccessHelper.AccessState.SUCCESS;
            }
            if (configStatus == 2) {
                return AccessHelper.AccessState.FAILURE;
            }
            if (configStatus == 3) {
                return AccessHelper.AccessState.IN_PROGRESS;
            }
            return notRelevant;
        }
        catch (Exception ex) {
            FileLogger.logError(PolicyEnforcer2.LOG_TAG, ex);
            return notRelevant;
        }
    }
    
    static {
        LOG_TAG = "p65";
        // Created once when the class loads, before any instance can use it.
        LOCK = new Object();
    }
}
