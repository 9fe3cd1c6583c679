/*
 * Wraps an ASN.1 value tagged with an object identifier and writes its DER content without the
 * outer header. A sequence is written as its elements' encodings one after another; any other
 * value is written as its own encoding minus the tag and length bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Typed content that is written in DER encoding.
 */
public class DerContentWrapper implements PolicyHolder {

    private final ObjectIdentifier type;
    private final Encodable content;

    public DerContentWrapper(ObjectIdentifier t, Encodable ident) {
        this.type = t;
        this.content = ident;
    }

    @Override
    public ObjectIdentifier getPolicy() {
        return type;
    }

    @Override
    public Object getPayload() {
        return content;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        if (content instanceof Asn1Sequence) {
            for (Encodable item : Asn1Sequence.elementsOf(content)) {
                out.write(item.toASN1Primitive().getEncoded("DER"));
            }
        } else {
            byte[] start = content.toASN1Primitive().getEncoded("DER");
            // skip the tag and the length bytes
            int index = 1;
            // Advances past bytes whose high bit is set. For a short-form header such as 04 03 AA
            // BB CC the index stays 1, so output starts at offset 2 and is 3 bytes long.
            while ((start[index] & 0xFF) > 127) {
                index++;
            }
            out.write(start, index + 1, start.length - (index + 1));
        }
    }
}
