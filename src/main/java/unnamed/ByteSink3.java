package unnamed;

import java.io.IOException;

/**
 * Receives a stream of bytes.
 */
public abstract class ByteSink3 {

  /**
   * Writes bytes from a buffer.
   *
   * @param buffer a buffer with the data to be written
   * @param offset the start offset in the data
   * @param length the number of bytes to write
   */
  public abstract void write(byte[] buffer, int offset, int length) throws IOException;
}
