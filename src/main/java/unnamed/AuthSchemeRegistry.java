/*
 * Maps authentication scheme names to factories and builds schemes from them. Names are lowercased
 * with Locale.ENGLISH on both register and lookup, so "Basic" and "BASIC" share one entry whatever
 * the device locale. The concurrent map lets registration and lookup run on different threads.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class AuthSchemeRegistry {
    private final ConcurrentHashMap<String, IntentMapper> factories = new ConcurrentHashMap();

    public AuthSchemeRegistry() {
    }

    public AuthChallenge2 createScheme(String name, ConfigurableParams params) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        } else {
            // An unknown name fails with IllegalStateException instead of returning null.
            IntentMapper factory = (IntentMapper)this.factories.get(name.toLowerCase(Locale.ENGLISH));
            if (factory != null) {
                return factory.map(params);
            } else {
                throw new IllegalStateException("Unsupported authentication scheme: " + name);
            }
        }
    }

    public void register(String name, IntentMapper factory) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        } else if (factory == null) {
            throw new IllegalArgumentException("Authentication scheme factory may not be null");
        } else {
            // A second registration under the same lowercased name replaces the earlier factory.
            this.factories.put(name.toLowerCase(Locale.ENGLISH), factory);
        }
    }
}
