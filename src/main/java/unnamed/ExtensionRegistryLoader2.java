/*
 * Looks up an optional registry class by name once, when this class loads. If that class is
 * present, it calls the class's static getEmptyRegistry through reflection; otherwise it falls
 * back to ExtensionRegistryLite.EMPTY_REGISTRY.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Loads the generated {@code ExtensionRegistry} class using reflection.
 */
final class ExtensionRegistryLoader2 {

    static final Class<?> registryClass = loadRegistryClass();

    public static ExtensionRegistryLite getEmptyRegistry() {
        ExtensionRegistryLite result = invokeStaticRegistry("getEmptyRegistry");
        return result != null ? result : ExtensionRegistryLite.EMPTY_REGISTRY;
    }

    /**
     * Returns null when the class is absent, the method is missing or the call throws, so any
     * failure ends in the caller's fallback.
     */
    private static final ExtensionRegistryLite invokeStaticRegistry(String methodName) {
        if (registryClass == null) {
            return null;
        }
        try {
            Method method = registryClass.getDeclaredMethod(methodName);
            return (ExtensionRegistryLite) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Try to load the {@code ExtensionRegistry} class. */
    static Class<?> loadRegistryClass() {
        try {
            return Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException ignored) {
            return null;
        }
    }
}
