/*
 * Computes a MAC with a named JCA algorithm while staging input in a 4096-byte buffer. The Mac is
 * fed in 16-byte pieces only when the buffer would overflow or a result is requested. init must
 * supply the key before buffered data reaches the Mac, and finishTrimmed can leave trailing
 * buffered bytes out of the result.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacCalculator implements MacEngine {
    private String algorithm;
    private Mac mac;
    private int macLength;
    private ByteArrayOutputStream buffer;

    public HmacCalculator(String algorithm) {
        this.algorithm = algorithm;
        this.buffer = new ByteArrayOutputStream(4096);
        try {
            this.mac = Mac.getInstance(algorithm);
            this.macLength = this.mac.getMacLength();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] doFinal(byte[] input) {
        // Flushes buffered bytes first so they precede input in the MAC.
        if (this.buffer.size() > 0)
            updateMacFromBuffer(0);
        return this.mac.doFinal(input);
    }

    public byte[] finish() {
        return finishTrimmed(0);
    }

    public byte[] finishTrimmed(int length) {
        if (this.buffer.size() > 0)
            updateMacFromBuffer(length);
        return this.mac.doFinal();
    }

    @Override
    public int getMacLength() {
        return this.macLength;
    }

    @Override
    public void init(byte[] secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(secret, this.algorithm);
            this.mac.init(secretKey);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Flushes before the buffer would pass 4096 bytes, though a single write larger than that
     * still goes into the buffer whole. An IllegalStateException from a not-yet-initialised Mac
     * during the flush is rethrown unchecked.
     */
    public void update(byte[] b, int offset, int len) {
        try {
            if (this.buffer.size() + len > 4096)
                updateMacFromBuffer(0);
            this.buffer.write(b, offset, len);
        } catch (IllegalStateException e) {
            throw new RuntimeException(e);
        }
    }

    // Feeds the buffered bytes, minus the last `trim` bytes, to the MAC in 16-byte chunks
    private void updateMacFromBuffer(int trim) {
        byte[] bytes = this.buffer.toByteArray();
        // Example: 40 buffered bytes with trim 8 give maxLen 32, so bytes 0-15 and 16-31 are fed
        // and the last 8 are discarded; chunking does not change the MAC value. A trim larger than
        // the buffer makes maxLen negative, so nothing is fed, and the buffer is reset either way.
        int maxLen = bytes.length - trim;
        for (int i = 0; i < maxLen; i += 16) {
            int n = i + 16 <= maxLen ? 16 : maxLen - i;
            this.mac.update(bytes, i, n);
        }
        this.buffer.reset();
    }
}
