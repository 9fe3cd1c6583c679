/*
 * Holds string-keyed l entries in a LinkedHashMap, so iteration follows insertion order; getStores
 * returns that same map object rather than a copy.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ComponentStore extends androidx.lifecycle.p {

    private final Map<String, androidx.lifecycle.l> stores = new LinkedHashMap<>();

    public final Map<String, androidx.lifecycle.l> getStores() {
        return stores;
    }

}
