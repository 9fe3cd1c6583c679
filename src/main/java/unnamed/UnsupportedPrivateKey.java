/*
 * PrivateKey whose methods all throw NullPointerException through throw null, so any use of the
 * key fails immediately.
 */
package unnamed;

import java.security.PrivateKey;

public class UnsupportedPrivateKey implements PrivateKey {

    public PrivateKey getKey()
    {
        throw null;
    }

    public String getAlgorithm() {
        throw null;
    }

    public byte[] getEncoded() {
        throw null;
    }

    public String getFormat() {
        throw null;
    }
}
