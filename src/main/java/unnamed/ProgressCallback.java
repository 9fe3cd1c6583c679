package unnamed;

import java.util.UUID;

/**
 * Who sends a web-service request: the device's hardware id (CSN), the customer's account
 * (billing id) and the agent's user agent. Sent as the Hardware-id, BILLID and User-Agent headers,
 * with a fresh X-FL-REQ-ID for each request.
 */
public class ProgressCallback {
    private final String hardwareId;
    private final String accountId;
    private final String userAgent;

    public ProgressCallback(String hardwareId, String accountId, String userAgent) {
        this.hardwareId = hardwareId;
        this.accountId = accountId;
        this.userAgent = userAgent;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /** A new id on each call, so every request can be told apart in the server's logs. */
    public String getRequestId() {
        return UUID.randomUUID().toString();
    }
}
