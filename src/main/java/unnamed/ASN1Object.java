package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base of every ASN.1 structure: subclasses give their primitive form, and this class encodes it
 * and compares structures by that form.
 */
public abstract class ASN1Object implements Encodable {

    @Override
    public abstract ASN1Primitive toASN1Primitive();

    /**
     * The BER encoding of the primitive form, tag included.
     */
    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Asn1OutputStream out = Asn1OutputStream.forStream(bytes);
        toASN1Primitive().encode(out, true);
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * The encoding in the named form ("DER", "DL", anything else BER).
     */
    public byte[] getEncoded(String encoding) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Asn1OutputStream out = Asn1OutputStream.forEncoding(bytes, encoding);
        toASN1Primitive().encode(out, true);
        out.flush();
        return bytes.toByteArray();
    }

    @Override
    public int hashCode() {
        return toASN1Primitive().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Encodable)) {
            return false;
        }
        return toASN1Primitive().equals(((Encodable) other).toASN1Primitive());
    }
}
