/*
 * Builds the XML for the stop-VPN command: a root mdm element holding a single command element
 * whose name attribute is StopVPN. The base XmlCommand gets null as its second argument.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Generates XML for stopVpn Command.
 */
public class StopVpnXmlBuilder extends XmlCommand {

    public StopVpnXmlBuilder(AppComponent appComponent) {
        super(appComponent, null);
    }

    @Override
    protected void buildRequest(Document doc) {
        Element rootElement = doc.createElement("mdm");
        Element commandElement = doc.createElement("command");
        commandElement.setAttribute("name", "StopVPN");
        doc.appendChild(rootElement);
        rootElement.appendChild(commandElement);
    }

}
