/*
 * Comparable key that holds a byte array, with equality and hash taken from the byte contents. A
 * key can be built from raw bytes, from the Base64Codec encoding of a public key's digest under a
 * named algorithm, or from a shared counter written as hex. toString reads the bytes as US-ASCII
 * text.
 */
package unnamed;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public final class ByteKey implements Serializable, Comparable<ByteKey> {
    private static final AtomicLong counter = new AtomicLong();
    private static final long serialVersionUID = -5248125945726721520L;
    private final byte[] bytes;

    public ByteKey(byte[] bArr) {
        this.bytes = ByteArrayUtils.copy(bArr);
    }

    public static ByteKey fromPublicKey(PublicKey publicKey, String str) {
        return new ByteKey(publicKey, str);
    }

    @Override
    public int compareTo(ByteKey byteKey) {
        // Compares bytes as unsigned values 0..255, so 0x80 (128) sorts after 0x7F (127), not
        // before it as a signed byte would.
        int i = 0;
        int j = 0;
        while (true) {
            byte[] bArr = this.bytes;
            if (i < bArr.length && j < byteKey.bytes.length) {
                int left = bArr[i] & 255;
                int right = byteKey.bytes[j] & 255;
                if (left != right) {
                    return left - right;
                }
                i++;
                j++;
            } else {
                // Reached once one array runs out with all bytes so far equal, so the shorter
                // array sorts first, e.g. {1,2} before {1,2,0}. Equal arrays give zero.
                return bArr.length - byteKey.bytes.length;
            }
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ByteKey.class != obj.getClass()) {
            return false;
        }
        return Arrays.equals(this.bytes, ((ByteKey) obj).bytes);
    }

    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    public String toString() {
        try {
            return new String(this.bytes, StandardCharsets.US_ASCII.name());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private ByteKey(PublicKey publicKey, String str) {
        try {
            // The algorithm name comes from str, for example "SHA-256"; an unknown name is
            // rethrown as a RuntimeException.
            this.bytes = new Base64Codec().encode(MessageDigest.getInstance(str).digest(publicKey.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private ByteKey() {
        try {
            // Each call takes the next value of the process-wide atomic counter, so successive
            // keys read "0", "1", ..., "9", "a", "b".
            this.bytes = Long.toHexString(counter.getAndIncrement()).getBytes(StandardCharsets.US_ASCII.name());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
