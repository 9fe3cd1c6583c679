/*
 * Null-checks continuation parameters through Kotlin's Intrinsics. asContinuation then returns the
 * same object under an unchecked cast. assertFrame and verifyFrame do nothing beyond the check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class ContinuationKt {


    public static final <T> Continuation<T> asContinuation(Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<T>) completion;
    }


    public static final void assertFrame(Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }


    public static final void verifyFrame(Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
