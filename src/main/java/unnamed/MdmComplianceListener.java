package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reacts to MDM compliance events. It applies or re-evaluates the policy, runs out-of-compliance
 * enforcement when the grace period expires, and undoes that enforcement on return to compliance.
 * Work that needs the user is replayed on USER_PRESENT through pendingEvent.
 */
public class MdmComplianceListener extends AppEventListener {

    private static final String TAG = "qp0";
    /**
     * Holds at most one event, so a later postponed event replaces an earlier one.
     */
    private PendingEvent pendingEvent; // Event postponed until the user is present

    public MdmComplianceListener(ControlApplication controlApplication) {
        super(controlApplication);
    }

    private PolicyConfig2 getPolicy() {
        return MdmPolicyHub.getInstance().getCurrentPolicy();
    }

    /**
     * Returns true when the stored value is missing, empty or "false". Callers treat true as
     * "policy settings still need to be pushed". applyNewPolicy resets the value to "false" and
     * reEnforceWipedSettings sets it to "true".
     */
    private boolean isPolicySettingsEnforced() {
        SettingsStore7 settingsStore = ServiceLocator.getStoreManager().getSettingsStore();
        String enforced = settingsStore.getValue("PolicySettingsEnforced");
        return DeviceUtils2.isNullOrEmpty(enforced) || enforced.equals("false");
    }

    /**
     * The flag is set by reEnforceWipedSettings when a selective wipe revoke arrives while the
     * device is not compliant.
     */
    private void handleRevokePendingWipe() {
        SettingsStore7 settingsStore = ServiceLocator.getStoreManager().getSettingsStore();
        // Revoke of the selective wipe is postponed while the device is out of compliance
        if (settingsStore.getBoolean("MDM_POLICY_HUB_REVOKE_PENDING", false)) {
            FileLogger.logInfoMessages(TAG, "Revoke Selective Wipe for MDM Policy Hub was pending. Doing now");
            MdmPolicyHub.getInstance().onRevokeSelectiveWipe();
        }
    }

    /**
     * Finishes a policy apply, using newState to choose the action. On compliance it undoes what
     * the earlier state left behind. Otherwise it keeps the enforcement UI up. finishPolicyApply
     * runs in every case, even with no policy.
     */
    private void onApplyPoliciesComplete(ComplianceState oldState, ComplianceState newState, boolean isUserContext) {
        FileLogger.logDebugMessages(TAG, "Apply policies complete, rechecking if user in compliance");
        if (hasPolicy()) {
            // Use the new state for applying enforcement action
            if (newState == ComplianceState.COMPLIANT) {
                FileLogger.logInfoMessages(TAG, "Apply policies complete. Device moved to In Compliance.");
                doCompliantActions();
                FileLogger.logDebugMessages(TAG, "ENFORCE :canceling the pending intent");
                ServiceLocator.getControlManager().cancelPendingIntent("SHOW_POLICY_ENFORCEMENT_UI_INTENT");
                handleRevokePendingWipe();

                // There are three cases: coming from NON_COMPLIANT, coming from another
                // non-compliant state, or already compliant.
                if (oldState != ComplianceState.COMPLIANT) {
                    // NON_COMPLIANT means the grace period expired and enforcement actions were
                    // applied, so they must be remediated.
                    if (oldState == ComplianceState.NON_COMPLIANT) {
                        // Container items stay disabled while any selective wipe reason remains.
                        if (!ControlApplication.getInstance().hasSelectiveWipeReason()) {
                            FileLogger.logInfoMessages(TAG, "Enable Container DB value on In Compliance");
                            ContainerManager.enableAllItems();
                        }

                        if (isUserContext) {
                            ServiceLocator.getUserConfigManager().applyConfig();
                        }
                        // Remediate enforcements applied while the device was non compliant
                        remediateEnforcement();
                    } else {
                        // A non-compliant state other than NON_COMPLIANT means the ooc timer was
                        // still running and no enforcement was applied. So only the policy
                        // settings are pushed again, and only when they are not yet marked
                        // enforced.
                        if (isPolicySettingsEnforced()) {
                            ServiceLocator.getPolicyManager().clearAllBookmarks();
                            if (isUserContext) {
                                ServiceLocator.getUserConfigManager().applyConfig();
                            }
                            ServiceLocator.getControlManager().enforcePolicySettings();
                        }
                        // Collect the enforcement status for ooc status change
                        PolicyChangeTracker.collectPayload(PayloadUtils.PayloadEvent.OOC_STATUS_CHANGED);
                    }
                } else {
                    if (isPolicySettingsEnforced()) {
                        ServiceLocator.getPolicyManager().clearAllBookmarks();
                        if (isUserContext) {
                            ServiceLocator.getUserConfigManager().applyConfig();
                        }
                        ServiceLocator.getControlManager().enforcePolicySettings();
                    }
                    // Collect the enforcement status for ooc status change
                    PolicyChangeTracker.collectPayload(PayloadUtils.PayloadEvent.OOC_STATUS_CHANGED);
                    // Container items are re-enabled only when the container feature is on and no
                    // selective wipe reason remains.
                    if (ServiceLocator.getContainerProfile().getSettings().isContainerEnabled()) {
                        if (!ControlApplication.getInstance().hasSelectiveWipeReason()) {
                            ContainerManager.enableAllItems();
                        }
                    }
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Apply policies complete. Device is still in OOC. Sending OOC Notification");
                if (isUserContext) {
                    ServiceLocator.getUserConfigManager().applyConfig();
                }
                // Trigger enforcement interface
                showEnforcementInterface();
            }
        }
        ServiceLocator.getPolicyManager().finishPolicyApply();
    }

    // Grace period is over
    private void onGracePeriodExpired(ComplianceState state) {
        // Only COMPLIANT and NON_COMPLIANT act here. Any other state is ignored.
        FileLogger.logWarningMessages(TAG, "Policy Enforcement timeout signalled");
        if (state == ComplianceState.COMPLIANT) {
            handleRevokePendingWipe();
            doCompliantActions();
        }
        if (state == ComplianceState.NON_COMPLIANT) {
            // The container is disabled and wiped before the enforcement actions run. The MDM_OOC
            // reason used here is the one remediateEnforcement revokes.
            if (ServiceLocator.getContainerProfile().getSettings().isContainerEnabled()) {
                FileLogger.logInfoMessages(TAG, "Disable Container DB value on OOC");
                ContainerManager.disableAllItems();
                // Do a selective wipe on OOC.
                SelectiveWipeHandler.getInstance(ServiceLocator).executeSelectiveWipe(true, true, SelectiveWipeReasons.MDM_OOC);
            }

            if (isLocationCheckEnabled()) {
                AppUtils.triggerLocationCheck(ServiceLocator);
            }
            applyEnforcementActions();

            // Trigger enforcement interface
            showEnforcementInterface();

            notifyOocStatusChange();
        }
    }

    /**
     * Replays the postponed event with user context set to true. The field is cleared even when
     * nothing was pending, so each postponed event runs at most once.
     */
    private void runPendingEvent(ComplianceState oldState, ComplianceState newState) {
        if (pendingEvent == PendingEvent.APPLY_NEW_POLICY) {
            FileLogger.logInfoMessages(TAG, "Compliance: Running pending event to apply the new policy");
            applyNewPolicy(oldState, newState, true);
        } else if (pendingEvent == PendingEvent.REEVALUATE_POLICY) {
            FileLogger.logInfoMessages(TAG, "Compliance: Running pending event to reevaluate the policy");
            reevaluatePolicy(oldState, newState, true);
        }
        // Reset the pending event
        pendingEvent = null;
    }

    /**
     * Undoes the out-of-compliance enforcement. This covers the personal app block, the MDM_OOC
     * selective wipe and the mail server block.
     */
    private void remediateEnforcement() {
        FileLogger.logWarningMessages(TAG, "Remediating enforcement action");

        SettingsStore7 settingsStore = ServiceLocator.getStoreManager().getSettingsStore();
        // Unblock the personal apps that were blocked on OOC

        if (settingsStore.getBoolean("EWP_PERSONAL_APP_BLOCKED_BY_AGENT", false)) {
            // The block is undone only if the agent itself set it. The flag is cleared only after
            // unblocking, so a device that is no longer org-owned with a managed profile keeps the
            // flag set.
            if (DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
                ServiceLocator.getProfileManager().setPersonalAppsBlocked(false);
                settingsStore.setBoolean("EWP_PERSONAL_APP_BLOCKED_BY_AGENT", false);
                FileLogger.logInfoMessages(TAG, "Personal apps enable after in-compliance");
            }
        }

        SelectiveWipeHandler.getInstance(ServiceLocator).revokeSelectiveWipe(true, true, SelectiveWipeReasons.MDM_OOC);

        boolean shouldUnblockDeviceFromAllMailServers = settingsStore.getBoolean("MAIL_SERVER_BLOCKED", false);

        FileLogger.logInfoMessages(TAG, "Should unblock device on all mail servers: " + shouldUnblockDeviceFromAllMailServers);
        // Clear the block on all mail servers
        if (shouldUnblockDeviceFromAllMailServers) {
            // The unblock is handed to the message handler and runs asynchronously.
            ThreadMessenger.post("APPROVE_DEVICE_MAILS", ActionMessageHandler2.class.getSimpleName());
        }
    }

    @Override
    public void onMdmEvent(ComplianceEvent complianceEvent,
                           Bundle extras,
                           ComplianceState previousState,
                           ComplianceState newState,
                           boolean isUserContext,
                           boolean isStateTransitionPostponed)
    {
        FileLogger.logInfoMessages(TAG, "Compliance: MDM event listener got event=" + complianceEvent + " extras=" + extras
                + " oldState=" + previousState + " newState=" + newState + " isUserPresent=" + isUserContext + " isStateTransitionPostponed=" + isStateTransitionPostponed);

        switch (complianceEvent) {
            case APP_START:
                onAppStart(newState);
                break;
            case POLICY_CHANGED:
                applyNewPolicy(previousState, newState, isUserContext);
                break;
            case RULES_CHANGED:
            case POLICY_REEVALUATION:
            case FEATURE_FLAGS_CHANGED:
                reevaluatePolicy(previousState, newState, isUserContext);
                break;

            // We want to re-enforce the wiped out settings on revoke selective wipe success.
            case RE_ENFORCE_WIPED_SETTINGS_ON_REVOKE_WIPE:
                // extras may be null. A missing key reads as false.
                boolean shouldLaunchCorpSettings = (extras != null && extras.getBoolean("EXTRA_LAUNCH_CORP_SETTINGS"));
                reEnforceWipedSettings(newState, shouldLaunchCorpSettings);
                break;

            case SHOW_POLICY_ENFORCEMENT_UI:
                showPolicyEnforcementUi(newState, isUserContext);
                break;

            case ENFORCE_POLICY_COMPLETE_FROM_UI:
                // This comes from the UI without user context, so applyConfig is skipped in
                // onApplyPoliciesComplete.
                onApplyPoliciesComplete(previousState, newState, false);
                break;

            case GRACE_PERIOD_EXPIRED:
                onGracePeriodExpired(newState);
                break;

            case USER_PRESENT:
                // Run the pending event (if any, not null)
                runPendingEvent(previousState, newState);
                break;

            default:
                FileLogger.logInfoMessages(TAG, "Compliance: Unknown event for MDM event listener");
        }

        // This is recorded after the dispatch above, so the event has already run once with the
        // given isUserContext. USER_PRESENT runs it again with user context. Other events are
        // never postponed.
        if (isStateTransitionPostponed) {
            // Postpone the work that requires the user to be present until the next USER_PRESENT event
            if (complianceEvent == ComplianceEvent.RULES_CHANGED || complianceEvent == ComplianceEvent.POLICY_REEVALUATION || complianceEvent == ComplianceEvent.FEATURE_FLAGS_CHANGED) {
                pendingEvent = PendingEvent.REEVALUATE_POLICY;
                FileLogger.logInfoMessages(TAG, "Compliance: Set pending event to reevaluate the policy");
            } else if (complianceEvent == ComplianceEvent.POLICY_CHANGED) {
                pendingEvent = PendingEvent.APPLY_NEW_POLICY;
                FileLogger.logInfoMessages(TAG, "Compliance: Set pending event to apply the new policy");
            }
        }
    }

    /**
     * Apply remediation actions configured by the MDM policy.
     */
    protected void applyEnforcementActions() {
        FileLogger.logInfoMessages(TAG, "Apply policy enforcement actions");

        // Returning here also skips the OOC_STATUS_CHANGED payload collection at the end.
        PolicyRegistry maasPolicy = ServiceLocator.getPolicyManager().getDevicePolicies();
        if (maasPolicy == null) {
            FileLogger.logInfoMessages(TAG, "Device policies are null, skip policy enforcement actions");
            return;
        }

        ComplianceSettings complianceSettings = maasPolicy.getDeviceAdminHandler();

        if (maasPolicy.getWorkProfileHandler() != null) {
            ServiceLocator.getControlManager().applyWorkProfileEnforcement();
        }

        if (complianceSettings != null) {
            List<ComplianceSettings.RemediationAction> allowedActions = complianceSettings.getAllowedActions();

            if (allowedActions != null && allowedActions.size() > 0) {
                // This stays null unless LOCK_DEVICE is among the allowed actions.
                Map<ComplianceSettings.RemediationAction, Object> remediationParams = null;
                // Pass the contact info along with the lock action
                if (allowedActions.contains(ComplianceSettings.RemediationAction.LOCK_DEVICE)) {
                    String contactInfo = complianceSettings.getContactInfo();
                    // A null or empty contact info becomes "", so the lock action always receives
                    // a String.
                    if (DeviceUtils2.isNullOrEmpty(contactInfo)) {
                        contactInfo = "";
                    }
                    remediationParams = new HashMap<>();
                    remediationParams.put(ComplianceSettings.RemediationAction.LOCK_DEVICE, contactInfo);
                }

                ServiceLocator.getControlManager().executeEnforcementActions(allowedActions, remediationParams, false);
            } else {
                FileLogger.logDebugMessages(TAG, "No ooc enforcement actions specified");
            }

            // The stored flag records that the agent did the block, so remediateEnforcement only
            // unblocks what it blocked itself.
            if(complianceSettings.isNotifyUser()) {
                if (DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
                    ServiceLocator.getProfileManager().setPersonalAppsBlocked(true);
                    SettingsStore7 settingsStore = ServiceLocator.getStoreManager().getSettingsStore();
                    settingsStore.setBoolean("EWP_PERSONAL_APP_BLOCKED_BY_AGENT", true);
                    FileLogger.logInfoMessages(TAG, "Personal apps disabled due to OOC");
                }
            }
        }

        // Collect the enforcement status change after enforcement action
        PolicyChangeTracker.collectPayload(PayloadUtils.PayloadEvent.OOC_STATUS_CHANGED);
    }

    /**
     * Whether there is a MDM policy currently applied to the device
     *
     * @return true if a policy is applied, false otherwise
     */
    protected boolean hasPolicy() {
        return MdmPolicyHub.getInstance().getCurrentPolicy() != null;
    }

    /**
     * Respond to current policy needing reevaluation
     *
     * @param oldState      The previous compliance state
     * @param newState      The new compliance state
     * @param isUserContext Whether this method is called in a user context.
     */
    protected void reevaluatePolicy(ComplianceState oldState, ComplianceState newState, boolean isUserContext) {
        FileLogger.logInfoMessages(TAG, "Re evaluating policy complete");
        SettingsStore7 settingsStore = ServiceLocator.getStoreManager().getSettingsStore();
        // Compliance is compared as booleans, so moving between two non-compliant states counts as
        // no change.
        boolean newStateCompliant = newState == ComplianceState.COMPLIANT;
        boolean oldStateCompliant = oldState == ComplianceState.COMPLIANT;

        HookDetector.updateJarPresenceFlag("PPCCS:iCPPP");

        // The shutdown broadcast does not stop this method, and the rest of the evaluation still
        // runs.
        if (ServiceLocator.getEnvironmentChecker().isEnvironmentSafe(true)) {
            //do nothing
        } else {
            // Shut down self if the environment is not safe.
            LocalBroadcastManager.getInstance(ServiceLocator).sendBroadcast(new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));
        }

        if (newStateCompliant != oldStateCompliant) {
            if (!newStateCompliant) {
                FileLogger.logInfoMessages(TAG, "Entered ooc state from previous in compliance state");

                // NON_COMPLIANT means the grace period has already expired. Any other
                // non-compliant state means the ooc timer is still running, and
                // onGracePeriodExpired will do the enforcement.
                if (newState == ComplianceState.NON_COMPLIANT) {
                    if (isUserContext) {
                        doNonCompliantActions();
                    }
                    // The onGracePeriodExpired method is responsible for the applyEnforcementActions(), so we have to show the enforcement interface until resolved
                    showEnforcementInterface();
                } else {
                    // The ooc timeout has been started, wait until it expires
                    FileLogger.logWarningMessages(TAG, "ooc timeout in progress so wait for the timeout to expire");

                    if (isUserContext) {
                        showEnforcementInterface();
                    }
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Entered In Compliance state from previous OOC state");
                handleRevokePendingWipe();
                doCompliantActions();

                if (!ControlApplication.getInstance().hasSelectiveWipeReason()) {
                    FileLogger.logInfoMessages(TAG, "Enable Container DB value on In Compliance");
                    ContainerManager.enableAllItems();
                }

                // On revoke OOC from this method also remediate enforcement actions same as we are doing from onApplyPoliciesComplete()
                FileLogger.logInfoMessages(TAG, "Remediating enforcement action on re-evaluate policy after ooc timer expired");
                remediateEnforcement();

                // The value "1" is set by reEnforceWipedSettings when a wipe revoke arrived while
                // out of compliance. It is removed before posting, so the revoke is posted only
                // once per transition.
                String doWipeOnICKey = settingsStore.getValue("REVOKE_WIPE_ON_COMPLIANCE");
                if (DeviceUtils2.isNotEmpty(doWipeOnICKey) && doWipeOnICKey.equals("1")) {
                    settingsStore.remove("REVOKE_WIPE_ON_COMPLIANCE");
                    ThreadMessenger.post("DM_INTENT_ACTION_REVOKE_SELECTIVE_WIPE", ControlMessageHandler3.class.getSimpleName());
                }

                if (DeviceOwnerUtils.isManagedDevice()) {
                    ServiceLocator.getProfileManager().applyManagedDeviceSettings();
                }
            }
            // This runs for both directions of a compliance change.
            ServiceLocator.getUserConfigManager().applyConfig();
            ModelRegistry.updateTitlesModels();
            IntentScheduler.broadcastToSelf(ServiceLocator, EventFactory.createIntent(Event.DEVICE_SECURITY_INFO_CHANGE));

            FileLogger.logInfoMessages(TAG, "Collecting Sec and Compliance payload on OOC change");
            PolicyChangeTracker.collectPayload(PayloadUtils.PayloadEvent.OOC_STATUS_CHANGED);
        } else {
            if (!newStateCompliant) {
                // No change in state and the new state is not compliant
                // The onGracePeriodExpired method is responsible for applying all the ooc enforcement actions,
                // so we have to show the enforcement interface until resolved
                FileLogger.logDebugMessages(TAG, "We are already in ooc state, so we will just post a notification to UI");
                showEnforcementInterface();
                LocalBroadcastManager.getInstance(ServiceLocator).sendBroadcast(EventFactory.createIntent(Event.DEVICE_SECURITY_INFO_CHANGE));
            }
        }
        // The status is updated on every reevaluation, whether or not the state changed.
        ServiceLocator.getControlManager().updateComplianceStatus();
    }

    /**
     * Respond to new policy applied
     *
     * @param oldState      The previous compliance state of the device
     * @param newState      The new compliance state of the device
     * @param isUserContext Whether this method is called in a user context.
     */
    protected void applyNewPolicy(ComplianceState oldState, ComplianceState newState, boolean isUserContext) {
        SettingsStore7 settingsStore = ServiceLocator.getStoreManager().getSettingsStore();
        // This is reset first so that onApplyPoliciesComplete, called below when compliant, clears
        // bookmarks and pushes the policy settings again.
        settingsStore.setValue("PolicySettingsEnforced", "false");
        // Without user context nothing is enforced here. If the transition was postponed,
        // onMdmEvent schedules a replay for USER_PRESENT.
        if (isUserContext) {
            // If the new state is not compliant, do the noncompliant actions and show the enforcement interface
            if (newState != ComplianceState.COMPLIANT) {
                ServiceLocator.getUserConfigManager().applyConfig();
                ModelRegistry.updateTitlesModels();
                // Trigger enforcement interface
                showEnforcementInterface();
                doNonCompliantActions();
            } else {
                onApplyPoliciesComplete(oldState, newState, true);
            }
        }

        // The policy details are stored and broadcast regardless of user context or compliance
        // state.
        PolicyRegistry maasPolicy = ServiceLocator.getPolicyManager().getDevicePolicies();
        String currentTime = DeviceUtils2.getCurrentTimeString();
        settingsStore.setValue("PolicyVersion", maasPolicy.getDomain());
        settingsStore.setValue("LastPolicyUpdateTime", currentTime);
        settingsStore.setValue("PolicySetName", maasPolicy.getBaseUrl());

        FileLogger.logInfoMessages(TAG, "MDM policy updated to " + maasPolicy.getBaseUrl() + " with version " + maasPolicy.getDomain());
        // Broadcast the policy change
        IntentScheduler.broadcastToSelf(ServiceLocator, EventFactory.createIntent(Event.POLICY_CHANGE));
        // Broadcast the device security info change
        IntentScheduler.broadcastToSelf(ServiceLocator, EventFactory.createIntent(Event.DEVICE_SECURITY_INFO_CHANGE));

        // Save the policy hash as the one this policy was applied from.
        settingsStore.setValue("applied_mdm_policy_hash", settingsStore.getValue("mdm_policy_hash"));
    }

    /**
     * This method will re-enforce the settings those were cleared on selective wipe.
     *
     * @param state                 Compliance state of the device.
     * @param shouldLaunchCorpSettings Corp Settings page pending flag.
     */
    protected void reEnforceWipedSettings(ComplianceState state, boolean shouldLaunchCorpSettings) {
        SettingsStore7 settingsStore = ServiceLocator.getStoreManager().getSettingsStore();
        // On selective wipe success, we want to re-enforce the policy again
        PolicyRegistry policyConfig = getPolicy();
        // If in compliance then only re-enforce settings
        if (state == ComplianceState.COMPLIANT) {
            ThreadMessenger.post("DM_INTENT_ACTION_REVOKE_SELECTIVE_WIPE",
                    ControlMessageHandler3.class.getSimpleName());
        } else {
            // Set flag to revoke wipe on IC
            settingsStore.setValue("REVOKE_WIPE_ON_COMPLIANCE", "1");
        }
        // Two deferred flags cover the out-of-compliance case. REVOKE_WIPE_ON_COMPLIANCE is
        // consumed by reevaluatePolicy and MDM_POLICY_HUB_REVOKE_PENDING by
        // handleRevokePendingWipe.
        if (policyConfig != null) {
            if (state == ComplianceState.COMPLIANT) {
                MdmPolicyHub.getInstance().onRevokeSelectiveWipe();
                List<String> changedPolicies = policyConfig.getChangedPolicies();
                for (String policyName : changedPolicies) {
                    // Marking bookmark settings as changed makes them get pushed again after the
                    // wipe cleared them.
                    if (policyName.equals("Bookmark Settings")) {
                        ServiceLocator.getPolicyManager().setBookmarkSettingsChanged(true);
                    }
                }
                // After this, isPolicySettingsEnforced returns false, so the next compliant apply
                // does not push settings again.
                settingsStore.setValue("PolicySettingsEnforced", "true");
                // The corporate settings screen opens only when requested, setup has finished, and
                // launch requests are pending.
                if (shouldLaunchCorpSettings && !ServiceLocator.isSetupInProgress()) {
                    List<LaunchRequest> divestActivities =
                            ModelRegistry.getLaunchRequestStore().getPendingRequests(false);
                    if (divestActivities != null && divestActivities.size() > 0) {
                        ServiceLocator.getControlManager().launchScreen("container_corporate_settings", true);
                    }
                }
            } else {
                FileLogger.logInfoMessages(TAG, "cannot re-enforce policy on revoke selective wipe since we are ooc");
                //handleRevokePendingWipe for re-enforcing mdm policy on IC transition.
                settingsStore.setBoolean("MDM_POLICY_HUB_REVOKE_PENDING", true);
            }
        }
    }

    /**
     * Events postponed until the user is present
     */
    private enum PendingEvent {
        APPLY_NEW_POLICY,
        REEVALUATE_POLICY;
    }
}
