package unnamed;

/**
 * Hands out an instance of a component on demand; it may create it lazily or give null while the
 * component is not there yet.
 */
public interface ProviderHandle<T> {
    T get();
}
