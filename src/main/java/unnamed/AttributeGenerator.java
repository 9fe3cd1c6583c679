/*
 * Converts a map built from a JSON request into an AttributeTable.
 */
package unnamed;

import java.util.Map;

public interface AttributeGenerator {
    AttributeTable convert(Map jsonRequest) ;
}
