/*
 * Plugin named "PKCS12CertificateStore" that reports support for five policy events yet says it is
 * enabled for none. When the inherited settings are enabled, createModel builds a
 * CertStoreConfigTask from a new CertStoreChecker, the PKCS12 handler held by the model context,
 * and the certificate repository from AppComponent. It offers no view.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

public class Pkcs12CertificateStoreProvider extends PolicyEventHandler implements Plugin {

    public Pkcs12CertificateStoreProvider(@Nullable DeviceInfo deviceInfo) {
        super(deviceInfo);
    }

    @Override
    public boolean isSupported(PolicyEvent event) {
        // Supported events are the MDM policy change, selective wipe and its revocation, data
        // refresh, and app upgrade.
        return (PolicyEvent.MDM_POLICY_CHANGED == event
                || PolicyEvent.SELECTIVE_WIPE == event
                || PolicyEvent.REVOKE_SELECTIVE_WIPE == event
                || PolicyEvent.REFRESH_DATA == event
                || PolicyEvent.MAAS_APP_UPGRADED == event);
    }

    @Override
    public boolean isEnabled(PolicyEvent event) {
        // Returns false for every event, whatever isSupported says.
        return false;
    }

    @Override
    public SyncEventListener createModel(PolicyContext modelContext, PolicyContext viewContext ) {

        // settings comes from PolicyEventHandler; when it is disabled the method returns null, so
        // callers must expect no model.
        if(settings.isEnabled()) {
            CertStoreChecker checker = new CertStoreChecker( AppComponent.getInstance() );
            PKCS12CertificateStorePolicy handler = null;
            // A null model context gives the task a null handler rather than preventing its
            // creation.
            if ( modelContext != null ) {
                handler = modelContext.getPkcs12Handler();
            }
            return new CertStoreConfigTask(checker, handler,
                    AppComponent.getInstance().getComponent().getCertificateRepository());

        }
        return null;

    }

    @Override
    public String getName() {
        return "PKCS12CertificateStore";
    }

    @Override
    public ConfigurationProvider createView(Context context, PolicyContext policyContext){
        // No configuration view exists, so this is always null.
        return null;
    }

}
