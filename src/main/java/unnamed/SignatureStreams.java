/*
 * Wraps a Signature in a new SignatureOutputStream on each call.
 */
package unnamed;

import java.io.OutputStream;
import java.security.Signature;

public class SignatureStreams {
    public static OutputStream createSignatureOutputStream(Signature signature) {
        return new SignatureOutputStream(signature);
    }
}
