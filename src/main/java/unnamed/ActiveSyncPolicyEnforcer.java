/*
 * Pushes an ActiveSync mail policy onto the Gmail app (package com.google.android.gm) through
 * device-policy app restrictions, installs a user key pair from a stored PKCS#12 entry, and keeps
 * the mail configuration status in ConfigStatusManager up to date. Listener callbacks either apply
 * the policy (install certificate, enable Gmail, write the restriction Bundle, mark Gmail
 * configured in conflictManager) or tear it down (write an empty Bundle, unmark, then clear or set
 * the status). Enforcement is skipped while the device is in selective wipe or is restricted.
 * After enforcement from the UI, a delayed check records success or failure and refreshes
 * SyncManager.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.policy.ConflictManager;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Set;

public class ActiveSyncPolicyEnforcer extends BasePolicyHandler implements SyncEventListener {
    private static final String TAG = "yg";
    
    /**
     * May be null; nearly every callback branches on it, and a null policy means tear down or do
     * nothing rather than enforce.
     */
    private final ActiveSyncAccount policy;
    private final ConfigStatusManager mailConfigurator;
    private final DevicePolicyManagerWrapper devicePolicyManager;
    private final ComponentName adminComponent;
    /**
     * Created per instance; its Gmail-configured mark is set by applyGmailRestrictions and cleared
     * by clearGmailRestrictions, and handlePolicyChange reads it to decide whether a null policy
     * needs cleanup.
     */
    private final ConflictManager conflictManager;
    private final InputMethodHelper appRestrictionHelper;
    
    public ActiveSyncPolicyEnforcer(ActiveSyncAccount policy, 
            ConfigStatusManager mailConfigurator, 
            DevicePolicyManagerWrapper devicePolicyManager, 
            ComponentName adminComponent,
            InputMethodHelper appRestrictionHelper) {
        this.policy = policy;
        this.mailConfigurator = mailConfigurator;
        this.devicePolicyManager = devicePolicyManager;
        this.adminComponent = adminComponent;
        this.appRestrictionHelper = appRestrictionHelper;
        conflictManager = new ConflictManager();
    }

    /**
     * Returns true only when the policy state equals ID_CERTIFICATE, the description is non-empty,
     * ServiceLocator finds an entry for that description, and the key pair install completes. Any
     * exception is logged and yields false. The description is used both as the lookup key and as
     * the alias argument for loading the PKCS#12 data.
     */
    private boolean installUserCertificate() {
        try {
            String userCertId = policy.getState();
            if (CredentialType.ID_CERTIFICATE.equals(userCertId) &&
                    !TextUtils.isEmpty(policy.getDescription())) {
                CertificateEntry certEntry = ServiceLocator.get(policy.getDescription());
                if (certEntry != null) {
                    FileLogger.logInfoMessages(TAG, "Installing user cert");
                    // The stored certificate data is Base64 text; it is decoded to PKCS#12 bytes
                    // and opened with the entry's own password.
                    byte[] userCertBytes = Base64Codec2.decode(certEntry.getCertificateData().getBytes());
                    ByteArrayInputStream userCertStream = new ByteArrayInputStream(userCertBytes);
                    List<CertificateUtils.PkcsEntry> pkcsEntries =
                            CertificateUtils.loadPkcs12Entries(userCertStream, certEntry.getPassword(), policy.getDescription());
                    userCertStream.close();
                    // Only the first entry is installed; an empty list throws here, the catch
                    // below logs it and the method returns false.
                    CertificateUtils.PkcsEntry pkcsEntry = pkcsEntries.get(0);
                    // Installs the private key with the first certificate of its chain under the
                    // entry's alias, acting as the admin component.
                    devicePolicyManager.installKeyPair(adminComponent, pkcsEntry.getPrivateKey(),
                            AppComponent.getInstance().getCertificateParser().parse(pkcsEntry.getCertificateChain()[0]),
                            pkcsEntry.getAlias());
                    return true;
                } else {
                    FileLogger.logInfoMessages("User cert not available in DB");
                }
            } else {
                FileLogger.logInfoMessages("User Cert id not available in policy");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in check and install user cert");
        }
        return false;
    }

    /**
     * Only the scheduled task in onDismiss calls this. A null policy returns before the
     * SyncManager refresh.
     */
    private void checkActiveSyncConfigStatus() {
        FileLogger.logInfoMessages(TAG, "Checking active sync config status");
        if (policy == null) {
            return;
        }
        ConfigStatus configStatus = mailConfigurator.checkConfigStatus(policy, devicePolicyManager, adminComponent);
        if (ConfigStatus.CONFIGURATION_SUCCESS.equals(configStatus)) {
            FileLogger.logInfoMessages(TAG, "Mail is configured, marking it as success");
            mailConfigurator.setConfigStatus(ConfigStatus.CONFIGURATION_SUCCESS);
        } else if (ConfigStatus.CONFIGURATION_RESTRICTED_BY_QUARANTINE.equals(configStatus)) {
            FileLogger.logInfoMessages(TAG, "Mail is restricted due to quarantine");
        } else {
            FileLogger.logInfoMessages(TAG, "Mail is not yet configured, marking it as failed");
            mailConfigurator.setConfigStatus(ConfigStatus.CONFIGURATION_FAILED);
        }
        SyncManager.getInstance().refresh();
    }
    
    /**
     * A restricted status survives teardown here, whereas onCancel and the invalid-restrictions
     * path clear the status unconditionally.
     */
    private void clearConfigIfUnrestricted() {
        if (!mailConfigurator.isRestricted()) {
            mailConfigurator.clearConfigStatus();
        }
    }
    
    private void clearGmailRestrictions() {
        FileLogger.logInfoMessages(TAG, "Clearing restrictions from Gmail app");
        // An empty Bundle replaces every restriction on Gmail. Unmarking afterwards keeps a later
        // null-policy change from clearing a second time.
        devicePolicyManager.setAppRestrictions(adminComponent, "com.google.android.gm",
                new Bundle());
        conflictManager.removeGmailConfiguration();
    }
    
    private void enableGmailApp() {
        FileLogger.logInfoMessages(TAG, "Enabling gmail app");
        devicePolicyManager.enableSystemApp(adminComponent, "com.google.android.gm");
        appRestrictionHelper.setPackageEnabledCompat(devicePolicyManager, adminComponent,
                "com.google.android.gm", false);
    }

    /**
     * With a null policy, restrictions are cleared only when conflictManager has Gmail marked as
     * configured. With a policy and no block: no current restrictions means log only, since within
     * this class only onDismiss applies the policy from scratch. Invalid restrictions are cleared,
     * the status wiped and the event sent. Valid ones that don't match the policy are reapplied
     * without an event. Example: Gmail holds a non-empty bundle that passes areRestrictionsValid
     * but fails isPolicyApplied, so the certificate is installed, Gmail enabled and the bundle
     * rewritten.
     */
    private void handlePolicyChange(MdmEventType mdmEventType) {
        try {
            if (policy == null) {
                if (conflictManager.isGmailConfigured()) {
                    clearGmailRestrictions();
                    clearConfigIfUnrestricted();
                } 
            } else if (!isEnforcementBlocked()) {
                Bundle restrictions = GmailRestrictions.getAppliedRestrictions(devicePolicyManager, adminComponent);
                boolean restrictionsApplied = (restrictions != null) && (!restrictions.isEmpty());
                if (restrictionsApplied) {
                    if (!GmailRestrictions.areRestrictionsValid(policy, restrictions, mailConfigurator)) {
                        // Restrictions no longer valid. Remove existing policy.
                        clearGmailRestrictions();
                        mailConfigurator.clearConfigStatus();
                        ManagementNotifier.create().handleEvent(mdmEventType);
                    } else if (!GmailRestrictions.isPolicyApplied(policy, restrictions)) {
                        // Policy not applied
                        installUserCertificate();
                        enableGmailApp();
                        applyGmailRestrictions();
                    }
                } else {
                    FileLogger.logInfoMessages(TAG, "No restrictions applied on Gmail app");
                }
            } 
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in active sync on policy change");
        }
    }

    /**
     * Selective wipe is checked first; either condition alone blocks enforcement in
     * handlePolicyChange and onDismiss.
     */
    private boolean isEnforcementBlocked() {
        // If device is in selective wipe, then no more change should be allowed
        if (AppComponent.getInstance().isSelectiveWipeState()) {
            FileLogger.logInfoMessages(TAG,
                    "Device is in Selective Wipe state, so cannot enforce active sync settings");
            return true;
        }
        // If device is in restricted state, then no more change should be allowed.
        if (mailConfigurator.isRestricted()) {
            FileLogger.logInfoMessages(TAG,
                    "Device is in restricted state, so cannot enforce active sync settings");
            return true;
        }
        return false;
    }

    private void applyGmailRestrictions() {
        FileLogger.logInfoMessages(TAG, "Setting restrictions to Gmail app");
        // The new bundle replaces any previous restrictions, and marking afterwards lets the
        // null-policy path know there is something to clear.
        Bundle currentRestrictions = GmailRestrictions.buildRestrictions(policy, mailConfigurator);
        devicePolicyManager.setAppRestrictions(adminComponent, "com.google.android.gm",
                currentRestrictions);
        conflictManager.markGmailConfigured();
    }

    /**
     * Reports the outcome under the given title to the manager obtained from InstanceHolder.
     */
    private void setAppSyncFlag(String appTitle, boolean flag) {
        InstanceHolder.getInstance().getManager().reportResult(appTitle, flag);
        
    }

    @Override
    public void onStateChanged(MdmEventType mdmEventType) {
    }

    /**
     * With a policy, tears down Gmail restrictions and clears the status unless it is restricted.
     * Exceptions are logged, not thrown to the caller. A null policy changes nothing.
     */
    @Override
    public void onStart() {
        if (policy == null) {
            FileLogger.logInfoMessages(TAG, "Not wiping since Active Sync policy is null");
            return;
        }
        try {
            clearGmailRestrictions();
            clearConfigIfUnrestricted();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in AE active sync selective wipe");
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
        // Re-evaluates the current restrictions against the policy. The event type is only sent if
        // the restrictions turn out invalid.
        handlePolicyChange(MdmEventType.MDM_POLICY_CHANGED);
    }

    /**
     * certId is only checked for emptiness; the certificate actually installed comes from the
     * policy description. USER_CERT_CHANGED is sent only after a successful install.
     */
    @Override
    public void onNotify(String certId) {
        try {
            if (TextUtils.isEmpty(certId)) {
                FileLogger.logInfoMessages(TAG, "cert id is empty");
            } else if (policy == null) {
                FileLogger.logInfoMessages(TAG, "Active sync policy is null");
            } else {
                if (installUserCertificate()) {
                    ManagementNotifier.create().handleEvent(MdmEventType.USER_CERT_CHANGED);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception in active sync settings on cert change");
        }
    }

    @Override
    public void onRetry() {
        // Same path as onPause, differing only in the event reported for invalid restrictions.
        handlePolicyChange(MdmEventType.MAAS_APP_UPGRADED);
    }

    /**
     * Unlike onStart and onComplete, the status is cleared even when restricted, and it is cleared
     * even with a null policy.
     */
    @Override
    public void onCancel() {
        if (policy == null) {
            FileLogger.logInfoMessages(TAG, "Not wiping since Active Sync policy is null");
            mailConfigurator.clearConfigStatus();
            return;
        }
        try {
            clearGmailRestrictions();
            mailConfigurator.clearConfigStatus();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in AE active sync selective wipe");
        }
    }

    @Override
    public void onComplete() {
        if (policy == null) {
            FileLogger.logInfoMessages(TAG, "Not resetting since Active Sync policy is null");
            return;
        }
        try {
            // Same teardown as onStart: an empty restriction bundle, then the status is cleared
            // unless restricted.
            clearGmailRestrictions();
            clearConfigIfUnrestricted();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e,
                    "Exception in AE active sync on reset corporate settings");
        }
    }

    /**
     * Applies the full policy whatever restrictions Gmail already has, schedules a status check,
     * then sends ENFORCE_SETTINGS_FROM_UI.
     */
    @Override
    public void onDismiss() {
        try {
            if (policy == null) {
                FileLogger.logInfoMessages(TAG, "Active sync policy is null");
            } else if (!isEnforcementBlocked()) {
                FileLogger.logInfoMessages(TAG, "Enforcing active sync settings through UI");
                installUserCertificate();
                enableGmailApp();
                applyGmailRestrictions();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        checkActiveSyncConfigStatus();
                    }
                };
                // 2 * 60 * 1000 = 120000 ms, two minutes. new Handler() binds to the calling
                // thread's Looper, so this method must run on a thread that has one, or
                // construction throws and is logged by the catch below.
                new Handler().postDelayed(runnable, 2 * 60 * 1000);
                ManagementNotifier.create().handleEvent(MdmEventType.ENFORCE_SETTINGS_FROM_UI);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Could not apply ActiveSync settings");
        }
    }

    /**
     * Both branches set the quarantine status and report true. If clearing or setting the status
     * throws, the title is reported as false instead.
     */
    @Override
    public void onTitle(String appTitle) {
        if (policy == null) {
            FileLogger.logInfoMessages(TAG, "Not wiping since Active Sync policy is null");
            mailConfigurator.setConfigStatus(ConfigStatus.CONFIGURATION_RESTRICTED_BY_QUARANTINE);
            setAppSyncFlag(appTitle, true);
            return;
        }
        try {
            clearGmailRestrictions();
            mailConfigurator.setConfigStatus(ConfigStatus.CONFIGURATION_RESTRICTED_BY_QUARANTINE);
            setAppSyncFlag(appTitle, true);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in AE active sync restriction");
            setAppSyncFlag(appTitle, false);
        }        
    }

    @Override
    public void onSummary(String message) {
        // Selective wipe takes precedence over the policy check. The title is reported as true in
        // every branch.
        if (AppComponent.getInstance().isSelectiveWipeState()) {
            FileLogger.logInfoMessages(TAG, "Device is in Selective Wipe state, clearing AE config status");
            mailConfigurator.clearConfigStatus();
        } else if (policy == null) {
            FileLogger.logInfoMessages(TAG, "Active Sync policy is null, clearing AE config status");
            mailConfigurator.clearConfigStatus();
        } else {
            FileLogger.logInfoMessages(TAG, "Device has Active Sync policy, marking status as pending");
            // PENDING remains until a later setConfigStatus call, such as the delayed check
            // scheduled by onDismiss.
            mailConfigurator.setConfigStatus(ConfigStatus.PENDING);
        }
        setAppSyncFlag(message, true);
    }

    @Override
    protected Set<String> getRequiredPackages() {
        // Gives the policy's certificate aliases, or null when there is no policy.
        return policy != null ? policy.getCertificateAliases() : null;
    }
}
