/*
 * Builds a ContextFactory2 from three injected Providers and asks each for its value only when
 * get() is called. Every get() makes a new ContextFactory2 from fresh provider values. create
 * wraps the constructor, and newInstance builds directly from plain values.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ServiceProviderFactory implements Supplier2<ContextFactory2> {
    private final Provider<Context> contextProvider;
    private final Provider<Clock2> settingsProvider;
    private final Provider<Clock2> storeProvider;

    /**
     * Stores the providers without calling them, so their values are resolved lazily.
     */
    public ServiceProviderFactory(Provider<Context> contextProvider, Provider<Clock2> settingsProvider, Provider<Clock2> storeProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
    }

    public static ServiceProviderFactory create(Provider<Context> contextProvider, Provider<Clock2> settingsProvider, Provider<Clock2> storeProvider) {
        return new ServiceProviderFactory(contextProvider, settingsProvider, storeProvider);
    }

    public static ContextFactory2 newInstance(Context context, Clock2 settingsClock, Clock2 storeClock) {
        return new ContextFactory2(context, settingsClock, storeClock);
    }

    @Override // unnamed.Supplier2
    public ContextFactory2 get() {
        // Providers are queried in argument order: context, then the settings clock, then the
        // store clock.
        return newInstance(this.contextProvider.get(), this.settingsProvider.get(), this.storeProvider.get());
    }
}
