/*
 * Abstract producer base with a private no-argument constructor, reached only through the public
 * constructor that takes and ignores a DefaultConstructorMarker. TransformProducer is an immutable
 * holder for a transform function, a result completer, a channel holder and the caller's coroutine
 * context. Lombok generates a getter for each of these fields.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import lombok.Getter;

public abstract class Producer2<T> {
    private Producer2() {}

    public Producer2(DefaultConstructorMarker marker) {
        this();
    }

    public static final class TransformProducer<T> extends Producer2<T> {

        @Getter
        private final Function2<T, Continuation<? super T>, Object> transform;
        @Getter
        private final ResultCompleter<T> ack;
        @Getter
        private final IntIdHolder<T> channel;
        @Getter
        private final CoroutineContext callerContext;

        public TransformProducer(Function2<? super T, ? super Continuation<? super T>, ? extends Object> transform, ResultCompleter<T> ack, IntIdHolder<T> channel, CoroutineContext callerContext) {
            super(null);
            // Only transform, ack and callerContext are checked; channel is stored without a check
            // and may be null.
            Preconditions.checkNotNull(transform, "transform");
            Preconditions.checkNotNull(ack, "ack");
            Preconditions.checkNotNull(callerContext, "callerContext");
            // The cast through raw Function2 narrows the wildcard parameter types to the field's
            // exact type. Because the cast is unchecked, a function with mismatched types fails
            // only when it is called.
            this.transform = (Function2<T, Continuation<? super T>, Object>) (Function2) transform;
            this.ack = ack;
            this.channel = channel;
            this.callerContext = callerContext;
        }
    }
}
