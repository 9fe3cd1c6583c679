/*
 * Configures the persona CDN downloader superclass for one kind of content, supplying its persona
 * type, file name prefix, listener, certificate category and description. The download parameter
 * comes from the application configuration when the object is constructed. deleteDownloadedFiles
 * clears the directory named like the persona type and, only when something was removed, resets
 * any secure email config handler.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;

public class SmimeCertificateDownloader extends PersonaCdnDownloader {
    private static final String logTag = "of6";
    /**
     * Read once during class initialization and shared by all instances and by the static
     * cancelActiveDownload.
     */
    private static final ControlApplication application = ControlApplication.getInstance();

    public SmimeCertificateDownloader() {
        super(application.getSettings().getConfiguration().getDownloadParameter());
        FileLogger.logInfoMessages(logTag, "Initializing STC download");
    }

    public static void cancelActiveDownload() {
        SecureEmailConfigHandler handler = application.getAccountManager().getSecureEmailConfigHandler();
        if (handler != null) {
            handler.onReset();
        }

    }

    @Override
    public String getPersonaType() {
        return "smimeTrustedCertificates";
    }

    @Override
    public String getFileName(String filePostFix) {
        return "smimeTrustedCertificate_" + filePostFix;
    }

    @Override
    public TraceListener getDownloadListener(String filePostfix) {
        return new SmimeCertDownloadListener(filePostfix);
    }

    @Override
    public CertificateStore.CertificateCategory getSource() {
        return CertificateStore.CertificateCategory.SMIME_TRUSTED_CERTIFICATE;
    }

    @Override
    public String getDownloadDescription() {
        return "SmimeTrustedCertificate";
    }

    public void deleteDownloadedFiles() {
        FileLogger.logInfoMessages(logTag, "Deleting all downloaded files");
        File smimeDir = new File(application.getFilesDir().getAbsolutePath(), "smimeTrustedCertificates");
        int deleteCount = FileUtils3.deleteRecursively(smimeDir);
        // An empty or absent directory yields a count of zero, so the handler is not reset.
        if (deleteCount > 0) {
            cancelActiveDownload();
        }

    }
}
