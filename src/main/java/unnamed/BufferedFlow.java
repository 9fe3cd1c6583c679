/*
 * Wraps an upstream Flow in a channel flow operator that carries a coroutine context, buffer
 * capacity and overflow policy. Collecting passes the collector straight to the upstream flow.
 * create rebuilds the operator with new settings over the same upstream flow.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class BufferedFlow<T> extends ChannelFlowOperator<T, T> {
  /**
   * Each set bit in mask swaps one argument for a default: bit 2 gives EmptyCoroutineContext, bit
   * 4 gives capacity -3, and bit 8 gives BufferOverflow.SUSPEND. For example, mask 6 keeps only
   * the given overflow policy.
   */
  public BufferedFlow(Flow<? extends T> flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, DefaultConstructorMarker marker) {
      this(flow,
            (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context,
            (mask & 4) != 0 ? -3 : capacity,
            (mask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
   }

   @Override
   protected ChannelFlow<T> create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      // Returns a new BufferedFlow over the same upstream flow and leaves this instance unchanged.
      return new BufferedFlow<>(this.flow, context, capacity, onBufferOverflow);
   }

   @Override
   protected Object flowCollect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
      Object result = this.flow.collect(collector, continuation);
      // The suspension marker is passed back untouched so the caller suspends; any other result is
      // replaced by Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   public BufferedFlow(Flow<? extends T> flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      super(flow, context, capacity, onBufferOverflow);
   }
}
