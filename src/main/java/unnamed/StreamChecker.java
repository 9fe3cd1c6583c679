/*
 * Declares validity, compression and signature checks on an InputStream; two of them may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamChecker {
    boolean isValid(InputStream inputStream) throws IOException;
    boolean isCompressed(InputStream inputStream);
    boolean isSigned(InputStream inputStream) throws IOException;
}
