/*
 * Plugin handler for an AMAPI identity certificate policy. It tells which command types apply or
 * remove the policy. It builds the policy from the config item's profile store when that store
 * holds keys, and it always builds a summary listener. Each factory call creates its own
 * CertPolicyManager over the inherited host.
 */
package unnamed;

import android.content.Context;

public class AmapiUserIdCertificateProvider extends PolicyEnforcerBase implements PluginHandler {

    public AmapiUserIdCertificateProvider(AppComponent iServiceLocator) {
        super(iServiceLocator);
    }

    @Override
    public boolean isInstalled(CommandType commandType) {
        // Returns false only for SELECTIVE_WIPE and REMOVE_CORP_CONTROL, and true for every other
        // command type, null included.
        return (commandType == CommandType.SELECTIVE_WIPE || commandType == CommandType.REMOVE_CORP_CONTROL) ? false : true;
    }

    @Override

    public ResultProvider2 createReport(Context context, ConfigItem configItem) {
        CertPolicyManager certPolicyManager = new CertPolicyManager(this.host);
        ProfileStore2 profileStore = null;
        if (configItem != null) {
            profileStore = configItem.getProfileStore();
        }
        // Returns null when the config item is null, its store is null, its key set is null or the
        // key set is empty; for example, a store with zero keys yields null.
        if (profileStore != null && profileStore.getKeys() != null && profileStore.getKeys().size() != 0) {
            return new AmapiIdentityCertificatePolicy(context, this.devicePolicyHelper, certPolicyManager, configItem.getProfileStore());
        }
        return null;
    }

    @Override
    public boolean isRemovable(CommandType commandType) {
        return CommandType.AMAPI_POLICY_CHANGED == commandType || CommandType.RESET_CORP_SETTINGS == commandType || CommandType.SELECTIVE_WIPE == commandType || CommandType.USER_CERT_CHANGED == commandType || CommandType.REVOKE_SELECTIVE_WIPE == commandType || CommandType.ENFORCE_SETTINGS_FROM_UI == commandType || CommandType.REMOVE_CORP_CONTROL == commandType;
    }

    @Override
    public ActiveSyncListener getSummary(ConfigItem configItem) {
        ProfileStore2 profileStore = null;
        if (configItem != null) {
            profileStore = configItem.getProfileStore();
        }
        // Unlike createReport, this always builds a listener, even when the config item is null
        // and the store passed is null.
        return new AmapiIdentityCertificateListener(this.host, profileStore, new CertPolicyManager(this.host));
    }

    @Override
    public String getName() {
        return "AMAPIUserIdCertificate";
    }
}
