/*
 * Supplies a map from string keys to LocatedAppInfo entries.
 */
package unnamed;

import java.util.Map;

public interface PolicyMapSource
{
    Map<String, LocatedAppInfo> getPolicyMap();
}
