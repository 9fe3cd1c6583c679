/*
 * Chooses where compliance settings come from by device type: managed device types read them from
 * the current config item, and all others from the policy registry's device admin handler. The
 * method returns null when the chosen source is missing.
 */
package unnamed;

public class ComplianceProvider {

    public static synchronized ComplianceSettings getSession() {
        ComplianceSettings settings = null;

        if (ControlUtils.hasManagedDeviceType()) {
            ConfigItem config = AppComponent.getInstance().getConfigManager().getConfigItem();
            if (config != null) {
                settings = config.getComplianceSettings();
            }
        } else {
            PolicyRegistry registry = InstanceHolder.getInstance().getManager().getPolicyRegistry();
            if (registry != null) {
                settings = registry.getDeviceAdminHandler();
            }
        }

        return settings;
    }
}
