/*
 * Policy entry that installs no handler and turns each config item into a StateRefreshTask built
 * from the host and the item's action. Only policy-changed and app-started commands count as
 * removable.
 */
package unnamed;

import android.content.Context;

public class AmapiRestrictionsPolicy extends PolicyEnforcerBase implements PluginHandler {

    public AmapiRestrictionsPolicy(final AppComponent appComponent) {
        super(appComponent);
    }

    @Override
    public boolean isInstalled(CommandType commandType) {
        return false;
    }

    @Override
    public ResultProvider2 createHandler(Context context, ConfigItem configItem) {
        return null;
    }

    @Override
    public boolean isRemovable(CommandType commandType) {
        return CommandType.AMAPI_POLICY_CHANGED == commandType || CommandType.APP_STARTED == commandType;
    }

    @Override
    public ActiveSyncListener createPolicyTask(ConfigItem configItem) {
        // A null item yields no task rather than failing.
        if (configItem == null) {
            return null;
        }
        return new StateRefreshTask(host, configItem.getAction());
    }

    @Override
    public String getName() {
        return "AMAPIDeviceRestrictions";
    }
}
