/*
 * Policy plugin for root certificates: it reacts only when the certificate installer reports a
 * configuration, and builds view and model objects around the installer's handler and the
 * registry's certificate handler.
 */
package unnamed;

import android.content.Context;

public class RootCertificateHandler extends PolicyEventHandler implements Plugin {
    public RootCertificateHandler(DeviceInfo deviceInfo) {
        super(deviceInfo);
    }

    @Override
    public String getName() {
        return "RootCertificate";
    }

    @Override
    public boolean isSupported(MdmEventType mdmEventType) {
        // Supported only when configured and for one of seven events: policy change, app upgrade,
        // corporate settings reset, selective wipe and its revoke, enforcement from the UI, or
        // removal of MDM control.
        return CertificateInstaller.createHandler(this.settings).isConfigured() && (MdmEventType.MDM_POLICY_CHANGED == mdmEventType || MdmEventType.MAAS_APP_UPGRADED == mdmEventType || MdmEventType.RESET_CORP_SETTINGS == mdmEventType || MdmEventType.SELECTIVE_WIPE == mdmEventType || MdmEventType.REVOKE_SELECTIVE_WIPE == mdmEventType || MdmEventType.ENFORCE_SETTINGS_FROM_UI == mdmEventType || MdmEventType.REMOVE_MDM_CONTROL == mdmEventType);
    }

    @Override
    public boolean isEnabled(MdmEventType mdmEventType) {
        // Returns false for every event type.
        return false;
    }

    @Override
    public ConfigurationProvider createView(Context context, PolicyRegistry policyRegistry) {
        RootCertificatePolicy createHandler = CertificateInstaller.createHandler(this.settings);
        ActionRegistry certificateHandler = policyRegistry.getCertificateHandler();
        // Without a certificate handler, no view is built and null is returned.
        if (certificateHandler == null) {
            return null;
        }
        return new CaCertificatePayload(context, createHandler, certificateHandler);
    }

    @Override
    public SyncEventListener createModel(PolicyRegistry policyRegistry, PolicyRegistry policyRegistry2) {
        // A null registry is accepted; the model then receives a null certificate handler.
        ActionRegistry certificateHandler = policyRegistry != null ? policyRegistry.getCertificateHandler() : null;
        return new RootCertsPolicyHandler2(certificateHandler, CertificateInstaller.createHandler(this.settings));
    }
}
