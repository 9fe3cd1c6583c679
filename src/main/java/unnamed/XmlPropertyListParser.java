/*
 * Parses a property list stream into a DOM tree and converts it recursively into value nodes. d
 * finds the single root value, parse maps each element's tag to a node type and recurses into dict
 * and array children, and elements and text pick out child elements and their text. Every call
 * builds its own factory and builder, so calls share no state. Malformed structure raises
 * PolicyException2, while bad numbers fail with NumberFormatException from the number parsers.
 */
package unnamed;

import android.util.Base64;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Reads an XML property list (a "plist" document of dict, array, string, integer, real, true,
 * false, date and data elements) into policy value nodes. The document's DTD is never fetched.
 */
public final class XmlPropertyListParser {

    private XmlPropertyListParser() {
    }

    /** The root value of the document; null for a plist element with no value. */
    public static BaseTextValue d(InputStream in)
            throws IOException, ParserConfigurationException, SAXException, ParseException, PolicyException2 {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(false);
        factory.setIgnoringComments(true);
        // Coalescing merges CDATA sections into the adjoining text, so getTextContent reads them
        // as one string.
        factory.setCoalescing(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // The plist DOCTYPE names a DTD on the web; an empty one is given instead.
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        Document document = builder.parse(in);
        Element root = document.getDocumentElement();
        // A plist wrapper holds zero or one value. Any other root element is taken as the value
        // itself, so a document whose root is a bare dict also parses.
        if ("plist".equals(root.getTagName())) {
            List<Element> children = elements(root);
            if (children.isEmpty()) {
                return null;
            }
            if (children.size() > 1) {
                throw new PolicyException2("The plist element holds more than one value.");
            }
            return parse(children.get(0));
        }
        return parse(root);
    }

    private static BaseTextValue parse(Element element) throws ParseException, PolicyException2 {
        String tag = element.getTagName();
        switch (tag) {
            case "dict": {
                JsonObject dictionary = new JsonObject();
                List<Element> children = elements(element);
                // Children are read as key and value pairs. With an odd count the last key has no
                // value and is dropped: five children make i run 0 and 2, which gives two entries
                // and ignores the fifth.
                for (int i = 0; i + 1 < children.size(); i += 2) {
                    Element key = children.get(i);
                    if (!"key".equals(key.getTagName())) {
                        throw new PolicyException2("A dict entry does not start with a key: " + key.getTagName());
                    }
                    dictionary.put(text(key), parse(children.get(i + 1)));
                }
                return dictionary;
            }
            case "array": {
                List<Element> children = elements(element);
                BaseTextValue[] values = new BaseTextValue[children.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = parse(children.get(i));
                }
                return new ValueArray(values);
            }
            case "true":
                return new BooleanPolicyValue(true);
            case "false":
                return new BooleanPolicyValue(false);
            case "integer":
                // Number text is trimmed first, because getTextContent keeps any spaces or line
                // breaks around the digits.
                return new BooleanPolicyValue(parseInteger(text(element).trim()));
            case "real":
                return new BooleanPolicyValue(Double.parseDouble(text(element).trim()));
            case "string":
            case "ustring":
                // String text is kept untrimmed, unlike the text of numbers and dates.
                return new DecodedText(text(element));
            case "date":
                return new GeneralizedTime(text(element).trim());
            case "data":
                // All whitespace, including line breaks inside wrapped Base64, is removed before
                // decoding. KeyedBytes is given null as its first argument.
                return new KeyedBytes(null, Base64.decode(text(element).replaceAll("\\s", ""), Base64.DEFAULT));
            default:
                throw new PolicyException2("Unknown property list element: " + tag);
        }
    }

    private static long parseInteger(String value) {
        // Only a leading 0x or 0X switches to base 16. For example, "0x1F" gives 31 and "-5" gives
        // -5, but "-0x1" goes to Long.parseLong in base 10 and throws.
        if (value.startsWith("0x") || value.startsWith("0X")) {
            return Long.parseLong(value.substring(2), 16);
        }
        return Long.parseLong(value);
    }

    private static List<Element> elements(Element parent) {
        List<Element> result = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            // Text and whitespace nodes are skipped, so indentation between elements never counts
            // as a child.
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                result.add((Element) nodes.item(i));
            }
        }
        return result;
    }

    private static String text(Element element) {
        String content = element.getTextContent();
        // getTextContent gathers all descendant text. Null is turned into the empty string so
        // callers can trim without a null check.
        return content == null ? "" : content;
    }
}
