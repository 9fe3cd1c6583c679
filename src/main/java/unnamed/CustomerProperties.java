package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents the customer properties XML data
 */
public class CustomerProperties extends XmlParser {

	private static final long serialVersionUID = 7548430946733104878L;
	public static final String TAG = "k61";
	private Map<String, String> propertyMap;

	/**
	 * Parses the Document. Each property element under the first element with
	 * the given tag name is mapped from its name attribute to the text of its
	 * first child.
	 * 
	 * @param dom parsed document
	 * @param property tag name of the element holding the properties
	 * @return map of customer properties
	 */

	private static Map<String, String> parseProperties(Document dom,
			String property) {

		NodeList el =
				dom.getElementsByTagName(property);
		Map<String, String> propertyMap = new HashMap<String, String>();

		// With no matching element, the map is empty. Only the first matching element is read.
		if (el.getLength() > 0) {
			Element firstNode = (Element) el.item(0);
			NodeList propertyNode =
					firstNode.getElementsByTagName("property");

			for (int j = 0; j < propertyNode.getLength(); j++) {

				Element propertyEle =
						(Element) propertyNode.item(j);
				Node tagNameNode = propertyEle.getFirstChild();
				String tagStr = tagNameNode.getTextContent();
				String propStr =
						propertyEle.getAttribute("name");
				// When two properties share a name, the later one replaces the earlier value.
				propertyMap.put(propStr, tagStr);

			}
		}
		return propertyMap;
	}

	/**
	 * @return parsed customer properties
	 */
	public static CustomerProperties fromXml(String xml) {
		// If parsing fails after construction, the error is logged and the instance is still
		// returned, with a null property map.
		CustomerProperties customerPropertiesXml = null;
		try {
			customerPropertiesXml = new CustomerProperties();
			Document parsedDoc = XmlParser.parseDocument(xml);
			customerPropertiesXml.propertyMap =
					CustomerProperties.parseProperties(parsedDoc, "properties");

		} catch (Exception ex) {
			FileLogger.logError(TAG, ex);
		}
		return customerPropertiesXml;
	}

	/**
	 * @return propertyMap map of customer properties
	 */
	public Map<String, String> getPropertyMap() {
		return this.propertyMap;
	}

	@Override
	public String toString() {
		return "CustomerProperties [propertyMap=" + propertyMap
				+ "]";
	}
}
