/*
 * Parses an XML policy string into two maps keyed by certificate template id. Main certificates
 * come from AppCert elements when the context is "manifest" and from Identity elements otherwise;
 * AdditionalCertificate elements go into a separate map of lists. load always returns an instance,
 * and any parse failure is logged, leaving whatever was filled before it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class IdentityCertPolicies extends XmlParser {

    private static final long serialVersionUID = 1L;
    private static final String TAG = ResponseStatus.class.getSimpleName();
    /**
     * One entry per template id; a later element with the same id replaces the earlier one.
     */
    private Map<String, CertificateEntry> appCertificates = new HashMap<String, CertificateEntry>();
    /**
     * Several entries may share an id; they are appended in document order.
     */
    private Map<String, List<ParcelableValue>> additionalCertificates = new HashMap<String, List<ParcelableValue>>();

    public static IdentityCertPolicies load(final String policy, final String policyContext) {
        IdentityCertPolicies identityCertPolicies = new IdentityCertPolicies();
        try {
            Document document = XmlParser.parseDocument(policy);

            // A null context fails the equals test on the literal and falls through to "Identity".
            String tagName = "manifest".equals(policyContext) ? "AppCert" : "Identity";
            parseCertificateNodes(identityCertPolicies, document, tagName, false);

            // The additional pass runs after the main pass on the same parsed document.
            tagName = "AdditionalCertificate";
            parseCertificateNodes(identityCertPolicies, document, tagName, true);

        } catch (Exception exception) {
            Logger2.logError(TAG, exception, "Error loading Identity Cert policies");
        }
        return identityCertPolicies;
    }

    /**
     * Parses certificate-related XML nodes from a specific tag in an XML document.
     */
    private static void parseCertificateNodes(IdentityCertPolicies identityCertPolicies,
                                              Document document,
                                              String tagTarget,
                                              boolean isAdditionalCertificates) {

        // getElementsByTagName finds matching elements at any depth, in document order.
        NodeList identityCertNode = document.getElementsByTagName(tagTarget);

        for (int identityCertNodeItr = 0; identityCertNodeItr < identityCertNode.getLength(); ++identityCertNodeItr) {
            // Get the child in certificate list
            Node childNode = identityCertNode.item(identityCertNodeItr);

            if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                // ParcelableValue must be a subtype of CertificateEntry for this assignment; the
                // cast before the add relies on additional entries always being built here as
                // ParcelableValue.
                CertificateEntry certificate = isAdditionalCertificates
                        ? new ParcelableValue()
                        : new CertificateEntry();

                NodeList properties = childNode.getChildNodes();
                // Child names are compared case-insensitively, and id changes only when a
                // Template_Id child is seen; with several such children the last one wins.
                String id = "";
                for (int propertyNodeItr = 0; propertyNodeItr < properties.getLength(); ++propertyNodeItr) {
                    Node propertyNode = properties.item(propertyNodeItr);
                    final String nodeName = propertyNode.getNodeName();

                    if (nodeName.equalsIgnoreCase("Template_Id")) {
                        id = propertyNode.getTextContent();
                        certificate.setTemplateId(id);
                    }
                    if (nodeName.equalsIgnoreCase("CertTemplateName")) {
                        certificate.setTemplateName(id);
                    }
                    if (nodeName.equalsIgnoreCase("Certificate")) {
                        certificate.setCertificate(propertyNode.getTextContent());
                    }
                    if (nodeName.equalsIgnoreCase("CertificateName")) {
                        certificate.setCertificateName(propertyNode.getTextContent());
                    }
                    if (nodeName.equalsIgnoreCase("CertificatePassword")) {
                        certificate.setCertificatePassword(propertyNode.getTextContent());
                    }
                }

                // An element whose id fails DeviceUtils2.isNotEmpty never reaches either map.
                if (!DeviceUtils2.isNotEmpty(id)) {
                    continue;
                }

                if (!isAdditionalCertificates) {
                    identityCertPolicies.appCertificates.put(id, certificate);
                    continue;
                }

                // Example: two AdditionalCertificate elements with Template_Id "7" create the list
                // on the first and append to it on the second, leaving "7" mapped to two entries.
                List<ParcelableValue> certificates = identityCertPolicies.additionalCertificates.get(id);
                if (certificates == null) {
                    certificates = new ArrayList<ParcelableValue>();
                    identityCertPolicies.additionalCertificates.put(id, certificates);
                }
                certificates.add((ParcelableValue) certificate);
            }
        }
    }

    /**
     * Returns the internal map itself, so callers see and can change this object's contents.
     */
    public Map<String, List<ParcelableValue>> getAdditionalCertificates() {
        return additionalCertificates;
    }

    public Map<String, CertificateEntry> getAppCertificates() {
        return appCertificates;
    }
}
