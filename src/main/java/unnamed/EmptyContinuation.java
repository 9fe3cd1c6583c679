/*
 * Shared continuation that discards every result passed to resumeWith and always reports the
 * context read once from gt1.a; INSTANCE is the only instance.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

final class EmptyContinuation implements vx0<Object> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    private static final CoroutineContext CONTEXT = gt1.a;

    private EmptyContinuation() {
    }

    @Override
    public CoroutineContext getContext() {
        return CONTEXT;
    }

    @Override
    public void resumeWith(Object result) {
        // nothing
    }
}
