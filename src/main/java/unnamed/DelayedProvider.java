/*
 * Starts with a provider that returns null and lets setProvider replace it once; get delegates to
 * whichever provider is current, read through a volatile field.
 */
package unnamed;

/**
 * Provides access to an instance of type {@code T} that is supplied later.
 *
 * @param <T> The provided type.
 */
class DelayedProvider<T> implements ProviderHandle<T> {

    private static final ResultCallback4<Object> NOOP_INITIALIZER = provider -> { };
    private static final ProviderHandle<Object> NULL_PROVIDER = () -> null;

    private ResultCallback4<T> initializer;
    private volatile ProviderHandle<T> provider;

    private DelayedProvider(ResultCallback4<T> initializer, ProviderHandle<T> provider) {
        this.initializer = initializer;
        this.provider = provider;
    }

    static <T> DelayedProvider<T> create() {
        @SuppressWarnings("unchecked")
        ResultCallback4<T> noopIntializer = (ResultCallback4<T>) NOOP_INITIALIZER;
        @SuppressWarnings("unchecked")
        ProviderHandle<T> nullProvider = (ProviderHandle<T>) NULL_PROVIDER;
        return new DelayedProvider<>(noopIntializer, nullProvider);
    }

    /**
     * The sentinel comparison makes a call after a real provider is set throw
     * IllegalStateException. The initializer is swapped out under the lock and invoked after the
     * lock is released, receiving the new provider; instances from create hold the no-op
     * initializer.
     */
    void setProvider(ProviderHandle<T> provider) {
        if (this.provider != NULL_PROVIDER) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        ResultCallback4<T> initializer;
        synchronized (this) {
            initializer = this.initializer;
            this.initializer = null;
            this.provider = provider;
        }
        initializer.onResult(provider);
    }

    @Override
    public T get() {
        return provider.get();
    }

}
