/*
 * Two factories wrap a suspending block in flow objects: channelFlow builds a ChannelFlow with
 * fixed extra arguments, and callbackFlow builds a CallbackFlow from the block alone.
 */
package unnamed;

import kotlin.coroutines.Continuation;

final class FlowBuilders {
    public static final <T> Collectable2<T> channelFlow(TwoArgFunction<? super TypedList<? super T>, ? super Continuation<? super UnitValue>, ? extends Object> twoArgFunction) {
        return new ChannelFlow<>(twoArgFunction, null, 0, null, 14, null);
    }

    public static final <T> Collectable2<T> callbackFlow(TwoArgFunction<? super ValueEmitter<? super T>, ? super Continuation<? super UnitValue>, ? extends Object> function2) {
        return new CallbackFlow<>(function2);
    }
}
