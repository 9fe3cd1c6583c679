/*
 * Detects which property-list format a stream holds and hands the stream to the matching parser. c
 * makes sure the stream supports mark and reset, a skips leading whitespace and peeks at up to
 * eight bytes, and b classifies those bytes by their first characters. The stream is then rewound
 * so the chosen parser reads from the start. Empty input yields null, and anything unrecognized
 * raises PolicyException2.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class PropertyListParser {
    /**
     * Scans at most 1024 bytes starting at offset. If all of them are whitespace, it rewinds to
     * the mark and calls itself with the next 1024-byte window, skipping the part already scanned.
     */
    private static int a(InputStream in, int offset) throws IOException {
        // Sniff the first 1KB bytes of the document for signs of recognized file types
        final int sniffLimit = offset + 1024;

        // Mark position and reset later
        if (in.markSupported()) {
            in.mark(sniffLimit);
        }

        // Skip given number of bytes
        in.skip(offset);
        int index = offset;
        boolean inByteOrderMark = false;
        while (++index <= sniffLimit) {
            int read = in.read();
            if ((index < 3) && ((index == 0) && (read == 239) || (inByteOrderMark) && ((index == 1) && (read == 187) || (index == 2) && (read == 191)))) {
                inByteOrderMark = true;
            } else {
                inByteOrderMark = false;
            }
            // Space, tab, carriage return, line feed and form feed are passed over; the first
            // other byte, or the end of the stream, ends the scan.
            if ((read == -1) || ((read != 32) && (read != 9) && (read != 13) && (read != 10) && (read != 12) && (!inByteOrderMark)))
                // Look for file indicators:
            {
                if (read == -1) {
                    // Empty data
                    return 10;
                } else {
                    // Read the first bytes of the header to tell the formats apart
                    byte[] header = new byte[8];
                    header[0] = ((byte) read);

                    int length = in.read(header, 1, 7);
                    String str = new String(header, 0, length);
                    int result = b(str);

                    // Reset the stream
                    if (in.markSupported())
                        in.reset();
                    return result;
                }
            }
        }
        in.reset();
        return a(in, sniffLimit);
    }

    // 0: XML, 1: binary, 2: ASCII, 10: empty, 11: unknown
    private static int b(String str) {
        // Classification works on the trimmed header. For example, a header starting with bplist
        // gives 1, one starting with { gives 2, and one starting with <?xml gives 0.
        str = str.trim();
        if (str.length() == 0) {
            return 10;
        } else if (str.startsWith("bplist")) {
            return 1;
        } else if ((str.startsWith("(")) || (str.startsWith("{")) || (str.startsWith("/"))) {
            return 2;
        } else if (str.startsWith("<")) {
            return 0;
        }

        return 11;
    }

    public static BaseTextValue c(InputStream in) throws IOException, ParseException, ParserConfigurationException, SAXException, PolicyException2
    {
        if (!in.markSupported()) {
            // Inputstream needs mark feature (is needed later) -> wrap in buffered stream
            in = new BufferedInputStream(in);
        }

        int contentType = a(in, 0);
        switch (contentType) {
            case 1:
                return BinaryPropertyListParser.d(in);
            case 0:
                return XmlPropertyListParser.d(in);
            case 2:
                return AsciiPropertyListParser.g(in);
            case 10:
                return null;
            default:
                throw new PolicyException2("The given data is not a property list of a supported format.");
        }
    }

    public static BaseTextValue parseBytes(byte[] bytes) throws IOException, ParseException, ParserConfigurationException, SAXException, PolicyException2 {
        return c(new ByteArrayInputStream(bytes));
    }

    /**
     * Reads the stream to its end in 2048-byte chunks and returns every byte read; the stream is
     * not closed.
     */
    protected static byte[] e(InputStream in) throws IOException {
        ByteArrayOutputStream tmp = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];

        int bytesRead;

        while ((bytesRead = in.read(buffer, 0, buffer.length)) != -1)
            tmp.write(buffer, 0, bytesRead);
        return tmp.toByteArray();
    }
}
