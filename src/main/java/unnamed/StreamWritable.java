package unnamed;

import java.io.OutputStream;

/**
 * A {@link StreamSource} whose data can be written to an {@link java.io.OutputStream}.
 */
interface StreamWritable extends StreamSource  {

  /**
   * Writes the data to the given {@link java.io.OutputStream}.
   */
  void writeTo(OutputStream stream);
}
