package unnamed;

/**
 * The request identity (see ProgressCallback) of uploads, downloads and image fetches: CSN,
 * billing id and user agent.
 */
public class UploadCredentials extends ProgressCallback {
    public UploadCredentials(String csn, String billingId, String userAgent) {
        super(csn, billingId, userAgent);
    }
}
