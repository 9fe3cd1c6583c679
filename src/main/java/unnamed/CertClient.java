package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Client for the MaaS central web services: builds their URLs, sends the signed requests, and
 * stores the root properties a response carries.
 */
public class CertClient {

    private static final String TAG = CertClient.class.getSimpleName();

    private final FeedbackRequestHelper requestHelper;

    public CertClient(FeedbackRequestHelper requestHelper) {
        this.requestHelper = requestHelper;
    }

    /** The central server's base URL, from the instance central URL setting. */
    public String getServerUrl(String maasRootId) {
        String url = ControlApplication.getInstance().getSettingsManager().getSettingsStore().getValue("InstanceCentralUrl");
        FileLogger.logDebugMessages(TAG, "Central URL for root " + maasRootId + ": " + url);
        return url == null ? "" : url;
    }

    public String getBaseUrl(String maasRootId) {
        return getServerUrl(maasRootId);
    }

    /** Sends a signed GET for the resource and returns the body, or null on a non-200 answer. */
    public String sendRequest(String url, String apiKey, String resource, String accept) throws IOException {
        return exchange("GET", url, apiKey, resource, accept);
    }

    /** Sends a signed POST for the resource and returns the body, or null on a non-200 answer. */
    public String postXml(String url, String authToken, String resource, String accept) throws IOException {
        return exchange("POST", url, authToken, resource, accept);
    }

    /** Downloads the pinning certificates for the policy from the given URL. */
    public String fetchCerts(String url, String policyId) throws IOException {
        return exchange("GET", url, policyId, url, "application/xml");
    }

    /**
     * Stores each property named in flags that the XML response carries, and marks it found.
     */
    public void processResponse(String response, SettingsStore7 settings, Map<String, Boolean> flags, String name) {
        Document document = XmlParser.loadDocument(response);
        if (document == null) {
            FileLogger.logErrorMessages(TAG, name + ": response is not XML");
            return;
        }
        for (String key : flags.keySet()) {
            NodeList nodes = document.getElementsByTagName(key);
            if (nodes.getLength() > 0 && nodes.item(0).getTextContent() != null) {
                String value = nodes.item(0).getTextContent().trim();
                settings.putString(key, value);
                flags.put(key, !value.isEmpty());
            }
        }
        FileLogger.logInfoMessages(TAG, name + ": properties processed " + flags);
    }

    private String exchange(String method, String url, String key, String resource, String accept) throws IOException {
        HttpURLConnection connection = requestHelper.openConnection(url, null);
        try {
            connection.setRequestMethod(method);
            requestHelper.applyHeaders(connection, resource, accept);
            if (key != null) {
                connection.setRequestProperty("X-FBL-Key", key);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                FileLogger.logErrorMessages(TAG, method + " " + resource + " answered " + code);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
