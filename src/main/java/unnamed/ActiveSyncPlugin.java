/*
 * Plugs Active Sync policy handling into the MDM event framework. isEnabled accepts five events,
 * and isSupported accepts those five plus selective wipe, removal of MDM control and the restrict
 * and revoke-restrict setting actions. The two factory methods build a configuration view and a
 * policy enforcer only when SdkCheck reports support, and otherwise return null. Both pull the
 * same status manager and enforcement-helper singletons and pass the helper's device policy
 * wrapper and component name along.
 */
package unnamed;

import android.content.Context;

public class ActiveSyncPlugin extends PolicyEventHandler implements Plugin {

    @Override
    public String getName() {
        return "Active Sync";
    }

    public ActiveSyncPlugin(DeviceInfo deviceInfo) {
        super(deviceInfo);
    }

    @Override
    public boolean isEnabled(MdmEventType event) {
        // Five events: corporate-settings reset, enforcement from the UI, MDM policy change, app
        // upgrade and user certificate change.
        if (MdmEventType.RESET_CORP_SETTINGS == event || MdmEventType.ENFORCE_SETTINGS_FROM_UI == event ||
                MdmEventType.MDM_POLICY_CHANGED == event || MdmEventType.MAAS_APP_UPGRADED == event ||
                MdmEventType.USER_CERT_CHANGED == event) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isSupported(MdmEventType event) {
        // Returns false only when the event is none of the nine listed, so every event that
        // isEnabled accepts is also supported.
        if ((MdmEventType.RESET_CORP_SETTINGS != event) &&
                (MdmEventType.SELECTIVE_WIPE != event) &&
                (MdmEventType.ENFORCE_SETTINGS_FROM_UI != event) &&
                (MdmEventType.MDM_POLICY_CHANGED != event) &&
                (MdmEventType.MAAS_APP_UPGRADED != event) &&
                (MdmEventType.USER_CERT_CHANGED != event) &&
                (MdmEventType.REMOVE_MDM_CONTROL != event) &&
                (MdmEventType.ACTION_RESTRICT_SETTING != event) &&
                (MdmEventType.ACTION_REVOKE_RESTRICT_SETTING != event)) {
            return false;
        }
        return true;
    }

    @Override
    public ConfigurationProvider createView(Context context, PolicyRegistry policyRegistry) {
        ConfigurationProvider provider = null;
        if (SdkCheck.isSupported()) {
            final ActiveSyncAccount account = policyRegistry.getWorkCertHandler();
            // Without a work account in the registry no view is built and the caller gets null.
            if (account == null) {
                return provider;
            }
            ConfigStatusManager statusManager = ConfigStatusManager.getInstance(AppComponent.getComponent());
            AEPolicyEnforcementHelper helper = AEPolicyEnforcementHelper.getInstance();
            provider = new ActiveSyncConfigurationProvider
                    (context, account, statusManager, helper.getDevicePolicyWrapper(),
                            helper.getComponentName());
        }
        return provider;
    }

    @Override
    public SyncEventListener createModel(PolicyRegistry compositePolicy, PolicyRegistry runtimePolicy) {
        SyncEventListener model = null;
        if (SdkCheck.isSupported()) {
            ActiveSyncAccount account = null;
            // Unlike createView, a null registry or a missing account still yields an enforcer,
            // built with a null account.
            if (compositePolicy != null) {
                account = compositePolicy.getWorkCertHandler();
            }
            ConfigStatusManager statusManager = ConfigStatusManager.getInstance(AppComponent.getComponent());
            AEPolicyEnforcementHelper helper = AEPolicyEnforcementHelper.getInstance();
            model = new ActiveSyncPolicyEnforcer(
                    account,
                    statusManager,
                    helper.getDevicePolicyWrapper(),
                    helper.getComponentName(),
                    new InputMethodHelper());
        }
        return model;
    }

}
