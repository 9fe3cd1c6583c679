/*
 * Reads PEM blocks from text. readPemObjectOrNull skips to the next BEGIN line and extracts the
 * type. readPemObject then collects header lines and the base64 body up to the matching END line
 * and decodes the body into a PayloadBundle.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class PemReader extends BufferedReader {
    public PemReader(Reader reader) {
        super(reader);
    }

    /**
     * Lines containing ':' become name-value headers; other lines are trimmed and joined as the
     * body. A line starting with the END marker ends the block, and reaching the end of input
     * first throws IOException.
     */
    private PayloadBundle readPemObject(String type) throws IOException {
        String endMarker = "-----END " + type + "-----";
        StringBuffer buf = new StringBuffer();

        List headers = new ArrayList();
        String line;
        while ((line = this.readLine()) != null) {
            int colonIndex = line.indexOf(':');
            if (colonIndex >= 0) {
                String hdr = line.substring(0, colonIndex);
                String value = line.substring(colonIndex + 1).trim();
                headers.add(new StringPair3(hdr, value));
                continue;
            }
            if (line.indexOf(endMarker) == 0) {
                break;
            }
            buf.append(line.trim());
        }

        if (line == null) {
            throw new IOException(endMarker + " not found");
        } else {
            return new PayloadBundle(type, headers, Base64Utils.decodeString(buf.toString()));
        }
    }

    public PayloadBundle readPemObjectOrNull() throws IOException {
        String line;
        do {
            line = this.readLine();
            if (line == null) {
                return null;
            }
        } while(!line.startsWith("-----BEGIN "));

        // The text after the 11-character BEGIN prefix must be the type followed by exactly five
        // dashes. CERTIFICATE----- has its first dash at index 11 of 16 characters, giving the
        // type CERTIFICATE. A type that contains a dash, or text with no dash, returns null.
        String type = line.substring(11).trim();
        int dashCount = type.indexOf('-');
        return dashCount > 0 && type.endsWith("-----") && type.length() - dashCount == 5 ? this.readPemObject(type.substring(0, dashCount)) : null;
    }
}
