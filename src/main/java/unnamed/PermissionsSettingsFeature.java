/*
 * Plugin handler for the permissions settings feature. It reports itself removable only for
 * policy-changed and package-added commands, never reports as installed, and produces no report.
 * getSummary builds a permissions settings enforcer from the host and the config item's settings.
 */
package unnamed;

import android.content.Context;

import com.zalrenex.maas360.android.amapi.settings.permissions.AMAPIPermissionsSettingsEnforcer;

public class PermissionsSettingsFeature extends PolicyEnforcerBase implements PluginHandler {
    public PermissionsSettingsFeature(AppComponent i) {
        super(i);
    }

    @Override
    public boolean isRemovable(CommandType commandType) {
        return ((CommandType.AMAPI_POLICY_CHANGED == commandType) || (CommandType.PACKAGE_ADDED == commandType));
    }

    @Override
    public boolean isInstalled(CommandType commandType) {
        return false;
    }

    @Override
    public String getName() {
        return "Permissions";
    }

    @Override
    public ResultProvider2 createReport(Context context, ConfigItem configItem) {
        return null;
    }

    @Override
    public ActiveSyncListener getSummary(ConfigItem configItem) {
        // A null config item yields no enforcer instead of an exception.
        if (configItem == null) {
            return null;
        }
        return new AMAPIPermissionsSettingsEnforcer(host, configItem.getSettings());
    }
}
