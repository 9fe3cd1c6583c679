package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Command to remove a certificate.
 */
public class RemoveCertificateCommand extends XmlCommand {
    
    private final String mKey;
    
    /**
     * Constructor.
     * @param commandName component passed to the base command
     * @param key id of the certificate to remove
     */
    public RemoveCertificateCommand(final AppComponent commandName, final String key) {
        super(commandName, null);
        mKey=key;
    }
    
    @Override
    protected void buildRequest(final Document doc) {
        // Builds <mdm><command name="RemoveCertificate"><id>key</id></command></mdm>. The root is
        // attached to doc before its children are added.
        Element elem, id;
        elem = doc.createElement("mdm");
        
        Element command = doc.createElement("command");
        command.setAttribute("name", "RemoveCertificate");
        
        id = createTextElement(doc, "id", mKey);
        
        doc.appendChild(elem);
        elem.appendChild(command);
        command.appendChild(id);
    }
}
