/*
 * Output target offering either a stream or a one-shot write of bytes.
 */
package unnamed;

import java.io.OutputStream;

public interface ByteSink2 {

    OutputStream openOutputStream();

    boolean writeBytes(byte[] data);
}
