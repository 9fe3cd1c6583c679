/*
 * Abstract message base that gets a store from StoreFactory.create() each time an instance is
 * constructed.
 */
package unnamed;

public abstract class ManagedStoreBase
        extends GeneratedMessage
        implements MessageLite {
    protected final StoreFactory store;

    public ManagedStoreBase() {
        this.store = StoreFactory.create();
    }
}
