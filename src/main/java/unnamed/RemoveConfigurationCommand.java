/*
 * Builds the XML request body that asks for a configuration profile to be removed by its name.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RemoveConfigurationCommand extends XmlCommand {

    private final ConnectionProfile config;

    public RemoveConfigurationCommand(AppComponent navigator,
                                      ConnectionProfile mdmCreds) {
        super(navigator, null);
        this.config = mdmCreds;
    }


    @Override
    protected void buildRequest(Document doc) {                                                                  // Construct Command XML manually
        Element commandEl = doc.createElement("mdm");

        // <command name="RemoveConfiguration">
        Element elCommand = doc.createElement("command");
        elCommand.setAttribute("name", "RemoveConfiguration");

        // <name>
        Element configNameElem = createTextElement(doc, "name", config.name);

        // The mdm element becomes the document root, so the passed document must not already hold
        // a root element; the result is mdm containing command, which holds a name element with
        // config.name.
        doc.appendChild(commandEl);
        commandEl.appendChild(elCommand);

        elCommand.appendChild(configNameElem);
    }
}
