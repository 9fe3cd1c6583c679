/*
 * Adapts a ValueSink to ValueEmitter by forwarding each emitted value along with its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowCollectorWrapper<T> implements ValueEmitter<T> {
    private final ValueSink<T> collector;

    public FlowCollectorWrapper(ValueSink<? super T> collector) {
        this.collector = (ValueSink<T>) collector;
    }

    @Override
    public Object emit(T value, Continuation<? super UnitValue> continuation) {
        Object result = this.collector.send(value, continuation);
        // A suspended result is returned unchanged so the caller suspends; any other result
        // becomes UnitValue.INSTANCE.
        return result == CoroutineIntrinsics.getSuspendedMarker() ? result : UnitValue.INSTANCE;
    }
}
