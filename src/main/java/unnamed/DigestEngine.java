/*
 * Digest contract: initialize with a key, feed bytes through update, then finish writes the
 * result.
 */
package unnamed;

public interface DigestEngine {
    void update(byte[] buffer, int offset, int length);

    int finish(byte[] buffer, int offset);

    int getDigestSize();

    void initialize(Key2 key);
}
