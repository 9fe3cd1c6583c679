/*
 * Builds an mdm command request for the certificate list and parses the server's result elements
 * into a ServerResponse. parseResponse starts at one result start tag and branches on its name
 * attribute: code and errorMessage are read as text, while certificates sends each child element
 * to parseCertificate. parseCertificate fills a Certificate2 from its param children through
 * parseParam and adds it to the response. Each parsing method requires its start tag on entry and
 * the matching end tag on exit, so the parser always finishes on the element's closing tag.
 */
package unnamed;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CertificateListParser extends XmlCommand {
    private final static String TAG = ListConfigurationsCommand.class.getSimpleName();

    public CertificateListParser(AppComponent appComponent) {
        super(appComponent, null);
    }

    private void parseParam(XmlPullParser parser, Certificate2 cert) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "param");
        String name = parser.getAttributeValue(null, "name");

        if ("id".equals(name)) {
            String value = readText(parser);
            cert.setId(value);
        }
        else if ("name".equals(name)) {
            String value = readText(parser);
            cert.setName(value);
        }

        parser.require(XmlPullParser.END_TAG, namespace, "param");
    }

    private void parseCertificate(XmlPullParser parser, ServerResponse response) throws IOException, XmlPullParserException {
        Certificate2 cert = new Certificate2();

        parser.require(XmlPullParser.START_TAG, namespace, "certificate");
        // Loops until this certificate's end tag; text and whitespace events are skipped, and each
        // child start tag goes to parseParam, which checks its own end tag so the loop sees only
        // this certificate's closing tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            parseParam(parser, cert);
        }
        parser.require(XmlPullParser.END_TAG, namespace, "certificate");

        response.addCertificate(cert);
    }

    @Override
    protected void buildRequest(Document xmlDoc) {
        Node mdmElement = xmlDoc.createElement("mdm");
        Element commandElement = xmlDoc.createElement("command");
        commandElement.setAttribute("name", "ListCertificates");

        // The resulting document is an mdm root holding one command element named
        // ListCertificates.
        xmlDoc.appendChild(mdmElement);
        mdmElement.appendChild(commandElement);
    }

    @Override
    protected void parseResponse(XmlPullParser parser, ServerResponse response) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "result");
        String name = parser.getAttributeValue(null, "name");

        if ("code".equals(name)) {
            String value = readText(parser);
            response.setCode(value);
        }
        else if ("errorMessage".equals(name)) {
            String value = readText(parser);
            response.setErrorMessage(value);
        }
        else if ("certificates".equals(name)) {
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                // A certificate that fails to parse is logged and skipped, and the loop keeps
                // reading from wherever the parser stopped.
                try {
                    parseCertificate(parser, response);
                } catch (XmlPullParserException xppe) {
                    FileLogger.logErrorWithDetails(TAG, xppe, "No certs");
                }
            }
        }

        parser.require(XmlPullParser.END_TAG, namespace, "result");
    }
}
