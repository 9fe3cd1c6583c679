/*
 * A destination written through an output stream and readable back as a byte array.
 */
package unnamed;

import java.io.OutputStream;

public interface ByteSink {
  OutputStream openOutputStream();
  byte[] toByteArray();
}
