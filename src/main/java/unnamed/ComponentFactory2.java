/*
 * Builds components that supply a KeyValuePair: create wraps a fixed name and value, while
 * createWithContext declares a required Context dependency and lets the provider derive the value
 * from that Context each time the factory runs.
 */
package unnamed;

import android.content.Context;

public class ComponentFactory2 {

    public static Component<?> create(String name, String value) {
        return Component.of(KeyValuePair.of(name, value), KeyValuePair.class);
    }

    public static Component<?> createWithContext(final String name, final ContextNameProvider<Context> contextNameProvider) {
        Component.Builder<KeyValuePair> builder = Component.builder(KeyValuePair.class);
        return  builder.add(Dependency.required(Context.class))
                .factory(ctn -> KeyValuePair.of(name, contextNameProvider.resolve(ctn.get(Context.class))))
                .build();
    }

    /**
     * Maps a context object to the value string that is paired with the name.
     */
    public interface ContextNameProvider<T> {

        String resolve(T context);
    }
}
