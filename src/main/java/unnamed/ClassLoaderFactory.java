package unnamed;

import dalvik.system.DelegateLastClassLoader;

/**
 * Factory to create {@link DelegateLastClassLoader} instances.
 */
public final class ClassLoaderFactory {
    /**
     * Creates and returns a {@link DelegateLastClassLoader} for the given path and parent.
     *
     * @return a new {@link DelegateLastClassLoader}.
     */
    public static DelegateLastClassLoader createClassLoader(
               String dexPath, ClassLoader parent) {
        // Classes found in dexPath take precedence over the parent's, except for platform classes,
        // which still come from the boot class loader.
        return new DelegateLastClassLoader(dexPath, parent);
    }
}
