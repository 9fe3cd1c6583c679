package unnamed;

/**
 * Each get returns a new instance; nothing is cached.
 */
public final class FactoryProvider implements ObjectSupplier {
    @Override
    public final Object get() {
        return new ProvidedFactory();
    }
}
