/*
 * Reads one Number from a JsonReader2; may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface NumericSource {
    Number read(JsonReader2 jsonReader2) throws IOException;
}
