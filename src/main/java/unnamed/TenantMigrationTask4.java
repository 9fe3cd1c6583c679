/*
 * A tenant-migration step that reloads the certificate store and calls its notifyChanged. It then
 * refreshes services, broadcasts a FIRST_PARTY_APP_CONTEXT_CHANGE event to suite apps, and
 * reconnects relay gateways. execute always reports SUCCESS, so the workflow always moves on to
 * step 50.
 */
package unnamed;

import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;

public class TenantMigrationTask4 extends BaseTask {
    private static final String TAG = "up6";

    public TenantMigrationTask4(ControlApplication application) {
        super(application);
    }

    @Override
    public BaseTask.Outcome execute() {
        FileLogger.logInfoMessages(TAG, "Tenant Migration: notifying certs changed");
        CertStore2 certStore = CertStore2.getInstance();
        certStore.reload();
        certStore.notifyChanged();
        notifyCertificatesChanged();
        return BaseTask.Outcome.SUCCESS;
    }

    @Override
    public int getNextStateOnSuccess() {
        return 50;
    }

    void notifyCertificatesChanged() {
        ServiceManager.getInstance().refresh();
        Intent intent = EventFactory.createEvent(Event.FIRST_PARTY_APP_CONTEXT_CHANGE);
        SuiteAppMessenger.broadcastToAll(getContext(), intent);
        // Gateway reconnection is requested with an empty Intent.
        GatewayConnector.getInstance().connectRelayGateways(new Intent());
    }
}
