package unnamed;

/**
 * Downloader for the gateway pinning certificates (GPC). Its records are kept under the
 * GATEWAY_PINNED_CERTIFICATE source, and a finished file refreshes the pinning store.
 */
public class GatewayCertDownloader extends PersonaCdnDownloader {

    private static final String TAG = "jg1";

    public GatewayCertDownloader(DownloadConfig downloadConfig) {
        super(downloadConfig.getGatewayCertificates());
        FileLogger.logInfoMessages(TAG, "CP : Initializing gateway certificate download");
    }

    @Override
    public String getPersonaType() {
        return "GPC";
    }

    @Override
    public String getFileName(String fileKey) {
        return "GPC_" + fileKey;
    }

    @Override
    public TraceListener getDownloadListener(String fileKey) {
        return new GatewayCertDownloadListener(fileKey, DownloadManager.getInstance(),
                ServiceLocator2.getPinningCertStore());
    }

    @Override
    public CertificateStore.CertificateCategory getSource() {
        return CertificateStore.CertificateCategory.GATEWAY_PINNED_CERTIFICATE;
    }

    @Override
    public String getDownloadDescription() {
        return "GatewayPinningCertificate";
    }
}
