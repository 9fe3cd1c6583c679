/*
 * Converts a serialized element into an instance of the requested type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface Deserializer {
	<T> T deserialize(SerializedElement element, Type type);
}
