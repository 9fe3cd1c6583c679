/*
 * Builds an MDM request as XML and reads the XML reply into a ConfigBundle. Callers set type and
 * call addArgument for each parameter, then call toXml to get the request text. parseResponse
 * turns the reply's result elements into the bundle's fields, certificate map and configuration
 * item list. Both methods log failures instead of throwing: toXml returns null, and parseResponse
 * returns whatever it had filled in before the error.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class MdmCommand {

    public static final String TAG = "x42";

    public enum CommandType {
        addConfiguration, removeConfiguration, listConfigurations, addCertificate, removeCertificate, listCertificates, wipe, startVPN, stopVPN, getAPIVersion
    }

    public CommandType type;

    /**
     * Hashtable rejects null keys and values, which is why addArgument replaces a null value with
     * an empty string. Its key order is unspecified, so arguments are not serialized in the order
     * they were added.
     */
    private Hashtable<String, String> arguments = new Hashtable<String, String>();

    /**
     * Produces <mdm><command name="..."><arg name="key">value</arg>...</command></mdm> from type
     * and the stored arguments.
     */
    public String toXml() {
        FileLogger.logDebugMessages(TAG, "Creating xml file");

        Document document = null;
        Element rootElement = null;

        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

            document = documentBuilder.newDocument();
            rootElement = document.createElement("mdm");

            document.appendChild(rootElement);

            Element commandElement = document.createElement("command");
            rootElement.appendChild(commandElement);

            // Only the seven types checked below set a name attribute; wipe, startVPN,
            // getAPIVersion and a null type leave the command element without one.
            if (CommandType.addConfiguration.equals(this.type)) {
                commandElement.setAttribute("name", "AddConfiguration");
            }

            if (CommandType.removeConfiguration.equals(this.type)) {
                commandElement.setAttribute("name", "RemoveConfiguration");
            }

            if (CommandType.listCertificates.equals(this.type)) {
                commandElement.setAttribute("name", "ListCertificates");
            }

            if (CommandType.addCertificate.equals(this.type)) {
                commandElement.setAttribute("name", "AddCertificate");
            }

            if (CommandType.listConfigurations.equals(this.type)) {
                commandElement.setAttribute("name", "ListConfigurations");
            }

            if (CommandType.removeCertificate.equals(this.type)) {
                commandElement.setAttribute("name", "RemoveCertificate");
            }

            if (CommandType.stopVPN.equals(this.type)) {
                commandElement.setAttribute("name", "StopVPN");
            }

            Enumeration<String> argEnum = this.arguments.keys();

            while (argEnum.hasMoreElements()) {
                // A failure on one argument is logged and skips only that argument, so the others
                // are still written.
                try {
                    String key = argEnum.nextElement();
                    String value = this.arguments.get(key);

                    Element argElement = document.createElement("arg");
                    argElement.appendChild(document.createTextNode(value));
                    argElement.setAttribute("name", key);

                    commandElement.appendChild(argElement);
                } catch (Exception e) {
                    FileLogger.logError(TAG, e);
                }
            }

            try {
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                DOMSource domSource = new DOMSource(document);
                ByteArrayOutputStream buff = new ByteArrayOutputStream();

                transformer.transform(domSource, new StreamResult(buff));
                // The bytes are decoded with the platform default charset.
                String outputString =  new String(buff.toByteArray());

                return outputString;
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }

        } catch (ParserConfigurationException e) {
            FileLogger.logError(TAG, e);
        }

        // Reached when the parser cannot be configured or the transform throws.
        return null;
    }

    /**
     * Reads each <result> element's first child value and its name attribute. "code" goes to name,
     * "errorMessage" to type and "id" to value, while "certificates" and "configurations" fill
     * attributes and items. A null responseString throws inside the try, so an empty bundle is
     * returned.
     */
    public ConfigBundle parseResponse(String responseString) {
        ConfigBundle configBundle = new ConfigBundle();
        Document doc = null;

        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            try {
                // Refusing DOCTYPE declarations stops the response from defining entities or
                // pulling in external content; a parser without the feature continues without it.
                documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // not every parser supports this feature
            }
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

            // The string is encoded as UTF-8 and parsed from those bytes.
            doc = documentBuilder.parse(new InputSource(new ByteArrayInputStream(responseString.getBytes("utf-8"))));
            doc.getDocumentElement().normalize();

            NodeList nodeList = doc.getElementsByTagName("result");

            for (int i = 0; i < nodeList.getLength(); i++) {
                Element element = (Element) nodeList.item(i);

                // Results with no child are skipped. If the first child is an element rather than
                // text, its node value is null and that null is stored.
                if (element != null && element.getFirstChild() != null) {
                    String nodeValue = element.getFirstChild().getNodeValue();
                    String elementName = element.getAttribute("name");

                    if ("code".equals(elementName)) {
                        configBundle.name = nodeValue;
                    } else if ("errorMessage".equals(elementName)) {
                        configBundle.type = nodeValue;
                    } else if ("id".equals(elementName)) {
                        configBundle.value = nodeValue;
                    } else if ("certificates".equals(elementName)) {
                        // This searches the whole document rather than the current result, so
                        // every <certificate> anywhere in the response is read.
                        NodeList certificateList = doc.getElementsByTagName("certificate");

                        // Maps certificate name to id. A certificate whose name or id is missing
                        // or empty is left out, and a repeated name keeps the last id seen.
                        Map<String, String> attributes = new HashMap<String, String>();

                        for (int j = 0; j < certificateList.getLength(); j++) {
                            Element certElement = (Element) certificateList.item(j);
                            NodeList certNodeList = certElement.getElementsByTagName("param");

                            String certId = null;
                            String certName = null;

                            for (int k = 0; k < certNodeList.getLength(); k++) {
                                Element certParam =  (Element) certNodeList.item(k);

                                if (certParam != null && certParam.getFirstChild() != null) {
                                    String certNodevalue = certParam.getFirstChild().getNodeValue();
                                    String certParamElement = certParam.getAttribute("name");

                                    if ("name".equals(certParamElement)) {
                                        certName = certNodevalue;
                                    }

                                    if ("id".equals(certParamElement)) {
                                        certId = certNodevalue;
                                    }
                                }
                            }

                            if (!TextUtils.isEmpty(certName) && !TextUtils.isEmpty(certId)) {
                                attributes.put(certName, certId);
                            }
                        }

                        configBundle.attributes = attributes;
                    } else if ("configurations".equals(elementName)) {
                        // Like certificates, this collects every <configuration> element in the
                        // document, not only those under this result.
                        NodeList configList = doc.getElementsByTagName("configuration");

                        ArrayList<ConfigBundle.Item> items = new ArrayList<ConfigBundle.Item>();
                        // Item is an inner class, so creating one needs an enclosing ConfigBundle.
                        // This instance serves only that purpose and is not returned.
                        ConfigBundle configBundle2 = new ConfigBundle();

                        for (int j = 0; j < configList.getLength(); j++) {
                            Element certElement = (Element) configList.item(j);
                            NodeList configNodeList = certElement.getElementsByTagName("param");

                            // Each configuration yields one item: the "name" param becomes key and
                            // the "ClientCertID" param becomes value. Missing params leave the
                            // field unset, and the item is still added.
                            ConfigBundle.Item item = configBundle2.new Item();

                            for (int k = 0; k < configNodeList.getLength(); k++) {
                                Element configParam =  (Element) configNodeList.item(k);

                                if (configParam != null && configParam.getFirstChild() != null) {
                                    String configNodeValue = configParam.getFirstChild().getNodeValue();
                                    String configParamElementName = configParam.getAttribute("name");

                                    if ("name".equals(configParamElementName)) {
                                        item.key = configNodeValue;
                                    } else if ("ClientCertID".equals(configParamElementName)) {
                                        item.value = configNodeValue;
                                    }
                                }
                            }

                            items.add(item);
                        }

                        configBundle.items = items;
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or processing error ends the loop, and the bundle is returned as filled so
            // far.
            FileLogger.logErrorWithDetails(TAG, e, "Exception while parsing xml ");
        }

        return configBundle;
    }

    /**
     * A null value is stored as an empty string, so toXml writes an empty arg element rather than
     * failing; a null name still throws from the Hashtable.
     */
    public void addArgument(String attributeName, String attributeValue) {
        this.arguments.put(attributeName, attributeValue == null ? "" : attributeValue);
    }
}
