/*
 * Supplies the PPC-specific settings for a persona CDN download of a proxy pinning certificate:
 * its type, file name, listener, certificate category and description.
 */
package unnamed;

public class PpcCertificateDownloader extends PersonaCdnDownloader {

    /**
     * Tag for logging
     */
    private static final String TAG = "qc5";

    /**
     * @param configuration The configuration for downloading the pinning certificate; supplies the context.
     */
    public PpcCertificateDownloader(final DownloadConfig configuration) {
        // Only the context is taken from the configuration; nothing else from it is kept.
        super(configuration.getContext());
        FileLogger.logInfoMessages(TAG, "CP : Initializing PPC downloader");
    }

    @Override
    public String getPersonaType() {
        return "PPC";
    }

    @Override
    public String getFileName(String downloadHash) {
        // The hash is appended unchanged, so hash "a1b2" names the file "PPC_a1b2".
        return "PPC_" + downloadHash;
    }

    @Override
    public TraceListener getDownloadListener(String downloadHash) {
        // A fresh listener is built on each call, bound to this hash and to the pinning
        // certificate store.
        return new PinningCertDownloadListener(downloadHash, DownloadManager.getInstance(), ServiceLocator2.getPinningCertStore());
    }

    @Override
    public CertificateStore.CertificateCategory getSource() {
        return CertificateStore.CertificateCategory.PROXY_PINNED_CERTIFICATE;
    }

    @Override
    public String getDownloadDescription() {
        return "MaasPinningCertificate";
    }
}
