/*
 * PrivateKey implementation that, beyond the three interface accessors, also offers an
 * ObjectIdentifier spec and a list of PrivateKey values through getSpec and getKeys.
 */
package unnamed;

import java.security.PrivateKey;
import java.util.List;

public class PrivateKeyWrapper implements PrivateKey {

    @Override
    public String getAlgorithm() {
        throw null;
    }

    @Override
    public String getFormat() {
        throw null;
    }

    @Override
    public byte[] getEncoded() {
        throw null;
    }

    public ObjectIdentifier getSpec() {
        throw null;
    }

    public List<PrivateKey> getKeys() {
        throw null;
    }
}
