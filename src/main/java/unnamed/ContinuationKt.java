package unnamed;

public final class ContinuationKt {


    /**
     * Only checks for null. The cast is unchecked and returns the same instance.
     */
    public static final <T> Continuation3<T> asContinuation(Continuation3<? super T> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation3<T>) completion;
    }


    /**
     * assertFrame and verifyFrame only reject null frames.
     */
    public static final void assertFrame(Continuation3<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }


    public static final void verifyFrame(Continuation3<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
