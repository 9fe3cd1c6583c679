/*
 * Exposes the shared COROUTINE_SUSPENDED marker from CoroutineState through a static accessor.
 */
package unnamed;

class CoroutineSuspendedHolder extends SuspendBase {
    public static Object getCoroutineSuspended() {
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
