/*
 * Builds ContextService objects from two injected providers, one for the Context and one for its
 * ContextFactory2 dependency.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ServiceFactory2 implements TypedCallback<ContextService> {
  private final Provider<Context> contextProvider;

  private final Provider<ContextFactory2> dependencyProvider;

  public ServiceFactory2(
      Provider<Context> contextProvider, Provider<ContextFactory2> dependencyProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static ServiceFactory2 create(
      Provider<Context> contextProvider, Provider<ContextFactory2> dependencyProvider) {
    return new ServiceFactory2(contextProvider, dependencyProvider);
  }

  /**
   * The dependency is typed Object and cast here, so anything other than a ContextFactory2 throws
   * ClassCastException.
   */
  public static ContextService newInstance(Context context, Object dependency) {
    return new ContextService(context, (ContextFactory2) dependency);
  }

  @Override
  public ContextService get() {
    // Each call pulls fresh values from both providers and constructs a new service; no instance
    // is cached.
    return newInstance(contextProvider.get(), dependencyProvider.get());
  }
}
