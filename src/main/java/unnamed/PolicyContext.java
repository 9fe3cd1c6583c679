package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One Policy element of the policy document: its name, whether it is on, its ids and its settings.
 * A setting is a child element named by its "name" attribute (else by its tag); its single value
 * is the "value" attribute or its text, and its own child elements are its entries, keyed by their
 * "key" or "name" attribute, else by position:
 * <pre>
 * &lt;Policy name="Wifi Profile Policy" value="true" id="12"&gt;
 *   &lt;Key name="enableWifi" value="true"/&gt;
 *   &lt;Key name="ssid"&gt;&lt;Entry key="0"&gt;Corp&lt;/Entry&gt;&lt;/Key&gt;
 * &lt;/Policy&gt;
 * </pre>
 */
public class PolicyContext {
    private final String name;
    private final String value;
    private final String policyId;
    private final String policyName;
    private final String deviceId;
    private final PolicyBundle bundle;

    public PolicyContext(String name, String value, String policyId, String policyName,
            String deviceId, PolicyBundle bundle) {
        this.name = name;
        this.value = value;
        this.policyId = policyId;
        this.policyName = policyName;
        this.deviceId = deviceId;
        this.bundle = bundle;
    }

    /** Reads a Policy element; null when the node is no element or has no name. */
    public static PolicyContext fromNode(Node node) {
        if (!(node instanceof Element)) {
            return null;
        }
        Element element = (Element) node;
        String name = attribute(element, "name");
        if (name == null || name.isEmpty()) {
            return null;
        }
        PolicyBundle bundle = new PolicyBundle();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                readSetting((Element) children.item(i), bundle);
            }
        }
        String policyName = attribute(element, "policyName");
        String value = attribute(element, "value");
        return new PolicyContext(name, value != null ? value : "", attribute(element, "id"),
                policyName != null ? policyName : name, attribute(element, "deviceId"), bundle);
    }

    private static void readSetting(Element setting, PolicyBundle bundle) {
        String key = attribute(setting, "name");
        if (key == null) {
            key = setting.getTagName();
        }
        NodeList children = setting.getChildNodes();
        int position = 0;
        boolean hasEntries = false;
        for (int i = 0; i < children.getLength(); i++) {
            if (!(children.item(i) instanceof Element)) {
                continue;
            }
            Element entry = (Element) children.item(i);
            String entryKey = attribute(entry, "key");
            if (entryKey == null) {
                entryKey = attribute(entry, "name");
            }
            if (entryKey == null) {
                entryKey = String.valueOf(position);
            }
            String entryValue = attribute(entry, "value");
            bundle.putEntry(key, entryKey, entryValue != null ? entryValue : entry.getTextContent());
            position++;
            hasEntries = true;
        }
        String single = attribute(setting, "value");
        if (single != null) {
            bundle.putValue(key, single);
        } else if (!hasEntries) {
            bundle.putValue(key, setting.getTextContent());
        }
    }

    private static String attribute(Element element, String attributeName) {
        NamedNodeMap attributes = element.getAttributes();
        Node attribute = attributes != null ? attributes.getNamedItem(attributeName) : null;
        return attribute != null ? attribute.getNodeValue() : null;
    }

    public String getName() {
        return name;
    }

    /** "true" when the policy is on. */
    public String getValue() {
        return value;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getProfileId() {
        return policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public PolicyBundle getBundle() {
        return bundle;
    }

    public PolicyBundle getPolicyBundle() {
        return bundle;
    }

    public PolicyBundle getPolicy() {
        return bundle;
    }
}
