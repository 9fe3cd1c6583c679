/*
 * Wraps fixed-size SynchronizedPool instances so that acquire creates objects through a Factory
 * when the inner pool is empty, and release resets objects before returning them. A ResettingPool
 * also sets the released flag of Poolable objects: false on acquire and true on release. Sized
 * pools of Poolable objects use a no-op resetter, while list pools clear each list on release.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * A single instance serves every type through an unchecked cast, since reset ignores its
     * argument.
     */
    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object obj) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        ReleaseGuard getPoolState();
    }

    public interface Resetter<T> {
        void reset(T obj);
    }

    private static <T extends Poolable> ObjectPool<T> wrapWithFactory(ObjectPool<T> pool, Factory<T> factory) {
        return wrapWithFactoryAndResetter(pool, factory, noOpResetter());
    }

    private static <T> ObjectPool<T> wrapWithFactoryAndResetter(ObjectPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new ResettingPool<>(pool, factory, resetter);
    }

    private static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }

    private static final class ResettingPool<T> implements ObjectPool<T> {
        private final ObjectPool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        ResettingPool(ObjectPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T acquired = pool.acquire();
            if (acquired == null) {
                acquired = factory.create();
                // Level 2 is Log.VERBOSE, so creation is logged only when verbose logging is
                // enabled for this tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    String str = "FactoryPools";
                    Log.v(str, "Created new " + acquired.getClass());
                }
            }
            // Poolable objects are marked as in use; other objects are returned without any
            // marking.
            if (acquired instanceof Poolable) {
                ((Poolable) acquired).getPoolState().setReleased(false);
            }
            return acquired;
        }

        @Override
        public boolean release(T t) {
            // The object is marked released and reset before it is handed to the inner pool, so
            // this happens even if the inner pool refuses it. The inner pool's result is returned.
            if (t instanceof Poolable) {
                ((Poolable) t).getPoolState().setReleased(true);
            }
            resetter.reset(t);
            return pool.release(t);
        }
    }

    public static <T extends Poolable> ObjectPool<T> createSizedPool(int size, Factory<T> factory) {
        return wrapWithFactory(new SynchronizedPool<T>(size), factory);
    }

    public static <T> ObjectPool<List<T>> createDefaultListPool() {
        // Same as createListPool with a capacity of 20.
        return createListPool(20);
    }

    public static <T> ObjectPool<List<T>> createListPool(int i) {

        final Factory<List<T>> factory = new Factory<List<T>>() {

            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        };

        Resetter<List<T>> resetter = new Resetter<List<T>>() {

            @Override
            public void reset(List<T> list) {
                list.clear();
            }
        };

        return wrapWithFactoryAndResetter(new SynchronizedPool<>(i),
                factory, resetter);
    }
}
