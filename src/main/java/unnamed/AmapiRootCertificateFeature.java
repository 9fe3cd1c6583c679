/*
 * Plugs root-certificate enforcement into the policy framework using the inherited host and
 * devicePolicyHelper. It reports itself as never installed. It builds an AmapiCertificateHandler
 * only when the config carries a root-certs policy with entries, and getSummary wraps the policy
 * in a RootCertsPolicyHandler.
 */
package unnamed;

import android.content.Context;

/**
 * AMAPI implementation of the root certificate feature.
 *
 */
public class AmapiRootCertificateFeature extends PolicyEnforcerBase implements PluginHandler {

    public AmapiRootCertificateFeature(AppComponent serviceHost) {
        super(serviceHost);
    }

    @Override
    public boolean isInstalled(CommandType param) {
        return false;
    }

    @Override
    public ResultProvider2 createReport(Context context, ConfigItem pairs) {
        RootCertManager rootCertManager = new RootCertManager(host, devicePolicyHelper);
        ProfileStore2 policy = pairs != null ? pairs.getRootCertsPolicy() : null;
        // Yields null when the config, its root-certs policy or its entry list is missing or
        // empty, so no handler is built when there is nothing to enforce.
        return policy != null
               && policy.getEntries() != null && policy.getEntries().size() 
                    != 0 ? new AmapiCertificateHandler(context, rootCertManager, pairs.getRootCertsPolicy()): null;
    }


    @Override
    public boolean isRemovable(CommandType cmd) {
        // Only these seven command types return true; every other value, including null, falls
        // through to false.
        if((CommandType.AMAPI_POLICY_CHANGED == cmd)
                || (CommandType.MAAS_APP_UPGRADED == cmd)
                || (CommandType.RESET_CORP_SETTINGS == cmd)
                || (CommandType.SELECTIVE_WIPE == cmd)
                || (CommandType.REVOKE_SELECTIVE_WIPE == cmd)
                || (CommandType.ENFORCE_SETTINGS_FROM_UI == cmd)
                || (CommandType.REMOVE_CORP_CONTROL == cmd)){
            return true;
        }
        return false;
    }

    @Override
    public String getName() {
        return "AMAPIRootCertificate";
    }

	@Override
	public ActiveSyncListener getSummary(ConfigItem config) {
		// Unlike createReport, this always returns a handler, passing a null policy through when
		// config or its policy is absent.
		return new RootCertsPolicyHandler(host, config != null ? config.getRootCertsPolicy() : null,
                    new RootCertManager(host, devicePolicyHelper));
	}

}
