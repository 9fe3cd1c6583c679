/*
 * Marker interface over Closeable that adds no methods, so implementers need only close.
 */
package unnamed;

import java.io.Closeable;

public interface ResourceHandle extends Closeable {
}
