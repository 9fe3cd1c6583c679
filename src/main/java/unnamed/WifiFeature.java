/*
 * Wi-Fi plugin that builds a policy view and a policy enforcer from cached and incoming policy
 * registries. It chooses Android Enterprise or work-security handlers by the inherited settings
 * flag isAndroidEnterprise(). isSupported accepts eleven event types, and isEnabled accepts a
 * subset of eight of them.
 */
package unnamed;

import android.content.Context;

public class WifiFeature extends PolicyEventHandler implements Plugin {
    public WifiFeature(DeviceInfo deviceInfo) {
        super(deviceInfo);
    }

    /**
     * Returns null when the chosen enterprise config is missing, so callers must handle having no
     * view. The provider and certificate manager are fetched even then.
     */
    @Override
    public ConfigurationProvider createView(final Context context,
                                            final PolicyRegistry cachedResponses) {
        final CertificateManager certManager = CertificateManager.getInstance();
        final WifiProfileConfigurator2 provider = WifiPolicyUtils.getPolicy(cachedResponses);
        final EnterpriseConfigBase enterpriseConfig = settings.isAndroidEnterprise() ? cachedResponses.getCertAccountHandler() :
                cachedResponses.getWorkSecurityHandler();
        return enterpriseConfig == null ? null : new WifiPolicyProvider(context, provider, certManager,
                enterpriseConfig, settings.isAndroidEnterprise());
    }

    @Override
    public SyncEventListener createEnforcer(final PolicyRegistry cached, final PolicyRegistry newPolicy) {
        // The certificate handler comes only from the cached registry and is shared by both
        // enforcer types; a null cached registry gives null.
        final ActionRegistry actionRegistry = cached != null ? cached.getCertificateHandler() : null;
        if (settings.isAndroidEnterprise()) {
            // The Android Enterprise branch casts cert account handlers to AeWifiPolicy, so a
            // handler of another type throws ClassCastException. A null registry gives a null
            // policy.
            final AeWifiPolicy currentPolicy = (AeWifiPolicy) (cached != null ? cached.getCertAccountHandler() : null);
            final AeWifiPolicy newAePolicy = (AeWifiPolicy) (newPolicy != null ? newPolicy.getCertAccountHandler() : null);
            return new WifiPolicyEnforcer(currentPolicy, newAePolicy, actionRegistry, settings);
        } else {
            // Otherwise work-security handlers are cast to WifiPolicyParser for
            // WifiPolicyEnforcer2, with the same null handling.
            final WifiPolicyParser currentPolicy = (WifiPolicyParser) (cached != null ? cached.getWorkSecurityHandler() : null);
            final WifiPolicyParser newWorkPolicy = (WifiPolicyParser) (newPolicy != null ? newPolicy.getWorkSecurityHandler() : null);
            return new WifiPolicyEnforcer2(currentPolicy, newWorkPolicy, actionRegistry, settings);
        }
    }

    /**
     * Every event listed here also appears in isSupported. SELECTIVE_WIPE, REMOVE_MDM_CONTROL and
     * ACTION_RESTRICT_SETTING are supported but not enabled.
     */
    @Override
    public boolean isEnabled(final MdmEventType event) {
        return MdmEventType.MDM_POLICY_CHANGED == event
                || MdmEventType.MAAS_APP_UPGRADED == event
                || MdmEventType.WIFI_STATE_CHANGED == event
                || MdmEventType.REVOKE_SELECTIVE_WIPE == event
                || MdmEventType.RESET_CORP_SETTINGS == event
                || MdmEventType.USER_CERT_CHANGED == event
                || MdmEventType.MAAS_ACCOUNT_UPDATED == event
                || MdmEventType.ACTION_REVOKE_RESTRICT_SETTING == event;
    }

    @Override
    public boolean isSupported(final MdmEventType event) {
        return MdmEventType.RESET_CORP_SETTINGS == event
                || MdmEventType.SELECTIVE_WIPE == event
                || MdmEventType.MDM_POLICY_CHANGED == event
                || MdmEventType.MAAS_APP_UPGRADED == event
                || MdmEventType.REVOKE_SELECTIVE_WIPE == event
                || MdmEventType.USER_CERT_CHANGED == event
                || MdmEventType.WIFI_STATE_CHANGED == event
                || MdmEventType.MAAS_ACCOUNT_UPDATED == event
                || MdmEventType.REMOVE_MDM_CONTROL == event
                || MdmEventType.ACTION_RESTRICT_SETTING == event
                || MdmEventType.ACTION_REVOKE_RESTRICT_SETTING == event;
    }

    @Override
    public String getName() {
        return "Wifi";
    }
}
