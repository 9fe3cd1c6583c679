/*
 * Builds the list of compliance warning items for device feature policies on top of the inherited
 * warning helpers. getFeaturePolicyItems reads the OTA upgrade policy from the policy map and adds
 * the inherited optional warning when that value counts as allowed. It then adds the usage-access,
 * phone-state and migration-tracker items, skipping any that come back null. The returned list
 * keeps the order of these checks.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AdminPolicyEvaluator extends PermissionWarningCollector {

    private static final String TAG = "ph4";

    private OocParamModel evaluatePolicyState(String policyValue) {
        FileLogger.logDebugMessages(TAG, "Policy state received for OTA Upgrade is: " + policyValue);
        OocParamModel result = null;
        if (isPolicyAllowed(policyValue))
            result = super.optionalWarning();
        return result;
    }

    /**
     * A missing key yields the empty string, which isPolicyAllowed treats as allowed, so an absent
     * OTA policy still produces the optional warning.
     */
    private String getPolicyValue(String prefix, String key, Map<String, String> policies) {
        String policyValue = policies.get(prefix + key);
        return policyValue == null ? "" : policyValue;
    }

    /**
     * Empty, "1", "2" and "5" count as allowed; any other value, for example "0", makes
     * evaluatePolicyState return null, so no OTA item is added.
     */
    private boolean isPolicyAllowed(String policyValue) {
        return TextUtils.isEmpty(policyValue) || "1".equals(policyValue) || "2".equals(policyValue) || "5".equals(policyValue);
    }

    private void addPolicyItem(OocParamModel warning, List<OocParamModel> devicePolicyItems) {
        if (warning != null)
            devicePolicyItems.add(warning);
    }

    @Override
    protected void addDeviceAdminWarning(List<OocParamModel> errorItems, ComplianceSettings complianceSettings) {
        FileLogger.logDebugMessages(TAG, "Evaluating Admin Policy Items");
        super.addDeviceAdminWarning(errorItems, complianceSettings);
    }

    List<OocParamModel> getFeaturePolicyItems(Map<String, String> policies) {
        FileLogger.logInfoMessages(TAG, "Evaluating device feature policies");
        List<OocParamModel> devicePolicyItems = new ArrayList<>();
        OocParamModel otaUpgradeWarning = evaluatePolicyState(getPolicyValue("Device Feature Policy:", "allowOTAUpgrade", policies));
        addPolicyItem(otaUpgradeWarning, devicePolicyItems);

        SettingsStore7 settings = controlApplication.getContainer().getSettingsStore();
        // The usage-access item is added if either the inherited check or the stored
        // tem_need_usage_permission flag asks for it; an unset flag counts as false.
        if (needsUsagePermission(settings) || settings.getBoolean("tem_need_usage_permission", false)) {
            FileLogger.logInfoMessages(TAG, "need usage permission");
            OocParamModel warning = usageAccessWarning();
            if (warning != null)
                devicePolicyItems.add(warning);
        }
        OocParamModel warning = phoneStatePermissionWarning();
        if (warning != null)
            devicePolicyItems.add(warning);

        warning = DaToPoMigrationManager.getInstance().getResultsTracker();
        if (warning != null)
            devicePolicyItems.add(warning);

        return devicePolicyItems;
    }
}
