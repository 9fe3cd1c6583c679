package unnamed;

import java.lang.reflect.Method;

/**
 * A helper class to load the empty registry, using reflection on the generated registry class
 * where it is available.
 */
final class ExtensionRegistryLoader {

    /**
     * Resolved once during class initialization. It is null when loading falls into the catch
     * below.
     */
    static final Class<?> generatedClass = loadGeneratedClass();

    /**
     * Get the empty registry. This method invokes {@code getEmptyRegistry} on the generated
     * registry class if available; otherwise, we return the fallback empty registry.
     */
    public static EmptyRegistry getEmptyRegistry() {
        EmptyRegistry createdCopy = invokeRegistryMethod("getEmptyRegistry");

        // Falls back to EmptyRegistry.INSTANCE, so this never returns null.
        return createdCopy != null ? createdCopy : EmptyRegistry.INSTANCE;
    }

    /**
     * Attempt to invoke the static method with the given `methodName` on the generated registry class.
     *
     * @return The registry, or null if the registry isn't available or the method couldn't be
     *         invoked
     */
    private static final EmptyRegistry invokeRegistryMethod(String methodName) {

        if (generatedClass == null) {
            return null;
        }

        try {
            Method method = generatedClass.getDeclaredMethod(methodName);


            // The method is static, so the receiver is null. Any reflection failure or failed cast
            // ends in the null return below.
            return (EmptyRegistry) method.invoke(null);
        } catch (Exception ignored) {
            // Intentionally ignore, just return null
        }
        return null;
    }

    static Class<?> loadGeneratedClass() {
        Class<?> clazz;
        try {
            // This branch never runs. It exists only so Java accepts catching the checked
            // ClassNotFoundException.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reading the field makes sure the class is initialized.
            GeneratedRegistry registry = GeneratedRegistry.INSTANCE;
            clazz = GeneratedRegistry.class;
        } catch (ClassNotFoundException e) {
            clazz = null;
        }
        return clazz;
    }
}
