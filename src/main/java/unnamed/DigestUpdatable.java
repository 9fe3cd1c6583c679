/*
 * Contract for values that feed themselves into a MessageDigest, with a shared UTF-8 charset
 * constant.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestUpdatable {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    boolean equals(Object paramObject);

    int hashCode();

    void updateDigest(MessageDigest paramMessageDigest);
}
