/*
 * Pushes an ActiveSync mail policy into the Gmail app as managed app restrictions, together with a
 * user certificate from the certificate store, and undoes that on wipes, resets and quarantine.
 * The listener callbacks all go through a few private helpers. installUserCert and removeUserCert
 * keep the installed alias in a preference, applyGmailRestrictions and clearGmailRestrictions set
 * or remove a "GmailConfigured" preference flag, and configStatus records the outcome. Policy
 * changes and app upgrades share enforceOnPolicyChange, which compares Gmail's current
 * restrictions with the policy and rewrites only what differs. Enforcement is skipped when the
 * policy is null or disabled, or when selective wipe or restriction is active.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Set;

public class ActiveSyncEnforcer extends BaseTask3 implements ActiveSyncListener {
    private static final String TAG = "u0";
    private final DevicePolicyWrapper appManager;
    private final ConfigStatusManager configStatus;
    /**
     * Fixed at construction; nearly every entry point treats null or disabled as "no ActiveSync
     * policy" and either does nothing or only clears status.
     */
    private final ComplianceStatus policy;
    private final AmapiPolicyNotifier notifier;
    private final PreferenceStore preferences;

    public ActiveSyncEnforcer(AppComponent deps, ComplianceStatus enforcer, ConfigStatusManager configStatus, DevicePolicyWrapper appManager, AmapiPolicyNotifier notifier) {
        super(deps);
        this.policy = enforcer;
        this.configStatus = configStatus;
        this.appManager = appManager;
        this.preferences = deps.getPreferenceStore();
        this.notifier = notifier;
    }

    /**
     * Returns true, after logging the reason, when selective wipe is active or the config status
     * reports restriction; the enforce paths then return without touching Gmail or certificates.
     */
    private boolean isDeviceRestricted() {
        if (analyticsTracker.isSelectiveWipeActive()) {
            FileLogger.logInfoMessages(TAG, "Device is in Selective Wipe state, so cannot enforce active sync settings");
            return true;
        } else if (isRestricted()) {
            FileLogger.logInfoMessages(TAG, "Device is in restricted state, so cannot enforce active sync settings");
            return true;
        } else {
            return false;
        }
    }

    private void removeUserCert() {
        // The preference holds the alias of the certificate this class installed, so removal
        // touches only that certificate; an empty or missing value means there is nothing to
        // remove.
        String userCertAlias = analyticsTracker.getPreferences().getString("AMAPIActiveSyncEnforcer.UserCertInstalled");
        if (!TextUtils.isEmpty(userCertAlias)) {
            analyticsTracker.getCertificateManager().removeCertificate(userCertAlias, PolicyType2.ACTIVE_SYNC_POLICY);
            // Dropping the key after removal makes a repeated call a no-op.
            analyticsTracker.getPreferences().remove("AMAPIActiveSyncEnforcer.UserCertInstalled");
        }
    }

    private void applyGmailRestrictions(ComplianceStatus policy) {
        FileLogger.logInfoMessages(TAG, "Setting restrictions to Gmail app");
        // The bundle built from the policy and configStatus replaces Gmail's managed
        // configuration; the preference flag lets the disabled-policy branch of
        // enforceOnPolicyChange know there is something to undo.
        this.appManager.setAppRestrictions(null, "com.google.android.gm", GmailRestrictions.buildRestrictions(policy, this.configStatus));
        this.preferences.putBoolean("AMAPIActiveSyncEnforcer.GmailConfigured", true);
    }

    /**
     * Stores a boolean under the caller's guid key; refreshStatus and onQuarantine set it true
     * once handled, and onQuarantine sets it false when cleanup throws.
     */
    private void setConfigFlag(String scopeGuid, boolean flag) {
        analyticsTracker.getPreferences().putFlag(scopeGuid, flag);
    }

    private boolean installUserCert(ComplianceStatus enforcer, boolean forceOverwrite) {
        try {
            // The policy must be of the ID_CERTIFICATE credential type and have a non-empty
            // description, which serves as the certificate store key.
            if (!CredentialType.ID_CERTIFICATE.equals(enforcer.getState()) || TextUtils.isEmpty(enforcer.getDescription())) {
                FileLogger.logInfoMessages("User Cert id not available in policy");
                return false;
            }
            CertificateEntry entry = certificateStore.get(enforcer.getDescription());
            if (entry == null) {
                FileLogger.logInfoMessages("User cert not available in DB");
                return false;
            }
            FileLogger.logInfoMessages(TAG, "Installing user cert");
            // The stored certificate data is Base64 text of a PKCS#12 bundle; it is decoded and
            // then parsed with the entry's password.
            ByteArrayInputStream bis = new ByteArrayInputStream(Base64Codec2.decode(entry.getCertificateData().getBytes()));
            List<CertificateUtils.PkcsEntry> entries = CertificateUtils.loadPkcs12Entries(bis, entry.getPassword(), enforcer.getDescription());
            bis.close();
            // Only the first parsed entry is installed.
            CertificateUtils.PkcsEntry pkcsEntry = entries.get(0);
            // The alias preference is written only when installCertificate reports success, yet
            // the method still returns true once the entry was found and parsed. The UI and
            // cert-change paths pass forceOverwrite true, and the policy-change path passes false.
            if (analyticsTracker.getCertificateManager().installCertificate(pkcsEntry, pkcsEntry.getAlias(), PolicyType2.ACTIVE_SYNC_POLICY, forceOverwrite)) {
                analyticsTracker.getPreferences().putString("AMAPIActiveSyncEnforcer.UserCertInstalled", pkcsEntry.getAlias());
            }
            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in check and install user cert");
            return false;
        }
    }

    /**
     * Runs from the delayed task posted by enforceFromUi. It maps the live mail status to success
     * or failed, leaves a quarantine status as it is, and then starts a sync. Nothing happens when
     * the policy is null or disabled.
     */
    private void checkConfigStatus() {
        FileLogger.logInfoMessages(TAG, "Checking active sync config status");
        ComplianceStatus complianceStatus = this.policy;
        if (complianceStatus != null && complianceStatus.isEnabled()) {
            ConfigStatus emailStatus = this.configStatus.getStatus(this.policy, this.appManager, null);
            if (ConfigStatus.CONFIGURATION_SUCCESS.equals(emailStatus)) {
                FileLogger.logInfoMessages(TAG, "Mail is configured, marking it as success");
                this.configStatus.setStatus(ConfigStatus.CONFIGURATION_SUCCESS);
            } else if (ConfigStatus.CONFIGURATION_RESTRICTED_BY_QUARANTINE.equals(emailStatus)) {
                FileLogger.logInfoMessages(TAG, "Mail is restricted due to quarantine");
            } else {
                FileLogger.logInfoMessages(TAG, "Mail is not yet configured, marking it as failed");
                this.configStatus.setStatus(ConfigStatus.CONFIGURATION_FAILED);
            }
            ConfigSyncService.getInstance().sync();
        }
    }

    /**
     * Clears status only when not restricted, so a quarantine status survives selective wipe and
     * reset; enterprise wipe calls clearStatus directly instead.
     */
    private void clearConfigStatusIfAllowed() {
        if (!isRestricted()) {
            this.configStatus.clearStatus();
        }
    }

    private void clearGmailRestrictions() {
        FileLogger.logInfoMessages(TAG, "Clearing restrictions from Gmail app");
        // An empty Bundle replaces Gmail's managed configuration with none.
        this.appManager.setAppRestrictions(null, "com.google.android.gm", new Bundle());
        this.preferences.remove("AMAPIActiveSyncEnforcer.GmailConfigured");
    }

    private void enableGmailApp() {
        FileLogger.logInfoMessages(TAG, "Enabling gmail app");
        // Every enforce path runs this before applying restrictions, so Gmail is both enabled as a
        // system app and unsuspended.
        this.appManager.enableSystemApp("com.google.android.gm");
        PackageStateHelper.setPackageSuspended(this.appManager, "com.google.android.gm", false);
    }

    private void enforceOnPolicyChange(CommandType onPolicyChangeType) {
        try {
            if (this.policy == null || !this.policy.isEnabled()) {
                // With no usable policy, cleanup happens only if this class earlier configured
                // Gmail; otherwise the method falls through and does nothing.
                if (this.preferences.getBoolean("AMAPIActiveSyncEnforcer.GmailConfigured")) {
                    removeUserCert();
                    clearGmailRestrictions();
                    clearConfigStatusIfAllowed();
                    return;
                }
            } else if (!isDeviceRestricted()) {
                // Empty or missing restrictions end in a log line only, so first-time setup here
                // is left to enforceFromUi.
                Bundle restrictions = GmailRestrictions.getRestrictions(this.appManager, null);
                if (restrictions != null && !restrictions.isEmpty()) {
                    if (GmailRestrictions.isSameAccount(this.policy, restrictions, this.configStatus)) {
                        // Same account and already up to date: nothing is rewritten.
                        if (GmailRestrictions.isUpToDate(this.policy, restrictions)) {
                            return;
                        }
                        // If the certificate alias in Gmail's restrictions equals the policy
                        // description, the certificate is kept and only the restrictions are
                        // refreshed.
                        if (TextUtils.equals(restrictions.getString("exchange_login_certificate_alias"), this.policy.getDescription())) {
                            enableGmailApp();
                            applyGmailRestrictions(this.policy);
                            return;
                        }
                        // A different alias means the certificate is replaced, with no forced
                        // overwrite, before the restrictions are refreshed.
                        removeUserCert();
                        installUserCert(this.policy, false);
                        enableGmailApp();
                        applyGmailRestrictions(this.policy);
                        return;
                    }
                    // A different account causes full cleanup, and this is the only branch that
                    // notifies, passing along the caller's command type.
                    removeUserCert();
                    clearGmailRestrictions();
                    this.configStatus.clearStatus();
                    this.notifier.onPolicyEvent(onPolicyChangeType);
                    return;
                }
                FileLogger.logInfoMessages(TAG, "No restrictions applied on Gmail app");
                return;
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in active sync on policy change");
        }
    }

    @Override
    public void onSelectiveWipe() {
        // Without a usable policy the wipe leaves everything, status included, untouched.
        if (this.policy == null || !this.policy.isEnabled()) {
            FileLogger.logInfoMessages(TAG, "Not wiping since Active Sync policy is null");
            return;
        }
        try {
            removeUserCert();
            clearGmailRestrictions();
            clearConfigStatusIfAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in AE active sync selective wipe");
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPolicyChanged() {
        enforceOnPolicyChange(CommandType.AMAPI_POLICY_CHANGED);
    }

    @Override
    public void onUserCertChanged(String certId) {
        try {
            if (this.policy == null || !this.policy.isEnabled()) {
                FileLogger.logInfoMessages(TAG, "Active sync policy is null");
            } else if (installUserCert(this.policy, true)) {
                this.notifier.onPolicyEvent(CommandType.USER_CERT_CHANGED);
            }
        } catch (Exception e) {
            // Only a fixed message is logged here; the exception's details are not.
            FileLogger.logErrorMessages(TAG, "Exception in active sync settings on cert change");
        }
    }

    @Override
    public void onAppUpgraded() {
        enforceOnPolicyChange(CommandType.MAAS_APP_UPGRADED);
    }

    @Override
    public void onEnterpriseWipe() {
        if (this.policy == null || !this.policy.isEnabled()) {
            FileLogger.logInfoMessages(TAG, "Not wiping since Active Sync policy is null");
            // Unlike selective wipe and reset, enterprise wipe clears the status even when there
            // is no policy.
            this.configStatus.clearStatus();
            return;
        }
        try {
            removeUserCert();
            clearGmailRestrictions();
            // Cleared unconditionally, restricted or not.
            this.configStatus.clearStatus();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in AE active sync selective wipe");
        }
    }

    @Override
    public void onResetCorporateSettings() {
        if (this.policy == null || !this.policy.isEnabled()) {
            FileLogger.logInfoMessages(TAG, "Not resetting since Active Sync policy is null");
            return;
        }
        try {
            removeUserCert();
            clearGmailRestrictions();
            clearConfigStatusIfAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in AMAPI active sync on reset corporate settings");
        }
    }

    @Override
    public void enforceFromUi() {
        try {
            if (this.policy == null || !this.policy.isEnabled()) {
                FileLogger.logInfoMessages(TAG, "Active sync policy is null");
            } else if (!isDeviceRestricted()) {
                FileLogger.logInfoMessages(TAG, "Enforcing active sync settings through UI");
                // The install result is not checked; Gmail is enabled and its restrictions are
                // applied even when no certificate was installed.
                installUserCert(this.policy, true);
                enableGmailApp();
                applyGmailRestrictions(this.policy);
                // Re-check the mail configuration result two minutes later
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // new Handler() binds to the calling thread's Looper, so enforceFromUi
                        // must run on a thread that has one; otherwise the constructor throws, the
                        // catch below logs it and no notification is sent.
                        ActiveSyncEnforcer.this.checkConfigStatus();
                    }
                }, 120000L);
                // The notification goes out right away, before the delayed status check.
                this.notifier.onPolicyEvent(CommandType.ENFORCE_SETTINGS_FROM_UI);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Could not apply ActiveSync settings");
        }
    }

    @Override
    public void refreshStatus(String enforcerGuid) {
        // Selective wipe or no usable policy clears the status; otherwise the status becomes
        // PENDING, and the flag is set true in every case.
        if (analyticsTracker.isSelectiveWipeActive()) {
            FileLogger.logInfoMessages(TAG, "Device is in Selective Wipe state, clearing AE config status");
            this.configStatus.clearStatus();
        } else {
            ComplianceStatus complianceStatus = this.policy;
            if (complianceStatus == null || !complianceStatus.isEnabled()) {
                FileLogger.logInfoMessages(TAG, "Active Sync policy is null, clearing AE config status");
                this.configStatus.clearStatus();
            } else {
                FileLogger.logInfoMessages(TAG, "Device has Active Sync policy, marking status as pending");
                this.configStatus.setStatus(ConfigStatus.PENDING);
            }
        }
        setConfigFlag(enforcerGuid, true);
    }

    @Override
    public void onQuarantine(String enforcerGuid) {
        if (this.policy == null || !this.policy.isEnabled()) {
            FileLogger.logInfoMessages(TAG, "Not wiping since Active Sync policy is null");
            // The quarantine status is recorded even without a policy; only the cleanup is
            // skipped.
            this.configStatus.setStatus(ConfigStatus.CONFIGURATION_RESTRICTED_BY_QUARANTINE);
            setConfigFlag(enforcerGuid, true);
            return;
        }
        try {
            removeUserCert();
            clearGmailRestrictions();
            this.configStatus.setStatus(ConfigStatus.CONFIGURATION_RESTRICTED_BY_QUARANTINE);
            setConfigFlag(enforcerGuid, true);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in AE active sync restriction");
            // The flag becomes false only when the cleanup throws, so the caller's guid marks an
            // unfinished quarantine.
            setConfigFlag(enforcerGuid, false);
        }
    }

    @Override
    public boolean isRestricted() {
        // Restriction state is owned by ConfigStatusManager; this class only reads it.
        return this.configStatus.isRestricted();
    }

    @Override
    protected Set<String> getCertificateIds() {
        // Returns null rather than an empty set when there is no policy or description. isEnabled
        // is not checked, so a disabled policy still reports its certificate id.
        ComplianceStatus complianceStatus = this.policy;
        if (complianceStatus == null || TextUtils.isEmpty(complianceStatus.getDescription())) {
            return null;
        }
        return SetUtils.singletonSet(this.policy.getDescription());
    }
}
