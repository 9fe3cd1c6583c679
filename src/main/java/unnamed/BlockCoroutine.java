/*
 * Flow base that runs a stored two-argument block with the channel and continuation, passing
 * suspension through and otherwise reporting UnitValue.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

class BlockCoroutine<T> extends BufferedFlowBase<T> {
    private final TwoArgFunction<TypedList<? super T>, Continuation<? super UnitValue>, Object> block;

    public BlockCoroutine(TwoArgFunction<? super TypedList<? super T>, ? super Continuation<? super UnitValue>, ? extends Object> block, CoroutineContext context, int capacity, ma0 onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        // The raw cast fits the wildcard-typed block to the field's exact parameter types and
        // keeps the same block object.
        this.block = (TwoArgFunction) block;
    }

    @Override
    protected Object resume(TypedList<? super T> channel, Continuation<? super UnitValue> continuation) {
        Object invoke = this.block.invoke(channel, continuation);
        // A suspended result is returned as is so the caller suspends too; any other block result
        // becomes UnitValue.INSTANCE.
        return invoke == CoroutineIntrinsics.suspendedMarker() ? invoke : UnitValue.INSTANCE;
    }

    public String toString() {
        return "block[" + this.block + "] -> " + super.toString();
    }

    protected BufferedFlowBase create(CoroutineContext context, int capacity, ma0 onBufferOverflow) {
        throw new AbstractMethodError();
    }
}
