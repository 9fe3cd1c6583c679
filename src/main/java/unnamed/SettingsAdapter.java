/*
 * Presents an AmapiPolicy as an AppInfoType by reading values from its timersTab, complianceTab
 * and deviceManagementTab. Each reader checks that policyParams and the tab it needs are non-null.
 * Otherwise it falls back to a fixed default: -1 for numbers, false for flags, null for strings, 0
 * for the timeout and an empty list for actions. Several members ignore the policy and return
 * constants.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter implements AppInfoType {

    /**
     * Only the reference is kept, so each call reads whatever values the policy's tabs hold at
     * that moment.
     */
    private final AmapiPolicy settings;

    SettingsAdapter(final AmapiPolicy settings) {
        this.settings = settings;
    }

    @Override
    public String getName() {
        // Always null, because no policy field feeds the name.
        return null;
    }

    @Override
    public int getRetryCount() {
        // -1 stands for a missing timers tab, and the same guard protects every timers-backed
        // getter below.
        if (settings.policyParams != null
                && settings.policyParams.timersTab != null) {
            return settings.policyParams.timersTab.getRetryCount();
        }
        return -1;
    }

    @Override
    public int getMinVersion() {
        if (settings.policyParams != null
                && settings.policyParams.timersTab != null) {
            return settings.policyParams.timersTab.getMinVersion();
        }
        return -1;
    }

    @Override
    public int getMaxVersion() {
        if (settings.policyParams != null
                && settings.policyParams.timersTab != null) {
            return settings.policyParams.timersTab.getMaxVersion();
        }
        return -1;
    }
    @Override
    public boolean isEnabled() {
        if (settings.policyParams != null
                && settings.policyParams.timersTab != null) {
            return settings.policyParams.timersTab.isEnabled();
        }
        return false;
    }

    @Override
    public boolean isStrict() {
        return false;
    }

    @Override
    public int getGracePeriod() {
        if (settings.policyParams != null
                && settings.policyParams.timersTab != null) {
            return settings.policyParams.timersTab.getGracePeriod();
        }
        return -1;
    }

    @Override
    public List<RemediationAction> getAllowedActions() {
        // Gives an empty list without a compliance tab, and otherwise a list of exactly one action
        // parsed from the out-of-compliance setting.
        List<RemediationAction> actions = new ArrayList<>();
        if (settings.policyParams != null
                && settings.policyParams.complianceTab != null) {
            actions.add(parseAction(settings.policyParams.complianceTab.getActionDeviceOOC()));
        }
        return actions;
    }

    @Override
    public int getTimeout() {
        if (settings.policyParams != null
                && settings.policyParams.complianceTab != null) {
            // Multiplies the stored limit by 60, so a limit of 5 gives 300. With no compliance tab
            // the result is 0, not -1.
            return settings.policyParams.complianceTab.getUserPromptResponseLimitOOC() * 60;
        }
        return 0;
    }

    @Override
    public int getMaxAttempts() {
        if (settings.policyParams != null
                && settings.policyParams.timersTab != null) {
            return settings.policyParams.timersTab.getMaxAttempts();
        }
        return -1;
    }

    @Override
    public boolean isAudited() {
        if (settings.policyParams != null
                && settings.policyParams.timersTab != null) {
            return settings.policyParams.timersTab.isAudited();
        }
        return false;
    }

    @Override
    public boolean isRequired() {
        if (settings.policyParams != null
                && settings.policyParams.deviceManagementTab != null) {
            // Comes from isDisableRemoveMDM on the device management tab, not from the timers tab.
            return settings.policyParams.deviceManagementTab.isDisableRemoveMDM();
        }
        return false;
    }

    @Override
    public int getPriority() {
        if (settings.policyParams != null
                && settings.policyParams.timersTab != null) {
            return settings.policyParams.timersTab.getPriority();
        }
        return -1;
    }

    @Override
    public boolean isWipeAllowed() {
        if (settings.policyParams != null
                && settings.policyParams.deviceManagementTab != null) {
            // Comes from isDoNotPromptUserForRemoteControl on the device management tab.
            return settings.policyParams.deviceManagementTab.isDoNotPromptUserForRemoteControl();
        }
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isBlockMail() {
        return false;
    }

    @Override
    public boolean isNotifyUser() {
        return false;
    }

    @Override
    public String getDescription(Context context) {
        if (settings.policyParams != null
                && settings.policyParams.deviceManagementTab != null) {
            // The Context is passed straight to the tab, which produces the text.
            return settings.policyParams.deviceManagementTab.getDisableWarningMessage(context);
        }
        return null;
    }

    @Override
    public String getMessage() {
        if (settings.policyParams != null
                && settings.policyParams.deviceManagementTab != null) {
            // Comes from getDisableDMDevicePasscode on the device management tab.
            return settings.policyParams.deviceManagementTab.getDisableDMDevicePasscode();
        }
        return null;
    }

    @Override
    public String getContactInfo() {
        if (settings.policyParams != null
                && settings.policyParams.complianceTab != null) {
            // Comes from getEnforceUnlockDevicePasscode on the compliance tab.
            return settings.policyParams.complianceTab.getEnforceUnlockDevicePasscode();
        }
        return null;
    }

    @Override
    public List<RemediationAction> getActions() {
        // Returns a new empty list on each call, whatever the policy holds.
        return new ArrayList<>();
    }

}
