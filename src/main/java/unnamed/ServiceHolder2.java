/*
 * Pairs a CoreService with a ServiceRegistry, both fixed at construction and kept private.
 */
package unnamed;

public class ServiceHolder2 {


    private final CoreService service;

    private final ServiceRegistry registry;

    public ServiceHolder2(CoreService service, ServiceRegistry registry) {
        this.service = service;
        this.registry = registry;
    }
}
