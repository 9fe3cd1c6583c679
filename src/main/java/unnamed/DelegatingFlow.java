/*
 * Wraps an upstream value holder so that collecting and reading the current value both go straight
 * to it. A fuse request instead builds a new buffered flow around this wrapper, using the
 * requested context, capacity and overflow policy.
 */
package unnamed;

final class DelegatingFlow<T> implements ValueHolder2<T>, Collectable2, Fusible<T> {
    private final ValueHolder2<T> upstream;
    private final LifecycleHandle context;

    @SuppressWarnings("unchecked")
    public DelegatingFlow(ValueHolder2<? extends T> upstream, LifecycleHandle context) {
        this.upstream = (ValueHolder2<T>) upstream;
        this.context = context;
    }

    @Override
    public Collectable2<T> fuse(FlowContext coroutineContext, int capacity, OverflowPolicy onBufferOverflow) {
        return FlowSupport2.buffer(this, coroutineContext, capacity, onBufferOverflow);
    }

    @Override
    public Object collect(ValueEmitter emitter, ResumeCallback continuation) {
        return upstream.collect(emitter, continuation);
    }

    @Override
    public T getValue() {
        return upstream.getValue();
    }
}
