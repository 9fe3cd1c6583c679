/*
 * An IOException for CBOR decoding failures; the constructor that takes a cause discards its
 * message and uses a fixed text.
 */
package unnamed;

import java.io.IOException;

public final class CborDecodingException
  extends IOException {
  public CborDecodingException(String message) {
    super(message);
  }

  public CborDecodingException(String message, Throwable cause) {
    super("Error in decoding CborValue from bytes", cause);
  }
}
