/*
 * Instances are taken from a shared pool by obtain, which wraps a resource and starts the wrapper
 * locked. While it is locked, recycle only records the request; unlock clears the lock and runs
 * any recycle that was deferred. Either order works: recycle then unlock recycles at unlock time,
 * while unlock then recycle recycles at once. The two entry points are synchronized.
 */
package unnamed;

/**
 * Wraps a {@link SizedResource} and, once it is unlocked and recycled, recycles the wrapped
 * resource and returns itself to a shared pool for re-use.
 */
final class PooledResource<Z> implements SizedResource<Z>, FactoryPools.Poolable {
    private static final ObjectPool<PooledResource<?>> resourcePool =
            FactoryPools.d(
                    20,
                    new FactoryPools.Factory<PooledResource<?>>() {
                        // Supplies new empty wrappers to the pool.
                        @Override
                        public PooledResource<?> create() {
                            return new PooledResource<>();
                        }
                    });

    private final ReleaseGuard stateVerifier = ReleaseGuard.create();

    private SizedResource<Z> resource;
    private boolean isLocked;
    private boolean recycleRequested;

    private void setResource(SizedResource<Z> resource) {
        // Both flags are reset because a wrapper taken from the pool still holds the values from
        // its previous use.
        this.recycleRequested = false;
        this.isLocked = true;
        this.resource = resource;
    }

    static <Z> PooledResource<Z> obtain(SizedResource<Z> resourceToWrap) {
        @SuppressWarnings("unchecked")
        PooledResource<Z> result = Preconditions.checkNotNull((PooledResource<Z>) resourcePool.acquire());
        result.setResource(resourceToWrap);
        return result;
    }

    private void returnToPool() {
        // The reference is cleared before release so that a pooled wrapper does not keep the
        // recycled resource.
        resource = null;
        resourcePool.release(this);
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.assertNotReleased();

        recycleRequested = true;
        // While locked, only the request flag is set.
        if (!isLocked) {
            resource.recycle();
            returnToPool();
        }
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public ReleaseGuard getVerifier() {
        return stateVerifier;
    }

    synchronized void unlock() {
        stateVerifier.assertNotReleased();
        if (!isLocked) {
            // Calling unlock twice on the same wrapper throws here.
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (recycleRequested) {
            // Runs the recycle that was requested while the wrapper was locked.
            recycle();
        }
    }
}
