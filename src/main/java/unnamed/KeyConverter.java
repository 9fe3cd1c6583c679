/*
 * Returns a Key value unchanged and wraps a byte array in a SecretKeySpec named "ENC". Anything
 * else, null included, is rejected with IllegalArgumentException.
 */
package unnamed;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

class KeyConverter {

    static Key toKey(GenericKey key) {
        if (key.getValue() instanceof Key) {
            return (Key) key.getValue();
        }

        if (!(key.getValue() instanceof byte[])) {
            throw new IllegalArgumentException("unknown generic key type");
        }

        return new SecretKeySpec((byte[]) key.getValue(), "ENC");
    }
}
