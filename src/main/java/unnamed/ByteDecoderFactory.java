/*
 * Contract for turning raw bytes into a DecodedMessage and creating decoders.
 */
package unnamed;

public interface ByteDecoderFactory {
    DecodedMessage decodeBytes(byte[] bytes);

    MessageDecoder createDecoder();
}
