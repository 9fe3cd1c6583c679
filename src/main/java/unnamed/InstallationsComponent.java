/*
 * Wires the object graph behind getInstallations. The context becomes a constant provider. The
 * store provider is built from the context, and the session provider from the context, the clock
 * and the store provider. The installations provider wraps a ResultFactory2 over the session
 * provider. The constructor order matters, because each provider takes the ones built before it.
 */
package unnamed;

import android.content.Context;

final class InstallationsComponent {

    private final ObjectProvider installationsSupplier;
    private final ObjectProvider appContext;
    private final ObjectProvider clockSupplier;
    private final ObjectProvider storeSupplier;
    private final ObjectProvider sessionSupplier;

    InstallationsComponent(Context context, ConfigProvider configProvider) {
        appContext = ConstantSupplier2.of(context);
        clockSupplier = DoubleCheck.wrap(ClockFactory.create());
        FactoryProvider storeFactoryProvider = FactoryProviderFactory.create();
        storeSupplier = new StreamPairFactory(appContext, storeFactoryProvider);
        FactoryProvider sessionFactoryProvider = FactoryProviderFactory.create();
        sessionSupplier = DoubleCheck.wrap(new SessionFactory(appContext, clockSupplier, storeSupplier, sessionFactoryProvider));
        this.installationsSupplier = DoubleCheck.wrap(new ResultFactory2(sessionSupplier));
    }

    public RequestLoader getInstallations() {
        // Casts whatever the installations provider supplies to RequestLoader.
        return (RequestLoader) this.installationsSupplier.get();
    }


}
