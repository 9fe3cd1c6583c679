package unnamed;

import java.util.Set;

public interface Injector {
  /**
   * Obtains an instance of the specified type.
   *
   * @param type the requested type.
   * @return the instance, or {@code null} if no provider is bound for {@code type}.
   */
  default <T> T getInstance(Class<T> type) {
    // Returns null when no provider is bound.
    return resolve(AnnotationKey.ofType(type));
  }

  /**
   * Returns all instances bound for the specified type.
   *
   * @param type the requested type.
   * @return the {@code Set<T>} of instances for {@code type}.
   */
  default <T> Set<T> getInstances(Class<T> type) {
    return resolveAll(AnnotationKey.ofType(type));
  }

  /**
   * Resolves the instance bound to {@code key}.
   *
   * @param key the requested key.
   * @return the instance, or {@code null} if no provider is bound for {@code key}.
   */
  default <T> T resolve(AnnotationKey<T> key) {
    ProviderHandle<T> providerHandle = findProvider(key);
    if (providerHandle == null) {
      return null;
    }
    return providerHandle.get();
  }

  /**
   * Resolves the set of instances bound to {@code key}.
   *
   * @param key the requested key.
   * @return the {@code Set<T>} of instances for {@code key}.
   */
  default <T> Set<T> resolveAll(AnnotationKey<T> key) {
    // findProviders must never return null here, because its handle is used without a check.
    return findProviders(key).get();
  }

  /**
   * Get a provider of type {@code type}.
   *
   * @param type the requested type. Simply returns findProvider(AnnotationKey.ofType(type))
   * @return a possibly-null {@link ProviderHandle}.
   */
  default <T> ProviderHandle<T> getProvider(Class<T> type) {
    return findProvider(AnnotationKey.ofType(type));
  }

  /**
   * Get the {@link ProviderHandle} bound to {@code key}.
   *
   * @param key the requested key.
   * @return a possibly-null {@link ProviderHandle}.
   */
  <T> ProviderHandle<T> findProvider(AnnotationKey<T> key);

  /**
   * Returns a {@link ProviderHandle} of the set of instances bound to {@code key}.
   *
   * @param key the requested key.
   * @return a {@link ProviderHandle} of the {@code Set<T>} for {@code key}.
   */
  <T> ProviderHandle<Set<T>> findProviders(AnnotationKey<T> key);
}
