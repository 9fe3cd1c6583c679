/*
 * Applies Samsung kiosk (COSU) settings from the current KioskPolicy: it hides or shows the
 * navigation bar and blocks hardware keys through the Knox controllers. Each change is reported to
 * the PolicyEnforcer under the kiosk restriction category. Two temporary settings, custom intent
 * packages and the settings app, keep volume up, volume down and settings keys in the enabled set.
 * Adding or removing those settings toggles the keys listed by buildHardwareKeyList. clearPolicy
 * shows the navigation bar, re-enables keys and drops the reported category.
 */
package unnamed;

import android.os.Build;
import android.view.KeyEvent;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Applies Samsung OS-based COSU policies.
 */
public class SamsungCosuKioskPolicy
        extends BasePolicyHandler implements SettingChangeListener {
    private static final String TAG = "ay5";
    private final KnoxPolicyActions actions;
    private final EnterprisePolicyController policyController;
    private final PolicyEnforcer enforcer;

    public SamsungCosuKioskPolicy(ControlApplication context, KnoxPolicyActions actions,
                                  DevicePolicyManagerWrapper manager, PolicyConfig policyConfig) {
        super(context, manager, policyConfig);
        this.actions = actions;
        policyController = new EnterprisePolicyController();
        enforcer = InstanceHolder.getInstance().getManager().getPolicyEnforcer();
    }

    /**
     * Returns null when no kiosk policy is current, and that null is passed straight to
     * buildHardwareKeyList.
     */
    private List<Integer> getBlockedHardwareKeys() {
        KioskPolicy policy = (KioskPolicy) KioskUtils2.getInstance().getCurrentPolicy();
        if (policy != null) {
            return policy.getBlockedHwKeys();
        }
        return null;
    }

    /**
     * Enable or disable blocked hardware keys.
     */
    private void applyHardwareKeyBlocks(List<Integer> blockedKeys) {
        KioskPolicy oldkioskPolicy = (KioskPolicy) KioskUtils2.getInstance().getPreviousPolicy();
        List<Integer> oldBlockedPolicy = null;

        // The previous block list is passed on only when the previous policy had kiosk mode
        // enabled. Otherwise the controller receives null for it.
        if (oldkioskPolicy != null && oldkioskPolicy.isKioskEnabled()) {
            FileLogger.logDebugMessages(TAG, "getting blocked hardware keys list in old policy");
            oldBlockedPolicy = oldkioskPolicy.getBlockedHwKeys();
        }

        // A set removes duplicate key codes, so [24, 24, 25] becomes two entries before it is
        // copied into a list.
        Set<Integer> enabledKeys = new HashSet<>();
        if (blockedKeys != null) {
            enabledKeys.addAll(blockedKeys);
        }
        // Either temporary setting is enough here to add the three keys, which joins them to
        // whatever the policy lists.
        if (TemporarySettings.activeSettings.containsKey("TEMP_ALLOW_CUSTOM_INTENT_PACKAGES")
                || TemporarySettings.activeSettings.containsKey("TEMP_ALLOW_SETTINGS_APP")) {
            enabledKeys.add(KeyEvent.KEYCODE_VOLUME_UP);
            enabledKeys.add(KeyEvent.KEYCODE_VOLUME_DOWN);
            enabledKeys.add(KeyEvent.KEYCODE_SETTINGS);
        }
        // The controller gets both the new key set and the old list, so it can work out changes
        // against what was blocked before.
        policyController.applyKioskHardwareKeys(actions.getKioskController(),
                actions.getRestrictionController(),
                new ArrayList<>(enabledKeys), oldBlockedPolicy);

        // The reported value reflects only the policy's own list, not the keys added for temporary
        // settings. A null or empty list reports false.
        applyRestriction("workCOSUKioskBlockHwKeys",
                blockedKeys != null && blockedKeys.size() > 0);
    }

    private void applyRestriction(String name, boolean value) {
        enforcer.reportBooleanResult(PolicyEnforcer.EnforcementCategory.KIOSK_MODE_RESTRICTIONS,
                name, value, PolicyEnforcer.ApplyResult.APPLIED);
    }

    /**
     * Explicitly enable all hardware keys previously blocked.
     */
    private void enableAllHardwareKeys() {
        // In case TEMP_ALLOW_SETTINGS_APP or TEMP_ALLOW_CUSTOM_INTENT_PACKAGES is set,
        // some of the keys may be in enabled state intentionally. So do not
        // perform clean up action on any hardware key.
        if (TemporarySettings.activeSettings.containsKey("TEMP_ALLOW_CUSTOM_INTENT_PACKAGES")
                || TemporarySettings.activeSettings.containsKey("TEMP_ALLOW_SETTINGS_APP")) {
            FileLogger.logInfoMessages(TAG, "Enabled settings or custom intent packages, skipping enable hardware keys");
            return;
        }

        FileLogger.logDebugMessages(TAG, "Enabling all hardware keys blocked");
        List<Integer> hardwareKeys = actions.getKioskController().getHardwareKeys();
        actions.getKioskController().setHardwareKeysEnabled(hardwareKeys, true);

        KnoxRestrictionController restrictions =
                actions.getRestrictionController();
        // Hardware key control is switched on only when it is currently off, which avoids a
        // redundant call.
        if (!restrictions.isHardwareKeyControlEnabled()) {
            restrictions.setHardwareKeyControlEnabled(true);
        }
    }

    /**
     * Hide or show navigation bar.
     */
    private void setNavigationBarHidden(boolean hide) {
        KioskController kioskController = actions.getKioskController();
        // The bar is changed and reported only below Android P, and only when its current state
        // differs from the requested one. Otherwise nothing is changed or reported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P &&
                kioskController.isNavigationBarHidden() != hide) {
            kioskController.setNavigationBarHidden(hide);
            applyRestriction("workCOSUKioskHideNavigationBar", hide);
        }
    }

    @Override
    public boolean applyPolicy() {
        // When the base handler declines, no kiosk settings are touched and false is returned.
        if (!super.applyPolicy()) {
            return false;
        }

        // A missing current policy still returns true after the base policy has applied.
        KioskPolicy kiosk = (KioskPolicy) KioskUtils2.getInstance().getCurrentPolicy();
        if (kiosk != null) {
            FileLogger.logInfoMessages(TAG, "Applying Samsung COSU policies");
            setNavigationBarHidden(kiosk.getHideNavigationBar());
            applyHardwareKeyBlocks(kiosk.getBlockedHwKeys());
        }
        return true;
    }

    public void enableVolumeAndSettingsKeys() {
        // This early return needs both temporary settings to be active, whereas the other checks
        // in this class accept either one.
        if (TemporarySettings.activeSettings.containsKey("TEMP_ALLOW_CUSTOM_INTENT_PACKAGES")
                && TemporarySettings.activeSettings.containsKey("TEMP_ALLOW_SETTINGS_APP")) {
            return;
        }
        List<Integer> hardwareKeyList =
                policyController.buildHardwareKeyList(getBlockedHardwareKeys());
        if (!hardwareKeyList.isEmpty()) {
            FileLogger.logInfoMessages(TAG, "Enabling volume and settings key");
            actions.getKioskController().setHardwareKeysEnabled(hardwareKeyList, true);
        }
    }

    @Override
    public void onSettingRemoved(String userSettingName) {
        // The base handler runs first, and then the keys are re-enabled when either temporary
        // setting is removed.
        super.onSettingRemoved(userSettingName);
        if (userSettingName.equals("TEMP_ALLOW_CUSTOM_INTENT_PACKAGES") ||
                userSettingName.equals("TEMP_ALLOW_SETTINGS_APP")) {
            enableVolumeAndSettingsKeys();
        }
    }

    @Override
    public void onSettingAdded(String name, String code) {
        // The keys from buildHardwareKeyList are disabled here, which is the reverse of
        // enableVolumeAndSettingsKeys.
        super.onSettingAdded(name, code);
        if (name.equals("TEMP_ALLOW_CUSTOM_INTENT_PACKAGES") ||
                name.equals("TEMP_ALLOW_SETTINGS_APP")) {
            List<Integer> hardwareKeyList =
                    policyController.buildHardwareKeyList(getBlockedHardwareKeys());
            if (!hardwareKeyList.isEmpty()) {
                FileLogger.logInfoMessages(TAG, "Disabling volume and settings key");
                actions.getKioskController().setHardwareKeysEnabled(hardwareKeyList, false);
            }
        }
    }

    @Override
    public boolean clearPolicy() {
        FileLogger.logInfoMessages(TAG, "clearing samsung cosu settings");

        // The base result is ignored, and this method always returns true.
        super.clearPolicy();
        // Unlike setNavigationBarHidden, this call has no version or state check.
        actions.getKioskController().setNavigationBarHidden(false);
        enableAllHardwareKeys();
        // Removing the whole category clears every restriction this class reported through
        // applyRestriction.
        enforcer.removeCategory(PolicyEnforcer.EnforcementCategory.KIOSK_MODE_RESTRICTIONS.getValue());
        return true;
    }
}
