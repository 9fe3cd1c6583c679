/*
 * Sets up the persona CDN download for the "EPC" persona. File names get an "EPC_" prefix,
 * progress goes to an EpcDownloadListener built from the download manager and a located service,
 * and downloads are filed under the email pinned certificate category.
 */
package unnamed;

public class EpcDownloader extends PersonaCdnDownloader {
    private static final String TAG = EpcDownloader.class.getSimpleName();

    public EpcDownloader(final DownloadConfig config) {
        super(config.getDownloadSettings());
        FileLogger.logInfoMessages(EpcDownloader.TAG, "CP : Initializing EPC download");
    }
    
    @Override
    public String getPersonaType() {
        return "EPC";
    }
    
    @Override
    public String getFileName(final String str) {
        // For example "abc" becomes "EPC_abc".
        return "EPC_" + str;
    }
    
    @Override
    public TraceListener getDownloadListener(final String s) {
        return new EpcDownloadListener(s, AppDownloadManager.getInstance(), ServiceLocator2.getService());
    }
    
    @Override
    public CertificateStore.CertificateCategory getSource() {
        return CertificateStore.CertificateCategory.EMAIL_PINNED_CERTIFICATE;
    }
    
    @Override
    public String getDownloadDescription() {
        return "EmailPinningCertificate";
    }
}
