/*
 * Plugs a VPN policy feature into MDM event handling: it declares which events it reacts to, and
 * it builds its view and model only on Android Enterprise devices. The events accepted by
 * isEnabled are a subset of those accepted by isSupported. The device check comes from the
 * DeviceInfo passed to the superclass.
 */
package unnamed;

import android.content.Context;

/**
 * Handles the AE VPN feature.
 *
 */
public class AeVpnFeature extends PolicyEventHandler implements Plugin {

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public AeVpnFeature(DeviceInfo deviceInfo) {
        super(deviceInfo);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public boolean isEnabled(MdmEventType eventType) {
        // These five events are all also in isSupported.
        return MdmEventType.MDM_POLICY_CHANGED == eventType || MdmEventType.USER_CERT_CHANGED == eventType
               || MdmEventType.ENFORCE_SETTINGS_FROM_UI == eventType
               || MdmEventType.REVOKE_SELECTIVE_WIPE == eventType
               || MdmEventType.PACKAGE_ADDED == eventType;
    }

    @Override
    public boolean isSupported(MdmEventType eventType) {
        // Adds reset of corporate settings, selective wipe, removal of MDM control and package
        // removal to the events that isEnabled accepts.
        return MdmEventType.RESET_CORP_SETTINGS == eventType || MdmEventType.SELECTIVE_WIPE == eventType
               || MdmEventType.MDM_POLICY_CHANGED == eventType
               || MdmEventType.REVOKE_SELECTIVE_WIPE == eventType
               || MdmEventType.USER_CERT_CHANGED == eventType
               || MdmEventType.REMOVE_MDM_CONTROL == eventType
               || MdmEventType.PACKAGE_REMOVED == eventType
               || MdmEventType.ENFORCE_SETTINGS_FROM_UI == eventType
               || MdmEventType.PACKAGE_ADDED == eventType;
    }

    @Override
    public ConfigurationProvider createView(Context context, PolicyRegistry policyRegistry) {
        // Gives null on devices that are not Android Enterprise. The Context argument is not used;
        // AppComponent's context is passed instead.
        return deviceInfo.isAndroidEnterprise() ? new VpnPolicySetting(AppComponent.getContext()) : null;
    }

    @Override
    public SyncEventListener createModel(PolicyRegistry vpnPolicy, PolicyRegistry policyRegistry) {
        // Gives null on devices that are not Android Enterprise, matching createView. Neither
        // registry argument is used.
        return deviceInfo.isAndroidEnterprise() ? new SettingsController(AppComponent.getContext()) : null;
    }

    @Override
    public String getName() {
        return "AE VPN";
    }
}
