/*
 * Turns an XML response into a status object plus a list of file entries. parse builds a DOM,
 * reads the status with ResponseStatus.parseDocument and returns null when that gives null.
 * Otherwise it copies the attributes of each ARFile element into an AppEntry2. Any exception is
 * logged and whatever was built so far is returned. A failure before the status is read therefore
 * yields null, and a failure during the element loop leaves a partly filled list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ArFileListParser extends XmlParser {

    private static final long serialVersionUID = -543171484851498866L;
    private static final String logTag = "np3";

    private List<AppEntry2> files;
    private ResponseStatus config;

    public ArFileListParser(ResponseStatus config) {
        this.config = config;
    }

    public static ArFileListParser parse(String response) {
        ArFileListParser parser = null;
        try {
            Document doc = buildDocument(response);
            ResponseStatus status = ResponseStatus.parseDocument(doc);
            if (status != null) {
                parser = new ArFileListParser(status);
            } else {
                return null;
            }

            // The list is created before the loop, so a parser that gets past the status check
            // always has a non-null list, even when no ARFile elements are present.
            parser.files = new ArrayList<AppEntry2>();
            NodeList fileList = doc.getElementsByTagName("ARFile");
            for (int i = 0; i < fileList.getLength(); i++) {
                Node n = fileList.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    Element e = (Element) n;
                    AppEntry2 app = new AppEntry2();
                    app.id = e.getAttribute("Name");
                    // The level is read from the "Type" attribute.
                    app.level = e.getAttribute("Type");
                    app.plainChecksum = e.getAttribute("Crc");
                    app.encChecksum = e.getAttribute("EncCrc");
                    app.requestName = e.getAttribute("Url");
                    app.groupName = e.getAttribute("GroupId");
                    app.encKey = e.getAttribute("Key");
                    String s = e.getAttribute("Compress");
                    // getAttribute gives an empty string for a missing attribute, so needsUnzip is
                    // false then; both "Y" and "y" set it to true.
                    app.needsUnzip = DeviceUtils2.isNotEmpty(s) && s.equalsIgnoreCase("Y");
                    // Only the Name attribute is checked: entries whose Name is null or empty are
                    // dropped, and their other fields are never validated.
                    if (!DeviceUtils2.isNullOrEmpty(app.id)) {
                        parser.files.add(app);
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }
        return parser;
    }

    public List<AppEntry2> getFiles() {
        return files;
    }

    public ResponseStatus getConfig() {
        return config;
    }
}
