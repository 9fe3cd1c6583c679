/*
 * Serializes device information into an XML string; subclasses supply the root element's type
 * attribute and a file name used in debug logging. Callers fill flat properties with setProperty
 * and repeated groups with addSection. toXml then builds a DOM with a deviceData root that holds
 * one child element per property. Each section becomes an element with one item element per row,
 * and each row key becomes a child of its item. A failure in a single property or section is
 * logged and that entry is left out, while a failure to build or serialize the document makes
 * toXml return null.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class DeviceData {
    /**
     * Hashtable rejects null keys and values, which is why setProperty maps a null value to an
     * empty string; its enumeration order is not insertion order, so property elements may appear
     * in any order.
     */
    protected Hashtable<String, String> properties;
    /**
     * Kept in insertion order, so sections appear in the XML in the order addSection was called.
     */
    protected List<Section> sections;
    private static final String TAG = "ui7";

    protected DeviceData() {
        properties = new Hashtable<>();
        sections = new ArrayList<>();
    }

    protected abstract String getFileName();

    /**
     * str becomes the section element name, str2 the element name of each row, and list the rows;
     * the list reference is stored as given, so rows added to it later still reach toXml.
     */
    public void addSection(String str, String str2, List<Map<String, String>> list) {
        Section section = new Section();
        Section.setTag(section, str);
        Section.setItemTag(section, str2);
        Section.setRows(section, list);
        sections.add(section);
    }

    /**
     * A null value becomes "" so the key still yields an element with empty text in toXml; for
     * example, putOrEmpty(row, "model", null) stores "model" -> "".
     */
    public void putOrEmpty(Map<String, String> map, String str, String str2) {
        if (str2 == null) {
            str2 = "";
        }
        map.put(str, str2);
    }

    public String toXml() {
        String str = null;
        try {
            Document newDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element createElement = newDocument.createElement("deviceData");
            createElement.setAttribute("type", getType());
            newDocument.appendChild(createElement);
            Enumeration<String> keys = properties.keys();
            while (keys.hasMoreElements()) {
                try {
                    String nextElement = keys.nextElement();
                    String str2 = properties.get(nextElement);
                    // createElement throws for a key that is not a valid XML name; the catch below
                    // then drops only that property.
                    Node createElement2 = newDocument.createElement(nextElement);
                    createElement2.appendChild(newDocument.createTextNode(str2));
                    createElement.appendChild(createElement2);
                } catch (Exception e) {
                    FileLogger.logError(TAG, e);
                }
            }
            for (Section section : sections) {
                try {
                    Node createElement3 = newDocument.createElement(section.getTag());
                    // For a row {a=1, b=2} with item tag "item", this yields
                    // <item><a>1</a><b>2</b></item>, with children in the map's own key order.
                    for (Map<String, String> map : section.getRows()) {
                        Node createElement4 = newDocument.createElement(section.getItemTag());
                        for (String str3 : map.keySet()) {
                            Node createElement5 = newDocument.createElement(str3);
                            createElement5.appendChild(newDocument.createTextNode(map.get(str3)));
                            createElement4.appendChild(createElement5);
                        }
                        createElement3.appendChild(createElement4);
                    }
                    // The section element is appended only after all its rows succeed, so one bad
                    // row drops the whole section.
                    createElement.appendChild(createElement3);
                } catch (Exception e2) {
                    FileLogger.logError(TAG, e2);
                }
            }
            try {
                // An identity transformer copies the DOM unchanged into the byte stream.
                Transformer newTransformer = TransformerFactory.newInstance().newTransformer();
                DOMSource dOMSource = new DOMSource(newDocument);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                newTransformer.transform(dOMSource, new StreamResult(byteArrayOutputStream));
                // The bytes are decoded with the platform default charset.
                str = new String(byteArrayOutputStream.toByteArray());
                if (FileLogger.isDebugEnabled()) {
                    FileLogger.logDebugMessages(TAG, getFileName(), str);
                }
            } catch (Exception e3) {
                FileLogger.logError(TAG, e3);
            }
        } catch (Exception e4) {
            // A failure to create the document builder lands here and leaves the result null.
            FileLogger.logDebug(TAG, e4);
        }
        return str;
    }

    public void setProperty(String str, String str2) {
        if (str2 == null) {
            str2 = "";
        }
        properties.put(str, str2);
    }

    public abstract String getType();

    /**
     * Filled only through the static setters called from addSection; the getters feed toXml.
     */
    protected class Section {
        private List<Map<String, String>> rows;
        private String itemTag;
        private String tag;

        public Section() {
        }

        static void setRows(Section section, List list) {
            section.rows = list;
        }

        static void setItemTag(Section section, String str) {
            section.itemTag = str;
        }

        static void setTag(Section section, String str) {
            section.tag = str;
        }

        public List<Map<String, String>> getRows() {
            return rows;
        }

        public String getItemTag() {
            return itemTag;
        }

        public String getTag() {
            return tag;
        }
    }
}
