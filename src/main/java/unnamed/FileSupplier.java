/*
 * Supplies a File on demand.
 */
package unnamed;

import java.io.File;

public interface FileSupplier {
    File getFile();
}
