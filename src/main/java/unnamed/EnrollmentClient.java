package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class EnrollmentClient {
    private static final String TAG = "oc3";

    private final RetryingHttpPoster client;

    /**
     * Constructs a new EnrollmentClient.
     * Initializes with default HTTP configuration.
     */
    public EnrollmentClient() {
        HttpConfig config = new HttpConfig();
        this.client = new RetryingHttpPoster(config);
    }

    /**
     * Sends a device enrollment request for the given billing ID.
     * @return The server response as a String.
     * @throws IOException If the URL is invalid or the request fails.
     */
    public String enrollDevice(String billingId, String bearerToken, String customerId,
                               String deviceId, String platformType, String osVersion,
                               String shardingBaseUrl) throws IOException {

        // 1. Prepare URL
        String finalUrl = ServerUrls.getBaseUrl(shardingBaseUrl);
        String enrollmentUrl = finalUrl + "device-apis/devices/1.0/enrollDevice/" + billingId;

        FileLogger.logInfoMessages(TAG, "Attempting to create enrollment request for billing ID: " + billingId);

        URL url;
        try {
            url = new URL(enrollmentUrl);
        } catch (MalformedURLException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Invalid Enrollment Request URL: " + enrollmentUrl);
            throw new IOException("Invalid Enrollment Request URL: " + enrollmentUrl, e);
        }

        // 2. Prepare Body (UTF-8 encoded form parameters)
        String params = AuthRequestBuilder.buildEnrollmentRequest(customerId, deviceId, platformType, osVersion);
        byte[] bodyBytes = params.getBytes(StandardCharsets.UTF_8);

        // 3. Send with content type and authorization headers
        return client.post(() -> url, con -> {
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            con.setRequestProperty("Authorization", "MaaS token=\"" + bearerToken +"\"");
        }, bodyBytes);
    }

    /**
     * Retrieves a new instance authentication token from the server.
     * @return The auth token response as a String.
     * @throws IOException If the URL is invalid or the request fails.
     */
    public String getNewInstanceAuthToken(String serverBaseUrl, String customerId,
                                          String username, String password) throws IOException {

        FileLogger.logInfoMessages(TAG, "Destination value: " + password);

        String finalUrl = ServerUrls.getBaseUrl(password);
        String authUrl = finalUrl + "auth-apis/auth/1.0/authenticate/" + serverBaseUrl;

        FileLogger.logInfoMessages(TAG, "Attempting to get New Instance Auth Token for billing ID: " + serverBaseUrl);

        URL url;
        try {
            url = new URL(authUrl);
        } catch (MalformedURLException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Invalid New Instance Auth URL: " + authUrl);
            throw new IOException("Invalid New Instance Auth URL: " + authUrl, e);
        }

        // Prepare Body
        String body = AuthRequestBuilder.buildAuthRequest(serverBaseUrl, customerId, username);
        byte[] bodyBytes = body.getBytes(StandardCharsets.UTF_8);

        // Send with XML content type header
        return client.post(() -> url,
                con -> con.setRequestProperty("Content-Type", "application/xml; charset=UTF-8"), bodyBytes);
    }
}
