/*
 * Describes a web service call that asks for branding elements. buildRequestEntity writes a small
 * XML document naming one category and two element names, and getEndPointWithQuery builds the URL
 * from the billing id and the device language. Both request and response are declared as XML, the
 * device auth token authenticates the call, and XmlObjectParser is the parser handed out for the
 * response. propertyList, bound to the element name property, carries the property entries through
 * plain accessors, and properties is the declared root tag.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.brandable;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.XmlObjectParser;
import unnamed.FileLogger;
import unnamed.ObjectUtils2;
import unnamed.QueryCondition;
import unnamed.DebugSettings;
import unnamed.XmlParser2;
import unnamed.AuthToken2;

public class BrandableProperties extends AbstractWebserviceResource {

    /**
     * Identifier returned by getRequestType for this call.
     */
    private static final String REQUEST_TYPE = "BRDELE";

    /**
     * Tag passed to FileLogger for the debug messages in buildRequestEntity; it holds the class's
     * simple name, not a logger object.
     */
    private static final String logger = BrandableProperties.class.getSimpleName();

    /**
     * Bound by its annotations to the element name property; getPropertyList returns this
     * reference as is, null until set.
     */
    @SerializedName(value = "property")
    @ListSerializationWithoutParent
    List<BrandableProperty> propertyList;

    /**
     * Builds the language path segment by lowercasing the locale string and turning underscores
     * into hyphens, so en_US becomes en-us.
     */
    public static String getDeviceLanguage() {
        return ObjectUtils2.getLocaleString().toLowerCase().replace("_", "-");
    }

    /**
     * Produces the request body as the bytes of this tree: a branding root, a categories element
     * holding one categoryName, and an elements element holding two elementName children,
     * supportContactEmail then supportContactNumber. The transformer is created with default
     * settings, so its default output properties decide the encoding and declaration.
     */
    @Override
    public byte[] buildRequestEntity() {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = dbf.newDocumentBuilder();
            Document doc = builder.newDocument();
            Element rootElement = doc.createElement("branding");
            doc.appendChild(rootElement);

            // node is reused for each container and node2 for each child, so a fresh element is
            // created before every append.
            Element node, node2;
            node = doc.createElement("categories");
            node2 = doc.createElement("categoryName");
            node2.appendChild(doc.createTextNode("EBEC_ANDROID_MDM_CONFIGURATION"));
            node.appendChild(node2);
            rootElement.appendChild(node);

            node = doc.createElement("elements");
            node2 = doc.createElement("elementName");
            node2.appendChild(doc.createTextNode("supportContactEmail"));
            node.appendChild(node2);

            // A new elementName is created here because appending the previous node2 again would
            // move it within the DOM instead of adding a second entry.
            node2 = doc.createElement("elementName");
            node2.appendChild(doc.createTextNode("supportContactNumber"));
            node.appendChild(node2);
            rootElement.appendChild(node);

            final TransformerFactory transformerFactory = TransformerFactory.newInstance();
            final Transformer transformer = transformerFactory.newTransformer();
            final DOMSource source = new DOMSource(doc);

            // The transform writes into an in-memory buffer whose bytes become the request body.
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            transformer.transform(source, new StreamResult(output));

            return output.toByteArray();
        } catch (ParserConfigurationException e) {
            if (DebugSettings.isWSDebugEnabled()) {
                FileLogger.logDebugWithDetails(logger, e, e.getLocalizedMessage());
            }
        } catch (TransformerConfigurationException e) {
            if (DebugSettings.isWSDebugEnabled()) {
                FileLogger.logDebugWithDetails(logger, e, e.getLocalizedMessage());
            }
        } catch (TransformerException e) {
            if (DebugSettings.isWSDebugEnabled()) {
                FileLogger.logDebugWithDetails(logger, e, e.getLocalizedMessage());
            }
        }
        // Each of the three failures falls through to here, so the caller gets null instead of an
        // exception.
        return null;
    }

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    @Override
    public AuthToken2 getAuthToken() {
        // The device auth token is used, not a user token.
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getContentTypeHeader() {
        return "application/xml";
    }

    @Override
    public String getEndPointWithQuery(String urlBase, QueryCondition condition) {
        // The condition is ignored; the result is the base plus
        // /device-apis/devices/1.0/getAllBrandingElements/ plus the billing id plus a language
        // segment such as /en-us.
        return urlBase + "/device-apis/devices/1.0/getAllBrandingElements/" + getBillingId()
                + "/" + getDeviceLanguage();
    }

    @Override
    public XmlParser2 getPojofier() {
        // A new parser instance is returned on every call.
        return new XmlObjectParser();
    }

    public List<BrandableProperty> getPropertyList() {
        return propertyList;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    protected String getXmlRootTag() {
        return "properties";
    }

    /**
     * Exposes the protected root tag, properties, as a public method.
     */
    public String getXmlRootTagForParsing() {
        return getXmlRootTag();
    }

    public void setPropertyList(List<BrandableProperty> propertyList) {
        this.propertyList = propertyList;
    }

}
