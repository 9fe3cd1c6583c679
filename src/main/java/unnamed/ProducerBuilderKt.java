/*
 * Builds a producer coroutine: it creates a channel, starts the block in a scope that owns that
 * channel, and returns the scope as the Receiver. produce$default is the defaults entry point,
 * where each set bit of mask swaps one argument for its default before it delegates to produce.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ProducerBuilderKt {
    /**
     * Mask bits: 1 sets the context to EmptyContext, 2 sets capacity to 0, 4 sets
     * BufferOverflow.SUSPEND, 8 sets CoroutineStart.DEFAULT, and 16 sets onCompletion to null. For
     * example, mask 3 replaces only the context and the capacity, and the other arguments pass
     * through unchanged.
     */
    public static Receiver produce$default(TimeZoneProvider timeZoneProvider, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow, CoroutineStart coroutineStart, ContextFunction contextFunction, TwoArgFunction block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            coroutineContext = EmptyContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            capacity = 0;
        }
        BufferOverflow bufferOverflow2 = (mask & 4) != 0 ? BufferOverflow.SUSPEND : bufferOverflow;
        CoroutineStart coroutineStart2 = (mask & 8) != 0 ? CoroutineStart.DEFAULT : coroutineStart;
        return produce(timeZoneProvider, coroutineContext, capacity, bufferOverflow2, coroutineStart2, (mask & 16) != 0 ? null : contextFunction, block);
    }

    public static final <E> Receiver<E> produce(TimeZoneProvider $this$produce, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, CoroutineStart start, ContextFunction<? super Throwable, UnitValue> onCompletion, TwoArgFunction<? super SendScope<? super E>, ? super Resumable<? super UnitValue>, ? extends Object> block) {
        // The channel is sized from capacity and onBufferOverflow and is shared by the scope,
        // which both receives from it and is returned to the caller.
        Channel channel = ChannelFactoryKt.createChannel(capacity, onBufferOverflow, null, 4, null);
        // Merges the receiver's context with the given context to form the coroutine's context.
        CoroutineContext prepareContext = CoroutineContextsKt.newCoroutineContext($this$produce, context);
        ErrorReportingScope errorReportingScope = new ErrorReportingScope(prepareContext, channel);
        // The completion handler is registered before start, so it is in place even if the block
        // finishes at once.
        if (onCompletion != null) {
            errorReportingScope.setOnCompletion(onCompletion);
        }
        // The scope is passed as both the coroutine and the receiver of block, so block sends into
        // the same channel that the caller reads from.
        errorReportingScope.start(start, errorReportingScope, block);
        return errorReportingScope;
    }
}
