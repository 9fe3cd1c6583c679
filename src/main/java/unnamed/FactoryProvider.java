/*
 * Supplies a new ProvidedFactory instance on each get() call.
 */
package unnamed;

import javax.inject.Provider;

public final class FactoryProvider implements Provider {
    @Override
    public final Object get() {
        return new ProvidedFactory();
    }
}
