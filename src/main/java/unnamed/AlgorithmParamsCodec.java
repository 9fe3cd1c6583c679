/*
 * Converts between java.security AlgorithmParameters and ASN.1 objects. Each direction first asks
 * the provider for the named "ASN.1" format and, if that call throws, falls back to the provider's
 * default encoding.
 */
package unnamed;

import java.io.IOException;
import java.security.AlgorithmParameters;

public class AlgorithmParamsCodec {
    public static Asn1Encodable decode(AlgorithmParameters algorithmParameters) throws IOException {
        try {
            return ASN1Primitive.fromByteArray(algorithmParameters.getEncoded("ASN.1"));
        } catch (Exception unused) {
            // Any exception from the named-format call leads here, not only IOException. An
            // exception from this fallback reaches the caller.
            return ASN1Primitive.fromByteArray(algorithmParameters.getEncoded());
        }
    }

    public static void encode(AlgorithmParameters algorithmParameters, Asn1Encodable asn1Encodable) throws IOException {
        try {
            algorithmParameters.init(asn1Encodable.toASN1Primitive().getEncoded(), "ASN.1");
        } catch (Exception unused) {
            algorithmParameters.init(asn1Encodable.toASN1Primitive().getEncoded());
        }
    }
}
