package unnamed;

import android.util.Xml;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A command to the F5 VPN client: buildXml writes the command document (each command fills it in
 * buildRequest), and parseResponse reads the client's reply, a list of result elements such as
 * &lt;result name="code"&gt;Successful&lt;/result&gt;, into a ServerResponse.
 */
public abstract class XmlCommand {
    protected static final String TAG = "XmlCommand";

    protected final AppComponent component;
    /** Namespace of the reply's elements; null when they have none. */
    protected final String namespace;

    protected XmlCommand(AppComponent component, String namespace) {
        this.component = component;
        this.namespace = namespace;
    }

    /** Fills the empty command document. */
    protected abstract void buildRequest(Document doc);

    /**
     * Reads one result element of the reply; the parser stands on its start tag. The code and
     * errorMessage results are read here; commands with more results read those too.
     */
    protected void parseResponse(XmlPullParser parser, ServerResponse response)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "result");
        String name = parser.getAttributeValue(null, "name");
        if ("code".equals(name)) {
            response.setCode(readText(parser));
        } else if ("errorMessage".equals(name)) {
            response.setErrorMessage(readText(parser));
        } else {
            skip(parser);
        }
        parser.require(XmlPullParser.END_TAG, namespace, "result");
    }

    /** The command document as XML text, or null when it cannot be built. */
    public String buildXml() {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            buildRequest(doc);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Unable to build F5 command");
            return null;
        }
    }

    /** Reads every result element of the client's reply. */
    public ServerResponse parseResponse(String xml) throws IOException, XmlPullParserException {
        ServerResponse response = new ServerResponse();
        if (xml == null) {
            return response;
        }
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && "result".equals(parser.getName())) {
                parseResponse(parser, response);
            }
            event = parser.next();
        }
        return response;
    }

    protected Element createTextElement(Document doc, String tag, String text) {
        Element element = doc.createElement(tag);
        element.setTextContent(text != null ? text : "");
        return element;
    }

    /** The text of the current element; the parser moves to its end tag. */
    protected String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String text = "";
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.getText();
            parser.nextTag();
        }
        return text;
    }

    private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth != 0) {
            int event = parser.next();
            if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.START_TAG) {
                depth++;
            }
        }
    }

    /** The device facts an F5 configuration carries. */
    protected XmlCommand getVpnHelper() {
        return this;
    }

    /** True when the VPN carries only the traffic of the profile's allowed apps. */
    protected boolean isPerAppProfile(ConnectionProfile profile) {
        return Boolean.TRUE.equals(profile.perAppVpn);
    }

    protected String getWifiMacAddress() {
        return new CryptoProvider(ControlApplication.getInstance()).getWifiMacAddress();
    }
}
