/*
 * Reacts to compliance events by first handling the event type and then acting on a real change of
 * compliance state. onComplianceEvent logs the call and returns at once for APP_START. For other
 * events it handles the revoke-wipe and enforcement-UI cases, then runs handleComplianceChange
 * when the transition is not postponed and the state actually changed, which wipes or restores
 * corporate data. After that it checks the admin restriction, sends policy and security-info
 * broadcasts, resets screens and title models, and finally runs the compliance action executor
 * unless postponed. The compliance configuration and its executor come from the component passed
 * at construction.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

import java.util.List;

/**
 * <p>AMAPI event listener for compliance events</p>
 */
public class ComplianceEventListener extends AppEventListener {

    private static final String TAG = "cp0";

    /**
     * Source of the compliance configuration item and its action executor; read at the end of
     * every non-postponed event and on each transition into NON_COMPLIANT.
     */
    private final AppComponent complianceContext;

    /**
     * Instantiates a new ComplianceEventListener
     *
     * @param application       the application
     * @param componentContext  the component providing the compliance configuration
     */
    public ComplianceEventListener(ControlApplication application, AppComponent componentContext) {
        // The helpers below use the inherited application field; this class only adds the
        // component context.
        super(application);
        complianceContext = componentContext;
    }

    /**
     * Called when a particular compliance state changes
     *
     * @param evt           the event to notify
     * @param extras        the extras for the change
     * @param oldState      the old compliance state
     * @param newState      the new compliance state
     * @param isUserPresent whether the user is present
     * @param postponed     if true then state transitions and actions are skipped
     */
    @Override
    public void onComplianceEvent(ComplianceEvent evt, Bundle extras, ComplianceState oldState, ComplianceState newState, boolean isUserPresent, boolean postponed) {
        FileLogger.logInfoMessages(TAG, "Compliance: AMAPI event listener got event=" + evt + " extras=" + extras + " oldState=" + oldState + " newState=" + newState + " isUserPresent=" + isUserPresent + " isStateTransitionPostponed=" + postponed);

        // APP_START returns before any transition handling, broadcast, screen reset or executor
        // run, so a state change carried by this event is not acted on here.
        if (evt == ComplianceEvent.APP_START) {
            handleAppStart(newState);
            return;
        }

        // Corporate settings are restored only for this event arriving with COMPLIANT and the
        // extras flag set; a null bundle or a missing flag skips it.
        if (evt == ComplianceEvent.RE_ENFORCE_WIPED_SETTINGS_ON_REVOKE_WIPE && newState == ComplianceState.COMPLIANT) {
            if (extras != null && extras.getBoolean("EXTRA_LAUNCH_CORP_SETTINGS")) {
                restoreCorporateSettings();
            }
        } else if (evt == ComplianceEvent.SHOW_POLICY_ENFORCEMENT_UI) {
            handleEnforcementUi(newState, isUserPresent);
        }

        // A postponed event, or one where both states match (for example NON_COMPLIANT to
        // NON_COMPLIANT), skips the wipe and restore logic entirely.
        if (!postponed && newState != oldState) {
            handleComplianceChange(oldState, newState);
        }

        // These steps run for every event except APP_START, postponed or not; the executor alone
        // waits for a real, non-postponed event and runs after the broadcasts.
        broadcastShutdownIfNeeded();
        notifyPolicyChange(postponed, evt, oldState, newState);
        resetDataOnRuleChange(postponed, evt, oldState, newState);
        if (!postponed) {
            complianceContext.getComplianceConfig().getActionExecutor().execute();
        }
    }

    private void resetDataOnRuleChange(boolean postponed, ComplianceEvent evt, ComplianceState oldState, ComplianceState newState) {
        // Java groups this as (!postponed && newState != oldState) || RULES_CHANGED ||
        // POLICY_CHANGED, so a rules or policy change resets screens and titles even when
        // postponed.
        if (!postponed && newState != oldState || evt == ComplianceEvent.RULES_CHANGED || evt == ComplianceEvent.POLICY_CHANGED) {
            application.getScreenManager().reset();
            ModelRegistry.updateTitlesModels();
        }
    }

    private void notifyPolicyChange(boolean postponed, ComplianceEvent evt, ComplianceState oldState, ComplianceState newState) {
        // A postponed POLICY_CHANGED sends both broadcasts; a non-postponed COMPLIANT to
        // GRACE_PERIOD transition sends only the security-info one.
        if (evt == ComplianceEvent.POLICY_CHANGED || evt == ComplianceEvent.RULES_CHANGED) {
            IntentScheduler.broadcastToSelf(application, EventFactory.create(Event.POLICY_CHANGE));
        }
        if ((!postponed && newState != oldState) || evt == ComplianceEvent.RULES_CHANGED || evt == ComplianceEvent.POLICY_CHANGED) {
            IntentScheduler.broadcastToSelf(application, EventFactory.create(Event.DEVICE_SECURITY_INFO_CHANGE));
        }
    }

    private void broadcastShutdownIfNeeded() {
        HookDetector.updateJarPresenceFlag("PPCCS:iCPPP");
        // Broadcast Shutdown Intent if Super Admin is turned-off
        if (!application.getRestriction().isSuperAdminActive(true)) {
            LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));
        }
    }

    private void handleComplianceChange(ComplianceState oldState, ComplianceState newState) {
        // Only NON_COMPLIANT to COMPLIANT revokes the wipe; entering COMPLIANT from GRACE_PERIOD
        // skips this block but still reaches handleCompliantState below.
        if (newState == ComplianceState.COMPLIANT && oldState == ComplianceState.NON_COMPLIANT) {
            // Device is back in compliance, revoke the selective wipe done for being out of compliance
            FileLogger.logWarningMessages(TAG, "Compliance: Remediating enforcement action");
            SelectiveWipeHandler.getInstance(application).revokeSelectiveWipe(true, true,
                    SelectiveWipeReasons.MDM_OOC);
            // Enable container items only if there is no other reason for the selective wipe
            if (!ControlApplication.getInstance().hasSelectiveWipeReason()) {
                FileLogger.logInfoMessages(TAG, "Compliance: Enable Container items on In Compliance");
                ContainerManager.enableAllItems();
            }
        } else if (newState == ComplianceState.NON_COMPLIANT) {
            AccountConfig accountConfig = application.getSettings();
            ComplianceConfigItem complianceConfig = complianceContext.getComplianceConfig();
            ConfigItem complianceConfigItem = complianceConfig.getConfigItem();
            // The wipe runs when the account options enable selective wipe or the configured
            // actions include CLEAR_SETTINGS; with no config item only the account option counts.
            boolean isClearSettingsAction = (complianceConfigItem != null)
                    ? complianceConfigItem.getSettings().getActions().contains(ComplianceSettings.Action.CLEAR_SETTINGS) : false;
            if (accountConfig.getComplianceOptions().isSelectiveWipeEnabled() || isClearSettingsAction) {
                FileLogger.logInfoMessages(TAG, "Compliance: Disable Container items on OOC");
                ContainerManager.disableAllItems();
                SelectiveWipeHandler.getInstance(application).executeSelectiveWipe(true, true,
                        SelectiveWipeReasons.MDM_OOC);
            }
        }

        // Every state other than COMPLIANT, GRACE_PERIOD included, clears enforcement state; only
        // NON_COMPLIANT goes on to apply the policy and possibly remove app data.
        if (newState != ComplianceState.COMPLIANT) {
            clearEnforcementState();

            if (newState == ComplianceState.NON_COMPLIANT) {
                applyNonCompliantPolicy();
                if (shouldRemoveAppData()) {
                    AppUtils.removeAppData(application);
                }
            }
        } else {
            // Returning to COMPLIANT also cancels any pending enforcement-UI task and resets the
            // task runner's enforcement state.
            handleCompliantState();
            application.getTaskRunner().cancelTask("SHOW_POLICY_ENFORCEMENT_UI_INTENT");
            application.getTaskRunner().resetEnforcementState();
        }
        // Tracked for every transition except one into GRACE_PERIOD.
        if (newState != ComplianceState.GRACE_PERIOD) {
            PolicyChangeTracker.trackEvent(Payload.PayloadEvent.OOC_STATUS_CHANGED);
        }
    }

    private void restoreCorporateSettings() {
        // Nothing happens when the application already reports compliance; otherwise the flag is
        // set only if at least one launch request exists, and a null or empty list leaves it
        // untouched.
        if (application.isDeviceCompliant()) {
            return;
        }

        List<LaunchRequest> corpSettingsApps = ModelRegistry.getInstance().getLaunchRequests(false);
        if (corpSettingsApps != null && corpSettingsApps.size() > 0) {
            application.getTaskRunner().setFlag("container_corporate_settings", true);
        }
    }


}
