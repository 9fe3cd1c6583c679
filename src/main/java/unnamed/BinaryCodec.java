package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes and decodes the byte range bytes[offset, offset + length), writing the result to an
 * output stream and returning how many bytes were written. getEncodedSize gives the output size
 * for an input length, so callers can size buffers before encoding.
 */
public interface BinaryCodec {
    /**
     * Decodes the given stream of binary data according to the rules of this
     * binary codec.
     * 
     * @param bytes The binary input to decode
     * @param offset The offset of the input data within the array.
     * @param length The length of the input data. 
     * @param os The output stream to which the decoded bytes will be written.
     * @return the total number of output bytes that were decoded
     * @throws IOException 
     */
    public int decodeBytes(byte[] bytes, int offset, int length,
                           OutputStream os)
        throws IOException;
    
    /**
     * @param length The number of bytes to encode
     * @return the number of bytes that will be required to store the encoded data 
     */
    public int getEncodedSize(int length);

    
    /**
     * Encodes the given stream of binary data according to the rules of this
     * binary codec.
     * 
     * @param bytes The data to be encoded
     * @param offset The offset of the input data within the array.
     * @param length The number of input bytes to encode
     * @param os The output stream to which the encoded bytes will be written.
     * @return the total number of output bytes that were encoded
     * @throws IOException 
     */
    public int encodeBytes(byte[] bytes, int offset, int length,
                           OutputStream os)
        throws IOException;
    
    
    /**
     * Encodes a string according to the rules of this encoder
     * @param str The string to encode
     * @param os The output stream to which the encoded bytes will be written.
     * @return the total number of output bytes that were encoded
     */
    public int encodeString(String str, OutputStream os)
        throws IOException;
}
