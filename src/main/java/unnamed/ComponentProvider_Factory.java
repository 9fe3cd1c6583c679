/*
 * Supplies a ProvidedComponent by asking the clock provider for a Clock2 on each get and passing
 * it to ComponentProvider.provideComponent. The static provideComponent passes the result through
 * Preconditions.checkNotNull with a message about null returns. create is a static shorthand for
 * the constructor.
 */
package unnamed;

import javax.inject.Provider;

public final class ComponentProvider_Factory implements TypedCallback<ProvidedComponent> {

  private final Provider<Clock2> clockProvider;

  public ComponentProvider_Factory(Provider<Clock2> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public ProvidedComponent get() {
    return provideComponent(clockProvider.get());
  }

  public static ProvidedComponent provideComponent(Clock2 clock) {
    return Preconditions.checkNotNull(ComponentProvider.provideComponent(clock), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ComponentProvider_Factory create(Provider<Clock2> clockProvider) {
    return new ComponentProvider_Factory(clockProvider);
  }
}
