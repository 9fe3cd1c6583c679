/*
 * Declares one method that turns a JsonElement into a T for a given Type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypedDeserializer<T> {

    T deserialize(JsonElement json, Type typeOfT, Deserializer context);
}
