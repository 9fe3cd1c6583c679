/*
 * Abstract base holding compliance policy settings in protected fields and exposing them through
 * the ComplianceSettings getters. The getters map to fields by the code, not by matching names;
 * getRetryCount, for instance, returns lockDelayMinutes. Delay fields hold minutes, and their int
 * getters return milliseconds while passing -1 through unchanged. parseAction turns a text label
 * into a RemediationAction, and buildRemoveMdmMessage assembles the text for MDM removal.
 * Subclasses implement apply.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public abstract class DeviceCompliancePolicy
implements ComplianceSettings,
KeyResolver {
    protected List<ComplianceSettings.RemediationAction> primaryActions;
    protected List<ComplianceSettings.RemediationAction> fallbackActions;
    protected boolean notifyEnabled;
    protected boolean remoteActionEnabled = false;
    protected String ownerMessage = "";
    protected String wipeMessage = "";
    protected String lockMessage = "";
    protected String resetMessage = "";
    protected boolean lockedFlag = false;
    protected int complianceLevel = 0;
    protected boolean blockEnabled = false;
    protected boolean wipeEnabled = false;
    protected boolean lockEnabled = false;
    protected boolean autoLock = false;
    protected boolean notifyUser = false;
    /**
     * All delay fields default to -1, meaning unset; the getters below leave -1 unconverted.
     */
    protected int lockDelayMinutes = -1;
    protected int notifyDelayMinutes = -1;
    protected int blockDelayMinutes = -1;
    protected int wipeDelayMinutes = -1;
    protected int retryDelayMinutes = -1;
    protected int resetDelayMinutes = -1;
    protected String customText = "";

    // Delays are stored in minutes and returned in milliseconds; -1 means unset.
    @Override
    public int getRetryCount() {
        int minutes = this.lockDelayMinutes;
        // For example, 5 minutes returns 300000. Values above 35791 minutes overflow int.
        return minutes != -1 ? minutes *= 60000 : minutes;
    }

    @Override
    public boolean isEnabled() {
        return this.autoLock;
    }

    @Override
    public int getMaxAttempts() {
        int minutes = this.wipeDelayMinutes;
        return minutes != -1 ? minutes *= 60000 : minutes;
    }

    @Override
    public int getTimeout() {
        // Returned as stored, with no unit conversion.
        return this.complianceLevel;
    }

    @Override
    public int getGracePeriod() {
        int minutes = this.blockDelayMinutes;
        return minutes != -1 ? minutes *= 60000 : minutes;
    }

    @Override
    public boolean isStrict() {
        return this.wipeEnabled;
    }

    @Override
    public String getMessage() {
        return this.ownerMessage;
    }

    @Override
    public List<ComplianceSettings.RemediationAction> getActions() {
        // Returns the list reference itself, which is null if never assigned.
        return this.primaryActions;
    }

    @Override
    public int getPriority() {
        int minutes = this.resetDelayMinutes;
        return minutes != -1 ? minutes *= 60000 : minutes;
    }

    @Override
    public int getMinVersion() {
        int minutes = this.retryDelayMinutes;
        return minutes != -1 ? minutes *= 60000 : minutes;
    }

    @Override
    public int getMaxVersion() {
        int minutes = this.notifyDelayMinutes;
        return minutes != -1 ? minutes *= 60000 : minutes;
    }

    @Override
    public List<ComplianceSettings.RemediationAction> getAllowedActions() {
        return this.fallbackActions;
    }

    @Override
    public boolean isNotifyUser() {
        return this.notifyEnabled;
    }

    @Override
    public boolean isLocked() {
        return this.lockEnabled;
    }

    @Override
    public String getContactInfo() {
        return this.lockMessage;
    }

    @Override
    public boolean isWipeAllowed() {
        return this.blockEnabled;
    }

    @Override
    public boolean isBlockMail() {
        return this.lockedFlag;
    }

    @Override
    public String getSupportText() {
        return this.customText;
    }

    @Override
    public boolean isRequired() {
        return this.remoteActionEnabled;
    }

    @Override
    public ComplianceSettings.RemediationAction parseAction(String value) {
        // Null, empty or unrecognised text yields DO_NOTHING.
        ComplianceSettings.RemediationAction remediationAction = ComplianceSettings.RemediationAction.DO_NOTHING;
        if (!TextUtils.isEmpty(value)) {
            // Labels are compared case-insensitively in this order, and the first match wins.
            if (value.equalsIgnoreCase(ComplianceSettings.RemediationAction.CLEAR_SETTINGS.label)) {
                remediationAction = ComplianceSettings.RemediationAction.CLEAR_SETTINGS;
            } else if (value.equalsIgnoreCase(ComplianceSettings.RemediationAction.LOCK_DEVICE.label)) {
                remediationAction = ComplianceSettings.RemediationAction.LOCK_DEVICE;
            } else if (value.equalsIgnoreCase(ComplianceSettings.RemediationAction.WIPE_DEVICE.label)) {
                remediationAction = ComplianceSettings.RemediationAction.WIPE_DEVICE;
            } else if (value.equalsIgnoreCase(ComplianceSettings.RemediationAction.BLOCK_DEVICE_MAILS.label)) {
                remediationAction = ComplianceSettings.RemediationAction.BLOCK_DEVICE_MAILS;
            }
        }
        return remediationAction;
    }

    @Override
    public String resolve(String key, String fallback) {
        // Returns null for every key and fallback.
        return null;
    }

    @Override
    public boolean isAudited() {
        return this.notifyUser;
    }

    @Override
    public String getDescription(Context context) {
        return this.wipeMessage;
    }

    public abstract void apply(PolicyContext context);

    protected String buildRemoveMdmMessage(PolicyBundle policyBundle, String key) {
        String defaultMessage = policyBundle.getValue(key, "");
        // The stored value takes precedence over the bundle value read just above.
        String message = policyBundle.getStoredValue(key);
        if (TextUtils.isEmpty(message)) {
            String language = ObjectUtils2.getLanguage();
            // With no stored value, Turkish, Danish and Hungarian use the localized resource
            // formatted with the app name; every other language uses the bundle value.
            message = !language.equals("tr") && !language.equals("da") && !language.equals("hu") ? defaultMessage : String.format(AppContext.getContext().getString(StringResourceIds3.msg_on_remove_mdm_def), ControlUtils.getAppName());
        }
        // On a device-owner device, the extra resource text is appended even when the message came
        // from storage.
        if (DeviceOwnerUtils.isDeviceOwner()) {
            message = message + AppContext.getContext().getString(StringResourceIds3.additional_msg_on_remove_mdm_def_for_DO);
        }
        return message;
    }
}
