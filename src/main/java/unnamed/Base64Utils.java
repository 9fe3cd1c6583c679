/*
 * Static helpers that run one shared Base64Encoder codec over a string, a byte array or a byte
 * range and collect its output in a ByteArrayOutputStream. Any codec exception is rethrown as an
 * unchecked exception that keeps the original as its cause.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class Base64Utils
{
  private static final BinaryCodec codec = new Base64Encoder();

  public static byte[] decodeString(String encoded)
  {
    // The initial buffer holds three bytes per four input characters, so 12 characters reserve 9
    // bytes; the stream grows if more is written.
    int capacityEstimate = encoded.length() / 4 * 3;
    ByteArrayOutputStream out = new ByteArrayOutputStream(capacityEstimate);
    try
    {
      codec.encodeString(encoded, out);
    }
    catch (Exception e)
    {
      throw new CauseAwareStateException("unable to decode base64 string: " + e.getMessage(), e);
    }

    return out.toByteArray();
  }

  public static byte[] decodeBytes(byte[] encoded)
  {
    int capacityEstimate = encoded.length / 4 * 3;
    ByteArrayOutputStream out = new ByteArrayOutputStream(capacityEstimate);
    try
    {
      codec.decodeBytes(encoded, 0, encoded.length, out);
    }
    catch (Exception e)
    {
      throw new CauseAwareStateException("unable to decode base64 data: " + e.getMessage(), e);
    }

    return out.toByteArray();
  }

  public static byte[] encodeBytes(byte[] data)
  {
    // Covers the whole array; a null array throws NullPointerException here.
    return encodeRange(data, 0, data.length);
  }

  public static byte[] encodeRange(byte[] data, int offset, int length)
  {
    // The codec reports the output size for length input bytes, so the buffer is sized before
    // anything is written.
    int capacity = codec.getEncodedSize(length);
    ByteArrayOutputStream out = new ByteArrayOutputStream(capacity);
    try
    {
      codec.encodeBytes(data, offset, length, out);
    }
    catch (Exception e)
    {
      throw new EncodingException("exception encoding base64 string: " + e.getMessage(), e);
    }

    return out.toByteArray();
  }
}
