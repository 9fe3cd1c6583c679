/*
 * Declares the read-only view of a compliance rule set: on/off flags, numeric limits and versions,
 * message texts, and lists of remediation actions. Implementations supply every value; only
 * parseAction has a body, and it maps a stored action string to a RemediationAction constant.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public interface ComplianceSettings {

    boolean isEnabled();

    int getMaxAttempts();

    int getRetryCount();

    int getTimeout();

    String getContactInfo();

    int getPriority();

    int getMinVersion();

    int getMaxVersion();

    int getGracePeriod();

    boolean isRequired();

    List<RemediationAction> getActions();

    List<RemediationAction> getAllowedActions();

    String getDescription(Context appContext);

    boolean isAudited();

    String getMessage();

    boolean isLocked();

    boolean isWipeAllowed();

    boolean isStrict();

    boolean isBlockMail();

    String getSupportText();

    boolean isNotifyUser();

    /**
     * Compares the input with the labels of four constants, ignoring case, so "lock_device" yields
     * LOCK_DEVICE. Null, empty or unmatched text falls back to DO_NOTHING, and the text
     * "DO_NOTHING" also ends there through that fallback.
     */
    default RemediationAction parseAction(String remediationAction) {
        RemediationAction action = RemediationAction.DO_NOTHING;
        if (!TextUtils.isEmpty(remediationAction)) {
            if (remediationAction.equalsIgnoreCase(RemediationAction.CLEAR_SETTINGS.label)) {
                action = RemediationAction.CLEAR_SETTINGS;
            } else if (remediationAction.equalsIgnoreCase(RemediationAction.LOCK_DEVICE.label)) {
                action = RemediationAction.LOCK_DEVICE;
            } else if (remediationAction.equalsIgnoreCase(RemediationAction.WIPE_DEVICE.label)) {
                action = RemediationAction.WIPE_DEVICE;
            } else if (remediationAction.equalsIgnoreCase(RemediationAction.BLOCK_DEVICE_MAILS.label)) {
                action = RemediationAction.BLOCK_DEVICE_MAILS;
            }
        }

        return action;
    }

    enum RemediationAction {
        CLEAR_SETTINGS("CLEAR_SETTINGS"),
        DO_NOTHING("DO_NOTHING"),
        LOCK_DEVICE("LOCK_DEVICE"),
        WIPE_DEVICE("WIPE_DEVICE"),
        BLOCK_DEVICE_MAILS("BLOCK_DEVICE_MAILS");

        /**
         * The text form that parseAction matches; each constant's label equals its own name.
         */
        public String label;

        RemediationAction(String label) {
            this.label = label;
        }
    }
}
