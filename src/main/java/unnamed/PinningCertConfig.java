/*
 * Handles the email pinning certificate file, passing its category and the shared download
 * settings to PersonaCdnFileHandler.
 */
package unnamed;

public class PinningCertConfig extends PersonaCdnFileHandler {
    public PinningCertConfig(String str, String str2) {
        super(str, str2, FileCategory.EMAIL_PINNING_CERT, DownloadConfig.getInstance().getDownloadSettings());
    }
}
