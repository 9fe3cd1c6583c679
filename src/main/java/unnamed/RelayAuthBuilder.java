/*
 * Builds the relay authentication token for a gateway. The device id, gateway GUID and timestamp
 * go into a small XML document, which is serialised to text, passed through the given
 * CertificateCrypto's decrypt call and Base64 encoded. Construct the builder with all three
 * values, then call encodeAuthData.
 */
package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.io.StringWriter;
import java.security.cert.CertificateEncodingException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RelayAuthBuilder {
    private static final String TAG = "bo5";
    private String deviceId;
    private String gatewayGuid;
    private long timestamp;

    public RelayAuthBuilder(String deviceId, String gatewayGuid, long timeStamp) {
        this.deviceId = deviceId;
        this.gatewayGuid = gatewayGuid;
        this.timestamp = timeStamp;
    }

    /**
     * Produces one AuthData root with DeviceID, GatewayGUID and Timestamp children in that order;
     * the timestamp is written as its decimal long value.
     */
    private String buildAuthXml() throws ParserConfigurationException {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Node rootNode = document.createElement("AuthData");
        Node authNode = document.createElement("DeviceID");
        authNode.appendChild(document.createTextNode(this.deviceId));
        rootNode.appendChild(authNode);
        authNode = document.createElement("GatewayGUID");
        authNode.appendChild(document.createTextNode(this.gatewayGuid));
        rootNode.appendChild(authNode);
        authNode = document.createElement("Timestamp");
        authNode.appendChild(document.createTextNode(Long.toString(this.timestamp)));
        rootNode.appendChild(authNode);
        document.appendChild(rootNode);
        return documentToString(document);
    }

    /**
     * Uses an identity transformer, so the text matches the DOM as built; a TransformerException
     * is logged and gives null.
     */
    private static String documentToString(Document document) {
        TransformerFactory transfac = TransformerFactory.newInstance();
        try {
            Transformer trans = transfac.newTransformer();
            StringWriter sw = new StringWriter();
            trans.transform(new DOMSource(document), new StreamResult(sw));
            return sw.getBuffer().toString();
        } catch (TransformerException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in generating XML for relay auth for MaaS360 gateway");
            return null;
        }
    }

    public String encodeAuthData(CertificateCrypto cipher) throws IOException, CertificateEncodingException, ParserConfigurationException, WrappedException, PolicyException3 {
        // The XML text is turned into bytes with the platform default charset; flag 2 is
        // Base64.NO_WRAP, so the result has no line breaks.
        return Base64.encodeToString(cipher.decrypt(buildAuthXml().getBytes()), 2);
    }
}
