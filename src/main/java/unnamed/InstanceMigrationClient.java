/*
 * Requests an enrollment ID and then a new-instance auth token from an enrollment service, reading
 * each value out of the service's XML reply. Both methods share one static EnrollmentClient and
 * log under the same tag. Neither throws: each returns the wanted text on success, an empty string
 * on failure, or the no-internet message when the HTTP call's IOException carries exactly that
 * text. The second method takes an enrollment ID of the kind the first returns.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.IOException;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class InstanceMigrationClient {
    private static final String logTag = "pc3";
    private static final EnrollmentClient apiClient = new EnrollmentClient();
    /**
     * Maps the stored Ownership setting to the code sent with enrollment; the null key lets an
     * absent setting map to 3.
     */
    private static final HashMap<String, String> ownershipCodes;

    static {
        HashMap<String, String> hashMap = new HashMap<>();
        ownershipCodes = hashMap;
        hashMap.put("Corporate Owned", "0");
        hashMap.put("Employee Owned", "1");
        hashMap.put("Corporate Shared", "2");
        hashMap.put(null, "3");
    }

    /**
     * Reads email, username, domain and ownership from settings, then enrolls with them plus the
     * given billing ID, product ID and auth token.
     */
    public static String generateEnrollmentRequest(String productBillingId, String productId, String currentAuthToken) {
        try {
            SettingsStore7 x = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
            String settingForCategory = x.getValue("EmailAddress");
            String deviceId = DeviceUtils2.getUsername();
            String userDomain = x.getValue("UserDomain");
            String deviceOwnership = x.getValue("Ownership");

            // Email and username are both required; domain and ownership are not checked and may
            // be empty.
            if (!TextUtils.isEmpty(settingForCategory) && !TextUtils.isEmpty(deviceId)) {
                // Unrecognised ownership text also falls back to 3: for example, Employee Owned
                // sends 1, while Contractor sends 3.
                String ownershipValue = ownershipCodes.containsKey(deviceOwnership) ? ownershipCodes.get(deviceOwnership) : "3";

                FileLogger.logInfoMessages(logTag, "generateEnrollmentRequest: Requesting enrollment ID for billing ID: " + productBillingId + " and device ownership " + deviceOwnership + " with value " + ownershipValue);

                String enrollmentResponse = apiClient.enrollDevice(productBillingId, productId, deviceId, userDomain, settingForCategory, ownershipValue, currentAuthToken);

                Document document = XmlParser.loadDocument(enrollmentResponse);
                // A null document means the reply could not be parsed, so the raw reply is logged
                // and an empty string returned.
                if (document == null) {
                    FileLogger.logErrorMessages(logTag, "generateEnrollmentRequest: Failed to parse XML response. Response: " + enrollmentResponse);
                    return "";
                }

                NodeList nodeList = document.getElementsByTagName("enrollmentId");
                // Only the first enrollmentId element is read; any further ones are ignored.
                if (nodeList != null && nodeList.getLength() > 0 && nodeList.item(0) != null) {
                    String enrollmentId = nodeList.item(0).getTextContent();
                    if (!TextUtils.isEmpty(enrollmentId)) {
                        FileLogger.logInfoMessages(logTag, "generateEnrollmentRequest" + ": Successfully obtained enrollment ID.");
                        return enrollmentId;
                    } else {
                        FileLogger.logErrorMessages(logTag, "generateEnrollmentRequest" + ": 'enrollmentId' tag found but was empty.");
                        return "";
                    }
                } else {
                    FileLogger.logErrorMessages(logTag, "generateEnrollmentRequest: 'enrollmentId' tag not found in XML response. Response: " + enrollmentResponse);
                    return "";
                }
            } else {
                FileLogger.logErrorMessages(logTag, "generateEnrollmentRequest: Email or Username is empty. Email: [" + settingForCategory + "], Username: [" + deviceId + "]");
                return "";
            }
        } catch (IOException e) {
            FileLogger.logErrorMessages(logTag, "generateEnrollmentRequest: IOException during HTTP call. Error: " + e.getMessage());
            if ("No internet connection, can not start instance migration process.".equals(e.getMessage())) {
                FileLogger.logWarningMessages(logTag, "generateEnrollmentRequest" + ": Call failed due to no internet");
                return "No internet connection, can not start instance migration process.";
            }
        } catch (Exception e2) {
            FileLogger.logErrorWithDetails(logTag, e2, "generateEnrollmentRequest" + ": Unexpected exception. Error: ");
        }

        return "";

    }

    /**
     * Exchanges the enrollment ID and old auth token, together with domain and device ID, for a
     * token on the new instance. The reply is parsed the same way as during enrollment.
     */
    public static String getNewInstanceAuthToken(String enrollmentId, String oldAuthToken, String userDomain, String deviceId) {
        try {
            FileLogger.logInfoMessages(logTag, "getNewInstanceAuthToken: Requesting auth token for billing ID: " + enrollmentId);
            String authTokenResponse = apiClient.getNewInstanceAuthToken(enrollmentId, oldAuthToken, userDomain, deviceId);
            Document document = XmlParser.loadDocument(authTokenResponse);
            if (document == null) {
                FileLogger.logErrorMessages(logTag, "getNewInstanceAuthToken: Failed to parse XML response. Response: " + authTokenResponse);
                return "";
            }

            NodeList nodeList = document.getElementsByTagName("authToken");
            // Only the first authToken element counts, and an empty one is treated as failure.
            if (nodeList != null && nodeList.getLength() > 0 && nodeList.item(0) != null) {
                String authToken = nodeList.item(0).getTextContent();
                if (!TextUtils.isEmpty(authToken)) {
                    FileLogger.logInfoMessages(logTag, "getNewInstanceAuthToken" + ": Successfully obtained auth token.");
                    return authToken;
                } else {
                    FileLogger.logErrorMessages(logTag, "getNewInstanceAuthToken" + ": 'authToken' tag found but was empty.");
                    return "";
                }
            } else {
                FileLogger.logErrorMessages(logTag, "getNewInstanceAuthToken: 'authToken' tag not found in XML response. Response: " + authTokenResponse);
                return "";
            }
        } catch (IOException e) {
            FileLogger.logErrorMessages(logTag, "getNewInstanceAuthToken: IOException during HTTP call. Error: " + e.getMessage());
            if ("No internet connection, can not start instance migration process.".equals(e.getMessage())) {
                FileLogger.logWarningMessages(logTag, "getNewInstanceAuthToken" + ": Call failed due to no internet");
                return "No internet connection, can not start instance migration process.";
            }
        } catch (Exception e2) {
            FileLogger.logErrorWithDetails(logTag, e2, "getNewInstanceAuthToken" + ": Unexpected exception. Error: ");
        }

        return "";
    }
}
