/*
 * Handles an enqueue-certificate action. It reads a TemplateIds value from an XML payload, asks
 * the certificate service to queue a request when certificates exist for those templates, and
 * always forces a secondary-account certificate update. The action is skipped while the secure
 * database is not ready.
 */
package unnamed;

import android.text.TextUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CertEnqueueAction extends BaseAction2 {

    private static final String LOG_TAG = "xv1";

    private String payloadXml;

    public CertEnqueueAction(String xml) {
        this.payloadXml = xml;
    }

    /**
     * Looks only at the first "data" element and its first child, which must be an element whose
     * name attribute equals TemplateIds, ignoring case; its text content is the result. Empty
     * input, any other shape, or a parse exception (which is logged) gives null.
     */
    private String extractTemplateIds(String dataXml) {
        String templateIds = null;
        if (!TextUtils.isEmpty(dataXml)) {
            try {
                Document payloadDoc = XmlParser.loadDocument(dataXml);
                NodeList dataNodes = payloadDoc.getElementsByTagName("data");
                Node dataNode = dataNodes.item(0);
                if (dataNode.getNodeType() == Node.ELEMENT_NODE) {
                    Node nameValueNode = dataNode.getChildNodes().item(0);
                    if ((nameValueNode.getNodeType() == Node.ELEMENT_NODE)
                            && ((Element) nameValueNode).getAttribute("name").equalsIgnoreCase(
                                    "TemplateIds")) {
                        templateIds = nameValueNode.getTextContent();
                    }
                }
            } catch (Exception e) {
                FileLogger.logError(LOG_TAG, e);
            }
        }
        return templateIds;
    }

    @Override
    public ActionResult2 execute() {
        // This check comes before any parsing, so nothing reaches either service until the secure
        // DB reports ready.
        if (!FeatureFlags.isSecureDbReady()) {
            FileLogger.logInfoMessages(LOG_TAG, "Secure DB not ready skipping enqueue cert");
            return ActionResult2.skipped();
        }

        FileLogger.logInfoMessages(LOG_TAG, "Received action ENQUEUE CERT");
        String templateIds = extractTemplateIds(payloadXml);
        CertsServiceImpl certsService = CertsServiceImpl.getInstance();
        // templateIds may be null here when the payload lacked the expected node; the value is
        // passed on as it is.
        if (certsService.hasCertsForTemplates(templateIds)) {
            certsService.enqueueCertRequest(templateIds);
        }
        SecondaryAccountServiceImpl secondaryAccountsService = SecondaryAccountServiceImpl.getInitializedInstance();
        // This runs whether or not a certificate request was queued above, using the same
        // possibly-null template ids.
        secondaryAccountsService.forceUpdateSecondaryCerts(templateIds);
        return ActionResult2.success();
    }
}
