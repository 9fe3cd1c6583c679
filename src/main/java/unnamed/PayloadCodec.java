/*
 * Codec transforming payload bytes, possibly throwing IOException, and reporting validity and
 * transport type.
 */
package unnamed;

import java.io.IOException;

public interface PayloadCodec extends BaseCodec {
  byte[] transform(byte[] payload) throws IOException;

  boolean isValid();

  TransportType getContext();
}
