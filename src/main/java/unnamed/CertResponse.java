package unnamed;

/**
 * The outcome of a call to a certificate service endpoint: whether it succeeded, and the error
 * details when it did not.
 */
public class CertResponse {
    private final boolean success;
    private final String errorDetails;

    public CertResponse(boolean success, String errorDetails) {
        this.success = success;
        this.errorDetails = errorDetails;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
