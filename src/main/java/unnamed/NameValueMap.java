/*
 * Builds a string map from an XML node's children, reading each child that has attributes as one
 * Name/Value pair. Children without attributes, such as text nodes, are skipped.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NameValueMap extends XmlParser {
    private static final long serialVersionUID = 8011969081798974371L;

    private Map<String, String> values = new HashMap<String, String>();

    public static NameValueMap fromXmlNode(Node xmlNode) {
        NameValueMap map = new NameValueMap();
        NodeList nodeList = xmlNode.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            NamedNodeMap attrNodeList = nodeList.item(i).getAttributes();
            if (attrNodeList != null) {
                Node nameNode = attrNodeList.getNamedItem("Name");
                Node valueNode = attrNodeList.getNamedItem("Value");
                // A child missing either attribute makes getTextContent throw
                // NullPointerException; a repeated Name keeps the last Value.
                map.putEntry(nameNode.getTextContent(), valueNode.getTextContent());
            }
        }
        return map;
    }

    public void putEntry(String name, String value) {
        values.put(name, value);
    }

    public Map<String, String> getEntries() {
        // Returns the live map, so callers' changes show up here.
        return values;
    }
}
