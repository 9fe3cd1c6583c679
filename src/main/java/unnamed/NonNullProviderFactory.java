/*
 * A lazily created singleton provider that returns ContextModule's context and throws when that
 * context is null.
 */
package unnamed;

public final class NonNullProviderFactory implements TypedCallback<ModuleContext> {

    /**
     * The holder class is initialized on the first getInstance call, and the JVM makes that
     * initialization thread-safe.
     */
    private static final class SingletonHolder {
        private static final NonNullProviderFactory INSTANCE = new NonNullProviderFactory();
    }

    public static NonNullProviderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ModuleContext provide() {
        return ProviderChecks.checkNotNull(ContextModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ModuleContext get() {
        return provide();
    }
}
