/*
 * Keeps the downloaded pinning certificates for gateways, workplace apps, email and first-party
 * apps in line with the download configuration, and tells the affected components when a set
 * changes. Each listener callback either runs a full sync of all four sets or sends one
 * notification directly. A sync for an enabled set downloads, removes obsolete files and notifies
 * only if something was removed. For a disabled set it notifies only when the shared pinning state
 * records pending changes for that set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.ipc.model.Event;

public class PinningCertificateUpdater implements PinningListener {
    private static final String TAG = "o42";

    private final Context context;
    private final DownloadConfig gatewayConfig;
    private final CertStore2 pinningState;
    /**
     * Despite its name, this field holds the service manager. It is used only to reset connections
     * before the gateways reconnect.
     */
    private final ServiceManager certificateStore;
    private final PinningDownloaderFactory pinningDownloader;

    public PinningCertificateUpdater(Context context, DownloadConfig gatewayConfig, CertStore2 pinningState, ServiceManager serviceManager,
                                     PinningDownloaderFactory pinningDownloader) {
        this.context = context;
        this.gatewayConfig = gatewayConfig;
        this.pinningState = pinningState;
        this.certificateStore = serviceManager;
        this.pinningDownloader = pinningDownloader;
    }

    /**
     * Records the first-party pinning flag and the number of configured first-party certificates
     * in the shared pinning state. syncPinningReport calls this before downloading.
     */
    private void reportPinningStatus() {
        boolean isPinningEnabled = gatewayConfig.isFirstPartyPinningEnabled();
        int certificatesCount = gatewayConfig.getFirstPartyCertificates().size();
        pinningState.updatePinningStatus(isPinningEnabled, certificatesCount);
    }

    private void notifyPimConfigIfNeeded() {
        if (pinningState.getEmailChangeCount() > 0)
            sendPimConfigUpdate();
    }

    private void notifyGatewayCertIfNeeded() {
        if (pinningState.getGatewayChangeCount() > 0)
            broadcastCertificateRefresh();
    }

    private void notifyFirstPartyContextIfNeeded() {
        if (pinningState.getFirstPartyChangeCount() > 0)
            notifyFirstPartyContextChange();
    }

    private void notifyThirdPartyCertIfNeeded() {
        if (pinningState.getWorkplaceChangeCount() > 0)
            notifyThirdPartyCertChange();
    }

    /**
     * Runs the four syncs in a fixed order with the first-party sync last. That last step can
     * itself refresh gateways and notify workplace apps and email, so those notices may be sent
     * again in one pass.
     */
    private void syncAllCertificates() {
        syncGatewayCertificates();
        syncWorkplaceCertificates();
        syncEmailCertificates();
        syncPinningReport();
    }

    private void syncGatewayCertificates() {
        FileLogger.logInfoMessages(TAG, "CP : Downloading gateway pinning certificates");
        PersonaCdnDownloader p = pinningDownloader.createGatewayDownloader(gatewayConfig);
        if (gatewayConfig.isGatewayPinningEnabled()) {
            p.startDownload();
            if (p.removeObsoleteFiles())
                broadcastCertificateRefresh();
        } else {
            notifyGatewayCertIfNeeded();
        }
    }

    private void sendPimConfigUpdate() {
        Intent intent = EventFactory.createIntent(Event.PIM_APP_CONFIG_UPDATE);
        SuiteAppMessenger.broadcastToPim(context, intent);
    }

    /**
     * Drops existing connections first, so that the direct and relay gateways then reconnect from
     * scratch.
     */
    private void broadcastCertificateRefresh() {
        certificateStore.resetConnections();
        GatewayConnector.getInstance().connectDirectGateways(new Intent());
        GatewayConnector.getInstance().connectRelayGateways(new Intent());
    }

    /**
     * Clears the first-party change count before broadcasting, so a later
     * notifyFirstPartyContextIfNeeded does not repeat this notice. It then refreshes gateways and
     * notifies workplace apps and email, each only if pinning is enabled for that set.
     */
    private void notifyFirstPartyContextChange() {
        pinningState.clearFirstPartyChanges();
        certificateStore.resetConnections();

        Intent intent = EventFactory.createIntent(Event.FIRST_PARTY_APP_CONTEXT_CHANGE);
        SuiteAppMessenger.broadcastToAll(context, intent);
        if (gatewayConfig.isGatewayPinningEnabled())
            broadcastCertificateRefresh();
        if (gatewayConfig.isWorkplacePinningEnabled())
            notifyThirdPartyCertChange();
        if (gatewayConfig.isEmailPinningEnabled())
            sendPimConfigUpdate();
    }

    /**
     * Sent to this app only. By contrast, the first-party notice goes to all suite apps and the
     * email notice goes to the PIM app.
     */
    private void notifyThirdPartyCertChange() {
        Intent intent = EventFactory.createSelfIntent(Event.THIRD_PARTY_CERT_PINNING_INFO_CHANGE);
        IntentScheduler.broadcastToSelf(context, intent);
    }

    @Override
    public void onStart() {
        syncAllCertificates();
    }

    /**
     * Checks only the recorded change counts, without downloading. The first-party count is not
     * consulted here.
     */
    @Override
    public void onConfigChanged() {
        notifyGatewayCertIfNeeded();
        notifyThirdPartyCertIfNeeded();
        notifyPimConfigIfNeeded();
    }

    @Override
    public void onPinningUpdated() {
        syncAllCertificates();
    }

    @Override
    public void onThirdPartyCertChanged() {
        notifyThirdPartyCertChange();
    }

    @Override
    public void onPimConfigChanged() {
        sendPimConfigUpdate();
    }

    @Override
    public void onPolicyRefresh() {
        syncAllCertificates();
    }

    @Override
    public void onCertStoreRefresh() {
        broadcastCertificateRefresh();
    }

    @Override
    public void onFirstPartyContextChanged() {
        notifyFirstPartyContextChange();
    }

    @Override
    public void onResync() {
        syncAllCertificates();
    }

    public void syncEmailCertificates() {
        FileLogger.logInfoMessages(TAG, "CP : Downloading email pinning certificates");
        PersonaCdnDownloader p = pinningDownloader.createEmailDownloader(gatewayConfig);
        if (gatewayConfig.isEmailPinningEnabled()) {
            p.startDownload();
            if (p.removeObsoleteFiles())
                sendPimConfigUpdate();
        } else {
            notifyPimConfigIfNeeded();
        }
    }

    /**
     * Unlike the other syncs, this one logs nothing and reports the pinning status first. The
     * status therefore reflects the configuration even when first-party pinning is off.
     */
    public void syncPinningReport() {
        reportPinningStatus();
        PersonaCdnDownloader p = pinningDownloader.createFirstPartyDownloader(gatewayConfig);
        if (gatewayConfig.isFirstPartyPinningEnabled()) {
            p.startDownload();
            if (p.removeObsoleteFiles())
                notifyFirstPartyContextChange();
        } else {
            notifyFirstPartyContextIfNeeded();
        }
    }

    public void syncWorkplaceCertificates() {
        FileLogger.logInfoMessages(TAG, "CP : Downloading workplace apps pinning certificates");
        PersonaCdnDownloader p = pinningDownloader.createWorkplaceDownloader(gatewayConfig);
        if (gatewayConfig.isWorkplacePinningEnabled()) {
            p.startDownload();
            if (p.removeObsoleteFiles())
                notifyThirdPartyCertChange();
        } else {
            notifyThirdPartyCertIfNeeded();
        }
    }
}
