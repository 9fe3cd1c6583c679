/*
 * Supplies a map for a given tag from header names to arrays of values, so one header can carry
 * several values.
 */
package unnamed;

import java.util.Map;

public interface ParameterMapProvider {
    Map<String, String[]> getHeaders(String tag);
}
