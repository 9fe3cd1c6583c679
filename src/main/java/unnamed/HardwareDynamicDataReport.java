/*
 * Serializes the device's dynamic hardware data, meaning the inherited key/value properties and
 * the inherited sections of rows, into one XML string whose root element is deviceData with a type
 * attribute. Each property becomes a child element named after its key, except
 * EXCHANGE_ACCOUNTS_KEY, whose comma-separated value is expanded into one exchangeAccount element
 * per item. Each section becomes an element that holds one item element per row, with one cell
 * element per column. Failures while building one property or section are logged and skip only
 * that part, while a parser or serializer failure makes toXml return null.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Enumeration;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class HardwareDynamicDataReport extends DeviceData {

    private final static String  logTag                 = "kq1";
    /**
     * The key names are built once, at class load, by ObjectUtils2.fromIntegers. Of these, only
     * EXCHANGE_ACCOUNTS_KEY is compared in toXml, and every other key gets the generic element
     * treatment.
     */
    final public static String    DYNAMIC_DATA_KEY_1     = ObjectUtils2.fromIntegers(new Integer[] {97, 118, 97, 105, 108, 97, 98, 108, 101, 73, 110, 116, 101, 114, 110, 97, 108, 83, 116, 111, 114, 97, 103, 101});
    final public static String    DYNAMIC_DATA_KEY_2     = ObjectUtils2.fromIntegers(new Integer[] {97, 118, 97, 105, 108, 97, 98, 108, 101, 69, 120, 116, 101, 114, 110, 97, 108, 83, 116, 111, 114, 97, 103, 101});
    final public static String    DYNAMIC_DATA_KEY_3     = ObjectUtils2.fromIntegers(new Integer[] {98, 97, 116, 116, 101, 114, 121, 76, 101, 118, 101, 108});
    final public static String    DYNAMIC_DATA_KEY_4     = ObjectUtils2.fromIntegers(new Integer[] {98, 97, 116, 116, 101, 114, 121, 67, 111, 110, 100, 105, 116, 105, 111, 110});
    final public static String    EXCHANGE_ACCOUNTS_KEY  = ObjectUtils2.fromIntegers(new Integer[] {101, 120, 99, 104, 97, 110, 103, 101, 65, 99, 99, 111, 117, 110, 116, 115});
    final public static String    DYNAMIC_DATA_KEY_5     = ObjectUtils2.fromIntegers(new Integer[] {97, 110, 100, 114, 111, 105, 100, 87, 111, 114, 107, 84, 121, 112, 101, 67, 111, 110, 102, 105, 103, 117, 114, 101, 100});
    final public static String    DYNAMIC_DATA_KEY_6     = ObjectUtils2.fromIntegers(new Integer[] {97, 110, 100, 114, 111, 105, 100, 87, 111, 114, 107, 68, 101, 118, 105, 99, 101, 73, 100});
    final public static String    DYNAMIC_DATA_KEY_7     = ObjectUtils2.fromIntegers(new Integer[] {99, 111, 110, 116, 97, 105, 110, 101, 114, 84, 121, 112, 101});
    final public static String    DYNAMIC_DATA_KEY_8     = ObjectUtils2.fromIntegers(new Integer[] {112, 101, 114, 105, 112, 104, 101, 114, 97, 108, 68, 101, 118, 105, 99, 101, 115});
    final public static String    DYNAMIC_DATA_KEY_9     = ObjectUtils2.fromIntegers(new Integer[] {112, 101, 114, 105, 112, 104, 101, 114, 97, 108, 68, 101, 118, 105, 99, 101});
    final public static String    DYNAMIC_DATA_KEY_10    = ObjectUtils2.fromIntegers(new Integer[] {110, 97, 109, 101});
    final public static String    DYNAMIC_DATA_KEY_11    = ObjectUtils2.fromIntegers(new Integer[] {116, 121, 112, 101});
    final public static String    DYNAMIC_DATA_KEY_12    = ObjectUtils2.fromIntegers(new Integer[] {99, 111, 110, 110, 101, 99, 116, 105, 111, 110, 83, 116, 97, 116, 117, 115});
    final public static String    DYNAMIC_DATA_KEY_13    = ObjectUtils2.fromIntegers(new Integer[] {105, 115, 65, 109, 97, 112, 105, 68, 101, 118, 105, 99, 101});

    @Override
    public String getType() {
        // Written as the type attribute of the root element, so the receiver can tell this upload
        // kind apart from others.
        return UploadDataType.ANDROID_HARDWARE_INFO_DYNAMIC_DATA.getValue();
    }

    @Override
    protected String getFileName() {
        return "Hardware Dynamic Data : ";
    }

    @Override
    public String toXml() {
        FileLogger.logDebugMessages(logTag, "Creating xml file");
        Document dom;
        Element e;
        // Stays null unless serialization completes, so callers get null when the parser cannot be
        // configured or the transform throws.
        String data = null;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            dom = db.newDocument();
            e = dom.createElement("deviceData");
            e.setAttribute("type", getType());
            dom.appendChild(e);
            // Elements are added in the order the enumeration yields keys. The try sits inside the
            // loop, so one bad property is logged and the rest are still written.
            for (final Enumeration<String> keys = properties.keys(); keys.hasMoreElements();) {
                try {
                    final String property = keys.nextElement();
                    if (property.equals(EXCHANGE_ACCOUNTS_KEY)) {
                        final String value = properties.get(property);
                        // A null or empty account list adds no exchangeAccounts element at all,
                        // rather than an empty one.
                        if (value != null && !value.equals("")) {
                            // String.split drops trailing empty strings: "a,b," gives two
                            // exchangeAccount elements, while ",a" gives an empty first element
                            // followed by "a".
                            final String[] split = value.split(",");
                            final Element exchangeAccounts = dom.createElement("exchangeAccounts");
                            for (final String aSplit : split) {
                                final Element exchangeAccount = dom.createElement("exchangeAccount");
                                exchangeAccount.appendChild(dom.createTextNode(aSplit));
                                exchangeAccounts.appendChild(exchangeAccount);
                            }
                            // Attached only after all its children are built, so the parent is
                            // either complete or absent.
                            e.appendChild(exchangeAccounts);
                        }

                    } else {
                        final String value = properties.get(property);
                        // The key itself is used as the element name. A key that is not a legal
                        // XML name makes createElement throw, and the catch below skips that
                        // property.
                        final Element exchangeAccounts = dom.createElement(property);
                        exchangeAccounts.appendChild(dom.createTextNode(value));
                        e.appendChild(exchangeAccounts);

                    }
                } catch (final Exception ex) {
                    FileLogger.logError(logTag, ex);
                }
            }

            // Sections follow the properties inside the same root. Each has its own try, so a
            // failure drops only that section.
            for (Section s : sections) {
                try {

                    Element section = dom.createElement(s.getTag());

                    // One item element per row map, named by the section's item tag, with the
                    // cells in the map's key order.
                    for (Map<String, String> rowMap : s.getRows()) {

                        Element row = dom.createElement(s.getItemTag());

                        for (String key : rowMap.keySet()) {

                            // Column keys become element names, under the same XML naming limits
                            // as the property keys.
                            Element cell = dom.createElement(key);

                            cell.appendChild(dom.createTextNode(rowMap.get(key)));

                            row.appendChild(cell);

                        }


                        section.appendChild(row);

                    }
                    // Appended after every row is built, so an exception partway through a section
                    // leaves none of that section in the output.
                    e.appendChild(section);

                } catch (Exception ex) {
                    FileLogger.logError(logTag, ex);
                }
            }


            try {
                // A transformer with no stylesheet copies the DOM as is, using the default output
                // settings.
                Transformer tr = TransformerFactory.newInstance().newTransformer();
                DOMSource source = new DOMSource(dom);
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                StreamResult result = new StreamResult(bo);
                tr.transform(source, result);
                data = new String(bo.toByteArray());
                // The check spares formatting the whole XML string into a log call when debug
                // logging is off.
                if (FileLogger.isDebugEnabled()) {
                    FileLogger.logDebugMessages(logTag, "Data :", data);
                }
            } catch (Exception ex) {
                FileLogger.logError(logTag, ex);
            }


        } catch (ParserConfigurationException ex) {
            FileLogger.logError(logTag, ex);
        }


        return data;
    }

}
