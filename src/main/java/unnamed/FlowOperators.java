/*
 * Static entry point that forwards each flow operation to one helper class without adding logic of
 * its own. Behaviour, argument checks and error handling therefore come entirely from helpers such
 * as BufferingKt, FlowBuilders, FlowFilters, FlowLifecycle and FlowReductions. Operators that
 * build a flow return the helper's result directly. Operations that take a Continuation pass it on
 * and return whatever the helper returns for it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowOperators {
    public static final <T> ValueHolder2<T> readOnlyView(MutableValueHolder<T> holder) {
        return ValueHolders.readOnlyView(holder);
    }

    /**
     * capacity and overflowPolicy are passed through unchanged. Their allowed values are decided
     * by BufferingKt.buffered.
     */
    public static final <T> Collectable2<T> buffered(Collectable2<? extends T> flow, int capacity, OverflowPolicy overflowPolicy) {
        return BufferingKt.buffered(flow, capacity, overflowPolicy);
    }

    /**
     * Raw-typed variant that also forwards mask and marker to BufferingKt.bufferedDefault
     * unchanged.
     */
    public static Collectable2 bufferedDefault(Collectable2 flow, int capacity, OverflowPolicy overflowPolicy, int mask, Object marker) {
        return BufferingKt.bufferedDefault(flow, capacity, overflowPolicy, mask, marker);
    }

    /**
     * The block receives a TypedList of T and a Continuation. FlowBuilders.fromProducer decides
     * when the block runs.
     */
    public static final <T> Collectable2<T> fromProducer(TwoArgFunction<? super TypedList<? super T>, ? super Continuation<? super UnitValue>, ? extends Object> block) {
        return FlowBuilders.fromProducer(block);
    }

    public static final <T> Collectable2<T> conflated(Collectable2<? extends T> flow) {
        return BufferingKt.conflated(flow);
    }

    public static final <T> Collectable2<T> filterFlow(Collectable2<? extends T> flow, TwoArgFunction<? super T, ? super Continuation<? super Boolean>, ? extends Object> predicate) {
        return FlowFilters.filterFlow(flow, predicate);
    }

    /**
     * Collects flow into collector, handing the Continuation straight to FlowCollectKt.
     */
    public static final <T> Object collectInto(ValueCollector<? super T> collector, Collectable2<? extends T> flow, Continuation<? super UnitValue> continuation) {
        return FlowCollectKt.collectInto(collector, flow, continuation);
    }

    /**
     * Emits values from the receiver into the collector through ChannelEmitters.
     */
    public static final <T> Object emitAllFrom(ValueCollector<? super T> collector, Receiver<? extends T> receiver, Continuation<? super UnitValue> continuation) {
        return ChannelEmitters.emitAllFrom(collector, receiver, continuation);
    }

    public static final void cancelChannel(ValueCollector<?> collector) {
        FlowLifecycle.cancelChannel(collector);
    }

    public static final <T> Collectable2<T> distinctFlow(Collectable2<? extends T> flow) {
        return DistinctFlows.distinctFlow(flow);
    }

    /**
     * firstValue and singleValue both delegate to FlowReductions and differ only in which helper
     * they call.
     */
    public static final <T> Object firstValue(Collectable2<? extends T> flow, Continuation<? super T> continuation) {
        return FlowReductions.firstValue(flow, continuation);
    }

    public static final <T> Object singleValue(Collectable2<? extends T> flow, Continuation<? super T> continuation) {
        return FlowReductions.singleValue(flow, continuation);
    }

    /**
     * The block is given the downstream collector and a Continuation.
     */
    public static final <T> Collectable2<T> fromCollectorBlock(TwoArgFunction<? super ValueCollector<? super T>, ? super Continuation<? super UnitValue>, ? extends Object> block) {
        return FlowBuilders.fromCollectorBlock(block);
    }

    /**
     * handler is given the collector and the Throwable, along with a Continuation.
     */
    public static final <T> Collectable2<T> catchFlow(Collectable2<? extends T> flow, ThreeArgFunction<? super ValueCollector<? super T>, ? super Throwable, ? super Continuation<? super UnitValue>, ? extends Object> handler) {
        return FlowLifecycle.catchFlow(flow, handler);
    }

    public static final <T> Collectable2<T> onStartFlow(Collectable2<? extends T> flow, TwoArgFunction<? super ValueCollector<? super T>, ? super Continuation<? super UnitValue>, ? extends Object> action) {
        return FlowLifecycle.onStartFlow(flow, action);
    }

    public static final <T> Object toListSuspend(Collectable2<? extends T> flow, Continuation<? super T> continuation) {
        return FlowReductions.toListSuspend(flow, continuation);
    }

    /**
     * Filtering and take-while both pass the predicate, which receives a value and a Continuation,
     * to FlowFilters.
     */
    public static final <T> Collectable2<T> takeWhileFlow(Collectable2<? extends T> flow, TwoArgFunction<? super T, ? super Continuation<? super Boolean>, ? extends Object> predicate) {
        return FlowFilters.takeWhileFlow(flow, predicate);
    }
}
