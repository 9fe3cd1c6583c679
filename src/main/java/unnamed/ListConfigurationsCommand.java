/*
 * Sends a ListConfigurations command and turns the server's XML reply into a ServerResponse.
 * buildRequest writes the request document. parseResponse is handed a parser positioned on a
 * result element and fills the response's code, error message or configuration list, depending on
 * that element's name attribute. Each configuration element is read into a fresh Configuration2 by
 * parseConfiguration, which passes every child element to parseParam. Event types 2 and 3 are
 * XmlPullParser's START_TAG and END_TAG, so each method first requires its opening tag and finally
 * requires the matching closing tag.
 */
package unnamed;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ListConfigurationsCommand
extends XmlCommand {
    private static final String TAG = "sr3";

    public ListConfigurationsCommand(AppComponent appComponent) {
        super(appComponent, null);
    }

    private void parseParam(XmlPullParser xmlPullParser, Configuration2 configuration) throws IOException, XmlPullParserException {
        // Dispatches on the param's name attribute; a param whose name is not listed sets nothing
        // on the configuration.
        xmlPullParser.require(2, this.namespace, "param");
        String string = xmlPullParser.getAttributeValue(null, "name");
        if ("id".equals(string)) {
            configuration.setId(this.readText(xmlPullParser));
        } else if ("name".equals(string)) {
            configuration.setName(this.readText(xmlPullParser));
        } else if ("server".equals(string)) {
            configuration.setServer(this.readText(xmlPullParser));
        } else if ("logonMode".equals(string)) {
            configuration.setLogonMode(this.readText(xmlPullParser));
        } else if ("username".equals(string)) {
            configuration.setUsername(this.readText(xmlPullParser));
        } else if ("fipsMode".equals(string)) {
            configuration.setFipsMode(this.readText(xmlPullParser));
        } else if ("ClientCertID".equals(string)) {
            configuration.setClientCertId(this.readText(xmlPullParser));
        } else if ("freezeUpdates".equals(string)) {
            configuration.setFreezeUpdates(this.readText(xmlPullParser));
        } else if ("allowedApps".equals(string)) {
            configuration.setAllowedApps(this.readText(xmlPullParser));
        } else if ("disallowedApps".equals(string)) {
            configuration.setDisallowedApps(this.readText(xmlPullParser));
        }
        xmlPullParser.require(3, this.namespace, "param");
    }

    private void parseConfiguration(XmlPullParser xmlPullParser, ServerResponse serverResponse) throws IOException, XmlPullParserException {
        Configuration2 configuration = new Configuration2();
        xmlPullParser.require(2, this.namespace, "configuration");
        // Loops until the configuration's end tag, skipping text and other non-start events so
        // that only child elements reach parseParam.
        while (xmlPullParser.next() != 3) {
            if (xmlPullParser.getEventType() != 2) continue;
            this.parseParam(xmlPullParser, configuration);
        }
        xmlPullParser.require(3, this.namespace, "configuration");
        // The configuration is added only after its end tag is confirmed, so a parse error thrown
        // earlier leaves it out of the response.
        serverResponse.addConfiguration(configuration);
    }

    @Override
    protected void buildRequest(Document document) {
        // The request is an mdm root holding a single command element whose name attribute is
        // ListConfigurations.
        Element element = document.createElement("mdm");
        Element element2 = document.createElement("command");
        element2.setAttribute("name", "ListConfigurations");
        document.appendChild(element);
        element.appendChild(element2);
    }

    @Override
    protected void parseResponse(XmlPullParser xmlPullParser, ServerResponse serverResponse) throws IOException, XmlPullParserException {
        xmlPullParser.require(2, this.namespace, "result");
        String string = xmlPullParser.getAttributeValue(null, "name");
        if ("code".equals(string)) {
            serverResponse.setCode(this.readText(xmlPullParser));
        } else if ("errorMessage".equals(string)) {
            serverResponse.setErrorMessage(this.readText(xmlPullParser));
        } else if ("configurations".equals(string)) {
            // Each start tag inside the configurations result is treated as one configuration
            // element.
            while (xmlPullParser.next() != 3) {
                if (xmlPullParser.getEventType() != 2) continue;
                // A malformed configuration is logged and the loop carries on from where the
                // parser stopped, so later configurations can still be collected.
                try {
                    this.parseConfiguration(xmlPullParser, serverResponse);
                }
                catch (XmlPullParserException xmlPullParserException) {
                    FileLogger.logErrorWithDetails(TAG, xmlPullParserException, "No configurations");
                }
            }
        }
        xmlPullParser.require(3, this.namespace, "result");
    }
}
