/*
 * Static entry points that pass coroutine builder calls straight through, runBlocking to
 * BlockingBuilders and withContext, async and launch to CommonBuilders, with no logic of their
 * own. The $default variants take the int mask i and trailing Object of Kotlin's default-argument
 * calling form and forward both unchanged, so the callee decides which arguments fall back to
 * defaults.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class BuildersKt {
    /**
     * The callee's Object result is cast to T without a check, so a wrong type shows up only where
     * the caller uses the value.
     */
    public static final <T> T runBlocking(CoroutineContext coroutineContext, TwoArgFunction<? super TimeZoneProvider, ? super Continuation<? super T>, ? extends Object> twoArgFunction) {
        return (T)BlockingBuilders.runBlocking(coroutineContext, twoArgFunction);
    }

    /**
     * Returns Object uncast, leaving any cast to the caller.
     */
    public static Object runBlocking$default(CoroutineContext coroutineContext, TwoArgFunction twoArgFunction, int i, Object obj) {
        return BlockingBuilders.runBlocking$default(coroutineContext, twoArgFunction, i, obj);
    }

    /**
     * Takes the continuation last and returns Object, the shape of a suspending call made from
     * Java, so the result can be a suspension marker rather than a T.
     */
    public static final <T> Object withContext(CoroutineContext coroutineContext, TwoArgFunction<? super TimeZoneProvider, ? super Continuation<? super T>, ? extends Object> twoArgFunction, Continuation<? super T> continuation3) {
        return CommonBuilders.withContext(coroutineContext, twoArgFunction, continuation3);
    }

    /**
     * Returns the AwaitableValue the callee builds; the start mode and context are passed through
     * untouched.
     */
    public static final <T> AwaitableValue<T> async(TimeZoneProvider timeZoneProvider, CoroutineContext coroutineContext, CoroutineStart coroutineStart, TwoArgFunction<? super TimeZoneProvider, ? super Continuation<? super T>, ? extends Object> twoArgFunction) {
        return CommonBuilders.async(timeZoneProvider, coroutineContext, coroutineStart, twoArgFunction);
    }

    public static AwaitableValue async$default(TimeZoneProvider timeZoneProvider, CoroutineContext coroutineContext, CoroutineStart coroutineStart, TwoArgFunction twoArgFunction, int i, Object obj) {
        return CommonBuilders.async$default(timeZoneProvider, coroutineContext, coroutineStart, twoArgFunction, i, obj);
    }

    /**
     * The block's continuation is typed for UnitValue, so the launched work produces no result
     * beyond its Job.
     */
    public static final Job launch(TimeZoneProvider timeZoneProvider, CoroutineContext coroutineContext, CoroutineStart coroutineStart, TwoArgFunction<? super TimeZoneProvider, ? super Continuation<? super UnitValue>, ? extends Object> twoArgFunction) {
        return CommonBuilders.launch(timeZoneProvider, coroutineContext, coroutineStart, twoArgFunction);
    }

    public static Job launch$default(TimeZoneProvider timeZoneProvider, CoroutineContext coroutineContext, CoroutineStart coroutineStart, TwoArgFunction twoArgFunction, int i, Object obj) {
        return CommonBuilders.launch$default(timeZoneProvider, coroutineContext, coroutineStart, twoArgFunction, i, obj);
    }
}
