/*
 * Starts a two-argument suspending function as a coroutine. It rejects a null function or
 * completion, creates the coroutine without interception, wraps it for interception, and then
 * resumes it with a boxed Unit so the body starts running.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineStarter {
    public static final <R, T> void start(TwoArgFunction<? super R, ? super Continuation<? super T>, ? extends Object> twoArgFunction, R r, Continuation<? super T> completion) {
        Preconditions.checkNotNullParameter(twoArgFunction, "<this>");
        Preconditions.checkNotNullParameter(completion, "completion");
        CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(twoArgFunction, r, completion)).resumeWith(Result2.box(UnitValue.INSTANCE));
    }
}
