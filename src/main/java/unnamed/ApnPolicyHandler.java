/*
 * Connects APN policy handling to the policy event framework, on Samsung devices only. There it
 * reports support for six MDM event types and builds an ApnConfigurationProvider view when the
 * registry holds an APN policy with credentials. It also builds an ApnPolicyEnforcer model that
 * receives both the current and the previous APN policy. On any other OEM, isSupported returns
 * false and both factory methods return null.
 */
package unnamed;

import android.content.Context;

public class ApnPolicyHandler extends PolicyEventHandler implements Plugin {

    public ApnPolicyHandler(DeviceInfo settings) {
        super(settings);
    }

    @Override
    public boolean isEnabled(MdmEventType mdmEventType) {
        // Always false, whatever the event type, so this handler never reports itself as enabled.
        return false;
    }

    @Override
    public boolean isSupported(MdmEventType mdmEventType) {
        if (settings.getOemType() == DeviceInfo.OemType.SAMSUNG) {
            return MdmEventType.MDM_POLICY_CHANGED == mdmEventType ||
                    MdmEventType.MAAS_APP_UPGRADED == mdmEventType ||
                    MdmEventType.RESET_CORP_SETTINGS == mdmEventType ||
                    MdmEventType.SELECTIVE_WIPE == mdmEventType ||
                    MdmEventType.REVOKE_SELECTIVE_WIPE == mdmEventType ||
                    MdmEventType.REMOVE_MDM_CONTROL == mdmEventType;
        }
        return false;
    }

    @Override
    public ConfigurationProvider createView(Context context, PolicyRegistry policyRegistry) {
        ConfigPolicy apnPolicy = policyRegistry.getApnHandler();
        if (apnPolicy == null) {
            return null;
        }

        if (!ApnUtils.hasApnCredentials(apnPolicy)) {
            return null;
        }
        // Reached only when a policy exists and ApnUtils reports credentials for it. A new
        // ApnManager is created for each view.
        if (settings.getOemType() == DeviceInfo.OemType.SAMSUNG) {
            ApnManager samsungApnManager = new ApnManager();
            return new ApnConfigurationProvider(context, apnPolicy, samsungApnManager);
        }
        return null;
    }

    @Override
    public SyncEventListener createModel(PolicyRegistry currentPolicyRegistry,
                                      PolicyRegistry previousPolicyRegistry) {
        if (settings.getOemType() == DeviceInfo.OemType.SAMSUNG) {
            ConfigPolicy newPolicy = null;
            // Either registry may be null. The enforcer then receives null for that side instead
            // of the call failing.
            if (currentPolicyRegistry != null) {
                newPolicy = currentPolicyRegistry.getApnHandler();
            }
            ConfigPolicy oldPolicy = null;
            if (previousPolicyRegistry != null) {
                oldPolicy = previousPolicyRegistry.getApnHandler();
            }
            return new ApnPolicyEnforcer(newPolicy, oldPolicy, settings);
        }
        return null;
    }

    @Override
    public String getName() {
        return "APN";
    }
}
