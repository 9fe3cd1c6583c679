/*
 * Marker interface that adds no members beyond Serializable itself.
 */
package unnamed;

import java.io.Serializable;

public interface SerializableData extends Serializable {
}
