/*
 * Contract for producing a byte array of a requested length.
 */
package unnamed;

public interface RandomBytesSource {
    byte[] generateRandomBytes(int length);
}
