/*
 * Declares a source that can be fused with a coroutine context, a capacity and a BufferOverflow
 * policy into another Collectable2. FuseDefaults fills in defaults the way Kotlin default
 * arguments do, where each set bit in the mask replaces one argument with its default value.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Fusible<T> extends Collectable2<T> {
    public Collectable2<T> fuse(
            CoroutineContext context,
            int capacity,
            BufferOverflow onBufferOverflow
    );

    public static final class FuseDefaults {
        /**
         * Calls fuse, using the default for each argument whose bit is set in the mask.
         */
        public static Collectable2 fuseWithDefaults(Fusible fusible, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            // Example: mask 5 (bits 1 and 4) uses EmptyContext and SUSPEND but keeps the given
            // capacity.
            return fusible.fuse(
                    (mask & 1) != 0 ? EmptyContext.INSTANCE : context,
                    (mask & 2) != 0 ? -3 : capacity,
                    (mask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow
            );
        }
    }

}
