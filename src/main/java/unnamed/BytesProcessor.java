/*
 * Single-method contract that turns an EncryptionConfig into a byte array and may throw any
 * exception.
 */
package unnamed;

public interface BytesProcessor {
    byte[] process(EncryptionConfig config) throws Exception;
}
