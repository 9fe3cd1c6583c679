/*
 * Supplies the WPC-specific values that PersonaCdnDownloader needs to download the workplace apps
 * pinning certificate. These are a persona type, a per-user file name, a description and the
 * WORKPLACE_APPS_PINNED_CERTIFICATE source category. Completion is handled by a
 * PinningCertificateDownloadListener tied to the DownloadManager singleton and the pinning
 * certificate store.
 */
package unnamed;

public class WpcDownloadHandler extends PersonaCdnDownloader{

    private static final String TAG = "hh7";

    /**
     * Only the context is taken from downloadConfig.
     */
    public WpcDownloadHandler(DownloadConfig downloadConfig) {
        super(downloadConfig.getContext());
        FileLogger.logInfoMessages(TAG, "CP : Initializing WPC download");
    }

    @Override
    public String getPersonaType() {
        return "WPC";
    }

    @Override
    public String getFileName(String enrollmentUserName) {
        return "WPC_" + enrollmentUserName;
    }

    @Override
    public TraceListener getDownloadListener(String enrollmentUserName) {
        return new PinningCertificateDownloadListener(enrollmentUserName, DownloadManager.getInstance(),
                                                        ServiceLocator2.getPinningCertStore());
    }

    @Override
    public CertificateStore.CertificateCategory getSource() {
        return CertificateStore.CertificateCategory.WORKPLACE_APPS_PINNED_CERTIFICATE;
    }

    @Override
    public String getDownloadDescription() {
        return "WorkplaceAppsPinningCertificate";
    }

}
