/*
 * Wires five factories into SingletonProvider instances around a ContextHolder built from the
 * application provider, and exposes the final ServiceResult through getResult. Each factory
 * receives providers created before it: two depend on the context holder directly, the composite
 * factory combines two of them, and the result factory is built on the composite.
 */
package unnamed;

final class ServiceComponent implements ResultSupplier {
    ServiceComponent(ApplicationProvider provider, ComponentBuilder factory) {
        moduleFactory = new ContextHolder(provider);
        // The order of these assignments matters, because each later factory reads providers
        // assigned earlier. Reading a blank final field before it is assigned does not compile.
        firstProvider = SingletonProvider.of(new ContextBoundFactory(moduleFactory));
        secondProvider = SingletonProvider.of(new LinkedFactory(moduleFactory, firstProvider));
        thirdProvider = SingletonProvider.of(new ModuleFactory(moduleFactory));
        fourthProvider = SingletonProvider.of(new CompositeFactory(secondProvider,thirdProvider,moduleFactory));
        resultProvider = SingletonProvider.of(new ResultFactory(fourthProvider));
    }

    private final ContextSupplier resultProvider;
    private final ContextSupplier firstProvider;
    private final ContextSupplier secondProvider;
    private final ContextSupplier thirdProvider;
    private final ContextSupplier fourthProvider;
    private final ContextSupplier moduleFactory;
    private final ServiceComponent self = this;

    @Override
    public final ServiceResult getResult() {
        // Each call asks the result provider for its value. The cast assumes ResultFactory
        // produces a ServiceResult.
        return (ServiceResult) resultProvider.get();
    }
}
