/*
 * Runs a suspending block under another coroutine context. runWithContext installs the context's
 * thread state, starts the block with a ContinuationWrapper2 around the caller's continuation,
 * restores the thread state and reports any suspension to the debug probes. runWithContextDefault
 * fills in an omitted oldValue before it delegates. interceptContinuation wraps a ValueEmitter in
 * an UndispatchedContextCollector unless it is already a FlowCollectorWrapper.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class CoroutineHelpersKt {

    public static final ValueEmitter interceptContinuation(ValueEmitter continuation,
                                                           CoroutineContext context) {
        return wrapContinuation(continuation, context);
    }

    public static final <T, V> Object runWithContext(CoroutineContext context, V value,
                                                     Object oldValue,
                                                     Function2<? super V, ? super Continuation<? super T>, ?> block,
                                                     Continuation<? super T> uCont) {
        Object result;
        // The returned previous state is handed back in the finally block, so the thread state is
        // restored even when the block throws.
        Object oldState = ThreadContextHelper.updateThreadContext(context, oldValue);
        try {
            ContinuationWrapper2 wrapper = new ContinuationWrapper2(uCont, context);
            // A BaseContinuationImpl block is invoked directly as a two-argument function. Any
            // other block is started uninterceptedly through the intrinsic.
            if (!(block instanceof BaseContinuationImpl)) {
                result = IntrinsicsKt.startCoroutineUninterceptedOrReturn(block, value, wrapper);
            } else {
                Function2 function2 = (Function2) TypeCasts.castToFunction(block, 2);
                result = function2.invoke(value, wrapper);
            }
        } finally {
            ThreadContextHelper.restoreThreadContext(context, oldState);
        }
        // A suspended result means the block has not finished; the probe gets the caller's uCont,
        // not the wrapper, and the marker is still returned to the caller.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(uCont);
        }
        return result;
    }

    public static Object runWithContextDefault(CoroutineContext context, Object value, Object oldValue,
                                               Function2 function2, Continuation continuation, int flags,
                                               Object syntheticArg)
    {
        // Bit 2 marks an omitted third argument, which then defaults to the context's thread state
        if ((flags & 4) != 0) {
            // For example, flags 5 gives 5 & 4 = 4, so oldValue is replaced; flags 1 gives 0, and
            // the passed oldValue is kept.
            oldValue = ThreadContextHelper.getDefaultValue(context);
        }
        return runWithContext(context, value, oldValue, function2, continuation);
    }

    private static final <T> ValueEmitter<T> wrapContinuation(ValueEmitter<? super T> continuation,
                                                              CoroutineContext context) {
        // An emitter that is already a FlowCollectorWrapper is returned through an unchecked cast
        // instead of being wrapped a second time.
        if (!(continuation instanceof FlowCollectorWrapper)) {
            return new UndispatchedContextCollector<>(continuation, context);
        }
        return (ValueEmitter<T>) continuation;
    }
}
