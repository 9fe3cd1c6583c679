/*
 * Handles an accounts policy plugin: only AMAPI_POLICY_CHANGED commands count as removable, it
 * never reports itself installed, creates no report, and turns a config item into a
 * GoogleAccountDomainPolicy built from the host, the device policy helper and the item's policy
 * data.
 */
package unnamed;

import android.content.Context;

public class AccountsPolicy extends PolicyEnforcerBase implements PluginHandler
{
    public AccountsPolicy(AppComponent appComponent) {
        super(appComponent);
    }

    @Override
    public boolean isRemovable(CommandType commandType) {
        return CommandType.AMAPI_POLICY_CHANGED == commandType;
    }

    @Override
    public ActiveSyncListener getSummary(ConfigItem policyDocument) {
        // A null config item yields a null summary instead of a policy object.
        if (policyDocument == null) {
            return null;
        }
        return new GoogleAccountDomainPolicy(this.host, this.devicePolicyHelper, policyDocument.getPolicyData());
    }

    @Override
    public String getName() {
        return "Accounts Policy";
    }

    @Override
    public boolean isInstalled(CommandType commandType) {
        return false;
    }

    @Override
    public ResultProvider2 createReport(Context context, ConfigItem policyDocument) {
        return null;
    }
}
