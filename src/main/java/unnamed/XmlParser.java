/*
 * Turns XML text or a stream into a W3C DOM Document with a default DocumentBuilderFactory, and
 * gives null instead of throwing when parsing fails. The four string entry points all delegate to
 * loadDocument, which encodes the text as UTF-8 and hands the bytes to parseStream, so one failure
 * path (log, then null) covers every call.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Parses XML text into a DOM document. Text that is null or not well-formed gives null; the
 * failure is logged. Parsers of the server's XML responses extend it.
 */
public class XmlParser implements Serializable {
    private static final String TAG = "XmlParser";

    protected XmlParser() {
    }

    public static Document loadDocument(String xml) {
        // Null text stops here, before getBytes would throw on it.
        if (xml == null) {
            return null;
        }
        return parseStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    public static Document buildDocument(String xml) {
        return loadDocument(xml);
    }

    public static Document parseDocument(String xml) {
        return loadDocument(xml);
    }

    public static Document parseXml(String xml) {
        return loadDocument(xml);
    }

    public static Document parseString(String xml) {
        return loadDocument(xml);
    }

    public static Document parseStream(InputStream input) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            return builder.parse(input);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Unable to parse XML");
            return null;
        }
    }
}
