/*
 * Plugs a VPN policy enforcer into command handling. It states which command types it acts on for
 * install and which for removal. It builds a VpnSessionImpl as the report and a PolicyController
 * as the summary, both from the inherited host field.
 */
package unnamed;

import android.content.Context;

public class AmapiVpnPlugin extends PolicyEnforcerBase implements PluginHandler {
    public AmapiVpnPlugin(AppComponent appComponent) {
        super(appComponent);
    }

    @Override
    public boolean isInstalled(CommandType commandType) {
        // Five command types count for install. PACKAGE_ADDED counts for both install and removal,
        // while PACKAGE_REMOVED counts only for removal.
        return CommandType.AMAPI_POLICY_CHANGED == commandType ||
                CommandType.USER_CERT_CHANGED == commandType ||
                CommandType.ENFORCE_SETTINGS_FROM_UI == commandType ||
                CommandType.REVOKE_SELECTIVE_WIPE == commandType ||
                CommandType.PACKAGE_ADDED == commandType;
    }

    @Override
    public ResultProvider2 createReport(Context context, ConfigItem configItem) {
        // Builds a new instance on each call; context and configItem are not used.
        return new VpnSessionImpl(host);
    }

    @Override
    public boolean isRemovable(CommandType commandType) {
        // Nine types count for removal, a superset of the install set that adds
        // RESET_CORP_SETTINGS, SELECTIVE_WIPE, REMOVE_CORP_CONTROL and PACKAGE_REMOVED.
        return CommandType.AMAPI_POLICY_CHANGED == commandType ||
        CommandType.RESET_CORP_SETTINGS == commandType ||
        CommandType.SELECTIVE_WIPE == commandType ||
        CommandType.USER_CERT_CHANGED == commandType ||
        CommandType.REVOKE_SELECTIVE_WIPE == commandType ||
        CommandType.ENFORCE_SETTINGS_FROM_UI == commandType ||
        CommandType.REMOVE_CORP_CONTROL == commandType ||
         CommandType.PACKAGE_ADDED == commandType ||
        CommandType.PACKAGE_REMOVED == commandType;
    }

    @Override
    public ActiveSyncListener getSummary(ConfigItem configItem) {
        return new PolicyController(host);
    }

    @Override
    public String getName() {
        return "AMAPIVpn";
    }
}
